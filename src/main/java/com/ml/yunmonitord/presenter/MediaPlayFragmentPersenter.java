/*
 * Presenter for a live-video screen that builds request payloads for device calls and sends each
 * one through DeviceListController with itself as the callback. The calls cover cruise routes,
 * picture colour, PTZ, lights, mirror/flip, OSD, alarms, channel status and child devices. Every
 * reply comes back into CallBack, where message.what is the request code used to send it and arg1
 * == 0 marks success. Results are unpacked from the bundle's "success_msg" or "error_msg", some
 * are cached in DB per user and device, and the rest are forwarded through MessageToView. The OSD,
 * channel-list and ability results are kept in fields between calls, and the OSD reply handler
 * edits the cached OSD bean in place, so a get must have filled it before a set reply arrives.
 */
package com.ml.yunmonitord.presenter;

import android.os.Bundle;
import android.os.Message;
import android.text.TextUtils;
import android.util.Log;

import com.alibaba.fastjson.JSON;
import com.google.gson.Gson;
import com.google.gson.JsonObject;
import com.ml.yunmonitord.R;
import com.ml.yunmonitord.controller.DeviceListController;
import com.ml.yunmonitord.controller.UserInfoController;
import com.ml.yunmonitord.http.httproom.HttpResultCallBack;
import com.ml.yunmonitord.http.parcelabledata.ParcelablePoolObject;
import com.ml.yunmonitord.model.AliyunIoTRequest;
import com.ml.yunmonitord.model.AliyunIoTResponse;
import com.ml.yunmonitord.model.AliyunServiceQueryBean;
import com.ml.yunmonitord.model.ChannelListInfoBean;
import com.ml.yunmonitord.model.Cruise;
import com.ml.yunmonitord.model.CruiseListBean;
import com.ml.yunmonitord.model.DeviceInfoBean;
import com.ml.yunmonitord.model.DeviceInfoHasPageResultBean;
import com.ml.yunmonitord.model.LightConfigResultBean;
import com.ml.yunmonitord.model.LiveViewAbilityBean;
import com.ml.yunmonitord.model.MirrorFlipbean;
import com.ml.yunmonitord.model.OSDBean;
import com.ml.yunmonitord.model.OSDPayloadBean;
import com.ml.yunmonitord.model.TransControlV2Bean;
import com.ml.yunmonitord.model.TransControlV2DataBean;
import com.ml.yunmonitord.model.TransControlV2NVRBean;
import com.ml.yunmonitord.model.VideoeffectBean;
import com.ml.yunmonitord.other.MyApplication;
import com.ml.yunmonitord.sql.DB;
import com.ml.yunmonitord.util.OSDUtil;
import com.ml.yunmonitord.util.ToastUtils;
import com.ml.yunmonitord.util.Utils;

import java.util.ArrayList;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Acts as both the request sender and the HttpResultCallBack for every request it issues, so all
 * replies funnel into the single CallBack switch below.
 */
public class MediaPlayFragmentPersenter extends BaseFragmentPersenter implements HttpResultCallBack{

    /**
     * Null until getDeviceAbilityList finds a cached copy in DB or a 65570 reply succeeds; the
     * view can only reach it through this getter, because the 65570 branch posts nothing.
     */
    private LiveViewAbilityBean liveViewAbilityBean;
    /**
     * Replaced on each successful 65586 reply, after the channel names have been rewritten to the
     * "CHnn(name)" form.
     */
    private ChannelListInfoBean mChannelListInfoBean;
    /**
     * Set only by a successful 65673 reply; the 65674 branch writes into it without a null check
     * and reposts it, and getOSDInfo shows it at once when present.
     */
    private OSDBean mOSDBean;

    public LiveViewAbilityBean getLiveViewAbilityBean() {
        return liveViewAbilityBean;
    }

    /**
     * START_REQUEST on entry to getDeviceAbilityList, NO_REQUEST once a cached copy is loaded or
     * any 65570 reply arrives, and REQUESTING while a fetch is out.
     */
    private RequestAbilityStatus nowRequestAbilityStatus = RequestAbilityStatus.NO_REQUEST;

    @Override
    public void onCreat() {

    }

    @Override
    public void onPause() {

    }

    @Override
    public void onResume() {

    }

    /**
     * Tracks the progress of the ability fetch only; no other request reads or writes it.
     */
    public enum RequestAbilityStatus{
        START_REQUEST,REQUESTING,NO_REQUEST;
    }



    /**
     * All cruise senders share one shape: OSDUtil builds the bean, Gson turns it into a string,
     * and org.json parses that string back into the JSONObject that aliyunService takes. A
     * JSONException is only logged, and nothing is sent.
     */
    public void deletCruise(int cruisNum, String iotId){

        TransControlV2Bean transControlV2Bean = OSDUtil.creatDeletCruise(cruisNum);
        String transcontrolv2 = new Gson().toJson(transControlV2Bean);
        JSONObject j = null;
        try {
            j = new JSONObject(transcontrolv2);
            // The reply to code 65690 is judged by the header-code-or-result rule in CallBack.
            DeviceListController.getInstance().aliyunService(65690,iotId,"TransControlv2",
                    j,
                    this);

        } catch (JSONException e) {
            e.printStackTrace();
        }

    }
    /**
     * Sent as 65693; CallBack passes the Cruise object back even on rejection, so the view can
     * inspect it.
     */
    public void useCruise(int cruisNum, String iotId){

        TransControlV2Bean transControlV2Bean = OSDUtil.creatUseCruise(cruisNum);
        String transcontrolv2 = new Gson().toJson(transControlV2Bean);
        JSONObject j = null;
        try {
            j = new JSONObject(transcontrolv2);
            DeviceListController.getInstance().aliyunService(65693,iotId,"TransControlv2",
                    j,
                    this);

        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    /**
     * Only the two cruise fetches check aliyunService's return value. 65592 is posted with 65689
     * in arg1 only when it returns true, so a refused send leaves the view unchanged.
     */
    public void getCruise(int cruisNum, String iotId){

        TransControlV2Bean transControlV2Bean = OSDUtil.creatCruise(cruisNum);
        String transcontrolv2 = new Gson().toJson(transControlV2Bean);
        JSONObject j = null;
        try {
            j = new JSONObject(transcontrolv2);
            if(DeviceListController.getInstance().aliyunService(65689,iotId,"TransControlv2",
                    j,
                    this))
                MessageToView(Message.obtain(null, 65592,65689,0));

        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    /**
     * cruisNum, num and name go unchanged to OSDUtil.creatAddCruise; the reply comes back as
     * 65692.
     */
    public void addCruise(int cruisNum,int num, String name, String iotId){

        TransControlV2Bean transControlV2Bean = OSDUtil.creatAddCruise(cruisNum,num,name);
        String transcontrolv2 = new Gson().toJson(transControlV2Bean);
        JSONObject j = null;
        try {
            j = new JSONObject(transcontrolv2);
            DeviceListController.getInstance().aliyunService(65692,iotId,"TransControlv2",
                    j,
                    this);

        } catch (JSONException e) {
            e.printStackTrace();
        }

    }

    /**
     * The NVR variants add a channel to the payload but reuse the same request codes as the
     * single-device calls, so CallBack cannot tell the two apart and handles their replies
     * identically.
     */
    public void deletNVRCruise(int channel, String iotId,int cruisNum){

        TransControlV2NVRBean transControlV2Bean = OSDUtil.creatNVRDeletCruise(channel,cruisNum);
        String transcontrolv2 = new Gson().toJson(transControlV2Bean);
        JSONObject j = null;
        try {
            j = new JSONObject(transcontrolv2);
            DeviceListController.getInstance().aliyunService(65690,iotId,"TransControlv2",
                    j,
                    this);

        } catch (JSONException e) {
            e.printStackTrace();
        }



    }

    /**
     * presetIndex is forwarded into the NVR payload along with the cruise number; the reply is
     * 65693.
     */
    public void useNVRCruise(int channel, String iotId,int cruisNum,int presetIndex){

        TransControlV2NVRBean transControlV2Bean = OSDUtil.creatNVRUseCruise(channel,cruisNum, presetIndex);
        String transcontrolv2 = new Gson().toJson(transControlV2Bean);
        JSONObject j = null;
        try {
            j = new JSONObject(transcontrolv2);
            DeviceListController.getInstance().aliyunService(65693,iotId,"TransControlv2",
                    j,
                    this);

        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    /**
     * Mirrors getCruise for one NVR channel, including posting 65592 only after a send that was
     * accepted.
     */
    public void getNVRCruise(int channel, String iotId,int cruisNum){

        TransControlV2NVRBean transControlV2Bean = OSDUtil.creatNVRCruise(channel,cruisNum);
        String transcontrolv2 = new Gson().toJson(transControlV2Bean);
        JSONObject j = null;
        try {
            j = new JSONObject(transcontrolv2);
            if(DeviceListController.getInstance().aliyunService(65689,iotId,"TransControlv2",
                    j,
                    this))
                MessageToView(Message.obtain(null, 65592,65689,0));

        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    /**
     * Point and name are passed straight to OSDUtil.creatNVRAddCruise together with the channel
     * and cruise number; the reply is 65692.
     */
    public void addNVRCruise(int channel, int Point, String name, String iotId,int cruisNum){

        TransControlV2NVRBean transControlV2Bean = OSDUtil.creatNVRAddCruise(channel,Point,name,cruisNum);
        String transcontrolv2 = new Gson().toJson(transControlV2Bean);
        JSONObject j = null;
        try {
            j = new JSONObject(transcontrolv2);
            DeviceListController.getInstance().aliyunService(65692,iotId,"TransControlv2",
                    j,
                    this);

        } catch (JSONException e) {
            e.printStackTrace();
        }

    }

    /**
     * Lets the view check whether an ability fetch is still in flight before it reads
     * getLiveViewAbilityBean.
     */
    public RequestAbilityStatus getNowRequestAbilityStatus() {
        return nowRequestAbilityStatus;
    }

    /**
     * Only delegates to the base class; no request sent here is cancelled.
     */
    @Override
    public void onDestory() {
        super.onDestory();
    }


    /**
     * 获取通道信息
     *
     * @param deviceInfoBean
     */
    public void getChildDevice(DeviceInfoBean deviceInfoBean){

        // The result comes back into CallBack as code 65550.
        DeviceListController.getInstance().getChildDevice(deviceInfoBean,this);
        // Posted right after the call without checking whether the send was accepted, unlike the
        // cruise fetches.
        MessageToView(Message.obtain(null, 65592, 65550,0));

    }
    /**
     * message.obj is cast to ParcelablePoolObject before the switch, so every reply must carry one
     * or the cast throws. Codes that have no case are ignored without notice.
     */
    @Override
    public void CallBack(Message message){

        Bundle bundle = ((ParcelablePoolObject)message.obj).getData();
        switch (message.what){

            // On success the page result is parsed with fastjson from the response data string.
            // The iotId is read back from the original request's params, so the children are
            // stored under the device they were asked for and not under any id in the reply.
            case 65550:
                MessageToView(Message.obtain(null, 65593, 65550,0));
                if(message.arg1 == 0) {

                    DeviceInfoHasPageResultBean deviceInfoHasPageResultBean = JSON.parseObject(((AliyunIoTResponse) bundle.getParcelable("success_msg")).getData(), DeviceInfoHasPageResultBean.class);
                    AliyunIoTRequest aliyunIoTRequest = bundle.getParcelable("AliyunIoTRequest");
                    String iotId = (String) aliyunIoTRequest.getParams().get("iotId");

                    // The children are sorted by Utils.childDeviceInfoBeanSort before they are
                    // stored, but the view is still handed the whole parsed result as it was
                    // received.
                    DeviceListController.getInstance().setDeviceChild(iotId, (ArrayList) Utils.childDeviceInfoBeanSort(deviceInfoHasPageResultBean.data));
                    MessageToView(Message.obtain(null,65550,message.arg1,0,deviceInfoHasPageResultBean));
                } else {

                    // The error may be a plain String or an AliyunIoTResponse. Any other type
                    // shows no toast, but the view is still told of the failure through arg1.
                    Object msg =  bundle.get("error_msg");
                    if(msg instanceof String){

                        ToastUtils.getToastUtils().showToast(MyApplication.getInstance(), (String)msg);

                    } else if(msg instanceof AliyunIoTResponse){

                        ToastUtils.getToastUtils().showToast(MyApplication.getInstance(),((AliyunIoTResponse) msg).getLocalizedMsg());

                    }
                    MessageToView(Message.obtain(null,65550,message.arg1,0));
                }
                break;
            // Handles colour replies. The reply bean is always cached; when arg2 is 2 its four
            // values are first overwritten from the request that was sent, and only when arg2 is 1
            // is it posted to the view.
            case 35:

                MessageToView(Message.obtain(null,65593,35,0));
                if (message.arg1 == 0) {

                    Gson gson = new Gson();
                    VideoeffectBean videoeffectBean = (VideoeffectBean) bundle.getParcelable("success_msg");
                    String ailyunServiceRequest=bundle.getString("ailyunServiceRequest");
                    if( message.arg2 == 2){
                        try {
                            JSONObject j= new JSONObject(ailyunServiceRequest);
                            // These keys are read from JSON that changeColour built by serialising
                            // a VideoeffectBean, so they must match that bean's Gson field names
                            // exactly, spelling included.
                            videoeffectBean.setBrigthness(j.getInt("Brigthness"));
                            videoeffectBean.setHue(j.getInt("Hue"));
                            videoeffectBean.setContrast(j.getInt("Contrast"));
                            videoeffectBean.setSaturation(j.getInt("Saturation"));

                        } catch (JSONException e) {
                            // A missing key stops the copy part-way, and the partly updated bean
                            // is still cached below.
                            e.printStackTrace();
                        }


                    }


                    String videoeffectBeanJson = gson.toJson(videoeffectBean);
                    // The cache row is keyed by the current user id, the iotId in the bundle and
                    // the service name, which is the same key that getColorInfo reads.
                    DB.getInstance().insterOrUpdataAliyunService(UserInfoController.getInstance().getUserInfoBean().getUserId(),bundle.getString("iotId"), "service_VideoEffect",videoeffectBeanJson);
                    if(message.arg2 == 1){

                        MessageToView(Message.obtain(null,35,videoeffectBean));

                    }

                } else {

                    Object msg = bundle.get("error_msg");
                    if (msg instanceof String) {

                        ToastUtils.getToastUtils().showToast(MyApplication.getInstance(), (String) msg);
                    } else {
                        // Any error that is not a String is treated as an AliyunIoTResponse in
                        // this branch.
                        ToastUtils.getToastUtils().showToast(MyApplication.getInstance(), ((AliyunIoTResponse) msg).getLocalizedMsg());
                    }
                }
                break;
            // Cases 36 and 37 have no break, so each reply to those codes, success or failure,
            // runs into the 6205 branch and shows the offline toast.
            case 36:
            case 37:
                 int cmd = message.arg1;
            case 6205:
                ToastUtils.getToastUtils().showToast(MyApplication.getInstance(), MyApplication.getInstance().getResources().getString(R.string.device_offline));
                break;
            // Only success reaches the view; a failed channel query posts just the 65593 message
            // above.
            case 65586:
                MessageToView(Message.obtain(null,65593,message.what,0));

                if (message.arg1 == 0) {
                    mChannelListInfoBean = (ChannelListInfoBean) bundle.getParcelable("success_msg");

                    if(mChannelListInfoBean != null){

                        for (ChannelListInfoBean.ChannelStatusBean channelStatusBean: mChannelListInfoBean.getChannelStatus()) {

                            // The number is zero-padded below 10 and any existing name is kept in
                            // brackets. For example, channel 3 named "Door" becomes "CH03(Door)",
                            // and channel 12 with an empty name becomes "CH12".
                            channelStatusBean.setChannelName("CH" + (channelStatusBean.getChannel()<10?"0" + channelStatusBean.getChannel():channelStatusBean.getChannel()) + (TextUtils.isEmpty(channelStatusBean.getChannelName())?"":"(" + channelStatusBean.getChannelName() + ")"));
                        }
                    }

                    // Posted even when the parcelable was null, so the view must handle a null
                    // channel list.
                    MessageToView(Message.obtain(null,65586, 0,0,mChannelListInfoBean));
                }
                break;
            case 65570:

                // Reset before arg1 is checked, so a failed fetch also ends the REQUESTING state.
                nowRequestAbilityStatus = RequestAbilityStatus.NO_REQUEST;
                if (message.arg1 == 0) {
                    Gson gson = new Gson();
                     liveViewAbilityBean = (LiveViewAbilityBean)bundle.getParcelable("success_msg");
                    String liveViewAbilityBeanString = gson.toJson(liveViewAbilityBean);
                    // The cached copy is stored under "service_LiveViewAbility"; the next
                    // getDeviceAbilityList call reads it back first.
                    DB.getInstance().insterOrUpdataAliyunService(UserInfoController.getInstance().getUserInfoBean().getUserId(),bundle.getString("iotId"), "service_LiveViewAbility", liveViewAbilityBeanString);
                }

                break;
            // No 65593 message is posted for this code, unlike the light set reply below.
            case 65641:
                if (message.arg1 == 0) {

                    MessageToView(Message.obtain(null, 65641,0,0,(LightConfigResultBean)bundle.getParcelable("success_msg")));
                } else {
                    Object msg =bundle.get("error_msg");
                    if(msg instanceof String )
                        ToastUtils.getToastUtils().showToast(MyApplication.getInstance(), (String)msg);
                    else {
                        ToastUtils.getToastUtils().showToast(MyApplication.getInstance(), ((AliyunIoTResponse)msg).getLocalizedMsg());
                    }

                }
                break;
            // The set reply only reports through a toast; it does not post the new configuration
            // to the view.
            case 65648:

                MessageToView(Message.obtain(null,65593,65648,0));
                if (message.arg1 == 0) {

                    ToastUtils.getToastUtils().showToast(MyApplication.getInstance(), MyApplication.getInstance().getResources().getString(R.string.SET_SUCCESS));
                } else {

                    Object msg =bundle.get("error_msg");
                    if(msg instanceof String )
                        ToastUtils.getToastUtils().showToast(MyApplication.getInstance(), (String)msg);
                    else {
                        ToastUtils.getToastUtils().showToast(MyApplication.getInstance(), ((AliyunIoTResponse)msg).getLocalizedMsg());
                    }

                }
                break;
            // arg2 == 1 marks a read, and the MirrorFlipbean is passed on. Any other value is
            // taken as a completed set, which shows the success toast and posts 65669.
            case 65667:
                MessageToView(Message.obtain(null,65593,65667,0));
                if (message.arg1 == 0) {
                    if(message.arg2 == 1) {

                        MirrorFlipbean mirrorFlipbean = (MirrorFlipbean)bundle.getParcelable("success_msg");
                        MessageToView(Message.obtain(null, 65667, 0,0,mirrorFlipbean));
                    } else {
                        ToastUtils.getToastUtils().showToast(MyApplication.getInstance(), MyApplication.getInstance().getResources().getString(R.string.SET_SUCCESS));
                        MessageToView(Message.obtain(null, 65669,0));
                    }
                } else {
                    // The error here is always read as a parcelable and shown through
                    // showToastAliyunError, never as a String.
                    AliyunIoTResponse msg =bundle.getParcelable("error_msg");
                    ToastUtils.getToastUtils().showToastAliyunError(MyApplication.getInstance(),msg);

                }
                break;
            case 65673:

                // This obtain overload puts 65673 into obj, not into arg1 as most 65593 posts do,
                // so the view must read it from there.
                MessageToView(Message.obtain(null,65593,65673));
                if(message.arg1 == 0){

                    // The result is kept so that later OSD set replies can edit and repost it.
                    mOSDBean = bundle.getParcelable("success_msg");
                    MessageToView(Message.obtain(null,65673,mOSDBean));

                }
                break;

            // Handles OSD set replies. The request that was sent is decoded again to learn which
            // flag changed. A result of 0 applies the sent values, and any other outcome reverts
            // them, so mOSDBean must already hold a read result.
            case 65674:

                MessageToView(Message.obtain(null,65593,65674));
                String ailyunServiceRequest;
                if(message.arg1 == 0){

                    OSDPayloadBean osdPayloadBean = bundle.getParcelable("success_msg");
                    // A transport success can still carry a device refusal in result, or an
                    // empty payload that gives no bean; only 0 counts as applied.
                    if(osdPayloadBean == null || osdPayloadBean.getResult() != 0) {

                        // the device rejected the change, so revert the cached values
                        ailyunServiceRequest =bundle.getString("ailyunServiceRequest");
                        // The request string is the TransControlV2Bean JSON; its payload is itself
                        // JSON, and the data inside it is parsed a third time to reach the "OSD"
                        // object.
                        Gson gson = new Gson();
                        TransControlV2Bean transControlV2Bean = gson.fromJson(ailyunServiceRequest,TransControlV2Bean.class);
                        TransControlV2DataBean transControlV2DataBean = gson.fromJson(transControlV2Bean.getPayload(),TransControlV2DataBean.class);
                        String Data =  transControlV2DataBean.getData().toString();

                        JsonObject jsonObject = gson.fromJson(Data,JsonObject.class).get("OSD").getAsJsonObject();


                        // Only the first key present, in the order IsShowChanName, IsShowOSD,
                        // IsDisplayWeek, is reverted by inverting the sent value. Sending 1 sets
                        // the cache to 0, and sending any other value sets it to 1.
                        if(jsonObject.has("IsShowChanName")) {

                            int nowIsShowChanName = jsonObject.get("IsShowChanName").getAsInt();
                            mOSDBean.setIsShowChanName(nowIsShowChanName == 0 ? 1 : 0);
                            MessageToView(Message.obtain(null,65673,mOSDBean));
                        }else
                        if(jsonObject.has("IsShowOSD")) {

                            // IsShowOSD and IsDisplayWeek are tied together here: either key
                            // writes both fields.
                            int nowIsShowOSD = jsonObject.get("IsShowOSD").getAsInt();
                            mOSDBean.setIsDisplayWeek(nowIsShowOSD == 0 ? 1 : 0);
                            mOSDBean.setIsShowOSD(nowIsShowOSD == 0 ? 1 : 0);
                            MessageToView(Message.obtain(null,65673,mOSDBean));
                        }else
                        if(jsonObject.has("IsDisplayWeek")){

                            int nowIsDisplayWeek = jsonObject.get("IsDisplayWeek").getAsInt();
                            mOSDBean.setIsDisplayWeek(nowIsDisplayWeek == 0 ? 1 : 0);
                            mOSDBean.setIsShowOSD(nowIsDisplayWeek == 0 ? 1 : 0);
                            MessageToView(Message.obtain(null,65673,mOSDBean));
                        }

                        // The failure toast is shown even when none of the three keys matched and
                        // nothing was reverted.
                        ToastUtils.getToastUtils().showToast(MyApplication.getInstance(), MyApplication.getInstance().getResources().getString(R.string.osd_set_fail));
                    } else {

                        // On success every key that is present is applied, not just the first, and
                        // any non-zero value is stored as 1.
                        ailyunServiceRequest =bundle.getString("ailyunServiceRequest");
                        Gson gson = new Gson();
                        TransControlV2Bean transControlV2Bean = gson.fromJson(ailyunServiceRequest,TransControlV2Bean.class);
                        TransControlV2DataBean transControlV2DataBean = gson.fromJson(transControlV2Bean.getPayload(),TransControlV2DataBean.class);
                        String Data =  transControlV2DataBean.getData().toString();

                        JsonObject jsonObject = gson.fromJson(Data,JsonObject.class).get("OSD").getAsJsonObject();

                        if(jsonObject.has("IsShowChanName")) {

                            int nowIsShowChanName = jsonObject.get("IsShowChanName").getAsInt();
                            mOSDBean.setIsShowChanName(nowIsShowChanName == 0 ? 0 : 1);
                        }
                        if(jsonObject.has("IsShowOSD")) {

                            int nowIsShowOSD = jsonObject.get("IsShowOSD").getAsInt();
                            mOSDBean.setIsDisplayWeek(nowIsShowOSD == 0 ? 0 : 1);
                            mOSDBean.setIsShowOSD(nowIsShowOSD == 0 ? 0 : 1);

                        }
                        // IsDisplayWeek is checked last, so it wins for both fields when both keys
                        // were sent. For example, {"IsShowOSD":1,"IsDisplayWeek":0} leaves both
                        // fields at 0.
                        if(jsonObject.has("IsDisplayWeek")){

                            int nowIsDisplayWeek = jsonObject.get("IsDisplayWeek").getAsInt();
                            mOSDBean.setIsDisplayWeek(nowIsDisplayWeek == 0 ? 0 : 1);
                            mOSDBean.setIsShowOSD(nowIsDisplayWeek == 0 ? 0 : 1);

                        }

                        // Posted once after all the keys are applied, so the view redraws a single
                        // time.
                        MessageToView(Message.obtain(null,65673,mOSDBean));
                        ToastUtils.getToastUtils().showToast(MyApplication.getInstance(), MyApplication.getInstance().getResources().getString(R.string.osd_set_succeed));
                    }

                } else {

                    // On a transport failure the revert runs only when the request string came
                    // back; otherwise the error message itself is toasted.
                    ailyunServiceRequest =bundle.getString("ailyunServiceRequest");
                    if(!TextUtils.isEmpty(ailyunServiceRequest)) {

                        Gson gson = new Gson();
                        TransControlV2Bean transControlV2Bean = gson.fromJson(ailyunServiceRequest,TransControlV2Bean.class);
                        TransControlV2DataBean transControlV2DataBean = gson.fromJson(transControlV2Bean.getPayload(),TransControlV2DataBean.class);
                        String Data =  transControlV2DataBean.getData().toString();

                        JsonObject jsonObject = gson.fromJson(Data,JsonObject.class).get("OSD").getAsJsonObject();

                        if(jsonObject.has("IsShowChanName")) {

                            int nowIsShowChanName = jsonObject.get("IsShowChanName").getAsInt();
                            mOSDBean.setIsShowChanName(nowIsShowChanName == 0 ? 1 : 0);
                            MessageToView(Message.obtain(null,65673,mOSDBean));
                        }else
                        if(jsonObject.has("IsShowOSD")) {

                            int nowIsShowOSD = jsonObject.get("IsShowOSD").getAsInt();
                            // This branch writes IsShowOSD before IsDisplayWeek, but the result
                            // matches the earlier revert because both fields get the same value.
                            mOSDBean.setIsShowOSD(nowIsShowOSD == 0 ? 1 : 0);
                            mOSDBean.setIsDisplayWeek(nowIsShowOSD == 0 ? 1 : 0);

                            MessageToView(Message.obtain(null,65673,mOSDBean));
                        }else
                        if(jsonObject.has("IsDisplayWeek")){

                            int nowIsDisplayWeek = jsonObject.get("IsDisplayWeek").getAsInt();
                            mOSDBean.setIsShowOSD(nowIsDisplayWeek == 0 ? 1 : 0);
                            mOSDBean.setIsDisplayWeek(nowIsDisplayWeek == 0 ? 1 : 0);

                            MessageToView(Message.obtain(null,65673,mOSDBean));
                        }

                        ToastUtils.getToastUtils().showToast(MyApplication.getInstance(), MyApplication.getInstance().getResources().getString(R.string.osd_set_fail));

                    } else {

                        // Reached only when no request string is available to revert from.
                        Object msg =bundle.get("error_msg");
                        if(msg instanceof String )
                            ToastUtils.getToastUtils().showToast(MyApplication.getInstance(), (String)msg);
                        else {
                            ToastUtils.getToastUtils().showToast(MyApplication.getInstance(), ((AliyunIoTResponse)msg).getLocalizedMsg());
                        }
                    }

                }
                break;
            case 65689:

                // Posted before the result is checked, so the view gets it on both success and
                // failure.
                MessageToView(Message.obtain(null,65593,65689,0));
                if(message.arg1 == 0) {
                    CruiseListBean cruiseListBean = ((CruiseListBean) bundle.getParcelable("success_msg"));

                    // A missing bean and a bean with a null cruise list are both sent as failure
                    // (arg1 1), with no object attached.
                    if(cruiseListBean == null ||(cruiseListBean != null && cruiseListBean.getCruise() == null)){
                        MessageToView(Message.obtain(null,65689, 1,0));
                    } else  {
                        MessageToView(Message.obtain(null, 65689, 0, 0,cruiseListBean));
                    }

                } else {

                    MessageToView(Message.obtain(null,65689, 1,0));
                }
                break;

            // Delete, add and use replies all count as success when the header code is 0 or the
            // result is 0.
            case 65690:

                if(message.arg1 == 0) {

                    Cruise cruise = ((Cruise) bundle.getParcelable("success_msg"));
                    // && binds tighter than ||. For example, a null header with result 0 is
                    // accepted, while header code 3 with a null result is rejected.
                    if(cruise == null || cruise != null && !(cruise.getHeader() != null && cruise.getHeader().getCode() == 0 || cruise.getResult() != null && cruise.getResult() == 0)){
                        MessageToView(Message.obtain(null,65690, 1,0));
                    } else  {

                        MessageToView(Message.obtain(null, 65690, 0, 0,cruise));
                    }

                }else {

                    MessageToView(Message.obtain(null,65690, 1,0));
                }

                break;

            // Same acceptance rule as the delete reply; a rejection carries no object.
            case 65692:

                if(message.arg1 == 0) {

                    Cruise cruise = ((Cruise) bundle.getParcelable("success_msg"));
                    if(cruise == null || cruise != null && !(cruise.getHeader() != null && cruise.getHeader().getCode() == 0 || cruise.getResult() != null && cruise.getResult() == 0)){
                        MessageToView(Message.obtain(null,65692, 1,0));
                    } else  {

                        MessageToView(Message.obtain(null, 65692, 0, 0,cruise));
                    }

                }else {

                    MessageToView(Message.obtain(null,65692, 1,0));
                }

                break;

            // Same acceptance rule, but a rejection still passes the Cruise object, which may be
            // null.
            case 65693:

                if(message.arg1 == 0) {

                    Cruise cruise = ((Cruise) bundle.getParcelable("success_msg"));
                    if(cruise == null || cruise != null && !(cruise.getHeader() != null && cruise.getHeader().getCode() == 0 || cruise.getResult() != null && cruise.getResult() == 0)){
                        MessageToView(Message.obtain(null,65693, 1,0,cruise));
                    } else  {

                        MessageToView(Message.obtain(null, 65693, 0, 0,cruise));
                    }

                }else {

                    MessageToView(Message.obtain(null,65693, 1,0));
                }
                break;

            // Both 66560 and 66561 forward the success parcelable without checking its type and
            // post no 65593, unlike 66562 and 66563 below.
            case 66560:

                if(message.arg1 == 0){

                    MessageToView(Message.obtain(null,66560,0,0,bundle.getParcelable("success_msg")));

                } else {

                    Object msg =bundle.get("error_msg");
                    if(msg instanceof String )
                        ToastUtils.getToastUtils().showToast(MyApplication.getInstance(), (String)msg);
                    else {
                        ToastUtils.getToastUtils().showToast(MyApplication.getInstance(), ((AliyunIoTResponse)msg).getLocalizedMsg());
                    }
                }
                break;

            case 66561:

                if(message.arg1 == 0){

                    MessageToView(Message.obtain(null,66561,0,0,bundle.getParcelable("success_msg")));

                } else {

                    Object msg =bundle.get("error_msg");
                    if(msg instanceof String )
                        ToastUtils.getToastUtils().showToast(MyApplication.getInstance(), (String)msg);
                    else {
                        ToastUtils.getToastUtils().showToast(MyApplication.getInstance(), ((AliyunIoTResponse)msg).getLocalizedMsg());
                    }
                }
                break;

            // 66562 and 66563 post 65593 first and then forward the parcelable without checking
            // its type.
            case 66562:

                MessageToView(Message.obtain(null,65593,message.what,0));
                if(message.arg1 == 0){

                    MessageToView(Message.obtain(null,66562,0,0,bundle.getParcelable("success_msg")));

                } else {

                    Object msg =bundle.get("error_msg");
                    if(msg instanceof String )
                        ToastUtils.getToastUtils().showToast(MyApplication.getInstance(), (String)msg);
                    else {
                        ToastUtils.getToastUtils().showToast(MyApplication.getInstance(), ((AliyunIoTResponse)msg).getLocalizedMsg());
                    }
                }
                break;

            case 66563:

                MessageToView(Message.obtain(null,65593,message.what,0));
                if(message.arg1 == 0){

                    MessageToView(Message.obtain(null,66563,0,0,bundle.getParcelable("success_msg")));

                } else {

                    Object msg =bundle.get("error_msg");
                    if(msg instanceof String )
                        ToastUtils.getToastUtils().showToast(MyApplication.getInstance(), (String)msg);
                    else {
                        ToastUtils.getToastUtils().showToast(MyApplication.getInstance(), ((AliyunIoTResponse)msg).getLocalizedMsg());
                    }
                }
                break;

        }
    }

    /**
     * A cached ability loads at once and marks NO_REQUEST. A new fetch is then sent when there is
     * no cache row or the stored time is more than 1 ms old. getTime must hold epoch milliseconds
     * as a decimal string, or parseLong throws.
     */
    public void getDeviceAbilityList(String iotId){

        nowRequestAbilityStatus = RequestAbilityStatus.START_REQUEST;
        AliyunServiceQueryBean aliyunServiceQueryBean = DB.getInstance().queryAliyunService(UserInfoController.getInstance().getUserInfoBean().getUserId(),iotId,"service_LiveViewAbility");
        if(aliyunServiceQueryBean!= null && !TextUtils.isEmpty(aliyunServiceQueryBean.getContent())){
            Gson gson = new Gson();
            liveViewAbilityBean = gson.fromJson(aliyunServiceQueryBean.getContent(),LiveViewAbilityBean.class);
            nowRequestAbilityStatus = RequestAbilityStatus.NO_REQUEST;

        }

        // With a 1 ms window, almost any cached row leads to a new fetch, so the cached copy
        // serves only until the reply arrives.
        if(aliyunServiceQueryBean == null ||(aliyunServiceQueryBean != null&& (System.currentTimeMillis() - Long.parseLong(aliyunServiceQueryBean.getTime()) >  1))){
            DeviceListController.getInstance().aliyunService(65570,iotId,"LiveViewAbility",
                    null,
                    this);
            // Set after the send whether or not aliyunService accepted it, so the status stays
            // REQUESTING until a 65570 reply comes in.
            nowRequestAbilityStatus = RequestAbilityStatus.REQUESTING;

        }
    }

    /**
     * Posts any cached colour values to the view as 35 first, then uses the same 1 ms age check to
     * decide whether to send a fresh read.
     */
    public void getColorInfo(String iotId){

        Gson gson = new Gson();
        AliyunServiceQueryBean aliyunServiceQueryBean = DB.getInstance().queryAliyunService(UserInfoController.getInstance().getUserInfoBean().getUserId(),iotId,"service_VideoEffect");
        if(aliyunServiceQueryBean!= null && !TextUtils.isEmpty(aliyunServiceQueryBean.getContent())){
            MessageToView(Message.obtain(null, 35, gson.fromJson(aliyunServiceQueryBean.getContent(),VideoeffectBean.class)));

        }

        if(aliyunServiceQueryBean == null ||(aliyunServiceQueryBean != null&& (System.currentTimeMillis() - Long.parseLong(aliyunServiceQueryBean.getTime()) >  1))){
            // The read request carries a VideoeffectBean with all four values at 0, plus "Method"
            // set to 1.
            String videoeffectBeanJson = gson.toJson(new VideoeffectBean(0,0,0,0));
            JSONObject j = null;
            try {
                j = new JSONObject(videoeffectBeanJson);
                j.put("Method",1);
                DeviceListController.getInstance().aliyunService(35,iotId,"VideoEffect",
                       j,
                       this);

            } catch (JSONException e) {
                e.printStackTrace();
            }


        }

    }
    /**
     * The four values are sent with "Method" 2. The reply to 35 overwrites the cached values, and
     * 65592 is posted whatever aliyunService returns.
     */
    public void changeColour(String iotId,int brightness ,int hue ,int contrast , int saturation){

        Gson gson = new Gson();
        String videoeffectBeanJson = gson.toJson(new VideoeffectBean(brightness,hue,contrast,saturation));
        JSONObject j = null;
        try {
            j = new JSONObject(videoeffectBeanJson);
            j.put("Method",2);
            DeviceListController.getInstance().aliyunService(35,iotId,"VideoEffect",
                    j,
                    this);
            MessageToView(Message.obtain(null, 65592,35,0));


        } catch (JSONException e) {
            e.printStackTrace();
        }

    }

    /**
     * Replies come back as 36 and so reach the offline toast in CallBack. For example, ptzEnum 115
     * sends {"Cmd":115,"PersetIndex":n}, and any other command sends Cmd and Speed.
     */
    public void onRemoteListener(String iotId,int ptzEnum,int speed,int presetIndex){

        try {
            JSONObject j = new JSONObject();
            // preset commands carry a preset index instead of a speed
            if(ptzEnum == 115 || ptzEnum == 116){
                j.put("Cmd", ptzEnum);
                j.put("PersetIndex", presetIndex);
            } else {

                j.put("Cmd", ptzEnum);
                j.put("Speed", speed);
            }
            DeviceListController.getInstance().aliyunService(36,iotId,"PtzControl",
                    j,
                    this);

        } catch (JSONException e) {
            e.printStackTrace();
        }

    }
    /**
     * type is sent as "Method", and the reply is handled as 65641. Any exception while building
     * the request is logged and nothing is sent.
     */
    public void LightConfig(String iotId,int type){
        JSONObject j = new JSONObject();
        try {

            j.put("Method", type);
            DeviceListController.getInstance().aliyunService(65641,iotId,"LightConfig",
                    j,
                    this);
        }catch (Exception e){
            e.printStackTrace();
        }

    }
    /**
     * velue is sent under "IcrLightAue". dayNightMode is serialised with fastjson and parsed into
     * an org.json object so that it nests as an object, not as a string.
     */
    public void LightConfigSet(String iotId,int type,String lightType,int IcrLightMode,int velue ,LightConfigResultBean.DayNightMode dayNightMode){
        JSONObject j = new JSONObject();
        try {

            j.put("Method", type);
            j.put("LightType", lightType);
            j.put("IcrLightMode", IcrLightMode);
            j.put("IcrLightAue", velue);
            j.put("DayNightMode",new JSONObject(JSON.toJSONString(dayNightMode)));
            DeviceListController.getInstance().aliyunService(65648,iotId,"LightConfig",
                    j,
                    this);
            // Skipped if anything above throws, because it sits inside the same try.
            MessageToView(Message.obtain(null, 65592,65648,0));
        }catch (Exception e){
            e.printStackTrace();
        }

    }

    /**
     * Uses the "LightConfig" service with code 65667. CallBack tells a read from a set by arg2,
     * not by the service name.
     */
    public void getMirrorFlip(String iotId,int type){
        JSONObject j = new JSONObject();
        try {
            j.put("Method", type);
            DeviceListController.getInstance().aliyunService(65667,iotId,"LightConfig",
                    j,
                    this);

            MessageToView(Message.obtain(null, 65592,65667,0));
        }catch (Exception e){
            e.printStackTrace();
        }

    }
    /**
     * Only MinorMode is taken from the bean. A null bean throws inside the try, is logged, and
     * nothing is sent.
     */
    public void setMirrorFlip(String iotId,MirrorFlipbean mirrorFlipbean,int type){
        JSONObject j = new JSONObject();
        try {
            j.put("Method", type);
            j.put("MinorMode", mirrorFlipbean.getMinorMode());
            DeviceListController.getInstance().aliyunService(65667,iotId,"LightConfig",
                    j,
                    this);

            MessageToView(Message.obtain(null, 65592,65667,0));
        }catch (Exception e){
            e.printStackTrace();
        }

    }

    /**
     * Builds the raw transparent-control envelope with Opt 1, and the caller picks requestId,
     * which decides the CallBack case. No 65592 message is posted for this request.
     */
    public void getAlarmSupport(String iotId,String transUrl,String payload,int payloadLen,int requestId){

        JSONObject j = new JSONObject();
        try {
            j.put("TransType", 1);
            j.put("Opt", 1);
            j.put("TransUrl", transUrl);
            j.put("PayloadType", 0);
            j.put("PayloadLen", payloadLen);
            j.put("Payload", payload);

            // Logs the whole envelope, payload included, at error level.
            Log.e("wy","==getAlarmSupport=" + j.toString());
            DeviceListController.getInstance().aliyunService(requestId,iotId,"TransControlv2",
                    j,
                    this);
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    /**
     * Shows the last OSD state at once, then asks the device again. The reply updates mOSDBean
     * only if it is routed to the 65673 case.
     */
    public void getOSDInfo(String iotId,TransControlV2Bean transControlV2Bean, int requestId){

        if(mOSDBean != null){

            MessageToView(Message.obtain(null, 65673,mOSDBean));
        }

        String transableCaps = new Gson().toJson(transControlV2Bean);
        JSONObject j = null;
        try {
            j = new JSONObject(transableCaps);
            DeviceListController.getInstance().aliyunService(requestId,iotId,"TransControlv2",
                    j,
                    this);
            // As with the 65593 post for this code, 65673 travels in obj, not in arg1.
            MessageToView(Message.obtain(null, 65592, 65673));
        } catch (JSONException e) {
            e.printStackTrace();
        }

    }

    /**
     * The 65674 case in CallBack decodes the request sent here and expects a TransControlV2Bean
     * whose payload data holds an "OSD" object, so requestId must be 65674 for the revert logic to
     * run.
     */
    public void setOSDInfo(String iotId,TransControlV2Bean transControlV2Bean, int requestId){

        String transableCaps = new Gson().toJson(transControlV2Bean);
        JSONObject j = null;
        try {
            j = new JSONObject(transableCaps);
            DeviceListController.getInstance().aliyunService(requestId,iotId,"TransControlv2",
                    j,
                    this);

            MessageToView(Message.obtain(null, 65592,65674));
        } catch (JSONException e) {
            e.printStackTrace();
        }

    }

    /**
     * 开启或关闭报警
     *
     * @param iotId
     * @param alarmCode
     */
    public void setAlarmOnOff(String iotId,String alarmCode,String payload,int payloadLen,int requestId){

        // Same envelope as getAlarmSupport but with Opt 0, and alarmCode goes into TransUrl.
        JSONObject j = new JSONObject();
        try {
            j.put("TransType", 1);
            j.put("Opt", 0);
            j.put("TransUrl", alarmCode);
            j.put("PayloadType", 0);
            j.put("PayloadLen", payloadLen);
            j.put("Payload", payload);

            Log.e("wy","==setAlarmOnOff=" + j.toString());
            DeviceListController.getInstance().aliyunService(requestId,iotId,"TransControlv2",
                    j,
                    this);
            // Unlike the other 65592 posts, this one carries the caller's requestId in arg1.
            MessageToView(Message.obtain(null, 65592,requestId,0));

        } catch (JSONException e) {
            e.printStackTrace();
        }

    }

    /**
     * Asks for channel status with "Mode" 0; the reply is handled as 65586.
     */
    public void getChannelInfo(String iotId){

        JSONObject j = new JSONObject();
        try {
            j.put("Mode", 0);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        // Sits outside the try, so the request is still sent even if adding "Mode" had failed.
        DeviceListController.getInstance().aliyunService(65586,iotId,"ChannelStatus",
                j,
                this);

    }
}
