/*
 * Keeps the signed-in user's profile in one shared instance and builds the account requests the
 * app sends to its own server and to the IoT cloud. Each request method takes a pooled
 * ParcelablePoolObject from Model and fills its Bundle. For the app's server this is a JSON body
 * under "httpRequest", usually with state and encode fields from EncryptionUtil.httParameterMd5;
 * for the cloud it is an AliyunIoTRequest. The method then hands the object to Model with a
 * message code and the caller's callback. setUserInfoBean starts a handler timer that renews the
 * IoT credential through refreshAliyun, and clean stops it. For identity and site edits the
 * controller acts as its own callback, saving a returned token in the bean and in shared
 * preferences.
 */
package com.ml.yunmonitord.controller;

import android.content.Context;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;

import com.aliyun.iot.aep.sdk.IoTSmart;
import com.aliyun.iot.aep.sdk.apiclient.emuns.Scheme;
import com.aliyun.iot.aep.sdk.credential.IotCredentialManager.IoTCredentialListener;
import com.aliyun.iot.aep.sdk.credential.IotCredentialManager.IoTCredentialManage;
import com.aliyun.iot.aep.sdk.credential.IotCredentialManager.IoTCredentialManageError;
import com.aliyun.iot.aep.sdk.credential.IotCredentialManager.IoTCredentialManageImpl;
import com.aliyun.iot.aep.sdk.credential.data.IoTCredentialData;
import com.ml.yunmonitord.R;
import com.ml.yunmonitord.http.Model;
import com.ml.yunmonitord.http.httproom.HttpResultCallBack;
import com.ml.yunmonitord.http.parcelabledata.ParcelablePoolObject;
import com.ml.yunmonitord.model.AliyunIoTRequest;
import com.ml.yunmonitord.model.AuthCodeBean;
import com.ml.yunmonitord.model.ParameterVerifyBean;
import com.ml.yunmonitord.model.UserInfoBean;
import com.ml.yunmonitord.other.MyApplication;
import com.ml.yunmonitord.util.EncryptionUtil;
import com.ml.yunmonitord.util.LanguageUtil;
import com.ml.yunmonitord.util.NetWorkUtils;
import com.ml.yunmonitord.util.Utils;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import javax.annotation.Nonnull;

import org.json.JSONObject;

public class UserInfoController extends BaseController implements HttpResultCallBack {

    public final static String TAG = "UserInfoController";

    /**
     * Single shared instance, created lazily by getInstance.
     */
    private static UserInfoController mUserInfoController = null;

    /**
     * Consecutive failed credential refreshes; refreshAliyun uses it to cap retries.
     */
    private int refreshFailCount = 0;
    /**
     * Current user's profile, null until setUserInfoBean gets a non-null bean and again after
     * clean. Methods that read userId or token from it need it set first; inside their try blocks
     * a null bean ends the call with nothing sent.
     */
    private UserInfoBean mUserInfoBean = null;

    public UserInfoBean getUserInfoBean() {
        return mUserInfoBean;
    }

    /**
     * Acts only on message 0, which runs refreshAliyun. setUserInfoBean and both refresh callbacks
     * clear pending messages before posting, so a new schedule replaces an old one. The
     * no-argument Handler constructor binds it to the Looper of the thread that first creates the
     * singleton.
     */
    private Handler refreshHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            if (msg.what == 0) {
                refreshAliyun();
            }
        }
    };

    /**
     * Public flag; the only write in this class is the reset to false in withoutPasswordLogin.
     */
    public boolean isShowPsd = false;


    /**
     * A non-null bean resets the failure count, replaces any queued refresh with one due in 55
     * minutes (55 * 60 * 1000 = 3,300,000 ms), asks PayController for merchant info and saves
     * userId and token to the "user_login" preferences. Passing null only clears the field: a
     * queued refresh stays queued and the saved preferences are left as they were.
     */
    public void setUserInfoBean(UserInfoBean userInfoBean) {
        this.mUserInfoBean = userInfoBean;
        if (userInfoBean != null) {
            refreshFailCount = 0;
            refreshHandler.removeCallbacksAndMessages(null);
            PayController.getInstance().getPayMerchantInfo(userInfoBean);
            refreshHandler.sendEmptyMessageDelayed(0, 55 * 60 * 1000);
            if (userInfoBean != null) {
                updataSharedPreferences(userInfoBean.getUserId(), userInfoBean.getToken());
            } else {
                updataSharedPreferences("", "");
            }
        }
    }


    /**
     * Renews the IoT credential and books the next renewal. When the network is down it checks
     * again in 60 s without calling the SDK, and this post does not clear other queued messages.
     * If the credential manager is null it returns with nothing scheduled, so renewals stop until
     * setUserInfoBean runs again.
     */
    private void refreshAliyun() {
        Context context = MyApplication.getInstance();
        if (!NetWorkUtils.isNetworkConnected(context)) {
            refreshHandler.sendEmptyMessageDelayed(0, 60 * 1000);
            return;
        }
        IoTCredentialManage credentialManage = IoTCredentialManageImpl.getInstance(MyApplication.getInstance());
        if (credentialManage == null) {
            return;
        }
        // The refresh is asynchronous; whichever listener method runs decides the next run, and
        // posting through refreshHandler runs that next refresh on the handler's Looper thread.
        credentialManage.asyncRefreshIoTCredential(new IoTCredentialListener() {
            @Override
            public void onRefreshIoTCredentialSuccess(IoTCredentialData ioTCredentialData) {
                // ioT凭证更新成功
                refreshFailCount = 0;
                // On success, any queued retry is dropped and the regular renewal is booked 55
                // minutes ahead, starting a fresh cycle.
                refreshHandler.removeCallbacksAndMessages(null);
                refreshHandler.sendEmptyMessageDelayed(0, 55 * 60 * 1000);
            }

            @Override
            public void onRefreshIoTCredentialFailed(IoTCredentialManageError ioTCredentialManageError) {
                // With a null error object nothing is scheduled and no message is sent, so the
                // renewal chain stops here.
                if (ioTCredentialManageError == null) {
                    return;
                }
                // Up to 3 retries run 15 s apart (15 * 1000 = 15,000 ms). On the fourth failure in
                // a row, message 1009 goes to "HomeAcitivty" and no further refresh is scheduled.
                // The counter is reset in setUserInfoBean, in clean and on a successful refresh.
                if (refreshFailCount < 3) {
                    refreshFailCount++;
                    refreshHandler.removeCallbacksAndMessages(null);
                    refreshHandler.sendEmptyMessageDelayed(0, 15 * 1000);
                } else {
                    LiveDataBusController.getInstance().sendBusMessage("HomeAcitivty", Message.obtain(null, 1009));
                }

            }
        });
    }

    /**
     * Turns the SDK's short region id into a site string with Utils.siteToString. It returns ""
     * when the bean already holds that same non-empty site. Otherwise it stores the new site in
     * mUserInfoBean and returns it so the caller uploads it. Integer.parseInt throws
     * NumberFormatException if the region id is not a number, and no caller here catches it.
     */
    private String comparisonSiteInfo(UserInfoBean bean) {
        String sysSite = Utils.siteToString(Integer.parseInt(IoTSmart.getShortRegionId()));
        if (!TextUtils.isEmpty(bean.getServerSite())) {
            if (sysSite.equals(bean.getServerSite())) {
                return "";
            }
        }
        // This writes mUserInfoBean rather than the bean argument; from comparisonIdentityId the
        // two are the same object.
        mUserInfoBean.setServerSite(sysSite);
        return sysSite;
    }

    /**
     * Uploads only what changed. The identity becomes "" when it equals a non-empty old value, and
     * the site becomes "" when it is unchanged. Example: old "a", Identity "a", same site gives
     * two empty strings, and editUserIdentityIdSite then sends nothing. Identity must be non-null
     * whenever old is non-empty, because equals is called on it. The controller passes itself as
     * callback, so CallBack case 65563 receives the reply.
     */
    public void comparisonIdentityId(String old, String Identity) {
        String needSysSite = comparisonSiteInfo(mUserInfoBean);
        String needIdentityId = Identity;
        if (!TextUtils.isEmpty(old)) {
            if (Identity.equals(old)) {
                needIdentityId = "";
            }
        }
        editUserIdentityIdSite(needIdentityId, needSysSite, this);
    }

    /**
     * Writes userId and token into the "user_login" preferences file through
     * PreferenceController.setTidUid.
     */
    public void updataSharedPreferences(@Nonnull String userId, @Nonnull String token) {
        SharedPreferences sharedPreferences = PreferenceController.getSharedPreferences("user_login");
        PreferenceController.setTidUid(sharedPreferences, userId, token);
    }

    /**
     * Stops the credential timer, resets the retry count, drops the profile and asks Model to
     * cancel HTTP work registered with this controller as callback. After this, methods that need
     * the bean send nothing until setUserInfoBean is called again.
     */
    public void clean() {
        refreshHandler.removeCallbacksAndMessages(null);
        refreshFailCount = 0;
        mUserInfoBean = null;
        Model.peekInstance().cancelHttp(this);
    }


    /**
     * Checks again inside the class lock, so two threads that both pass the first null check still
     * create a single instance.
     */
    public static UserInfoController getInstance() {
        if (mUserInfoController == null) {
            synchronized (UserInfoController.class) {
                if (mUserInfoController == null) {
                    mUserInfoController = new UserInfoController();
                }
            }
        }
        return mUserInfoController;
    }

    /**
     * Password login sent with message code 65538. The values in parameter (account, password,
     * client id, country, "code") are what httParameterMd5 signs. Its randomIndexString and
     * md5VerifyString become the state and encode body fields. Any exception in the try is caught
     * and dropped, and the method returns normally.
     */
    public void login(String account, String password, HttpResultCallBack callback) {
        try {
            // Every request draws its carrier object from Model's pool; the Bundle inside carries
            // the request data to Model.
            ParcelablePoolObject parcelablePoolObject = Model.peekInstance().getPoolObject();
            Bundle mBundle = parcelablePoolObject.getData();

            JSONObject json = new JSONObject();
            ArrayList<String> parameter = new ArrayList<>();
            parameter.add(account);
            parameter.add(password);
            parameter.add("YOUR_CLIENT_ID");
            parameter.add(LanguageUtil.getCountry());
            parameter.add("code");

            // state and encode are computed only over the values in parameter. A body field added
            // without a matching entry here is sent but not covered by encode.
            ParameterVerifyBean parameterVerifyBean = EncryptionUtil.httParameterMd5(parameter);

            json.put("account", account);
            json.put("password", password);
            json.put("response_type", "code");
            json.put("client_id", "YOUR_CLIENT_ID");
            json.put("state", parameterVerifyBean.randomIndexString);
            json.put("encode", parameterVerifyBean.md5VerifyString);
            json.put("isoCode", LanguageUtil.getCountry());

            mBundle.putString("httpRequest", json.toString());
            Message msg = Message.obtain(null, 65538, 1, 0, parcelablePoolObject);
            Model.peekInstance().request(msg, callback);
        } catch (Exception e) {

        }
    }


    /**
     * Logs in with a saved userId and token instead of a password, using code 65548. Unlike login,
     * neither the signed values nor the body include a country. isShowPsd is cleared before
     * anything else, even if the request later fails to build.
     */
    public void withoutPasswordLogin(String userId, String token, HttpResultCallBack callback) {
        try {
            isShowPsd = false;
            ParcelablePoolObject parcelablePoolObject = Model.peekInstance().getPoolObject();
            Bundle mBundle = parcelablePoolObject.getData();

            JSONObject json = new JSONObject();
            ArrayList<String> parameter = new ArrayList<>();
            parameter.add(userId);
            parameter.add(token);
            parameter.add("YOUR_CLIENT_ID");
            parameter.add("code");

            ParameterVerifyBean parameterVerifyBean = EncryptionUtil.httParameterMd5(parameter);

            json.put("userId", userId);
            json.put("token", token);
            json.put("response_type", "code");
            json.put("client_id", "YOUR_CLIENT_ID");
            json.put("state", parameterVerifyBean.randomIndexString);
            json.put("encode", parameterVerifyBean.md5VerifyString);

            mBundle.putString("httpRequest", json.toString());
            Message msg = Message.obtain(null, 65548, 1, 0, parcelablePoolObject);
            Model.peekInstance().request(msg, callback);
        } catch (Exception e) {

        }
    }


    /**
     * Returns true once the request has been passed to Model, and false if anything in the try
     * throws. A country of "TW" is sent as "CN" in both the signed values and isoCode. Message
     * code 65549.
     */
    public boolean getVerificationCodeForResetPassword(String phoneOrEmail, HttpResultCallBack callback) {
        boolean success = false;
        try {
            ParcelablePoolObject parcelablePoolObject = Model.peekInstance().getPoolObject();
            Bundle mBundle = parcelablePoolObject.getData();
            String country = LanguageUtil.getCountry();
            if ("TW".equals(country)) {
                country = "CN";
            }
            JSONObject json = new JSONObject();
            ArrayList<String> parameter = new ArrayList<>();
            parameter.add(phoneOrEmail);
            parameter.add(country);

            ParameterVerifyBean parameterVerifyBean = EncryptionUtil.httParameterMd5(parameter);

            json.put("account", phoneOrEmail);
            json.put("isoCode", country);
            json.put("state", parameterVerifyBean.randomIndexString);
            json.put("encode", parameterVerifyBean.md5VerifyString);

            mBundle.putString("httpRequest", json.toString());
            Message msg = Message.obtain(null, 65549, 1, 0, parcelablePoolObject);
            Model.peekInstance().request(msg, callback);
            success = true;
        } catch (Exception e) {

        }
        return success;
    }


    /**
     * Same body and signing as getVerificationCodeForResetPassword; only the message code, 65539,
     * differs.
     */
    public boolean getVerificationCodeForRegister(String phoneOrEmail, HttpResultCallBack callback) {
        boolean success = false;
        try {
            ParcelablePoolObject parcelablePoolObject = Model.peekInstance().getPoolObject();
            Bundle mBundle = parcelablePoolObject.getData();
            String country = LanguageUtil.getCountry();
            if ("TW".equals(country)) {
                country = "CN";
            }
            JSONObject json = new JSONObject();
            ArrayList<String> parameter = new ArrayList<>();
            parameter.add(phoneOrEmail);
            parameter.add(country);

            ParameterVerifyBean parameterVerifyBean = EncryptionUtil.httParameterMd5(parameter);

            json.put("account", phoneOrEmail);
            json.put("isoCode", country);
            json.put("state", parameterVerifyBean.randomIndexString);
            json.put("encode", parameterVerifyBean.md5VerifyString);

            mBundle.putString("httpRequest", json.toString());
            Message msg = Message.obtain(null, 65539, 1, 0, parcelablePoolObject);
            Model.peekInstance().request(msg, callback);
            success = true;
        } catch (Exception e) {

        }
        return success;
    }

    /**
     * Account, userId and token come from the current profile, so setUserInfoBean must have run
     * first; with a null bean the NullPointerException is caught and false is returned. The signed
     * order is changeAccount, userId, verificationCode, token, account, vendor string, language.
     * Message code 65683.
     */
    public boolean accountTransfer(String changeAccount, String verificationCode, HttpResultCallBack callback) {
        boolean success = false;
        try {
            UserInfoBean userInfoBean = UserInfoController.getInstance().getUserInfoBean();
            ParcelablePoolObject parcelablePoolObject = Model.peekInstance().getPoolObject();
            Bundle mBundle = parcelablePoolObject.getData();

            JSONObject json = new JSONObject();
            ArrayList<String> parameter = new ArrayList<>();
            parameter.add(changeAccount);
            parameter.add(userInfoBean.getUserId());
            parameter.add(verificationCode);
            parameter.add(userInfoBean.getToken());
            parameter.add(userInfoBean.getAccount());
            // The vendor and language values are looked up separately for the signature and for
            // the body; both lookups must return the same text, or encode would not match the
            // body.
            parameter.add(MyApplication.getMyApplication().getString(R.string.app_vendor));
            parameter.add(LanguageUtil.getLanguageToCN_EN2());

            ParameterVerifyBean parameterVerifyBean = EncryptionUtil.httParameterMd5(parameter);

            json.put("userAccount", userInfoBean.getAccount());
            json.put("changeAccount", changeAccount);
            json.put("verifyCode", verificationCode);
            json.put("token", userInfoBean.getToken());
            json.put("userId", userInfoBean.getUserId());
            json.put("vendor", MyApplication.getMyApplication().getString(R.string.app_vendor));
            json.put("language", LanguageUtil.getLanguageToCN_EN2());

            json.put("state", parameterVerifyBean.randomIndexString);
            json.put("encode", parameterVerifyBean.md5VerifyString);

            mBundle.putString("httpRequest", json.toString());
            Message msg = Message.obtain(null, 65683, 1, 0, parcelablePoolObject);
            Model.peekInstance().request(msg, callback);
            success = true;
        } catch (Exception e) {

        }
        return success;
    }

    /**
     * Same request as accountTransfer without the verification code, using message code 65682;
     * returns false if the profile is null or anything else throws.
     */
    public boolean getVerificationCodeForAccountTransfer(String changeAccount, HttpResultCallBack callback) {
        boolean success = false;
        try {
            UserInfoBean userInfoBean = UserInfoController.getInstance().getUserInfoBean();
            ParcelablePoolObject parcelablePoolObject = Model.peekInstance().getPoolObject();
            Bundle mBundle = parcelablePoolObject.getData();

            JSONObject json = new JSONObject();
            ArrayList<String> parameter = new ArrayList<>();
            parameter.add(changeAccount);
            parameter.add(userInfoBean.getUserId());
            parameter.add(userInfoBean.getToken());
            parameter.add(userInfoBean.getAccount());
            parameter.add(MyApplication.getMyApplication().getString(R.string.app_vendor));
            parameter.add(LanguageUtil.getLanguageToCN_EN2());

            ParameterVerifyBean parameterVerifyBean = EncryptionUtil.httParameterMd5(parameter);

            json.put("userAccount", userInfoBean.getAccount());
            json.put("changeAccount", changeAccount);
            json.put("token", userInfoBean.getToken());
            json.put("userId", userInfoBean.getUserId());
            json.put("vendor", MyApplication.getMyApplication().getString(R.string.app_vendor));
            json.put("language", LanguageUtil.getLanguageToCN_EN2());

            json.put("state", parameterVerifyBean.randomIndexString);
            json.put("encode", parameterVerifyBean.md5VerifyString);

            mBundle.putString("httpRequest", json.toString());
            Message msg = Message.obtain(null, 65682, 1, 0, parcelablePoolObject);
            Model.peekInstance().request(msg, callback);
            success = true;
        } catch (Exception e) {

        }
        return success;
    }


    /**
     * Registers with account, password and verification code; "TW" is sent as "CN". Signed order
     * is phoneOrEmail, password, verifyCode, country. Message code 65540.
     */
    public void register(String phoneOrEmail, String password, String verifyCode, HttpResultCallBack callback) {
        try {
            ParcelablePoolObject parcelablePoolObject = Model.peekInstance().getPoolObject();
            Bundle mBundle = parcelablePoolObject.getData();
            String country = LanguageUtil.getCountry();
            if ("TW".equals(country)) {
                country = "CN";
            }

            JSONObject json = new JSONObject();
            ArrayList<String> parameter = new ArrayList<>();
            parameter.add(phoneOrEmail);
            parameter.add(password);
            parameter.add(verifyCode);
            parameter.add(country);

            ParameterVerifyBean parameterVerifyBean = EncryptionUtil.httParameterMd5(parameter);

            json.put("account", phoneOrEmail);
            json.put("password", password);
            json.put("verifyCode", verifyCode);
            json.put("isoCode", country);
            json.put("state", parameterVerifyBean.randomIndexString);
            json.put("encode", parameterVerifyBean.md5VerifyString);

            mBundle.putString("httpRequest", json.toString());
            Message msg = Message.obtain(null, 65540, 1, 0, parcelablePoolObject);
            Model.peekInstance().request(msg, callback);
        } catch (Exception e) {

        }
    }

    /**
     * Adds invitationCode, signed after verifyCode and sent under the "location" key. It uses the
     * same code 65540 as the other overload, so the two requests differ only by that field.
     */
    public void register(String phoneOrEmail, String password, String verifyCode, String invitationCode, HttpResultCallBack callback) {
        try {
            ParcelablePoolObject parcelablePoolObject = Model.peekInstance().getPoolObject();
            Bundle mBundle = parcelablePoolObject.getData();

            JSONObject json = new JSONObject();
            ArrayList<String> parameter = new ArrayList<>();
            String country = LanguageUtil.getCountry();
            if ("TW".equals(country)) {
                country = "CN";
            }
            parameter.add(phoneOrEmail);
            parameter.add(password);
            parameter.add(verifyCode);
            parameter.add(invitationCode);
            parameter.add(country);

            ParameterVerifyBean parameterVerifyBean = EncryptionUtil.httParameterMd5(parameter);

            json.put("account", phoneOrEmail);
            json.put("location", invitationCode);
            json.put("password", password);
            json.put("verifyCode", verifyCode);
            json.put("isoCode", country);
            json.put("state", parameterVerifyBean.randomIndexString);
            json.put("encode", parameterVerifyBean.md5VerifyString);

            mBundle.putString("httpRequest", json.toString());
            Message msg = Message.obtain(null, 65540, 1, 0, parcelablePoolObject);
            Model.peekInstance().request(msg, callback);
        } catch (Exception e) {

        }
    }


    /**
     * Same fields and signing as the three-field register, but sent with message code 65541.
     */
    public void resetPassword(String phoneOrEmail, String password, String verifyCode, HttpResultCallBack callback) {
        try {
            ParcelablePoolObject parcelablePoolObject = Model.peekInstance().getPoolObject();
            Bundle mBundle = parcelablePoolObject.getData();

            JSONObject json = new JSONObject();
            ArrayList<String> parameter = new ArrayList<>();
            String country = LanguageUtil.getCountry();
            if ("TW".equals(country)) {
                country = "CN";
            }
            parameter.add(phoneOrEmail);
            parameter.add(password);
            parameter.add(verifyCode);
            parameter.add(country);

            ParameterVerifyBean parameterVerifyBean = EncryptionUtil.httParameterMd5(parameter);

            json.put("account", phoneOrEmail);
            json.put("password", password);
            json.put("verifyCode", verifyCode);
            json.put("isoCode", country);
            json.put("state", parameterVerifyBean.randomIndexString);
            json.put("encode", parameterVerifyBean.md5VerifyString);

            mBundle.putString("httpRequest", json.toString());
            Message msg = Message.obtain(null, 65541, 1, 0, parcelablePoolObject);
            Model.peekInstance().request(msg, callback);
        } catch (Exception e) {

        }
    }


    //修改昵称 (type 65607) 或头像 (type 65606)
    public void editUserInfo(int type, String nickname, String location, String picture, String identityId, String serverSite, String headAppSecret, HttpResultCallBack callback) {
        // Only the field matching type is sent: nickname when type is 65607, picture when type is
        // 65606. The other string arguments are not read. Example: type 65607 with an empty
        // nickname leaves parameter empty, so the method returns and no request is made. The
        // edited value and userEditType also go into the Bundle beside the JSON. Message code
        // 65563 is shared with editUserIdentityIdSite.
        try {
            ParcelablePoolObject parcelablePoolObject = Model.peekInstance().getPoolObject();
            Bundle mBundle = parcelablePoolObject.getData();

            JSONObject json = new JSONObject();
            ArrayList<String> parameter = new ArrayList<>();
            if (!TextUtils.isEmpty(nickname)) {
                if (type == 65607) {
                    parameter.add(nickname);
                    json.put("nickName", nickname);
                    mBundle.putString("nickName", nickname);
                    mBundle.putInt("userEditType", type);
                }
            }

            if (!TextUtils.isEmpty(picture)) {
                if (type == 65606) {
                    parameter.add(picture);
                    json.put("picture", picture);
                    mBundle.putString("picture", picture);
                    mBundle.putInt("userEditType", type);
                }
            }


            if (parameter.size() == 0) {
                //没有需要修改的内容，不发送请求
                return;
            }

            // userId and token are signed after the edited field; a null profile throws here and
            // the catch drops the request.
            parameter.add(getUserInfoBean().getUserId());
            parameter.add(getUserInfoBean().getToken());

            ParameterVerifyBean parameterVerifyBean = EncryptionUtil.httParameterMd5(parameter);

            json.put("userId", getUserInfoBean().getUserId());
            json.put("token", getUserInfoBean().getToken());
            json.put("state", parameterVerifyBean.randomIndexString);
            json.put("encode", parameterVerifyBean.md5VerifyString);

            mBundle.putString("httpRequest", json.toString());
            Message msg = Message.obtain(null, 65563, 1, 0, parcelablePoolObject);
            Model.peekInstance().request(msg, callback);
        } catch (Exception e) {
        }
    }

    /**
     * Uploads identity id, server site or both with message code 65563. It returns at once when
     * both are empty. Each non-empty value goes into the signed list, the JSON and the Bundle,
     * signed in the order identity, site, userId, token. When the callback is this controller,
     * CallBack stores any new token from the reply.
     */
    public void editUserIdentityIdSite(String identityId, String serverSite, HttpResultCallBack callback) {
        try {
            if (TextUtils.isEmpty(identityId) && TextUtils.isEmpty(serverSite)) {
                return;
            }
            ParcelablePoolObject parcelablePoolObject = Model.peekInstance().getPoolObject();
            Bundle mBundle = parcelablePoolObject.getData();
            JSONObject json = new JSONObject();
            ArrayList<String> parameter = new ArrayList<>();


            if (!TextUtils.isEmpty(identityId)) {
                parameter.add(identityId);
                json.put("identityId", identityId);
                mBundle.putString("identityId", identityId);
            }

            if (!TextUtils.isEmpty(serverSite)) {
                parameter.add(serverSite);
                json.put("serverSite", serverSite);
                mBundle.putString("serverSite", serverSite);
            }


            if (parameter.size() == 0) {
                //没有需要修改的内容，不发送请求
                return;
            }

            parameter.add(getUserInfoBean().getUserId());
            parameter.add(getUserInfoBean().getToken());

            ParameterVerifyBean parameterVerifyBean = EncryptionUtil.httParameterMd5(parameter);

            json.put("userId", getUserInfoBean().getUserId());
            json.put("token", getUserInfoBean().getToken());
            json.put("state", parameterVerifyBean.randomIndexString);
            json.put("encode", parameterVerifyBean.md5VerifyString);

            mBundle.putString("httpRequest", json.toString());
            // The reply for code 65563 is what CallBack handles, reading a replacement token from
            // success_msg.
            Message msg = Message.obtain(null, 65563, 1, 0, parcelablePoolObject);
            Model.peekInstance().request(msg, callback);
        } catch (Exception e) {
        }
    }


    /**
     * An empty or null password leaves the password field out, so only userId and token are signed
     * and the request is still sent. Message code 65604; a null profile ends the call with nothing
     * sent.
     */
    public void editPasssword(String password, HttpResultCallBack callback) {
        try {
            ParcelablePoolObject parcelablePoolObject = Model.peekInstance().getPoolObject();
            Bundle mBundle = parcelablePoolObject.getData();

            JSONObject json = new JSONObject();
            ArrayList<String> parameter = new ArrayList<>();

            if (!TextUtils.isEmpty(password)) {
                parameter.add(password);
                json.put("password", password);
            }

            parameter.add(getUserInfoBean().getUserId());
            parameter.add(getUserInfoBean().getToken());

            ParameterVerifyBean parameterVerifyBean = EncryptionUtil.httParameterMd5(parameter);

            json.put("userId", getUserInfoBean().getUserId());
            json.put("token", getUserInfoBean().getToken());
            json.put("state", parameterVerifyBean.randomIndexString);
            json.put("encode", parameterVerifyBean.md5VerifyString);

            mBundle.putString("httpRequest", json.toString());
            Message msg = Message.obtain(null, 65604, 1, 0, parcelablePoolObject);
            Model.peekInstance().request(msg, callback);
        } catch (Exception e) {

        }
    }


    /**
     * Sends an unsigned JSON body with the fixed type "Android" plus name and language. tip
     * travels in the Bundle as "showtoast", outside the JSON. Message code 69638.
     */
    public void checkUpdataVersion(String name, String language, boolean tip, HttpResultCallBack callback) {
        try {
            ParcelablePoolObject parcelablePoolObject = Model.peekInstance().getPoolObject();
            Bundle mBundle = parcelablePoolObject.getData();
            JSONObject json = new JSONObject();
            json.put("type", "Android");
            json.put("name", name);
            json.put("language", language);

            mBundle.putString("httpRequest", json.toString());
            mBundle.putBoolean("showtoast", tip);
            Message msg = Message.obtain(null, 69638, 1, 0, parcelablePoolObject);
            Model.peekInstance().request(msg, callback);

        } catch (Exception e) {

        }
    }


    /**
     * Same body and showtoast flag as checkUpdataVersion, with message code 65622.
     */
    public void getAppDownLoadLink(String name, String language, boolean tip, HttpResultCallBack callback) {
        try {
            ParcelablePoolObject parcelablePoolObject = Model.peekInstance().getPoolObject();
            Bundle mBundle = parcelablePoolObject.getData();
            JSONObject json = new JSONObject();
            json.put("type", "Android");
            json.put("name", name);
            json.put("language", language);


            mBundle.putString("httpRequest", json.toString());
            mBundle.putBoolean("showtoast", tip);
            Message msg = Message.obtain(null, 65622, 1, 0, parcelablePoolObject);
            Model.peekInstance().request(msg, callback);

        } catch (Exception e) {

        }
    }

    /**
     * userId and token come from the arguments rather than the profile, so this works without
     * setUserInfoBean. Signed order is contactWay, opinion, userId, token; opinion is sent under
     * "notes". Message code 65564.
     */
    public void sendFeedbackInfo(String contactWay, String opinion, String userId, String token, HttpResultCallBack callback) {
        try {
            ParcelablePoolObject parcelablePoolObject = Model.peekInstance().getPoolObject();
            Bundle mBundle = parcelablePoolObject.getData();

            JSONObject json = new JSONObject();
            ArrayList<String> parameter = new ArrayList<>();

            parameter.add(contactWay);
            parameter.add(opinion);
            parameter.add(userId);
            parameter.add(token);
            ParameterVerifyBean parameterVerifyBean = EncryptionUtil.httParameterMd5(parameter);

            json.put("userId", userId);
            json.put("token", token);
            json.put("notes", opinion);
            json.put("contactWay", contactWay);
            json.put("state", parameterVerifyBean.randomIndexString);
            json.put("encode", parameterVerifyBean.md5VerifyString);

            mBundle.putString("httpRequest", json.toString());
            Message msg = Message.obtain(null, 65564, 1, 0, parcelablePoolObject);
            Model.peekInstance().request(msg, callback);
        } catch (Exception e) {

        }
    }

    //查询别人信息

    public void queryUserInfo(int eventType, AuthCodeBean authCodeBean, String ourIdentityId, String identifier, HttpResultCallBack callback) {
        // Goes through requestAliyun, not request, with no try block, so exceptions reach the
        // caller. The call posts /iotx/account/queryIdentityList (API 1.0.4) with "identityIds"
        // holding a one-element list of identifier. authCode, identifier, our_identityId and
        // eventype ride in the Bundle for the reply handler. Message code 65602.
        ParcelablePoolObject parcelablePoolObject = Model.peekInstance().getPoolObject();
        Bundle mBundle = parcelablePoolObject.getData();

        AliyunIoTRequest aliyunIoTRequest = new AliyunIoTRequest();
        aliyunIoTRequest.setPath("/iotx/account/queryIdentityList");
        aliyunIoTRequest.setAPIVersion("1.0.4");
        aliyunIoTRequest.setScheme(Scheme.HTTPS);


        Map<String, List<String>> request = new HashMap<>();
        List<String> identityIds = new ArrayList<>();
        identityIds.add(identifier);
        request.put("identityIds", identityIds);
        aliyunIoTRequest.getParams().put("request", request);
        mBundle.putParcelable("AliyunIoTRequest", aliyunIoTRequest);
        mBundle.putParcelable("authCode", authCodeBean);
        mBundle.putString("identifier", identifier);
        mBundle.putString("our_identityId", ourIdentityId);
        mBundle.putInt("eventype", eventType);
        Message msg = Message.obtain(null, 65602, 1, 0, parcelablePoolObject);
        Model.peekInstance().requestAliyun(msg, callback);
    }

    //修改自己的信息（nickName）
    public void editUserInfo(int type, String nickname, String location, String appKey, HttpResultCallBack callback) {
        // Posts /iotx/account/modifyAccount (API 1.0.5) through requestAliyun with nickName and
        // appKey under accountMetaV2, for the identity in the current profile. location is not
        // read. There is no try block, so a null profile throws NullPointerException to the
        // caller. The type goes into the Bundle as eventype. Message code 65603.
        ParcelablePoolObject parcelablePoolObject = Model.peekInstance().getPoolObject();
        Bundle mBundle = parcelablePoolObject.getData();

        AliyunIoTRequest aliyunIoTRequest = new AliyunIoTRequest();
        aliyunIoTRequest.setPath("/iotx/account/modifyAccount");
        aliyunIoTRequest.setAPIVersion("1.0.5");
        aliyunIoTRequest.setScheme(Scheme.HTTPS);


        Map<String, Object> request = new HashMap<>();

        Map<String, Object> accountMeta = new HashMap<>();
        accountMeta.put("nickName", nickname);
        accountMeta.put("appKey", appKey);

        request.put("identityId", getInstance().getUserInfoBean().getIdentity());
        request.put("accountMetaV2", accountMeta);

        aliyunIoTRequest.getParams().put("request", request);
        mBundle.putParcelable("AliyunIoTRequest", aliyunIoTRequest);
        mBundle.putInt("eventype", type);
        Message msg = Message.obtain(null, 65603, 1, 0, parcelablePoolObject);
        Model.peekInstance().requestAliyun(msg, callback);
    }

    @Override
    public void CallBack(Message message) {
        // Handles replies only for message code 65563 when arg1 is 0. A non-empty success_msg is
        // taken as the new token and written to both the bean and the saved preferences. An empty
        // value leaves the old token in place, and other codes or arg1 values are ignored.
        // message.obj must be a ParcelablePoolObject, and the profile must still be set when the
        // reply arrives.
        ParcelablePoolObject parcelablePoolObject = (ParcelablePoolObject) message.obj;
        Bundle mBundle = parcelablePoolObject.getData();
        switch (message.what) {
            case 65563:
                if (message.arg1 == 0) {
                    String token = mBundle.getString("success_msg");
                    if (!TextUtils.isEmpty(token)) {
                        getInstance().getUserInfoBean().setToken(token);
                        getInstance().updataSharedPreferences(getInstance().getUserInfoBean().getUserId(), token);
                    }
                }
                break;
        }
    }


    //查找设备密码
    public boolean findDevicePassword(String email, String phone, int self, String identityId, HttpResultCallBack callback) {
        // Sends an unsigned body with no state or encode, using message code 66048. "TW" becomes
        // "CN", self is sent as a number and the identityId argument goes under the "password"
        // key. Returns true once handed to Model and false on any exception, including a null
        // profile.
        boolean success = false;
        try {
            ParcelablePoolObject parcelablePoolObject = Model.peekInstance().getPoolObject();
            Bundle mBundle = parcelablePoolObject.getData();

            JSONObject json = new JSONObject();
            String country = LanguageUtil.getCountry();

            if ("TW".equals(country)) {
                country = "CN";
            }

            json.put("userId", getUserInfoBean().getUserId());
            json.put("token", getUserInfoBean().getToken());
            json.put("isoCode", country);
            json.put("phone", phone);
            json.put("email", email);
            json.put("self", self);
            json.put("password", identityId);

            mBundle.putString("httpRequest", json.toString());
            Message msg = Message.obtain(null, 66048, 1, 0, parcelablePoolObject);
            Model.peekInstance().request(msg, callback);
            success = true;
        } catch (Exception e) {
            success = false;
        }
        return success;
    }

    /**
     * Posts /account/unregister (API 1.0.6) through requestAliyun with authType "iotAuth" and no
     * parameters. Message code 65696; there is no try block, so exceptions reach the caller.
     */
    public void cancleAccount(HttpResultCallBack callback) {
        ParcelablePoolObject parcelablePoolObject = Model.peekInstance().getPoolObject();
        Bundle mBundle = parcelablePoolObject.getData();
        AliyunIoTRequest aliyunIoTRequest = new AliyunIoTRequest();
        aliyunIoTRequest.setPath("/account/unregister");
        aliyunIoTRequest.setAPIVersion("1.0.6");
        aliyunIoTRequest.setScheme(Scheme.HTTPS);
        aliyunIoTRequest.setAuthType("iotAuth");
        mBundle.putParcelable("AliyunIoTRequest", aliyunIoTRequest);
        Message msg = Message.obtain(null, 65696, 1, 0, parcelablePoolObject);
        Model.peekInstance().requestAliyun(msg, callback);
    }

    /**
     * Starts the server-side account deletion with a failure count of 0.
     */
    public void cancleAccountForOur(String userId, String token, HttpResultCallBack callback) {
        cancleAccountForOur(userId, token, 0, callback);
    }

    /**
     * deleteTime is the current time in whole seconds: 12,345,678 ms gives 12,345. It is signed as
     * a string but sent as a number in the JSON. Signed order is userId, token, deleteTime,
     * vendor. failCount goes into the Bundle under "ailyun_request_failcount" for the reply
     * handler. Message code 65697; exceptions are caught and dropped.
     */
    public void cancleAccountForOur(String userId, String token, int failCount, HttpResultCallBack callback) {
        try {
            ParcelablePoolObject parcelablePoolObject = Model.peekInstance().getPoolObject();
            int deleteTime = (int) (System.currentTimeMillis() / 1000);
            Bundle mBundle = parcelablePoolObject.getData();

            JSONObject json = new JSONObject();
            ArrayList<String> parameter = new ArrayList<>();
            parameter.add(userId);
            parameter.add(token);
            parameter.add(deleteTime + "");
            parameter.add(MyApplication.getInstance().getString(R.string.app_vendor));

            ParameterVerifyBean parameterVerifyBean = EncryptionUtil.httParameterMd5(parameter);

            json.put("userId", userId);
            json.put("token", token);
            json.put("deleteTime", deleteTime);
            json.put("vendor", MyApplication.getInstance().getString(R.string.app_vendor));


            json.put("state", parameterVerifyBean.randomIndexString);
            json.put("encode", parameterVerifyBean.md5VerifyString);

            mBundle.putString("httpRequest", json.toString());
            mBundle.putInt("ailyun_request_failcount", failCount);
            Message msg = Message.obtain(null, 65697, 1, 0, parcelablePoolObject);
            Model.peekInstance().request(msg, callback);
        } catch (Exception e) {

        }
    }


}
