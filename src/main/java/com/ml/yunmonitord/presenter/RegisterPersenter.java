/*
 * Requests a registration verification code and registers accounts through UserInfoController,
 * with itself as the callback. CallBack reports each reply to the view under the same what code,
 * with arg1 0 for success or 1 for failure, and then shows a toast. The toast combines fixed
 * strings with the error text on failure.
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

public class RegisterPersenter extends BaseFragmentPersenter implements HttpResultCallBack {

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
    public void onDestory() {

    }

    @Override
    public void CallBack(Message message) {
        // Replies arriving after onDestory are dropped, so no view message or toast follows
        // teardown.
        if(getLifeCycleStatus() == lifeCycle.onDestory){
            return;
        }
        ParcelablePoolObject parcelablePoolObject = (ParcelablePoolObject) message.obj;
        Bundle bundle = parcelablePoolObject.getData();
        switch (message.what){
            case 65539:{ // verification code
                // The view gets 65539 with arg1 0 for success or 1 for failure, followed by a
                // toast.
                if (message.arg1 == 0) {
                    MessageToView(Message.obtain(null, 65539, 0, 0));
                    ToastUtils.getToastUtils().showToast(MyApplication.getInstance(),
                            MyApplication.getInstance().getResources().getString(R.string.get_verification_code)
                            + MyApplication.getInstance().getResources().getString(R.string.success));
                }else{
                    String error;
                    // A positive error_code is turned into text by HttpErrorCodeUtils. A missing
                    // code reads as 0 from the Bundle, so error_msg is used instead.
                    if (bundle.getInt("error_code") > 0) {
                        error = HttpErrorCodeUtils.errorCodeToString(bundle.getInt("error_code"));
                    } else {
                        error = bundle.getString("error_msg");
                    }
                    MessageToView(Message.obtain(null, 65539, 1, 0));
                    ToastUtils.getToastUtils().showToast(MyApplication.getInstance(),
                            MyApplication.getInstance().getResources().getString(R.string.get_verification_code)
                            + MyApplication.getInstance().getResources().getString(R.string.failed) + ":" + error);
                }
            }break;
            case 65540:{ // account registration
                if(message.arg1 == 0){
                    // Success passes the original httpRequest text to the view as obj.
                    MessageToView(Message.obtain(null, 65540, 0, 0,bundle.getString("httpRequest")));
                    ToastUtils.getToastUtils().showToast(MyApplication.getInstance(),
                            MyApplication.getInstance().getResources().getString(R.string.register) +
                            MyApplication.getInstance().getResources().getString(R.string.success));
                }else{
                    // The error text is chosen the same way as for a verification-code failure.
                    String error;
                    if (bundle.getInt("error_code") > 0) {
                        error = HttpErrorCodeUtils.errorCodeToString(bundle.getInt("error_code"));
                    } else {
                        error = bundle.getString("error_msg");
                    }
                    MessageToView(Message.obtain(null, 65540, 1, 0));
                    ToastUtils.getToastUtils().showToast(MyApplication.getInstance(),
                            MyApplication.getInstance().getResources().getString(R.string.register) +
                            MyApplication.getInstance().getResources().getString(R.string.failed) + ":" + error);
                }
            }break;
            default:
                break;
        }
    }

    /**
     *获取验证码
     */
    public boolean getVerificationCode(String mailBox){
        // Returns the controller's result unchanged; the reply arrives later in CallBack.
        return UserInfoController.getInstance().getVerificationCodeForRegister(mailBox,this);
    }

    /**
     *注册
     */
    public void register(String mailBox,String key,String code){
        // Email registration; the reply reaches CallBack because this presenter is passed as the
        // callback.
        UserInfoController.getInstance().register(mailBox,key,code,this);
    }

    /**
     * Overload that also sends a phone number; its reply reaches CallBack the same way.
     */
    public void register(String phone,String key,String code,String mailBox){
        UserInfoController.getInstance().register(phone,key,code,mailBox,this);
    }
}
