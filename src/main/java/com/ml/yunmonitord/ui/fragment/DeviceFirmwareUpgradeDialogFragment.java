/*
 * Firmware upgrade dialog that looks up a device by id when it is created. setDeviceId has to be
 * called before initCreat runs, because initCreat fetches the device from DeviceListController
 * with that id and shows a deviceInfo_error toast and stops when nothing is found.
 */
package com.ml.yunmonitord.ui.fragment;

import android.view.View;

import com.ml.yunmonitord.R;
import com.ml.yunmonitord.controller.DeviceListController;
import com.ml.yunmonitord.model.DeviceInfoBean;
import com.ml.yunmonitord.ui.baseui.BaseDialogFragment;
import com.ml.yunmonitord.util.ToastUtils;

/**
 * 功能：固件升级弹框界面
 */
public class DeviceFirmwareUpgradeDialogFragment extends BaseDialogFragment {

    private String mDeviceId;
    private DeviceInfoBean deviceInfoBean;

    @Override
    public int getLayoutId() {
        return R.layout.fragment_device_firmware_upgrade_layout;
    }

    @Override
    public int[] getDialogWH() {
        // Both entries come from encode_set_dialog_fragment_w, so the two sides are the same size.
        int[] dialog_wh = new int[2];
        dialog_wh[0] = mActivity.getResources().getDimensionPixelSize(
                R.dimen.encode_set_dialog_fragment_w);
        dialog_wh[1] = mActivity.getResources().getDimensionPixelSize(
                R.dimen.encode_set_dialog_fragment_w);
        return dialog_wh;
    }

    /**
     * Must be set before the dialog is created; initCreat reads it once.
     */
    public void setDeviceId(String mDeviceId) {
        this.mDeviceId = mDeviceId;
    }

    @Override
    public void initCreat() {
        // A null or unknown id both leave deviceInfoBean null and end in the toast below.
        deviceInfoBean = DeviceListController.getInstance().getDeviceInfoBean(mDeviceId);
        if (deviceInfoBean == null) {
            ToastUtils.getToastUtils().showToast(mActivity, mActivity.getResources().getString(
                    R.string.deviceInfo_error));
            return;
        }

    }

    @Override
    public void onSingleClick(View view) {

    }

    @Override
    public void onFastClick(View view) {

    }
}
