/*
 * A dialog with a title and a RecyclerView, sized by getDialogWH from two dimension resources;
 * tapping its confirm text closes it.
 */
package com.ml.yunmonitord.ui.fragment;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;

import com.ml.yunmonitord.R;
import com.ml.yunmonitord.ui.baseui.BaseDialogFragment;

public class ExplainDailogFragment extends BaseDialogFragment {
    public static final String TAG = "ExplainDailogFragment";
    @BindView(R.id.explain_dialog_layout_title)
    TextView explainDialogLayoutTitle;
    @BindView(R.id.explain_dialog_layout_rv)
    RecyclerView explainDialogLayoutRv;
    @BindView(R.id.explain_dialog_layout_sure)
    TextView explainDialogLayoutSure;

    @Override
    public int getLayoutId() {
        return R.layout.fragment_explain_dailog_layout;
    }

    @Override
    public int[] getDialogWH() {

        // Width and then height in pixels, read from dimension resources so they scale with screen
        // density.
        return new int[]{mActivity.getResources().getDimensionPixelSize(R.dimen.dp_360), mActivity.getResources().getDimensionPixelSize(R.dimen.dp_400)};
    }

    @Override
    public void initCreat() {
        explainDialogLayoutSure.setOnClickListener(this);

    }

    @Override
    public void onFastClick(View v) {

    }

    @Override
    public void onSingleClick(View v) {
        switch (v.getId()) {
            case R.id.explain_dialog_layout_sure:
                // Allowing state loss lets the dismiss go through even after the host has saved
                // its state, instead of throwing.
                dismissAllowingStateLoss();
                break;
        }
    }
}
