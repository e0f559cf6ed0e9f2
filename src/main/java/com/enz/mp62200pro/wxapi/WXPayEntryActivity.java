/*
 * Receives the WeChat SDK's callback for a pay request and passes the result on. Both onCreate and
 * onNewIntent hand the launching intent to the IWXAPI, which calls back onResp on this object.
 * onResp forwards the result code and prepay id to the PayController singleton and closes the
 * screen whatever the response was.
 */
package com.enz.mp62200pro.wxapi;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.os.Message;

import com.ml.yunmonitord.controller.PayController;
import com.tencent.mm.opensdk.constants.ConstantsAPI;
import com.tencent.mm.opensdk.modelbase.BaseReq;
import com.tencent.mm.opensdk.modelbase.BaseResp;
import com.tencent.mm.opensdk.modelpay.PayResp;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.IWXAPIEventHandler;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;

/**
 * WeChat answers the payment request of PayController.payWx here (the SDK looks for
 * <application id>.wxapi.WXPayEntryActivity). The answer goes to PayController as 65679, which
 * then asks the card platform whether the order is paid.
 */
public class WXPayEntryActivity extends Activity implements IWXAPIEventHandler {

    /**
     * Created in onCreate; onNewIntent uses it, which Android only calls on an instance that has
     * already been created.
     */
    private IWXAPI api;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        api = WXAPIFactory.createWXAPI(this, PayController.WX_APP_ID);
        api.handleIntent(getIntent(), this);
    }

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        // setIntent keeps getIntent in step with the latest callback intent.
        setIntent(intent);
        api.handleIntent(intent, this);
    }

    @Override
    public void onReq(BaseReq baseReq) {
    }

    @Override
    public void onResp(BaseResp baseResp) {
        // Only pay responses are forwarded, and this type check is what makes the cast to PayResp
        // hold.
        if (baseResp.getType() == ConstantsAPI.COMMAND_PAY_BY_WX) {
            // The Message has no target Handler: it goes straight to handleMessage on this thread
            // instead of being queued, and it carries errCode as arg1 and the prepay id as obj.
            PayController.getInstance().handleMessage(Message.obtain(null, 65679, baseResp.errCode, 0, ((PayResp) baseResp).prepayId));
        }
        // finish runs for every response, so this screen never stays open after the callback.
        finish();
    }
}
