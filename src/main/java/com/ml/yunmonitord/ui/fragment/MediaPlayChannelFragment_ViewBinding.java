/*
 * Binds the cancel LinearLayout and the RecyclerView of the channel list layout into a
 * MediaPlayChannelFragment, and unbind nulls them again; a second unbind throws.
 */
package com.ml.yunmonitord.ui.fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.LinearLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.ml.yunmonitord.R;

public class MediaPlayChannelFragment_ViewBinding implements Unbinder {
  private MediaPlayChannelFragment target;

  @UiThread
  public MediaPlayChannelFragment_ViewBinding(MediaPlayChannelFragment target, View source) {
    this.target = target;

    // Both lookups are required and type-checked, so the layout must contain both ids with these
    // widget types.
    target.mediaPlayChannelLayoutCancle = Utils.findRequiredViewAsType(source, R.id.media_play_channel_layout_cancle, "field 'mediaPlayChannelLayoutCancle'", LinearLayout.class);
    target.mediaPlayChannelLayoutRecyeler = Utils.findRequiredViewAsType(source, R.id.media_play_channel_layout_recyeler, "field 'mediaPlayChannelLayoutRecyeler'", RecyclerView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    MediaPlayChannelFragment target = this.target;
    // A null target marks a binding that has already been released.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mediaPlayChannelLayoutCancle = null;
    target.mediaPlayChannelLayoutRecyeler = null;
  }
}
