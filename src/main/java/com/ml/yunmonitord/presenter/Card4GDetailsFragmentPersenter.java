/*
 * Requests a prepay id for a traffic package and the order list for a 4G card through
 * Card4GController, and forwards the replies to the view. Errors are shown as toasts when they are
 * a String or an AliyunIoTResponse. The view always receives the reply code, with arg1 giving the
 * outcome.
 */
package com.ml.yunmonitord.presenter;

import android.os.Bundle;
import android.os.Message;

import com.ml.yunmonitord.controller.Card4GController;
import com.ml.yunmonitord.http.httproom.HttpResultCallBack;
import com.ml.yunmonitord.http.parcelabledata.ParcelablePoolObject;
import com.ml.yunmonitord.model.AliyunIoTResponse;
import com.ml.yunmonitord.model.PrepayIdBean;
import com.ml.yunmonitord.model.TrafficPackageBean;
import com.ml.yunmonitord.other.MyApplication;
import com.ml.yunmonitord.util.ToastUtils;

import java.util.ArrayList;

import org.json.JSONException;
import org.json.JSONObject;

public class Card4GDetailsFragmentPersenter extends BaseFragmentPersenter implements HttpResultCallBack {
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
     * Returns the controller's result, and the reply arrives in CallBack as 65677.
     */
    public boolean creatPrepayid(TrafficPackageBean trafficPackageBean,String iccid){
        return Card4GController.getInstance().creatPrepayid(trafficPackageBean,iccid,Card4GDetailsFragmentPersenter.this);
    }

    @Override
    public void CallBack(Message msg) {

        ParcelablePoolObject poolObject= (ParcelablePoolObject) msg.obj;
        Bundle data=poolObject.getData();
        switch (msg.what) {
            case 65677: {
                if (msg.arg1==0){
                    PrepayIdBean prepayId=data.getParcelable("success_msg");
                    String json=data.getString("httpRequest");
                    try {
                        JSONObject temp=new JSONObject(json);
                        // The timeStamp sent in the request JSON is copied into the prepay bean,
                        // so the bean carries the same value that was submitted.
                        String currentTime=temp.getString("timeStamp");
                        prepayId.setTimeStamp(currentTime);


                    } catch (JSONException e) {
                        // After a parse failure the view receives this failure message and then,
                        // still, the success message below, with the bean lacking the copied
                        // timestamp.
                        MessageToView(Message.obtain(null,msg.what,1,0));
                    }
                    MessageToView(Message.obtain(null,msg.what,msg.arg1,0,prepayId));

                }else {
                    Object object=data.get("error_msg");
                    if (object instanceof String){
                        ToastUtils.getToastUtils().showToast(MyApplication.getInstance(), (String) object);
                    }else if (object instanceof AliyunIoTResponse){
                        ToastUtils.getToastUtils().showToast(MyApplication.getInstance(), ((AliyunIoTResponse) object).getLocalizedMsg());
                    }
                    MessageToView(Message.obtain(null,msg.what,msg.arg1,0));
                }
                break;
            }
            case 65681: {
                // Unlike 65677, this reply first tells the view through 65593 that the order
                // request has ended.
                MessageToView(Message.obtain(null,65593,65681,0));
                if (msg.arg1==0){
                    // The list is sent untyped, exactly as read from the Bundle.
                    ArrayList datas=data.getParcelableArrayList("success_msg");
                    MessageToView(Message.obtain(null,msg.what,msg.arg1,0,datas));
                }else {
                    Object object=data.get("error_msg");
                    if (object instanceof String){
                        ToastUtils.getToastUtils().showToast(MyApplication.getInstance(), (String) object);
                    }else if (object instanceof AliyunIoTResponse){
                        ToastUtils.getToastUtils().showToast(MyApplication.getInstance(), ((AliyunIoTResponse) object).getLocalizedMsg());
                    }
                    MessageToView(Message.obtain(null,msg.what,msg.arg1,0));
                }
                break;
            }

        }
    }


    public boolean getCard4gOrder(String iccid){
        // Returns the controller's result, and the reply arrives as 65681.
        return Card4GController.getInstance().getCard4gOrder(iccid,Card4GDetailsFragmentPersenter.this);
    }
}
