/*
 * Keeps the signed-in user's device list in memory and keeps it in step with two back ends: an app
 * server, reached through Model.request with JSON bodies that carry userId, token and a
 * state/encode pair from EncryptionUtil.httParameterMd5, and the IoT cloud, reached through
 * Model.requestAliyun or PanelDevice.invokeService. One lazily created instance holds the device
 * map, child-device lists, share rules, shared-user lists, click counts and IPC/NVR tallies, and
 * many methods lock intLock before touching them. Replies arrive as Messages in CallBack, which
 * reconciles the lists, resends some cloud calls up to three times and tells views through
 * LiveDataBusController. The reply to getOurDeviceMap is compared against the device map, so the
 * map should already hold the cloud's devices, normally given through setDeviceMap. With an empty
 * map there, every device on the server list is treated as stale and deleted.
 */
package com.ml.yunmonitord.controller;

import android.os.Bundle;
import android.os.Message;
import android.support.annotation.Nullable;
import android.text.TextUtils;
import android.util.Log;

import com.alibaba.fastjson.JSON;
import com.aliyun.alink.linksdk.channel.mobile.api.IMobileConnectListener;
import com.aliyun.alink.linksdk.channel.mobile.api.IMobileDownstreamListener;
import com.aliyun.alink.linksdk.channel.mobile.api.MobileChannel;
import com.aliyun.alink.linksdk.channel.mobile.api.MobileConnectState;
import com.aliyun.alink.linksdk.cmp.core.base.CmpError;
import com.aliyun.alink.linksdk.tmp.device.panel.PanelDevice;
import com.aliyun.alink.linksdk.tmp.device.panel.listener.IPanelCallback;
import com.aliyun.iot.aep.sdk.apiclient.emuns.Scheme;
import com.google.gson.Gson;
import com.ml.yunmonitord.R;
import com.ml.yunmonitord.http.Model;
import com.ml.yunmonitord.http.httproom.HttpResultCallBack;
import com.ml.yunmonitord.http.parcelabledata.ParcelablePoolObject;
import com.ml.yunmonitord.model.AliyunDeviceBean;
import com.ml.yunmonitord.model.AliyunDevicePropertyBean;
import com.ml.yunmonitord.model.AliyunIoTRequest;
import com.ml.yunmonitord.model.AliyunIoTResponse;
import com.ml.yunmonitord.model.AliyunServiceResultBean;
import com.ml.yunmonitord.model.DeviceInfoBean;
import com.ml.yunmonitord.model.DeviceInfoHasPageResultBean;
import com.ml.yunmonitord.model.DevicePropertyBean;
import com.ml.yunmonitord.model.DevicePushSetBean;
import com.ml.yunmonitord.model.DeviceStatusBean;
import com.ml.yunmonitord.model.HttpResultShareRuleBean;
import com.ml.yunmonitord.model.HttpResultShareRuleListBean;
import com.ml.yunmonitord.model.HttpResultShareUserListBean;
import com.ml.yunmonitord.model.OurDeviceInfoBean;
import com.ml.yunmonitord.model.ParameterVerifyBean;
import com.ml.yunmonitord.model.PushSetBean;
import com.ml.yunmonitord.model.ShareRuleHasPowerBean;
import com.ml.yunmonitord.model.UserInfoBean;
import com.ml.yunmonitord.other.IntegerConstantResource;
import com.ml.yunmonitord.other.MyApplication;
import com.ml.yunmonitord.other.StringConstantResource;
import com.ml.yunmonitord.sql.DB;
import com.ml.yunmonitord.util.AliyunErrorInfoUtils;
import com.ml.yunmonitord.util.AliyunServiceUtil;
import com.ml.yunmonitord.util.CrashReportBuglyUtil;
import com.ml.yunmonitord.util.EncryptionUtil;
import com.ml.yunmonitord.util.ToastUtils;
import com.ml.yunmonitord.util.Utils;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.Set;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Being an HttpResultCallBack lets the controller pass itself as the callback for its own
 * bookkeeping requests. CallBack only receives replies to requests that were given this instance;
 * requests built for a screen with that screen's callback go straight back to the screen.
 */
public class DeviceListController extends BaseController implements HttpResultCallBack {
    static final String TAG = "DeviceListController";
    /**
     * Set only inside getInstance and never cleared, so the same instance, with its maps and
     * registered channel listeners, lives for the whole process.
     */
    private static DeviceListController mDeviceListController = null;
    /**
     * A boxed Integer used only as a monitor object; every synchronized block in this class that
     * guards map, mapChild or the counters locks this same object, so it must not be reassigned.
     */
    private Integer intLock = 1;
    /**
     * Cached tallies built by setDeviceTypeNum, where device type 1 adds to mIpcNum and type 0 to
     * mNvrNum; any other type is not counted. They can lag the map, unlike getIpcNumDirectly and
     * getNvrNumDirectly, which recount on every call.
     */
    private int mIpcNum = 0, mNvrNum = 0;
    /**
     * Set to true by setDeviceMap and back to false by clean, so callers can tell whether a device
     * list has been supplied since the last logout-style reset.
     */
    private boolean mDeviceIsFirstReflash = false;
    /**
     * Progress of the share-rule fetch: getDeviceShareRule moves it to GETTING, and the 65558
     * reply in CallBack ends it in OBTAIN_COMPLETE or GET_FAIL.
     */
    private ShareRuleState mShareRuleState = ShareRuleState.OBTAIN_COMPLETE;

    /**
     * Device id (iotId) to bean. It is public and is replaced as a whole object by setDeviceMap,
     * so a reference taken earlier from getDeviceMap keeps pointing at the old map.
     */
    public Map<String, DeviceInfoBean> map = new HashMap<>();
    /**
     * Parent device id to its child-device list, filled from the 65550 subdevice query after
     * Utils.childDeviceInfoBeanSort has ordered it.
     */
    private Map<String, List<DeviceInfoBean>> mapChild = new HashMap<>();


    /**
     * Device id to a map of user id to rule. For an owned device the inner keys are the users it
     * is shared with; for a device shared to this user, formatShareRule stores a single entry
     * under the current user's id.
     */
    private Map<String, Map<String, ShareRuleHasPowerBean>> mapShareRule = new HashMap<>();
    /**
     * Device id to the users it is shared with, written by formatShareRule and by the 65600 reply;
     * getSharedInfoList hands out copies of these lists.
     */
    private Map<String, List<UserInfoBean>> mapShared = new HashMap<>();
    /**
     * Loaded from the database by queryDeviceClickCount and bumped by addClickCount; a missing key
     * means the device has no stored count.
     */
    private Map<String, Integer> mDeviceClickNum = new HashMap<>();//设备访问次数
    /**
     * User id to identity string, gathered while share rules are parsed; a later put for the same
     * user overwrites the earlier identity.
     */
    private Map<String, String> userIdentityMap = new HashMap<>();


    /**
     * Lifecycle of the share-rule request; see mShareRuleState for which code moves it between the
     * three values.
     */
    public enum ShareRuleState {
        GETTING, OBTAIN_COMPLETE, GET_FAIL
    }

    /**
     * The constructor registers the channel listeners, so every instance built adds one more
     * downstream and connect listener; getInstance only ever builds one.
     */
    public DeviceListController() {
        registerDownstreamListener();
    }

    /**
     * Drops shared-user lists and share rules only; the device map, child lists and the identity
     * map stay as they are.
     */
    public void clearShared() {
        mapShared.clear();
        mapShareRule.clear();
    }

    public boolean isDeviceIsFirstReflash() {
        return mDeviceIsFirstReflash;
    }

    /**
     * Refreshes one device's properties. An empty or null id is ignored, and the reply lands in
     * CallBack case 65568, which stores the property on the bean and may update Card4GController.
     */
    public void updataDevicePropertyForCard(String deviceId) {
        if (!TextUtils.isEmpty(deviceId)) {
            getDeviceProperty(deviceId);
        }
    }

    /**
     * Linear scan for a device whose name and product key both match; an empty or null argument
     * returns false without scanning.
     */
    public boolean checkDeviceIsExist(String deviceName, String productKey) {
        synchronized (intLock) {
            if (TextUtils.isEmpty(deviceName) || TextUtils.isEmpty(productKey)) {
                return false;
            }
            for (Map.Entry<String, DeviceInfoBean> entry : this.map.entrySet()) {
                if (deviceName.equals(entry.getValue().getDeviceName()) && productKey.equals(entry.getValue().getProductKey())) {
                    return true;
                }
            }
            return false;
        }
    }

    public ShareRuleState getShareRuleState() {
        return mShareRuleState;
    }

    public void setShareRuleState(ShareRuleState mShareRuleState) {
        this.mShareRuleState = mShareRuleState;
    }

    /**
     * Returns a fresh ArrayList so callers can add or remove items without touching mapShared; the
     * UserInfoBean objects inside are the same ones. An unknown device gives an empty list, never
     * null.
     */
    public ArrayList<UserInfoBean> getSharedInfoList(String deviceId) {
        List<UserInfoBean> list = mapShared.get(deviceId);
        if (list != null) {
            ArrayList<UserInfoBean> tempList = new ArrayList<>();
            tempList.addAll(list);
            return tempList;
        }
        return new ArrayList<>();
    }

    /**
     * Removes every shared user whose id maps to a non-null value in the given map, along with
     * that user's rule. For example, users [A, B, C] with map {B: "x"} leaves [A, C]. The map
     * parameter hides the device map field here.
     */
    public void deletSharedInfoList(String deviceId, HashMap<String, String> map) {
        List<UserInfoBean> list = mapShared.get(deviceId);
        if (list != null) {
            // Removal goes through the iterator so the list can shrink while it is being walked
            // without a ConcurrentModificationException.
            for (Iterator<UserInfoBean> iterator = list.iterator(); iterator.hasNext(); ) {
                UserInfoBean bean = iterator.next();
                if (map.get(bean.getUserId()) != null) {
                    iterator.remove();
                    Map<String, ShareRuleHasPowerBean> mapshare = mapShareRule.get(deviceId);
                    if (mapshare != null) {
                        mapshare.remove(bean.getUserId());
                    }
                }
            }
            // The share screen is only told to refresh when the device had a shared-user list at
            // all.
            LiveDataBusController.getInstance().sendBusMessage("ShareDeviceFragment", Message.obtain(null, 65601));
        }
    }

    /**
     * Called for each share rule parsed, so the identity map fills from formatShareRule and the
     * 65558 reply.
     */
    public void addUidIdentity(String uid, String identity) {
        userIdentityMap.put(uid, identity);
    }

    public String getIdentityFromUid(String uid) {
        return userIdentityMap.get(uid);
    }

    /**
     * Resets the device state under the lock: the pending 65662 server list request is cancelled
     * first, then every request still registered for this instance. mapShared and userIdentityMap
     * are not cleared here; clearShared handles the former.
     */
    public void clean() {
        synchronized (intLock) {
            mDeviceIsFirstReflash = false;
            this.map.clear();
            Model.peekInstance().cancelHttp(this, 65662);
            this.mapChild.clear();
            mapShareRule.clear();
            mDeviceClickNum.clear();
            mIpcNum = 0;
            mNvrNum = 0;
            Model.peekInstance().cancelHttp(this);
        }
    }

    /**
     * Returns -1 for a device with no stored count, so callers can tell "never opened" apart from
     * a real count.
     */
    public int getDeviceClickCount(String deviceId) {
        Integer cout = mDeviceClickNum.get(deviceId);
        return cout == null ? -1 : cout;
    }

    /**
     * Runs once from the constructor. Both listeners are handed to the shared MobileChannel, so
     * they stay registered for as long as that channel keeps them.
     */
    private void registerDownstreamListener() {
        // shouldHandle returns true, so every downstream topic reaches onCommand. "/thing/status"
        // is parsed, "/thing/events" (a device alarm) goes to AlarmController; all are logged.
        MobileChannel.getInstance().registerDownstreamListener(true, new IMobileDownstreamListener() {
            @Override
            public boolean shouldHandle(String s) {
                return true;
            }

            @Override
            public void onCommand(String topic, String data) {
                if ("/thing/status".equals(topic)) {
                    try {
                        // Gson parses the payload into a status bean; a payload of another shape,
                        // or a missing status field, throws and is swallowed by the catch below.
                        DeviceStatusBean statusBean = new Gson().fromJson(data, DeviceStatusBean.class);
                        if (statusBean != null) {
                            // The lock matters because the bean is read and changed here while
                            // other methods may be replacing or editing the same map.
                            synchronized (intLock) {
                                DeviceInfoBean infoBean = map.get(statusBean.getIotId());
                                if (infoBean != null) {
                                    // Only a real change of status triggers a list redraw, so
                                    // repeated identical reports cost nothing. Unknown device ids
                                    // are ignored.
                                    if (infoBean.getStatus() != statusBean.getStatus().getValue()) {
                                        infoBean.setStatus(statusBean.getStatus().getValue());
                                        sendMessageDeviceListUpdata();
                                    }
                                }
                            }
                        }
                    } catch (Exception e) {
                        //解释出错，非设备上线下线
                    }
                } else if ("/thing/events".equals(topic)) {
                    // Alarm events are handed on without reading the data; every topic is still
                    // logged on the next line.
                    AlarmController.getInstance().hasNewMessage();
                }
                Log.e(TAG, "接收到Topic = " + topic + ", data=" + data);
            }
        });

        // The connect listener only logs state changes; nothing in this class reacts to a dropped
        // channel.
        MobileChannel.getInstance().registerConnectListener(true, new IMobileConnectListener() {
            @Override
            public void onConnectStateChange(MobileConnectState state) {
                Log.e(TAG, "通道状态变化，state=" + state);
            }
        });
    }

    /**
     * Cached value from the last setDeviceTypeNum pass; it is zero after clean and before
     * initDeviceMap runs.
     */
    public int getIpcNum() {
        return mIpcNum;
    }

    public int getNvrNum() {
        return mNvrNum;
    }

    /**
     * Lazily builds the single instance; the class-level lock stops two threads that call this for
     * the first time from both constructing one and registering the listeners twice.
     */
    public static DeviceListController getInstance() {
        if (mDeviceListController == null) {
            synchronized (DeviceListController.class) {
                if (mDeviceListController == null) {
                    mDeviceListController = new DeviceListController();
                }
            }
        }
        return mDeviceListController;
    }

    /**
     * The lock covers only fetching the reference; callers that iterate or change the returned
     * live map do so without holding intLock.
     */
    public Map<String, DeviceInfoBean> getDeviceMap() {
        synchronized (intLock) {
            return this.map;
        }
    }

    /**
     * Copies the entries into a new HashMap under the lock, so adding or removing keys later does
     * not affect the live map. The DeviceInfoBean objects are shared, so changing a bean shows in
     * both maps.
     */
    public Map<String, DeviceInfoBean> getDeviceMapDeepCopy() {
        Map<String, DeviceInfoBean> temp = new HashMap<>();
        synchronized (intLock) {
            temp.putAll(map);
            return temp;
        }
    }

    /**
     * Snapshot of the beans in map order, taken without intLock.
     */
    public ArrayList<DeviceInfoBean> getDeviceList() {
        return new ArrayList(map.values());
    }

    /**
     * Recounts type 1 devices each call, so the result follows the map even when mIpcNum is stale.
     */
    public int getIpcNumDirectly() {
        synchronized (intLock) {
            int ipcNum = 0;
            for (Map.Entry<String, DeviceInfoBean> entry : this.map.entrySet()) {
                if (entry.getValue().getDeviceType() == 1) {
                    ipcNum++;
                }
            }
            return ipcNum;
        }
    }


    /**
     * Recounts type 0 devices each call, the counterpart of getIpcNumDirectly.
     */
    public int getNvrNumDirectly() {
        synchronized (intLock) {
            int nvrNum = 0;
            for (Map.Entry<String, DeviceInfoBean> entry : this.map.entrySet()) {
                if (entry.getValue().getDeviceType() == 0) {
                    nvrNum++;
                }
            }
            return nvrNum;
        }
    }

    /**
     * Adopts the caller's map object as the live map, so later changes the caller makes to it show
     * up here. The counters are not recomputed at this point; initDeviceMap does that once the
     * server reply has been reconciled.
     */
    public void setDeviceMap(Map<String, DeviceInfoBean> map) {
        synchronized (intLock) {
            mDeviceIsFirstReflash = true;
            this.map = map;
        }
    }


    /**
     * Asks for the child list of every NVR (type 0) device; each reply comes back to CallBack case
     * 65550, which stores it in mapChild.
     */
    private void queryChildDevice(Map<String, DeviceInfoBean> map) {
        synchronized (intLock) {
            for (Map.Entry<String, DeviceInfoBean> entry : map.entrySet()) {
                DeviceInfoBean entryValue = entry.getValue();
                if (entryValue.getDeviceType() == 0) {
                    getChildDevice(entryValue, this);
                }
            }
        }
    }

    /**
     * Registers one owned device on the app server. Its id, name and a channel count go into the
     * info array, and the request is signed over userId, token, serverSite, identity and that
     * array. A JSONException is printed and no request goes out; a null bean is ignored.
     */
    private void addDevice(DeviceInfoBean deviceInfoBean) {
        try {
            if (deviceInfoBean == null) {
                return;
            }
            ParcelablePoolObject pool = null;
            // Every request carries a pooled object whose Bundle holds the body plus extra keys;
            // the same Bundle comes back in message.obj, which is how CallBack reads "iotId" and
            // similar keys.
            pool = Model.peekInstance().getPoolObject();
            Bundle bundle = pool.getData();
            JSONObject jsonobject = new JSONObject();
            ArrayList<String> strList = new ArrayList<>();
            JSONObject obj = new JSONObject();
            obj.put("iotId", deviceInfoBean.getDeviceId());
            obj.put("deviceName", deviceInfoBean.getDeviceName());
            // Both branches send chNum 1, so IPC and NVR devices are registered the same way.
            if (deviceInfoBean.getDeviceType() == 1) {
                obj.put("chNum", 1);
            } else {
                obj.put("chNum", 1);//1 通道 单个设备
            }
            JSONArray jsonArray = new JSONArray();
            jsonArray.put(obj);
            strList.add(UserInfoController.getInstance().getUserInfoBean().getUserId());
            strList.add(UserInfoController.getInstance().getUserInfoBean().getToken());
            strList.add(UserInfoController.getInstance().getUserInfoBean().getServerSite());
            strList.add(deviceInfoBean.getIdentityId());
            strList.add(jsonArray.toString());
            // The list of strings given to httParameterMd5 holds the same values, in the same
            // order, as those placed in the body below; state and encode are taken from its
            // result.
            ParameterVerifyBean parameterVerify4Md5 = EncryptionUtil.httParameterMd5(strList);

            jsonobject.put("userId", UserInfoController.getInstance().getUserInfoBean().getUserId());
            jsonobject.put("token", UserInfoController.getInstance().getUserInfoBean().getToken());
            jsonobject.put("serverSite", UserInfoController.getInstance().getUserInfoBean().getServerSite());
            jsonobject.put("userIdentity", deviceInfoBean.getIdentityId());
            jsonobject.put("state", parameterVerify4Md5.randomIndexString);
            jsonobject.put("encode", parameterVerify4Md5.md5VerifyString);
            jsonobject.put("info", jsonArray);

            bundle.putString("httpRequest", jsonobject.toString());
            bundle.putString("iotId", deviceInfoBean.getDeviceId());
            // arg1 starts at 1; CallBack treats arg1 0 as success, so the request layer must set
            // it on a good reply.
            Message message = Message.obtain(null, 65596, 1, 0, pool);
            Model.peekInstance().request(message, this);//添加设备到平台
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }


    /**
     * Sends one property request per device that has no property bean yet; devices that already
     * have one are skipped, so calling this twice does not double-fetch loaded devices.
     */
    private void updataDevicePropertyMap() {
        synchronized (intLock) {
            for (Map.Entry<String, DeviceInfoBean> entry : this.map.entrySet()) {
                DeviceInfoBean entryValue = entry.getValue();
                if (entryValue.getmDevicePropertyBean() == null) {
                    getDeviceProperty(entryValue.getDeviceId());
                }
            }
        }
    }

    /**
     * Returns the child list cut to the channel count from the device's property. With chanNum 4
     * and 8 children it returns a new list of the first 4. When chanNum is missing or not above
     * zero it returns the stored list itself, which may be null.
     */
    public List<DeviceInfoBean> getChildDeviceInfoBean(String deviceId) {
        synchronized (intLock) {
            DeviceInfoBean deviceInfoBean = this.map.get(deviceId);
            int mChanNum = -1;
            if (deviceInfoBean != null) {
                if (deviceInfoBean.getmDevicePropertyBean() != null) {
                    if (deviceInfoBean.getmDevicePropertyBean().getChanNum() > 0) {
                        mChanNum = deviceInfoBean.getmDevicePropertyBean().getChanNum();
                    }
                }
            }
            List<DeviceInfoBean> list = mapChild.get(deviceId);
            // The copy made from subList keeps callers from holding a view into the stored list.
            if (list != null && list.size() > mChanNum && mChanNum != -1) {
                return new ArrayList<>(list.subList(0, mChanNum));
            } else {
                return list;
            }
        }
    }


    /**
     * Convenience form that routes the reply to this controller, so CallBack case 65568 stores the
     * property.
     */
    public void getDeviceProperty(String deviceId) {
        getDeviceProperty(deviceId, this);
    }


    /**
     * This overload does not reset the counters and only adds to them, so callers must zero
     * mIpcNum and mNvrNum first, as initDeviceMap does.
     */
    private void setDeviceTypeNum(Map<String, DeviceInfoBean> map) {
        setDeviceTypeNum(map, false);
    }

    /**
     * With isClean the tallies are rebuilt from scratch: a map of two type 1 devices and one type
     * 0 device gives mIpcNum 2 and mNvrNum 1. The method takes no lock itself; the remove and add
     * paths call it while they hold intLock.
     */
    private void setDeviceTypeNum(Map<String, DeviceInfoBean> map, boolean isClean) {
        if (isClean) {
            mNvrNum = 0;
            mIpcNum = 0;
        }
        for (Map.Entry<String, DeviceInfoBean> entry : map.entrySet()) {
            DeviceInfoBean entryValue = entry.getValue();
            if (entryValue.getDeviceType() == 1) {
                mIpcNum++;//IPC
            } else if (entryValue.getDeviceType() == 0) {
                mNvrNum++;//NVR
            }
        }
    }

    /**
     * Lookup under the lock; returns null for an unknown id.
     */
    public DeviceInfoBean getDeviceInfoBean(String device) {
        synchronized (intLock) {
            return this.map.get(device);
        }
    }

    /**
     * Removes the device, its share rules and its children. When the device was not in the map the
     * method stops after those removals, with no recount, no redraw and no database delete.
     */
    public DeviceInfoBean removeDeviceInfoBean(String device) {
        synchronized (intLock) {
            DeviceInfoBean infoBean = this.map.remove(device);
            this.mapShareRule.remove(device);
            this.mapChild.remove(device);
            if (infoBean == null) {
                return infoBean;
            }
            // The full recount after the removal keeps mIpcNum and mNvrNum equal to the map's
            // contents.
            setDeviceTypeNum(map, true);
            sendMessageDeviceListUpdata();
            deleteDeviceProperty(device);
            return infoBean;
        }
    }

    /**
     * Same removal as removeDeviceInfoBean but without the list redraw, for callers that remove
     * several devices and redraw once at the end.
     */
    public DeviceInfoBean removeDeviceInfoBeanNoSendMessage(String device) {
        synchronized (intLock) {
            DeviceInfoBean infoBean = this.map.remove(device);
            this.mapShareRule.remove(device);
            this.mapChild.remove(device);
            if (infoBean == null) {
                return infoBean;
            }
            setDeviceTypeNum(map, true);
            deleteDeviceProperty(device);
            return infoBean;
        }
    }


    /**
     * Asks the app server for this user's device list, signed over userId and token. The 65662
     * reply goes to CallBack, which reconciles it with the map or clears the map on failure.
     * Returns false only when building the JSON fails.
     */
    public boolean getOurDeviceMap(Map<String, DeviceInfoBean> map) {
        try {
            ParcelablePoolObject pool = null;
            pool = Model.peekInstance().getPoolObject();
            Bundle bundle = pool.getData();
            JSONObject jsonobject = new JSONObject();
            ArrayList<String> strList = new ArrayList<>();
            strList.add(UserInfoController.getInstance().getUserInfoBean().getUserId());
            strList.add(UserInfoController.getInstance().getUserInfoBean().getToken());
            ParameterVerifyBean parameterVerify4Md5 = EncryptionUtil.httParameterMd5(strList);

            jsonobject.put("userId", UserInfoController.getInstance().getUserInfoBean().getUserId());
            jsonobject.put("token", UserInfoController.getInstance().getUserInfoBean().getToken());
            jsonobject.put("state", parameterVerify4Md5.randomIndexString);
            jsonobject.put("encode", parameterVerify4Md5.md5VerifyString);
            bundle.putString("httpRequest", jsonobject.toString());
            Message message = Message.obtain(null, 65662, 1, 0, pool);
            Model.peekInstance().request(message, this);
        } catch (JSONException e) {
            e.printStackTrace();
            return false;
        }
        return true;
    }


    /**
     * Same as the three-argument form with showtoast set to true.
     */
    public boolean deletDeviceToOurService(String mDeviceId, HttpResultCallBack callBack) {
        return deletDeviceToOurService(mDeviceId, true, callBack);
    }

    /**
     * Deletes one device record on the app server. The info array holds the bare id string, and
     * the body is signed over userId, token and that array. When this controller is the callback,
     * a successful 65597 reply goes on to unbind the device from the cloud. Returns false for an
     * empty id or a JSON error.
     */
    public boolean deletDeviceToOurService(String mDeviceId, boolean isSave, HttpResultCallBack callBack) {
        if (!TextUtils.isEmpty(mDeviceId)) {
            try {
                ParcelablePoolObject pool = null;
                pool = Model.peekInstance().getPoolObject();
                Bundle bundle = pool.getData();
                JSONObject jsonobject = new JSONObject();
                ArrayList<String> strList = new ArrayList<>();
                JSONArray jsonArray = new JSONArray();
                jsonArray.put(mDeviceId);
                strList.add(UserInfoController.getInstance().getUserInfoBean().getUserId());
                strList.add(UserInfoController.getInstance().getUserInfoBean().getToken());
                strList.add(jsonArray.toString());
                ParameterVerifyBean parameterVerify4Md5 = EncryptionUtil.httParameterMd5(strList);

                jsonobject.put("userId", UserInfoController.getInstance().getUserInfoBean().getUserId());
                jsonobject.put("token", UserInfoController.getInstance().getUserInfoBean().getToken());
                jsonobject.put("state", parameterVerify4Md5.randomIndexString);
                jsonobject.put("encode", parameterVerify4Md5.md5VerifyString);
                jsonobject.put("info", jsonArray);

                bundle.putString("httpRequest", jsonobject.toString());
                bundle.putString("iotId", mDeviceId);
                // The showtoast flag rides in the Bundle so the reply handler can decide whether
                // to show a message.
                bundle.putBoolean("showtoast", isSave);
                Message message = Message.obtain(null, 65597, 1, 0, pool);
                Model.peekInstance().request(message, callBack);
            } catch (JSONException e) {
                e.printStackTrace();
                return false;
            }
            return true;
        }
        return false;
    }

    /**
     * Builds the same server delete as deletDeviceToOurService but with message code 65668.
     * CallBack has no case for that code, so when this controller is the callback, the cloud
     * binding is left untouched after the reply.
     */
    public boolean deletDeviceToOurServiceNoDeletAliyun(String mDeviceId, boolean isSave, HttpResultCallBack callBack) {
        if (!TextUtils.isEmpty(mDeviceId)) {
            try {
                ParcelablePoolObject pool = null;
                pool = Model.peekInstance().getPoolObject();
                Bundle bundle = pool.getData();
                JSONObject jsonobject = new JSONObject();
                ArrayList<String> strList = new ArrayList<>();
                JSONArray jsonArray = new JSONArray();
                jsonArray.put(mDeviceId);
                strList.add(UserInfoController.getInstance().getUserInfoBean().getUserId());
                strList.add(UserInfoController.getInstance().getUserInfoBean().getToken());
                strList.add(jsonArray.toString());
                ParameterVerifyBean parameterVerify4Md5 = EncryptionUtil.httParameterMd5(strList);

                jsonobject.put("userId", UserInfoController.getInstance().getUserInfoBean().getUserId());
                jsonobject.put("token", UserInfoController.getInstance().getUserInfoBean().getToken());
                jsonobject.put("state", parameterVerify4Md5.randomIndexString);
                jsonobject.put("encode", parameterVerify4Md5.md5VerifyString);
                jsonobject.put("info", jsonArray);

                bundle.putString("httpRequest", jsonobject.toString());
                bundle.putString("iotId", mDeviceId);
                bundle.putBoolean("showtoast", isSave);
                Message message = Message.obtain(null, 65668, 1, 0, pool);
                Model.peekInstance().request(message, callBack);
            } catch (JSONException e) {
                e.printStackTrace();
                return false;
            }
            return true;
        }
        return false;
    }

    /**
     * Removes the stored "property" record for the current user and this device from the local
     * database, so a removed device leaves no cached property behind.
     */
    void deleteDeviceProperty(String mDeviceId) {
        DB.getInstance().deletAliyunService(UserInfoController.getInstance().getUserInfoBean().getUserId(), mDeviceId, "property");
    }

    /**
     * Adds or replaces the bean under its device id, recounts all devices, redraws the list and
     * fetches properties if the bean has none. A failure while sending the crash report, such as a
     * missing user bean, is swallowed so the add still happens.
     */
    public void addDeviceInfoBean(DeviceInfoBean deviceInfoBean) {
        synchronized (intLock) {
            if (deviceInfoBean != null) {
                try {
                    CrashReportBuglyUtil.crashReport("addDeviceInfoBean=" + UserInfoController.getInstance().getUserInfoBean().getUserId() + "*" + deviceInfoBean.getDeviceId());
                } catch (Exception e) {

                }
                this.map.put(deviceInfoBean.getDeviceId(), deviceInfoBean);
                setDeviceTypeNum(this.map, true);
                sendMessageDeviceListUpdata();
                if (deviceInfoBean.getmDevicePropertyBean() == null) {
                    getDeviceProperty(deviceInfoBean.getDeviceId());
                }
            }
        }
    }

    /**
     * Public entry for other classes to force a list redraw.
     */
    public void notifyUpdataDeviceList() {
        sendMessageDeviceListUpdata();
    }


    /**
     * Posts message 69632 to the channels named for "DeviceListFragment".
     */
    private void sendMessageDeviceListUpdata() {
        List<String> list = LiveDataBusController.getInstance().creatChannelList("DeviceListFragment");
        LiveDataBusController.getInstance().sendBusMessage(list, Message.obtain(null, 69632));
    }

    /**
     * The logging pass over unbound children runs before the lock is taken. The list is stored
     * only while the parent is still in the map, so a reply that arrives after the device was
     * removed is dropped.
     */
    public void setDeviceChild(String uid, ArrayList<DeviceInfoBean> list) {

        for (DeviceInfoBean infoBean : list) {
            if (infoBean.getChildBound() == 0) {
                Log.e(TAG, "setDeviceChild=" + infoBean.getDeviceName());
            }
        }

        synchronized (intLock) {
            DeviceInfoBean deviceInfoBean = this.map.get(uid);
            if (deviceInfoBean != null) {
                mapChild.put(uid, list);
                // Right after the list is stored, children whose childBound is 0 are sent for
                // binding when the parent is owned.
                checkbindChildDevice(uid, list);
            }
        }
    }

    /**
     * Only owned parents (getOwned() == 1) have their unbound children bound; each childBound 0
     * child gets one bind request whose 65661 reply comes back here. It runs inside the caller's
     * intLock block.
     */
    private void checkbindChildDevice(String deviceId, ArrayList<DeviceInfoBean> list) {
        DeviceInfoBean deviceInfoBean = this.map.get(deviceId);
        if (deviceInfoBean != null && deviceInfoBean.getOwned() == 1) {
            for (DeviceInfoBean infoBean : list) {
                if (infoBean.childBound == 0) {
                    childDeviceBind(deviceId, infoBean, this);
                }
            }
        }
    }

    /**
     * Like getChildDeviceInfoBean but without the lock and without the check that chanNum is above
     * zero. With chanNum 0 and three children it returns an empty list, where
     * getChildDeviceInfoBean would return all three. The trimmed result is a subList view backed
     * by the stored list.
     */
    public List<DeviceInfoBean> getDeviceChild(String uid) {
        DeviceInfoBean deviceInfoBean = this.map.get(uid);
        int mChanNum = -1;
        if (deviceInfoBean != null && deviceInfoBean.getmDevicePropertyBean() != null) {
            mChanNum = deviceInfoBean.getmDevicePropertyBean().getChanNum();
        }
        List<DeviceInfoBean> list = mapChild.get(uid);
        if (list != null && list.size() > mChanNum && mChanNum != -1) {
            return list.subList(0, mChanNum);
        } else {
            return list;
        }
    }


    /**
     * Merges the given rules, replacing any earlier rules for the same devices, then asks the
     * server for the shared users of every device in the argument.
     */
    public void setDeviceRule(Map<String, Map<String, ShareRuleHasPowerBean>> mapRule) {
        this.mapShareRule.putAll(mapRule);

        getsharedUserInfo(mapRule);
    }

    /**
     * Does per entry what setDeviceRule does in two passes: stores that device's rule map and asks
     * for that device's shared users. The raw Set and the casts assume the key is a String and the
     * value a user-to-rule map.
     */
    public void addDeviceRule(Map<String, Map<String, ShareRuleHasPowerBean>> mapRule) {
        Set set = mapRule.entrySet();
        for (Iterator iter = set.iterator(); iter.hasNext(); ) {
            Map.Entry ent = (Map.Entry) iter.next();
            mapShareRule.put((String) ent.getKey(), (Map<String, ShareRuleHasPowerBean>) ent.getValue());
            getsharedUserInfoForDevice((Map<String, ShareRuleHasPowerBean>) ent.getValue(), (String) ent.getKey());
        }
    }


    /**
     * One shared-user request per device entry; the replies arrive separately as 65600 messages.
     */
    private void getsharedUserInfo(Map<String, Map<String, ShareRuleHasPowerBean>> mapRule) {
        Iterator<Map.Entry<String, Map<String, ShareRuleHasPowerBean>>> entries = mapRule.entrySet().iterator();
        while (entries.hasNext()) {
            Map.Entry<String, Map<String, ShareRuleHasPowerBean>> entry = entries.next();
            getsharedUserInfoForDevice(entry.getValue(), entry.getKey());
        }
    }


    /**
     * Collects the user ids from the rule map's keys into a JSON array and asks for their details.
     * An empty rule map still sends a request with an empty array. The 65600 reply fills mapShared
     * for mDeviceId.
     */
    private void getsharedUserInfoForDevice(Map<String, ShareRuleHasPowerBean> devicsShareMap, String mDeviceId) {//获取共享的人的基本信息
        JSONArray arrayForUserID = new JSONArray();
        for (Map.Entry<String, ShareRuleHasPowerBean> entry : devicsShareMap.entrySet()) {
            arrayForUserID.put(entry.getKey());
        }
        getSharedUserInfo(UserInfoController.getInstance().getUserInfoBean().getUserId(), UserInfoController.getInstance().getUserInfoBean().getToken(), mDeviceId, arrayForUserID, this);
    }

    /**
     * Nothing is sent when no rules are stored for the device.
     */
    public void getSharedInfo(String deviceId) {
        Map<String, ShareRuleHasPowerBean> mapShareRuleForDevice = mapShareRule.get(deviceId);
        if (mapShareRuleForDevice != null) {
            getsharedUserInfoForDevice(mapShareRuleForDevice, deviceId);
        }
    }

    /**
     * A device without rules makes map.get throw on the null map; the catch turns that into a null
     * return, the same as an unknown user.
     */
    public ShareRuleHasPowerBean getShareRule(String mDeviceId, String userId) {
        try {
            Map<String, ShareRuleHasPowerBean> map = mapShareRule.get(mDeviceId);
            ShareRuleHasPowerBean bean = map.get(userId);
            return bean;
        } catch (Exception e) {
            return null;
        }
    }

    /**
     * Looks up the current user's rule for the device, which is the key formatShareRule uses for
     * devices shared to this user. Returns null when no user is signed in.
     */
    public ShareRuleHasPowerBean getShareRule(DeviceInfoBean deviceInfoBean) {
        if (deviceInfoBean == null || UserInfoController.getInstance().getUserInfoBean() == null) {
            return null;
        }
        return getShareRule(deviceInfoBean.getDeviceId(), UserInfoController.getInstance().getUserInfoBean().getUserId());
    }

    /**
     * Returns the value of whatever entry the HashMap iteration gives first, so with several
     * shared users the choice is not stable. Returns null for a device without rules or with an
     * empty rule map.
     */
    public ShareRuleHasPowerBean getShareRuleForFristUser(String mDeviceId) {
        try {
            Map<String, ShareRuleHasPowerBean> map = mapShareRule.get(mDeviceId);
            for (Map.Entry<String, ShareRuleHasPowerBean> entry : map.entrySet()) {
                return entry.getValue();
            }
        } catch (Exception e) {
            return null;
        }
        return null;
    }

    /**
     * Changes the stored bean in place, so anyone holding that ShareRuleHasPowerBean sees the new
     * rule and power. A missing device or user is ignored, and no new entry is added.
     */
    public void editShareRule(String deviceId, String userId, ShareRuleHasPowerBean shareRuleInfoNew) {

        Map<String, ShareRuleHasPowerBean> map = mapShareRule.get(deviceId);
        if (map != null) {
            ShareRuleHasPowerBean rule = map.get(userId);
            if (rule != null) {
                rule.rule = shareRuleInfoNew.rule;
                rule.power = shareRuleInfoNew.power;
            }
        }

    }

    /**
     * Replaces the click-count map with the database result for the current user; a null result
     * empties the existing map.
     */
    public void queryDeviceClickCount() {

        Map<String, Integer> map = DB.getInstance().queryDeviceClickCount(UserInfoController.getInstance().getUserInfoBean().getUserId());
        if (map == null) {
            mDeviceClickNum.clear();
        } else {
            mDeviceClickNum = map;
        }
    }

    /**
     * A first click stores 1, and a stored 3 becomes 4. The count is written to the database
     * before the in-memory map, and the device list screen is told with message 65569.
     */
    public void addClickCount(String mDeviceId) {
        Integer clickCount = mDeviceClickNum.get(mDeviceId);
        if (clickCount == null) {
            clickCount = 1;
        } else {
            clickCount++;
        }
        DB.getInstance().insterOrUpdataDeviceClickCount(mDeviceId, clickCount);
        mDeviceClickNum.put(mDeviceId, clickCount);
        LiveDataBusController.getInstance().sendBusMessage("DeviceListFragment", Message.obtain(null, 65569));
    }

    /**
     * Reconciles the server list with the cloud map. Server devices missing from the map are
     * deleted on the server: a shared-to-me device through deleteSharedDevice, an owned device
     * through the server-only delete. Devices in both get their share rules rebuilt. A second pass
     * handles map devices missing from the server list, then everything is recounted and redrawn.
     */
    public void checkDeviceValidityFormOurAndAliyun(List<OurDeviceInfoBean> list) {
        synchronized (intLock) {
            Map<String, OurDeviceInfoBean> ourDeviceInfoBeanMap = new HashMap<>();
            // The server list is indexed by iotId so the second pass can test map keys quickly.
            for (OurDeviceInfoBean info : list) {
                ourDeviceInfoBeanMap.put(info.getIotId(), info);
                DeviceInfoBean infoBean = this.map.get(info.getIotId());
                if (infoBean == null) {
                    if (info.getOwned() == 0) {
                        try {
                            CrashReportBuglyUtil.crashReport("deleteSharedDevice=" + UserInfoController.getInstance().getUserInfoBean().getUserId() + "*" + info.getIotId() + map.size());
                        } catch (Exception e) {
                        }
                        deleteSharedDevice(info.getIotId(), this);
                    } else {
                        // isSave false sends showtoast false, and code 65668 keeps the cloud
                        // binding, because the device is already absent from the cloud map.
                        deletDeviceToOurServiceNoDeletAliyun(info.getIotId(), false, this);
                    }
                } else {
                    // Rules are rebuilt only for devices that both sides know.
                    formatShareRule(info);
                }
            }
            for (Iterator<Map.Entry<String, DeviceInfoBean>> it = this.map.entrySet().iterator(); it.hasNext(); ) {
                Map.Entry<String, DeviceInfoBean> item = it.next();
                if (ourDeviceInfoBeanMap.get(item.getKey()) == null) {
                    // An owned device the server lacks is registered there through addDevice; a
                    // device shared to this user that the server lacks is unbound from the cloud
                    // and dropped here.
                    if (item.getValue().getOwned() == 1) {
                        addDevice(item.getValue());
                    } else {
                        // it.remove() takes the entry out through the iterator, which avoids a
                        // ConcurrentModificationException. The call that follows then finds no
                        // bean, so it only drops rules and children and returns before recounting;
                        // the recount happens in initDeviceMap.
                        deletDevice(item.getKey(), this);
                        it.remove();
                        removeDeviceInfoBeanNoSendMessage(item.getKey());
                    }
                }
            }
            // intLock is still held here, which is allowed because Java monitors are reentrant, so
            // the nested synchronized calls inside do not block.
            initDeviceMap();
            sendMessageDeviceListUpdata();
        }
    }


    /**
     * Rebuilds the share state of one server device. For an owned device with shares it replaces
     * the device's whole rule map and shared-user list; an owned device with no shares keeps
     * whatever was stored before. For a device shared to this user, one rule is stored under the
     * current user's id.
     */
    private void formatShareRule(OurDeviceInfoBean info) {
        if (info.getOwned() == 1) { //是自己的设备
            List<OurDeviceInfoBean.ShareInfoBean> shareInfoLists = info.getShareInfo();
            if (shareInfoLists != null && shareInfoLists.size() > 0) {//设备共享了
                Map<String, ShareRuleHasPowerBean> shareInfoBeansMap = new HashMap<>();
                ArrayList<UserInfoBean> userInfoBeansList = new ArrayList<>();
                for (OurDeviceInfoBean.ShareInfoBean bean : shareInfoLists) {
                    // Each rule is a JSON string parsed with fastjson; its times are corrected to
                    // the local zone before it is stored. A rule that fails to parse is skipped,
                    // but the user is still added to the shared-user list.
                    ShareRuleHasPowerBean ruleHasPower = JSON.parseObject(bean.getRule(), ShareRuleHasPowerBean.class);
                    if (ruleHasPower != null) {
                        ruleHasPower.rule.correctTimeZone();
                        ruleHasPower.rule.correctWeekTimeZone();
                        addUidIdentity(bean.getShareId(), bean.getShareIdentity());
                        shareInfoBeansMap.put(bean.getShareId(), ruleHasPower);
                    }
                    UserInfoBean userInfoBean = new UserInfoBean();
                    userInfoBean.ourDeviceInfoBeanToUserInfoBean(bean);
                    userInfoBeansList.add(userInfoBean);
                }
                // put replaces the previous maps for the device, so users removed on the server
                // vanish here too.
                mapShareRule.put(info.getIotId(), shareInfoBeansMap);
                mapShared.put(info.getIotId(), userInfoBeansList);
            }
        } else {//设备是共享的
            // On this path a rule that parses to null is still stored under the user id, so
            // getShareRule can return null for a device that does have a rule string.
            String shareRule = info.getRule();
            if (!TextUtils.isEmpty(shareRule)) {//设备共享了
                Map<String, ShareRuleHasPowerBean> shareInfoBeansMap = new HashMap<>();
                ShareRuleHasPowerBean ruleHasPower = JSON.parseObject(shareRule, ShareRuleHasPowerBean.class);
                if (ruleHasPower != null) {
                    ruleHasPower.rule.correctTimeZone();
                    ruleHasPower.rule.correctWeekTimeZone();
                }
                shareInfoBeansMap.put(UserInfoController.getInstance().getUserInfoBean().getUserId(), ruleHasPower);
                mapShareRule.put(info.getIotId(), shareInfoBeansMap);
            }
        }
    }


    /**
     * The order matters: the counters are zeroed because the one-argument setDeviceTypeNum only
     * adds, then missing properties are fetched, then children of every NVR are queried.
     */
    private void initDeviceMap() {
        mIpcNum = 0;
        mNvrNum = 0;
        setDeviceTypeNum(this.map);
        updataDevicePropertyMap();
        queryChildDevice(this.map);
    }

    /**
     * Re-queries children when the property's channel count exceeds the stored child count, for
     * example chanNum 8 with 4 children. Nothing happens when there is no property or the list is
     * null or empty. Each 65550 reply calls this again, so the query repeats while the returned
     * list stays shorter than chanNum.
     */
    private void checkChildDeviceCount(String deviceId) {
        synchronized (intLock) {
            DeviceInfoBean deviceInfoBean = this.map.get(deviceId);
            List<DeviceInfoBean> list = mapChild.get(deviceId);
            if (deviceInfoBean != null) {
                if (deviceInfoBean.getmDevicePropertyBean() != null && list != null && list.size() > 0) {
                    if (deviceInfoBean.getmDevicePropertyBean().getChanNum() > list.size()) {
                        getChildDevice(deviceId, this);
                    }
                }
            }
        }
    }

    /**
     * Single entry for replies to requests that named this controller as callback. message.what
     * picks the case and arg1 0 means success; message.obj must be the pooled object, because its
     * Bundle is cast and read before the switch.
     */
    @Override
    public void CallBack(Message message) {
        Bundle bundle = ((ParcelablePoolObject) (message.obj)).getData();

        switch (message.what) {
            // Success hands the server list to the reconciliation step; failure empties the device
            // and child maps under the lock and redraws, so the screen shows no devices instead of
            // a half-updated list.
            case 65662:
                if (message.arg1 == 0) {
                    checkDeviceValidityFormOurAndAliyun(bundle.getParcelableArrayList("success_msg"));
                } else {
                    synchronized (intLock) {
                        map.clear();
                        mapChild.clear();
                        notifyUpdataDeviceList();
                    }
                }
                break;
            // A successful server delete is followed by the cloud unbind; that reply, 65546, is
            // handled just below.
            case 65597:
                if (message.arg1 == 0) {
                    deletDevice(bundle.getString("iotId"), this);
                }
                break;
            // Cloud unbind reply. arg2 echoes the count given to deletDevice, so a caller that
            // passed 65596 gets the "add device failed" toast. On success the device is removed
            // from this controller and Card4GController and the list is redrawn; a missing id or
            // an exception only goes to the crash report.
            case 65546:
                if (message.arg1 == 0) {
                    try {
                        if (message.arg2 == 65596) {
                            if (!TextUtils.isEmpty((String) ((AliyunIoTRequest) bundle.getParcelable("AliyunIoTRequest")).getParams().get("iotId"))) {
                                ToastUtils.getToastUtils().showToast(MyApplication.getInstance(), MyApplication.getInstance().getResources().getString(R.string.add_device_fail));
                            }
                        }
                        String iotID = (String) ((AliyunIoTRequest) bundle.getParcelable("AliyunIoTRequest")).getParams().get("iotId");
                        if (!TextUtils.isEmpty(iotID)) {
                            DeviceListController.getInstance().removeDeviceInfoBean(iotID);
                            Card4GController.getInstance().removeDeviceInfoBean(iotID);
                        } else {
                            CrashReportBuglyUtil.crashReport("delete device iotid is empty");
                        }
                    } catch (Exception e) {
                        CrashReportBuglyUtil.crashReport("delete device" + e.getMessage());
                    }
                } else {

                    // On failure the local lists are left as they were and the server's error text
                    // is only reported.
                    CrashReportBuglyUtil.crashReport("delete device failed" + (String) bundle.get("error_msg"));
                }
                break;
            // Child list reply: the page result is parsed, sorted and stored if the parent is
            // still in the map, then message 69640 with the parent id goes to three fragments and
            // the channel count is checked again.
            case 65550:
                if (message.arg1 == 0) {
                    DeviceInfoHasPageResultBean myDeviceInfoBean = JSON.parseObject(((AliyunIoTResponse) bundle.getParcelable("success_msg")).getData(), DeviceInfoHasPageResultBean.class);
                    String iotID = (String) ((AliyunIoTRequest) bundle.getParcelable("AliyunIoTRequest")).getParams().get("iotId");
                    synchronized (intLock) {
                        DeviceInfoBean deviceInfoBean = this.map.get(iotID);
                        if (deviceInfoBean != null) {
                            // setDeviceChild takes intLock again inside this block, which the
                            // reentrant monitor allows.
                            setDeviceChild(iotID, (ArrayList<DeviceInfoBean>) Utils.childDeviceInfoBeanSort(myDeviceInfoBean.data));
                            List<String> list = LiveDataBusController.getInstance().creatChannelList("MediaPlayFragment", "ShareDeviceFragment", "DevicePushSetFragment2");
                            LiveDataBusController.getInstance().sendBusMessage(list, Message.obtain(null, 69640, iotID));
                            checkChildDeviceCount(iotID);
                        }
                    }
                } else {
                    // 失败后最多重试 3 次
                    int errorCount = bundle.getInt("ailyun_request_failcount");
                    AliyunIoTRequest ailyunIoTRequest = bundle.getParcelable("AliyunIoTRequest");
                    ParcelablePoolObject pool = Model.peekInstance().getPoolObject();
                    Bundle bundle1 = pool.getData();
                    // A fresh pooled Bundle carries only the counter and the original request. A
                    // first failure reads 0 and resends with 1; the fourth failure reads 3, sends
                    // nothing and shows the error, so there are four attempts in all.
                    if (errorCount < 3) {
                        errorCount++;

                        bundle1.putInt("ailyun_request_failcount", errorCount);
                        bundle1.putParcelable("AliyunIoTRequest", ailyunIoTRequest);
                        Message message1 = Message.obtain(null, 65550, 1, 0, pool);
                        Model.peekInstance().requestAliyun(message1, this);
                    } else {
                        // error_msg may be a plain String or an AliyunIoTResponse; any other type
                        // ends the retries without a toast.
                        Object object = bundle.get("error_msg");
                        if (object instanceof String) {
                            ToastUtils.getToastUtils().showToast(MyApplication.getInstance(), (String) object);
                        } else if (object instanceof AliyunIoTResponse) {
                            ToastUtils.getToastUtils().showToast(MyApplication.getInstance(), ((AliyunIoTResponse) object).getLocalizedMsg());
                        }
                    }
                }
                break;
            case 65596: {

            }
            break;
            // Property reply: the JSON data is turned into a DevicePropertyBean and stored on the
            // bean if the device is still known, and then the child count is rechecked. The list
            // redraw happens even when the data is empty or the device was removed.
            case 65568: {
                if (message.arg1 == 0) {
                    AliyunIoTResponse aliyunIoTResponse = bundle.getParcelable("success_msg");
                    AliyunIoTRequest ailyunRequest = bundle.getParcelable("AliyunIoTRequest");
                    String result = aliyunIoTResponse.getData();
                    if (!TextUtils.isEmpty(result)) {
                        AliyunDevicePropertyBean mAliyunDevicePropertyBean = new Gson().fromJson(result, AliyunDevicePropertyBean.class);
                        DevicePropertyBean devicePropertyBean = new DevicePropertyBean();
                        devicePropertyBean.AliyunDevicePropertyBeanToDevicePropertyBean(mAliyunDevicePropertyBean);
                        String iotID = (String) ailyunRequest.getParams().get("iotId");
                        synchronized (intLock) {
                            DeviceInfoBean deviceInfoBean = this.map.get(iotID);
                            if (deviceInfoBean != null) {
                                updataDeviceProperty(devicePropertyBean, deviceInfoBean, iotID);
                                checkChildDeviceCount(iotID);
                            }
                        }
                    }
                    sendMessageDeviceListUpdata();
                } else {

                    // Same retry rule as the child query: up to three resends, but after the last
                    // one failure stays silent.
                    int errorCount = bundle.getInt("ailyun_request_failcount");
                    AliyunIoTRequest ailyunIoTRequest = bundle.getParcelable("AliyunIoTRequest");
                    ParcelablePoolObject pool = Model.peekInstance().getPoolObject();
                    Bundle bundle1 = pool.getData();
                    if (errorCount < 3) {
                        errorCount++;

                        bundle1.putInt("ailyun_request_failcount", errorCount);
                        bundle1.putParcelable("AliyunIoTRequest", ailyunIoTRequest);
                        Message message1 = Message.obtain(null, 65568, 1, 0, pool);
                        Model.peekInstance().requestAliyun(message1, this);
                    }
                }
            }

            break;

            // Shared-user reply: the list for the device is replaced by the users in the body. The
            // share screen is told on every success, even when the body is null and nothing
            // changed.
            case 65600: {
                if (message.arg1 == 0) {
                    HttpResultShareUserListBean resultShareUserListBean = bundle.getParcelable("success_msg");
                    String deviceID = bundle.getString("iotId");
                    if (resultShareUserListBean != null && resultShareUserListBean.getBody() != null) {
                        ArrayList<UserInfoBean> listinfo = new ArrayList<>();
                        for (HttpResultShareUserListBean.BodyBean body : resultShareUserListBean.getBody()) {
                            UserInfoBean userInfoBean = new UserInfoBean();
                            userInfoBean.shareInfoToUserInfoBean(body);
                            listinfo.add(userInfoBean);
                        }
                        mapShared.put(deviceID, listinfo);
                    }
                    LiveDataBusController.getInstance().sendBusMessage("ShareDeviceFragment", Message.obtain(null, 65601));
                }

            }
            break;
            // Share-rule reply. Rows are grouped by main device and then by shared user; rows with
            // the same pair add their child iotId to the first bean. Rows (M,U,c1), (M,U,c2),
            // (M,V,c3) become M: {U: [c1, c2], V: [c3]}. The result is merged through
            // addDeviceRule.
            case 65558: {
                Bundle bundleGetShareDeviceRule = ((ParcelablePoolObject) message.obj).getData();
                if (message.arg1 == 0) {
                    setShareRuleState(ShareRuleState.OBTAIN_COMPLETE);
                    HttpResultShareRuleListBean ruleListBean = (HttpResultShareRuleListBean) bundleGetShareDeviceRule.get("success_msg");
                    Map<String, Map<String, ShareRuleHasPowerBean>> devicesShareMap = new HashMap<>();
                    for (HttpResultShareRuleBean ruleBean : ruleListBean.list) {
                        Map<String, ShareRuleHasPowerBean> shareMapForUser = new HashMap<>();
                        // Time zones are corrected on every row's bean, including beans that are
                        // later merged into an earlier one and dropped.
                        ruleBean.getShareRuleHasPowerBean().rule.correctTimeZone();
                        ruleBean.getShareRuleHasPowerBean().rule.correctWeekTimeZone();

                        addUidIdentity(ruleBean.getShareId(), ruleBean.getShareIdentity());
                        // The first row for a main device creates that device's user map, seeded
                        // with this row's user and child.
                        if (devicesShareMap.get(ruleBean.getMainId()) == null) {
                            shareMapForUser.put(ruleBean.getShareId(), ruleBean.getShareRuleHasPowerBean());
                            ruleBean.getShareRuleHasPowerBean().addChildIotid(ruleBean.getIotId());
                            devicesShareMap.put(ruleBean.getMainId(), shareMapForUser);
                        } else {

                            Map<String, ShareRuleHasPowerBean> mapTemp2 = devicesShareMap.get(ruleBean.getMainId());
                            ShareRuleHasPowerBean shareRuleTemp = mapTemp2.get(ruleBean.getShareId());
                            if (shareRuleTemp != null) {
                                shareRuleTemp.addChildIotid(ruleBean.getIotId());
                            } else {
                                mapTemp2.put(ruleBean.getShareId(), ruleBean.getShareRuleHasPowerBean());
                                ruleBean.getShareRuleHasPowerBean().addChildIotid(ruleBean.getIotId());
                            }
                        }

                    }
                    // Merging goes through addDeviceRule, which also asks for each device's
                    // shared-user details.
                    getInstance().addDeviceRule(devicesShareMap);
                } else {
                    // On failure, error 1016 walks the "info" array of the original request body.
                    // Each element must be an object with "mainId"; if the request sent bare
                    // strings, the JSONException is printed and the loop stops. Any other error
                    // empties the device map and shows a network error.
                    setShareRuleState(ShareRuleState.GET_FAIL);
                    if (bundleGetShareDeviceRule.getInt("error_code") == 1016) {
                        String deviceRequestStr = bundleGetShareDeviceRule.getString("httpRequest");
                        JSONObject objectBody = null;
                        try {
                            objectBody = new JSONObject(deviceRequestStr);
                            JSONArray array = objectBody.getJSONArray("info");
                            for (int i = 0; i < array.length(); i++) {
                                String deviceid = array.getJSONObject(i).getString("mainId");
                                DeviceInfoBean bean = map.get(deviceid);
                                // A device shared to this user that the server rejects is dropped
                                // locally without a redraw, then unbound from the cloud; owned
                                // devices in the same request set the state back to
                                // OBTAIN_COMPLETE.
                                if (bean != null && bean.getOwned() == 0) {
                                    removeDeviceInfoBeanNoSendMessage(deviceid);
                                    deletDevice(deviceid, this);
                                }
                                if (bean != null && bean.getOwned() == 1) {
                                    setShareRuleState(ShareRuleState.OBTAIN_COMPLETE);
                                }
                            }

                        } catch (JSONException e) {
                            e.printStackTrace();
                        }

                    } else {
                        // cleanDeviceMap also cancels the pending server list request and redraws
                        // the list.
                        cleanDeviceMap();
                        ToastUtils.getToastUtils().showToast(MyApplication.getInstance(), MyApplication.getInstance().getString(R.string.network_error));
                    }
                }
                // The list is redrawn after both success and failure.
                sendMessageDeviceListUpdata();
            }
            break;
            // Bind reply for a child: on success the parent's child list is searched by device
            // name and the first match stops the loop. Nothing happens when the parent was removed
            // or has no list.
            case 65661:
                if (message.arg1 == 0) {
                    DeviceInfoBean deviceInfoBean = bundle.getParcelable("AliyunDeviceBean");
                    String fatherDeviceid = bundle.getString("fatherDeviceid");
                    synchronized (intLock) {
                        DeviceInfoBean deviceInfoBeanFather = this.map.get(fatherDeviceid);
                        if (deviceInfoBeanFather != null) {
                            List<DeviceInfoBean> list = mapChild.get(fatherDeviceid);
                            if (list != null) {
                                Iterator<DeviceInfoBean> iterator = list.iterator();
                                while (iterator.hasNext()) {
                                    DeviceInfoBean infoBean = iterator.next();
                                    if (infoBean.getDeviceName().equals(deviceInfoBean.getDeviceName())) {
                                        deviceInfoBean.setChildBound(1);
                                        break;
                                    }
                                }
                            }
                        }
                    }

                }
                break;
            // Child unbind reply: only failures are handled, with up to three silent resends using
            // the counter stored in the Bundle.
            case 65665:
                if (message.arg1 != 0) {
                    int errorCount = bundle.getInt("ailyun_request_failcount");
                    AliyunIoTRequest ailyunIoTRequest = bundle.getParcelable("AliyunIoTRequest");
                    ParcelablePoolObject pool = Model.peekInstance().getPoolObject();
                    Bundle bundle1 = pool.getData();
                    if (errorCount < 3) {
                        errorCount++;

                        bundle1.putInt("ailyun_request_failcount", errorCount);
                        bundle1.putParcelable("AliyunIoTRequest", ailyunIoTRequest);
                        Message message1 = Message.obtain(null, 65665, 1, 0, pool);
                        Model.peekInstance().requestAliyun(message1, this);
                    }
                }
                break;

        }
    }


    /**
     * Stores a property for a known device; an unknown id is ignored. No lock is taken here.
     */
    public void updataDeviceProperty(DevicePropertyBean devicePropertyBean, String mDeviceId) {
        DeviceInfoBean deviceInfoBean = this.map.get(mDeviceId);
        if (deviceInfoBean != null) {
            updataDeviceProperty(devicePropertyBean, deviceInfoBean, mDeviceId);
        }
    }

    /**
     * After the property is stored, the base-info screen gets message 65585 with the device id. An
     * IPC (type 1) whose property has an LTE config is also handed to Card4GController.
     */
    public void updataDeviceProperty(DevicePropertyBean devicePropertyBean, DeviceInfoBean deviceInfoBean, String mDeviceId) {
        deviceInfoBean.setmDevicePropertyBean(devicePropertyBean);
        LiveDataBusController.getInstance().sendBusMessage("DeviceBaseInfoFragment", Message.obtain(null, 65585, mDeviceId));
        if (devicePropertyBean.getNetLteConfigBean() != null && deviceInfoBean.getDeviceType() == 1) {
            Card4GController.getInstance().addCard4gInfo(mDeviceId, devicePropertyBean);
        }
    }


    /*
    * 清空设备
    * */
    public void cleanDeviceMap() {
        // Unlike clean, this keeps the child lists, click counts, shared users and the
        // first-refresh flag. It cancels only the pending server list request, and the recount
        // over the now-empty map sets both tallies to 0.
        synchronized (intLock) {
            this.map.clear();
            Model.peekInstance().cancelHttp(this, 65662);
            this.mapShareRule.clear();
            setDeviceTypeNum(this.map, true);
            sendMessageDeviceListUpdata();
        }
    }



    /*
    * 子设备 绑定
    * **/

    private void childDeviceBind(String fatherId, DeviceInfoBean deviceInfoBean, HttpResultCallBack callBack) {
        // Binds one child by product key and device name. The child bean and the parent id ride in
        // the Bundle so the 65661 reply can find the parent's list again.
        ParcelablePoolObject pool = null;

        pool = Model.peekInstance().getPoolObject();
        Bundle bundle = pool.getData();
        AliyunIoTRequest mAliyunIoTRequest = new AliyunIoTRequest();
        mAliyunIoTRequest.setPath("/awss/time/window/user/bind");
        mAliyunIoTRequest.setAPIVersion("1.0.8");
        mAliyunIoTRequest.setScheme(Scheme.HTTPS);
        mAliyunIoTRequest.setAuthType("iotAuth");
        mAliyunIoTRequest.getParams().put("productKey", deviceInfoBean.getProductKey());
        mAliyunIoTRequest.getParams().put("deviceName", deviceInfoBean.getDeviceName());


        bundle.putParcelable("AliyunDeviceBean", deviceInfoBean);
        bundle.putString("fatherDeviceid", fatherId);
        bundle.putParcelable("AliyunIoTRequest", mAliyunIoTRequest);
        Message message = Message.obtain(null, 65661, 1, 0, pool);
        Model.peekInstance().requestAliyun(message, callBack);
    }

    /**
     * Binds a device with a token under the token key from StringConstantResource; the 65672 reply
     * goes only to the given callback.
     */
    public void addDeviceForToken(String deviceName, String productKey, String token, HttpResultCallBack callBack) {
        ParcelablePoolObject pool = null;

        pool = Model.peekInstance().getPoolObject();
        Bundle bundle = pool.getData();
        AliyunIoTRequest mAliyunIoTRequest = new AliyunIoTRequest();
        mAliyunIoTRequest.setPath("/awss/token/user/bind");
        mAliyunIoTRequest.setAPIVersion("1.0.8");
        mAliyunIoTRequest.setScheme(Scheme.HTTPS);
        mAliyunIoTRequest.setAuthType("iotAuth");
        mAliyunIoTRequest.getParams().put("productKey", productKey);
        mAliyunIoTRequest.getParams().put("deviceName", deviceName);
        mAliyunIoTRequest.getParams().put(StringConstantResource.AILYUN_REQUEST_TOKEN, token);
        bundle.putParcelable("AliyunIoTRequest", mAliyunIoTRequest);
        Message message = Message.obtain(null, 65672, 1, 0, pool);
        Model.peekInstance().requestAliyun(message, callBack);
    }

    /*
     * 首次绑定设备
     *
     * */
    public void bindDevice(AliyunDeviceBean aliyunDeviceBean, HttpResultCallBack callBack) {
        // Binds a newly found device through the path chosen by its network type. When
        // getPathByDevice returns null, for example for NET_BT, the method returns and the
        // callback is never called.
        ParcelablePoolObject pool = null;
        String path = getPathByDevice(aliyunDeviceBean);
        if (path == null) {
            return;
        }
        pool = Model.peekInstance().getPoolObject();
        Bundle mBundle = pool.getData();
        AliyunIoTRequest mAliyunIoTRequest = new AliyunIoTRequest();
        mAliyunIoTRequest.setPath(path);

        mAliyunIoTRequest.setAPIVersion("1.0.8");
        mAliyunIoTRequest.setScheme(Scheme.HTTPS);
        mAliyunIoTRequest.setAuthType("iotAuth");
        mAliyunIoTRequest.getParams().put("productKey", aliyunDeviceBean.pk);
        mAliyunIoTRequest.getParams().put("deviceName", aliyunDeviceBean.dn);

        mBundle.putParcelable("AliyunDeviceBean", aliyunDeviceBean);
        mBundle.putParcelable("AliyunIoTRequest", mAliyunIoTRequest);
        Message message = Message.obtain(null, 65544, 1, 0, pool);
        Model.peekInstance().requestAliyun(message, callBack);
    }

    /**
     * Signed over userID, token and the id array, in that order. The iotId kept in the Bundle lets
     * the 65600 handler file the result under the right device.
     */
    public void getSharedUserInfo(String userID, String token, String mDeviceId, JSONArray arrayForUserID, HttpResultCallBack callBack) {
        try {
            ParcelablePoolObject pool = null;
            pool = Model.peekInstance().getPoolObject();
            Bundle bundle = pool.getData();
            JSONObject jsonobject = new JSONObject();
            ArrayList<String> strList = new ArrayList<>();
            strList.add(userID);
            strList.add(token);
            strList.add(arrayForUserID.toString());
            ParameterVerifyBean parameterVerify4Md5 = EncryptionUtil.httParameterMd5(strList);
            jsonobject.put("userId", userID);
            jsonobject.put("token", token);
            jsonobject.put("state", parameterVerify4Md5.randomIndexString);
            jsonobject.put("encode", parameterVerify4Md5.md5VerifyString);
            jsonobject.put("info", arrayForUserID);
            bundle.putString("iotId", mDeviceId);
            bundle.putString("httpRequest", jsonobject.toString());
            Message message = Message.obtain(null, 65600, 1, 0, pool);

            Model.peekInstance().request(message, callBack);

        } catch (JSONException e) {
            e.printStackTrace();
        }
    }


    /**
     * Same bind as the two-argument form; the nickname only travels in the Bundle for the reply
     * handler.
     */
    public void bindDevice(AliyunDeviceBean aliyunDeviceBean, String nickname, HttpResultCallBack callBack) {
        ParcelablePoolObject pool = null;
        String path = getPathByDevice(aliyunDeviceBean);
        if (path == null) {
            return;
        }
        pool = Model.peekInstance().getPoolObject();
        Bundle mBundle = pool.getData();
        AliyunIoTRequest mAliyunIoTRequest = new AliyunIoTRequest();
        mAliyunIoTRequest.setPath(path);

        mAliyunIoTRequest.setAPIVersion("1.0.8");
        mAliyunIoTRequest.setScheme(Scheme.HTTPS);
        mAliyunIoTRequest.setAuthType("iotAuth");
        mAliyunIoTRequest.getParams().put("productKey", aliyunDeviceBean.pk);
        mAliyunIoTRequest.getParams().put("deviceName", aliyunDeviceBean.dn);

        mBundle.putParcelable("AliyunDeviceBean", aliyunDeviceBean);
        mBundle.putString("nickName", nickname);
        mBundle.putParcelable("AliyunIoTRequest", mAliyunIoTRequest);
        Message message = Message.obtain(null, 65544, 1, 0, pool);
        Model.peekInstance().requestAliyun(message, callBack);
    }


    /**
     * Same bind, with the Bundle's retry counter seeded from errTimes so the caller's reply
     * handler can continue an earlier count.
     */
    public void bindDevice(AliyunDeviceBean aliyunDeviceBean, int errTimes, HttpResultCallBack callBack) {
        ParcelablePoolObject pool = null;
        String path = getPathByDevice(aliyunDeviceBean);
        if (path == null) {
            return;
        }
        pool = Model.peekInstance().getPoolObject();
        Bundle mBundle = pool.getData();
        AliyunIoTRequest mAliyunIoTRequest = new AliyunIoTRequest();
        mAliyunIoTRequest.setPath(path);

        mAliyunIoTRequest.setAPIVersion("1.0.8");
        mAliyunIoTRequest.setScheme(Scheme.HTTPS);
        mAliyunIoTRequest.setAuthType("iotAuth");
        mAliyunIoTRequest.getParams().put("productKey", aliyunDeviceBean.pk);
        mAliyunIoTRequest.getParams().put("deviceName", aliyunDeviceBean.dn);

        mBundle.putParcelable("AliyunDeviceBean", aliyunDeviceBean);
        mBundle.putInt("ailyun_request_failcount", errTimes);
        mBundle.putParcelable("AliyunIoTRequest", mAliyunIoTRequest);
        Message message = Message.obtain(null, 65544, 1, 0, pool);
        Model.peekInstance().requestAliyun(message, callBack);
    }

    /**
     * Same bind as the nickname form but sent as message 65639, so the reply reaches a different
     * case in the caller's handler.
     */
    public void bindDeviceActivate(AliyunDeviceBean aliyunDeviceBean, String nickname, HttpResultCallBack callBack) {
        ParcelablePoolObject pool = null;
        String path = getPathByDevice(aliyunDeviceBean);
        if (path == null) {
            return;
        }
        pool = Model.peekInstance().getPoolObject();
        Bundle mBundle = pool.getData();
        AliyunIoTRequest mAliyunIoTRequest = new AliyunIoTRequest();
        mAliyunIoTRequest.setPath(path);

        mAliyunIoTRequest.setAPIVersion("1.0.8");
        mAliyunIoTRequest.setScheme(Scheme.HTTPS);
        mAliyunIoTRequest.setAuthType("iotAuth");
        mAliyunIoTRequest.getParams().put("productKey", aliyunDeviceBean.pk);
        mAliyunIoTRequest.getParams().put("deviceName", aliyunDeviceBean.dn);

        mBundle.putParcelable("AliyunDeviceBean", aliyunDeviceBean);
        mBundle.putString("nickName", nickname);
        mBundle.putParcelable("AliyunIoTRequest", mAliyunIoTRequest);
        Message message = Message.obtain(null, 65639, 1, 0, pool);
        Model.peekInstance().requestAliyun(message, callBack);
    }

    /**
     * Matches the network type without regard to case, so "net_wifi" and "NET_WIFI" give the same
     * path. Wi-Fi and Ethernet share a path, and ZigBee and "other" share the subdevice path.
     * NET_BT and unknown types return null, and a null netType throws from toUpperCase.
     */
    private String getPathByDevice(AliyunDeviceBean aliyunDeviceBean) {
        String path = null;
        switch (aliyunDeviceBean.netType.toUpperCase()) {
            case "NET_WIFI":
                path = "/awss/enrollee/user/bind";
                break;
            case "NET_ETHERNET":
                path = "/awss/enrollee/user/bind";
                break;
            case "NET_BT":
                break;
            case "NET_ZIGBEE":
            case "NET_OTHER":
                path = "/awss/subdevice/bind";
                break;
            case "NET_CELLULAR":
                path = "/awss/time/window/user/bind";
                break;
        }
        return path;
    }

    /*
     * 获取设备信息
     * */
    public void queryDeviceInfo(AliyunDeviceBean aliyunDeviceBean, HttpResultCallBack callBack) {
        // Asks for product details by product key; the device bean rides along so the 65543
        // handler can carry on with the bind.
        ParcelablePoolObject pool = null;
        pool = Model.peekInstance().getPoolObject();
        Bundle mBundle = pool.getData();
        AliyunIoTRequest mAliyunIoTRequest = new AliyunIoTRequest();
        mAliyunIoTRequest.setPath("/thing/detailInfo/queryProductInfoByProductKey");

        mAliyunIoTRequest.setAPIVersion("1.1.1");
        mAliyunIoTRequest.setScheme(Scheme.HTTPS);
        mAliyunIoTRequest.setAuthType("iotAuth");

        mAliyunIoTRequest.getParams().put("productKey", aliyunDeviceBean.pk);

        mBundle.putParcelable("AliyunDeviceBean", aliyunDeviceBean);
        mBundle.putParcelable("AliyunIoTRequest", mAliyunIoTRequest);
        Message message = Message.obtain(null, 65543, 1, 0, pool);
        Model.peekInstance().requestAliyun(message, callBack);
    }

    /**
     * Same product query, with the nickname passed along for the reply handler.
     */
    public void queryDeviceInfo(AliyunDeviceBean aliyunDeviceBean, String nickname, HttpResultCallBack callBack) {
        ParcelablePoolObject pool = null;
        pool = Model.peekInstance().getPoolObject();
        Bundle mBundle = pool.getData();
        AliyunIoTRequest mAliyunIoTRequest = new AliyunIoTRequest();
        mAliyunIoTRequest.setPath("/thing/detailInfo/queryProductInfoByProductKey");

        mAliyunIoTRequest.setAPIVersion("1.1.1");
        mAliyunIoTRequest.setScheme(Scheme.HTTPS);
        mAliyunIoTRequest.setAuthType("iotAuth");

        mAliyunIoTRequest.getParams().put("productKey", aliyunDeviceBean.pk);

        mBundle.putParcelable("AliyunDeviceBean", aliyunDeviceBean);
        mBundle.putString("nickName", nickname);
        mBundle.putParcelable("AliyunIoTRequest", mAliyunIoTRequest);
        Message message = Message.obtain(null, 65543, 1, 0, pool);
        Model.peekInstance().requestAliyun(message, callBack);
    }

    /**
     * @param aliyunDeviceBean
     * @param errTimes         重试次数
     * @param callBack
     */
    public void queryDeviceInfo(AliyunDeviceBean aliyunDeviceBean, int errTimes, HttpResultCallBack callBack) {
        // Same product query with a seeded retry counter, so a caller's handler can resend through
        // the next overload while counting attempts.
        ParcelablePoolObject pool = null;
        pool = Model.peekInstance().getPoolObject();
        Bundle mBundle = pool.getData();
        AliyunIoTRequest mAliyunIoTRequest = new AliyunIoTRequest();
        mAliyunIoTRequest.setPath("/thing/detailInfo/queryProductInfoByProductKey");

        mAliyunIoTRequest.setAPIVersion("1.1.1");
        mAliyunIoTRequest.setScheme(Scheme.HTTPS);
        mAliyunIoTRequest.setAuthType("iotAuth");
        mAliyunIoTRequest.getParams().put("productKey", aliyunDeviceBean.pk);

        mBundle.putParcelable("AliyunDeviceBean", aliyunDeviceBean);
        mBundle.putInt("ailyun_request_failcount", errTimes);
        mBundle.putParcelable("AliyunIoTRequest", mAliyunIoTRequest);
        Message message = Message.obtain(null, 65543, 1, 0, pool);
        Model.peekInstance().requestAliyun(message, callBack);
    }

    /**
     * Resends an already built request with the given counter, which lets a reply handler retry
     * without rebuilding the request.
     */
    public void queryDeviceInfo(AliyunIoTRequest mAliyunIoTRequest, int errTimes, HttpResultCallBack callBack) {
        ParcelablePoolObject pool = null;
        pool = Model.peekInstance().getPoolObject();
        Bundle mBundle = pool.getData();


        mBundle.putInt("ailyun_request_failcount", errTimes);
        mBundle.putParcelable("AliyunIoTRequest", mAliyunIoTRequest);
        Message message = Message.obtain(null, 65543, 1, 0, pool);
        Model.peekInstance().requestAliyun(message, callBack);
    }

    /**
     * Same product query sent as 65638, the code used by the activation flow.
     */
    public void queryDeviceInfoActivate(AliyunDeviceBean aliyunDeviceBean, String nickname, HttpResultCallBack callBack) {
        ParcelablePoolObject pool = null;
        pool = Model.peekInstance().getPoolObject();
        Bundle mBundle = pool.getData();
        AliyunIoTRequest mAliyunIoTRequest = new AliyunIoTRequest();
        mAliyunIoTRequest.setPath("/thing/detailInfo/queryProductInfoByProductKey");

        mAliyunIoTRequest.setAPIVersion("1.1.1");
        mAliyunIoTRequest.setScheme(Scheme.HTTPS);
        mAliyunIoTRequest.setAuthType("iotAuth");

        mAliyunIoTRequest.getParams().put("productKey", aliyunDeviceBean.pk);

        mBundle.putParcelable("AliyunDeviceBean", aliyunDeviceBean);
        mBundle.putString("nickName", nickname);
        mBundle.putParcelable("AliyunIoTRequest", mAliyunIoTRequest);
        Message message = Message.obtain(null, 65638, 1, 0, pool);
        Model.peekInstance().requestAliyun(message, callBack);
    }

    /**
     * 删除设备
     *
     * @param deviceId
     * @param callBack
     */
    public void deletDevice(String deviceId, HttpResultCallBack callBack) {
        // Uses count 0, which comes back as arg2 0, so CallBack shows no "add device failed"
        // toast.
        deletDevice(deviceId, 0, callBack);

    }

    /**
     * Sends one cloud unbind per stored child with the subdevice flag true; failures are resent by
     * CallBack case 65665. The child list and the device map are not changed here.
     */
    public void deletChildDevice(String deviceId) {

        List<DeviceInfoBean> list = mapChild.get(deviceId);
        if (list == null) {
            return;
        }
        for (DeviceInfoBean infoBean : list) {
            ParcelablePoolObject pool = null;

            pool = Model.peekInstance().getPoolObject();
            Bundle bundle = pool.getData();
            AliyunIoTRequest mAliyunIoTRequest = new AliyunIoTRequest();
            mAliyunIoTRequest.setPath("/uc/unbindAccountAndDev");

            mAliyunIoTRequest.setAPIVersion("1.0.2");
            mAliyunIoTRequest.setScheme(Scheme.HTTPS);
            mAliyunIoTRequest.setAuthType("iotAuth");
            mAliyunIoTRequest.getParams().put("iotId", infoBean.getDeviceId());
            mAliyunIoTRequest.getParams().put(StringConstantResource.AILYUN_REQUEST_UNBINDSUBDEVICE, true);

            bundle.putParcelable("AliyunIoTRequest", mAliyunIoTRequest);
            bundle.putInt("ailyun_request_failcount", 0);
            Message message = Message.obtain(null, 65665, 1, 0, pool);
            Model.peekInstance().requestAliyun(message, this);
        }
    }

    /**
     * Unbinds a single device with the subdevice flag false; an empty or null id sends nothing.
     */
    public void deletChildDeviceSign(String deviceid) {

        if (TextUtils.isEmpty(deviceid)) {
            return;
        }
        ParcelablePoolObject pool = null;

        pool = Model.peekInstance().getPoolObject();
        Bundle bundle = pool.getData();
        AliyunIoTRequest mAliyunIoTRequest = new AliyunIoTRequest();
        mAliyunIoTRequest.setPath("/uc/unbindAccountAndDev");

        mAliyunIoTRequest.setAPIVersion("1.0.2");
        mAliyunIoTRequest.setScheme(Scheme.HTTPS);
        mAliyunIoTRequest.setAuthType("iotAuth");
        mAliyunIoTRequest.getParams().put("iotId", deviceid);
        mAliyunIoTRequest.getParams().put(StringConstantResource.AILYUN_REQUEST_UNBINDSUBDEVICE, false);

        bundle.putParcelable("AliyunIoTRequest", mAliyunIoTRequest);
        bundle.putInt("ailyun_request_failcount", 0);
        Message message = Message.obtain(null, 65665, 1, 0, pool);
        Model.peekInstance().requestAliyun(message, this);

    }


    /**
     * Cloud unbind of one device. count is carried as arg2 and read back by CallBack case 65546.
     */
    public void deletDevice(String deviceId, int count, HttpResultCallBack callBack) {
        ParcelablePoolObject pool = null;

        pool = Model.peekInstance().getPoolObject();
        Bundle bundle = pool.getData();
        AliyunIoTRequest mAliyunIoTRequest = new AliyunIoTRequest();
        mAliyunIoTRequest.setPath("/uc/unbindAccountAndDev");

        mAliyunIoTRequest.setAPIVersion("1.0.2");
        mAliyunIoTRequest.setScheme(Scheme.HTTPS);
        mAliyunIoTRequest.setAuthType("iotAuth");
        mAliyunIoTRequest.getParams().put("iotId", deviceId);
        mAliyunIoTRequest.getParams().put(StringConstantResource.AILYUN_REQUEST_UNBINDSUBDEVICE, true);

        bundle.putParcelable("AliyunIoTRequest", mAliyunIoTRequest);
        // Unlike the child unbinds, no retry counter is put in the Bundle, so a failure here is
        // not resent.
        Message message = Message.obtain(null, 65546, 1, count, pool);
        Model.peekInstance().requestAliyun(message, callBack);
    }

    /*
     * 编辑设备
     * */
    public void editDeviceName(String mDeviceId, String deviceName, HttpResultCallBack callBack) {
        // Renames a device on the cloud; the 65545 reply goes to the caller, and the local bean is
        // not updated here.
        ParcelablePoolObject pool = null;

        pool = Model.peekInstance().getPoolObject();
        Bundle bundle = pool.getData();
        AliyunIoTRequest mAliyunIoTRequest = new AliyunIoTRequest();
        mAliyunIoTRequest.setPath("/uc/setDeviceNickName");

        mAliyunIoTRequest.setAPIVersion("1.0.2");
        mAliyunIoTRequest.setScheme(Scheme.HTTPS);
        mAliyunIoTRequest.setAuthType("iotAuth");
        mAliyunIoTRequest.getParams().put("iotId", mDeviceId);
        mAliyunIoTRequest.getParams().put("nickName", deviceName);

        bundle.putParcelable("AliyunIoTRequest", mAliyunIoTRequest);
        Message message = Message.obtain(null, 65545, 1, 0, pool);
        Model.peekInstance().requestAliyun(message, callBack);
    }

    /*
     * 获取云接设备子设备
     * */
    public void getChildDevice(DeviceInfoBean deviceInfoBean) {
        // Routes the child query's reply to this controller, so case 65550 stores the list.
        getChildDevice(deviceInfoBean, this);

    }

    /**
     * Only page 1 with up to 128 children is requested; a parent with more children gets only the
     * first 128. The counter starts at 0 so CallBack can resend up to three times.
     */
    public void getChildDevice(DeviceInfoBean deviceInfoBean, HttpResultCallBack callBack) {
        ParcelablePoolObject pool = null;

        pool = Model.peekInstance().getPoolObject();
        Bundle bundle = pool.getData();
        AliyunIoTRequest mAliyunIoTRequest = new AliyunIoTRequest();
        mAliyunIoTRequest.setPath("/living/device/subdevice/query");

        mAliyunIoTRequest.setAPIVersion("1.0.0");
        mAliyunIoTRequest.setScheme(Scheme.HTTPS);
        mAliyunIoTRequest.setAuthType("iotAuth");
        mAliyunIoTRequest.getParams().put("iotId", deviceInfoBean.getDeviceId());
        mAliyunIoTRequest.getParams().put("pageNo", 1);
        mAliyunIoTRequest.getParams().put("pageSize", 128);
        mAliyunIoTRequest.getParams().put("lang", "zh-CN");

        bundle.putParcelable("AliyunIoTRequest", mAliyunIoTRequest);
        bundle.putInt("ailyun_request_failcount", 0);
        Message message = Message.obtain(null, 65550, 1, 0, pool);
        Model.peekInstance().requestAliyun(message, callBack);
    }

    /*
   * 获取云接设备子设备
   * */
    public void getChildDevice(String deviceid, HttpResultCallBack callBack) {
        // Same query keyed by id, used when only the id is at hand, as in checkChildDeviceCount.
        ParcelablePoolObject pool = null;

        pool = Model.peekInstance().getPoolObject();
        Bundle bundle = pool.getData();
        AliyunIoTRequest mAliyunIoTRequest = new AliyunIoTRequest();
        mAliyunIoTRequest.setPath("/living/device/subdevice/query");

        mAliyunIoTRequest.setAPIVersion("1.0.0");
        mAliyunIoTRequest.setScheme(Scheme.HTTPS);
        mAliyunIoTRequest.setAuthType("iotAuth");
        mAliyunIoTRequest.getParams().put("iotId", deviceid);
        mAliyunIoTRequest.getParams().put("pageNo", 1);
        mAliyunIoTRequest.getParams().put("pageSize", 128);
        mAliyunIoTRequest.getParams().put("lang", "zh-CN");

        bundle.putParcelable("AliyunIoTRequest", mAliyunIoTRequest);
        bundle.putInt("ailyun_request_failcount", 0);
        Message message = Message.obtain(null, 65550, 1, 0, pool);
        Model.peekInstance().requestAliyun(message, callBack);
    }


    /**
     * Cloud property read. The counter seeded with 0 lets CallBack case 65568 resend at most three
     * times.
     */
    public void getDeviceProperty(String deviceId, HttpResultCallBack callBack) {
        ParcelablePoolObject pool = null;

        pool = Model.peekInstance().getPoolObject();
        Bundle bundle = pool.getData();
        AliyunIoTRequest mAliyunIoTRequest = new AliyunIoTRequest();
        mAliyunIoTRequest.setPath("/thing/properties/get");

        mAliyunIoTRequest.setAPIVersion("1.0.2");
        mAliyunIoTRequest.setScheme(Scheme.HTTPS);
        mAliyunIoTRequest.setAuthType("iotAuth");
        mAliyunIoTRequest.getParams().put("iotId", deviceId);

        bundle.putParcelable("AliyunIoTRequest", mAliyunIoTRequest);
        bundle.putInt("ailyun_request_failcount", 0);
        Message message = Message.obtain(null, 65568, 1, 0, pool);
        Model.peekInstance().requestAliyun(message, callBack);
    }


    /**
     * Writes only the AlarmFrequencyLevel item; other properties are left as they are. Reply code
     * 1048659 goes to the caller.
     */
    public void setDeviceProperty(String mDeviceID, int changeValue, HttpResultCallBack callBack) {
        ParcelablePoolObject pool = null;

        pool = Model.peekInstance().getPoolObject();
        Bundle bundle = pool.getData();
        AliyunIoTRequest mAliyunIoTRequest = new AliyunIoTRequest();
        mAliyunIoTRequest.setPath("/thing/properties/set");

        mAliyunIoTRequest.setAPIVersion("1.0.2");
        mAliyunIoTRequest.setScheme(Scheme.HTTPS);
        mAliyunIoTRequest.setAuthType("iotAuth");
        mAliyunIoTRequest.getParams().put("iotId", mDeviceID);
        Map<String, Object> map = new HashMap<>();
        map.put("AlarmFrequencyLevel", changeValue);
        mAliyunIoTRequest.getParams().put("items", map);
        bundle.putParcelable("AliyunIoTRequest", mAliyunIoTRequest);
        Message message = Message.obtain(null, 1048659, 1, 0, pool);
        Model.peekInstance().requestAliyun(message, callBack);
    }

    /**
     * Writes only the TrafficThreshold item; the reply 65688 goes to the caller.
     */
    public void setFlowThreshold(String mDeviceID, int flowThreshold, HttpResultCallBack callBack) {
        ParcelablePoolObject pool = null;

        pool = Model.peekInstance().getPoolObject();
        Bundle bundle = pool.getData();
        AliyunIoTRequest mAliyunIoTRequest = new AliyunIoTRequest();
        mAliyunIoTRequest.setPath("/thing/properties/set");

        mAliyunIoTRequest.setAPIVersion("1.0.2");
        mAliyunIoTRequest.setScheme(Scheme.HTTPS);
        mAliyunIoTRequest.setAuthType("iotAuth");
        mAliyunIoTRequest.getParams().put("iotId", mDeviceID);
        Map<String, Object> map = new HashMap<>();
        map.put("TrafficThreshold", flowThreshold);
        mAliyunIoTRequest.getParams().put("items", map);
        bundle.putParcelable("AliyunIoTRequest", mAliyunIoTRequest);
        Message message = Message.obtain(null, 65688, 1, 0, pool);
        Model.peekInstance().requestAliyun(message, callBack);
    }

    /**
     * Reads the full property set like getDeviceProperty, but under code 1048661 and without a
     * retry counter, so the caller's handler gets the result.
     */
    public void getAlarmSwitchValue(String deviceIndex, HttpResultCallBack callBack) {
        ParcelablePoolObject pool = null;

        pool = Model.peekInstance().getPoolObject();
        Bundle bundle = pool.getData();
        AliyunIoTRequest mAliyunIoTRequest = new AliyunIoTRequest();
        mAliyunIoTRequest.setPath("/thing/properties/get");

        mAliyunIoTRequest.setAPIVersion("1.0.2");
        mAliyunIoTRequest.setScheme(Scheme.HTTPS);
        mAliyunIoTRequest.setAuthType("iotAuth");
        mAliyunIoTRequest.getParams().put("iotId", deviceIndex);

        bundle.putParcelable("AliyunIoTRequest", mAliyunIoTRequest);
        Message message = Message.obtain(null, 1048661, 1, 0, pool);
        Model.peekInstance().requestAliyun(message, callBack);
    }

    /**
     * Writes only the AlarmSwitch item with the given value; reply code 1048662.
     */
    public void setAlarmSwitchValue(String deviceIndex, int statue, HttpResultCallBack callBack) {
        ParcelablePoolObject pool = null;

        pool = Model.peekInstance().getPoolObject();
        Bundle bundle = pool.getData();
        AliyunIoTRequest mAliyunIoTRequest = new AliyunIoTRequest();
        mAliyunIoTRequest.setPath("/thing/properties/set");

        mAliyunIoTRequest.setAPIVersion("1.0.2");
        mAliyunIoTRequest.setScheme(Scheme.HTTPS);
        mAliyunIoTRequest.setAuthType("iotAuth");
        mAliyunIoTRequest.getParams().put("iotId", deviceIndex);

        Map<String, Object> map = new HashMap<>();
        map.put("AlarmSwitch", statue);
        mAliyunIoTRequest.getParams().put("items", map);


        bundle.putParcelable("AliyunIoTRequest", mAliyunIoTRequest);
        Message message = Message.obtain(null, 1048662, 1, 0, pool);
        Model.peekInstance().requestAliyun(message, callBack);
    }

    /**
     * 阿里云服务
     *
     * @param serviceTYPE
     * @param mDeviceId
     * @param identifier
     * @param args
     * @param callBack
     */
    public boolean aliyunService(int serviceTYPE, final String mDeviceId, String identifier, JSONObject args, HttpResultCallBack callBack) {
        // Calls a device service and returns true once the call is issued; the result arrives
        // later on the SDK's callback as a Message whose what is serviceTYPE, or 6205 for an
        // offline device. arg1 0 means success. Returns false only when setting up the call
        // throws.
        try {
            PanelDevice device = new PanelDevice(mDeviceId);
            JSONObject json = new JSONObject();
            json.put("iotId", mDeviceId);
            json.put("identifier", identifier);
            if (args != null) {
                json.put("args", args);
            } else {
                json.put("args", new JSONObject());
            }
            device.invokeService(json.toString(), new IPanelCallback() {
                @Override
                public void onComplete(boolean isSuccess, @Nullable Object o) {
                    Message message = null;
                    int constantNetwork = 1;
                    ParcelablePoolObject poolPP = Model.peekInstance().getPoolObject();
                    Bundle bundle = poolPP.getData();
                    // An SDK CmpError becomes an error response with a localized message looked up
                    // by its code.
                    if (o instanceof CmpError) {
                        AliyunIoTResponse aliyunIoTResponse = new AliyunIoTResponse();
                        aliyunIoTResponse.setLocalizedMsg(AliyunErrorInfoUtils.getAilyunModelErrorInfo(((CmpError) o).getCode()));
                        bundle.putParcelable("error_msg", aliyunIoTResponse);
                        message = Message.obtain(null, serviceTYPE, constantNetwork, 0, poolPP);
                    } else {
                        try {
                            if (isSuccess) {
                                JSONObject json = new JSONObject(o.toString());
                                // A reply with code 200 is still checked for a ResultCode inside
                                // data; only 0 counts as success and puts the formatted result in
                                // the Bundle.
                                if (json.has("code") && 200 == json.getInt("code")) {
                                    // For service types 36 and 37 a 200 reply yields a null
                                    // message, and callBack is not called.
                                    if (serviceTYPE == 36 || serviceTYPE == 37) {
                                        message = null;
                                    } else {
                                        String data = json.getString("data");
                                        // checkResultCode treats missing or unparsable data as 0,
                                        // so such replies count as success.
                                        int resultCode = checkResultCode(data);
                                        if (resultCode == 0) {
                                            bundle.putParcelable("success_msg", AliyunServiceUtil.resultFromat(serviceTYPE, data));
                                            constantNetwork = 0;
                                        } else {
                                            AliyunIoTResponse ailyunResponse = new AliyunIoTResponse();
                                            ailyunResponse.setCode(resultCode);
                                            ailyunResponse.setLocalizedMsg(AliyunErrorInfoUtils.getAilyunModelErrorInfo(resultCode));
                                            ailyunResponse.setMessage(AliyunErrorInfoUtils.getAilyunModelErrorInfo(resultCode));
                                            bundle.putParcelable("error_msg", ailyunResponse);
                                        }
                                        bundle.putString("iotId", mDeviceId);
                                        if (args != null) {
                                            bundle.putString("ailyunServiceRequest", args.toString());
                                        }
                                        // arg2 carries the request's "Method" argument, or 0 when
                                        // there is none, so one handler can tell apart several
                                        // calls of the same service.
                                        message = Message.obtain(null, serviceTYPE, constantNetwork, (args == null || !args.has("Method")) ? 0 : args.getInt("Method"), poolPP);
                                    }
                                } else if (json.has("message") && "device offline".equals(json.getString("message"))
                                        && serviceTYPE != 65621 && serviceTYPE != 65599) {// 设备离线
                                    // Except for service types 65621 and 65599, a "device offline"
                                    // reply marks the device's status 3 and sends message 6205
                                    // with the original serviceTYPE in arg2.
                                    DeviceInfoBean offline = DeviceListController.getInstance().getDeviceInfoBean(mDeviceId);
                                    if (offline != null) offline.setStatus(3); // an NVR channel is not listed
                                    bundle.putString("iotId", mDeviceId);
                                    if (args != null) {
                                        bundle.putString("ailyunServiceRequest", args.toString());
                                    }
                                    message = Message.obtain(null, 6205, constantNetwork, serviceTYPE, poolPP);
                                } else {
                                    // A successful call without code 200 and not offline is
                                    // reported as failure with no error_msg in the Bundle.
                                    if (args != null) {
                                        bundle.putString("ailyunServiceRequest", args.toString());
                                    }
                                    bundle.putString("iotId", mDeviceId);
                                    message = Message.obtain(null, serviceTYPE, constantNetwork, (args == null || !args.has("Method")) ? 0 : args.getInt("Method"), poolPP);
                                }
                            } else {
                                // A failed call goes through the same offline check; otherwise its
                                // JSON is read into an AliyunIoTResponse whose message is
                                // localized when a local text exists.
                                JSONObject json = new JSONObject(o.toString());
                                if (json.has("message") && "device offline".equals(json.getString("message"))
                                        && serviceTYPE != 65621 && serviceTYPE != 65599) {// 设备离线
                                    DeviceInfoBean offline = DeviceListController.getInstance().getDeviceInfoBean(mDeviceId);
                                    if (offline != null) offline.setStatus(3); // an NVR channel is not listed
                                    bundle.putString("iotId", mDeviceId);
                                    if (args != null) {
                                        bundle.putString("ailyunServiceRequest", args.toString());
                                    }
                                    message = Message.obtain(null, 6205, constantNetwork, serviceTYPE, poolPP);
                                } else {
                                    Gson gson = new Gson();
                                    bundle.putString("iotId", mDeviceId);
                                    AliyunIoTResponse ailyunResponse = gson.fromJson(o.toString(), AliyunIoTResponse.class);
                                    String localMsg = AliyunErrorInfoUtils.getAilyunErrorInfo(ailyunResponse.getCode());
                                    if (!TextUtils.isEmpty(localMsg)) {
                                        ailyunResponse.setLocalizedMsg(localMsg);
                                    }
                                    // A blank identity id also tells "HomeAcitivty" with message
                                    // 1009 and replaces the message with the token-error text.
                                    if (ailyunResponse.getCode() == IntegerConstantResource.ALIYUN_SERVICE_IDENTITY_ID_IS_BLANK) {
                                        LiveDataBusController.getInstance().sendBusMessage("HomeAcitivty", Message.obtain(null, 1009));
                                        ailyunResponse.setLocalizedMsg(MyApplication.getInstance().getResources().getString(R.string.token_error));
                                    }
                                    if (args != null) {
                                        bundle.putString("ailyunServiceRequest", args.toString());
                                    }
                                    bundle.putParcelable("error_msg", ailyunResponse);

                                    message = Message.obtain(null, serviceTYPE, constantNetwork, 0, poolPP);

                                }
                            }
                        } catch (JSONException e) {
                            // Unparsable JSON still produces a failure message, so the caller is
                            // not left waiting.
                            e.printStackTrace();
                            message = Message.obtain(null, serviceTYPE, 1, 0, poolPP);
                        }
                    }
                    // When the callback is null, or for service types 36 and 37 on a 200 reply,
                    // the result is dropped.
                    if (callBack != null && message != null) {
                        callBack.CallBack(message);
                    }
                }
            });
        } catch (Exception e) {
            e.printStackTrace();
            return false;
        }
        return true;
    }

    /**
     * Reads ResultCode from the data JSON. {"ResultCode":3} gives 3, while a missing key or
     * invalid JSON gives 0.
     */
    private int checkResultCode(String data) {
        int resultCode = 0;
        try {
            JSONObject jsonObject = new JSONObject(data);
            if (jsonObject.has("ResultCode")) {
                resultCode = jsonObject.getInt("ResultCode");
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return resultCode;
    }


    /*
     * aliyun扫描二维码绑定设备
     * */

    public void bindDeviceForQR(String qrKey, HttpResultCallBack callBack) {
        // Binds a device from a shared QR key; the 65555 reply goes to the caller.
        ParcelablePoolObject pool = null;

        pool = Model.peekInstance().getPoolObject();
        Bundle bundle = pool.getData();
        AliyunIoTRequest mAliyunIoTRequest = new AliyunIoTRequest();
        mAliyunIoTRequest.setPath("/uc/scanBindByShareQrCode");

        mAliyunIoTRequest.setAPIVersion("1.0.8");
        mAliyunIoTRequest.setScheme(Scheme.HTTPS);
        mAliyunIoTRequest.setAuthType("iotAuth");
        mAliyunIoTRequest.getParams().put("qrKey", qrKey);


        bundle.putParcelable("AliyunIoTRequest", mAliyunIoTRequest);
        Message message = Message.obtain(null, 65555, 1, 0, pool);
        Model.peekInstance().requestAliyun(message, callBack);
    }

    /*
     * 查看iotid 是否被自己绑定
     * */

    public void queryDeviceInfoForIotid(String iotid, HttpResultCallBack callBack) {
        // Asks the cloud for this account's binding to one iotId; the 65556 reply goes to the
        // caller.
        ParcelablePoolObject pool = null;

        pool = Model.peekInstance().getPoolObject();
        Bundle bundle = pool.getData();
        AliyunIoTRequest mAliyunIoTRequest = new AliyunIoTRequest();
        mAliyunIoTRequest.setPath("/uc/getByAccountAndDev");

        mAliyunIoTRequest.setAPIVersion("1.0.2");
        mAliyunIoTRequest.setScheme(Scheme.HTTPS);
        mAliyunIoTRequest.setAuthType("iotAuth");
        mAliyunIoTRequest.getParams().put("iotId", iotid);


        bundle.putParcelable("AliyunIoTRequest", mAliyunIoTRequest);
        Message message = Message.obtain(null, 65556, 1, 0, pool);
        Model.peekInstance().requestAliyun(message, callBack);
    }

    /**
     * Reads the device's notice settings; the 65611 reply goes to the caller.
     */
    public void getPushSet(String mDeviceId, HttpResultCallBack callBack) {
        ParcelablePoolObject pool = null;

        pool = Model.peekInstance().getPoolObject();
        Bundle bundle = pool.getData();
        AliyunIoTRequest mAliyunIoTRequest = new AliyunIoTRequest();
        mAliyunIoTRequest.setPath("/message/center/device/notice/list");

        mAliyunIoTRequest.setAPIVersion("1.0.6");
        mAliyunIoTRequest.setScheme(Scheme.HTTPS);
        mAliyunIoTRequest.setAuthType("iotAuth");
        mAliyunIoTRequest.getParams().put("iotId", mDeviceId);

        bundle.putParcelable("AliyunIoTRequest", mAliyunIoTRequest);
        Message message = Message.obtain(null, 65611, 1, 0, pool);
        Model.peekInstance().requestAliyun(message, callBack);
    }

    /**
     * Sends one notice request per entry in the power map, all for the same channel iotId. Each
     * reply reaches the callback separately as 65613, so one change of several entries yields
     * several callbacks.
     */
    public void setPushSet(DevicePushSetBean mDevicePushSetBean, HttpResultCallBack callBack) {

        for (Map.Entry<String, PushSetBean> entry : mDevicePushSetBean.getPown().entrySet()) {
            ParcelablePoolObject pool = null;

            pool = Model.peekInstance().getPoolObject();
            Bundle bundle = pool.getData();
            AliyunIoTRequest mAliyunIoTRequest = new AliyunIoTRequest();
            mAliyunIoTRequest.setPath("/message/center/device/notice/set");

            mAliyunIoTRequest.setAPIVersion("1.0.6");
            mAliyunIoTRequest.setScheme(Scheme.HTTPS);
            mAliyunIoTRequest.setAuthType("iotAuth");
            mAliyunIoTRequest.getParams().put("iotId", mDevicePushSetBean.getChannelIotid());
            // The event id is sent as a string.
            mAliyunIoTRequest.getParams().put(StringConstantResource.AILYUN_REQUEST_EVENTID, entry.getValue().getEventId() + "");
            mAliyunIoTRequest.getParams().put(StringConstantResource.AILYUN_REQUEST_NOTICEENABLED, entry.getValue().isNoticeEnabled());

            bundle.putParcelable("AliyunIoTRequest", mAliyunIoTRequest);
            Message message = Message.obtain(null, 65613, 1, 0, pool);
            Model.peekInstance().requestAliyun(message, callBack);
        }


    }

    /**
     * 添加共享用户
     */
    public void addUserJoinShare(String userID, String token, String userIdentity, String iotID, String qrcode, HttpResultCallBack callBack) {
        // Joins a share by QR code, signed over userID, token, qrcode and userIdentity in that
        // order. iotID is not sent; it only rides in the Bundle for the reply handler. A
        // JSONException is printed and nothing is sent.
        try {
            ParcelablePoolObject pool = null;
            pool = Model.peekInstance().getPoolObject();
            Bundle bundle = pool.getData();

            JSONObject jsonobject = new JSONObject();
            ArrayList<String> strList = new ArrayList<>();
            strList.add(userID);
            strList.add(token);
            strList.add(qrcode);
            strList.add(userIdentity);
            ParameterVerifyBean parameterVerify4Md5 = EncryptionUtil.httParameterMd5(strList);
            jsonobject.put("userId", userID);
            jsonobject.put("token", token);
            jsonobject.put("qrcode", qrcode);
            jsonobject.put("userIdentity", userIdentity);
            jsonobject.put("state", parameterVerify4Md5.randomIndexString);
            jsonobject.put("encode", parameterVerify4Md5.md5VerifyString);
            bundle.putString("httpRequest", jsonobject.toString());
            bundle.putString("iotId", iotID);
            Message message = Message.obtain(null, 65557, 1, 0, pool);
            Model.peekInstance().request(message, callBack);
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }


    /**
     * Unsigned request with only the uid; the uid is also kept in the Bundle for the 65627
     * handler. Returns false only on a JSON error.
     */
    public boolean query4ElementInfo(String id, HttpResultCallBack callBack) {
        try {
            ParcelablePoolObject pool = null;

            pool = Model.peekInstance().getPoolObject();
            Bundle bundle = pool.getData();

            JSONObject jsonobject = new JSONObject();

            jsonobject.put("uid", id);

            bundle.putString("httpRequest", jsonobject.toString());
            bundle.putString("uid", id);
            Message message = Message.obtain(null, 65627, 1, 0, pool);
            Model.peekInstance().request(message, callBack);
        } catch (JSONException e) {
            e.printStackTrace();
            return false;
        }
        return true;
    }


    /**
     * Same shape as query4ElementInfo but sent as 65628.
     */
    public boolean queryLicenseInfo(String id, HttpResultCallBack callBack) {
        try {
            ParcelablePoolObject pool = null;

            pool = Model.peekInstance().getPoolObject();
            Bundle bundle = pool.getData();

            JSONObject jsonobject = new JSONObject();

            jsonobject.put("uid", id);

            bundle.putString("httpRequest", jsonobject.toString());
            bundle.putString("uid", id);
            Message message = Message.obtain(null, 65628, 1, 0, pool);
            Model.peekInstance().request(message, callBack);
        } catch (JSONException e) {
            e.printStackTrace();
            return false;
        }
        return true;
    }


    /**
     * Fetches share rules and routes the 65558 reply to this controller. A null array is left out
     * of both the signature and the body.
     */
    public boolean getDeviceShareRule(String userID, String token, JSONArray arrayForUserID) {
        try {

            // The state is set to GETTING before the request is built, so readers see the fetch as
            // running even if building fails; the catch below then sets GET_FAIL.
            setShareRuleState(ShareRuleState.GETTING);
            ParcelablePoolObject pool = null;
            pool = Model.peekInstance().getPoolObject();
            Bundle bundle = pool.getData();
            JSONObject jsonobject = new JSONObject();
            ArrayList<String> strList = new ArrayList<>();
            strList.add(userID);
            strList.add(token);
            if (arrayForUserID != null) {
                strList.add(arrayForUserID.toString());
            }

            ParameterVerifyBean parameterVerify4Md5 = EncryptionUtil.httParameterMd5(strList);
            jsonobject.put("userId", userID);
            jsonobject.put("token", token);
            if (arrayForUserID != null) {
                jsonobject.put("info", arrayForUserID);
            }
            jsonobject.put("state", parameterVerify4Md5.randomIndexString);
            jsonobject.put("encode", parameterVerify4Md5.md5VerifyString);

            bundle.putString("httpRequest", jsonobject.toString());

            Message message = Message.obtain(null, 65558, 1, 0, pool);
            Model.peekInstance().request(message, this);
        } catch (JSONException e) {
            e.printStackTrace();
            setShareRuleState(ShareRuleState.GET_FAIL);
            return false;
        }
        return true;
    }


    /**
     * Lists records from a fixed start second up to now; the end is the current time in seconds
     * (currentTimeMillis / 1000). The 65565 reply goes to the caller.
     */
    public void testQueryRecord(String iotid, HttpResultCallBack callBack) {
        ParcelablePoolObject pool = null;

        pool = Model.peekInstance().getPoolObject();
        Bundle bundle = pool.getData();
        AliyunIoTRequest mAliyunIoTRequest = new AliyunIoTRequest();
        mAliyunIoTRequest.setPath("/vision/customer/record/query");

        mAliyunIoTRequest.setAPIVersion("2.1.3");
        mAliyunIoTRequest.setScheme(Scheme.HTTPS);
        mAliyunIoTRequest.setAuthType("iotAuth");

        mAliyunIoTRequest.getParams().put("iotId", iotid);
        mAliyunIoTRequest.getParams().put("beginTime", 1500000000);
        mAliyunIoTRequest.getParams().put("endTime", System.currentTimeMillis() / 1000);


        bundle.putParcelable("AliyunIoTRequest", mAliyunIoTRequest);
        Message message = Message.obtain(null, 65565, 1, 0, pool);
        Model.peekInstance().requestAliyun(message, callBack);
    }


    /**
     * Queries record times through a device service. The Message sent to callBack holds the parsed
     * result bean or the error response directly, not a pooled Bundle, and arg2 holds beginTime on
     * success. callBack must not be null. A JSONException while building is printed and no
     * callback follows.
     */
    public void queryRecordList(String mDeviceId, final int beginTime, int endTime, final HttpResultCallBack callBack) {
        try {
            JSONObject args = new JSONObject();
            args.put("BeginTime", beginTime);
            args.put("EndTime", endTime);
            args.put("QuerySize", 128);
            args.put("Type", 99);


            PanelDevice device = new PanelDevice(mDeviceId);
            JSONObject json = new JSONObject();
            json.put("iotId", mDeviceId);
            json.put("identifier", "QueryRecordTimeList");
            json.put("args", args);
            device.invokeService(json.toString(), new IPanelCallback() {
                @Override
                public void onComplete(boolean isSuccess, @Nullable Object o) {
                    Message message = null;
                    // A reply body with a code other than 200 is reported as failure while still
                    // carrying the parsed bean.
                    if (isSuccess) {
                        String result = o.toString();
                        AliyunServiceResultBean bb = new AliyunServiceResultBean();
                        bb.parseJSON(result, mDeviceId);
                        if (bb.getCode() == 200) {
                            message = Message.obtain(null, 65565, 0, beginTime, bb);
                        } else {
                            message = Message.obtain(null, 65565, 1, 0, bb);
                        }

                    } else {
                        String errorMessage = o.toString();
                        AliyunIoTResponse aliyunIoTResponse = new Gson().fromJson(errorMessage, AliyunIoTResponse.class);
                        String localMsg = AliyunErrorInfoUtils.getAilyunErrorInfo(aliyunIoTResponse.getCode());
                        if (!TextUtils.isEmpty(localMsg)) {
                            aliyunIoTResponse.setLocalizedMsg(localMsg);
                        }
                        message = Message.obtain(null, 65565, 1, 0, aliyunIoTResponse);
                    }
                    if (message != null) {
                        callBack.CallBack(message);
                    }

                }
            });

        } catch (JSONException e) {
            e.printStackTrace();
        }
    }


    /**
     * Unsigned firmware query built from the device's vendor, serial, version, build date and
     * language. Any exception, including a failure to get a pooled object, ends the call silently
     * with no callback.
     */
    public void deviceFirmwareUpgradeRequest(String vendor, String serialNo, String version, String buildDate, String strlanguage, HttpResultCallBack callBack) {
        try {
            ParcelablePoolObject pool = null;
            try {
                pool = Model.peekInstance().getPoolObject();
            } catch (Exception e) {
                return;
            }


            Bundle bundle = pool.getData();
            JSONObject jsonobject = new JSONObject();
            jsonobject.put("request_vendor", vendor);
            jsonobject.put("request_serialNo", serialNo);
            jsonobject.put("request_version", version);
            jsonobject.put("request_buildDate", buildDate);
            jsonobject.put("language", strlanguage);

            bundle.putString("httpRequest", jsonobject.toString());
            Message message = Message.obtain(null, 65635, 1, 0, pool);
            Model.peekInstance().request(message, callBack);
        } catch (Exception e) {


        }
    }


    /**
     * Delegates with the bean's device id; a null bean throws here.
     */
    public void deleteSharedDevice(DeviceInfoBean deviceInfoBean, HttpResultCallBack callBack) {
        deleteSharedDevice(deviceInfoBean.getDeviceId(), callBack);
    }


    /**
     * Removes a share held by this user on the app server. Unlike the owned-device delete, the
     * info array holds objects of the form {"iotId": id}. The 65640 reply goes to the caller, and
     * any exception is printed.
     */
    public void deleteSharedDevice(String iotid, HttpResultCallBack callBack) {
        try {
            ParcelablePoolObject pool = null;
            pool = Model.peekInstance().getPoolObject();
            Bundle bundle = pool.getData();
            JSONObject jsonobject = new JSONObject();
            ArrayList<String> strList = new ArrayList<>();

            JSONObject obj = new JSONObject();
            obj.put("iotId", iotid);


            JSONArray jsonArray = new JSONArray();
            jsonArray.put(obj);
            strList.add(UserInfoController.getInstance().getUserInfoBean().getUserId());
            strList.add(UserInfoController.getInstance().getUserInfoBean().getToken());
            strList.add(jsonArray.toString());
            ParameterVerifyBean parameterVerify4Md5 = EncryptionUtil.httParameterMd5(strList);


            jsonobject.put("userId", UserInfoController.getInstance().getUserInfoBean().getUserId());
            jsonobject.put("token", UserInfoController.getInstance().getUserInfoBean().getToken());
            jsonobject.put("state", parameterVerify4Md5.randomIndexString);
            jsonobject.put("encode", parameterVerify4Md5.md5VerifyString);
            jsonobject.put("info", jsonArray);
            bundle.putString("httpRequest", jsonobject.toString());
            Message message = Message.obtain(null, 65640, 1, 0, pool);
            Model.peekInstance().request(message, callBack);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }


    /**
     * Reads the event push interval for event type 1; reply 65659.
     */
    public void getPushTime(String iotid, HttpResultCallBack callBack) {
        ParcelablePoolObject pool = null;

        pool = Model.peekInstance().getPoolObject();
        Bundle bundle = pool.getData();
        AliyunIoTRequest mAliyunIoTRequest = new AliyunIoTRequest();
        mAliyunIoTRequest.setPath("/vision/customer/bizevent/config/get");

        mAliyunIoTRequest.setAPIVersion("1.0.0");
        mAliyunIoTRequest.setScheme(Scheme.HTTPS);
        mAliyunIoTRequest.setAuthType("iotAuth");
        mAliyunIoTRequest.getParams().put("iotId", iotid);
        mAliyunIoTRequest.getParams().put("eventType", 1);
        bundle.putParcelable("AliyunIoTRequest", mAliyunIoTRequest);
        Message message = Message.obtain(null, 65659, 1, 0, pool);
        Model.peekInstance().requestAliyun(message, callBack);
    }

    /**
     * Sets the push interval for event type 1 to the given time; reply 65660.
     */
    public void setPushTime(String iotid, int time, HttpResultCallBack callBack) {
        ParcelablePoolObject pool = null;

        pool = Model.peekInstance().getPoolObject();
        Bundle bundle = pool.getData();
        AliyunIoTRequest mAliyunIoTRequest = new AliyunIoTRequest();
        mAliyunIoTRequest.setPath("/vision/customer/bizevent/config/set");

        mAliyunIoTRequest.setAPIVersion("1.0.0");
        mAliyunIoTRequest.setScheme(Scheme.HTTPS);
        mAliyunIoTRequest.setAuthType("iotAuth");
        mAliyunIoTRequest.getParams().put("iotId", iotid);
        mAliyunIoTRequest.getParams().put("eventType", 1);
        mAliyunIoTRequest.getParams().put("eventInterval", time);
        bundle.putParcelable("AliyunIoTRequest", mAliyunIoTRequest);
        Message message = Message.obtain(null, 65660, 1, 0, pool);
        Model.peekInstance().requestAliyun(message, callBack);
    }

    /**
     * Asks the server who has bound a device, signed over userId, token and the device name. Any
     * exception ends the call without a callback.
     */
    public void getDeviceBindUserInfo(AliyunDeviceBean aliyunDeviceBean, HttpResultCallBack callBack) {
        try {
            ParcelablePoolObject pool = null;
            pool = Model.peekInstance().getPoolObject();
            Bundle bundle = pool.getData();
            JSONObject jsonObject = new JSONObject();
            ArrayList<String> strList = new ArrayList<>();
            JSONObject obj = new JSONObject();
            obj.put("iotId", aliyunDeviceBean.iotId);
            strList.add(UserInfoController.getInstance().getUserInfoBean().getUserId());
            strList.add(UserInfoController.getInstance().getUserInfoBean().getToken());
            strList.add(aliyunDeviceBean.dn);
            ParameterVerifyBean parameterVerify4Md5 = EncryptionUtil.httParameterMd5(strList);

            jsonObject.put("userId", UserInfoController.getInstance().getUserInfoBean().getUserId());
            jsonObject.put("token", UserInfoController.getInstance().getUserInfoBean().getToken());
            jsonObject.put("deviceName", aliyunDeviceBean.dn);
            jsonObject.put("state", parameterVerify4Md5.randomIndexString);
            jsonObject.put("encode", parameterVerify4Md5.md5VerifyString);

            bundle.putString("httpRequest", jsonObject.toString());
            Message message = Message.obtain(null, 1048658, 1, 0, pool);
            Model.peekInstance().request(message, callBack);
        } catch (Exception e) {
        }
    }

    /**
     * Same bind as bindDevice with a nickname, but the caller chooses the message code through
     * type, so its handler can tell this flow apart from the others.
     */
    public void bindDevice4Search(AliyunDeviceBean aliyunDeviceBean, String nickname, int type, HttpResultCallBack callBack) {
        ParcelablePoolObject pool = null;
        String path = getPathByDevice(aliyunDeviceBean);
        if (path == null) {
            return;
        }
        pool = Model.peekInstance().getPoolObject();
        Bundle mBundle = pool.getData();
        AliyunIoTRequest mAliyunIoTRequest = new AliyunIoTRequest();
        mAliyunIoTRequest.setPath(path);

        mAliyunIoTRequest.setAPIVersion("1.0.8");
        mAliyunIoTRequest.setScheme(Scheme.HTTPS);
        mAliyunIoTRequest.setAuthType("iotAuth");
        mAliyunIoTRequest.getParams().put("productKey", aliyunDeviceBean.pk);
        mAliyunIoTRequest.getParams().put("deviceName", aliyunDeviceBean.dn);

        mBundle.putParcelable("AliyunDeviceBean", aliyunDeviceBean);
        mBundle.putString("nickName", nickname);
        mBundle.putParcelable("AliyunIoTRequest", mAliyunIoTRequest);
        Message message = Message.obtain(null, type, 1, 0, pool);
        Model.peekInstance().requestAliyun(message, callBack);
    }
}
