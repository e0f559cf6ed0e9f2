/*
 * Fills the presenter lifecycle with empty hooks, so it keeps no state and never sends a message
 * to its view.
 */
package com.ml.yunmonitord.presenter;

/**
 * The About screen asks nothing of its presenter: the update check goes through HomeAcitivty.
 */
public class AboutFragmentPersenter extends BaseFragmentPersenter {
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
