/*
 * Connects a CustomBiteDialogFragment to its layout: the constructor finds seven views in the root
 * view by resource id and stores them in the fragment's fields. The fragment reads those fields in
 * initCreat and onSingleClick, and unbind sets all seven back to null. A second unbind throws,
 * because the first one clears target.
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

public class CustomBiteDialogFragment_ViewBinding implements Unbinder {
    private CustomBiteDialogFragment target;

    @UiThread
    public CustomBiteDialogFragment_ViewBinding(CustomBiteDialogFragment target, View source) {
        this.target = target;

        // Each lookup throws an exception naming the quoted field if the id is missing from source
        // or the view has another class, so a layout mismatch shows up here rather than as a later
        // null.
        target.deviceNameEditCancle = Utils.findRequiredViewAsType(source, R.id.device_name_edit_cancle, "field 'deviceNameEditCancle'", TextView.class);
        target.deviceNameEditSure = Utils.findRequiredViewAsType(source, R.id.device_name_edit_sure, "field 'deviceNameEditSure'", TextView.class);
        target.deviceNameText = Utils.findRequiredViewAsType(source, R.id.device_name_text, "field 'deviceNameText'", TextView.class);
        target.deviceNameEditEditName = Utils.findRequiredViewAsType(source, R.id.device_name_edit_edit_name, "field 'deviceNameEditEditName'", EditText.class);
        target.deviceNameEditClear = Utils.findRequiredViewAsType(source, R.id.device_name_edit_clear, "field 'deviceNameEditClear'", ImageView.class);
        target.deviceNameSelectIcon = Utils.findRequiredViewAsType(source, R.id.device_name_select_icon, "field 'deviceNameSelectIcon'", ImageView.class);
        target.deviceNameSelectTv = Utils.findRequiredViewAsType(source, R.id.device_name_select_tv, "field 'deviceNameSelectTv'", TextView.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        // Taking target into a local and nulling the field first makes any repeated unbind fail at
        // the check below.
        CustomBiteDialogFragment target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        // Clearing the fields lets the views be collected once the dialog's view is gone, while
        // the fragment object may still be referenced.
        target.deviceNameEditCancle = null;
        target.deviceNameEditSure = null;
        target.deviceNameText = null;
        target.deviceNameEditEditName = null;
        target.deviceNameEditClear = null;
        target.deviceNameSelectIcon = null;
        target.deviceNameSelectTv = null;
    }
}
