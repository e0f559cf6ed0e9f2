/*
 * Drives account login for this presenter. login hands the credentials to UserInfoController with
 * this object as the HttpResultCallBack, and CallBack then routes each reply by its message code.
 * A successful 65538 or 65548 reply carries an auth code, which aliyunLogin exchanges through
 * LoginBusiness. After that exchange the IoT credential is refreshed and
 * UserInfoController.queryUserInfo is asked for the user's details. A 65602 reply then fills in a
 * UserInfoBean and stores it on the controller. Progress and outcome reach the view through
 * MessageToView: 65538 messages carry a result flag in arg1, and 65593 messages carry the code of
 * the event that started the login.
 */
package com.ml.yunmonitord.presenter;

import android.content.res.Resources;
import android.os.Bundle;
import android.os.Message;
import android.text.TextUtils;

import com.alibaba.fastjson.JSON;
import com.aliyun.iot.aep.sdk.credential.IotCredentialManager.IoTCredentialListener;
import com.aliyun.iot.aep.sdk.credential.IotCredentialManager.IoTCredentialManage;
import com.aliyun.iot.aep.sdk.credential.IotCredentialManager.IoTCredentialManageError;
import com.aliyun.iot.aep.sdk.credential.IotCredentialManager.IoTCredentialManageImpl;
import com.aliyun.iot.aep.sdk.credential.data.IoTCredentialData;
import com.aliyun.iot.aep.sdk.login.ILoginCallback;
import com.aliyun.iot.aep.sdk.login.LoginBusiness;
import com.aliyun.iot.aep.sdk.login.data.UserInfo;
import com.ml.yunmonitord.R;
import com.ml.yunmonitord.controller.DeviceListController;
import com.ml.yunmonitord.controller.UserInfoController;
import com.ml.yunmonitord.http.Model;
import com.ml.yunmonitord.http.httproom.HttpResultCallBack;
import com.ml.yunmonitord.http.parcelabledata.ParcelablePoolObject;
import com.ml.yunmonitord.model.AliyunIoTResponse;
import com.ml.yunmonitord.model.AliyunUserInfoBean;
import com.ml.yunmonitord.model.AuthCodeBean;
import com.ml.yunmonitord.model.UserInfoBean;
import com.ml.yunmonitord.other.MyApplication;
import com.ml.yunmonitord.util.AliyunErrorInfoUtils;
import com.ml.yunmonitord.util.ToastUtils;

public class LoginFragmentPersenter extends BaseFragmentPersenter implements HttpResultCallBack {
    public static final String TAG = "LoginFragmentPersenter";


    @Override
    public void onDestory() {
        super.onDestory();
    }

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
     *  发起登录
     * @param account  用户账户
     * @param password  用户密码
     */
    public void login(String account, String password){
        // Passing this makes CallBack the receiver of the login reply.
        UserInfoController.getInstance().login(account, password, this);
        // The view is sent code 65592, with arg1 set to 65538, as soon as the request call returns
        // and before any reply has arrived.
        MessageToView(Message.obtain(null, 65592, 65538, 0));
    }

    @Override
    public void CallBack(Message msg) {
        // Every reply is expected to carry a ParcelablePoolObject in obj; a null obj or one of
        // another type throws here, before the switch runs.
        ParcelablePoolObject object = (ParcelablePoolObject)msg.obj;
        Bundle bundle = object.getData();
        switch (msg.what){
            case 4097:
                if (msg.arg1 == 1){
                    String errorMsg = bundle.getString("error_msg");
                }else {
                    AuthCodeBean oauth = (AuthCodeBean)bundle.getParcelable("success_msg");
                }
                break;
            case 65538:
            // 65538 and 65548 replies are handled alike, and msg.what is passed on as the event
            // type so that later stages can report which one started the login.
            case 65548:
            if (msg.arg1 == 1){
                String errorMsg = bundle.getString("error_msg");
                ToastUtils.getToastUtils().showToast(MyApplication.getInstance(), errorMsg);
                // 登录结果：0-成功，1-失败
                MessageToView(Message.obtain(null, 65538, 1, 0));
                // 65593 gets the original reply code as arg1, the same value aliyunLogin sends as
                // eventType on its own failure paths.
                MessageToView(Message.obtain(null, 65593, msg.what, 0));
            }else {
                AuthCodeBean oauth = (AuthCodeBean)bundle.getParcelable("success_msg");
                String authCode = oauth.getAuthCode();
                // TextUtils.isEmpty covers both null and empty, so a missing auth code counts as a
                // failure: the view gets a dedicated toast and the IoT login is never started.
                if(!TextUtils.isEmpty(authCode)){
                    aliyunLogin(oauth, msg.what);
                }else{
                    MessageToView(Message.obtain(null, 65538, 1, 0));
                    ToastUtils.getToastUtils().showToast(MyApplication.getInstance(), MyApplication.getInstance().getResources().getString(R.string.login_oauth_lose));
                    MessageToView(Message.obtain(null, 65593, msg.what, 0));
                }
            }
            break;
            case 65602:
                // 65593 is sent first and for both outcomes. Its event type is read back from the
                // bundle's "eventype" key rather than taken from msg.what.
                MessageToView(Message.obtain(null, 65593, bundle.getInt("eventype"), 0));
                if (msg.arg1 == 0){ // 用户信息查询成功
                    // Any exception in this block, such as an empty data array making get(0) throw
                    // or a missing bundle entry causing a null dereference, ends in a 65538
                    // failure result and is not propagated.
                    try {
                        AliyunIoTResponse response = bundle.getParcelable("success_msg");
                        AuthCodeBean oauth = bundle.getParcelable("authCode");
                        // Only the first element of the JSON array in the response data is used,
                        // and it supplies the nickname and the app key.
                        AliyunUserInfoBean aliyunUserInfoBean = JSON.parseArray(response.getData(), AliyunUserInfoBean.class).get(0);
                        // An existing bean on the controller is updated in place, so fields not
                        // set below keep their values; a new bean is made only when none is
                        // stored.
                        UserInfoBean userInfoBean = UserInfoController.getInstance().getUserInfoBean();
                        if (userInfoBean == null) {
                            userInfoBean = new UserInfoBean();
                        }
                        UserInfo userInfo =  LoginBusiness.getUserInfo();
                        // The avatar comes from the SDK's session user info and stays unchanged
                        // when that info is null.
                        if (userInfo != null) {
                            userInfoBean.setUserAvatarUrl(userInfo.userAvatarUrl);
                        }
                        userInfoBean.setUserNick(aliyunUserInfoBean.getNickName());
                        userInfoBean.setUserId(oauth.getUserId());
                        userInfoBean.setToken(oauth.getToken());
                        userInfoBean.setServerSite(oauth.getServerSite());
                        userInfoBean.setAccount(oauth.getAccount());
                        userInfoBean.setAliyunAppKey(aliyunUserInfoBean.getCreateAppKey());
                        String identifier = bundle.getString("identifier");
                        userInfoBean.setIdentity(identifier);
                        // The bean is stored on the controller before the identity comparison and
                        // the device click-count query run.
                        UserInfoController.getInstance().setUserInfoBean(userInfoBean);
                        String ourIdentityId = bundle.getString("our_identityId");
                        UserInfoController.getInstance().comparisonIdentityId(ourIdentityId, identifier);
                        DeviceListController.getInstance().queryDeviceClickCount();
                        // Success is reported only after every step above has completed without
                        // throwing.
                        MessageToView(Message.obtain(null, 65538, 0, 0));
                    } catch (Exception e) {
                        MessageToView(Message.obtain(null, 65538, 1, 0));
                    }
                }else {
                    // The error entry may hold a plain string or an AliyunIoTResponse. Any other
                    // type, or no entry, shows no toast, and this branch sends no 65538 result.
                    Object errorMsg = bundle.get("error_msg");
                    if (errorMsg instanceof String) {
                        ToastUtils.getToastUtils().showToast(MyApplication.getInstance(), (String) errorMsg + "(2000)");
                    } else if (errorMsg instanceof AliyunIoTResponse) {
                        ToastUtils.getToastUtils().showToast(MyApplication.getInstance(), ((AliyunIoTResponse) errorMsg).getLocalizedMsg() + "(2000)");
                    }
                }
                break;
            default:
                break;
        }
    }

    /**
     *  向阿里云进行验证
     * @param oauth 授权码实体
     * @param eventType 触发登录的事件类型
     */
    private void aliyunLogin(final AuthCodeBean oauth, int eventType){
        // Both callbacks run later, so oauth and eventType are captured for use inside them.
        LoginBusiness.authCodeLogin(oauth.getAuthCode(), new ILoginCallback() {
            @Override
            public void onLoginSuccess() {
                IoTCredentialManage ioTCredentialManage = IoTCredentialManageImpl.getInstance(MyApplication.getInstance());
                // When no credential manager is returned, the view gets a toast and a 65593
                // message but no 65538 result.
                if(ioTCredentialManage != null){
                    ioTCredentialManage.asyncRefreshIoTCredential(new IoTCredentialListener(){
                        @Override
                        public void onRefreshIoTCredentialFailed(IoTCredentialManageError error) {
                            // A refresh failure reports failure and the event type. The error code
                            // is appended to the toast only when an error object is given.
                            MessageToView(Message.obtain(null, 65538, 1, 0));
                            MessageToView(Message.obtain(null, 65593, eventType, 0));
                            if(error!=null) {
                                Resources resources = MyApplication.getInstance().getResources();
                                String message = resources.getString(R.string.aliyun_authentication_error) + ":" +error.errorCode;
                                ToastUtils.getToastUtils().showToast(MyApplication.getInstance(), message + "(2000)");
                            }
                        }

                        @Override
                        public void onRefreshIoTCredentialSuccess(IoTCredentialData ioTCredentialData) {
                            // The refreshed credential's identity is sent together with the
                            // identity id taken from the auth code bean, and this presenter is
                            // passed as the callback for the reply.
                            UserInfoController.getInstance().queryUserInfo(eventType, oauth, oauth.getIdentityId(), ioTCredentialData.identity, LoginFragmentPersenter.this);
                        }
                    });
                }else {
                    Resources resources = MyApplication.getInstance().getResources();
                    ToastUtils.getToastUtils().showToast(MyApplication.getInstance(), resources.getString(R.string.unknow_errror)+"(2000)");
                    MessageToView(Message.obtain(null, 65593, eventType, 0));
                }
            }

            @Override
            public void onLoginFailed(int code, String errorMessage) {
                // A message mapped from the numeric code is preferred. When the lookup gives null
                // or an empty string, the SDK's own errorMessage is shown instead, followed by the
                // same "(2000)" suffix.
                String aiyunErrorInfo = AliyunErrorInfoUtils.getAilyunErrorInfo(code);
                ToastUtils.getToastUtils().showToast(MyApplication.getInstance(), (TextUtils.isEmpty(aiyunErrorInfo)?errorMessage:aiyunErrorInfo)+"(2000)");
                MessageToView(Message.obtain(null, 65538, 1, 0));
                MessageToView(Message.obtain(null, 65593, eventType, 0));
            }
        });
    }

    /**
     * Sends a 4097 request with arg1 1 through the shared Model, with this presenter as the result
     * callback; any exception while building or sending it is swallowed.
     */
    public void test(){
        Message msg = null;
        try {
            msg = Message.obtain(null, 4097, 1, 0, Model.peekInstance().getPoolObject());
            Model.peekInstance().request(msg, this);
        }catch (Exception e){
        }
    }
}
