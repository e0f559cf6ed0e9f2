/*
 * Sends the user's feedback through UserInfoController with this presenter as callback.
 * sendFeedbackInfo brackets the request for the view, posting 65592 with arg1 65564 at the start,
 * and CallBack posts 65593 when the reply arrives. CallBack then reports 65564 with arg1 0 on
 * success or 1 on failure, plus a toast joining the feedback label with success, or with failed
 * and the error text. onDestory asks Model to cancel HTTP requests tied to this presenter.
 */
package com.ml.yunmonitord.presenter;

import android.os.Bundle;
import android.os.Message;

import com.ml.yunmonitord.R;
import com.ml.yunmonitord.controller.UserInfoController;
import com.ml.yunmonitord.http.Model;
import com.ml.yunmonitord.http.httproom.HttpResultCallBack;
import com.ml.yunmonitord.http.parcelabledata.ParcelablePoolObject;
import com.ml.yunmonitord.other.MyApplication;
import com.ml.yunmonitord.util.HttpErrorCodeUtils;
import com.ml.yunmonitord.util.ToastUtils;

/**
 * 反馈fragment的presenter
 */
public class FeedbackFragmentPersenter extends BaseFragmentPersenter implements HttpResultCallBack {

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
        // Cancels HTTP work registered with this presenter after the base teardown.
        Model.peekInstance().cancelHttp(this);

    }

    @Override
    public void CallBack(Message message) {
        ParcelablePoolObject obj = (ParcelablePoolObject) message.obj;
        Bundle data = obj.getData();
        switch (message.what) {
            case 65564: {
                // Sent before checking the outcome, so the view's start notice is closed on both
                // success and failure.
                MessageToView(Message.obtain(null, 65593, message.what, 0));
                if (message.arg1 == 0) {
                    MessageToView(Message.obtain(null, 65564, 0, 0));
                    ToastUtils.getToastUtils().showToast(MyApplication.getInstance(), MyApplication.getInstance().getResources().getString(R.string.feedback) + MyApplication.getInstance().getResources().getString(R.string.success));

                } else {
                    String errorCodeToString;
                    // A positive error_code is mapped to text by HttpErrorCodeUtils. Zero or
                    // negative, including a missing key, which getInt reads as 0, falls back to
                    // the error_msg string. For example, error_code 0 shows error_msg.
                    if (data.getInt("error_code") > 0) {
                        errorCodeToString = HttpErrorCodeUtils.errorCodeToString(data.getInt("error_code"));
                    } else {
                        errorCodeToString = data.getString("error_msg");
                    }
                    MessageToView(Message.obtain(null, 65564, 1, 0));
                    ToastUtils.getToastUtils().showToast(MyApplication.getInstance(), MyApplication.getInstance().getResources().getString(R.string.feedback) + MyApplication.getInstance().getResources().getString(R.string.failed) + ":" + errorCodeToString);

                }
            }
            break;
            default:
                break;
        }
    }

    public void sendFeedbackInfo(String feedbackType, String otherFeedbackInfo, String answerWay, String feedbackPTotoPaths) {
        UserInfoController.getInstance().sendFeedbackInfo(feedbackType, otherFeedbackInfo, answerWay, feedbackPTotoPaths, FeedbackFragmentPersenter.this);
        // The controller receives the four strings unchanged; 65592 with arg1 65564 marks the
        // request as started for the view.
        MessageToView(Message.obtain(null, 65592, 65564, 0));
    }
}
