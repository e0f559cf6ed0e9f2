/*
 * Person-detection settings page for one IPC channel. It fetches three data sets through the
 * parent fragment, shows them in switches, an edit field, seek bars and a grid of alarm outputs,
 * and sends them back on save. Each fetch result returns through handleMessage, keyed by msg.what.
 * An arrival starts the next fetch only while the field for that next set is still null, so the
 * requests run one after another rather than together. The person data sits in a static field that
 * other pages can reach; the linkage and audio data stay in instance fields. Alarm outputs travel
 * as one integer bitmask, which setLinkView spreads into per-output checkboxes and getAlarmOut
 * folds back.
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
import com.ml.yunmonitord.model.AudioBean;
import com.ml.yunmonitord.model.ChannelCheck;
import com.ml.yunmonitord.model.PersonBean;
import com.ml.yunmonitord.model.PersonLinkBean;
import com.ml.yunmonitord.other.MyApplication;
import com.ml.yunmonitord.ui.baseui.BaseFragment;
import com.ml.yunmonitord.util.ToastUtils;
import com.ml.yunmonitord.util.Utils;
import com.ml.yunmonitord.view.GridView4NoScroll;

import java.util.ArrayList;
import java.util.List;

/**
 * 人员检测设置（IPC，通道1）
 * Loads the person settings, the person alarm linkage and the audio settings one after the other,
 * shows them, and writes all three back on save. The zone page draws into mDetectPersonChObj and
 * saves it itself; the time and link pages load and save the linkage themselves.
 */
public class ChannelPersonsSetFragment extends BaseFragment<DeviceAIFragment> implements View.OnClickListener {

    public static final String TAG = "ChannelPersonsSetFragment";

    /**
     * The person settings of channel 1 as last read from the device. AIPersonZonesettingFragment
     * edits its regions in place and writes it back.
     */
    public static PersonBean.DataBean mDetectPersonChObj;

    @BindView(R.id.person_back)
    ImageView mBackView;
    @BindView(R.id.person_save)
    TextView mSaveTextView;
    @BindView(R.id.person_enabletv)
    TextView mIsenableTextView;
    @BindView(R.id.person_sw)
    Switch mEnableSwitch;
    @BindView(R.id.person_time)
    LinearLayout mTimeLayout;
    @BindView(R.id.person_zone)
    LinearLayout mZoneLayout;
    @BindView(R.id.person_link)
    LinearLayout mLinkLayout;
    @BindView(R.id.person_et)
    EditText mMinSizeEditText;
    /**
     * Overlay placed over the detection settings; it is visible whenever the enable switch is off.
     */
    @BindView(R.id.person_cover)
    View mCover1Layout;
    @BindView(R.id.person_sb)
    SeekBar mSeekBar;
    @BindView(R.id.person_progress)
    TextView mProgressText;
    @BindView(R.id.person_alarm_ly)
    LinearLayout mAlarmLayout;
    @BindView(R.id.person_alarm_iv)
    ImageView mAlarmImageView;
    @BindView(R.id.person_alarm_all_ly)
    LinearLayout mAlarmAllLayout;
    @BindView(R.id.person_alarm_ly1)
    LinearLayout mAlarmLayout1;
    @BindView(R.id.person_alarm_sw1)
    Switch mAlarmSwitch1;
    @BindView(R.id.person_alarm_ly2)
    LinearLayout mAlarmLayout2;
    @BindView(R.id.person_alarm_tv)
    TextView mAlarmTextView;
    @BindView(R.id.person_alarm_sb)
    SeekBar mAlarmSeekBar;
    @BindView(R.id.person_alarm_ly3)
    LinearLayout mAlarmLayout3;
    @BindView(R.id.person_alarm_sw2)
    Switch mAlarmSwitch2;
    @BindView(R.id.person_alarm_ly4)
    LinearLayout mAlarmLayout4;
    /**
     * Grid of checkable alarm outputs, drawn from mAlarmOutLists through mAlarmOutAdapter.
     */
    @BindView(R.id.person_alarm_gv)
    GridView4NoScroll mAlarmGridView;
    @BindView(R.id.person_simi_ly)
    LinearLayout mSimiLayout;
    @BindView(R.id.person_simi_iv)
    ImageView mSimiImageView;
    @BindView(R.id.person_simi_bar_ly)
    LinearLayout mSimiLayout1;

    /**
     * Linkage data from the device, null until message 65795 delivers it. While it is null, save
     * skips the linkage write, and handleMessage uses the null value to decide whether to request
     * it.
     */
    PersonLinkBean.DataBean mLinkConfigParam;
    /**
     * Audio data, null until message 65859 delivers it. While it is null, save sends no audio
     * write, and the first linkage arrival may still request it.
     */
    AudioBean.DataBean mAudioParam;
    /**
     * One entry per alarm output of the device, channel numbers from 1; bit (channel - 1) of
     * AlarmOut.
     */
    List<ChannelCheck> mAlarmOutLists = new ArrayList<>();
    /**
     * Holds the same list object as mAlarmOutLists. setLinkView therefore refills that list in
     * place and calls notifyDataSetChanged instead of building a new adapter.
     */
    AlarmOutAdapter mAlarmOutAdapter;

    @Override
    public int getLayoutId() {
        return R.layout.fragment_channel_persons_set_layout;
    }

    @Override
    public void initCreat() {
        init();
    }

    /**
     * Wires the listeners, binds the output grid, clears the three data fields and starts the
     * first fetch. The fetch chain tests these fields for null, so they must be cleared before the
     * request goes out.
     */
    public void init() {
        mBackView.setOnClickListener(this);
        mSaveTextView.setOnClickListener(this);
        mTimeLayout.setOnClickListener(this);
        mZoneLayout.setOnClickListener(this);
        mLinkLayout.setOnClickListener(this);
        mAlarmLayout.setOnClickListener(this);
        mSimiLayout.setOnClickListener(this);

        mEnableSwitch.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton compoundButton, boolean b) {
                // the cover keeps the settings below from being changed while detection is off
                mCover1Layout.setVisibility(b ? View.GONE : View.VISIBLE);
                // On Android, setting even a null click listener makes a view clickable, so the
                // cover takes taps itself instead of passing them to the controls beneath it.
                mCover1Layout.setOnClickListener(null);
            }
        });
        mSeekBar.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {
            @Override
            public void onProgressChanged(SeekBar seekBar, int i, boolean b) {
                // The label follows the bar for both user drags and setProgress calls, so the
                // number shown always matches what save later reads with getProgress.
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
                // The output grid is shown only while the output switch is on. When the switch is
                // off, save sends 0 for AlarmOut whatever the grid holds.
                mAlarmLayout4.setVisibility(b ? View.VISIBLE : View.GONE);
            }
        });
        mAlarmOutAdapter = new AlarmOutAdapter(mActivity, mAlarmOutLists);
        mAlarmGridView.setAdapter(mAlarmOutAdapter);

        // The static field is cleared too, so settings left from an earlier visit to this page are
        // never shown or saved before the new fetch answers.
        mDetectPersonChObj = null;
        mLinkConfigParam = null;
        mAudioParam = null;
        // Load chain: person settings (65792), then linkage (65795), then audio (65859).
        getMyParentFragment().getChannelPersonBean();
    }

    /**
     * Each msg.obj is cast to the type its code implies, and a different type would throw
     * ClassCastException. The method always returns false.
     */
    @Override
    public boolean handleMessage(Message msg) {
        switch (msg.what) {
            case 65792://人员检测参数
                PersonBean personBean = (PersonBean) msg.obj;
                if (personBean != null && personBean.getData() != null) {
                    mDetectPersonChObj = personBean.getData();
                    setPersonView();
                    // This check stops a later delivery of person settings from starting the
                    // linkage fetch again once linkage is already held.
                    if (mLinkConfigParam == null)
                        getMyParentFragment().getPersonLinkBean();
                } else {
                    // When the payload is missing, the chain stops here, so neither linkage nor
                    // audio is fetched.
                    ToastUtils.getToastUtils().showToast(MyApplication.getInstance(), MyApplication.getInstance().getString(R.string.data_error));
                }
                break;
            case 65795://联动配置（时间页、联动页加载时也会收到）
                PersonLinkBean personLinkBean = (PersonLinkBean) msg.obj;
                if (personLinkBean != null && personLinkBean.getData() != null) {
                    // Audio is requested only on the first linkage arrival. Later linkage
                    // deliveries redraw the view without fetching audio again.
                    boolean first = mLinkConfigParam == null;
                    mLinkConfigParam = personLinkBean.getData();
                    setLinkView();
                    if (first && mAudioParam == null)
                        getMyParentFragment().getAIEbikeVoiceBean(65859, 1);
                } else {
                    ToastUtils.getToastUtils().showToast(MyApplication.getInstance(), MyApplication.getInstance().getString(R.string.data_error));
                }
                break;
            case 65796://联动设置结果
                // msg.obj is appended after the result label; a null obj appears as the text null.
                ToastUtils.getToastUtils().showToast(MyApplication.getInstance(), MyApplication.getInstance().getString(R.string.ai_link_result) + (String) msg.obj);
                break;
            case 65859://音频参数
                AudioBean audioBean = (AudioBean) msg.obj;
                // A missing audio payload is dropped without a message. mAudioParam stays null, so
                // save sends no audio.
                if (audioBean != null && audioBean.getData() != null) {
                    mAudioParam = audioBean.getData();
                    // setProgress keeps the value within the bar's range, so an out-of-range
                    // volume is shown at the bar's end and saved as that end value unless the user
                    // moves it.
                    mAlarmSeekBar.setProgress(mAudioParam.getAudioOutVol());
                    mAlarmTextView.setText("" + mAudioParam.getAudioOutVol());
                }
                break;
        }
        return false;
    }

    private void setPersonView() {
        // Only an Enable value of 1 counts as on; any other value turns the switch off and shows
        // the cover.
        mEnableSwitch.setChecked(mDetectPersonChObj.getEnable() == 1);
        mCover1Layout.setVisibility(mDetectPersonChObj.getEnable() == 1 ? View.GONE : View.VISIBLE);
        // MinSize is shown as plain text, and save parses it back, so the field must hold an
        // integer at save time.
        mMinSizeEditText.setText("" + mDetectPersonChObj.getMinSize());
        mSeekBar.setProgress(mDetectPersonChObj.getSensitivity());
        mProgressText.setText("" + mDetectPersonChObj.getSensitivity());
    }

    private void setLinkView() {
        // Only an EnableAudio value of 1 turns the first alarm switch on.
        mAlarmSwitch1.setChecked(mLinkConfigParam.getEnableAudio() == 1);
        int alarmOut = mLinkConfigParam.getAlarmOut();
        // a negative AlarmOut means the device has no alarm output
        if (alarmOut < 0) {
            mAlarmLayout3.setVisibility(View.GONE);
            mAlarmLayout4.setVisibility(View.GONE);
            // The early return leaves mAlarmOutLists as it was. Save keeps the negative value,
            // because it rebuilds AlarmOut only when the value is 0 or more.
            return;
        }
        mAlarmLayout3.setVisibility(View.VISIBLE);
        // The list is cleared first so that a repeated linkage delivery does not add a second set
        // of outputs.
        mAlarmOutLists.clear();
        // Creates one entry per output that AONum reports; channel i + 1 is checked when bit i is
        // set. With AONum 3 and AlarmOut 5 (binary 101), channels 1 and 3 are checked and channel
        // 2 is not. Bits at or above AONum are not shown and are dropped when save rebuilds the
        // mask.
        for (int i = 0; i < getMyParentFragment().getDeviceInfoBean().getmDevicePropertyBean().getAONum(); i++) {
            ChannelCheck channelCheck = new ChannelCheck();
            channelCheck.setChannel(i + 1);
            channelCheck.setFlag(((alarmOut >> i) & 1) == 1);
            mAlarmOutLists.add(channelCheck);
        }
        mAlarmOutAdapter.notifyDataSetChanged();
        // The output switch is on when any bit is set, so an AlarmOut of 0 shows it off with the
        // grid hidden.
        mAlarmSwitch2.setChecked(alarmOut > 0);
        mAlarmLayout4.setVisibility(alarmOut > 0 ? View.VISIBLE : View.GONE);
    }

    /**
     * Validates the input, then starts up to three writes through the parent, in this order:
     * person settings always, linkage only when it has been loaded, and audio only when it has
     * been loaded. Each write is a separate call, and none depends on the result of another.
     */
    public void save() {
        if (mDetectPersonChObj == null) {
            ToastUtils.getToastUtils().showToast(MyApplication.getInstance(), MyApplication.getInstance().getString(R.string.data_error));
            return;
        }
        String minSize = mMinSizeEditText.getText().toString().trim();
        // An empty or non-integer MinSize stops the save before anything is written, so none of
        // the three writes go out.
        if (TextUtils.isEmpty(minSize) || !Utils.isInteger(minSize)) {
            ToastUtils.getToastUtils().showToast(MyApplication.getInstance(), MyApplication.getInstance().getString(R.string.please_input_number));
            return;
        }
        mDetectPersonChObj.setEnable(mEnableSwitch.isChecked() ? 1 : 0);
        mDetectPersonChObj.setMinSize(Integer.valueOf(minSize));
        // Sensitivity is taken straight from the bar's progress.
        mDetectPersonChObj.setSensitivity(mSeekBar.getProgress());
        getMyParentFragment().setPersonBean(mDetectPersonChObj);

        if (mLinkConfigParam != null) {
            mLinkConfigParam.setEnableAudio(mAlarmSwitch1.isChecked() ? 1 : 0);
            // A negative AlarmOut, which setLinkView treats as having no outputs, is left
            // untouched. Values of 0 and above are rebuilt from the switch and the grid.
            if (mLinkConfigParam.getAlarmOut() >= 0)
                mLinkConfigParam.setAlarmOut(getAlarmOut(mAlarmSwitch2.isChecked(), mAlarmOutLists));
            // These two fields get fixed values on every save, whatever the device sent.
            mLinkConfigParam.setDetectLinkType(16);
            mLinkConfigParam.setAlarmTimeType(1);
            getMyParentFragment().setPersonLinkBean(mLinkConfigParam);
        }
        if (mAudioParam != null) {
            mAudioParam.setAudioOutVol(mAlarmSeekBar.getProgress());
            // 65860 is the write code that pairs with the 65859 load code used in handleMessage;
            // the trailing 1 matches the one passed to that load.
            getMyParentFragment().setAIEbikeVoiceBean(65860, mAudioParam, 1);
        }
    }

    /**
     * Bit (channel - 1) set for every checked output; 0 when outputs are switched off. Channels 1
     * and 3 checked give 5.
     */
    static int getAlarmOut(boolean enable, List<ChannelCheck> list) {
        int alarmOut = 0;
        if (!enable)
            return alarmOut;
        // Only checked entries set bits. List order does not matter, because each bit comes from
        // the entry's channel number. Java takes int shift distances modulo 32, so channels must
        // lie in 1 to 32 for each bit to land where intended.
        for (int i = 0; i < list.size(); i++) {
            if (list.get(i).isFlag())
                alarmOut = alarmOut | (1 << (list.get(i).getChannel() - 1));
        }
        return alarmOut;
    }

    /**
     * Shows or hides a folding section and turns its arrow to match.
     */
    static void fold(View content, ImageView arrow) {
        // Any state other than VISIBLE, whether GONE or INVISIBLE, counts as folded and is opened.
        if (content.getVisibility() == View.VISIBLE) {
            content.setVisibility(View.GONE);
            arrow.setImageResource(R.mipmap.arrow_down_gray);
        } else {
            content.setVisibility(View.VISIBLE);
            arrow.setImageResource(R.mipmap.arrow_up_gray);
        }
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.person_back:
                // The activity's back action runs only when flagLeftClick returns false.
                if (!flagLeftClick()) {
                    mActivity.onBackPressed();
                }
                break;
            case R.id.person_save:
                save();
                break;
            case R.id.person_time:
                getMyParentFragment().creatPersonTheirTimeFragment();
                break;
            case R.id.person_zone:
                // The zone page needs the loaded person settings, so it is not opened before they
                // arrive; the time and link pages open without this check.
                if (mDetectPersonChObj == null) {
                    ToastUtils.getToastUtils().showToast(MyApplication.getInstance(), MyApplication.getInstance().getString(R.string.data_error));
                    return;
                }
                getMyParentFragment().creatPersonZoneSettingFragment();
                break;
            case R.id.person_link:
                getMyParentFragment().creatPersonLinkConfigFragment();
                break;
            case R.id.person_alarm_ly:
                fold(mAlarmAllLayout, mAlarmImageView);
                break;
            case R.id.person_simi_ly:
                fold(mSimiLayout1, mSimiImageView);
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
