/*
 * Lists the users a device is shared with so some can be selected for removal. The list must be
 * passed in through setUserInfoList before the view is created, since initCreat hands it to the
 * adapter once. Tapping the title's right text sends the selected users to the parent fragment's
 * deletShareDevice and then leaves the screen. If no users are selected, it shows a toast instead.
 */
package com.ml.yunmonitord.ui.fragment;

import android.os.Message;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.BindView;

import com.ml.yunmonitord.R;
import com.ml.yunmonitord.adapter.DelectShareDeviceUserAdapter;
import com.ml.yunmonitord.model.UserInfoBean;
import com.ml.yunmonitord.ui.activity.HomeAcitivty;
import com.ml.yunmonitord.ui.baseui.BaseFragment;
import com.ml.yunmonitord.util.ToastUtils;
import com.ml.yunmonitord.view.TitleView;

import java.util.ArrayList;
import java.util.List;

public class DeletShareUserFragment extends BaseFragment<ShareDeviceFragment> {

    public final static String TAG = "DeletShareUserFragment";
    @BindView(R.id.delet_share_user_layout_title)
    TitleView deletShareUserLayoutTitle;
    @BindView(R.id.delet_share_user_layout_rv)
    RecyclerView deletShareUserLayoutRv;
    private DelectShareDeviceUserAdapter delectShareDeviceUserAdapter;
    /**
     * Set only by setUserInfoList and read once in initCreat, so a later call does not change what
     * the adapter shows.
     */
    List<UserInfoBean> list;

    @Override
    public void initCreat() {
        delectShareDeviceUserAdapter = new DelectShareDeviceUserAdapter();
        ((HomeAcitivty) mActivity).changeStatusColor(R.color.white);
        deletShareUserLayoutTitle.setTitleColor(R.color.font_base_color);
        deletShareUserLayoutTitle.setLayoutBg(R.color.white);
        deletShareUserLayoutTitle.initTitleView(R.mipmap.arrow_left, mActivity.getResources().getString(R.string.delet_device_share), mActivity.getResources().getString(R.string.complete), this);
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(mActivity);
        linearLayoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        deletShareUserLayoutRv.setAdapter(delectShareDeviceUserAdapter);
        deletShareUserLayoutRv.setLayoutManager(linearLayoutManager);
        delectShareDeviceUserAdapter.setData(list);
    }

    @Override
    public int getLayoutId() {
        return R.layout.fragment_delet_share_user;
    }

    @Override
    public boolean handleMessage(Message msg) {
        return false;
    }

    @Override
    public void onFastClick(View v) {

    }

    @Override
    public void onSingleClick(View v) {

    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
    }

    @Override
    public boolean onBackPressed() {
        // Never consumes the back press, leaving it to the caller.
        return false;
    }


    @Override
    public void leftClick() {
        if (flagLeftClick()) {
        } else {
            mActivity.onBackPressed();
        }
        super.leftClick();
    }

    @Override
    public void rigthClick() {
        super.rigthClick();
        // This local list of selected users shadows the field of the same name.
        ArrayList<UserInfoBean> list = delectShareDeviceUserAdapter.getSelectUser();
        if (list != null && list.size() > 0) {
            getMyParentFragment().deletShareDevice(list);
            // leftClick leaves the screen through the activity's back handling unless
            // flagLeftClick() returns true.
            leftClick();
        } else {
            ToastUtils.getToastUtils().showToast(mActivity, mActivity.getResources().getString(R.string.please_select_delect_user));
        }
    }

    public void setUserInfoList(List<UserInfoBean> list) {
        this.list = list;
    }

}
