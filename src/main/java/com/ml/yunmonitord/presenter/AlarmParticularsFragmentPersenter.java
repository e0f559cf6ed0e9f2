/*
 * Marks a single pushed alarm message as read through AlarmController. When the 65616 reply
 * reports success, it applies the read state to the controller's local data using the ids stored
 * in the request. Unlike the alarm list presenter, it sends no start or end messages to the view.
 */
package com.ml.yunmonitord.presenter;

import android.os.Bundle;
import android.os.Message;

import com.ml.yunmonitord.controller.AlarmController;
import com.ml.yunmonitord.http.httproom.HttpResultCallBack;
import com.ml.yunmonitord.http.parcelabledata.ParcelablePoolObject;
import com.ml.yunmonitord.model.AliyunIoTRequest;
import com.ml.yunmonitord.model.PushMessageBean;
import com.ml.yunmonitord.other.StringConstantResource;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class AlarmParticularsFragmentPersenter extends BaseFragmentPersenter implements HttpResultCallBack {
    @Override
    public void onCreat() {

    }

    @Override
    public void onPause() {

    }

    @Override
    public void onResume() {

    }

    public void changePushMessageReadState(PushMessageBean pushMessageBean){
        List<String> list=new ArrayList<>();
        list.add(pushMessageBean.getKeyId());
        // The boolean telling whether the request was sent is ignored here.
        AlarmController.getInstance().changeReadMessage(list,AlarmParticularsFragmentPersenter.this);
    }

    @Override
    @SuppressWarnings("unchecked")
    public void CallBack(Message msg) {

        ParcelablePoolObject poolObject= (ParcelablePoolObject) msg.obj;
        Bundle data=poolObject.getData();
        switch (msg.what) {

            case 65616: {

                // Failures are ignored, and an exception while reading the ids, such as a missing
                // DTO map, is swallowed.
                if (msg.arg1 == 0) {
                    try {
                        AliyunIoTRequest iotRequest = data.getParcelable("AliyunIoTRequest");
                        Map m = iotRequest.getParams();
                        HashMap m3 = (HashMap) m.get(StringConstantResource.AILYUN_REQUEST_REQUESTDTO);
                        ArrayList<String> list = (ArrayList<String>) m3.get("ids");
                        AlarmController.getInstance().changeReadstate(list);
                    } catch (Exception e) {

                    }
                }
                break;
            }
        }
    }


}
