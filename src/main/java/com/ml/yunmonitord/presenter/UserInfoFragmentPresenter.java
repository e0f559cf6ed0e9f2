/*
 * Presenter for the user profile screen. Each public action first sends the view a 65592 message
 * whose arg1 names the operation (65563, 65604 or 65696). The matching result in CallBack answers
 * with 65593 tagged the same way, plus a toast. An avatar change runs as a chain: upload (65605),
 * then a server edit of type 65606 (65563), then an Aliyun OpenAccount profile update, then a bus
 * notice to the profile fragments. Account cancellation runs Aliyun cancel (65696), then
 * own-server cancel (65697) with delayed retries, and finally clears saved login data.
 * UserInfoController's shared UserInfoBean receives the refreshed tokens and profile fields.
 */
package com.ml.yunmonitord.presenter;

import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;

import com.alibaba.sdk.android.openaccount.OpenAccountSDK;
import com.alibaba.sdk.android.openaccount.callback.LoginCallback;
import com.alibaba.sdk.android.openaccount.model.OpenAccountSession;
import com.alibaba.sdk.android.openaccount.ui.OpenAccountUIService;
import com.ml.yunmonitord.R;
import com.ml.yunmonitord.controller.LiveDataBusController;
import com.ml.yunmonitord.controller.PreferenceController;
import com.ml.yunmonitord.controller.UserInfoController;
import com.ml.yunmonitord.http.Model;
import com.ml.yunmonitord.http.httproom.HttpResultCallBack;
import com.ml.yunmonitord.http.parcelabledata.ParcelablePoolObject;
import com.ml.yunmonitord.model.AuthCodeBean;
import com.ml.yunmonitord.other.AliyunUploadFile;
import com.ml.yunmonitord.other.MyApplication;
import com.ml.yunmonitord.other.StringConstantResource;
import com.ml.yunmonitord.util.SharedPreferencesUtils;
import com.ml.yunmonitord.util.ToastUtils;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.Map;

public class UserInfoFragmentPresenter extends BaseFragmentPersenter implements HttpResultCallBack {
    @Override
    public void onCreat() {

    }

    @Override
    public void onPause() {

    }

    @Override
    public void onResume() {

    }

    @Override
    public void onDestory() {
        super.onDestory();
        // Cancels outstanding requests made with this presenter as their callback.
        Model.peekInstance().cancelHttp(this);
    }

    @Override
    public void CallBack(Message msg) {
        ParcelablePoolObject result = (ParcelablePoolObject) msg.obj;
        Bundle resultBundle = result.getData();
        switch (msg.what) {
            // auth code result
            case 65603:
                // A non-empty auth code needs no action here; only an empty one is reported as a
                // lost authorization.
                if (msg.arg1 != 1) {
                    AuthCodeBean resultCode = (AuthCodeBean) resultBundle.getParcelable("success_msg");
                    if (TextUtils.isEmpty(resultCode.getAuthCode())) {
                        MessageToView(Message.obtain(null, 65548, 1, 0));
                        ToastUtils.getToastUtils().showToast(MyApplication.getInstance(), MyApplication.getInstance().getResources().getString(R.string.login_oauth_lose));
                    }
                } else {
                    String error_msg = resultBundle.getString("error_msg");
                    ToastUtils.getToastUtils().showToast(MyApplication.getInstance(), error_msg);
                    MessageToView(Message.obtain(null, 65548, 1, 0));
                }
                break;
            // user image upload result
            case 65605:
                if (msg.arg1==0){
                    // The uploaded object name becomes the picture field. The other fields are
                    // sent empty, under edit type 65606.
                    String object = resultBundle.getString("picture");
                    editUserInfo(65606,"","",object,"","","");
                }else{
                    ToastUtils.getToastUtils().showToast(MyApplication.getInstance(), MyApplication.getInstance().getResources().getString(R.string.upload_file_fail));
                    // Tagged 65563 to answer the 65592/65563 message that uploadFile sent.
                    MessageToView(Message.obtain(null,65593,65563,0));
                }

                break;
            // edit password result
            case 65604:
                // The 65593/65604 answer is sent before branching, so the failure branch ends up
                // sending it twice.
                MessageToView(Message.obtain(null,65593,65604,0));
                if (msg.arg1==0){
                    String success_msg = resultBundle.getString("success_msg");
                    if (!TextUtils.isEmpty(success_msg)){
                        // The server returns a new token on success, and it replaces the stored
                        // one.
                        UserInfoController.getInstance().getUserInfoBean().setToken(success_msg);
                        ToastUtils.getToastUtils().showToast(MyApplication.getInstance(), MyApplication.getInstance().getResources().getString(R.string.edit_password_success));
                    }else {
                        msg.arg1=1;
                        ToastUtils.getToastUtils().showToast(MyApplication.getInstance(), MyApplication.getInstance().getResources().getString(R.string.edit_password_fail));
                    }
                }else {
                    MessageToView(Message.obtain(null,65593,msg.what,0));
                    ToastUtils.getToastUtils().showToast(MyApplication.getInstance(), MyApplication.getInstance().getResources().getString(R.string.edit_password_fail));
                }
                // The view always receives the original 65604 message, with arg1 0 on success and
                // 1 on failure.
                MessageToView(msg);
                break;
            // edit user info result
            case 65563:
                if (msg.arg1==0){
                    String success_msg = resultBundle.getString("success_msg");
                    if (!TextUtils.isEmpty(success_msg)){
                        // The new token replaces the in-memory one and is also persisted for this
                        // user id.
                        UserInfoController.getInstance().getUserInfoBean().setToken(success_msg);
                        UserInfoController.getInstance().updataSharedPreferences(UserInfoController.getInstance().getUserInfoBean().getUserId(),success_msg);
                        //更新修改信息
                        int userEditType = resultBundle.getInt("userEditType");
                        // The 65563 answer for these edit types is sent later by the Aliyun
                        // profile callbacks, not here. Type 65607 updates the nickname and 65606
                        // updates the avatar.
                        if (userEditType == 65607) {
                            String nickName = resultBundle.getString("nickName");
                            editUserInfoAliyun(nickName);
                        } else if (userEditType == 65606) {
                            String picture = resultBundle.getString("picture");
                            editUserImageAliyun(picture);
                        }
                    }else{
                        MessageToView(Message.obtain(null,65593,65563,0));
                        msg.arg1=1;
                        ToastUtils.getToastUtils().showToast(MyApplication.getInstance(), MyApplication.getInstance().getResources().getString(R.string.edit_user_info_fail));
                    }
                } else {
                    MessageToView(Message.obtain(null,65593,65563,0));
                    ToastUtils.getToastUtils().showToast(MyApplication.getInstance(), MyApplication.getInstance().getResources().getString(R.string.edit_user_info_fail));

                }
                break;
            // cancel account result
            case 65696:
                if (msg.arg1 == 0) {
                    // The Aliyun account is gone, so the app's own server is asked to cancel too.
                    // The view is told that 65697 has started.
                    UserInfoController.getInstance().cancleAccountForOur(UserInfoController.getInstance().getUserInfoBean().getUserId(),UserInfoController.getInstance().getUserInfoBean().getToken(),this);
                    MessageToView(Message.obtain(null, 65592, 65697, 0));
                } else {
                    ToastUtils.getToastUtils().showToast(MyApplication.getInstance(), MyApplication.getInstance().getResources().getString(R.string.cancle_account_fail));
                    MessageToView(Message.obtain(null, 65593, 65696, 0));
                }
                break;
            // cancel account on own server result, retried up to three times
            case 65697:
                if (msg.arg1 == 0) {
                    MessageToView(Message.obtain(null,65593, 65697, 0));
                    ToastUtils.getToastUtils().showToast(MyApplication.getInstance(), MyApplication.getInstance().getResources().getString(R.string.cancle_account_success));
                    // Success clears the saved tid/uid and the automatic-login flag, then sends
                    // message 1010 to the HomeAcitivty bus target.
                    PreferenceController.removeTidUid(PreferenceController.getSharedPreferences("user_login"));
                    SharedPreferencesUtils.removeSharedPreferencesKey(StringConstantResource.SHAREDPREFERENCES_NAME, "automatic_login");
                    LiveDataBusController.getInstance().sendBusMessage("HomeAcitivty", Message.obtain(null, 1010));
                } else {
                    // getInt returns 0 when the key is missing. Trace: counts 0, 1 and 2 each
                    // schedule a retry with count+1 after 5000 ms, and a failure carrying 3 stops
                    // and reports failure.
                    int ailyun_request_count = resultBundle.getInt("ailyun_request_failcount");
                    if (ailyun_request_count < 3) {
                        int finalAnInt = ailyun_request_count;
                        // new Handler() binds to the calling thread's Looper, so CallBack must run
                        // on a thread that has one.
                        new Handler().postDelayed(new Runnable() {
                            @Override
                            public void run() {
                                UserInfoController.getInstance().cancleAccountForOur(UserInfoController.getInstance().getUserInfoBean().getUserId(),UserInfoController.getInstance().getUserInfoBean().getToken(), finalAnInt +1,UserInfoFragmentPresenter.this);
                            }
                        },5000);
                    } else {
                        MessageToView(Message.obtain(null,65593,65697,0));
                        ToastUtils.getToastUtils().showToast(MyApplication.getInstance(), MyApplication.getInstance().getResources().getString(R.string.cancle_account_fail));
                    }
                }
                break;
        }
    }

    /**
     * Pushes the new display name to the OpenAccount profile. Only on success are the local
     * nickname and the two fragments updated.
     */
    private void editUserInfoAliyun(String newName) {
        Map<String, Object> attributes = new LinkedHashMap<String, Object>();
        final String displayName = newName;
        attributes.put("displayName", displayName);
        OpenAccountSDK.getService(OpenAccountUIService.class).updateProfile(MyApplication.getInstance(), attributes, new LoginCallback() {
            @Override
            public void onSuccess(OpenAccountSession session) {
                MessageToView(Message.obtain(null, 65593, 65563, 0));
                UserInfoController.getInstance().getUserInfoBean().setUserNick(newName);
                ArrayList<String> targetHouse = new ArrayList<>();
                targetHouse.add("UserInfoFragment");
                targetHouse.add("MyFragment");
                // Message 69633 goes to both the UserInfoFragment and MyFragment bus targets so
                // that each can refresh its view.
                LiveDataBusController.getInstance().sendBusMessage(targetHouse, Message.obtain(null, 69633));
                // This is the obtain(Handler, int, Object) overload, so 0 becomes obj and arg1
                // keeps its default of 0.
                MessageToView(Message.obtain(null,65563,0));

            }

            @Override
            public void onFailure(int i, String s) {
                MessageToView(Message.obtain(null, 65593, 65563, 0));
                ToastUtils.getToastUtils().showToast(MyApplication.getInstance(), MyApplication.getInstance().getResources().getString(R.string.edit_user_info_fail));

            }
        });
    }

    /**
     * Same flow as editUserInfoAliyun, but it sets avatarUrl and stores the image name as the
     * local avatar URL.
     */
    private void editUserImageAliyun(String image) {
        Map<String, Object> attributes = new LinkedHashMap<String, Object>();
        attributes.put("avatarUrl", image);
        OpenAccountSDK.getService(OpenAccountUIService.class).updateProfile(MyApplication.getInstance(), attributes, new LoginCallback() {
            @Override
            public void onSuccess(OpenAccountSession session) {
                MessageToView(Message.obtain(null, 65593, 65563, 0));
                UserInfoController.getInstance().getUserInfoBean().setUserAvatarUrl(image);
                ArrayList<String> targetHouse = new ArrayList<>();
                targetHouse.add("UserInfoFragment");
                targetHouse.add("MyFragment");
                LiveDataBusController.getInstance().sendBusMessage(targetHouse, Message.obtain(null, 69633));
                MessageToView(Message.obtain(null,65563,0));
            }

            @Override
            public void onFailure(int i, String s) {
                MessageToView(Message.obtain(null, 65593, 65563, 0));
                ToastUtils.getToastUtils().showToast(MyApplication.getInstance(), MyApplication.getInstance().getResources().getString(R.string.edit_user_info_fail));

            }
        });
    }

    /**
     * The result returns to CallBack as 65563, where a successful token triggers the matching
     * Aliyun profile update.
     */
    public void editUserInfo(int editType, String nickName, String gender, String picture, String address, String birthday, String signature) {
        MessageToView(Message.obtain(null, 65592, 65563, 0));
        UserInfoController.getInstance().editUserInfo(editType,nickName,gender,picture,address,birthday,signature,this);
    }

    public void editPasssword(String newPassword){
        MessageToView(Message.obtain(null,65592,65604,0));
        UserInfoController.getInstance().editPasssword(newPassword,this);
    }

    public void uploadFile(String objectKey, String uploadPath, Uri inputStream) {
        MessageToView(Message.obtain(null, 65592, 65563, 0));
        AliyunUploadFile.getInstance().uploadFileUserImage(objectKey,uploadPath,this);
    }

    /**
     * The cancel result comes back to CallBack under 65696.
     */
    public void cancleAccount() {
        MessageToView(Message.obtain(null, 65592, 65696, 0));
        UserInfoController.getInstance().cancleAccount(this);
    }
}
