/*
 * A dialog that asks whether to set a preset point, showing an image and a title containing the
 * point number. On confirm it hands the path and number to a MediaPlayFragment parent. init has to
 * run before initCreat, which reads path and porint to build the title and load the image;
 * otherwise the defaults, an empty path and -1, are used. Both buttons close the dialog with
 * dismissAllowingStateLoss.
 */
package com.ml.yunmonitord.ui.fragment;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.DialogFragment;
import android.support.v4.app.Fragment;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;

import com.ml.yunmonitord.R;
import com.ml.yunmonitord.other.MyApplication;
import com.ml.yunmonitord.ui.baseui.BaseDialogFragment;
import com.ml.yunmonitord.util.GlideUtils;

public class PresetPorintDialogFragment extends BaseDialogFragment {
    public static final String TAG = "PresetPorintDialogFragment";
    @BindView(R.id.preset_porint_layout_title)
    TextView presetPorintLayoutTitle;
    @BindView(R.id.preset_porint_layout_cancle)
    TextView presetPorintLayoutCancle;
    @BindView(R.id.preset_porint_layout_sure)
    TextView presetPorintLayoutSure;
    @BindView(R.id.preset_porint_layout_im)
    ImageView presetPorintLayoutIm;
    private String path = "";
    /**
     * Stays -1 until init stores a point number.
     */
    private int porint = -1;


    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setStyle(DialogFragment.STYLE_NORMAL, R.style.LoadWindowEditDialogStyle);
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // Dims whatever lies behind the dialog to half opacity. This runs here because the dialog
        // and its window exist by this point in the lifecycle.
        getDialog().getWindow().setDimAmount(0.5f);
    }

    @Override
    public int getLayoutId() {
        return R.layout.fragment_preset_porint_layout;
    }

    @Override
    public void onFastClick(View v) {

    }

    @Override
    public int[] getDialogWH() {
        // Width and height come from the same dimension resource, so the dialog is square.
        int witdow = (int) MyApplication.getInstance().getResources().getDimensionPixelSize(R.dimen.dp_315);
        int hight = (int) MyApplication.getInstance().getResources().getDimensionPixelSize(R.dimen.dp_315);
        return new int[]{witdow, hight};
    }

    @Override
    public void initCreat() {
        presetPorintLayoutCancle.setOnClickListener(this);
        presetPorintLayoutSure.setOnClickListener(this);
        String format = mActivity.getResources().getString(R.string.whether_set_preset_point);
        // Every literal % in the resource string is replaced by the number. For example, porint 3
        // turns each % into 3, and a value left at -1 shows as -1.
        format = format.replace("%", porint + "");
        presetPorintLayoutTitle.setText(format);
        GlideUtils.loadImage(presetPorintLayoutIm, path, GlideUtils.creatRequestOptionsNowCache(), presetPorintLayoutIm);
    }

    @Override
    public void onSingleClick(View v) {
        switch (v.getId()) {
            case R.id.preset_porint_layout_cancle:
                dismissAllowingStateLoss();
                break;
            case R.id.preset_porint_layout_sure:
                Fragment parentFragment = getParentFragment();
                // If the parent is not a MediaPlayFragment, the choice is dropped and the dialog
                // still closes.
                if (parentFragment instanceof MediaPlayFragment)
                    ((MediaPlayFragment) parentFragment).setPresetPorint(path, porint);
                dismissAllowingStateLoss();
                break;
        }
    }

    public void init(String path, int porint) {
        this.path = path;
        this.porint = porint;
    }
}
