/*
 * Shows a titled screen whose body text is supplied by the caller. setExplainType has to be called
 * before the view is created, because initCreat copies mExplain into the text view only once.
 * Later calls do not update a screen that is already showing.
 */
package com.ml.yunmonitord.ui.fragment;

import android.os.Message;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;

import com.ml.yunmonitord.R;
import com.ml.yunmonitord.ui.activity.HomeAcitivty;
import com.ml.yunmonitord.ui.baseui.BaseFragment;
import com.ml.yunmonitord.view.TitleView;

public class AddDeviceExplainFragment extends BaseFragment {
    public static final String TAG = "AddDeviceExplainFragment";
    @BindView(R.id.adddeviceexplain_layout_title)
    TitleView adddeviceexplainLayoutTitle;
    @BindView(R.id.adddeviceexplain_layout_explain)
    TextView adddeviceexplainLayoutExplain;

    /**
     * Empty by default, so a screen opened without setExplainType shows an empty body.
     */
    String mExplain = "";

    public void setExplainType(String explain) {
        this.mExplain = explain;
    }

    @Override
    public int getLayoutId() {
        return R.layout.fragment_add_device_explain_layout;
    }


    @Override
    public void initCreat() {
        // The host activity is cast to HomeAcitivty to set the status bar to base blue, so this
        // fragment must be shown inside that activity.
        adddeviceexplainLayoutTitle.initTitleView(R.mipmap.arrow_left_white, mActivity.getResources().getString(R.string.explain), this);
        adddeviceexplainLayoutExplain.setText(mExplain);
        ((HomeAcitivty) mActivity).changeStatusColor(R.color.base_blue);
    }

    @Override
    public void leftClick() {
        // Falls back to the activity's back handling only when flagLeftClick returns false.
        if (!flagLeftClick()) mActivity.onBackPressed();
        super.leftClick();
    }

    @Override
    public void onSingleClick(View v) {

    }

    @Override
    public void onFastClick(View v) {

    }

    @Override
    public boolean onBackPressed() {
        return false;
    }

    @Override
    public boolean handleMessage(Message message) {
        return false;
    }
}
