/*
 * Lets the user set a device's message push interval, from 0 to 300 seconds, and its alarm switch;
 * every request goes through the parent DeviceSetFragment. initCreat wires the back, save, text,
 * seek bar and switch listeners, then asks the parent for the device's current push time and alarm
 * switch value. A push time that arrives as message 65659 in handleMessage updates the views, and
 * so does a switch value passed to setAlarmSwitchValue. The edit text, seek bar and "(Ns)" label
 * are kept in step, and both the save button and releasing the seek bar send the value.
 * setDeviceInfoBean must be called before initCreat, because every request reads the device id
 * from that bean.
 */
package com.ml.yunmonitord.ui.fragment;

import android.os.Bundle;
import android.os.Message;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CompoundButton;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.SeekBar;
import android.widget.Switch;
import android.widget.TextView;

import butterknife.BindView;

import com.ml.yunmonitord.R;
import com.ml.yunmonitord.controller.LiveDataBusController;
import com.ml.yunmonitord.model.DeviceInfoBean;
import com.ml.yunmonitord.other.MyApplication;
import com.ml.yunmonitord.ui.baseui.BaseFragment;
import com.ml.yunmonitord.util.ToastUtils;
import com.ml.yunmonitord.util.Utils;

/**
 * 功能：设置消息推送间隔时间界面
 */
public class DeviceSetPushTimeFragment extends BaseFragment<DeviceSetFragment> {

    /**
     * Key under which the fragment registers with LiveDataBusController and later unregisters from
     * it.
     */
    public static final String TAG = "DeviceSetPushTimeFragment";

    @BindView(R.id.device_set_push_time_item_layout_back)
    ImageView         mBackImageView;
    @BindView(R.id.device_set_push_time_item_layout_save)
    TextView          mSaveTextView;
    @BindView(R.id.device_set_push_time_item_layout_et)
    EditText          mTimeEditText;
    @BindView(R.id.device_set_push_time_item_layout_sb)
    SeekBar           mSeekBar;
    @BindView(R.id.device_set_push_time_item_layout_tv)
    TextView          mTimeTextView;
    @BindView(R.id.device_set_push_time_item_layout_switch)
    Switch            deviceSetPushTimeItemLayoutSwitch;
    /**
     * Overlay that is shown while the alarm switch is off and hidden while it is on.
     */
    @BindView(R.id.device_set_push_time_item_layout_shade)
    View              deviceSetPushTimeItemLayoutShade;
    /**
     * Device whose settings are edited; it is supplied through setDeviceInfoBean and its id is
     * read by every request.
     */
    private DeviceInfoBean mDeviceInfoBean;
    /**
     * Last value given to setAlarmSwitchValue; it is stored, but the views are driven directly
     * from the argument.
     */
    private int            mAlarmSwitchValue;

    @Override
    public int getLayoutId() {
        return R.layout.fragment_device_set_push_time_layout;
    }


    /**
     * Shows a push time received as message 65659, whose obj is the time as a string. Text that is
     * not an integer shows 0, values above 300 are clamped to 300, and anything else is shown as
     * is, so "450" shows 300 and "45" shows 45. Returns false for every message.
     */
    @Override
    public boolean handleMessage(Message msg) {
        switch (msg.what) {
            case 65659:
                String time = (String) msg.obj;
                if (!Utils.isInteger(time)) {
                    // setProgress also fires onProgressChanged when the progress actually changes,
                    // which rewrites the edit text and label with the same value.
                    mSeekBar.setProgress(0);
                    mTimeEditText.setText("0");
                    mTimeTextView.setText("(0s)");
                } else {
                    if (Integer.valueOf(time) > 300) {
                        mSeekBar.setProgress(300);
                        mTimeEditText.setText("300");
                        mTimeTextView.setText("(300s)");
                    } else {
                        mSeekBar.setProgress(Integer.valueOf(time));
                        mTimeEditText.setText(time);
                        mTimeTextView.setText("(" + time + "s)");
                    }
                }
                break;
        }
        return false;
    }

    @Override
    public void initCreat() {
        LiveDataBusController.getInstance().addRegister(TAG, this, null);
        //返回按键
        mBackImageView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (flagLeftClick()) {
                    return;
                }
                mActivity.onBackPressed();
            }
        });
        mTimeEditText.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            // Caps typed input: any integer above 300 is replaced with "300". That fires this
            // watcher again with a value that passes, so the rewrite does not loop. Empty text is
            // left alone so the field can be cleared while typing. The seek bar is not moved from
            // here.
            @Override
            public void afterTextChanged(Editable s) {
                if (TextUtils.isEmpty(s.toString())) {
                    return;
                }
                if (Utils.isInteger(s.toString())) {
                    int value = Integer.valueOf(s.toString());
                    if (value > 300) {
                        mTimeEditText.setText("300");
                    }
                }
            }
        });
        mSaveTextView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Only a device whose owned value equals 1 may change the setting; any other value
                // gets a no-permission toast and nothing is sent. The check reads the parent's
                // bean, while the requests use mDeviceInfoBean.
                if (getMyParentFragment().getDeviceInfoBean().getOwned() != 1) {
                    ToastUtils.getToastUtils().showToast(mActivity, mActivity.getResources().getString(R.string.no_have_this_right));
                    return;
                }
                String time = mTimeEditText.getText().toString().trim();
                if (TextUtils.isEmpty(time)) {
                    ToastUtils.getToastUtils().showToast(MyApplication.getInstance(), getString(R.string.please_input_number));
                    return;
                }
                if (!Utils.isInteger(time)) {
                    ToastUtils.getToastUtils().showToast(MyApplication.getInstance(), getString(R.string.please_input_number));
                    return;
                }
                // The interval also picks a device property value before the push time is sent: at
                // most 30 sends 2, 31 to 60 sends 1, and above 90 sends 0. For example, 45 sends
                // property 1 and then push time 45.
                int value = Integer.valueOf(time);
                if (value <= 30) {
                    getMyParentFragment().setDeviceProperty(mDeviceInfoBean.getDeviceId(), 2);
                } else if (value > 30 && value <= 60) {
                    getMyParentFragment().setDeviceProperty(mDeviceInfoBean.getDeviceId(), 1);
                } else if (value > 90) {
                    getMyParentFragment().setDeviceProperty(mDeviceInfoBean.getDeviceId(), 0);
                }
                getMyParentFragment().setPushTime(mDeviceInfoBean.getDeviceId(), value);
            }
        });
        mSeekBar.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {
            @Override
            public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
                // Mirrors the slider into the edit text and label on every change, whether from
                // the user or from code; progress 120 writes "120" and "(120s)".
                mTimeEditText.setText(progress + "");
                mTimeTextView.setText("(" + progress + "s)");
            }

            @Override
            public void onStartTrackingTouch(SeekBar seekBar) {

            }

            // Releasing the slider saves right away. It runs the same permission check, validation
            // and property mapping as the save button on the text that onProgressChanged has just
            // written.
            @Override
            public void onStopTrackingTouch(SeekBar seekBar) {
                if (getMyParentFragment().getDeviceInfoBean().getOwned() != 1) {
                    ToastUtils.getToastUtils().showToast(mActivity, mActivity.getResources().getString(R.string.no_have_this_right));
                    return;
                }
                String time = mTimeEditText.getText().toString().trim();
                if (TextUtils.isEmpty(time)) {
                    ToastUtils.getToastUtils().showToast(MyApplication.getInstance(), getString(R.string.please_input_number));
                    return;
                }
                if (!Utils.isInteger(time)) {
                    ToastUtils.getToastUtils().showToast(MyApplication.getInstance(), getString(R.string.please_input_number));
                    return;
                }
                int value = Integer.valueOf(time);
                if (value <= 30) {
                    getMyParentFragment().setDeviceProperty(mDeviceInfoBean.getDeviceId(), 2);
                } else if (value > 30 && value <= 60) {
                    getMyParentFragment().setDeviceProperty(mDeviceInfoBean.getDeviceId(), 1);
                } else if (value > 90) {
                    getMyParentFragment().setDeviceProperty(mDeviceInfoBean.getDeviceId(), 0);
                }
                getMyParentFragment().setPushTime(mDeviceInfoBean.getDeviceId(), value);
            }
        });
        // Asks the parent for the current push time and alarm switch value; mDeviceInfoBean must
        // already be set here or these calls throw NullPointerException.
        getMyParentFragment().getPushTime(mDeviceInfoBean.getDeviceId());
        getMyParentFragment().getAlarmSwitchValue(mDeviceInfoBean.getDeviceId());
        deviceSetPushTimeItemLayoutSwitch.setOnCheckedChangeListener(onCheckedChangeListener);
    }

    @Override
    public void onFastClick(View v) {

    }

    @Override
    public boolean onBackPressed() {
        return false;
    }

    /**
     * Acts on the alarm switch only when isPressed is true, so changes made with setChecked, as in
     * setAlarmSwitchValue, send no request. Turning it on sends 1 and hides the shade; turning it
     * off sends 0 and shows the shade.
     */
    private CompoundButton.OnCheckedChangeListener onCheckedChangeListener = new CompoundButton.OnCheckedChangeListener() {
        @Override
        public void onCheckedChanged(CompoundButton compoundButton, boolean b) {
            switch (compoundButton.getId()) {
                case R.id.device_set_push_time_item_layout_switch:
                    if (compoundButton.isPressed()) {
                        //操作来源是用户
                        if (b) {
                            getMyParentFragment().setAlarmSwitchValue(mDeviceInfoBean.getDeviceId(), 1);
                            deviceSetPushTimeItemLayoutSwitch.setChecked(true);
                            deviceSetPushTimeItemLayoutShade.setVisibility(View.GONE);
                        } else {
                            getMyParentFragment().setAlarmSwitchValue(mDeviceInfoBean.getDeviceId(), 0);
                            deviceSetPushTimeItemLayoutSwitch.setChecked(false);
                            deviceSetPushTimeItemLayoutShade.setVisibility(View.VISIBLE);
                        }
                    }
                    break;
            }
        }
    };

    public void setDeviceInfoBean(DeviceInfoBean deviceInfoBean) {
        mDeviceInfoBean = deviceInfoBean;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return super.onCreateView(inflater, container, savedInstanceState);
    }

    /**
     * Applies an alarm switch value: 1 checks the switch and hides the shade, 0 unchecks it and
     * shows the shade, and any other value is stored without touching the views. Because
     * setChecked is not a press, the switch listener sends nothing back.
     */
    public void setAlarmSwitchValue(int alarmSwitchValue) {
        mAlarmSwitchValue = alarmSwitchValue;
        if (mAlarmSwitchValue == 1) {
            deviceSetPushTimeItemLayoutSwitch.setChecked(true);
            deviceSetPushTimeItemLayoutShade.setVisibility(View.GONE);
        } else if (mAlarmSwitchValue == 0) {
            deviceSetPushTimeItemLayoutSwitch.setChecked(false);
            deviceSetPushTimeItemLayoutShade.setVisibility(View.VISIBLE);
        }
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Undoes the addRegister call from initCreat, using the same TAG, once the views are gone.
        LiveDataBusController.getInstance().removeRegister(TAG, this, null);
    }

    @Override
    public void onSingleClick(View v) {

    }
}
