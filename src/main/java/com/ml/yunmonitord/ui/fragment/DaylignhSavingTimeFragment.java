/*
 * Shows and edits a device's daylight saving time settings as a list of four rows: on/off, start,
 * stop and offset. On creation it asks the parent fragment for the settings. When handleMessage
 * receives them as a DaylightSavingTimeBean, it shifts month and week up by one and builds the
 * rows. Row clicks toggle the switch or open a time or offset picker in the layout's frame
 * container. daylightSavingTime and changeOffsetTime take picked values, update the bean and
 * refresh one row in place. Tapping the title's right text calls selectSure, which sends the bean
 * back to the parent as JSON.
 */
package com.ml.yunmonitord.ui.fragment;

import android.os.Message;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.SpannableString;
import android.util.Log;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import butterknife.BindView;

import com.google.gson.GsonBuilder;
import com.ml.yunmonitord.R;
import com.ml.yunmonitord.adapter.DeviceSetAdapter;
import com.ml.yunmonitord.model.DaylightSavingTimeBean;
import com.ml.yunmonitord.model.TitleItemBean;
import com.ml.yunmonitord.ui.activity.HomeAcitivty;
import com.ml.yunmonitord.ui.baseui.BaseFragment;
import com.ml.yunmonitord.util.FragmentCheckUtil;
import com.ml.yunmonitord.util.SpanUtil;
import com.ml.yunmonitord.util.TimeUtils;
import com.ml.yunmonitord.util.ToastUtils;
import com.ml.yunmonitord.view.TitleView;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

public class DaylignhSavingTimeFragment extends BaseFragment<DeviceSetFragment> implements DeviceSetAdapter.OnItemClick {
    public final static String TAG = "DaylignhSavingTimeFragment";
    @BindView(R.id.device_set_layout_title)
    TitleView deviceSetLayoutTitle;
    @BindView(R.id.device_set_layout_rl)
    RecyclerView deviceSetLayoutRl;
    @BindView(R.id.device_set_layout_delet_device)
    TextView deviceSetLayoutDeletDevice;
    @BindView(R.id.device_set_layout_fl)
    FrameLayout deviceSetLayoutFl;
    private DeviceSetAdapter deviceSetAdapter;
    /**
     * Holds month and week one higher than the device sent them, from handleMessage until
     * onDestroyView clears it. It is null before the data arrives, which selectSure checks.
     */
    private DaylightSavingTimeBean mDaylightSavingTimeBean;
    /**
     * Rows are built by initDaylightSavingTimeItemData. daylightSavingTime and changeOffsetTime
     * reach rows by positions 1, 2 and 3, so the row order must follow the string array from index
     * 6 on.
     */
    private ArrayList<TitleItemBean> mTitleItemBeanlist;
    private ChannelEncodeSetDialogFragment mChannelEncodeSetDialogFragment;
    private TimeChooseFragment mTimeChooseFragment;
    private OffsetTimeChooseFragment offsetTimeChooseFragment;
    private long localOffsetTime;

    @Override
    public void initCreat() {
        deviceSetLayoutDeletDevice.setVisibility(View.GONE);
        ((HomeAcitivty) mActivity).changeStatusColor(R.color.white);
        deviceSetLayoutTitle.setTitleColor(R.color.font_base_color);
        deviceSetLayoutTitle.setLayoutBg(R.color.white);
        deviceSetLayoutTitle.initTitleView(R.mipmap.arrow_left, mActivity.getResources().getString(R.string.day_lignht_saving_time_set), mActivity.getResources().getString(R.string.complete), this);
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(mActivity);
        deviceSetAdapter = new DeviceSetAdapter();
        deviceSetLayoutRl.setLayoutManager(linearLayoutManager);
        deviceSetLayoutRl.setAdapter(deviceSetAdapter);
        deviceSetAdapter.setListener(this);
        // Only requests the data. The list stays empty until handleMessage gets case 65649,
        // because the row texts need the bean.
        getMyParentFragment().getDaylightSavingTime(1);
    }

    private void initItemData() {
        String[] deviceChannelSet = mActivity.getResources().getStringArray(R.array.device_time_set);
        mTitleItemBeanlist = new ArrayList<>();
        for (int i = 0; i < deviceChannelSet.length - 5; i++) {
            TitleItemBean mTitleItemBean = creatTitleBean(deviceChannelSet[i], i);
            mTitleItemBeanlist.add(mTitleItemBean);
        }
        deviceSetAdapter.setData(mTitleItemBeanlist);
    }

    private void initDaylightSavingTimeItemData() {
        String[] deviceChannelSet = mActivity.getResources().getStringArray(R.array.device_time_set);
        mTitleItemBeanlist = new ArrayList<>();
        // Starts at array index 6, so each row sits at its array index minus 6. With a ten-entry
        // array, entries 6 to 9 become rows 0 to 3 (switch, start, stop, offset), the positions
        // later updated by index.
        for (int i = 6; i < deviceChannelSet.length; i++) {
            TitleItemBean mTitleItemBean = creatTitleBean(deviceChannelSet[i], i);
            mTitleItemBeanlist.add(mTitleItemBean);
        }
        deviceSetAdapter.setData(mTitleItemBeanlist);
    }

    private TitleItemBean creatTitleBean(String itemTitle, int type) {
        TitleItemBean mTitleItemBean = new TitleItemBean();
        // Picks the row kind by comparing the title text with array entries 6 to 9, giving item
        // types 546 to 549, which OnItemViewClick switches on. A title that matches none gets a
        // bare init().
        if (mActivity.getResources().getStringArray(R.array.device_time_set)[6].equals(itemTitle)) {
            mTitleItemBean.init(itemTitle, mDaylightSavingTimeBean.getEnable() == 0 ? R.mipmap.check_select_false : R.mipmap.check_select_true, 546);
        } else if (mActivity.getResources().getStringArray(R.array.device_time_set)[7].equals(itemTitle)) {
            mTitleItemBean.init(itemTitle, R.mipmap.arrow_right_gray, formatDaylightSavingTime(mDaylightSavingTimeBean.getStartDay()), 547);
        } else if (mActivity.getResources().getStringArray(R.array.device_time_set)[8].equals(itemTitle)) {
            mTitleItemBean.init(itemTitle, R.mipmap.arrow_right_gray, formatDaylightSavingTime(mDaylightSavingTimeBean.getStopDay()), 548);
        } else if (mActivity.getResources().getStringArray(R.array.device_time_set)[9].equals(itemTitle)) {
            // The offset row shows 0 minutes while daylight saving is off, whatever offset the
            // bean holds.
            mTitleItemBean.init(itemTitle, R.mipmap.arrow_right_gray, (mDaylightSavingTimeBean.getEnable() == 0 ? "0" : mDaylightSavingTimeBean.getOffset()) + mActivity.getResources().getString(R.string.minute), 549);
        } else {
            mTitleItemBean.init();
        }
        return mTitleItemBean;
    }

    private String formatDaylightSavingTime(DaylightSavingTimeBean.DayBean dayBean) {
        // While off, the start and stop rows show a fixed all-zero text built from the same
        // labels, ignoring the day bean.
        if (mDaylightSavingTimeBean.getEnable() == 0) {
            return "0" + mActivity.getResources().getString(R.string.month) + mActivity.getResources().getString(R.string.how_many_weeks).replace("%d", "0") + " 0" + mActivity.getResources().getString(R.string.hour) + "0" + mActivity.getResources().getString(R.string.minute2);
        }
        StringBuilder stringBuilder = new StringBuilder();
        // A month or week of 0 is shown as 1.
        if (dayBean.getMonth() == 0) {
            stringBuilder.append(1);
        } else {
            stringBuilder.append(dayBean.getMonth());
        }
        stringBuilder.append(mActivity.getResources().getString(R.string.month));
        int week = dayBean.getWeek();
        if (week == 0) {
            week = 1;
        }
        stringBuilder.append(mActivity.getResources().getString(R.string.how_many_weeks).replace("%d", week + ""));
        // Example: month 3, week 2, hour 2, minute 5 gives "3" and the month label, then the weeks
        // label with %d replaced by 2, then the weekday name from TimeUtils.intToWeek, then " 2",
        // the hour label, "5" and the minute label. Minutes are not zero-padded.
        stringBuilder.append(TimeUtils.intToWeek(dayBean.getDay())).append(" ").append(dayBean.getHour()).append(mActivity.getResources().getString(R.string.hour)).append(dayBean.getMinute()).append(mActivity.getResources().getString(R.string.minute2));
        return stringBuilder.toString();
    }

    @Override
    public void onFastClick(View v) {

    }

    @Override
    public void onSingleClick(View v) {

    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // With the bean cleared, selectSure refuses to send once the view is gone.
        mDaylightSavingTimeBean = null;
    }

    @Override
    public boolean onBackPressed() {
        // A picker added to the frame container is closed first and the back press is consumed.
        // Only with the container empty does the back press go further.
        if (getFragment(R.id.device_set_layout_fl) != null) {
            removeFragment(R.id.device_set_layout_fl);
            return true;
        }
        return false;
    }

    @Override
    public void leftClick() {
        // Nothing happens here when flagLeftClick() returns true; otherwise the activity's back
        // handling runs. super.leftClick() is called either way.
        if (flagLeftClick()) {
        } else {
            mActivity.onBackPressed();
        }
        super.leftClick();
    }

    @Override
    public void rigthClick() {
        super.rigthClick();
        // The title's right text saves: selectSure sends the edited settings to the parent.
        selectSure();
    }

    @Override
    public boolean handleMessage(Message msg) {
        switch (msg.what) {
            case 65649:
                // Month and week are shifted up by one for display; selectSure shifts them back before sending
                mDaylightSavingTimeBean = (DaylightSavingTimeBean) msg.obj;
                mDaylightSavingTimeBean.getStartDay().setMonth(mDaylightSavingTimeBean.getStartDay().getMonth() + 1);
                mDaylightSavingTimeBean.getStartDay().setWeek(mDaylightSavingTimeBean.getStartDay().getWeek() + 1);
                // formatTime and formatMonthWeekDay follow every month or week change in this
                // file, on start and stop alike.
                mDaylightSavingTimeBean.getStartDay().formatTime();
                mDaylightSavingTimeBean.getStartDay().formatMonthWeekDay();
                mDaylightSavingTimeBean.getStopDay().setMonth(mDaylightSavingTimeBean.getStopDay().getMonth() + 1);
                mDaylightSavingTimeBean.getStopDay().setWeek(mDaylightSavingTimeBean.getStopDay().getWeek() + 1);
                mDaylightSavingTimeBean.getStopDay().formatTime();
                mDaylightSavingTimeBean.getStopDay().formatMonthWeekDay();
                // Rebuilds all rows from the new bean. The method returns false in every case.
                initDaylightSavingTimeItemData();
                break;
        }
        return false;
    }

    private void chooseChannelFragment(int CallerId, String itemTitle, List<String> mChannelList) {
        if (mChannelEncodeSetDialogFragment == null) {
            mChannelEncodeSetDialogFragment = new ChannelEncodeSetDialogFragment();
        }
        if (!FragmentCheckUtil.dialogFragmentIsShow(mChannelEncodeSetDialogFragment)) {
            mChannelEncodeSetDialogFragment.initData(CallerId, itemTitle, mChannelList);
            mChannelEncodeSetDialogFragment.show(getChildManager(), "ChannelEncodeSetDialogFragment");
        }
    }

    @Override
    public int getLayoutId() {
        return R.layout.fragment_device_set_layout;
    }

    @Override
    public void OnItemViewClick(TitleItemBean mTitleItemBean, int position) {
        switch (mTitleItemBean.getItemType()) {
            case 546:
                // Any non-zero enable becomes 0, and 0 becomes 1. The whole list is rebuilt
                // because the start, stop and offset rows all show zeros while off.
                mDaylightSavingTimeBean.setEnable(mDaylightSavingTimeBean.getEnable() == 0 ? 1 : 0);
                initDaylightSavingTimeItemData();
                break;
            case 547:
                // Start, stop and offset cannot be edited while off; a toast asks the user to turn
                // daylight saving on first.
                if (mDaylightSavingTimeBean.getEnable() == 0) {
                    ToastUtils.getToastUtils().showToast(mActivity, mActivity.getResources().getString(R.string.please_select_daylight_saving_time));
                    return;
                }
                creatChooseTime(547);
                break;
            case 548:
                if (mDaylightSavingTimeBean.getEnable() == 0) {
                    ToastUtils.getToastUtils().showToast(mActivity, mActivity.getResources().getString(R.string.please_select_daylight_saving_time));
                    return;
                }
                creatChooseTime(548);
                break;
            case 549:
                if (mDaylightSavingTimeBean.getEnable() == 0) {
                    ToastUtils.getToastUtils().showToast(mActivity, mActivity.getResources().getString(R.string.please_select_daylight_saving_time));
                    return;
                }
                creatOffSetTime();
                break;
        }
    }

    private void creatChooseTime(int type) {
        // One picker serves both start and stop. It is only set up and shown when not already
        // added, so a second tap while it is open does nothing.
        if (mTimeChooseFragment == null) {
            mTimeChooseFragment = new TimeChooseFragment();
        }
        if (!FragmentCheckUtil.fragmentIsAdd(mTimeChooseFragment)) {
            if (type == 547) {
                // Defaults come from the held bean, so month and week are in the shifted,
                // one-higher form.
                mTimeChooseFragment.setDefaultValue(mDaylightSavingTimeBean.getStartDay().getMonth(), mDaylightSavingTimeBean.getStartDay().getWeek(), mDaylightSavingTimeBean.getStartDay().getDay(), mDaylightSavingTimeBean.getStartDay().getHour(), mDaylightSavingTimeBean.getStartDay().getMinute());
            } else if (type == 548) {
                mTimeChooseFragment.setDefaultValue(mDaylightSavingTimeBean.getStopDay().getMonth(), mDaylightSavingTimeBean.getStopDay().getWeek(), mDaylightSavingTimeBean.getStopDay().getDay(), mDaylightSavingTimeBean.getStopDay().getHour(), mDaylightSavingTimeBean.getStopDay().getMinute());
            }
            // The caller id 547 or 548 is the same value daylightSavingTime checks to pick start
            // or stop.
            mTimeChooseFragment.setCallerId(type);
            // Placed in the frame container that onBackPressed empties.
            replaceFragment(mTimeChooseFragment, R.id.device_set_layout_fl, "TimeChooseFragment");
        }
    }

    private void creatOffSetTime() {
        if (offsetTimeChooseFragment == null) {
            offsetTimeChooseFragment = new OffsetTimeChooseFragment();
        }
        if (!FragmentCheckUtil.fragmentIsAdd(offsetTimeChooseFragment)) {
            // The offset picker gets no default value from here.
            replaceFragment(offsetTimeChooseFragment, R.id.device_set_layout_fl, "OffsetTimeChooseFragment");
        }
    }

    public void changeOffsetTime(Integer OffsetTime) {
        // Updates only row 3, the offset row in the order initDaylightSavingTimeItemData builds,
        // and shows the value in minutes.
        mDaylightSavingTimeBean.setOffset(OffsetTime);
        mTitleItemBeanlist.get(3).setItemRightInfo(mDaylightSavingTimeBean.getOffset() + mActivity.getResources().getString(R.string.minute));
        deviceSetAdapter.notifyItemChanged(3);
    }

    public void daylightSavingTime(int month, int week, int day, int hour, int minute, int CallerId) {
        // Caller id 547 writes the start day and refreshes row 1; any other id writes the stop day
        // and row 2. Values are stored as given, in the same one-higher form handleMessage
        // produces, because selectSure takes 1 off month and week before sending.
        if (CallerId == 547) {
            mDaylightSavingTimeBean.getStartDay().setMonth(month);
            mDaylightSavingTimeBean.getStartDay().setWeek(week);
            mDaylightSavingTimeBean.getStartDay().setDay(day);
            mDaylightSavingTimeBean.getStartDay().setHour(hour);
            mDaylightSavingTimeBean.getStartDay().setMinute(minute);
            mDaylightSavingTimeBean.getStartDay().formatTime();
            mDaylightSavingTimeBean.getStartDay().formatMonthWeekDay();
            mTitleItemBeanlist.get(1).setItemRightInfo(formatDaylightSavingTime(mDaylightSavingTimeBean.getStartDay()));
            deviceSetAdapter.notifyItemChanged(1);
        } else {
            mDaylightSavingTimeBean.getStopDay().setMonth(month);
            mDaylightSavingTimeBean.getStopDay().setWeek(week);
            mDaylightSavingTimeBean.getStopDay().setDay(day);
            mDaylightSavingTimeBean.getStopDay().setHour(hour);
            mDaylightSavingTimeBean.getStopDay().setMinute(minute);
            mDaylightSavingTimeBean.getStopDay().formatTime();
            mDaylightSavingTimeBean.getStopDay().formatMonthWeekDay();
            mTitleItemBeanlist.get(2).setItemRightInfo(formatDaylightSavingTime(mDaylightSavingTimeBean.getStopDay()));
            deviceSetAdapter.notifyItemChanged(2);
        }
    }


    private void CreatDialog() {
        String warning = mActivity.getResources().getString(R.string.warning_day_lignht_saving_time_restart_device);
        SpannableString spannableString = SpanUtil.getSpannableStringSizeColor(warning, 0, warning.length(), R.dimen.font_size_14, R.color.red);
        SureCancleDialogFragment mSureCancleDialogFragment = new SureCancleDialogFragment();
        mSureCancleDialogFragment.initContent(spannableString, 0);
        mSureCancleDialogFragment.show(getChildManager(), "SureCancleDialogFragment");
    }

    /**
     * Shifts month and week back to the form the device sent, then sends the settings to the
     * parent. The held bean is shifted back to the display form once the settings are serialized.
     */
    public void selectSure() {
        // Before the data arrives, or after onDestroyView, there is nothing to send, so only an
        // error toast shows.
        if (mDaylightSavingTimeBean == null) {
            ToastUtils.getToastUtils().showToast(mActivity, mActivity.getResources().getString(R.string.data_error));
            return;
        }
        // Example: a start month the device sent as 2 is held and shown as 3; here it goes back to
        // 2 for the JSON.
        mDaylightSavingTimeBean.getStartDay().setMonth(mDaylightSavingTimeBean.getStartDay().getMonth() - 1);
        mDaylightSavingTimeBean.getStartDay().setWeek(mDaylightSavingTimeBean.getStartDay().getWeek() - 1);
        mDaylightSavingTimeBean.getStartDay().formatTime();
        mDaylightSavingTimeBean.getStartDay().formatMonthWeekDay();
        mDaylightSavingTimeBean.getStopDay().setMonth(mDaylightSavingTimeBean.getStopDay().getMonth() - 1);
        mDaylightSavingTimeBean.getStopDay().setWeek(mDaylightSavingTimeBean.getStopDay().getWeek() - 1);
        mDaylightSavingTimeBean.getStopDay().formatTime();
        mDaylightSavingTimeBean.getStopDay().formatMonthWeekDay();
        // Only fields marked with Gson's @Expose annotation are written to the JSON.
        String sendData = new GsonBuilder().excludeFieldsWithoutExposeAnnotation().create().toJson(mDaylightSavingTimeBean);
        // Shifts back up before sending, so the rows and any later edits keep the display form
        // even if the JSON step below fails.
        mDaylightSavingTimeBean.getStartDay().setMonth(mDaylightSavingTimeBean.getStartDay().getMonth() + 1);
        mDaylightSavingTimeBean.getStartDay().setWeek(mDaylightSavingTimeBean.getStartDay().getWeek() + 1);
        mDaylightSavingTimeBean.getStartDay().formatTime();
        mDaylightSavingTimeBean.getStartDay().formatMonthWeekDay();
        mDaylightSavingTimeBean.getStopDay().setMonth(mDaylightSavingTimeBean.getStopDay().getMonth() + 1);
        mDaylightSavingTimeBean.getStopDay().setWeek(mDaylightSavingTimeBean.getStopDay().getWeek() + 1);
        mDaylightSavingTimeBean.getStopDay().formatTime();
        mDaylightSavingTimeBean.getStopDay().formatMonthWeekDay();
        try {
            Log.e("wy", "==mDaylightSavingTimeBean==" + sendData);
            JSONObject sendObject = new JSONObject(sendData);
            // Adds a Method key of 2 to the request; initCreat's read request passes 1.
            sendObject.put("Method", 2);
            getMyParentFragment().setDaylightSavingTime(sendObject);
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

}
