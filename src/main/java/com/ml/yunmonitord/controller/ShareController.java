/*
 * Builds the share-related requests and hands each one to Model along with the caller's result
 * callback. Two kinds are built. The Aliyun IoT API calls put an AliyunIoTRequest into the pooled
 * Bundle under "AliyunIoTRequest" and send it with requestAliyun. The calls to the app's own
 * server build a JSON body signed by EncryptionUtil.httParameterMd5, store it as the "httpRequest"
 * string and send it with request. Each call takes a fresh pool object from Model and wraps it in
 * a Message whose what holds the request code and whose arg1 is 1.
 */
package com.ml.yunmonitord.controller;

import android.os.Bundle;
import android.os.Message;
import android.util.Log;

import com.aliyun.iot.aep.sdk.apiclient.emuns.Scheme;
import com.ml.yunmonitord.http.Model;
import com.ml.yunmonitord.http.httproom.HttpResultCallBack;
import com.ml.yunmonitord.http.parcelabledata.ParcelablePoolObject;
import com.ml.yunmonitord.model.AliyunIoTRequest;
import com.ml.yunmonitord.model.DeviceInfoBean;
import com.ml.yunmonitord.model.ParameterVerifyBean;
import com.ml.yunmonitord.model.UserInfoBean;
import com.ml.yunmonitord.other.StringConstantResource;
import com.ml.yunmonitord.util.EncryptionUtil;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class ShareController  extends  BaseController{
    private static final String TAG = "ShareController";
    /**
     * Created lazily by getInstance and then shared by all callers.
     */
    private static ShareController mShareController;

    /**
     * The second null check inside the lock stops two threads that both saw null from each
     * creating an instance.
     */
    public static ShareController getInstance() {
        if(mShareController==null){
            synchronized (ShareController.class) {
                if(mShareController==null){
                    mShareController = new ShareController();
                }
            }
        }
        return mShareController;
    }

    /**
     * Lists the bindings of one device, identified by its iotId. Only page 1, with up to 20
     * entries, is requested. The "owned" value 0 is sent as it is.
     */
    public void getSharer(DeviceInfoBean infoBean, HttpResultCallBack resultCallBack) {
        // The pool's Bundle carries the request. The pool itself becomes Message.obj, so whoever
        // handles the message reads the request back under the same "AliyunIoTRequest" key.
        ParcelablePoolObject pool = Model.peekInstance().getPoolObject();
        Bundle data = pool.getData();
        AliyunIoTRequest httpRequest = new AliyunIoTRequest();
        httpRequest.setPath("/uc/listBindingByDev");
        httpRequest.setAPIVersion("1.0.6");
        httpRequest.setScheme(Scheme.HTTPS);
        httpRequest.setAuthType("iotAuth");
        httpRequest.getParams().put("iotId", infoBean.getDeviceId());
        httpRequest.getParams().put("pageNo", 1);
        httpRequest.getParams().put("pageSize",20);
        httpRequest.getParams().put("owned", 0);
        data.putParcelable("AliyunIoTRequest", httpRequest);
        // Message.obtain(handler, what, arg1, arg2, obj): no target handler, request code 65552,
        // arg1 1, arg2 0.
        Message msg = Message.obtain(null, 65552, 1, 0, pool);
        Model.peekInstance().requestAliyun(msg, resultCallBack);
    }

    /**
     * Asks the Aliyun API for a share QR code that covers every iotId in the list. The list is
     * placed into the params as it is.
     */
    public void getSharerQrCode(DeviceInfoBean infoBean, List<String> iotdlist, HttpResultCallBack resultCallBack) {
        ParcelablePoolObject pool = Model.peekInstance().getPoolObject();
        Bundle data = pool.getData();
        AliyunIoTRequest httpRequest = new AliyunIoTRequest();
        httpRequest.setPath("/uc/generateShareQrCode");
        httpRequest.setAPIVersion("1.0.2");
        httpRequest.setScheme(Scheme.HTTPS);
        httpRequest.setAuthType("iotAuth");
        httpRequest.getParams().put("iotIdList", iotdlist);
        data.putParcelable("AliyunIoTRequest", httpRequest);
        Log.e("ShareController","getSharerQrCode="+iotdlist.size());
        Message msg = Message.obtain(null, 65553, 1, 0, pool);
        Model.peekInstance().requestAliyun(msg, resultCallBack);
    }

    public void getShareRule(DeviceInfoBean infoBean, String recordId, HttpResultCallBack resultCallBack) {

    }

    /**
     * Sends a signed set of share rules to the app server. The caller picks the request code
     * through server. The signed fields are, in order: userid, qrKey, userIdentity, the current
     * user's serverSite, the rules JSON text and shareQrcode. The same values go into the body.
     * The ParameterVerifyBean from the signing supplies "state" (randomIndexString) and "encode"
     * (md5VerifyString).
     */
    public void submitSharingRules(String userid, String qrKey, String userIdentity, JSONArray rules,
                                   String shareQrcode, HttpResultCallBack resultCallBack, int server) {
        try {
            ParcelablePoolObject pool = Model.peekInstance().getPoolObject();
            Bundle data = pool.getData();
            JSONObject submitSharingRulesjson = new JSONObject();
            ArrayList<String> md5Arraylist= new ArrayList<String>();
            md5Arraylist.add(userid);
            md5Arraylist.add(qrKey);
            md5Arraylist.add(userIdentity);
            // serverSite is read from the current user info here for the signature and read again
            // below for the body. Both reads must return the same value for the signature to match
            // the body.
            md5Arraylist.add(UserInfoController.getInstance().getUserInfoBean().getServerSite());
            md5Arraylist.add(rules.toString());
            md5Arraylist.add(shareQrcode);
            ParameterVerifyBean parameterVerifyBean = EncryptionUtil.httParameterMd5(md5Arraylist) ;
            submitSharingRulesjson.put("userId", userid);
            submitSharingRulesjson.put("token", qrKey);
            submitSharingRulesjson.put("serverSite", UserInfoController.getInstance().getUserInfoBean().getServerSite());
            submitSharingRulesjson.put("qrcode", shareQrcode);
            submitSharingRulesjson.put("userIdentity", userIdentity);
            submitSharingRulesjson.put("state", parameterVerifyBean.randomIndexString);
            submitSharingRulesjson.put("encode", parameterVerifyBean.md5VerifyString);
            submitSharingRulesjson.put("info", rules);
            data.putString("httpRequest", submitSharingRulesjson.toString());
            // Under "qrKey", the Bundle holds shareQrcode, not the qrKey argument. This entry sits
            // beside the JSON and is not part of the body.
            data.putString("qrKey", shareQrcode);
            Message msg = Message.obtain(null, server, 1, 0, pool);
            Model.peekInstance().request(msg, resultCallBack);
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    /**
     * Sends an edited rule set to the app server as request code 65559. The signature covers
     * userid, qrKey and the rules text, in that order.
     */
    public void editShareRule(String userid, String qrKey, JSONArray rules, HttpResultCallBack resultCallBack) {
        try {
            ParcelablePoolObject pool = Model.peekInstance().getPoolObject();
            Bundle data = pool.getData();
            JSONObject editShareRuleJson = new JSONObject();
            ArrayList<String>  md5Arraylist= new ArrayList<String>();
            md5Arraylist.add(userid);
            md5Arraylist.add(qrKey);
            md5Arraylist.add(rules.toString());
            ParameterVerifyBean parameterVerifyBean = EncryptionUtil.httParameterMd5(md5Arraylist) ;
            editShareRuleJson.put("userId", userid);
            editShareRuleJson.put("token", qrKey);
            editShareRuleJson.put("state", parameterVerifyBean.randomIndexString);
            editShareRuleJson.put("encode", parameterVerifyBean.md5VerifyString);
            editShareRuleJson.put("info", rules);
            data.putString("httpRequest", editShareRuleJson.toString());
            Message msg = Message.obtain(null, 65559, 1, 0, pool);
            Model.peekInstance().request(msg, resultCallBack);
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    /**
     * Sends one Aliyun unbind request for each user in userlist. Each request carries the whole
     * idlist and that user's identity as the target. An empty userlist sends nothing, and the same
     * callback is registered for every request.
     */
    public void deletShareDeviceAliyun(List<String> idlist, List<UserInfoBean> userlist, HttpResultCallBack resultCallBack) {
        for(UserInfoBean userInfoBean: userlist){
            ParcelablePoolObject pool = Model.peekInstance().getPoolObject();
            Bundle data = pool.getData();
            AliyunIoTRequest httpRequest = new AliyunIoTRequest();
            httpRequest.setPath("/uc/unbindByManager");
            httpRequest.setAPIVersion("1.0.2");
            httpRequest.setScheme(Scheme.HTTPS);
            httpRequest.setAuthType("iotAuth");
            httpRequest.getParams().put("iotIdList", idlist);
            httpRequest.getParams().put(StringConstantResource.AILYUN_REQUEST_TARGETIDENTITYID, userInfoBean.getIdentity());
            data.putParcelable("AliyunIoTRequest", httpRequest);
            Message msg = Message.obtain(null, 65560, 1, 0, pool);
            Model.peekInstance().requestAliyun(msg, resultCallBack);
        }
    }

    /**
     * The app-server form of removing shares, sent as code 65561. The signature covers userid,
     * qrKey and the idlist text. The userlist goes in the Bundle as a parcelable list under
     * "UserInfoBean", next to the JSON and not inside it.
     */
    public void deletShareDevice(String userid, String qrKey, JSONArray idlist, ArrayList<UserInfoBean> userlist, HttpResultCallBack resultCallBack) {
        try {
            ParcelablePoolObject pool = Model.peekInstance().getPoolObject();
            Bundle data = pool.getData();
            JSONObject deletShareDeviceJson = new JSONObject();
            ArrayList<String> md5Arraylist = new ArrayList<String>();
            md5Arraylist.add(userid);
            md5Arraylist.add(qrKey);
            md5Arraylist.add(idlist.toString());
            ParameterVerifyBean parameterVerifyBean = EncryptionUtil.httParameterMd5(md5Arraylist);
            deletShareDeviceJson.put("userId", userid);
            deletShareDeviceJson.put("token", qrKey);
            deletShareDeviceJson.put("state", parameterVerifyBean.randomIndexString);
            deletShareDeviceJson.put("encode", parameterVerifyBean.md5VerifyString);
            deletShareDeviceJson.put("info", idlist);
            data.putString("httpRequest", deletShareDeviceJson.toString());
            data.putParcelableArrayList("UserInfoBean", userlist);
            Message msg = Message.obtain(null, 65561, 1, 0, pool);
            Model.peekInstance().request(msg, resultCallBack);
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    /**
     * Asks the app server, with code 65562, about the given mainId. The signature covers userid,
     * qrKey and mainId, in that order.
     */
    public void shareCountUser(String userid, String qrKey, String mainId, HttpResultCallBack resultCallBack) {
        try {
            ParcelablePoolObject pool = Model.peekInstance().getPoolObject();
            Bundle data = pool.getData();
            JSONObject queryJson = new JSONObject();
            ArrayList<String> md5Arraylist = new ArrayList<String>();
            md5Arraylist.add(userid);
            md5Arraylist.add(qrKey);
            md5Arraylist.add(mainId);
            ParameterVerifyBean parameterVerifyBean = EncryptionUtil.httParameterMd5(md5Arraylist);
            queryJson.put("userId", userid);
            queryJson.put("token", qrKey);
            queryJson.put("state", parameterVerifyBean.randomIndexString);
            queryJson.put("encode", parameterVerifyBean.md5VerifyString);
            queryJson.put("mainId", mainId);
            data.putString("httpRequest", queryJson.toString());
            Message msg = Message.obtain(null, 65562, 1, 0, pool);
            Model.peekInstance().request(msg, resultCallBack);
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    /**
     * Shares the listed devices with the identity passed as iotid, which is sent as
     * "targetIdentityId". It sends no scenes, empty strings for the group and account fields, and
     * autoAccept false.
     */
    public void shareDevicesAndScenes(String iotid, List<String> iotIdList, HttpResultCallBack resultCallBack) {
        ParcelablePoolObject pool = Model.peekInstance().getPoolObject();
        Bundle data = pool.getData();
        AliyunIoTRequest httpRequest = new AliyunIoTRequest();
        httpRequest.setPath("/uc/shareDevicesAndScenes");
        httpRequest.setAPIVersion("1.0.8");
        httpRequest.setScheme(Scheme.HTTPS);
        httpRequest.setAuthType("iotAuth");
        httpRequest.getParams().put("iotIdList", iotIdList);
        httpRequest.getParams().put("sceneIdList", new ArrayList<String>());
        httpRequest.getParams().put("groupId", "");
        httpRequest.getParams().put("accountAttr", "");
        httpRequest.getParams().put("accountAttrType", "");
        httpRequest.getParams().put("mobileLocationCode", "");
        httpRequest.getParams().put("autoAccept", false);
        httpRequest.getParams().put("targetIdentityId", iotid);
        data.putParcelable("AliyunIoTRequest", httpRequest);
        Message msg = Message.obtain(null, 65811, 1, 0, pool);
        Model.peekInstance().requestAliyun(msg, resultCallBack);
    }

    /**
     * Asks for one page of share notices, with the page number and size supplied by the caller.
     * The caller also supplies the request code type, so separate callers can tell their results
     * apart.
     */
    public void getShareNoticeList(int pagenum, int pagesise, int type, HttpResultCallBack resultCallBack) {
        ParcelablePoolObject pool = Model.peekInstance().getPoolObject();
        Bundle data = pool.getData();
        AliyunIoTRequest httpRequest = new AliyunIoTRequest();
        httpRequest.setPath("/uc/getShareNoticeList");
        httpRequest.setAPIVersion("1.0.8");
        httpRequest.setScheme(Scheme.HTTPS);
        httpRequest.setAuthType("iotAuth");
        httpRequest.getParams().put("pageNo", pagenum);
        httpRequest.getParams().put("pageSize", pagesise);
        httpRequest.getParams().put("groupBy", "NONE");
        data.putParcelable("AliyunIoTRequest", httpRequest);
        Message msg = Message.obtain(null, type, 1, 0, pool);
        Model.peekInstance().requestAliyun(msg, resultCallBack);

    }

    /**
     * Cancels a share by batch id. recordIdList is sent empty, so batchId alone picks what is
     * cancelled.
     */
    public void cancelShare(String batchid, HttpResultCallBack resultCallBack) {
        ParcelablePoolObject pool = Model.peekInstance().getPoolObject();
        Bundle data = pool.getData();
        AliyunIoTRequest httpRequest = new AliyunIoTRequest();
        httpRequest.setPath("/uc/cancelShare");
        httpRequest.setAPIVersion("1.0.7");
        httpRequest.setScheme(Scheme.HTTPS);
        httpRequest.setAuthType("iotAuth");
        httpRequest.getParams().put("recordIdList", new ArrayList<String>());
        httpRequest.getParams().put("batchId", batchid);
        data.putParcelable("AliyunIoTRequest", httpRequest);
        Message msg = Message.obtain(null, 65812, 1, 0, pool);
        Model.peekInstance().requestAliyun(msg, resultCallBack);
    }

    /**
     * Answers a share invitation for one batch. confirm is sent unchanged as "agree", and the
     * caller's type becomes the request code.
     */
    public void confirmShare(int confirm, String batchid, int type, HttpResultCallBack resultCallBack) {
        ParcelablePoolObject pool = Model.peekInstance().getPoolObject();
        Bundle data = pool.getData();
        AliyunIoTRequest httpRequest = new AliyunIoTRequest();
        httpRequest.setPath("/uc/confirmShare");
        httpRequest.setAPIVersion("1.0.7");
        httpRequest.setScheme(Scheme.HTTPS);
        httpRequest.setAuthType("iotAuth");
        httpRequest.getParams().put("recordIdList", new ArrayList<String>());
        httpRequest.getParams().put("agree", confirm);
        httpRequest.getParams().put("batchId", batchid);
        data.putParcelable("AliyunIoTRequest", httpRequest);
        Message msg = Message.obtain(null, type, 1, 0, pool);
        Model.peekInstance().requestAliyun(msg, resultCallBack);
    }

    /**
     * Looks up an identity for an account on the app server, with code 65816. The signature covers
     * userid, qrKey, account and the app vendor, and the vendor is also sent in the body.
     */
    public void getIdentityFromServer(String userid, String qrKey, String account, HttpResultCallBack resultCallBack) {
        try {
            ParcelablePoolObject pool = Model.peekInstance().getPoolObject();
            Bundle data = pool.getData();
            JSONObject queryJson = new JSONObject();
            ArrayList<String> md5Arraylist = new ArrayList<String>();
            md5Arraylist.add(userid);
            md5Arraylist.add(qrKey);
            md5Arraylist.add(account);
            md5Arraylist.add(StringConstantResource.APP_VENDOR);
            ParameterVerifyBean parameterVerifyBean = EncryptionUtil.httParameterMd5(md5Arraylist);
            queryJson.put("userId", userid);
            queryJson.put("token", qrKey);
            queryJson.put("state", parameterVerifyBean.randomIndexString);
            queryJson.put("encode", parameterVerifyBean.md5VerifyString);
            queryJson.put("account", account);
            queryJson.put("vendor", StringConstantResource.APP_VENDOR);
            data.putString("httpRequest", queryJson.toString());
            Message msg = Message.obtain(null, 65816, 1, 0, pool);
            Model.peekInstance().request(msg, resultCallBack);
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }



}
