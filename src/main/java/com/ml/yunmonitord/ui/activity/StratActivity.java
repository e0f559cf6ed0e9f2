/*
 * Serves as the launch screen: it either shows a privacy consent dialog or, once consent is
 * stored, starts presenter queries, resets two smart-feature flags and tries automatic login from
 * stored credentials. Presenter results arrive as Messages in handleMessage, which picks the login
 * or home destination or shows a server-maintenance dialog. Navigation from login() and
 * handleMessage goes through postDelayedToActivity, which waits, then opens HomeAcitivty only if
 * permissions are already granted. Otherwise a permission result with request code 100 finishes
 * the navigation, based on whether a logged-in user exists.
 */
package com.ml.yunmonitord.ui.activity;

import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.annotation.NonNull;
import android.text.SpannableString;
import android.text.TextUtils;
import android.view.View;
import android.view.WindowManager;
import android.widget.ImageView;

import com.ml.yunmonitord.R;
import com.ml.yunmonitord.controller.LiveDataBusController;
import com.ml.yunmonitord.controller.PreferenceController;
import com.ml.yunmonitord.controller.UserInfoController;
import com.ml.yunmonitord.other.IntegerConstantResource;
import com.ml.yunmonitord.other.MyApplication;
import com.ml.yunmonitord.other.StringConstantResource;
import com.ml.yunmonitord.presenter.StartActivityPersenter;
import com.ml.yunmonitord.ui.baseui.BasePresenterActivity;
import com.ml.yunmonitord.ui.fragment.PrivacyDialogFragment;
import com.ml.yunmonitord.ui.fragment.SureCancleDialogFragment;
import com.ml.yunmonitord.util.FragmentCheckUtil;
import com.ml.yunmonitord.util.LanguageUtil;
import com.ml.yunmonitord.util.PermissionUtils;
import com.ml.yunmonitord.util.SharedPreferencesUtils;
import com.ml.yunmonitord.util.ShowLoadWindowUtil;
import com.ml.yunmonitord.util.SpanUtil;
import com.ml.yunmonitord.util.Utils;

public class StratActivity extends BasePresenterActivity<StartActivityPersenter> implements PermissionUtils.PermissionGrant {


    public static final String TAG = "StratActivity";

    /**
     * Checked in onBackPressed to decide whether back closes the activity or only moves the task
     * to the background.
     */
    private PrivacyDialogFragment privacyDialogFragment;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Drawing system bar backgrounds must be enabled and the translucent status flag cleared,
        // or setStatusBarColor has no visible effect.
        getWindow().addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
        getWindow().clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
        getWindow().setStatusBarColor(getResources().getColor(R.color.base_blue));
    }

    @Override
    public void onBackPressed() {
        // While the privacy dialog is showing, back behaves like the refuse button and keeps the
        // activity alive instead of closing it.
        if (!FragmentCheckUtil.dialogFragmentIsShow(privacyDialogFragment)) {
            super.onBackPressed();
        } else {
            privacyCancle();
        }

    }

    @Override
    public void registerLiveData() {
        // Registers under TAG; removeRegister must use the same key, and toLoginActivity calls it
        // after finish.
        LiveDataBusController.getInstance().addRegister(TAG, this, null);
    }

    @Override
    public void unregisterLiveData() {
        LiveDataBusController.getInstance().removeRegister(TAG, this, null);
    }

    @Override
    public void initCreat() {
        startLayoutIm = (ImageView) findViewById(R.id.start_layout_im);
        // True means consent was already given, because the agree handler below stores true under
        // the same preference name.
        boolean frsttime_preference = PreferenceController.getFirstTime(PreferenceController.getSharedPreferences(" first_time"));
        if (frsttime_preference) {

            if (startLayoutIm != null){
                // Chooses the launch image by language: "zh" gets the Chinese image, every other
                // language gets the English one.
                if ("zh".equals(LanguageUtil.getLanguage())) {
                    startLayoutIm.setBackgroundResource(R.mipmap.launch_cn);
                } else {
                    startLayoutIm.setBackgroundResource(R.mipmap.launch_en);
                }
            }
            // Same sequence as init() except that MyApplication.init() is not called here.
            mPersenter.queryMaintenanceServerInfo();
            mPersenter.queryDeviceBatchBean();
            SharedPreferencesUtils.setSharedPreferencesDataBool(StringConstantResource.SHAREDPREFERENCES_NAME,"opensmartrule",false);
            SharedPreferencesUtils.setSharedPreferencesDataBool(StringConstantResource.SHAREDPREFERENCES_NAME,"opensmartresult",false);
            login();
        } else {
            // Shows the three privacy notes with a link that opens the policy page, plus refuse
            // and agree buttons.
            ShowLoadWindowUtil.showDialogInfoProtectionGuidelines(StratActivity.this, false, getResources().getString(R.string.string_privary_note1),
                    getResources().getString(R.string.string_privary_note2), getResources().getString(R.string.string_privary_note3), new View.OnClickListener() {
                        @Override
                        public void onClick(View view) {
                            //点击查看隐私协议
                            creatShowWebFragment();
                        }
                    }, getResources().getString(R.string.refuse), new View.OnClickListener() {
                        @Override
                        public void onClick(View view) {
                            privacyCancle();
                        }
                    }, getResources().getString(R.string.agree), new View.OnClickListener() {
                        @Override
                        public void onClick(View view) {
                            ShowLoadWindowUtil.dismiss();
                            // Persisting true sends the next launch down the branch above, so the
                            // dialog is not shown again.
                            PreferenceController.setFirstTime(PreferenceController.getSharedPreferences(" first_time"), true);
                            init();
                        }
                    });
        }

    }

    private void creatPrivacyFragment() {
        privacyDialogFragment = new PrivacyDialogFragment();
        privacyDialogFragment.showNow(getSupportFragmentManager(), "PrivacyDialogFragment");
    }

    private void toLoginActivity() {
        Intent intent = new Intent();
        intent.setClass(StratActivity.this, HomeAcitivty.class);
        // The extra tells HomeAcitivty which fragment to open first, here the login fragment.
        intent.putExtra("home.activiyt.show.fragment.tag", IntegerConstantResource.LOGIN_FAGMENT_INT_TAG);
        startActivity(intent);
        finish();
        unregisterLiveData();
    }

    @Override
    public StartActivityPersenter creatPersenter() {
        return new StartActivityPersenter();
    }

    @Override
    public boolean handleMessage(Message message) {
        switch (message.what) {
            // When arg1 is 1, the saved automatic_login key is removed first; arg2 of 1024 then
            // shows the maintenance dialog, and any other arg2 opens the login screen after 1000
            // ms. Any arg1 other than 1 opens the home screen after 1000 ms.
            case 65548:
                // 判断服务器位置，维护，急更新
                if (message.arg1 == 1) {   //是
                    // 清除自动请求
                    SharedPreferencesUtils.removeSharedPreferencesKey(StringConstantResource.SHAREDPREFERENCES_NAME,"automatic_login");
                    if (message.arg2 == 1024) {
                        // 服务器维护中
                        creatDialog(0, SpanUtil.getSpannableStringSizeColor(getResources().getString(R.string.server_maintenance_world), 0, getResources().getString(R.string.server_maintenance_world).length(), R.dimen.font_size_18, R.color.red));
                    } else {
                        postDelayedToActivity(1000, ACTIVITY_TAG_LOGIN);

                    }
                } else {
                    postDelayedToActivity(1000, ACTIVITY_TAG_MAIN);
                }

                break;
            case 1009:
                postDelayedToActivity(1000, ACTIVITY_TAG_LOGIN);
                break;
        }
        return false;
    }


    private void creatDialog(int messageType, SpannableString message) {
        SureCancleDialogFragment sureCancleDialogFragment = new SureCancleDialogFragment();
        sureCancleDialogFragment.initContent(message, messageType, true);
        sureCancleDialogFragment.show(getSupportFragmentManager(), "SureCancleDialogFragment");
    }

    private void toMainActivity() {
        Intent intent = new Intent();
        intent.setClass(StratActivity.this, HomeAcitivty.class);
        intent.putExtra("home.activiyt.show.fragment.tag", IntegerConstantResource.HOME_PAGE_FAGMENT_INT_TAG);
        startActivity(intent);
        finish();
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        // Only request code 100 is handled, and grantResults are not inspected: a null user info
        // bean leads to the login screen, otherwise to the home screen.
        if (requestCode == 100) {
            if (UserInfoController.getInstance().getUserInfoBean() == null) { // 没有已登录用户
                toLoginActivity();
            } else {
                toMainActivity();
            }
        }
    }

    public void select() {
        finish();
    }

    /**
     * 如果已经登录过，就不会跳转到登录界面
     */
    public void init() {
        // Application-wide setup runs only here, after consent, before the presenter queries
        // start.
        MyApplication.getMyApplication().init();
        mPersenter.queryMaintenanceServerInfo();
        mPersenter.queryDeviceBatchBean();
        SharedPreferencesUtils.setSharedPreferencesDataBool(StringConstantResource.SHAREDPREFERENCES_NAME,"opensmartrule",false);
        SharedPreferencesUtils.setSharedPreferencesDataBool(StringConstantResource.SHAREDPREFERENCES_NAME,"opensmartresult",false);
        login();
    }

    /**
     * 自动登录
     */
    private void login() {
        PreferenceController.getSharedPreferences(StringConstantResource.SHAREDPREFERENCES_NAME);
        SharedPreferences userLoginSharedpreference = PreferenceController.getSharedPreferences("user_login");
        if (userLoginSharedpreference != null) {
            String tid = PreferenceController.getTid(userLoginSharedpreference);
            String uId = PreferenceController.getUid(userLoginSharedpreference);
            // Both tid and uid must be non-empty to attempt login without a code; if either is
            // missing, or the preferences are null, the login screen opens after the default 2000
            // ms.
            if (!TextUtils.isEmpty(tid) && !TextUtils.isEmpty(uId)) {
                mPersenter.withoutCodeLogin(tid, uId);
            } else {
                postDelayedToActivity(ACTIVITY_TAG_LOGIN);
            }
        } else {
            postDelayedToActivity(ACTIVITY_TAG_LOGIN);
        }
    }

    /**
     * Defaults the delay to 2000 ms.
     */
    void postDelayedToActivity(int name) {
        postDelayedToActivity(2000, name);
    }

    void postDelayedToActivity(int time, int name) {
        //创建Handle
        Handler handler = new Handler();
        //创建一个Runnable
        Runnable runable = new Runnable() {
            @Override
            public void run() {
                //权限已授予时跳转，否则记录本次请求时间
                if (PermissionUtils.requestMultiPermissions(StratActivity.this, StratActivity.this)) {
                    // Any name other than ACTIVITY_TAG_LOGIN, including ACTIVITY_TAG_MAIN, leads
                    // to the home screen.
                    if (name == ACTIVITY_TAG_LOGIN) {
                        toLoginActivity();
                    } else {
                        toMainActivity();
                    }
                } else {
                    SharedPreferencesUtils.setSharedPreferencesDataLong("last_request_time", "Authority", System.currentTimeMillis());

                }
            }
        };
        //延迟time毫秒执行一次
        handler.postDelayed(runable, time);
    }

    @Override
    public void onPermissionGranted(int requestCode) {

    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_start_layout;
    }


    @Override
    public void onFastClick(View view) {

    }


    ImageView startLayoutIm;


    @Override
    public void onSingleClick(View view) {

    }

    public void privacyCancle(){
        // moveTaskToBack(true) puts the whole task in the background without finishing, so
        // refusing consent leaves the first-time flag unset and the dialog shows again on the next
        // start.
        moveTaskToBack(true);
    }

    private void creatShowWebFragment() {
        Intent intent = new Intent();
        Bundle bundle = new Bundle();
        // WebActivity.initCreat reads the type, title and url keys and passes them to
        // ShowWebFragment.initPragme.
        bundle.putInt("type", 2);
        bundle.putString("title", getResources().getString(R.string.privacy_policy));
        bundle.putString("url", Utils.userAgreementAndPrivacyCN_TW(StringConstantResource.USER_PRIVACY_POLICY_URL));
        intent.putExtras(bundle);
        intent.setClass(this, WebActivity.class);
        startActivity(intent);
    }

    /**
     * These values are only compared inside postDelayedToActivity to choose the destination.
     */
    final int ACTIVITY_TAG_LOGIN = 0X1;
    final int ACTIVITY_TAG_MAIN = 0X2;

}
