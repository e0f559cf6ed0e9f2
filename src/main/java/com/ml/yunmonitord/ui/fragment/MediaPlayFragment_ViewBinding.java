/*
 * Connects MediaPlayFragment to eleven views of its layout and lets them go again in unbind. It
 * works the same way as the colour panel's binder: each view is looked up by id, cast to the
 * field's type and assigned, and every field is set back to null on unbind.
 */
package com.ml.yunmonitord.ui.fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.constraint.ConstraintLayout;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.ml.yunmonitord.R;
import com.ml.yunmonitord.view.TitleView;

public class MediaPlayFragment_ViewBinding implements Unbinder {
  /**
   * Fragment being bound. It is null after unbind, so a repeated unbind is caught.
   */
  private MediaPlayFragment target;

  /**
   * Must run on the UI thread. Every id here must be present under source with the listed class,
   * or findRequiredViewAsType throws IllegalStateException naming the field.
   */
  @UiThread
  public MediaPlayFragment_ViewBinding(MediaPlayFragment target, View source) {
    this.target = target;

    target.mediaplayLayoutTitle = Utils.findRequiredViewAsType(source, R.id.mediaplay_layout_title, "field 'mediaplayLayoutTitle'", TitleView.class);
    target.mediaPlayLayoutFullScreen = Utils.findRequiredViewAsType(source, R.id.media_play_layout_full_screen, "field 'mediaPlayLayoutFullScreen'", ImageView.class);
    target.mediaplayLayoutVideoLy = Utils.findRequiredViewAsType(source, R.id.mediaplay_layout_video_ly, "field 'mediaplayLayoutVideoLy'", ConstraintLayout.class);
    // Field and id names are spelled differently here (mediaplay versus media_play), so a search
    // for one will not find the other.
    target.mediaplayLayoutLoding = Utils.findRequiredViewAsType(source, R.id.media_play_layout_loding, "field 'mediaplayLayoutLoding'", ConstraintLayout.class);
    target.mediaPlayLayoutSwitchChannel = Utils.findRequiredViewAsType(source, R.id.media_play_layout_switch_channel, "field 'mediaPlayLayoutSwitchChannel'", TextView.class);
    target.mediaplayLayoutRoot = Utils.findRequiredViewAsType(source, R.id.mediaplay_layout_root, "field 'mediaplayLayoutRoot'", ConstraintLayout.class);
    target.mediaPlayLayoutChildFl = Utils.findRequiredViewAsType(source, R.id.media_play_layout_child_fl, "field 'mediaPlayLayoutChildFl'", FrameLayout.class);
    target.mediaPlayLayoutScreenCaptureLayout = Utils.findRequiredViewAsType(source, R.id.media_play_layout_screen_capture_layout, "field 'mediaPlayLayoutScreenCaptureLayout'", ConstraintLayout.class);
    target.mediaPlayLayoutScreenCaptureLayoutImg = Utils.findRequiredViewAsType(source, R.id.media_play_layout_screen_capture_layout_img, "field 'mediaPlayLayoutScreenCaptureLayoutImg'", LinearLayout.class);
    target.mediaPlayLayoutScreenCaptureImg = Utils.findRequiredViewAsType(source, R.id.media_play_layout_screen_capture_img, "field 'mediaPlayLayoutScreenCaptureImg'", ImageView.class);
    target.mediaPlayLayoutScreenCaptureSend = Utils.findRequiredViewAsType(source, R.id.media_play_layout_screen_capture_send, "field 'mediaPlayLayoutScreenCaptureSend'", TextView.class);
  }

  /**
   * Drops the target first, then nulls all eleven fields. A second call throws
   * IllegalStateException, and overriding subclasses must call this version.
   */
  @Override
  @CallSuper
  public void unbind() {
    MediaPlayFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mediaplayLayoutTitle = null;
    target.mediaPlayLayoutFullScreen = null;
    target.mediaplayLayoutVideoLy = null;
    target.mediaplayLayoutLoding = null;
    target.mediaPlayLayoutSwitchChannel = null;
    target.mediaplayLayoutRoot = null;
    target.mediaPlayLayoutChildFl = null;
    target.mediaPlayLayoutScreenCaptureLayout = null;
    target.mediaPlayLayoutScreenCaptureLayoutImg = null;
    target.mediaPlayLayoutScreenCaptureImg = null;
    target.mediaPlayLayoutScreenCaptureSend = null;
  }
}
