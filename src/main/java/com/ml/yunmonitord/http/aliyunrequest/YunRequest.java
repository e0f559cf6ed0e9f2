/*
 * Creates one AliyunHttpResult per request, which builds the SDK request from the message. It
 * hands that result to the shared YunRequestUtils to register and send, and the cancel methods use
 * the same registry.
 */
package com.ml.yunmonitord.http.aliyunrequest;

import android.os.Message;

import com.ml.yunmonitord.http.httproom.HttpResultCallBack;

public class YunRequest {
    public  void request(Message msg, HttpResultCallBack callBack){
        AliyunHttpResult result = new AliyunHttpResult(msg, callBack);
        YunRequestUtils.getIntance().httpHelp(msg,result);
    }

    public void cancelHttp(HttpResultCallBack callBack) {
        YunRequestUtils.getIntance().cancelHttp(callBack);
    }

    public void cancelHttp(HttpResultCallBack callBack, int code) {
        YunRequestUtils.getIntance().cancelHttp(callBack, code);
    }
}
