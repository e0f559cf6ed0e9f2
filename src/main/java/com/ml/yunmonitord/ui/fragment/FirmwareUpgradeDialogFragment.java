/*
 * Shows a fixed-size firmware-upgrade progress dialog that the user cannot dismiss. Outside
 * touches are ignored, onKey consumes key events, and the confirm button only shows a wait
 * message. Callers push updates through setTitleProgress, which sets the title, the bar and the
 * percentage text together.
 */
package com.ml.yunmonitord.ui.fragment;

import android.content.DialogInterface;
import android.view.KeyEvent;
import android.view.View;
import android.widget.ProgressBar;
import android.widget.TextView;

import butterknife.BindView;

import com.ml.yunmonitord.R;
import com.ml.yunmonitord.ui.baseui.BaseDialogFragment;
import com.ml.yunmonitord.util.ToastUtils;

public class FirmwareUpgradeDialogFragment extends BaseDialogFragment{
    public static final String TAG=FirmwareUpgradeDialogFragment.class.getSimpleName();
    @BindView(R.id.upgrade_loading_title)
    TextView mProgressDialogTitle;
    @BindView(R.id.upgrade_loading_progressBar)
    ProgressBar progressDialogProgress;
    @BindView(R.id.upgrade_loading_progressValue)
    TextView progressDialogProgressValue;
    @BindView(R.id.upgrade_loading_sure)
    TextView progressDialogSure;

    /**
     * Writes straight to the bound views, so it needs the view bound first. Progress is shown as
     * given with no clamping: for example, 42 shows 42%.
     */
    public void setTitleProgress(String title,int progress){
        mProgressDialogTitle.setText(title);
        progressDialogProgress.setProgress(progress);
        progressDialogProgressValue.setText(progress+"%");
    }

    @Override
    public int[] getDialogWH() {
        // Width and height in pixels from dimension resources, width first.
        return new int[]{mActivity.getResources().getDimensionPixelOffset(R.dimen.dp_315),
        mActivity.getResources().getDimensionPixelOffset(R.dimen.dp_190)};
    }

    @Override
    public void initCreat() {
        getDialog().setCanceledOnTouchOutside(false);
        // The bar starts at 0, but the percentage text keeps its layout value until the first
        // setTitleProgress call.
        progressDialogProgress.setProgress(0);
        progressDialogSure.setOnClickListener(this);
    }

    @Override
    public int getLayoutId() {
        return R.layout.dialog_msg_firmware_upgrade_loading3;
    }

    @Override
    public void onFastClick(View view) {

    }

    @Override
    public void onSingleClick(View view) {
        switch (view.getId()){
            case R.id.upgrade_loading_sure:
                ToastUtils.getToastUtils().showToast(
                        mActivity,mActivity.getResources().getString(R.string.firmware_upgrade_waiting));
                break;
        }
    }

    @Override
    public boolean onKey(DialogInterface dialog, int keyCode, KeyEvent event) {
        // Returning true marks each key event as handled, so keys never reach the dialog's default
        // handling.
        return true;
    }
}
