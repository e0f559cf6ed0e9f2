/*
 * Forwards alarm-message requests to AlarmController and handles two replies: deleting messages
 * (65610) and marking them read (65616). For each request, 65592 tells the view that it started
 * and 65593 that its reply arrived. On success the ids are read back from the original request's
 * parameters and applied to the controller's local data.
 */
package com.ml.yunmonitord.presenter;

import android.os.Bundle;
import android.os.Message;

import com.ml.yunmonitord.R;
import com.ml.yunmonitord.controller.AlarmController;
import com.ml.yunmonitord.http.httproom.HttpResultCallBack;
import com.ml.yunmonitord.http.parcelabledata.ParcelablePoolObject;
import com.ml.yunmonitord.model.AliyunIoTRequest;
import com.ml.yunmonitord.other.MyApplication;
import com.ml.yunmonitord.other.StringConstantResource;
import com.ml.yunmonitord.util.ToastUtils;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class AlarmFragmentPersenter extends BaseFragmentPersenter implements HttpResultCallBack {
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
    public void getHistoryMessage(){
        AlarmController.getInstance().getHistoryMessage();
    }

    public void getMoreAlarmMessageData(){
        AlarmController.getInstance().getMoreAlarmMessageData();
    }
    /**
     * 删除消息
     * @param list
     */
    public void deletMessage(List<String> list) {
        // The reply comes back to CallBack as 65610.
        AlarmController.getInstance().deletMessage(list,this);
        MessageToView(Message.obtain(null,65592,65610,0));
    }

    @Override
    @SuppressWarnings("unchecked")
    public void CallBack(Message msg) {
        ParcelablePoolObject poolObject= (ParcelablePoolObject) msg.obj;
        Bundle data=poolObject.getData();
        switch (msg.what) {

            case 65610: {

                // The end of the request is reported before the outcome, for success and failure
                // alike.
                MessageToView(Message.obtain(null,65593,65610,0));
                if (msg.arg1 == 0) {
                    AliyunIoTRequest iotRequest = data.getParcelable("AliyunIoTRequest");
                    // The deleted ids are taken from the keyIds entry of the request DTO map that
                    // was sent, so the local removal matches exactly what the server was asked to
                    // delete.
                    Map m = iotRequest.getParams();
                    Map m3 = (Map) m.get(StringConstantResource.AILYUN_REQUEST_REQUESTDTO);
                    List<String> list = (List<String>) m3.get("keyIds");
                    AlarmController.getInstance().removeMessage(list);
                    ToastUtils.getToastUtils().showToast(MyApplication.getInstance(),MyApplication.getInstance().getResources().getString(R.string.delet_message_success));
                } else {
                    ToastUtils.getToastUtils().showToast(MyApplication.getInstance(),MyApplication.getInstance().getResources().getString(R.string.delet_message_fail));
                }
                break;
            }

            case 65616: {

                MessageToView(Message.obtain(null,65593,65616,0));
                // Only success is handled. Any exception while reading the ids back is caught and
                // ignored, leaving the local read state unchanged.
                if (msg.arg1 == 0) {
                    try {
                        AliyunIoTRequest iotRequest = data.getParcelable("AliyunIoTRequest");
                        Map m = iotRequest.getParams();
                        HashMap m3 = (HashMap) m.get(StringConstantResource.AILYUN_REQUEST_REQUESTDTO);
                        List<String> list = (List<String>) m3.get("ids");
                        AlarmController.getInstance().changeReadstate(list);
                    } catch (Exception e) {

                    }
                }
                break;
            }
        }
    }

    /**
     * The start message is sent only when the controller reports that the request was sent, and
     * that same result is returned to the caller.
     */
    public boolean readMessage(List<String> list){
        boolean isSend= AlarmController.getInstance().changeReadMessage(list,AlarmFragmentPersenter.this);
        if (isSend){
            MessageToView(Message.obtain(null,65592,65616,0));
        }
        return isSend;
    }
}
