/*
 * Butter Knife binding for SetEditDialogFragment. The constructor looks up five views by id in
 * source, checks each against its field's type and stores it in the fragment. unbind nulls the
 * same five fields, so the fragment stops holding views once its layout is gone.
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

public class SetEditDialogFragment_ViewBinding implements Unbinder {
  /**
   * Holds the fragment until unbind; null afterwards marks this binding as spent.
   */
  private SetEditDialogFragment target;

  @UiThread
  public SetEditDialogFragment_ViewBinding(SetEditDialogFragment target, View source) {
    this.target = target;

    // Each lookup throws if the id is missing from source or the view has another class; the
    // quoted field name goes into that error.
    target.deviceNameEditCancle = Utils.findRequiredViewAsType(source, R.id.device_name_edit_cancle, "field 'deviceNameEditCancle'", TextView.class);
    target.deviceNameEditSure = Utils.findRequiredViewAsType(source, R.id.device_name_edit_sure, "field 'deviceNameEditSure'", TextView.class);
    target.deviceNameText = Utils.findRequiredViewAsType(source, R.id.device_name_text, "field 'deviceNameText'", TextView.class);
    target.deviceNameEditEditName = Utils.findRequiredViewAsType(source, R.id.device_name_edit_edit_name, "field 'deviceNameEditEditName'", EditText.class);
    target.device_name_edit_clear = Utils.findRequiredViewAsType(source, R.id.device_name_edit_clear, "field 'device_name_edit_clear'", ImageView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    SetEditDialogFragment target = this.target;
    // A second unbind call fails here rather than clearing the fields twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.deviceNameEditCancle = null;
    target.deviceNameEditSure = null;
    target.deviceNameText = null;
    target.deviceNameEditEditName = null;
    target.device_name_edit_clear = null;
  }
}
