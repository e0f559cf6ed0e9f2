/*
 * Loads and saves person detection for one channel of a recorder at a time, working through the
 * DeviceAIFragment parent, which sends each request; the replies come back to handleMessage by
 * message code. Each reply starts the next request, so the order of loading is set only by
 * handleMessage. init must run first: it builds the channel names from the child devices and
 * resets the shared static state. The static mCurChannel and mPersonMap outlive this instance and
 * are read by the zone and time pages, so they hold the channel on screen and what the device last
 * reported for it.
 */
package com.ml.yunmonitord.ui.fragment;

import android.os.Bundle;
import android.os.Message;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CompoundButton;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.SeekBar;
import android.widget.Switch;
import android.widget.TextView;

import butterknife.BindView;

import com.ml.yunmonitord.R;
import com.ml.yunmonitord.adapter.AlarmOutAdapter;
import com.ml.yunmonitord.controller.DeviceListController;
import com.ml.yunmonitord.model.AudioBean;
import com.ml.yunmonitord.model.ChannelCheck;
import com.ml.yunmonitord.model.DeviceInfoBean;
import com.ml.yunmonitord.model.PersonBean;
import com.ml.yunmonitord.model.PersonLinkBean;
import com.ml.yunmonitord.model.ResultBean;
import com.ml.yunmonitord.other.MyApplication;
import com.ml.yunmonitord.ui.baseui.BaseFragment;
import com.ml.yunmonitord.util.FragmentCheckUtil;
import com.ml.yunmonitord.util.ToastUtils;
import com.ml.yunmonitord.util.Utils;
import com.ml.yunmonitord.view.GridView4NoScroll;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * 人员检测设置（NVR，按通道）
 * For the chosen channel: asks whether it has person detection (65809), then loads the person
 * settings, the linkage and the audio settings one after the other. A channel without person
 * detection is covered. Save writes the three back for that channel.
 */
public class AIPersonSet4NVRFragment extends BaseFragment<DeviceAIFragment> implements View.OnClickListener {

    public static final String TAG = "AIPersonSet4NVRFragment";

    /**
     * The chosen channel, from 1. The zone and time pages read it.
     */
    public static int mCurChannel = 1;
    /**
     * Person settings per channel (key from 1) as last read from the device; the zone page edits
     * the entry of mCurChannel in place and writes it back.
     */
    public static Map<Integer, PersonBean.DataBean> mPersonMap = new HashMap<>();

    @BindView(R.id.person_nvr_back)
    ImageView mBackView;
    @BindView(R.id.person_nvr_save)
    TextView mSaveTextView;
    @BindView(R.id.person_nvr_enabletv1)
    TextView mIsenableTextView;
    @BindView(R.id.person_nvr_sw1)
    Switch mEnableSwitch;
    @BindView(R.id.person_nvr_time)
    LinearLayout mTimeLayout;
    @BindView(R.id.person_nvr_zone)
    LinearLayout mZoneLayout;
    @BindView(R.id.person_nvr_link)
    LinearLayout mLinkLayout;
    @BindView(R.id.person_nvr_et1)
    EditText mMinSizeEditText;
    /**
     * Covers the detail controls while the enable switch is off.
     */
    @BindView(R.id.person_nvr_cover1)
    View mCover1Layout;
    @BindView(R.id.person_nvr_sb)
    SeekBar mSeekBar;
    @BindView(R.id.person_nvr_progress)
    TextView mProgressText;
    @BindView(R.id.person_nvr_ch_ly)
    LinearLayout mCHLayout;
    @BindView(R.id.person_nvr_ch)
    TextView mCHTextView;
    /**
     * Covers the whole page when the channel reports no person detection, which stops the user
     * from editing or saving settings that were never loaded.
     */
    @BindView(R.id.person_nvr_cover)
    View mCoverLayout;
    @BindView(R.id.person_nvr_alarm_ly)
    LinearLayout mAlarmLayout;
    @BindView(R.id.person_nvr_alarm_iv)
    ImageView mAlarmImageView;
    @BindView(R.id.person_nvr_alarm_all_ly)
    LinearLayout mAlarmAllLayout;
    @BindView(R.id.person_nvr_alarm_ly1)
    LinearLayout mAlarmLayout1;
    @BindView(R.id.person_nvr_alarm_sw1)
    Switch mAlarmSwitch1;
    @BindView(R.id.person_nvr_alarm_ly2)
    LinearLayout mAlarmLayout2;
    @BindView(R.id.person_nvr_alarm_tv)
    TextView mAlarmTextView;
    @BindView(R.id.person_nvr_alarm_sb)
    SeekBar mAlarmSeekBar;
    @BindView(R.id.person_nvr_alarm_ly3)
    LinearLayout mAlarmLayout3;
    @BindView(R.id.person_nvr_alarm_sw2)
    Switch mAlarmSwitch2;
    @BindView(R.id.person_nvr_alarm_ly4)
    LinearLayout mAlarmLayout4;
    /**
     * Shows one checkbox for each alarm output, backed by mAlarmOutLists.
     */
    @BindView(R.id.person_nvr_alarm_gv)
    GridView4NoScroll mAlarmGridView;
    @BindView(R.id.person_nvr_simi_ly)
    LinearLayout mSimiLayout;
    @BindView(R.id.person_nvr_simi_iv)
    ImageView mSimiImageView;
    @BindView(R.id.person_nvr_simi_bar_ly)
    LinearLayout mSimiLayout1;

    /**
     * Stays null until the linkage for the current channel arrives. handleMessage uses null to
     * mean that no linkage has come yet for this load, and save skips the linkage write while it
     * is null.
     */
    PersonLinkBean.DataBean mLinkConfigParam;
    /**
     * Stays null until the audio reply arrives for the current channel; save sends the volume only
     * when it is set.
     */
    AudioBean.DataBean mAudioParam;
    /**
     * One entry for each alarm output, in order, with its checked flag taken from the alarmOut
     * bitmask. The adapter holds this same list, so it is only cleared and refilled, never
     * replaced.
     */
    List<ChannelCheck> mAlarmOutLists = new ArrayList<>();
    AlarmOutAdapter mAlarmOutAdapter;
    /**
     * Display names of the child devices; index i stands for channel i + 1.
     */
    List<String> mChannelList = new ArrayList<>();
    /**
     * Made on first use and kept for later picks.
     */
    private ChannelEncodeSetDialogFragment mChannelEncodeSetDialogFragment;

    @Override
    public int getLayoutId() {
        return R.layout.fragment_ai_person_set4nvr_layout;
    }

    @Override
    public void initCreat() {
        init();
    }

    public void init() {
        mBackView.setOnClickListener(this);
        mSaveTextView.setOnClickListener(this);
        mTimeLayout.setOnClickListener(this);
        mZoneLayout.setOnClickListener(this);
        mCHLayout.setOnClickListener(this);
        mAlarmLayout.setOnClickListener(this);
        mSimiLayout.setOnClickListener(this);
        // the linkage page only serves channel 1 of an IPC
        mLinkLayout.setVisibility(View.GONE);

        mEnableSwitch.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton compoundButton, boolean b) {
                mCover1Layout.setVisibility(b ? View.GONE : View.VISIBLE);
                // Setting even a null listener makes the cover clickable, so it takes the taps
                // meant for the controls beneath it.
                mCover1Layout.setOnClickListener(null);
            }
        });
        mSeekBar.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {
            @Override
            public void onProgressChanged(SeekBar seekBar, int i, boolean b) {
                // Keeps the number next to the bar the same as its position during drags as well
                // as after setProgress.
                mProgressText.setText("" + i);
            }

            @Override
            public void onStartTrackingTouch(SeekBar seekBar) {
            }

            @Override
            public void onStopTrackingTouch(SeekBar seekBar) {
            }
        });
        mAlarmSeekBar.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {
            @Override
            public void onProgressChanged(SeekBar seekBar, int i, boolean b) {
                mAlarmTextView.setText("" + i);
            }

            @Override
            public void onStartTrackingTouch(SeekBar seekBar) {
            }

            @Override
            public void onStopTrackingTouch(SeekBar seekBar) {
            }
        });
        mAlarmSwitch2.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton compoundButton, boolean b) {
                // The output grid is shown only while outputs are switched on; its checks are kept
                // while it is hidden.
                mAlarmLayout4.setVisibility(b ? View.VISIBLE : View.GONE);
            }
        });
        // The adapter holds mAlarmOutLists itself, so setLinkView only has to refill that list and
        // call notifyDataSetChanged.
        mAlarmOutAdapter = new AlarmOutAdapter(mActivity, mAlarmOutLists);
        mAlarmGridView.setAdapter(mAlarmOutAdapter);

        mChannelList.clear();
        // The children of this device give the channel names. A null list leaves mChannelList
        // empty, and the label then falls back to "1".
        List<DeviceInfoBean> childList = DeviceListController.getInstance().getChildDeviceInfoBean(getMyParentFragment().getDeviceInfoBean().getDeviceId());
        if (childList != null) {
            for (DeviceInfoBean bean : childList) {
                mChannelList.add(Utils.childDeviceInfoBeanName(bean.getDeviceName()));
            }
        }
        // The map is static and survives from the previous visit, so it is cleared to keep
        // settings from another device or session out of save and the zone page.
        mPersonMap.clear();
        mCurChannel = 1;
        mCHTextView.setText(mChannelList.size() > 0 ? mChannelList.get(0) : "1");
        loadChannel();
    }

    /**
     * Starts the load chain for mCurChannel: ability (65809), person settings (65792), linkage
     * (65795), audio (65859).
     */
    private void loadChannel() {
        // Clearing both lets the next linkage reply count as the first, so audio is requested
        // again. It also keeps save from writing the last channel's linkage or volume into the new
        // channel.
        mLinkConfigParam = null;
        mAudioParam = null;
        // Only the ability check is sent here; the other three requests follow from handleMessage,
        // one reply at a time.
        getMyParentFragment().getNVRPersonEable(mCurChannel);
    }

    @Override
    public boolean handleMessage(Message msg) {
        switch (msg.what) {
            case 65809://通道是否支持人员检测
                ResultBean resultBean = (ResultBean) msg.obj;
                // Code 0 is the only answer that carries on to the settings request; a null result
                // or any other code stops the chain with the page covered.
                if (resultBean != null && resultBean.getCode() == 0) {
                    mCoverLayout.setVisibility(View.GONE);
                    getMyParentFragment().getNVRPersonBean(mCurChannel);
                } else {
                    mCoverLayout.setVisibility(View.VISIBLE);
                    // Makes the cover clickable so that it takes every tap on the page below it.
                    mCoverLayout.setOnClickListener(null);
                }
                break;
            case 65792://人员检测参数
                PersonBean personBean = (PersonBean) msg.obj;
                if (personBean != null && personBean.getData() != null) {
                    // Stored under the channel that is current when the reply arrives; save and
                    // the zone page read it from there.
                    mPersonMap.put(mCurChannel, personBean.getData());
                    setPersonView(personBean.getData());
                    // Linkage is asked for only if none is loaded yet, so a second settings reply
                    // does not repeat the linkage and audio requests.
                    if (mLinkConfigParam == null)
                        getMyParentFragment().getNVRPersonLinkBean(mCurChannel);
                } else {
                    ToastUtils.getToastUtils().showToast(MyApplication.getInstance(), MyApplication.getInstance().getString(R.string.data_error));
                }
                break;
            case 65795://联动配置（时间页加载时也会收到）
                PersonLinkBean personLinkBean = (PersonLinkBean) msg.obj;
                if (personLinkBean != null && personLinkBean.getData() != null) {
                    // This code also comes back when the time page loads, so first makes sure the
                    // audio request goes out only after the first linkage reply for this channel.
                    boolean first = mLinkConfigParam == null;
                    mLinkConfigParam = personLinkBean.getData();
                    setLinkView();
                    if (first && mAudioParam == null)
                        getMyParentFragment().getAIEbikeVoiceBean(65859, mCurChannel);
                } else {
                    ToastUtils.getToastUtils().showToast(MyApplication.getInstance(), MyApplication.getInstance().getString(R.string.data_error));
                }
                break;
            case 65796://联动设置结果
                // The result text arrives as msg.obj and is shown after the fixed prefix.
                ToastUtils.getToastUtils().showToast(MyApplication.getInstance(), MyApplication.getInstance().getString(R.string.ai_link_result) + (String) msg.obj);
                break;
            case 65859://音频参数
                AudioBean audioBean = (AudioBean) msg.obj;
                if (audioBean != null && audioBean.getData() != null) {
                    mAudioParam = audioBean.getData();
                    // The saved volume comes from this bar, so it has to show the device value
                    // before save can run.
                    mAlarmSeekBar.setProgress(mAudioParam.getAudioOutVol());
                    mAlarmTextView.setText("" + mAudioParam.getAudioOutVol());
                }
                break;
        }
        return false;
    }

    private void setPersonView(PersonBean.DataBean data) {
        // Only 1 counts as enabled; any other value shows the switch off with the detail cover up.
        mEnableSwitch.setChecked(data.getEnable() == 1);
        mCover1Layout.setVisibility(data.getEnable() == 1 ? View.GONE : View.VISIBLE);
        mMinSizeEditText.setText("" + data.getMinSize());
        mSeekBar.setProgress(data.getSensitivity());
        mProgressText.setText("" + data.getSensitivity());
    }

    private void setLinkView() {
        mAlarmSwitch1.setChecked(mLinkConfigParam.getEnableAudio() == 1);
        int alarmOut = mLinkConfigParam.getAlarmOut();
        // A negative alarmOut means that the linkage has no alarm outputs. Both output rows are
        // hidden, and save then leaves this value as it is.
        if (alarmOut < 0) {
            mAlarmLayout3.setVisibility(View.GONE);
            mAlarmLayout4.setVisibility(View.GONE);
            return;
        }
        mAlarmLayout3.setVisibility(View.VISIBLE);
        mAlarmOutLists.clear();
        // Bit i of alarmOut is output i + 1, for AONum outputs. For example, alarmOut 5 (binary
        // 101) with AONum 3 checks outputs 1 and 3 and leaves 2 unchecked. Bits at or above AONum
        // are not shown.
        for (int i = 0; i < getMyParentFragment().getDeviceInfoBean().getmDevicePropertyBean().getAONum(); i++) {
            ChannelCheck channelCheck = new ChannelCheck();
            channelCheck.setChannel(i + 1);
            channelCheck.setFlag(((alarmOut >> i) & 1) == 1);
            mAlarmOutLists.add(channelCheck);
        }
        mAlarmOutAdapter.notifyDataSetChanged();
        // Any set bit turns the output switch on and shows the grid; 0 turns it off and hides the
        // grid.
        mAlarmSwitch2.setChecked(alarmOut > 0);
        mAlarmLayout4.setVisibility(alarmOut > 0 ? View.VISIBLE : View.GONE);
    }

    public void save() {
        // Nothing is sent until settings for this channel have been read, since save edits the
        // loaded object and does not build a new one.
        PersonBean.DataBean data = mPersonMap.get(mCurChannel);
        if (data == null) {
            ToastUtils.getToastUtils().showToast(MyApplication.getInstance(), MyApplication.getInstance().getString(R.string.data_error));
            return;
        }
        String minSize = mMinSizeEditText.getText().toString().trim();
        // An empty or non-integer size is refused before any field is changed, so a rejected save
        // leaves the stored settings as they were.
        if (TextUtils.isEmpty(minSize) || !Utils.isInteger(minSize)) {
            ToastUtils.getToastUtils().showToast(MyApplication.getInstance(), MyApplication.getInstance().getString(R.string.please_input_number));
            return;
        }
        // These lines change the object that mPersonMap holds, so the map has the new values even
        // before the device answers.
        data.setEnable(mEnableSwitch.isChecked() ? 1 : 0);
        data.setMinSize(Integer.valueOf(minSize));
        data.setSensitivity(mSeekBar.getProgress());
        getMyParentFragment().setNVRPersonBean(data, mCurChannel);

        // The three writes are independent: linkage and volume go out only if they were loaded,
        // and one write failing does not stop the others.
        if (mLinkConfigParam != null) {
            mLinkConfigParam.setEnableAudio(mAlarmSwitch1.isChecked() ? 1 : 0);
            // A negative value showed that the linkage has no outputs, so it is sent back
            // unchanged; otherwise the bits are rebuilt from the switch and the checks.
            if (mLinkConfigParam.getAlarmOut() >= 0)
                mLinkConfigParam.setAlarmOut(ChannelPersonsSetFragment.getAlarmOut(mAlarmSwitch2.isChecked(), mAlarmOutLists));
            mLinkConfigParam.setDetectLinkType(16);
            mLinkConfigParam.setAlarmTimeType(1);
            getMyParentFragment().setNVRPersonLinkBean(mLinkConfigParam, mCurChannel);
        }
        if (mAudioParam != null) {
            // The volume is taken from the alarm bar and sent with code 65860 for this channel.
            mAudioParam.setAudioOutVol(mAlarmSeekBar.getProgress());
            getMyParentFragment().setAIEbikeVoiceBean(65860, mAudioParam, mCurChannel);
        }
    }

    private void chooseChannelFragment(int requestId, String title, List<String> list) {
        if (mChannelEncodeSetDialogFragment == null) {
            mChannelEncodeSetDialogFragment = new ChannelEncodeSetDialogFragment();
        }
        // If the dialog is already showing, nothing happens, so fast double taps never stack a
        // second picker.
        if (!FragmentCheckUtil.dialogFragmentIsShow(mChannelEncodeSetDialogFragment)) {
            mChannelEncodeSetDialogFragment.initData(requestId, title, list);
            mChannelEncodeSetDialogFragment.show(getChildManager(), "ChannelEncodeSetDialogFragment");
        }
    }

    /**
     * A channel was picked: position 0 is channel 1. Picking another channel loads it.
     */
    public void editChange(String value, int position) {
        // Picking the channel that is already shown does nothing, which keeps any unsaved edits on
        // screen.
        if (position + 1 == mCurChannel)
            return;
        mCurChannel = position + 1;
        mCHTextView.setText(value);
        loadChannel();
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.person_nvr_back:
                if (!flagLeftClick()) {
                    mActivity.onBackPressed();
                }
                break;
            case R.id.person_nvr_save:
                save();
                break;
            case R.id.person_nvr_ch_ly:
                chooseChannelFragment(view.getId(), getString(R.string.ai_channel), mChannelList);
                break;
            case R.id.person_nvr_time:
                getMyParentFragment().creatNVRPersonTheirTimeFragment();
                break;
            case R.id.person_nvr_zone:
                // The zone page edits the mPersonMap entry for mCurChannel in place, so it stays
                // closed until that entry has loaded.
                if (mPersonMap.get(mCurChannel) == null) {
                    ToastUtils.getToastUtils().showToast(MyApplication.getInstance(), MyApplication.getInstance().getString(R.string.data_error));
                    return;
                }
                getMyParentFragment().creatNVRPersonZoneSettingFragment();
                break;
            case R.id.person_nvr_alarm_ly:
                // Folds or unfolds the alarm section and its arrow; the similarity row below does
                // the same for its own section.
                ChannelPersonsSetFragment.fold(mAlarmAllLayout, mAlarmImageView);
                break;
            case R.id.person_nvr_simi_ly:
                ChannelPersonsSetFragment.fold(mSimiLayout1, mSimiImageView);
                break;
        }
    }

    @Override
    public boolean onBackPressed() {
        // Returning false lets the back press carry on as normal.
        return false;
    }

    @Override
    public void onSingleClick(View v) {

    }

    @Override
    public void onFastClick(View v) {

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
