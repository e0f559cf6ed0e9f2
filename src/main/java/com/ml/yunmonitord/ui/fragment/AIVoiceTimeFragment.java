/*
 * Edits a weekly schedule of up to eight time slots per weekday for a voice-linkage setting and
 * hands the result back through the parent DeviceSetFragment. initCreat asks the parent for the
 * current config under code 65920. handleMessage receives it, splits its alarm-time list into
 * per-day entries keyed by weekday index, and renders Monday. Each day is a list of slots of four
 * integers (start hour, start minute, stop hour, stop minute), shown as rows of start and stop
 * TextViews; the number of visible rows is showTimeQuantum. Before the weekday changes or the user
 * saves, getWeek validates the visible rows and writes them into mWeekSaveMap, and save sends
 * every stored day under code 65921.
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
import com.ml.yunmonitord.model.VoiceLinkTimeBean;
import com.ml.yunmonitord.other.MyApplication;
import com.ml.yunmonitord.ui.baseui.BaseFragment;
import com.ml.yunmonitord.util.FragmentCheckUtil;
import com.ml.yunmonitord.util.ToastUtils;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

/**
 * Its generic parameter types getMyParentFragment() as DeviceSetFragment, which provides
 * getAIVoiceLinkBean and setAIVoiceLinkBean. The fragment registers itself as the click listener
 * of every row cell and button, and the clicks are handled in onSingleClick. The TextViews are the
 * only working copy of the shown day's times until getWeek reads them back.
 */
public class AIVoiceTimeFragment extends BaseFragment<DeviceSetFragment> implements View.OnClickListener {

    public static final String TAG = "AIVoiceTimeFragment";

    /**
     * Back arrow; onSingleClick leaves the screen only when flagLeftClick() returns false.
     */
    @BindView(R.id.theirtime_back)
    ImageView theirtimeBack;
    /**
     * Holds the selected weekday's name. setWeek and getWeek find the day index by comparing this
     * text with the entries of mWeekLists, and fall back to index 0 (Monday) when nothing matches,
     * so the text should always be one of those entries.
     */
    @BindView(R.id.theirtime_weekday)
    TextView mWeekTextView;
    @BindView(R.id.theirtime_save)
    TextView theirtimeSave;
    @BindView(R.id.theirtime_week_ly)
    LinearLayout theirtimeWeekLy;
    /**
     * Row n (0 to 7) is made of a tappable start cell theirtimeLyN0, a stop cell theirtimeLyN1,
     * their TextViews theirtimeStartN and theirtimeStopN, and a container theirtimeLyN. Only the
     * container's visibility decides whether getWeek treats the row as a set slot or stores it as
     * zeros.
     */
    @BindView(R.id.theirtime_start0)
    TextView theirtimeStart0;
    @BindView(R.id.theirtime_stop0)
    TextView theirtimeStop0;
    @BindView(R.id.theirtime_ly00)
    LinearLayout theirtimeLy00;
    @BindView(R.id.theirtime_ly01)
    LinearLayout theirtimeLy01;
    @BindView(R.id.theirtime_ly0)
    LinearLayout theirtimeLy0;
    @BindView(R.id.theirtime_start1)
    TextView theirtimeStart1;
    @BindView(R.id.theirtime_stop1)
    TextView theirtimeStop1;
    @BindView(R.id.theirtime_ly10)
    LinearLayout theirtimeLy10;
    @BindView(R.id.theirtime_ly11)
    LinearLayout theirtimeLy11;
    @BindView(R.id.theirtime_ly1)
    LinearLayout theirtimeLy1;
    @BindView(R.id.theirtime_start2)
    TextView theirtimeStart2;
    @BindView(R.id.theirtime_stop2)
    TextView theirtimeStop2;
    @BindView(R.id.theirtime_ly20)
    LinearLayout theirtimeLy20;
    @BindView(R.id.theirtime_ly21)
    LinearLayout theirtimeLy21;
    @BindView(R.id.theirtime_ly2)
    LinearLayout theirtimeLy2;
    @BindView(R.id.theirtime_start3)
    TextView theirtimeStart3;
    @BindView(R.id.theirtime_stop3)
    TextView theirtimeStop3;

    @BindView(R.id.theirtime_ly30)
    LinearLayout theirtimeLy30;
    @BindView(R.id.theirtime_ly31)
    LinearLayout theirtimeLy31;
    @BindView(R.id.theirtime_ly3)
    LinearLayout theirtimeLy3;
    @BindView(R.id.theirtime_start4)
    TextView theirtimeStart4;
    @BindView(R.id.theirtime_stop4)
    TextView theirtimeStop4;
    @BindView(R.id.theirtime_ly40)
    LinearLayout theirtimeLy40;
    @BindView(R.id.theirtime_ly41)
    LinearLayout theirtimeLy41;
    @BindView(R.id.theirtime_ly4)
    LinearLayout theirtimeLy4;
    @BindView(R.id.theirtime_start5)
    TextView theirtimeStart5;
    @BindView(R.id.theirtime_stop5)
    TextView theirtimeStop5;
    @BindView(R.id.theirtime_ly50)
    LinearLayout theirtimeLy50;
    @BindView(R.id.theirtime_ly51)
    LinearLayout theirtimeLy51;
    @BindView(R.id.theirtime_ly5)
    LinearLayout theirtimeLy5;
    @BindView(R.id.theirtime_start6)
    TextView theirtimeStart6;
    @BindView(R.id.theirtime_stop6)
    TextView theirtimeStop6;

    @BindView(R.id.theirtime_ly60)
    LinearLayout theirtimeLy60;
    @BindView(R.id.theirtime_ly61)
    LinearLayout theirtimeLy61;
    @BindView(R.id.theirtime_ly6)
    LinearLayout theirtimeLy6;
    @BindView(R.id.theirtime_start7)
    TextView theirtimeStart7;
    @BindView(R.id.theirtime_stop7)
    TextView theirtimeStop7;
    @BindView(R.id.theirtime_ly70)
    LinearLayout theirtimeLy70;
    @BindView(R.id.theirtime_ly71)
    LinearLayout theirtimeLy71;
    @BindView(R.id.theirtime_ly7)
    LinearLayout theirtimeLy7;
    /**
     * Remove-row and add-row buttons; onSingleClick keeps showTimeQuantum between 0 and 8 when
     * they are pressed.
     */
    @BindView(R.id.theirtime_subtract)
    RelativeLayout theirtimeSubtract;
    @BindView(R.id.theirtime_add)
    RelativeLayout theirtimeAdd;

    //显示的时间段个数
    int showTimeQuantum = 0;
    //选择星期的对话框
    private ChannelEncodeSetDialogFragment mChannelEncodeSetDialogFragment;

    //星期 0-周一，1-周二 2-周三 3-周四 4-周五 5-周六 6-周日
    List<String> mWeekLists = new ArrayList<>();
    //编辑的时候选择哪天要判断该天是否设置过，显示设置过的数据
    ConcurrentHashMap<Integer, List<List<Integer>>> mWeekMap = new ConcurrentHashMap<>();
    //用来保存所有的星期数据
    ConcurrentHashMap<Integer, List<List<Integer>>> mWeekSaveMap = new ConcurrentHashMap<>();


    /**
     * Config object supplied by the parent. handleMessage fills it, and save writes the edited
     * alarm times and the action type into it before sending it back. While it is null, save only
     * shows an error toast.
     */
    VoiceLinkTimeBean.DataBean mLinkConfigParam;

    @Override
    public int getLayoutId() {
        return R.layout.fragment_channel_persons_theirtime_layout;
    }

    @Override
    public boolean onBackPressed() {
        return false;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return super.onCreateView(inflater, container, savedInstanceState);
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
    }

    @Override
    public void onFastClick(View v) {

    }

    @Override
    public boolean handleMessage(Message msg) {
        // The codes match the ones this fragment passes to the parent: 65920 in initCreat for
        // loading and 65921 in save for the result of sending.
        switch (msg.what) {
            case 65920:
                if (msg.obj != null) {
                    // With a missing data body only a toast appears. mLinkConfigParam keeps its
                    // earlier value (null on the first load), and the steps below still run with
                    // whatever it holds.
                    if (((VoiceLinkTimeBean) msg.obj) != null && ((VoiceLinkTimeBean) msg.obj).getData() != null) {
                        mLinkConfigParam = ((VoiceLinkTimeBean) msg.obj).getData();
                    } else {
                        ToastUtils.getToastUtils().showToast(MyApplication.getInstance(), MyApplication.getInstance().getString(R.string.data_error));
                    }

                    List<List<List<Integer>>> list = null;
                    if (mLinkConfigParam != null && mLinkConfigParam.getAlarmTime() != null) {
                        list = mLinkConfigParam.getAlarmTime();
                    }

                    // Position i of the alarm-time list becomes weekday i, which matches the order
                    // of mWeekLists with Monday first. The save map starts as a copy, so getWeek
                    // can replace single days in it while mWeekMap keeps the loaded values as a
                    // fallback for days not yet stored.
                    if (list != null && list.size() > 0) {
                        for (int i = 0; i < list.size(); i++) {
                            mWeekMap.put(i, list.get(i));
                        }
                        mWeekSaveMap.putAll(mWeekMap);
                    }
                    // The label must be set before setWeek, because setWeek reads the label to
                    // pick the day index; Monday is index 0.
                    mWeekTextView.setText(getString(R.string.monday));
                    setWeek();

                    // Right after rendering, getWeek writes Monday back into mWeekSaveMap in
                    // packed form: set slots first, then zero slots. For example, loaded
                    // [0,0,0,0], [9,0,17,0], and zeros for the rest is stored as [9,0,17,0]
                    // followed by seven zero slots. With no loaded days, getWeek returns false
                    // here and stores nothing.
                    getWeek();

                    // Logs the loaded config as JSON with Gson under the tag wy.
                    Log.e("wy", "mWeekSaveMap==" + new Gson().toJson(mLinkConfigParam) );
                }

                break;
            case 65921:
                // The payload is cast to String and appended to the result message shown in the
                // toast.
                String obj = (String)msg.obj;

                ToastUtils.getToastUtils().showToast(MyApplication.getInstance(),
                        MyApplication.getInstance().getString(R.string.smart_string_theirtime)+obj);



                break;
        }
        return false;
    }

    @Override
    public void initCreat() {
        // Starts with no rows counted and the remove button hidden; rows are only filled once the
        // 65920 reply reaches handleMessage.
        showTimeQuantum = 0;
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

        // Weekday names in index order, 0 for Monday through 6 for Sunday. That index is the key
        // of mWeekMap and mWeekSaveMap, and it equals the position of the day in the config's
        // alarm-time list.
        mWeekLists.clear();
        mWeekLists.add(getString(R.string.monday));
        mWeekLists.add(getString(R.string.tuesday));
        mWeekLists.add(getString(R.string.wednesday));
        mWeekLists.add(getString(R.string.thursday));
        mWeekLists.add(getString(R.string.friday));
        mWeekLists.add(getString(R.string.saturday));
        mWeekLists.add(getString(R.string.sunday));

        // Requests the current config from the parent. The answer is handled in handleMessage
        // under 65920, which is when the rows first get real times.
        getMyParentFragment().getAIVoiceLinkBean(65920);

    }

    /**
     * Shows exactly the first `time` rows and hides the rest, for time from 0 to 8; any other
     * value changes no row visibility. resetTime runs first, so every row from index `time` upward
     * goes back to the default start and end texts. As a result, a row that is hidden or just
     * removed never keeps old times. Example: going from 3 rows to 2 resets rows 2 to 7 and shows
     * rows 0 and 1, so the dropped third row's times are gone.
     */
    private void formatTimeadd(int time) {
        // The remove button is visible only when two or more rows show, and hidden with one or no
        // row.
        if (time < 2) {
            theirtimeSubtract.setVisibility(View.GONE);
        } else {
            theirtimeSubtract.setVisibility(View.VISIBLE);
        }
        resetTime(time);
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
    }

    /**
     * Writes the zero_hour and end_hour strings into rows time through 7. Time 0 resets all eight
     * rows, and time 8 or more resets none. Rows below `time` keep their current text. getWeek
     * parses every row's text through transTime2Int whether the row is visible or not, so these
     * default strings are read back as times too.
     */
    private void resetTime(int time) {
        switch (time) {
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
     * Zero-pads the hour and the minute to two digits and joins them with a colon; for example (8,
     * 5) gives 08:05 and (13, 30) gives 13:30. Neither value is range-checked, and values of 100
     * or more simply print more digits.
     */
    public String transTime2String(int hour, int minutes) {
        String hourS = "" + hour;
        String minutesS = "" + minutes;
        if (hour < 10) {
            hourS = "0" + hourS;
        }
        if (minutes < 10) {
            minutesS = "0" + minutesS;
        }
        String time = hourS + ":" + minutesS;
        return time;
    }

    /**
     * Turns hour:minute text into hour*100+minute so that times compare as plain integers; 13:30
     * becomes 1330 and 08:05 becomes 805. Text without a colon, or with a non-numeric part, throws
     * from the array access or from Integer.valueOf. The ordering is only correct while minutes
     * stay below 100.
     */
    public int transTime2Int(String time) {
        String times[] = time.split(":");
        int timeTemp = Integer.valueOf(times[0]) * 100 + Integer.valueOf(times[1]);
        return timeTemp;
    }

    /**
     * 根据显示的时间段设置显示列表
     */
    public void setWeek() {
        // Fills the rows from the selected day's slots and recomputes showTimeQuantum. It does
        // nothing until loaded data has put at least one day into mWeekMap.
        if (mWeekMap == null || mWeekMap.size() == 0) {
            return;
        }
        //0-周一，1-周二 2-周三 3-周四 4-周五 5-周六 6-周日
        String week = mWeekTextView.getText().toString();
        int weekIndex = 0;

        for (int i = 0; i < mWeekLists.size(); i++) {
            String weekTemp = mWeekLists.get(i);
            if (weekTemp.equals(week)) {
                weekIndex = i;
                break;
            }
        }
        ConcurrentHashMap<Integer, List<List<Integer>>> weekMap = new ConcurrentHashMap<>();
        // A day already stored by getWeek takes priority, so edits made before switching days come
        // back. A day never stored is read from the loaded data. The whole map is copied, but only
        // the entry for weekIndex is used.
        if (mWeekSaveMap.get(weekIndex) != null) {
            weekMap.putAll(mWeekSaveMap);
        } else {
            weekMap.putAll(mWeekMap);
        }

        if (weekMap == null || weekMap.size() == 0) {
            return;
        }
        // A day with no entry in either map returns here and leaves the rows, the count and their
        // visibility as they were.
        if (weekMap.get(weekIndex) == null) {
            return;
        }
        showTimeQuantum = 0;
        TextView[] starts = {theirtimeStart0, theirtimeStart1, theirtimeStart2, theirtimeStart3,
                theirtimeStart4, theirtimeStart5, theirtimeStart6, theirtimeStart7};
        TextView[] stops = {theirtimeStop0, theirtimeStop1, theirtimeStop2, theirtimeStop3,
                theirtimeStop4, theirtimeStop5, theirtimeStop6, theirtimeStop7};
        // A slot counts as set when any of its values is non-zero, so an all-zero slot (00:00 to
        // 00:00) is treated as empty and takes no row. The calls below expect each day to hold
        // slots at indices 0 to 7, with at least four values in each, or they throw.
        boolean flag = false;
        for (int i = 0; i < weekMap.get(weekIndex).get(0).size(); i++) {
            if (weekMap.get(weekIndex).get(0).get(i) != 0) {
                flag = true;
            }
        }
        // Set slots are filled into consecutive rows, matching formatTimeadd, which shows the
        // first showTimeQuantum rows by count.
        if (flag) {
            // Example: slots [0,0,0,0], [9,0,17,0], [0,0,0,0], [20,0,22,30] and zeros for the rest
            // fill row 0 with 09:00 to 17:00 and row 1 with 20:00 to 22:30, leaving
            // showTimeQuantum at 2.
            showTimeQuantum++;
            starts[showTimeQuantum - 1].setText(transTime2String(weekMap.get(weekIndex).get(0).get(0), weekMap.get(weekIndex).get(0).get(1)));
            stops[showTimeQuantum - 1].setText(transTime2String(weekMap.get(weekIndex).get(0).get(2), weekMap.get(weekIndex).get(0).get(3)));
        }

        flag = false;
        for (int i = 0; i < weekMap.get(weekIndex).get(0).size(); i++) {
            if (weekMap.get(weekIndex).get(1).get(i) != 0) {
                flag = true;
            }
        }
        if (flag) {
            showTimeQuantum++;
            starts[showTimeQuantum - 1].setText(transTime2String(weekMap.get(weekIndex).get(1).get(0), weekMap.get(weekIndex).get(1).get(1)));
            stops[showTimeQuantum - 1].setText(transTime2String(weekMap.get(weekIndex).get(1).get(2), weekMap.get(weekIndex).get(1).get(3)));
        }

        flag = false;
        for (int i = 0; i < weekMap.get(weekIndex).get(0).size(); i++) {
            if (weekMap.get(weekIndex).get(2).get(i) != 0) {
                flag = true;
            }
        }
        if (flag) {
            showTimeQuantum++;
            starts[showTimeQuantum - 1].setText(transTime2String(weekMap.get(weekIndex).get(2).get(0), weekMap.get(weekIndex).get(2).get(1)));
            stops[showTimeQuantum - 1].setText(transTime2String(weekMap.get(weekIndex).get(2).get(2), weekMap.get(weekIndex).get(2).get(3)));
        }

        flag = false;
        for (int i = 0; i < weekMap.get(weekIndex).get(0).size(); i++) {
            if (weekMap.get(weekIndex).get(3).get(i) != 0) {
                flag = true;
            }
        }
        if (flag) {
            showTimeQuantum++;
            starts[showTimeQuantum - 1].setText(transTime2String(weekMap.get(weekIndex).get(3).get(0), weekMap.get(weekIndex).get(3).get(1)));
            stops[showTimeQuantum - 1].setText(transTime2String(weekMap.get(weekIndex).get(3).get(2), weekMap.get(weekIndex).get(3).get(3)));
        }

        flag = false;
        for (int i = 0; i < weekMap.get(weekIndex).get(0).size(); i++) {
            if (weekMap.get(weekIndex).get(4).get(i) != 0) {
                flag = true;
            }
        }
        if (flag) {
            showTimeQuantum++;
            starts[showTimeQuantum - 1].setText(transTime2String(weekMap.get(weekIndex).get(4).get(0), weekMap.get(weekIndex).get(4).get(1)));
            stops[showTimeQuantum - 1].setText(transTime2String(weekMap.get(weekIndex).get(4).get(2), weekMap.get(weekIndex).get(4).get(3)));
        }

        flag = false;
        for (int i = 0; i < weekMap.get(weekIndex).get(0).size(); i++) {
            if (weekMap.get(weekIndex).get(5).get(i) != 0) {
                flag = true;
            }
        }
        if (flag) {
            showTimeQuantum++;
            starts[showTimeQuantum - 1].setText(transTime2String(weekMap.get(weekIndex).get(5).get(0), weekMap.get(weekIndex).get(5).get(1)));
            stops[showTimeQuantum - 1].setText(transTime2String(weekMap.get(weekIndex).get(5).get(2), weekMap.get(weekIndex).get(5).get(3)));
        }

        flag = false;
        for (int i = 0; i < weekMap.get(weekIndex).get(0).size(); i++) {
            if (weekMap.get(weekIndex).get(6).get(i) != 0) {
                flag = true;
            }
        }
        if (flag) {
            showTimeQuantum++;
            starts[showTimeQuantum - 1].setText(transTime2String(weekMap.get(weekIndex).get(6).get(0), weekMap.get(weekIndex).get(6).get(1)));
            stops[showTimeQuantum - 1].setText(transTime2String(weekMap.get(weekIndex).get(6).get(2), weekMap.get(weekIndex).get(6).get(3)));
        }

        flag = false;
        for (int i = 0; i < weekMap.get(weekIndex).get(0).size(); i++) {
            if (weekMap.get(weekIndex).get(7).get(i) != 0) {
                flag = true;
            }
        }
        if (flag) {
            showTimeQuantum++;
            starts[showTimeQuantum - 1].setText(transTime2String(weekMap.get(weekIndex).get(7).get(0), weekMap.get(weekIndex).get(7).get(1)));
            stops[showTimeQuantum - 1].setText(transTime2String(weekMap.get(weekIndex).get(7).get(2), weekMap.get(weekIndex).get(7).get(3)));
        }
        // Applying the count shows the filled rows and resets every row from showTimeQuantum
        // upward to the defaults, so no times from the previously shown day remain in unused rows.
        formatTimeadd(showTimeQuantum);
    }

    /**
     * Validates the visible rows of the shown day and, only if all pass, stores them as that day's
     * slots in mWeekSaveMap. It returns whether it stored anything. Save and weekday switching
     * both call it first, so a single invalid row blocks both. It returns false with no message
     * when no data has been loaded into mWeekMap.
     */
    public boolean getWeek() {
        if (mWeekMap == null || mWeekMap.size() == 0) {
            return false;
        }
        //0-周一，1-周二 2-周三 3-周四 4-周五 5-周六 6-周日
        String week = mWeekTextView.getText().toString();
        int weekIndex = 0;

        for (int i = 0; i < mWeekLists.size(); i++) {
            String weekTemp = mWeekLists.get(i);
            if (weekTemp.equals(week)) {
                weekIndex = i;
                break;
            }
        }

        // Each row's text is parsed before its visibility is checked, so hidden rows must also
        // hold hour:minute text. Rows are checked in order, and the first visible row whose start
        // is not strictly before its stop ends the method. For example, 18:00 to 08:00 in row
        // index 0 gives 1800 >= 800 and reports row 1. Equal times such as 08:00 to 08:00 are
        // rejected the same way.
        int theirtime0 = transTime2Int(theirtimeStart0.getText().toString());
        int theirtime00 = transTime2Int(theirtimeStop0.getText().toString());
        if (theirtimeLy0.getVisibility() == View.VISIBLE && theirtime0 >= theirtime00) {
            showErrorInfo(weekIndex, 0);
            return false;
        }
        int theirtime1 = transTime2Int(theirtimeStart1.getText().toString());
        int theirtime11 = transTime2Int(theirtimeStop1.getText().toString());
        if (theirtimeLy1.getVisibility() == View.VISIBLE && theirtime1 >= theirtime11) {
            showErrorInfo(weekIndex, 1);
            return false;
        }
        int theirtime2 = transTime2Int(theirtimeStart2.getText().toString());
        int theirtime22 = transTime2Int(theirtimeStop2.getText().toString());
        if (theirtimeLy2.getVisibility() == View.VISIBLE && theirtime2 >= theirtime22) {
            showErrorInfo(weekIndex, 2);
            return false;
        }
        int theirtime3 = transTime2Int(theirtimeStart3.getText().toString());
        int theirtime33 = transTime2Int(theirtimeStop3.getText().toString());
        if (theirtimeLy3.getVisibility() == View.VISIBLE && theirtime3 >= theirtime33) {
            showErrorInfo(weekIndex, 3);
            return false;
        }
        int theirtime4 = transTime2Int(theirtimeStart4.getText().toString());
        int theirtime44 = transTime2Int(theirtimeStop4.getText().toString());
        if (theirtimeLy4.getVisibility() == View.VISIBLE && theirtime4 >= theirtime44) {
            showErrorInfo(weekIndex, 4);
            return false;
        }
        int theirtime5 = transTime2Int(theirtimeStart5.getText().toString());
        int theirtime55 = transTime2Int(theirtimeStop5.getText().toString());
        if (theirtimeLy5.getVisibility() == View.VISIBLE && theirtime5 >= theirtime55) {
            showErrorInfo(weekIndex, 5);
            return false;
        }
        int theirtime6 = transTime2Int(theirtimeStart6.getText().toString());
        int theirtime66 = transTime2Int(theirtimeStop6.getText().toString());
        if (theirtimeLy6.getVisibility() == View.VISIBLE && theirtime6 >= theirtime66) {
            showErrorInfo(weekIndex, 6);
            return false;
        }
        int theirtime7 = transTime2Int(theirtimeStart7.getText().toString());
        int theirtime77 = transTime2Int(theirtimeStop7.getText().toString());
        if (theirtimeLy7.getVisibility() == View.VISIBLE && theirtime7 >= theirtime77) {
            showErrorInfo(weekIndex, 7);
            return false;
        }

        // The day is rebuilt as eight slots of start hour, start minute, stop hour and stop
        // minute. A hidden row becomes [0, 0, 0, 0], which setWeek later treats as empty, so
        // visible rows end up packed at the front.
        List<List<Integer>> weekMapTemp = new ArrayList<>();
        List<Integer> weekMap0 = new ArrayList<>();
        List<Integer> weekMap1 = new ArrayList<>();
        List<Integer> weekMap2 = new ArrayList<>();
        List<Integer> weekMap3 = new ArrayList<>();
        List<Integer> weekMap4 = new ArrayList<>();
        List<Integer> weekMap5 = new ArrayList<>();
        List<Integer> weekMap6 = new ArrayList<>();
        List<Integer> weekMap7 = new ArrayList<>();

        // Integer.valueOf on each side of the colon drops leading zeros, so 08:05 is stored as 8
        // and 5, which is the form transTime2String pads again on display.
        if (theirtimeLy0.getVisibility() == View.VISIBLE) {
            weekMap0.add(Integer.valueOf(theirtimeStart0.getText().toString().split(":")[0]));
            weekMap0.add(Integer.valueOf(theirtimeStart0.getText().toString().split(":")[1]));
            weekMap0.add(Integer.valueOf(theirtimeStop0.getText().toString().split(":")[0]));
            weekMap0.add(Integer.valueOf(theirtimeStop0.getText().toString().split(":")[1]));
        } else {
            weekMap0.add(0);
            weekMap0.add(0);
            weekMap0.add(0);
            weekMap0.add(0);
        }

        if (theirtimeLy1.getVisibility() == View.VISIBLE) {
            weekMap1.add(Integer.valueOf(theirtimeStart1.getText().toString().split(":")[0]));
            weekMap1.add(Integer.valueOf(theirtimeStart1.getText().toString().split(":")[1]));
            weekMap1.add(Integer.valueOf(theirtimeStop1.getText().toString().split(":")[0]));
            weekMap1.add(Integer.valueOf(theirtimeStop1.getText().toString().split(":")[1]));
        } else {
            weekMap1.add(0);
            weekMap1.add(0);
            weekMap1.add(0);
            weekMap1.add(0);
        }

        if (theirtimeLy2.getVisibility() == View.VISIBLE) {
            weekMap2.add(Integer.valueOf(theirtimeStart2.getText().toString().split(":")[0]));
            weekMap2.add(Integer.valueOf(theirtimeStart2.getText().toString().split(":")[1]));
            weekMap2.add(Integer.valueOf(theirtimeStop2.getText().toString().split(":")[0]));
            weekMap2.add(Integer.valueOf(theirtimeStop2.getText().toString().split(":")[1]));
        } else {
            weekMap2.add(0);
            weekMap2.add(0);
            weekMap2.add(0);
            weekMap2.add(0);
        }

        if (theirtimeLy3.getVisibility() == View.VISIBLE) {
            weekMap3.add(Integer.valueOf(theirtimeStart3.getText().toString().split(":")[0]));
            weekMap3.add(Integer.valueOf(theirtimeStart3.getText().toString().split(":")[1]));
            weekMap3.add(Integer.valueOf(theirtimeStop3.getText().toString().split(":")[0]));
            weekMap3.add(Integer.valueOf(theirtimeStop3.getText().toString().split(":")[1]));
        } else {
            weekMap3.add(0);
            weekMap3.add(0);
            weekMap3.add(0);
            weekMap3.add(0);
        }

        if (theirtimeLy4.getVisibility() == View.VISIBLE) {
            weekMap4.add(Integer.valueOf(theirtimeStart4.getText().toString().split(":")[0]));
            weekMap4.add(Integer.valueOf(theirtimeStart4.getText().toString().split(":")[1]));
            weekMap4.add(Integer.valueOf(theirtimeStop4.getText().toString().split(":")[0]));
            weekMap4.add(Integer.valueOf(theirtimeStop4.getText().toString().split(":")[1]));
        } else {
            weekMap4.add(0);
            weekMap4.add(0);
            weekMap4.add(0);
            weekMap4.add(0);
        }

        if (theirtimeLy5.getVisibility() == View.VISIBLE) {
            weekMap5.add(Integer.valueOf(theirtimeStart5.getText().toString().split(":")[0]));
            weekMap5.add(Integer.valueOf(theirtimeStart5.getText().toString().split(":")[1]));
            weekMap5.add(Integer.valueOf(theirtimeStop5.getText().toString().split(":")[0]));
            weekMap5.add(Integer.valueOf(theirtimeStop5.getText().toString().split(":")[1]));
        } else {
            weekMap5.add(0);
            weekMap5.add(0);
            weekMap5.add(0);
            weekMap5.add(0);
        }

        if (theirtimeLy6.getVisibility() == View.VISIBLE) {
            weekMap6.add(Integer.valueOf(theirtimeStart6.getText().toString().split(":")[0]));
            weekMap6.add(Integer.valueOf(theirtimeStart6.getText().toString().split(":")[1]));
            weekMap6.add(Integer.valueOf(theirtimeStop6.getText().toString().split(":")[0]));
            weekMap6.add(Integer.valueOf(theirtimeStop6.getText().toString().split(":")[1]));
        } else {
            weekMap6.add(0);
            weekMap6.add(0);
            weekMap6.add(0);
            weekMap6.add(0);
        }

        if (theirtimeLy7.getVisibility() == View.VISIBLE) {
            weekMap7.add(Integer.valueOf(theirtimeStart7.getText().toString().split(":")[0]));
            weekMap7.add(Integer.valueOf(theirtimeStart7.getText().toString().split(":")[1]));
            weekMap7.add(Integer.valueOf(theirtimeStop7.getText().toString().split(":")[0]));
            weekMap7.add(Integer.valueOf(theirtimeStop7.getText().toString().split(":")[1]));
        } else {
            weekMap7.add(0);
            weekMap7.add(0);
            weekMap7.add(0);
            weekMap7.add(0);
        }

        weekMapTemp.add(weekMap0);
        weekMapTemp.add(weekMap1);
        weekMapTemp.add(weekMap2);
        weekMapTemp.add(weekMap3);
        weekMapTemp.add(weekMap4);
        weekMapTemp.add(weekMap5);
        weekMapTemp.add(weekMap6);
        weekMapTemp.add(weekMap7);

        // Both branches leave the new list as the value for weekIndex. A day's entry is always
        // replaced whole and never merged with its earlier slots.
        if (mWeekSaveMap.get(weekIndex) == null) {
            mWeekSaveMap.put(weekIndex, weekMapTemp);
        } else {
            mWeekSaveMap.replace(weekIndex, weekMapTemp);
        }
        return true;
    }

    /**
     * 保存
     */
    public void save() {
        // Without a loaded config there is nothing to fill in, so only the data-error toast
        // appears and nothing is sent.
        if (mLinkConfigParam == null) {
            ToastUtils.getToastUtils().showToast(MyApplication.getInstance(), MyApplication.getInstance().getString(R.string.data_error));
            return;
        }

        // Every stored day's slot list is copied into the outgoing alarm-time list in the map's
        // entry iteration order. The keys are dropped, so each day is identified only by its
        // position in this list, the same positional rule handleMessage uses when loading. Only
        // days present in mWeekSaveMap are included.
        List<List<List<Integer>>> list = new ArrayList<>();
        for (Map.Entry<Integer,List<List<Integer>>> entry : mWeekSaveMap.entrySet()){
            list.add(entry.getValue());
        }
        mLinkConfigParam.setAlarmTime(list);

        mLinkConfigParam.setActionType(1);
        //传递去deviceset界面
        Log.e("wy", "data======="+new Gson().toJson(mLinkConfigParam));
        // Hands the filled config to the parent; 65921 is the code that handleMessage turns into
        // the result toast.
        getMyParentFragment().setAIVoiceLinkBean(mLinkConfigParam, 65921);
    }

    /**
     * 点击事件
     */
    @Override
    public void onSingleClick(View view) {
        switch (view.getId()) {
            case R.id.theirtime_back:
                // Back only leaves the screen when flagLeftClick() returns false.
                if (!flagLeftClick()) {
                    mActivity.onBackPressed();
                }
                break;
            case R.id.theirtime_save:
                // Edits to the shown rows live only in the TextViews until getWeek stores them, so
                // it must run before save. An invalid row shows its error toast and cancels the
                // save.
                if (!getWeek()) {
                    return;
                }
                save();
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
                // All sixteen start and stop cells open the time picker, passing their own view id
                // so the picked time lands in the matching TextView.
                showTimeChoiceFragment(view.getId());
                break;
            case R.id.theirtime_week_ly:
                // The shown day is committed before the weekday dialog opens, so its edits survive
                // the switch. An invalid row stops here and keeps the user on the current day.
                if (!getWeek()) {
                    return;
                }
                chooseChannelFragment(view.getId(), getString(R.string.week), mWeekLists);
                break;
            case R.id.theirtime_subtract:
                // The count is never taken below 0. formatTimeadd then hides the last row and
                // resets its texts to the defaults.
                if (showTimeQuantum > 0) {
                    showTimeQuantum--;
                    formatTimeadd(showTimeQuantum);
                } else {
                    ToastUtils.getToastUtils().showToast(mActivity, mActivity.getResources().getString(R.string.min_0_time));
                }

                break;
            case R.id.theirtime_add:
                // The count is never taken above 8, the number of rows in the layout.
                // formatTimeadd shows one more row and resets the rows above it to the defaults.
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
     * 时间
     *
     * @param type
     */
    private void showTimeChoiceFragment(int type) {
        // A new picker is created on each tap. The tapped cell's view id is its from-type, and
        // setChioseTime maps the same ids back to the start or stop TextView to update.
        TimeChoiceDialogFragment timeChoiceDialogFragment = new TimeChoiceDialogFragment();
        if (!FragmentCheckUtil.dialogFragmentIsShow(timeChoiceDialogFragment)) {
            timeChoiceDialogFragment.setFromType(type);
            timeChoiceDialogFragment.show(getChildFragmentManager(), "TimeChoiceDialogFragment");
        }
    }

    /**
     * 设置时间
     *
     * @param fromType
     * @param hour
     * @param minute
     */
    public void setChioseTime(int fromType, int hour, int minute) {
        // Only writes the formatted text into the cell; the time is checked against its partner
        // and stored in mWeekSaveMap when getWeek next runs. An id that is not one of the sixteen
        // cells changes nothing.
        String time = transTime2String(hour, minute);
        switch (fromType) {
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
     * 选择对话框
     */
    private void chooseChannelFragment(int which, String title, List<String> itemsList) {

        // One weekday dialog instance is kept and reused. It is shown only when not already
        // showing, and initData refreshes its id, title and items each time before it is shown.
        if (mChannelEncodeSetDialogFragment == null) {
            mChannelEncodeSetDialogFragment = new ChannelEncodeSetDialogFragment();
        }

        if (!FragmentCheckUtil.dialogFragmentIsShow(mChannelEncodeSetDialogFragment)) {
            mChannelEncodeSetDialogFragment.initData(which, title, itemsList);
            mChannelEncodeSetDialogFragment.show(getChildManager(), "ChannelEncodeSetDialogFragment");
        }
    }

    /**
     * 更改星期
     *
     * @param value
     * @param which
     */
    public void editChange(String value, int which) {
        // The label is changed first because setWeek reads the day index from it before it refills
        // the rows for the new day.
        mWeekTextView.setText(value);
        setWeek();
    }

    /**
     * Builds the weekday name, a comma, then the wrong-time message with its %d replaced by the
     * 1-based row number. For example, row index 2 on the day at index 1 gives the name at
     * mWeekLists index 1 followed by the message containing 3.
     */
    private void showErrorInfo(Integer weekIndex, int startNum) {
        String errorInfo = mActivity.getResources().getString(R.string.wrong_time_setting);
        String week = mWeekLists.get(weekIndex) + "," + errorInfo.replace("%d", "" + (startNum + 1));
        ToastUtils.getToastUtils().showToast(MyApplication.getInstance(), week);
    }
}
