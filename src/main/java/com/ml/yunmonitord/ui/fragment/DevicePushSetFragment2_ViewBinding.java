/*
 * Connects the six @BindView fields of DevicePushSetFragment2 to views in its inflated layout and
 * clears them again. The constructor looks up each view by id in source and assigns it with its
 * expected type, and unbind nulls the same six fields. Each binding object can be used once: a
 * second unbind throws.
 */
package com.ml.yunmonitord.ui.fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.constraint.ConstraintLayout;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.ml.yunmonitord.R;
import com.ml.yunmonitord.view.TitleView;

public class DevicePushSetFragment2_ViewBinding implements Unbinder {
  /**
   * Held until unbind. null afterwards marks the binding as cleared.
   */
  private DevicePushSetFragment2 target;

  @UiThread
  public DevicePushSetFragment2_ViewBinding(DevicePushSetFragment2 target, View source) {
    this.target = target;

    // findRequiredViewAsType throws, naming the field, when the id is missing or the view has a
    // different type. The layout and the fields must therefore stay in step.
    target.devicePushSetLayoutTitle = Utils.findRequiredViewAsType(source, R.id.device_push_set_layout_title, "field 'devicePushSetLayoutTitle'", TitleView.class);
    target.devicePushSetItemLayoutTv = Utils.findRequiredViewAsType(source, R.id.device_push_set_item_layout_tv, "field 'devicePushSetItemLayoutTv'", TextView.class);
    target.devicePushSetItemLayoutRigthTv = Utils.findRequiredViewAsType(source, R.id.device_push_set_item_layout_rigth_tv, "field 'devicePushSetItemLayoutRigthTv'", TextView.class);
    target.devicePushSetLayoutChannel = Utils.findRequiredViewAsType(source, R.id.device_push_set_layout_channel, "field 'devicePushSetLayoutChannel'", ConstraintLayout.class);
    target.devicePushSetItemLayoutSelect = Utils.findRequiredViewAsType(source, R.id.device_push_set_item_layout_select, "field 'devicePushSetItemLayoutSelect'", ImageView.class);
    target.devicePushSetLayoutRv = Utils.findRequiredViewAsType(source, R.id.device_push_set_layout_rv, "field 'devicePushSetLayoutRv'", RecyclerView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    DevicePushSetFragment2 target = this.target;
    // A second unbind fails here rather than silently doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Every field set in the constructor is nulled, so the fragment keeps no view references after
    // unbind.
    target.devicePushSetLayoutTitle = null;
    target.devicePushSetItemLayoutTv = null;
    target.devicePushSetItemLayoutRigthTv = null;
    target.devicePushSetLayoutChannel = null;
    target.devicePushSetItemLayoutSelect = null;
    target.devicePushSetLayoutRv = null;
  }
}
