/*
 * Singleton that starts requests and tracks which ones are still in flight. httpHelp asks
 * RequestApi for an Observable for the Message, records the observer in httpMap, and subscribes it
 * on the io scheduler with delivery on the main thread. The observer removes itself through
 * removeMsg when it finishes. cancelHttp walks httpMap to dispose of and forget the requests that
 * belong to a given callback.
 */
package com.ml.yunmonitord.http.httproom;

import android.os.Message;

import io.reactivex.Observable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;

public class HttpUtil2 {
    public static HttpUtil2 htp;
    public static RequestApi api;

    public HashMap<MyObservable, Message> httpMap = new HashMap<>();

    /**
     * Creates htp and api on the first call and returns the same htp on every later call.
     */
    public static HttpUtil2 getIntance() {
       if (htp == null) {
           htp = new HttpUtil2();
       }
        if (api == null) {
            api = new RequestApi();
        }
        return htp;
    }

    public void httpHelp(Message msg, MyObservable myObservable) {
        Observable observable=api.getObservable(msg);
        // A null Observable means no request is made. The observer is never registered, and the
        // caller gets the unknown-error text through callBack straight away, on the calling
        // thread.
        if (observable != null) {
            // Keyed by the observer object itself, so two requests sharing one Message still get
            // separate entries.
            httpMap.put(myObservable, msg);
            observable.subscribeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe(myObservable);
        } else {
            myObservable.formatErrorMsg(msg, HttpTypeSource.REQUEST_RESULT_DONT_KNOW_ERROR_MSG);
            myObservable.callBack(myObservable.msg);
        }
    }

    public void removeMsg(MyObservable myObservable) {
        httpMap.remove(myObservable);
    }

    /**
     * Removes every request owned by callBack. Clearing mComDis disposes the subscription, and
     * nulling callBack keeps a result that is already being handled from reaching the caller.
     */
    public void cancelHttp(HttpResultCallBack callBack) {
        if(callBack == null){
            return;
        }
        Iterator<HashMap.Entry<MyObservable, Message>> it = httpMap.entrySet().iterator();
        while (it.hasNext()) {
            HashMap.Entry<MyObservable, Message> entry = it.next();
           if (callBack.equals(entry.getKey().callBack)) {
               entry.getKey().mComDis.clear();
               entry.getKey().callBack = null;
               // Removing through the iterator keeps the loop valid, whereas httpMap.remove here
               // would throw ConcurrentModificationException.
               it.remove();
           }
        }
    }

    /**
     * Cancels only the first entry whose callback and msg.what both match, then stops; a
     * non-positive what is ignored. Unlike the one-argument form, the observer's callBack stays
     * set.
     */
    public void cancelHttp(HttpResultCallBack callBack, int msg) {
        if(callBack == null || msg <= 0){
            return;
        }
        Iterator<Map.Entry<MyObservable, Message>> it = httpMap.entrySet().iterator();
        while (it.hasNext()) {
            Map.Entry<MyObservable, Message> entry = it.next();
            if (callBack.equals(entry.getKey().callBack)) {
               if (msg == entry.getKey().msg.what) {
                   entry.getKey().mComDis.clear();
                   it.remove();
                   break;
               }
            }
        }
    }
}
