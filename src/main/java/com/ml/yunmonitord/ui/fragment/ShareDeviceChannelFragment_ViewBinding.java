/*
 * Butter Knife binding for ShareDeviceChannelFragment. It finds the title bar, channel list and
 * select-all label by id and stores them in the fragment. unbind nulls them again so the fragment
 * drops its view references.
 */
package com.ml.yunmonitord.ui.fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.ml.yunmonitord.R;
import com.ml.yunmonitord.view.TitleView;

public class ShareDeviceChannelFragment_ViewBinding implements Unbinder {
  private ShareDeviceChannelFragment target;

  @UiThread
  public ShareDeviceChannelFragment_ViewBinding(ShareDeviceChannelFragment target, View source) {
    this.target = target;

    // Each lookup throws if the id is absent from source or the view is not of the given class;
    // the quoted text names the field in that error.
    target.shareDeviceForChannelLayoutTitle = Utils.findRequiredViewAsType(source, R.id.share_device_for_channel_layout_title, "field 'shareDeviceForChannelLayoutTitle'", TitleView.class);
    target.shareDeviceForChannelLayoutRl = Utils.findRequiredViewAsType(source, R.id.share_device_for_channel_layout_rl, "field 'shareDeviceForChannelLayoutRl'", RecyclerView.class);
    target.shareDeviceForChannelLayoutSelectAll = Utils.findRequiredViewAsType(source, R.id.share_device_for_channel_layout_select_all, "field 'shareDeviceForChannelLayoutSelectAll'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    ShareDeviceChannelFragment target = this.target;
    // Calling unbind a second time fails here.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.shareDeviceForChannelLayoutTitle = null;
    target.shareDeviceForChannelLayoutRl = null;
    target.shareDeviceForChannelLayoutSelectAll = null;
  }
}
