/*
 * Drives the share-message, share-join, bound-device and device-password screens. Each public
 * request method hands the work to a controller or to Model, with this presenter as the
 * HttpResultCallBack. CallBack then dispatches every reply on message.what and turns it into view
 * messages, toasts, bus messages or updates to DeviceListController. Most requests post a 65592
 * message carrying the request code to the view when they start, and several replies post 65593
 * with the same code before anything else. Share messages are paged: nextToken and mTotal are
 * refreshed from each list reply, and replies are merged into mMessageMap, which getList exposes
 * as a sorted list.
 */
package com.ml.yunmonitord.presenter;

import android.os.Bundle;
import android.os.Message;
import android.text.TextUtils;
import android.util.Log;

import com.alibaba.fastjson.JSON;
import com.aliyun.iot.aep.sdk.apiclient.emuns.Scheme;
import com.google.gson.Gson;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.ml.yunmonitord.R;
import com.ml.yunmonitord.controller.DeviceListController;
import com.ml.yunmonitord.controller.LiveDataBusController;
import com.ml.yunmonitord.controller.ShareController;
import com.ml.yunmonitord.controller.UserInfoController;
import com.ml.yunmonitord.http.Model;
import com.ml.yunmonitord.http.httproom.HttpResultCallBack;
import com.ml.yunmonitord.http.parcelabledata.ParcelablePoolObject;
import com.ml.yunmonitord.model.AliyunIoTRequest;
import com.ml.yunmonitord.model.AliyunIoTResponse;
import com.ml.yunmonitord.model.DeviceInfoBean;
import com.ml.yunmonitord.model.DeviceInfoHasPageResultBean;
import com.ml.yunmonitord.model.FindDevPswResultBean;
import com.ml.yunmonitord.model.HttpResultShareRuleBean;
import com.ml.yunmonitord.model.HttpResultShareRuleListBean;
import com.ml.yunmonitord.model.ParameterVerifyBean;
import com.ml.yunmonitord.model.ShareMessageBean;
import com.ml.yunmonitord.model.ShareRuleHasPowerBean;
import com.ml.yunmonitord.other.MyApplication;
import com.ml.yunmonitord.util.EncryptionUtil;
import com.ml.yunmonitord.util.ToastUtils;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.LinkedList;
import java.util.List;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class MyFragmentPersenter extends BaseFragmentPersenter implements HttpResultCallBack {
    /**
     * Page number of the share-message list. getShareNoticeList resets it to 1, getMoreNoticeList
     * advances it, and the pageNo of each list reply overwrites it.
     */
    private int nextToken = 1;
    /**
     * Page size for the first request; getMoreNoticeList reuses it to hold how many messages the
     * pages up to and including the next one would cover.
     */
    private int maxResults = 200;
    /**
     * Total message count from the latest list reply. It stays 0 until a reply carrying total
     * arrives, so getMoreNoticeList called before that only shows the no-more toast.
     */
    private int mTotal = 0;
    /**
     * Buffer reused by getList; every call clears and refills this same instance, so a list
     * returned earlier changes with later calls.
     */
    private LinkedList<ShareMessageBean.DataBean> list = new LinkedList<>();
    /**
     * Share messages keyed by recordId; a reply carrying a recordId already present replaces that
     * entry instead of adding a second one. Entries are never removed here, so a fresh first-page
     * load merges with what is already held.
     */
    private LinkedHashMap<String,ShareMessageBean.DataBean> mMessageMap = new LinkedHashMap<>();
    /**
     * Monitor held while list replies write into mMessageMap.
     */
    private Integer intLock = 1;

    /**
     * Snapshot of mMessageMap's values, ordered by DataBean's own compareTo and rebuilt on each
     * call.
     */
    public List<ShareMessageBean.DataBean> getList() {
        list.clear();
        list.addAll(mMessageMap.values());
        Collections.sort(list);
        return list;
    }

    @Override
    public void onCreat() {

    }

    @Override
    public void onResume() {

    }

    @Override
    public void onPause() {

    }

    @Override
    public void onDestory() {
        super.onDestory();
    }

    /**
     * Starts the device password lookup; the reply is handled in CallBack under 66048, the same
     * code carried by the start message.
     */
    public void findDevicePsw(String email, String appKey, int accountType,String iotId){
        UserInfoController.getInstance().findDevicePassword(email,appKey, accountType,iotId, this);
        MessageToView(Message.obtain(null, 65592, 66048, 0));
    }

    /**
     * Loads the first page of share messages from scratch, as page 1 with 200 per page, using
     * 65814 as the request code whose reply CallBack handles.
     */
    public void getShareNoticeList(){
        nextToken = 1;
        maxResults = 200;
        ShareController.getInstance().getShareNoticeList(nextToken,maxResults,65814,this);
        MessageToView(Message.obtain(null, 65592, 65814, 0));
    }

    public void getMoreNoticeList(){
        // Messages covered through the page after nextToken: 200 when nextToken is 1, 400 when it
        // is 2. With mTotal 450, the first two calls request pages 2 and 3, and the third gives
        // 600 > 450 and only shows the no-more toast. A count equal to mTotal, such as 400 with
        // mTotal 400, still requests the next page, because only a strictly larger count stops.
        maxResults = 200 * (nextToken - 1) + 200;
        if(maxResults > mTotal){
            ToastUtils.getToastUtils().showToast(MyApplication.getInstance(),
                    MyApplication.getInstance().getResources().getString(R.string.no_more_message));
        }else {
            // nextToken is bumped before the reply arrives; the 65827 reply then overwrites it
            // with the server's pageNo.
            nextToken++;
            ShareController.getInstance().getShareNoticeList(nextToken, 200, 65827, this);
            MessageToView(Message.obtain(null, 65592, 65827, 0));
        }
    }

    /**
     * The reply is handled under 65812, which posts the end message and shows a success or failure
     * toast.
     */
    public void cancelShare(String recordId){
        ShareController.getInstance().cancelShare(recordId,this);
        MessageToView(Message.obtain(null, 65592, 65812, 0));
    }

    /**
     * state and recordId go to the controller unchanged. requestCode is both passed to the
     * controller and used as arg1 of the start message; CallBack handles replies under 65813 and
     * 65824.
     */
    public void confirmShare(int state,String recordId,int requestCode){
        ShareController.getInstance().confirmShare(state,recordId,requestCode,this);
        MessageToView(Message.obtain(null, 65592, requestCode, 0));
    }

    /**
     * Requests the first page of up to 128 devices bound to the account, excluding sub-devices,
     * over HTTPS with iotAuth. The request rides in a pooled ParcelablePoolObject bundle under the
     * AliyunIoTRequest key, and the reply is handled as 65826.
     */
    public void getALiYunDeviceList() {
        Model liveData = Model.peekInstance();
        ParcelablePoolObject parcelablePoolObject = liveData.getPoolObject();
        Bundle bundle = parcelablePoolObject.getData();
        AliyunIoTRequest aliyunIoTRequest = new AliyunIoTRequest();
        aliyunIoTRequest.setPath("/uc/listBindingByAccount");
        aliyunIoTRequest.setAPIVersion("1.0.8");
        aliyunIoTRequest.setScheme(Scheme.HTTPS);
        aliyunIoTRequest.setAuthType("iotAuth");
        aliyunIoTRequest.getParams().put("isSubDevice", false);
        aliyunIoTRequest.getParams().put("pageNo", 1);
        aliyunIoTRequest.getParams().put("pageSize", 128);
        bundle.putParcelable("AliyunIoTRequest", aliyunIoTRequest);
        // what 65826 ties the reply to its CallBack case; arg1 is set to 1 on the outgoing
        // request.
        Message message = Message.obtain(null, 65826, 1, 0, parcelablePoolObject);
        liveData.requestAliyun(message, this);
    }

    public void addUserJoinShare(String ownerQrcode,String iotId){
        // Joins a share with the signed-in user's id, token and identity from UserInfoController;
        // getUserInfoBean must return non-null here.
        String mUserId = UserInfoController.getInstance().getUserInfoBean().getUserId();
        String mAppKey = UserInfoController.getInstance().getUserInfoBean().getToken();
        String mIdentity = UserInfoController.getInstance().getUserInfoBean().getIdentity();
        addUserJoinShare2(mUserId,mAppKey,mIdentity,iotId,ownerQrcode,this);
    }

    /**
     * Builds the signed join request: the MD5 helper's random index and verify string are sent as
     * state and encode beside the four plain values. The 65825 reply goes to httpResultCallBack,
     * which need not be this presenter.
     */
    public void addUserJoinShare2(String mUserId,String mAppKey,String mIdentity, String iotId,String mQrcode,HttpResultCallBack httpResultCallBack){
        try {
            Model liveData2 = Model.peekInstance();
            ParcelablePoolObject parcelablePoolObject2 = liveData2.getPoolObject();
            Bundle bundle2 = parcelablePoolObject2.getData();
            JSONObject jsonObject = new JSONObject();
            // The order of this list is the order handed to the MD5 helper: userId, token, qrcode,
            // identity.
            ArrayList<String> param = new ArrayList<>();
            param.add(mUserId);
            param.add(mAppKey);
            param.add(mQrcode);
            param.add(mIdentity);
            ParameterVerifyBean parameterVerifyBean = EncryptionUtil.httParameterMd5(param);
            jsonObject.put("userId", mUserId);
            jsonObject.put("token", mAppKey);
            jsonObject.put("qrcode", mQrcode);
            jsonObject.put("userIdentity", mIdentity);
            jsonObject.put("state",parameterVerifyBean.randomIndexString);
            jsonObject.put("encode",parameterVerifyBean.md5VerifyString);
            bundle2.putString("httpRequest",jsonObject.toString());
            // iotId travels beside the JSON body rather than inside it; the 65825 case reads it
            // back from the reply bundle under this key.
            bundle2.putString("iotId",iotId);
            Message message2 = Message.obtain(null, 65825, 1, 0, parcelablePoolObject2);
            liveData2.request(message2, httpResultCallBack);
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    /**
     * The reply is handled under 65556, which stores the device in DeviceListController.
     */
    private void queryDeviceInfoForIotid(String iotId){
        DeviceListController.getInstance().queryDeviceInfoForIotid(iotId,this);
    }

    /**
     * The delete reply is handled under 65546, which drops the device from DeviceListController on
     * success.
     */
    public void deletDevice(String iotId){
        DeviceListController.getInstance().deletDevice(iotId,this);
    }

    @Override
    public void CallBack(Message message) {
        // Every reply must carry a ParcelablePoolObject in obj. Its bundle holds success_msg or
        // error_msg, and arg1 0 means success.
        ParcelablePoolObject parcelablePoolObject = (ParcelablePoolObject) message.obj;
        Bundle bundle = parcelablePoolObject.getData();
        switch (message.what) {
            case 65546:{ // device deleted
                // Success forwards nothing to the view. The iotId comes from the request params
                // echoed back in the bundle, and an empty id leaves the device list untouched.
                if (message.arg1 == 0) {
                    AliyunIoTRequest aliyunIoTRequest = bundle.getParcelable("AliyunIoTRequest");
                    Map<String, Object> map = aliyunIoTRequest.getParams();
                    String iotId = (String) map.get("iotId");
                    if(!TextUtils.isEmpty(iotId)) {
                        DeviceListController.getInstance().removeDeviceInfoBean(iotId);
                    }
                } else {
                    // error_msg may be plain text or an AliyunIoTResponse; any other type shows no
                    // toast, but the failure is still forwarded to the view.
                    Object object = bundle.get("error_msg");
                    if (object instanceof String) {
                        String str = (String) object;
                        ToastUtils.getToastUtils().showToast(MyApplication.getInstance(), str);
                    } else if (object instanceof AliyunIoTResponse) {
                        AliyunIoTResponse aliyunIoTResponse = (AliyunIoTResponse) object;
                        ToastUtils.getToastUtils().showToast(MyApplication.getInstance(), aliyunIoTResponse.getLocalizedMsg());
                    }
                    MessageToView(message);
                }
            }break;
            case 65826:{ // bound device list
                Log.e("wy","===SHARER_ALIYUN_DEVICE_LIST=="+bundle);
                if (message.arg1 == 0) {
                    AliyunIoTResponse aliyunIoTResponse = bundle.getParcelable("success_msg");
                    // The response data is parsed with fastjson into a paged device result, which
                    // becomes obj of the 65826 view message.
                    DeviceInfoHasPageResultBean deviceInfoHasPageResultBean = JSON.parseObject(aliyunIoTResponse.getData(), DeviceInfoHasPageResultBean.class);
                    MessageToView(Message.obtain(null, 65826, message.arg1, 0,deviceInfoHasPageResultBean));
                } else {
                    // Failure only toasts; the view gets no 65826 message.
                    Object object = bundle.get("error_msg");
                    if (object instanceof String) {
                        String str = (String) object;
                        ToastUtils.getToastUtils().showToast(MyApplication.getInstance(), str);
                    } else if (object instanceof AliyunIoTResponse) {
                        AliyunIoTResponse aliyunIoTResponse = (AliyunIoTResponse) object;
                        ToastUtils.getToastUtils().showToast(MyApplication.getInstance(), aliyunIoTResponse.getLocalizedMsg());
                    }
                }
            }break;
            case 65825:{ // joined a share
                Log.e("wy","===SHARER_JOIN=="+message.arg1);
                // The end message is posted before success is checked, so the view sees it for
                // both outcomes.
                MessageToView(Message.obtain(null, 65593, 65825, 0));
                String iotId = bundle.getString("iotId");
                if (message.arg1 == 0) {
                    // A successful join fetches the device's details and asks for its share rules.
                    queryDeviceInfoForIotid(iotId);
                    try {
                        // The share-rule body is a one-element array holding {"mainId": iotId}. A
                        // JSON error silently skips this request, while the details query has
                        // already gone out.
                        JSONArray jsonArray = new JSONArray();
                        JSONObject jsonObject = new JSONObject();
                        jsonObject.put("mainId", iotId);
                        jsonArray.put(jsonObject);
                        DeviceListController.getInstance().getDeviceShareRule(UserInfoController.getInstance().getUserInfoBean().getUserId() ,
                                UserInfoController.getInstance().getUserInfoBean().getToken(),
                                jsonArray);
                    } catch (JSONException e) {
                    }
                }else {
                    // A failed join deletes the device for this iotId, then shows error_msg, or
                    // add_share_device_fail when error_msg is neither text nor an
                    // AliyunIoTResponse.
                    deletDevice(iotId);
                    Object object = bundle.get("error_msg");
                    if(object instanceof String){
                        String error = (String) object;
                        ToastUtils.getToastUtils().showToast(MyApplication.getInstance(),error);
                    }else if (object instanceof AliyunIoTResponse) {
                        AliyunIoTResponse aliyunIoTResponse = (AliyunIoTResponse) object;
                        ToastUtils.getToastUtils().showToast(MyApplication.getInstance(), aliyunIoTResponse.getLocalizedMsg());
                    }else {
                        ToastUtils.getToastUtils().showToast(MyApplication.getInstance(),
                                MyApplication.getInstance().getResources().getString(R.string.add_share_device_fail));
                    }
                }
            }break;
            case 65814:{ // share message list
                // The end message and bus message 65829 go out before the result is checked.
                MessageToView(Message.obtain(null, 65593, 65814, 0));
                LiveDataBusController.getInstance().sendBusMessage("MessageCenterFragment",
                        Message.obtain(null, 65829));
                if (message.arg1 == 0) {
                    AliyunIoTResponse aliyunIoTResponse = bundle.getParcelable("success_msg");
                    String aliyunIoTResponseData = aliyunIoTResponse.getData();
                    try {
                        JSONObject ja_data = new JSONObject(aliyunIoTResponseData);
                        // pageNo and total are optional; a missing key keeps the previous
                        // nextToken or mTotal.
                        if (ja_data.has("pageNo")) {
                            nextToken = ja_data.getInt("pageNo");
                        }
                        if (ja_data.has("total")) {
                            mTotal = ja_data.getInt("total");
                        }
                        if(ja_data.has("data")) {
                            // data is read as text and parsed again with Gson. If it is not a JSON
                            // array, nothing is added and no 65828 bus message is sent.
                            String data = ja_data.getString("data");
                            Gson gson = new Gson();
                            JsonElement jsonElement = gson.fromJson(data, JsonElement.class);
                            if (jsonElement.isJsonArray()) {
                                JsonArray jsonArray = jsonElement.getAsJsonArray();
                                Iterator<JsonElement> iterator = jsonArray.iterator();
                                synchronized (intLock) {
                                    while (iterator.hasNext()) {
                                        JsonElement json = iterator.next();
                                        ShareMessageBean.DataBean shareMessageBean = gson.fromJson(json, ShareMessageBean.DataBean.class);
                                        // Elements that Gson turns into null, such as JSON null,
                                        // are skipped.
                                        if (shareMessageBean != null) {
                                            mMessageMap.put(shareMessageBean.getRecordId(), shareMessageBean);
                                        }
                                    }
                                }
                                Log.e("wy", "===SHARER_LIST=2222=" + mMessageMap.size());
                                LiveDataBusController.getInstance().sendBusMessage("MessageCenterFragment",
                                        Message.obtain(null, 65828));
                            }
                        }
                    } catch (JSONException e) {
                        // A JSONException stops parsing partway; values already read, such as
                        // nextToken or mTotal, stay updated.
                        e.printStackTrace();
                    }
                }else {
                    Log.e("wy",message.arg1+"===SHARER_LIST=222222=");
                    Object object = bundle.get("error_msg");
                    if(object instanceof String){
                        String error = (String) object;
                        ToastUtils.getToastUtils().showToast(MyApplication.getInstance(),error);
                    }else if (object instanceof AliyunIoTResponse) {
                        AliyunIoTResponse aliyunIoTResponse = (AliyunIoTResponse) object;
                        ToastUtils.getToastUtils().showToast(MyApplication.getInstance(), aliyunIoTResponse.getLocalizedMsg());
                    }
                }
            }break;
            case 65827:{ // next page of share messages
                // Same parsing as the 65814 reply; it differs only in its request code and in
                // sending no 65829 bus message first.
                MessageToView(Message.obtain(null, 65593, 65827, 0));
                if (message.arg1 == 0) {
                    AliyunIoTResponse aliyunIoTResponse = bundle.getParcelable("success_msg");
                    Log.e("wy","===SHARER_LIST_MORE=2222="
                    );
                    String aliyunIoTResponseData = aliyunIoTResponse.getData();
                    try {
                        JSONObject ja_data = new JSONObject(aliyunIoTResponseData);
                        if (ja_data.has("pageNo")) {
                            nextToken = ja_data.getInt("pageNo");
                        }
                        if (ja_data.has("total")) {
                            mTotal = ja_data.getInt("total");
                        }
                        if(ja_data.has("data")) {
                            String data = ja_data.getString("data");
                            Gson gson = new Gson();
                            JsonElement jsonElement = gson.fromJson(data, JsonElement.class);
                            if (jsonElement.isJsonArray()) {
                                JsonArray jsonArray = jsonElement.getAsJsonArray();
                                Iterator<JsonElement> iterator = jsonArray.iterator();
                                synchronized (intLock) {
                                    while (iterator.hasNext()) {
                                        JsonElement json = iterator.next();
                                        ShareMessageBean.DataBean shareMessageBean = gson.fromJson(json, ShareMessageBean.DataBean.class);
                                        if (shareMessageBean != null) {
                                            mMessageMap.put(shareMessageBean.getRecordId(), shareMessageBean);
                                        }
                                    }
                                }
                                LiveDataBusController.getInstance().sendBusMessage("MessageCenterFragment",
                                        Message.obtain(null, 65828));
                            }
                        }
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }
                }else {
                    Log.e("wy",message.arg1+"===SHARER_LIST_more=222222=");
                    Object object = bundle.get("error_msg");
                    if(object instanceof String){
                        String error = (String) object;
                        ToastUtils.getToastUtils().showToast(MyApplication.getInstance(),error);
                    }else if (object instanceof AliyunIoTResponse) {
                        AliyunIoTResponse aliyunIoTResponse = (AliyunIoTResponse) object;
                        ToastUtils.getToastUtils().showToast(MyApplication.getInstance(), aliyunIoTResponse.getLocalizedMsg());
                    }
                }
            }break;
            case 65812:{ // share cancelled
                MessageToView(Message.obtain(null, 65593, 65812, 0));
                if (message.arg1 == 0) {
                    ToastUtils.getToastUtils().showToast(MyApplication.getInstance(),
                            MyApplication.getInstance().getString(R.string.share_choose13));
                }else {
                    ToastUtils.getToastUtils().showToast(MyApplication.getInstance(),
                            MyApplication.getInstance().getString(R.string.share_choose14));
                }
            }break;
            case 65813:{ // share confirmed
                MessageToView(Message.obtain(null, 65593, 65813, 0));
                if (message.arg1 == 0) {
                    // Success also forwards 65813 to the view with an empty string as obj, after
                    // the end message.
                    MessageToView(Message.obtain(null, 65813, message.arg1, 0, ""));
                    ToastUtils.getToastUtils().showToast(MyApplication.getInstance(),
                            MyApplication.getInstance().getString(R.string.share_choose15));
                }else {
                    ToastUtils.getToastUtils().showToast(MyApplication.getInstance(),
                            MyApplication.getInstance().getString(R.string.share_choose16));
                }
            }break;
            case 65824:{ // share rejected
                MessageToView(Message.obtain(null, 65593, 65824, 0));
                if (message.arg1 == 0) {
                    ToastUtils.getToastUtils().showToast(MyApplication.getInstance(),
                            MyApplication.getInstance().getString(R.string.share_choose17));
                }else {
                    ToastUtils.getToastUtils().showToast(MyApplication.getInstance(),
                            MyApplication.getInstance().getString(R.string.share_choose18));
                }
            }break;
            case 66048:{ // device password lookup
                if(message.arg1 == 0){
                    FindDevPswResultBean findDevPswResultBean = bundle.getParcelable("success_msg");
                    // The view gets 66048 with arg1 0, then the showMessage from the reply body is
                    // toasted; getBody must return non-null.
                    MessageToView(Message.obtain(null, 66048, 0, 0));
                    Log.e("wy","==mBundle=="+new Gson().toJson(findDevPswResultBean));
                    ToastUtils.getToastUtils().showToast(MyApplication.getInstance(),findDevPswResultBean.getBody().getShowMessage());
                }else{
                    MessageToView(Message.obtain(null, 66048, 1, 0));
                }
            }break;
            case 65558:{ // device share rules
                // The same bundle as above, read again under another name.
                Bundle bundle1 = (Bundle) parcelablePoolObject.getData();
                if (message.arg1 == 0) {
                    // The state is set to complete before the list is walked.
                    DeviceListController.getInstance().setShareRuleState(DeviceListController.ShareRuleState.OBTAIN_COMPLETE);
                    HttpResultShareRuleListBean httpResultShareRuleListBean = (HttpResultShareRuleListBean) bundle1.get("success_msg");
                    // Rules are grouped as mainId to shareId to rule. Records (A,S1,X), (A,S1,Y),
                    // (A,S2,Z), given as mainId, shareId, iotId, yield A: {S1: the first record's
                    // rule with children X and Y, S2: a rule with child Z}. The second record's
                    // own rule object is not kept.
                    Map<String, Map<String, ShareRuleHasPowerBean>> allRuleMap = new HashMap<>();
                    for(HttpResultShareRuleBean httpResultShareRuleBean:httpResultShareRuleListBean.list){
                        Map<String, ShareRuleHasPowerBean> singleRuleMap = new HashMap<>();
                        // Time zone corrections run on every record's rule, including rules not
                        // kept because their shareId is already stored.
                        httpResultShareRuleBean.getShareRuleHasPowerBean().rule.correctTimeZone();
                        httpResultShareRuleBean.getShareRuleHasPowerBean().rule.correctWeekTimeZone();
                        // Each record registers its shareId with its share identity, whatever the
                        // grouping below does.
                        DeviceListController.getInstance().addUidIdentity(httpResultShareRuleBean.getShareId(),
                                httpResultShareRuleBean.getShareIdentity());
                        // The first record for a mainId creates that mainId's map and records its
                        // iotId as a child. A later record with a known shareId only adds its
                        // iotId as another child. A new shareId under a known mainId stores the
                        // rule and records its iotId as a child.
                        if (allRuleMap.get(httpResultShareRuleBean.getMainId()) == null) {
                            singleRuleMap.put(httpResultShareRuleBean.getShareId(), httpResultShareRuleBean.getShareRuleHasPowerBean());
                            httpResultShareRuleBean.getShareRuleHasPowerBean().addChildIotid(httpResultShareRuleBean.getIotId());
                            allRuleMap.put(httpResultShareRuleBean.getMainId(), singleRuleMap);
                        } else {
                            singleRuleMap = allRuleMap.get(httpResultShareRuleBean.getMainId());
                            ShareRuleHasPowerBean shareRuleHasPowerBean = singleRuleMap.get(httpResultShareRuleBean.getShareId());
                            if (shareRuleHasPowerBean != null) {
                                shareRuleHasPowerBean.addChildIotid(httpResultShareRuleBean.getIotId());
                            } else {
                                singleRuleMap.put(httpResultShareRuleBean.getShareId(), httpResultShareRuleBean.getShareRuleHasPowerBean());
                                httpResultShareRuleBean.getShareRuleHasPowerBean().addChildIotid(httpResultShareRuleBean.getIotId());
                            }
                        }
                    }
                    // The whole grouped map is handed over at once, after the loop.
                    DeviceListController.getInstance().addDeviceRule(allRuleMap);
                } else {
                    DeviceListController.getInstance().setShareRuleState(DeviceListController.ShareRuleState.GET_FAIL);
                    int errCode = bundle1.getInt("error_code");
                    // Code 1016 is handled per mainId listed in the original request's info array;
                    // any other code clears the whole device map and shows network_error.
                    if(errCode == 1016) {
                        String requestObject = bundle1.getString("httpRequest");
                        try {
                            JSONObject jsonObject = new JSONObject(requestObject);
                            JSONArray jsonArray = jsonObject.getJSONArray("info");
                            for(int i = 0; i < jsonArray.length(); i++) {
                                JSONObject jsonObject22 = jsonArray.getJSONObject(i);
                                String mainId = jsonObject22.getString("mainId");
                                DeviceInfoBean deviceInfoBean = DeviceListController.getInstance().map.get(mainId);
                                // Devices with owned 0 are dropped locally without a message and
                                // deleted on the server, with the delete reply returning here as
                                // 65546. Devices with owned 1 switch the state back to complete.
                                // Ids absent from DeviceListController.map are skipped.
                                if (deviceInfoBean != null && deviceInfoBean.getOwned() == 0) {
                                    DeviceListController.getInstance().removeDeviceInfoBeanNoSendMessage(mainId);
                                    DeviceListController.getInstance().deletDevice(mainId, this);
                                }
                                if(deviceInfoBean != null && deviceInfoBean.getOwned() == 1) {
                                    DeviceListController.getInstance().setShareRuleState(DeviceListController.ShareRuleState.OBTAIN_COMPLETE);
                                }
                            }
                        } catch (JSONException e) {
                            e.printStackTrace();
                        }
                    }else {
                        DeviceListController.getInstance().cleanDeviceMap();
                        ToastUtils.getToastUtils().showToast(MyApplication.getInstance(),
                                MyApplication.getInstance().getString(R.string.network_error));
                    }
                }
            }break;
            case 65556:{ // device info by iotId
                if (message.arg1 == 0) {
                    AliyunIoTResponse aliyunIoTResponse = bundle.getParcelable("success_msg");
                    // The reply data is parsed with fastjson into a DeviceInfoBean and stored
                    // before the original message is passed on to the view.
                    DeviceInfoBean deviceInfoBean = JSON.parseObject(aliyunIoTResponse.getData(), DeviceInfoBean.class);
                    DeviceListController.getInstance().addDeviceInfoBean(deviceInfoBean);
                    MessageToView(message);
                } else {
                    // Failure only toasts; the view is not told.
                    Object object = bundle.get("error_msg");
                    if (object instanceof String) {
                        String str = (String) object;
                        ToastUtils.getToastUtils().showToast(MyApplication.getInstance(), str);
                    } else if (object instanceof AliyunIoTResponse) {
                        AliyunIoTResponse aliyunIoTResponse = (AliyunIoTResponse) object;
                        ToastUtils.getToastUtils().showToast(MyApplication.getInstance(), aliyunIoTResponse.getLocalizedMsg());
                    }
                }
            }break;
            default:
                break;
        }
    }
}
