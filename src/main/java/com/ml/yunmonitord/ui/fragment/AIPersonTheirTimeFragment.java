/*
 * Edits a weekly schedule for a person-linkage config, with up to eight time slots per day, and
 * hands the edited config back to the parent DeviceAIFragment. handleMessage receives a
 * PersonLinkBean and copies its alarm-time lists into mWeekMap and mWeekSaveMap, keyed by day
 * index. setWeek draws the chosen day into eight start/stop rows and packs the used slots to the
 * top. getWeek works the other way: it checks that each visible row starts before it stops, then
 * writes the rows back into mWeekSaveMap for that day. getWeek must run before a day change or a
 * save, or edits to the shown day are lost; save then puts every stored day into the bean.
 */
package com.ml.yunmonitord.ui.fragment;

import android.os.Bundle;
import android.os.Message;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;

import com.google.gson.Gson;
import com.ml.yunmonitord.R;
import com.ml.yunmonitord.model.PersonLinkBean;
import com.ml.yunmonitord.other.MyApplication;
import com.ml.yunmonitord.ui.baseui.BaseFragment;
import com.ml.yunmonitord.util.FragmentCheckUtil;
import com.ml.yunmonitord.util.ToastUtils;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

/**
 * The parent is a DeviceAIFragment: the config is requested through getMyParentFragment() and
 * handed back there on save.
 */
public class AIPersonTheirTimeFragment extends BaseFragment<DeviceAIFragment> implements View.OnClickListener {
    public static final String TAG = "AIPersonTheirTimeFragment";
    /**
     * Header controls: back, save, the day row and the add and subtract buttons.
     */
    @BindView(R.id.theirtime_back) ImageView theirtimeBack;
    @BindView(R.id.theirtime_save) TextView theirtimeSave;
    @BindView(R.id.theirtime_week_ly) LinearLayout theirtimeWeekLy;
    @BindView(R.id.theirtime_weekday) TextView mWeekTextView;
    @BindView(R.id.theirtime_add) RelativeLayout theirtimeAdd;
    @BindView(R.id.theirtime_subtract) RelativeLayout theirtimeSubtract;
    /**
     * Start and stop texts for rows 0 to 7, kept in H:M form so transTime2Int and getWeek can
     * split them on the colon.
     */
    @BindView(R.id.theirtime_start0) TextView theirtimeStart0;
    @BindView(R.id.theirtime_stop0) TextView theirtimeStop0;
    @BindView(R.id.theirtime_start1) TextView theirtimeStart1;
    @BindView(R.id.theirtime_stop1) TextView theirtimeStop1;
    @BindView(R.id.theirtime_start2) TextView theirtimeStart2;
    @BindView(R.id.theirtime_stop2) TextView theirtimeStop2;
    @BindView(R.id.theirtime_start3) TextView theirtimeStart3;
    @BindView(R.id.theirtime_stop3) TextView theirtimeStop3;
    @BindView(R.id.theirtime_start4) TextView theirtimeStart4;
    @BindView(R.id.theirtime_stop4) TextView theirtimeStop4;
    @BindView(R.id.theirtime_start5) TextView theirtimeStart5;
    @BindView(R.id.theirtime_stop5) TextView theirtimeStop5;
    @BindView(R.id.theirtime_start6) TextView theirtimeStart6;
    @BindView(R.id.theirtime_stop6) TextView theirtimeStop6;
    @BindView(R.id.theirtime_start7) TextView theirtimeStart7;
    @BindView(R.id.theirtime_stop7) TextView theirtimeStop7;
    /**
     * Click targets: the first digit is the row and the second is 0 for start or 1 for stop, the
     * same mapping setChioseTime uses.
     */
    @BindView(R.id.theirtime_ly00) LinearLayout theirtimeLy00;
    @BindView(R.id.theirtime_ly01) LinearLayout theirtimeLy01;
    @BindView(R.id.theirtime_ly10) LinearLayout theirtimeLy10;
    @BindView(R.id.theirtime_ly11) LinearLayout theirtimeLy11;
    @BindView(R.id.theirtime_ly20) LinearLayout theirtimeLy20;
    @BindView(R.id.theirtime_ly21) LinearLayout theirtimeLy21;
    @BindView(R.id.theirtime_ly30) LinearLayout theirtimeLy30;
    @BindView(R.id.theirtime_ly31) LinearLayout theirtimeLy31;
    @BindView(R.id.theirtime_ly40) LinearLayout theirtimeLy40;
    @BindView(R.id.theirtime_ly41) LinearLayout theirtimeLy41;
    @BindView(R.id.theirtime_ly50) LinearLayout theirtimeLy50;
    @BindView(R.id.theirtime_ly51) LinearLayout theirtimeLy51;
    @BindView(R.id.theirtime_ly60) LinearLayout theirtimeLy60;
    @BindView(R.id.theirtime_ly61) LinearLayout theirtimeLy61;
    @BindView(R.id.theirtime_ly70) LinearLayout theirtimeLy70;
    @BindView(R.id.theirtime_ly71) LinearLayout theirtimeLy71;
    /**
     * Row containers. formatTimeadd shows the first showTimeQuantum of them, and getWeek uses
     * their visibility to decide which rows are checked and stored.
     */
    @BindView(R.id.theirtime_ly0) LinearLayout theirtimeLy0;
    @BindView(R.id.theirtime_ly1) LinearLayout theirtimeLy1;
    @BindView(R.id.theirtime_ly2) LinearLayout theirtimeLy2;
    @BindView(R.id.theirtime_ly3) LinearLayout theirtimeLy3;
    @BindView(R.id.theirtime_ly4) LinearLayout theirtimeLy4;
    @BindView(R.id.theirtime_ly5) LinearLayout theirtimeLy5;
    @BindView(R.id.theirtime_ly6) LinearLayout theirtimeLy6;
    @BindView(R.id.theirtime_ly7) LinearLayout theirtimeLy7;
    /**
     * Number of visible rows, from 0 to 8. setWeek rebuilds it, add and subtract step it, and
     * formatTimeadd applies it to the layout.
     */
    int showTimeQuantum = 0;
    /**
     * Day names, Monday first. A name's position in this list is the day key in both maps.
     */
    List<String> mWeekLists = new ArrayList<>();
    /**
     * Schedule as loaded, from day index to that day's eight slots.
     */
    ConcurrentHashMap<Integer, List<List<Integer>>> mWeekMap = new ConcurrentHashMap<>();
    /**
     * Working copy that edits go into. setWeek prefers it over mWeekMap, and save builds the
     * outgoing list from it.
     */
    ConcurrentHashMap<Integer, List<List<Integer>>> mWeekSaveMap = new ConcurrentHashMap<>();
    /**
     * Created on first use by chooseChannelFragment and reused afterwards.
     */
    private ChannelEncodeSetDialogFragment mChannelEncodeSetDialogFragment;
    /**
     * Data part of the last loaded bean. save writes the schedule into this same object and passes
     * it to the parent.
     */
    PersonLinkBean.DataBean mLinkConfigParam ;

    @Override
    public boolean handleMessage(Message msg) {
        // Both known codes are handled on message arrival; any other code falls through and is
        // ignored.
        switch (msg.what) {
            // Code 65795 carries a PersonLinkBean in obj; it loads the schedule and draws Monday.
            case 65795:
                if (msg.obj != null) {
                    PersonLinkBean linkConfigBean = (PersonLinkBean) msg.obj;
                    // When the bean or its data is missing, a toast is shown but handling goes on.
                    // mLinkConfigParam keeps its prior value, which is null on a first load, so
                    // the schedule steps below either use that old value or are skipped.
                    if (linkConfigBean == null || linkConfigBean.getData() == null || linkConfigBean.getData() == null) {
                        ToastUtils.getToastUtils().showToast(MyApplication.getInstance(), MyApplication.getInstance().getString(R.string.data_error));
                    }else {
                        mLinkConfigParam = ((PersonLinkBean) msg.obj).getData();
                    }

                    List<List<List<Integer>>> alarmTimeList = null;
                    if (mLinkConfigParam != null && mLinkConfigParam.getAlarmTime() != null) {
                        alarmTimeList = mLinkConfigParam.getAlarmTime();
                    }

                    if (alarmTimeList != null && alarmTimeList.size() > 0) {
                        // Each outer entry becomes the day with the same index. setWeek later
                        // matches that index against mWeekLists, where 0 is Monday.
                        for (int i = 0; i < alarmTimeList.size(); i++) {
                            mWeekMap.put(i, alarmTimeList.get(i));
                        }
                        // The working copy starts with the same lists, so a day that is never
                        // opened still has its loaded slots when save runs. putAll copies
                        // references, so the inner lists are shared by both maps until getWeek
                        // replaces a day's entry with new lists.
                        mWeekSaveMap.putAll(mWeekMap);
                    }

                    // Loading always opens on Monday, so setWeek resolves to day 0.
                    mWeekTextView.setText(getString(R.string.monday));
                    setWeek();
                    // Running getWeek straight after drawing validates Monday and rewrites its
                    // entry in mWeekSaveMap from the rows. Monday's stored slots are then packed
                    // the same way the display shows them.
                    getWeek();
                    // Debug log of the loaded config as JSON.
                    Log.e("wy", "mWeekSaveMap==" + new Gson().toJson(mLinkConfigParam));
                }
                break;
            // Code 65796 carries a String in obj, which is shown in a toast after the theirtime
            // label text.
            case 65796:
                String result1 = (String) msg.obj;
                ToastUtils.getToastUtils().showToast(MyApplication.getInstance(), MyApplication.getInstance().getString(R.string.smart_string_theirtime) + result1);
                break;

        }
        // Returns false for every code.
        return false;
    }

    @Override
    public int getLayoutId() {
        // Layout inflated for this screen by the base fragment.
        return R.layout.fragment_channel_persons_theirtime_layout;
    }

    @Override
    public void initCreat() {
        // Clears the row count before any data arrives.
        showTimeQuantum = 0;
        // Subtract starts hidden; formatTimeadd shows it again once two or more rows are visible.
        theirtimeSubtract.setVisibility(View.GONE);
        // This fragment is the listener for the header controls and the sixteen start/stop
        // targets, whose ids onSingleClick switches on.
        theirtimeBack.setOnClickListener(this);
        theirtimeSave.setOnClickListener(this);
        theirtimeWeekLy.setOnClickListener(this);
        theirtimeSubtract.setOnClickListener(this);
        theirtimeAdd.setOnClickListener(this);
        theirtimeLy00.setOnClickListener(this);
        theirtimeLy01.setOnClickListener(this);
        theirtimeLy10.setOnClickListener(this);
        theirtimeLy11.setOnClickListener(this);
        theirtimeLy20.setOnClickListener(this);
        theirtimeLy21.setOnClickListener(this);
        theirtimeLy30.setOnClickListener(this);
        theirtimeLy31.setOnClickListener(this);
        theirtimeLy40.setOnClickListener(this);
        theirtimeLy41.setOnClickListener(this);
        theirtimeLy50.setOnClickListener(this);
        theirtimeLy51.setOnClickListener(this);
        theirtimeLy60.setOnClickListener(this);
        theirtimeLy61.setOnClickListener(this);
        theirtimeLy70.setOnClickListener(this);
        theirtimeLy71.setOnClickListener(this);
        // Order matters because a name's index is the day key in both maps, giving Monday 0 and
        // Sunday 6. Clearing first stops a repeated initCreat from appending a second week.
        mWeekLists.clear();
        mWeekLists.add(getString(R.string.monday));
        mWeekLists.add(getString(R.string.tuesday));
        mWeekLists.add(getString(R.string.wednesday));
        mWeekLists.add(getString(R.string.thursday));
        mWeekLists.add(getString(R.string.friday));
        mWeekLists.add(getString(R.string.saturday));
        mWeekLists.add(getString(R.string.sunday));

        // Asks the parent for the link config. The schedule itself is filled in handleMessage when
        // a PersonLinkBean arrives, not here.
        getMyParentFragment().getPersonLinkBean();
    }

    /**
     * 设置布局时段数
     *
     * @param count
     */
    private void formatTimeadd(int count) {
        // With fewer than two rows, subtract is hidden, so from the UI the count only drops to
        // one. Zero is reached when setWeek finds no used slot.
        if (count < 2) {
            theirtimeSubtract.setVisibility(View.GONE);
        } else {
            theirtimeSubtract.setVisibility(View.VISIBLE);
        }
        // The reset runs before the visibility change. Rows from count upward get default texts,
        // so a row shown later by add starts at the defaults and a row removed by subtract loses
        // its old times. Example: count 3 resets rows 3 to 7 and shows rows 0 to 2.
        resetTime(count);
        // A count outside 0 to 8 matches no case and leaves the row visibility unchanged.
        switch (count) {
            case 0:
                theirtimeLy0.setVisibility(View.GONE);
                theirtimeLy1.setVisibility(View.GONE);
                theirtimeLy2.setVisibility(View.GONE);
                theirtimeLy3.setVisibility(View.GONE);
                theirtimeLy4.setVisibility(View.GONE);
                theirtimeLy5.setVisibility(View.GONE);
                theirtimeLy6.setVisibility(View.GONE);
                theirtimeLy7.setVisibility(View.GONE);
                break;
            case 1:
                theirtimeLy0.setVisibility(View.VISIBLE);
                theirtimeLy1.setVisibility(View.GONE);
                theirtimeLy2.setVisibility(View.GONE);
                theirtimeLy3.setVisibility(View.GONE);
                theirtimeLy4.setVisibility(View.GONE);
                theirtimeLy5.setVisibility(View.GONE);
                theirtimeLy6.setVisibility(View.GONE);
                theirtimeLy7.setVisibility(View.GONE);
                break;
            case 2:
                theirtimeLy0.setVisibility(View.VISIBLE);
                theirtimeLy1.setVisibility(View.VISIBLE);
                theirtimeLy2.setVisibility(View.GONE);
                theirtimeLy3.setVisibility(View.GONE);
                theirtimeLy4.setVisibility(View.GONE);
                theirtimeLy5.setVisibility(View.GONE);
                theirtimeLy6.setVisibility(View.GONE);
                theirtimeLy7.setVisibility(View.GONE);
                break;
            case 3:
                theirtimeLy0.setVisibility(View.VISIBLE);
                theirtimeLy1.setVisibility(View.VISIBLE);
                theirtimeLy2.setVisibility(View.VISIBLE);
                theirtimeLy3.setVisibility(View.GONE);
                theirtimeLy4.setVisibility(View.GONE);
                theirtimeLy5.setVisibility(View.GONE);
                theirtimeLy6.setVisibility(View.GONE);
                theirtimeLy7.setVisibility(View.GONE);
                break;
            case 4:
                theirtimeLy0.setVisibility(View.VISIBLE);
                theirtimeLy1.setVisibility(View.VISIBLE);
                theirtimeLy2.setVisibility(View.VISIBLE);
                theirtimeLy3.setVisibility(View.VISIBLE);
                theirtimeLy4.setVisibility(View.GONE);
                theirtimeLy5.setVisibility(View.GONE);
                theirtimeLy6.setVisibility(View.GONE);
                theirtimeLy7.setVisibility(View.GONE);
                break;
            case 5:
                theirtimeLy0.setVisibility(View.VISIBLE);
                theirtimeLy1.setVisibility(View.VISIBLE);
                theirtimeLy2.setVisibility(View.VISIBLE);
                theirtimeLy3.setVisibility(View.VISIBLE);
                theirtimeLy4.setVisibility(View.VISIBLE);
                theirtimeLy5.setVisibility(View.GONE);
                theirtimeLy6.setVisibility(View.GONE);
                theirtimeLy7.setVisibility(View.GONE);
                break;
            case 6:
                theirtimeLy0.setVisibility(View.VISIBLE);
                theirtimeLy1.setVisibility(View.VISIBLE);
                theirtimeLy2.setVisibility(View.VISIBLE);
                theirtimeLy3.setVisibility(View.VISIBLE);
                theirtimeLy4.setVisibility(View.VISIBLE);
                theirtimeLy5.setVisibility(View.VISIBLE);
                theirtimeLy6.setVisibility(View.GONE);
                theirtimeLy7.setVisibility(View.GONE);
                break;
            case 7:
                theirtimeLy0.setVisibility(View.VISIBLE);
                theirtimeLy1.setVisibility(View.VISIBLE);
                theirtimeLy2.setVisibility(View.VISIBLE);
                theirtimeLy3.setVisibility(View.VISIBLE);
                theirtimeLy4.setVisibility(View.VISIBLE);
                theirtimeLy5.setVisibility(View.VISIBLE);
                theirtimeLy6.setVisibility(View.VISIBLE);
                theirtimeLy7.setVisibility(View.GONE);
                break;
            case 8:
                theirtimeLy0.setVisibility(View.VISIBLE);
                theirtimeLy1.setVisibility(View.VISIBLE);
                theirtimeLy2.setVisibility(View.VISIBLE);
                theirtimeLy3.setVisibility(View.VISIBLE);
                theirtimeLy4.setVisibility(View.VISIBLE);
                theirtimeLy5.setVisibility(View.VISIBLE);
                theirtimeLy6.setVisibility(View.VISIBLE);
                theirtimeLy7.setVisibility(View.VISIBLE);
                break;
        }
    }

    /**
     * 重置时间
     *
     * @param index
     */
    private void resetTime(int index) {
        // Case n resets rows n through 7 to the zero_hour and end_hour strings; 8 or any other
        // value resets nothing. Example: index 6 resets rows 6 and 7 only.
        switch (index) {
            case 0:
                theirtimeStart0.setText(getString(R.string.zero_hour));
                theirtimeStop0.setText(getString(R.string.end_hour));
                theirtimeStart1.setText(getString(R.string.zero_hour));
                theirtimeStop1.setText(getString(R.string.end_hour));
                theirtimeStart2.setText(getString(R.string.zero_hour));
                theirtimeStop2.setText(getString(R.string.end_hour));
                theirtimeStart3.setText(getString(R.string.zero_hour));
                theirtimeStop3.setText(getString(R.string.end_hour));
                theirtimeStart4.setText(getString(R.string.zero_hour));
                theirtimeStop4.setText(getString(R.string.end_hour));
                theirtimeStart5.setText(getString(R.string.zero_hour));
                theirtimeStop5.setText(getString(R.string.end_hour));
                theirtimeStart6.setText(getString(R.string.zero_hour));
                theirtimeStop6.setText(getString(R.string.end_hour));
                theirtimeStart7.setText(getString(R.string.zero_hour));
                theirtimeStop7.setText(getString(R.string.end_hour));
                break;
            case 1:
                theirtimeStart1.setText(getString(R.string.zero_hour));
                theirtimeStop1.setText(getString(R.string.end_hour));
                theirtimeStart2.setText(getString(R.string.zero_hour));
                theirtimeStop2.setText(getString(R.string.end_hour));
                theirtimeStart3.setText(getString(R.string.zero_hour));
                theirtimeStop3.setText(getString(R.string.end_hour));
                theirtimeStart4.setText(getString(R.string.zero_hour));
                theirtimeStop4.setText(getString(R.string.end_hour));
                theirtimeStart5.setText(getString(R.string.zero_hour));
                theirtimeStop5.setText(getString(R.string.end_hour));
                theirtimeStart6.setText(getString(R.string.zero_hour));
                theirtimeStop6.setText(getString(R.string.end_hour));
                theirtimeStart7.setText(getString(R.string.zero_hour));
                theirtimeStop7.setText(getString(R.string.end_hour));
                break;
            case 2:
                theirtimeStart2.setText(getString(R.string.zero_hour));
                theirtimeStop2.setText(getString(R.string.end_hour));
                theirtimeStart3.setText(getString(R.string.zero_hour));
                theirtimeStop3.setText(getString(R.string.end_hour));
                theirtimeStart4.setText(getString(R.string.zero_hour));
                theirtimeStop4.setText(getString(R.string.end_hour));
                theirtimeStart5.setText(getString(R.string.zero_hour));
                theirtimeStop5.setText(getString(R.string.end_hour));
                theirtimeStart6.setText(getString(R.string.zero_hour));
                theirtimeStop6.setText(getString(R.string.end_hour));
                theirtimeStart7.setText(getString(R.string.zero_hour));
                theirtimeStop7.setText(getString(R.string.end_hour));
                break;
            case 3:
                theirtimeStart3.setText(getString(R.string.zero_hour));
                theirtimeStop3.setText(getString(R.string.end_hour));
                theirtimeStart4.setText(getString(R.string.zero_hour));
                theirtimeStop4.setText(getString(R.string.end_hour));
                theirtimeStart5.setText(getString(R.string.zero_hour));
                theirtimeStop5.setText(getString(R.string.end_hour));
                theirtimeStart6.setText(getString(R.string.zero_hour));
                theirtimeStop6.setText(getString(R.string.end_hour));
                theirtimeStart7.setText(getString(R.string.zero_hour));
                theirtimeStop7.setText(getString(R.string.end_hour));
                break;
            case 4:
                theirtimeStart4.setText(getString(R.string.zero_hour));
                theirtimeStop4.setText(getString(R.string.end_hour));
                theirtimeStart5.setText(getString(R.string.zero_hour));
                theirtimeStop5.setText(getString(R.string.end_hour));
                theirtimeStart6.setText(getString(R.string.zero_hour));
                theirtimeStop6.setText(getString(R.string.end_hour));
                theirtimeStart7.setText(getString(R.string.zero_hour));
                theirtimeStop7.setText(getString(R.string.end_hour));
                break;
            case 5:
                theirtimeStart5.setText(getString(R.string.zero_hour));
                theirtimeStop5.setText(getString(R.string.end_hour));
                theirtimeStart6.setText(getString(R.string.zero_hour));
                theirtimeStop6.setText(getString(R.string.end_hour));
                theirtimeStart7.setText(getString(R.string.zero_hour));
                theirtimeStop7.setText(getString(R.string.end_hour));
                break;
            case 6:
                theirtimeStart6.setText(getString(R.string.zero_hour));
                theirtimeStop6.setText(getString(R.string.end_hour));
                theirtimeStart7.setText(getString(R.string.zero_hour));
                theirtimeStop7.setText(getString(R.string.end_hour));
                break;
            case 7:
                theirtimeStart7.setText(getString(R.string.zero_hour));
                theirtimeStop7.setText(getString(R.string.end_hour));
                break;
        }
    }

    /**
     * Pads each part to two digits. (7, 5) gives "07:05" and (13, 30) gives "13:30"; values of two
     * or more digits are written unchanged.
     */
    public String transTime2String(int hour, int minute) {
        String str = "";
        str += hour > 9 ? hour : "0" + hour;
        str += ":";
        str += minute > 9 ? minute : "0" + minute;
        return str;
    }

    /**
     * Packs "H:M" into hour*100+minute, so "08:30" becomes 830 and "12:00" becomes 1200. While
     * minutes stay below 100, comparing these ints orders the times correctly. Text without a
     * colon, or with non-numeric parts, throws.
     */
    public int transTime2Int( String time) {
        String[] time1 = time.split(":");
       return  Integer.valueOf(time1[0])*100+ Integer.valueOf(time1[1] ) ;
    }

    public void setWeek() {
        // With no loaded schedule there is nothing to draw.
        if (mWeekMap == null || mWeekMap.size() == 0) return;

        // The day is found from the shown name. A name that is not in mWeekLists falls back to day
        // 0.
        String weekName = mWeekTextView.getText().toString();
        int weekNumber = 0;
        for (int i = 0; i < mWeekLists.size(); i++) {
            if (mWeekLists.get(i).equals(weekName)) {
                weekNumber = i;
                break;
            }
        }
        // The whole map is copied, but only the entry for weekNumber is read. If the edited day
        // exists in mWeekSaveMap it wins over the loaded mWeekMap.
        ConcurrentHashMap<Integer, List<List<Integer>>> data = new ConcurrentHashMap<>();

        if (mWeekSaveMap.get(weekNumber) != null) {
            data.putAll(mWeekSaveMap);
        } else {
            data.putAll(mWeekMap);
        }

        if (data == null || data.size() == 0) return;
        // A day with no entry in either map returns here, leaving the rows, their texts and
        // showTimeQuantum as they were.
        if (data.get(weekNumber) == null) return;
        // The count is rebuilt from the used slots of this day.
        showTimeQuantum = 0;

        // A slot counts as used if any of its values is non-zero. All zeros, which is what getWeek
        // writes for hidden rows, marks the slot as free.
        boolean isShow0 = false;
        // The loop bound is slot 0's size, and slots 0 to 7 with indices 0 to 3 are read below, so
        // each day needs eight slots of at least four ints.
        for (int i = 0; i < data.get(weekNumber).get(0).size(); i++) {
            if (data.get(weekNumber).get(0).get(i) != 0)
                isShow0 = true;
        }
        if (isShow0) {
            showTimeQuantum++;
            // Slot 0 goes straight into row 0 because the count is still 0 here. Each later used
            // slot goes into the next free row.
            theirtimeStart0.setText(transTime2String(data.get(weekNumber).get(0).get(0), data.get(weekNumber).get(0).get(1)));
            theirtimeStop0.setText(transTime2String(data.get(weekNumber).get(0).get(2), data.get(weekNumber).get(0).get(3)));
        }

        boolean isShow1 = false;
        for (int i = 0; i < data.get(weekNumber).get(0).size(); i++) {
            if (data.get(weekNumber).get(1).get(i) != 0)
                isShow1 = true;
        }
        // Example: slots [8,0,12,0], [0,0,0,0], [14,0,18,0] and five all-zero slots put
        // 08:00-12:00 in row 0 and 14:00-18:00 in row 1, with a count of 2. Gaps between stored
        // slots are closed up.
        if (isShow1) {
            setSlotText(showTimeQuantum, data.get(weekNumber).get(1));
            showTimeQuantum++;
        }

        boolean isShow2 = false;
        for (int i = 0; i < data.get(weekNumber).get(0).size(); i++) {
            if (data.get(weekNumber).get(2).get(i) != 0)
                isShow2 = true;
        }
        if (isShow2) {
            setSlotText(showTimeQuantum, data.get(weekNumber).get(2));
            showTimeQuantum++;
        }

        boolean isShow3 = false;
        for (int i = 0; i < data.get(weekNumber).get(0).size(); i++) {
            if (data.get(weekNumber).get(3).get(i) != 0)
                isShow3 = true;
        }
        if (isShow3) {
            setSlotText(showTimeQuantum, data.get(weekNumber).get(3));
            showTimeQuantum++;
        }

        boolean isShow4 = false;
        for (int i = 0; i < data.get(weekNumber).get(0).size(); i++) {
            if (data.get(weekNumber).get(4).get(i) != 0)
                isShow4 = true;
        }
        if (isShow4) {
            setSlotText(showTimeQuantum, data.get(weekNumber).get(4));
            showTimeQuantum++;
        }

        boolean isShow5 = false;
        for (int i = 0; i < data.get(weekNumber).get(0).size(); i++) {
            if (data.get(weekNumber).get(5).get(i) != 0)
                isShow5 = true;
        }
        if (isShow5) {
            setSlotText(showTimeQuantum, data.get(weekNumber).get(5));
            showTimeQuantum++;
        }

        boolean isShow6 = false;
        for (int i = 0; i < data.get(weekNumber).get(0).size(); i++) {
            if (data.get(weekNumber).get(6).get(i) != 0)
                isShow6 = true;
        }
        if (isShow6) {
            setSlotText(showTimeQuantum, data.get(weekNumber).get(6));
            showTimeQuantum++;
        }

        boolean isShow7 = false;
        for (int i = 0; i < data.get(weekNumber).get(0).size(); i++) {
            if (data.get(weekNumber).get(7).get(i) != 0)
                isShow7 = true;
        }
        if (isShow7) {
            setSlotText(showTimeQuantum, data.get(weekNumber).get(7));
            showTimeQuantum++;
        }

        // Shows rows 0 to count-1 and resets the texts of the rows from count upward to the
        // defaults.
        formatTimeadd(showTimeQuantum);
    }


    /**
     * Writes one used slot into the given visible row, so used slots fill rows from the top.
     */
    private void setSlotText(int row, List<Integer> slot) {
        // Array index equals row, so row must be 0 to 7. The slot is read as [startHour,
        // startMinute, stopHour, stopMinute].
        TextView[] starts = {theirtimeStart0, theirtimeStart1, theirtimeStart2, theirtimeStart3,
                theirtimeStart4, theirtimeStart5, theirtimeStart6, theirtimeStart7};
        TextView[] stops = {theirtimeStop0, theirtimeStop1, theirtimeStop2, theirtimeStop3,
                theirtimeStop4, theirtimeStop5, theirtimeStop6, theirtimeStop7};
        starts[row].setText(transTime2String(slot.get(0), slot.get(1)));
        stops[row].setText(transTime2String(slot.get(2), slot.get(3)));
    }

    public boolean getWeek() {
        // Returns false before anything is loaded, which also blocks save and the week picker in
        // onSingleClick.
        if (mWeekMap == null || mWeekMap.size() == 0) return false;

        // Same name-to-index lookup as setWeek, with 0 as the fallback.
        String weekName = mWeekTextView.getText().toString();
        int weekNumber = 0;
        for (int i = 0; i < mWeekLists.size(); i++) {
            if (mWeekLists.get(i).equals(weekName)) {
                weekNumber = i;
                break;
            }
        }

        // Every row's texts are parsed whether or not the row is visible, so all sixteen must be
        // in H:M form; only visible rows are checked. A start equal to or after the stop fails.
        // For example, "12:00" to "08:30" compares 1200 with 830 and stops at that row, and
        // nothing is written to the map.
        int time = transTime2Int( theirtimeStart0.getText().toString());
        int time1 =transTime2Int(theirtimeStop0.getText().toString());
        if(theirtimeLy0.getVisibility()== View.VISIBLE &&(time>=time1)){
            showErrorInfo(weekNumber,0);
            return  false;
        }
        time =  transTime2Int( theirtimeStart1.getText().toString());
        time1 =  transTime2Int(theirtimeStop1.getText().toString());
        if(theirtimeLy1.getVisibility()== View.VISIBLE &&(time>=time1)) {
            showErrorInfo(weekNumber,1);

            return  false;
        }
        time = transTime2Int( theirtimeStart2.getText().toString());
        time1 =  transTime2Int(theirtimeStop2.getText().toString());
        if(theirtimeLy2.getVisibility()== View.VISIBLE &&(time>=time1)) {
            showErrorInfo(weekNumber,2);
            return  false;
        }
        time = transTime2Int( theirtimeStart3.getText().toString());
        time1 =  transTime2Int(theirtimeStop3.getText().toString());
        if(theirtimeLy3.getVisibility()== View.VISIBLE &&(time>=time1)) {
            showErrorInfo(weekNumber,3);
            return  false;
        }
        time =transTime2Int( theirtimeStart4.getText().toString());
        time1 =  transTime2Int(theirtimeStop4.getText().toString());
        if(theirtimeLy4.getVisibility()== View.VISIBLE &&(time>=time1)) {
            showErrorInfo(weekNumber,4);
            return  false;
        }
        time =  transTime2Int( theirtimeStart5.getText().toString());
        time1 =  transTime2Int(theirtimeStop5.getText().toString());
        if(theirtimeLy5.getVisibility()== View.VISIBLE &&(time>=time1)) {
            showErrorInfo(weekNumber,5);
            return  false;
        }
        time =  transTime2Int( theirtimeStart6.getText().toString());
        time1 =  transTime2Int(theirtimeStop6.getText().toString());
        if(theirtimeLy6.getVisibility()== View.VISIBLE &&(time>=time1)) {
            showErrorInfo(weekNumber,6);
            return  false;
        }
        time =  transTime2Int( theirtimeStart7.getText().toString());
        time1 =  transTime2Int(theirtimeStop7.getText().toString());
        if(theirtimeLy7.getVisibility()== View.VISIBLE &&(time>=time1)) {
            showErrorInfo(weekNumber,7);
            return  false;
        }




        // Each slot is [startHour, startMinute, stopHour, stopMinute]. Hidden rows become four
        // zeros, which setWeek reads as an unused slot.
        List<List<Integer>> times = new ArrayList<>();
        List<Integer> time0 = new ArrayList<>();
        List<Integer> time1_list = new ArrayList<>();
        List<Integer> time2 = new ArrayList<>();
        List<Integer> time3 = new ArrayList<>();
        List<Integer> time4 = new ArrayList<>();
        List<Integer> time5 = new ArrayList<>();
        List<Integer> time6 = new ArrayList<>();
        List<Integer> time7 = new ArrayList<>();
        // Hour and minute come from splitting the text, so "09:15" gives 9 and 15.
        if (theirtimeLy0.getVisibility() == View.VISIBLE) {
            time0.add(Integer.valueOf(theirtimeStart0.getText().toString().split(":")[0]));
            time0.add(Integer.valueOf(theirtimeStart0.getText().toString().split(":")[1]));
            time0.add(Integer.valueOf(theirtimeStop0.getText().toString().split(":")[0]));
            time0.add(Integer.valueOf(theirtimeStop0.getText().toString().split(":")[1]));
        } else {
            time0.add(0);
            time0.add(0);
            time0.add(0);
            time0.add(0);
        }

        if (theirtimeLy1.getVisibility() == View.VISIBLE) {
            time1_list.add(Integer.valueOf(theirtimeStart1.getText().toString().split(":")[0]));
            time1_list.add(Integer.valueOf(theirtimeStart1.getText().toString().split(":")[1]));
            time1_list.add(Integer.valueOf(theirtimeStop1.getText().toString().split(":")[0]));
            time1_list.add(Integer.valueOf(theirtimeStop1.getText().toString().split(":")[1]));
        } else {
            time1_list.add(0);
            time1_list.add(0);
            time1_list.add(0);
            time1_list.add(0);
        }

        if (theirtimeLy2.getVisibility() == View.VISIBLE) {
            time2.add(Integer.valueOf(theirtimeStart2.getText().toString().split(":")[0]));
            time2.add(Integer.valueOf(theirtimeStart2.getText().toString().split(":")[1]));
            time2.add(Integer.valueOf(theirtimeStop2.getText().toString().split(":")[0]));
            time2.add(Integer.valueOf(theirtimeStop2.getText().toString().split(":")[1]));
        } else {
            time2.add(0);
            time2.add(0);
            time2.add(0);
            time2.add(0);
        }

        if (theirtimeLy3.getVisibility() == View.VISIBLE) {
            time3.add(Integer.valueOf(theirtimeStart3.getText().toString().split(":")[0]));
            time3.add(Integer.valueOf(theirtimeStart3.getText().toString().split(":")[1]));
            time3.add(Integer.valueOf(theirtimeStop3.getText().toString().split(":")[0]));
            time3.add(Integer.valueOf(theirtimeStop3.getText().toString().split(":")[1]));
        } else {
            time3.add(0);
            time3.add(0);
            time3.add(0);
            time3.add(0);
        }

        if (theirtimeLy4.getVisibility() == View.VISIBLE) {
            time4.add(Integer.valueOf(theirtimeStart4.getText().toString().split(":")[0]));
            time4.add(Integer.valueOf(theirtimeStart4.getText().toString().split(":")[1]));
            time4.add(Integer.valueOf(theirtimeStop4.getText().toString().split(":")[0]));
            time4.add(Integer.valueOf(theirtimeStop4.getText().toString().split(":")[1]));
        } else {
            time4.add(0);
            time4.add(0);
            time4.add(0);
            time4.add(0);
        }

        if (theirtimeLy5.getVisibility() == View.VISIBLE) {
            time5.add(Integer.valueOf(theirtimeStart5.getText().toString().split(":")[0]));
            time5.add(Integer.valueOf(theirtimeStart5.getText().toString().split(":")[1]));
            time5.add(Integer.valueOf(theirtimeStop5.getText().toString().split(":")[0]));
            time5.add(Integer.valueOf(theirtimeStop5.getText().toString().split(":")[1]));
        } else {
            time5.add(0);
            time5.add(0);
            time5.add(0);
            time5.add(0);
        }

        if (theirtimeLy6.getVisibility() == View.VISIBLE) {
            time6.add(Integer.valueOf(theirtimeStart6.getText().toString().split(":")[0]));
            time6.add(Integer.valueOf(theirtimeStart6.getText().toString().split(":")[1]));
            time6.add(Integer.valueOf(theirtimeStop6.getText().toString().split(":")[0]));
            time6.add(Integer.valueOf(theirtimeStop6.getText().toString().split(":")[1]));
        } else {
            time6.add(0);
            time6.add(0);
            time6.add(0);
            time6.add(0);
        }

        if (theirtimeLy7.getVisibility() == View.VISIBLE) {
            time7.add(Integer.valueOf(theirtimeStart7.getText().toString().split(":")[0]));
            time7.add(Integer.valueOf(theirtimeStart7.getText().toString().split(":")[1]));
            time7.add(Integer.valueOf(theirtimeStop7.getText().toString().split(":")[0]));
            time7.add(Integer.valueOf(theirtimeStop7.getText().toString().split(":")[1]));
        } else {
            time7.add(0);
            time7.add(0);
            time7.add(0);
            time7.add(0);
        }

        // The outer list follows row order, so the packed visible rows become slots 0 upward and
        // the zero slots follow them.
        times.add(time0);
        times.add(time1_list);
        times.add(time2);
        times.add(time3);
        times.add(time4);
        times.add(time5);
        times.add(time6);
        times.add(time7);
        // Both branches end the same way: the day's entry becomes the new list and mWeekMap is
        // left unchanged.
        if (mWeekSaveMap.get(weekNumber) == null){
            mWeekSaveMap.put(weekNumber,times);
        }else {
            mWeekSaveMap.replace(weekNumber,times);
        }

        // True means the shown day passed the checks and is now stored.
        return true;

    }

    public void save() {
        // Without a loaded config there is no bean to write into.
        if (mLinkConfigParam == null) {
            ToastUtils.getToastUtils().showToast(MyApplication.getInstance(), MyApplication.getInstance().getString(R.string.data_error));
        } else {
            // The list follows mWeekSaveMap's iteration order, not an explicit sort of day keys,
            // and holds only the days present in the map.
            List<List<List<Integer>>> alarmTimeList = new ArrayList<>();
            for (Map.Entry<Integer, List<List<Integer>>> entry : mWeekSaveMap.entrySet()) {
                alarmTimeList.add(entry.getValue());
            }
            // The schedule replaces the alarm time in the same bean object that was loaded.
            mLinkConfigParam.setAlarmTime(alarmTimeList);
            // Both type values are set on every save, whatever the bean held before.
            mLinkConfigParam.setDetectLinkType(16);
            mLinkConfigParam.setAlarmTimeType(1);

            Log.e("wy","data======="+new Gson().toJson(mLinkConfigParam));

            // Hands the updated bean to the parent fragment.
            getMyParentFragment().setPersonLinkBean(mLinkConfigParam);
        }
    }

    @Override
    public void onFastClick(View v) { }

    @Override
    public void onSingleClick(View v) {
        // Dispatches on the id of the clicked view.
        switch (v.getId()) {
            case R.id.theirtime_back:
                // Goes back only when flagLeftClick() returns false.
                if (!flagLeftClick()) {
                    mActivity.onBackPressed();
                }
                break;
            case R.id.theirtime_save: //保存
                // getWeek first validates and stores the shown day; a bad row stops the save.
                if (!getWeek()) return;
                save();
                break;
            case R.id.theirtime_week_ly: // 周视图
                // The shown day is stored before the picker opens. editChange redraws from the
                // maps afterwards, so without this step the edits to that day would be lost.
                if (!getWeek()) return;
                chooseChannelFragment(v.getId(), getString(R.string.week), mWeekLists);
                break;
            case R.id.theirtime_ly00: //时间
            case R.id.theirtime_ly01:
            case R.id.theirtime_ly10:
            case R.id.theirtime_ly11:
            case R.id.theirtime_ly20:
            case R.id.theirtime_ly21:
            case R.id.theirtime_ly30:
            case R.id.theirtime_ly31:
            case R.id.theirtime_ly40:
            case R.id.theirtime_ly41:
            case R.id.theirtime_ly50:
            case R.id.theirtime_ly51:
            case R.id.theirtime_ly60:
            case R.id.theirtime_ly61:
            case R.id.theirtime_ly70:
            case R.id.theirtime_ly71:
                // The clicked id is passed on to the time dialog. setChioseTime maps the same ids
                // back to the text views.
                showTimeChoiceFragment(v.getId());
                break;
            case R.id.theirtime_subtract://减
                // Lower bound is 0, though the subtract view is already hidden below two rows.
                if (showTimeQuantum > 0) {
                    showTimeQuantum--;
                    formatTimeadd(showTimeQuantum);
                } else {
                    ToastUtils.getToastUtils().showToast(mActivity, mActivity.getResources().getString(R.string.min_0_time));
                }
                break;
            case R.id.theirtime_add: //加
                // Upper bound is 8, one per row.
                if (showTimeQuantum < 8) {
                    showTimeQuantum++;
                    formatTimeadd(showTimeQuantum);
                } else {
                    ToastUtils.getToastUtils().showToast(mActivity, mActivity.getResources().getString(R.string.max_add_8_time));
                }
                break;
        }
    }

    private void showTimeChoiceFragment(int id) {
        // A new dialog is built on each call and tagged with the row id through setFromType.
        final TimeChoiceDialogFragment mTimeChoiceDialogFragment = new TimeChoiceDialogFragment();
        if (!FragmentCheckUtil.dialogFragmentIsShow(mTimeChoiceDialogFragment)) {
            mTimeChoiceDialogFragment.setFromType(id);
            mTimeChoiceDialogFragment.show(getChildFragmentManager(), "TimeChoiceDialogFragment");
        }
    }

    public void setChioseTime(int id, int h, int m) {
        // Ids ending in 0 set a row's start and ids ending in 1 set its stop. For example,
        // theirtime_ly31 with (17, 5) writes "17:05" into row 3's stop. Unknown ids do nothing,
        // and nothing is checked here: getWeek rejects a bad pair later.
        String value = transTime2String(h, m);
        switch (id) {
            case R.id.theirtime_ly00:
                theirtimeStart0.setText(value);
                break;
            case R.id.theirtime_ly01:
                theirtimeStop0.setText(value);
                break;
            case R.id.theirtime_ly10:
                theirtimeStart1.setText(value);
                break;
            case R.id.theirtime_ly11:
                theirtimeStop1.setText(value);
                break;
            case R.id.theirtime_ly20:
                theirtimeStart2.setText(value);
                break;
            case R.id.theirtime_ly21:
                theirtimeStop2.setText(value);
                break;
            case R.id.theirtime_ly30:
                theirtimeStart3.setText(value);
                break;
            case R.id.theirtime_ly31:
                theirtimeStop3.setText(value);
                break;
            case R.id.theirtime_ly40:
                theirtimeStart4.setText(value);
                break;
            case R.id.theirtime_ly41:
                theirtimeStop4.setText(value);
                break;
            case R.id.theirtime_ly50:
                theirtimeStart5.setText(value);
                break;
            case R.id.theirtime_ly51:
                theirtimeStop5.setText(value);
                break;
            case R.id.theirtime_ly60:
                theirtimeStart6.setText(value);
                break;
            case R.id.theirtime_ly61:
                theirtimeStop6.setText(value);
                break;
            case R.id.theirtime_ly70:
                theirtimeStart7.setText(value);
                break;
            case R.id.theirtime_ly71:
                theirtimeStop7.setText(value);
                break;
        }

    }

    /**************************底部选项弹框******************************/
    private void chooseChannelFragment(int index, String title, List<String> list) {
        // The dialog is built once and reused. initData receives the clicked view id, the title
        // and the day names.
        if (mChannelEncodeSetDialogFragment == null)
            mChannelEncodeSetDialogFragment = new ChannelEncodeSetDialogFragment();
        if (!FragmentCheckUtil.dialogFragmentIsShow(mChannelEncodeSetDialogFragment)) {
            mChannelEncodeSetDialogFragment.initData(index, title, list);
            mChannelEncodeSetDialogFragment.show(getChildManager(), "ChannelEncodeSetDialogFragment");
        }
    }

    public void editChange(String value, int index) {
        // Redraws for the chosen day: setWeek reads the new name back from mWeekTextView and maps
        // it to a day index.
        mWeekTextView.setText(value);
        setWeek();
    }

    private void showErrorInfo(Integer weekNumber, int i) {
        String error =  (mActivity.getResources().getString(R.string.wrong_time_setting));
        // Replaces %d with the 1-based row number, so row index 2 shows 3, and puts the day name
        // and a comma in front.
        String weekName = mWeekLists.get(weekNumber) + "," + error.replace("%d", "" + (i + 1));
        ToastUtils.getToastUtils().showToast(MyApplication.getInstance(), weekName);
    }




    @Override
    public boolean onBackPressed() {
        // Returns false for every back press; this fragment adds no back handling here.
        return false;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Delegates to the base fragment, which inflates the layout.
        return super.onCreateView(inflater, container, savedInstanceState);
    }

    @Override
    public void onDestroyView() {
        // Delegates to the base fragment.
        super.onDestroyView();
    }

}
