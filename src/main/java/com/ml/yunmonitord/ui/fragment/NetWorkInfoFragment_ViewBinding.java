/*
 * Connects the fields of a NetWorkInfoFragment to views found in its layout, and later disconnects
 * them. The constructor looks up each id inside the given root view and stores the result on the
 * fragment. unbind then drops those references and refuses a second call.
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

public class NetWorkInfoFragment_ViewBinding implements Unbinder {
  /**
   * Holds the fragment only until unbind runs; it is null afterwards, which is how a repeated
   * unbind is detected.
   */
  private NetWorkInfoFragment target;

  @UiThread
  public NetWorkInfoFragment_ViewBinding(NetWorkInfoFragment target, View source) {
    this.target = target;

    // Each lookup is required: a missing id, or a view of another class, makes Butter Knife throw
    // with the field name in the message.
    target.deviceSetLayoutTitle = Utils.findRequiredViewAsType(source, R.id.device_set_layout_title, "field 'deviceSetLayoutTitle'", TitleView.class);
    target.deviceSetLayoutRl = Utils.findRequiredViewAsType(source, R.id.device_set_layout_rl, "field 'deviceSetLayoutRl'", RecyclerView.class);
    target.deviceSetLayoutDeletDevice = Utils.findRequiredViewAsType(source, R.id.device_set_layout_delet_device, "field 'deviceSetLayoutDeletDevice'", TextView.class);
    target.deviceSetLayoutFl = Utils.findRequiredViewAsType(source, R.id.device_set_layout_fl, "field 'deviceSetLayoutFl'", FrameLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    NetWorkInfoFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.deviceSetLayoutTitle = null;
    target.deviceSetLayoutRl = null;
    target.deviceSetLayoutDeletDevice = null;
    target.deviceSetLayoutFl = null;
  }
}
