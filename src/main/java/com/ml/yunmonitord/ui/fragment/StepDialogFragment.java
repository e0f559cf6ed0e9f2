/*
 * Shows a dialog with a horizontal step indicator whose steps come from an ordered map of StepBean
 * entries keyed by string. The caller fills the map with setMap, or through getMap, before the
 * dialog is created. initCreat then styles the step view and draws the steps, and changeStepStatus
 * updates one step's state and redraws. Every key event is reported as handled, and touches
 * outside do not close the dialog.
 */
package com.ml.yunmonitord.ui.fragment;

import android.content.DialogInterface;
import android.support.v4.content.ContextCompat;
import android.view.KeyEvent;
import android.view.View;

import butterknife.BindView;

import com.ml.yunmonitord.R;
import com.ml.yunmonitord.ui.baseui.BaseDialogFragment;
import com.ml.yunmonitord.view.stepprogress.HorizontalStepView;
import com.ml.yunmonitord.view.stepprogress.bean.StepBean;

import java.util.ArrayList;
import java.util.LinkedHashMap;

public class StepDialogFragment extends BaseDialogFragment {
    public static final String TAG = StepDialogFragment.class.getSimpleName();
    @BindView(R.id.step)
    HorizontalStepView step;
    /**
     * Insertion order decides the order of the steps on screen, since the view is fed
     * map.values().
     */
    LinkedHashMap<String, StepBean> map = new LinkedHashMap<>();

    interface ResultStep {

    }

    /**
     * Looks the step up by key and does nothing when the key is absent. If the view is not bound
     * yet, only the bean changes, and the new state appears once initCreat draws the map. Each
     * update passes a fresh list built from all the values, then invalidate forces a redraw.
     */
    public void changeStepStatus(String key, StepBean.StepEnum stepEnum) {
        if (map != null && map.get(key) != null) {
            map.get(key).setState(stepEnum);
            if (step != null) {
                step.setStepViewTexts(new ArrayList<>(map.values()));
                step.invalidate();
            }
        }
    }

    /**
     * Returns the live map, so entries added through it before initCreat are shown.
     */
    public LinkedHashMap<String, StepBean> getMap() {
        return map;
    }

    public void setMap(LinkedHashMap<String, StepBean> map) {
        this.map = map;
    }

    /**
     * Index 0 is the width and index 1 the height, both read in pixels from dimension resources.
     */
    @Override
    public int[] getDialogWH() {
        int[] ints = new int[2];
        ints[0] = mActivity.getResources().getDimensionPixelSize(R.dimen.step_dialog_fragment_w);
        ints[1] = mActivity.getResources().getDimensionPixelSize(R.dimen.step_dialog_fragment_h);
        return ints;
    }

    @Override
    public void initCreat() {
        // With a null map the step view is left unconfigured and outside touches keep their
        // default behaviour.
        if (map != null) {
            getDialog().setCanceledOnTouchOutside(false);
            step.setStepViewTexts(new ArrayList<>(map.values()))
                    .setTextSize(12)//set textSize
                    .setStepsViewIndicatorCompletedLineColor(ContextCompat.getColor(mActivity, R.color.base_blue))//设置StepsViewIndicator完成线的颜色
                    .setStepsViewIndicatorUnCompletedLineColor(ContextCompat.getColor(mActivity, R.color.font_base_color_gray))//设置StepsViewIndicator未完成线的颜色
                    .setStepViewComplectedTextColor(ContextCompat.getColor(mActivity, R.color.base_blue))//设置StepsView text完成线的颜色
                    .setStepViewUnComplectedTextColor(ContextCompat.getColor(mActivity, R.color.font_base_color_gray))//设置StepsView text未完成线的颜色
                    .setStepsViewIndicatorCompleteIcon(ContextCompat.getDrawable(mActivity,
                            R.mipmap.complted))//设置StepsViewIndicator CompleteIcon
                    .setStepsViewIndicatorDefaultIcon(ContextCompat.getDrawable(mActivity,
                            R.mipmap.default_icon))//设置StepsViewIndicator DefaultIcon
                    .setStepsViewIndicatorAttentionIcon(ContextCompat.getDrawable(mActivity,
                            R.mipmap.attention));//设置StepsViewIndicator AttentionIcon
        }
    }

    @Override
    public int getLayoutId() {
        return R.layout.step_dialog_layout;
    }

    @Override
    public void onSingleClick(View v) {

    }

    @Override
    public void onFastClick(View v) {

    }

    /**
     * Returns true for every key, back included, reporting each key event as handled.
     */
    @Override
    public boolean onKey(DialogInterface dialog, int keyCode, KeyEvent event) {
        return true;
    }
}
