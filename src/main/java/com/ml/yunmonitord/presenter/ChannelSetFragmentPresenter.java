/*
 * Presenter for a channel settings screen that loads a device's channel ability, encode ability,
 * encode config and recording plan, showing locally cached JSON first and then asking the cloud
 * IoT service through DeviceListController for fresh data. Each loader reads a cache row keyed by
 * the current user id, the iotId and a service key, parses it with Gson, and then sends a request
 * tagged with a numeric code that this class gets back in CallBack. CallBack switches on that
 * code, saves the reply to a field or back into the cache, and posts messages to the view. For
 * most requests the view gets 65592 when the request starts and 65593 when its reply arrives, with
 * the request code in arg1.
 */
package com.ml.yunmonitord.presenter;

import android.os.Bundle;
import android.os.Message;
import android.text.TextUtils;

import com.google.gson.Gson;
import com.ml.yunmonitord.R;
import com.ml.yunmonitord.controller.DeviceListController;
import com.ml.yunmonitord.controller.UserInfoController;
import com.ml.yunmonitord.http.httproom.HttpResultCallBack;
import com.ml.yunmonitord.http.parcelabledata.ParcelablePoolObject;
import com.ml.yunmonitord.model.AliyunChannelEncodeBean;
import com.ml.yunmonitord.model.AliyunIoTResponse;
import com.ml.yunmonitord.model.AliyunServiceQueryBean;
import com.ml.yunmonitord.model.ChannelAbilityBean;
import com.ml.yunmonitord.model.ChannelEcondeAbilityBean;
import com.ml.yunmonitord.model.ChannelEncodeBean;
import com.ml.yunmonitord.model.RecordPlanBean;
import com.ml.yunmonitord.other.MyApplication;
import com.ml.yunmonitord.sql.DB;
import com.ml.yunmonitord.util.ToastUtils;

import org.json.JSONException;
import org.json.JSONObject;

public class ChannelSetFragmentPresenter extends BaseFragmentPersenter implements HttpResultCallBack {

    /**
     * Main-stream encode ability, filled from the cache in getDeviceEcodeAbility or from a 65577
     * reply; null until one of those runs.
     */
    private ChannelEcondeAbilityBean mChannelEcondeAbilityBeanMain;
    /**
     * Sub-stream counterpart of the main field, filled from the child cache key or a 65579 reply.
     */
    private ChannelEcondeAbilityBean mChannelEcondeAbilityBeanChild;
    /**
     * Channel ability, filled from the cache in getDeviceSetAbility or from a 65574 reply; the
     * view reads it through the getter after message 65574.
     */
    private ChannelAbilityBean mChannelAbilityBean;


    public ChannelEcondeAbilityBean getChannelEcondeAbilityBeanMain() {
        return mChannelEcondeAbilityBeanMain;
    }


    public ChannelEcondeAbilityBean getChannelEcondeAbilityBeanChild() {
        return mChannelEcondeAbilityBeanChild;
    }

    public ChannelAbilityBean getChannelAbilityBean() {
        return mChannelAbilityBean;
    }

    @Override
    public void onCreat() {

    }
    @Override
    public void onDestory() {

    }

    @Override
    public void onResume() {

    }

    @Override
    public void onPause() {

    }


    /**
     * Parses any cached channel ability into the field at once, then asks the device for fresh
     * data under request code 65574.
     */
    public void getDeviceSetAbility(String iotId){

        AliyunServiceQueryBean aliyunServiceQueryBean = DB.getInstance().queryAliyunService(UserInfoController.getInstance().getUserInfoBean().getUserId(),iotId,"service_ChannelAbility");
        if (aliyunServiceQueryBean!=null&&!TextUtils.isEmpty(aliyunServiceQueryBean.getContent())){

            Gson gson = new Gson();
            mChannelAbilityBean = gson.fromJson(aliyunServiceQueryBean.getContent(),ChannelAbilityBean.class);

        }
        // The stored time must parse as a long, and the age is measured in milliseconds, so any
        // cache row older than 1 ms triggers a refresh; in practice the cache is only an instant
        // preview and the request is nearly always sent.
        if (aliyunServiceQueryBean==null || System.currentTimeMillis()-Long.parseLong(aliyunServiceQueryBean.getTime())>1){
            DeviceListController.getInstance().aliyunService(65574,iotId,"ChannelAbility",null,this);
            // Tells the view that request 65574 is in flight (arg1 carries the code), so it can
            // show a loading state until CallBack sends 65593.
            MessageToView(Message.obtain(null,65592,65574,0));
        }


    }


    /**
     * 获取设备编码能力集
     *
     * @param iotId  设备iotID
     *
     * @param streamType 流类型
     */

    public void getDeviceEcodeAbility(String iotId,int streamType){
        AliyunServiceQueryBean aliyunServiceQueryBean = null;
        // A streamType of 0 selects the main-stream cache key and any other value selects the
        // child key; the same split picks the field and the request code below.
        if (streamType==0){
            aliyunServiceQueryBean = DB.getInstance().queryAliyunService(UserInfoController.getInstance().getUserInfoBean().getUserId(),iotId,"service_DeviceEncodeAbility_main");
        }else {
            aliyunServiceQueryBean = DB.getInstance().queryAliyunService(UserInfoController.getInstance().getUserInfoBean().getUserId(),iotId,"service_DeviceEncodeAbility_child");
        }

        if (aliyunServiceQueryBean!=null&&!TextUtils.isEmpty(aliyunServiceQueryBean.getContent())){
            Gson gson = new Gson();
            if (streamType==0){
                mChannelEcondeAbilityBeanMain = gson.fromJson(aliyunServiceQueryBean.getContent(),ChannelEcondeAbilityBean.class);
            }else {
                mChannelEcondeAbilityBeanChild = gson.fromJson(aliyunServiceQueryBean.getContent(),ChannelEcondeAbilityBean.class);
            }

        }

        // The request payload is just {"StreamType": streamType}, so the device answers for the
        // chosen stream.
        JSONObject jsonObject = new JSONObject();
        try {
            jsonObject.put("StreamType",streamType);
        } catch (JSONException e) {
            e.printStackTrace();
        }

        // Same staleness rule as getDeviceSetAbility. Both streams call the same
        // "EncodeConfigAbility" service and are told apart only by code 65577 (main) or 65579
        // (child). No 65592 is posted here, so the view gets no loading signal for these requests.
        if (aliyunServiceQueryBean==null || System.currentTimeMillis()-Long.parseLong(aliyunServiceQueryBean.getTime())>1){
            if (streamType==0){
                DeviceListController.getInstance().aliyunService(65577,iotId,"EncodeConfigAbility",jsonObject,this);
            }else {
                DeviceListController.getInstance().aliyunService(65579,iotId,"EncodeConfigAbility",jsonObject,this);
            }

        }



    }
    /**
     * 获取设备编码配置
     *
     * @param iotId  设备iotID
     *
     * @param streamType 流类型
     */

    public void getDeviceEcode(String iotId,int streamType){
        // Convenience overload that always shows cached data before the network reply.
        getDeviceEcode(iotId,streamType,true);

    }
    /**
     * 获取设备编码配置
     *
     * @param iotId  设备iotID
     *
     * @param streamType 流类型
     */

    public void getDeviceEcode(String iotId,int streamType,boolean isNeedCacheData){
        AliyunServiceQueryBean aliyunServiceQueryBean = null;

        // When isNeedCacheData is false the cache is never read, so aliyunServiceQueryBean stays
        // null and the request below is always sent.
        if (isNeedCacheData){
            if (streamType==0){
                aliyunServiceQueryBean = DB.getInstance().queryAliyunService(UserInfoController.getInstance().getUserInfoBean().getUserId(),iotId,"service_DeviceEncode_main");
                if (aliyunServiceQueryBean!=null&&!TextUtils.isEmpty(aliyunServiceQueryBean.getContent())){
                    Gson gson = new Gson();
                    ChannelEncodeBean channelEncodeBean = gson.fromJson(aliyunServiceQueryBean.getContent(),ChannelEncodeBean.class);
                    // Cached config is posted with the same what (65575) as a live reply, so the
                    // view handles cached and fresh data the same way; the child branch does this
                    // with 65578.
                    MessageToView(Message.obtain(null,65575,0,0,channelEncodeBean));
                }
            }else {
                aliyunServiceQueryBean = DB.getInstance().queryAliyunService(UserInfoController.getInstance().getUserInfoBean().getUserId(),iotId,"service_DeviceEncode_child");
                if (aliyunServiceQueryBean!=null&&!TextUtils.isEmpty(aliyunServiceQueryBean.getContent())){
                    Gson gson = new Gson();
                    ChannelEncodeBean channelEncodeBean = gson.fromJson(aliyunServiceQueryBean.getContent(),ChannelEncodeBean.class);
                    MessageToView(Message.obtain(null,65578,0,0,channelEncodeBean));
                }
            }
        }


        JSONObject jsonObject = new JSONObject();
        try {
            // Method 1 marks a read. setDeviceEncode sends Method 2, and CallBack treats a reply
            // with arg2 == 2 as the answer to a set.
            jsonObject.put("Method",1);
            jsonObject.put("StreamType",streamType);
        } catch (JSONException e) {
            e.printStackTrace();
        }

        if (aliyunServiceQueryBean==null || System.currentTimeMillis()-Long.parseLong(aliyunServiceQueryBean.getTime())>1){
            if (streamType==0){
                // Code 65575 is the main stream and 65578 the child stream. Reads and writes share
                // these codes, so CallBack refreshes the cache for both.
                DeviceListController.getInstance().aliyunService(65575,iotId,"EncodeConfig",jsonObject,this);
                MessageToView(Message.obtain(null,65592,65575,0));
            }else {
                DeviceListController.getInstance().aliyunService(65578,iotId,"EncodeConfig",jsonObject,this);
                MessageToView(Message.obtain(null,65592,65578,0));
            }

        }

    }


    /**
     * 设置设备编码配置
     *
     * @param iotId  设备iotID
     *
     * @param aliyunServiceRequest 设置信息
     */
    public void setDeviceEncode(String iotId,AliyunChannelEncodeBean aliyunServiceRequest){

        Gson gson = new Gson();

        // The bean is serialized with Gson and parsed back into a JSONObject so that the "Method":
        // 2 field can be added to its own fields. If that parse or put throws, the exception is
        // only printed and no request or view message is sent.
        String aliyunServiceRequeststr = gson.toJson(aliyunServiceRequest);
        try {
            JSONObject jsonObject = new JSONObject(aliyunServiceRequeststr);
            jsonObject.put("Method",2);
            // The bean's stream type chooses the request code, which decides whether CallBack
            // writes the result to the main or the child encode cache key.
            if (aliyunServiceRequest.getStreamType()==0){
                DeviceListController.getInstance().aliyunService(65575,iotId,"EncodeConfig",jsonObject,this);
                MessageToView(Message.obtain(null,65592,65575,0));
            }else {
                DeviceListController.getInstance().aliyunService(65578,iotId,"EncodeConfig",jsonObject,this);
                MessageToView(Message.obtain(null,65592,65578,0));
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }

    }

    /**
     * 获取录像计划
     * @param iotId  设备iotID
     * @param method 方式
     * */
    public void deviceRecordingPlan(String iotId,int method){
        deviceRecordingPlan(iotId,method,true);
    }
    /**
     * 获取录像计划
     * @param iotId  设备iotID
     * @param method 方式
     * */
    public void deviceRecordingPlan(String iotId,int method,boolean isNeedCacheData){
        // The cache is read whatever isNeedCacheData is, but its content only reaches the view
        // when that flag is true.
        AliyunServiceQueryBean aliyunServiceQueryBean = DB.getInstance().queryAliyunService(UserInfoController.getInstance().getUserInfoBean().getUserId(),iotId,"service_recording_plan");
        if (isNeedCacheData){
            if (aliyunServiceQueryBean!=null&&!TextUtils.isEmpty(aliyunServiceQueryBean.getContent())){
                Gson gson = new Gson();
                RecordPlanBean recordPlanBean = gson.fromJson(aliyunServiceQueryBean.getContent(),RecordPlanBean.class);
                // Gson can return null, for example for a content of "null", so only a real bean
                // is posted.
                if (recordPlanBean!=null)
                    MessageToView(Message.obtain(null,65580,0,0,recordPlanBean));
            }
        }

            // Unlike the other loaders there is no staleness check: the RecordConfig request is
            // always sent, with the caller's method value passed through unchanged.
            try {
                JSONObject jsonObject = new JSONObject();
                jsonObject.put("Method",method);
                DeviceListController.getInstance().aliyunService(65580,iotId,"RecordConfig",jsonObject,this);
                MessageToView(Message.obtain(null,65592,65580,0));
            } catch (JSONException e) {
                e.printStackTrace();
            }

    }
    /**
     * 设置录像计划
     * @param iotId  设备iotID
     * @param aliyunServiceRequest jsonObject
     * */
    public void setDeviceRecordingPlan(String iotId,JSONObject aliyunServiceRequest){

        // The caller supplies the whole request JSON, including its Method field. Reusing code
        // 65580 means the reply path caches the plan and posts it to the view, as it does for
        // reads.
        DeviceListController.getInstance().aliyunService(65580,iotId,"RecordConfig",aliyunServiceRequest,this);
        MessageToView(Message.obtain(null,65592,65580,0));

    }


    @Override
    public void CallBack(Message message) {

        // The reply's obj must be a ParcelablePoolObject. Its Bundle carries "iotId", and either
        // "success_msg" or "error_msg"; set replies also echo the request as
        // "ailyunServiceRequest". arg1 == 0 signals success.
        ParcelablePoolObject object = (ParcelablePoolObject) message.obj;
        Bundle bundle = object.getData();
        switch (message.what){
            // Device-offline result: only a toast is shown, and the view gets no 65593, so any
            // loading state it set is not cleared here.
            case 6205:
                ToastUtils.getToastUtils().showToast(MyApplication.getInstance(),MyApplication.getInstance().getResources().getString(R.string.device_offline));

                break;

            case 65574:
                // 65593 is posted before the success check, so the view ends its loading state for
                // failures as well as successes.
                MessageToView(Message.obtain(null,65593,message.what,0));
                if (message.arg1==0){

                    Gson gson = new Gson();
                    // The fresh bean replaces the field and is stored as Gson JSON under
                    // service_ChannelAbility, which is what getDeviceSetAbility parses on its next
                    // call.
                    mChannelAbilityBean = bundle.getParcelable("success_msg");
                    String str = gson.toJson(mChannelAbilityBean);

                    DB.getInstance().insterOrUpdataAliyunService(UserInfoController.getInstance().getUserInfoBean().getUserId(),bundle.getString("iotId"),"service_ChannelAbility",str);


                    // No object is attached, so the view is expected to read
                    // getChannelAbilityBean().
                    MessageToView(Message.obtain(null,65574,0,0));

                }else{
                    // An error arrives either as plain text or as an AliyunIoTResponse. Any
                    // non-String value is cast to AliyunIoTResponse and its localized message is
                    // toasted; the other branches below handle errors the same way.
                    Object errorObj = bundle.get("error_msg");
                    if (errorObj instanceof String){
                        ToastUtils.getToastUtils().showToast(MyApplication.getInstance(),(String)errorObj);
                    }else {
                        ToastUtils.getToastUtils().showToast(MyApplication.getInstance(),((AliyunIoTResponse)errorObj).getLocalizedMsg());
                    }

                }
                break;


            // Encode ability replies post nothing to the view, not even 65593; they only update
            // the field and the cache.
            case 65577:

                if (message.arg1==0){

                    Gson gson = new Gson();
                    mChannelEcondeAbilityBeanMain = bundle.getParcelable("success_msg");
                    // addCustomBitRate runs before serialization, so the cached JSON, and later
                    // cache reads in getDeviceEcodeAbility, already include what it adds.
                    mChannelEcondeAbilityBeanMain.addCustomBitRate();
                    String str = gson.toJson(mChannelEcondeAbilityBeanMain);
                    DB.getInstance().insterOrUpdataAliyunService(UserInfoController.getInstance().getUserInfoBean().getUserId(),bundle.getString("iotId"),"service_DeviceEncodeAbility_main",str);

                }else{
                    Object errorObj = bundle.get("error_msg");
                    if (errorObj instanceof String){
                        ToastUtils.getToastUtils().showToast(MyApplication.getInstance(),(String)errorObj);
                    }else {
                        ToastUtils.getToastUtils().showToast(MyApplication.getInstance(),((AliyunIoTResponse)errorObj).getLocalizedMsg());
                    }

                }
                break;
            // Sub-stream version of the 65577 branch, stored under the child key.
            case 65579:
                if (message.arg1==0){
                    Gson gson = new Gson();
                    mChannelEcondeAbilityBeanChild = bundle.getParcelable("success_msg");
                    mChannelEcondeAbilityBeanChild.addCustomBitRate();
                    String str = gson.toJson(mChannelEcondeAbilityBeanChild);
                    DB.getInstance().insterOrUpdataAliyunService(UserInfoController.getInstance().getUserInfoBean().getUserId(),bundle.getString("iotId"),"service_DeviceEncodeAbility_child",str);

                }else{
                    Object errorObj = bundle.get("error_msg");
                    if (errorObj instanceof String){
                        ToastUtils.getToastUtils().showToast(MyApplication.getInstance(),(String)errorObj);
                    }else {
                        ToastUtils.getToastUtils().showToast(MyApplication.getInstance(),((AliyunIoTResponse)errorObj).getLocalizedMsg());
                    }

                }
                break;
            // Main-stream encode config reply, for both reads (Method 1) and sets (Method 2).
            case 65575:

                MessageToView(Message.obtain(null,65593,message.what,0));
                if (message.arg1==0){

                    Gson gson = new Gson();
                    AliyunChannelEncodeBean aliyunChannelEncodeBean;
                    // For a set (arg2 == 2) the bean is rebuilt from the echoed request JSON
                    // instead of from success_msg, so the cache and the view get the values just
                    // written, and a success toast is shown.
                    if (message.arg2==2){
                        aliyunChannelEncodeBean = gson.fromJson(bundle.getString("ailyunServiceRequest"),AliyunChannelEncodeBean.class);
                        ToastUtils.getToastUtils().showToast(MyApplication.getInstance(),MyApplication.getInstance().getResources().getString(R.string.set_encode_success));
                    }else {
                        aliyunChannelEncodeBean = bundle.getParcelable("success_msg");
                    }

                    String iotid = bundle.getString("iotId");

                    // Wrapping the config in a ChannelEncodeBean with its iotId gives the same
                    // shape that getDeviceEcode parses from the cache, so cached and live data
                    // look the same to the view.
                    ChannelEncodeBean channelEncodeBean = new ChannelEncodeBean();
                    channelEncodeBean.setIotid(iotid);
                    channelEncodeBean.setmAliyunChannelEncodeBean(aliyunChannelEncodeBean);
                    String str = gson.toJson(channelEncodeBean);

                    DB.getInstance().insterOrUpdataAliyunService(UserInfoController.getInstance().getUserInfoBean().getUserId(),bundle.getString("iotId"),"service_DeviceEncode_main",str);


                    // Posts with what 65575 and the bean as obj, the same as the cached preview in
                    // getDeviceEcode.
                    MessageToView(Message.obtain(null,65575,0,0,channelEncodeBean));
                }else{
                    Object errorObj = bundle.get("error_msg");
                    if (errorObj instanceof String){
                        ToastUtils.getToastUtils().showToast(MyApplication.getInstance(),(String)errorObj);
                    }else {
                        ToastUtils.getToastUtils().showToast(MyApplication.getInstance(),((AliyunIoTResponse)errorObj).getLocalizedMsg());
                    }

                }
                break;
            // Sub-stream version of the 65575 branch, using the service_DeviceEncode_child key and
            // what 65578.
            case 65578:

                MessageToView(Message.obtain(null,65593,message.what,0));
                if (message.arg1==0){

                    Gson gson = new Gson();
                    AliyunChannelEncodeBean aliyunChannelEncodeBean;
                    if (message.arg2==2){
                        aliyunChannelEncodeBean = gson.fromJson(bundle.getString("ailyunServiceRequest"),AliyunChannelEncodeBean.class);
                        ToastUtils.getToastUtils().showToast(MyApplication.getInstance(),MyApplication.getInstance().getResources().getString(R.string.set_encode_success));
                    }else {
                        aliyunChannelEncodeBean = bundle.getParcelable("success_msg");
                    }

                    String iotid = bundle.getString("iotId");

                    ChannelEncodeBean channelEncodeBean = new ChannelEncodeBean();
                    channelEncodeBean.setIotid(iotid);
                    channelEncodeBean.setmAliyunChannelEncodeBean(aliyunChannelEncodeBean);
                    String str = gson.toJson(channelEncodeBean);

                    DB.getInstance().insterOrUpdataAliyunService(UserInfoController.getInstance().getUserInfoBean().getUserId(),bundle.getString("iotId"),"service_DeviceEncode_child",str);


                    MessageToView(Message.obtain(null,65578,0,0,channelEncodeBean));
                }else{
                    Object errorObj = bundle.get("error_msg");
                    if (errorObj instanceof String){
                        ToastUtils.getToastUtils().showToast(MyApplication.getInstance(),(String)errorObj);
                    }else {
                        ToastUtils.getToastUtils().showToast(MyApplication.getInstance(),((AliyunIoTResponse)errorObj).getLocalizedMsg());
                    }

                }
                break;

            // Recording plan reply, for both RecordConfig reads and sets.
            case 65580:
                MessageToView(Message.obtain(null,65593,message.what,0));
                if (message.arg1==0){
                    Gson gson = new Gson();
                    RecordPlanBean recordPlanBean;
                    if (message.arg2 == 2){
                        recordPlanBean = gson.fromJson(bundle.getString("ailyunServiceRequest"),RecordPlanBean.class);
                        // A set reply is parsed from the echoed request, and parseRecordSched is
                        // then called on it; a plan from success_msg gets no such call here.
                        recordPlanBean.parseRecordSched();
                        ToastUtils.getToastUtils().showToast(MyApplication.getInstance(),MyApplication.getInstance().getResources().getString(R.string.set_recording_plan_success));
                    }else {
                        recordPlanBean = bundle.getParcelable("success_msg");
                    }

                    // The iotId is stamped onto the plan before caching, so the cached JSON and
                    // the bean sent to the view both carry it.
                    recordPlanBean.setIotid(bundle.getString("iotId"));

                    String str = gson.toJson(recordPlanBean);
                    DB.getInstance().insterOrUpdataAliyunService(UserInfoController.getInstance().getUserInfoBean().getUserId(),bundle.getString("iotId"),"service_recording_plan",str);


                    // Posts the plan with what 65580, the same message the cached preview in
                    // deviceRecordingPlan uses.
                    MessageToView(Message.obtain(null,65580,0,0,recordPlanBean));
                }else{
                    Object errorObj = bundle.get("error_msg");
                    if (errorObj instanceof String){
                        ToastUtils.getToastUtils().showToast(MyApplication.getInstance(),(String)errorObj);
                    }else {
                        ToastUtils.getToastUtils().showToast(MyApplication.getInstance(),((AliyunIoTResponse)errorObj).getLocalizedMsg());
                    }

                }
                break;

        }
    }

}
