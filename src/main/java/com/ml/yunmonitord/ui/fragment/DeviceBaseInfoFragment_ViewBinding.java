/*
 * Binds the four view fields of DeviceBaseInfoFragment to views found in a given root and clears
 * them again on unbind. Utils.findRequiredViewAsType throws when a view id is absent or has the
 * wrong type, so a layout change that drops one of these ids fails at bind time.
 */
package com.ml.yunmonitord.ui.fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.ml.yunmonitord.R;
import com.ml.yunmonitord.view.TitleView;

public class DeviceBaseInfoFragment_ViewBinding implements Unbinder {
  /**
   * Non-null while bound; unbind sets it to null so that a second unbind is detected.
   */
  private DeviceBaseInfoFragment target;

  @UiThread
  public DeviceBaseInfoFragment_ViewBinding(DeviceBaseInfoFragment target, View source) {
    this.target = target;

    target.deviceSetLayoutTitle = Utils.findRequiredViewAsType(source, R.id.device_set_layout_title, "field 'deviceSetLayoutTitle'", TitleView.class);
    target.deviceSetLayoutRl = Utils.findRequiredViewAsType(source, R.id.device_set_layout_rl, "field 'deviceSetLayoutRl'", RecyclerView.class);
    target.deviceSetLayoutDeletDevice = Utils.findRequiredViewAsType(source, R.id.device_set_layout_delet_device, "field 'deviceSetLayoutDeletDevice'", TextView.class);
    target.deviceSetLayoutFl = Utils.findRequiredViewAsType(source, R.id.device_set_layout_fl, "field 'deviceSetLayoutFl'", FrameLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    DeviceBaseInfoFragment target = this.target;
    // A second unbind throws instead of silently clearing fields of a fragment that is no longer
    // bound.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.deviceSetLayoutTitle = null;
    target.deviceSetLayoutRl = null;
    target.deviceSetLayoutDeletDevice = null;
    target.deviceSetLayoutFl = null;
  }
}
