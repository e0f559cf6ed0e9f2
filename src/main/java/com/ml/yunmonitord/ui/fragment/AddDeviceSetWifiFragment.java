/*
 * Screen where the user enters the router's Wi-Fi name and password for the LAN flow. When it
 * resumes as the parent's current child, it fills the name from the phone's current connection. It
 * can also toggle password visibility, open the system Wi-Fi settings, or show an explanation
 * dialog. Next checks that both fields are non-empty and that the password is at least 8
 * characters, then shows a confirm dialog. selectSure repeats the same checks, stores the
 * credentials in the parent, and pushes the device Wi-Fi screen.
 */
package com.ml.yunmonitord.ui.fragment;

import android.net.wifi.WifiInfo;
import android.os.Message;
import android.text.InputType;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;

import com.ml.yunmonitord.R;
import com.ml.yunmonitord.ui.activity.HomeAcitivty;
import com.ml.yunmonitord.ui.baseui.BaseFragment;
import com.ml.yunmonitord.util.LanguageUtil;
import com.ml.yunmonitord.util.SpanUtil;
import com.ml.yunmonitord.util.ToastUtils;
import com.ml.yunmonitord.util.WifiUtil;
import com.ml.yunmonitord.view.TitleView;

/**
 * Class Note: 配置Wi-Fi界面
 */

public class AddDeviceSetWifiFragment extends BaseFragment<AddDeviceLANFragment> {
    public static final String TAG = "AddDeviceSetWifiFragment";
    @BindView(R.id.add_device_set_wifi_layout_title)
    TitleView addDeviceSetWifiLayoutTitle;
    @BindView(R.id.add_device_set_wifi_layout_check_wifi)
    TextView addDeviceSetWifiLayoutCheckWifi;
    @BindView(R.id.add_device_set_wifi_layout_tv2)
    TextView addDeviceSetWifiLayoutTv2;
    @BindView(R.id.add_device_set_wifi_layout_wifi_name)
    EditText addDeviceSetWifiLayoutWifiName;
    @BindView(R.id.add_device_set_wifi_layout_search_wifi)
    ImageView addDeviceSetWifiLayoutSearchWifi;
    @BindView(R.id.add_device_set_wifi_layout_wifi_password)
    EditText addDeviceSetWifiLayoutWifiPassword;
    @BindView(R.id.add_device_set_wifi_layout_show_wifi_password)
    ImageView addDeviceSetWifiLayoutShowWifiPassword;
    @BindView(R.id.add_device_set_wifi_layout_next)
    TextView addDeviceSetWifiLayoutNext;

    //是否开启显示密码
    boolean isShowPassword = false;
    /**
     * Holds the connection info from the most recent read in setWifiInfo.
     */
    private WifiInfo nowWifiInfo;

    @Override
    public void initCreat() {
        ((HomeAcitivty) mActivity).changeStatusColor(R.color.base_blue);
        addDeviceSetWifiLayoutTitle.setTitleColor(R.color.white);
        addDeviceSetWifiLayoutTitle.setLayoutBg(R.color.base_blue);
        addDeviceSetWifiLayoutTitle.initTitleView(R.mipmap.arrow_left_white, mActivity.getResources().getString(R.string.connect_network), 0, false, this);
        String tv2 = mActivity.getResources().getString(R.string.please_not_connect_to_5G_band_wifi);
        // Keeps only the text before the first comma. The resource string must contain a comma,
        // because indexOf would return -1 and substring(0, -1) would throw.
        String replaceTv2 = tv2.substring(0, tv2.indexOf(","));
        addDeviceSetWifiLayoutTv2.setText(replaceTv2);
        addDeviceSetWifiLayoutShowWifiPassword.setOnClickListener(this);
        addDeviceSetWifiLayoutSearchWifi.setOnClickListener(this);
        addDeviceSetWifiLayoutCheckWifi.setOnClickListener(this);
        addDeviceSetWifiLayoutNext.setOnClickListener(this);
    }

    @Override
    public void leftClick() {
        if (!flagLeftClick()) {
            mActivity.onBackPressed();
        }
        super.leftClick();
    }

    @Override
    public int getLayoutId() {
        return R.layout.fragment_add_device_set_wifi_layout;
    }

    @Override
    public boolean onBackPressed() {
        return false;
    }

    @Override
    public void onSingleClick(View v) {
        switch (v.getId()) {
            case R.id.add_device_set_wifi_layout_check_wifi:
                creatExplainDailogFragment();
                break;
            case R.id.add_device_set_wifi_layout_search_wifi:
                //打开系统Wi-Fi设置界面
                if (mActivity != null) {
                    WifiUtil.openSystemWifi(mActivity);
                }
                break;
            case R.id.add_device_set_wifi_layout_show_wifi_password:
                // Each tap flips the flag. The input type and icon follow the new value.
                isShowPassword = !isShowPassword;
                //显示WiFi密码
                if (isShowPassword) {
                    // After the input type changes, the cursor is moved to the end of the text.
                    addDeviceSetWifiLayoutWifiPassword.setInputType(InputType.TYPE_TEXT_VARIATION_VISIBLE_PASSWORD);//显示密码
                    addDeviceSetWifiLayoutShowWifiPassword.setBackgroundResource(R.mipmap.show_password);
                    addDeviceSetWifiLayoutWifiPassword.setSelection(addDeviceSetWifiLayoutWifiPassword.getText().length());
                    //隐藏WiFi密码
                } else {
                    addDeviceSetWifiLayoutShowWifiPassword.setBackgroundResource(R.mipmap.hide_password);
                    // Restores masked entry by combining the text class with the password
                    // variation.
                    addDeviceSetWifiLayoutWifiPassword.setInputType(InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_VARIATION_PASSWORD);
                    addDeviceSetWifiLayoutWifiPassword.setSelection(addDeviceSetWifiLayoutWifiPassword.getText().length());
                }
                break;
            case R.id.add_device_set_wifi_layout_next:

                // Both fields are trimmed before the checks. For example, a password typed as "
                // abcdefg " becomes 7 characters and gets the too-short toast.
                String ssid = addDeviceSetWifiLayoutWifiName.getText().toString().trim();
                String password = addDeviceSetWifiLayoutWifiPassword.getText().toString().trim();
                if (TextUtils.isEmpty(ssid) || TextUtils.isEmpty(password)) {
                    ToastUtils.getToastUtils().showToast(mActivity, mActivity.getResources().getString(R.string.wifi_account_password_cannot_empty));

                } else {
                    // Exactly 8 characters, such as "12345678", is enough to pass.
                    if(password.length() >= 8) {
                        //确认Wi-Fi设置
                        SureCancleDialogFragment instence = SureCancleDialogFragment.getInstence();
                        String content = mActivity.getString(R.string.wifi_set_confirm);
                        // Chinese shows the plain text. Other languages wrap the whole text in a
                        // span sized to font_size_14.
                        if(LanguageUtil.getLanguageToCN_EN().equals("CN")){
                            instence.initContent(content, 0,true);
                        }else{
                            instence.initContent(SpanUtil.getSpannableStringSize(content,0,content.length(),R.dimen.font_size_14), 0,true);
                        }
                        // Nothing is stored here. selectSure reads and checks the fields again.
                        instence.show(getChildManager(),"SureCancleDialogFragment");
                    }else{
                        ToastUtils.getToastUtils().showToast(mActivity, mActivity.getResources().getString(R.string.wifi_password_greater_8));
                    }

                }

                break;
        }
    }

    private void creatExplainDailogFragment() {
        (new ExplainDailogFragment()).show(getChildManager(), "ExplainDailogFragment");
    }

    @Override
    public void onFastClick(View v) {

    }

    @Override
    public boolean handleMessage(Message msg) {
        return false;
    }

    /**
     * type is ignored. The fields are read again because they may have changed since Next was
     * tapped.
     */
    public void selectSure(int type) {
        String ssid = addDeviceSetWifiLayoutWifiName.getText().toString().trim();
        String password = addDeviceSetWifiLayoutWifiPassword.getText().toString().trim();
        if (TextUtils.isEmpty(ssid) || TextUtils.isEmpty(password)) {
            ToastUtils.getToastUtils().showToast(mActivity, mActivity.getResources().getString(R.string.wifi_account_password_cannot_empty));
        } else {
            if(password.length() >= 8) {
                // The credentials are stored in the parent before the next screen is pushed.
                getMyParentFragment().setWifi(ssid, password);
                getMyParentFragment().creatAddDevicceLANDeviceWifiFragment();

            }else{
                ToastUtils.getToastUtils().showToast(mActivity, mActivity.getResources().getString(R.string.wifi_password_greater_8));
            }

        }
    }

    private void setWifiInfo(){
        if(WifiUtil.checkWifiIsOpen()) { //判断wifi是否打开
            nowWifiInfo = WifiUtil.getNowWifiInfo();
            if(nowWifiInfo != null) {
                String wifiName = nowWifiInfo.getSSID();
                //去掉SSID两端的引号
                if (wifiName.length() > 2 && wifiName.charAt(0) == '"' && wifiName.charAt(wifiName.length() - 1) == '"') {
                    wifiName = wifiName.substring(1, wifiName.length() - 1);
                }
                addDeviceSetWifiLayoutWifiName.setText(wifiName);
            }
        }else{
            // With Wi-Fi off the name is cleared. With Wi-Fi on but no connection info, the field
            // is left as typed.
            addDeviceSetWifiLayoutWifiName.setText("");
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        // Refreshes only when this screen is the parent's current child, so a screen stacked on
        // top of it does not trigger a refresh.
        if(getMyParentFragment().nowAddFragment() instanceof AddDeviceSetWifiFragment){
            setWifiInfo();
        }
    }
}
