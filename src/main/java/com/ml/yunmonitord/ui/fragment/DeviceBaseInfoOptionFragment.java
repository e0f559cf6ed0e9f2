/*
 * Shows the menu of device information pages inside the device settings screen and routes each tap
 * to the parent DeviceSetFragment. initCreat sets up the shared layout, builds one arrow row per
 * device_base_info_option entry, typed by position as 519, 520, 521 or 597, registers itself as
 * the adapter's click listener and asks the parent for the base info ability. OnItemViewClick
 * blocks every row but 519 while the parent reports status 3. Otherwise it opens the matching page
 * through the parent, or shows a not-supported toast when the ability is missing or lacks the
 * needed feature.
 */
package com.ml.yunmonitord.ui.fragment;

import android.os.Message;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import butterknife.BindView;

import com.ml.yunmonitord.R;
import com.ml.yunmonitord.adapter.DeviceSetAdapter;
import com.ml.yunmonitord.model.TitleItemBean;
import com.ml.yunmonitord.other.MyApplication;
import com.ml.yunmonitord.ui.baseui.BaseFragment;
import com.ml.yunmonitord.util.DeviceUtils;
import com.ml.yunmonitord.util.ToastUtils;
import com.ml.yunmonitord.view.TitleView;

import java.util.ArrayList;
import java.util.List;

/**
 * 功能：设备设置界面
 */
public class DeviceBaseInfoOptionFragment extends BaseFragment<DeviceSetFragment> implements DeviceSetAdapter.OnItemClick {
    public static final String TAG = DeviceBaseInfoOptionFragment.class.getSimpleName();

    @BindView(R.id.device_set_layout_title)
    TitleView deviceSetLayoutTitle;
    @BindView(R.id.device_set_layout_rl)
    RecyclerView deviceSetLayoutRl;
    @BindView(R.id.device_set_layout_delet_device)
    TextView deviceSetLayoutDeletDevice;
    @BindView(R.id.device_set_layout_fl)
    FrameLayout deviceSetLayoutFl;
    private DeviceSetAdapter deviceSetAdapter;

    @Override
    public int getLayoutId() {
        return R.layout.fragment_device_set_layout;
    }

    @Override
    public void initCreat() {
        deviceSetLayoutFl.setVisibility(View.GONE);
        deviceSetLayoutDeletDevice.setVisibility(View.GONE);
        deviceSetLayoutTitle.setTitleColor(R.color.font_base_color);
        deviceSetLayoutTitle.setLayoutBg(R.color.white);
        deviceSetLayoutTitle.initTitleView(R.mipmap.arrow_left, mActivity.getResources().
                getString(R.string.device_info), this);
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(mActivity);
        deviceSetAdapter = new DeviceSetAdapter();
        deviceSetLayoutRl.setLayoutManager(linearLayoutManager);
        deviceSetLayoutRl.setAdapter(deviceSetAdapter);
        // Without this listener OnItemViewClick is never called and the rows do nothing when
        // tapped.
        deviceSetAdapter.setListener(this);
        initItemData();
        // The ability is only read later, at click time, through getBaseInfoAbility; until it is
        // available, taps on 520, 521 and 597 show the not-supported toast.
        getMyParentFragment().getDeviceBaseInfoAbility();
    }

    private void initItemData() {
        String[] itemName = mActivity.getResources().getStringArray(R.array.device_base_info_option);
        List<TitleItemBean> titleItemBeans = new ArrayList<>();
        for (int i = 0; i < itemName.length; i++) {
            titleItemBeans.add(creatTitleBean(itemName[i], i));
        }
        deviceSetAdapter.setData(titleItemBeans);
    }

    /**
     * Unlike DeviceBaseInfoFragment, rows are typed by index, so reordering the string array
     * changes which page a label opens; position 3 gets type 597, and positions above 3 get the
     * untyped init().
     */
    private TitleItemBean creatTitleBean(String content, int position) {
        TitleItemBean<String> titleItemBean = new TitleItemBean<>();
        switch (position) {
            case 0:
                titleItemBean.init(content, R.mipmap.arrow_right_gray, 519);
                break;
            case 1:
                titleItemBean.init(content, R.mipmap.arrow_right_gray, 520);
                break;
            case 2:
                titleItemBean.init(content, R.mipmap.arrow_right_gray, 521);
                break;
            case 3:
                titleItemBean.init(content, R.mipmap.arrow_right_gray, 597);
                break;
            default:
                titleItemBean.init();
                break;
        }
        return titleItemBean;
    }

    @Override
    public void onSingleClick(View view) {

    }

    @Override
    public void onFastClick(View view) {

    }

    @Override
    public void leftClick() {
        if (!flagLeftClick()) {
            mActivity.onBackPressed();
        }
        super.leftClick();
    }

    /**
     * 点击了返回按钮
     */
    @Override
    public boolean onBackPressed() {
        return false;
    }

    @Override
    public boolean handleMessage(Message msg) {

        // This fragment makes no bus registration here, and any message it receives is ignored.
        return false;
    }

    @Override
    public void OnItemViewClick(TitleItemBean titleItemBean, int position) {
        // 3: device offline; only the device info item stays reachable
        if (titleItemBean.getItemType() != 519 &&
                getMyParentFragment().getDeviceStatus() == 3) {
            ToastUtils.getToastUtils().showToast(MyApplication.getInstance(), MyApplication.
                    getInstance().getResources().getString(R.string.device_offline));
            return;
        }
        // Dispatches on the type set in creatTitleBean; an untyped row matches no case and does
        // nothing.
        switch ((Integer) titleItemBean.getItemType()) {
            case 519:
                getMyParentFragment().creatDeviceBaseInfoFragment();
                break;
            case 520:
                // Rows 520 and 521 both depend on isHasDevInfo, and a null ability counts as not
                // supported.
                if (getMyParentFragment().getBaseInfoAbility() != null && getMyParentFragment().getBaseInfoAbility().isHasDevInfo()) {
                    getMyParentFragment().creatNetworkInfoFragment();
                } else {
                    ToastUtils.getToastUtils().showToast(mActivity, mActivity.getResources()
                            .getString(R.string.equipment_not_supported));
                }
                break;
            case 521:
                if (getMyParentFragment().getBaseInfoAbility() != null && getMyParentFragment().getBaseInfoAbility().isHasDevInfo()) {
                    getMyParentFragment().creatChannelInfoFragment();
                } else {
                    ToastUtils.getToastUtils().showToast(mActivity, mActivity.getResources()
                            .getString(R.string.equipment_not_supported));
                }
                break;
            case 597:
                // The disk page needs disk management support and a device type other than HVR; an
                // HVR device that reports disk management still gets the not-supported toast.
                if ((getMyParentFragment().getBaseInfoAbility() != null) && getMyParentFragment()
                        .getBaseInfoAbility().isHasDiskManage() && DeviceUtils.DeviceType.
                        HVR != DeviceUtils.getDeviceType(getMyParentFragment().getDeviceInfoBean())) {
                    getMyParentFragment().creatDiskInfoFragment();
                } else {
                    ToastUtils.getToastUtils().showToast(mActivity, mActivity.getResources()
                            .getString(R.string.equipment_not_supported));
                }
                break;
            default:
                break;
        }

    }
}
