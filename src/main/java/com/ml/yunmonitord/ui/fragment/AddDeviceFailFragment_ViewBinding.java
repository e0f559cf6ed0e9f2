/*
 * Binds the five views of AddDeviceFailFragment (title, error message and code texts, the
 * bound-account row and its text) from the inflated layout. unbind nulls the same five fields and
 * may run once per binding.
 */
package com.ml.yunmonitord.ui.fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.ml.yunmonitord.R;
import com.ml.yunmonitord.view.TitleView;

public class AddDeviceFailFragment_ViewBinding implements Unbinder {
  /**
   * Held from construction until unbind; null marks the binding as already cleared.
   */
  private AddDeviceFailFragment target;

  @UiThread
  public AddDeviceFailFragment_ViewBinding(AddDeviceFailFragment target, View source) {
    this.target = target;

    // Each lookup throws, naming the field, when the id is absent or the view is of another type,
    // so the layout must provide all five with matching types.
    target.adddeviceFailLayoutTitle = Utils.findRequiredViewAsType(source, R.id.adddevice_fail_layout_title, "field 'adddeviceFailLayoutTitle'", TitleView.class);
    target.adddeviceFailLayoutErrorMsg = Utils.findRequiredViewAsType(source, R.id.adddevice_fail_layout_error_msg, "field 'adddeviceFailLayoutErrorMsg'", TextView.class);
    target.adddeviceFailLayoutErrorCode = Utils.findRequiredViewAsType(source, R.id.adddevice_fail_layout_error_code, "field 'adddeviceFailLayoutErrorCode'", TextView.class);
    target.addDeviceFailLayoutBindUserAccount = Utils.findRequiredViewAsType(source, R.id.adddevice_fail_layout_bind_user_account, "field 'addDeviceFailLayoutBindUserAccount'", LinearLayout.class);
    target.addDeviceFailBindUserAccount = Utils.findRequiredViewAsType(source, R.id.adddevice_fail_bind_user_account, "field 'addDeviceFailBindUserAccount'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    AddDeviceFailFragment target = this.target;
    // A second unbind throws because target was cleared on the first call.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulls exactly the fields the constructor set, leaving the fragment with no view references.
    target.adddeviceFailLayoutTitle = null;
    target.adddeviceFailLayoutErrorMsg = null;
    target.adddeviceFailLayoutErrorCode = null;
    target.addDeviceFailLayoutBindUserAccount = null;
    target.addDeviceFailBindUserAccount = null;
  }
}
