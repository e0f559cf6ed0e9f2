/*
 * Drives a reset-password form: the user requests a verification code for an account, then submits
 * a new password with that code through the presenter. A main-thread Handler ticks a 120-second
 * countdown on the code button. Presenter results arrive in handleMessage, where a successful code
 * request sets isGetCode to unlock submission and a failed one cuts the countdown short.
 * Submission reaches the presenter only after local checks pass, and a successful reset removes
 * this fragment from the hosting activity.
 */
package com.ml.yunmonitord.ui.fragment;

import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.annotation.Nullable;
import android.support.constraint.ConstraintLayout;
import android.text.Editable;
import android.text.InputType;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;

import com.ml.yunmonitord.R;
import com.ml.yunmonitord.presenter.ForgetPasswordPersenter;
import com.ml.yunmonitord.ui.activity.HomeAcitivty;
import com.ml.yunmonitord.ui.baseui.BasePresenterFragment;
import com.ml.yunmonitord.util.LanguageUtil;
import com.ml.yunmonitord.util.ToastUtils;
import com.ml.yunmonitord.util.Utils;
import com.ml.yunmonitord.view.TitleView;

public class ForgetPasswordFragment extends BasePresenterFragment<ForgetPasswordPersenter> {
	public static final String TAG = "ForgetPasswordFragment";
	@BindView(R.id.forget_password_layout_main)
	ConstraintLayout forgetPasswordLayoutMain;
	@BindView(R.id.forget_password_layout_title)
	TitleView forgetPasswordLayoutTitle;
	@BindView(R.id.forget_password_layout_username)
	EditText forgetPasswordLayoutUsername;
	@BindView(R.id.forget_password_layout_verification_code)
	EditText forgetPasswordLayoutVerificationCode;
	@BindView(R.id.forget_password_layout_get_verification_code)
	TextView forgetPasswordLayoutGetVerificationCode;
	@BindView(R.id.forget_password_layout_password)
	EditText forgetPasswordLayoutPassword;
	@BindView(R.id.forget_password_layout_show_password)
	ImageView forgetPasswordLayoutShowPassword;
	@BindView(R.id.forget_password_layout_register)
	TextView forgetPasswordLayoutRegister;
	/**
	 * Flipped by the eye icon; true means the password is shown in clear text.
	 */
	boolean isShowPassword = false;
	/**
	 * Set only when the presenter reports a successful code request, and it gates the submit
	 * button.
	 */
	private boolean isGetCode = false;
	/**
	 * Seconds left before another code may be requested. It ends at -1 after a natural run-out,
	 * and any value at or below zero allows a new request.
	 */
	private int mCountDown;
	private final int GET_VERIFICATION_CODE_COUNT_DOWN = 1;
	Handler handler = new Handler() {
		@Override
		public void handleMessage(Message msg) {
			super.handleMessage(msg);
			if (msg.what == GET_VERIFICATION_CODE_COUNT_DOWN) {
				// Post-decrement: with 1 left the test passes, the button shows "0s" and one more
				// tick is queued. That tick fails the test, leaves -1 and restores the button
				// label. Starting from 120, the first tick shows "119s".
				if (mCountDown-- > 0) {
					forgetPasswordLayoutGetVerificationCode.setText(mCountDown + "s");
					sendCountDownMSG();
				} else {
					forgetPasswordLayoutGetVerificationCode.setText(mActivity.getResources().getString(R.string.get_verification_code));
				}
			}
		}
	};

	private void sendCountDownMSG() {
		// One tick per second. Each tick queues the next, so the chain runs until the count runs
		// out or the queue is cleared.
		handler.sendEmptyMessageDelayed(GET_VERIFICATION_CODE_COUNT_DOWN, 1000);
	}

	@Override
	public void onViewStateRestored(@Nullable Bundle savedInstanceState) {
		// Clears all inputs after restoration so that entered passwords and codes are not brought
		// back.
		super.onViewStateRestored(savedInstanceState);
		forgetPasswordLayoutUsername.setText("");
		forgetPasswordLayoutVerificationCode.setText("");
		forgetPasswordLayoutPassword.setText("");
	}

	@Override
	public int getLayoutId() {
		return R.layout.fragment_forget_password_layout;
	}

	@Override
	public ForgetPasswordPersenter creatPersenter() {
		return new ForgetPasswordPersenter();
	}

	@Override
	public void initCreat() {
		isGetCode = false;
		// Starts as shown to match the show_password icon set below. The icon stays hidden until
		// the password field has text.
		isShowPassword = true;
		mCountDown = 0;
		forgetPasswordLayoutShowPassword.setVisibility(View.GONE);
		forgetPasswordLayoutShowPassword.setBackgroundResource(R.mipmap.show_password);
		forgetPasswordLayoutShowPassword.setOnClickListener(this);
		forgetPasswordLayoutRegister.setOnClickListener(this);
		forgetPasswordLayoutGetVerificationCode.setOnClickListener(this);
		forgetPasswordLayoutTitle.initTitleView(R.mipmap.arrow_left_white, mActivity.getResources().getString(R.string.reset_password), this);

		// The background is swapped by language only for one particular application id: Chinese
		// gets the cn image and every other language gets the en image.
		if (mActivity.getResources().getString(R.string.application_id).equals("com.ml.yunlenovo")) {
			String language = LanguageUtil.getLanguage();
			if ("zh".equals(language)) {
				forgetPasswordLayoutMain.setBackgroundResource(R.mipmap.login_bg_cn);
			} else {
				forgetPasswordLayoutMain.setBackgroundResource(R.mipmap.login_bg_en);
			}
		}
		forgetPasswordLayoutPassword.addTextChangedListener(new TextWatcher() {
			@Override
			public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {

			}

			@Override
			public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {

			}

			@Override
			public void afterTextChanged(Editable editable) {
				// Hides the eye toggle whenever the field is empty.
				if (editable.toString().length() > 0) {
					forgetPasswordLayoutShowPassword.setVisibility(View.VISIBLE);
				} else {
					forgetPasswordLayoutShowPassword.setVisibility(View.GONE);
				}
			}
		});
	}

	@Override
	public boolean onBackPressed() {
		return false;
	}

	@Override
	public void onFastClick(View v) {

	}

	@Override
	public void onSingleClick(View v) {
		switch (v.getId()) {
			case R.id.forget_password_layout_show_password:
				// Flips the state first, then switches the input type and icon to match.
				isShowPassword = !isShowPassword;

				if (isShowPassword) {
					forgetPasswordLayoutPassword.setInputType(InputType.TYPE_TEXT_VARIATION_VISIBLE_PASSWORD);
					forgetPasswordLayoutShowPassword.setBackgroundResource(R.mipmap.show_password);
					// Changing the input type moves the cursor, so it is put back at the end of
					// the text.
					forgetPasswordLayoutPassword.setSelection(forgetPasswordLayoutPassword.getText().length());
				} else {
					forgetPasswordLayoutShowPassword.setBackgroundResource(R.mipmap.hide_password);
					forgetPasswordLayoutPassword.setInputType(InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_VARIATION_PASSWORD);
					forgetPasswordLayoutPassword.setSelection(forgetPasswordLayoutPassword.getText().length());
				}
				break;
			case R.id.forget_password_layout_register:
				// Submission is refused until a code request has succeeded at least once.
				if (isGetCode) {
					resetPassword();
				} else {
					ToastUtils.getToastUtils().showToast(mActivity, mActivity.getResources().getString(R.string.get_the_captcha_first));
				}
				break;
			case R.id.forget_password_layout_get_verification_code:
				getVerificationCode();
				break;
		}
	}

	private void resetPassword() {
		String userName = forgetPasswordLayoutUsername.getText().toString().trim();
		String password = forgetPasswordLayoutPassword.getText().toString().trim();
		String verificationCode = forgetPasswordLayoutVerificationCode.getText().toString().trim();
		String s = checkLoginInfo(userName, password, verificationCode);
		// An empty result means every check passed.
		if (TextUtils.isEmpty(s)) {
			mPersenter.resetPassword(userName, password, verificationCode);
		}
	}

	/**
	 * Checks in order and reports only the first failure: empty account, empty password, length
	 * outside 6 to 16, empty code, then account format, which fails when
	 * Utils.checkAccountCompliance returns true. A 5-character password yields the format error
	 * even if the code is also empty. The message is shown as a toast and also returned.
	 */
	private String checkLoginInfo(String userName, String password, String code) {
		String s = "";
		if (TextUtils.isEmpty(userName)) {
			s = mActivity.getResources().getString(R.string.account_cannot_empty);
		} else if (TextUtils.isEmpty(password)) {
			s = mActivity.getResources().getString(R.string.password_cannot_empty);
		} else if (password.length() < 6 || password.length() > 16) {
			s = mActivity.getResources().getString(R.string.password_formal_error);
		} else if (TextUtils.isEmpty(code)) {
			s = mActivity.getResources().getString(R.string.verification_code_cannot_empty);
		} else if (Utils.checkAccountCompliance(userName)) {
			s = mActivity.getResources().getString(R.string.account_format_error);
		}
		ToastUtils.getToastUtils().showToast(mActivity, s);
		return s;
	}

	private void getVerificationCode() {
		// Ignored while a countdown is still running.
		if (mCountDown > 0) {
			return;
		}
		String userName = forgetPasswordLayoutUsername.getText().toString().trim();
		if (!TextUtils.isEmpty(userName)) {
			// The boolean only tells whether the request was issued; the actual outcome arrives
			// later in handleMessage.
			boolean b = mPersenter.getVerificationCode(userName);
			if (b) {
				// The countdown starts as soon as the request is sent, before its result is known.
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
	public boolean handleMessage(Message msg) {
		switch (msg.what) {
			// reset password result
			case 65541:
				// An arg1 of 0 is treated as success and closes this screen.
				if (msg.arg1 == 0) {
					((HomeAcitivty) mActivity).removeFragment("ForgetPasswordFragment");
				}
				break;
			// verification code request result
			case 65549:
				// Failure cancels pending ticks and sends one immediate tick with the count at 0.
				// That tick restores the button label at once and leaves the count at -1.
				if (msg.arg1 == 1) {
					if (mCountDown != 0) {
						handler.removeCallbacksAndMessages(null);
						mCountDown = 0;
						handler.sendEmptyMessage(GET_VERIFICATION_CODE_COUNT_DOWN);
					}
				} else if (msg.arg1 == 0) {
					// Success unlocks the submit button until initCreat runs again.
					isGetCode = true;
				}
				break;
		}
		// Returns false in every case.
		return false;
	}

	@Override
	public void onDestroyView() {
		super.onDestroyView();
		// Drops queued ticks so that none of them touches the button after its views are gone.
		handler.removeCallbacksAndMessages(null);
	}

	@Override
	public void leftClick() {
		// Falls back to the activity's back handling when flagLeftClick returns false.
		if (!flagLeftClick()) {
			mActivity.onBackPressed();
		}
		super.leftClick();
	}
}
