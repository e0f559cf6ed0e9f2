/*
 * Delivers every response unchanged as a string, with no success check. checkResult always returns
 * false but onNext never calls it. Instead, the raw JSON text is stored as the success value and
 * the caller is notified.
 */
package com.ml.yunmonitord.http.httproom;

import android.os.Message;

import com.google.gson.JsonElement;

public class HttpResultPushObserver extends MyObservable<JsonElement> {

    public HttpResultPushObserver(Message msg) {
        super(msg);
    }

    public HttpResultPushObserver(Message msg, HttpResultCallBack callBack) {
        super(msg, callBack);
    }

    @Override
    public boolean checkResult(JsonElement t) {
        return false;
    }

    @Override
    public void onNext(JsonElement jsonElement) {
        super.onNext(jsonElement);
        formatSuccessMsg(msg, jsonElement);
        callBack(msg);
    }
}
