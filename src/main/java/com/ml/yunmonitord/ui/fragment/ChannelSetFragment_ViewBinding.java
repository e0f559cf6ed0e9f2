/*
 * Attaches ChannelSetFragment's title view and its two ConstraintLayout entries from a root view
 * by id, throwing if any is missing or of another class, and nulls them again on unbind. unbind
 * works only once, because the nulled target marks the binding as cleared and a second call throws
 * IllegalStateException.
 */
package com.ml.yunmonitord.ui.fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.constraint.ConstraintLayout;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.ml.yunmonitord.R;
import com.ml.yunmonitord.view.TitleView;

public class ChannelSetFragment_ViewBinding implements Unbinder {
  private ChannelSetFragment target;

  @UiThread
  public ChannelSetFragment_ViewBinding(ChannelSetFragment target, View source) {
    this.target = target;

    target.channelSetLayoutTitle = Utils.findRequiredViewAsType(source, R.id.channel_set_layout_title, "field 'channelSetLayoutTitle'", TitleView.class);
    target.channelSetLayoutEncodeCl = Utils.findRequiredViewAsType(source, R.id.channel_set_layout_encode_cl, "field 'channelSetLayoutEncodeCl'", ConstraintLayout.class);
    target.channelSetLayoutVideoCl = Utils.findRequiredViewAsType(source, R.id.channel_set_layout_video_cl, "field 'channelSetLayoutVideoCl'", ConstraintLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    ChannelSetFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Dropping the target before clearing the fields makes any later unbind call fail at the check
    // above.
    this.target = null;

    target.channelSetLayoutTitle = null;
    target.channelSetLayoutEncodeCl = null;
    target.channelSetLayoutVideoCl = null;
  }
}
