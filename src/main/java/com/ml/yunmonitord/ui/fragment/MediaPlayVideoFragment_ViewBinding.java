/*
 * Butter Knife binding for the video playback fragment. The constructor looks up every required
 * view in the inflated layout by id, casts each one to its declared type and stores it in the
 * matching field of the fragment. The views cover a title bar, top and bottom control areas, a
 * playback surface, two time bars, and buttons for play, speed, full screen, screenshot, recording
 * and channel or day choice. unbind drops the target and then nulls every field, so the fragment
 * no longer holds views after its view is destroyed. The constructor must run on the UI thread,
 * once the layout has been inflated.
 */
package com.ml.yunmonitord.ui.fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.constraint.ConstraintLayout;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.ml.yunmonitord.R;
import com.ml.yunmonitord.view.PlayLayout;
import com.ml.yunmonitord.view.TitleView;
import com.ml.yunmonitord.view.timebar.TimeRuleView;

public class MediaPlayVideoFragment_ViewBinding implements Unbinder {
  /**
   * Holds the fragment until unbind; a null value means the bindings have already been cleared.
   */
  private MediaPlayVideoFragment target;

  @UiThread
  public MediaPlayVideoFragment_ViewBinding(MediaPlayVideoFragment target, View source) {
    this.target = target;

    // The quoted text is used only in the error message that is raised when this view cannot be
    // found or cast.
    target.mediaPlayVideoLayoutTitle = Utils.findRequiredViewAsType(source, R.id.media_play_video_layout_title, "field 'mediaPlayVideoLayoutTitle'", TitleView.class);
    target.mediaPlayVideoLayoutVideoTop = Utils.findRequiredViewAsType(source, R.id.media_play_video_layout_video_top, "field 'mediaPlayVideoLayoutVideoTop'", ConstraintLayout.class);
    target.mediaPlayVideoLayoutVideoBack = Utils.findRequiredViewAsType(source, R.id.media_play_video_layout_video_back, "field 'mediaPlayVideoLayoutVideoBack'", ImageView.class);
    target.mediaPlayVideoLayoutVideoTitle = Utils.findRequiredViewAsType(source, R.id.media_play_video_layout_video_title, "field 'mediaPlayVideoLayoutVideoTitle'", TextView.class);
    // The playback surface is bound as the custom PlayLayout type, so the layout must declare that
    // class under this id.
    target.mediaPlayVideoLayoutVideoTextureview = Utils.findRequiredViewAsType(source, R.id.media_play_video_layout_video_textureview, "field 'mediaPlayVideoLayoutVideoTextureview'", PlayLayout.class);
    // Two separate TimeRuleView instances are bound from two different ids; each needs its own
    // entry in the layout.
    target.mediaPlayVideoLayoutVideoTimebarview = Utils.findRequiredViewAsType(source, R.id.media_play_video_layout_video_timebarview, "field 'mediaPlayVideoLayoutVideoTimebarview'", TimeRuleView.class);
    target.mediaPlayVideoLayoutVideoTimebarview2 = Utils.findRequiredViewAsType(source, R.id.media_play_video_layout_video_timebarview2, "field 'mediaPlayVideoLayoutVideoTimebarview2'", TimeRuleView.class);
    target.mediaPlayVideoLayoutVideoBottom = Utils.findRequiredViewAsType(source, R.id.media_play_video_layout_video_bottom, "field 'mediaPlayVideoLayoutVideoBottom'", ConstraintLayout.class);
    target.mediaPlayVideoLayoutVideoPlay = Utils.findRequiredViewAsType(source, R.id.media_play_video_layout_video_play, "field 'mediaPlayVideoLayoutVideoPlay'", ImageView.class);
    // The lessen and add buttons sit on either side of the multiple text view, which is bound as a
    // TextView.
    target.mediaPlayVideoLayoutVideoMultipleLessen = Utils.findRequiredViewAsType(source, R.id.media_play_video_layout_video_multiple_lessen, "field 'mediaPlayVideoLayoutVideoMultipleLessen'", ImageView.class);
    target.mediaPlayVideoLayoutVideoMultipleText = Utils.findRequiredViewAsType(source, R.id.media_play_video_layout_video_multiple_text, "field 'mediaPlayVideoLayoutVideoMultipleText'", TextView.class);
    target.mediaPlayVideoLayoutVideoMultipleAdd = Utils.findRequiredViewAsType(source, R.id.media_play_video_layout_video_multiple_add, "field 'mediaPlayVideoLayoutVideoMultipleAdd'", ImageView.class);
    target.mediaPlayVideoLayoutVideoFullScreen = Utils.findRequiredViewAsType(source, R.id.media_play_video_layout_video_full_screen, "field 'mediaPlayVideoLayoutVideoFullScreen'", ImageView.class);
    target.mediaPlayVideoLayoutVideoScreenShot = Utils.findRequiredViewAsType(source, R.id.media_play_video_layout_video_screen_shot, "field 'mediaPlayVideoLayoutVideoScreenShot'", ImageView.class);
    target.mediaPlayVideoLayoutVideoVideo = Utils.findRequiredViewAsType(source, R.id.media_play_video_layout_video_video, "field 'mediaPlayVideoLayoutVideoVideo'", ImageView.class);
    target.mediaPlayVideoLayoutVideoMonitor = Utils.findRequiredViewAsType(source, R.id.media_play_video_layout_video_monitor, "field 'mediaPlayVideoLayoutVideoMonitor'", ImageView.class);
    target.mediaPlayVideoLayoutVideoChannelChoose = Utils.findRequiredViewAsType(source, R.id.media_play_video_layout_video_channel_choose, "field 'mediaPlayVideoLayoutVideoChannelChoose'", ImageView.class);
    target.mediaPlayVideoLayoutVideoDayChoose = Utils.findRequiredViewAsType(source, R.id.media_play_video_layout_video_day_choose, "field 'mediaPlayVideoLayoutVideoDayChoose'", ImageView.class);
    // Bound as a ConstraintLayout, like the top and bottom bars, so the layout must use that class
    // for this id.
    target.mediaPlayVideoLayoutVideoCl = Utils.findRequiredViewAsType(source, R.id.media_play_video_layout_video_cl, "field 'mediaPlayVideoLayoutVideoCl'", ConstraintLayout.class);
    target.mediaPlayVideoLayoutSwitchChannel = Utils.findRequiredViewAsType(source, R.id.media_play_video_layout_switch_channel, "field 'mediaPlayVideoLayoutSwitchChannel'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    // Copies the field to a local first, because the field itself is about to be cleared.
    MediaPlayVideoFragment target = this.target;
    // Calling unbind a second time fails here, because the first call has already nulled target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Releases the fragment before its view fields are cleared.
    this.target = null;

    // Every field set in the constructor is nulled here; any view added to the constructor needs a
    // matching line.
    target.mediaPlayVideoLayoutTitle = null;
    target.mediaPlayVideoLayoutVideoTop = null;
    target.mediaPlayVideoLayoutVideoBack = null;
    target.mediaPlayVideoLayoutVideoTitle = null;
    target.mediaPlayVideoLayoutVideoTextureview = null;
    target.mediaPlayVideoLayoutVideoTimebarview = null;
    target.mediaPlayVideoLayoutVideoTimebarview2 = null;
    target.mediaPlayVideoLayoutVideoBottom = null;
    target.mediaPlayVideoLayoutVideoPlay = null;
    target.mediaPlayVideoLayoutVideoMultipleLessen = null;
    target.mediaPlayVideoLayoutVideoMultipleText = null;
    target.mediaPlayVideoLayoutVideoMultipleAdd = null;
    target.mediaPlayVideoLayoutVideoFullScreen = null;
    target.mediaPlayVideoLayoutVideoScreenShot = null;
    target.mediaPlayVideoLayoutVideoVideo = null;
    target.mediaPlayVideoLayoutVideoMonitor = null;
    target.mediaPlayVideoLayoutVideoChannelChoose = null;
    target.mediaPlayVideoLayoutVideoDayChoose = null;
    target.mediaPlayVideoLayoutVideoCl = null;
    target.mediaPlayVideoLayoutSwitchChannel = null;
  }
}
