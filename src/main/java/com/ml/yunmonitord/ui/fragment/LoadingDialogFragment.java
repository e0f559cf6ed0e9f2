/*
 * Non-cancellable progress dialog that shows a message, plus an integer tag naming the operation
 * it belongs to. Text can be set before or after the view exists. setText stores it and writes it
 * at once only when the view is bound, and initCreat applies the stored text or the default
 * loading string.
 */
package com.ml.yunmonitord.ui.fragment;

import android.content.DialogInterface;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;

import com.ml.yunmonitord.R;
import com.ml.yunmonitord.ui.baseui.BaseDialogFragment;

public class LoadingDialogFragment extends BaseDialogFragment {
    public static final String TAG = "LoadingDialogFragment";
    /**
     * When true, onKey consumes every key event, the back key included.
     */
    boolean flag = false;
    @BindView(R.id.tv)
    TextView tv;
    /**
     * Read by callers through getEventTag and reset to -1 when the view is destroyed.
     */
    int tag = 0;
    String text = "";

    public void setFlag(boolean flag) {
        this.flag = flag;
    }

    public int getEventTag() {
        return tag;
    }

    @Override
    public int getLayoutId() {
        return R.layout.loading_dialog_layout;
    }

    @Override
    public int[] getDialogWH() {
        return new int[]{mActivity.getResources().getDimensionPixelSize(R.dimen.loading_dialog_fragment_w),
                mActivity.getResources().getDimensionPixelSize(R.dimen.loading_dialog_fragment_h)};
    }

    @Override
    public void onSingleClick(View view) {

    }

    @Override
    public void onFastClick(View view) {

    }

    @Override
    public boolean onKey(DialogInterface dialog, int keyCode, KeyEvent event) {
        if (flag) {
            return true;
        }
        return super.onKey(dialog, keyCode, event);
    }

    public void setText(String text, int tag) {
        this.text = text;
        this.tag = tag;

        // An empty text is stored but leaves the shown text unchanged.
        if (tv != null && !TextUtils.isEmpty(this.text)) {
            tv.setText(this.text);
        }

    }

    @Override
    public void initCreat() {
        // With cancelable off, neither the back key nor a touch outside closes the dialog.
        setCancelable(false);
        if (!TextUtils.isEmpty(text)) {
            tv.setText(text);
        } else {
            tv.setText(R.string.loading_data);
        }

    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        tag = -1;
    }

    public void updataText() {
        if (tv != null && !TextUtils.isEmpty(text)) {
            tv.setText(text);
        }
    }
}
