/*
 * Edits a weekly schedule of up to eight time periods per day for a linkage configuration, then
 * hands the result back to the parent DeviceAIFragment. A PersonLinkBean arriving as message 65801
 * fills mWeekMap with one entry per day, and mWeekSaveMap takes a copy as the working set. setWeek
 * packs the selected day's non-empty periods into the leading visible rows. getWeek validates the
 * visible rows and writes them back as eight four-number periods. Every action that leaves the
 * current day (picking another weekday or saving) runs getWeek first, so row edits are either kept
 * or the action is refused; save then turns mWeekSaveMap into the alarm-time list and passes the
 * updated bean to the parent.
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
 * Each row r, from 0 to 7, has a container theirtimeLy{r}, two clickable cells theirtimeLy{r}0 and
 * theirtimeLy{r}1, and two labels theirtimeStart{r} and theirtimeStop{r}. The labels are the only
 * place edited times live until getWeek reads them back into mWeekSaveMap, so anything that
 * rewrites a label before getWeek runs discards that edit.
 */
public class AIEbikeTheirTimeFragment extends BaseFragment<DeviceAIFragment> implements
        View.OnClickListener {

    public static final String TAG = "AIEbikeTheirTimeFragment";
    @BindView(R.id.theirtime_back)
    ImageView theirtimeBack;
    @BindView(R.id.theirtime_save)
    TextView theirtimeSave;
    @BindView(R.id.theirtime_week_ly)
    LinearLayout theirtimeWeekLy;
    /**
     * Holds the selected weekday name. Both setWeek and getWeek match its text against mWeekLists
     * to find the day key, so it must equal one entry exactly; otherwise day 0 is used.
     */
    @BindView(R.id.theirtime_weekday)
    TextView mWeekTextView;
    /**
     * Row containers whose visibility is set only by formatTimeadd. getWeek uses that visibility
     * to decide whether a row is a real period or is written as four zeros.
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
     * Adds one period row by raising showTimeQuantum, up to eight.
     */
    @BindView(R.id.theirtime_add)
    RelativeLayout theirtimeAdd;
    /**
     * Removes the last period row. It is shown only while two or more rows are visible.
     */
    @BindView(R.id.theirtime_subtract)
    RelativeLayout theirtimeSubtract;
    /**
     * Clickable halves of each row: suffix 0 picks the start time and suffix 1 picks the stop
     * time. setChioseTime uses the same view ids to route a chosen time to the matching label.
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
     * Labels hold "HH:mm" text. getWeek passes every one of them to transTime2Int, hidden rows
     * included, so each must always be digits, a colon and digits, or parsing throws.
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
     * Count of visible period rows, from 0 to 8. formatTimeadd shows exactly the first
     * showTimeQuantum rows, and setWeek recomputes the count from the data each time a day is
     * drawn.
     */
    int showTimeQuantum = 0;
    /**
     * Day names in index order, Monday at 0 through Sunday at 6. The index doubles as the key in
     * both week maps and as the position in the alarm-time list.
     */
    List<String> mWeekLists = new ArrayList<>();
    /**
     * Created lazily on the first weekday pick and reused for every later pick.
     */
    private ChannelEncodeSetDialogFragment mChannelEncodeSetDialogFragment;

    /**
     * Periods as loaded, keyed by day index. Each value is a list of periods, and each period is
     * [startHour, startMinute, stopHour, stopMinute]; a period whose numbers are all zero counts
     * as empty.
     */
    ConcurrentHashMap<Integer, List<List<Integer>>> mWeekMap = new ConcurrentHashMap<>();
    /**
     * Working copy with the same shape. getWeek overwrites the current day's entry and save sends
     * every entry. putAll copies only map entries, so right after loading both maps point at the
     * same period lists.
     */
    ConcurrentHashMap<Integer, List<List<Integer>>> mWeekSaveMap = new ConcurrentHashMap<>();
    /**
     * Last bean received. save writes the schedule into it and refuses to run while it is null.
     */
    PersonLinkBean.DataBean mLinkConfigParam;

    @Override
    public boolean handleMessage(Message msg) {
        // Returns false in every case, after either applying a loaded configuration or showing a
        // toast.
        switch (msg.what) {
            case 65801://联动配置获取结果
                PersonLinkBean tempBean = (PersonLinkBean) msg.obj;
                // The bean is cast before this null check, so a non-null obj of another type
                // throws here. A bean without data keeps any earlier mLinkConfigParam and still
                // goes on to redraw.
                if (msg.obj != null) {
                    if (tempBean != null && tempBean.getData() != null && tempBean.getData() != null) {
                        mLinkConfigParam = ((PersonLinkBean) msg.obj).getData();
                    } else {
                        ToastUtils.getToastUtils().showToast(MyApplication.getInstance(),
                                MyApplication.getInstance().getString(R.string.data_error));
                    }
                    // Stays null when there is no bean or no alarm time. In that case both maps
                    // keep their contents and the redraw below works from them.
                    List<List<List<Integer>>> linkConfigParamAlarmTime = null;
                    if (mLinkConfigParam != null && mLinkConfigParam.getAlarmTime() != null) {
                        linkConfigParamAlarmTime = mLinkConfigParam.getAlarmTime();
                    }
                    // Outer index i becomes day key i, so list entry 0 appears under Monday. Keys
                    // are overwritten, not cleared, so keys beyond a shorter new list survive from
                    // earlier loads.
                    if (linkConfigParamAlarmTime != null && linkConfigParamAlarmTime.size() > 0) {
                        for (int i = 0; i < linkConfigParamAlarmTime.size(); i++) {
                            mWeekMap.put(i, linkConfigParamAlarmTime.get(i));
                        }
                        // Seeds the working set so days never edited are still sent by save.
                        mWeekSaveMap.putAll(mWeekMap);
                    }
                    // Resets the selection to Monday (key 0). setWeek then draws day 0, and
                    // getWeek at once stores that drawn state back into mWeekSaveMap in packed row
                    // order.
                    mWeekTextView.setText(getString(R.string.monday));
                    setWeek();
                    getWeek();
                    Log.e("wy", "mWeekSaveMap==" + new Gson().toJson(mLinkConfigParam));
                }
                break;
            case 65808:
                // msg.obj must be a String here; it is appended directly after the
                // smart_string_theirtime text.
                String obj = (String) msg.obj;
                ToastUtils.getToastUtils().showToast(MyApplication.getInstance(),
                        MyApplication.getInstance().getString(R.string.smart_string_theirtime) + obj);
                break;
        }
        return false;
    }

    @Override
    public void initCreat() {
        // 初始化化布控时间段
        showTimeQuantum = 0;
        theirtimeSubtract.setVisibility(View.GONE);

        theirtimeBack.setOnClickListener(this);//返回
        theirtimeSave.setOnClickListener(this);//保存
        theirtimeWeekLy.setOnClickListener(this);//选择星期
        theirtimeSubtract.setOnClickListener(this);//减少布控
        theirtimeAdd.setOnClickListener(this);//添加布控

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

        // Cleared first so a repeated initCreat does not leave a second copy of the names after
        // the first seven.
        mWeekLists.clear();
        mWeekLists.add(this.getString(R.string.monday));
        mWeekLists.add(this.getString(R.string.tuesday));
        mWeekLists.add(this.getString(R.string.wednesday));
        mWeekLists.add(this.getString(R.string.thursday));
        mWeekLists.add(this.getString(R.string.friday));
        mWeekLists.add(this.getString(R.string.saturday));
        mWeekLists.add(this.getString(R.string.sunday));
        ((DeviceAIFragment) getMyParentFragment()).getAIEbikeLinkBean();
    }

    // 根据添加时间段的次数显示每个时间段界面
    private void formatTimeadd(int time) {
        // Hiding subtract below two rows means the button cannot reduce the count from 1 to 0. A
        // day with no rows can still be shown when setWeek finds no non-empty period.
        if (time < 2) {
            theirtimeSubtract.setVisibility(View.GONE);
        } else {
            theirtimeSubtract.setVisibility(View.VISIBLE);
        }
        //@formatter:off
        resetTime(time);
        // Shows rows 0 through time-1 and hides the rest. For example, time 3 leaves rows 0 to 2
        // visible and rows 3 to 7 gone. resetTime runs before this so rows about to be hidden hold
        // default text, and a value outside 0 to 8 changes no visibility.
        switch (time) {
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
        //@formatter:on

    }

    // 重置显示时间段
    private void resetTime(int time) {
        //@formatter:off
        switch (time) {
            // Resets rows time through 7 to the zero_hour and end_hour strings, so a row hidden by
            // subtract comes back with default times when it is added again. For example, time 6
            // resets rows 6 and 7; time 8, or any value outside 0 to 7, resets nothing.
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
        //@formatter:on
    }


    public String transTime2String(int hour, int min) {
        // Zero-pads each part to two digits. For example, (7, 5) gives "07:05" and (12, 30) gives
        // "12:30", which is the form transTime2Int reads back.
        return (hour < 10 ? "0" + hour : hour + "") + ":" + (min < 10 ? "0" + min : min + "");
    }

    // 将 "HH:mm" 转为 HH*100+mm 以便比较
    public int transTime2Int(String timestr) {
        // Packs the time as hour*100+minute, so "08:30" becomes 830 and "14:05" becomes 1405. For
        // minutes 0 to 59, integer order then matches clock order. Text without a colon, or with
        // non-digits in the first two parts, throws.
        String[] timestrs = timestr.split(":");
        return Integer.valueOf(timestrs[0]) * 100 + Integer.valueOf(timestrs[1]);
    }

    // 根据星期更新设置
    public void setWeek() {
        int week;
        // Nothing is drawn until a configuration with alarm times has been loaded. The rows keep
        // whatever they already show.
        if (mWeekMap == null || mWeekMap.size() == 0) {
            return;
        }

        String temp = mWeekTextView.getText().toString();
        week = 0;
        // Finds the index of the displayed name. If nothing matches, week stays 0.
        for (int i = 0; i < mWeekLists.size(); i++) {
            if (mWeekLists.get(i).equals(temp)) {
                // 设置响应星期
                week = i;
                break;
            }
        }

        // 加载星期对应时间段的数据集合
        ConcurrentHashMap<Integer, List<List<Integer>>> datamap = new ConcurrentHashMap<>();
        // Prefers the working copy when it has the day, so edits stored by getWeek reappear when a
        // day is selected again. The whole map is copied, but only entry week is read below.
        if (mWeekSaveMap.get(week) != null) {
            datamap.putAll(mWeekSaveMap);
        } else {
            datamap.putAll(mWeekMap);
        }

        if (datamap == null || datamap.size() == 0) {
            return;
        }

        // A day missing from both maps leaves the rows as they are.
        if (datamap.get(week) == null) {
            return;
        }

        // 设置当前时间段得界面数量
        showTimeQuantum = 0;
        boolean istime;
        istime = false;
        // Each of the eight blocks scans one period for any non-zero number, with the loop bound
        // taken from period 0's size. So each day must hold at least eight periods, and each must
        // be at least as long as period 0. A period of all zeros, such as 00:00 to 00:00, counts
        // as unused.
        for (int j = 0; j < datamap.get(week).get(0).size(); j++) {
            if (datamap.get(week).get(0).get(j) != 0) {
                istime = true;
            }
        }
        if (istime) {
            showTimeQuantum++;
            // Non-empty periods fill rows from the top. For example, if only periods 1
            // ([8,0,12,0]) and 3 ([14,30,18,0]) are set, row 0 shows 08:00 to 12:00, row 1 shows
            // 14:30 to 18:00, and the count ends at 2.
            setRowTime(showTimeQuantum - 1, datamap.get(week).get(0));
        }

        istime = false;
        for (int j = 0; j < datamap.get(week).get(0).size(); j++) {
            if (datamap.get(week).get(1).get(j) != 0) {
                istime = true;
            }
        }
        if (istime) {
            showTimeQuantum++;
            setRowTime(showTimeQuantum - 1, datamap.get(week).get(1));
        }

        istime = false;
        for (int j = 0; j < datamap.get(week).get(0).size(); j++) {
            if (datamap.get(week).get(2).get(j) != 0) {
                istime = true;
            }
        }
        if (istime) {
            showTimeQuantum++;
            setRowTime(showTimeQuantum - 1, datamap.get(week).get(2));
        }

        istime = false;
        for (int j = 0; j < datamap.get(week).get(0).size(); j++) {
            if (datamap.get(week).get(3).get(j) != 0) {
                istime = true;
            }
        }
        if (istime) {
            showTimeQuantum++;
            setRowTime(showTimeQuantum - 1, datamap.get(week).get(3));
        }

        istime = false;
        for (int j = 0; j < datamap.get(week).get(0).size(); j++) {
            if (datamap.get(week).get(4).get(j) != 0) {
                istime = true;
            }
        }
        if (istime) {
            showTimeQuantum++;
            setRowTime(showTimeQuantum - 1, datamap.get(week).get(4));
        }

        istime = false;
        for (int j = 0; j < datamap.get(week).get(0).size(); j++) {
            if (datamap.get(week).get(5).get(j) != 0) {
                istime = true;
            }
        }
        if (istime) {
            showTimeQuantum++;
            setRowTime(showTimeQuantum - 1, datamap.get(week).get(5));
        }

        istime = false;
        for (int j = 0; j < datamap.get(week).get(0).size(); j++) {
            if (datamap.get(week).get(6).get(j) != 0) {
                istime = true;
            }
        }
        if (istime) {
            showTimeQuantum++;
            setRowTime(showTimeQuantum - 1, datamap.get(week).get(6));
        }

        istime = false;
        for (int j = 0; j < datamap.get(week).get(0).size(); j++) {
            if (datamap.get(week).get(7).get(j) != 0) {
                istime = true;
            }
        }
        if (istime) {
            showTimeQuantum++;
            setRowTime(showTimeQuantum - 1, datamap.get(week).get(7));
        }
        // The count of non-empty periods decides how many leading rows stay visible, and the
        // non-empty periods are packed in order into those rows. formatTimeadd resets the text of
        // every row from that count onward.
        formatTimeadd(showTimeQuantum);
    }

    /**
     * row must be 0 to 7. slot is read at indices 0 to 3 as start hour, start minute, stop hour
     * and stop minute, so a period shorter than four entries throws.
     */
    private void setRowTime(int row, List<Integer> slot) {
        TextView[] starts = {theirtimeStart0, theirtimeStart1, theirtimeStart2, theirtimeStart3,
                theirtimeStart4, theirtimeStart5, theirtimeStart6, theirtimeStart7};
        TextView[] stops = {theirtimeStop0, theirtimeStop1, theirtimeStop2, theirtimeStop3,
                theirtimeStop4, theirtimeStop5, theirtimeStop6, theirtimeStop7};
        starts[row].setText(transTime2String(slot.get(0), slot.get(1)));
        stops[row].setText(transTime2String(slot.get(2), slot.get(3)));
    }

    // 校验当前星期的时间段并存入 mWeekSaveMap
    public boolean getWeek() {
        int week;
        // Returns false before any configuration is loaded. Because save and the weekday picker
        // both require true, neither works until then.
        if (mWeekMap == null || mWeekMap.size() == 0) {
            return false;
        }
        String temp = mWeekTextView.getText().toString();
        week = 0;
        // Same day lookup as setWeek: the displayed name gives the key, and 0 if nothing matches.
        for (int i = 0; i < mWeekLists.size(); i++) {
            if (mWeekLists.get(i).equals(temp)) {
                // 设置响应星期
                week = i;
                break;
            }
        }

        // 判断填写的时间段是否合法
        int start0 = transTime2Int(theirtimeStart0.getText().toString());
        int stop0 = transTime2Int(theirtimeStop0.getText().toString());
        // The start must be strictly earlier than the stop. Equal times fail, and so does a period
        // crossing midnight, such as 22:00 to 06:00, because 2200 >= 600. Checking stops at the
        // first bad row and shows that row's error.
        if (theirtimeLy0.getVisibility() == View.VISIBLE && start0 >= stop0) {
            showErrorInfo(week, 0);
            return false;
        }

        int start1 = transTime2Int(theirtimeStart1.getText().toString());
        int stop1 = transTime2Int(theirtimeStop1.getText().toString());
        if (theirtimeLy1.getVisibility() == View.VISIBLE && start1 >= stop1) {
            showErrorInfo(week, 1);
            return false;
        }

        int start2 = transTime2Int(theirtimeStart2.getText().toString());
        int stop2 = transTime2Int(theirtimeStop2.getText().toString());
        if (theirtimeLy2.getVisibility() == View.VISIBLE && start2 >= stop2) {
            showErrorInfo(week, 2);
            return false;
        }

        int start3 = transTime2Int(theirtimeStart3.getText().toString());
        int stop3 = transTime2Int(theirtimeStop3.getText().toString());
        if (theirtimeLy3.getVisibility() == View.VISIBLE && start3 >= stop3) {
            showErrorInfo(week, 3);
            return false;
        }

        int start4 = transTime2Int(theirtimeStart4.getText().toString());
        int stop4 = transTime2Int(theirtimeStop4.getText().toString());
        if (theirtimeLy4.getVisibility() == View.VISIBLE && start4 >= stop4) {
            showErrorInfo(week, 4);
            return false;
        }

        int start5 = transTime2Int(theirtimeStart5.getText().toString());
        int stop5 = transTime2Int(theirtimeStop5.getText().toString());
        if (theirtimeLy5.getVisibility() == View.VISIBLE && start5 >= stop5) {
            showErrorInfo(week, 5);
            return false;
        }

        int start6 = transTime2Int(theirtimeStart6.getText().toString());
        int stop6 = transTime2Int(theirtimeStop6.getText().toString());
        if (theirtimeLy6.getVisibility() == View.VISIBLE && start6 >= stop6) {
            showErrorInfo(week, 6);
            return false;
        }

        int start7 = transTime2Int(theirtimeStart7.getText().toString());
        int stop7 = transTime2Int(theirtimeStop7.getText().toString());
        if (theirtimeLy7.getVisibility() == View.VISIBLE && start7 >= stop7) {
            showErrorInfo(week, 7);
            return false;
        }

        // Always builds exactly eight periods of four numbers each, whatever the visible count,
        // matching the shape setWeek expects.
        List<List<Integer>> timelist = new ArrayList<List<Integer>>();
        List<Integer> timelist0 = new ArrayList<Integer>();
        List<Integer> timelist1 = new ArrayList<Integer>();
        List<Integer> timelist2 = new ArrayList<Integer>();
        List<Integer> timelist3 = new ArrayList<Integer>();
        List<Integer> timelist4 = new ArrayList<Integer>();
        List<Integer> timelist5 = new ArrayList<Integer>();
        List<Integer> timelist6 = new ArrayList<Integer>();
        List<Integer> timelist7 = new ArrayList<Integer>();

        // A visible row is split on the colon into hour and minute for start and stop. A hidden
        // row becomes four zeros, which setWeek later treats as an empty period.
        if (theirtimeLy0.getVisibility() == View.VISIBLE) {
            timelist0.add(Integer.valueOf(theirtimeStart0.getText().toString().split(":")[0]));
            timelist0.add(Integer.valueOf(theirtimeStart0.getText().toString().split(":")[1]));
            timelist0.add(Integer.valueOf(theirtimeStop0.getText().toString().split(":")[0]));
            timelist0.add(Integer.valueOf(theirtimeStop0.getText().toString().split(":")[1]));
        } else {
            timelist0.add(0);
            timelist0.add(0);
            timelist0.add(0);
            timelist0.add(0);
        }
        if (theirtimeLy1.getVisibility() == View.VISIBLE) {
            timelist1.add(Integer.valueOf(theirtimeStart1.getText().toString().split(":")[0]));
            timelist1.add(Integer.valueOf(theirtimeStart1.getText().toString().split(":")[1]));
            timelist1.add(Integer.valueOf(theirtimeStop1.getText().toString().split(":")[0]));
            timelist1.add(Integer.valueOf(theirtimeStop1.getText().toString().split(":")[1]));
        } else {
            timelist1.add(0);
            timelist1.add(0);
            timelist1.add(0);
            timelist1.add(0);
        }
        if (theirtimeLy2.getVisibility() == View.VISIBLE) {
            timelist2.add(Integer.valueOf(theirtimeStart2.getText().toString().split(":")[0]));
            timelist2.add(Integer.valueOf(theirtimeStart2.getText().toString().split(":")[1]));
            timelist2.add(Integer.valueOf(theirtimeStop2.getText().toString().split(":")[0]));
            timelist2.add(Integer.valueOf(theirtimeStop2.getText().toString().split(":")[1]));
        } else {
            timelist2.add(0);
            timelist2.add(0);
            timelist2.add(0);
            timelist2.add(0);
        }
        if (theirtimeLy3.getVisibility() == View.VISIBLE) {
            timelist3.add(Integer.valueOf(theirtimeStart3.getText().toString().split(":")[0]));
            timelist3.add(Integer.valueOf(theirtimeStart3.getText().toString().split(":")[1]));
            timelist3.add(Integer.valueOf(theirtimeStop3.getText().toString().split(":")[0]));
            timelist3.add(Integer.valueOf(theirtimeStop3.getText().toString().split(":")[1]));
        } else {
            timelist3.add(0);
            timelist3.add(0);
            timelist3.add(0);
            timelist3.add(0);
        }
        if (theirtimeLy4.getVisibility() == View.VISIBLE) {
            timelist4.add(Integer.valueOf(theirtimeStart4.getText().toString().split(":")[0]));
            timelist4.add(Integer.valueOf(theirtimeStart4.getText().toString().split(":")[1]));
            timelist4.add(Integer.valueOf(theirtimeStop4.getText().toString().split(":")[0]));
            timelist4.add(Integer.valueOf(theirtimeStop4.getText().toString().split(":")[1]));
        } else {
            timelist4.add(0);
            timelist4.add(0);
            timelist4.add(0);
            timelist4.add(0);
        }
        if (theirtimeLy5.getVisibility() == View.VISIBLE) {
            timelist5.add(Integer.valueOf(theirtimeStart5.getText().toString().split(":")[0]));
            timelist5.add(Integer.valueOf(theirtimeStart5.getText().toString().split(":")[1]));
            timelist5.add(Integer.valueOf(theirtimeStop5.getText().toString().split(":")[0]));
            timelist5.add(Integer.valueOf(theirtimeStop5.getText().toString().split(":")[1]));
        } else {
            timelist5.add(0);
            timelist5.add(0);
            timelist5.add(0);
            timelist5.add(0);
        }
        if (theirtimeLy6.getVisibility() == View.VISIBLE) {
            timelist6.add(Integer.valueOf(theirtimeStart6.getText().toString().split(":")[0]));
            timelist6.add(Integer.valueOf(theirtimeStart6.getText().toString().split(":")[1]));
            timelist6.add(Integer.valueOf(theirtimeStop6.getText().toString().split(":")[0]));
            timelist6.add(Integer.valueOf(theirtimeStop6.getText().toString().split(":")[1]));
        } else {
            timelist6.add(0);
            timelist6.add(0);
            timelist6.add(0);
            timelist6.add(0);
        }
        if (theirtimeLy7.getVisibility() == View.VISIBLE) {
            timelist7.add(Integer.valueOf(theirtimeStart7.getText().toString().split(":")[0]));
            timelist7.add(Integer.valueOf(theirtimeStart7.getText().toString().split(":")[1]));
            timelist7.add(Integer.valueOf(theirtimeStop7.getText().toString().split(":")[0]));
            timelist7.add(Integer.valueOf(theirtimeStop7.getText().toString().split(":")[1]));
        } else {
            timelist7.add(0);
            timelist7.add(0);
            timelist7.add(0);
            timelist7.add(0);
        }

        timelist.add(timelist0);
        timelist.add(timelist1);
        timelist.add(timelist2);
        timelist.add(timelist3);
        timelist.add(timelist4);
        timelist.add(timelist5);
        timelist.add(timelist6);
        timelist.add(timelist7);

        // Either branch leaves timelist as the day's value. Only the map entry changes; the old
        // list object is not modified, so mWeekMap keeps the periods as loaded.
        if (mWeekSaveMap.get(week) == null) {
            mWeekSaveMap.put(week, timelist);
        } else {
            mWeekSaveMap.replace(week, timelist);
        }
        return true;
    }

    // 布控时间段的修改
    public void save() {
        // Without a loaded bean there is nothing to write into, so only an error toast is shown.
        if (mLinkConfigParam == null) {
            ToastUtils.getToastUtils().showToast(MyApplication.getInstance(),
                    MyApplication.getInstance().getString(R.string.data_error));
            return;
        }
        List<List<List<Integer>>> timelist = new ArrayList<List<List<Integer>>>();
        // List positions follow mWeekSaveMap's iteration order; the keys are not sorted here.
        // handleMessage reads a position back as the day key.
        for (Map.Entry<Integer, List<List<Integer>>> entry : mWeekSaveMap.entrySet()) {
            timelist.add(entry.getValue());
        }
        // These setters update the bean held in mLinkConfigParam, which is then handed to the
        // parent.
        mLinkConfigParam.setAlarmTime(timelist);
        mLinkConfigParam.setDetectLinkType(21);
        mLinkConfigParam.setAlarmTimeType(1);
        Log.e("wy", "data=======" + new Gson().toJson(mLinkConfigParam));
        ((DeviceAIFragment) getMyParentFragment()).setAIEbikeLinkBean(mLinkConfigParam);
    }

    @Override
    public void onFastClick(View v) {
    }

    @Override
    public void onSingleClick(View v) {
        switch (v.getId()) {
            case R.id.theirtime_back:
                // Navigates back only when flagLeftClick returns false.
                if (!flagLeftClick()) {
                    mActivity.onBackPressed();
                }
                break;
            case R.id.theirtime_save:
                //保存
                if (!getWeek()) {
                    return;
                }
                save();
                break;
            case R.id.theirtime_week_ly:
                // Stores the current day before the picker opens, so its edits come back through
                // mWeekSaveMap when the user returns to it. An invalid row blocks the picker.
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
                // Passes the clicked cell's id so the chosen time can be routed to the matching
                // start or stop label.
                showTimeChoiceFragment(v.getId());
                break;
            case R.id.theirtime_subtract:
                // Lowering the count hides the last row. formatTimeadd resets that row's labels,
                // so its times are lost.
                if (showTimeQuantum > 0) {
                    showTimeQuantum--;
                    formatTimeadd(showTimeQuantum);
                } else {
                    ToastUtils.getToastUtils().showToast(mActivity, mActivity.getResources().getString(R.string.min_0_time));
                }
                break;
            case R.id.theirtime_add:
                // The limit of eight matches the eight rows and the eight periods getWeek writes.
                if (showTimeQuantum < 8) {
                    showTimeQuantum++;
                    formatTimeadd(showTimeQuantum);
                } else {
                    ToastUtils.getToastUtils().showToast(mActivity, mActivity.getResources().getString(R.string.max_add_8_time));
                }
                break;
            default:
                break;
        }
    }

    private void showTimeChoiceFragment(int id) {
        // A new dialog is created on every click. The cell id is stored in it with setFromType
        // before it is shown.
        TimeChoiceDialogFragment timeChoiceDialogFragment = new TimeChoiceDialogFragment();
        if (!FragmentCheckUtil.dialogFragmentIsShow(timeChoiceDialogFragment)) {
            timeChoiceDialogFragment.setFromType(id);
            timeChoiceDialogFragment.show(getChildFragmentManager(), "TimeChoiceDialogFragment");
        }
    }

    public void setChioseTime(int id, int hour, int minute) {
        // No ordering check is made here; start and stop are compared only in getWeek. For
        // example, id theirtime_ly31 with 18 and 0 sets theirtimeStop3 to "18:00", and an id not
        // listed changes nothing.
        String time = transTime2String(hour, minute);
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
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return super.onCreateView(inflater, container, savedInstanceState);
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
    }

    private void chooseChannelFragment(int fromType, String title, List<String> channels) {
        // The single dialog instance is reused. initData runs before each show so it gets the
        // current title and list.
        if (mChannelEncodeSetDialogFragment == null) {
            mChannelEncodeSetDialogFragment = new ChannelEncodeSetDialogFragment();
        }
        if (!FragmentCheckUtil.dialogFragmentIsShow(mChannelEncodeSetDialogFragment)) {
            mChannelEncodeSetDialogFragment.initData(fromType, title, channels);
            mChannelEncodeSetDialogFragment.show(getChildManager(), "ChannelEncodeSetDialogFragment");
        }
    }

    /**
     * @param week    星期中的某一天
     */
    public void editChange(String week, int channel) {
        // The name must match a mWeekLists entry, or setWeek draws day 0. setWeek then redraws
        // from mWeekSaveMap if that day was stored there, and from mWeekMap otherwise.
        mWeekTextView.setText(week);
        setWeek();
    }

    /**
     * 时间格式错误
     */
    private void showErrorInfo(Integer week, int timeNo) {
        String timeError = mActivity.getResources().getString(R.string.wrong_time_setting);
        // Turns the zero-based row into a one-based number in the message. For example, timeNo 2
        // replaces "%d" with "3", and the weekday name and a comma come first.
        String info = mWeekLists.get(week) + "," + timeError.replace("%d", (timeNo + 1) + "");
        ToastUtils.getToastUtils().showToast(MyApplication.getInstance(), info);
    }


    @Override
    public int getLayoutId() {
        return R.layout.fragment_channel_persons_theirtime_layout;
    }

    @Override
    public boolean onBackPressed() {
        return false;
    }

}
