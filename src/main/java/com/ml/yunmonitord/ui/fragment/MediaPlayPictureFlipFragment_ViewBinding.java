/*
 * ButterKnife binder for MediaPlayPictureFlipFragment. The constructor looks up the six views by
 * id in the inflated layout and assigns them to the fragment's fields, and unbind sets the same
 * fields back to null. Each binder instance binds once and can be released once.
 */
package com.ml.yunmonitord.ui.fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.constraint.ConstraintLayout;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.ml.yunmonitord.R;

public class MediaPlayPictureFlipFragment_ViewBinding implements Unbinder {
  private MediaPlayPictureFlipFragment target;

  /**
   * Must be called on the UI thread. A missing id or a wrong view type throws an exception naming
   * the field, so the layout must keep both root ConstraintLayouts and the four TextView options.
   */
  @UiThread
  public MediaPlayPictureFlipFragment_ViewBinding(MediaPlayPictureFlipFragment target,
      View source) {
    this.target = target;

    target.mediaPlayPicFlipLayoutRoot = Utils.findRequiredViewAsType(source, R.id.media_play_pic_flip_layout_root, "field 'mediaPlayPicFlipLayoutRoot'", ConstraintLayout.class);
    target.mediaPlayPicFlipLayoutRoot2 = Utils.findRequiredViewAsType(source, R.id.media_play_pic_flip_layout_root2, "field 'mediaPlayPicFlipLayoutRoot2'", ConstraintLayout.class);
    target.mediaPlayPicFlipLayoutNone = Utils.findRequiredViewAsType(source, R.id.media_play_layout_item_none, "field 'mediaPlayPicFlipLayoutNone'", TextView.class);
    target.mediaPlayPicFlipLayoutHorizontal = Utils.findRequiredViewAsType(source, R.id.media_play_layout_item_horizontal, "field 'mediaPlayPicFlipLayoutHorizontal'", TextView.class);
    target.mediaPlayPicFlipLayoutVertical = Utils.findRequiredViewAsType(source, R.id.media_play_layout_item_vertical, "field 'mediaPlayPicFlipLayoutVertical'", TextView.class);
    target.mediaPlayPicFlipLayout180 = Utils.findRequiredViewAsType(source, R.id.media_play_layout_item_180, "field 'mediaPlayPicFlipLayout180'", TextView.class);
  }

  /**
   * Subclasses that override this must call super. this.target is cleared first, so a repeated
   * call throws IllegalStateException.
   */
  @Override
  @CallSuper
  public void unbind() {
    MediaPlayPictureFlipFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mediaPlayPicFlipLayoutRoot = null;
    target.mediaPlayPicFlipLayoutRoot2 = null;
    target.mediaPlayPicFlipLayoutNone = null;
    target.mediaPlayPicFlipLayoutHorizontal = null;
    target.mediaPlayPicFlipLayoutVertical = null;
    target.mediaPlayPicFlipLayout180 = null;
  }
}
