/*
 * Edits the e-bike detection of channel 1. Its data arrives as replies in handleMessage, and each
 * reply shows its data and requests the next. mEbikeParam is static so the zone page can read and
 * change the same object this page later saves. The static helpers turn the device's region data
 * into drawable points and scales and copy a region's scale and target-type bits between the
 * settings and the views; AIEbikeSet4NVRFragment calls them with its own views and settings. Null
 * mLinkConfigParam and mAudioParam mark data that has not been loaded and is not sent on save.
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
import com.ml.yunmonitord.model.AudioBean;
import com.ml.yunmonitord.model.ChannelCheck;
import com.ml.yunmonitord.model.EbikeParam;
import com.ml.yunmonitord.model.PersonLinkBean;
import com.ml.yunmonitord.model.PointParam;
import com.ml.yunmonitord.other.MyApplication;
import com.ml.yunmonitord.ui.baseui.BaseFragment;
import com.ml.yunmonitord.util.FragmentCheckUtil;
import com.ml.yunmonitord.util.SmartUtils;
import com.ml.yunmonitord.util.ToastUtils;
import com.ml.yunmonitord.util.Utils;
import com.ml.yunmonitord.view.GridView4NoScroll;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * 电动车检测设置（IPC，通道1）
 * Loads the e-bike settings, the e-bike alarm linkage and the audio settings one after the other,
 * shows them, and writes all three back on save. The zone page draws into mEbikeParam and saves it
 * itself; the time page loads and saves the linkage itself.
 */
public class AIEbikeSetFragment extends BaseFragment<DeviceAIFragment> implements View.OnClickListener {

    public static final String TAG = "AIEbikeSetFragment";

    /**
     * The e-bike settings of channel 1 as last read from the device. AIEbikeZonesettingFragment
     * writes the drawn regions and scales into it and sends it.
     */
    public static EbikeParam.DataBean mEbikeParam;

    @BindView(R.id.ebike_back)
    ImageView mBackView;
    @BindView(R.id.ebike_save)
    TextView mSaveTextView;
    @BindView(R.id.ebike_enabletv1)
    TextView mIsenableTextView;
    @BindView(R.id.ebike_sw1)
    Switch mEnableSwitch;
    @BindView(R.id.ebike_time)
    LinearLayout mTimeLayout;
    @BindView(R.id.ebike_zone)
    LinearLayout mZoneLayout;
    @BindView(R.id.ebike_link)
    LinearLayout mLinkLayout;
    @BindView(R.id.ebike_detect_tv)
    TextView mDetectTextView;
    @BindView(R.id.ebike_detect)
    LinearLayout mDetectLayout;
    @BindView(R.id.ebike_et1)
    EditText mTargetthanEditText;
    @BindView(R.id.ebike_cb1)
    CheckBox mCheckBox1;
    @BindView(R.id.ebike_cb2)
    CheckBox mCheckBox2;
    @BindView(R.id.ebike_targettype)
    LinearLayout mTargetLayout;
    /**
     * Shown while the enable switch is off, both when data is loaded and when the switch is
     * flipped.
     */
    @BindView(R.id.ebike_cover1)
    View mCover1Layout;
    @BindView(R.id.ebike_sb)
    SeekBar mSeekBar;
    @BindView(R.id.ebike_progress)
    TextView mProgressText;
    @BindView(R.id.ebike_cb3)
    CheckBox mCheckBox3;
    @BindView(R.id.ebike_cb4)
    CheckBox mCheckBox4;
    @BindView(R.id.ebike_alarm_ly)
    LinearLayout mAlarmLayout;
    @BindView(R.id.ebike_alarm_iv)
    ImageView mAlarmImageView;
    @BindView(R.id.ebike_alarm_all_ly)
    LinearLayout mAlarmAllLayout;
    @BindView(R.id.ebike_alarm_ly1)
    LinearLayout mAlarmLayout1;
    @BindView(R.id.ebike_alarm_sw1)
    Switch mAlarmSwitch1;
    @BindView(R.id.ebike_alarm_ly2)
    LinearLayout mAlarmLayout2;
    @BindView(R.id.ebike_alarm_tv)
    TextView mAlarmTextView;
    @BindView(R.id.ebike_alarm_sb)
    SeekBar mAlarmSeekBar;
    @BindView(R.id.ebike_alarm_ly3)
    LinearLayout mAlarmLayout3;
    @BindView(R.id.ebike_alarm_sw2)
    Switch mAlarmSwitch2;
    @BindView(R.id.ebike_alarm_ly4)
    LinearLayout mAlarmLayout4;
    @BindView(R.id.ebike_alarm_gv)
    GridView4NoScroll mAlarmGridView;
    @BindView(R.id.ebike_simi_ly)
    LinearLayout mSimiLayout;
    @BindView(R.id.ebike_simi_iv)
    ImageView mSimiImageView;
    @BindView(R.id.ebike_simi_bar_ly)
    LinearLayout mSimiLayout1;
    @BindView(R.id.ebike_zone_ly)
    LinearLayout mZoneTypeLayout;
    @BindView(R.id.ebike_zone_down_ly)
    LinearLayout mZoneTypeDownLayout;
    @BindView(R.id.ebike_zone_tv)
    TextView mZoneTypeTextView;
    @BindView(R.id.ebike_zone_iv)
    ImageView mZoneTypeImageViewAll;
    @BindView(R.id.ebike_targettype_ly)
    LinearLayout mZoneTypeLayoutAll;
    @BindView(R.id.ebike_targettype_ly1)
    LinearLayout mZoneTypeLayout1;
    @BindView(R.id.ebike_targettype_iv)
    ImageView mZoneTypeImageView;
    @BindView(R.id.ebike_targettype_ly2)
    LinearLayout mZoneTypeLayout2;
    @BindView(R.id.ebike_targettype_cb1)
    CheckBox mZoneTypeCheckBox1;
    @BindView(R.id.ebike_targettype_cb2)
    CheckBox mZoneTypeCheckBox2;
    @BindView(R.id.ebike_targettype_ly3)
    LinearLayout mZoneTypeLayout3;

    /**
     * Null until a 65801 reply with data arrives. save sends no linkage while it is null.
     */
    PersonLinkBean.DataBean mLinkConfigParam;
    /**
     * Null until 65859 replies with data. While it is null, the volume is not sent.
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
     * Created on first use and reused for every region pick.
     */
    private ChannelEncodeSetDialogFragment mChannelEncodeSetDialogFragment;

    /**
     * Drawn regions by detect type 1 to 4, as fractions of the picture. CounterPoint row 0 holds
     * [point count, 20], the rows after it the points on a 704 x 576 grid; the first point is added
     * again at the end so the shape is closed. Empty when nothing has been loaded.
     */
    public static Map<Integer, List<PointParam>> getPointMap() {
        // Null before the first load, so the result is an empty map.
        return getPointMap(mEbikeParam);
    }

    /**
     * Target scale by detect type 1 to 4.
     */
    public static Map<Integer, Integer> getScaleMap() {
        return getScaleMap(mEbikeParam);
    }

    /**
     * Reads at most four detect entries, so type k appears only when the list has at least k
     * entries. Each type present gets a list, which is empty when its CounterPoint is missing or
     * has fewer than two rows.
     */
    static Map<Integer, List<PointParam>> getPointMap(EbikeParam.DataBean param) {
        Map<Integer, List<PointParam>> map = new HashMap<>();
        if (param == null || param.getDetectParam() == null)
            return map;
        for (int k = 1; k <= 4 && k <= param.getDetectParam().size(); k++) {
            List<List<Integer>> counterPoint = param.getDetectParam().get(k - 1).getCounterPoint();
            List<PointParam> list = new ArrayList<>();
            if (counterPoint != null && counterPoint.size() > 1) {
                // The count in row 0 is capped by the rows present: a count of 5 with three point
                // rows gives three points. For example, rows [[3, 20], [0, 0], [NVR_WIDTH, 0],
                // [NVR_WIDTH, NVR_HEIGHT]] give (0, 0), (1, 0), (1, 1), and then (0, 0) again.
                int num = Math.min(counterPoint.get(0).get(0), counterPoint.size() - 1);
                for (int i = 1; i <= num; i++) {
                    List<Integer> xy = counterPoint.get(i);
                    // The 1.0f factor forces float division. Integer division would drop every
                    // coordinate to 0 or 1.
                    list.add(new PointParam(xy.get(0) * 1.0f / SmartUtils.NVR_WIDTH, xy.get(1) * 1.0f / SmartUtils.NVR_HEIGHT));
                }
                // A count of 0 gives no points and so no closing point either.
                if (list.size() > 0)
                    list.add(new PointParam(list.get(0).getX(), list.get(0).getY()));
            }
            map.put(k, list);
        }
        return map;
    }

    static Map<Integer, Integer> getScaleMap(EbikeParam.DataBean param) {
        Map<Integer, Integer> map = new HashMap<>();
        if (param == null || param.getDetectParam() == null)
            return map;
        for (int k = 1; k <= 4 && k <= param.getDetectParam().size(); k++) {
            // A region with no scale is left out of the map rather than mapped to 0.
            Integer scale = param.getDetectParam().get(k - 1).getScale();
            if (scale != null)
                map.put(k, scale);
        }
        return map;
    }

    @Override
    public int getLayoutId() {
        return R.layout.fragment_ai_ebike_set_layout;
    }

    @Override
    public void initCreat() {
        init();
    }

    /**
     * Needs the bound views, so it runs from initCreat. It wires the listeners, fills the region
     * picker, clears the loaded data and starts the load chain.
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

        // Cleared on every init so a previous visit's data is neither shown nor saved. It also
        // lets the reply handlers go on to request the linkage and the audio settings.
        mEbikeParam = null;
        mLinkConfigParam = null;
        mAudioParam = null;
        // Load chain: e-bike settings (65799), then linkage (65801), then audio (65859).
        getMyParentFragment().getAIEbikeBean();
    }

    @Override
    public boolean handleMessage(Message msg) {
        switch (msg.what) {
            case 65799://电动车参数
                EbikeParam ebikeParam = (EbikeParam) msg.obj;
                // A missing reply or missing data ends the chain here, so linkage and audio are
                // never requested and save stops at the null check.
                if (ebikeParam != null && ebikeParam.getData() != null) {
                    mEbikeParam = ebikeParam.getData();
                    setEbikeView();
                    // Linkage is requested only while it has not been loaded, so a repeated e-bike
                    // reply does not ask for it again.
                    if (mLinkConfigParam == null)
                        getMyParentFragment().getAIEbikeLinkBean();
                } else {
                    ToastUtils.getToastUtils().showToast(MyApplication.getInstance(), MyApplication.getInstance().getString(R.string.data_error));
                }
                break;
            case 65801://联动配置（时间页加载时也会收到）
                PersonLinkBean personLinkBean = (PersonLinkBean) msg.obj;
                if (personLinkBean != null && personLinkBean.getData() != null) {
                    // Only the first linkage reply after init asks for the audio settings. Later
                    // replies just replace the object and refresh the views.
                    boolean first = mLinkConfigParam == null;
                    mLinkConfigParam = personLinkBean.getData();
                    setLinkView();
                    if (first && mAudioParam == null)
                        getMyParentFragment().getAIEbikeVoiceBean(65859, 1);
                } else {
                    ToastUtils.getToastUtils().showToast(MyApplication.getInstance(), MyApplication.getInstance().getString(R.string.data_error));
                }
                break;
            case 65808://联动设置结果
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

    private CheckBox[] getTypeBoxes() {
        // Four boxes, so ObjectType bits 0 to 3 are read and written.
        return new CheckBox[]{mCheckBox1, mCheckBox2, mCheckBox3, mCheckBox4};
    }

    private void setEbikeView() {
        // Missing enable or similarity values count as 0: the switch is off, the cover is shown
        // and the bar sits at 0.
        int enable = mEbikeParam.getEnable() == null ? 0 : mEbikeParam.getEnable();
        mEnableSwitch.setChecked(enable == 1);
        mCover1Layout.setVisibility(enable == 1 ? View.GONE : View.VISIBLE);
        int similarity = mEbikeParam.getSimilarity() == null ? 0 : mEbikeParam.getSimilarity();
        mSeekBar.setProgress(similarity);
        mProgressText.setText("" + similarity);
        setRegionView(mEbikeParam, mCurRegion, mTargetthanEditText, getTypeBoxes());
    }

    /**
     * Shows the scale and the target types (ObjectType bit k-1 for box k) of one region.
     */
    static void setRegionView(EbikeParam.DataBean param, int region, EditText scaleText, CheckBox[] boxes) {
        // A region the device did not send leaves the views as they were, still showing the
        // previous region.
        if (param == null || param.getDetectParam() == null || param.getDetectParam().size() < region)
            return;
        EbikeParam.DataBean.DetectParamBean bean = param.getDetectParam().get(region - 1);
        // A missing scale shows as 0.
        scaleText.setText("" + (bean.getScale() == null ? 0 : bean.getScale()));
        // the zone page may change the scale while this page stays below it; only a scale typed
        // here is written back
        scaleText.setTag(scaleText.getText().toString());
        int objectType = bean.getObjectType() == null ? 0 : bean.getObjectType();
        for (int i = 0; i < boxes.length; i++) {
            // Box i + 1 is ticked when bit i is set, so ObjectType 5 ticks boxes 1 and 3. Set bits
            // beyond the given boxes are not shown.
            boxes[i].setChecked(((objectType >> i) & 1) == 1);
        }
    }

    /**
     * Keeps what is shown for one region in the settings. Returns false, keeping nothing, when the
     * scale is not a number from 0 to 10000.
     */
    static boolean getRegionView(EbikeParam.DataBean param, int region, EditText scaleText, CheckBox[] boxes) {
        // A missing region has nothing to keep. This counts as success, so callers go on to save
        // or switch regions.
        if (param == null || param.getDetectParam() == null || param.getDetectParam().size() < region)
            return true;
        String scale = scaleText.getText().toString().trim();
        // The length check runs before Integer.valueOf, so a long digit string is rejected instead
        // of overflowing. Any value above 10000 is also rejected.
        if (TextUtils.isEmpty(scale) || !Utils.isInteger(scale) || scale.length() > 5 || Integer.valueOf(scale) > 10000) {
            ToastUtils.getToastUtils().showToast(MyApplication.getInstance(), MyApplication.getInstance().getString(R.string.dev_wifi_config_string_is_invailb) + MyApplication.getInstance().getString(R.string.smart_string_targetthan));
            return false;
        }
        EbikeParam.DataBean.DetectParamBean bean = param.getDetectParam().get(region - 1);
        // Example: the page showed 50, the zone page then set the scale to 80, and the field was
        // left alone. The text still equals the tag, so 80 stays. Typing 60 would write 60.
        if (!scale.equals(scaleText.getTag()))
            bean.setScale(Integer.valueOf(scale));
        // Starts from the stored value, so only the bits of the given boxes change. For example,
        // 20 with two boxes, the first ticked, becomes 21, and bits 2 and up stay as they were.
        int objectType = bean.getObjectType() == null ? 0 : bean.getObjectType();
        for (int i = 0; i < boxes.length; i++) {
            if (boxes[i].isChecked())
                objectType = objectType | (1 << i);
            else
                objectType = objectType & ~(1 << i);
        }
        bean.setObjectType(objectType);
        return true;
    }

    private void setLinkView() {
        mAlarmSwitch1.setChecked(mLinkConfigParam.getEnableAudio() == 1);
        // Light linkage is bit 9 of HandleType. A HandleType of 512 or 513 ticks the box; 511 does
        // not.
        mZoneTypeCheckBox1.setChecked(((mLinkConfigParam.getHandleType() >> 9) & 1) == 1);
        mZoneTypeCheckBox2.setChecked(mLinkConfigParam.getEnablePreset() == 1);
        int alarmOut = mLinkConfigParam.getAlarmOut();
        // A negative AlarmOut hides both alarm-output sections and leaves the old list and switch
        // as they were.
        if (alarmOut < 0) {
            mAlarmLayout3.setVisibility(View.GONE);
            mAlarmLayout4.setVisibility(View.GONE);
            return;
        }
        mAlarmLayout3.setVisibility(View.VISIBLE);
        mAlarmOutLists.clear();
        // Bit i of AlarmOut ticks output i + 1. AlarmOut 5 with three outputs ticks outputs 1 and
        // 3; set bits above the output count are not shown.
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
     * Light linkage is bit 9 of HandleType, preset linkage EnablePreset; the rest is kept.
     */
    static void getLinkView(PersonLinkBean.DataBean link, boolean light, boolean preset) {
        // Bit 9 is cleared, then set again only when light is on. For example, 517 with light off
        // becomes 5, and 5 with light on becomes 517. All other bits are kept.
        int handleType = link.getHandleType() & ~(1 << 9);
        if (light)
            handleType = handleType | (1 << 9);
        link.setHandleType(handleType);
        link.setEnablePreset(preset ? 1 : 0);
    }

    /**
     * Sends up to three requests, in this order: e-bike settings, linkage, audio. An invalid scale
     * stops it before anything is sent.
     */
    public void save() {
        if (mEbikeParam == null) {
            ToastUtils.getToastUtils().showToast(MyApplication.getInstance(), MyApplication.getInstance().getString(R.string.data_error));
            return;
        }
        // First copies the shown region's scale and target types into the settings. Other regions
        // were already copied when the user left them.
        if (!getRegionView(mEbikeParam, mCurRegion, mTargetthanEditText, getTypeBoxes()))
            return;
        mEbikeParam.setEnable(mEnableSwitch.isChecked() ? 1 : 0);
        mEbikeParam.setSimilarity(mSeekBar.getProgress());
        getMyParentFragment().setAIEbikeBean(mEbikeParam);

        if (mLinkConfigParam != null) {
            mLinkConfigParam.setEnableAudio(mAlarmSwitch1.isChecked() ? 1 : 0);
            // A negative AlarmOut is sent back as it was read, just as setLinkView hid its
            // sections.
            if (mLinkConfigParam.getAlarmOut() >= 0)
                mLinkConfigParam.setAlarmOut(ChannelPersonsSetFragment.getAlarmOut(mAlarmSwitch2.isChecked(), mAlarmOutLists));
            getLinkView(mLinkConfigParam, mZoneTypeCheckBox1.isChecked(), mZoneTypeCheckBox2.isChecked());
            // Both fields are set to these fixed values on every save, whatever was read.
            mLinkConfigParam.setDetectLinkType(21);
            mLinkConfigParam.setAlarmTimeType(1);
            getMyParentFragment().setAIEbikeLinkBean(mLinkConfigParam);
        }
        if (mAudioParam != null) {
            mAudioParam.setAudioOutVol(mAlarmSeekBar.getProgress());
            // Channel 1, the same channel the audio settings were read from.
            getMyParentFragment().setAIEbikeVoiceBean(65860, mAudioParam, 1);
        }
    }

    /**
     * Does nothing while the dialog is already showing, so a second tap cannot open it twice.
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
     * A region was picked: position 0 is region 1. What was shown for the region before is kept
     * first.
     */
    public void editChange(String value, int position) {
        // With mEbikeParam still null, this returns true and setRegionView does nothing, so only
        // the labels change. An invalid scale keeps the old region selected.
        if (!getRegionView(mEbikeParam, mCurRegion, mTargetthanEditText, getTypeBoxes()))
            return;
        mCurRegion = position + 1;
        mDetectTextView.setText(value);
        mZoneTypeTextView.setText(value);
        setRegionView(mEbikeParam, mCurRegion, mTargetthanEditText, getTypeBoxes());
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.ebike_back:
                if (!flagLeftClick()) {
                    mActivity.onBackPressed();
                }
                break;
            case R.id.ebike_save:
                save();
                break;
            case R.id.ebike_time:
                getMyParentFragment().creatEbikeTheirTimeFragment();
                break;
            case R.id.ebike_zone:
                // The zone page draws into mEbikeParam itself, so it opens only after the settings
                // have been loaded.
                if (mEbikeParam == null) {
                    ToastUtils.getToastUtils().showToast(MyApplication.getInstance(), MyApplication.getInstance().getString(R.string.data_error));
                    return;
                }
                getMyParentFragment().creatEbikeZoneSettingFragment();
                break;
            case R.id.ebike_detect:
                chooseChannelFragment(view.getId(), getString(R.string.ai_region), mRegionList);
                break;
            case R.id.ebike_zone_ly:
                ChannelPersonsSetFragment.fold(mZoneTypeDownLayout, mZoneTypeImageViewAll);
                break;
            case R.id.ebike_targettype_ly1:
                ChannelPersonsSetFragment.fold(mZoneTypeLayout2, mZoneTypeImageView);
                break;
            case R.id.ebike_alarm_ly:
                ChannelPersonsSetFragment.fold(mAlarmAllLayout, mAlarmImageView);
                break;
            case R.id.ebike_simi_ly:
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
