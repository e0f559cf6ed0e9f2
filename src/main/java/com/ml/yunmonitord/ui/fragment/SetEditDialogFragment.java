/*
 * Shows a small dialog for editing one device's traffic threshold. init supplies the device id,
 * title and a type code, and initCreat looks the device up in DeviceListController and prefills
 * the field with its threshold, or 0 when the device has no property bean. Confirm passes the
 * trimmed text and the type unchanged to the parent DeviceSetFragment through selectSureSetEdit
 * and then closes, while cancel just closes. init must run before initCreat, which reads
 * mDeviceId.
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
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;

import com.ml.yunmonitord.R;
import com.ml.yunmonitord.controller.DeviceListController;
import com.ml.yunmonitord.model.DeviceInfoBean;
import com.ml.yunmonitord.ui.baseui.BaseDialogFragment;
import com.ml.yunmonitord.util.ToastUtils;

public class SetEditDialogFragment extends BaseDialogFragment {
    public static final String TAG = "SetEditDialogFragment";
    @BindView(R.id.device_name_text)
    TextView deviceNameText;
    @BindView(R.id.device_name_edit_edit_name)
    EditText deviceNameEditEditName;
    @BindView(R.id.device_name_edit_clear)
    ImageView device_name_edit_clear;
    @BindView(R.id.device_name_edit_cancle)
    TextView deviceNameEditCancle;
    @BindView(R.id.device_name_edit_sure)
    TextView deviceNameEditSure;

    /**
     * 设置窗口的宽高
     */
    @Override
    public int[] getDialogWH() {
        // Width and height in pixels, in that order, taken from the dp_315 and dp_190 dimensions.
        return new int[]{mActivity.getResources().getDimensionPixelSize(R.dimen.dp_315), mActivity.getResources().getDimensionPixelSize(R.dimen.dp_190)};
    }

    /**
     * Title shown above the field; init turns a null or empty name into an empty string.
     */
    private String mTitle = "";
    /**
     * Code handed back unchanged to the parent on confirm.
     */
    private int type;
    private String mDeviceId;

    public void init(String id, String name, int type) {
        mDeviceId = id;
        mTitle = TextUtils.isEmpty(name) ? "" : name;
        this.type = type;
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // setStyle has to be called here, before the dialog itself is created.
        setStyle(DialogFragment.STYLE_NORMAL, R.style.LoadWindowEditDialogStyle);//自定义窗口style
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // Dims the content behind the dialog to half.
        getDialog().getWindow().setDimAmount(0.5f);
    }

    @Override
    public void onViewStateRestored(@Nullable Bundle savedInstanceState) {
        super.onViewStateRestored(savedInstanceState);
        // Refills the field with the current threshold after the framework restores view state,
        // overwriting any restored text, and moves the cursor to the end; deviceInfoBean is null
        // if initCreat did not find the device.
        if (deviceInfoBean != null) {
            String trafficThreshold = "";
            if (deviceInfoBean.getmDevicePropertyBean() == null) {
                trafficThreshold = "0";
            } else {
                trafficThreshold = deviceInfoBean.getmDevicePropertyBean().getTrafficThreshold() + "";
            }
            deviceNameEditEditName.setText(trafficThreshold);
            deviceNameEditEditName.setSelection(trafficThreshold.length());//将光标移动至最后
        }
    }

    private DeviceInfoBean deviceInfoBean;//当前设备信息

    @Override
    public void initCreat() {

        deviceNameEditEditName.setFocusable(true);
        deviceNameEditEditName.setFocusableInTouchMode(true);
        deviceNameEditEditName.requestFocus();
        // A null result leaves the field empty and only shows a toast; confirm still forwards
        // whatever the user types.
        deviceInfoBean = DeviceListController.getInstance().getDeviceInfoBean(mDeviceId);
        if (deviceInfoBean != null) {
            String trafficThreshold = "";
            if (deviceInfoBean.getmDevicePropertyBean() == null) {
                trafficThreshold = "0";
            } else {
                trafficThreshold = deviceInfoBean.getmDevicePropertyBean().getTrafficThreshold() + "";
            }
            deviceNameEditEditName.setText(trafficThreshold);
            // The clear button is shown here because the text was set before the watcher below was
            // added, so the watcher never sees that first value.
            device_name_edit_clear.setVisibility(View.VISIBLE);
        } else {
            ToastUtils.getToastUtils().showToast(mActivity, mActivity.getResources().getString(R.string.deviceInfo_error));
        }
        deviceNameEditEditName.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            @Override
            public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {
                // Shows the clear button only while the field has text.
                if (!TextUtils.isEmpty(charSequence.toString())) {
                    device_name_edit_clear.setVisibility(View.VISIBLE);
                } else {
                    device_name_edit_clear.setVisibility(View.GONE);
                }
            }

            @Override
            public void afterTextChanged(Editable editable) {

            }
        });

        deviceNameText.setText(mTitle);
        deviceNameEditCancle.setOnClickListener(this);
        deviceNameEditSure.setOnClickListener(this);
        device_name_edit_clear.setOnClickListener(this);
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
    }

    @Override
    public void onSingleClick(View view) {
        switch (view.getId()) {
            case R.id.device_name_edit_clear://清除按钮
                deviceNameEditEditName.setText("");
                break;
            case R.id.device_name_edit_cancle://取消按钮
                // dismissAllowingStateLoss lets the dialog close even after the host has saved its
                // state.
                dismissAllowingStateLoss();
                break;
            case R.id.device_name_edit_sure://确认按钮
                String content = deviceNameEditEditName.getText().toString().trim();
                //向上发送消息,调用选择接口
                Fragment fragment = getParentFragment();
                // If the parent is not a DeviceSetFragment, the value is dropped and the dialog
                // still closes.
                if (fragment instanceof DeviceSetFragment) {
                    DeviceSetFragment deviceSetFragment = ((DeviceSetFragment) fragment);
                    deviceSetFragment.selectSureSetEdit(content, type);
                }
                dismissAllowingStateLoss();
                break;
            default:
                break;
        }
    }

    @Override
    public void onFastClick(View v) {

    }

    @Override
    public int getLayoutId() {
        return R.layout.fragment_set_edit_layout;
    }
}
