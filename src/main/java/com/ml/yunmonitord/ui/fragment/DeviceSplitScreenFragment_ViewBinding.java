/*
 * Connects DeviceSplitScreenFragment to its inflated layout. The constructor finds the two
 * ConstraintLayout roots and the four IconTextView options in source by id and stores them in the
 * fragment's fields, and unbind sets those fields back to null. A missing view, or one of the
 * wrong type, throws at bind time, so whichever layout getLayoutId picks must provide all six ids.
 */
package com.ml.yunmonitord.ui.fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.constraint.ConstraintLayout;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.ml.yunmonitord.R;
import com.ml.yunmonitord.view.IconTextView;

public class DeviceSplitScreenFragment_ViewBinding implements Unbinder {
  /**
   * Bound fragment; it is null after unbind.
   */
  private DeviceSplitScreenFragment target;

  @UiThread
  public DeviceSplitScreenFragment_ViewBinding(DeviceSplitScreenFragment target, View source) {
    this.target = target;

    target.deviceSplitScreenLayoutRoot = Utils.findRequiredViewAsType(source, R.id.device_split_screen_layout_root, "field 'deviceSplitScreenLayoutRoot'", ConstraintLayout.class);
    target.deviceSplitScreenLayoutRoot2 = Utils.findRequiredViewAsType(source, R.id.device_split_screen_layout_root2, "field 'deviceSplitScreenLayoutRoot2'", ConstraintLayout.class);
    target.deviceSplitScreenLayoutTv1 = Utils.findRequiredViewAsType(source, R.id.device_split_screen_layout_tv1, "field 'deviceSplitScreenLayoutTv1'", IconTextView.class);
    target.deviceSplitScreenLayoutTv2 = Utils.findRequiredViewAsType(source, R.id.device_split_screen_layout_tv2, "field 'deviceSplitScreenLayoutTv2'", IconTextView.class);
    target.deviceSplitScreenLayoutTv3 = Utils.findRequiredViewAsType(source, R.id.device_split_screen_layout_tv3, "field 'deviceSplitScreenLayoutTv3'", IconTextView.class);
    target.deviceSplitScreenLayoutTv4 = Utils.findRequiredViewAsType(source, R.id.device_split_screen_layout_tv4, "field 'deviceSplitScreenLayoutTv4'", IconTextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    DeviceSplitScreenFragment target = this.target;
    // Unbinding twice throws, because the first call cleared target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.deviceSplitScreenLayoutRoot = null;
    target.deviceSplitScreenLayoutRoot2 = null;
    target.deviceSplitScreenLayoutTv1 = null;
    target.deviceSplitScreenLayoutTv2 = null;
    target.deviceSplitScreenLayoutTv3 = null;
    target.deviceSplitScreenLayoutTv4 = null;
  }
}
