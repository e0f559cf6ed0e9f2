/*
 * Shows the privacy notice in a fixed-size dialog that touching outside cannot dismiss, and
 * reports the user's answer to the hosting StratActivity. Agreeing stores the first-time flag in
 * preferences and calls the activity's init. Refusing, by button or back key, closes the dialog
 * and calls privacyCancle. The underlined link opens WebActivity with the agreement page. The
 * casts to StratActivity mean the dialog has to be shown from that activity.
 */
package com.ml.yunmonitord.ui.fragment;

import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.text.SpannableString;
import android.text.style.UnderlineSpan;
import android.view.KeyEvent;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;

import com.ml.yunmonitord.R;
import com.ml.yunmonitord.controller.PreferenceController;
import com.ml.yunmonitord.other.StringConstantResource;
import com.ml.yunmonitord.ui.activity.StratActivity;
import com.ml.yunmonitord.ui.activity.WebActivity;
import com.ml.yunmonitord.ui.baseui.BaseDialogFragment;
import com.ml.yunmonitord.util.Utils;
import com.ml.yunmonitord.view.TitleView;

public class PrivacyDialogFragment extends BaseDialogFragment {
    public static final String TAG = "PrivacyDialogFragment";
    @BindView(R.id.privacy_dialog_title)
    TitleView privacyDialogTitle;
    @BindView(R.id.privacy_dialog_sure)
    TextView privacyDialogSure;
    @BindView(R.id.privacy_dialog_cancle)
    TextView privacyDialogCancle;
    @BindView(R.id.privacy_dialog_log)
    TextView privacyDialogLog;
    @BindView(R.id.privacy_dialog_to)
    TextView privacyDialogTo;
    @BindView(R.id.line1)
    View line1;

    @Override
    public int getLayoutId() {
        return R.layout.fragment_privacy_dialog_layout;
    }

    @Override
    public void onFastClick(View v) {

    }

    @Override
    public int[] getDialogWH() {
        return new int[]{mActivity.getResources().getDimensionPixelSize(R.dimen.privacy_dialog_fragment_w), mActivity.getResources().getDimensionPixelSize(R.dimen.privacy_dialog_fragment_h)};
    }

    @Override
    public void initCreat() {
        // Outside touches are ignored, so the notice can only be left through the buttons or the
        // back key.
        getDialog().setCanceledOnTouchOutside(false);
        privacyDialogTitle.initTitleView(0,mActivity.getResources().getString(R.string.string_privary_note1),null);
        privacyDialogLog.setText(mActivity.getResources().getString(R.string.string_privary_note2));

        String pri=mActivity.getResources().getString(R.string.string_privary_note3);
        SpannableString spannableString=new SpannableString(pri);
        // Underlines the whole link text, from index 0 to its length, so it reads as a link.
        spannableString.setSpan(new UnderlineSpan(),0,pri.length(),0);

        privacyDialogTo.setText(spannableString);
        privacyDialogTo.setOnClickListener(this);
        privacyDialogCancle.setOnClickListener(this);
        privacyDialogSure.setOnClickListener(this);
    }

    @Override
    public boolean onKey(DialogInterface dialog, int keyCode, KeyEvent event) {
        // Key code 4 is KeyEvent.KEYCODE_BACK. It takes the same cancel path as the cancel button
        // and returns true to consume the key; every other key is left to default handling.
        if(keyCode==4){
            dismissAllowingStateLoss();
            ((StratActivity)mActivity).privacyCancle();
            return true;
        }
        return false;
    }

    @Override
    public void onSingleClick(View view) {
        switch (view.getId()){

            case R.id.privacy_dialog_sure:
                // Sets the flag in the preferences named by this exact string before the
                // activity's init runs.
                SharedPreferences preferences=PreferenceController.getSharedPreferences(" first_time");
                PreferenceController.setFirstTime(preferences,true);
                ((StratActivity)mActivity).init();
                dismissAllowingStateLoss();
                break;
            case R.id.privacy_dialog_cancle:
                // The dialog is dismissed before privacyCancle is called, the same order as on the
                // back key path.
                dismissAllowingStateLoss();
                ((StratActivity)mActivity).privacyCancle();
                break;
            case R.id.privacy_dialog_to:
                creatShowWebFragment();
                break;
        }
    }


    private void creatShowWebFragment() {
        Intent intent = new Intent();
        Bundle data = new Bundle();
        // WebActivity receives type 0, a title, and the url that
        // Utils.userAgreementAndPrivacyCN_TW builds from the privacy agreement constant.
        data.putInt("type", 0);
        data.putString("title", mActivity.getResources().getString(R.string.user_agreement));
        data.putString("url", Utils.userAgreementAndPrivacyCN_TW(StringConstantResource.USER_PRIVACY_AGREEMENT_URL));
        intent.putExtras(data);
        intent.setClass(mActivity, WebActivity.class);
        mActivity.startActivity(intent);
    }
}
