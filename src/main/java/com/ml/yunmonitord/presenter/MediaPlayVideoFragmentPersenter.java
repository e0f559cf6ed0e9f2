/*
 * Loads and caches recording information for device playback: which days of a month have
 * recordings, the recorded time spans of one day, and the device's channel list. The public query
 * methods send requests through the DeviceListController singleton with this presenter as the
 * callback. CallBack later receives each reply by its message code, fills the two caches and
 * forwards results to the view through MessageToView. The month cache is keyed by a year-month
 * value and the day cache by a year-month-day value from MonthBinaryUtils, so a repeated day query
 * is answered without a request until clearMap empties both caches.
 */
package com.ml.yunmonitord.presenter;

import android.os.Bundle;
import android.os.Message;
import android.text.TextUtils;

import com.ml.yunmonitord.R;
import com.ml.yunmonitord.controller.DeviceListController;
import com.ml.yunmonitord.http.httproom.HttpResultCallBack;
import com.ml.yunmonitord.http.parcelabledata.ParcelablePoolObject;
import com.ml.yunmonitord.model.AliyunIoTResponse;
import com.ml.yunmonitord.model.AliyunRecordFileList;
import com.ml.yunmonitord.model.AliyunServiceResultBean;
import com.ml.yunmonitord.model.ChannelListInfoBean;
import com.ml.yunmonitord.model.QueryByMonthBean;
import com.ml.yunmonitord.other.MyApplication;
import com.ml.yunmonitord.util.MonthBinaryUtils;
import com.ml.yunmonitord.util.TimeUtils;
import com.ml.yunmonitord.util.ToastUtils;
import com.ml.yunmonitord.view.timebar.TimeRuleView.TimePart;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

public class MediaPlayVideoFragmentPersenter extends BaseFragmentPersenter implements HttpResultCallBack {

    /**
     * Month key to the day result of a successful QueryMonthRecord reply, filled only in CallBack.
     */
    private Map<Long, Integer> hasFileDayMap = new HashMap<>();
    /**
     * Day key to that day's recording spans, sorted, with start and end given in seconds after the
     * day's begin time.
     */
    private Map<Long, List<TimePart>> mFileDayMap = new HashMap<>();
    /**
     * Replaced on every successful channel reply and may be null if the reply bundle has no
     * success_msg.
     */
    private ChannelListInfoBean mChannelListInfoBean;

    @Override
    public void onDestory() {
        super.onDestory();
    }

    @Override
    public void onCreat() {

    }

    @Override
    public void onResume() {

    }

    @Override
    public void onPause() {

    }

    /**
     * Empties both caches so the next month and day queries go to the device again; the channel
     * bean is kept.
     */
    public void clearMap() {
        hasFileDayMap.clear();
        mFileDayMap.clear();

    }

    /**
     * Asks the device which days of the month hold recordings; the reply (65618) is a day bitmask.
     */
    public void queryRecordFileDay(String deviceId, int year, int month) {
        JSONObject params = new JSONObject();
        try {
            params.put("QueryYear", year);
            params.put("QueryMonth", month);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        // CallBack reads this request JSON back from the reply bundle to learn which year and
        // month the result belongs to.
        DeviceListController.getInstance().aliyunService(65618, deviceId, "QueryMonthRecord", params, this);
    }

    public void queryRecordList(String deviceId, String time) {
        // A cache hit skips the request entirely; the view gets the same 65565 message shape that
        // a fresh reply produces.
        List<TimePart> timeParts = checkHasTimePart(time);
        int begin_time = (int) (TimeUtils.dateToMillisecond(time) / 1000);
        // The window is one day of seconds, e.g. begin_time 1000000 gives end_time 1086400.
        int end_time = 60 * 60 * 24 + begin_time;
        if (timeParts != null) {
            MessageToView(Message.obtain(null, 65565, begin_time, 0, timeParts));
        } else {
            queryRecordList(deviceId, begin_time, end_time);
            // Sent only on a cache miss, before the reply arrives; CallBack later posts 65593 for
            // the same code whatever the outcome.
            MessageToView(Message.obtain(null, 65592, 65565, 0));
        }
    }

    public Integer getHasFileDay(int year, int month) {
        long yearMonthPolymerization = MonthBinaryUtils.yearMonthPolymerization(year, month);
        // A month that was never queried and a month whose stored result is zero both return 0.
        return hasFileDayMap.get(yearMonthPolymerization) == null ? 0 : hasFileDayMap.get(yearMonthPolymerization);
    }

    private List<TimePart> checkHasTimePart(String time) {
        long yearMonthDayPolymerization = 0;
        int[] dateInt = splitDate(time);
        // Builds the same key that CallBack stores under, so the date string must split into the
        // same year, month and day that CallBack derives from the reply's begin time.
        yearMonthDayPolymerization = MonthBinaryUtils.yearMonthDayPolymerization(dateInt[0],
                dateInt[1], dateInt[2]);
        if (mFileDayMap.get(yearMonthDayPolymerization) != null) { //同步查找
            return mFileDayMap.get(yearMonthDayPolymerization);
        }
        return null;
    }


    private void queryRecordList(String deviceId, int begin_time, int end_time) {
        DeviceListController.getInstance().queryRecordList(deviceId, begin_time, end_time, this);
    }


    public int[] splitDate(String date) {
        // No format check is made: fewer than three dash-separated parts or a non-numeric part
        // throws. Leading zeros parse normally, so "2017-03-05" gives {2017, 3, 5}.
        String[] split = date.split("-");
        //2017-10-10
        int[] dateInt = {0, 0, 0};
        dateInt[0] = Integer.parseInt(split[0]);
        dateInt[1] = Integer.parseInt(split[1]);
        dateInt[2] = Integer.parseInt(split[2]);
        return dateInt;

    }

    public void getChannelInfo(String iotId) {
        JSONObject params = new JSONObject();
        try {
            // The reply returns as code 65586 and is handled in CallBack.
            params.put("Mode", 0);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        DeviceListController.getInstance().aliyunService(65586, iotId, "ChannelStatus", params,
                this);
    }

    @Override
    public void CallBack(Message msg) {
        if (getLifeCycleStatus() == lifeCycle.onDestory) {//防止生命周期已经结束，仍然回调
            return;
        }
        switch (msg.what) {
            case 65618://查询月
                ParcelablePoolObject parcelab2 = (ParcelablePoolObject) msg.obj;
                Bundle parcelData = parcelab2.getData();
                // arg1 of 0 marks success; any other value takes the failure branch and only shows
                // a toast.
                if (msg.arg1 == 0) {
                    QueryByMonthBean success_msg = parcelData.getParcelable("success_msg");
                    String ailyunServiceRequest = parcelData.getString("ailyunServiceRequest");
                    try {
                        JSONObject jsonObject = new JSONObject(ailyunServiceRequest);
                        int query_year = jsonObject.getInt("QueryYear");
                        int query_month = jsonObject.getInt("QueryMonth");
                        long yearMonthPolymerization =
                                MonthBinaryUtils.yearMonthPolymerization(query_year, query_month);
                        hasFileDayMap.put(yearMonthPolymerization, success_msg.getQueryResult());
                        MessageToView(Message.obtain(null, msg.what, query_year, query_month,
                                success_msg.getQueryResult()));
                    } catch (JSONException e) {
                        e.printStackTrace();
                        // The view gets -1 for both year and month when the echoed request cannot
                        // be parsed, and nothing is cached.
                        MessageToView(Message.obtain(null, msg.what, -1, -1));
                    }

                } else {
                    // The error may arrive either as a plain message string or as a response
                    // object whose localized message is shown.
                    Object objectFail = parcelData.get("error_msg");
                    if (objectFail instanceof String) {
                        ToastUtils.getToastUtils().showToast(MyApplication.getInstance(),
                                (String) objectFail);
                    } else {
                        ToastUtils.getToastUtils().showToast(MyApplication.getInstance(),
                                ((AliyunIoTResponse) objectFail).getLocalizedMsg());
                    }
                }
                break;
            case 65586://设备云服务调用接口
                ParcelablePoolObject parcelab = (ParcelablePoolObject) msg.obj;
                Bundle parcelData2 = parcelab.getData();
                // Posted before the success check, so the view receives it on failure too; a
                // failed reply sends nothing else.
                MessageToView(Message.obtain(null, 65593, msg.what, 0));
                if (msg.arg1 == 0) {
                    mChannelListInfoBean = parcelData2.getParcelable("success_msg");
                    if (mChannelListInfoBean != null) {
                        for (ChannelListInfoBean.ChannelStatusBean statusBean : mChannelListInfoBean.getChannelStatus()) {
                            // Pads the number to two digits and appends any existing name in
                            // brackets: channel 3 named "Door" becomes "CH03(Door)", channel 12
                            // with an empty name becomes "CH12".
                            statusBean.setChannelName("CH"
                                    + (statusBean.getChannel() < 10 ? "0" + statusBean.getChannel() : statusBean.getChannel()
                            )
                                    + (TextUtils.isEmpty(statusBean.getChannelName()) ? "" : ("(" + statusBean.getChannelName() + ")")));
                        }
                    }
                    // On success the bean is posted even when it is null.
                    MessageToView(Message.obtain(null, 65586, 0, 0, mChannelListInfoBean));
                }
                break;
            case 65565://查询文件时间
                MessageToView(Message.obtain(null, 65593, 65565, 0));
                if (msg.arg1 == 0) {
                    AliyunServiceResultBean<AliyunRecordFileList> iotResponse =
                            (AliyunServiceResultBean<AliyunRecordFileList>) msg.obj;
                    // The day's begin time comes back in arg2 and is needed both to turn absolute
                    // times into day offsets and to rebuild the cache key.
                    int begin_time = msg.arg2;
                    List<TimePart> timeParts = formatBean(iotResponse, begin_time);
                    // Sorting relies on TimePart's own ordering; the cached list is the sorted
                    // one, so later cache hits return it in the same order.
                    Collections.sort(timeParts);
                    long yearMonthDayPolymerization = 0;
                    // The begin time is turned back into a date string and then split, giving the
                    // same key that checkHasTimePart builds from the caller's date.
                    int[] dateInt = splitDate(TimeUtils.millisecondToDate(begin_time * 1000L));
                    yearMonthDayPolymerization = MonthBinaryUtils.yearMonthDayPolymerization(dateInt[0],
                            dateInt[1], dateInt[2]);
                    mFileDayMap.put(yearMonthDayPolymerization, timeParts);
                    MessageToView(Message.obtain(null, 65565, begin_time, 0, timeParts));
                } else {
                    if (msg.obj == null) {
                        ToastUtils.getToastUtils().showToast(MyApplication.getInstance(),
                                MyApplication.getInstance().getResources().getString(R.string.get_record_file_list_fail));
                    } else if (msg.obj instanceof AliyunIoTResponse) {
                        AliyunIoTResponse aliyunIoTResponse = (AliyunIoTResponse) msg.obj;
                        // These two codes show the fixed record_file_list_not_exsit text instead
                        // of the server's message; an obj that is neither null nor a response
                        // object shows nothing.
                        if (aliyunIoTResponse.getCode() == 6300 || aliyunIoTResponse.getCode() == 6205) {
                            ToastUtils.getToastUtils().showToast(MyApplication.getInstance(),
                                    MyApplication.getInstance().getResources().getString(R.string.record_file_list_not_exsit));
                        } else {
                            ToastUtils.getToastUtils().showToast(MyApplication.getInstance(),
                                    aliyunIoTResponse.getLocalizedMsg());
                        }
                    }
                }
                break;
            default:
                break;
        }
    }

    private List<TimePart> formatBean(AliyunServiceResultBean<AliyunRecordFileList> iotResponse, int begin_time) {
        List<TimePart> timeParts = new ArrayList<>();
        try {
            AliyunRecordFileList data1 = iotResponse.getData();
            List<AliyunRecordFileList.TimeListBean> timeList = data1.getTimeList();
            for (AliyunRecordFileList.TimeListBean timeListBean : timeList) {
                TimePart timePart = new TimePart();
                // Offsets are relative to the requested day: with begin_time 1000000, a file from
                // 1003600 to 1007200 becomes 3600 to 7200.
                timePart.startTime = timeListBean.getBeginTime() - begin_time;
                timePart.endTime = timeListBean.getEndTime() - begin_time;
                timePart.iotid = data1.getIotid();
                timeParts.add(timePart);
            }
        } catch (Exception e) {
            // keep whatever parts were read before the failure
        }
        // Any exception, such as missing data or a missing time list, ends the loop early, and the
        // parts built so far are still returned, possibly none.
        return timeParts;
    }
}
