/*
 * Builds Aliyun IoT API requests for the device list, the sharing-notice config, a snapshot
 * trigger and a picture lookup. Each request goes into a pooled Parcelable object inside a Message
 * whose what code tags the call, and is sent through Model with this presenter as the result
 * callback. CallBack branches on that code. List pages update totalList and pageNo and fill
 * DeviceListController, a rename reply patches the cached DeviceInfoBean, and a successful trigger
 * chains into testPICId. Bus message 69641 schedules a full list reload 60 seconds later, and each
 * getDeviceList or testQuery call cancels any reload still pending.
 */
package com.ml.yunmonitord.presenter;

import android.os.Bundle;
import android.os.Handler;
import android.os.Message;

import com.alibaba.fastjson.JSON;
import com.aliyun.iot.aep.sdk.apiclient.emuns.Scheme;
import com.ml.yunmonitord.R;
import com.ml.yunmonitord.controller.DeviceListController;
import com.ml.yunmonitord.controller.LiveDataBusController;
import com.ml.yunmonitord.controller.UserInfoController;
import com.ml.yunmonitord.http.Model;
import com.ml.yunmonitord.http.httproom.HttpResultCallBack;
import com.ml.yunmonitord.http.parcelabledata.ParcelablePoolObject;
import com.ml.yunmonitord.model.AliyunIoTRequest;
import com.ml.yunmonitord.model.AliyunIoTResponse;
import com.ml.yunmonitord.model.DeviceInfoBean;
import com.ml.yunmonitord.model.DeviceInfoHasPageResultBean;
import com.ml.yunmonitord.other.MyApplication;
import com.ml.yunmonitord.util.ToastUtils;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class DeviceListFragmentPersenter extends BaseFragmentPersenter implements HttpResultCallBack, LiveDataBusController.LiveDataBusCallBack {
    public static final String TAG = "DeviceListPersenter";
    /**
     * Server-reported total of bound devices from the last list reply; stays -1 until the first
     * reply and is read only by getDeviceListNext.
     */
    private int totalList = -1;
    /**
     * Page number of the last list reply, or the page just requested by getDeviceListNext; -1
     * before any reply.
     */
    private int pageNo = -1;
    @Override
    public void onCreat() {
        // Registers on the bus under TAG; onDestory removes the same registration with the same
        // key.
        LiveDataBusController.getInstance().addRegister(TAG, this, null);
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
        // Unregisters with the same TAG and instance used in onCreat.
        LiveDataBusController.getInstance().removeRegister(TAG, this, null);
    }

    /*
     *@Description 查询设备分享通知配置
     */
    public void testQuery(String iotid){
        // Clearing the controller's shared state and dropping queued handler messages means a
        // pending 69641 reload cannot fire getDeviceList after this query.
        DeviceListController.getInstance().clearShared();
        messageHandler.removeCallbacksAndMessages(null);
        // The pooled object's Bundle carries the request under "AliyunIoTRequest". The same object
        // comes back as message.obj in CallBack, which is how later cases read the echoed params.
        ParcelablePoolObject obj = Model.peekInstance().getPoolObject();
        Bundle bundle = obj.getData();
        AliyunIoTRequest request = new AliyunIoTRequest();
        request.setPath("/living/device/global/notice/sharing/config/get");
        request.setAPIVersion("1.0.0");
        request.setScheme(Scheme.HTTPS);
        request.setAuthType("iotAuth");
        // Needs a logged-in user: getUserInfoBean() is dereferenced directly, so a null bean
        // throws here.
        request.getParams().put("targetIdentityId", UserInfoController.getInstance().getUserInfoBean().identity);
        request.getParams().put("iotId", iotid);
        bundle.putParcelable("AliyunIoTRequest",request);
        // Its own what code: CallBack has no case for it, so the reply never reaches the device
        // list's 65542 case.
        Message message = Message.obtain(null, 65547, 1 ,0, obj);
        Model.peekInstance().requestAliyun(message, DeviceListFragmentPersenter.this);
    }

    /*
     *@Description 获取设备列表
     */
    public void getDeviceList(){
        // Same reset as testQuery: shared controller state is cleared and any delayed 69641 reload
        // is cancelled before a fresh list is requested.
        DeviceListController.getInstance().clearShared();
        messageHandler.removeCallbacksAndMessages(null);
        ParcelablePoolObject obj = Model.peekInstance().getPoolObject();
        Bundle bundle = obj.getData();
        AliyunIoTRequest request = new AliyunIoTRequest();
        request.setPath("/uc/listBindingByAccount");
        request.setAPIVersion("1.0.8");
        request.setScheme(Scheme.HTTPS);
        request.setAuthType("iotAuth");
        request.getParams().put("isSubDevice", false);
        // Always restarts at page 1 and asks for up to 128 devices in one reply; the reply's
        // pageNo and total then seed the paging fields.
        request.getParams().put("pageNo", 1);
        request.getParams().put("pageSize", 128);
        bundle.putParcelable("AliyunIoTRequest",request);
        // Code 65542 routes the reply to the list case in CallBack.
        Message message = Message.obtain(null, 65542, 1 ,0, obj);
        Model.peekInstance().requestAliyun(message, DeviceListFragmentPersenter.this);
    }

    /**
     * Returns false without sending when (totalList + 9)/10 <= pageNo, the page count rounded up. A
     * total of 35 gives 4: pageNo 3 still sends, pageNo 4 stops. Before any response both are -1,
     * and 8/10 is 0, so a request is sent.
     */
    public boolean getDeviceListNext(){
        if((totalList + 9)/10 <= pageNo){
             return false;
        }
        ParcelablePoolObject obj = Model.peekInstance().getPoolObject();
        Bundle bundle = obj.getData();
        AliyunIoTRequest request = new AliyunIoTRequest();
        request.setPath("/uc/listBindingByAccount");
        request.setAPIVersion("1.0.8");
        request.setScheme(Scheme.HTTPS);
        request.setAuthType("iotAuth");
        request.getParams().put("isSubDevice", false);
        // Pre-increment: the request carries the page after the current pageNo and the field
        // advances with it. A later list response overwrites it with the server value.
        request.getParams().put("pageNo", ++ pageNo);
        // getDeviceListNext pages in tens, which matches the divisor of 10 in the page-count check
        // above.
        request.getParams().put("pageSize", 10);
        bundle.putParcelable("AliyunIoTRequest",request);
        Message message = Message.obtain(null, 65542, 1 ,0, obj);
        Model.peekInstance().requestAliyun(message, DeviceListFragmentPersenter.this);
        return true;
    }

    /**
     * 触发设备抓图
     */
    public void testTrigger(String deviceId){
        ParcelablePoolObject obj = Model.peekInstance().getPoolObject();
        Bundle bundle = obj.getData();
        AliyunIoTRequest request = new AliyunIoTRequest();
        request.setPath("/vision/customer/picture/trigger");
        request.setAPIVersion("2.0.0");
        request.setScheme(Scheme.HTTPS);
        request.setAuthType("iotAuth");
        request.getParams().put("iotId", deviceId);
        bundle.putParcelable("AliyunIoTRequest",request);
        // The 131072 reply is handled in CallBack, where a success reads pictureId and calls
        // testPICId.
        Message message = Message.obtain(null, 131072, 1 ,0, obj);
        Model.peekInstance().requestAliyun(message, DeviceListFragmentPersenter.this);
    }

    /**
     * Looks up a single picture: the id list always holds exactly the one picId given. Code 69888
     * has no case in CallBack, so the reply is not acted on in this class.
     */
    public void testPICId(String deviceId, String picId){
        ParcelablePoolObject obj = Model.peekInstance().getPoolObject();
        Bundle bundle = obj.getData();
        AliyunIoTRequest request = new AliyunIoTRequest();
        request.setPath("/vision/customer/picture/querybyids");
        request.setAPIVersion("2.1.0");
        request.setScheme(Scheme.HTTPS);
        request.setAuthType("iotAuth");
        request.getParams().put("iotId", deviceId);
        List<String> picids = new ArrayList<>();
        picids.add(picId);
        request.getParams().put("pictureIdList",picids);
        bundle.putParcelable("AliyunIoTRequest",request);
        Message message = Message.obtain(null, 69888, 1 ,0, obj);
        Model.peekInstance().requestAliyun(message, DeviceListFragmentPersenter.this);
    }


    @Override
    public void CallBack(Message message) {
        // message.obj must be the pool object sent with the request. Its Bundle holds
        // "success_msg" on success or "error_msg" on failure, plus the echoed "AliyunIoTRequest".
        ParcelablePoolObject obj = (ParcelablePoolObject) message.obj;
        Bundle bundle = obj.getData();
        switch (message.what){
            case 65542:{
                // arg1 0 means success; any other value sends the reply to the view unchanged.
                if(message.arg1 == 0){
                    AliyunIoTResponse aliyunIoTResponse = bundle.getParcelable("success_msg");
                    // If parsing yields null, neither the paging fields nor the controller are
                    // touched and nothing goes to the view.
                    DeviceInfoHasPageResultBean deviceInfoHasPageResultBean = JSON.parseObject(aliyunIoTResponse.getData(), DeviceInfoHasPageResultBean.class);
                    if(deviceInfoHasPageResultBean != null){
                        // Server values replace the local paging state, which also overrides the
                        // pre-increment done in getDeviceListNext.
                        totalList = deviceInfoHasPageResultBean.total;
                        pageNo = deviceInfoHasPageResultBean.pageNo;
                        /**
                         * 判断是否有属于本应用的设备，没有则返回
                         */
                        Map<String, DeviceInfoBean> deviceMap = new HashMap();
                        // Devices are keyed by device id, so a repeated id keeps the later entry.
                        // A null data list leaves the map empty.
                        if(deviceInfoHasPageResultBean.data != null){
                            for(DeviceInfoBean d : deviceInfoHasPageResultBean.data){
                                deviceMap.put(d.getDeviceId(), d);
                            }
                        }
                        // The map is stored before the checks below, which may then clear it
                        // again.
                        DeviceListController.getInstance().setDeviceMap(deviceMap);
                        // An empty page is reported to the view as 65542 with arg1 1, the same
                        // signal a failure produces.
                        if(deviceMap.size() == 0){
                            DeviceListController.getInstance().cleanDeviceMap();
                            MessageToView(Message.obtain(null, 65542, 1 , 0 ));
                            return;
                        }
                        // When the controller rejects the map, it is cleared, a network-error
                        // toast is shown and 65542 with arg1 1 is sent. When it accepts, nothing
                        // goes to the view from this method.
                        if(!DeviceListController.getInstance().getOurDeviceMap(deviceMap)){
                           DeviceListController.getInstance().cleanDeviceMap();
                           String show_network_error = MyApplication.getInstance().getString(R.string.network_error);
                           ToastUtils.getToastUtils().showToast(MyApplication.getInstance(), show_network_error);
                            MessageToView(Message.obtain(null, 65542, 1 , 0 ));
                           return;
                       }
                    }
                }else{
                    MessageToView(message);
                }
                break;
            }
            // 65593 with arg1 65545 is sent first on both outcomes. It closes the 65592 start
            // notice that editDeviceName posts.
            case 65545:{
                MessageToView(Message.obtain(null, 65593, message.what, 0));
                if(message.arg1 == 0){
                    // The new nickname is taken from the echoed request params, not from the
                    // response. The cached bean is patched only when the iotId is found.
                    AliyunIoTRequest aliyunIoTRequest = bundle.getParcelable("AliyunIoTRequest");
                    String iotId = (String) aliyunIoTRequest.getParams().get("iotId");
                    DeviceInfoBean deviceInfoBean = DeviceListController.getInstance().getDeviceInfoBean(iotId);
                    if(deviceInfoBean != null){
                        deviceInfoBean.setDeviceNickName((String) aliyunIoTRequest.getParams().get("nickName"));
                    }
                    MessageToView(message);
                }else{
                    // error_msg may be a String or an AliyunIoTResponse. Any other type shows no
                    // toast, but the message is still forwarded.
                    Object error_msg = bundle.get("error_msg");
                    if(error_msg instanceof  String){
                        ToastUtils.getToastUtils().showToast(MyApplication.getInstance(),(String) error_msg);
                    }else if(error_msg instanceof AliyunIoTResponse){
                        ToastUtils.getToastUtils().showToast(MyApplication.getInstance(),((AliyunIoTResponse) error_msg).getLocalizedMsg());
                    }
                    MessageToView(message);
                }
                break;
            }
            case 65556:{
                // On success the single device is parsed and added to the controller with no view
                // message; only failures reach the view.
                if(message.arg1 == 0){
                    AliyunIoTResponse aliyunIoTResponse = bundle.getParcelable("success_msg");
                    DeviceInfoBean deviceInfoBean = JSON.parseObject(aliyunIoTResponse.getData(), DeviceInfoBean.class);
                    DeviceListController.getInstance().addDeviceInfoBean(deviceInfoBean);
                }else{
                    Object error_msg = bundle.get("error_msg");
                    if(error_msg instanceof  String){
                        ToastUtils.getToastUtils().showToast(MyApplication.getInstance(),(String) error_msg);
                    }else if(error_msg instanceof AliyunIoTResponse){
                        ToastUtils.getToastUtils().showToast(MyApplication.getInstance(),((AliyunIoTResponse) error_msg).getLocalizedMsg());
                    }
                    MessageToView(message);
                }
                break;
            }
            case 131072 :{
                if(message.arg1 == 0){
                    AliyunIoTResponse aliyunIoTResponse = bundle.getParcelable("success_msg");
                    AliyunIoTRequest aliyunIoTRequest = bundle.getParcelable("AliyunIoTRequest");
                    // iotId comes from the echoed request and pictureId from the response JSON. A
                    // malformed body is only logged, and a failed trigger does nothing.
                    try {
                        testPICId((String) aliyunIoTRequest.getParams().get("iotId"),
                                new JSONObject(aliyunIoTResponse.getData()).getString("pictureId"));
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }
                }
                break;
            }

            // 65552 replies are accepted and ignored.
            case 65552 : {
                break;
            }
        }
    }

    /**
     * The controller sends the rename with this presenter as callback. 65592 with arg1 65545 tells
     * the view that operation 65545 has started, and the 65545 case ends it.
     */
    public void editDeviceName(String deviceID, String deviceNickName){
        DeviceListController.getInstance().editDeviceName(deviceID, deviceNickName,
                DeviceListFragmentPersenter.this);
        MessageToView(Message.obtain(null, 65592, 65545, 0));
    }

    /**
     * Created with the no-argument constructor, so it uses the looper of the thread that builds
     * this presenter.
     */
    Handler messageHandler = new Handler(){
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            switch (msg.what){
                case 69641:{

                    getDeviceList();
                    break;
                }
            }
        }
    };

    /**
     * Bus callback. Each 69641 cancels any queued reload and queues a new one 60 seconds later, so
     * a burst of 69641 messages yields one reload 60 seconds after the last. Returns false for
     * every message.
     */
    @Override
    public boolean handleMessage(Message message) {
        switch (message.what){
            case 69641:{
                messageHandler.removeCallbacksAndMessages(null);
                messageHandler.sendMessageDelayed(Message.obtain(null, message.what),60000);
                break;
            }
        }
        return false;
    }
    /**
     * Wraps targetId as [{"mainId": targetId}] and passes it to the controller with the current
     * user's id and token. A JSONException is only logged.
     */
    public void requestShareRule(String targetId){
        try {
            JSONArray jsonArray = new JSONArray();
            JSONObject data = new JSONObject();
            data.put("mainId",targetId);
            jsonArray.put(data);
            if(jsonArray.length() > 0){
                DeviceListController.getInstance().getDeviceShareRule(UserInfoController.getInstance().getUserInfoBean().getUserId(), UserInfoController.getInstance().getUserInfoBean().getToken(), jsonArray);
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }
}
