/*
 * Drives the startup login: a login result reaches CallBack under 65548, and a non-empty auth code
 * goes to aliyunLogin. aliyunLogin signs in through the Aliyun SDK and refreshes the IoT
 * credential. It then either fills the shared UserInfoBean from the SDK's cached user info, or
 * asks UserInfoController for the user info, whose result comes back to CallBack under 65602. Each
 * outcome of these steps reaches the view as message 65548, with arg1 0 for success and 1 for
 * failure. The UserInfoBean held by the UserInfoController singleton is the state shared between
 * these paths.
 */
package com.ml.yunmonitord.presenter;

import android.os.Bundle;
import android.os.Message;
import android.text.TextUtils;
import android.util.Log;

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
import com.ml.yunmonitord.controller.SystemController;
import com.ml.yunmonitord.controller.UserInfoController;
import com.ml.yunmonitord.http.httproom.HttpResultCallBack;
import com.ml.yunmonitord.http.parcelabledata.ParcelablePoolObject;
import com.ml.yunmonitord.model.AliyunIoTResponse;
import com.ml.yunmonitord.model.AliyunUserInfoBean;
import com.ml.yunmonitord.model.AuthCodeBean;
import com.ml.yunmonitord.model.UserInfoBean;
import com.ml.yunmonitord.other.MyApplication;
import com.ml.yunmonitord.util.AliyunErrorInfoUtils;
import com.ml.yunmonitord.util.ToastUtils;

public class StartActivityPersenter extends BaseActivityPersenter implements HttpResultCallBack {
    public static final String TAG = "StartActivityPersenter";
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
    public void CallBack(Message msg) {
        // The cast assumes every message routed here carries a ParcelablePoolObject, and its
        // Bundle holds the keyed results read below.
        ParcelablePoolObject result = (ParcelablePoolObject) msg.obj;
        Bundle resultBundle = result.getData();
        switch (msg.what) {
            // auth code login result; the same code carries the outcome to the view
            case 65548:
                // In this branch only arg1 == 1 means failure, so any other value is handled as
                // success.
                if (msg.arg1 != 1){
                    AuthCodeBean authCodeBean = (AuthCodeBean) resultBundle.getParcelable("success_msg");
                    // An empty auth code cannot be used to sign in, so it is reported as a failure
                    // with error code 0.
                    if (!TextUtils.isEmpty(authCodeBean.getAuthCode())){
                        aliyunLogin(authCodeBean,msg.what);
                    }else {
                        MessageToView(Message.obtain(null, 65548, 1, 0));
                    }
                }else {
                    int ailyun_error_code = resultBundle.getInt("error_code");
                    String error_msg = resultBundle.getString("error_msg");
                    if (!TextUtils.isEmpty(error_msg)) {
                        // Only these three network error texts set isShowPsd; any other error
                        // leaves the flag as it was.
                        if (error_msg.equals(MyApplication.getInstance().getString(R.string.network_connection_error))
                                || error_msg.equals(MyApplication.getInstance().getString(R.string.network_connection_timeout))
                                || error_msg.equals(MyApplication.getInstance().getString(R.string.network_anomaly))) {
                            UserInfoController.getInstance().isShowPsd = true;
                        }
                    }
                    Log.e("wy", "errror==" + error_msg);
                    // The server's error code travels in arg2, so the view receives it along with
                    // the failure flag.
                    MessageToView(Message.obtain(null, 65548, 1, ailyun_error_code));
                }
                break;
            // Aliyun user info query result
            case 65602:
                // Unlike the 65548 branch, success here requires arg1 to be exactly 0.
                if (msg.arg1==0){
                    // Any exception while unpacking, such as a missing parcelable or an empty JSON
                    // array at get(0), becomes a plain failure message rather than a crash.
                    try {
                        AliyunIoTResponse success_msg = (AliyunIoTResponse) resultBundle.getParcelable("success_msg");
                        AuthCodeBean authCodeBean = (AuthCodeBean) resultBundle.getParcelable("authCode");
                        // The response data is parsed as a JSON array, and only its first element
                        // is used.
                        AliyunUserInfoBean userInfoBean = JSON.parseArray(success_msg.getData(), AliyunUserInfoBean.class).get(0);
                        // The existing bean is reused when present, so fields not set below keep
                        // their earlier values.
                        UserInfoBean bean = UserInfoController.getInstance().getUserInfoBean();
                        if (bean == null) {
                            bean = new UserInfoBean();
                        }
                        // The avatar comes from the SDK's cached user info, while the nickname and
                        // app key come from the server response.
                        UserInfo userInfo = LoginBusiness.getUserInfo();
                        if (userInfo != null) {
                            bean.setUserAvatarUrl(userInfo.userAvatarUrl);
                        }
                        bean.setUserNick(userInfoBean.getNickName());
                        bean.setUserId(authCodeBean.getUserId());
                        bean.setToken(authCodeBean.getToken());
                        bean.setServerSite(authCodeBean.getServerSite());
                        bean.setAliyunAppKey(userInfoBean.getCreateAppKey());
                        bean.setAccount(authCodeBean.getAccount());
                        bean.setIdentity(resultBundle.getString("identifier"));
                        UserInfoController.getInstance().setUserInfoBean(bean);

                        String identifier = resultBundle.getString("identifier");
                        String our_identityId = resultBundle.getString("our_identityId");
                        UserInfoController.getInstance().comparisonIdentityId(our_identityId, identifier);
                        DeviceListController.getInstance().queryDeviceClickCount();
                        MessageToView(Message.obtain(null, 65548, 0, 0));
                    }catch (Exception e){
                        MessageToView(Message.obtain(null, 65548, 1, 0));
                    }
                }else {
                    // error_msg may be a String or an AliyunIoTResponse. Any other type shows no
                    // toast, but the view still gets the failure.
                    Object error_msg = resultBundle.get("error_msg");
                    if (error_msg instanceof String) {
                        ToastUtils.getToastUtils().showToast(MyApplication.getInstance(),(String)error_msg);
                    } else if (error_msg instanceof AliyunIoTResponse) {
                        ToastUtils.getToastUtils().showToast(MyApplication.getInstance(),((AliyunIoTResponse) error_msg).getLocalizedMsg());
                    }
                    MessageToView(Message.obtain(null, 65548, 1, 0));
                }
                break;
        }
    }

    /**
     * 阿里云用户授权登录
     */
    private void aliyunLogin(AuthCodeBean oauth, int eventType) {
        // Flow: authCodeLogin, then an asynchronous credential refresh, then either a local fill
        // of the bean or a server query. Every failure step sends 65548 with arg1 1.
        String code = oauth.getAuthCode();

        LoginBusiness.authCodeLogin(code, new ILoginCallback() {
            @Override
            public void onLoginSuccess() {
                IoTCredentialManage IoTCredentialManage= IoTCredentialManageImpl.getInstance(MyApplication.getInstance());
                if (IoTCredentialManage!=null){
                    IoTCredentialManage.asyncRefreshIoTCredential(new IoTCredentialListener() {
                        @Override
                        public void onRefreshIoTCredentialSuccess(IoTCredentialData iotCredentialData) {
                            UserInfo userInfo = LoginBusiness.getUserInfo();
                            // Without an SDK login or cached user info, the details are fetched
                            // from the server. The 65602 branch then expects the auth code bean
                            // under "authCode" and the identity under "identifier".
                            if (!LoginBusiness.isLogin() || userInfo == null) {
                                UserInfoController.getInstance().queryUserInfo(eventType,oauth,oauth.getIdentityId(),iotCredentialData.identity,StartActivityPersenter.this);
                            } else {
                                // This mirrors the 65602 success path, but takes the nickname from
                                // the SDK cache and sets no app key.
                                UserInfoBean bean = UserInfoController.getInstance().getUserInfoBean();
                                if (bean == null) {
                                    bean = new UserInfoBean();
                                }
                                bean.setUserAvatarUrl(userInfo.userAvatarUrl);
                                bean.setUserNick(userInfo.userNick);
                                bean.setUserId(oauth.getUserId());
                                bean.setToken(oauth.getToken());
                                bean.setServerSite(oauth.getServerSite());
                                bean.setAccount(oauth.getAccount());
                                bean.setIdentity(iotCredentialData.identity);
                                UserInfoController.getInstance().setUserInfoBean(bean);
                                UserInfoController.getInstance().comparisonIdentityId(oauth.getIdentityId(),iotCredentialData.identity);
                                DeviceListController.getInstance().queryDeviceClickCount();
                                MessageToView(Message.obtain(null, 65548, 0, 0));
                            }
                        }
                        @Override
                        public void onRefreshIoTCredentialFailed(IoTCredentialManageError error) {
                            // The failure reaches the view first. The toast appears only when the
                            // SDK supplies an error, shown as its code followed by "(2000)".
                            MessageToView(Message.obtain(null, 65548, 1, 0));
                            if (error != null) {
                                ToastUtils.getToastUtils().showToast(MyApplication.getInstance(),MyApplication.getInstance().getResources().getString(R.string.aliyun_authentication_error)+":"+error.errorCode+"(2000)");
                            }
                        }
                    });
                }else{
                    MessageToView(Message.obtain(null, 65548, 1, 0));
                }
            }
            @Override
            public void onLoginFailed(int i, String s) {
                // The locally mapped text is preferred; when it is empty, the SDK's own message s
                // is shown. Both end with "(2000)".
                String aliyunErrorInfo = AliyunErrorInfoUtils.getAilyunErrorInfo(i);
                ToastUtils.getToastUtils().showToast(MyApplication.getInstance(),((TextUtils.isEmpty(aliyunErrorInfo)) ? s : aliyunErrorInfo)+"(2000)");
                MessageToView(Message.obtain(null, 65548, 1, 0));
            }
        });
    }

    @Override
    public void onDestory() {

    }

    /**
     * The controller takes tid before uid, the reverse of this method's parameter order. Its
     * result returns to CallBack through this presenter.
     */
    public void withoutCodeLogin(String uid,String tid){
        UserInfoController.getInstance().withoutPasswordLogin(tid,uid,this);
    }
    /**
     * Fire-and-forget: no callback is registered, so nothing from this call reaches CallBack.
     */
    public void queryMaintenanceServerInfo(){
        SystemController.getInstance().queryMaintenanceServerInfo();
    }

    public void queryDeviceBatchBean(){
        SystemController.getInstance().queryDeviceBatch();
    }
}
