/*
 * Binds the title and explanation text views of AddDeviceExplainFragment to its layout. unbind
 * clears both fields and may run once per binding.
 */
package com.ml.yunmonitord.ui.fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.ml.yunmonitord.R;
import com.ml.yunmonitord.view.TitleView;

public class AddDeviceExplainFragment_ViewBinding implements Unbinder {
  private AddDeviceExplainFragment target;

  @UiThread
  public AddDeviceExplainFragment_ViewBinding(AddDeviceExplainFragment target, View source) {
    this.target = target;

    // Each lookup throws, naming the field, if the id is missing or the view is not of the
    // requested type.
    target.adddeviceexplainLayoutTitle = Utils.findRequiredViewAsType(source, R.id.adddeviceexplain_layout_title, "field 'adddeviceexplainLayoutTitle'", TitleView.class);
    target.adddeviceexplainLayoutExplain = Utils.findRequiredViewAsType(source, R.id.adddeviceexplain_layout_explain, "field 'adddeviceexplainLayoutExplain'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    AddDeviceExplainFragment target = this.target;
    // A second unbind throws because target was already nulled by the first.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.adddeviceexplainLayoutTitle = null;
    target.adddeviceexplainLayoutExplain = null;
  }
}
