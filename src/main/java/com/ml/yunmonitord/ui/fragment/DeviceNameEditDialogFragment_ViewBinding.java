/*
 * Connects the name-edit dialog's seven view fields to views in its inflated layout, and later
 * releases them. The constructor looks up each view by id in source and casts it to the field's
 * type; if a view is missing or has the wrong type, the lookup throws an error naming the quoted
 * field. unbind nulls every field and the stored target, so a second call throws
 * IllegalStateException.
 */
package com.ml.yunmonitord.ui.fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.ml.yunmonitord.R;

public class DeviceNameEditDialogFragment_ViewBinding implements Unbinder {
    private DeviceNameEditDialogFragment target;

    @UiThread
    public DeviceNameEditDialogFragment_ViewBinding(DeviceNameEditDialogFragment target, View source) {
        this.target = target;

        // Each id and class must match a view in the dialog's layout. The quoted text only labels
        // the field in the error message.
        target.deviceNameEditCancle = Utils.findRequiredViewAsType(source, R.id.device_name_edit_cancle, "field 'deviceNameEditCancle'", TextView.class);
        target.deviceNameSelectIcon = Utils.findRequiredViewAsType(source, R.id.device_name_select_icon, "field 'deviceNameSelectIcon'", ImageView.class);
        target.deviceNameSelectTv = Utils.findRequiredViewAsType(source, R.id.device_name_select_tv, "field 'deviceNameSelectTv'", TextView.class);
        target.deviceNameEditSure = Utils.findRequiredViewAsType(source, R.id.device_name_edit_sure, "field 'deviceNameEditSure'", TextView.class);
        target.deviceNameText = Utils.findRequiredViewAsType(source, R.id.device_name_text, "field 'deviceNameText'", TextView.class);
        target.deviceNameEditEditName = Utils.findRequiredViewAsType(source, R.id.device_name_edit_edit_name, "field 'deviceNameEditEditName'", EditText.class);
        target.device_name_edit_clear = Utils.findRequiredViewAsType(source, R.id.device_name_edit_clear, "field 'device_name_edit_clear'", ImageView.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        DeviceNameEditDialogFragment target = this.target;
        // Clearing target before the fields are nulled is what makes any later unbind call fail
        // fast instead of running again.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.deviceNameEditCancle = null;
        target.deviceNameSelectIcon = null;
        target.deviceNameSelectTv = null;
        target.deviceNameEditSure = null;
        target.deviceNameText = null;
        target.deviceNameEditEditName = null;
        target.device_name_edit_clear = null;
    }
}
