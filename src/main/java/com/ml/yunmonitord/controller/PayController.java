/*
 * Handles in-app payment: it fetches merchant settings, launches WeChat payment, and polls the
 * server for a payment's result with limited retries. Merchant info arrives in CallBack (code
 * 65678) and is stored by pay type in map. payWx reads that map, so the merchant request must have
 * succeeded first. payWx records each prepay order in payMap, and a later 65679 message to
 * handleMessage removes it and starts queryAppPayResult. That query's outcome returns in CallBack
 * (code 65680), which either reports to the Card4GDetailsFragment bus target or schedules a retry
 * through queryRetryHandler.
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
import com.ml.yunmonitord.model.ParameterVerifyBean;
import com.ml.yunmonitord.model.PayMerchantInfoBean;
import com.ml.yunmonitord.model.PrepayIdBean;
import com.ml.yunmonitord.model.UserInfoBean;
import com.ml.yunmonitord.other.MyApplication;
import com.ml.yunmonitord.presenter.PersenterToView;
import com.ml.yunmonitord.util.AndroidDes3Util;
import com.ml.yunmonitord.util.EncryptionUtil;
import com.ml.yunmonitord.util.LanguageUtil;
import com.tencent.mm.opensdk.modelpay.PayReq;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.UUID;

import org.json.JSONException;
import org.json.JSONObject;

public class PayController implements HttpResultCallBack, PersenterToView {
    public static final String WX_APP_ID = "YOUR_WX_APP_ID";
    private static PayController mPayController;
    public static final Integer WX_TYPE = 1;
    public static final Integer ZFB_TYPE = 2;
    /**
     * Merchant settings keyed by pay type, compared against WX_TYPE or ZFB_TYPE. A later entry
     * with the same type overwrites the earlier one.
     */
    private HashMap<Integer, PayMerchantInfoBean> map = new HashMap<>();
    /**
     * Orders sent to WeChat, keyed by prepay id, waiting for the 65679 result message.
     */
    private HashMap<String, PrepayIdBean> payMap = new HashMap<>();

    public PayMerchantInfoBean getPayMerchantInfoBean(Integer infoType) {
        return map.get(infoType);
    }

    /**
     * 获取支付商户信息
     */
    public void getPayMerchantInfo(@NonNull UserInfoBean userInfoBean) {
        // Requests merchant info only when the application_id resource equals the package string
        // and the language utility reports "CN". Otherwise the map stays empty.
        if ("com.ml.yunmonitord".equals(MyApplication.getInstance().getResources().getString(R.string.application_id))
                && LanguageUtil.getLanguageToCN_EN().equals("CN")) {
            getPayMerchantInfo(userInfoBean, false);
        }
    }

    /**
     * 获取支付商户信息
     */
    public void getPayMerchantInfo(@NonNull UserInfoBean userInfoBean, boolean sendLiveBusMessage) {
        try {
            ParcelablePoolObject parcelablePoolObject = Model.peekInstance().getPoolObject();
            Bundle bundle = parcelablePoolObject.getData();
            JSONObject httpRequest = new JSONObject();
            ArrayList<String> encodeList = new ArrayList<>();
            encodeList.add(userInfoBean.getUserId());
            encodeList.add(userInfoBean.getToken());
            encodeList.add(MyApplication.getInstance().getResources().getString(R.string.app_vendor));
            // userId, token and vendor are hashed together. The returned random index and MD5 are
            // sent as "state" and "encode" so the request can be checked.
            ParameterVerifyBean parameterVerifyBean = EncryptionUtil.httParameterMd5(encodeList);
            httpRequest.put("userId", userInfoBean.getUserId());
            httpRequest.put("token", userInfoBean.getToken());
            httpRequest.put("vendor", MyApplication.getInstance().getResources().getString(R.string.app_vendor));
            httpRequest.put("state", parameterVerifyBean.randomIndexString);
            httpRequest.put("encode", parameterVerifyBean.md5VerifyString);
            bundle.putString("httpRequest", httpRequest.toString());
            // Stored as 1 or 0 in the bundle so CallBack, which only sees the bundle, knows
            // whether to forward the result. Any exception here is swallowed, and no request or
            // callback follows.
            bundle.putInt("sendLivebusMessage", sendLiveBusMessage ? 1 : 0);
            Message temp = Message.obtain(null, 65678, 1, 0, parcelablePoolObject);
            Model.peekInstance().request(temp, PayController.this);
        } catch (Exception e) {
        }
    }

    /**
     * Created with the no-argument Handler constructor, so it uses the looper of the thread that
     * constructs the controller. Delayed retries run on that thread.
     */
    Handler queryRetryHandler = new Handler() {

        @Override
        public void handleMessage(@NonNull Message msg) {
            super.handleMessage(msg);
            switch (msg.what) {
                case 65680:
                    queryAppPayResult((PrepayIdBean) msg.obj, msg.arg1);
                    break;
                default:
                    break;
            }
        }
    };

    /**
     * 查询阿里云支付
     */
    public boolean queryAppPayResult(PrepayIdBean prepayIdBean) {
        return queryAppPayResult(prepayIdBean, 0);
    }

    /**
     * 查询阿里云支付
     */
    public boolean queryAppPayResult(PrepayIdBean prepayIdBean, int count) {
        try {
            ParcelablePoolObject parcelablePoolObject = Model.peekInstance().getPoolObject();
            Bundle bundle = parcelablePoolObject.getData();
            JSONObject httpRequest = new JSONObject();
            // The timestamp is in whole seconds. It is part of the signed fields, so the value
            // sent must be the one that was signed.
            int unitTime = (int) (System.currentTimeMillis() / 1000);

            List<String> signList = new ArrayList<>();
            signList.add("otno=" + prepayIdBean.getOtno());
            signList.add("appId=" + Card4GController.mCard4GId);
            signList.add("timeStamp=" + unitTime);
            // The order number, app id and timestamp are signed by Card4GController.getSign.
            String signString = Card4GController.getInstance().getSign(signList);
            httpRequest.put("appId", Card4GController.mCard4GId);
            httpRequest.put("timeStamp", unitTime);
            httpRequest.put("otno", prepayIdBean.getOtno());
            httpRequest.put("sign", signString);
            bundle.putString("httpRequest", httpRequest.toString());
            bundle.putParcelable("AliyunIoTRequest", prepayIdBean);
            // The attempt count travels with the request so CallBack can decide whether to retry.
            // Returns true once the request is handed to Model, and false only on a JSONException.
            bundle.putInt("ailyun_request_failcount", count);
            Message temp = Message.obtain(null, 65680, 1, 0, parcelablePoolObject);
            Model.peekInstance().request(temp, PayController.this);
            return true;
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return false;
    }


    /**
     * Double-checked lazy creation on the class lock, so concurrent first calls share one
     * instance.
     */
    public static PayController getInstance() {
        if (mPayController == null) {
            synchronized (PayController.class) {
                if (mPayController == null) {
                    mPayController = new PayController();
                }
            }
        }
        return mPayController;
    }

    public boolean payWx(PrepayIdBean prepayIdBean) {
        try {
            IWXAPI iwxapi = WXAPIFactory.createWXAPI(MyApplication.getInstance(), null);
            // If merchant info for WeChat has not been loaded, the getMchId call below throws, and
            // the method returns false.
            PayMerchantInfoBean payMerchantInfoBean = map.get(WX_TYPE);
            iwxapi.registerApp(WX_APP_ID);
            PayReq request = new PayReq();
            request.appId = WX_APP_ID;
            request.partnerId = payMerchantInfoBean.getMchId();
            request.prepayId = prepayIdBean.getPrepayid();
            // The nonce is a random UUID with its dashes removed, upper-cased: 32 hex characters.
            request.nonceStr = UUID.randomUUID().toString().replace("-", "").toUpperCase();
            request.timeStamp = prepayIdBean.getTimeStamp();
            request.packageValue = "Sign=WXPay";
            request.sign = WXPaySign(request, payMerchantInfoBean.getAppSecret());
            iwxapi.sendReq(request);
            // Stored only after sendReq, so a failed launch leaves nothing waiting for a result.
            payMap.put(prepayIdBean.getPrepayid(), prepayIdBean);
            return true;
        } catch (Exception e) {
            return false;
        }
    }

    /**
     * Builds the WeChat signature. The six key=value pairs are sorted as strings, joined with '&',
     * and the merchant secret is appended as "&key=" before taking an MD5. The sorted order is
     * appid, noncestr, package, partnerid, prepayid, timestamp. For example,
     * "appid=A&noncestr=N&…&timestamp=T&key=S".
     */
    String WXPaySign(PayReq weChatPayReq, String APiSecret) {
        List<String> signList = new ArrayList<>();
        signList.add("appid=" + weChatPayReq.appId);
        signList.add("partnerid=" + weChatPayReq.partnerId);
        signList.add("prepayid=" + weChatPayReq.prepayId);
        signList.add("noncestr=" + weChatPayReq.nonceStr);
        signList.add("timestamp=" + weChatPayReq.timeStamp);
        signList.add("package=" + weChatPayReq.packageValue);
        Collections.sort(signList);
        String encode = "";
        Iterator<String> signIT = signList.iterator();
        while (signIT.hasNext()) {
            // The first pair goes in without a leading '&'.
            if (TextUtils.isEmpty(encode)) {
                encode += signIT.next();
            } else {
                encode = encode + "&" + signIT.next();
            }
        }
        encode = encode + "&key=" + APiSecret;
        return MD5Util.getStringMD5(encode);
    }

    @Override
    public void CallBack(Message msg) {
        ParcelablePoolObject parcelablePoolObject = ((ParcelablePoolObject) msg.obj);
        Bundle bundle = parcelablePoolObject.getData();
        switch (msg.what) {
            case 65678:
                int sendMessage = bundle.getInt("sendLivebusMessage");
                // arg1 0 is treated as success. Each secret is decoded with AndroidDes3Util. If
                // decoding throws, the bean is still stored with its secret as received.
                if (msg.arg1 == 0) {
                    List<PayMerchantInfoBean> payMerchantInfoBeanList = bundle.getParcelableArrayList("success_msg");
                    if (payMerchantInfoBeanList != null) {
                        Iterator<PayMerchantInfoBean> it = payMerchantInfoBeanList.iterator();
                        while (it.hasNext()) {
                            PayMerchantInfoBean tempBean = it.next();
                            try {
                                tempBean.setAppSecret(AndroidDes3Util.decode2(tempBean.getAppSecret()));
                            } catch (Exception e) {
                                e.printStackTrace();
                            }
                            map.put(tempBean.getPayType(), tempBean);
                        }
                    }
                }
                // The result codes are forwarded to the Card4GPayFragment bus target only when the
                // original request asked for it.
                if (sendMessage == 1) {
                    LiveDataBusController.getInstance().sendBusMessage("Card4GPayFragment", Message.obtain(null, 65678, msg.arg1, msg.arg2));
                }
                break;
            case 65680:
                if (msg.arg1 == 0) {
                    LiveDataBusController.getInstance().sendBusMessage("Card4GDetailsFragment", Message.obtain(null, 65679, msg.arg1, 0));
                } else {
                    // Retry schedule: after attempt 0 fails, the query is re-sent after 5000 ms as
                    // attempt 1. If that fails, it is re-sent after 15000 ms as attempt 2. When
                    // attempt 2 fails, count ≥ 2 reports failure (arg1 1). So at most three
                    // queries are made.
                    int count = bundle.getInt("ailyun_request_failcount");
                    if (count >= 2) {
                        LiveDataBusController.getInstance().sendBusMessage("Card4GDetailsFragment", Message.obtain(null, 65679, 1, 0));
                    } else {
                        PrepayIdBean prepayIdBean = bundle.getParcelable("AliyunIoTRequest");
                        int dealyTime = 0;
                        if (count == 0) {
                            dealyTime = 5000;
                        } else {
                            dealyTime = 15000;
                        }
                        queryRetryHandler.sendMessageDelayed(Message.obtain(null, 65680, ++count, 0, prepayIdBean), dealyTime);
                    }
                }
                break;
            default:
                break;
        }
    }

    @Override
    public boolean handleMessage(Message msg) {
        switch (msg.what) {
            case 65679:
                if (msg.obj != null) {
                    // Removing the entry means each prepay id is acted on once. Unknown or
                    // repeated ids are ignored. A success (arg1 0) starts server verification with
                    // attempt count 0. Any other code is passed straight to the details fragment.
                    PrepayIdBean prepayIdBean = payMap.remove((String) msg.obj);
                    if (prepayIdBean != null) {
                        if (msg.arg1 == 0) {
                            queryAppPayResult(prepayIdBean);
                        } else {
                            LiveDataBusController.getInstance().sendBusMessage("Card4GDetailsFragment", Message.obtain(null, 65679, msg.arg1, 0));
                        }
                    }
                }
                break;
            default:
                break;
        }
        return false;
    }
}
