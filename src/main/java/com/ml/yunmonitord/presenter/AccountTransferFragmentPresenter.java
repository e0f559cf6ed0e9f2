/*
 * Starts verification-code and account-transfer requests through the user-info controller, passing
 * itself as the callback. It then turns each reply into a message for the view, usually with a
 * toast as well. Replies are told apart by message.what: 65682 for the code request and 65683 for
 * the transfer. Success is arg1 0; failure is arg1 1 with the server's error_code in arg2.
 */
package com.ml.yunmonitord.presenter;

import android.os.Bundle;
import android.os.Message;

import com.ml.yunmonitord.R;
import com.ml.yunmonitord.controller.UserInfoController;
import com.ml.yunmonitord.http.httproom.HttpResultCallBack;
import com.ml.yunmonitord.http.parcelabledata.ParcelablePoolObject;
import com.ml.yunmonitord.other.MyApplication;
import com.ml.yunmonitord.util.ToastUtils;

/**
 * 账号转移fragment的presenter. 65682 (code for the new account) goes to the view with the error
 * code in arg2; for 1034 the server's text travels in obj to be shown in a dialog.
 */
public class AccountTransferFragmentPresenter extends BaseFragmentPersenter implements HttpResultCallBack {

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
     * The controller's boolean is passed back unchanged. The actual outcome arrives later in
     * CallBack under what 65682.
     */
    public boolean getVerificationCode(String changeAccount) {
        return UserInfoController.getInstance().getVerificationCodeForAccountTransfer(changeAccount, AccountTransferFragmentPresenter.this);
    }

    /**
     * The result comes back through CallBack under what 65683.
     */
    public void accountTransfer(String changeAccount, String verificationCode) {
        UserInfoController.getInstance().accountTransfer(changeAccount, verificationCode, AccountTransferFragmentPresenter.this);
    }

    @Override
    public void CallBack(Message message) {
        // Replies that arrive once the lifecycle status is onDestory are dropped, so nothing is
        // sent to the view or toasted.
        if (getLifeCycleStatus() == BasePresenter.lifeCycle.onDestory) {
            return;
        }
        // Every reply is expected to carry a ParcelablePoolObject in obj. Its bundle is read only
        // on the failure paths, for error_code and error_msg.
        ParcelablePoolObject obj = (ParcelablePoolObject) message.obj;
        Bundle data = obj.getData();
        String title;
        switch (message.what) {
            case 65682:
                title = MyApplication.getInstance().getResources().getString(R.string.get_verification_code);
                if (message.arg1 == 0) {
                    MessageToView(Message.obtain(null, 65682, 0, 0));
                    ToastUtils.getToastUtils().showToast(MyApplication.getInstance(), title + MyApplication.getInstance().getResources().getString(R.string.success));
                } else {
                    int errorCode = data.getInt("error_code");
                    String errorMsg = data.getString("error_msg");
                    // Only error 1034 skips the failure toast and leaves the display to the view.
                    // For example, error 1001 sends (65682, 1, 1001) and toasts the title, the
                    // failed text, ":" and the message.
                    if (errorCode == 1034) {
                        MessageToView(Message.obtain(null, 65682, 1, errorCode, errorMsg));
                    } else {
                        MessageToView(Message.obtain(null, 65682, 1, errorCode));
                        ToastUtils.getToastUtils().showToast(MyApplication.getInstance(), title + MyApplication.getInstance().getResources().getString(R.string.failed) + ":" + errorMsg);
                    }
                }
                break;
            case 65683:
                title = MyApplication.getInstance().getResources().getString(R.string.account_transfer);
                if (message.arg1 == 0) {
                    MessageToView(Message.obtain(null, 65683, 0, 0));
                    ToastUtils.getToastUtils().showToast(MyApplication.getInstance(), title + MyApplication.getInstance().getResources().getString(R.string.success));
                } else {
                    // The transfer has no 1034 branch: on failure the view always gets only the
                    // code, and the toast always shows.
                    MessageToView(Message.obtain(null, 65683, 1, data.getInt("error_code")));
                    ToastUtils.getToastUtils().showToast(MyApplication.getInstance(), title + MyApplication.getInstance().getResources().getString(R.string.failed) + ":" + data.getString("error_msg"));
                }
                break;
            default:
                break;
        }
    }
}
