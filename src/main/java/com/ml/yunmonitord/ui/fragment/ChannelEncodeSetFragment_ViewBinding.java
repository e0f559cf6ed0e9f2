/*
 * Binds the fragment's title bar and list views from the inflated layout by id, failing with an
 * exception when either view is missing or of the wrong type. unbind clears both fields so the
 * views can be released.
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

public class ChannelEncodeSetFragment_ViewBinding implements Unbinder {
  private ChannelEncodeSetFragment target;

  @UiThread
  public ChannelEncodeSetFragment_ViewBinding(ChannelEncodeSetFragment target, View source) {
    this.target = target;

    target.channelChannelEncodeSetLayoutTitle = Utils.findRequiredViewAsType(source, R.id.channel_channel_encode_set_layout_title, "field 'channelChannelEncodeSetLayoutTitle'", TitleView.class);
    target.channelChannelEncodeSetLayoutRl = Utils.findRequiredViewAsType(source, R.id.channel_channel_encode_set_layout_rl, "field 'channelChannelEncodeSetLayoutRl'", RecyclerView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    ChannelEncodeSetFragment target = this.target;
    // A second unbind throws, since the first already cleared the target reference.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.channelChannelEncodeSetLayoutTitle = null;
    target.channelChannelEncodeSetLayoutRl = null;
  }
}
