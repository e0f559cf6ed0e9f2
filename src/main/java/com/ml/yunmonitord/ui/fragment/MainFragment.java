/*
 * Presenter-backed fragment with no behaviour of its own: it creates a MainFragmentPersenter,
 * returns 0 as its layout id, ignores clicks and messages by returning false, and leaves initCreat
 * empty.
 */
package com.ml.yunmonitord.ui.fragment;

import android.os.Message;
import android.view.View;

import com.ml.yunmonitord.presenter.MainFragmentPersenter;
import com.ml.yunmonitord.ui.baseui.BasePresenterFragment;

public class MainFragment extends BasePresenterFragment<MainFragmentPersenter> {


    @Override
    public MainFragmentPersenter creatPersenter() {
        return new MainFragmentPersenter();
    }

    @Override
    public int getLayoutId() {
        return 0;
    }

    @Override
    public void initCreat() {

    }

    @Override
    public boolean onBackPressed() {
        return false;
    }

    @Override
    public void onSingleClick(View v) {

    }

    @Override
    public void onFastClick(View v) {

    }

    @Override
    public boolean handleMessage(Message message) {
        return false;
    }
}
