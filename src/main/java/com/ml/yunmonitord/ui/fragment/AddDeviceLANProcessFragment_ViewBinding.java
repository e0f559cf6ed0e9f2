/*
 * Connects the title bar and device list of AddDeviceLANProcessFragment to their layout ids, and
 * clears both fields on unbind.
 */
package com.ml.yunmonitord.ui.fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.ml.yunmonitord.R;
import com.ml.yunmonitord.view.TitleView;

public class AddDeviceLANProcessFragment_ViewBinding implements Unbinder {
  private AddDeviceLANProcessFragment target;

  @UiThread
  public AddDeviceLANProcessFragment_ViewBinding(AddDeviceLANProcessFragment target, View source) {
    this.target = target;

    // Fails fast with an exception naming the field if either view is missing from the layout or
    // has another type.
    target.addDeviceLanProcessLayoutTitle = Utils.findRequiredViewAsType(source, R.id.add_device_lan_process_layout_title, "field 'addDeviceLanProcessLayoutTitle'", TitleView.class);
    target.addDeviceLanProcessLayoutRv = Utils.findRequiredViewAsType(source, R.id.add_device_lan_process_layout_rv, "field 'addDeviceLanProcessLayoutRv'", RecyclerView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    AddDeviceLANProcessFragment target = this.target;
    // A second unbind throws, because target has already been nulled.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.addDeviceLanProcessLayoutTitle = null;
    target.addDeviceLanProcessLayoutRv = null;
  }
}
