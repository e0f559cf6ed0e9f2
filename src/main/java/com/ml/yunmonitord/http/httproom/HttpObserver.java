/*
 * Base RxJava observer for one HTTP call that keeps the Message it serves. Subscriptions are
 * collected in a CompositeDisposable and disposed after the first onNext or onError. Errors reach
 * subclasses as the text produced by ApiException.whatException.
 */
package com.ml.yunmonitord.http.httproom;

import android.os.Message;

import io.reactivex.Observer;
import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.disposables.Disposable;

public abstract class HttpObserver<T> implements Observer<T> {
    CompositeDisposable mCom = new CompositeDisposable();
    public Message msg;

    public HttpObserver(Message msg) {
        this.msg = msg;
    }

    @Override
    public void onSubscribe(Disposable d) {
        mCom.add(d);
    }

    @Override
    public void onComplete() {
    }

    @Override
    public void onNext(T baseBean) {
        next(baseBean);
        mCom.clear();
    }

    @Override
    public void onError(Throwable e) {
        error(ApiException.whatException(e));
        mCom.clear();
    }

    public abstract void error(String error);

    public abstract void next(T baseBean);
}
