/*
 * Fragment presenter whose onCreat, onPause and onResume hooks are all empty.
 */
package com.ml.yunmonitord.presenter;

public class FaceFragmentPresenter extends BaseFragmentPersenter {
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
