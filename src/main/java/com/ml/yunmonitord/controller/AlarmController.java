/*
 * Keeps an in-memory cache of device alarm push messages and a cache of alarm pictures keyed by
 * event id, filled from paged Aliyun IoT message-center queries. Each request is built as an
 * AliyunIoTRequest inside a pooled bundle and sent through Model with a numeric code. The response
 * comes back into CallBack, which switches on that same code. Message pages are parsed into
 * PushMessageBean objects, filtered to devices currently known to DeviceListController and stored
 * by keyId, and their uncached event ids trigger grouped picture queries whose replies fill the
 * picture cache. Reads and writes of the two maps and the reusable list are done while holding
 * intLock, and changes are announced to fragments through LiveDataBusController.
 */
package com.ml.yunmonitord.controller;

import android.os.Bundle;
import android.os.Message;
import android.text.TextUtils;

import com.aliyun.iot.aep.sdk.apiclient.emuns.Scheme;
import com.google.gson.Gson;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.ml.yunmonitord.R;
import com.ml.yunmonitord.http.Model;
import com.ml.yunmonitord.http.httproom.HttpResultCallBack;
import com.ml.yunmonitord.http.parcelabledata.ParcelablePoolObject;
import com.ml.yunmonitord.model.AlarmEventIdPicBean;
import com.ml.yunmonitord.model.AliyunIoTRequest;
import com.ml.yunmonitord.model.AliyunIoTResponse;
import com.ml.yunmonitord.model.DeviceInfoBean;
import com.ml.yunmonitord.model.PushMessageBean;
import com.ml.yunmonitord.other.MyApplication;
import com.ml.yunmonitord.other.StringConstantResource;
import com.ml.yunmonitord.util.NotificationBuilderUtil;
import com.ml.yunmonitord.util.SharedPreferencesUtils;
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

/**
 * Used as a process-wide singleton through getInstance. It passes itself as the HTTP callback for
 * history, paging and picture queries, while delete and mark-read requests go to whatever callback
 * the caller supplies.
 */
public class AlarmController extends BaseController implements HttpResultCallBack {
    public static final String TAG = "AlarmController";
    /**
     * Cached messages keyed by keyId, so a message seen on two pages is stored once and the later
     * copy replaces the earlier one. Insertion order is kept, but callers get sorted lists from
     * getList and the filter method.
     */
    private LinkedHashMap<String, PushMessageBean> mPushMessageMap = new LinkedHashMap<>();
    /**
     * Picture results keyed by event id. Only entries with a non-empty picUrl are stored, and
     * clean() leaves this map untouched.
     */
    private Map<String, AlarmEventIdPicBean> mAlarmEventIdPicBeanMap = new HashMap<>();
    private static AlarmController mAlarmController;
    private static long creatTime;
    /**
     * Paging cursor: getHistoryMessage resets it to token 0 with a page size of 50, and then each
     * response's nextToken and maxResults fields overwrite it. A response maxResults of 0 makes
     * getMoreAlarmMessageData show the no-more-message toast instead of sending a request.
     */
    private int nextToken = 0;
    private int maxResults = 20;
    /**
     * Fixed parameters sent with every message query; type is also sent with delete and mark-read
     * requests.
     */
    private String type = "NOTICE";
    private String messageType = "device";
    /**
     * Monitor for both maps and the shared list; threads synchronize on the boxed Integer instance
     * held by this field.
     */
    private Integer intLock = 1;
    /**
     * Buffer reused by getList. Each call clears and refills this same instance and returns it, so
     * a list obtained earlier changes when getList is called again.
     */
    private LinkedList<PushMessageBean> list = new LinkedList<>();

    /**
     * Returns the cached picture for an event id, or null if no picture with a URL has been
     * received for it yet.
     */
    public AlarmEventIdPicBean getAlarmEventIdPicBean(String eventID) {
        synchronized (intLock) {
            return mAlarmEventIdPicBeanMap.get(eventID);
        }
    }

    /**
     * Builds a display-name to device-id map for a device picker, and its first entry maps the
     * localized all-devices label to itself. A device's nickname is used when non-empty, otherwise
     * its name. Two devices with the same display name share one key, so the later device's id
     * replaces the earlier one while the key keeps its first position.
     */
    public LinkedHashMap<String, String> getDeviceName() {
        synchronized (intLock) {
            LinkedHashMap<String, String> linkedHashMap = new LinkedHashMap<>();
            linkedHashMap.put(MyApplication.getInstance().getResources().getString(R.string.all_device), MyApplication.getInstance().getResources().getString(R.string.all_device));
            for (DeviceInfoBean deviceInfoBean : DeviceListController.getInstance().getDeviceList()) {
                if (deviceInfoBean != null) {
                    linkedHashMap.put(TextUtils.isEmpty(deviceInfoBean.getDeviceNickName()) ? deviceInfoBean.getDeviceName() : deviceInfoBean.getDeviceNickName(), deviceInfoBean.getDeviceId());
                }
            }
            return linkedHashMap;
        }
    }

    /**
     * Filters cached messages in three ways. An empty eventType matches by device only (iotId or
     * gatewayId equal to deviceId), an empty deviceId matches by title only, and otherwise both
     * must match. Example: eventType "" and deviceId "D1" keeps a message whose iotId is "D1",
     * whatever its title. When a compared field is null, equals throws; the exception is caught
     * and that message is left out, even if a later branch would have matched it.
     */
    public List<PushMessageBean> getListForDeviceIdAndEvevtType(String eventType, String deviceId) {
        synchronized (intLock) {
            List<PushMessageBean> list = new ArrayList<>();
            for (Map.Entry<String, PushMessageBean> entry : mPushMessageMap.entrySet()) {
                try {
                    if (TextUtils.isEmpty(eventType) && (entry.getValue().getIotId().equals(deviceId) || entry.getValue().getGatewayId().equals(deviceId))) {
                        list.add(entry.getValue());
                        continue;
                    }
                    if (TextUtils.isEmpty(deviceId) && entry.getValue().getTitle().equals(eventType)) {
                        list.add(entry.getValue());
                        continue;
                    }
                    if ((entry.getValue().getIotId().equals(deviceId) || entry.getValue().getGatewayId().equals(deviceId)) && entry.getValue().getTitle().equals(eventType)) {
                        list.add(entry.getValue());
                    }
                } catch (NullPointerException e) {
                }
            }
            // Sorts by PushMessageBean's natural ordering, so the bean must be Comparable. The
            // result is a new list, unlike the one getList returns.
            Collections.sort(list);
            return list;
        }
    }

    /**
     * Returns all cached messages sorted, using the shared list buffer.
     */
    public List<PushMessageBean> getList() {
        synchronized (intLock) {
            list.clear();
            list.addAll(mPushMessageMap.values());
            Collections.sort(list);
            return list;
        }
    }

    /**
     * Lazily creates the single instance with double-checked locking on the class, and creatTime
     * records when that happened.
     */
    public static AlarmController getInstance() {
        if (mAlarmController == null) {
            synchronized (AlarmController.class) {
                if (mAlarmController == null) {
                    creatTime = System.currentTimeMillis();
                    mAlarmController = new AlarmController();
                }
            }
        }
        return mAlarmController;
    }

    /**
     * Starts a fresh history query from the first page with a page size of 50. It neither clears
     * the cache nor waits for a reply. The response arrives in CallBack under code 65594, which
     * merges its entries into mPushMessageMap by keyId.
     */
    public void getHistoryMessage() {
        nextToken = 0;
        maxResults = 50;
        ParcelablePoolObject parcelablePoolObject = Model.peekInstance().getPoolObject();
        Bundle bundle = parcelablePoolObject.getData();
        AliyunIoTRequest aliyunIoTRequest = new AliyunIoTRequest();
        aliyunIoTRequest.setPath("/message/center/query/push/message");
        aliyunIoTRequest.setAPIVersion("1.0.1");
        aliyunIoTRequest.setScheme(Scheme.HTTPS);
        aliyunIoTRequest.setAuthType("iotAuth");
        aliyunIoTRequest.getParams().put("nextToken", nextToken);
        aliyunIoTRequest.getParams().put("maxResults", maxResults);
        aliyunIoTRequest.getParams().put("type", type);
        aliyunIoTRequest.getParams().put("messageType", messageType);
        bundle.putParcelable("AliyunIoTRequest", aliyunIoTRequest);
        // The outgoing message carries arg1 = 1. CallBack reads a success_msg reply only when the
        // incoming arg1 is 0.
        Message msg = Message.obtain(null, 65594, 1, 0, parcelablePoolObject);
        Model.peekInstance().requestAliyun(msg, this);
    }

    /**
     * Requests the next page using the cursor left by the last response. The reply is handled
     * under code 65609, which differs from 65594 only in not sending the 65595 notice first.
     */
    public void getMoreAlarmMessageData() {
        // maxResults starts at 20 and getHistoryMessage sets it to 50, so it is 0 only when a
        // response set it so.
        if (maxResults != 0) {
            ParcelablePoolObject parcelablePoolObject = Model.peekInstance().getPoolObject();
            Bundle bundle = parcelablePoolObject.getData();
            AliyunIoTRequest aliyunIoTRequest = new AliyunIoTRequest();
            aliyunIoTRequest.setPath("/message/center/query/push/message");
            aliyunIoTRequest.setAPIVersion("1.0.1");
            aliyunIoTRequest.setScheme(Scheme.HTTPS);
            aliyunIoTRequest.setAuthType("iotAuth");
            aliyunIoTRequest.getParams().put("nextToken", nextToken);
            aliyunIoTRequest.getParams().put("maxResults", maxResults);
            aliyunIoTRequest.getParams().put("type", type);
            aliyunIoTRequest.getParams().put("messageType", messageType);
            bundle.putParcelable("AliyunIoTRequest", aliyunIoTRequest);
            Message msg = Message.obtain(null, 65609, 1, 0, parcelablePoolObject);
            Model.peekInstance().requestAliyun(msg, this);
        } else {
            ToastUtils.getToastUtils().showToast(MyApplication.getInstance(), MyApplication.getInstance().getResources().getString(R.string.no_more_message));
        }
    }

    /**
     * Asks the server to delete messages by keyId, without touching the local cache here. The
     * reply goes to the supplied callback; the 65610 branch of this controller's CallBack removes
     * the ids only when the caller passes this controller as that callback.
     */
    public void deletMessage(List<String> keyIds, HttpResultCallBack httpResultCallBack) {
        ParcelablePoolObject parcelablePoolObject = Model.peekInstance().getPoolObject();
        Bundle bundle = parcelablePoolObject.getData();
        AliyunIoTRequest aliyunIoTRequest = new AliyunIoTRequest();
        aliyunIoTRequest.setPath("/message/center/record/delete");
        aliyunIoTRequest.setAPIVersion("1.0.7");
        aliyunIoTRequest.setScheme(Scheme.HTTPS);
        aliyunIoTRequest.setAuthType("iotAuth");
        Map<String, Object> reqMap = new HashMap<>();
        reqMap.put("keyIds", keyIds);
        reqMap.put("type", type);
        // The ids and type are nested in a map under the request-DTO parameter, and the 65610
        // handler reads keyIds back out of that same nested map.
        aliyunIoTRequest.getParams().put(StringConstantResource.AILYUN_REQUEST_REQUESTDTO, reqMap);
        bundle.putParcelable("AliyunIoTRequest", aliyunIoTRequest);
        Message msg = Message.obtain(null, 65610, 1, 0, parcelablePoolObject);
        Model.peekInstance().requestAliyun(msg, httpResultCallBack);
    }

    /**
     * Asks the server to mark messages read, passing the ids under "ids" with isRead 1. It returns
     * true once the request is handed to Model, and any result arrives through the supplied
     * callback. changeReadstate updates the local flags separately.
     */
    public boolean changeReadMessage(List<String> keyIds, HttpResultCallBack httpResultCallBack) {
        ParcelablePoolObject parcelablePoolObject = Model.peekInstance().getPoolObject();
        Bundle bundle = parcelablePoolObject.getData();
        AliyunIoTRequest aliyunIoTRequest = new AliyunIoTRequest();
        aliyunIoTRequest.setPath("/message/center/record/modify");
        aliyunIoTRequest.setAPIVersion("1.0.8");
        aliyunIoTRequest.setScheme(Scheme.HTTPS);
        aliyunIoTRequest.setAuthType("iotAuth");
        Map<String, Object> reqMap = new HashMap<>();
        reqMap.put("ids", keyIds);
        reqMap.put("type", type);
        reqMap.put("isRead", 1);
        aliyunIoTRequest.getParams().put(StringConstantResource.AILYUN_REQUEST_REQUESTDTO, reqMap);
        bundle.putParcelable("AliyunIoTRequest", aliyunIoTRequest);
        Message msg = Message.obtain(null, 65616, 1, 0, parcelablePoolObject);
        Model.peekInstance().requestAliyun(msg, httpResultCallBack);
        return true;
    }

    /**
     * Dispatches on message.what, which carries the code set when the request was built.
     * message.obj must be the ParcelablePoolObject that was sent, because its bundle holds both
     * the original request and the reply.
     */
    @Override
    public void CallBack(Message message) {
        ParcelablePoolObject parcelablePoolObject = (ParcelablePoolObject) message.obj;
        Bundle bundle = parcelablePoolObject.getData();
        switch (message.what) {

            case 65594:
                // Sent before arg1 is checked, so AlarmFragment receives 65595 whether or not the
                // history query succeeded.
                LiveDataBusController.getInstance().sendBusMessage("AlarmFragment", Message.obtain(null, 65595));
                if (message.arg1 == 0) {
                    AliyunIoTResponse aliyunIoTResponse = bundle.getParcelable("success_msg");
                    String succeslin = aliyunIoTResponse.getData();
                    try {
                        JSONObject jsonObject = new JSONObject(succeslin);
                        // The cursor fields are read only when present, so a reply without them
                        // leaves the previous values in place.
                        if (jsonObject.has("nextToken")) {
                            nextToken = jsonObject.getInt("nextToken");
                        }
                        if (jsonObject.has("maxResults")) {
                            maxResults = jsonObject.getInt("maxResults");
                        }
                        if (jsonObject.has("data")) {
                            String deviceArray = jsonObject.getString("data");
                            Gson gson = new Gson();
                            // data is read as a string and parsed again by Gson. If it is not a
                            // JSON array, nothing is stored and no 65608 update is sent.
                            JsonElement jsonElement = gson.fromJson(deviceArray, JsonElement.class);
                            if (jsonElement.isJsonArray()) {
                                JsonArray jsonArray = jsonElement.getAsJsonArray();
                                Iterator iterator = jsonArray.iterator();
                                // The whole page is merged and its picture queries issued while
                                // holding intLock, so readers never see a half-merged page.
                                synchronized (intLock) {
                                    PushMessageBean pushMessageBean = null;
                                    HashMap<String, Map<String,String>> queryMap = new HashMap<>();
                                    while (iterator.hasNext()) {
                                        pushMessageBean = gson.fromJson ((JsonElement) iterator.next(), PushMessageBean.class);
                                        if (pushMessageBean != null) {
                                            try {
                                                // formatExtData can throw, for example a
                                                // NullPointerException when a bean has no extData.
                                                // Such a message is skipped and never cached.
                                                formatExtData(queryMap, pushMessageBean);
                                            }catch (Exception e){
                                                continue;
                                            }
                                            pushMessageBean.nvrDeviceName();
                                            // Drops messages whose device is not in
                                            // DeviceListController. The gateway is checked when
                                            // gatewayId is set, otherwise the iotId.
                                            if (checkDeviceExist(pushMessageBean)) {
                                                mPushMessageMap.put(pushMessageBean.getKeyId(), pushMessageBean);
                                            }
                                        }
                                    }
                                    // Sends one picture request per device for event ids not yet
                                    // cached; the replies return under code 65615.
                                    queryPic(queryMap);
                                }
                                LiveDataBusController.getInstance().sendBusMessage("AlarmFragment", Message.obtain(null, 65608));
                            }
                        }
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }
                }
                break;
            // Same parsing and merge as 65594, for pages requested by getMoreAlarmMessageData.
            case 65609:
                if (message.arg1 == 0) {
                    AliyunIoTResponse aliyunIoTResponse = bundle.getParcelable("success_msg");
                    String succeslin = aliyunIoTResponse.getData();
                    try {
                        JSONObject jsonObject = new JSONObject(succeslin);
                        if (jsonObject.has("nextToken")) {
                            nextToken = jsonObject.getInt("nextToken");
                        }
                        if (jsonObject.has("maxResults")) {
                            maxResults = jsonObject.getInt("maxResults");
                        }
                        if (jsonObject.has("data")) {
                            String deviceArray = jsonObject.getString("data");
                            Gson gson = new Gson();
                            JsonElement jsonElement = gson.fromJson(deviceArray, JsonElement.class);
                            if (jsonElement.isJsonArray()) {
                                JsonArray jsonArray = jsonElement.getAsJsonArray();
                                Iterator iterator = jsonArray.iterator();
                                synchronized (intLock) {
                                    PushMessageBean pushMessageBean = null;
                                    HashMap<String, Map<String,String>> queryMap = new HashMap<>();
                                    while (iterator.hasNext()) {
                                        pushMessageBean = gson.fromJson ((JsonElement) iterator.next(), PushMessageBean.class);
                                        if (pushMessageBean != null) {
                                            try {
                                                formatExtData(queryMap, pushMessageBean);
                                            }catch (Exception e){
                                                continue;
                                            }
                                            pushMessageBean.nvrDeviceName();
                                            if (checkDeviceExist(pushMessageBean)) {
                                                mPushMessageMap.put(pushMessageBean.getKeyId(), pushMessageBean);
                                            }
                                        }
                                    }
                                    queryPic(queryMap);
                                }
                                LiveDataBusController.getInstance().sendBusMessage("AlarmFragment", Message.obtain(null, 65608));
                            }
                        }
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }
                }
                break;
            case 65610:
                if (message.arg1 == 0) {
                    // The ids come from the request stored in the bundle rather than from the
                    // reply, so the cache loses exactly the ids that were sent for deletion.
                    AliyunIoTRequest aliyunIoTRequest = bundle.getParcelable("AliyunIoTRequest");
                    List<String> keyIds = (List<String>) ((Map<String, Object>) aliyunIoTRequest.getParams().get(StringConstantResource.AILYUN_REQUEST_REQUESTDTO)).get("keyIds");
                    synchronized (intLock) {
                        for (String id : keyIds) {
                            mPushMessageMap.remove(id);
                        }
                    }
                    LiveDataBusController.getInstance().sendBusMessage("AlarmFragment", Message.obtain(null, 65608));
                } else {
                    // On failure the cache is kept and only a toast is shown.
                    ToastUtils.getToastUtils().showToast(MyApplication.getInstance(), MyApplication.getInstance().getResources().getString(R.string.delet_message_fail));
                }
                break;
            // Handles replies to the grouped picture queries from queryPic. Entries with an empty
            // picUrl are not stored, so their event ids stay uncached and are requested again when
            // a later page contains them. AlarmFragment gets 69643 after any reply that parses,
            // even one without a pictureList.
            case 65615:
                if (message.arg1 == 0) {
                    AliyunIoTResponse aliyunIoTResponse = bundle.getParcelable("success_msg");
                    String succeslin = aliyunIoTResponse.getData();
                    try {
                        JSONObject j = new JSONObject(succeslin);
                        if (j.has("pictureList")) {
                            JSONArray jsonArray = j.getJSONArray("pictureList");
                            Gson gson = new Gson();
                            for (int i = 0; i < jsonArray.length(); i++) {
                                AlarmEventIdPicBean alarmEventIdPicBean = gson.fromJson(jsonArray.getJSONObject(i).toString(), AlarmEventIdPicBean.class);
                                if (!TextUtils.isEmpty(alarmEventIdPicBean.getPicUrl())) {
                                    synchronized (intLock) {
                                        mAlarmEventIdPicBeanMap.put(alarmEventIdPicBean.getEventId(), alarmEventIdPicBean);
                                    }
                                }
                            }
                        }
                        LiveDataBusController.getInstance().sendBusMessage("AlarmFragment", Message.obtain(null, 69643));
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }
                }
                break;
            // Handles the reply to querySinglePic, filling the same cache. It notifies
            // AlarmParticularsFragment with 69642, and only when the reply has a pictureList.
            case 65664:
                if (message.arg1 == 0) {
                    AliyunIoTResponse aliyunIoTResponse = bundle.getParcelable("success_msg");
                    String succeslin = aliyunIoTResponse.getData();
                    try {
                        JSONObject j = new JSONObject(succeslin);
                        if (j.has("pictureList")) {
                            JSONArray jsonArray = j.getJSONArray("pictureList");
                            Gson gson = new Gson();
                            for (int i = 0; i < jsonArray.length(); i++) {
                                AlarmEventIdPicBean alarmEventIdPicBean = gson.fromJson(jsonArray.getJSONObject(i).toString(), AlarmEventIdPicBean.class);
                                if (!TextUtils.isEmpty(alarmEventIdPicBean.getPicUrl())) {
                                    synchronized (intLock) {
                                        mAlarmEventIdPicBeanMap.put(alarmEventIdPicBean.getEventId(), alarmEventIdPicBean);
                                    }
                                }
                            }
                            LiveDataBusController.getInstance().sendBusMessage("AlarmParticularsFragment", Message.obtain(null, 69642));
                        }
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }
                }
                break;
        }
    }

    /**
     * Returns true when the device list has done its first refresh and the message's non-empty
     * gatewayId is no longer a known device; before returning, it calls deletChildDeviceSign for
     * the message's iotId. Otherwise it returns false.
     */
    private boolean checkIsDeletDevice(PushMessageBean pushMessageBean) {
        if (pushMessageBean != null) {
            if (DeviceListController.getInstance().isDeviceIsFirstReflash()) {
                if (!TextUtils.isEmpty(pushMessageBean.getGatewayId())) {
                    DeviceInfoBean deviceInfoBean = DeviceListController.getInstance().getDeviceInfoBean(pushMessageBean.getGatewayId());
                    if (deviceInfoBean == null) {
                        DeviceListController.getInstance().deletChildDeviceSign(pushMessageBean.getIotId());
                        return true;
                    }
                }
            }
        }
        return false;
    }

    /**
     * The gateway id decides when non-empty, and the iotId is looked up only otherwise. Example:
     * gatewayId "G1" with iotId "C5" keeps the message only if G1 is a known device, whatever C5
     * is.
     */
    private boolean checkDeviceExist(PushMessageBean pushMessageBean) {
        DeviceInfoBean deviceInfoBean = null;
        if (!TextUtils.isEmpty(pushMessageBean.getGatewayId())) {
            deviceInfoBean = DeviceListController.getInstance().getDeviceInfoBean(pushMessageBean.getGatewayId());
        } else {
            deviceInfoBean = DeviceListController.getInstance().getDeviceInfoBean(pushMessageBean.getIotId());
        }
        if (deviceInfoBean != null) {
            return true;
        }
        return false;
    }

    /**
     * Prepares one bean's extra data and records its event id for a picture query. It is called
     * with intLock held, and getAlarmEventIdPicBean re-enters the same monitor, which Java allows.
     * queryMap groups event ids by iotId, with each event id used as both key and value, so
     * repeats collapse: two messages for D1 with event e1 give one entry.
     */
    private void formatExtData(HashMap<String, Map<String, String>> queryMap, PushMessageBean pushMessageBean) {
        if (!TextUtils.isEmpty(pushMessageBean.getExtData().getExtParam())) {
            // initExtParam runs only when extParam text is present.
            pushMessageBean.getExtData().initExtParam();
        }
        if (!TextUtils.isEmpty(pushMessageBean.getExtData().getEventId())) {
            if (mAlarmEventIdPicBeanMap.get(pushMessageBean.getExtData().getEventId()) == null) {
                Map<String, String> map = queryMap.get(pushMessageBean.getIotId());
                if (map == null) {
                    map = new HashMap<>();
                    queryMap.put(pushMessageBean.getIotId(), map);
                }
                if (getAlarmEventIdPicBean(pushMessageBean.getExtData().getEventId()) == null) {
                    map.put(pushMessageBean.getExtData().getEventId(), pushMessageBean.getExtData().getEventId());
                }
            }
        }
    }

    /**
     * Issues one request per iotId listing all its event ids, and skips devices whose inner map
     * ended up empty. Example: D1 with e1 and e2 plus D2 with e3 yield two requests.
     */
    private void queryPic(HashMap<String, Map<String, String>> queryMap) {
        for (Map.Entry<String, Map<String, String>> entry : queryMap.entrySet()) {
            if (entry.getValue().keySet().size() > 0) {
                ArrayList<String> tempList = new ArrayList<>(entry.getValue().keySet());
                queryPic(entry.getKey(), tempList);
            }
        }
    }

    /**
     * Requests the picture of one event. The reply is handled under 65664, which notifies
     * AlarmParticularsFragment.
     */
    public void querySinglePic(String iotID,String eventID){
        ParcelablePoolObject parcelablePoolObject = Model.peekInstance().getPoolObject();
        Bundle bundle = parcelablePoolObject.getData();
        AliyunIoTRequest aliyunIoTRequest = new AliyunIoTRequest();
        aliyunIoTRequest.setPath("/vision/customer/pic/getbyevent");
        aliyunIoTRequest.setAPIVersion("2.1.0");
        aliyunIoTRequest.setScheme(Scheme.HTTPS);
        aliyunIoTRequest.setAuthType("iotAuth");
        ArrayList<String> tempList = new ArrayList<>();
        tempList.add(eventID);
        aliyunIoTRequest.getParams().put("iotId", iotID);
        aliyunIoTRequest.getParams().put("eventIds", tempList);
        bundle.putParcelable("AliyunIoTRequest", aliyunIoTRequest);
        Message msg = Message.obtain(null, 65664, 1, 0, parcelablePoolObject);
        Model.peekInstance().requestAliyun(msg, this);
    }

    /**
     * Uses the same endpoint as querySinglePic, but tags the request 65615 so the reply notifies
     * AlarmFragment.
     */
    private void queryPic(String iotId, ArrayList<String> tempList) {
        ParcelablePoolObject parcelablePoolObject = Model.peekInstance().getPoolObject();
        Bundle bundle = parcelablePoolObject.getData();
        AliyunIoTRequest aliyunIoTRequest = new AliyunIoTRequest();
        aliyunIoTRequest.setPath("/vision/customer/pic/getbyevent");
        aliyunIoTRequest.setAPIVersion("2.1.0");
        aliyunIoTRequest.setScheme(Scheme.HTTPS);
        aliyunIoTRequest.setAuthType("iotAuth");
        aliyunIoTRequest.getParams().put("iotId", iotId);
        aliyunIoTRequest.getParams().put("eventIds", tempList);
        bundle.putParcelable("AliyunIoTRequest", aliyunIoTRequest);
        Message msg = Message.obtain(null, 65615, 1, 0, parcelablePoolObject);
        Model.peekInstance().requestAliyun(msg, this);
    }

    /**
     * A device raised an alarm: counts it in the tab badge (pref "notice_num"), posts the alarm
     * notification and notifies HomePageFragment (list refresh and badge).
     */
    public void hasNewMessage() {
        // The badge count is read, incremented and written back through shared preferences, so it
        // persists across restarts.
        int msgNum = SharedPreferencesUtils.getSharedPreferencesDataInt(StringConstantResource.SHAREDPREFERENCES_NAME, "notice_num") + 1;
        SharedPreferencesUtils.setSharedPreferencesDataInt(StringConstantResource.SHAREDPREFERENCES_NAME, "notice_num", msgNum);
        NotificationBuilderUtil.getInstance().creatNotificationBuilder(1, MyApplication.getInstance().getResources().getString(R.string.app_name), MyApplication.getInstance().getResources().getString(R.string.alarm_new_message));
        LiveDataBusController.getInstance().sendBusMessage("HomePageFragment", Message.obtain(null, 65608));
        LiveDataBusController.getInstance().sendBusMessage("HomePageFragment", Message.obtain(null, 1048660));
    }

    /**
     * Removes messages from the local cache only, with no server request. Null or empty input
     * returns without notifying AlarmFragment.
     */
    public void removeMessage(List<String> keyIds) {
        if (keyIds == null || keyIds.size() == 0) {
            return;
        }
        synchronized (intLock) {
            for (String keyID : keyIds) {
                mPushMessageMap.remove(keyID);
            }
        }
        LiveDataBusController.getInstance().sendBusMessage("AlarmFragment", Message.obtain(null, 65608));
    }

    /**
     * Sets isRead to 1 on the cached messages that exist and skips unknown keys. AlarmFragment is
     * notified even if none matched. No server request is made here; changeReadMessage does that.
     */
    public void changeReadstate(List<String> keyIds) {
        if (keyIds == null || keyIds.size() == 0) {
            return;
        }
        synchronized (intLock) {
            PushMessageBean pushMessageBean = null;
            for (String keyID : keyIds) {
                pushMessageBean = mPushMessageMap.get(keyID);
                if (pushMessageBean != null) {
                    pushMessageBean.setIsRead(1);
                }
            }
            LiveDataBusController.getInstance().sendBusMessage("AlarmFragment", Message.obtain(null, 65608));
        }
    }

    /**
     * Single-key form of changeReadstate; a null key returns without notifying.
     */
    public void changeReadstate(String keyID) {
        if (keyID == null) {
            return;
        }
        synchronized (intLock) {
            PushMessageBean pushMessageBean = null;
            pushMessageBean = mPushMessageMap.get(keyID);
            if (pushMessageBean != null) {
                pushMessageBean.setIsRead(1);
            }
            LiveDataBusController.getInstance().sendBusMessage("AlarmFragment", Message.obtain(null, 65608));
        }
    }

    /**
     * Empties the message cache and shared list, but keeps the picture cache and paging cursor;
     * getHistoryMessage is the call that resets the cursor.
     */
    public void clean() {
        synchronized (intLock) {
            mPushMessageMap.clear();
            list.clear();
        }
    }

    /**
     * Drops every cached message whose iotId or gatewayId equals the given id, removing through
     * the iterator so the map can change during the walk. If a message's iotId is null, the
     * comparison throws, the exception is swallowed, and that message stays even when its
     * gatewayId matches.
     */
    public void deviceDelete(String iotId) {
        synchronized (intLock) {
            Iterator<Map.Entry<String, PushMessageBean>> iterator = mPushMessageMap.entrySet().iterator();
            while (iterator.hasNext()) {
                Map.Entry<String, PushMessageBean> entry = iterator.next();
                try {
                    if ((entry.getValue().getIotId().equals(iotId)) || entry.getValue().getGatewayId().equals(iotId)) {
                        iterator.remove();
                    }
                } catch (Exception e) {
                }
            }
            LiveDataBusController.getInstance().sendBusMessage("AlarmFragment", Message.obtain(null, 65608));
        }
    }

    /**
     * Re-filters the cache against the current device list, using the same gateway-first rule as
     * checkDeviceExist. Entries are copied to a temporary map first, so the original can be
     * cleared and refilled in the same order without being changed while it is iterated.
     */
    public void checkPushMessageMap() {
        synchronized (intLock) {
            LinkedHashMap<String, PushMessageBean> tempMap = new LinkedHashMap<>();
            tempMap.putAll(mPushMessageMap);
            mPushMessageMap.clear();
            for (Map.Entry<String, PushMessageBean> entry : tempMap.entrySet()) {
                if (!TextUtils.isEmpty(entry.getValue().getGatewayId())) {
                    if (DeviceListController.getInstance().getDeviceInfoBean(entry.getValue().getGatewayId()) != null) {
                        mPushMessageMap.put(entry.getValue().getKeyId(), entry.getValue());
                    }
                } else {
                    if (DeviceListController.getInstance().getDeviceInfoBean(entry.getValue().getIotId()) != null) {
                        mPushMessageMap.put(entry.getValue().getKeyId(), entry.getValue());
                    }
                }
            }
        }
    }
}
