/*
 * Thin entry point in which each call wraps the Message in a new observer and hands it to
 * HttpUtil2. request parses results through HttpResultObserver, while requestPush passes the raw
 * JSON on through HttpResultPushObserver. cancelHttp simply forwards to HttpUtil2.
 */
package com.ml.yunmonitord.http.httproom;

import android.os.Message;

public class Request {

    public void request(Message msg) {
        HttpUtil2.getIntance().httpHelp(msg, new HttpResultObserver(msg));
    }

    public void request(Message msg, HttpResultCallBack callBack) {
        HttpUtil2.getIntance().httpHelp(msg, new HttpResultObserver(msg, callBack));
    }

    public void requestPush(Message msg, HttpResultCallBack callBack) {
        HttpUtil2.getIntance().httpHelp(msg, new HttpResultPushObserver(msg, callBack));
    }

    public void cancelHttp(HttpResultCallBack callBack) {
        HttpUtil2.getIntance().cancelHttp(callBack);
    }

    public void cancelHttp(HttpResultCallBack callBack, int msg) {
        HttpUtil2.getIntance().cancelHttp(callBack, msg);
    }

}
