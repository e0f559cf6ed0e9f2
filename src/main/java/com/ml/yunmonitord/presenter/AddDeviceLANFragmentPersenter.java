/*
 * Drives adding a camera on the local network. getDeviceList discovers soft-AP devices through the
 * Aliyun LocalDeviceMgr, and addLocalDevice provisions the chosen one with the Wi-Fi credentials
 * stored by setWifi. A successful provisioning result that carries a token is passed to
 * DeviceListController.addDeviceForToken. startAddDeviceForWifi takes a separate path: it queries
 * the device's details, checks that the device is not already listed and binds it. Replies arrive
 * in CallBack and are forwarded to the view as Messages, with failed query and bind requests
 * reposted through retryHandler, while mNowStatus records whether discovery or provisioning is
 * running so each stop method acts only on its own phase.
 */
package com.ml.yunmonitord.presenter;

import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.support.annotation.NonNull;
import android.text.TextUtils;

import com.aliyun.alink.business.devicecenter.api.add.AddDeviceBiz;
import com.aliyun.alink.business.devicecenter.api.add.DeviceInfo;
import com.aliyun.alink.business.devicecenter.api.add.IAddDeviceListener;
import com.aliyun.alink.business.devicecenter.api.add.ProvisionStatus;
import com.aliyun.alink.business.devicecenter.api.add.RegionInfo;
import com.aliyun.alink.business.devicecenter.api.config.ProvisionConfigCenter;
import com.aliyun.alink.business.devicecenter.api.config.ProvisionConfigParams;
import com.aliyun.alink.business.devicecenter.api.discovery.DiscoveryType;
import com.aliyun.alink.business.devicecenter.api.discovery.IDeviceDiscoveryListener;
import com.aliyun.alink.business.devicecenter.api.discovery.LocalDeviceMgr;
import com.aliyun.alink.business.devicecenter.base.DCErrorCode;
import com.aliyun.iot.aep.sdk.framework.region.RegionManager;
import com.ml.yunmonitord.R;
import com.ml.yunmonitord.controller.DeviceListController;
import com.ml.yunmonitord.http.httproom.HttpResultCallBack;
import com.ml.yunmonitord.http.parcelabledata.ParcelablePoolObject;
import com.ml.yunmonitord.model.AliyunDeviceBean;
import com.ml.yunmonitord.model.AliyunDevice_IoTResponseBean;
import com.ml.yunmonitord.model.AliyunIoTRequest;
import com.ml.yunmonitord.model.AliyunIoTResponse;
import com.ml.yunmonitord.model.DeviceBindedUserInfoBean;
import com.ml.yunmonitord.model.SearchDeviceInfoBean;
import com.ml.yunmonitord.other.MyApplication;
import com.ml.yunmonitord.util.ToastUtils;

import java.util.ArrayList;
import java.util.EnumSet;
import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

public class AddDeviceLANFragmentPersenter extends BaseFragmentPersenter implements HttpResultCallBack {
    /**
     * Current phase. getDeviceList sets it to FIND_DEVICE and addLocalDevice to
     * DISTRIBUTION_NETWORK, and it goes back to NO_START through the stop methods or a
     * provisioning result.
     */
    private AddDeviceStatus mNowStatus;
    /**
     * Credentials stored by setWifi and read when the SDK asks for Wi-Fi info in
     * onProvisionPrepare, so setWifi must run before provisioning reaches that step.
     */
    String wifiName;
    String wifiPassword;

    /**
     * Only assigned by the discovery timeout branch of retryHandler.
     */
    List<DeviceInfo> list;



    public AddDeviceLANFragmentPersenter() {
        mNowStatus = AddDeviceStatus.NO_START;
    }


    /**
     * Runs on the main thread. Codes 65543 and 65544 resend a failed query or bind, with the
     * incremented fail count carried in arg2, and code 0 is the discovery timeout posted by
     * getDeviceList.
     */
    Handler retryHandler=new Handler(Looper.getMainLooper()){
        @Override
        public void handleMessage(@NonNull Message msg) {
            super.handleMessage(msg);
            switch (msg.what){
                case 65543:
                    DeviceListController.getInstance().queryDeviceInfo((AliyunIoTRequest) msg.obj,msg.arg2,AddDeviceLANFragmentPersenter.this);
                    break;
                case 65544: {
                    DeviceListController.getInstance().bindDevice((AliyunDeviceBean) msg.obj,msg.arg2,AddDeviceLANFragmentPersenter.this);
                    break;
                }
                // Reached only when no device was reported within 15 seconds, since onDeviceFound
                // removes this message. Discovery is stopped, and the view still gets a 69645
                // message holding one DeviceInfo with a fixed id, under the same code used for
                // found devices.
                case 0: {
                    // 搜索超时
                    stopFindDevice();
                    list = new ArrayList<>();
                    DeviceInfo deviceInfo = new DeviceInfo();
                    deviceInfo.id = "aaaaaaaa";
                    list.add(deviceInfo);
                    MessageToView(Message.obtain(null, 69645, list));
                    break;
                }
            }
        }
    };



    @Override
    public void CallBack(Message msg) {

        // Every reply carries a ParcelablePoolObject whose Bundle holds the result, and an arg1 of
        // 0 means success.
        ParcelablePoolObject poolObject= (ParcelablePoolObject) msg.obj;
        Bundle data=poolObject.getData();
        switch (msg.what){
            case 65543:{
                // Query succeeded: netType is read from the response's JSON data and copied into
                // the device bean before binding with type 0. A JSON parse failure is only logged,
                // so nothing reaches the view.
                if (msg.arg1==0){
                    AliyunIoTResponse aliyunBean=data.getParcelable("success_msg");
                    try {
                        JSONObject jsonObject=new JSONObject(aliyunBean.getData());
                        String netType=jsonObject.optString("netType");
                        AliyunDeviceBean aliyunDeviceBean=data.getParcelable("AliyunDeviceBean");
                        String newNickName=data.getString("nickName");
                        aliyunDeviceBean.netType=netType;
                        if (msg.what==65543){
                            bindDevice(aliyunDeviceBean,0);
                        }
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }

                }else {
                    int failCount=data.getInt("ailyun_request_failcount");
                    AliyunIoTRequest request=data.getParcelable("AliyunIoTRequest");
                    // Retry rule: a reported count below 8 reposts the request with the count plus
                    // one after 5 seconds. For example, a failure reporting 7 is retried as 8, and
                    // a failure reporting 8 ends the attempts.
                    if (failCount<8) {
                        Message msg1=Message.obtain(null, 65543,0,failCount+1,request);
                        retryHandler.sendMessageDelayed(msg1,5000);
                    } else {
                        // Giving up: 65593 tells the view that the 65543 request has ended. The
                        // error is shown as a toast when it is a String or an AliyunIoTResponse,
                        // and then the failure code is forwarded.
                        MessageToView(Message.obtain(null,65593,65543,0));
                        Object object=data.get("error_msg");
                        if (object instanceof String){
                            ToastUtils.getToastUtils().showToast(MyApplication.getInstance(), (String) object);

                        }else if (object instanceof AliyunIoTResponse){
                            ToastUtils.getToastUtils().showToast(MyApplication.getInstance(), ((AliyunIoTResponse) object).getLocalizedMsg());

                        }
                        MessageToView(Message.obtain(null, msg.what,msg.arg1, 0));
                    }
                }

                break;
            }
            case 65544:{

                if (msg.arg1==0){//成功绑定了设备
                    MessageToView(Message.obtain(null,65593,65543,0));

                    AliyunDeviceBean deviceBean = data.getParcelable("AliyunDeviceBean");
                    // The bound bean is forwarded with 10006 in arg2.
                    MessageToView(Message.obtain(null,msg.what,msg.arg1,10006,deviceBean));
                } else {
                    int failCount=data.getInt("ailyun_request_failcount");
                    AliyunDeviceBean deviceBean=data.getParcelable("AliyunDeviceBean");
                    // Same retry limit as the query: a count below 8 reposts the bean with the
                    // count plus one after 5 seconds.
                    if (failCount<8){

                        Message msg1=Message.obtain(null, 65544,0,failCount+1,deviceBean);
                        retryHandler.sendMessageDelayed(msg1,5000);
                    }else {
                        MessageToView(Message.obtain(null,65593,65543,0));
                        // Only an AliyunIoTResponse error reaches the view, paired with the device
                        // bean, while a String error is only toasted. If reading or wrapping the
                        // error throws, the view gets the failure code without an object.
                        try {
                            Object object=data.get("error_msg");
                            if (object instanceof String){
                                ToastUtils.getToastUtils().showToast(MyApplication.getInstance(), (String) object);
                            }else if (object instanceof AliyunIoTResponse){
                                AliyunDevice_IoTResponseBean itemBean=new AliyunDevice_IoTResponseBean();
                                itemBean.setAliyunDeviceBean(deviceBean);
                                itemBean.setAliyunIoTResponse((AliyunIoTResponse) object);
                                MessageToView(Message.obtain(null, msg.what,msg.arg1, msg.arg2,itemBean));
                            }
                        }catch (Exception e){
                            MessageToView(Message.obtain(null, msg.what,msg.arg1, msg.arg2));
                        }
                    }
                }
                break;
            }
            case 1048658:{

                // The end of the bind-user lookup is reported to the view before either outcome is
                // sent.
                MessageToView(Message.obtain(null,65593,1048658,0));
                if (msg.arg1==0){

                    DeviceBindedUserInfoBean userInfoBean= data.getParcelable("success_msg");
                    MessageToView(Message.obtain(null,msg.what,0,0,userInfoBean));
                }else {
                    int errorCode=data.getInt("error_code");
                    String msg_text;
                    // Error code 1023 is sent with an empty text, and other errors carry the
                    // server's error_msg. arg1 is 1 in both cases.
                    if (errorCode==1023){
                        msg_text="";
                    }else {
                        msg_text=data.getString("error_msg");
                    }
                    MessageToView(Message.obtain(null,msg.what,1,0,msg_text));
                }
                break;
            }

        }
    }
    /**
     * Skips the network call when DeviceListController already holds a device with this dn and pk;
     * the view then gets 65593 with arg1 -1, and a toast is shown. Otherwise the bind reply comes
     * back to CallBack as 65544.
     */
    private void bindDevice(AliyunDeviceBean deviceBean,int type){
        boolean is_exist= DeviceListController.getInstance().checkDeviceIsExist(deviceBean.dn,deviceBean.pk);
        if (is_exist){
            MessageToView(Message.obtain(null,65593,-1,0));
            ToastUtils.getToastUtils().showToast(MyApplication.getInstance(),MyApplication.getInstance().getResources().getString(R.string.device_exist));
        }else {
            DeviceListController.getInstance().bindDevice(deviceBean,type,this);
        }
    }


    public String getSSID(){
        return wifiName;
    }
    public String getPassword(){
        return wifiPassword;
    }

    /**
     * Builds a bean from the search result's product key and device name, then starts the query
     * whose reply arrives as 65543. 65592 tells the view that this request has started.
     */
    public void startAddDeviceForWifi(SearchDeviceInfoBean searchDeviceInfoBean){
        AliyunDeviceBean aliyunDeviceBean=new AliyunDeviceBean();
        aliyunDeviceBean.pk=searchDeviceInfoBean.getProductKey();
        aliyunDeviceBean.dn=searchDeviceInfoBean.getDeviceName();
        queryDeviceInfo(aliyunDeviceBean);
        MessageToView(Message.obtain(null,65592,65543,0));
    }

    private void queryDeviceInfo(AliyunDeviceBean deviceBean){
        DeviceListController.getInstance().queryDeviceInfo(deviceBean,0,this);
    }

    /**
     * The reply arrives in CallBack as 1048658, and 65592 marks the start for the view.
     */
    public void getDeviceBindUserInfo(AliyunDeviceBean deviceBean){
        DeviceListController.getInstance().getDeviceBindUserInfo(deviceBean,this);
        MessageToView(Message.obtain(null,65592,1048658,0));
    }

    public AddDeviceStatus getNowStatus() {
        return mNowStatus;
    }

    private void setNowStatus(AddDeviceStatus nowStatus) {
        this.mNowStatus = nowStatus;
    }



    @Override
    public void onCreat() {

    }
    @Override
    public void onPause() {

    }
    @Override
    public void onResume() {

    }
    @Override
    public void onDestory() {

        super.onDestory();

    }

    /**
     * Changes and returns the same DeviceInfo object that was passed in. It also sets the global
     * provisioning configuration, forces the soft-AP link type and attaches the stored short
     * region id. Integer.parseInt throws NumberFormatException if that stored id is not a decimal
     * integer.
     */
    public DeviceInfo adjustmentDeviceInfo(DeviceInfo deviceInfo_) {
        DeviceInfo deviceInfo=deviceInfo_;
        ProvisionConfigParams provisionConfigParams=new ProvisionConfigParams();
        provisionConfigParams.enableGlobalCloudToken=true;
        ProvisionConfigCenter.getInstance().setProvisionConfiguration(provisionConfigParams);
        deviceInfo.linkType = "ForceAliLinkTypeSoftAP";

        RegionInfo regionInfo = new RegionInfo();
        regionInfo.shortRegionId= Integer.parseInt(RegionManager.getStoredShortRegionId());
        deviceInfo.regionInfo=regionInfo;
        return deviceInfo;
    }
    public void addLocalDevice(DeviceInfo deviceInfo){
        // The status is set before starting so that stopAddDevice, called from onPreCheck,
        // actually stops the SDK.
        setNowStatus(AddDeviceStatus.DISTRIBUTION_NETWORK);
        DeviceInfo deviceInfo1=adjustmentDeviceInfo(deviceInfo);
        AddDeviceBiz.getInstance().setDevice(deviceInfo1);
        AddDeviceBiz.getInstance().startAddDevice(MyApplication.getInstance(), new IAddDeviceListener() {
            /**
             * pre check
             *
             * @param result
             * @param data
             */

            @Override
            public void onPreCheck(boolean result, DCErrorCode data) {
                // A non-zero code means the pre-check failed: the error goes to the view as 69646
                // and provisioning is stopped.
                if (Integer.parseInt(data.code)!=0){
                    MessageToView(Message.obtain(null,69646,data));
                    stopAddDevice();
                }
            }

            /**
             * 这个函数会在配网过程中，定时被回调，通知给用户，目前进行到什么阶段。
             */

            @Override
            public void onProvisioning() {
            }



            /**
             * 这个函数会提示用户
             *
             * @param provisionStatus - ProvisionStatus.SAP_NEED_USER_TO_CONNECT_DEVICE_AP
             *                        - ProvisionStatus.SAP_NEED_USER_TO_RECOVER_WIFI
             *                        - ProvisionStatus.QR_PROVISION_READY
             */

            @Override
            public void onProvisionStatus(ProvisionStatus provisionStatus) {

                if (provisionStatus== ProvisionStatus.SAP_NEED_USER_TO_CONNECT_DEVICE_AP){
                    MessageToView(Message.obtain(null,69648));
                }else if (provisionStatus== ProvisionStatus.SAP_NEED_USER_TO_RECOVER_WIFI){
                    MessageToView(Message.obtain(null,69649));
                }else if (provisionStatus== ProvisionStatus.QR_PROVISION_READY){
                    // The QR-ready status has no message for the view, and the returned text is
                    // not used.
                    provisionStatus.message();

                }
            }

            /**
             * 配网结果
             *  @param result true - 配网结果为成功
             *               false - 配网结果为失败
             * @param deviceInfo 配网的设备信息
             */

            @Override
            public void onProvisionedResult(boolean result, DeviceInfo deviceInfo, DCErrorCode data) {
                // Provisioning is over either way. With code 0 the device is added only when a
                // token was returned, so a success without a token sends nothing to the view.
                setNowStatus(AddDeviceStatus.NO_START);
                if (Integer.parseInt(data.code)==0){
                    if (deviceInfo.token!=null){
                        addDeviceForToken(deviceInfo.deviceName,deviceInfo.productKey,deviceInfo.token);
                    }
                }else {
                    MessageToView(Message.obtain(null,69646,data));
                }


            }

            /**
             * 这个函数会在配网开始之前被调用。
             * status 为 1 时设置配网的wifi信息。
             */

            @Override
            public void onProvisionPrepare(int status) {
                // Status 1 is the step where the SDK expects the Wi-Fi credentials.
                if (status ==1) {

                    setAddDeviceWifiInfo(wifiName,wifiPassword);
                }
            }
        });
    }
    private void addDeviceForToken(String deviceName,String productKey,String token){
        DeviceListController.getInstance().addDeviceForToken(deviceName,productKey,token,this);
    }
    private void stopAddDevice(){
        if (mNowStatus ==AddDeviceStatus.DISTRIBUTION_NETWORK){
            AddDeviceBiz.getInstance().stopAddDevice();
            setNowStatus(AddDeviceStatus.NO_START);
        }
    }
    private void setAddDeviceWifiInfo(String wifiName,String wifiPassword){
        // Both the name and the password must be non-empty. Otherwise the view receives 69647 and
        // toggleProvision is not called.
        if (!TextUtils.isEmpty(wifiName)&&!TextUtils.isEmpty(wifiPassword)) {
            AddDeviceBiz.getInstance().toggleProvision(wifiName,wifiPassword,60);

        }else {
            MessageToView(Message.obtain(null,69647));
        }
    }

    /**
     * 设置配网用的wifi信息
     * @param wifiName
     * @param wifiPassword
     */
    public void setWifi(String wifiName,String wifiPassword){
        this.wifiName=wifiName;
        this.wifiPassword=wifiPassword;
    }

    public void getDeviceList(){
        // Restricts discovery to soft-AP devices, matching the link type forced in
        // adjustmentDeviceInfo.
        EnumSet<DiscoveryType> mSubDeviceGroups = EnumSet.of(DiscoveryType.SOFT_AP_DEVICE);
        setNowStatus(AddDeviceStatus.FIND_DEVICE);
        LocalDeviceMgr.getInstance().startDiscovery(MyApplication.getInstance(), mSubDeviceGroups,null, new IDeviceDiscoveryListener() {
            @Override
            public void onDeviceFound(DiscoveryType discoveryType, List<DeviceInfo> list) {
                // Clears every pending message on retryHandler, which cancels the 15 second
                // timeout and also any pending query or bind retry. Discovery keeps running and
                // the status stays FIND_DEVICE.
                retryHandler.removeCallbacksAndMessages(null);
                MessageToView(Message.obtain(null,69645,list));

            }
        });
        // Timeout posted once discovery starts; see the code 0 branch in retryHandler.
        retryHandler.sendEmptyMessageDelayed(0,15000);

    }

    /**
     * 停止搜索设备
     */
    public void stopFindDevice(){
        // The status check means that a second call, or a call made after provisioning has
        // replaced FIND_DEVICE, does not call stopDiscovery.
        if (getNowStatus()==AddDeviceStatus.FIND_DEVICE){
            LocalDeviceMgr.getInstance().stopDiscovery();
            setNowStatus(AddDeviceStatus.NO_START);
        }
    }


    /**
     * Phases kept in the single mNowStatus field. Starting provisioning replaces FIND_DEVICE, so a
     * later stopFindDevice does nothing.
     */
    enum AddDeviceStatus{
        NO_START,
        FIND_DEVICE,
        DISTRIBUTION_NETWORK
    }
}
