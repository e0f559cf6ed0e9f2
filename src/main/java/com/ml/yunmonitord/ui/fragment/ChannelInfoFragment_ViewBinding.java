/*
 * Connects a ChannelInfoFragment's title bar and channel RecyclerView fields to views in the
 * inflated layout, and clears them on unbind. The fields are filled in the constructor, and unbind
 * may be called only once.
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

public class ChannelInfoFragment_ViewBinding implements Unbinder {
  private ChannelInfoFragment target;

  @UiThread
  public ChannelInfoFragment_ViewBinding(ChannelInfoFragment target, View source) {
    this.target = target;

    // A missing id or a view of another type throws an exception that names the field.
    target.channelInfoLayoutTitle = Utils.findRequiredViewAsType(source, R.id.channel_info_layout_title, "field 'channelInfoLayoutTitle'", TitleView.class);
    target.channelInfoLayoutChannelRl = Utils.findRequiredViewAsType(source, R.id.channel_info_layout_channel_rl, "field 'channelInfoLayoutChannelRl'", RecyclerView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    ChannelInfoFragment target = this.target;
    // The first unbind nulls target, so any later call ends here.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.channelInfoLayoutTitle = null;
    target.channelInfoLayoutChannelRl = null;
  }
}
