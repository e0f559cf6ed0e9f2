/*
 * Fills the cancel row and list fields of an OffsetTimeChooseFragment from its layout, and clears
 * them again in unbind; a second unbind throws.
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

public class OffsetTimeChooseFragment_ViewBinding implements Unbinder {
  private OffsetTimeChooseFragment target;

  @UiThread
  public OffsetTimeChooseFragment_ViewBinding(OffsetTimeChooseFragment target, View source) {
    this.target = target;

    // Both lookups are required: a missing id or a different view class makes Butter Knife throw,
    // so initCreat can use both fields without null checks.
    target.mediaPlayChannelLayoutCancle = Utils.findRequiredViewAsType(source, R.id.media_play_channel_layout_cancle, "field 'mediaPlayChannelLayoutCancle'", LinearLayout.class);
    target.mediaPlayChannelLayoutRecyeler = Utils.findRequiredViewAsType(source, R.id.media_play_channel_layout_recyeler, "field 'mediaPlayChannelLayoutRecyeler'", RecyclerView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    OffsetTimeChooseFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // The target is cleared before the fields so that a repeated call hits the exception above.
    this.target = null;

    target.mediaPlayChannelLayoutCancle = null;
    target.mediaPlayChannelLayoutRecyeler = null;
  }
}
