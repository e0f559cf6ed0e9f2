/*
 * Butter Knife binding for the channel picker: the constructor looks up its three required views
 * in the inflated layout and assigns them to the fragment's fields, and unbind clears them again.
 */
package com.ml.yunmonitord.ui.fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.constraint.ConstraintLayout;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.LinearLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.ml.yunmonitord.R;

public class MediaPlayVideoChannelFragment_ViewBinding implements Unbinder {
  private MediaPlayVideoChannelFragment target;

  @UiThread
  public MediaPlayVideoChannelFragment_ViewBinding(MediaPlayVideoChannelFragment target,
      View source) {
    this.target = target;

    // findRequiredViewAsType throws if the id is missing or the view has another type; the quoted
    // field name goes into that error message.
    target.mediaPlayVideoChannelLayoutRecyeler = Utils.findRequiredViewAsType(source, R.id.media_play_video_channel_layout_recyeler, "field 'mediaPlayVideoChannelLayoutRecyeler'", RecyclerView.class);
    target.mediaPlayVideoChannelLayoutRoot = Utils.findRequiredViewAsType(source, R.id.media_play_video_channel_layout_root, "field 'mediaPlayVideoChannelLayoutRoot'", ConstraintLayout.class);
    target.mediaPlayChannelLayoutCancle = Utils.findRequiredViewAsType(source, R.id.media_play_channel_layout_cancle, "field 'mediaPlayChannelLayoutCancle'", LinearLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    MediaPlayVideoChannelFragment target = this.target;
    // Clearing target before nulling the fields makes a second unbind throw instead of running
    // twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mediaPlayVideoChannelLayoutRecyeler = null;
    target.mediaPlayVideoChannelLayoutRoot = null;
    target.mediaPlayChannelLayoutCancle = null;
  }
}
