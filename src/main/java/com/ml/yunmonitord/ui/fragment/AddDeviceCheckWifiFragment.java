/*
 * Placeholder fragment with no behavior: layout id 0, empty setup and click handlers, and false
 * from both onBackPressed and handleMessage.
 */
package com.ml.yunmonitord.ui.fragment;

import android.os.Message;
import android.view.View;

import com.ml.yunmonitord.ui.baseui.BaseFragment;

public class AddDeviceCheckWifiFragment extends BaseFragment<AddDeviceLANFragment> {

    @Override
    public int getLayoutId() {
        return 0;
    }

    @Override
    public void initCreat() {
    }

    @Override
    public void onFastClick(View v) {

    }

    @Override
    public boolean onBackPressed() {
        return false;
    }

    @Override
    public boolean handleMessage(Message message) {
        return false;
    }
    @Override
    public void onSingleClick(View v) {
    }

}
