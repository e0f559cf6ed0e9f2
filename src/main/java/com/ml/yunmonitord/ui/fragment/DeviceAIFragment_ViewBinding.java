/*
 * Binds DeviceAIFragment's back image, save text and list fields to the views with matching ids in
 * the given root. findRequiredViewAsType throws when a view is missing or has another type. unbind
 * drops the target reference first, so calling it twice throws IllegalStateException, and then
 * nulls the three fields.
 */
package com.ml.yunmonitord.ui.fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.ml.yunmonitord.R;

public class DeviceAIFragment_ViewBinding implements Unbinder {
  private DeviceAIFragment target;

  @UiThread
  public DeviceAIFragment_ViewBinding(DeviceAIFragment target, View source) {
    this.target = target;

    target.deviceAiLayoutBack = Utils.findRequiredViewAsType(source, R.id.device_ai_layout_back, "field 'deviceAiLayoutBack'", ImageView.class);
    target.deviceAiLayoutSave = Utils.findRequiredViewAsType(source, R.id.device_ai_layout_save, "field 'deviceAiLayoutSave'", TextView.class);
    target.deviceAiLayoutRl = Utils.findRequiredViewAsType(source, R.id.device_ai_layout_rl, "field 'deviceAiLayoutRl'", RecyclerView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    DeviceAIFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.deviceAiLayoutBack = null;
    target.deviceAiLayoutSave = null;
    target.deviceAiLayoutRl = null;
  }
}
