/*
 * Shows a 24-hour TimePicker in a dialog, preset from the hour and minute fields, and keeps those
 * fields in step with every change the user makes. When the confirm text is tapped, it passes
 * mFromType plus the current hour and minute to setChioseTime on the parent fragment if that
 * parent is one of the eight checked types, then closes itself. setFromType and setHourMinute must
 * be called before initCreat, because initCreat reads the fields only once to preset the picker.
 */
package com.ml.yunmonitord.ui.fragment;

import android.support.v4.app.Fragment;
import android.view.View;
import android.widget.TextView;
import android.widget.TimePicker;

import butterknife.BindView;

import com.ml.yunmonitord.R;
import com.ml.yunmonitord.ui.baseui.BaseDialogFragment;

public class TimeChoiceDialogFragment extends BaseDialogFragment implements TimePicker.OnTimeChangedListener {
    @BindView(R.id.time_picker)
    TimePicker timePicker;
    @BindView(R.id.dialog_sure)
    TextView dialogSure;
    /**
     * With no setHourMinute call, these defaults make the picker open at 00:01, and confirming
     * without touching it returns 0 and 1.
     */
    int hour = 0;
    int minute = 1;
    public static final String TAG = "TimeChoiceDialogFragment";
    /**
     * Passed back unchanged, so the parent can tell which of its times this pick belongs to; it
     * stays 0 unless setFromType is called.
     */
    private int mFromType;

    /**
     * Left empty, because the confirm button has its own listener set up in initCreat.
     */
    @Override
    public void onFastClick(View v) {

    }

    @Override
    public void onSingleClick(View v) {

    }

    @Override
    public int getLayoutId() {
        return R.layout.time_choice_fragment_layout;
    }

    @Override
    public int[] getDialogWH() {
        // Dialog width and height in pixels come from dimension resources through mActivity, so
        // this runs only once the fragment has its activity.
        return new int[]{mActivity.getResources().getDimensionPixelSize(R.dimen.time_chioce_dialog_fragment_w),mActivity.getResources().getDimensionPixelSize(R.dimen.time_chioce_dialog_fragment_h)};
    }


    @Override
    public void initCreat() {
        timePicker.setOnTimeChangedListener(this);
        // The String round trip gives back the same int; these locals only shadow the fields used
        // to preset the picker.
        final int hour = Integer.parseInt(String.valueOf(this.hour));
        final int minute = Integer.parseInt(String.valueOf(this.minute));
        // The listener is registered first, so any callback these setters trigger writes the same
        // values back into the fields.
        timePicker.setCurrentHour(hour);
        timePicker.setCurrentMinute(minute);
        timePicker.setIs24HourView(true);
        dialogSure.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Only the parent fragment is checked; if that parent is none of the listed types,
                // the choice is dropped but the dialog still closes.
                Fragment parentFragment = getParentFragment();
                if(parentFragment instanceof ShareDeviceTimeFragment){
                    ((ShareDeviceTimeFragment) parentFragment).setChioseTime(mFromType,TimeChoiceDialogFragment.this.hour,TimeChoiceDialogFragment.this.minute);
                }else if(parentFragment instanceof ChannelVideoSetFragment){
                    ((ChannelVideoSetFragment) parentFragment).setChioseTime(mFromType,TimeChoiceDialogFragment.this.hour,TimeChoiceDialogFragment.this.minute);
                }else if(parentFragment instanceof AIPersonTheirTimeFragment){
                    ((AIPersonTheirTimeFragment) parentFragment).setChioseTime(mFromType,TimeChoiceDialogFragment.this.hour,TimeChoiceDialogFragment.this.minute);
                }else if(parentFragment instanceof AIEbikeTheirTimeFragment){
                    ((AIEbikeTheirTimeFragment) parentFragment).setChioseTime(mFromType,TimeChoiceDialogFragment.this.hour,TimeChoiceDialogFragment.this.minute);
                }else if(parentFragment instanceof AIPersonTheirTime4NVRFragment){
                    ((AIPersonTheirTime4NVRFragment) parentFragment).setChioseTime(mFromType,TimeChoiceDialogFragment.this.hour,TimeChoiceDialogFragment.this.minute);
                }else if(parentFragment instanceof AIEbikeTheirTime4NVRFragment){
                    ((AIEbikeTheirTime4NVRFragment) parentFragment).setChioseTime(mFromType,TimeChoiceDialogFragment.this.hour,TimeChoiceDialogFragment.this.minute);
                }else if(parentFragment instanceof AIVoiceTimeFragment){
                    ((AIVoiceTimeFragment) parentFragment).setChioseTime(mFromType,TimeChoiceDialogFragment.this.hour,TimeChoiceDialogFragment.this.minute);
                }else if(parentFragment instanceof ChannelVideoSetNVRFragment){
                    ((ChannelVideoSetNVRFragment) parentFragment).setChioseTime(mFromType,TimeChoiceDialogFragment.this.hour,TimeChoiceDialogFragment.this.minute);
                }
                // Allowing state loss keeps the dismiss from throwing when it runs after the
                // host's state has been saved.
                TimeChoiceDialogFragment.this.dismissAllowingStateLoss();
            }
        });

    }

    /**
     * The latest picker values are stored here and read only on confirm; with the 24-hour view,
     * hourOfDay runs from 0 to 23.
     */
    @Override
    public void onTimeChanged(TimePicker view, int hourOfDay, int minute) {
        this.hour = hourOfDay;
        this.minute = minute;
    }

    public void setFromType(int fromType){
        this.mFromType = fromType;
    }

    /**
     * Affects the display only when called before initCreat; after that it just changes the values
     * confirm will report.
     */
    public void setHourMinute(int hour, int mimnute) {
        this.hour = hour;
        this.minute = mimnute;
    }
}
