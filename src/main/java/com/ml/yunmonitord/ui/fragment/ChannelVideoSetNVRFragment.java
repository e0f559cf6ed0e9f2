/*
 * Edits a device channel's recording settings: mode, pre-record time, delay, and up to eight
 * start/end periods for each day of the week. On creation it asks the parent fragment for the
 * first child channel's ability under code 65655, and handleMessage then requests the plan; when a
 * plan arrives under 65581 it becomes mRecordPlanBean and day 0 is drawn. Chooser dialogs report
 * back through editChange and setChioseTime, which write into the bean or into the row texts;
 * switching day first copies the shown rows back into the bean. The title's right button copies
 * the current day, validates every period in parseData and sends the plan as JSON through the
 * parent fragment.
 */
package com.ml.yunmonitord.ui.fragment;

import android.os.Message;
import android.support.constraint.ConstraintLayout;
import android.support.constraint.Group;
import android.text.TextUtils;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;

import com.ml.yunmonitord.R;
import com.ml.yunmonitord.model.ChannelAbilityBean;
import com.ml.yunmonitord.model.DeviceInfoBean;
import com.ml.yunmonitord.model.RecordPlanBean;
import com.ml.yunmonitord.model.RecordPlanTime;
import com.ml.yunmonitord.other.MyApplication;
import com.ml.yunmonitord.ui.activity.HomeAcitivty;
import com.ml.yunmonitord.ui.baseui.BaseFragment;
import com.ml.yunmonitord.util.FragmentCheckUtil;
import com.ml.yunmonitord.util.TimeUtils;
import com.ml.yunmonitord.util.ToastUtils;
import com.ml.yunmonitord.util.Utils;
import com.ml.yunmonitord.view.TitleView;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Screen state lives in two fields: showTimeQuantum mirrors how many period rows are visible, and
 * mRecordPlanBean holds the plan being edited; both are reset whenever a new plan arrives in
 * handleMessage.
 */
public class ChannelVideoSetNVRFragment extends BaseFragment<ChannelSetNVRFragment>{

    public static final String TAG = "ChannelVideoSetNVRFragment";
    public static final int TYEP_QUERY_CHANNELABILITY = 1;
    public static final int TYEP_QUERY_CHANNELENCODEBEAN = 0;

    /**
     * The title carries the back arrow and the complete button; initCreat passes this fragment as
     * its listener, so taps come back as leftClick and rigthClick.
     */
    @BindView(R.id.channel_video_set_layout_title)
    TitleView channelVideoSetLayoutTitle;
    /**
     * Shows the selected channel's name, set by initData from a loaded plan and by editChange when
     * the user picks another channel.
     */
    @BindView(R.id.channel_video_set_layout_tv_right)
    TextView channelVideoSetLayoutTvRight;
    @BindView(R.id.channel_video_set_layout_choose_channel_cl)
    ConstraintLayout channelVideoSetLayoutChooseChannelCl;
    @BindView(R.id.channel_video_set_layout_video_model_tv_right)
    TextView channelVideoSetLayoutVideoModelTvRight;
    @BindView(R.id.channel_video_set_layout_video_model_cl)
    ConstraintLayout channelVideoSetLayoutVideoModelCl;
    @BindView(R.id.channel_video_set_layout_week_tv_right)
    TextView channelVideoSetLayoutWeekTvRight;
    @BindView(R.id.channel_video_set_layout_week_cl)
    ConstraintLayout channelVideoSetLayoutWeekCl;
    /**
     * Each period n has a clickable start row and end row, each with a TextView on its right
     * holding the time as hours:minutes; showTimeChoiceFragment and formatTime(String) parse that
     * text with split on the colon, so it must keep that form.
     */
    @BindView(R.id.channel_video_set_layout_time_quantum_cl_start1_tv_right)
    TextView channelVideoSetLayoutTimeQuantumClStart1TvRight;
    @BindView(R.id.channel_video_set_layout_time_quantum_cl_start1)
    ConstraintLayout channelVideoSetLayoutTimeQuantumClStart1;
    @BindView(R.id.channel_video_set_layout_time_quantum_cl_end1_tv_right)
    TextView channelVideoSetLayoutTimeQuantumClEnd1TvRight;
    @BindView(R.id.channel_video_set_layout_time_quantum_cl_end1)
    ConstraintLayout channelVideoSetLayoutTimeQuantumClEnd1;
    @BindView(R.id.channel_video_set_layout_time_quantum_cl_start2_tv_right)
    TextView channelVideoSetLayoutTimeQuantumClStart2TvRight;
    @BindView(R.id.channel_video_set_layout_time_quantum_cl_start2)
    ConstraintLayout channelVideoSetLayoutTimeQuantumClStart2;
    @BindView(R.id.channel_video_set_layout_time_quantum_cl_end2_tv_right)
    TextView channelVideoSetLayoutTimeQuantumClEnd2TvRight;
    @BindView(R.id.channel_video_set_layout_time_quantum_cl_end2)
    ConstraintLayout channelVideoSetLayoutTimeQuantumClEnd2;
    @BindView(R.id.channel_video_set_layout_time_quantum_cl_start3_tv_right)
    TextView channelVideoSetLayoutTimeQuantumClStart3TvRight;
    @BindView(R.id.channel_video_set_layout_time_quantum_cl_start3)
    ConstraintLayout channelVideoSetLayoutTimeQuantumClStart3;
    @BindView(R.id.channel_video_set_layout_time_quantum_cl_end3_tv_right)
    TextView channelVideoSetLayoutTimeQuantumClEnd3TvRight;
    @BindView(R.id.channel_video_set_layout_time_quantum_cl_end3)
    ConstraintLayout channelVideoSetLayoutTimeQuantumClEnd3;
    @BindView(R.id.channel_video_set_layout_time_quantum_cl_start4_tv_right)
    TextView channelVideoSetLayoutTimeQuantumClStart4TvRight;
    @BindView(R.id.channel_video_set_layout_time_quantum_cl_start4)
    ConstraintLayout channelVideoSetLayoutTimeQuantumClStart4;
    @BindView(R.id.channel_video_set_layout_time_quantum_cl_end4_tv_right)
    TextView channelVideoSetLayoutTimeQuantumClEnd4TvRight;
    @BindView(R.id.channel_video_set_layout_time_quantum_cl_end4)
    ConstraintLayout channelVideoSetLayoutTimeQuantumClEnd4;
    @BindView(R.id.channel_video_set_layout_time_quantum_cl_start5_tv_right)
    TextView channelVideoSetLayoutTimeQuantumClStart5TvRight;
    @BindView(R.id.channel_video_set_layout_time_quantum_cl_start5)
    ConstraintLayout channelVideoSetLayoutTimeQuantumClStart5;
    @BindView(R.id.channel_video_set_layout_time_quantum_cl_end5_tv_right)
    TextView channelVideoSetLayoutTimeQuantumClEnd5TvRight;
    @BindView(R.id.channel_video_set_layout_time_quantum_cl_end5)
    ConstraintLayout channelVideoSetLayoutTimeQuantumClEnd5;
    @BindView(R.id.channel_video_set_layout_time_quantum_cl_start6_tv_right)
    TextView channelVideoSetLayoutTimeQuantumClStart6TvRight;
    @BindView(R.id.channel_video_set_layout_time_quantum_cl_start6)
    ConstraintLayout channelVideoSetLayoutTimeQuantumClStart6;
    @BindView(R.id.channel_video_set_layout_time_quantum_cl_end6_tv_right)
    TextView channelVideoSetLayoutTimeQuantumClEnd6TvRight;
    @BindView(R.id.channel_video_set_layout_time_quantum_cl_end6)
    ConstraintLayout channelVideoSetLayoutTimeQuantumClEnd6;
    @BindView(R.id.channel_video_set_layout_time_quantum_cl_start7_tv_right)
    TextView channelVideoSetLayoutTimeQuantumClStart7TvRight;
    @BindView(R.id.channel_video_set_layout_time_quantum_cl_start7)
    ConstraintLayout channelVideoSetLayoutTimeQuantumClStart7;
    @BindView(R.id.channel_video_set_layout_time_quantum_cl_end7_tv_right)
    TextView channelVideoSetLayoutTimeQuantumClEnd7TvRight;
    @BindView(R.id.channel_video_set_layout_time_quantum_cl_end7)
    ConstraintLayout channelVideoSetLayoutTimeQuantumClEnd7;
    @BindView(R.id.channel_video_set_layout_time_quantum_cl_start8_tv_right)
    TextView channelVideoSetLayoutTimeQuantumClStart8TvRight;
    @BindView(R.id.channel_video_set_layout_time_quantum_cl_start8)
    ConstraintLayout channelVideoSetLayoutTimeQuantumClStart8;
    @BindView(R.id.channel_video_set_layout_time_quantum_cl_end8_tv_right)
    TextView channelVideoSetLayoutTimeQuantumClEnd8TvRight;
    @BindView(R.id.channel_video_set_layout_time_quantum_cl_end8)
    ConstraintLayout channelVideoSetLayoutTimeQuantumClEnd8;
    /**
     * The add and remove buttons change showTimeQuantum by one; formatTimeQuantum shows the remove
     * button only while two or more rows are visible.
     */
    @BindView(R.id.channel_video_set_layout_add_time_quantum)
    RelativeLayout channelVideoSetLayoutAddTimeQuantum;
    @BindView(R.id.channel_video_set_layout_remove_time_quantum)
    RelativeLayout channelVideoSetLayoutRemoveTimeQuantum;
    @BindView(R.id.channel_video_set_layout_prerecord_time_cl)
    ConstraintLayout channelVideoSetLayoutPrerecordTimeCl;
    @BindView(R.id.channel_video_set_layout_prerecord_time_tv_right)
    TextView channelVideoSetLayoutPrerecordTimeTvRight;
    @BindView(R.id.channel_video_set_layout_video_delay_tv_right)
    TextView channelVideoSetLayoutVideoDelayTvRight;
    @BindView(R.id.channel_video_set_layout_video_delay_cl)
    ConstraintLayout channelVideoSetLayoutVideoDelayCl;
    /**
     * Group n shows or hides both rows of period n together; formatTimeQuantum is the only place
     * in this class that changes these groups' visibility, and other methods read it to learn
     * which periods are in use.
     */
    @BindView(R.id.channel_video_set_layout_time_quantum_cl_1)
    Group channelVideoSetLayoutTimeQuantumCl1;
    @BindView(R.id.channel_video_set_layout_time_quantum_cl_2)
    Group channelVideoSetLayoutTimeQuantumCl2;
    @BindView(R.id.channel_video_set_layout_time_quantum_cl_3)
    Group channelVideoSetLayoutTimeQuantumCl3;
    @BindView(R.id.channel_video_set_layout_time_quantum_cl_4)
    Group channelVideoSetLayoutTimeQuantumCl4;
    @BindView(R.id.channel_video_set_layout_time_quantum_cl_5)
    Group channelVideoSetLayoutTimeQuantumCl5;
    @BindView(R.id.channel_video_set_layout_time_quantum_cl_6)
    Group channelVideoSetLayoutTimeQuantumCl6;
    @BindView(R.id.channel_video_set_layout_time_quantum_cl_7)
    Group channelVideoSetLayoutTimeQuantumCl7;
    @BindView(R.id.channel_video_set_layout_time_quantum_cl_8)
    Group channelVideoSetLayoutTimeQuantumCl8;

    /**
     * Device id of the channel whose plan is edited; empty means none chosen, and requests then go
     * to the first child device in the parent's list. It is set from the loaded plan's own id in
     * handleMessage and from the chosen channel in editChange.
     */
    private String iotid;

    /**
     * Count of visible period rows, kept between 0 and 8 by the add and remove handlers;
     * initDataTime counts up from its current value, so every caller resets it to 0 before drawing
     * a day.
     */
    int showTimeQuantum = 0;

    /**
     * One chooser dialog shared by the channel, mode, day, pre-record and delay rows; created on
     * first use in chooseChannelFragment and kept for the fragment's life.
     */
    ChannelEncodeSetDialogFragment mChannelEncodeSetDialogFragment;

    /**
     * Plan being edited, set when message 65581 arrives and cleared in onDestroyView; editChange
     * and rigthClick write into it and fall back to a toast or a dialog while it is null.
     */
    private RecordPlanBean mRecordPlanBean;

    @Override
    public int getLayoutId() {
        return R.layout.fragment_channel_video_set_layout;
    }


    @Override
    public boolean onBackPressed() {
        // Returns false for every back press; this fragment adds no back handling of its own here.
        return false;
    }

    @Override
    public void onFastClick(View view) {
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // With the plan dropped, a recreated view shows the reload dialog on save until a new plan
        // has been received.
        mRecordPlanBean = null;
    }

    /**
     * Resets the state, routes every row to this fragment's click handling and starts the load
     * chain. Because iotid was just set to empty, the ability request names the first child
     * device, so the parent's child list must be non-empty at this point; the reply comes back to
     * handleMessage as 65655.
     */
    @Override
    public void initCreat() {
        iotid = "";
        showTimeQuantum = 0;
        showHideRemove(false);
        channelVideoSetLayoutTitle.setTitleColor(R.color.font_base_color);
        channelVideoSetLayoutTitle.setLayoutBg(R.color.white);
        channelVideoSetLayoutTitle.initTitleView(R.mipmap.arrow_left, mActivity.getResources().getString(R.string.video_set),
                mActivity.getResources().getString(R.string.complete),this);

        channelVideoSetLayoutChooseChannelCl.setOnClickListener(this);
        channelVideoSetLayoutVideoModelCl.setOnClickListener(this);
        channelVideoSetLayoutWeekCl.setOnClickListener(this);

        channelVideoSetLayoutTimeQuantumClStart1.setOnClickListener(this);
        channelVideoSetLayoutTimeQuantumClEnd1.setOnClickListener(this);
        channelVideoSetLayoutTimeQuantumClStart2.setOnClickListener(this);
        channelVideoSetLayoutTimeQuantumClEnd2.setOnClickListener(this);
        channelVideoSetLayoutTimeQuantumClStart3.setOnClickListener(this);
        channelVideoSetLayoutTimeQuantumClEnd3.setOnClickListener(this);
        channelVideoSetLayoutTimeQuantumClStart4.setOnClickListener(this);
        channelVideoSetLayoutTimeQuantumClEnd4.setOnClickListener(this);
        channelVideoSetLayoutTimeQuantumClStart5.setOnClickListener(this);
        channelVideoSetLayoutTimeQuantumClEnd5.setOnClickListener(this);
        channelVideoSetLayoutTimeQuantumClStart6.setOnClickListener(this);
        channelVideoSetLayoutTimeQuantumClEnd6.setOnClickListener(this);
        channelVideoSetLayoutTimeQuantumClStart7.setOnClickListener(this);
        channelVideoSetLayoutTimeQuantumClEnd7.setOnClickListener(this);
        channelVideoSetLayoutTimeQuantumClStart8.setOnClickListener(this);
        channelVideoSetLayoutTimeQuantumClEnd8.setOnClickListener(this);

        channelVideoSetLayoutAddTimeQuantum.setOnClickListener(this);
        channelVideoSetLayoutRemoveTimeQuantum.setOnClickListener(this);

        channelVideoSetLayoutPrerecordTimeCl.setOnClickListener(this);
        channelVideoSetLayoutVideoDelayCl.setOnClickListener(this);

        // With the counter at 0 this hides all eight period rows and the remove button before any
        // plan is shown.
        formatTimeQuantum(showTimeQuantum);

        // Without a parent fragment nothing is requested and the rows stay empty.
        if(getMyParentFragment() != null){
            getMyParentFragment().getChannelAbility(TextUtils.isEmpty(iotid) ? getMyParentFragment().getDeviceChildList().get(0).getDeviceId() : iotid,65655);
        }

    }

    /*  清除时间段子项时间  */
    private void clearTimeQuantum(){
        // Only texts change here; visibility is left to formatTimeQuantum, so a hidden row holds
        // these defaults until it is shown and edited.
        channelVideoSetLayoutTimeQuantumClStart1TvRight.setText(mActivity.getResources().getString(R.string.zero_hour));
        channelVideoSetLayoutTimeQuantumClStart2TvRight.setText(mActivity.getResources().getString(R.string.zero_hour));
        channelVideoSetLayoutTimeQuantumClStart3TvRight.setText(mActivity.getResources().getString(R.string.zero_hour));
        channelVideoSetLayoutTimeQuantumClStart4TvRight.setText(mActivity.getResources().getString(R.string.zero_hour));
        channelVideoSetLayoutTimeQuantumClStart5TvRight.setText(mActivity.getResources().getString(R.string.zero_hour));
        channelVideoSetLayoutTimeQuantumClStart6TvRight.setText(mActivity.getResources().getString(R.string.zero_hour));
        channelVideoSetLayoutTimeQuantumClStart7TvRight.setText(mActivity.getResources().getString(R.string.zero_hour));
        channelVideoSetLayoutTimeQuantumClStart8TvRight.setText(mActivity.getResources().getString(R.string.zero_hour));
        channelVideoSetLayoutTimeQuantumClEnd1TvRight.setText(mActivity.getResources().getString(R.string.end_hour));
        channelVideoSetLayoutTimeQuantumClEnd2TvRight.setText(mActivity.getResources().getString(R.string.end_hour));
        channelVideoSetLayoutTimeQuantumClEnd3TvRight.setText(mActivity.getResources().getString(R.string.end_hour));
        channelVideoSetLayoutTimeQuantumClEnd4TvRight.setText(mActivity.getResources().getString(R.string.end_hour));
        channelVideoSetLayoutTimeQuantumClEnd5TvRight.setText(mActivity.getResources().getString(R.string.end_hour));
        channelVideoSetLayoutTimeQuantumClEnd6TvRight.setText(mActivity.getResources().getString(R.string.end_hour));
        channelVideoSetLayoutTimeQuantumClEnd7TvRight.setText(mActivity.getResources().getString(R.string.end_hour));
        channelVideoSetLayoutTimeQuantumClEnd8TvRight.setText(mActivity.getResources().getString(R.string.end_hour));
    }

    /**
     * Shows the first number period rows, hides the rest, then sets the remove button. Example: 3
     * shows groups 1 to 3, hides 4 to 8 and shows remove; 1 shows only group 1 and hides remove.
     * Any value outside 0 to 7, including 8, takes the last branch and shows all eight. It changes
     * neither showTimeQuantum nor any row text.
     */
    private void formatTimeQuantum(int number){
        if(number == 0){
            channelVideoSetLayoutTimeQuantumCl1.setVisibility(View.GONE);
            channelVideoSetLayoutTimeQuantumCl2.setVisibility(View.GONE);
            channelVideoSetLayoutTimeQuantumCl3.setVisibility(View.GONE);
            channelVideoSetLayoutTimeQuantumCl4.setVisibility(View.GONE);
            channelVideoSetLayoutTimeQuantumCl5.setVisibility(View.GONE);
            channelVideoSetLayoutTimeQuantumCl6.setVisibility(View.GONE);
            channelVideoSetLayoutTimeQuantumCl7.setVisibility(View.GONE);
            channelVideoSetLayoutTimeQuantumCl8.setVisibility(View.GONE);
            // At zero or one row removing is not offered, which matches checkIsRemoloveCustomTime
            // stopping at the first row.
            showHideRemove(false);
        }else if(number == 1){
            channelVideoSetLayoutTimeQuantumCl1.setVisibility(View.VISIBLE);
            channelVideoSetLayoutTimeQuantumCl2.setVisibility(View.GONE);
            channelVideoSetLayoutTimeQuantumCl3.setVisibility(View.GONE);
            channelVideoSetLayoutTimeQuantumCl4.setVisibility(View.GONE);
            channelVideoSetLayoutTimeQuantumCl5.setVisibility(View.GONE);
            channelVideoSetLayoutTimeQuantumCl6.setVisibility(View.GONE);
            channelVideoSetLayoutTimeQuantumCl7.setVisibility(View.GONE);
            channelVideoSetLayoutTimeQuantumCl8.setVisibility(View.GONE);
            showHideRemove(false);
        }else if(number == 2){
            channelVideoSetLayoutTimeQuantumCl1.setVisibility(View.VISIBLE);
            channelVideoSetLayoutTimeQuantumCl2.setVisibility(View.VISIBLE);
            channelVideoSetLayoutTimeQuantumCl3.setVisibility(View.GONE);
            channelVideoSetLayoutTimeQuantumCl4.setVisibility(View.GONE);
            channelVideoSetLayoutTimeQuantumCl5.setVisibility(View.GONE);
            channelVideoSetLayoutTimeQuantumCl6.setVisibility(View.GONE);
            channelVideoSetLayoutTimeQuantumCl7.setVisibility(View.GONE);
            channelVideoSetLayoutTimeQuantumCl8.setVisibility(View.GONE);
            showHideRemove(true);
        }else if(number == 3){
            channelVideoSetLayoutTimeQuantumCl1.setVisibility(View.VISIBLE);
            channelVideoSetLayoutTimeQuantumCl2.setVisibility(View.VISIBLE);
            channelVideoSetLayoutTimeQuantumCl3.setVisibility(View.VISIBLE);
            channelVideoSetLayoutTimeQuantumCl4.setVisibility(View.GONE);
            channelVideoSetLayoutTimeQuantumCl5.setVisibility(View.GONE);
            channelVideoSetLayoutTimeQuantumCl6.setVisibility(View.GONE);
            channelVideoSetLayoutTimeQuantumCl7.setVisibility(View.GONE);
            channelVideoSetLayoutTimeQuantumCl8.setVisibility(View.GONE);
            showHideRemove(true);
        }else if(number == 4){
            channelVideoSetLayoutTimeQuantumCl1.setVisibility(View.VISIBLE);
            channelVideoSetLayoutTimeQuantumCl2.setVisibility(View.VISIBLE);
            channelVideoSetLayoutTimeQuantumCl3.setVisibility(View.VISIBLE);
            channelVideoSetLayoutTimeQuantumCl4.setVisibility(View.VISIBLE);
            channelVideoSetLayoutTimeQuantumCl5.setVisibility(View.GONE);
            channelVideoSetLayoutTimeQuantumCl6.setVisibility(View.GONE);
            channelVideoSetLayoutTimeQuantumCl7.setVisibility(View.GONE);
            channelVideoSetLayoutTimeQuantumCl8.setVisibility(View.GONE);
            showHideRemove(true);
        }else if(number == 5){
            channelVideoSetLayoutTimeQuantumCl1.setVisibility(View.VISIBLE);
            channelVideoSetLayoutTimeQuantumCl2.setVisibility(View.VISIBLE);
            channelVideoSetLayoutTimeQuantumCl3.setVisibility(View.VISIBLE);
            channelVideoSetLayoutTimeQuantumCl4.setVisibility(View.VISIBLE);
            channelVideoSetLayoutTimeQuantumCl5.setVisibility(View.VISIBLE);
            channelVideoSetLayoutTimeQuantumCl6.setVisibility(View.GONE);
            channelVideoSetLayoutTimeQuantumCl7.setVisibility(View.GONE);
            channelVideoSetLayoutTimeQuantumCl8.setVisibility(View.GONE);
            showHideRemove(true);
        }else if(number == 6){
            channelVideoSetLayoutTimeQuantumCl1.setVisibility(View.VISIBLE);
            channelVideoSetLayoutTimeQuantumCl2.setVisibility(View.VISIBLE);
            channelVideoSetLayoutTimeQuantumCl3.setVisibility(View.VISIBLE);
            channelVideoSetLayoutTimeQuantumCl4.setVisibility(View.VISIBLE);
            channelVideoSetLayoutTimeQuantumCl5.setVisibility(View.VISIBLE);
            channelVideoSetLayoutTimeQuantumCl6.setVisibility(View.VISIBLE);
            channelVideoSetLayoutTimeQuantumCl7.setVisibility(View.GONE);
            channelVideoSetLayoutTimeQuantumCl8.setVisibility(View.GONE);
            showHideRemove(true);
        }else if(number == 7){
            channelVideoSetLayoutTimeQuantumCl1.setVisibility(View.VISIBLE);
            channelVideoSetLayoutTimeQuantumCl2.setVisibility(View.VISIBLE);
            channelVideoSetLayoutTimeQuantumCl3.setVisibility(View.VISIBLE);
            channelVideoSetLayoutTimeQuantumCl4.setVisibility(View.VISIBLE);
            channelVideoSetLayoutTimeQuantumCl5.setVisibility(View.VISIBLE);
            channelVideoSetLayoutTimeQuantumCl6.setVisibility(View.VISIBLE);
            channelVideoSetLayoutTimeQuantumCl7.setVisibility(View.VISIBLE);
            channelVideoSetLayoutTimeQuantumCl8.setVisibility(View.GONE);
            showHideRemove(true);
        }else {
            channelVideoSetLayoutTimeQuantumCl1.setVisibility(View.VISIBLE);
            channelVideoSetLayoutTimeQuantumCl2.setVisibility(View.VISIBLE);
            channelVideoSetLayoutTimeQuantumCl3.setVisibility(View.VISIBLE);
            channelVideoSetLayoutTimeQuantumCl4.setVisibility(View.VISIBLE);
            channelVideoSetLayoutTimeQuantumCl5.setVisibility(View.VISIBLE);
            channelVideoSetLayoutTimeQuantumCl6.setVisibility(View.VISIBLE);
            channelVideoSetLayoutTimeQuantumCl7.setVisibility(View.VISIBLE);
            channelVideoSetLayoutTimeQuantumCl8.setVisibility(View.VISIBLE);
            showHideRemove(true);
        }
    }


    /**
     * Routes each tap to a chooser: list rows open chooseChannelFragment with their own id as
     * fromID, and time rows open the time dialog preset with the row's current text. Those ids
     * come back through editChange or setChioseTime, which switch on the same values.
     */
    @Override
    public void onSingleClick(View v) {
        switch (v.getId()) {
            case R.id.channel_video_set_layout_choose_channel_cl:/* 选择子设备 */
                // The list holds display names of child devices; editChange maps the picked name
                // back by comparing the same Utils.childDeviceInfoBeanName value, and the first
                // device with a matching name is taken.
                ArrayList<String> channelArrays = new ArrayList<>();
                List<DeviceInfoBean> deviceInfoBeans =getMyParentFragment().getDeviceChildList();
                if(deviceInfoBeans != null){
                    for (DeviceInfoBean deviceInfoBean : deviceInfoBeans){
                        channelArrays.add(Utils.childDeviceInfoBeanName(deviceInfoBean.getDeviceName()));
                    }
                    /* 子设备列表填充内容 */
                    String string = mActivity.getResources().getStringArray(R.array.encode_set_array)[0];
                    chooseChannelFragment(R.id.channel_video_set_layout_choose_channel_cl,string,channelArrays);
                }else {
                    ToastUtils.getToastUtils().showToast(mActivity,mActivity.getResources().getString(R.string.device_nvr_child_error));
                }
                break;
            case R.id.channel_video_set_layout_video_model_cl:/*  选择模式 */
                List<String> strings = new ArrayList<>();
                strings.addAll(Arrays.asList(mActivity.getResources().getStringArray(R.array.record_mode)));
                chooseChannelFragment(R.id.channel_video_set_layout_video_model_cl, mActivity.getResources().getString(R.string.video_model), strings);
                break;
            case R.id.channel_video_set_layout_week_cl:/* 选择星期 */
                List<String> weekStrings = new ArrayList<>();
                weekStrings.addAll(Arrays.asList(mActivity.getResources().getStringArray(R.array.week_array)));
                chooseChannelFragment(R.id.channel_video_set_layout_week_cl, mActivity.getResources().getString(R.string.week), weekStrings);
                break;
            case R.id.channel_video_set_layout_time_quantum_cl_start1:/* 选择时间段 */
                // Passing the row's text lets the dialog open at the time currently shown, for
                // example hour 7 and minute 30 for "07:30".
                String str6 = channelVideoSetLayoutTimeQuantumClStart1TvRight.getText().toString().trim();
                showTimeChoiceFragment(v.getId(), str6);
                break;
            case R.id.channel_video_set_layout_time_quantum_cl_end1:/* 选择时间段 */
                String str7 = channelVideoSetLayoutTimeQuantumClEnd1TvRight.getText().toString().trim();
                showTimeChoiceFragment(v.getId(), str7);
                break;
            case R.id.channel_video_set_layout_time_quantum_cl_start2:/* 选择时间段 */
                String str8 = channelVideoSetLayoutTimeQuantumClStart2TvRight.getText().toString().trim();
                showTimeChoiceFragment(v.getId(), str8);
                break;
            case R.id.channel_video_set_layout_time_quantum_cl_end2:/* 选择时间段 */
                String str9 = channelVideoSetLayoutTimeQuantumClEnd2TvRight.getText().toString().trim();
                showTimeChoiceFragment(v.getId(), str9);
                break;
            case R.id.channel_video_set_layout_time_quantum_cl_start3:/* 选择时间段 */
                String str10 = channelVideoSetLayoutTimeQuantumClStart3TvRight.getText().toString().trim();
                showTimeChoiceFragment(v.getId(), str10);
                break;
            case R.id.channel_video_set_layout_time_quantum_cl_end3:/* 选择时间段 */
                String str11 = channelVideoSetLayoutTimeQuantumClEnd3TvRight.getText().toString().trim();
                showTimeChoiceFragment(v.getId(), str11);
                break;
            case R.id.channel_video_set_layout_time_quantum_cl_start4:/* 选择时间段 */
                String str12 = channelVideoSetLayoutTimeQuantumClStart4TvRight.getText().toString().trim();
                showTimeChoiceFragment(v.getId(), str12);
                break;
            case R.id.channel_video_set_layout_time_quantum_cl_end4:/* 选择时间段 */
                String str13 = channelVideoSetLayoutTimeQuantumClEnd4TvRight.getText().toString().trim();
                showTimeChoiceFragment(v.getId(), str13);
                break;
            case R.id.channel_video_set_layout_time_quantum_cl_start5:/* 选择时间段 */
                String str14 = channelVideoSetLayoutTimeQuantumClStart5TvRight.getText().toString().trim();
                showTimeChoiceFragment(v.getId(), str14);
                break;
            case R.id.channel_video_set_layout_time_quantum_cl_end5:/* 选择时间段 */
                String str15 = channelVideoSetLayoutTimeQuantumClEnd5TvRight.getText().toString().trim();
                showTimeChoiceFragment(v.getId(), str15);
                break;
            case R.id.channel_video_set_layout_time_quantum_cl_start6:/* 选择时间段 */
                String str16 = channelVideoSetLayoutTimeQuantumClStart6TvRight.getText().toString().trim();
                showTimeChoiceFragment(v.getId(), str16);
                break;
            case R.id.channel_video_set_layout_time_quantum_cl_end6:/* 选择时间段 */
                String str17 = channelVideoSetLayoutTimeQuantumClEnd6TvRight.getText().toString().trim();
                showTimeChoiceFragment(v.getId(), str17);
                break;
            case R.id.channel_video_set_layout_time_quantum_cl_start7:/* 选择时间段 */
                String str18 = channelVideoSetLayoutTimeQuantumClStart7TvRight.getText().toString().trim();
                showTimeChoiceFragment(v.getId(), str18);
                break;
            case R.id.channel_video_set_layout_time_quantum_cl_end7:/* 选择时间段 */
                String str19 = channelVideoSetLayoutTimeQuantumClEnd7TvRight.getText().toString().trim();
                showTimeChoiceFragment(v.getId(), str19);
                break;
            case R.id.channel_video_set_layout_time_quantum_cl_start8:/* 选择时间段 */
                String str20 = channelVideoSetLayoutTimeQuantumClStart8TvRight.getText().toString().trim();
                showTimeChoiceFragment(v.getId(), str20);
                break;
            case R.id.channel_video_set_layout_time_quantum_cl_end8:/* 选择时间段 */
                String str21 = channelVideoSetLayoutTimeQuantumClEnd8TvRight.getText().toString().trim();
                showTimeChoiceFragment(v.getId(), str21);
                break;
            case R.id.channel_video_set_layout_remove_time_quantum:/* 删除时间段 */
                // Hides the highest visible period; when only the first row is visible nothing
                // changes.
                checkIsRemoloveCustomTime();/* 判断时间段项是否需要隐藏 */
                break;
            case R.id.channel_video_set_layout_add_time_quantum:/*  添加时间段 */
                // The counter stops at 8 because there are eight rows. Hiding a row does not clear
                // its text, so a row added again shows the times it held before until
                // clearTimeQuantum or a new day resets it.
                if(showTimeQuantum < 8){
                    showTimeQuantum++;
                    formatTimeQuantum(showTimeQuantum);
                }else {
                    ToastUtils.getToastUtils().showToast(mActivity,mActivity.getResources().getString(R.string.max_add_8_time));
                }
                break;
            case R.id.channel_video_set_layout_prerecord_time_cl:/* 预录时间 */
                List<String> prerecords = new ArrayList<>();
                // Pre-record and delay are picked as display strings; editChange converts them
                // back to numbers through preRecordTimeNvrToInt and recordTimeNvrToInt on the
                // bean.
                prerecords.addAll(Arrays.asList(mActivity.getResources().getStringArray(R.array.nvr_record_pre_time)));
                chooseChannelFragment(R.id.channel_video_set_layout_prerecord_time_cl, mActivity.getResources().getString(R.string.prerecord_time), prerecords);
                break;
            case R.id.channel_video_set_layout_video_delay_cl:/* 录像延迟时间 */
                List<String> videoDelay = new ArrayList<>();
                videoDelay.addAll(Arrays.asList(mActivity.getResources().getStringArray(R.array.nvr_record_delay_time)));
                chooseChannelFragment(R.id.channel_video_set_layout_video_delay_cl, mActivity.getResources().getString(R.string.video_delay), videoDelay);
                break;
        }
    }

    /**
     * Sets the remove button visible or gone, and writes visibility only when the current state
     * differs.
     */
    public void showHideRemove(boolean show){
        if(show){
            if(channelVideoSetLayoutRemoveTimeQuantum.getVisibility() != View.VISIBLE){
                channelVideoSetLayoutRemoveTimeQuantum.setVisibility(View.VISIBLE);
            }
        }else {
            if(channelVideoSetLayoutRemoveTimeQuantum.getVisibility() == View.VISIBLE){
                channelVideoSetLayoutRemoveTimeQuantum.setVisibility(View.GONE);
            }
        }
    }

    /**
     * Scans groups from 8 down to 2 and hides the highest visible one, lowering showTimeQuantum to
     * match. Example: with rows 1 to 3 visible it calls formatTimeQuantum(2) and sets the counter
     * to 2. Returns true when a row was hidden and false when at most the first row is visible, so
     * the first period cannot be removed here.
     */
    private boolean checkIsRemoloveCustomTime() {
        if(channelVideoSetLayoutTimeQuantumCl8.getVisibility() == View.VISIBLE){/*  time8 */
            formatTimeQuantum(7);
            showTimeQuantum = 7;
            showHideRemove(true);
            return true;
        }
        if(channelVideoSetLayoutTimeQuantumCl7.getVisibility() == View.VISIBLE){/*  time7 */
            formatTimeQuantum(6);
            showTimeQuantum = 6;
            showHideRemove(true);
            return true;
        }
        if(channelVideoSetLayoutTimeQuantumCl6.getVisibility() == View.VISIBLE){/*  time6 */
            formatTimeQuantum(5);
            showTimeQuantum = 5;
            showHideRemove(true);
            return true;
        }
        if(channelVideoSetLayoutTimeQuantumCl5.getVisibility() == View.VISIBLE){/*  time5 */
            formatTimeQuantum(4);
            showTimeQuantum = 4;
            showHideRemove(true);
            return true;
        }
        if(channelVideoSetLayoutTimeQuantumCl4.getVisibility() == View.VISIBLE){/*  time4 */
            formatTimeQuantum(3);
            showTimeQuantum = 3;
            showHideRemove(true);
            return true;
        }
        if(channelVideoSetLayoutTimeQuantumCl3.getVisibility() == View.VISIBLE){/*  time3 */
            formatTimeQuantum(2);
            showTimeQuantum = 2;
            showHideRemove(true);
            return true;
        }
        if(channelVideoSetLayoutTimeQuantumCl2.getVisibility() == View.VISIBLE){/*  time2 */
            formatTimeQuantum(1);
            showTimeQuantum = 1;
            // Once only one row is left the remove button is hidden.
            showHideRemove(false);
            return true;
        }
        return false;
    }

    /**
     * Opens the time dialog without a preset time; fromID tells the dialog which row should
     * receive the result.
     */
    private void showTimeChoiceFragment(int fromID) {
        TimeChoiceDialogFragment timeChoiceDialogFragment = new TimeChoiceDialogFragment();
        if (!FragmentCheckUtil.dialogFragmentIsShow(timeChoiceDialogFragment)) {
            timeChoiceDialogFragment.setFromType(fromID);
            timeChoiceDialogFragment.show(getChildFragmentManager(), "TimeChoiceDialogFragment");
        }
    }

    /**
     * Opens the time dialog preset to hm, which must be two integers joined by a colon: a missing
     * colon makes the index past the split throw ArrayIndexOutOfBoundsException, and a non-number
     * part makes parseInt throw NumberFormatException.
     */
    private void showTimeChoiceFragment(int fromID,String hm) {
        TimeChoiceDialogFragment timeChoiceDialogFragment = new TimeChoiceDialogFragment();
        if (!FragmentCheckUtil.dialogFragmentIsShow(timeChoiceDialogFragment)) {
            String[] timeSlashHour = hm.split(":");
            timeChoiceDialogFragment.setHourMinute(Integer.parseInt(timeSlashHour[0]),Integer.parseInt(timeSlashHour[1]));
            timeChoiceDialogFragment.setFromType(fromID);
            timeChoiceDialogFragment.show(getChildFragmentManager(), "TimeChoiceDialogFragment");
        }
    }

    /**
     * Reuses the single dialog; if it is already showing the call does nothing, so a second tap
     * neither stacks a dialog nor replaces its list. fromID is handed on so editChange knows which
     * row the picked string belongs to.
     */
    private void chooseChannelFragment(int fromID, String str, List<String> channels) {
        if (mChannelEncodeSetDialogFragment == null) {
            mChannelEncodeSetDialogFragment = new ChannelEncodeSetDialogFragment();
        }
        if (!FragmentCheckUtil.dialogFragmentIsShow(mChannelEncodeSetDialogFragment)) {
            mChannelEncodeSetDialogFragment.initData(fromID, str, channels);
            mChannelEncodeSetDialogFragment.show(getChildManager(), "ChannelEncodeSetDialogFragment");
        }
    }

    /**
     * The activity's back handling runs only when flagLeftClick returns false; super.leftClick
     * runs afterwards in either case.
     */
    @Override
    public void leftClick() {
        if(!flagLeftClick()){
            mActivity.onBackPressed();
        }
        super.leftClick();
    }

    /**
     * Saves the plan. The visible rows are first copied into the bean for the day named by the
     * week text, because parseData reads only the bean; without a loaded plan a confirm dialog of
     * type 0 is shown instead, which selectSure answers by reloading.
     */
    @Override
    public void rigthClick() {
        super.rigthClick();
        if(mRecordPlanBean != null){
            // The day index comes from the week text through stringToWeek2, so it must map back
            // the names set by intToWeek2 and by the week chooser.
            temporaryStorageTimeQuantum(TimeUtils.stringToWeek2(channelVideoSetLayoutWeekTvRight.getText().toString()));
            parseData(mRecordPlanBean);
        }else {
            CreatDialog(0);
        }

    }

    /**
     * Confirm dialog with the fixed reload message; type is handed to the dialog, and selectSure
     * branches on the same values.
     */
    private void CreatDialog(int type){
        SureCancleDialogFragment<ChannelVideoSetNVRFragment> sureCancleDialogFragment = new SureCancleDialogFragment<>();
        sureCancleDialogFragment.initContent(mActivity.getString(R.string.record_plan_info_error_is_reopen_view),type);
        sureCancleDialogFragment.show(getChildManager(),"SureCancleDialogFragment");
    }

    /**
     * Same dialog with a caller-supplied message; changeChannel uses type 1, which selectSure
     * answers by requesting the channel ability again.
     */
    private void CreatDialog(String tips,int type){
        SureCancleDialogFragment<ChannelVideoSetNVRFragment> sureCancleDialogFragment = new SureCancleDialogFragment<>();
        sureCancleDialogFragment.initContent(tips,type);
        sureCancleDialogFragment.show(getChildManager(),"SureCancleDialogFragment");
    }

    /**
     * Returns true for a period that must not be saved. A period passes when its end is strictly
     * later than its start within one day, or when all four values are zero, which marks an unused
     * slot. Examples: 08:00 to 12:00 and 00:00 to 00:00 pass; 08:30 to 08:30, 23:00 to 01:00 and
     * null fail.
     */
    boolean checkTimeIsError(RecordPlanTime rpt){
        if(rpt == null){
            return true;
        }
        // A later end hour is enough whatever the minutes: 08:50 to 09:10 passes.
        if(rpt.getEndHour() - rpt.getStartHour()> 0){
            return false;
        }
        if(rpt.getEndHour() - rpt.getStartHour()== 0){
            if(rpt.getEndMinute() - rpt.getStartMinute()> 0){
                return false;
            }
        }
        // Reached only when the end is not after the start; the all-zero period is the one such
        // case accepted.
        if(rpt.getStartMinute() == 0 && rpt.getEndMinute() == 0){
            if(rpt.getStartHour() == 0 && rpt.getEndHour() == 0){
                return false;
            }
        }
        return true;
    }

    /**
     * Turns the bean's per-day map into the schedule sent to the device. Each day key indexes the
     * first dimension and each list position the second, so keys must be 0 to 6 and lists at most
     * 8 long for the array writes to succeed. Validation stops at the first bad period, shows its
     * day and position, and sends nothing.
     */
    private void parseData(RecordPlanBean recordPlanBean){
        if(recordPlanBean.getRecordSchedMap() == null){
            return;
        }
        Map<Integer,List<RecordPlanTime>> weeks =  recordPlanBean.getRecordSchedMap();
        int recordPlanSize = 8;
/*      每周7天            最多8个时间段         每个时间段4个数字            */
        int[][][] arrayTime = new int[7][recordPlanSize][4];

        for(Map.Entry<Integer,List<RecordPlanTime>> entry : weeks.entrySet()){
            List<RecordPlanTime> list = entry.getValue();
            for (int i = 0; i < list.size(); i++) {
                RecordPlanTime time = list.get(i);
                if(checkTimeIsError(time)){
                    showErrorInfo(entry.getKey(),i);
                    return;
                }
                // Each slot holds start hour, start minute, end hour and end minute; slots without
                // an entry keep Java's default zeros, the same value checkTimeIsError accepts as
                // empty. Example: day 0 with one period 08:00 to 12:00 gives arrayTime[0][0] =
                // {8,0,12,0} and zeros everywhere else.
                int[] arr = new int[4];
                arr[0] = time.getStartHour();
                arr[1] = time.getStartMinute();
                arr[2] = time.getEndHour();
                arr[3] = time.getEndMinute();
                arrayTime[entry.getKey()][i] = arr;
            }
        }
        try {
            // org.json wraps the nested int arrays as nested JSON arrays, so the stored string has
            // 7 day arrays of 8 four-number slots, such as [[[8,0,12,0],[0,0,0,0],...],...].
            recordPlanBean.setRecordSched(new JSONArray(arrayTime).toString());
            JSONObject jsonObject = new JSONObject();
            // The body carries Method 2 with the bean's current delay, pre-record time, mode and
            // schedule string, and it is sent for iotid, the channel last loaded or chosen.
            jsonObject.put("Method",2);
            jsonObject.put("RecordTime",recordPlanBean.getRecordTime());
            jsonObject.put("PreRecordTime",recordPlanBean.getPreRecordTime());
            jsonObject.put("RecordMode",recordPlanBean.getRecordMode());
            jsonObject.put("RecordSched",recordPlanBean.getRecordSched());
            getMyParentFragment().setDeviceRecordingPlan(iotid,jsonObject);
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    /**
     * Builds the toast from the day name at index week in week_array and the wrong_time_setting
     * text with %d replaced by the 1-based position. Example: week 2 and position 0 give
     * week_array[2], a comma, then the text with 1 in place of %d; week must be a valid index into
     * that array.
     */
    private void showErrorInfo(Integer week, int position) {
        String[] strInfo = mActivity.getResources().getStringArray(R.array.week_array);
        String str = mActivity.getResources().getString(R.string.wrong_time_setting);
        str = strInfo[week] + "," + str.replace("%d",""+ (position + 1));
        ToastUtils.getToastUtils().showToast(MyApplication.getInstance(),str);
    }

    /**
     * Two replies drive loading. 65655, the code initCreat and selectSure pass to
     * getChannelAbility, triggers the plan request for iotid or the first child. 65581 carries the
     * plan: the loading dialog opened under the same code in selectSure is closed, the plan
     * becomes the edited bean, its own id replaces iotid, and the counter is reset so drawing
     * starts from row 1. Returns false in every case.
     */
    @Override
    public boolean handleMessage(Message msg) {
        switch (msg.what){
            case 65655:
                if(TextUtils.isEmpty(iotid)){
                    getMyParentFragment().deviceRecordingPlan(getMyParentFragment().getDeviceChildList().get(0).getDeviceId(),1);
                }else {
                    getMyParentFragment().deviceRecordingPlan(iotid,1);
                }
                break;
            case 65581:
                ((HomeAcitivty)mActivity).cancleLoadDialog(65581);
                // msg.obj must be a RecordPlanBean for this cast to succeed.
                mRecordPlanBean = (RecordPlanBean) msg.obj;
                iotid = mRecordPlanBean.getIotid();
                showTimeQuantum = 0;
                initData(mRecordPlanBean);
                break;
        }
        return false;
    }

    /**
     * Fills the screen from a freshly loaded plan. When the parent's device type is not 1, the
     * label shows the child whose id equals the plan's id and stays unchanged if none matches; for
     * type 1 it shows the parent device's nickname, or its name when the nickname is empty. The
     * week row is set to day 0 and day 0's periods are drawn, so the week text and the shown rows
     * refer to the same day.
     */
    private void initData(RecordPlanBean recordPlanBean) {
       if(getMyParentFragment().getDeviceInfoBean().getDeviceType() != 1){
           for(DeviceInfoBean deviceInfoBean : getMyParentFragment().getDeviceChildList()){
               if(deviceInfoBean.getDeviceId().equals(recordPlanBean.getIotid())){
                   channelVideoSetLayoutTvRight.setText(Utils.childDeviceInfoBeanName(deviceInfoBean.getDeviceName()));
                   break;
               }
           }
       }else {
           channelVideoSetLayoutTvRight.setText(TextUtils.isEmpty(getMyParentFragment().getDeviceInfoBean().getDeviceNickName()) ?
                   getMyParentFragment().getDeviceInfoBean().getDeviceName() :
                   getMyParentFragment().getDeviceInfoBean().getDeviceNickName());
       }
        channelVideoSetLayoutVideoModelTvRight.setText(recordPlanBean.recordModeToString());
        channelVideoSetLayoutWeekTvRight.setText(TimeUtils.intToWeek2(0));/*天*/
        channelVideoSetLayoutPrerecordTimeTvRight.setText(recordPlanBean.preRecordTimeNvrToString());/*预录*/
        channelVideoSetLayoutVideoDelayTvRight.setText(recordPlanBean.recordTimeNvrToString());/*延时录像*/
        initDataTime(recordPlanBean.getRecordSchedMap(),0);
    }

    /**
     * Draws one day's periods into the rows. Entries with all four values zero are skipped; each
     * other entry takes the next row and reveals it. Example: [08:00-12:00, 00:00-00:00,
     * 13:00-18:00] with the counter at 0 fills rows 1 and 2 and leaves the counter at 2. A null
     * map returns before anything is cleared, and a day with no list shows no rows.
     */
    private void initDataTime(Map<Integer,List<RecordPlanTime>> recordPlanTimeMap,int week) {
        if(recordPlanTimeMap == null){
            return;
        }
        List<RecordPlanTime> planTimes = recordPlanTimeMap.get(week);
        // The texts are reset and the rows set to match the counter here. Which rows are visible
        // is then decided by formatTimeQuantum as entries are counted.
        clearTimeQuantum();
        formatTimeQuantum(showTimeQuantum);
        if(planTimes != null){
            for(RecordPlanTime time : planTimes){
                if(time.getEndHour() == 0 && time.getEndMinute() == 0 && time.getStartHour() == 0 && time.getStartMinute() == 0){
                    continue;
                }
                showTimeQuantum++;
                formatTimeQuantum(showTimeQuantum);
                // Beyond eight entries the counter exceeds 8, no case matches, and the entry is
                // not drawn.
                switch (showTimeQuantum){/*  time */
                    case 1:
                        setChioseTime(R.id.channel_video_set_layout_time_quantum_cl_start1,time.getStartHour(),time.getStartMinute());
                        setChioseTime(R.id.channel_video_set_layout_time_quantum_cl_end1,time.getEndHour(),time.getEndMinute());
                        break;
                    case 2:
                        setChioseTime(R.id.channel_video_set_layout_time_quantum_cl_start2,time.getStartHour(),time.getStartMinute());
                        setChioseTime(R.id.channel_video_set_layout_time_quantum_cl_end2,time.getEndHour(),time.getEndMinute());
                        break;
                    case 3:
                        setChioseTime(R.id.channel_video_set_layout_time_quantum_cl_start3,time.getStartHour(),time.getStartMinute());
                        setChioseTime(R.id.channel_video_set_layout_time_quantum_cl_end3,time.getEndHour(),time.getEndMinute());
                        break;
                    case 4:
                        setChioseTime(R.id.channel_video_set_layout_time_quantum_cl_start4,time.getStartHour(),time.getStartMinute());
                        setChioseTime(R.id.channel_video_set_layout_time_quantum_cl_end4,time.getEndHour(),time.getEndMinute());
                        break;
                    case 5:
                        setChioseTime(R.id.channel_video_set_layout_time_quantum_cl_start5,time.getStartHour(),time.getStartMinute());
                        setChioseTime(R.id.channel_video_set_layout_time_quantum_cl_end5,time.getEndHour(),time.getEndMinute());
                        break;
                    case 6:
                        setChioseTime(R.id.channel_video_set_layout_time_quantum_cl_start6,time.getStartHour(),time.getStartMinute());
                        setChioseTime(R.id.channel_video_set_layout_time_quantum_cl_end6,time.getEndHour(),time.getEndMinute());
                        break;
                    case 7:
                        setChioseTime(R.id.channel_video_set_layout_time_quantum_cl_start7,time.getStartHour(),time.getStartMinute());
                        setChioseTime(R.id.channel_video_set_layout_time_quantum_cl_end7,time.getEndHour(),time.getEndMinute());
                        break;
                    case 8:
                        setChioseTime(R.id.channel_video_set_layout_time_quantum_cl_start8,time.getStartHour(),time.getStartMinute());
                        setChioseTime(R.id.channel_video_set_layout_time_quantum_cl_end8,time.getEndHour(),time.getEndMinute());
                        break;
                }
            }
        }
    }

    /**
     * Applies a picked string, given together with the fromID that chooseChannelFragment handed to
     * the dialog. Value rows convert the display string through the bean and store the number;
     * every branch except channel selection needs a loaded plan and shows a toast otherwise.
     */
    public void editChange(String str, int fromID) {
        switch (fromID) {
            case R.id.channel_video_set_layout_choose_channel_cl:/* 获取选择子设备字符串 */
                // The label changes even if no device matches the picked name.
                channelVideoSetLayoutTvRight.setText(str);
                List<DeviceInfoBean> deviceInfoBeans = getMyParentFragment().getDeviceChildList();
                if(deviceInfoBeans == null){
                    return;
                }
                // iotid is set before changeChannel is called, because changeChannel requests the
                // plan for iotid.
                for (DeviceInfoBean deviceInfoBean : deviceInfoBeans){
                    if(Utils.childDeviceInfoBeanName(deviceInfoBean.getDeviceName()).equals(str)){
                        iotid = deviceInfoBean.getDeviceId();
                        changeChannel(deviceInfoBean);
                        break;
                    }
                }
                break;
            case R.id.channel_video_set_layout_video_model_cl:/* 获取选择模式字符串 */
                if(mRecordPlanBean != null){
                    int mode = mRecordPlanBean.recordModeToInt(str);
                    mRecordPlanBean.setRecordMode(mode);
                    channelVideoSetLayoutVideoModelTvRight.setText(str);
                }else {
                    ToastUtils.getToastUtils().showToast(mActivity,mActivity.getResources().getString(R.string.device_nvr_child_error));
                }
                break;
            case R.id.channel_video_set_layout_week_cl:/* 获取选择星期字符串 */
                if(mRecordPlanBean != null){
                    // The rows still show the old day, named by the week text, so they are copied
                    // into the bean before the new day is drawn and before the week text changes;
                    // reversing this would save the old rows under the new day.
                    int week = TimeUtils.stringToWeek2(str);
                    temporaryStorageTimeQuantum(TimeUtils.stringToWeek2(channelVideoSetLayoutWeekTvRight.getText().toString()));
                    clearTimeQuantum();
                    // initDataTime counts up from the counter, so it must be 0 before the new day
                    // is drawn.
                    showTimeQuantum = 0;
                    initDataTime(mRecordPlanBean.getRecordSchedMap(),week);
                    channelVideoSetLayoutWeekTvRight.setText(str);
                }else {
                    ToastUtils.getToastUtils().showToast(mActivity,mActivity.getResources().getString(R.string.device_nvr_child_error));
                }
                break;
            case R.id.channel_video_set_layout_prerecord_time_cl:
                if(mRecordPlanBean != null){
                    int preRecordTime = mRecordPlanBean.preRecordTimeNvrToInt(str);
                    mRecordPlanBean.setPreRecordTime(preRecordTime);
                    channelVideoSetLayoutPrerecordTimeTvRight.setText(str);
                }else {
                    ToastUtils.getToastUtils().showToast(mActivity,mActivity.getResources().getString(R.string.device_nvr_child_error));
                }
                break;
            case R.id.channel_video_set_layout_video_delay_cl:
                if(mRecordPlanBean != null){
                    int recordTime = mRecordPlanBean.recordTimeNvrToInt(str);
                    mRecordPlanBean.setRecordTime(recordTime);
                    channelVideoSetLayoutVideoDelayTvRight.setText(str);
                }else {
                    ToastUtils.getToastUtils().showToast(mActivity,mActivity.getResources().getString(R.string.device_nvr_child_error));
                }
                break;
        }
    }

    /**
     * Checks the ability data the parent holds for the chosen channel. Missing data offers a
     * dialog whose confirmation retries the ability request; a channel without encode config gets
     * a toast and no plan is requested; otherwise the plan for iotid is requested.
     */
    private void changeChannel(DeviceInfoBean deviceInfoBean) {
        if(deviceInfoBean != null){
            switch (checkHasChannelAbilityBean(deviceInfoBean.getDeviceId())){
                case RESULT_NULL:
                    CreatDialog(mActivity.getResources().getString(R.string.channel_ability_info_error_is_reopen_view),1);
                    break;
                case RESULT_FALSE:
                    ToastUtils.getToastUtils().showToast(mActivity,mActivity.getResources().getString(R.string.child_device_not_supported));
                    break;
                case RESULT_TURE:
                    if(TextUtils.isEmpty(iotid)){
                        getMyParentFragment().deviceRecordingPlan(getMyParentFragment().getDeviceChildList().get(0).getDeviceId(),1);
                    }else {
                        getMyParentFragment().deviceRecordingPlan(iotid,1);
                    }
                    break;
            }
        }
    }

    /**
     * Three outcomes of checkHasChannelAbilityBean: no ability data, ability without encode
     * config, and ability with encode config.
     */
    enum CheckResult{
        RESULT_NULL,RESULT_FALSE,RESULT_TURE
    }

    private CheckResult checkHasChannelAbilityBean(String iotId) {
        ChannelAbilityBean channelAbilityBean = getMyParentFragment().getChannelAbilityBean(iotId);
        if(channelAbilityBean == null){
            return CheckResult.RESULT_NULL;
        }
        if(channelAbilityBean.isHasEncodeConfig()){
            return CheckResult.RESULT_TURE;
        }
        return CheckResult.RESULT_FALSE;
    }

    /**
     * Copies the rows back into the bean's entries for week, changing those objects in place. List
     * index i maps to row i+1: a visible row has its start and end texts parsed by formatTime, and
     * a hidden row gets all four fields set to zero so the period counts as empty. Only as many
     * rows as the list has entries are written, and a null map or day list leaves the bean
     * unchanged. mRecordPlanBean must be non-null; both callers check this first.
     */
    private void temporaryStorageTimeQuantum(int week) {
        if(mRecordPlanBean.getRecordSchedMap() == null){
            return;
        }
        List<RecordPlanTime> recordPlanTimes = mRecordPlanBean.getRecordSchedMap().get(week);
        if(recordPlanTimes == null){
            return;
        }
        for(int i = 0; i < recordPlanTimes.size(); i++){
            RecordPlanTime recordPlanTime = recordPlanTimes.get(i);
            switch (i){
                case 0:
                    if(channelVideoSetLayoutTimeQuantumCl1.getVisibility() == View.VISIBLE){
                        int[] startHour = formatTime(channelVideoSetLayoutTimeQuantumClStart1TvRight.getText().toString());
                        recordPlanTime.setStartHour(startHour[0]);
                        recordPlanTime.setStartMinute(startHour[1]);
                        int[] endHour = formatTime(channelVideoSetLayoutTimeQuantumClEnd1TvRight.getText().toString());
                        recordPlanTime.setEndHour(endHour[0]);
                        recordPlanTime.setEndMinute(endHour[1]);
                    }else {
                        recordPlanTime.setStartHour(0);
                        recordPlanTime.setStartMinute(0);
                        recordPlanTime.setEndHour(0);
                        recordPlanTime.setEndMinute(0);
                    }
                    break;
                case 1:
                    if(channelVideoSetLayoutTimeQuantumCl2.getVisibility() == View.VISIBLE){
                        int[] startHour = formatTime(channelVideoSetLayoutTimeQuantumClStart2TvRight.getText().toString());
                        recordPlanTime.setStartHour(startHour[0]);
                        recordPlanTime.setStartMinute(startHour[1]);
                        int[] endHour = formatTime(channelVideoSetLayoutTimeQuantumClEnd2TvRight.getText().toString());
                        recordPlanTime.setEndHour(endHour[0]);
                        recordPlanTime.setEndMinute(endHour[1]);
                    }else {
                        recordPlanTime.setStartHour(0);
                        recordPlanTime.setStartMinute(0);
                        recordPlanTime.setEndHour(0);
                        recordPlanTime.setEndMinute(0);
                    }
                    break;
                case 2:
                    if(channelVideoSetLayoutTimeQuantumCl3.getVisibility() == View.VISIBLE){
                        int[] startHour = formatTime(channelVideoSetLayoutTimeQuantumClStart3TvRight.getText().toString());
                        recordPlanTime.setStartHour(startHour[0]);
                        recordPlanTime.setStartMinute(startHour[1]);
                        int[] endHour = formatTime(channelVideoSetLayoutTimeQuantumClEnd3TvRight.getText().toString());
                        recordPlanTime.setEndHour(endHour[0]);
                        recordPlanTime.setEndMinute(endHour[1]);
                    }else {
                        recordPlanTime.setStartHour(0);
                        recordPlanTime.setStartMinute(0);
                        recordPlanTime.setEndHour(0);
                        recordPlanTime.setEndMinute(0);
                    }
                    break;
                case 3:
                    if(channelVideoSetLayoutTimeQuantumCl4.getVisibility() == View.VISIBLE){
                        int[] startHour = formatTime(channelVideoSetLayoutTimeQuantumClStart4TvRight.getText().toString());
                        recordPlanTime.setStartHour(startHour[0]);
                        recordPlanTime.setStartMinute(startHour[1]);
                        int[] endHour = formatTime(channelVideoSetLayoutTimeQuantumClEnd4TvRight.getText().toString());
                        recordPlanTime.setEndHour(endHour[0]);
                        recordPlanTime.setEndMinute(endHour[1]);
                    }else {
                        recordPlanTime.setStartHour(0);
                        recordPlanTime.setStartMinute(0);
                        recordPlanTime.setEndHour(0);
                        recordPlanTime.setEndMinute(0);
                    }
                    break;
                case 4:
                    if(channelVideoSetLayoutTimeQuantumCl5.getVisibility() == View.VISIBLE){
                        int[] startHour = formatTime(channelVideoSetLayoutTimeQuantumClStart5TvRight.getText().toString());
                        recordPlanTime.setStartHour(startHour[0]);
                        recordPlanTime.setStartMinute(startHour[1]);
                        int[] endHour = formatTime(channelVideoSetLayoutTimeQuantumClEnd5TvRight.getText().toString());
                        recordPlanTime.setEndHour(endHour[0]);
                        recordPlanTime.setEndMinute(endHour[1]);
                    }else {
                        recordPlanTime.setStartHour(0);
                        recordPlanTime.setStartMinute(0);
                        recordPlanTime.setEndHour(0);
                        recordPlanTime.setEndMinute(0);
                    }
                    break;
                case 5:
                    if(channelVideoSetLayoutTimeQuantumCl6.getVisibility() == View.VISIBLE){
                        int[] startHour = formatTime(channelVideoSetLayoutTimeQuantumClStart6TvRight.getText().toString());
                        recordPlanTime.setStartHour(startHour[0]);
                        recordPlanTime.setStartMinute(startHour[1]);
                        int[] endHour = formatTime(channelVideoSetLayoutTimeQuantumClEnd6TvRight.getText().toString());
                        recordPlanTime.setEndHour(endHour[0]);
                        recordPlanTime.setEndMinute(endHour[1]);
                    }else {
                        recordPlanTime.setStartHour(0);
                        recordPlanTime.setStartMinute(0);
                        recordPlanTime.setEndHour(0);
                        recordPlanTime.setEndMinute(0);
                    }
                    break;
                case 6:
                    if(channelVideoSetLayoutTimeQuantumCl7.getVisibility() == View.VISIBLE){
                        int[] startHour = formatTime(channelVideoSetLayoutTimeQuantumClStart7TvRight.getText().toString());
                        recordPlanTime.setStartHour(startHour[0]);
                        recordPlanTime.setStartMinute(startHour[1]);
                        int[] endHour = formatTime(channelVideoSetLayoutTimeQuantumClEnd7TvRight.getText().toString());
                        recordPlanTime.setEndHour(endHour[0]);
                        recordPlanTime.setEndMinute(endHour[1]);
                    }else {
                        recordPlanTime.setStartHour(0);
                        recordPlanTime.setStartMinute(0);
                        recordPlanTime.setEndHour(0);
                        recordPlanTime.setEndMinute(0);
                    }
                    break;
                case 7:
                    if(channelVideoSetLayoutTimeQuantumCl8.getVisibility() == View.VISIBLE){
                        int[] startHour = formatTime(channelVideoSetLayoutTimeQuantumClStart8TvRight.getText().toString());
                        recordPlanTime.setStartHour(startHour[0]);
                        recordPlanTime.setStartMinute(startHour[1]);
                        int[] endHour = formatTime(channelVideoSetLayoutTimeQuantumClEnd8TvRight.getText().toString());
                        recordPlanTime.setEndHour(endHour[0]);
                        recordPlanTime.setEndMinute(endHour[1]);
                    }else {
                        recordPlanTime.setStartHour(0);
                        recordPlanTime.setStartMinute(0);
                        recordPlanTime.setEndHour(0);
                        recordPlanTime.setEndMinute(0);
                    }
                    break;
            }
        }
    }

    /**
     * Pads each part to two digits with a leading zero below 10. Example: 7 and 5 give "07:05",
     * while 12 and 30 give "12:30".
     */
    private String formatTime(int hour,int minute){
        String str = "";
        if(hour < 10){
            str += "0" + hour;
        }else {
            str += hour;
        }
        if(minute < 10){
            str += ":0" + minute;
        }else {
            str += ":" + minute;
        }
        return str;
    }

    /**
     * Reverses the formatting above: "07:05" gives {7, 5}. The text needs a colon with integers on
     * both sides, otherwise parseInt or the array index throws.
     */
    private int[] formatTime(String hm){
        String[] str = hm.split(":");
        int[] time = new int[2];
        time[0] = Integer.parseInt(str[0]);
        time[1] = Integer.parseInt(str[1]);
        return time;
    }

    /**
     * Writes a time into the start or end text named by fromID, the id given to the time dialog;
     * ids outside the sixteen time rows are ignored. initDataTime also uses it to draw loaded
     * periods. Only the text changes, and temporaryStorageTimeQuantum later reads it back into the
     * bean.
     */
    public void setChioseTime(int fromID,int hour,int minute) {
        String time = formatTime(hour,minute);
        switch (fromID) {/*  time */
            case R.id.channel_video_set_layout_time_quantum_cl_start1:/* 获取选择时间字符串 */
                channelVideoSetLayoutTimeQuantumClStart1TvRight.setText(time);
                break;
            case R.id.channel_video_set_layout_time_quantum_cl_end1:/* 获取选择时间字符串 */
                channelVideoSetLayoutTimeQuantumClEnd1TvRight.setText(time);
                break;
            case R.id.channel_video_set_layout_time_quantum_cl_start2:/* 获取选择时间字符串 */
                channelVideoSetLayoutTimeQuantumClStart2TvRight.setText(time);
                break;
            case R.id.channel_video_set_layout_time_quantum_cl_end2:/* 获取选择时间字符串 */
                channelVideoSetLayoutTimeQuantumClEnd2TvRight.setText(time);
                break;
            case R.id.channel_video_set_layout_time_quantum_cl_start3:/* 获取选择时间字符串 */
                channelVideoSetLayoutTimeQuantumClStart3TvRight.setText(time);
                break;
            case R.id.channel_video_set_layout_time_quantum_cl_end3:/* 获取选择时间字符串 */
                channelVideoSetLayoutTimeQuantumClEnd3TvRight.setText(time);
                break;
            case R.id.channel_video_set_layout_time_quantum_cl_start4:/* 获取选择时间字符串 */
                channelVideoSetLayoutTimeQuantumClStart4TvRight.setText(time);
                break;
            case R.id.channel_video_set_layout_time_quantum_cl_end4:/* 获取选择时间字符串 */
                channelVideoSetLayoutTimeQuantumClEnd4TvRight.setText(time);
                break;
            case R.id.channel_video_set_layout_time_quantum_cl_start5:/* 获取选择时间字符串 */
                channelVideoSetLayoutTimeQuantumClStart5TvRight.setText(time);
                break;
            case R.id.channel_video_set_layout_time_quantum_cl_end5:/* 获取选择时间字符串 */
                channelVideoSetLayoutTimeQuantumClEnd5TvRight.setText(time);
                break;
            case R.id.channel_video_set_layout_time_quantum_cl_start6:/* 获取选择时间字符串 */
                channelVideoSetLayoutTimeQuantumClStart6TvRight.setText(time);
                break;
            case R.id.channel_video_set_layout_time_quantum_cl_end6:/* 获取选择时间字符串 */
                channelVideoSetLayoutTimeQuantumClEnd6TvRight.setText(time);
                break;
            case R.id.channel_video_set_layout_time_quantum_cl_start7:/* 获取选择时间字符串 */
                channelVideoSetLayoutTimeQuantumClStart7TvRight.setText(time);
                break;
            case R.id.channel_video_set_layout_time_quantum_cl_end7:/* 获取选择时间字符串 */
                channelVideoSetLayoutTimeQuantumClEnd7TvRight.setText(time);
                break;
            case R.id.channel_video_set_layout_time_quantum_cl_start8:/* 获取选择时间字符串 */
                channelVideoSetLayoutTimeQuantumClStart8TvRight.setText(time);
                break;
            case R.id.channel_video_set_layout_time_quantum_cl_end8:/* 获取选择时间字符串 */
                channelVideoSetLayoutTimeQuantumClEnd8TvRight.setText(time);
                break;
        }
    }

    /**
     * Handles the confirm button of the dialogs made by CreatDialog. Type 1 restarts the ability
     * request, which leads to the plan request through 65655. Any other type opens the loading
     * dialog under 65581 and requests the plan for the parent device's own id, using the overload
     * with a third argument of false.
     */
    public void selectSure(int type) {
        if(1 == type){
            getMyParentFragment().getChannelAbility(TextUtils.isEmpty(iotid) ? getMyParentFragment().getDeviceChildList().get(0).getDeviceId() : iotid,65655);
        }else {
            if(getMyParentFragment() != null) {
                ((HomeAcitivty) mActivity).creatLoadDialog("", 65581);
                getMyParentFragment().deviceRecordingPlan(getMyParentFragment().getDeviceInfoBean().getDeviceId(), 1,false);
            }
        }
    }
}
