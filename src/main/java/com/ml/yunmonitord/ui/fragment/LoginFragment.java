/*
 * Drives the login screen. It restores the auto-login flag, the save-password flag and the stored
 * accounts from shared preferences. When the username field gains focus it offers the previously
 * used accounts in a drop-down popup, and it passes validated credentials to the presenter. The
 * result comes back as a message to handleMessage, which on success moves the account to the front
 * of the comma-separated account list, keeps or blanks the password by the save-password flag, and
 * replaces the screen with the home page. The fragment registers with UserInfoController in
 * initCreat, unregisters in onDestroyView, and relies on its activity being a HomeAcitivty for
 * dialogs and navigation.
 */
package com.ml.yunmonitord.ui.fragment;

import android.os.Message;
import android.support.constraint.ConstraintLayout;
import android.support.v7.widget.DividerItemDecoration;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.Editable;
import android.text.InputType;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.PopupWindow;
import android.widget.TextView;

import butterknife.BindView;

import com.aliyun.iot.aep.sdk.IoTSmart;
import com.ml.yunmonitord.R;
import com.ml.yunmonitord.adapter.TextAdapter;
import com.ml.yunmonitord.controller.AcceptFromController;
import com.ml.yunmonitord.controller.UserInfoController;
import com.ml.yunmonitord.other.IntegerConstantResource;
import com.ml.yunmonitord.other.MyApplication;
import com.ml.yunmonitord.other.StringConstantResource;
import com.ml.yunmonitord.presenter.LoginFragmentPersenter;
import com.ml.yunmonitord.ui.activity.HomeAcitivty;
import com.ml.yunmonitord.ui.baseui.BasePresenterFragment;
import com.ml.yunmonitord.util.LanguageUtil;
import com.ml.yunmonitord.util.SharedPreferencesUtils;
import com.ml.yunmonitord.util.ToastUtils;
import com.ml.yunmonitord.util.Utils;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

public class LoginFragment extends BasePresenterFragment<LoginFragmentPersenter> implements AcceptFromController, TextAdapter.onClick {

    public static final String TAG="LoginFragment";


    @BindView(R.id.login_layout_username)
    EditText loginLayoutUsername;
    @BindView(R.id.login_layout_password)
    EditText loginLayoutPassword;
    @BindView(R.id.login_layout_automatic_login_im)
    ImageView loginLayoutAutomaticLoginIm;
    @BindView(R.id.login_layout_automatic_login_tv)
    TextView loginLayoutAutomaticLoginTv;
    @BindView(R.id.login_layout_save_password_im)
    ImageView loginLayoutSavePasswordIm;
    @BindView(R.id.login_layout_save_password_tv)
    TextView loginLayoutSavePasswordTv;
    @BindView(R.id.login_layout_show_password)
    ImageView loginLayoutshowPassword;
    @BindView(R.id.login_layout_login)
    TextView loginLayoutLogin;
    @BindView(R.id.login_layout_register)
    TextView loginLayoutRegister;
    @BindView(R.id.login_layout_forget_password)
    TextView loginLayoutForgetPassword;
    @BindView(R.id.login_layout_main)
    ConstraintLayout loginLayoutMain;
    @BindView(R.id.login_layout_line1)
    View line1;

    /**
     * Mirrors the automatic_login preference: it is read in initCreat and written back on every
     * toggle, so the field and the stored value stay equal.
     */
    private boolean automaticLoginBool;
    /**
     * Mirrors the save_password preference, which storePassword reads after a successful login to
     * decide whether to keep the password.
     */
    private boolean savePasswordBool;


    /**
     * Whether the password field shows plain text; initCreat resets it to false so each new view
     * starts hidden.
     */
    boolean isShowPassword = false;

    @Override
    public LoginFragmentPersenter creatPersenter() {
        return new LoginFragmentPersenter();
    }

    @Override
    public int getLayoutId() {
        return R.layout.fragment_login_layout;
    }

    /**
     * The account drop-down is built once by creatPopup and reused. The focus listener and
     * onItemClick assume it is non-null, so creatPopup must run before the username field can gain
     * focus.
     */
    private PopupWindow mPopupWindow;

    /**
     * Adapter behind the popup list; its data is replaced with the stored accounts each time the
     * popup opens.
     */
    private TextAdapter textAdapter;
    /**
     * Builds the popup only while mPopupWindow is null, so repeated calls keep the same window and
     * adapter. Its size comes from dimension resources, a touch outside closes it, and item taps
     * reach onItemClick through the adapter listener.
     */
    public void creatPopup() {
        if (mPopupWindow == null) {
            mPopupWindow = new PopupWindow();

            View view = LayoutInflater.from(mActivity).inflate(R.layout.calendar_popup_layout, null);
            mPopupWindow.setContentView(view);
            mPopupWindow.setHeight((int) (mActivity.getResources().getDimension(R.dimen.account_popu_h)));
            mPopupWindow.setWidth((int) (mActivity.getResources().getDimension(R.dimen.account_popu_w)));
            mPopupWindow.setOutsideTouchable(true);

            mPopupWindow.setElevation(100);

            RecyclerView twoElementRV = view.findViewById(R.id.calendar_popup_layout_rl);

            LinearLayoutManager linearLayoutManager = new LinearLayoutManager(mActivity);
            linearLayoutManager.setOrientation(LinearLayoutManager.VERTICAL);

            twoElementRV.addItemDecoration(new DividerItemDecoration(mActivity, DividerItemDecoration.VERTICAL));
            twoElementRV.setLayoutManager(linearLayoutManager);

            textAdapter = new TextAdapter();
            textAdapter.setListener(this);
            twoElementRV.setAdapter(textAdapter);
        }
    }

    @Override
    public void initCreat() {
        MyApplication.getMyApplication().changeTW_TR(true);
        isShowPassword = false;

        // The reveal icon stays hidden until the password watcher sees at least one character.
        loginLayoutshowPassword.setVisibility(View.GONE);
        loginLayoutshowPassword.setBackgroundResource(R.mipmap.hide_password);

        automaticLoginBool = SharedPreferencesUtils.getSharedPreferencesDataBool(StringConstantResource.SHAREDPREFERENCES_NAME, "automatic_login");
        savePasswordBool = SharedPreferencesUtils.getSharedPreferencesDataBool(StringConstantResource.SHAREDPREFERENCES_NAME, "save_password");


        // Registered so that controller results reach handleMessage; onDestroyView removes the
        // registration again.
        UserInfoController.getInstance().addAcceptFromController(this);
        ((HomeAcitivty) mActivity).changeStatusColor(R.color.base_blue);

        loginLayoutRegister.setOnClickListener(this);
        loginLayoutForgetPassword.setOnClickListener(this);
        loginLayoutLogin.setOnClickListener(this);

        loginLayoutAutomaticLoginIm.setOnClickListener(this);
        loginLayoutAutomaticLoginTv.setOnClickListener(this);

        loginLayoutSavePasswordIm.setOnClickListener(this);
        loginLayoutSavePasswordTv.setOnClickListener(this);

        loginLayoutshowPassword.setOnClickListener(this);

        setAutomaticLoginBg(automaticLoginBool);
        setSavePasswordBg(savePasswordBool);
        // Builds with either of these two application ids keep the layout's own background. Every
        // other build picks the Chinese or the non-Chinese image by the current language.
        if (!mActivity.getResources().getString(R.string.application_id).equals("com.wst.VAA9")&&
        !mActivity.getResources().getString(R.string.application_id).equals("com.enz.ssvms")){
            if ("zh".equals(LanguageUtil.getLanguage())) {
                loginLayoutMain.setBackgroundResource(R.mipmap.login_bg_cn);
            } else {
                loginLayoutMain.setBackgroundResource(R.mipmap.login_bg_en);
            }
        }


        // The popup must exist before the focus listener below can fire.
        creatPopup();
        loginLayoutUsername.clearFocus();

        // On focus gain the popup opens only if it is not already showing and the stored list is
        // non-empty; on focus loss it is dismissed. Exceptions are caught and printed, so a
        // failure only leaves the popup as it was.
        loginLayoutUsername.setOnFocusChangeListener(new View.OnFocusChangeListener() {
            @Override
            public void onFocusChange(View v, boolean hasFocus) {
                try {
                    if (hasFocus) {
                        if (!mPopupWindow.isShowing()) {
                            String account = SharedPreferencesUtils.getSharedPreferencesDataString("user_account", "account");

                            List<String> numberList;
                            if (TextUtils.isEmpty(account)) {
                                numberList = new ArrayList<>();
                            } else {
                                // Accounts are stored joined by commas, most recent first; for
                                // example "bob,alice" gives two entries in that order.
                                numberList = Arrays.asList(account.split(","));
                            }
                            if (numberList.size() > 0) {
                                textAdapter.setData(numberList);
                                mPopupWindow.showAsDropDown(line1, 0, 0);
                            }
                        }
                    } else {
                        if (mPopupWindow.isShowing()) {
                            mPopupWindow.dismiss();
                        }
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        });


        // The stored password is prefilled only when it is non-empty and the controller's
        // isShowPsd flag is set.
        String shareUserPassword = SharedPreferencesUtils.getSharedPreferencesDataString("user_password", "password", "");
        if (!shareUserPassword.equals("")&&UserInfoController.getInstance().isShowPsd){
            loginLayoutPassword.setText(shareUserPassword);
        }

        // Shows or hides the reveal icon from the field length after each edit, so clearing the
        // field also hides the icon.
        loginLayoutPassword.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                if (s.toString().length()>0){
                    loginLayoutshowPassword.setVisibility(View.VISIBLE);
                }else {
                    loginLayoutshowPassword.setVisibility(View.GONE);
                }
            }
        });

        // Prefills the username with the first stored account, which storeAccount keeps as the
        // last one that logged in successfully.
        String account = SharedPreferencesUtils.getSharedPreferencesDataString("user_account", "account");
        if (!TextUtils.isEmpty(account)){
            String[] split = account.split(",");
            if (split!=null&&split.length>0){
                loginLayoutUsername.setText(split[0]);
            }
        }
        ((HomeAcitivty) mActivity).checkVersionForChangeState();
    }

    /**
     * Taking focus from the username field also dismisses the account popup through its focus
     * listener.
     */
    void clearFocus() {
        loginLayoutUsername.clearFocus();
        loginLayoutPassword.clearFocus();
    }

    /**
     * Closes any loading dialog left open by the login flow and removes the controller
     * registration made in initCreat.
     */
    @Override
    public void onDestroyView() {
        super.onDestroyView();
        ((HomeAcitivty) mActivity).cancleLoadDialog();
        UserInfoController.getInstance().removeAcceptFromController(this);
    }

    @Override
    public void onSingleClick(View view) {
        switch (view.getId()) {
            // Changing the input type moves the cursor, so both branches put the selection back at
            // the end of the text.
            case R.id.login_layout_show_password:
                isShowPassword = !isShowPassword;
                if (isShowPassword) {
                    loginLayoutPassword.setInputType(InputType.TYPE_TEXT_VARIATION_VISIBLE_PASSWORD);
                    loginLayoutshowPassword.setBackgroundResource(R.mipmap.show_password);
                    loginLayoutPassword.setSelection(loginLayoutPassword.getText().length());
                } else {
                    loginLayoutshowPassword.setBackgroundResource(R.mipmap.hide_password);
                    loginLayoutPassword.setInputType(InputType.TYPE_TEXT_VARIATION_PASSWORD | InputType.TYPE_CLASS_TEXT);
                    loginLayoutPassword.setSelection(loginLayoutPassword.getText().length());
                }
                break;
            // The label and the checkbox image both toggle the same flag, save it and refresh the
            // image.
            case R.id.login_layout_automatic_login_tv:
                automaticLoginBool = !automaticLoginBool;
                SharedPreferencesUtils.setSharedPreferencesDataBool(StringConstantResource.SHAREDPREFERENCES_NAME, "automatic_login", automaticLoginBool);
                setAutomaticLoginBg(automaticLoginBool);
                break;
            case R.id.login_layout_automatic_login_im:
                automaticLoginBool = !automaticLoginBool;
                SharedPreferencesUtils.setSharedPreferencesDataBool(StringConstantResource.SHAREDPREFERENCES_NAME, "automatic_login", automaticLoginBool);
                setAutomaticLoginBg(automaticLoginBool);
                break;
            case R.id.login_layout_save_password_tv:
            case R.id.login_layout_save_password_im:
                savePasswordBool = !savePasswordBool;
                SharedPreferencesUtils.setSharedPreferencesDataBool(StringConstantResource.SHAREDPREFERENCES_NAME, "save_password", savePasswordBool);
                setSavePasswordBg(savePasswordBool);

                break;
            case R.id.login_layout_login://登入
                login();
                break;
            // Focus is cleared and the keyboard hidden before another fragment is added, which
            // also closes the account popup.
            case R.id.login_layout_register:
                clearFocus();
                Utils.KeyBoardCancle(mActivity);
                ((HomeAcitivty) mActivity).addFragmentForTAG(IntegerConstantResource.REGISTER_FAGMENT_INT_TAG);
                break;
            case R.id.login_layout_forget_password:
                clearFocus();
                Utils.KeyBoardCancle(mActivity);
                ((HomeAcitivty) mActivity).addFragmentForTAG(IntegerConstantResource.FORGET_PASSWORD_FAGMENT_INT_TAG);
                break;
        }
    }
    /**
     * Fetches the country list, sets the entry whose domainAbbreviation is CN as the country, and
     * calls login() when the set callback returns, whatever its success flag. A failed fetch does
     * nothing.
     */
    private void initCountry(){
        IoTSmart.getCountryList(new IoTSmart.ICountryListGetCallBack() {
            @Override
            public void onSucess(List<IoTSmart.Country> countryList) {
                for (IoTSmart.Country country:countryList){
                    if (country.domainAbbreviation.equals("CN")){
                        IoTSmart.setCountry(country, new IoTSmart.ICountrySetCallBack() {
                            @Override
                            public void onCountrySet(boolean isSuccess) {
                                login();
                            }
                        });
                    }
                }
            }

            @Override
            public void onFail(String errorMsg, int code, String requestId) {

            }
        });
    }
    /**
     * The checkbox image follows the flag: check_select_true when set, check_select_false
     * otherwise.
     */
    private void setAutomaticLoginBg(boolean bool) {
        if (bool) {
            loginLayoutAutomaticLoginIm.setBackgroundResource(R.mipmap.check_select_true);
        } else {
            loginLayoutAutomaticLoginIm.setBackgroundResource(R.mipmap.check_select_false);
        }
    }
    private void setSavePasswordBg(boolean bool) {
        if (bool) {
            loginLayoutSavePasswordIm.setBackgroundResource(R.mipmap.check_select_true);
        } else {
            loginLayoutSavePasswordIm.setBackgroundResource(R.mipmap.check_select_false);

        }
    }

    /**
     * Reads and trims both fields, then calls the presenter only when checkLoginInfo returns an
     * empty message. For example, a 5-character password produces the format-error text and sends
     * no request.
     */
    private void login() {
        String username = loginLayoutUsername.getText().toString().trim();
        String password = loginLayoutPassword.getText().toString().trim();
        String tips = checkLoginInfo(username, password);
        if (TextUtils.isEmpty(tips)) {
            mPersenter.login(username, password);
        }
    }
    /**
     * Follows the same steps as login(): it trims the field values, validates them and passes them
     * to the presenter.
     */
    private void login2() {
        final String username = loginLayoutUsername.getText().toString().trim();
        final String password = loginLayoutPassword.getText().toString().trim();
        String tips = checkLoginInfo(username, password);
        if (TextUtils.isEmpty(tips)) {
            mPersenter.login(username, password);
        }
    }


    /**
     * Entry point for credentials supplied from outside the fields. Empty input returns at once
     * without a toast. Valid input is written into the fields while they are bound, which matters
     * because handleMessage later stores the field values, and is then sent to the presenter.
     */
    public void login(String username, String password) {
        if (TextUtils.isEmpty(username) || TextUtils.isEmpty(password)) {
            return;
        }
        String tips = checkLoginInfo(username, password);

        if (TextUtils.isEmpty(tips)) {
            if (loginLayoutUsername != null && loginLayoutPassword != null) {
                loginLayoutUsername.setText(username);
                loginLayoutPassword.setText(password);
            }
            mPersenter.login(username, password);
        }
    }

    /**
     * Returns the message of the first rule that fails, or an empty string when all pass. The
     * rules are: username non-empty, password non-empty, and password length from 6 to 16
     * inclusive. The resulting text is passed to the toast helper on every call.
     */
    private String checkLoginInfo(String username, String password) {
        String tips = "";
        if (TextUtils.isEmpty(username)) {
            tips = mActivity.getResources().getString(R.string.account_cannot_empty);
        } else if (TextUtils.isEmpty(password)) {
            tips = mActivity.getResources().getString(R.string.password_cannot_empty);
        } else if (password.length()<6||password.length()>16) {
            tips = mActivity.getResources().getString(R.string.password_formal_error);
        }
        ToastUtils.getToastUtils().showToast(mActivity, tips);
        return tips;
    }

    /**
     * The first two codes open and close the activity's loading dialog, passing arg1 along. The
     * third closes the dialog and, when arg1 is 0, saves the credentials and navigates home. The
     * method returns false in every case.
     */
    @Override
    public boolean handleMessage(Message message) {
        switch (message.what) {
            case 65592:
                ((HomeAcitivty) mActivity).creatLoadDialog(mActivity.getResources().getString(R.string.loading_data), message.arg1);
                break;
            case 65593://取消等待框
                ((HomeAcitivty) mActivity).cancleLoadDialog(message.arg1);
                break;
            case 65538://登入结果
                ((HomeAcitivty) mActivity).cancleLoadDialog();
                // On success, if the first stored account differs from the one just entered,
                // notice_num is reset to 0 before the account list is updated.
                if (message.arg1 == 0) {
                    String accountString = SharedPreferencesUtils.getSharedPreferencesDataString("user_account", "account");
                    if (accountString!="") {
                        String nextAccount = accountString.split(",")[0];
                        String newAccount = loginLayoutUsername.getText().toString().trim();
                        if (!newAccount.equals(nextAccount)) {
                            SharedPreferencesUtils.setSharedPreferencesDataInt(StringConstantResource.SHAREDPREFERENCES_NAME, "notice_num", 0);

                        }
                    }
                    // Order matters here: the comparison above reads the list before storeAccount
                    // moves this account to the front.
                    storeAccount(loginLayoutUsername.getText().toString().trim());

                    // storePassword keeps or blanks the password according to savePasswordBool.
                    storePassword(loginLayoutPassword.getText().toString().trim());
                    ((HomeAcitivty) mActivity).replaceFragmentForTAG(IntegerConstantResource.HOME_PAGE_FAGMENT_INT_TAG);
                }
                break;
        }
        return false;
    }

    /**
     * Keeps the comma-separated list with the given account first. An empty list becomes just the
     * account, an account not yet contained is prepended, and one found later in the string is
     * removed from its old place and prepended. For example, "a,b,c" with "b" gives "a,c" after
     * the replace and then "b,a,c"; with "d" it gives "d,a,b,c"; with "a" nothing is written.
     */
    private void storeAccount(String string) {
        String accountString = SharedPreferencesUtils.getSharedPreferencesDataString("user_account", "account");
        if (TextUtils.isEmpty(accountString)) {
            SharedPreferencesUtils.setSharedPreferencesDataString("user_account", "account", string);
        } else {
            if (!accountString.contains(string)){
                SharedPreferencesUtils.setSharedPreferencesDataString("user_account", "account", string + "," + accountString);
            }else {
                if (accountString.indexOf(string)!=0){
                    String newAccount = string+","+accountString.replace(","+string,"");
                    SharedPreferencesUtils.setSharedPreferencesDataString("user_account", "account", newAccount);
                }
            }


        }
    }

    /**
     * Writes an empty string when saving is off, so a previously saved password is cleared on the
     * next successful login.
     */
    private void storePassword(String string) {
        if (savePasswordBool) {
            SharedPreferencesUtils.setSharedPreferencesDataString("user_password", "password", string);
        } else {
            SharedPreferencesUtils.setSharedPreferencesDataString("user_password", "password", "");
        }
    }

    @Override
    public boolean onBackPressed() {
        return false;
    }

    /**
     * Fills the username with the chosen account and closes the popup; any failure while
     * dismissing is ignored.
     */
    @Override
    public void onItemClick(String data, int position, int type) {
        loginLayoutUsername.setText(data);
        try {
            mPopupWindow.dismiss();
        }catch (Exception e){

        }
    }

    @Override
    public void onFastClick(View view) {

    }
}
