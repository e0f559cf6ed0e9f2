/*
 * Base RxJava observer for one request, tied to the Message that carries it. The Message's obj
 * must be a ParcelablePoolObject, because results go into its Bundle while arg1 marks success or
 * failure. callBack() unregisters the request from HttpUtil2, notifies the HttpResultCallBack and
 * returns the object to Model's pool. Subclasses override onNext and must call super first so that
 * the subscription is disposed.
 */
package com.ml.yunmonitord.http.httproom;

import android.os.Bundle;
import android.os.Message;
import android.os.Parcelable;
import android.text.TextUtils;
import android.util.Log;

import com.google.gson.JsonElement;
import com.ml.yunmonitord.http.Model;
import com.ml.yunmonitord.http.parcelabledata.ParcelablePoolObject;
import com.ml.yunmonitord.util.HttpErrorCodeUtils;

import io.reactivex.Observer;
import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.disposables.Disposable;

import java.util.ArrayList;

public abstract class MyObservable<T> implements Observer<T>, HttpResultFailed{

    /**
     * msg.obj must be a ParcelablePoolObject, because the formatting methods cast it without a
     * check.
     */
    public Message msg;
    public HttpResultCallBack callBack;
    /**
     * Holds the subscription from onSubscribe; HttpUtil2.cancelHttp clears it to stop the request.
     */
    public CompositeDisposable mComDis = new CompositeDisposable();

    public MyObservable(Message msg) {
        this.msg = msg;
    }

    public MyObservable(Message msg, HttpResultCallBack callBack) {
        this.msg = msg;
        this.callBack = callBack;
    }

    @Override
    public void onSubscribe(Disposable d) {
        mComDis.add(d);
    }

    @Override
    public void onNext(T t) {
        //当没有网络的时候不可能成功回调，所以此处清空CompositeDisposable不会和onError冲突
        //继承这个的时候一定要加上super.onNext(T t)
        mComDis.clear();
    }

    @Override
    public void onError(Throwable e) {
        mComDis.clear();
        // The error text comes from ApiException. A reset error also sets arg2, so a caller can
        // tell it apart even though arg1 still says failed.
        String errorMsg = ApiException.whatException(e);
        if(ApiException.isReset(e)){
            msg.arg2 = HttpTypeSource.REQUEST_RESET_HTTP;
        }
        formatErrorMsg(msg, errorMsg);
        callBack(msg);
    }

    @Override
    public void onComplete() {

    }

    /**
     * Order matters: the request is unregistered first, then the callback is notified, then
     * msg.obj is freed, so the callback still sees a populated bundle. Exceptions from freeing,
     * such as a ClassCastException, are swallowed.
     */
    public void callBack(Message msg) {
        HttpUtil2.getIntance().removeMsg(this);
        if (callBack != null) {
            callBack.CallBack(msg);
        }
        try{
            Model.peekInstance().freePoolObject((ParcelablePoolObject) msg.obj);
        }catch(Exception e){}
    }

    /**
     * Stores only the text and leaves REQUEST_RESULT_ERROR_CODE unset.
     */
    public void formatErrorMsg(Message message, String errorCodeStr) {
        message.arg1 = HttpTypeSource.REQUEST_RESULT_FAILED;
        Bundle bundle = ((ParcelablePoolObject) message.obj).getData();
        bundle.putString(HttpTypeSource.REQUEST_RESULT_ERROR_MSG, errorCodeStr);
    }
    
    /**
     * Uses the app's text for the code when HttpErrorCodeUtils has one, and the server's text
     * otherwise; the code itself is always stored. Example: code 2 with no mapping stores
     * errorCodeStr2 as the message and 2 under REQUEST_RESULT_ERROR_CODE.
     */
    public void formatErrorMsg(Message message, int errorCodeStr , String errorCodeStr2) {
        Log.e("formatErrorMsg",errorCodeStr+ errorCodeStr2);
        message.arg1 = HttpTypeSource.REQUEST_RESULT_FAILED;
        Bundle bundle = ((ParcelablePoolObject) message.obj).getData();
        String errorMsg= HttpErrorCodeUtils.errorCodeToString(errorCodeStr);
        if(TextUtils.isEmpty(errorMsg)){
            bundle.putString(HttpTypeSource.REQUEST_RESULT_ERROR_MSG, errorCodeStr2);
        }else{
            String errorMsgAgain= HttpErrorCodeUtils.errorCodeToString(errorCodeStr);
            if(TextUtils.isEmpty(errorMsgAgain)){
                bundle.putString(HttpTypeSource.REQUEST_RESULT_ERROR_MSG, errorMsg);
            }else{
                bundle.putString(HttpTypeSource.REQUEST_RESULT_ERROR_MSG, errorMsgAgain);
            }
        }
        bundle.putInt(HttpTypeSource.REQUEST_RESULT_ERROR_CODE,errorCodeStr);

    }


    /**
     * All success overloads set arg1 to REQUEST_RESULT_SUCCESS and use the same key, so the reader
     * must know which type was stored.
     */
    public <T extends Parcelable> void formatSuccessMsg(Message msg, T t) {
        msg.arg1 = HttpTypeSource.REQUEST_RESULT_SUCCESS;
        ((ParcelablePoolObject) msg.obj).getData().putParcelable(HttpTypeSource.REQUEST_RESULT_SUCCESS_MSG, t);
    }

    public <T extends ArrayList> void formatSuccessMsg(Message msg, T t) {
        msg.arg1 = HttpTypeSource.REQUEST_RESULT_SUCCESS;
        ((ParcelablePoolObject) msg.obj).getData().putParcelableArrayList(HttpTypeSource.REQUEST_RESULT_SUCCESS_MSG, t);
    }

    /**
     * A null JsonElement is stored as an empty string rather than left missing, and the String
     * overload does the same.
     */
    public void formatSuccessMsg(Message msg, JsonElement t) {
        msg.arg1 = HttpTypeSource.REQUEST_RESULT_SUCCESS;
        ((ParcelablePoolObject) msg.obj).getData().putString(HttpTypeSource.REQUEST_RESULT_SUCCESS_MSG, t == null ? "" : t.toString());
    }


    public void formatSuccessMsg(Message msg, String t) {
        msg.arg1 = HttpTypeSource.REQUEST_RESULT_SUCCESS;
        ((ParcelablePoolObject) msg.obj).getData().putString(HttpTypeSource.REQUEST_RESULT_SUCCESS_MSG, t == null ? "" : t);
    }
}
