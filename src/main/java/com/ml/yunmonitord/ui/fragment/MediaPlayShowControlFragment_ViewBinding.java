/*
 * Binds the show-control panel's two root layouts and its list from the inflated view into the
 * fragment's fields, and nulls them on unbind.
 */
package com.ml.yunmonitord.ui.fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.constraint.ConstraintLayout;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.ml.yunmonitord.R;

public class MediaPlayShowControlFragment_ViewBinding implements Unbinder {
  /**
   * Cleared by unbind; a second call then sees null and throws.
   */
  private MediaPlayShowControlFragment target;

  @UiThread
  public MediaPlayShowControlFragment_ViewBinding(MediaPlayShowControlFragment target, View source) {
    this.target = target;

    // Each required lookup fails with an exception naming the field when the id is absent or
    // belongs to another view type.
    target.mediaPlayShowControlLayoutRoot = Utils.findRequiredViewAsType(source, R.id.media_play_show_control_layout_root, "field 'mediaPlayShowControlLayoutRoot'", ConstraintLayout.class);
    target.mediaPlayShowControlLayoutRoot2 = Utils.findRequiredViewAsType(source, R.id.media_play_show_control_layout_root2, "field 'mediaPlayShowControlLayoutRoot2'", ConstraintLayout.class);
    target.mediaPlayShowControlLayoutRv = Utils.findRequiredViewAsType(source, R.id.media_play_show_control_layout_rv, "field 'mediaPlayShowControlLayoutRv'", RecyclerView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    MediaPlayShowControlFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Dropping these references lets the panel's views be collected once the fragment's view is
    // gone.
    target.mediaPlayShowControlLayoutRoot = null;
    target.mediaPlayShowControlLayoutRoot2 = null;
    target.mediaPlayShowControlLayoutRv = null;
  }
}
