/*
 * Scanner screen that reuses CaptureActivity's scanning and result handling and only swaps in the
 * account-code hint text.
 */
package com.ml.yunmonitord.zxing.activity;

import com.ml.yunmonitord.R;

/**
 * The scanner used to read another user's account QR code when sharing a device; it returns the
 * text the same way as CaptureActivity.
 */
public class CaptureActivity2 extends CaptureActivity {

    @Override
    protected int getHintText() {
        return R.string.scan_account_qr_code_hint;
    }
}
