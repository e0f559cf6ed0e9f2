/*
 * Drives the account registration screen. It loads the platform country list and preselects a
 * country, requests a verification code for the typed account with a 120-second resend countdown,
 * and submits username, password, code and country through RegisterPersenter. onSingleClick routes
 * every button. The code and registration results come back through handleMessage, which sets
 * isGetCode, cuts the countdown short on failure, and on success sets the chosen country and hands
 * the returned account and password to HomeAcitivty for login. The country picker and the user
 * agreement open as child fragments in register_fl, and onBackPressed closes those first.
 */
package com.ml.yunmonitord.ui.fragment;

import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.annotation.Nullable;
import android.support.constraint.ConstraintLayout;
import android.text.Editable;
import android.text.SpannableString;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;

import com.aliyun.iot.aep.sdk.IoTSmart;
import com.ml.yunmonitord.R;
import com.ml.yunmonitord.other.MyApplication;
import com.ml.yunmonitord.presenter.RegisterPersenter;
import com.ml.yunmonitord.ui.activity.HomeAcitivty;
import com.ml.yunmonitord.ui.baseui.BasePresenterFragment;
import com.ml.yunmonitord.util.FragmentCheckUtil;
import com.ml.yunmonitord.util.LanguageUtil;
import com.ml.yunmonitord.util.SpanUtil;
import com.ml.yunmonitord.util.ToastUtils;
import com.ml.yunmonitord.util.Utils;
import com.ml.yunmonitord.view.TitleView;

import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

public class RegisterFragment extends BasePresenterFragment<RegisterPersenter> {
    public static final String TAG = "RegisterFragment";
    @BindView(R.id.register_layout_title)
    TitleView registerLayoutTitle;
    @BindView(R.id.register_layout_username)
    EditText registerLayoutUsername;
    @BindView(R.id.register_layout_verification_code)
    EditText registerLayoutVerificationCode;
    @BindView(R.id.register_layout_get_verification_code)
    TextView registerLayoutGetVerificationCode;
    @BindView(R.id.register_layout_password)
    EditText registerLayoutPassword;
    @BindView(R.id.register_layout_register)
    TextView registerLayoutRegister;
    @BindView(R.id.register_layout_now_country)
    TextView registerLayoutNowCountry;
    @BindView(R.id.register_layout_account_prompt)
    TextView registerLayoutAccountPrompt;
    @BindView(R.id.register_layout_agree_protocol_im)
    ImageView registerLayoutAgreeProtocolIm;
    @BindView(R.id.register_layout_show_password)
    ImageView registerLayoutShowPassword;
    @BindView(R.id.register_layout_agree_protocol)
    TextView registerLayoutAgreeProtocol;
    @BindView(R.id.register_layout_main)
    ConstraintLayout registerLayoutMain;

    /**
     * 是否显示密码
     */
    boolean isShowPassword = false;
    /**
     * Country set by setCountry or removeCountry; null until one is set, and checkCountry blocks
     * code requests and registration while it is null.
     */
    private IoTSmart.Country mCountry;
    private CountryFragment countryFragment;//选择国家界面
    /**
     * register refuses to continue while this is false; initCreat resets it, so each newly built
     * view starts unticked.
     */
    private boolean isSelectAgreeProtocol = false;//是否同意用户协议

    @Override
    public RegisterPersenter creatPersenter() {
        return new RegisterPersenter();
    }

    private int mCountDown = 0;//当前倒计时,大于0表示在倒计时过程中
    private final int GET_VERIFICATION_CODE_COUNT_DOWN = 1;//倒计时

    @Override
    public void onViewStateRestored(@Nullable Bundle savedInstanceState) {
        super.onViewStateRestored(savedInstanceState);
        // Clears all three fields after the framework restores saved view state, so text typed
        // before a recreation, the password included, does not come back.
        registerLayoutUsername.setText("");
        registerLayoutVerificationCode.setText("");
        registerLayoutPassword.setText("");
    }

    /**
     * 清除焦点
     */
    void clearFocus() {
        registerLayoutUsername.clearFocus();
        registerLayoutPassword.clearFocus();
        registerLayoutVerificationCode.clearFocus();
    }

    /**
     * Set true only when the send-code result in handleMessage has arg1 0; the register button
     * refuses to submit until then, and only initCreat sets it back to false.
     */
    private boolean isGetCode = false;

    @Override
    public void initCreat() {
        // Resets the per-screen state so a rebuilt view starts with no code requested, no
        // countdown, no country and the agreement unticked.
        isGetCode = false;
        isShowPassword = true;
        mCountDown = 0;
        mCountry = null;
        isSelectAgreeProtocol = false;
        registerLayoutRegister.setOnClickListener(this);
        registerLayoutAccountPrompt.setOnClickListener(this);
        registerLayoutGetVerificationCode.setOnClickListener(this);
        registerLayoutAgreeProtocol.setOnClickListener(this);
        registerLayoutAgreeProtocolIm.setOnClickListener(this);

        registerLayoutNowCountry.setOnClickListener(this);
        registerLayoutAccountPrompt.setOnClickListener(this);
        registerLayoutTitle.initTitleView(R.mipmap.arrow_left_white
                , RegisterFragment.this.mActivity.getResources().getString(R.string.register)
                , RegisterFragment.this);//初始化标题栏按钮
        String agreeProtocol = mActivity.getResources().getString(R.string.agree_protocol);
        // Colors the agreement text from character 7 to its end; the offset is fixed, so the
        // colored part depends on how R.string.agree_protocol is worded in each language.
        SpannableString agreeProtocolString = SpanUtil.getSpannableStringColor(agreeProtocol, 7, agreeProtocol.length(), R.color.food_orange);
        registerLayoutAgreeProtocol.setText(agreeProtocolString);
        // The show-password toggle stays hidden until the password field has text; the watcher
        // below shows it at one or more characters and hides it again when the field is emptied.
        registerLayoutShowPassword.setVisibility(View.GONE);
        registerLayoutShowPassword.setBackgroundResource(R.mipmap.show_password);
        registerLayoutShowPassword.setOnClickListener(this);

        //特定应用的背景使用不同的图片
        if (mActivity.getResources().getString(R.string.application_id).equals("com.ml.yunlenovo")) {
            if ("zh".equals(LanguageUtil.getLanguage())) {
                registerLayoutMain.setBackgroundResource(R.mipmap.login_bg_cn);
            } else {
                registerLayoutMain.setBackgroundResource(R.mipmap.login_bg_en);
            }
        }
        // Starts the asynchronous country list request; setCountry preselects a country when the
        // list arrives.
        initCountry();

        registerLayoutPassword.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            @Override
            public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            @Override
            public void afterTextChanged(Editable editable) {
                if (editable.toString().length() > 0) {
                    registerLayoutShowPassword.setVisibility(View.VISIBLE);
                } else {
                    registerLayoutShowPassword.setVisibility(View.GONE);
                }
            }
        });
    }

    /**
     * 创建确认取消窗口
     */
    public void creatSureCancleDialog(String title, int type) {
        // showNow attaches the dialog as a child of this fragment at once; selectSure ignores the
        // type it is given and simply retries the country request.
        SureCancleDialogFragment fragment = new SureCancleDialogFragment();
        fragment.initContent(title, type);
        fragment.showNow(getChildManager(), "SureCancleDialogFragment");
    }

    /**
     * 选择确认,重新获取国家列表
     */
    public void selectSure(int type) {
        initCountry();
    }

    /**
     * Latest country list from the platform; written on each successful initCountry and read only
     * by setCountry.
     */
    private List<IoTSmart.Country> dataList;

    private void initCountry() {
        IoTSmart.getCountryList(new IoTSmart.ICountryListGetCallBack() {
            @Override
            public void onSucess(List<IoTSmart.Country> result) {
                dataList = result;
                setCountry();
            }

            @Override
            public void onFail(String s, int i, String s1) {
                // On failure mCountry stays unset, so code requests and registration stay blocked
                // until a country is loaded or picked by hand.
                creatSureCancleDialog(mActivity.getResources().getString(R.string.account_get_country_error) + mActivity.getResources().getString(R.string.is_retry), 0);
            }
        });
    }

    private void setCountry() {
        String lanCountry = LanguageUtil.getCountry();
        // Takes the first entry whose domainAbbreviation matches and stops; with no match mCountry
        // is left as it was and the user must pick one. For one application id the target is the
        // fixed code NP, otherwise the device country, e.g. a device country of CN selects the CN
        // entry and switches the username hint to phone or email.
        for (IoTSmart.Country country : dataList) {
            if (MyApplication.getInstance().getResources().getString(R.string.application_id).equals("com.enzhi.startupspro")) {//该应用使用尼泊尔做默认
                if ("NP".equals(country.domainAbbreviation)) {
                    setCountryText(country);
                    break;
                }
            } else {
                if (lanCountry.equals(country.domainAbbreviation)) {
                    setCountryText(country);
                    break;
                }
            }
        }
    }

    /**
     * 添加选择国家fragment
     */
    private void addCountryFragment() {
        countryFragment = null;
        if (countryFragment == null) {
            countryFragment = new CountryFragment();
        }
        // removeCountry applies a picked country and removes whatever is shown in register_fl.
        if (!FragmentCheckUtil.fragmentIsAdd(countryFragment)) {
            addFragment(countryFragment, R.id.register_fl, "CountryFragment");
        }
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Drops pending countdown ticks so none updates the code button after its view is gone.
        handler.removeCallbacksAndMessages(null);
    }

    /**
     * 处理返回事件
     *
     * @return true:自己定义了返回,父界面不处理,false:没有自己定义了, 父界面处理返回事件
     */
    @Override
    public boolean onBackPressed() {
        // Closes whichever child, country list or agreement text, occupies register_fl before
        // letting the parent handle back.
        if (getFragment(R.id.register_fl) != null) {
            removeFragment(R.id.register_fl);
            return true;
        }
        return false;
    }

    @Override
    public void onSingleClick(View view) {
        switch (view.getId()) {
            case R.id.register_layout_now_country:
            // Both the current-country text and the account prompt open the country picker, after
            // focus is cleared from all three fields.
            case R.id.register_layout_account_prompt:
                clearFocus();
                addCountryFragment();
                break;
            case R.id.register_layout_get_verification_code:
                // A country must be set before a code is requested.
                String error = checkCountry();
                if (!TextUtils.isEmpty(error)) {
                    ToastUtils.getToastUtils().showToast(mActivity, error);
                    return;
                }
                getVerificationCode();
                break;
            case R.id.register_layout_show_password:
                // Changing the input type can move the cursor, so both branches put the selection
                // back at the end of the password.
                isShowPassword = !isShowPassword;
                if (isShowPassword) {//是否显示密码
                    registerLayoutPassword.setInputType(EditorInfo.TYPE_TEXT_VARIATION_VISIBLE_PASSWORD);
                    registerLayoutShowPassword.setBackgroundResource(R.mipmap.show_password);
                    registerLayoutPassword.setSelection(registerLayoutPassword.getText().length());
                } else {
                    registerLayoutShowPassword.setBackgroundResource(R.mipmap.hide_password);
                    registerLayoutPassword.setInputType(EditorInfo.TYPE_CLASS_TEXT | EditorInfo.TYPE_TEXT_VARIATION_PASSWORD);
                    registerLayoutPassword.setSelection(registerLayoutPassword.getText().length());
                }
                break;
            case R.id.register_layout_register:
                // Registration is only attempted after a code request succeeded; the agreement and
                // field checks run inside register.
                if (isGetCode) {
                    register();
                } else {
                    ToastUtils.getToastUtils().showToast(mActivity, mActivity.getResources().getString(R.string.get_the_captcha_first));
                }
                break;
            case R.id.register_layout_agree_protocol:
                creatRegisterAgreementTextFragment();
                break;
            case R.id.register_layout_agree_protocol_im:
                // Flips the agreement flag and swaps the checkbox image to match the new state.
                if (isSelectAgreeProtocol) {
                    registerLayoutAgreeProtocolIm.setBackgroundResource(R.mipmap.check_select_false);
                    isSelectAgreeProtocol = !isSelectAgreeProtocol;
                } else {
                    registerLayoutAgreeProtocolIm.setBackgroundResource(R.mipmap.check_select_true);
                    isSelectAgreeProtocol = !isSelectAgreeProtocol;
                }
                break;
            default:
                break;
        }
    }

    private RegisterAgreementTextFragment registerAgreementTextFragment;

    /**
     * 打开用户协议显示界面
     */
    private void creatRegisterAgreementTextFragment() {

        // The agreement fragment is created once and reused; it is added to register_fl only when
        // not already added.
        if (registerAgreementTextFragment == null) {
            registerAgreementTextFragment = new RegisterAgreementTextFragment();
        }
        if (!FragmentCheckUtil.fragmentIsAdd(registerAgreementTextFragment)) {
            addFragment(registerAgreementTextFragment, R.id.register_fl, "RegisterAgreementTextFragment");
        }
    }

    /**
     * 注册
     */
    private void register() {
        // Checks run in order: agreement first, then field and country validation in
        // checkLoginInfo, which shows its own toast.
        if (!isSelectAgreeProtocol) {
            ToastUtils.getToastUtils().showToast(mActivity, mActivity.getResources().getString(R.string.user_agreement_not_agreed));
            return;
        }
        String username = registerLayoutUsername.getText().toString().trim();
        String password = registerLayoutPassword.getText().toString().trim();
        String verificationCode = registerLayoutVerificationCode.getText().toString().trim();
        String error = checkLoginInfo(username, password, verificationCode);
        if (TextUtils.isEmpty(error)) {
            // An empty error means checkCountry passed, so mCountry is non-null at this point.
            mPersenter.register(username, password, verificationCode, mCountry.domainAbbreviation);
        }
    }

    /**
     * 检查注册信息
     */
    private String checkLoginInfo(String username, String password, String verificationCode) {
        // Returns the message for the first failing rule, or the result of checkCountry, which is
        // empty when every rule passes. Password length is measured on the trimmed text and must
        // be 6 to 16 inclusive, so a 5-character password fails and a 16-character one passes.
        String error;
        if (TextUtils.isEmpty(username)) {
            error = mActivity.getResources().getString(R.string.account_cannot_empty);
        } else if (TextUtils.isEmpty(password)) {
            error = mActivity.getResources().getString(R.string.password_cannot_empty);
        } else if (password.length() < 6 || password.length() > 16) {
            error = mActivity.getResources().getString(R.string.password_formal_error);
        } else if (TextUtils.isEmpty(verificationCode)) {
            error = mActivity.getResources().getString(R.string.verification_code_cannot_empty);
        } else if (Utils.checkAccountCompliance(username)) {//账号格式错误
            error = mActivity.getResources().getString(R.string.account_format_error);
        } else {//检查国家
            error = checkCountry();
        }
        // The toast is shown on every call with whatever error string results.
        ToastUtils.getToastUtils().showToast(mActivity, error);
        return error;
    }

    /**
     * 检查国家
     */
    private String checkCountry() {
        // An empty string means a country is set; callers test the result with TextUtils.isEmpty.
        String error = "";
        if (mCountry == null) {
            error = mActivity.getResources().getString(R.string.please_select_country);
        }
        return error;
    }

    /**
     * 获取验证码
     */
    private void getVerificationCode() {
        // Ignores taps while a countdown runs; after it ends mCountDown is -1, which passes this
        // check.
        if (mCountDown > 0) {//在计数中
            return;
        }
        String account = registerLayoutUsername.getText().toString().trim();
        if (!TextUtils.isEmpty(account)) {
            // The countdown starts only when the presenter accepts the request; the actual send
            // result arrives later in handleMessage, which can end the countdown early.
            if (mPersenter.getVerificationCode(account)) {
                mCountDown = 120;
                sendCountDownMSG();
            } else {
                ToastUtils.getToastUtils().showToast(mActivity, mActivity.getResources().getString(R.string.unknow_errror));
            }
        } else {
            ToastUtils.getToastUtils().showToast(mActivity, mActivity.getResources().getString(R.string.account_cannot_empty));
        }
    }

    private void sendCountDownMSG() {
        // Schedules the next countdown tick one second later on this handler.
        handler.sendEmptyMessageDelayed(GET_VERIFICATION_CODE_COUNT_DOWN, 1000);
    }

    /**
     * Handler on the looper of the thread that builds the fragment; it drives the countdown text
     * on the get-code button.
     */
    Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            if (msg.what == GET_VERIFICATION_CODE_COUNT_DOWN) {
                // Post-decrement trace: starting at 120, the first tick tests 120 and shows 119s;
                // the tick that tests 1 shows 0s; the next tests 0, leaves mCountDown at -1 and
                // restores the button label, ending the chain.
                if (mCountDown-- > 0) {//倒计时
                    registerLayoutGetVerificationCode.setText(mCountDown + "s");
                    sendCountDownMSG();
                } else {
                    registerLayoutGetVerificationCode.setText(RegisterFragment.this.mActivity.getResources().getString(R.string.get_verification_code));
                }
            }
        }
    };

    @Override
    public boolean handleMessage(Message msg) {
        switch (msg.what) {
            case 65539://发送验证码结果
                // Sending failed: pending ticks are dropped, the counter is zeroed and one tick is
                // posted at once, which tests 0 and restores the button label immediately.
                if (msg.arg1 == 1) {//获取验证码失败,结束倒计时
                    if (mCountDown != 0) {
                        handler.removeCallbacksAndMessages(null);
                        mCountDown = 0;
                        handler.sendEmptyMessage(GET_VERIFICATION_CODE_COUNT_DOWN);
                    }
                } else if (msg.arg1 == 0) {
                    // Success only unlocks the register button; the countdown keeps running.
                    isGetCode = true;
                }
                break;
            case 65540://注册结果
                if (msg.arg1 == 0) {
                    try {
                        // On success the result is a JSON string carrying account and password.
                        // The chosen country is pushed to the platform, and when both values are
                        // non-empty the activity logs in with them; the cast requires mActivity to
                        // be a HomeAcitivty.
                        JSONObject jsonObject = new JSONObject((String) msg.obj);
                        String account = jsonObject.getString("account");
                        String password = jsonObject.getString("password");
                        IoTSmart.setCountry(mCountry, new IoTSmart.ICountrySetCallBack() {
                            @Override
                            public void onCountrySet(boolean b) {

                            }
                        });//设置国家
                        if (!TextUtils.isEmpty(account) && !TextUtils.isEmpty(password)) {
                            ((HomeAcitivty) mActivity).registerSuccessLogin(account, password);
                        }
                    } catch (JSONException e) {
                        // Result JSON that cannot be parsed, or that lacks either key, sends the
                        // user back a screen instead of logging in.
                        e.printStackTrace();
                        mActivity.onBackPressed();//回退页面
                    }
                }
                break;
            default:
                break;
        }
        return false;
    }

    @Override
    public void leftClick() {
        // Navigates back only when flagLeftClick returns false, then runs the base handler in
        // every case.
        if (!flagLeftClick()) {
            mActivity.onBackPressed();//回退页面
        }
        super.leftClick();
    }

    @Override
    public int getLayoutId() {
        return R.layout.fragment_register_layout;
    }

    /**
     * Applies a country picked by the user and closes the fragment shown in register_fl.
     */
    public void removeCountry(IoTSmart.Country country) {
        setCountryText(country);
        removeFragment(R.id.register_fl);
    }

    public void setCountryText(IoTSmart.Country country) {
        if (country.domainAbbreviation.equals("CN")) {//为中国时,可用手机号注册
            if (registerLayoutUsername != null) {
                registerLayoutUsername.setHint(R.string.please_enter_phone_or_email);
            }
        } else {//不是中国,只能用邮箱注册
            if (registerLayoutUsername != null) {
                registerLayoutUsername.setHint(R.string.please_enter_email);
            }
        }
        // Stored before the text is built, since the line below reads areaName from mCountry.
        mCountry = country;
        String resultCountry = mActivity.getResources().getString(R.string.now_country);
        String clickContent = mActivity.getResources().getString(R.string.if_positioning_not_correct_click_modify);
        String content = resultCountry + mCountry.areaName + "\r\n" + clickContent;
        // Builds the now-country label, the area name, a line break and the modify prompt, then
        // styles only the prompt. The span starts at content.length() - clickContent.length(),
        // e.g. a 12-character content ending in a 5-character prompt styles characters 7 to 12 in
        // red at font_size_10.
        SpannableString spannableString = SpanUtil.getSpannableStringSizeColor(content, content.length() - clickContent.length(), content.length(), R.dimen.font_size_10, R.color.red);
        registerLayoutNowCountry.setText(spannableString);
    }

    @Override
    public void onFastClick(View v) {
    }
}
