/*
 * Shows and edits a device's person-detection linkage settings (sound, alarm outputs, preset,
 * light) inside a parent DeviceAIFragment. init wires the widgets, fills default preset labels and
 * four placeholder alarm channels, and asks the parent for the sound list. handleMessage then
 * chains the loads: the sound reply (65794) stores the sound data and requests the link config,
 * and the config reply (65795) calls setView to map its fields onto the widgets. save reads the
 * widgets back into the same mLinkConfigParam object, packing alarm channels into a bitmask and
 * the light switch into bit 9 of the handle type, and passes it to the parent; the outcome arrives
 * as 65796 and is shown as a toast. Alarm channels are edited in a popup list backed by mLists,
 * and sound and preset choices through a shared dialog whose picked text editChange applies by
 * request id.
 */
package com.ml.yunmonitord.ui.fragment;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.os.Message;
import android.util.Log;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;

import com.google.gson.Gson;
import com.ml.yunmonitord.R;
import com.ml.yunmonitord.model.ChannelCheck;
import com.ml.yunmonitord.model.PersonLinkBean;
import com.ml.yunmonitord.model.PersonSoundBean;
import com.ml.yunmonitord.other.MyApplication;
import com.ml.yunmonitord.ui.baseui.BaseFragment;
import com.ml.yunmonitord.util.FragmentCheckUtil;
import com.ml.yunmonitord.util.ToastUtils;

import java.util.ArrayList;
import java.util.List;

//人员联动配置
public class AIPersonLinkConfigFragment extends BaseFragment<DeviceAIFragment> implements View.OnClickListener {

    public static final String TAG = "AIPersonLinkConfigFragment";
    /**
     * Created on first use and reused for both the sound picker (594) and the preset picker (595).
     */
    private ChannelEncodeSetDialogFragment mChannelEncodeSetDialogFragment;
    @BindView(R.id.linkconfig_back)
    ImageView mBackView;//返回
    @BindView(R.id.linkconfig_save)
    TextView mSaveView;//保存
    @BindView(R.id.linkconfig_email_cb)
    CheckBox mEmailCheckBox;//邮件checkbox
    @BindView(R.id.linkconfig_email_view)
    LinearLayout mEmailLayoutView;
    @BindView(R.id.linkconfig_alarm_cb)
    CheckBox mAlarmCheckBox;//报警输出checkbox
    @BindView(R.id.linkconfig_alarm_iv)
    ImageView mAlarmView;//报警输出下拉
    @BindView(R.id.linkconfig_alarm_ly)
    LinearLayout mAlarmLayout;

    @BindView(R.id.linkconfig_ptz_tv)
    TextView mPTZTextView;
    @BindView(R.id.linkconfig_ptz_ly)
    LinearLayout mPTZLayout;
    /**
     * Overlay for the preset row: visible while mPTZCheckBox is unchecked, hidden when it is
     * checked.
     */
    @BindView(R.id.linkconfig_cover1)
    View mCover1Layout;
    @BindView(R.id.linkconfig_ptz_cb)
    CheckBox mPTZCheckBox;
    @BindView(R.id.linkconfig_ptz_view)
    LinearLayout mPTZLayoutView;

    @BindView(R.id.linkconfig_sound_tv)
    TextView mSoundTextView;
    @BindView(R.id.linkconfig_sound_ly)
    LinearLayout mSoundLayout;
    /**
     * Overlay for the sound row, driven by mSoundCheckBox the same way mCover1Layout follows the
     * preset box.
     */
    @BindView(R.id.linkconfig_cover2)
    View mCover2Layout;
    @BindView(R.id.linkconfig_sound_cb)
    CheckBox mSoundCheckBox;


    @BindView(R.id.linkconfig_light_cb)
    CheckBox mLightCheckBox;
    @BindView(R.id.linkconfig_light_view)
    LinearLayout mLightLayoutView;
    /**
     * Sound names from the device, in device order; the position plus one is the audioNo that
     * setView reads and save writes.
     */
    List<String> mSoundLists = new ArrayList<>();
    /**
     * Preset labels; the position itself is the presetNo, so entry 0 is preset 0.
     */
    List<String> mPTZLists = new ArrayList<>();
    /**
     * Rebuilt by initPopupWindow on each tap of the alarm dropdown.
     */
    PopupWindow mPopupWindow = null;
    MyAdapter mMyAdapter;
    /**
     * Alarm output channels; a ChannelCheck with channel n stands for bit n-1 of alarmOut, and its
     * flag is whether that bit is set.
     */
    List<ChannelCheck> mLists = new ArrayList<>();
    /**
     * Stays null until the 65794 reply; save refuses to run while it is null.
     */
    PersonSoundBean.DataBean mLinkSoundParam;
    /**
     * Stays null until the 65795 reply; save edits this same object and sends it back.
     */
    PersonLinkBean.DataBean mLinkConfigParam;
    Gson gson = new Gson();
    /**
     * Fixed at 1 in this class, so init hides the email and preset rows and shows the light row.
     */
    int mFromSome = 1;

    @Override
    public int getLayoutId() {
        return R.layout.fragment_channel_persons_linkconfig_layout;
    }

    @Override
    public void initCreat() {
        init();
    }

    /**
     * Must run before any reply arrives, because setView and save rely on the lists and listeners
     * set up here.
     */
    public void init() {
        mBackView.setOnClickListener(this);
        mSaveView.setOnClickListener(this);
        mAlarmView.setOnClickListener(this);

        mPTZLayout.setOnClickListener(this);
        mSoundLayout.setOnClickListener(this);
        // Checking hides the overlay. Unchecking shows it with a null click listener, which in
        // Android still marks the view clickable, so it takes taps instead of passing them on.
        mPTZCheckBox.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton compoundButton, boolean b) {
                if (b) {
                    mCover1Layout.setVisibility(View.GONE);
                } else {
                    mCover1Layout.setVisibility(View.VISIBLE);
                    mCover1Layout.setOnClickListener(null);
                }
            }
        });
        mSoundCheckBox.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton compoundButton, boolean b) {
                if (b) {
                    mCover2Layout.setVisibility(View.GONE);
                } else {
                    mCover2Layout.setVisibility(View.VISIBLE);
                    mCover2Layout.setOnClickListener(null);
                }
            }
        });
        // Sets every channel's flag to match the box. With four channels, checking it makes save
        // encode 0b1111 = 15, unless the popup later changes single flags.
        mAlarmCheckBox.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton compoundButton, boolean b) {

                if (!b) {
                    for (int i = 0; i < mLists.size(); i++) {
                        mLists.get(i).setFlag(false);
                    }
                } else {
                    for (int i = 0; i < mLists.size(); i++) {
                        mLists.get(i).setFlag(true);
                    }
                }
            }
        });
        // Produces eight labels: the preset string followed by 0 through 7.
        mPTZLists.clear();
        for (int i = 0; i < 8; i++) {
            mPTZLists.add(getString(R.string.preset) + i);
        }

        // Placeholder channels 1 to 4, all off, used until setView rebuilds the list from the
        // device's alarm output count.
        mLists.clear();
        for (int i = 0; i < 4; i++) {
            ChannelCheck channelCheck = new ChannelCheck();
            channelCheck.setChannel(i + 1);
            channelCheck.setFlag(false);
            mLists.add(channelCheck);
        }
        if (mFromSome == 1) {
            mEmailLayoutView.setVisibility(View.GONE);
            mPTZLayoutView.setVisibility(View.GONE);
            mLightLayoutView.setVisibility(View.VISIBLE);
        } else {
            mEmailLayoutView.setVisibility(View.VISIBLE);
            mPTZLayoutView.setVisibility(View.VISIBLE);
            mLightLayoutView.setVisibility(View.GONE);

        }


        // Starts the load chain; the link config is requested only after the sound reply has been
        // handled.
        getMyParentFragment().getPersonSoundBean();

    }

    @Override
    public boolean onBackPressed() {
        return false;
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {

            case R.id.linkconfig_back:
                // Leaves the screen only when flagLeftClick returns false.
                if (!flagLeftClick()) {
                    mActivity.onBackPressed();
                }
                break;

            case R.id.linkconfig_save:
                save();
                break;

            case R.id.linkconfig_alarm_iv:
                // A fresh popup is built first, then shown centred, anchored on the alarm
                // checkbox.
                initPopupWindow();
                if (!mPopupWindow.isShowing()) {
                    showPopupWindow(mAlarmCheckBox);
                } else {
                    mPopupWindow.dismiss();
                }
                break;
            case R.id.linkconfig_ptz_ly:
                // These request ids are the same ones editChange tests to decide which text view
                // receives the chosen string.
                chooseChannelFragment(595, getString(R.string.preset), mPTZLists);
                break;
            case R.id.linkconfig_sound_ly:
                chooseChannelFragment(594, getString(R.string.smart_string_link_sound), mSoundLists);
                break;
        }

    }

    /**
     * Shows the shared picker with this request's title and options, and skips the call while the
     * picker is already showing so a second tap does not show it twice.
     */
    private void chooseChannelFragment(int requestId, String title, List<String> lists) {
        if (mChannelEncodeSetDialogFragment == null) {
            mChannelEncodeSetDialogFragment = new ChannelEncodeSetDialogFragment();
        }
        if (!FragmentCheckUtil.dialogFragmentIsShow(mChannelEncodeSetDialogFragment)) {
            mChannelEncodeSetDialogFragment.initData(requestId, title, lists);
            mChannelEncodeSetDialogFragment.show(getChildManager(), "ChannelEncodeSetDialogFragment");
        }
    }

    /**
     * Only the displayed text changes here; save turns that text back into a number by finding it
     * in mSoundLists or mPTZLists.
     */
    public void editChange(String data, int requestId, int index) {
        if (requestId == 594) {//声音文件
            mSoundTextView.setText(data);
        } else if (requestId == 595) {//预置点
            mPTZTextView.setText(data);
        }
    }

    @Override
    public boolean handleMessage(Message msg) {

        switch (msg.what) {
            // Sound list reply. Storing it before requesting the link config means the sound names
            // exist when setView runs for the config.
            case 65794://声音
                if (msg.obj != null) {
                    PersonSoundBean personSoundBean = (PersonSoundBean) msg.obj;
                    if (personSoundBean != null && personSoundBean.getData() != null && personSoundBean.getData() != null) {
                        mLinkSoundParam = ((PersonSoundBean) msg.obj).getData();
                        Log.e("wy", "personSoundBean==" + new Gson().toJson(mLinkSoundParam));
                        getMyParentFragment().getPersonLinkBean();
                    } else {
                        ToastUtils.getToastUtils().showToast(MyApplication.getInstance(), MyApplication.getInstance().getString(R.string.data_error));
                    }
                }
                break;
            // Link config reply; setView reads both this and the already stored sound data.
            case 65795://联动配置
                if (msg.obj != null) {
                    PersonLinkBean personLinkBean = (PersonLinkBean) msg.obj;
                    if (personLinkBean != null && personLinkBean.getData() != null && personLinkBean.getData() != null) {
                        mLinkConfigParam = ((PersonLinkBean) msg.obj).getData();
                        setView();
                        Log.e("wy", "PersonLinkBean==" + new Gson().toJson(mLinkConfigParam));
                    } else {
                        ToastUtils.getToastUtils().showToast(MyApplication.getInstance(), MyApplication.getInstance().getString(R.string.data_error));

                    }
                }
                break;
            // The reply object is appended to the result label as it is, through string
            // concatenation.
            case 65796://联动设置结果
                ToastUtils.getToastUtils().showToast(MyApplication.getInstance(), MyApplication.getInstance().getString(R.string.ai_link_result) + msg.obj);
                break;
        }

        return false;
    }

    /**
     * 设置界面
     */
    public void setView() {
        // The sound names are replaced only when the device returns a non-empty list; otherwise
        // the previous names stay.
        if (mLinkSoundParam != null) {
            if (mLinkSoundParam.getResList() != null && mLinkSoundParam.getResList().size() > 0) {
                mSoundLists.clear();
                for (int i = 0; i < mLinkSoundParam.getResList().size(); i++) {
                    PersonSoundBean.DataBean.ResListBean resListBean = mLinkSoundParam.getResList().get(i);
                    mSoundLists.add(resListBean.getName());

                }
            }
        }
        if (mLinkConfigParam != null) {
            if (mLinkConfigParam.getEnableAudio() == 1) {
                mSoundCheckBox.setChecked(true);
                mCover2Layout.setVisibility(View.GONE);
            } else {
                mSoundCheckBox.setChecked(false);
                mCover2Layout.setVisibility(View.VISIBLE);
                mCover2Layout.setOnClickListener(null);
            }

            if (mSoundLists != null && mSoundLists.size() > 0) {
                // audioNo is 1-based. For example, audioNo 3 with five names shows index 2, while
                // audioNo 0 or a value above the list size leaves the text unchanged.
                if (mLinkConfigParam.getAudioNo() - 1 >= 0 && ((mLinkConfigParam.getAudioNo() - 1) < mSoundLists.size())) {
                    mSoundTextView.setText(mSoundLists.get(mLinkConfigParam.getAudioNo() - 1));
                }
            }
            // alarmOut is a channel bitmask. Any positive value checks the box; 0 unchecks it; a
            // negative value also hides the whole alarm row.
            int numberInt = mLinkConfigParam.getAlarmOut();
            if (numberInt > 0) {
                // setChecked fires the alarm listener, which sets every flag in the current
                // mLists. The rebuild below runs afterwards, so the per-bit flags are what remain.
                mAlarmCheckBox.setChecked(true);
            } else {
                mAlarmCheckBox.setChecked(false);
            }
            if (numberInt < 0) {
                mAlarmLayout.setVisibility(View.GONE);

            } else {
                mAlarmLayout.setVisibility(View.VISIBLE);

                mLists.clear();
                // Builds one entry per alarm output the device reports. For example, alarmOut 5
                // (0b101) with four outputs flags channels 1 and 3 and leaves 2 and 4 off.
                for (int i = 0; i < getMyParentFragment().getDeviceInfoBean().getmDevicePropertyBean().getAONum(); i++) {
                    ChannelCheck channelCheck = new ChannelCheck();
                    boolean bindt = false;
                    if (((numberInt >> i) & 1) == 1) {
                        bindt = true;
                    } else bindt = false;
                    channelCheck.setChannel(i + 1);
                    channelCheck.setFlag(bindt);
                    mLists.add(channelCheck);
                }


            }

            // Bit 9 of the handle type is the light switch; for example, a handle type of 512
            // checks the box.
            if (((mLinkConfigParam.getHandleType() >> 9) & 1) == 1) {
                mLightCheckBox.setChecked(true);
            } else mLightCheckBox.setChecked(false);

            if (mLinkConfigParam.getEnablePreset() == 1) {
                mPTZCheckBox.setChecked(true);
                mCover1Layout.setVisibility(View.GONE);
            } else {
                mPTZCheckBox.setChecked(false);
                mCover1Layout.setVisibility(View.VISIBLE);
                mCover1Layout.setOnClickListener(null);
            }
            // presetNo is 0-based and is shown only when it falls within the eight labels.
            if (mLinkConfigParam.getPresetNo() >= 0 && mLinkConfigParam.getPresetNo() < mPTZLists.size()) {
                mPTZTextView.setText(mPTZLists.get(mLinkConfigParam.getPresetNo()));
            }

        }
    }

    /**
     * Both replies must have arrived; otherwise a data-error toast is shown and nothing is sent.
     */
    public void save() {
        if (mLinkSoundParam == null) {
            ToastUtils.getToastUtils().showToast(MyApplication.getInstance(), MyApplication.getInstance().getString(R.string.data_error));
            return;
        }

        if (mLinkConfigParam == null) {
            ToastUtils.getToastUtils().showToast(MyApplication.getInstance(), MyApplication.getInstance().getString(R.string.data_error));
            return;
        }


        mLinkConfigParam.setEnableAudio(mSoundCheckBox.isChecked() == true ? 1 : 0);

        // The chosen sound is found by matching text. If no name matches, for example because
        // nothing was picked, audioNo keeps its loaded value.
        for (int i = 0; i < mSoundLists.size(); i++) {
            if (mSoundLists.get(i).equals(mSoundTextView.getText().toString())) {
                mLinkConfigParam.setAudioNo(i + 1);
                break;
            }
        }
        // Rebuilds the bitmask from the flags. For example, channels 1 and 3 flagged give 1 + 4 =
        // 5.
        int numberInt = 0;
        for (int i = 0; i < mLists.size(); i++) {
            boolean bbb = mLists.get(i).isFlag();
            int numberI = mLists.get(i).getChannel();

            if (bbb) {
                numberInt = numberInt + (1 << (numberI - 1));
            }
        }
        // Written only when the device reported a non-negative value, so a negative alarmOut is
        // sent back unchanged.
        if (mLinkConfigParam.getAlarmOut() >= 0) {
            mLinkConfigParam.setAlarmOut(numberInt);
        }

        mLinkConfigParam.setEnablePreset(mPTZCheckBox.isChecked() == true ? 1 : 0);

        // Same text lookup as for sound, but the stored number is the 0-based index.
        for (int i = 0; i < mPTZLists.size(); i++) {
            if (mPTZLists.get(i).equals(mPTZTextView.getText().toString())) {
                mLinkConfigParam.setPresetNo(i);
                break;
            }
        }

        // Clears bit 9 only if it is set, then sets it when the light box is checked; all other
        // bits are kept. For example, 517 with the box unchecked becomes 5, and 5 with it checked
        // becomes 517.
        int mihiboo = mLinkConfigParam.getHandleType();
        if (((mihiboo >> 9) & 1) == 1) {
            mihiboo = mihiboo - (1 << 9);
        }
        if (mLightCheckBox.isChecked()) {
            mihiboo = mihiboo | (1 << 9);
        }
        mLinkConfigParam.setHandleType(mihiboo);

        // These two fields are overwritten with the same fixed values on every save, whatever was
        // loaded.
        mLinkConfigParam.setDetectLinkType(16);
        mLinkConfigParam.setAlarmTimeType(1);
        Log.e("wy", "data=======" + gson.toJson(mLinkConfigParam));
        // The parent sends the request; the outcome comes back through handleMessage as 65796.
        getMyParentFragment().setPersonLinkBean(mLinkConfigParam);

    }

    @Override
    public void onSingleClick(View view) {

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

    /**
     * 加载popupwindow
     */
    public void initPopupWindow() {

        LayoutInflater layoutInflater = (LayoutInflater) MyApplication.getInstance().getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        View pushView = layoutInflater.inflate(R.layout.pup_push_set, null);
        int wPop = mActivity.getResources().getDimensionPixelSize(R.dimen.authority_fail_dialog_fragment_h);
        int hPop = mActivity.getResources().getDimensionPixelSize(R.dimen.encode_set_dialog_fragment_h);
        mPopupWindow = new PopupWindow(pushView, wPop, hPop);
        // Focusable plus outside-touchable with a background set lets a tap outside the popup
        // dismiss it.
        mPopupWindow.setFocusable(true);
        mPopupWindow.setOutsideTouchable(true);
        mPopupWindow.setBackgroundDrawable(new ColorDrawable(Color.parseColor("#f1f3fc")));

        ListView listViewTask = (ListView) pushView.findViewById(R.id.pup_push_set_lv);
        mMyAdapter = new MyAdapter(MyApplication.getInstance());
        listViewTask.setAdapter(mMyAdapter);

        // Tapping the popup's root layout also dismisses it.
        RelativeLayout ryt = (RelativeLayout) pushView.findViewById(R.id.pup_push_set_ly);
        ryt.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                mPopupWindow.dismiss();
            }
        });


    }

    /**
     * 显示popupwindow
     */
    public void showPopupWindow(View view) {
        // The anchor view only supplies the window; Gravity.CENTER with zero offsets places the
        // popup in the middle of that window.
        mPopupWindow.showAtLocation(view, Gravity.CENTER, 0, 0); // 设置layout在PopupWindow中显示的位置

    }

    /**
     * Reads mLists directly, so its rows follow whatever list setView or init last built.
     */
    public class MyAdapter extends BaseAdapter {

        Context mContext = null;

        LayoutInflater mLayoutInflater = null;

        public MyAdapter(Context context) {
            mContext = context;
            mLayoutInflater = LayoutInflater.from(mContext);
        }

        @Override
        public int getCount() {
            return mLists.size();
        }

        @Override
        public Object getItem(int i) {
            return mLists.get(i);
        }

        @Override
        public long getItemId(int i) {
            return i;
        }

        @Override
        public View getView(final int position, View view, ViewGroup viewGroup) {
            ViewHolder viewHolder = null;
            final ChannelCheck channelCheck = mLists.get(position);
            // A new row is inflated on every call, so no listener from an earlier row is carried
            // over. The listener is attached after setChecked, so binding a row does not change
            // its flag.
            view = mLayoutInflater.inflate(R.layout.item_push_set, viewGroup, false);
            viewHolder = new ViewHolder();
            viewHolder.tv = (TextView) view.findViewById(R.id.item_push_set_tv);
            viewHolder.cb = (CheckBox) view.findViewById(R.id.item_push_set_cb);
            view.setTag(viewHolder);
            viewHolder.tv.setText("" + channelCheck.getChannel());
            viewHolder.cb.setChecked(channelCheck.isFlag());
            viewHolder.cb.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
                @Override
                public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {

                    if (isChecked) {
                        channelCheck.setFlag(true);

                    } else {
                        channelCheck.setFlag(false);

                    }

                    // channelCheck is already the element at this position; the flag was changed
                    // on that object above.
                    mLists.set(position, channelCheck);

                }
            });

            return view;
        }

        /**
         * Holds the row's channel label and its checkbox; it is attached to the row as its tag.
         */
        private class ViewHolder {
            TextView tv;//报警输出通道号
            CheckBox cb;

        }
    }
}
