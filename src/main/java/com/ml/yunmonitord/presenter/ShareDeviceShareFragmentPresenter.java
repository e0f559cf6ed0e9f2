/*
 * Fragment presenter that only forwards a share-rule query for a key device and account to
 * ShareController. Its CallBack is empty, so replies delivered here are ignored.
 */
package com.ml.yunmonitord.presenter;

import android.os.Message;

import com.ml.yunmonitord.controller.ShareController;
import com.ml.yunmonitord.http.httproom.HttpResultCallBack;
import com.ml.yunmonitord.model.DeviceInfoBean;

public class ShareDeviceShareFragmentPresenter extends BaseFragmentPersenter implements HttpResultCallBack {

    @Override
    public void onCreat() {
    }

    @Override
    public void onResume() {
    }

    @Override
    public void onPause() {
    }

    @Override
    public void onDestory() {
        super.onDestory();
    }

    @Override
    public void CallBack(Message message) {
    }

    public void getShareRule(DeviceInfoBean keyDevice, String account) {
        ShareController.getInstance().getShareRule(keyDevice, account, this);

    }

}
