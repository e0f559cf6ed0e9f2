/*
 * Contract for turning a request Message into an RxJava Observable.
 */
package com.ml.yunmonitord.http.httproom;

import android.os.Message;

import io.reactivex.Observable;

public interface HttpApiHelp {
    Observable getObservable(Message msg);

}
