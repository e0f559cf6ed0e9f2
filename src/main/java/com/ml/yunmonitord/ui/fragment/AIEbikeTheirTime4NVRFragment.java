/*
 * Edits a weekly schedule of up to eight start/stop time slots per day for an NVR channel's e-bike
 * link configuration, and sends it back through the parent DeviceAIFragment. initCreat wires the
 * clicks, fills the seven day names and asks the parent for the bean of the channel in
 * AIEbikeSet4NVRFragment.mCurChannel. handleMessage stores the received alarm times per day index
 * in mWeekMap and mirrors them into mWeekSaveMap. setWeek draws the day named in mWeekTextView,
 * taking the saved map's entry when there is one and the loaded map's otherwise. getWeek validates
 * the visible rows and writes them back to mWeekSaveMap. Opening the day chooser and saving both
 * run getWeek first, so edits on screen reach mWeekSaveMap before save() copies it into the bean.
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
import java.util.Set;
import java.util.concurrent.ConcurrentHashMap;

/**
 * Parameterised with DeviceAIFragment, whose getNVREbikeLinkBean and setNVREbikeLinkBean are
 * reached through getMyParentFragment() to load and store the configuration. Clicks on the bound
 * views are handled by view id in onSingleClick.
 */
public class AIEbikeTheirTime4NVRFragment extends BaseFragment<DeviceAIFragment>
        implements View.OnClickListener {

    public static final String TAG = AIEbikeTheirTime4NVRFragment.class.getSimpleName();

    /**
     * Configuration received in handleMessage. save() writes the edited alarm times into this same
     * object and hands it to the parent. It stays null until a reply with non-null data arrives,
     * and save() shows data_error and stops while it is null.
     */
    PersonLinkBean.DataBean mLinkConfigParam;

    @BindView(R.id.theirtime_back)
    ImageView theirtimeBack;
    @BindView(R.id.theirtime_save)
    TextView theirtimeSave;

    /**
     * Shows the selected day's name. setWeek and getWeek find the day index by matching this text
     * against mWeekLists, and use index 0 when nothing matches.
     */
    @BindView(R.id.theirtime_weekday)
    TextView mWeekTextView;

    @BindView(R.id.theirtime_week_ly)
    LinearLayout theirtimeWeekLy;

    /**
     * Containers for the eight slot rows. Their visibility, set by formatTimeadd, is what getWeek
     * uses to tell an active slot from an unused one.
     */
    @BindView(R.id.theirtime_ly0)
    LinearLayout theirtimeLy0;
    @BindView(R.id.theirtime_ly1)
    LinearLayout theirtimeLy1;
    @BindView(R.id.theirtime_ly2)
    LinearLayout theirtimeLy2;
    @BindView(R.id.theirtime_ly3)
    LinearLayout theirtimeLy3;
    @BindView(R.id.theirtime_ly4)
    LinearLayout theirtimeLy4;
    @BindView(R.id.theirtime_ly5)
    LinearLayout theirtimeLy5;
    @BindView(R.id.theirtime_ly6)
    LinearLayout theirtimeLy6;
    @BindView(R.id.theirtime_ly7)
    LinearLayout theirtimeLy7;

    /**
     * Tappable cells. The first digit is the row, and the second picks its start (0) or stop (1).
     * setChioseTime uses the same mapping.
     */
    @BindView(R.id.theirtime_ly00)
    LinearLayout theirtimeLy00;
    @BindView(R.id.theirtime_ly01)
    LinearLayout theirtimeLy01;
    @BindView(R.id.theirtime_ly10)
    LinearLayout theirtimeLy10;
    @BindView(R.id.theirtime_ly11)
    LinearLayout theirtimeLy11;
    @BindView(R.id.theirtime_ly20)
    LinearLayout theirtimeLy20;
    @BindView(R.id.theirtime_ly21)
    LinearLayout theirtimeLy21;
    @BindView(R.id.theirtime_ly30)
    LinearLayout theirtimeLy30;
    @BindView(R.id.theirtime_ly31)
    LinearLayout theirtimeLy31;
    @BindView(R.id.theirtime_ly40)
    LinearLayout theirtimeLy40;
    @BindView(R.id.theirtime_ly41)
    LinearLayout theirtimeLy41;
    @BindView(R.id.theirtime_ly50)
    LinearLayout theirtimeLy50;
    @BindView(R.id.theirtime_ly51)
    LinearLayout theirtimeLy51;
    @BindView(R.id.theirtime_ly60)
    LinearLayout theirtimeLy60;
    @BindView(R.id.theirtime_ly61)
    LinearLayout theirtimeLy61;
    @BindView(R.id.theirtime_ly70)
    LinearLayout theirtimeLy70;
    @BindView(R.id.theirtime_ly71)
    LinearLayout theirtimeLy71;

    /**
     * Start and stop texts in HH:MM form. getWeek parses all sixteen of them whether their row is
     * visible or not, so each must always hold two integers joined by a colon.
     */
    @BindView(R.id.theirtime_start0)
    TextView theirtimeStart0;
    @BindView(R.id.theirtime_stop0)
    TextView theirtimeStop0;
    @BindView(R.id.theirtime_start1)
    TextView theirtimeStart1;
    @BindView(R.id.theirtime_stop1)
    TextView theirtimeStop1;
    @BindView(R.id.theirtime_start2)
    TextView theirtimeStart2;
    @BindView(R.id.theirtime_stop2)
    TextView theirtimeStop2;
    @BindView(R.id.theirtime_start3)
    TextView theirtimeStart3;
    @BindView(R.id.theirtime_stop3)
    TextView theirtimeStop3;
    @BindView(R.id.theirtime_start4)
    TextView theirtimeStart4;
    @BindView(R.id.theirtime_stop4)
    TextView theirtimeStop4;
    @BindView(R.id.theirtime_start5)
    TextView theirtimeStart5;
    @BindView(R.id.theirtime_stop5)
    TextView theirtimeStop5;
    @BindView(R.id.theirtime_start6)
    TextView theirtimeStart6;
    @BindView(R.id.theirtime_stop6)
    TextView theirtimeStop6;
    @BindView(R.id.theirtime_start7)
    TextView theirtimeStart7;
    @BindView(R.id.theirtime_stop7)
    TextView theirtimeStop7;

    /**
     * Buttons that change the number of visible rows by one, within the range 0 to 8.
     */
    @BindView(R.id.theirtime_subtract)
    RelativeLayout theirtimeSubtract;
    @BindView(R.id.theirtime_add)
    RelativeLayout theirtimeAdd;

    /**
     * Number of leading rows currently shown, from 0 to 8. setWeek recomputes it from data, and
     * the add and subtract buttons step it.
     */
    int showTimeQuantum = 0;

    /**
     * Seven localized day names, Monday first. A name's position is the day key used in both maps
     * and in showErrorInfo.
     */
    List<String> mWeekLists = new ArrayList<>();

    /**
     * Alarm times as last received, keyed by day index. Each value is a list of slots, and each
     * slot holds four integers: start hour, start minute, stop hour, stop minute. It is written
     * only in handleMessage, and its emptiness stops setWeek and getWeek.
     */
    ConcurrentHashMap<Integer, List<List<Integer>>> mWeekMap = new ConcurrentHashMap<>();

    /**
     * Edited schedule, keyed like mWeekMap. handleMessage fills it from mWeekMap, and getWeek
     * overwrites one day at a time. setWeek prefers it over mWeekMap, and save() sends its
     * contents.
     */
    ConcurrentHashMap<Integer, List<List<Integer>>> mWeekSaveMap = new ConcurrentHashMap<>();

    /**
     * Layout holding the day selector, the eight slot rows and the buttons bound above.
     */
    @Override
    public int getLayoutId() {
        return R.layout.fragment_channel_persons_theirtime_layout;
    }

    /**
     * Resets the row count, registers this fragment on every clickable view, rebuilds the day list
     * and requests the bean for the current channel. The screen is filled once handleMessage
     * receives a PersonLinkBean.
     */
    @Override
    public void initCreat() {
        showTimeQuantum = 0;
        // With zero rows there is nothing to remove, so the subtract button starts hidden.
        theirtimeSubtract.setVisibility(View.GONE);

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

        // Cleared first so a repeated initCreat keeps exactly seven names, in the order the day
        // index relies on.
        mWeekLists.clear();
        mWeekLists.add(getString(R.string.monday));
        mWeekLists.add(getString(R.string.tuesday));
        mWeekLists.add(getString(R.string.wednesday));
        mWeekLists.add(getString(R.string.thursday));
        mWeekLists.add(getString(R.string.friday));
        mWeekLists.add(getString(R.string.saturday));
        mWeekLists.add(getString(R.string.sunday));
        // The channel comes from AIEbikeSet4NVRFragment's static mCurChannel, the same one save()
        // passes when storing.
        getMyParentFragment().getNVREbikeLinkBean(AIEbikeSet4NVRFragment.mCurChannel);
    }

    /**
     * Shows the first time rows and hides the rest, after resetting rows time through 7 to the
     * default texts via resetTime. Rows beyond the count are reset on every call, so a row added
     * by the add button always starts with defaults, and a row removed by subtract loses its
     * values. Example: time 3 resets rows 3–7 and shows rows 0–2. time 8 resets nothing and shows
     * all eight. Any other value leaves every row as it is.
     */
    private void formatTimeadd(int time) {
        // Shown only from two rows up, so the button can't be pressed with one row left, although
        // its handler in onSingleClick would allow a count of 0.
        if (time < 2) {
            theirtimeSubtract.setVisibility(View.GONE);
        } else {
            theirtimeSubtract.setVisibility(View.VISIBLE);
        }

        switch (time) {
            case 0:
                resetTime(0);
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
                resetTime(1);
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
                resetTime(2);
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
                resetTime(3);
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
                resetTime(4);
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
                resetTime(5);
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
                resetTime(6);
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
                resetTime(7);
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
                resetTime(8);
                theirtimeLy0.setVisibility(View.VISIBLE);
                theirtimeLy1.setVisibility(View.VISIBLE);
                theirtimeLy2.setVisibility(View.VISIBLE);
                theirtimeLy3.setVisibility(View.VISIBLE);
                theirtimeLy4.setVisibility(View.VISIBLE);
                theirtimeLy5.setVisibility(View.VISIBLE);
                theirtimeLy6.setVisibility(View.VISIBLE);
                theirtimeLy7.setVisibility(View.VISIBLE);
                break;
            default:
                break;
        }

    }

    /**
     * The cases have no break before case 7, so resetTime(n) falls through and sets rows n through
     * 7 to zero_hour and end_hour. For example, resetTime(5) resets rows 5, 6 and 7. Any n outside
     * 0–7, including the 8 passed by formatTimeadd, resets nothing.
     */
    private void resetTime(int time) {
        switch (time) {
            case 0:
                theirtimeStart0.setText(getString(R.string.zero_hour));
                theirtimeStop0.setText(getString(R.string.end_hour));

            // Falls in from case 0 and continues into case 2.
            case 1:
                theirtimeStart1.setText(getString(R.string.zero_hour));
                theirtimeStop1.setText(getString(R.string.end_hour));

            case 2:
                theirtimeStart2.setText(getString(R.string.zero_hour));
                theirtimeStop2.setText(getString(R.string.end_hour));

            case 3:
                theirtimeStart3.setText(getString(R.string.zero_hour));
                theirtimeStop3.setText(getString(R.string.end_hour));

            case 4:
                theirtimeStart4.setText(getString(R.string.zero_hour));
                theirtimeStop4.setText(getString(R.string.end_hour));

            case 5:
                theirtimeStart5.setText(getString(R.string.zero_hour));
                theirtimeStop5.setText(getString(R.string.end_hour));

            case 6:
                theirtimeStart6.setText(getString(R.string.zero_hour));
                theirtimeStop6.setText(getString(R.string.end_hour));

            case 7:
                theirtimeStart7.setText(getString(R.string.zero_hour));
                theirtimeStop7.setText(getString(R.string.end_hour));

                // The only break, reached after row 7 whichever case was entered.
                break;
            default:
                break;
        }

    }

    /**
     * Zero-pads hour and minute to two digits and joins them with a colon: (7, 5) gives "07:05"
     * and (12, 30) gives "12:30". This is the form that transTime2Int and getWeek split back
     * apart.
     */
    public String transTime2String(int Hh, int Mm) {
        String mm = "";
        if (Hh < 10) {
            mm = mm + "0" + Hh;
        } else {
            mm = mm + Hh;
        }
        mm += ":";
        if (Mm < 10) {
            mm = mm + "0" + Mm;
        } else {
            mm = mm + Mm;
        }
        return mm;
    }

    /**
     * Turns "HH:MM" into HH*100+MM so times compare as plain integers: "08:30" gives 830 and
     * "23:59" gives 2359. Minutes stay below 100, so the order of the numbers matches the order of
     * the times. Text without a colon, or with parts that are not numbers, throws.
     */
    public int transTime2Int(String time) {
        String[] temptime = time.split(":");
        return Integer.valueOf(temptime[0]) * 100 + Integer.valueOf(temptime[1]);
    }

    /**
     * Redraws the rows for the day named in mWeekTextView, and does nothing until mWeekMap holds
     * data. The day's list must have at least eight slots, each as long as slot 0, because every
     * check below indexes slots 0–7 and loops over slot 0's size.
     */
    public void setWeek() {
        if (mWeekMap == null || mWeekMap.size() == 0) {
            return;
        }

        String week = mWeekTextView.getText().toString();
        int pos = 0;
        for (int i = 0; i < mWeekLists.size(); i++) {
            if (mWeekLists.get(i).equals(week)) {
                pos = i;
                break;
            }
        }
        //取对应位置的星期时间
        ConcurrentHashMap<Integer, List<List<Integer>>> mWeekMaptemp = new ConcurrentHashMap<>();
        // Edited values take precedence over received ones for this day. The whole map is copied,
        // but only key pos is read.
        if (mWeekSaveMap.get(pos) != null) {
            mWeekMaptemp.putAll(mWeekSaveMap);
        } else {
            mWeekMaptemp.putAll(mWeekMap);
        }

        // Returns with the rows untouched when neither map has an entry for this day.
        if (mWeekMaptemp == null || mWeekMaptemp.size() == 0 || mWeekMaptemp.get(pos) == null) {
            return;
        }
        // Recounted from zero. Each non-empty slot below raises it by one and fills the row at the
        // new count minus one.
        showTimeQuantum = 0;
        //判断时间段是否为空
        boolean isNull0 = false;
        // A slot is non-empty if any of its values is nonzero, so 00:00–00:30 counts and
        // 00:00–00:00 does not.
        for (int i = 0; i < mWeekMaptemp.get(pos).get(0).size(); i++) {
            if (mWeekMaptemp.get(pos).get(0).get(i) != 0) {
                isNull0 = true;
            }
        }
        //添加有效时间段
        if (isNull0) {
            showTimeQuantum = showTimeQuantum + 1;
            setRowTime(showTimeQuantum - 1, mWeekMaptemp.get(pos).get(0));
        }
        //判断时间段是否为空
        boolean isNull1 = false;
        // This loop and the later ones are bounded by slot 0's size while reading their own slot.
        for (int i = 0; i < mWeekMaptemp.get(pos).get(0).size(); i++) {
            if (mWeekMaptemp.get(pos).get(1).get(i) != 0) {
                isNull1 = true;
            }
        }

        //添加有效时间段
        if (isNull1) {
            showTimeQuantum = showTimeQuantum + 1;
            setRowTime(showTimeQuantum - 1, mWeekMaptemp.get(pos).get(1));
        }
        //判断时间段是否为空
        boolean isNull2 = false;
        for (int i = 0; i < mWeekMaptemp.get(pos).get(0).size(); i++) {
            if (mWeekMaptemp.get(pos).get(2).get(i) != 0) {
                isNull2 = true;
            }
        }
        //添加有效时间段
        if (isNull2) {
            // Example: slots 0 and 2 are set and slot 1 is all zero. Slot 0 fills row 0, slot 2
            // fills row 1, and the count ends at 2.
            showTimeQuantum = showTimeQuantum + 1;
            setRowTime(showTimeQuantum - 1, mWeekMaptemp.get(pos).get(2));
        }
        //判断时间段是否为空
        boolean isNull3 = false;
        for (int i = 0; i < mWeekMaptemp.get(pos).get(0).size(); i++) {
            if (mWeekMaptemp.get(pos).get(3).get(i) != 0) {
                isNull3 = true;
            }
        }
        //添加有效时间段
        if (isNull3) {
            showTimeQuantum = showTimeQuantum + 1;
            setRowTime(showTimeQuantum - 1, mWeekMaptemp.get(pos).get(3));
        }
        //判断时间段是否为空
        boolean isNull4 = false;
        for (int i = 0; i < mWeekMaptemp.get(pos).get(0).size(); i++) {
            if (mWeekMaptemp.get(pos).get(4).get(i) != 0) {
                isNull4 = true;
            }
        }
        //添加有效时间段
        if (isNull4) {
            showTimeQuantum = showTimeQuantum + 1;
            setRowTime(showTimeQuantum - 1, mWeekMaptemp.get(pos).get(4));
        }
        //判断时间段是否为空
        boolean isNull5 = false;
        for (int i = 0; i < mWeekMaptemp.get(pos).get(0).size(); i++) {
            if (mWeekMaptemp.get(pos).get(5).get(i) != 0) {
                isNull5 = true;
            }
        }
        //添加有效时间段
        if (isNull5) {
            showTimeQuantum = showTimeQuantum + 1;
            setRowTime(showTimeQuantum - 1, mWeekMaptemp.get(pos).get(5));
        }
        //判断时间段是否为空
        boolean isNull6 = false;
        for (int i = 0; i < mWeekMaptemp.get(pos).get(0).size(); i++) {
            if (mWeekMaptemp.get(pos).get(6).get(i) != 0) {
                isNull6 = true;
            }
        }
        //添加有效时间段
        if (isNull6) {
            showTimeQuantum = showTimeQuantum + 1;
            setRowTime(showTimeQuantum - 1, mWeekMaptemp.get(pos).get(6));
        }
        //判断时间段是否为空
        boolean isNull7 = false;
        for (int i = 0; i < mWeekMaptemp.get(pos).get(0).size(); i++) {
            if (mWeekMaptemp.get(pos).get(7).get(i) != 0) {
                isNull7 = true;
            }
        }
        //添加有效时间段
        if (isNull7) {
            showTimeQuantum = showTimeQuantum + 1;
            setRowTime(showTimeQuantum - 1, mWeekMaptemp.get(pos).get(7));
        }
        // Only the first showTimeQuantum rows are shown, and rows from that count onward are
        // reset. Non-empty slots are packed in order into those leading rows.
        formatTimeadd(showTimeQuantum);
    }

    /**
     * Writes one slot into row row. Values 0 and 1 form the start text and values 2 and 3 the stop
     * text, so [8, 0, 17, 30] shows 08:00 and 17:30. row must be 0–7, and the slot must hold at
     * least four values.
     */
    private void setRowTime(int row, List<Integer> slot) {
        TextView[] starts = {theirtimeStart0, theirtimeStart1, theirtimeStart2, theirtimeStart3,
                theirtimeStart4, theirtimeStart5, theirtimeStart6, theirtimeStart7};
        TextView[] stops = {theirtimeStop0, theirtimeStop1, theirtimeStop2, theirtimeStop3,
                theirtimeStop4, theirtimeStop5, theirtimeStop6, theirtimeStop7};
        starts[row].setText(transTime2String(slot.get(0), slot.get(1)));
        stops[row].setText(transTime2String(slot.get(2), slot.get(3)));
    }

    /**
     * Checks the visible rows of the shown day, stores them in mWeekSaveMap under that day's index
     * and returns true. It returns false without storing when no data has been loaded, or when a
     * visible row's start is not before its stop. In the second case showErrorInfo first names the
     * day and the row. Equal start and stop, such as 08:00–08:00, is rejected.
     */
    public boolean getWeek() {

        if (mWeekMap == null || mWeekMap.size() == 0) {
            return false;
        }

        String week = mWeekTextView.getText().toString();
        int pos = 0;
        for (int i = 0; i < mWeekLists.size(); i++) {
            if (mWeekLists.get(i).equals(week)) {
                pos = i;
                break;
            }
        }

        int startT;
        int stopT;

        // Each pair is parsed before its row's visibility is checked, so hidden rows must hold
        // parseable text too.
        startT = transTime2Int(theirtimeStart0.getText().toString());
        stopT = transTime2Int(theirtimeStop0.getText().toString());
        // Example: 09:00 to 08:30 compares 900 >= 830, so the row is rejected and nothing is
        // stored.
        if (theirtimeLy0.getVisibility() == View.VISIBLE && startT >= stopT) {
            showErrorInfo(pos, 0);
            return false;
        }
        startT = transTime2Int(theirtimeStart1.getText().toString());
        stopT = transTime2Int(theirtimeStop1.getText().toString());
        if (theirtimeLy1.getVisibility() == View.VISIBLE && startT >= stopT) {
            showErrorInfo(pos, 1);
            return false;
        }
        startT = transTime2Int(theirtimeStart2.getText().toString());
        stopT = transTime2Int(theirtimeStop2.getText().toString());
        if (theirtimeLy2.getVisibility() == View.VISIBLE && startT >= stopT) {
            showErrorInfo(pos, 2);
            return false;
        }
        startT = transTime2Int(theirtimeStart3.getText().toString());
        stopT = transTime2Int(theirtimeStop3.getText().toString());
        if (theirtimeLy3.getVisibility() == View.VISIBLE && startT >= stopT) {
            showErrorInfo(pos, 3);
            return false;
        }
        startT = transTime2Int(theirtimeStart4.getText().toString());
        stopT = transTime2Int(theirtimeStop4.getText().toString());
        if (theirtimeLy4.getVisibility() == View.VISIBLE && startT >= stopT) {
            showErrorInfo(pos, 4);
            return false;
        }
        startT = transTime2Int(theirtimeStart5.getText().toString());
        stopT = transTime2Int(theirtimeStop5.getText().toString());
        if (theirtimeLy5.getVisibility() == View.VISIBLE && startT >= stopT) {
            showErrorInfo(pos, 5);
            return false;
        }
        startT = transTime2Int(theirtimeStart6.getText().toString());
        stopT = transTime2Int(theirtimeStop6.getText().toString());
        if (theirtimeLy6.getVisibility() == View.VISIBLE && startT >= stopT) {
            showErrorInfo(pos, 6);
            return false;
        }
        startT = transTime2Int(theirtimeStart7.getText().toString());
        stopT = transTime2Int(theirtimeStop7.getText().toString());
        if (theirtimeLy7.getVisibility() == View.VISIBLE && startT >= stopT) {
            showErrorInfo(pos, 7);
            return false;
        }

        // Rebuilds all eight slots: visible rows from their texts, and hidden rows as four zeros,
        // which setWeek later treats as empty. setWeek packs non-empty slots into the leading
        // rows, so a stored day keeps its slots at the front in display order.
        List<List<Integer>> weekList = new ArrayList<>();
        List<Integer> timeList0 = new ArrayList<>();
        List<Integer> timeList1 = new ArrayList<>();
        List<Integer> timeList2 = new ArrayList<>();
        List<Integer> timeList3 = new ArrayList<>();
        List<Integer> timeList4 = new ArrayList<>();
        List<Integer> timeList5 = new ArrayList<>();
        List<Integer> timeList6 = new ArrayList<>();
        List<Integer> timeList7 = new ArrayList<>();

        if (theirtimeLy0.getVisibility() == View.VISIBLE) {
            timeList0.add(Integer.valueOf((theirtimeStart0.getText().toString().split(":"))[0]));
            timeList0.add(Integer.valueOf((theirtimeStart0.getText().toString().split(":"))[1]));
            timeList0.add(Integer.valueOf((theirtimeStop0.getText().toString().split(":"))[0]));
            timeList0.add(Integer.valueOf((theirtimeStop0.getText().toString().split(":"))[1]));
        } else {
            timeList0.add(0);
            timeList0.add(0);
            timeList0.add(0);
            timeList0.add(0);
        }
        if (theirtimeLy1.getVisibility() == View.VISIBLE) {
            timeList1.add(Integer.valueOf((theirtimeStart1.getText().toString().split(":"))[0]));
            timeList1.add(Integer.valueOf((theirtimeStart1.getText().toString().split(":"))[1]));
            timeList1.add(Integer.valueOf((theirtimeStop1.getText().toString().split(":"))[0]));
            timeList1.add(Integer.valueOf((theirtimeStop1.getText().toString().split(":"))[1]));
        } else {
            timeList1.add(0);
            timeList1.add(0);
            timeList1.add(0);
            timeList1.add(0);
        }
        if (theirtimeLy2.getVisibility() == View.VISIBLE) {
            timeList2.add(Integer.valueOf((theirtimeStart2.getText().toString().split(":"))[0]));
            timeList2.add(Integer.valueOf((theirtimeStart2.getText().toString().split(":"))[1]));
            timeList2.add(Integer.valueOf((theirtimeStop2.getText().toString().split(":"))[0]));
            timeList2.add(Integer.valueOf((theirtimeStop2.getText().toString().split(":"))[1]));
        } else {
            timeList2.add(0);
            timeList2.add(0);
            timeList2.add(0);
            timeList2.add(0);
        }
        if (theirtimeLy3.getVisibility() == View.VISIBLE) {
            timeList3.add(Integer.valueOf((theirtimeStart3.getText().toString().split(":"))[0]));
            timeList3.add(Integer.valueOf((theirtimeStart3.getText().toString().split(":"))[1]));
            timeList3.add(Integer.valueOf((theirtimeStop3.getText().toString().split(":"))[0]));
            timeList3.add(Integer.valueOf((theirtimeStop3.getText().toString().split(":"))[1]));
        } else {
            timeList3.add(0);
            timeList3.add(0);
            timeList3.add(0);
            timeList3.add(0);
        }
        if (theirtimeLy4.getVisibility() == View.VISIBLE) {
            timeList4.add(Integer.valueOf((theirtimeStart4.getText().toString().split(":"))[0]));
            timeList4.add(Integer.valueOf((theirtimeStart4.getText().toString().split(":"))[1]));
            timeList4.add(Integer.valueOf((theirtimeStop4.getText().toString().split(":"))[0]));
            timeList4.add(Integer.valueOf((theirtimeStop4.getText().toString().split(":"))[1]));
        } else {
            timeList4.add(0);
            timeList4.add(0);
            timeList4.add(0);
            timeList4.add(0);
        }
        if (theirtimeLy5.getVisibility() == View.VISIBLE) {
            timeList5.add(Integer.valueOf((theirtimeStart5.getText().toString().split(":"))[0]));
            timeList5.add(Integer.valueOf((theirtimeStart5.getText().toString().split(":"))[1]));
            timeList5.add(Integer.valueOf((theirtimeStop5.getText().toString().split(":"))[0]));
            timeList5.add(Integer.valueOf((theirtimeStop5.getText().toString().split(":"))[1]));
        } else {
            timeList5.add(0);
            timeList5.add(0);
            timeList5.add(0);
            timeList5.add(0);
        }
        if (theirtimeLy6.getVisibility() == View.VISIBLE) {
            timeList6.add(Integer.valueOf((theirtimeStart6.getText().toString().split(":"))[0]));
            timeList6.add(Integer.valueOf((theirtimeStart6.getText().toString().split(":"))[1]));
            timeList6.add(Integer.valueOf((theirtimeStop6.getText().toString().split(":"))[0]));
            timeList6.add(Integer.valueOf((theirtimeStop6.getText().toString().split(":"))[1]));
        } else {
            timeList6.add(0);
            timeList6.add(0);
            timeList6.add(0);
            timeList6.add(0);
        }
        if (theirtimeLy7.getVisibility() == View.VISIBLE) {
            timeList7.add(Integer.valueOf((theirtimeStart7.getText().toString().split(":"))[0]));
            timeList7.add(Integer.valueOf((theirtimeStart7.getText().toString().split(":"))[1]));
            timeList7.add(Integer.valueOf((theirtimeStop7.getText().toString().split(":"))[0]));
            timeList7.add(Integer.valueOf((theirtimeStop7.getText().toString().split(":"))[1]));
        } else {
            timeList7.add(0);
            timeList7.add(0);
            timeList7.add(0);
            timeList7.add(0);
        }

        weekList.add(timeList0);
        weekList.add(timeList1);
        weekList.add(timeList2);
        weekList.add(timeList3);
        weekList.add(timeList4);
        weekList.add(timeList5);
        weekList.add(timeList6);
        weekList.add(timeList7);

        // Either branch leaves weekList under pos. The replace branch runs only when an entry
        // already exists.
        if (mWeekSaveMap.get(pos) == null) {
            //该星期尚未保存，需要添加
            mWeekSaveMap.put(pos, weekList);
        } else {
            mWeekSaveMap.replace(pos, weekList);
        }
        return true;

    }

    /**
     * Always returns false. Code 65801 carries a PersonLinkBean with the channel's configuration,
     * and code 65808 carries an error text that is shown after the smart_string_theirtime prefix.
     */
    @Override
    public boolean handleMessage(Message msg) {

        switch (msg.what) {
            case 65801:
                if (msg.obj != null) {
                    PersonLinkBean personLinkBean = (PersonLinkBean) msg.obj;
                    // When data is missing, the earlier mLinkConfigParam is kept, and it may still
                    // be null.
                    if (personLinkBean == null || personLinkBean.getData() == null || personLinkBean.getData() == null) {
                        ToastUtils.getToastUtils().showToast(MyApplication.getInstance(), MyApplication.getInstance().getString(R.string.data_error));
                    } else {
                        mLinkConfigParam = ((PersonLinkBean) msg.obj).getData();
                    }

                    List<List<List<Integer>>> alarmTimes = null;
                    if (mLinkConfigParam != null && mLinkConfigParam.getAlarmTime() != null) {
                        alarmTimes = mLinkConfigParam.getAlarmTime();
                    }
                    // Day lists are keyed by their position in alarmTimes, which matches the order
                    // of mWeekLists. The copy into mWeekSaveMap replaces earlier edits for those
                    // days with the received values.
                    if (alarmTimes != null && alarmTimes.size() > 0) {
                        for (int i = 0; i < alarmTimes.size(); i++) {
                            mWeekMap.put(i, alarmTimes.get(i));
                        }
                        mWeekSaveMap.putAll(mWeekMap);
                    }
                    // The screen always reopens on Monday. setWeek draws its slots, and getWeek at
                    // once stores the drawn rows back, so Monday's saved entry takes the packed
                    // form.
                    mWeekTextView.setText(getString(R.string.monday));
                    setWeek();
                    getWeek();
                    Log.e("wy", "mWeekSaveMap==" + new Gson().toJson(mLinkConfigParam));
                }
                break;
            case 65808:
                // Shown as the suffix of the smart_string_theirtime text.
                String err = (String) msg.obj;
                ToastUtils.getToastUtils().showToast(MyApplication.getInstance(), MyApplication.getInstance().getString(R.string.smart_string_theirtime) + err);
                break;
            default:
                break;
        }

        return false;
    }

    @Override
    public boolean onBackPressed() {
        // Returns false and adds no back handling of its own.
        return false;
    }

    @Override
    public void onFastClick(View v) {

    }

    /**
     * Requires a loaded bean. Builds the alarm-time list with one day list per mWeekSaveMap entry,
     * in the map's iteration order, and sets it on mLinkConfigParam together with detect link type
     * 21 and alarm time type 1. It then passes the bean and the current channel to the parent. No
     * rows are checked here; the save button runs getWeek first.
     */
    public void save() {
        if (mLinkConfigParam == null) {
            ToastUtils.getToastUtils().showToast(MyApplication.getInstance(), MyApplication.getInstance().getString(R.string.data_error));
            return;
        }
        List<List<List<Integer>>> data = new ArrayList<>();

        Set<Map.Entry<Integer, List<List<Integer>>>> set = mWeekSaveMap.entrySet();
        // The raw Map.Entry type is why the value needs a cast back to a day's slot list.
        for (Map.Entry entry : set) {
            data.add((List<List<Integer>>) entry.getValue());
        }
        mLinkConfigParam.setAlarmTime(data);
        mLinkConfigParam.setDetectLinkType(21);
        mLinkConfigParam.setAlarmTimeType(1);

        Log.e("wy", "data=======" + new Gson().toJson(mLinkConfigParam));
        getMyParentFragment().setNVREbikeLinkBean(mLinkConfigParam, AIEbikeSet4NVRFragment.mCurChannel);
    }

    @Override
    public void onSingleClick(View v) {
        switch (v.getId()) {
            case R.id.theirtime_back:
                // Leaves through the activity only when flagLeftClick() returns false.
                if (!flagLeftClick()) {
                    mActivity.onBackPressed();
                }
                break;
            case R.id.theirtime_save:
                // Stores the shown day first so its edits are part of what save() sends. An
                // invalid row, or no loaded data, stops the save.
                if (!getWeek()) {
                    return;
                }
                save();
                break;
            case R.id.theirtime_week_ly:
                // The shown day must pass validation and be stored before another day can be
                // picked, so switching days keeps its edits. editChange takes the new day name and
                // redraws.
                if (!getWeek()) {
                    return;
                }
                chooseChannelFragment(v.getId(), getString(R.string.week), mWeekLists);
                break;

            case R.id.theirtime_ly00:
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
                // The tapped view id travels with the dialog, so setChioseTime can find the target
                // cell.
                showTimeChoiceFragment(v.getId());
                break;
            case R.id.theirtime_subtract:
                // Lowering the count makes formatTimeadd reset and hide the removed row.
                if (showTimeQuantum > 0) {
                    showTimeQuantum = showTimeQuantum - 1;
                    formatTimeadd(showTimeQuantum);
                } else {
                    ToastUtils.getToastUtils().showToast(mActivity, mActivity.getResources().getString(R.string.min_0_time));
                }
                break;
            case R.id.theirtime_add:
                // At most eight rows, matching the eight slots kept per day.
                if (showTimeQuantum < 8) {
                    showTimeQuantum = showTimeQuantum + 1;
                    formatTimeadd(showTimeQuantum);
                } else {
                    ToastUtils.getToastUtils().showToast(mActivity, mActivity.getResources().getString(R.string.max_add_8_time));
                }
                break;
            default:
                break;
        }
    }

    /**
     * Creates a fresh dialog on each tap and tags it with the cell id through setFromType.
     */
    private void showTimeChoiceFragment(int id) {
        TimeChoiceDialogFragment timeChoiceDialogFragment = new TimeChoiceDialogFragment();
        if (!FragmentCheckUtil.dialogFragmentIsShow(timeChoiceDialogFragment)) {
            timeChoiceDialogFragment.setFromType(id);
            timeChoiceDialogFragment.show(getChildFragmentManager(), TimeChoiceDialogFragment.class.getSimpleName());
        }
    }

    /**
     * Writes a picked time into the cell for view id: lyN0 sets row N's start and lyN1 its stop,
     * both formatted by transTime2String. Unknown ids are ignored. The start/stop order is not
     * checked here; getWeek does that when the day is stored.
     */
    public void setChioseTime(int id, int hour, int min) {
        String time = transTime2String(hour, min);
        switch (id) {
            case R.id.theirtime_ly00:
                theirtimeStart0.setText(time);
                break;
            case R.id.theirtime_ly01:
                theirtimeStop0.setText(time);
                break;
            case R.id.theirtime_ly10:
                theirtimeStart1.setText(time);
                break;
            case R.id.theirtime_ly11:
                theirtimeStop1.setText(time);
                break;
            case R.id.theirtime_ly20:
                theirtimeStart2.setText(time);
                break;
            case R.id.theirtime_ly21:
                theirtimeStop2.setText(time);
                break;
            case R.id.theirtime_ly30:
                theirtimeStart3.setText(time);
                break;
            case R.id.theirtime_ly31:
                theirtimeStop3.setText(time);
                break;
            case R.id.theirtime_ly40:
                theirtimeStart4.setText(time);
                break;
            case R.id.theirtime_ly41:
                theirtimeStop4.setText(time);
                break;
            case R.id.theirtime_ly50:
                theirtimeStart5.setText(time);
                break;
            case R.id.theirtime_ly51:
                theirtimeStop5.setText(time);
                break;
            case R.id.theirtime_ly60:
                theirtimeStart6.setText(time);
                break;
            case R.id.theirtime_ly61:
                theirtimeStop6.setText(time);
                break;
            case R.id.theirtime_ly70:
                theirtimeStart7.setText(time);
                break;
            case R.id.theirtime_ly71:
                theirtimeStop7.setText(time);
                break;

            default:
                break;


        }
    }

    /**
     * Created on first use and reused. initData refreshes its id, title and options before each
     * show.
     */
    private ChannelEncodeSetDialogFragment mChannelEncodeSetDialogFragment;

    /**
     * 弹出选项选择对话框
     *
     * @param id
     * @param title
     * @param optionLists
     */
    private void chooseChannelFragment(int id, String title, List<String> optionLists) {
        // Lazily creates the shared option dialog. It is shown only when FragmentCheckUtil reports
        // it is not already showing, so repeated taps don't stack copies.
        if (mChannelEncodeSetDialogFragment == null) {
            mChannelEncodeSetDialogFragment = new ChannelEncodeSetDialogFragment();
        }

        if (!FragmentCheckUtil.dialogFragmentIsShow(mChannelEncodeSetDialogFragment)) {
            mChannelEncodeSetDialogFragment.initData(id, title, optionLists);
            mChannelEncodeSetDialogFragment.show(getChildManager(), ChannelEncodeSetDialogFragment.class.getSimpleName());
        }
    }

    /**
     * Sets the picked day name and redraws from mWeekSaveMap or mWeekMap; id is not used. A name
     * that is not in mWeekLists makes setWeek and getWeek treat the day as index 0, Monday.
     */
    public void editChange(String text, int id) {
        mWeekTextView.setText(text);
        setWeek();
    }

    /**
     * row is used as the day index into mWeekLists and num as the zero-based slot. The message is
     * the day name, a comma, and wrong_time_setting with "%d" replaced by num + 1. Example: row 2,
     * num 0 gives the third day name followed by the text with 1. A num outside 0–7 leaves the
     * second part empty.
     */
    private void showErrorInfo(Integer row, int num) {
        String theirtimeCount = mActivity.getResources().getString(R.string.wrong_time_setting);
        String column = "";
        switch (num) {
            case 0:
                column = theirtimeCount.replace("%d", 1 + "");
                break;
            case 1:
                column = theirtimeCount.replace("%d", 2 + "");
                break;
            case 2:
                column = theirtimeCount.replace("%d", 3 + "");
                break;
            case 3:
                column = theirtimeCount.replace("%d", 4 + "");
                break;
            case 4:
                column = theirtimeCount.replace("%d", 5 + "");
                break;
            case 5:
                column = theirtimeCount.replace("%d", 6 + "");
                break;
            case 6:
                column = theirtimeCount.replace("%d", 7 + "");
                break;
            case 7:
                column = theirtimeCount.replace("%d", 8 + "");
                break;
        }
        String infoTxt = mWeekLists.get(row) + "," + column;
        ToastUtils.getToastUtils().showToast(MyApplication.getInstance(), infoTxt);
    }

    /**
     * Adds nothing to BaseFragment's view creation.
     */
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        return super.onCreateView(inflater, container, savedInstanceState);
    }

    /**
     * Adds nothing to BaseFragment's teardown. The maps and the cached dialog stay on the fragment
     * instance.
     */
    @Override
    public void onDestroyView() {
        super.onDestroyView();
    }
}
