/*
 * Collects a contact string and a feedback text, validates both, and hands them with the signed-in
 * user's id and token to FeedbackFragmentPersenter for sending. The title bar's right action
 * submits and its left action goes back, while a TextWatcher keeps a live character counter for
 * the feedback text. Results come back through handleMessage: two codes show and hide the host
 * activity's loading dialog, and a send result with arg1 of 0 leaves the screen through leftClick.
 */
package com.ml.yunmonitord.ui.fragment;

import android.os.Bundle;
import android.os.Message;
import android.support.annotation.Nullable;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.BindView;

import com.ml.yunmonitord.R;
import com.ml.yunmonitord.controller.UserInfoController;
import com.ml.yunmonitord.model.UserInfoBean;
import com.ml.yunmonitord.presenter.FeedbackFragmentPersenter;
import com.ml.yunmonitord.ui.activity.HomeAcitivty;
import com.ml.yunmonitord.ui.baseui.BasePresenterFragment;
import com.ml.yunmonitord.util.ToastUtils;
import com.ml.yunmonitord.view.TitleView;

public class FeedbackFragment extends BasePresenterFragment<FeedbackFragmentPersenter> {
    public static final String TAG=FeedbackFragment.class.getSimpleName();

    @BindView(R.id.feedback_layout_title)
    TitleView feedbackLayoutTitle;
    @BindView(R.id.feedback_layout_contact_et)
    EditText feedbackLayoutContactEt;
    @BindView(R.id.feedback_layout_info_et)
    EditText feedbackLayoutInfoEt;
    @BindView(R.id.feedback_layout_info_count)
    TextView feedbackLayoutInfoCount;

    /**
     * Returns a new presenter on each call.
     */
    @Override
    public FeedbackFragmentPersenter creatPersenter() {
        return new FeedbackFragmentPersenter();
    }

    @Override
    public void onViewStateRestored(@Nullable Bundle savedInstanceState) {
        // Both inputs are cleared after the framework restores saved state, so a recreated view
        // starts blank instead of showing text typed earlier.
        super.onViewStateRestored(savedInstanceState);
        feedbackLayoutContactEt.setText("");
        feedbackLayoutInfoEt.setText("");
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
    }

    @Override
    public void initCreat() {
        feedbackLayoutTitle.initTitleView(R.mipmap.arrow_left, mActivity.getResources().getString(R.string.feedback),
                mActivity.getResources().getString(R.string.complete),this);
        feedbackLayoutTitle.setLayoutBg(R.color.white);
        feedbackLayoutTitle.setTitleColor(R.color.font_base_color);

        // Starts at 0/200 to match the 200-character limit that rigthClick enforces.
        feedbackLayoutInfoCount.setText("0/200");
        feedbackLayoutInfoEt.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int i, int i1, int i2) {

            }

            @Override
            public void onTextChanged(CharSequence s, int i, int i1, int i2) {

            }

            @Override
            public void afterTextChanged(Editable editable) {
                // The counter does not cap input: at 201 characters it shows 201/200 in red and
                // submission is refused later, while exactly 200 stays gray.
                int leng=editable.toString().length();
                if(leng>200){
                    feedbackLayoutInfoCount.setTextColor(mActivity.getResources().getColor(R.color.red));
                }else {
                    feedbackLayoutInfoCount.setTextColor(mActivity.getResources().getColor(R.color.font_base_color_gray));
                }
                feedbackLayoutInfoCount.setText(leng+"/200");
            }
        });


    }


    @Override
    public int getLayoutId() {
        return R.layout.fragment_feedback_layout;
    }

    @Override
    public boolean handleMessage(Message msg) {
        // arg1 is forwarded unchanged to both dialog calls, and the casts assume a HomeAcitivty
        // host.
        switch (msg.what){
            // show loading dialog
            case 65592:
                ((HomeAcitivty)mActivity).creatLoadDialog(mActivity.getResources().getString(R.string.loading_data),msg.arg1);
                break;
            // cancel loading dialog
            case 65593:
                ((HomeAcitivty)mActivity).cancleLoadDialog(msg.arg1);
                break;


            // feedback sent
            case 65564:
                // Only an arg1 of 0 closes the form; any other value keeps the typed text on
                // screen.
                if(msg.arg1==0){
                    leftClick();
                }
                break;
        }
        // Returns false for every code, whether or not it was handled.
        return false;
    }

    @Override
    public void onFastClick(View view) {

    }

    @Override
    public void onSingleClick(View view) {

    }

    @Override
    public void rigthClick() {
        super.rigthClick();
        // Checks run in order and stop at the first failure with a toast: contact empty, contact
        // over 50, info empty, info over 200. Example: a 51-character contact with empty info
        // shows only the 50-limit toast.
        String contact=feedbackLayoutContactEt.getText().toString();
        String info=feedbackLayoutInfoEt.getText().toString();
        if(TextUtils.isEmpty(contact)){
            ToastUtils.getToastUtils().showToast(mActivity,mActivity.getResources().getString(R.string.please_leave_your_contact_information));
            return;
        }
        if(contact.length()>50){
            ToastUtils.getToastUtils().showToast(mActivity,mActivity.getResources().getString(R.string.feedback_max_50));
            return;
        }
        if(TextUtils.isEmpty(info)){
            ToastUtils.getToastUtils().showToast(mActivity,mActivity.getResources().getString(R.string.please_describe_your_feedback));
            return;
        }
        if(info.length()>200){
            ToastUtils.getToastUtils().showToast(mActivity,mActivity.getResources().getString(R.string.feedback_max_200));
            return;
        }
        // With no presenter or no signed-in user the tap does nothing and shows no message.
        if(mPersenter==null){
            return;
        }
        UserInfoBean userInfoBean= UserInfoController.getInstance().getUserInfoBean();
        if(userInfoBean!=null)
        mPersenter.sendFeedbackInfo(contact,info,userInfoBean.getUserId(),userInfoBean.getToken());
    }

    @Override
    public boolean onBackPressed() {
        return false;
    }

    @Override
    public void leftClick() {
        // flagLeftClick is consulted first, and the activity's back handling runs only when it
        // returns false; super.leftClick runs in either case.
        if(!flagLeftClick()){
            mActivity.onBackPressed();
        }
        super.leftClick();

    }
}
