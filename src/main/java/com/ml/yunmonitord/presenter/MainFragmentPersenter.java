/*
 * Lifecycle-only presenter: every hook is empty except onDestory, which just calls the base
 * implementation.
 */
package com.ml.yunmonitord.presenter;

public class MainFragmentPersenter extends BaseFragmentPersenter {

    @Override
    public void onCreat() {

    }

    @Override
    public void onPause() {

    }

    @Override
    public void onResume() {

    }

    @Override
    public void onDestory() {
        super.onDestory();
    }
}
