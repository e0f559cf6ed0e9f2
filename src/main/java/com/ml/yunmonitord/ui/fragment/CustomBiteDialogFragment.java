/*
 * Dialog that asks the user for a custom bit rate in Kbps, checks it against a range and hands it
 * to the parent fragment. The caller sets the range with setChannelEcondeAbilityBean, which parses
 * the bean's min and max bit-rate strings into min and max. This must happen before initCreat
 * runs, or the label shows 0-0. The check reads min and max at click time. A tap on the confirm
 * view parses the entry. A value inside the inclusive range goes to customBite on either
 * encode-settings parent, and then the dialog closes. Any other entry shows a range toast and
 * leaves the dialog open.
 */
package com.ml.yunmonitord.ui.fragment;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.DialogFragment;
import android.support.v4.app.Fragment;
import android.text.InputType;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;

import com.ml.yunmonitord.R;
import com.ml.yunmonitord.model.ChannelEcondeAbilityBean;
import com.ml.yunmonitord.ui.baseui.BaseDialogFragment;
import com.ml.yunmonitord.util.ToastUtils;

public class CustomBiteDialogFragment extends BaseDialogFragment {


    @BindView(R.id.device_name_edit_cancle)
    TextView deviceNameEditCancle;
    @BindView(R.id.device_name_edit_sure)
    TextView deviceNameEditSure;
    @BindView(R.id.device_name_text)
    TextView deviceNameText;
    @BindView(R.id.device_name_edit_edit_name)
    EditText deviceNameEditEditName;
    @BindView(R.id.device_name_edit_clear)
    ImageView deviceNameEditClear;
    @BindView(R.id.device_name_select_icon)
    ImageView deviceNameSelectIcon;
    @BindView(R.id.device_name_select_tv)
    TextView deviceNameSelectTv;
    public final static String TAG = "CustomBiteDialogFragment";
    ChannelEcondeAbilityBean bean;
    /**
     * Inclusive bounds in Kbps. Both stay 0 until a non-null bean is set, so until then only 0
     * passes the check.
     */
    int min = 0;
    int max = 0;


    @Override
    public int[] getDialogWH() {
        // Index 0 is the width and index 1 the height, resolved to pixels from dimension
        // resources.
        int[] wh = new int[2];
        wh[0] = mActivity.getResources().getDimensionPixelSize(R.dimen.dp_280);
        wh[1] = mActivity.getResources().getDimensionPixelSize(R.dimen.dp_170);
        return wh;
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        //设置style样式
        setStyle(DialogFragment.STYLE_NORMAL, R.style.LoadWindowEditDialogStyle);
    }

    @Override
    public void onFastClick(View v) {
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // The dialog exists by this callback, so its window can be dimmed here. The content behind
        // it is dimmed to half.
        getDialog().getWindow().setDimAmount(0.5f);
    }

    @Override
    public void onViewStateRestored(@Nullable Bundle savedInstanceState) {
        super.onViewStateRestored(savedInstanceState);
        // Clears the entry after any restored view state is applied, so a recreated dialog opens
        // empty rather than showing the old number.
        deviceNameEditEditName.getText().clear();
    }

    @Override
    public void initCreat() {
        // With min 64 and max 8000, the label reads the custom string followed by
        // ":64-8000(Kbps)".
        deviceNameText.setText(mActivity.getResources().getString(R.string.custom) + ":" + min + "-" + max + "(Kbps)");
        deviceNameEditCancle.setOnClickListener(this);
        deviceNameEditSure.setOnClickListener(this);
        deviceNameEditClear.setOnClickListener(this);
        // Number-only input limits the keyboard, but parseInt below can still fail, for example on
        // an empty field or a value beyond int range.
        deviceNameEditEditName.setInputType(InputType.TYPE_CLASS_NUMBER);
        // This dialog does not use the layout's selection icon and text. INVISIBLE hides them but
        // keeps the space they occupy.
        deviceNameSelectIcon.setVisibility(View.INVISIBLE);
        deviceNameSelectTv.setVisibility(View.INVISIBLE);
    }

    @Override
    public int getLayoutId() {
        return R.layout.fragment_device_name_edit_layout;
    }


    @Override
    public void onDestroyView() {
        super.onDestroyView();
    }

    @Override
    public void onSingleClick(View view) {
        switch (view.getId()) {
            case R.id.device_name_edit_cancle:
                dismissAllowingStateLoss();
                break;
            case R.id.device_name_edit_sure:
                try {
                    // Empty text, or a number too large for int, throws NumberFormatException. It
                    // is caught below and shown with the same toast as an out-of-range value.
                    int bite = Integer.parseInt(deviceNameEditEditName.getText().toString());
                    // Both bounds are inclusive. With min 64 and max 8000, 64 and 8000 pass, while
                    // 63 and 8001 do not.
                    if (min <= bite && max >= bite) {
                        Fragment parentFragment = getParentFragment();
                        // If the parent is neither encode-settings fragment, the value goes
                        // nowhere, but the dialog still closes.
                        if (parentFragment instanceof ChannelEncodeSetFragment) {
                            ((ChannelEncodeSetFragment) parentFragment).customBite(bite);
                        } else if (parentFragment instanceof ChannelEncodeSetNVRFragment) {
                            ((ChannelEncodeSetNVRFragment) parentFragment).customBite(bite);
                        }
                        dismissAllowingStateLoss();
                    } else {
                        ToastUtils.getToastUtils().showToast(mActivity, mActivity.getResources().getString(R.string.check_the_value_range));
                    }
                } catch (NumberFormatException e) {
                    ToastUtils.getToastUtils().showToast(mActivity, mActivity.getResources().getString(R.string.check_the_value_range));
                }
                break;
            case R.id.device_name_edit_clear:
                deviceNameEditEditName.setText("");
                break;
        }
    }


    /**
     * A null bean is ignored and keeps the previous range. Spaces are stripped before the unit is
     * checked, so "8 Mbps" becomes "8Mbps" and gives 8 * 1000 = 8000. A string without "Mbps" has
     * "Kbps" removed and is read as Kbps. A value that is not a whole number, such as "1.5Mbps",
     * throws NumberFormatException to the caller.
     */
    public void setChannelEcondeAbilityBean(ChannelEcondeAbilityBean bean) {
        if (bean != null) {
            this.bean = bean;
            String maxBitRate = bean.getMaxBitRate().replace(" ", "");
            String minBitRate = bean.getMinBitRate().replace(" ", "");
            if (maxBitRate.contains("Mbps")) {
                this.max = Integer.parseInt(maxBitRate.replace("Mbps", "")) * 1000;
            } else {
                this.max = Integer.parseInt(maxBitRate.replace("Kbps", ""));
            }
            if (minBitRate.contains("Mbps")) {
                this.min = Integer.parseInt(minBitRate.replace("Mbps", "")) * 1000;
            } else {
                this.min = Integer.parseInt(minBitRate.replace("Kbps", ""));
            }
        }
    }
}
