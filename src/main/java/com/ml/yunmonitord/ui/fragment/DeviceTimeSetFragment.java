/*
 * Shows and edits a device's clock settings as a list of rows: a sync-with-phone toggle, a live
 * clock, time zone, NTP switch, NTP server and sync interval. initCreat asks the parent fragment
 * for the settings. handleMessage receives them as a TimeSetBean, builds the rows and starts a
 * clock that ticks once a second through the Handler. Row clicks, the picker callbacks
 * (editChange, selectSure) and the server edit dialog change mTimeSetBean and rebuild the rows.
 * The title's right button packs the bean into a JSON body and hands it to the parent's
 * setTimeBean.
 */
package com.ml.yunmonitord.ui.fragment;

import android.os.Handler;
import android.os.Message;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.Editable;
import android.text.SpannableString;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import butterknife.BindView;

import com.ml.yunmonitord.R;
import com.ml.yunmonitord.adapter.DeviceSetAdapter;
import com.ml.yunmonitord.model.DeviceInfoBean;
import com.ml.yunmonitord.model.TimeSetBean;
import com.ml.yunmonitord.model.TitleItemBean;
import com.ml.yunmonitord.ui.activity.HomeAcitivty;
import com.ml.yunmonitord.ui.baseui.BaseFragment;
import com.ml.yunmonitord.util.FragmentCheckUtil;
import com.ml.yunmonitord.util.ShowLoadWindowUtil;
import com.ml.yunmonitord.util.SpanUtil;
import com.ml.yunmonitord.util.TimeUtils;
import com.ml.yunmonitord.util.TimeZoneUtil;
import com.ml.yunmonitord.util.ToastUtils;
import com.ml.yunmonitord.view.TitleView;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import org.json.JSONObject;

public class DeviceTimeSetFragment extends BaseFragment<DeviceSetFragment> implements DeviceSetAdapter.OnItemClick {
    public static final String TAG = "DeviceTimeSetFragment";
    @BindView(R.id.device_set_layout_title)
    TitleView deviceSetLayoutTitle;
    @BindView(R.id.device_set_layout_rl)
    RecyclerView deviceSetLayoutRl;
    @BindView(R.id.device_set_layout_delet_device)
    TextView deviceSetLayoutDeletDevice;
    @BindView(R.id.device_set_layout_fl)
    FrameLayout deviceSetLayoutFl;

    /**
     * Device settings received in handleMessage. This is null until then and null again after
     * onDestroyView, so row clicks and updateSystem depend on it having arrived.
     */
    private TimeSetBean mTimeSetBean;
    final int UPDATE_SYSTEM_TIME = 1;
    /**
     * Each message runs updateSystem, which posts the next message a second later. This forms a
     * one-second loop that stops only when onDestroyView clears the queue.
     */
    Handler hande = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            updateSystem();
        }
    };
    private DeviceSetAdapter deviceSetAdapter;
    private ArrayList<TitleItemBean> mTitleItemBeanlist;
    /**
     * When true, the clock row and the saved time are shifted by localOffsetTime, so they follow
     * the phone's clock instead of the device's.
     */
    private boolean isSelectSysTime = false;
    /**
     * Phone time minus device time at the moment the settings arrived. For example, device
     * 1,000,000 ms and phone 1,005,000 ms give 5,000, so device time plus the offset reads as
     * phone time.
     */
    private long localOffsetTime;
    private ChannelEncodeSetDialogFragment mChannelEncodeSetDialogFragment;
    /**
     * Last text typed into the NTP server dialog; it is read only when flag is 1.
     */
    private String timeServieStr = "";
    /**
     * 0 means the server dialog text has not been edited since initCreat; 1 means timeServieStr
     * holds an edit.
     */
    private int flag = 0;
    private DeviceInfoBean mDeviceInfoBean;

    public DeviceTimeSetFragment() {
    }

    @Override
    public int getLayoutId() {
        return R.layout.fragment_device_set_layout;
    }

    @Override
    public void initCreat() {
        // Clears the edit state so a new view starts with syncing off and no pending server text.
        timeServieStr = "";
        flag = 0;
        isSelectSysTime = false;
        this.deviceSetLayoutDeletDevice.setVisibility(View.GONE);
        ((HomeAcitivty) mActivity).changeStatusColor(R.color.white);
        deviceSetLayoutTitle.setTitleColor(R.color.font_base_color);
        deviceSetLayoutTitle.setLayoutBg(R.color.white);
        deviceSetLayoutTitle.initTitleView(R.mipmap.arrow_left, mActivity.getResources().getString(R.string.time_set), mActivity.getResources().getString(R.string.complete), this);
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(mActivity);
        deviceSetAdapter = new DeviceSetAdapter();
        deviceSetLayoutRl.setLayoutManager(linearLayoutManager);
        deviceSetLayoutRl.setAdapter(deviceSetAdapter);
        deviceSetAdapter.setListener(this);
        // Requests the settings; the rows are built only once they come back through
        // handleMessage.
        getMyParentFragment().getTimeSet(1);
    }

    private void updateSystem() {
        // Advances the cached device time by one tick, so the displayed clock keeps moving without
        // asking the device again.
        mTimeSetBean.setMillisecond(mTimeSetBean.getMillisecond() + 1000);
        // Row 1 is the clock row, matched in creatTitleBean against the second entry of the same
        // string array.
        TitleItemBean titleItemBean = mTitleItemBeanlist.get(1);
        titleItemBean.setItemRightInfo(TimeUtils.msecToString(isSelectSysTime ? (mTimeSetBean.getMillisecond() + localOffsetTime) : mTimeSetBean.getMillisecond()));
        deviceSetAdapter.notifyItemChanged(1);
        hande.sendEmptyMessageDelayed(UPDATE_SYSTEM_TIME, 1000);
    }

    private void initItemData() {
        String[] strings = mActivity.getResources().getStringArray(R.array.device_time_set);
        mTitleItemBeanlist = new ArrayList<>();
        // Only the first length minus 4 names become rows; for example, a ten-entry array yields
        // six rows, indices 0 to 5.
        for (int i = 0; i < strings.length - 4; i++) {
            TitleItemBean titleItemBean = creatTitleBean(strings[i], i);
            mTitleItemBeanlist.add(titleItemBean);
        }
        // Replaces the adapter's whole list, so every rebuild reflects the current bean and toggle
        // state.
        deviceSetAdapter.setData(mTitleItemBeanlist);
    }

    private TitleItemBean creatTitleBean(String s, int i) {
        TitleItemBean titleItemBean = new TitleItemBean();
        // Rows are chosen by comparing the name with fixed positions of the string array rather
        // than by i. The last number passed to init is the item type that OnItemViewClick switches
        // on.
        if (mActivity.getResources().getStringArray(R.array.device_time_set)[0].equals(s)) {
            titleItemBean.init(s, isSelectSysTime ? R.mipmap.check_select_true : R.mipmap.check_select_false, 541);
        } else if (mActivity.getResources().getStringArray(R.array.device_time_set)[1].equals(s)) {
            titleItemBean.init(s, 0, TimeUtils.msecToString(isSelectSysTime ? (mTimeSetBean.getMillisecond() + localOffsetTime) : mTimeSetBean.getMillisecond()), 542);
        } else if (mActivity.getResources().getStringArray(R.array.device_time_set)[2].equals(s)) {
            HashMap<Integer, String> timeZoneHashMap = TimeZoneUtil.getTimeZoneHashMap(getMyParentFragment().getDeviceInfoBean().getDeviceType());
            // The label shown is the map entry for the bean's zone key; a key missing from the map
            // gives null.
            titleItemBean.init(s, R.mipmap.arrow_right_gray, timeZoneHashMap.get(mTimeSetBean.getTimeZone()), 543);
        } else if (mActivity.getResources().getStringArray(R.array.device_time_set)[3].equals(s)) {
            titleItemBean.init(s, mTimeSetBean.getEnableNTP() != 0 ? R.mipmap.check_select_true : R.mipmap.check_select_false, 544);
        } else if (mActivity.getResources().getStringArray(R.array.device_time_set)[4].equals(s)) {
            titleItemBean.init(s, 0, mTimeSetBean.getNTPServer(), 545);
        } else if (mActivity.getResources().getStringArray(R.array.device_time_set)[5].equals(s)) {
            // The interval is shown as its decimal integer text.
            titleItemBean.init(s, 0, mTimeSetBean.getTimeInterval() + "", 578);
        } else {
            titleItemBean.init();
        }
        return titleItemBean;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        mTimeSetBean=null;
        mTitleItemBeanlist=null;
        // Stops the one-second loop; otherwise a pending message would run updateSystem against
        // the bean nulled above.
        hande.removeCallbacksAndMessages(null);
    }

    @Override
    public void onSingleClick(View view) {

    }

    @Override
    public void onFastClick(View view) {

    }

    @Override
    public boolean onBackPressed() {
        // A child fragment shown in the frame takes the back press by being removed; returning
        // false lets the caller handle it.
        if (getFragment(R.id.device_set_layout_fl) != null) {
            removeFragment(R.id.device_set_layout_fl);
            return true;
        }
        return false;
    }

    @Override
    public void leftClick() {
        // Closes the screen through the activity only when flagLeftClick returns false.
        if (!flagLeftClick()) {
            mActivity.onBackPressed();
        }
        super.leftClick();
    }

    @Override
    public void rigthClick() {
        super.rigthClick();
        // Both are null before the settings arrive and after the view is destroyed; in that case
        // only an error toast is shown.
        if (mTitleItemBeanlist != null && mTimeSetBean != null) {
            // Row 4 holds the NTP server text. A server name with characters in U+4E00 to U+9FA5
            // is sent only for device type 0; other types get a warning and nothing is sent.
            if (isContainChinese(mTitleItemBeanlist.get(4).getItemRightInfo())) {//不能包含中文
                // mDeviceInfoBean is set only by setDeviceInfoBean, so it must be set before this
                // button is pressed.
                if (mDeviceInfoBean.getDeviceType()==0){
                    setTimeBean(mTimeSetBean, localOffsetTime);
                } else {
                    ToastUtils.getToastUtils().showToast(mActivity, mActivity.getResources().getString(R.string.ipc_device_can_not_contain_chinese));
                }
            } else {
                setTimeBean(mTimeSetBean, localOffsetTime);
            }
        } else {
            ToastUtils.getToastUtils().showToast(mActivity, mActivity.getResources().getString(R.string.data_error));
        }
    }

    private void setTimeBean(TimeSetBean timeSetBean, long localOffsetTime) {
        JSONObject body = new JSONObject();
        try {
            // With sync on, the time sent is the phone's current time (device tick time plus the
            // offset); otherwise it is the device's own ticking time.
            if (isSelectSysTime) {//同步系统时间
                body.put("Time", timeSetBean.assembleTime(timeSetBean.getMillisecond() + localOffsetTime));
            } else {
                body.put("Time", timeSetBean.assembleTime(timeSetBean.getMillisecond()));
            }
            body.put("TimeZone", timeSetBean.getTimeZone());
            body.put("NTPServer", timeSetBean.getNTPServer());
            body.put("EnableNTP", timeSetBean.getEnableNTP());
            body.put("TimeInterval", timeSetBean.getTimeInterval());
            // A fixed request field sent with every save.
            body.put("Method", 2);
            // If any put throws, the parent call is skipped and nothing is reported.
            getMyParentFragment().setTimeBean(body);
        } catch (Exception e) {

        }
    }

    @Override
    public boolean handleMessage(Message msg) {
        switch (msg.what) {
            // A message carrying the TimeSetBean in obj. parseTime must run first so
            // getMillisecond is valid before the offset is taken.
            case 65591:
                mTimeSetBean = (TimeSetBean) msg.obj;
                mTimeSetBean.parseTime();
                // The offset is taken once here, so later ticks keep the phone and device readings
                // a fixed distance apart.
                localOffsetTime = System.currentTimeMillis() - mTimeSetBean.getMillisecond();
                initItemData();
                // Starts the ticking loop: the first repaint happens at once and the next one a
                // second later.
                updateSystem();
                break;
        }
        // Returning false leaves the message marked as not consumed.
        return false;
    }

    private void chooseChannelFragment(int resourInt, String title, List<String> list) {
        // One dialog instance is reused for both the time zone and interval pickers; initData
        // switches its content.
        if (mChannelEncodeSetDialogFragment == null) {
            mChannelEncodeSetDialogFragment = new ChannelEncodeSetDialogFragment();
        }
        // Skips when the dialog is already showing, so a double tap does not stack a second
        // dialog.
        if (!FragmentCheckUtil.dialogFragmentIsShow(mChannelEncodeSetDialogFragment)) {
            mChannelEncodeSetDialogFragment.initData(resourInt, title, list);
            mChannelEncodeSetDialogFragment.show(getChildManager(), "ChannelEncodeSetDialogFragment");
        }
    }

    @Override
    public void OnItemViewClick(TitleItemBean titleItemBean, int pos) {
        switch (titleItemBean.getItemType()) {
            case 541:
                // Flipping sync changes only the display and the value saved later; nothing is
                // sent yet.
                isSelectSysTime = !isSelectSysTime;
                initItemData();
                break;
            case 543://时区
                HashMap<Integer, String> timeZoneHashMap = TimeZoneUtil.getTimeZoneHashMap(getMyParentFragment().getDeviceInfoBean().getDeviceType());
                // The picker lists the map's values, and the chosen label comes back through
                // editChange with type 543.
                chooseChannelFragment(543, mActivity.getResources().getString(R.string.choose_time_zone), new ArrayList<>(timeZoneHashMap.values()));
                break;
            case 544://NTP开关
                // Toggles between 0 and 1; creatTitleBean treats any non-zero value as on.
                mTimeSetBean.setEnableNTP(mTimeSetBean.getEnableNTP()==0?1:0);
                initItemData();
                break;
            case 545://时间服务器ip
                // Server and interval edits are blocked while NTP is off.
                if (mTimeSetBean.getEnableNTP() == 0) {
                    ToastUtils.getToastUtils().showToast(mActivity, mActivity.getResources().getString(R.string.please_open_ntp));
                } else {
                    final TitleItemBean titleItemBean6 = mTitleItemBeanlist.get(4);
                    ShowLoadWindowUtil.showMsgEditCS(mActivity,
                            mActivity.getResources().getString(R.string.time_server),
                            titleItemBean6.getItemRightInfo().toString().trim(), true,
                            new TextWatcher() {
                                @Override
                                public void beforeTextChanged(CharSequence s, int start, int count, int after) {

                                }

                                @Override
                                public void onTextChanged(CharSequence s, int start, int before, int count) {
                                    // Each keystroke stores the whole current text and marks it as
                                    // edited.
                                    DeviceTimeSetFragment.this.timeServieStr = s.toString();
                                    DeviceTimeSetFragment.this.flag = 1;
                                }

                                @Override
                                public void afterTextChanged(Editable s) {

                                }
                            },
                            mActivity.getResources().getString(R.string.cancle),
                            new View.OnClickListener() {
                                @Override
                                public void onClick(View v) {
                                    ShowLoadWindowUtil.dismiss();
                                }
                            },
                            mActivity.getResources().getString(R.string.sure),
                            new View.OnClickListener() {
                                @Override
                                public void onClick(View v) {
                                    // If the text was not edited, the dialog closes without
                                    // changes.
                                    if (flag == 0) {
                                        ShowLoadWindowUtil.dismiss();
                                        return;
                                    } else if (flag == 1 && !TextUtils.isEmpty(timeServieStr)) {
                                        // Trimmed names of 63 characters or more are refused; up
                                        // to 62 are accepted.
                                        if (timeServieStr.trim().toCharArray().length >= 63) {
                                            ToastUtils.getToastUtils().showToast(mActivity, mActivity.getResources().getString(R.string.time_service_length_limit));
                                        } else {
                                            titleItemBean6.setItemRightInfo(timeServieStr.trim());
                                            // Updating both the row and the bean keeps the display
                                            // and the saved body in step.
                                            mTimeSetBean.setNTPServer(timeServieStr.trim());
                                            deviceSetAdapter.notifyDataSetChanged();
                                            ShowLoadWindowUtil.dismiss();
                                            return;
                                        }
                                    } else if (TextUtils.isEmpty(timeServieStr)) {
                                        // Empty text keeps the dialog open and shows a warning.
                                        ToastUtils.getToastUtils().showToast(mActivity, mActivity.getResources().getString(R.string.time_server_can_not_null));
                                        return;
                                    }
                                }//end onclick
                            });
                }
                break;
            case 578://timeinterval
                if (mTimeSetBean.getEnableNTP() == 0) {
                    ToastUtils.getToastUtils().showToast(mActivity, mActivity.getResources().getString(R.string.please_open_ntp));
                } else {
                    ArrayList<String> times = TimeZoneUtil.dayHour();
                    // The chosen value comes back through editChange with type 578.
                    chooseChannelFragment(578, mActivity.getResources().getString(R.string.choose_time_interval), times);
                }
                break;
        }
    }

    /**
     * 取消夏令时
     * @param i
     */
    private void cancleDaylightSavingTime(int i) {
        // Clears rows i+1, i+2 and i+4 relative to position i and repaints only those rows; i+4
        // must be inside the list.
        mTitleItemBeanlist.get(i + 1).setItemRightInfo("");
        mTitleItemBeanlist.get(i + 2).setItemRightInfo("");
        mTitleItemBeanlist.get(i + 4).setItemRightInfo("");
        deviceSetAdapter.notifyItemChanged(i + 1);
        deviceSetAdapter.notifyItemChanged(i + 2);
        deviceSetAdapter.notifyItemChanged(i + 4);
    }

    /**
     * 改变时区或时间间隔
     * @param changeVla
     * @param type
     */
    public void editChange(String changeVla, int type) {
        if (type == 543) {
            // A zone choice is not applied here; it waits for confirmation in selectSure.
            CreatDialog(changeVla);
        }else if (type==578){
            // changeVla must be a decimal integer, or parseInt throws NumberFormatException.
            mTimeSetBean.setTimeInterval(Integer.parseInt(changeVla));
            initItemData();
        }
    }

    /**
     * 选择了时区以后生成弹窗
     * @param timeZone
     */
    private void CreatDialog(String timeZone) {
        String timeZoneYouChoose = mActivity.getResources().getString(R.string.time_zone_you_choose);
        String warningChooseTimeZoneRestartDevice = mActivity.getResources().getString(R.string.warning_choose_time_zone_restart_device);
        // selectSure strips this same prefix and warning to recover the zone label, so this format
        // must stay in step with it.
        String destStr = timeZoneYouChoose + timeZone + "\n" + warningChooseTimeZoneRestartDevice;
        // The inner call colours the prefix and zone gray at the 14 size, and the outer call
        // colours the warning red at the 12 size. The split is at destStr.length() minus the
        // warning length.
        SpannableString spanncontent = SpanUtil.getSpannableStringSizeColor(SpanUtil.getSpannableStringSizeColor(destStr,
                0, destStr.length() - warningChooseTimeZoneRestartDevice.length(), R.dimen.font_size_14, R.color.font_base_color_gray), destStr.length() - warningChooseTimeZoneRestartDevice.length(), destStr.length(), R.dimen.font_size_12, R.color.red);
        SureCancleDialogFragment sureCancleDialogFragment = new SureCancleDialogFragment();
        sureCancleDialogFragment.initContent(spanncontent, 0);
        sureCancleDialogFragment.show(getChildManager(), "SureCancleDialogFragment");
    }

    /**
     * 选择时区，时区弹窗确认按钮回调
     * @param contentText
     */
    public void selectSure(String contentText) {
        String timeZoneYouChoose = mActivity.getResources().getString(R.string.time_zone_you_choose);
        String warningChooseTimeZoneRestartDevice = mActivity.getResources().getString(R.string.warning_choose_time_zone_restart_device);
        // Undoes the text built in CreatDialog, leaving only the zone label.
        String destStr = contentText.replace(timeZoneYouChoose, "").replace("\n" + warningChooseTimeZoneRestartDevice, "");
        Set<Map.Entry<Integer, String>> entries = TimeZoneUtil.getTimeZoneHashMap(getMyParentFragment().getDeviceInfoBean().getDeviceType()).entrySet();
        for (Map.Entry<Integer, String> entry : entries) {
            // Matches by label, so labels must be unique in the map; no match leaves the bean
            // unchanged.
            if (entry.getValue().equals(destStr)) {
                mTimeSetBean.setTimeZone(entry.getKey());
                // Takes characters 4 to 9 of the label as the offset; a label shorter than ten
                // characters would throw.
                mTimeSetBean.setOffset(entry.getValue().substring(4, 10));
                initItemData();
                break;
            }
        }
    }

    /**
     * 匹配是否包含中文字符串
     * @param result
     * @return
     */
    public static boolean isContainChinese(String result){
        // The range covers the CJK unified ideographs block; result must not be null.
        Pattern p= Pattern.compile("[\u4e00-\u9fa5]");
        Matcher m=p.matcher(result);
        if(m.find()){
            return true;
        }
        return false;
    }

    /**
     * 夏令时
     * @param status
     * @param sNtime1
     * @param sNtime2
     * @param eNtime1
     * @param eNtime2
     */
    public void daylightSavingTime(int status, int sNtime1, int sNtime2, int eNtime1, int eNtime2) {

    }

    public void setDeviceInfoBean(DeviceInfoBean deviceInfoBean) {
        this.mDeviceInfoBean=deviceInfoBean;
    }

    public void changeOffsetTime(Integer changeOff) {

    }

}
