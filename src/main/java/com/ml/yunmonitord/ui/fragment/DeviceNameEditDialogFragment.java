/*
 * Shows a dialog that renames one device and can also send the new name to the device as its
 * channel name. The host must call setDeviceId before the view is built, because initCreat uses
 * that id to look the device up in DeviceListController. initCreat then fills the edit box with
 * the device's nickname, or with its plain name when there is no nickname. On confirm,
 * checkDeviceNewName validates the text, the optional channel-name request is sent, and the name
 * is handed to whichever DeviceListFragment or DeviceSetFragment hosts the dialog. A
 * DeviceListFragment parent has setAliyunDeviceBeanToNull called on cancel, on confirm and when
 * the view is torn down.
 */
package com.ml.yunmonitord.ui.fragment;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.DialogFragment;
import android.support.v4.app.Fragment;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.view.Window;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;

import com.google.gson.Gson;
import com.google.gson.JsonObject;
import com.ml.yunmonitord.R;
import com.ml.yunmonitord.controller.DeviceListController;
import com.ml.yunmonitord.model.DeviceInfoBean;
import com.ml.yunmonitord.model.TransControlV2Bean;
import com.ml.yunmonitord.ui.baseui.BaseDialogFragment;
import com.ml.yunmonitord.util.OSDUtil;
import com.ml.yunmonitord.util.ToastUtils;
import com.ml.yunmonitord.util.Utils;

import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

public class DeviceNameEditDialogFragment extends BaseDialogFragment {

    public static final String TAG = "DeviceNameEditDialogFragment";
    @BindView(R.id.device_name_edit_cancle)
    TextView deviceNameEditCancle;
    @BindView(R.id.device_name_select_icon)
    ImageView deviceNameSelectIcon;
    @BindView(R.id.device_name_select_tv)
    TextView deviceNameSelectTv;
    @BindView(R.id.device_name_edit_sure)
    TextView deviceNameEditSure;
    @BindView(R.id.device_name_text)
    TextView deviceNameText;
    @BindView(R.id.device_name_edit_edit_name)
    EditText deviceNameEditEditName;
    @BindView(R.id.device_name_edit_clear)
    ImageView device_name_edit_clear;

    /**
     * Filled in initCreat from the device map. It stays null when the id is unknown, and then
     * checkDeviceNewName always returns the device-info error, so confirm never applies a name.
     */
    private DeviceInfoBean deviceInfoBean;
    private String mDeviceId;
    /**
     * Decides whether confirm also sends the channel-name request. initCreat resets it to true and
     * forces it to false for devices whose type is not 1; the checkbox toggles it after that.
     */
    private boolean syncChannelName = true;


    @Override
    public void onFastClick(View v) {

    }

    @Override
    public void onSingleClick(View view) {
        switch (view.getId()) {
            case R.id.device_name_select_icon:
            case R.id.device_name_select_tv:
                // The icon and its label share one toggle, so tapping either flips the flag and
                // redraws the checkbox from the new value.
                syncChannelName = !syncChannelName;
                if (syncChannelName) {
                    deviceNameSelectIcon.setBackgroundResource(R.mipmap.check_select_true);
                } else {
                    deviceNameSelectIcon.setBackgroundResource(R.mipmap.check_select_false);
                }
                break;
            case R.id.device_name_edit_cancle:
                // Cancel releases the DeviceListFragment's device bean before closing; a
                // DeviceSetFragment parent needs no cleanup here.
                Fragment fragment = getParentFragment();
                if (fragment instanceof DeviceListFragment) {
                    ((DeviceListFragment) fragment).setAliyunDeviceBeanToNull();
                }
                dismissAllowingStateLoss();
                break;
            case R.id.device_name_edit_sure:
                // The text is trimmed, so "  cam1 " is validated and saved as "cam1".
                String newName = deviceNameEditEditName.getText().toString().trim();
                // A non-empty result is an error message. It is toasted and the dialog stays open
                // so the user can correct the name.
                String result = checkDeviceNewName(newName);
                if (!TextUtils.isEmpty(result)) {
                    ToastUtils.getToastUtils().showToast(mActivity, result);
                    break;
                } else {
                    // The channel-name request goes out before the parent renames the device, and
                    // only while the sync flag is set.
                    if (syncChannelName)
                        syncChannelName(newName);
                    // Only these two parent types receive the new name; under any other parent the
                    // dialog closes without applying it.
                    Fragment fragment2 = getParentFragment();
                    if (fragment2 instanceof DeviceListFragment) {
                        ((DeviceListFragment) fragment2).editDeviceName(mDeviceId, newName);
                        ((DeviceListFragment) fragment2).setAliyunDeviceBeanToNull();
                    } else if (fragment2 instanceof DeviceSetFragment) {
                        ((DeviceSetFragment) fragment2).editDeviceName(mDeviceId, newName);
                    }
                    dismissAllowingStateLoss();
                    break;
                }
            case R.id.device_name_edit_clear:
                deviceNameEditEditName.setText("");
                break;
            default:
                break;
        }
    }

    /**
     * Must run before initCreat, which looks the device up by this id.
     */
    public void setDeviceId(String deviceId) {
        this.mDeviceId = deviceId;
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setStyle(DialogFragment.STYLE_NORMAL, R.style.LoadWindowEditDialogStyle);
    }

    @Override
    public int[] getDialogWH() {
        int[] size = new int[2];
        // Returns the dialog width and then its height, in pixels, read from the dp_315 and dp_190
        // dimensions.
        size[0] = mActivity.getResources().getDimensionPixelSize(R.dimen.dp_315);
        size[1] = mActivity.getResources().getDimensionPixelSize(R.dimen.dp_190);
        return size;
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        Window window = getDialog().getWindow();
        // Dims the screen behind the dialog at half strength. The dialog's window is available by
        // this point in the lifecycle.
        window.setDimAmount(0.5f);
    }

    @Override
    public void onViewStateRestored(@Nullable Bundle savedInstanceState) {
        super.onViewStateRestored(savedInstanceState);
        // Rewrites the text from the bean after state is restored, so any text the framework
        // restored is replaced with the device's current name. The cursor is then placed after the
        // last character.
        if (deviceInfoBean != null) {
            String name = null;
            if (deviceInfoBean.getDeviceNickName() == null) {
                name = deviceInfoBean.getDeviceName();
            } else {
                name = deviceInfoBean.getDeviceNickName();
            }
            deviceNameEditEditName.setText(name);
            deviceNameEditEditName.setSelection(name.length());// 将光标移至文字末尾
        }
    }

    @Override
    public void initCreat() {
        // Reset here so every new view starts with sync on until the device type is checked below.
        syncChannelName = true;
        deviceNameEditEditName.setFocusable(true);
        deviceNameEditEditName.setFocusableInTouchMode(true);
        deviceNameEditEditName.requestFocus();
        DeviceListController mcontroller = DeviceListController.getInstance();
        deviceInfoBean = mcontroller.getDeviceInfoBean(mDeviceId);
        if (null != deviceInfoBean) {
            if (deviceInfoBean.getDeviceNickName() == null)
                deviceNameEditEditName.setText(deviceInfoBean.getDeviceName());
            else
                deviceNameEditEditName.setText(deviceInfoBean.getDeviceNickName());
            device_name_edit_clear.setVisibility(View.VISIBLE);
            int devicetype = deviceInfoBean.getDeviceType();
            // Only device type 1 offers channel-name sync. Other types hide the option with
            // INVISIBLE, which keeps its layout space, and clear the flag so confirm never sends
            // the request.
            if (devicetype == 1) {
                deviceNameSelectIcon.setVisibility(View.VISIBLE);
                deviceNameSelectTv.setVisibility(View.VISIBLE);
            } else {
                syncChannelName = false;
                deviceNameSelectIcon.setVisibility(View.INVISIBLE);
                deviceNameSelectTv.setVisibility(View.INVISIBLE);
            }
        } else {
            // The toast only warns the user. The dialog still opens, and confirm will be rejected
            // because deviceInfoBean is null.
            ToastUtils.getToastUtils().showToast(mActivity, mActivity.getResources().getString(R.string.deviceInfo_error));
        }
        deviceNameSelectIcon.setOnClickListener(this);
        deviceNameSelectTv.setOnClickListener(this);
        deviceNameEditEditName.addTextChangedListener(new TextWatcher() {

            @Override
            public void onTextChanged(CharSequence s, int start, int before,
                                      int count) {
                // The clear button is shown only while there is text; GONE also removes it from
                // the layout.
                if (!TextUtils.isEmpty(s.toString())) {
                    device_name_edit_clear.setVisibility(View.VISIBLE);
                } else {
                    device_name_edit_clear.setVisibility(View.GONE);
                }
            }

            @Override
            public void beforeTextChanged(CharSequence s, int start, int count,
                                          int after) {
            }

            @Override
            public void afterTextChanged(Editable s) {
            }
        });
        deviceNameText.setText(mActivity.getResources().getString(R.string.edit_device_nickname_hint));
        deviceNameEditCancle.setOnClickListener(this);
        deviceNameEditSure.setOnClickListener(this);
        device_name_edit_clear.setOnClickListener(this);
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Runs on every view teardown, including after cancel and confirm, so the parent's bean is
        // released however the dialog closes.
        Fragment fragment = getParentFragment();
        if (fragment instanceof DeviceListFragment) {
            ((DeviceListFragment) fragment).setAliyunDeviceBeanToNull();
        }
    }

    /***
     * 同步通道名称
     */
    private void syncChannelName(String newName) {
        // Builds {"ChanName": newName} and wraps it with OSDUtil. Gson serialises the result,
        // which is then reparsed into an org.json JSONObject, the form that aliyunService is
        // given.
        JsonObject body = new JsonObject();
        body.addProperty("ChanName", newName);
        TransControlV2Bean transControlV2Bean = OSDUtil.creatTransControlV2Bean(body);
        String json = new Gson().toJson(transControlV2Bean);
        try {
            JSONObject jsonObject = new JSONObject(json);
            // The request targets the id taken from the bean. A JSON parse failure is only
            // printed, and the rename in onSingleClick still goes ahead.
            DeviceListController.getInstance().aliyunService(65674, deviceInfoBean.getDeviceId(), "TransControlv2", jsonObject, null);
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    /**
     * Returns an empty string when the name is acceptable. Otherwise it returns the first failing
     * message in this order: unchanged name, empty name, name already used, more than 30
     * characters, rejected by Utils.deviceName.
     */
    private String checkDeviceNewName(String newName) {
        String content = "";
        boolean isContain = false;
        Map<String, DeviceInfoBean> deviceMap = DeviceListController.getInstance().getDeviceMap();
        // Each device is compared by its nickname, or by its plain name when the nickname is
        // empty. The match is exact and case-sensitive, and the scan stops at the first hit.
        for (Map.Entry<String, DeviceInfoBean> entry : deviceMap.entrySet()) {
            String deviceName = entry.getValue().getDeviceNickName();
            if (TextUtils.isEmpty(deviceName))
                deviceName = entry.getValue().getDeviceName();
            if (!TextUtils.isEmpty(deviceName) && deviceName.equals(newName)) {
                isContain = true;
                break;
            }
        }
        if (deviceInfoBean == null)
            return mActivity.getResources().getString(R.string.deviceInfo_error);
        String oldName = deviceInfoBean.deviceNickName;
        if (TextUtils.isEmpty(oldName))
            oldName = deviceInfoBean.deviceName;
        // Because the unchanged case is tested first, matching this device's own entry in the scan
        // never reports a duplicate. For example, old "Door" and new "Door" gives the same-name
        // message, while new "Gate" when another device is named "Gate" gives the already-used
        // message.
        if (oldName.equals(newName)) {
            content = mActivity.getResources().getString(R.string.device_new_old_name_cannot_same);
        } else if (TextUtils.isEmpty(newName)) {
            content = mActivity.getResources().getString(R.string.device_name_cannot_empty);
        } else if (!oldName.equals(newName) && isContain) {
            content = mActivity.getResources().getString(R.string.device_name_is_exsit);
        } else if (newName.length() > 30) {
            content = mActivity.getResources().getString(R.string.device_name_length_error);
        } else if (!Utils.deviceName(newName)) {
            content = mActivity.getResources().getString(R.string.device_name_format_error);
        }
        return content;
    }

    @Override
    public int getLayoutId() {
        return R.layout.fragment_device_name_edit_layout;
    }
}
