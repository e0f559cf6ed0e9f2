/*
 * Edits the e-bike detection of one NVR channel at a time. The data arrives as replies in
 * handleMessage, and each reply shows its data and requests the next one; a null mLinkConfigParam
 * or mAudioParam is what lets the chain move on. The settings read for each channel are kept in
 * the static mEbikeMap under mCurChannel, which the zone and time pages read and write while this
 * page stays below them. A region's scale and target types are copied between the views and the
 * settings by the static helpers of AIEbikeSetFragment, with only two target-type boxes here. save
 * sends the e-bike settings, then the linkage and audio settings if they were loaded.
 */
package com.ml.yunmonitord.ui.fragment;

import android.os.Bundle;
import android.os.Message;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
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
import com.ml.yunmonitord.model.EbikeParam;
import com.ml.yunmonitord.model.PersonLinkBean;
import com.ml.yunmonitord.model.PointParam;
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
 * 电动车检测设置（NVR，按通道）
 * For the chosen channel: asks whether it has e-bike detection (65810), then loads the e-bike
 * settings, the linkage and the audio settings one after the other. A channel without e-bike
 * detection is covered. Save writes the three back for that channel.
 */
public class AIEbikeSet4NVRFragment extends BaseFragment<DeviceAIFragment> implements View.OnClickListener {

    public static final String TAG = "AIEbikeSet4NVRFragment";

    /**
     * The chosen channel, from 1. The zone and time pages read it.
     */
    public static int mCurChannel = 1;
    /**
     * E-bike settings per channel (key from 1) as last read from the device;
     * AIEbikeZonesetting4NVRFragment writes the drawn regions of mCurChannel into its entry.
     */
    public static Map<Integer, EbikeParam.DataBean> mEbikeMap = new HashMap<>();

    @BindView(R.id.ebike_nvr_back)
    ImageView mBackView;
    @BindView(R.id.ebike_nvr_save)
    TextView mSaveTextView;
    @BindView(R.id.ebike_nvr_enabletv1)
    TextView mIsenableTextView;
    @BindView(R.id.ebike_nvr_sw1)
    Switch mEnableSwitch;
    @BindView(R.id.ebike_nvr_time)
    LinearLayout mTimeLayout;
    @BindView(R.id.ebike_nvr_zone)
    LinearLayout mZoneLayout;
    @BindView(R.id.ebike_nvr_link)
    LinearLayout mLinkLayout;
    @BindView(R.id.ebike_nvr_detect_tv)
    TextView mDetectTextView;
    @BindView(R.id.ebike_nvr_detect)
    LinearLayout mDetectLayout;
    @BindView(R.id.ebike_nvr_et1)
    EditText mTargetthanEditText;
    @BindView(R.id.ebike_nvr_cb1)
    CheckBox mCheckBox1;
    @BindView(R.id.ebike_nvr_cb2)
    CheckBox mCheckBox2;
    @BindView(R.id.ebike_nvr_targettype)
    LinearLayout mTargetLayout;
    /**
     * Shown while the enable switch is off, both when data is loaded and when the switch is
     * flipped.
     */
    @BindView(R.id.ebike_nvr_cover1)
    View mCover1Layout;
    @BindView(R.id.ebike_nvr_sb)
    SeekBar mSeekBar;
    @BindView(R.id.ebike_nvr_progress)
    TextView mProgressText;
    @BindView(R.id.ebike_nvr_ch_ly)
    LinearLayout mCHLayout;
    @BindView(R.id.ebike_nvr_ch)
    TextView mCHTextView;
    /**
     * Raised when the channel's detection check does not return code 0. It then stays up until a
     * later check for another channel succeeds.
     */
    @BindView(R.id.ebike_nvr_cover)
    View mCoverLayout;
    @BindView(R.id.ebike_nvr_alarm_ly)
    LinearLayout mAlarmLayout;
    @BindView(R.id.ebike_nvr_alarm_iv)
    ImageView mAlarmImageView;
    @BindView(R.id.ebike_nvr_alarm_all_ly)
    LinearLayout mAlarmAllLayout;
    @BindView(R.id.ebike_nvr_alarm_ly1)
    LinearLayout mAlarmLayout1;
    @BindView(R.id.ebike_nvr_alarm_sw1)
    Switch mAlarmSwitch1;
    @BindView(R.id.ebike_nvr_alarm_ly2)
    LinearLayout mAlarmLayout2;
    @BindView(R.id.ebike_nvr_alarm_tv)
    TextView mAlarmTextView;
    @BindView(R.id.ebike_nvr_alarm_sb)
    SeekBar mAlarmSeekBar;
    @BindView(R.id.ebike_nvr_alarm_ly3)
    LinearLayout mAlarmLayout3;
    @BindView(R.id.ebike_nvr_alarm_sw2)
    Switch mAlarmSwitch2;
    @BindView(R.id.ebike_nvr_alarm_ly4)
    LinearLayout mAlarmLayout4;
    @BindView(R.id.ebike_nvr_alarm_gv)
    GridView4NoScroll mAlarmGridView;
    @BindView(R.id.ebike_nvr_simi_ly)
    LinearLayout mSimiLayout;
    @BindView(R.id.ebike_nvr_simi_iv)
    ImageView mSimiImageView;
    @BindView(R.id.ebike_nvr_simi_bar_ly)
    LinearLayout mSimiLayout1;
    @BindView(R.id.ebike_nvr_zone_ly)
    LinearLayout mZoneTypeLayout;
    @BindView(R.id.ebike_nvr_zone_down_ly)
    LinearLayout mZoneTypeDownLayout;
    @BindView(R.id.ebike_nvr_zone_tv)
    TextView mZoneTypeTextView;
    @BindView(R.id.ebike_nvr_zone_iv)
    ImageView mZoneTypeImageViewAll;
    @BindView(R.id.ebike_nvr_targettype_ly)
    LinearLayout mZoneTypeLayoutAll;
    @BindView(R.id.ebike_nvr_targettype_ly1)
    LinearLayout mZoneTypeLayout1;
    @BindView(R.id.ebike_nvr_targettype_iv)
    ImageView mZoneTypeImageView;
    @BindView(R.id.ebike_nvr_targettype_ly2)
    LinearLayout mZoneTypeLayout2;
    @BindView(R.id.ebike_nvr_targettype_cb1)
    CheckBox mZoneTypeCheckBox1;
    @BindView(R.id.ebike_nvr_targettype_cb2)
    CheckBox mZoneTypeCheckBox2;
    @BindView(R.id.ebike_nvr_targettype_ly3)
    LinearLayout mZoneTypeLayout3;

    /**
     * Linkage of mCurChannel. It is null until a 65801 reply with data arrives, and loadChannel
     * resets it. While it is null, save sends no linkage.
     */
    PersonLinkBean.DataBean mLinkConfigParam;
    /**
     * Audio settings. They are null until 65859 replies with data, and save leaves the volume
     * unsent while they are null.
     */
    AudioBean.DataBean mAudioParam;
    /**
     * One entry per alarm output, rebuilt by setLinkView. The adapter holds this same list
     * instance, so the list is cleared and refilled, never replaced.
     */
    List<ChannelCheck> mAlarmOutLists = new ArrayList<>();
    AlarmOutAdapter mAlarmOutAdapter;
    /**
     * Region choices "1" to "4"; mCurRegion is the region whose scale and target types are shown.
     */
    List<String> mRegionList = new ArrayList<>();
    int mCurRegion = 1;
    /**
     * Names of the parent device's child devices, in the order returned. Picker position i stands
     * for channel i + 1.
     */
    List<String> mChannelList = new ArrayList<>();
    /**
     * Created on first use and reused for both the channel picker and the region picker.
     */
    private ChannelEncodeSetDialogFragment mChannelEncodeSetDialogFragment;

    /**
     * Drawn regions by detect type 1 to 4, as fractions of the picture. CounterPoint row 0 holds
     * [point count, 20], the rows after it the points on a 704 x 576 grid; the first point is added
     * again at the end so the shape is closed. Empty when nothing has been loaded.
     */
    public static Map<Integer, List<PointParam>> getPointMap() {
        // A channel with no entry yet gives a null argument and so an empty map.
        return AIEbikeSetFragment.getPointMap(mEbikeMap.get(mCurChannel));
    }

    /**
     * Target scale by detect type 1 to 4.
     */
    public static Map<Integer, Integer> getScaleMap() {
        return AIEbikeSetFragment.getScaleMap(mEbikeMap.get(mCurChannel));
    }

    @Override
    public int getLayoutId() {
        return R.layout.fragment_ai_ebike_set4nvr_layout;
    }

    @Override
    public void initCreat() {
        init();
    }

    /**
     * Needs the bound views, so it runs from initCreat. It wires the listeners, fills both
     * pickers, resets the shared static state and starts loading channel 1.
     */
    public void init() {
        mBackView.setOnClickListener(this);
        mSaveTextView.setOnClickListener(this);
        mTimeLayout.setOnClickListener(this);
        mZoneLayout.setOnClickListener(this);
        mDetectLayout.setOnClickListener(this);
        mAlarmLayout.setOnClickListener(this);
        mSimiLayout.setOnClickListener(this);
        mZoneTypeLayout.setOnClickListener(this);
        mZoneTypeLayout1.setOnClickListener(this);
        mCHLayout.setOnClickListener(this);
        // the e-bike linkage is set on this page (alarm and linkage sections)
        mLinkLayout.setVisibility(View.GONE);

        // The cover follows the switch. Setting even a null click listener makes an Android view
        // clickable, so the visible cover consumes taps instead of passing them through.
        mEnableSwitch.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton compoundButton, boolean b) {
                mCover1Layout.setVisibility(b ? View.GONE : View.VISIBLE);
                mCover1Layout.setOnClickListener(null);
            }
        });
        // Only the number beside the bar follows the drag. The value reaches the settings only on
        // save.
        mSeekBar.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {
            @Override
            public void onProgressChanged(SeekBar seekBar, int i, boolean b) {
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
        // The output grid is shown only while alarm output is on. setLinkView sets this switch
        // after filling the list, so this listener also fires on load.
        mAlarmSwitch2.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton compoundButton, boolean b) {
                mAlarmLayout4.setVisibility(b ? View.VISIBLE : View.GONE);
            }
        });
        mAlarmOutAdapter = new AlarmOutAdapter(mActivity, mAlarmOutLists);
        mAlarmGridView.setAdapter(mAlarmOutAdapter);

        // Region labels are 1 to 4, and region 1 is shown first on every init.
        mRegionList.clear();
        for (int i = 1; i < 5; i++) {
            mRegionList.add("" + i);
        }
        mCurRegion = 1;
        mDetectTextView.setText("1");
        mZoneTypeTextView.setText("1");

        mChannelList.clear();
        List<DeviceInfoBean> childList = DeviceListController.getInstance().getChildDeviceInfoBean(getMyParentFragment().getDeviceInfoBean().getDeviceId());
        if (childList != null) {
            for (DeviceInfoBean bean : childList) {
                mChannelList.add(Utils.childDeviceInfoBeanName(bean.getDeviceName()));
            }
        }
        // Settings from an earlier visit are dropped, so every channel is read from the device
        // again.
        mEbikeMap.clear();
        mCurChannel = 1;
        // With no child devices the label falls back to "1", and channel 1 is still loaded.
        mCHTextView.setText(mChannelList.size() > 0 ? mChannelList.get(0) : "1");
        loadChannel();
    }

    /**
     * Starts the load chain for mCurChannel: ability (65810), e-bike settings (65799), linkage
     * (65801), audio (65859).
     */
    private void loadChannel() {
        // Clearing both lets the 65799 and 65801 handlers request the next step again for the new
        // channel. Without this, the chain would stop after the e-bike settings.
        mLinkConfigParam = null;
        mAudioParam = null;
        getMyParentFragment().getNVRSmartEable(mCurChannel, 65810);
    }

    @Override
    public boolean handleMessage(Message msg) {
        switch (msg.what) {
            case 65810://通道是否支持电动车检测
                ResultBean resultBean = (ResultBean) msg.obj;
                // Code 0 means the channel has e-bike detection. Any other code, or no result,
                // leaves the cover up and ends the chain, so the linkage and audio settings stay
                // null.
                if (resultBean != null && resultBean.getCode() == 0) {
                    mCoverLayout.setVisibility(View.GONE);
                    getMyParentFragment().getNVREbikeBean(mCurChannel);
                } else {
                    mCoverLayout.setVisibility(View.VISIBLE);
                    mCoverLayout.setOnClickListener(null);
                }
                break;
            case 65799://电动车参数
                EbikeParam ebikeParam = (EbikeParam) msg.obj;
                if (ebikeParam != null && ebikeParam.getData() != null) {
                    // The stored object is the same one the views show and save later edits and
                    // sends, so changes the zone page makes to it are sent as well.
                    mEbikeMap.put(mCurChannel, ebikeParam.getData());
                    setEbikeView(ebikeParam.getData());
                    // Linkage is requested only while it has not yet been loaded for this channel,
                    // so a repeated e-bike reply does not ask for it again.
                    if (mLinkConfigParam == null)
                        getMyParentFragment().getNVREbikeLinkBean(mCurChannel);
                } else {
                    ToastUtils.getToastUtils().showToast(MyApplication.getInstance(), MyApplication.getInstance().getString(R.string.data_error));
                }
                break;
            case 65801://联动配置（时间页加载时也会收到）
                PersonLinkBean personLinkBean = (PersonLinkBean) msg.obj;
                if (personLinkBean != null && personLinkBean.getData() != null) {
                    // Only the first linkage reply after loadChannel asks for the audio settings.
                    // Later replies just refresh the views with the new object.
                    boolean first = mLinkConfigParam == null;
                    mLinkConfigParam = personLinkBean.getData();
                    setLinkView();
                    if (first && mAudioParam == null)
                        getMyParentFragment().getAIEbikeVoiceBean(65859, mCurChannel);
                } else {
                    ToastUtils.getToastUtils().showToast(MyApplication.getInstance(), MyApplication.getInstance().getString(R.string.data_error));
                }
                break;
            case 65808://联动设置结果
                // msg.obj is the result text, appended to the message as it is.
                ToastUtils.getToastUtils().showToast(MyApplication.getInstance(), MyApplication.getInstance().getString(R.string.ai_link_result) + (String) msg.obj);
                break;
            case 65859://音频参数
                AudioBean audioBean = (AudioBean) msg.obj;
                // No toast when audio fails. mAudioParam stays null, and save skips the volume.
                if (audioBean != null && audioBean.getData() != null) {
                    mAudioParam = audioBean.getData();
                    mAlarmSeekBar.setProgress(mAudioParam.getAudioOutVol());
                    mAlarmTextView.setText("" + mAudioParam.getAudioOutVol());
                }
                break;
        }
        // Returns false for every message, whether it was handled or not.
        return false;
    }

    /**
     * Only two target-type boxes here, so only ObjectType bits 0 and 1 are read and written.
     * getRegionView passes the higher bits through unchanged.
     */
    private CheckBox[] getTypeBoxes() {
        return new CheckBox[]{mCheckBox1, mCheckBox2};
    }

    private void setEbikeView(EbikeParam.DataBean data) {
        // Missing enable or similarity values count as 0: the switch is off, the cover is shown
        // and the bar sits at 0.
        int enable = data.getEnable() == null ? 0 : data.getEnable();
        mEnableSwitch.setChecked(enable == 1);
        mCover1Layout.setVisibility(enable == 1 ? View.GONE : View.VISIBLE);
        int similarity = data.getSimilarity() == null ? 0 : data.getSimilarity();
        mSeekBar.setProgress(similarity);
        mProgressText.setText("" + similarity);
        AIEbikeSetFragment.setRegionView(data, mCurRegion, mTargetthanEditText, getTypeBoxes());
    }

    private void setLinkView() {
        // Light linkage is bit 9 of HandleType. A HandleType of 512 or 513 ticks the box; 511 does
        // not.
        mAlarmSwitch1.setChecked(mLinkConfigParam.getEnableAudio() == 1);
        mZoneTypeCheckBox1.setChecked(((mLinkConfigParam.getHandleType() >> 9) & 1) == 1);
        mZoneTypeCheckBox2.setChecked(mLinkConfigParam.getEnablePreset() == 1);
        // A negative AlarmOut hides both alarm-output sections and leaves the old list and switch
        // as they were.
        int alarmOut = mLinkConfigParam.getAlarmOut();
        if (alarmOut < 0) {
            mAlarmLayout3.setVisibility(View.GONE);
            mAlarmLayout4.setVisibility(View.GONE);
            return;
        }
        mAlarmLayout3.setVisibility(View.VISIBLE);
        mAlarmOutLists.clear();
        // One entry per output the device reports, where bit i of AlarmOut ticks output i + 1. For
        // example, AlarmOut 5 with three outputs ticks outputs 1 and 3. Set bits above the output
        // count are not shown.
        for (int i = 0; i < getMyParentFragment().getDeviceInfoBean().getmDevicePropertyBean().getAONum(); i++) {
            ChannelCheck channelCheck = new ChannelCheck();
            channelCheck.setChannel(i + 1);
            channelCheck.setFlag(((alarmOut >> i) & 1) == 1);
            mAlarmOutLists.add(channelCheck);
        }
        mAlarmOutAdapter.notifyDataSetChanged();
        // Any set bit turns the switch on. 0 leaves it off with the grid hidden.
        mAlarmSwitch2.setChecked(alarmOut > 0);
        mAlarmLayout4.setVisibility(alarmOut > 0 ? View.VISIBLE : View.GONE);
    }

    /**
     * Sends up to three requests for mCurChannel, in this order: e-bike settings, linkage, audio.
     * An invalid scale stops it before anything is sent.
     */
    public void save() {
        EbikeParam.DataBean data = mEbikeMap.get(mCurChannel);
        if (data == null) {
            ToastUtils.getToastUtils().showToast(MyApplication.getInstance(), MyApplication.getInstance().getString(R.string.data_error));
            return;
        }
        // First copies the shown region's scale and target types into the settings. Other regions
        // were already copied when the user left them.
        if (!AIEbikeSetFragment.getRegionView(data, mCurRegion, mTargetthanEditText, getTypeBoxes()))
            return;
        data.setEnable(mEnableSwitch.isChecked() ? 1 : 0);
        data.setSimilarity(mSeekBar.getProgress());
        getMyParentFragment().setNVREbikeBean(data, mCurChannel);

        if (mLinkConfigParam != null) {
            mLinkConfigParam.setEnableAudio(mAlarmSwitch1.isChecked() ? 1 : 0);
            // A negative AlarmOut is sent back as it was read, just as setLinkView hid its
            // sections.
            if (mLinkConfigParam.getAlarmOut() >= 0)
                mLinkConfigParam.setAlarmOut(ChannelPersonsSetFragment.getAlarmOut(mAlarmSwitch2.isChecked(), mAlarmOutLists));
            AIEbikeSetFragment.getLinkView(mLinkConfigParam, mZoneTypeCheckBox1.isChecked(), mZoneTypeCheckBox2.isChecked());
            // Both fields are set to these fixed values on every save, whatever was read.
            mLinkConfigParam.setDetectLinkType(21);
            mLinkConfigParam.setAlarmTimeType(1);
            getMyParentFragment().setNVREbikeLinkBean(mLinkConfigParam, mCurChannel);
        }
        if (mAudioParam != null) {
            // The bar's position becomes the output volume, even if the bar was never touched.
            mAudioParam.setAudioOutVol(mAlarmSeekBar.getProgress());
            getMyParentFragment().setAIEbikeVoiceBean(65860, mAudioParam, mCurChannel);
        }
    }

    /**
     * Does nothing while the dialog is already showing, so a second tap cannot open it twice.
     * requestId is the row id that editChange checks.
     */
    private void chooseChannelFragment(int requestId, String title, List<String> list) {
        if (mChannelEncodeSetDialogFragment == null) {
            mChannelEncodeSetDialogFragment = new ChannelEncodeSetDialogFragment();
        }
        if (!FragmentCheckUtil.dialogFragmentIsShow(mChannelEncodeSetDialogFragment)) {
            mChannelEncodeSetDialogFragment.initData(requestId, title, list);
            mChannelEncodeSetDialogFragment.show(getChildManager(), "ChannelEncodeSetDialogFragment");
        }
    }

    /**
     * type is the id of the row that opened the picker: the channel row (position 0 is channel 1;
     * another channel is loaded) or the region row (position 0 is region 1; what was shown for
     * the region before is kept first).
     */
    public void editChange(String value, int type, int position) {
        // Switching channel does not copy the old channel's unsaved edits into mEbikeMap. It also
        // leaves mCurRegion as it was, so the new channel opens on the same region number.
        if (type == R.id.ebike_nvr_ch_ly) {
            if (position + 1 == mCurChannel)
                return;
            mCurChannel = position + 1;
            mCHTextView.setText(value);
            loadChannel();
            return;
        }
        // With no settings for the channel, getRegionView returns true and setRegionView does
        // nothing, so only the labels change. An invalid scale keeps the old region selected.
        EbikeParam.DataBean data = mEbikeMap.get(mCurChannel);
        if (!AIEbikeSetFragment.getRegionView(data, mCurRegion, mTargetthanEditText, getTypeBoxes()))
            return;
        mCurRegion = position + 1;
        mDetectTextView.setText(value);
        mZoneTypeTextView.setText(value);
        AIEbikeSetFragment.setRegionView(data, mCurRegion, mTargetthanEditText, getTypeBoxes());
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.ebike_nvr_back:
                if (!flagLeftClick()) {
                    mActivity.onBackPressed();
                }
                break;
            case R.id.ebike_nvr_save:
                save();
                break;
            case R.id.ebike_nvr_ch_ly:
                chooseChannelFragment(view.getId(), getString(R.string.ai_channel), mChannelList);
                break;
            case R.id.ebike_nvr_time:
                getMyParentFragment().creatNVREbikeTheirTimeFragment();
                break;
            case R.id.ebike_nvr_zone:
                // The zone page draws into mEbikeMap's entry for mCurChannel, so it opens only
                // after that entry has been loaded.
                if (mEbikeMap.get(mCurChannel) == null) {
                    ToastUtils.getToastUtils().showToast(MyApplication.getInstance(), MyApplication.getInstance().getString(R.string.data_error));
                    return;
                }
                getMyParentFragment().creatNVREbikeZoneSettingFragment();
                break;
            case R.id.ebike_nvr_detect:
                chooseChannelFragment(view.getId(), getString(R.string.ai_region), mRegionList);
                break;
            case R.id.ebike_nvr_zone_ly:
                ChannelPersonsSetFragment.fold(mZoneTypeDownLayout, mZoneTypeImageViewAll);
                break;
            case R.id.ebike_nvr_targettype_ly1:
                ChannelPersonsSetFragment.fold(mZoneTypeLayout2, mZoneTypeImageView);
                break;
            case R.id.ebike_nvr_alarm_ly:
                ChannelPersonsSetFragment.fold(mAlarmAllLayout, mAlarmImageView);
                break;
            case R.id.ebike_nvr_simi_ly:
                ChannelPersonsSetFragment.fold(mSimiLayout1, mSimiImageView);
                break;
        }
    }

    @Override
    public boolean onBackPressed() {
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
