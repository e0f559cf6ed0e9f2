/*
 * Runs the LAN add-device flow. It shows a menu of three add methods and swaps child screens in
 * and out of the container R.id.adddevice_lan_fl. Child fragments call its public methods, which
 * either forward to the presenter or push the next child screen. Results come back as Messages to
 * handleMessage. On success it tells the device list over the LiveData bus and leaves the flow. On
 * failure it shows a toast or AddDeviceFailFragment, first asking who the device is bound to when
 * the response code says it is already bound. Back presses remove the child in the container
 * before the flow itself closes, unless isExit is set.
 */
package com.ml.yunmonitord.ui.fragment;

import android.os.Message;
import android.support.v4.app.Fragment;
import android.support.v7.widget.CardView;
import android.view.View;

import butterknife.BindView;

import com.aliyun.alink.business.devicecenter.api.add.DeviceInfo;
import com.ml.yunmonitord.R;
import com.ml.yunmonitord.controller.LiveDataBusController;
import com.ml.yunmonitord.model.AliyunDeviceBean;
import com.ml.yunmonitord.model.AliyunDevice_IoTResponseBean;
import com.ml.yunmonitord.model.AliyunIoTResponse;
import com.ml.yunmonitord.model.DeviceBindedUserInfoBean;
import com.ml.yunmonitord.model.SearchDeviceInfoBean;
import com.ml.yunmonitord.presenter.AddDeviceLANFragmentPersenter;
import com.ml.yunmonitord.ui.activity.HomeAcitivty;
import com.ml.yunmonitord.ui.baseui.BasePresenterFragment;
import com.ml.yunmonitord.util.FragmentCheckUtil;
import com.ml.yunmonitord.util.ToastUtils;
import com.ml.yunmonitord.util.WifiUtil;
import com.ml.yunmonitord.view.TitleView;
import com.ml.yunmonitord.other.IntegerConstantResource;

/**
 * Class Note: 局域网设备添加流程 Fragment
 */

public class AddDeviceLANFragment extends BasePresenterFragment<AddDeviceLANFragmentPersenter> {
    public static final String TAG = "AddDeviceLANFragment";
    @BindView(R.id.adddevice_lan_title)
    TitleView adddeviceLanTitle;
    @BindView(R.id.add_device_method_qr)
    CardView addDeviceMethodQr;
    @BindView(R.id.add_device_method_wifi)
    CardView addDeviceMethodWifi;
    @BindView(R.id.add_device_method_serial)
    CardView addDeviceMethodSerial;

    private AddDeviceLANDeviceWifiFragment mAddDeviceLANDeviceWifiFragment;
    /**
     * Cached so that message 69645 can be forwarded to it, and so the same instance is reused if
     * the process screen is requested again.
     */
    private AddDeviceLANProcessFragment addDeviceLANProcessFragment;
    /**
     * Set once an add succeeds, so that onBackPressed stops removing children and the whole flow
     * can close.
     */
    boolean isExit = false;
    private AddDeviceFailFragment mAddDeviceFailFragment;
    /**
     * Failure response kept from the add-result message until the bound-user lookup answers with
     * 1048658, so the fail screen can show the response together with the account and vendor.
     */
    private AliyunIoTResponse aliyunIoTResponse;

    @Override
    public AddDeviceLANFragmentPersenter creatPersenter() {
        return new AddDeviceLANFragmentPersenter();
    }

    @Override
    public void initCreat() {
        // Reset on each view creation so that back presses remove child screens again after an
        // earlier success.
        isExit = false;
        ((HomeAcitivty) mActivity).changeStatusColor(R.color.base_blue);
        adddeviceLanTitle.setTitleColor(R.color.white);
        adddeviceLanTitle.setLayoutBg(R.color.base_blue);
        adddeviceLanTitle.initTitleView(R.mipmap.arrow_left_white, mActivity.getResources().getString(R.string.select_device_add_method), this);
        addDeviceMethodQr.setOnClickListener(this);
        addDeviceMethodWifi.setOnClickListener(this);
        addDeviceMethodSerial.setOnClickListener(this);
        // Drops any failure response left over from an earlier attempt.
        aliyunIoTResponse = null;
    }

    @Override
    public int getLayoutId() {
        return R.layout.fragment_add_device_lan_layout;
    }

    @Override
    public void onSingleClick(View v) {
        // The code-scan option only shows a toast. The Wi-Fi option opens the credentials screen
        // in the container. The serial option hands control to the activity.
        switch (v.getId()) {
            case R.id.add_device_method_qr:
                //创建添加二维码设备界面
                ToastUtils.getToastUtils().showToast(mActivity, mActivity.getResources().getString(R.string.please_forward_to));
                break;
            case R.id.add_device_method_wifi:
                //创建配置Wifi界面
                creatAddDeviceSetWifiFragment();
                break;
            case R.id.add_device_method_serial:
                // Cleared before leaving so that a stale failure cannot reach a later fail screen.
                aliyunIoTResponse = null;
                //创建设备序列号界面
                creatAddDeviceFragment();
                break;
        }
    }

    private void creatAddDeviceFragment() {
        ((HomeAcitivty) mActivity).replaceAddDeviceAndAddDeviceLan();
    }

    private void creatAddDeviceSetWifiFragment() {
        // Not cached: each tap builds a new credentials screen.
        replaceFragment(new AddDeviceSetWifiFragment(), R.id.adddevice_lan_fl, "AddDeviceSetWifiFragment");
    }

    @Override
    public void onFastClick(View v) {

    }

    @Override
    public void leftClick() {
        // When flagLeftClick returns false, the press goes through the activity's back handling.
        // The base leftClick runs in both cases.
        if (!flagLeftClick()) {
            mActivity.onBackPressed();
        }
        super.leftClick();
    }

    @Override
    public boolean onBackPressed() {
        // Returning true consumes the press and removes one child. False is returned, letting the
        // caller handle back, when the container is empty or after a successful add.
        if (!isExit) {
            if (getFragment(R.id.adddevice_lan_fl) != null) {
                removeFragment(R.id.adddevice_lan_fl);
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean handleMessage(Message msg) {
        switch (msg.what) {
            //添加设备结果回调
            case 65544:
                // arg1 of 0 is the success path. When arg2 is also 10006, obj is an
                // AliyunDeviceBean, and it is relayed to DeviceListFragment as message 65566.
                if (msg.arg1 == 0) {
                    if (msg.arg2 == 10006) {
                        AliyunDeviceBean bean = (AliyunDeviceBean) msg.obj;
                        LiveDataBusController.getInstance().sendBusMessage("DeviceListFragment", Message.obtain(null, 65566, bean));
                    }
                    // Must be set before leftClick, so that onBackPressed returns false even while
                    // a child is still in the container.
                    isExit = true;
                    leftClick();
                } else {
                    // When arg2 is -1, obj is plain error text. Otherwise obj is an
                    // AliyunDevice_IoTResponseBean.
                    if (msg.arg2 == -1) {
                        ToastUtils.getToastUtils().showToast(mActivity, (String) msg.obj);
                    } else {
                        AliyunDevice_IoTResponseBean aliyunDevice_ioTResponseBean = (AliyunDevice_IoTResponseBean) msg.obj;
                        aliyunIoTResponse = aliyunDevice_ioTResponseBean.getAliyunIoTResponse();
                        if (aliyunIoTResponse != null) {
                            // The already-bound code starts an asynchronous lookup, and the fail
                            // screen is shown later from message 1048658. Any other code shows the
                            // fail screen at once with an empty account and vendor.
                            if (aliyunIoTResponse.getCode() == IntegerConstantResource.ALIYUN_SERVICE_DEVICE_IS_BINDED) {
                                getDeviceBindedInfo(aliyunDevice_ioTResponseBean.getAliyunDeviceBean());
                            } else {
                                creatAddDeviceFail(aliyunIoTResponse, "", "");
                            }
                        } else {
                            ToastUtils.getToastUtils().showToast(mActivity, mActivity.getResources().getString(R.string.add_device_fail));
                        }
                    }
                }
                break;
            case 1048658:
                if (msg.arg1 == 0) {
                    // If the lookup itself fails, the fail screen still appears, only without
                    // account and vendor.
                    DeviceBindedUserInfoBean deviceBindedUserInfoBean = (DeviceBindedUserInfoBean) msg.obj;
                    String account = deviceBindedUserInfoBean.getAccount();
                    String vendor = deviceBindedUserInfoBean.getVendor();
                    creatAddDeviceFail(aliyunIoTResponse, account, vendor);
                } else {
                    creatAddDeviceFail(aliyunIoTResponse, "", "");
                }
                break;
            //显示加载对话框
            case 65592:
                String content = "";
                // A non-string obj leaves the dialog text empty.
                if (msg.obj instanceof String) {
                    content = (String) msg.obj;
                }
                ((HomeAcitivty) mActivity).creatLoadDialog(content, msg.arg1, false);
                break;
            //取消加载对话框
            case 65593:
                // An arg1 of -1 cancels through the no-argument overload. Any other value is
                // passed to cancleLoadDialog(int).
                if (msg.arg1 == -1) {
                    ((HomeAcitivty) mActivity).cancleLoadDialog();
                } else {
                    ((HomeAcitivty) mActivity).cancleLoadDialog(msg.arg1);
                }
                break;
            case 69645:
                // Dropped if the process screen was never created.
                if (addDeviceLANProcessFragment != null) {
                    addDeviceLANProcessFragment.handleMessage(msg);
                }
                break;
            case 69648:
                showDialogFragment(mActivity.getResources().getString(R.string.Whether_manually_connect_device_hotspot));
                break;
            case 69649:
                showDialogFragment(mActivity.getResources().getString(R.string.Whetheto_manually_restore_WiFi_before_network_configuration));
                break;
        }
        return false;
    }

    /**
     * The answer arrives in handleMessage as message 1048658.
     */
    private void getDeviceBindedInfo(AliyunDeviceBean aliyunDeviceBean) {
        mPersenter.getDeviceBindUserInfo(aliyunDeviceBean);
    }

    private void creatAddDeviceFail(AliyunIoTResponse aliyunIoTResponse, String account, String vendor) {
        // One fail screen is kept and reused. Its setters run only while it is not attached, so a
        // second failure that arrives while it is showing leaves it unchanged.
        if (mAddDeviceFailFragment == null) {
            mAddDeviceFailFragment = new AddDeviceFailFragment();
        }
        if (!FragmentCheckUtil.fragmentIsAdd(mAddDeviceFailFragment)) {
            mAddDeviceFailFragment.setErrorMsg(aliyunIoTResponse);
            mAddDeviceFailFragment.setBindUserAccount(account);
            mAddDeviceFailFragment.setBindUsrVendor(vendor);
            mAddDeviceFailFragment.setType(12290);
            replaceFragment(mAddDeviceFailFragment, R.id.adddevice_lan_fl, "AddDeviceFailFragment");
        }
    }

    /**
     * 创建显示对话框
     *
     * @param message
     */
    public void showDialogFragment(String message) {
        // Built fresh on each call. The cancel button is hidden before the dialog is shown, and
        // showNow commits it on the child manager before this method returns.
        SureCancleDialogFragment deleteDeviceDialogFragment = new SureCancleDialogFragment();
        deleteDeviceDialogFragment.hideCanle();
        deleteDeviceDialogFragment.initContent(message);
        deleteDeviceDialogFragment.showNow(getChildManager(), "SureCancleDialogFragment");
    }

    /**
     * 设置wifi
     */
    public void setWifi(String wifiName, String wifiPassword) {
        // A missing presenter makes this call do nothing.
        if (mPersenter != null) {
            mPersenter.setWifi(wifiName, wifiPassword);
        }
    }

    public String getSSID() {
        return mPersenter.getSSID();
    }

    public String getPassword() {
        return mPersenter.getPassword();
    }

    /**
     * 创建配网处理界面
     */
    public void creatAddDeviceLANProcessFragment() {
        // Added rather than replaced, and only while it is not already attached, so repeated calls
        // do not stack duplicates.
        if (addDeviceLANProcessFragment == null) {
            addDeviceLANProcessFragment = new AddDeviceLANProcessFragment();
        }
        if (!FragmentCheckUtil.fragmentIsAdd(addDeviceLANProcessFragment)) {
            addFragment(addDeviceLANProcessFragment, R.id.adddevice_lan_fl, "AddDeviceLANProcessFragment");
        }
    }

    /**
     * 获取设备列表
     */
    public void getDeviceList() {
        if (mPersenter != null) {
            mPersenter.getDeviceList();
        }
    }

    /**
     * 添加本地设备
     */
    public void startAddDevice(DeviceInfo deviceInfo) {
        if (mPersenter != null) {
            mPersenter.addLocalDevice(deviceInfo);
        }
    }

    /**
     * type is ignored, so every confirm opens the system Wi-Fi settings.
     */
    public void selectSure(int type) {
        //打开系统Wi-Fi设置界面
        WifiUtil.openSystemWifi(mActivity);
    }

    public void creatAddDevicceLANDeviceWifiFragment() {
        // Same reuse-and-add-once rule as the process screen.
        if (mAddDeviceLANDeviceWifiFragment == null) {
            mAddDeviceLANDeviceWifiFragment = new AddDeviceLANDeviceWifiFragment();
        }
        if (!FragmentCheckUtil.fragmentIsAdd(mAddDeviceLANDeviceWifiFragment)) {
            addFragment(mAddDeviceLANDeviceWifiFragment, R.id.adddevice_lan_fl, "AddDeviceLANDeviceWifiFragment");
        }
    }

    /**
     * 向子集Fragment暴露接口显示正在添加的Fragment
     *
     * @return
     */
    public Fragment nowAddFragment() {
        // AddDeviceSetWifiFragment uses this in onResume to check that it is the child currently
        // in the container.
        return getFragment(R.id.adddevice_lan_fl);
    }

    public void startAddDeviceForWifi(SearchDeviceInfoBean bean) {
        if (mPersenter != null) {
            mPersenter.startAddDeviceForWifi(bean);
        }
    }
}
