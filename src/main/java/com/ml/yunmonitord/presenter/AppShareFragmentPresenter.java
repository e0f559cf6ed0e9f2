/*
 * Presenter with empty lifecycle hooks and no requests; only inherited behaviour applies.
 */
package com.ml.yunmonitord.presenter;

public class AppShareFragmentPresenter extends BaseFragmentPersenter {
    @Override
    public void onCreat() {

    }

    @Override
    public void onPause() {

    }

    @Override
    public void onResume() {

    }
}
