/*
 * Base for fragment presenters. Its onDestory marks the lifecycle as destroyed, cancels pending
 * HTTP requests for subclasses that are HttpResultCallBacks and drops queued view messages.
 */
package com.ml.yunmonitord.presenter;

import com.ml.yunmonitord.http.Model;
import com.ml.yunmonitord.http.httproom.HttpResultCallBack;

public abstract class BaseFragmentPersenter extends BasePresenter {


    @Override
    public void onDestory() {
        setLifeCycleStatus(lifeCycle.onDestory);
        if (this instanceof HttpResultCallBack) {
            Model.peekInstance().cancelHttp((HttpResultCallBack) BaseFragmentPersenter.this);
        }
        cleanAllMessage();
    }
}
