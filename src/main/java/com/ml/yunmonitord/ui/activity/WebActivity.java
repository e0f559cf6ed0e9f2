/*
 * Hosts a single ShowWebFragment, filled from the intent extras type, title and url, in the
 * web_layout_fl container. changeStatusColor lets callers recolour the status bar and chooses dark
 * or light status-bar icons from the colour's luminance. When the application_id resource matches
 * one particular package string, it ignores the argument and uses base_blue. The live-data and
 * click hooks are empty.
 */
package com.ml.yunmonitord.ui.activity;

import android.os.Bundle;
import android.os.Message;
import android.support.annotation.ColorInt;
import android.support.v4.app.FragmentManager;
import android.support.v4.graphics.ColorUtils;
import android.view.View;
import android.view.WindowManager;

import com.ml.yunmonitord.R;
import com.ml.yunmonitord.other.MyApplication;
import com.ml.yunmonitord.ui.baseui.BaseActivity;
import com.ml.yunmonitord.ui.baseui.BaseFragment;
import com.ml.yunmonitord.ui.fragment.ShowWebFragment;

public class WebActivity extends BaseActivity {

    /**
     * Assigned in initCreat before replaceFragment first uses it; calling replaceFragment earlier
     * would dereference null.
     */
    private FragmentManager mFragmentManager;//Fragment管理器

    @Override
    public void onBackPressed() {
        super.onBackPressed();
        finish();
    }

    @Override
    public void registerLiveData() {

    }

    @Override
    public void unregisterLiveData() {

    }

    @Override
    public void initCreat() {
        Bundle bundle = getIntent().getExtras();
        mFragmentManager = getSupportFragmentManager();
        ShowWebFragment showWebFragment = new ShowWebFragment();
        // Without extras the fragment is still added, but initPragme is never called on it.
        if (bundle != null ){
            // getInt returns 0 when the type key is absent.
            int type = bundle.getInt("type");
            String title = bundle.getString("title");
            String url = bundle.getString("url");
            showWebFragment.initPragme(title,url,type);
        }
        replaceFragment(showWebFragment, R.id.web_layout_fl, "ShowWebFragment");


    }

    public void changeStatusColor(int color){

        if (!MyApplication.getInstance().getString(R.string.application_id).equals("com.enzhi.startupspro")){

            getWindow().addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
            getWindow().clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
            getWindow().setStatusBarColor(getResources().getColor(color));

            //这里也要判断状态栏设置颜色，不能是纯白色，会识别不到字，默认是黑色，不然改字体颜色
            if(isLightColor(getResources().getColor(color))){
                getWindow().getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR);
            }else{
                getWindow().getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_VISIBLE);
            }
        }else {
            getWindow().addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
            getWindow().clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
            getWindow().setStatusBarColor(getResources().getColor(R.color.base_blue));

            //这里也要判断状态栏设置颜色，不能是纯白色，会识别不到字，默认是黑色，不然改字体颜色
            if(isLightColor(getResources().getColor(R.color.base_blue))){
                getWindow().getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR);
            }else{
                getWindow().getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_VISIBLE);
            }


        }

    }


    @Override
    public int getLayoutId() {
        return R.layout.activity_web_layout;
    }


    @Override
    public boolean handleMessage(Message message) {
        return false;
    }


    /**
     * 带滑入动画替换容器中的fragment
     *
     * @param fragment
     * @param index
     * @param tag
     */
    public boolean replaceFragment(BaseFragment fragment, int index, String tag) {
        if (fragment != null) {
            // Enters with slide_right_in and exits with slide_right_out;
            // commitNowAllowingStateLoss runs the replace synchronously and does not throw if
            // state was already saved.
            mFragmentManager.beginTransaction().setCustomAnimations(R.anim.slide_right_in, R.anim.slide_right_out).replace(index, fragment, tag).commitNowAllowingStateLoss();
            return true;
        }
        return false;
    }

    private boolean isLightColor(@ColorInt int color) {
        // calculateLuminance returns a value from 0 to 1, for example white 1.0, black 0.0 and
        // grey 0x808080 about 0.22. Only colours at 0.5 or above count as light.
        return ColorUtils.calculateLuminance(color) >= 0.5;
    }

    @Override
    public void onFastClick(View view) {

    }

    @Override
    public void onSingleClick(View view) {

    }
}
