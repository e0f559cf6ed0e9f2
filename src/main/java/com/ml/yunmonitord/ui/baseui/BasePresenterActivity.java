/*
 * Creates the presenter and attaches the activity as its view before the base onCreate runs the
 * subclass set-up. It then records each lifecycle step on the presenter and calls the matching
 * hook, and finally tells it of destroy and detaches it.
 */
package com.ml.yunmonitord.ui.baseui;

import android.os.Bundle;

import com.ml.yunmonitord.presenter.BasePresenter;

/**
 * Activity with a presenter: created and attached before initCreat, told about resume, pause and
 * destroy, detached at the end.
 */
public abstract class BasePresenterActivity<P extends BasePresenter> extends BaseActivity {

    public P mPersenter;

    public abstract P creatPersenter();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // Created only when the field is still empty, so one presenter serves this activity
        // instance.
        if (mPersenter == null) {
            mPersenter = creatPersenter();
        }
        // creatPersenter may return null, and every hook then skips the presenter.
        if (mPersenter != null) {
            mPersenter.attchView(this);
            mPersenter.setLifeCycleStatus(BasePresenter.lifeCycle.onCreat);
            mPersenter.onCreat();
        }
        // Runs last, because the base onCreate calls initCreat, which may already use the attached
        // presenter.
        super.onCreate(savedInstanceState);
    }

    @Override
    protected void onResume() {
        super.onResume();
        if (mPersenter != null) {
            mPersenter.setLifeCycleStatus(BasePresenter.lifeCycle.onResume);
            mPersenter.onResume();
        }
    }

    @Override
    protected void onPause() {
        super.onPause();
        if (mPersenter != null) {
            mPersenter.setLifeCycleStatus(BasePresenter.lifeCycle.onPause);
            mPersenter.onPause();
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        if (mPersenter != null) {
            // Destroy is reported before the view is detached.
            mPersenter.onDestory();
            mPersenter.deatchView();
        }
    }
}
