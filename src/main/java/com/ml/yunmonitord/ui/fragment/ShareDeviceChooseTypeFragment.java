/*
 * Lets the user choose how to share, inside ShareDeviceFragment. One row adds a share to another
 * user and the other creates a share rule; two question-mark icons open explanatory message
 * windows. The owner sets type before the fragment is used, and both choice rows pass it unchanged
 * to the parent, which decides the next screen. Every click is routed through onSingleClick after
 * initView registers the listeners.
 */
package com.ml.yunmonitord.ui.fragment;

import android.os.Message;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;

import butterknife.BindView;

import com.ml.yunmonitord.R;
import com.ml.yunmonitord.ui.activity.HomeAcitivty;
import com.ml.yunmonitord.ui.baseui.BaseFragment;
import com.ml.yunmonitord.util.ShowLoadWindowUtil;

/**
 * 分享功能，选择模式
 */
public class ShareDeviceChooseTypeFragment extends BaseFragment<ShareDeviceFragment> {
    public static final String TAG = "ShareDeviceChooseTypeFragment";
    @BindView(R.id.share_choose1)
    LinearLayout mShareToIDLayout;
    @BindView(R.id.share_choose2)
    LinearLayout mShareToEWMLayout;
    @BindView(R.id.share_choose_back)
    ImageView mBackView;
    @BindView(R.id.share_choose_wen1)
    ImageView mImageView1;
    @BindView(R.id.share_choose_wen2)
    ImageView mImageView2;
    /**
     * Set by the owner through setType and read only when forwarding a choice to the parent.
     */
    private int type;

    public int getType() {
        return type;
    }

    public void setType(int type) {
        this.type = type;
    }

    @Override
    public void initCreat() {
        ((HomeAcitivty) mActivity).changeStatusColor(R.color.white);
        initView();
    }

    @Override
    public int getLayoutId() {
        return R.layout.fragment_share_device_choose;
    }

    @Override
    public boolean handleMessage(Message msg) {
        return false;
    }

    @Override
    public boolean onBackPressed() {
        return false;
    }

    /**
     * Registers this fragment on the back icon, both choice rows and both help icons; each tap
     * ends up in onSingleClick.
     */
    private void initView() {
        mBackView.setOnClickListener(this);
        mShareToIDLayout.setOnClickListener(this);
        mShareToEWMLayout.setOnClickListener(this);
        mImageView1.setOnClickListener(this);
        mImageView2.setOnClickListener(this);
    }

    @Override
    public void onFastClick(View v) {
    }

    @Override
    public void onSingleClick(View v) {
        switch (v.getId()) {
            case R.id.share_choose_back:
                // The back icon behaves like the title's left button: it uses the activity's back
                // handling only when flagLeftClick returns false.
                if (!flagLeftClick()) {
                    mActivity.onBackPressed();
                }
                break;
            case R.id.share_choose1: //点击跳到用户列表
                getMyParentFragment().addShareToOtherFragment(getType());
                break;
            case R.id.share_choose_wen1://问号
                // Opens a message window with a title, a body and one button whose listener just
                // closes it. The two help icons differ only in the strings shown.
                ShowLoadWindowUtil.showMsg(mActivity, mActivity.getResources().getString(R.string.share_choose1), mActivity.getResources().getString(R.string.share_choose5), true, mActivity.getResources().getString(R.string.string_privary_read), new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        ShowLoadWindowUtil.dismiss();
                    }
                });
                break;
            case R.id.share_choose2:
                getMyParentFragment().creatShareRule(getType());
                break;
            case R.id.share_choose_wen2:
                ShowLoadWindowUtil.showMsg(mActivity, mActivity.getResources().getString(R.string.share_choose2), mActivity.getResources().getString(R.string.share_choose6), true, mActivity.getResources().getString(R.string.string_privary_read), new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        ShowLoadWindowUtil.dismiss();
                    }
                });
                break;
            default:
                break;
        }
    }

    @Override
    public void leftClick() {
        if (!flagLeftClick()) {
            mActivity.onBackPressed();
        }
        super.leftClick();
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
    }

}
