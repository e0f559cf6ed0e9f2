/*
 * Edits a share's permissions as a bit mask. Each entry of the share_device_context_type array
 * becomes a list row that owns bit 2^i, and nowSelect holds the sum of the enabled bits. The owner
 * sets type before the view is built, and for type 3 also the rule bean and user; initCreat seeds
 * the mask from them. Row clicks update the mask, and the complete button passes it to the parent
 * ShareDeviceFragment. onDestroyView resets the mask and bean, so they must be set again before
 * the view is recreated.
 */
package com.ml.yunmonitord.ui.fragment;

import android.os.Message;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;

import com.ml.yunmonitord.R;
import com.ml.yunmonitord.adapter.ShareDeviceContextAdapter;
import com.ml.yunmonitord.model.ShareDeviceContextBean;
import com.ml.yunmonitord.model.ShareRuleHasPowerBean;
import com.ml.yunmonitord.model.UserInfoBean;
import com.ml.yunmonitord.ui.activity.HomeAcitivty;
import com.ml.yunmonitord.ui.baseui.BaseFragment;
import com.ml.yunmonitord.util.ShareWeekAndContentUtils;
import com.ml.yunmonitord.view.TitleView;

import java.util.ArrayList;
import java.util.List;

/**
 * 分享功能，配置分享内容
 */
public class ShareDeviceContextFragment extends BaseFragment<ShareDeviceFragment> implements ShareDeviceContextAdapter.ItemClick {
    public static final String TAG = "ShareDeviceContextFragment";
    @BindView(R.id.share_device_for_share_layout_title)
    TitleView shareDeviceForShareLayoutTitle;
    @BindView(R.id.share_device_for_share_layout_rl)
    RecyclerView shareDeviceForShareLayoutRl;
    @BindView(R.id.share_device_for_share_layout_tv)
    TextView shareDeviceForShareLayoutTV;
    private ShareDeviceContextAdapter shareDeviceContextAdapter;
    /**
     * Decides what the complete button does. With 1 or 2 the bare mask goes to two different
     * parent methods; any other value stores the mask in shareRuleHasPowerBean.
     */
    private int type;
    private ShareRuleHasPowerBean shareRuleHasPowerBean;
    /**
     * Sum of the enabled permission bits; 0 means not yet seeded.
     */
    private int nowSelect = 0;
    private UserInfoBean userInfoBean;

    @Override
    public void initCreat() {
        ((HomeAcitivty) mActivity).changeStatusColor(R.color.white);
        shareDeviceForShareLayoutTitle.setTitleColor(R.color.font_base_color);
        shareDeviceForShareLayoutTitle.setLayoutBg(R.color.white);
        shareDeviceForShareLayoutTitle.initTitleView(R.mipmap.arrow_left,
                mActivity.getResources().getString(R.string.share_context),
                mActivity.getResources().getString(R.string.complete), this);
        // Editing an existing rule starts from its stored power. Otherwise an unseeded mask starts
        // at 1, the bit of row 0, while a value kept from earlier is left alone.
        if (type == 3 && shareRuleHasPowerBean != null) {
            nowSelect = shareRuleHasPowerBean.power;
        } else {
            if (nowSelect == 0) {
                nowSelect = 1;
            }
        }
        // Must run after the mask is seeded, because each row's initial state is read from
        // nowSelect.
        List<ShareDeviceContextBean> list = initView();
        shareDeviceContextAdapter = new ShareDeviceContextAdapter();
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(mActivity);
        linearLayoutManager.setOrientation(RecyclerView.VERTICAL);
        shareDeviceForShareLayoutRl.setAdapter(shareDeviceContextAdapter);
        shareDeviceForShareLayoutRl.setLayoutManager(linearLayoutManager);
        shareDeviceContextAdapter.setData(list);
        shareDeviceContextAdapter.setListener(this);
        shareDeviceForShareLayoutTV.setOnClickListener(this);
    }


    /**
     * 初始化分享内容列表，每项对应一个权限位
     */
    private List<ShareDeviceContextBean> initView() {
        String typeStr[] = mActivity.getResources().getStringArray(R.array.share_device_context_type);
        List<ShareDeviceContextBean> list = new ArrayList<>();
        for (int i = 0; i < typeStr.length; i++) {
            ShareDeviceContextBean shareDeviceContextBean = new ShareDeviceContextBean();
            shareDeviceContextBean.setItemName(typeStr[i]);
            // Row i gets the value 2^i, so rows 0, 1, 2 and 3 get 1, 2, 4 and 8.
            shareDeviceContextBean.setContextInt((int) Math.pow(2, i));
            // Row 0 is always shown as selected. Every other row asks
            // ShareWeekAndContentUtils.hasContext whether nowSelect enables it.
            shareDeviceContextBean.setSelect(i == 0 ? true : ShareWeekAndContentUtils.hasContext(nowSelect, i));
            list.add(shareDeviceContextBean);
        }
        return list;
    }

    @Override
    public int getLayoutId() {
        return R.layout.fragment_share_device_for_context2;
    }

    @Override
    public boolean handleMessage(Message msg) {
        return false;
    }

    @Override
    public void onSingleClick(View v) {
        if (v.getId() == R.id.share_device_for_share_layout_tv) {
            SharingPermissionDescriptionDialogFragment sharingPermissionDescriptionDialogFragment = new SharingPermissionDescriptionDialogFragment();
            sharingPermissionDescriptionDialogFragment.setTransparentBg(true);
            sharingPermissionDescriptionDialogFragment.show(getChildManager(), "SharingPermissionDescriptionDialogFragment");
        }
    }

    @Override
    public void onFastClick(View v) {

    }

    @Override
    public boolean onBackPressed() {
        return false;
    }

    @Override
    public void leftClick() {
        if (!flagLeftClick()) {
            mActivity.onBackPressed();
        }
        super.leftClick();
    }

    @Override
    public void rigthClick() {
        super.rigthClick();
        // Type 1 passes the mask when creating a share and type 2 when editing one; every other
        // type updates the caller's rule bean and passes it on with the stored user.
        if (type == 1) {
            getMyParentFragment().addShareChooseFragment(nowSelect);
        } else if (type == 2) {
            getMyParentFragment().fromContextEdit(nowSelect);
        } else {
            shareRuleHasPowerBean.power = nowSelect;
            getMyParentFragment().fromContextEditUser(shareRuleHasPowerBean, userInfoBean);
        }
    }

    @Override
    public void onDestroyView() {
        // After this, a rebuilt view starts from an unseeded mask unless the setters are called
        // again.
        shareRuleHasPowerBean = null;
        nowSelect = 0;
        super.onDestroyView();
    }

    public void setType(int type) {
        this.type = type;
    }

    public void setShareRuleHasPowerBean(ShareRuleHasPowerBean shareRuleHasPowerBean) {
        this.shareRuleHasPowerBean = shareRuleHasPowerBean;
    }

    public void setUserInfo(UserInfoBean u) {
        this.userInfoBean = u;
    }

    @Override
    public void onItemClick(ShareDeviceContextBean item, int position) {
        // Row 0 changes the mask only when ShareWeekAndContentUtils.hasVideo gives a positive
        // result, and then adds one.
        if (position == 0) {
            if (ShareWeekAndContentUtils.hasVideo(nowSelect) > 0) {
                nowSelect++;
            }
        } else {
            // Adds the row's value when it reports itself selected and subtracts it otherwise. For
            // example, mask 1 with row 2 (value 4) selected becomes 5, and returns to 1 when
            // cleared. The sums stay correct only if the bit was off before adding and on before
            // subtracting.
            if (item.isSelect()) {
                nowSelect += item.getContextInt();
            } else {
                nowSelect -= item.getContextInt();
            }
        }
    }

    @Override
    public void onItemExplainClick(int position) {
        // Opens the same description dialog as the header link, whichever row's explain icon was
        // tapped.
        SharingPermissionDescriptionDialogFragment sharingPermissionDescriptionDialogFragment = new SharingPermissionDescriptionDialogFragment();
        sharingPermissionDescriptionDialogFragment.setTransparentBg(true);
        sharingPermissionDescriptionDialogFragment.show(getChildManager(), "SharingPermissionDescriptionDialogFragment");
    }
}
