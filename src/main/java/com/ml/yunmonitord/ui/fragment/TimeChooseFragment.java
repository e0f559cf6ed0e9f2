/*
 * Lets the user pick a month, week, day, hour and minute on five wheels and sends the result to a
 * parent DaylignhSavingTimeFragment. setDefaultValue supplies the starting values; initCreat fills
 * the wheels, turns each default into a wheel position, and installs listeners that store the
 * picked value and raise a per-wheel flag. On confirm, each of the five results takes the picked
 * value if its flag is set and the default otherwise, then all five plus callerId go to the parent
 * before the screen backs out. Cancel only backs out.
 */
package com.ml.yunmonitord.ui.fragment;

import android.os.Message;
import android.support.constraint.ConstraintLayout;
import android.support.v4.app.Fragment;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;

import com.itheima.wheelpicker.WheelPicker;
import com.ml.yunmonitord.R;
import com.ml.yunmonitord.ui.baseui.BaseFragment;
import com.ml.yunmonitord.util.TimeUtils;

import java.util.ArrayList;
import java.util.Arrays;

public class TimeChooseFragment extends BaseFragment {
    @BindView(R.id.time_choose_layout_month)
    WheelPicker timeChooseLayoutMonth;
    @BindView(R.id.time_choose_layout_week)
    WheelPicker timeChooseLayoutWeek;
    @BindView(R.id.time_choose_layout_day)
    WheelPicker timeChooseLayoutDay;
    @BindView(R.id.time_choose_layout_hour)
    WheelPicker timeChooseLayoutHour;
    @BindView(R.id.time_choose_layout_minute)
    WheelPicker timeChooseLayoutMinute;
    @BindView(R.id.time_choose_layout_root)
    ConstraintLayout timeChooseLayoutRoot;
    @BindView(R.id.time_choose_layout_sure)
    TextView timeChooseLayoutSure;
    @BindView(R.id.time_choose_layout_cancel)
    TextView timeChooseLayoutCancel;
    /**
     * The most recent wheel selection for each field; initCreat resets these, so they are
     * meaningful only when the matching flag is 1.
     */
    int month;
    int week;

    int day;
    int hour;
    int minute;

    /**
     * A flag becomes 1 once its wheel reports a selection; 0 means confirm falls back to the
     * default from setDefaultValue.
     */
    int monthFlag = 0;
    int weekFlag = 0;
    int dayFlag = 0;
    int hourFlag = 0;
    int minuteFlag = 0;

    int monthUserChoose = 0;
    int weekUserChoose = 0;
    int dayUserChoose = 0;
    int hourUserChoose = 0;
    int minuteUserChoose = 0;
    /**
     * Defaults set by setDefaultValue, which must run before initCreat to position the wheels.
     */
    int mMonthItemValue;
    int mWeekItemValue;
    int mDayItemValue;
    int mHourItemValue;
    int mMinuteItemValue;
    int mMonthPosition;
    int mWeekPosition;
    int mDayPosition;
    int mHourPosition;
    int mMinutePosition;
    private ArrayList<String> list;
    public static final String TAG = "TimeChooseFragment";
    /**
     * Passed back unchanged to daylightSavingTime, so the parent can tell which of its calls this
     * result answers.
     */
    private int callerId;
    public void setCallerId(int callerId){
        this.callerId = callerId;
    }
    @Override
    public int getLayoutId() {
        return R.layout.fragment_time_choose_layout;
    }

    @Override
    public void initCreat() {
        // Resetting on every view creation stops choices made before a view rebuild from being
        // reported as new picks.
        monthFlag = 0;
        weekFlag = 0;
        dayFlag = 0;
        hourFlag = 0;
        minuteFlag = 0;

        month = 1;
        day = 1;
        hour = 0;
        minute = 0;
        week = 1;

        list = new ArrayList<String>(Arrays.asList(mActivity.getResources().
                getStringArray(R.array.month_array)));
        timeChooseLayoutRoot.setOnClickListener(this);
        timeChooseLayoutSure.setOnClickListener(this);
        timeChooseLayoutCancel.setOnClickListener(this);
        timeChooseLayoutMonth.setData(list);
        // The day wheel gets creatWeekList and the week wheel gets creaWeekList; the day listener
        // converts its strings with stringToWeek2, while the other wheels use parseInt.
        timeChooseLayoutDay.setData(TimeUtils.creatWeekList());
        timeChooseLayoutHour.setData(TimeUtils.creatHourList());
        timeChooseLayoutMinute.setData(TimeUtils.creaMintueList());
        timeChooseLayoutWeek.setData(TimeUtils.creaWeekList());

        // Linear search for the entry whose text equals the default's decimal form; the first
        // match wins, and if nothing matches the position stays 0. For example, a default of 3
        // with "3" at index 2 gives position 2.
        for (int i = 0; i < list.size(); i++) {
            if (list.get(i).equals(String.valueOf(mMonthItemValue))) {
                mMonthPosition = i;
                break;
            } else {
                mMonthPosition = 0;
            }
        }
        for (int i = 0; i < TimeUtils.creaWeekList().size(); i++) {
            if (TimeUtils.creaWeekList().get(i).equals(String.valueOf(mWeekItemValue))) {
                mWeekPosition = i;
                break;
            } else {
                mWeekPosition = 0;
            }
        }
        // Day defaults 0 to 6 map to the same position; any other value leaves mDayPosition as it
        // was, which is 0 on first creation.
        if(mDayItemValue == 1){
            mDayPosition = 1;
        }else if(mDayItemValue == 2){
            mDayPosition = 2;
        }else if(mDayItemValue == 3){
            mDayPosition = 3;
        }else if(mDayItemValue == 4){
            mDayPosition = 4;
        }else if(mDayItemValue == 5){
            mDayPosition = 5;
        }else if(mDayItemValue == 6){
            mDayPosition = 6;
        }else if(mDayItemValue == 0){
            mDayPosition = 0;
        }

        for (int i = 0; i < TimeUtils.creatHourList().size(); i++) {
            if (TimeUtils.creatHourList().get(i).equals(String.valueOf(mHourItemValue))) {
                mHourPosition = i;
                break;
            } else {
                mHourPosition = 0;
            }
        }
        for (int i = 0; i < TimeUtils.creaMintueList().size(); i++) {
            if (TimeUtils.creaMintueList().get(i).equals(String.valueOf(mMinuteItemValue))) {
                mMinutePosition = i;
                break;
            } else {
                mMinutePosition = 0;
            }
        }
        // The starting positions are set before any listener is attached, so they do not go
        // through the listeners.
        timeChooseLayoutMonth.setSelectedItemPosition(mMonthPosition);
        timeChooseLayoutWeek.setSelectedItemPosition(mWeekPosition);
        timeChooseLayoutDay.setSelectedItemPosition(mDayPosition);
        timeChooseLayoutHour.setSelectedItemPosition(mHourPosition);
        timeChooseLayoutMinute.setSelectedItemPosition(mMinutePosition);
        timeChooseLayoutMonth.setOnItemSelectedListener(new WheelPicker.OnItemSelectedListener() {
            @Override
            public void onItemSelected(WheelPicker picker, Object data, int position) {
                // parseInt throws on a non-numeric entry, so the month array must hold plain
                // numbers.
                month = (Integer.parseInt((String) data));
                monthFlag = 1;
            }
        });
        timeChooseLayoutWeek.setOnItemSelectedListener(new WheelPicker.OnItemSelectedListener() {
            @Override
            public void onItemSelected(WheelPicker picker, Object data, int position) {
                week = (Integer.parseInt((String) data));
                weekFlag = 1;
            }
        });
        timeChooseLayoutDay.setOnItemSelectedListener(new WheelPicker.OnItemSelectedListener() {
            @Override
            public void onItemSelected(WheelPicker picker, Object data, int position) {
                // One is added to stringToWeek2's result; for example, a result of 6 gives day 7,
                // which confirm later sends as 0.
                day = (TimeUtils.stringToWeek2((String) data) + 1);
                dayFlag = 1;
            }
        });
        timeChooseLayoutHour.setOnItemSelectedListener(new WheelPicker.OnItemSelectedListener() {
            @Override
            public void onItemSelected(WheelPicker picker, Object data, int position) {
                hour = (Integer.parseInt((String) data));
                hourFlag = 1;
            }
        });
        timeChooseLayoutMinute.setOnItemSelectedListener(new WheelPicker.OnItemSelectedListener() {
            @Override
            public void onItemSelected(WheelPicker picker, Object data, int position) {
                minute = (Integer.parseInt((String) data));
                minuteFlag = 1;
            }
        });
    }

    /**
     * Returns false, so no message is handled here.
     */
    @Override
    public boolean handleMessage(Message msg) {
        return false;
    }

    /**
     * Returns false, leaving back presses to the default handling.
     */
    @Override
    public boolean onBackPressed() {
        return false;
    }

    @Override
    public void onFastClick(View v) {

    }

    @Override
    public void onSingleClick(View v) {
        // The root is registered as a click target but has no case here, so taps on it do nothing.
        switch (v.getId()){
            case R.id.time_choose_layout_cancel:
                mActivity.onBackPressed();
                break;
            case R.id.time_choose_layout_sure:
                Fragment parentFragment = getParentFragment();
                // Only this parent type is served; under any other parent, confirm does nothing
                // and the screen stays open.
                if(parentFragment instanceof DaylignhSavingTimeFragment){
                    // Maps 7 to 0 before the flag check; this only affects a day picked on the
                    // wheel, since the default and the reset value of 1 never equal 7.
                    if(day == 7){
                        day = 0;
                    }
                    // Example: if only the hour wheel moved, to 5, the result carries hour 5 and
                    // the four defaults for the other fields.
                    if(monthFlag ==1){
                        monthUserChoose = month;
                    }else{
                        monthUserChoose = mMonthItemValue;
                    }
                    if(weekFlag ==1){
                        weekUserChoose = week;
                    }else{
                        weekUserChoose = mWeekItemValue;
                    }
                    if(dayFlag ==1){
                        dayUserChoose = day;
                    }else{
                        dayUserChoose = mDayItemValue;
                    }
                    if(hourFlag ==1){
                        hourUserChoose = hour;
                    }else{
                        hourUserChoose = mHourItemValue;
                    }
                    if(minuteFlag ==1){
                        minuteUserChoose = minute;
                    }else{
                        minuteUserChoose = mMinuteItemValue;
                    }
                    ((DaylignhSavingTimeFragment) parentFragment).daylightSavingTime(monthUserChoose,weekUserChoose,dayUserChoose,hourUserChoose,minuteUserChoose,callerId);
                    // Leaves the screen only after the parent has received the values.
                    mActivity.onBackPressed();
                }
                break;
        }

    }

    /**
     * Only stores the values; they take effect on the wheels when initCreat runs next.
     */
    public void setDefaultValue(int month, int week, int day, int hour, int minute) {
        mMonthItemValue = month;
        mWeekItemValue = week;
        mDayItemValue = day;
        mHourItemValue = hour;
        mMinuteItemValue = minute;
    }
}
