/*
 * Shows a small chooser that either opens the in-app feedback form or starts a customer-service
 * chat in an external chat client, and closes itself after any choice. initCreat makes this
 * fragment the click listener of three views, and onSingleClick branches on the clicked view's id.
 * Each branch first calls mActivity.onBackPressed to dismiss the chooser; the feedback branch then
 * asks HomeAcitivty to build the feedback form.
 */
package com.ml.yunmonitord.ui.fragment;

import android.content.Intent;
import android.net.Uri;
import android.os.Message;
import android.support.constraint.ConstraintLayout;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;

import com.ml.yunmonitord.R;
import com.ml.yunmonitord.ui.activity.HomeAcitivty;
import com.ml.yunmonitord.ui.baseui.BaseFragment;
import com.ml.yunmonitord.util.ToastUtils;
import com.ml.yunmonitord.util.Utils;

public class FeedbackChooseFragment extends BaseFragment {
    public static final String TAG=FeedbackChooseFragment.class.getSimpleName();

    @BindView(R.id.fragment_feedback_choose_layout_feed)
    TextView fragmentFeedbackChooseLayoutFeed;
    @BindView(R.id.fragment_feedback_choose_layout_qq)
    TextView fragmentFeedbackChooseLayoutQq;
    @BindView(R.id.fragment_feedback_choose_layout_root)
    ConstraintLayout fragmentFeedbackChooseLayoutRoot;
    @BindView(R.id.fragment_feedback_choose_layout_cl)
    ConstraintLayout fragmentFeedbackChooseLayoutCl;

    @Override
    public void initCreat() {
        // The root layout is a click target as well, so taps on the background reach the root
        // branch below; the inner cl layout gets no listener.
        fragmentFeedbackChooseLayoutFeed.setOnClickListener(this);
        fragmentFeedbackChooseLayoutQq.setOnClickListener(this);
        fragmentFeedbackChooseLayoutRoot.setOnClickListener(this);

    }

    @Override
    public int getLayoutId() {
        return R.layout.fragment_feedback_choose_layout;
    }

    @Override
    public boolean handleMessage(Message msg) {
        return false;
    }

    @Override
    public void onFastClick(View view) {

    }

    @Override
    public void onSingleClick(View view) {
        switch (view.getId()){
            // The chat URI takes its account number from a string resource. When the client check
            // fails, the %s placeholder in the message resource is filled by plain string
            // replacement rather than String.format.
            case R.id.fragment_feedback_choose_layout_qq://qq
                if(Utils.isQQClientAvailable(mActivity)){
                    try {
                        String qq="mqqwpa://im/chat?chat_type=wpa&uin="+mActivity.getResources().getString(R.string.customer_service_qq);
                        Intent intent=new Intent(Intent.ACTION_VIEW, Uri.parse(qq));
                        mActivity.startActivity(intent);
                    }catch (Exception e){}
                }else {
                    String pleaseContactCustomerService = mActivity.getResources().getString(R.string.Please_contact_customer_service_after_installing);
                    pleaseContactCustomerService=pleaseContactCustomerService.replace("%s","QQ");
                    ToastUtils.getToastUtils().showToast(mActivity, pleaseContactCustomerService);
                }
                // Runs whether the chat opened, failed silently or was never tried, so the chooser
                // closes after this option in every case.
                mActivity.onBackPressed();
                break;
            case R.id.fragment_feedback_choose_layout_feed://feed
                // The chooser is popped before the form is created; the cast assumes the host is
                // HomeAcitivty and throws ClassCastException otherwise.
                mActivity.onBackPressed();

                ((HomeAcitivty)mActivity).creatFeedbackFragment();
                break;

            case R.id.fragment_feedback_choose_layout_root://root
                mActivity.onBackPressed();

                break;
        }
    }

    @Override
    public boolean onBackPressed() {
        // Returns false for every back press, so this fragment never claims it.
        return false;
    }
}
