/*
 * Drives an account transfer screen where the user enters an account and a verification code,
 * requests the code behind a 120-second resend countdown, and confirms the transfer from the title
 * bar's right button. Taps arrive through onSingleClick and the title callbacks, which call the
 * presenter. Results come back through handleMessage, which either sets isGetCode or cancels the
 * countdown. The countdown is a chain of delayed messages on handler, and onDestroyView drains
 * that queue. A transfer request is sent only after a confirm dialog reports ACCOUNT_TRANSFER_TYPE
 * through selectSure and both inputs pass checkLoginInfo.
 */
package com.ml.yunmonitord.ui.fragment;

import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.annotation.Nullable;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.BindView;

import com.ml.yunmonitord.R;
import com.ml.yunmonitord.other.MyApplication;
import com.ml.yunmonitord.presenter.AccountTransferFragmentPresenter;
import com.ml.yunmonitord.ui.baseui.BasePresenterFragment;
import com.ml.yunmonitord.util.ToastUtils;
import com.ml.yunmonitord.util.Utils;
import com.ml.yunmonitord.view.TitleView;

public class AccountTransferFragment extends BasePresenterFragment<AccountTransferFragmentPresenter> {
    public static final String TAG = "AccountTransferFragment";
    @BindView(R.id.account_transfer_layout_title)
    TitleView mAccountTransferLayoutTitle;
    @BindView(R.id.account_transfer_layout_username_et)
    EditText mAccountTransferLayoutUsernameEt;
    @BindView(R.id.account_transfer_layout_verification_code_et)
    EditText mAccountTransferLayoutVerificationCodeEt;
    @BindView(R.id.account_transfer_layout_get_verification_code)
    TextView mAccountTransferLayoutGetVerificationCode;
    /**
     * Created in the instance initializer with the no-argument constructor, so it runs on the
     * looper of the thread that builds the fragment; it handles only countdown ticks.
     */
    Handler handler;
    /**
     * Dialog type passed to creatDialog; selectSure acts on this value only, so a dialog opened
     * with CONFIRM_ERROR_MESSAGE_TYPE just shows its text.
     */
    private final int ACCOUNT_TRANSFER_TYPE = 0;
    private final int CONFIRM_ERROR_MESSAGE_TYPE = 1;
    /**
     * Set to true only when a 65682 result arrives with arg1 equal to 0; until then rigthClick
     * refuses to open the transfer dialog.
     */
    private boolean isGetCode = false;
    private final int GET_VERIFICATION_CODE_COUNT_DOWN = 1;
    /**
     * Seconds left before another code may be requested; any value not above zero lets
     * getVerificationCode send again, including the -1 left by the last tick.
     */
    private int mCountDown = 0;

    {
        handler = new Handler() {
            @Override
            public void handleMessage(Message msg) {
                super.handleMessage(msg);
                switch (msg.what) {
                    case GET_VERIFICATION_CODE_COUNT_DOWN:
                        // The post-decrement compares the old value. Starting from 120, the first
                        // tick shows "119s". The tick that sees 1 shows "0s" and schedules one
                        // more. That last tick sees 0, leaves mCountDown at -1 and restores the
                        // button label.
                        if (mCountDown-- > 0) {
                            mAccountTransferLayoutGetVerificationCode.setText(mCountDown + "s");
                            sendCountDownMSG();
                        } else {
                            mAccountTransferLayoutGetVerificationCode.setText(mActivity.getResources().getString(R.string.get_verification_code));
                        }
                        break;
                }
            }
        };
    }

    /**
     * Schedules one tick a second later; each tick that still has time left calls this again,
     * which forms the chain.
     */
    private void sendCountDownMSG() {
        handler.sendEmptyMessageDelayed(GET_VERIFICATION_CODE_COUNT_DOWN, 1000);
    }

    @Override
    public AccountTransferFragmentPresenter creatPersenter() {
        return new AccountTransferFragmentPresenter();
    }

    @Override
    public int getLayoutId() {
        return R.layout.fragment_account_transfer_layout;
    }

    @Override
    public void onViewStateRestored(@Nullable Bundle savedInstanceState) {
        super.onViewStateRestored(savedInstanceState);
        // Clears both inputs after the framework has restored the saved view state, so a recreated
        // screen never comes back holding the previous account or code.
        mAccountTransferLayoutUsernameEt.setText("");
        mAccountTransferLayoutVerificationCodeEt.setText("");
    }

    @Override
    public void initCreat() {
        // Reset each time the view is built, so a reopened screen needs a fresh code request
        // before the transfer can be confirmed.
        isGetCode = false;
        mCountDown = 0;
        mAccountTransferLayoutTitle.setLayoutBg(R.color.white);
        mAccountTransferLayoutTitle.setTitleColor(R.color.font_base_color);
        // The fragment is passed as the title listener, which is how leftClick and rigthClick get
        // called; the right-hand text is the complete label.
        mAccountTransferLayoutTitle.initTitleView(R.mipmap.arrow_left, mActivity.getResources().getString(R.string.account_transfer), mActivity.getResources().getString(R.string.complete), this);
        mAccountTransferLayoutGetVerificationCode.setOnClickListener(this);
    }

    @Override
    public void leftClick() {
        // Falls back to the activity's back handling only when flagLeftClick returns false.
        if (!flagLeftClick()) {
            mActivity.onBackPressed();
        }
        super.leftClick();
    }

    @Override
    public void rigthClick() {
        if (isGetCode) {
            creatDialog(MyApplication.getInstance().getResources().getString(R.string.confirm_whether_transfer_account), ACCOUNT_TRANSFER_TYPE);
        } else {
            ToastUtils.getToastUtils().showToast(mActivity, mActivity.getResources().getString(R.string.get_the_captcha_first));
        }
        super.rigthClick();
    }

    /**
     * Shows a confirm/cancel dialog as a child fragment; showNow adds it at once, and the type
     * given here is the value later handed to selectSure.
     */
    void creatDialog(String content, int type) {
        SureCancleDialogFragment sureCancleDialogFragment = new SureCancleDialogFragment<>();
        sureCancleDialogFragment.initContent(content, type);
        sureCancleDialogFragment.showNow(getChildManager(), "SureCancleDialogFragment");
    }

    private void accountTransfer() {
        String username = mAccountTransferLayoutUsernameEt.getText().toString().trim();
        String verificationCode = mAccountTransferLayoutVerificationCodeEt.getText().toString().trim();
        // The trimmed inputs are validated first. The presenter is called only when checkLoginInfo
        // returns an empty string; otherwise the validation toast is the only feedback.
        String errorMsg = checkLoginInfo(username, verificationCode);
        if (TextUtils.isEmpty(errorMsg)) {
            mPersenter.accountTransfer(username, verificationCode);
        }
    }

    @Override
    public void onDestroyView() {
        // Drops pending countdown ticks so that none of them runs against a view that is gone.
        handler.removeCallbacksAndMessages(null);
        super.onDestroyView();
    }

    @Override
    public void onSingleClick(View view) {
        switch (view.getId()) {
            case R.id.account_transfer_layout_get_verification_code:
                getVerificationCode();
                break;
        }

    }

    @Override
    public void onFastClick(View view) {

    }

    /**
     * Checks run in a fixed order and only the first failure is reported: empty account, then
     * empty code, then the account rule, where a true result from Utils.checkAccountCompliance
     * counts as a format error. The message is toasted here and also returned, and an empty result
     * means every check passed.
     */
    private String checkLoginInfo(String username, String verificationCode) {
        String errorMsg = "";
        if (TextUtils.isEmpty(username)) {
            errorMsg = mActivity.getResources().getString(R.string.account_cannot_empty);
        } else if (TextUtils.isEmpty(verificationCode)) {
            errorMsg = mActivity.getResources().getString(R.string.verification_code_cannot_empty);
        } else if (Utils.checkAccountCompliance(username)) {
            errorMsg = mActivity.getResources().getString(R.string.account_format_error);
        }
        ToastUtils.getToastUtils().showToast(mActivity, errorMsg);
        return errorMsg;
    }

    private void getVerificationCode() {
        // Taps are ignored while the countdown is above zero.
        if (mCountDown > 0) {
            return;
        }
        String username = mAccountTransferLayoutUsernameEt.getText().toString().trim();
        if (!TextUtils.isEmpty(username)) {
            // The presenter reports whether the request was started. Only then does the countdown
            // begin at 120, with its first tick one second later.
            boolean isSure = mPersenter.getVerificationCode(username);
            if (isSure) {
                mCountDown = 120;
                sendCountDownMSG();
            } else {
                ToastUtils.getToastUtils().showToast(mActivity, mActivity.getResources().getString(R.string.unknow_errror));
            }
        } else {
            ToastUtils.getToastUtils().showToast(mActivity, mActivity.getResources().getString(R.string.account_cannot_empty));
        }
    }

    @Override
    public boolean handleMessage(Message message) {
        switch (message.what) {
            // For 65682 with arg1 equal to 1, a running countdown is cancelled: pending ticks are
            // removed, mCountDown is set to 0 and a tick is sent at once. That tick drops the
            // count to -1 and restores the button label. With arg2 equal to 1034, the message's
            // String obj is shown in an error dialog.
            case 65682:
                if (message.arg1 == 1) {
                    if (mCountDown != 0) {
                        handler.removeCallbacksAndMessages(null);
                        mCountDown = 0;
                        handler.sendEmptyMessage(GET_VERIFICATION_CODE_COUNT_DOWN);
                        if (message.arg2 == 1034) {
                            String errorMsg = (String) message.obj;
                            creatDialog(errorMsg, CONFIRM_ERROR_MESSAGE_TYPE);
                        }
                    }
                } else {
                    // Only arg1 equal to 0 marks the code as obtained; other values leave
                    // isGetCode as it was.
                    if (message.arg1 == 0) {
                        isGetCode = true;
                    }
                }
                break;
            case 65683:
                if (message.arg1 == 1) {
                    break;
                }
                int errorType = message.arg1;
                break;
        }
        // Returns false for every message, whichever case ran.
        return false;
    }

    @Override
    public boolean onBackPressed() {
        return false;
    }

    /**
     * Receives the type the dialog was created with; only ACCOUNT_TRANSFER_TYPE starts the
     * transfer.
     */
    public void selectSure(int data) {
        if (data == ACCOUNT_TRANSFER_TYPE) {
            accountTransfer();
        }
    }
}
