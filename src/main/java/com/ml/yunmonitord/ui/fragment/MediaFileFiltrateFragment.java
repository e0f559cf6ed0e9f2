/*
 * Shows a filter panel that lets the user pick a day from an embedded calendar and a device from a
 * pop-up list, then reports the matching device id and time to the parent MediaFileFragment. The
 * chosen labels live in two strings that outlast the view, so initCreat restores them or fills in
 * the all-time and all-device defaults. Both selection paths end in updataDateDeviceData, which
 * turns the labels into the id and millisecond value the parent filters on. Every upward call
 * checks that getParentFragment is a MediaFileFragment and does nothing otherwise.
 */
package com.ml.yunmonitord.ui.fragment;

import android.os.Message;
import android.support.constraint.ConstraintLayout;
import android.support.v4.app.Fragment;
import android.text.TextUtils;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import butterknife.BindView;

import com.ml.yunmonitord.R;
import com.ml.yunmonitord.adapter.DialogPopListAdapter;
import com.ml.yunmonitord.ui.baseui.BaseFragment;
import com.ml.yunmonitord.util.FragmentCheckUtil;
import com.ml.yunmonitord.util.ShowLoadWindowUtil;
import com.ml.yunmonitord.util.TimeUtils;
import com.ml.yunmonitord.view.calendarview.Calendar;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.Map;

public class MediaFileFiltrateFragment extends BaseFragment {//亦是筛选布局
    public static final String TAG = "MediaFileFiltrateFragment";

    private CalendarFragment calendarFragment;
    private MediaFileFiltrateDeviceDialogFragment mediaFileFiltrateDeviceDialogFragment;
    @BindView(R.id.media_file_filtrate_layout_time_type)
    TextView mediaFileFiltrateLayoutTimeType;
    @BindView(R.id.media_file_filtrate_layout_device_type)
    TextView mediaFileFiltrateLayoutDeviceType;
    @BindView(R.id.media_file_filtrate_layout_date_ly)
    FrameLayout mediaFileFiltrateLayoutDateLy;
    @BindView(R.id.media_file_filtrate_layout_root)
    ConstraintLayout mediaFileFiltrateLayoutRoot;
    /**
     * Holds the shown date label, either the all-time string or a year-month-day string from
     * updataDateSelect; empty means not yet set.
     */
    String mFiltrateTime = "";
    String mFiltrateDeviceName = "";//通过iotid筛选
    /**
     * Maps display name to device id in insertion order, with the all-device entry first; its keys
     * are the pop-up labels and its values the ids sent to the parent.
     */
    private LinkedHashMap<String, String> mDeviceMap = new LinkedHashMap<>();//当前界面显示的几个设备

    @Override
    public int getLayoutId() {
        return R.layout.fragment_media_file_filtrate_layout;
    }

    /**
     * Only resets the stored strings; the visible labels change when initCreat next runs, which
     * then writes the defaults back.
     */
    public void clearFiltrate() {
        mFiltrateTime = "";
        mFiltrateDeviceName = "";
    }

    @Override
    public boolean handleMessage(Message msg) {
        return false;
    }


    @Override
    public void initCreat() {
        // Storing the default in the field as well keeps later comparisons, such as the all-time
        // check, against the same localized strings.
        if (!TextUtils.isEmpty(mFiltrateTime)) {
            mediaFileFiltrateLayoutTimeType.setText(mFiltrateTime);
        } else {
            mFiltrateTime = mActivity.getResources().getString(R.string.all_the_time);
            mediaFileFiltrateLayoutTimeType.setText(mFiltrateTime);
        }
        if (!TextUtils.isEmpty(mFiltrateDeviceName)) {
            mediaFileFiltrateLayoutDeviceType.setText(mFiltrateDeviceName);
        } else {
            mFiltrateDeviceName = mActivity.getResources().getString(R.string.all_device);
            mediaFileFiltrateLayoutDeviceType.setText(mFiltrateDeviceName);
        }
        mDeviceMap.clear();
        mediaFileFiltrateLayoutTimeType.setOnClickListener(this);
        mediaFileFiltrateLayoutDeviceType.setOnClickListener(this);
        mediaFileFiltrateLayoutRoot.setOnClickListener(this);
        // The calendar is attached to the date container and hidden at once, so the first tap on
        // the time label shows it.
        calendarFragment = new CalendarFragment();
        calendarFragment.setNowType(2);
        calendarFragment.setRootLayoutBg(R.color.white);
        addFragment(calendarFragment, R.id.media_file_filtrate_layout_date_ly, "CalendarFragment");
        hideFragment(calendarFragment);
        updataDeviceMap();
    }

    @Override
    public void onFastClick(View view) {

    }

    @Override
    public boolean onBackPressed() {
        // Back first closes an open calendar and consumes the event; only when it is already
        // hidden does back pass on.
        if (!calendarFragment.isHidden()) {
            hideFragment(calendarFragment);
            return true;
        }
        return false;
    }

    /**
     * 筛选选项内点击事件
     *
     * @param view
     */
    @Override
    public void onSingleClick(View view) {
        switch (view.getId()) {
            case R.id.media_file_filtrate_layout_time_type:
                // The time label toggles the calendar, and a message is handed to the calendar
                // only when it becomes visible.
                if (!calendarFragment.isHidden()) {
                    hideFragment(calendarFragment);
                } else {
                    showFragment(calendarFragment);
                    calendarFragment.handleMessage(Message.obtain(null, 65620));
                }
                break;
            case R.id.media_file_filtrate_layout_device_type:
                showDeviceDialog();
                break;
            // A tap on the panel background asks the parent to show or hide this filter panel.
            case R.id.media_file_filtrate_layout_root:
                Fragment parentFragment = getParentFragment();
                if (parentFragment instanceof MediaFileFragment) {
                    ((MediaFileFragment) parentFragment).showOrHideFiltrateFragment();
                }
                break;

        }
    }

    /**
     * Leaves the map untouched unless the parent is a MediaFileFragment; otherwise rebuilds it,
     * with the all-device label mapped to itself so choosing it yields that label as the id.
     */
    void updataDeviceMap() {
        Fragment parentFragment = getParentFragment();
        if (parentFragment instanceof MediaFileFragment) {
            mDeviceMap.clear();
            Map<String, String> deviceData = ((MediaFileFragment) parentFragment).getDeviceData();
            mDeviceMap.put(mActivity.getResources().getString(R.string.all_device), mActivity.getResources().getString(R.string.all_device));
            mDeviceMap.putAll(deviceData);
        }
    }

    /**
     * 弹出选择要筛选的设备dialog
     */
    private void showDeviceDialog() {
        updataDeviceMap();
        showDialog(mDeviceMap);
    }

    private void showDialog(Map<String, String> map) {
        if (mediaFileFiltrateDeviceDialogFragment == null) {
            mediaFileFiltrateDeviceDialogFragment = new MediaFileFiltrateDeviceDialogFragment();
        }
        // The list opens only when the utility reports the dialog fragment not showing; the tapped
        // key goes on as the device name.
        if (!FragmentCheckUtil.dialogFragmentIsShow(mediaFileFiltrateDeviceDialogFragment)) {
            ShowLoadWindowUtil.showPopListWithTitle(mActivity, mActivity.getResources().getString(R.string.select_device),
                    new ArrayList<>(map.keySet()), true, new DialogPopListAdapter.OnItemClickListener() {
                        @Override
                        public void onClick(String name, int pos) {
                            updataDateDeviceName(name);
                            ShowLoadWindowUtil.dismiss();
                        }
                    });
        }
    }

    /**
     * 选择时间
     *
     * @param calendar
     */
    public void updataDateSelect(Calendar calendar) {
        // Month and day are not zero-padded, so month 3 and day 7 give a label ending in -3-7;
        // this same string is later parsed by TimeUtils.
        String s = calendar.getYear() + "-" + calendar.getMonth() + "-" + calendar.getDay();
        mediaFileFiltrateLayoutTimeType.setText(s);
        mFiltrateTime = s;
        updataDateDeviceData(mFiltrateDeviceName, mFiltrateTime);
    }

    /**
     * 选择设备
     *
     * @param device
     */
    public void updataDateDeviceName(String device) {
        mFiltrateDeviceName = device;
        mediaFileFiltrateLayoutDeviceType.setText(mFiltrateDeviceName);
        updataDateDeviceData(mFiltrateDeviceName, mFiltrateTime);
    }

    /**
     * 更新当前的筛选
     *
     * @param device
     * @param date
     */
    public void updataDateDeviceData(String device, String date) {
        // A name missing from the map gives null, which falls back to the all-device label, the
        // same value the all-device entry maps to.
        String iotid = mDeviceMap == null ? "" : mDeviceMap.get(device);
        if (TextUtils.isEmpty(iotid)) {
            iotid = mActivity.getResources().getString(R.string.all_device);
        }
        String allTheTime = mActivity.getResources().getString(R.string.all_the_time);
        // -1 means no date filter and is sent whenever the label equals the all-time string.
        long time = -1;
        if (!allTheTime.equals(date)) {
            time = TimeUtils.dateToMillisecond(date);
        }
        Fragment parentFragment = getParentFragment();
        if (parentFragment instanceof MediaFileFragment) {
            ((MediaFileFragment) parentFragment).filtrateIotidTime(iotid, time);
        }
    }

    /**
     * 更新筛选日历内有文件的日期
     *
     * @param year
     * @param month
     */
    public void updataHasFileCalendar(int year, int month) {
        // Forwards the year and month to the parent so it can update which calendar days have
        // files.
        Fragment parentFragment = getParentFragment();
        if (parentFragment instanceof MediaFileFragment) {
            ((MediaFileFragment) parentFragment).updataHasFileCalendar(year, month);
        }
    }
}
