/*
 * ButterKnife binder that fills the view fields of MediaPlayLandscapeFuncationFragment from an
 * inflated layout and clears them again. The constructor looks up each id in the source view and
 * assigns the view to the matching field of the target. unbind nulls the same fields, so the
 * fragment holds no views once its layout is gone. One instance binds once and can be unbound
 * once.
 */
package com.ml.yunmonitord.ui.fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.ml.yunmonitord.R;
import com.ml.yunmonitord.view.RemoteControlView;

public class MediaPlayLandscapeFuncationFragment_ViewBinding implements Unbinder {
  /**
   * Set by the constructor and cleared by unbind. Null afterwards marks the binding as already
   * released.
   */
  private MediaPlayLandscapeFuncationFragment target;

  /**
   * Must run on the UI thread. Every lookup is required: a missing id, or a view of another type,
   * fails with an exception whose text names the field. So a layout edit that drops or retypes a
   * view fails here, at bind time, and not later in initCreat.
   */
  @UiThread
  public MediaPlayLandscapeFuncationFragment_ViewBinding(
      MediaPlayLandscapeFuncationFragment target, View source) {
    this.target = target;

    target.mediaPlayLandscapeFuncationLayoutBack = Utils.findRequiredViewAsType(source, R.id.media_play_landscape_funcation_layout_back, "field 'mediaPlayLandscapeFuncationLayoutBack'", ImageView.class);
    target.mediaPlayLandscapeFuncationLayoutExit = Utils.findRequiredViewAsType(source, R.id.media_play_landscape_funcation_layout_exit, "field 'mediaPlayLandscapeFuncationLayoutExit'", ImageView.class);
    target.mediaPlayLandscapeFuncationLayoutScreenSpilt = Utils.findRequiredViewAsType(source, R.id.media_play_landscape_funcation_layout_screen_spilt, "field 'mediaPlayLandscapeFuncationLayoutScreenSpilt'", ImageView.class);
    target.mediaPlayLandscapeFuncationLayoutTalkback = Utils.findRequiredViewAsType(source, R.id.media_play_landscape_funcation_layout_talkback, "field 'mediaPlayLandscapeFuncationLayoutTalkback'", ImageView.class);
    target.mediaPlayLandscapeFuncationLayoutMonitor = Utils.findRequiredViewAsType(source, R.id.media_play_landscape_funcation_layout_monitor, "field 'mediaPlayLandscapeFuncationLayoutMonitor'", ImageView.class);
    target.mediaPlayLandscapeFuncationLayoutVideo = Utils.findRequiredViewAsType(source, R.id.media_play_landscape_funcation_layout_video, "field 'mediaPlayLandscapeFuncationLayoutVideo'", ImageView.class);
    target.mediaPlayLandscapeFuncationLayoutScreenShot = Utils.findRequiredViewAsType(source, R.id.media_play_landscape_funcation_layout_screen_shot, "field 'mediaPlayLandscapeFuncationLayoutScreenShot'", ImageView.class);
    target.mediaPlayLandscapeFuncationLayoutResolution = Utils.findRequiredViewAsType(source, R.id.media_play_landscape_funcation_layout_resolution, "field 'mediaPlayLandscapeFuncationLayoutResolution'", TextView.class);
    // Bound as the custom RemoteControlView, so the layout element with this id must be that class
    // or a subclass of it.
    target.mediaPlayLandscapeFuncationLayoutRemotecontrol = Utils.findRequiredViewAsType(source, R.id.media_play_landscape_funcation_layout_remotecontrol, "field 'mediaPlayLandscapeFuncationLayoutRemotecontrol'", RemoteControlView.class);
    target.mediaPlayLandscapeFuncationLayoutPtz = Utils.findRequiredViewAsType(source, R.id.media_play_landscape_funcation_layout_ptz, "field 'mediaPlayLandscapeFuncationLayoutPtz'", ImageView.class);
  }

  /**
   * Subclasses that override this must call super. The target is copied into a local and the field
   * is nulled before the views are cleared, so a second call throws IllegalStateException instead
   * of silently doing nothing.
   */
  @Override
  @CallSuper
  public void unbind() {
    MediaPlayLandscapeFuncationFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mediaPlayLandscapeFuncationLayoutBack = null;
    target.mediaPlayLandscapeFuncationLayoutExit = null;
    target.mediaPlayLandscapeFuncationLayoutScreenSpilt = null;
    target.mediaPlayLandscapeFuncationLayoutTalkback = null;
    target.mediaPlayLandscapeFuncationLayoutMonitor = null;
    target.mediaPlayLandscapeFuncationLayoutVideo = null;
    target.mediaPlayLandscapeFuncationLayoutScreenShot = null;
    target.mediaPlayLandscapeFuncationLayoutResolution = null;
    target.mediaPlayLandscapeFuncationLayoutRemotecontrol = null;
    target.mediaPlayLandscapeFuncationLayoutPtz = null;
  }
}
