/*
 * Drives the password-reset flow: getVerificationCode requests a code for a user name, then
 * resetPassword submits the name, new password and code. Both go through UserInfoController with
 * this presenter as callback. CallBack drops replies once the lifecycle reaches onDestory.
 * Otherwise it tells the view the outcome by code and arg1 and shows a toast with the result and,
 * on failure, the error text.
 */
package com.ml.yunmonitord.presenter;

import android.os.Bundle;
import android.os.Message;

import com.ml.yunmonitord.R;
import com.ml.yunmonitord.controller.UserInfoController;
import com.ml.yunmonitord.http.httproom.HttpResultCallBack;
import com.ml.yunmonitord.http.parcelabledata.ParcelablePoolObject;
import com.ml.yunmonitord.other.MyApplication;
import com.ml.yunmonitord.util.HttpErrorCodeUtils;
import com.ml.yunmonitord.util.ToastUtils;

/**
 * 忘记密码fragment的presenter
 */
public class ForgetPasswordPersenter extends BaseFragmentPersenter implements HttpResultCallBack {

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
    }

    /**
     * Returns the controller's boolean unchanged; what it signals is decided in
     * UserInfoController.
     */
    public boolean getVerificationCode(String userName) {
        return UserInfoController.getInstance().getVerificationCodeForResetPassword(userName, ForgetPasswordPersenter.this);
    }

    @Override
    public void CallBack(Message message) {
        // Replies that arrive after destruction are dropped before message.obj is read, so no
        // toast or view message follows a closed screen.
        if(getLifeCycleStatus() == BasePresenter.lifeCycle.onDestory){
            return;
        }
        ParcelablePoolObject obj = (ParcelablePoolObject) message.obj;
        Bundle data = obj.getData();
        switch (message.what) {
            // Verification-code reply: the view gets 65549 with arg1 0 on success or 1 on failure.
            case 65549: {
                {
                    if (message.arg1 == 0) {
                        MessageToView(Message.obtain(null, 65549, 0, 0));
                        ToastUtils.getToastUtils().showToast(MyApplication.getInstance(), MyApplication.getInstance().getResources().getString(R.string.get_verification_code) + MyApplication.getInstance().getResources().getString(R.string.success));
                    } else {
                        String errorCodeToString;
                        // A positive error_code is turned into text by HttpErrorCodeUtils;
                        // otherwise the error_msg string is shown, e.g. error_code 0 uses
                        // error_msg.
                        if (data.getInt("error_code") > 0) {
                            errorCodeToString = HttpErrorCodeUtils.errorCodeToString(data.getInt("error_code"));
                        } else {
                            errorCodeToString = data.getString("error_msg");
                        }
                        MessageToView(Message.obtain(null, 65549, 1, 0));
                        ToastUtils.getToastUtils().showToast(MyApplication.getInstance(), MyApplication.getInstance().getResources().getString(R.string.get_verification_code) + MyApplication.getInstance().getResources().getString(R.string.failed) + ":" + errorCodeToString);
                    }
                }
            }
            break;
            // Reset reply: success is sent to the view as 65541 with arg1 0, while failure is sent
            // as 65540 with arg1 1.
            case 65541: {
                if (message.arg1 == 0) {
                    MessageToView(Message.obtain(null, 65541, 0, 0));
                    ToastUtils.getToastUtils().showToast(MyApplication.getInstance(), MyApplication.getInstance().getResources().getString(R.string.reset_password) + MyApplication.getInstance().getResources().getString(R.string.success));

                } else {
                    String errorCodeToString;
                    // Same error-text rule as above: a positive code is mapped, anything else
                    // falls back to error_msg.
                    if (data.getInt("error_code") > 0) {
                        errorCodeToString = HttpErrorCodeUtils.errorCodeToString(data.getInt("error_code"));
                    } else {
                        errorCodeToString = data.getString("error_msg");
                    }
                    MessageToView(Message.obtain(null, 65540, 1, 0));
                    ToastUtils.getToastUtils().showToast(MyApplication.getInstance(), MyApplication.getInstance().getResources().getString(R.string.reset_password) + MyApplication.getInstance().getResources().getString(R.string.failed) + ":" + errorCodeToString);
                }
                break;
            }
            default:
                break;
        }
    }

    /**
     * Sends no start notice to the view; the outcome arrives later as 65541 in CallBack.
     */
    public void resetPassword(String userName, String newpassWord, String captcha) {
        UserInfoController.getInstance().resetPassword(userName, newpassWord, captcha, ForgetPasswordPersenter.this);
    }
}
