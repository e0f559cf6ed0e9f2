/*
 * Shows the registration agreement text, read from an asset file chosen by the device language,
 * under a title with a back arrow. The confirm button goes through leftClick, which returns to the
 * previous screen unless flagLeftClick holds it back.
 */
package com.ml.yunmonitord.ui.fragment;

import android.os.Message;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;

import com.ml.yunmonitord.R;
import com.ml.yunmonitord.ui.baseui.BaseFragment;
import com.ml.yunmonitord.util.AssetsUtil;
import com.ml.yunmonitord.util.LanguageUtil;
import com.ml.yunmonitord.view.TitleView;

public class RegisterAgreementTextFragment extends BaseFragment {

    public static final String TAG = "RegisterAgreementTextFragment";
    @BindView(R.id.register_agreement_title)
    TitleView registerAgreementTitle;
    @BindView(R.id.register_agreement_context)
    TextView registerAgreementContext;
    @BindView(R.id.register_agreement_sure)
    TextView registerAgreementSure;

    @Override
    public int getLayoutId() {
        return R.layout.fragment_register_agreement_text_layout;
    }

    @Override
    public void initCreat() {
        registerAgreementTitle.initTitleView(R.mipmap.arrow_left_white, mActivity.getResources().getString(R.string.user_register_agreement), this);
        String agreement = "";
        // Chinese locales pick the simplified or traditional file according to
        // LanguageUtil.getSimplifiedChinese. Every other language, including a null language,
        // falls back to the English file.
        if ("zh".equals(LanguageUtil.getLanguage())) {
            if (LanguageUtil.getSimplifiedChinese()) {
                agreement = AssetsUtil.getFromAssets(mActivity, "register_agreement_CN.txt");//简体
            } else {
                agreement = AssetsUtil.getFromAssets(mActivity, "register_agreement_TW.txt");//繁体
            }
        } else {
            agreement = AssetsUtil.getFromAssets(mActivity, "register_agreement_EN.txt");
        }
        registerAgreementContext.setText(agreement);
        registerAgreementSure.setOnClickListener(this);
    }

    @Override
    public void onFastClick(View v) {

    }

    @Override
    public boolean handleMessage(Message msg) {
        return false;
    }

    @Override
    public void onSingleClick(View view) {
        if (view.getId() == R.id.register_agreement_sure) {
            leftClick();
        }
    }

    @Override
    public void leftClick() {
        // The activity goes back only when flagLeftClick returns false; the base leftClick runs in
        // either case.
        if (!flagLeftClick()) {
            mActivity.onBackPressed();
        }
        super.leftClick();
    }

    @Override
    public boolean onBackPressed() {
        return false;
    }
}
