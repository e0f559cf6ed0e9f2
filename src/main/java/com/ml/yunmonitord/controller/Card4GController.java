/*
 * Looks up and caches the data-plan state of 4G cards fitted in devices, keyed by iotId, and sends
 * signed requests for traffic packages, orders and prepay ids. addCard4gInfo puts an empty
 * placeholder in the cache and queries the East service first. If that service answers with code
 * -1 and one specific error text, CallBack retries the same card with the TianJi service.
 * Successful replies replace the placeholder, take the device's traffic threshold, and are
 * announced on the LiveData bus. A handler timer re-queries every cached card every 300000 ms
 * (five minutes).
 */
package com.ml.yunmonitord.controller;

import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.annotation.NonNull;
import android.text.TextUtils;

import com.ml.yunmonitord.R;
import com.ml.yunmonitord.download.MD5Util;
import com.ml.yunmonitord.http.Model;
import com.ml.yunmonitord.http.httproom.HttpResultCallBack;
import com.ml.yunmonitord.http.parcelabledata.ParcelablePoolObject;
import com.ml.yunmonitord.model.Card4GInfoBean2;
import com.ml.yunmonitord.model.DeviceInfoBean;
import com.ml.yunmonitord.model.DevicePropertyBean;
import com.ml.yunmonitord.model.ParameterVerifyBean;
import com.ml.yunmonitord.model.TrafficPackageBean;
import com.ml.yunmonitord.other.MyApplication;
import com.ml.yunmonitord.other.StringConstantResource;
import com.ml.yunmonitord.util.EncryptionUtil;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * One lazily created instance acts as both the request sender and the HttpResultCallBack for its
 * own card-info and package-list requests, so replies come back through CallBack.
 */
public class Card4GController extends BaseController implements HttpResultCallBack {
    private static Card4GController mCard4GController;

    /**
     * Holds the most recent package list from a successful reply. It stays null until that reply
     * arrives, and a failed reply does not clear it.
     */
    private ArrayList<TrafficPackageBean> mTrafficPackageList;

    /**
     * Cached card info per iotId. An entry may be a fresh placeholder while its first query is
     * pending, a parsed reply, or a bean that only carries an error code.
     */
    private HashMap<String, Card4GInfoBean2> mapCardInfo;

    /**
     * The no-argument Handler binds to the Looper of the thread that builds the controller, so
     * updataInfo runs on that thread.
     */
    private Handler refreshHandler;

    /**
     * Read from the card_app_key resource and used only as the trailing apiKey in getSign, never
     * sent as its own field.
     */
    public static final String mCard4GAppKey = MyApplication.getInstance().getString(R.string.card_app_key);
    /**
     * Read from the card_app_secret resource and sent as the appId field in the East-service
     * requests.
     */
    public static final String mCard4GId = MyApplication.getInstance().getString(R.string.card_app_secret);

    public Card4GController() {
        mapCardInfo = new HashMap<>();
        refreshHandler = new Handler() {
            @Override
            public void handleMessage(@NonNull Message msg) {
                super.handleMessage(msg);
                updataInfo();
            }
        };
        // Schedules the first periodic refresh five minutes after construction.
        refreshHandler.sendEmptyMessageDelayed(0, 300000);
    }

    public ArrayList<TrafficPackageBean> getTrafficPackageList() {
        return mTrafficPackageList;
    }

    /**
     * Walks every cached iotId and asks DeviceListController to refresh that device's properties.
     * It then re-queries the card with the service chosen by the cached bean's card type. Devices
     * that lack property, LTE or default-network config are skipped for this round.
     */
    private void updataInfo() {
        if (mapCardInfo != null) {
            for (Map.Entry<String, Card4GInfoBean2> m : mapCardInfo.entrySet()) {
                DeviceListController.getInstance().updataDevicePropertyForCard(m.getKey());
                DeviceInfoBean deviceInfoBean = DeviceListController.getInstance().getDeviceInfoBean(m.getKey());
                if (deviceInfoBean != null && deviceInfoBean.getmDevicePropertyBean() != null && deviceInfoBean.getmDevicePropertyBean().getNetLteConfigBean() != null && deviceInfoBean.getmDevicePropertyBean().getNetDefaultConfigBean() != null) {
                    if (m.getValue().getCardType() == Card4GInfoBean2.CardType.EastCard) {
                        queryEastCardInfo(deviceInfoBean.getmDevicePropertyBean().getNetLteConfigBean().getCCID(), m.getKey());
                    } else {
                        queryTianJiCardInfo(deviceInfoBean.getmDevicePropertyBean().getNetLteConfigBean().getCCID(), m.getKey());
                    }
                }
            }
        }
        // Clearing pending messages before re-arming leaves only one refresh queued, even if
        // updataInfo is ever triggered early.
        refreshHandler.removeCallbacksAndMessages(null);
        refreshHandler.sendEmptyMessageDelayed(0, 300000);
    }

    /**
     * Empties the cache only. The refresh timer keeps running, so later ticks simply find nothing
     * to query.
     */
    public void clean() {
        mapCardInfo.clear();

    }

    /**
     * Double-checked creation under the class lock, so concurrent first callers normally share one
     * controller.
     */
    public static Card4GController getInstance() {
        if (mCard4GController == null) {
            synchronized (Card4GController.class) {
                if (mCard4GController == null) {
                    mCard4GController = new Card4GController();
                }
            }
        }
        return mCard4GController;
    }

    public void addCard4gInfo(String iotId, DevicePropertyBean devicePropertyBean) {
        // Skips an empty iotId, a missing LTE config or CCID, and any iotId already in the cache.
        // A card that is pending or loaded is therefore not queried twice.
        if (TextUtils.isEmpty(iotId) || devicePropertyBean == null || devicePropertyBean.getNetLteConfigBean() == null || TextUtils.isEmpty(devicePropertyBean.getNetLteConfigBean().getCCID()) || mapCardInfo.get(iotId) != null) {
            return;
        }
        // The placeholder goes in before the request, so getCardInfo returns non-null at once and
        // repeat calls are blocked while the reply is outstanding.
        Card4GInfoBean2 cardInfo = new Card4GInfoBean2();
        mapCardInfo.put(iotId, cardInfo);
        queryCardInfo(devicePropertyBean.getNetLteConfigBean().getCCID(), iotId);
    }

    /**
     * Builds a signed package-list request handled under 65684 in CallBack. Any exception,
     * including a null simId, makes it return false without sending.
     */
    public boolean getCardTrafficPackage(String simId) {
        try {
            // A 20-character id is cut to its first 19 characters, e.g. "12345678901234567890"
            // becomes "1234567890123456789". Other lengths pass through unchanged. The same rule
            // is used by the East-service methods below.
            if (simId.length() == 20) {
                simId = simId.substring(0, 19);
            }
            ParcelablePoolObject parcelablePoolObject = Model.peekInstance().getPoolObject();
            Bundle mBundle = parcelablePoolObject.getData();
            JSONObject jason = new JSONObject();
            int time = (int) (System.currentTimeMillis() / 1000);
            List<String> list = new ArrayList<>();
            list.add("appId=" + mCard4GId);
            list.add("timeStamp=" + time);
            list.add("simId=" + simId);
            // The signed parameter list must hold exactly the same values as the JSON body. Here
            // sd is "1" in both places, or the signature would not match.
            list.add("sd=1");
            String sign = getSign(list);
            jason.put("appId", mCard4GId);
            jason.put("simId", simId);
            jason.put("timeStamp", time);
            jason.put("sign", sign);
            jason.put("sd", "1");
            mBundle.putString("httpRequest", jason.toString());
            Message message = Message.obtain(null, 65684, 1, 0, parcelablePoolObject);
            Model.peekInstance().request(message, this);
            return true;
        } catch (Exception e) {
            return false;
        }
    }

    /**
     * The first lookup for a card always goes to the East service. The fallback to TianJi happens
     * only in CallBack.
     */
    public boolean queryCardInfo(String simId, String iotId) {
        return queryEastCardInfo(simId, iotId);
    }

    public boolean queryEastCardInfo(String simId, String iotId) {
        try {
            if (simId.length() == 20) {
                simId = simId.substring(0, 19);
            }
            ParcelablePoolObject parcelablePoolObject = Model.peekInstance().getPoolObject();
            Bundle mBundle = parcelablePoolObject.getData();
            JSONObject jason = new JSONObject();
            int time = (int) (System.currentTimeMillis() / 1000);
            List<String> list = new ArrayList<>();
            list.add("simId=" + simId);
            list.add("appId=" + mCard4GId);
            list.add("timeStamp=" + time);
            String sign = getSign(list);
            jason.put("simId", simId);
            jason.put("appId", mCard4GId);
            jason.put("timeStamp", time);
            jason.put("sign", sign);
            mBundle.putString("httpRequest", jason.toString());
            // iotId and the possibly shortened simId ride along in the bundle so CallBack can
            // store the result under the right device or retry with TianJi.
            mBundle.putString("iotId", iotId);
            mBundle.putString("simId", simId);
            Message message = Message.obtain(null, 65694, 1, 0, parcelablePoolObject);
            Model.peekInstance().request(message, this);
        } catch (JSONException e) {
            e.printStackTrace();
            return false;
        }
        return true;
    }

    /**
     * Unlike the East requests, this one does not shorten a 20-character id. It signs with
     * EncryptionUtil.httParameterMd5 over simId, key, secret, vendor and time instead of getSign.
     * It returns false only on JSONException.
     */
    public boolean queryTianJiCardInfo(String simId, String iotId) {
        try {
            ParcelablePoolObject parcelablePoolObject = Model.peekInstance().getPoolObject();
            Bundle mBundle = parcelablePoolObject.getData();
            int time = (int) (System.currentTimeMillis() / 1000);
            JSONObject jason = new JSONObject();
            ArrayList<String> parameterArray = new ArrayList<>();
            parameterArray.add(simId);
            parameterArray.add("YOUR_APP_KEY");
            parameterArray.add("YOUR_APP_SECRET");
            parameterArray.add(StringConstantResource.APP_VENDOR);
            parameterArray.add("" + time);
            ParameterVerifyBean parameterVerifyBean = EncryptionUtil.httParameterMd5(parameterArray);
            jason.put("vendor", StringConstantResource.APP_VENDOR);
            jason.put("iccid", simId);
            jason.put("queryTime", time);
            jason.put("appSecret", "YOUR_APP_SECRET");
            jason.put("appKey", "YOUR_APP_KEY");
            // The helper's randomIndexString and md5VerifyString are sent as state and encode, and
            // both come from the same parameter list.
            jason.put("state", parameterVerifyBean.randomIndexString);
            jason.put("encode", parameterVerifyBean.md5VerifyString);
            mBundle.putString("iotId", iotId);
            mBundle.putString("httpRequest", jason.toString());
            Message message = Message.obtain(null, 65670, 1, 0, parcelablePoolObject);
            Model.peekInstance().request(message, this);
            return true;
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return false;
    }

    /**
     * Same signed simId, appId and timeStamp body as the East card query. The reply goes to the
     * caller's callback, so this controller's CallBack never sees it.
     */
    public boolean getCard4gOrder(String simId, HttpResultCallBack callBack) {
        try {
            if (simId.length() == 20) {
                simId = simId.substring(0, 19);
            }
            ParcelablePoolObject parcelablePoolObject = Model.peekInstance().getPoolObject();
            Bundle mBundle = parcelablePoolObject.getData();
            JSONObject jason = new JSONObject();
            int time = (int) (System.currentTimeMillis() / 1000);
            List<String> list = new ArrayList<>();
            list.add("simId=" + simId);
            list.add("appId=" + mCard4GId);
            list.add("timeStamp=" + time);
            String sign = getSign(list);
            jason.put("simId", simId);
            jason.put("appId", mCard4GId);
            jason.put("timeStamp", time);
            jason.put("sign", sign);
            mBundle.putString("httpRequest", jason.toString());
            Message message = Message.obtain(null, 65681, 1, 0, parcelablePoolObject);
            Model.peekInstance().request(message, callBack);
            return true;
        } catch (JSONException e) {
            e.printStackTrace();
            return false;
        }
    }

    /**
     * Signs seven parameters, including the app name, pkgId, num=1 and isnm, and sends them
     * unchanged in the body. The result goes to the supplied callback, not to CallBack.
     */
    public boolean creatPrepayid(TrafficPackageBean trafficPackageBean, String simId, HttpResultCallBack httpResultCallBack) {
        try {
            if (simId.length() == 20) {
                simId = simId.substring(0, 19);
            }
            ParcelablePoolObject parcelablePoolObject = Model.peekInstance().getPoolObject();
            Bundle mBundle = parcelablePoolObject.getData();
            JSONObject jason = new JSONObject();
            int time = (int) (System.currentTimeMillis() / 1000);
            List<String> list = new ArrayList<>();
            list.add("simId=" + simId);
            list.add("appId=" + mCard4GId);
            list.add("timeStamp=" + time);
            list.add("appName=" + MyApplication.getInstance().getResources().getString(R.string.app_name));
            list.add("pkgId=" + trafficPackageBean.getPkgId());
            list.add("num=1");
            list.add("isnm=" + trafficPackageBean.getIsnm());
            String sign = getSign(list);
            jason.put("simId", simId);
            jason.put("appId", mCard4GId);
            jason.put("timeStamp", time);
            jason.put("appName", MyApplication.getInstance().getResources().getString(R.string.app_name));
            jason.put("pkgId", trafficPackageBean.getPkgId());
            jason.put("num", 1);
            jason.put("isnm", trafficPackageBean.getIsnm());
            jason.put("sign", sign);
            mBundle.putString("httpRequest", jason.toString());
            Message message = Message.obtain(null, 65677, 1, 0, parcelablePoolObject);
            Model.peekInstance().request(message, httpResultCallBack);
            return true;
        } catch (JSONException e) {
            e.printStackTrace();
            return false;
        }
    }

    /**
     * Sorts whole "key=value" strings, joins them with "&", appends the apiKey and returns the
     * MD5. For example ["simId=9","appId=A","timeStamp=5"] becomes
     * "appId=A&simId=9&timeStamp=5&apiKey=<key>" before hashing. The list passed in is sorted in
     * place.
     */
    public String getSign(List<String> list) {
        //对参数进行排序
        Collections.sort(list);
        String index = "";
        for (String string : list) {
            if (TextUtils.isEmpty(index)) {
                index += string;
            } else {
                index += "&" + string;
            }
        }
        index += "&apiKey=" + mCard4GAppKey;
        return MD5Util.getStringMD5(index);
    }


    @Override
    public void CallBack(Message msg) {
        // Every reply carries the pooled object sent with the request, and its bundle holds either
        // success_msg or error_code and error_msg.
        ParcelablePoolObject parcelablePoolObject = (ParcelablePoolObject) msg.obj;
        Bundle mBundle = parcelablePoolObject.getData();
        switch (msg.what) {
            // traffic package list
            case 65684:
                // An arg1 of 0 takes the success branch. A failure still notifies
                // Card4GPayFragment, but with an empty list, so the screen is never left waiting.
                if (msg.arg1 == 0) {
                    mTrafficPackageList = mBundle.getParcelableArrayList("success_msg");
                    NoticeRefreshTrafficPackageInfo(mTrafficPackageList);
                } else {
                    NoticeRefreshTrafficPackageInfo(new ArrayList<TrafficPackageBean>());
                }
                break;
            // TianJi card info
            case 65670:
                if (msg.arg1 == 0) {
                    Card4GInfoBean2 cardInfo = mBundle.getParcelable("success_msg");
                    String iotid = mBundle.getString("iotId");
                    DeviceInfoBean deviceInfoBean = DeviceListController.getInstance().getDeviceInfoBean(iotid);
                    // If the device or its property or default-network config is gone, the reply
                    // is dropped and any cached placeholder stays as it was.
                    if (deviceInfoBean == null || deviceInfoBean.getmDevicePropertyBean() == null || deviceInfoBean.getmDevicePropertyBean().getNetDefaultConfigBean() == null) {
                    } else {
                        // The threshold comes from the device's current properties and is stored
                        // on the freshly parsed bean before it replaces the cached entry.
                        cardInfo.setThreshold(deviceInfoBean.getmDevicePropertyBean().getTrafficThreshold());
                        mapCardInfo.put(iotid, cardInfo);

                        NoticeRefreshCardInfo(iotid);
                    }
                } else {
                    int error_code = mBundle.getInt("error_code");
                    String error_msg = mBundle.getString("error_msg");
                    // An error is cached only when it has a non-zero code and a non-empty message.
                    // Otherwise nothing changes and nobody is notified.
                    if (error_code != 0 && !TextUtils.isEmpty(error_msg)) {
                        String iot = mBundle.getString("iotId");
                        DeviceInfoBean deviceInfoBean = DeviceListController.getInstance().getDeviceInfoBean(iot);
                        if (deviceInfoBean == null || deviceInfoBean.getmDevicePropertyBean() == null || deviceInfoBean.getmDevicePropertyBean().getNetDefaultConfigBean() == null) {
                        } else {
                            Card4GInfoBean2 card4GInfoBean2 = new Card4GInfoBean2();
                            card4GInfoBean2.setErrorCode(error_code);
                            mapCardInfo.put(iot, card4GInfoBean2);
                            NoticeRefreshCardInfo(iot);
                        }
                    }

                }
                break;
            // East card info
            case 65694:
                if (msg.arg1 == 0) {
                    Card4GInfoBean2 cardInfo = mBundle.getParcelable("success_msg");
                    String iotid = mBundle.getString("iotId");
                    DeviceInfoBean deviceInfoBean = DeviceListController.getInstance().getDeviceInfoBean(iotid);
                    if (deviceInfoBean == null || deviceInfoBean.getmDevicePropertyBean() == null || deviceInfoBean.getmDevicePropertyBean().getNetDefaultConfigBean() == null) {
                    } else {
                        cardInfo.setThreshold(deviceInfoBean.getmDevicePropertyBean().getTrafficThreshold());
                        mapCardInfo.put(iotid, cardInfo);
                        NoticeRefreshCardInfo(iotid);
                    }
                } else {
                    int error_code = mBundle.getInt("error_code");
                    String error_msg = mBundle.getString("error_msg");
                    if (error_code != 0 && !TextUtils.isEmpty(error_msg)) {
                        // This single code-and-message pair is treated as "not an East card", and
                        // the same card is retried with TianJi instead of storing an error. The
                        // TianJi result then arrives under 65670.
                        if (error_code == -1 && "无效的卡号".equals(error_msg)) {
                            String iot = mBundle.getString("iotId");
                            queryTianJiCardInfo(mBundle.getString("simId"), iot);
                        } else {
                            String iot = mBundle.getString("iotId");
                            DeviceInfoBean deviceInfoBean = DeviceListController.getInstance().getDeviceInfoBean(iot);
                            if (deviceInfoBean == null || deviceInfoBean.getmDevicePropertyBean() == null || deviceInfoBean.getmDevicePropertyBean().getNetDefaultConfigBean() == null) {
                            } else {
                                // A bean holding only the error code replaces the entry, so
                                // listeners can show the failure for that device.
                                Card4GInfoBean2 card4GInfoBean2 = new Card4GInfoBean2();
                                card4GInfoBean2.setErrorCode(error_code);
                                mapCardInfo.put(iot, card4GInfoBean2);
                                NoticeRefreshCardInfo(iot);
                            }

                        }
                    }

                }
                break;
        }
    }

    private void NoticeRefreshTrafficPackageInfo() {
        LiveDataBusController.getInstance().sendBusMessage("Card4GPayFragment", Message.obtain(null, 65676));
    }

    private void NoticeRefreshTrafficPackageInfo(ArrayList<TrafficPackageBean> trafficPackageList) {
        LiveDataBusController.getInstance().sendBusMessage("Card4GPayFragment", Message.obtain(null, 65676, trafficPackageList));
    }

    /**
     * One message carrying the iotId goes to both MediaPlayFragment and Card4GDetailsFragment,
     * which then read the data back through getCardInfo.
     */
    private void NoticeRefreshCardInfo(String iotid) {
        List<String> list = LiveDataBusController.getInstance().creatChannelList("MediaPlayFragment", "Card4GDetailsFragment");
        LiveDataBusController.getInstance().sendBusMessage(list, Message.obtain(null, 65671, iotid));
    }

    /**
     * Returns null for an iotId never added, or one removed or cleared.
     */
    public Card4GInfoBean2 getCardInfo(String iot) {
        return mapCardInfo.get(iot);
    }

    /**
     * Dropping the entry also stops periodic refresh for that device and lets addCard4gInfo query
     * it again.
     */
    public void removeDeviceInfoBean(String iot) {
        mapCardInfo.remove(iot);
    }

    /**
     * Changes only an already cached bean. For an uncached iotId nothing is stored, and the value
     * is picked up from device properties on the next successful reply.
     */
    public void updataThreshold(String iot, int number) {
        Card4GInfoBean2 card4GInfoBean2 = mapCardInfo.get(iot);
        if (card4GInfoBean2 != null) {
            card4GInfoBean2.setThreshold(number);
        }
    }
}
