/*
 * Ties a presenter to the fragment's lifecycle. Each callback first runs the superclass, then
 * stores the matching status in the presenter, and only then calls the presenter's own hook, so
 * the hook already sees the new status. Every step checks for null, so a subclass whose
 * creatPersenter returns null simply runs without a presenter.
 */
package com.ml.yunmonitord.ui.baseui;

import android.os.Bundle;
import android.support.annotation.Nullable;

import com.ml.yunmonitord.presenter.BasePresenter;

/**
 * Fragment with a presenter: made with the fragment, attached on create (before the view and
 * initCreat), told about resume and pause, destroyed and detached with the fragment.
 */
public abstract class BasePresenterFragment<P extends BasePresenter> extends BaseFragment {

    /**
     * Set at most twice: in the constructor, and again in onCreate if it is still null.
     */
    public P mPersenter;

    /**
     * creatPersenter runs from this constructor, before any subclass field initializers. An
     * implementation that reads its own fields therefore sees their default values.
     */
    public BasePresenterFragment() {
        mPersenter = creatPersenter();
    }

    public abstract P creatPersenter();

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Second chance for a presenter that the constructor did not get.
        if (mPersenter == null) {
            mPersenter = creatPersenter();
        }
        if (mPersenter != null) {
            mPersenter.attchView(this);
            mPersenter.setLifeCycleStatus(BasePresenter.lifeCycle.onCreat);
            mPersenter.onCreat();
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        if (mPersenter != null) {
            mPersenter.setLifeCycleStatus(BasePresenter.lifeCycle.onResume);
            mPersenter.onResume();
        }
    }

    @Override
    public void onPause() {
        super.onPause();
        if (mPersenter != null) {
            mPersenter.setLifeCycleStatus(BasePresenter.lifeCycle.onPause);
            mPersenter.onPause();
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        if (mPersenter != null) {
            // The presenter's own teardown runs while the view is still attached; deatchView comes
            // last.
            mPersenter.onDestory();
            mPersenter.deatchView();
        }
    }
}
