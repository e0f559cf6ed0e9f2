/*
 * Explains why adding a device failed, using an error response and an optional bound account that
 * callers hand over through the setters before the view is built. initCreat turns the response
 * code into a message with AliyunErrorInfoUtils and falls back to the response's localized
 * message. When a bound account is known, it is shown masked, with wording chosen by whether
 * vendor matches the app's own vendor. The status bar turns white on creation and goes back to
 * base blue on destruction only when fromType is 12290.
 */
package com.ml.yunmonitord.ui.fragment;

import android.os.Message;
import android.text.TextUtils;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;

import com.ml.yunmonitord.R;
import com.ml.yunmonitord.model.AliyunIoTResponse;
import com.ml.yunmonitord.other.StringConstantResource;
import com.ml.yunmonitord.ui.activity.HomeAcitivty;
import com.ml.yunmonitord.ui.baseui.BaseFragment;
import com.ml.yunmonitord.util.AliyunErrorInfoUtils;
import com.ml.yunmonitord.view.TitleView;

public class AddDeviceFailFragment extends BaseFragment {
    public static final String TAG = "AddDeviceFailFragment";
    @BindView(R.id.adddevice_fail_layout_title)
    TitleView adddeviceFailLayoutTitle;
    @BindView(R.id.adddevice_fail_layout_error_msg)
    TextView adddeviceFailLayoutErrorMsg;
    @BindView(R.id.adddevice_fail_layout_error_code)
    TextView adddeviceFailLayoutErrorCode;
    @BindView(R.id.adddevice_fail_layout_bind_user_account)
    LinearLayout addDeviceFailLayoutBindUserAccount;
    @BindView(R.id.adddevice_fail_bind_user_account)
    TextView addDeviceFailBindUserAccount;
    /**
     * When null, initCreat sets neither the message nor the account row, and they stay as the
     * layout defines them.
     */
    AliyunIoTResponse error;
    String bindUserAccount = "";
    String vendor = "";
    /**
     * Set through setType and read only in onDestroyView; the default 0 leaves the status bar as
     * it is.
     */
    private int fromType;

    @Override
    public int getLayoutId() {
        return R.layout.fragment_add_device_fail_layout;
    }


    @Override
    public void initCreat() {
        ((HomeAcitivty) mActivity).changeStatusColor(R.color.white);
        adddeviceFailLayoutTitle.setLayoutBg(R.color.white);
        adddeviceFailLayoutTitle.setTitleColor(R.color.font_base_color);
        adddeviceFailLayoutTitle.initTitleView(R.mipmap.arrow_left, mActivity.getResources().getString(R.string.explain), this);
        if (error != null) {
            // An empty lookup result means the code has no local text, and the response's
            // localized message is used instead.
            String errorInfo = AliyunErrorInfoUtils.getAilyunErrorInfo(error.getCode());
            adddeviceFailLayoutErrorMsg.setText(mActivity.getResources().getString(R.string.error_message) + ":" + (TextUtils.isEmpty(errorInfo) ? error.getLocalizedMsg() : errorInfo));
            // An empty account hides the whole account row.
            if (!TextUtils.isEmpty(bindUserAccount)) {
                addDeviceFailLayoutBindUserAccount.setVisibility(View.VISIBLE);
                // StringBuffer.replace swaps indices 3 to 6 for "xxxx". An 11-character account
                // abcdefghijk shows as abcxxxxhijk. The end index is clamped to the length, so a
                // 5-character account abcde shows as abcxxxx.
                String name = new StringBuffer(bindUserAccount).replace(3, 7, "xxxx").toString();
                // A matching vendor shows the administrator label followed by the masked name;
                // otherwise the name sits between the two bound-account phrases.
                if (StringConstantResource.APP_VENDOR.equals(vendor)) {
                    addDeviceFailBindUserAccount.setText(mActivity.getResources().getString(R.string.administrator_account) + name);
                } else {
                    addDeviceFailBindUserAccount.setText(mActivity.getResources().getString(R.string.explain_device_is_being_bound) + name + mActivity.getResources().getString(R.string.explain_account_bound));
                }
            } else {
                addDeviceFailLayoutBindUserAccount.setVisibility(View.GONE);
            }

        }
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Only fromType 12290 restores the base blue status bar when the view is destroyed.
        if (fromType == 12290) {
            ((HomeAcitivty) mActivity).changeStatusColor(R.color.base_blue);
        } else if (fromType == 12290) {
            ((HomeAcitivty) mActivity).changeStatusColor(R.color.base_ui_bg_color);
        }
    }

    @Override
    public void leftClick() {
        if (!flagLeftClick()) mActivity.onBackPressed();
        super.leftClick();
    }

    @Override
    public void onSingleClick(View v) {

    }

    @Override
    public void onFastClick(View v) {

    }

    @Override
    public boolean onBackPressed() {
        return false;
    }

    @Override
    public boolean handleMessage(Message message) {
        return false;
    }

    /**
     * Stored only; takes effect when initCreat runs, so it must be called before the view is
     * created.
     */
    public void setErrorMsg(AliyunIoTResponse errorMsg) {
        this.error = errorMsg;
    }

    /**
     * Read in initCreat, where an empty name hides the account row.
     */
    public void setBindUserAccount(String name) {
        this.bindUserAccount = name;
    }

    /**
     * Compared with StringConstantResource.APP_VENDOR to pick the wording of the account line.
     */
    public void setBindUsrVendor(String vendor) {
        this.vendor = vendor;
    }

    public void setType(int fromType) {
        this.fromType = fromType;
    }
}
