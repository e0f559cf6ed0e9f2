/*
 * Edits a weekly alarm schedule in which each of seven weekdays holds up to eight time slots, and
 * each slot is a list of four integers: start hour, start minute, stop hour, stop minute. A
 * PersonLinkBean delivered through handleMessage fills mWeekMap with the loaded days and copies
 * them into mWeekSaveMap, which then collects the edits. setWeek draws the selected day into eight
 * reusable rows, and getWeek checks the visible rows and writes them back into mWeekSaveMap.
 * getWeek must run before the weekday changes or a save happens, or the current day's edits are
 * lost. save packs mWeekSaveMap into the bean and passes it to the parent fragment.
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
 * NVR人脸布控告警时间段
 */
public class
AIPersonTheirTime4NVRFragment extends BaseFragment<DeviceAIFragment> implements View.OnClickListener {
    /**
     * Tag string for this fragment; this class never reads it itself.
     */
    public static final String TAG = "AIPersonTheirTime4NVRFragment";

    /**
     * The back arrow, save button, weekday selector and add/subtract buttons below all share
     * onSingleClick through this fragment's click listener.
     */
    @BindView(R.id.theirtime_back)
    ImageView theirtimeBack;
    //周
    @BindView(R.id.theirtime_week_ly)
    LinearLayout theirtimeWeekLy;
    //周几
    @BindView(R.id.theirtime_weekday)
    TextView mWeekTextView;
    @BindView(R.id.theirtime_subtract)
    RelativeLayout theirtimeSubtract;
    @BindView(R.id.theirtime_add)
    RelativeLayout theirtimeAdd;
    @BindView(R.id.theirtime_save)
    TextView theirtimeSave;

    /**
     * Rows 0 to 7 all follow the same pattern: theirtimeLyN is the row container whose visibility
     * decides whether slot N counts, theirtimeLyN0 and theirtimeLyN1 are the tap areas for start
     * and stop, and theirtimeStartN and theirtimeStopN hold the time as "HH:MM" text.
     */
    @BindView(R.id.theirtime_ly0)
    LinearLayout theirtimeLy0;
    @BindView(R.id.theirtime_ly00)
    LinearLayout theirtimeLy00;
    @BindView(R.id.theirtime_ly01)
    LinearLayout theirtimeLy01;
    @BindView(R.id.theirtime_start0)
    TextView theirtimeStart0;
    @BindView(R.id.theirtime_stop0)
    TextView theirtimeStop0;

    @BindView(R.id.theirtime_ly1)
    LinearLayout theirtimeLy1;
    @BindView(R.id.theirtime_ly10)
    LinearLayout theirtimeLy10;
    @BindView(R.id.theirtime_ly11)
    LinearLayout theirtimeLy11;
    @BindView(R.id.theirtime_start1)
    TextView theirtimeStart1;
    @BindView(R.id.theirtime_stop1)
    TextView theirtimeStop1;

    @BindView(R.id.theirtime_ly2)
    LinearLayout theirtimeLy2;
    @BindView(R.id.theirtime_ly20)
    LinearLayout theirtimeLy20;
    @BindView(R.id.theirtime_ly21)
    LinearLayout theirtimeLy21;
    @BindView(R.id.theirtime_start2)
    TextView theirtimeStart2;
    @BindView(R.id.theirtime_stop2)
    TextView theirtimeStop2;

    @BindView(R.id.theirtime_ly3)
    LinearLayout theirtimeLy3;
    @BindView(R.id.theirtime_ly30)
    LinearLayout theirtimeLy30;
    @BindView(R.id.theirtime_ly31)
    LinearLayout theirtimeLy31;
    @BindView(R.id.theirtime_start3)
    TextView theirtimeStart3;
    @BindView(R.id.theirtime_stop3)
    TextView theirtimeStop3;

    @BindView(R.id.theirtime_ly4)
    LinearLayout theirtimeLy4;
    @BindView(R.id.theirtime_ly40)
    LinearLayout theirtimeLy40;
    @BindView(R.id.theirtime_ly41)
    LinearLayout theirtimeLy41;
    @BindView(R.id.theirtime_start4)
    TextView theirtimeStart4;
    @BindView(R.id.theirtime_stop4)
    TextView theirtimeStop4;

    @BindView(R.id.theirtime_ly5)
    LinearLayout theirtimeLy5;
    @BindView(R.id.theirtime_ly50)
    LinearLayout theirtimeLy50;
    @BindView(R.id.theirtime_ly51)
    LinearLayout theirtimeLy51;
    @BindView(R.id.theirtime_start5)
    TextView theirtimeStart5;
    @BindView(R.id.theirtime_stop5)
    TextView theirtimeStop5;

    @BindView(R.id.theirtime_ly6)
    LinearLayout theirtimeLy6;
    @BindView(R.id.theirtime_ly60)
    LinearLayout theirtimeLy60;
    @BindView(R.id.theirtime_ly61)
    LinearLayout theirtimeLy61;
    @BindView(R.id.theirtime_start6)
    TextView theirtimeStart6;
    @BindView(R.id.theirtime_stop6)
    TextView theirtimeStop6;

    @BindView(R.id.theirtime_ly7)
    LinearLayout theirtimeLy7;
    @BindView(R.id.theirtime_ly70)
    LinearLayout theirtimeLy70;
    @BindView(R.id.theirtime_ly71)
    LinearLayout theirtimeLy71;
    @BindView(R.id.theirtime_start7)
    TextView theirtimeStart7;
    @BindView(R.id.theirtime_stop7)
    TextView theirtimeStop7;

    //当前显示的时间段个数
    int showTimeQuantum = 0;

    //周有多少天的文字集合
    List<String> mWeekLists = new ArrayList<>();
    //星期存储集合, key为0-6
    ConcurrentHashMap<Integer, List<List<Integer>>> mWeekMap = new ConcurrentHashMap<>();
    //存储修改后的时间段,切换星期与保存时更新此集合
    ConcurrentHashMap<Integer, List<List<Integer>>> mWeekSaveMap = new ConcurrentHashMap<>();
    //星期选择弹窗
    private ChannelEncodeSetDialogFragment mChannelEncodeSetDialogFragment;

    /**
     * The bean loaded for the current channel; save writes the edited schedule into this same
     * object and sends it back, and save refuses to run while it is null.
     */
    PersonLinkBean.DataBean mLinkConfigParam;
    @Override
    public int getLayoutId() {
        return R.layout.fragment_channel_persons_theirtime_layout;
    }

    /**
     * Handles two message codes: one carries a PersonLinkBean to load, the other a string appended
     * to an error toast. Any other code is ignored, and the method returns false in every case.
     */
    @Override
    public boolean handleMessage(Message msg) {
        switch (msg.what) {
            // The msg.obj null check comes first, so a message with no payload changes nothing,
            // not even the weekday label.
            case 65795:
                if (msg.obj != null) {
                    PersonLinkBean personLinkBean = (PersonLinkBean) msg.obj;
                    // When the bean or its data is missing, only a toast is shown; processing
                    // continues with whatever mLinkConfigParam already held, which may be null.
                    if (personLinkBean != null && personLinkBean.getData() != null && personLinkBean.getData() != null) {
                        mLinkConfigParam = ((PersonLinkBean) msg.obj).getData();
                    } else {
                        ToastUtils.getToastUtils().showToast(MyApplication.getInstance(), MyApplication.getInstance().getString(R.string.data_error));
                    }

                    // Day i of the loaded alarm times becomes key i in mWeekMap, so list position
                    // 0 matches mWeekLists index 0 (Monday). putAll then overwrites any pending
                    // edits in mWeekSaveMap for those same keys with the freshly loaded data.
                    List<List<List<Integer>>> alarmTimes = null;
                    if (mLinkConfigParam != null && mLinkConfigParam.getAlarmTime() != null)
                        alarmTimes = mLinkConfigParam.getAlarmTime();
                    if (alarmTimes != null && alarmTimes.size() > 0) {
                        for (int i = 0; i < alarmTimes.size(); i++) {
                            mWeekMap.put(i, alarmTimes.get(i));
                        }
                        mWeekSaveMap.putAll(mWeekMap);
                    }
                    // The label must be set before setWeek, because setWeek finds the day index by
                    // matching this text against mWeekLists.
                    mWeekTextView.setText(getString(R.string.monday));
                    setWeek();
                    // Reading the rows straight back stores Monday in packed form: set slots
                    // first, and hidden rows as four zeros. It can also show a bad-range toast if
                    // a loaded slot has start >= stop.
                    getWeek();
                    Log.e("wy", "mWeekSaveMap==" + new Gson().toJson(mLinkConfigParam));
                }
                break;
            // The payload is cast to String and added to the end of the localized failure text.
            case 65796:
                String netType = (String) msg.obj;
                ToastUtils.getToastUtils().showToast(MyApplication.getInstance(), MyApplication.getInstance().getString(R.string.smart_string_theirtime) + netType);
                break;
        }
        return false;
    }

    @Override
    public boolean onBackPressed() {
        return false;
    }

    @Override
    public void onFastClick(View v) {

    }

    /**
     * Runs once the views are bound. It resets the visible-row count, registers this fragment as
     * listener for every tappable view, builds the weekday labels, and then asks the parent for
     * the channel's link bean, whose result arrives later in handleMessage.
     */
    @Override
    public void initCreat() {
        showTimeQuantum = 0;
        // Hidden from the start because no rows are shown yet; formatTimeadd controls it from then
        // on.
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

        // Cleared first so a repeated initCreat does not duplicate labels. The insertion order,
        // Monday first, sets the 0 to 6 day keys that setWeek, getWeek and showErrorInfo rely on.
        mWeekLists.clear();
        mWeekLists.add(getString(R.string.monday));
        mWeekLists.add(getString(R.string.tuesday));
        mWeekLists.add(getString(R.string.wednesday));
        mWeekLists.add(getString(R.string.thursday));
        mWeekLists.add(getString(R.string.friday));
        mWeekLists.add(getString(R.string.saturday));
        mWeekLists.add(getString(R.string.sunday));
        // AIPersonSet4NVRFragment.mCurChannel is a static field; the same channel is used again
        // when save sends the result.
        getMyParentFragment().getNVRPersonLinkBean(AIPersonSet4NVRFragment.mCurChannel);
    }

    /**
     * 根据时间块的数量修改UI显示,不存在则隐藏
     */
    private void formatTimeadd(int add) {
        // Shows the first add rows and hides the rest, for add from 0 to 8; any other value
        // changes no row visibility. The subtract button appears only when at least two rows are
        // visible. For example, add = 3 resets rows 3 to 7 to default text and shows rows 0, 1 and
        // 2.
        if (add < 2) {
            theirtimeSubtract.setVisibility(View.GONE);
        } else {
            theirtimeSubtract.setVisibility(View.VISIBLE);
        }
        // Resetting before changing visibility means a row that is hidden and later shown again by
        // the add button starts from the default range, not from stale text.
        resetTime(add);
        switch (add) {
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
     * 设置显示时间的默认时间
     */
    private void resetTime(int add) {
        // Puts the default start and stop strings into every row from index add through 7; rows
        // below add keep their text. add = 0 resets all eight rows, and add = 8 or more resets
        // none.
        switch (add) {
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
     * Pads hour and minute to two digits: (9, 5) gives "09:05" and (14, 30) gives "14:30".
     */
    public String transTime2String(int hour, int min) {

        String h = hour < 10 ? "0" + hour : "" + hour;
        String m = min < 10 ? "0" + min : "" + min;
        return h + ":" + m;
    }

    /**
     * Turns "HH:MM" into hour*100 + minute, so times compare in order as plain ints: "09:05" gives
     * 905 and "14:30" gives 1430. Text with no colon or a non-numeric part throws.
     */
    public int transTime2Int(String str) {
        String t[] = str.split(":");
        return Integer.valueOf(t[0]) * 100 + Integer.valueOf(t[1]);
    }

    /**
     * Draws the selected weekday's slots into the rows and sets showTimeQuantum to the number of
     * slots found. It does nothing when no schedule was loaded into mWeekMap, so the rows then
     * keep their layout defaults.
     */
    public void setWeek() {
        if (mWeekMap == null || mWeekMap.size() == 0) {
            return;
        }
        // Maps the label text to a day key; text that matches no entry falls back to 0 (Monday).
        String week = mWeekTextView.getText().toString();
        int weekDay = 0;
        for (int i = 0; i < mWeekLists.size(); i++) {
            if (mWeekLists.get(i).equals(week)) {
                weekDay = i;
                break;
            }
        }

        // Edited data wins. The saved map is used when it has this day, otherwise the map as
        // loaded.
        ConcurrentHashMap<Integer, List<List<Integer>>> weeks = new ConcurrentHashMap<>();
        if (mWeekSaveMap.get(weekDay) != null) {
            weeks.putAll(mWeekSaveMap);
        } else {
            weeks.putAll(mWeekMap);
        }

        if (weeks == null || weeks.size() == 0) {
            return;
        }
        if (weeks.get(weekDay) == null) {
            return;
        }

        // Each day is read as slot lists 0 through 7, so a day must hold eight slot lists. A slot
        // counts as set when any of its values is non-zero, so 00:00 to 00:00 reads as empty,
        // which matches how getWeek stores hidden rows.
        showTimeQuantum = 0;
        boolean has0 = false;
        for (int i = 0; i < weeks.get(weekDay).get(0).size(); i++) {
            if (weeks.get(weekDay).get(0).get(i) != 0)
                has0 = true;
        }
        if (has0)
            showTimeQuantum++;
        if (has0) {
            // showTimeQuantum - 1 is the next free row, so set slots fill rows 0, 1, 2 and so on
            // in slot order, whatever their slot index.
            setRowTime(showTimeQuantum - 1, weeks.get(weekDay).get(0));
        }

        boolean has1 = false;
        for (int i = 0; i < weeks.get(weekDay).get(0).size(); i++) {
            if (weeks.get(weekDay).get(1).get(i) != 0)
                has1 = true;
        }
        if (has1)
            showTimeQuantum++;
        if (has1) {
            setRowTime(showTimeQuantum - 1, weeks.get(weekDay).get(1));
        }

        boolean has2 = false;
        for (int i = 0; i < weeks.get(weekDay).get(0).size(); i++) {
            if (weeks.get(weekDay).get(2).get(i) != 0)
                has2 = true;
        }
        if (has2)
            showTimeQuantum++;
        if (has2) {
            setRowTime(showTimeQuantum - 1, weeks.get(weekDay).get(2));
        }

        boolean has3 = false;
        for (int i = 0; i < weeks.get(weekDay).get(0).size(); i++) {
            if (weeks.get(weekDay).get(3).get(i) != 0)
                has3 = true;
        }
        if (has3)
            showTimeQuantum++;
        if (has3) {
            setRowTime(showTimeQuantum - 1, weeks.get(weekDay).get(3));
        }

        boolean has4 = false;
        for (int i = 0; i < weeks.get(weekDay).get(0).size(); i++) {
            if (weeks.get(weekDay).get(4).get(i) != 0)
                has4 = true;
        }
        if (has4)
            showTimeQuantum++;
        if (has4) {
            setRowTime(showTimeQuantum - 1, weeks.get(weekDay).get(4));
        }

        boolean has5 = false;
        for (int i = 0; i < weeks.get(weekDay).get(0).size(); i++) {
            if (weeks.get(weekDay).get(5).get(i) != 0)
                has5 = true;
        }
        if (has5)
            showTimeQuantum++;
        if (has5) {
            setRowTime(showTimeQuantum - 1, weeks.get(weekDay).get(5));
        }

        boolean has6 = false;
        for (int i = 0; i < weeks.get(weekDay).get(0).size(); i++) {
            if (weeks.get(weekDay).get(6).get(i) != 0)
                has6 = true;
        }
        if (has6)
            showTimeQuantum++;
        if (has6) {
            setRowTime(showTimeQuantum - 1, weeks.get(weekDay).get(6));
        }

        boolean has7 = false;
        for (int i = 0; i < weeks.get(weekDay).get(0).size(); i++) {
            if (weeks.get(weekDay).get(7).get(i) != 0)
                has7 = true;
        }
        if (has7)
            showTimeQuantum++;
        if (has7) {
            setRowTime(showTimeQuantum - 1, weeks.get(weekDay).get(7));
        }
        // Only the first showTimeQuantum rows are made visible, and set slots are packed in order
        // into those rows. For example, with slots 0 and 2 set the count is 2 and rows 0 and 1
        // show them; row 2 is hidden and reset to defaults by resetTime.
        formatTimeadd(showTimeQuantum);
    }

    /**
     * Writes one slot into the given row: elements 0 and 1 form the start time and elements 2 and
     * 3 the stop time. row must be 0 to 7.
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
     * Checks the current weekday's rows and stores them in mWeekSaveMap. It returns false, storing
     * nothing, when no schedule is loaded or when a visible row's start is not before its stop.
     * Callers treat false as a reason to cancel saving or switching days.
     */
    public boolean getWeek() {
        if (mWeekMap == null || mWeekMap.size() == 0) {
            return false;
        }
        String week = mWeekTextView.getText().toString();
        int weekDay = 0;
        for (int i = 0; i < mWeekLists.size(); i++) {
            if (mWeekLists.get(i).equals(week)) {
                weekDay = i;
                break;
            }
        }

        // Every row's text is parsed before its visibility is checked, so hidden rows must also
        // hold parsable "H:M" text, which resetTime's default strings provide.
        int start = transTime2Int(theirtimeStart0.getText().toString());
        int stop = transTime2Int(theirtimeStop0.getText().toString());
        if (theirtimeLy0.getVisibility() == View.VISIBLE) {
            // Equal times are rejected too: "08:00" to "08:00" gives 800 >= 800. The first bad
            // visible row stops the check and is reported with its 1-based number.
            if (start >= stop) {
                showErrorInfo(weekDay, 0);
                return false;
            }
        }

        start = transTime2Int(theirtimeStart1.getText().toString());
        stop = transTime2Int(theirtimeStop1.getText().toString());
        if (theirtimeLy1.getVisibility() == View.VISIBLE) {
            if (start >= stop) {
                showErrorInfo(weekDay, 1);
                return false;
            }
        }

        start = transTime2Int(theirtimeStart2.getText().toString());
        stop = transTime2Int(theirtimeStop2.getText().toString());
        if (theirtimeLy2.getVisibility() == View.VISIBLE) {
            if (start >= stop) {
                showErrorInfo(weekDay, 2);
                return false;
            }
        }

        start = transTime2Int(theirtimeStart3.getText().toString());
        stop = transTime2Int(theirtimeStop3.getText().toString());
        if (theirtimeLy3.getVisibility() == View.VISIBLE) {
            if (start >= stop) {
                showErrorInfo(weekDay, 3);
                return false;
            }
        }

        start = transTime2Int(theirtimeStart4.getText().toString());
        stop = transTime2Int(theirtimeStop4.getText().toString());
        if (theirtimeLy4.getVisibility() == View.VISIBLE) {
            if (start >= stop) {
                showErrorInfo(weekDay, 4);
                return false;
            }
        }

        start = transTime2Int(theirtimeStart5.getText().toString());
        stop = transTime2Int(theirtimeStop5.getText().toString());
        if (theirtimeLy5.getVisibility() == View.VISIBLE) {
            if (start >= stop) {
                showErrorInfo(weekDay, 5);
                return false;
            }
        }

        start = transTime2Int(theirtimeStart6.getText().toString());
        stop = transTime2Int(theirtimeStop6.getText().toString());
        if (theirtimeLy6.getVisibility() == View.VISIBLE) {
            if (start >= stop) {
                showErrorInfo(weekDay, 6);
                return false;
            }
        }

        start = transTime2Int(theirtimeStart7.getText().toString());
        stop = transTime2Int(theirtimeStop7.getText().toString());
        if (theirtimeLy7.getVisibility() == View.VISIBLE) {
            if (start >= stop) {
                showErrorInfo(weekDay, 7);
                return false;
            }
        }

        // Builds all eight slots in row order. A visible row becomes [startH, startM, stopH,
        // stopM]; for example, "08:30" to "17:00" gives [8, 30, 17, 0].
        List<List<Integer>> workFrom = new ArrayList<>();
        List<Integer> times0 = new ArrayList<>();
        List<Integer> times1 = new ArrayList<>();
        List<Integer> times2 = new ArrayList<>();
        List<Integer> times3 = new ArrayList<>();
        List<Integer> times4 = new ArrayList<>();
        List<Integer> times5 = new ArrayList<>();
        List<Integer> times6 = new ArrayList<>();
        List<Integer> times7 = new ArrayList<>();
        if (theirtimeLy0.getVisibility() == View.VISIBLE) {
            times0.add(Integer.valueOf(theirtimeStart0.getText().toString().split(":")[0]));
            times0.add(Integer.valueOf(theirtimeStart0.getText().toString().split(":")[1]));
            times0.add(Integer.valueOf(theirtimeStop0.getText().toString().split(":")[0]));
            times0.add(Integer.valueOf(theirtimeStop0.getText().toString().split(":")[1]));
        } else {
            times0.add(0);
            times0.add(0);
            times0.add(0);
            times0.add(0);
        }

        if (theirtimeLy1.getVisibility() == View.VISIBLE) {
            times1.add(Integer.valueOf(theirtimeStart1.getText().toString().split(":")[0]));
            times1.add(Integer.valueOf(theirtimeStart1.getText().toString().split(":")[1]));
            times1.add(Integer.valueOf(theirtimeStop1.getText().toString().split(":")[0]));
            times1.add(Integer.valueOf(theirtimeStop1.getText().toString().split(":")[1]));
        } else {
            times1.add(0);
            times1.add(0);
            times1.add(0);
            times1.add(0);
        }

        if (theirtimeLy2.getVisibility() == View.VISIBLE) {
            times2.add(Integer.valueOf(theirtimeStart2.getText().toString().split(":")[0]));
            times2.add(Integer.valueOf(theirtimeStart2.getText().toString().split(":")[1]));
            times2.add(Integer.valueOf(theirtimeStop2.getText().toString().split(":")[0]));
            times2.add(Integer.valueOf(theirtimeStop2.getText().toString().split(":")[1]));
        } else {
            times2.add(0);
            times2.add(0);
            times2.add(0);
            times2.add(0);
        }

        if (theirtimeLy3.getVisibility() == View.VISIBLE) {
            times3.add(Integer.valueOf(theirtimeStart3.getText().toString().split(":")[0]));
            times3.add(Integer.valueOf(theirtimeStart3.getText().toString().split(":")[1]));
            times3.add(Integer.valueOf(theirtimeStop3.getText().toString().split(":")[0]));
            times3.add(Integer.valueOf(theirtimeStop3.getText().toString().split(":")[1]));
        } else {
            times3.add(0);
            times3.add(0);
            times3.add(0);
            times3.add(0);
        }

        if (theirtimeLy4.getVisibility() == View.VISIBLE) {
            times4.add(Integer.valueOf(theirtimeStart4.getText().toString().split(":")[0]));
            times4.add(Integer.valueOf(theirtimeStart4.getText().toString().split(":")[1]));
            times4.add(Integer.valueOf(theirtimeStop4.getText().toString().split(":")[0]));
            times4.add(Integer.valueOf(theirtimeStop4.getText().toString().split(":")[1]));
        } else {
            times4.add(0);
            times4.add(0);
            times4.add(0);
            times4.add(0);
        }

        if (theirtimeLy5.getVisibility() == View.VISIBLE) {
            times5.add(Integer.valueOf(theirtimeStart5.getText().toString().split(":")[0]));
            times5.add(Integer.valueOf(theirtimeStart5.getText().toString().split(":")[1]));
            times5.add(Integer.valueOf(theirtimeStop5.getText().toString().split(":")[0]));
            times5.add(Integer.valueOf(theirtimeStop5.getText().toString().split(":")[1]));
        } else {
            times5.add(0);
            times5.add(0);
            times5.add(0);
            times5.add(0);
        }

        if (theirtimeLy6.getVisibility() == View.VISIBLE) {
            times6.add(Integer.valueOf(theirtimeStart6.getText().toString().split(":")[0]));
            times6.add(Integer.valueOf(theirtimeStart6.getText().toString().split(":")[1]));
            times6.add(Integer.valueOf(theirtimeStop6.getText().toString().split(":")[0]));
            times6.add(Integer.valueOf(theirtimeStop6.getText().toString().split(":")[1]));
        } else {
            times6.add(0);
            times6.add(0);
            times6.add(0);
            times6.add(0);
        }

        if (theirtimeLy7.getVisibility() == View.VISIBLE) {
            times7.add(Integer.valueOf(theirtimeStart7.getText().toString().split(":")[0]));
            times7.add(Integer.valueOf(theirtimeStart7.getText().toString().split(":")[1]));
            times7.add(Integer.valueOf(theirtimeStop7.getText().toString().split(":")[0]));
            times7.add(Integer.valueOf(theirtimeStop7.getText().toString().split(":")[1]));
        } else {
            times7.add(0);
            times7.add(0);
            times7.add(0);
            times7.add(0);
        }

        workFrom.add(times0);
        workFrom.add(times1);
        workFrom.add(times2);
        workFrom.add(times3);
        workFrom.add(times4);
        workFrom.add(times5);
        workFrom.add(times6);
        workFrom.add(times7);

        // Both branches leave the new list stored under the day key.
        if (mWeekSaveMap.get(weekDay) == null) {
            mWeekSaveMap.put(weekDay, workFrom);
        } else {
            mWeekSaveMap.replace(weekDay, workFrom);
        }
        return true;
    }

    /**
     * Sends the whole edited week for the current channel. It must run after getWeek has stored
     * the on-screen day, and it stops with a toast when no bean has been loaded.
     */
    public void save() {
        if (mLinkConfigParam == null) {
            ToastUtils.getToastUtils().showToast(MyApplication.getInstance(), MyApplication.getInstance().getString(R.string.data_error));
            return;
        }
        // Only days present in mWeekSaveMap are sent, and the list follows the map's entrySet
        // iteration order rather than an explicit loop over keys 0 to 6.
        List<List<List<Integer>>> alarmTimes = new ArrayList<>();
        for (Map.Entry<Integer, List<List<Integer>>> entry : mWeekSaveMap.entrySet()) {
            alarmTimes.add(entry.getValue());
        }
        mLinkConfigParam.setAlarmTime(alarmTimes);
        // These two values are fixed constants sent with every save.
        mLinkConfigParam.setDetectLinkType(16);
        mLinkConfigParam.setAlarmTimeType(1);
        Log.e("wy", "data=======" + new Gson().toJson(mLinkConfigParam));
        getMyParentFragment().setNVRPersonLinkBean(mLinkConfigParam, AIPersonSet4NVRFragment.mCurChannel);
    }

    /**
     * Routes clicks by view id. Save and weekday switching first commit the current day through
     * getWeek and stop if it fails, so an invalid range blocks both actions.
     */
    @Override
    public void onSingleClick(View v) {
        switch (v.getId()) {
            case R.id.theirtime_back:
                // Leaves the screen only when flagLeftClick returns false.
                if (!flagLeftClick()) {
                    mActivity.onBackPressed();
                }
                break;
            case R.id.theirtime_save:
                if (!getWeek()) {
                    return;
                }
                save();
                break;
            case R.id.theirtime_week_ly:
                if (!getWeek()) {
                    return;
                }
                // The flag passed is the selector's own id, and the list gives the seven labels;
                // choosing a day ends up in editChange with the chosen label.
                chooseChannelFragment(v.getId(), getString(R.string.week), mWeekLists);
                break;
            // All sixteen start and stop tap areas open the same picker, which gets the tapped
            // view's id so setChioseTime can route the picked time back to the right text view.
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
                showTimeChoiceFragment(v.getId());
                break;
            case R.id.theirtime_subtract:
                // The count stays within 0 to 8. Adding shows one more row with default times, and
                // removing hides the last row; the hidden row's data is dropped the next time
                // getWeek runs.
                if (showTimeQuantum > 0) {
                    showTimeQuantum--;
                    formatTimeadd(showTimeQuantum);
                } else {
                    ToastUtils.getToastUtils().showToast(mActivity, mActivity.getResources().getString(R.string.min_0_time));
                }
                break;
            case R.id.theirtime_add:
                if (showTimeQuantum < 8) {
                    showTimeQuantum++;
                    formatTimeadd(showTimeQuantum);
                } else {
                    ToastUtils.getToastUtils().showToast(mActivity, mActivity.getResources().getString(R.string.max_add_8_time));
                }
                break;
        }
    }

    /**
     * 选择时间
     */
    private void showTimeChoiceFragment(int flag) {
        // Hands the tapped view's id to the picker as its fromType and shows it in the child
        // fragment manager.
        TimeChoiceDialogFragment timeChoiceDialogFragment = new TimeChoiceDialogFragment();
        boolean myProgressFragmentIsShow = FragmentCheckUtil.dialogFragmentIsShow(timeChoiceDialogFragment);
        if (!myProgressFragmentIsShow) {
            timeChoiceDialogFragment.setFromType(flag);
            timeChoiceDialogFragment.show(getChildFragmentManager(), "TimeChoiceDialogFragment");
        }
    }

    /**
     * Writes a picked time into the start or stop text chosen by the tap area's id; for example,
     * theirtime_ly21 with (7, 5) sets the stop of row 2 to "07:05". An unknown id changes nothing.
     */
    public void setChioseTime(int flag, int hour, int min) {
        String time = transTime2String(hour, min);
        switch (flag) {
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
        }
    }

    /**
     * 选择界面
     */
    private void chooseChannelFragment(int flag, String title, List<String> lists) {
        // Creates the weekday selector once and reuses it, showing it only when it is not already
        // on screen. initData runs before show, so each opening uses the current title and list.
        if (mChannelEncodeSetDialogFragment == null) {
            mChannelEncodeSetDialogFragment = new ChannelEncodeSetDialogFragment();
        }
        boolean myProgressFragmentIsShow = FragmentCheckUtil.dialogFragmentIsShow(mChannelEncodeSetDialogFragment);

        if (!myProgressFragmentIsShow) {
            mChannelEncodeSetDialogFragment.initData(flag, title, lists);
            mChannelEncodeSetDialogFragment.show(getChildManager(), "ChannelEncodeSetDialogFragment");
        }
    }

    /**
     * Changes the label and redraws from it. The previous day must already have been committed,
     * which the theirtime_week_ly click does through getWeek before opening the selector.
     */
    public void editChange(String title, int from) {
        mWeekTextView.setText(title);
        setWeek();
    }

    /**
     * Builds a message from the weekday label and the localized text, with every "%d" in the text
     * replaced by the 1-based row number. For example, index 2 puts "3" in the text.
     */
    private void showErrorInfo(Integer weekDay, int index) {
        String info = mActivity.getResources().getString(R.string.wrong_time_setting);
        String errorInfo = mWeekLists.get(weekDay) + "," + info.replace("%d", "" + (index + 1));
        ToastUtils.getToastUtils().showToast(MyApplication.getInstance(), errorInfo);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return super.onCreateView(inflater, container, savedInstanceState);
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
    }
}
