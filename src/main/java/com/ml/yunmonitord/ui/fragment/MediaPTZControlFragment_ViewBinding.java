/*
 * Binds the views of the PTZ control layout into fields of a MediaPTZControlFragment, and later
 * releases them. The constructor finds each view by resource id under the given root view and
 * assigns it to the matching fragment field. unbind nulls those same fields and drops the stored
 * fragment, which is the only state the two methods share. They must run in that order, once each:
 * a second unbind finds the target already null and throws.
 */
package com.ml.yunmonitord.ui.fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.constraint.ConstraintLayout;
import android.support.constraint.Group;
import android.view.View;
import android.widget.ImageView;
import android.widget.SeekBar;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.ml.yunmonitord.R;
import com.ml.yunmonitord.view.RemoteControlView;

/**
 * Implementing Butter Knife's Unbinder lets the fragment's owner keep one handle that releases
 * every binding at once.
 */
public class MediaPTZControlFragment_ViewBinding implements Unbinder {
  /**
   * Fragment whose fields are filled. It is non-null from construction until unbind, which uses
   * null to mark the bindings as cleared.
   */
  private MediaPTZControlFragment target;

  /**
   * Every lookup here is required. Utils.findRequiredViewAsType throws if the id is absent under
   * source, using the quoted field description in its message, and fails if the view is not of the
   * given class. The inflated layout must therefore contain all of these ids with matching widget
   * types.
   */
  @UiThread
  public MediaPTZControlFragment_ViewBinding(MediaPTZControlFragment target, View source) {
    // The target is stored before any lookup so that unbind can later reach the same fragment
    // whose fields were set here.
    this.target = target;

    target.mediaPlayPtzControlLayoutPtzTv = Utils.findRequiredViewAsType(source, R.id.media_play_ptz_control_layout_ptz_tv, "field 'mediaPlayPtzControlLayoutPtzTv'", TextView.class);
    target.mediaPlayPtzControlLayoutPresetTv = Utils.findRequiredViewAsType(source, R.id.media_play_ptz_control_layout_preset_tv, "field 'mediaPlayPtzControlLayoutPresetTv'", TextView.class);
    // Diaphragm, focus and zoom each get an Add and a Romve text view, bound as separate fields in
    // the same pair order.
    target.mediaPlayPtzControlLayoutDiaphragmAdd = Utils.findRequiredViewAsType(source, R.id.media_play_ptz_control_layout_diaphragm_add, "field 'mediaPlayPtzControlLayoutDiaphragmAdd'", TextView.class);
    target.mediaPlayPtzControlLayoutDiaphragmRomve = Utils.findRequiredViewAsType(source, R.id.media_play_ptz_control_layout_diaphragm_romve, "field 'mediaPlayPtzControlLayoutDiaphragmRomve'", TextView.class);
    target.mediaPlayPtzControlLayoutFocusAdd = Utils.findRequiredViewAsType(source, R.id.media_play_ptz_control_layout_focus_add, "field 'mediaPlayPtzControlLayoutFocusAdd'", TextView.class);
    target.mediaPlayPtzControlLayoutFocusRomve = Utils.findRequiredViewAsType(source, R.id.media_play_ptz_control_layout_focus_romve, "field 'mediaPlayPtzControlLayoutFocusRomve'", TextView.class);
    target.mediaPlayPtzControlLayoutZoomAdd = Utils.findRequiredViewAsType(source, R.id.media_play_ptz_control_layout_zoom_add, "field 'mediaPlayPtzControlLayoutZoomAdd'", TextView.class);
    target.mediaPlayPtzControlLayoutZoomRomve = Utils.findRequiredViewAsType(source, R.id.media_play_ptz_control_layout_zoom_romve, "field 'mediaPlayPtzControlLayoutZoomRomve'", TextView.class);
    // A ConstraintLayout Group references other views by id, so this field can act on those views
    // together, for example to change their visibility.
    target.mediaPlayPtzControlLayoutSetGroup = Utils.findRequiredViewAsType(source, R.id.media_play_ptz_control_layout_set_group, "field 'mediaPlayPtzControlLayoutSetGroup'", Group.class);
    target.mediaPlayPtzControlLayoutRoot2 = Utils.findRequiredViewAsType(source, R.id.media_play_ptz_control_layout_root2, "field 'mediaPlayPtzControlLayoutRoot2'", ConstraintLayout.class);
    target.mediaPlayPtzControlLayoutRoot = Utils.findRequiredViewAsType(source, R.id.media_play_ptz_control_layout_root, "field 'mediaPlayPtzControlLayoutRoot'", ConstraintLayout.class);
    // The custom RemoteControlView is looked up by class, so the view behind this id must be that
    // class or a subclass, or binding fails.
    target.mediaPlayPtzControlLayoutRemotecontrolview = Utils.findRequiredViewAsType(source, R.id.media_play_ptz_control_layout_remotecontrolview, "field 'mediaPlayPtzControlLayoutRemotecontrolview'", RemoteControlView.class);
    target.mediaPlayPtzControlLayoutZoomCl = Utils.findRequiredViewAsType(source, R.id.media_play_ptz_control_layout_zoom_cl, "field 'mediaPlayPtzControlLayoutZoomCl'", ConstraintLayout.class);
    target.mediaPlayPtzControlLayoutSpeedMin = Utils.findRequiredViewAsType(source, R.id.media_play_ptz_control_layout_speed_max, "field 'mediaPlayPtzControlLayoutSpeedMin'", TextView.class);
    target.mediaPlayPtzControlLayoutSpeedSeekbar = Utils.findRequiredViewAsType(source, R.id.media_play_ptz_control_layout_speed_seekbar, "field 'mediaPlayPtzControlLayoutSpeedSeekbar'", SeekBar.class);
    // Eight cruise images, each followed by its X counterpart, are bound one field at a time
    // rather than as an array. Adding a ninth needs a new fragment field, a line here and a
    // matching null line in unbind.
    target.mediaPlayPtzControlLayoutCruiseImage1 = Utils.findRequiredViewAsType(source, R.id.media_play_ptz_control_layout_cruise_image1, "field 'mediaPlayPtzControlLayoutCruiseImage1'", ImageView.class);
    target.mediaPlayPtzControlLayoutCruiseImage1X = Utils.findRequiredViewAsType(source, R.id.media_play_ptz_control_layout_cruise_image1_x, "field 'mediaPlayPtzControlLayoutCruiseImage1X'", ImageView.class);
    target.mediaPlayPtzControlLayoutCruiseImage2 = Utils.findRequiredViewAsType(source, R.id.media_play_ptz_control_layout_cruise_image2, "field 'mediaPlayPtzControlLayoutCruiseImage2'", ImageView.class);
    target.mediaPlayPtzControlLayoutCruiseImage2X = Utils.findRequiredViewAsType(source, R.id.media_play_ptz_control_layout_cruise_image2_x, "field 'mediaPlayPtzControlLayoutCruiseImage2X'", ImageView.class);
    target.mediaPlayPtzControlLayoutCruiseImage3 = Utils.findRequiredViewAsType(source, R.id.media_play_ptz_control_layout_cruise_image3, "field 'mediaPlayPtzControlLayoutCruiseImage3'", ImageView.class);
    target.mediaPlayPtzControlLayoutCruiseImage3X = Utils.findRequiredViewAsType(source, R.id.media_play_ptz_control_layout_cruise_image3_x, "field 'mediaPlayPtzControlLayoutCruiseImage3X'", ImageView.class);
    target.mediaPlayPtzControlLayoutCruiseImage4 = Utils.findRequiredViewAsType(source, R.id.media_play_ptz_control_layout_cruise_image4, "field 'mediaPlayPtzControlLayoutCruiseImage4'", ImageView.class);
    target.mediaPlayPtzControlLayoutCruiseImage4X = Utils.findRequiredViewAsType(source, R.id.media_play_ptz_control_layout_cruise_image4_x, "field 'mediaPlayPtzControlLayoutCruiseImage4X'", ImageView.class);
    target.mediaPlayPtzControlLayoutCruiseImage5 = Utils.findRequiredViewAsType(source, R.id.media_play_ptz_control_layout_cruise_image5, "field 'mediaPlayPtzControlLayoutCruiseImage5'", ImageView.class);
    target.mediaPlayPtzControlLayoutCruiseImage5X = Utils.findRequiredViewAsType(source, R.id.media_play_ptz_control_layout_cruise_image5_x, "field 'mediaPlayPtzControlLayoutCruiseImage5X'", ImageView.class);
    target.mediaPlayPtzControlLayoutCruiseImage6 = Utils.findRequiredViewAsType(source, R.id.media_play_ptz_control_layout_cruise_image6, "field 'mediaPlayPtzControlLayoutCruiseImage6'", ImageView.class);
    target.mediaPlayPtzControlLayoutCruiseImage6X = Utils.findRequiredViewAsType(source, R.id.media_play_ptz_control_layout_cruise_image6_x, "field 'mediaPlayPtzControlLayoutCruiseImage6X'", ImageView.class);
    target.mediaPlayPtzControlLayoutCruiseImage7 = Utils.findRequiredViewAsType(source, R.id.media_play_ptz_control_layout_cruise_image7, "field 'mediaPlayPtzControlLayoutCruiseImage7'", ImageView.class);
    target.mediaPlayPtzControlLayoutCruiseImage7X = Utils.findRequiredViewAsType(source, R.id.media_play_ptz_control_layout_cruise_image7_x, "field 'mediaPlayPtzControlLayoutCruiseImage7X'", ImageView.class);
    target.mediaPlayPtzControlLayoutCruiseImage8 = Utils.findRequiredViewAsType(source, R.id.media_play_ptz_control_layout_cruise_image8, "field 'mediaPlayPtzControlLayoutCruiseImage8'", ImageView.class);
    target.mediaPlayPtzControlLayoutCruiseImage8X = Utils.findRequiredViewAsType(source, R.id.media_play_ptz_control_layout_cruise_image8_x, "field 'mediaPlayPtzControlLayoutCruiseImage8X'", ImageView.class);
    target.mediaPlayPtzControlLayoutCruiseXShow = Utils.findRequiredViewAsType(source, R.id.media_play_ptz_control_layout_cruise_x_show, "field 'mediaPlayPtzControlLayoutCruiseXShow'", ImageView.class);
    target.mediaPlayPtzControlLayoutCruiseUser = Utils.findRequiredViewAsType(source, R.id.media_play_ptz_control_layout_cruise_user, "field 'mediaPlayPtzControlLayoutCruiseUser'", ImageView.class);
    // The cruise images and their X views have separate Groups, so each set can be handled as a
    // unit apart from the other.
    target.mediaPlayPtzControlLayoutCruiseImageGroup = Utils.findRequiredViewAsType(source, R.id.media_play_ptz_control_layout_cruise_image_group, "field 'mediaPlayPtzControlLayoutCruiseImageGroup'", Group.class);
    target.mediaPlayPtzControlLayoutCruiseImageXGroup = Utils.findRequiredViewAsType(source, R.id.media_play_ptz_control_layout_cruise_image_x_group, "field 'mediaPlayPtzControlLayoutCruiseImageXGroup'", Group.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    // The fragment is copied to a local first so its fields can still be nulled after the stored
    // reference is cleared.
    MediaPTZControlFragment target = this.target;
    // This guard makes a repeated unbind throw IllegalStateException instead of silently doing
    // nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Clearing the reference before the fields means this binding object no longer keeps the
    // fragment reachable.
    this.target = null;

    // Each field set in the constructor is nulled here so the fragment stops holding the released
    // views. A binding added above needs a matching line in this list.
    target.mediaPlayPtzControlLayoutPtzTv = null;
    target.mediaPlayPtzControlLayoutPresetTv = null;
    target.mediaPlayPtzControlLayoutDiaphragmAdd = null;
    target.mediaPlayPtzControlLayoutDiaphragmRomve = null;
    target.mediaPlayPtzControlLayoutFocusAdd = null;
    target.mediaPlayPtzControlLayoutFocusRomve = null;
    target.mediaPlayPtzControlLayoutZoomAdd = null;
    target.mediaPlayPtzControlLayoutZoomRomve = null;
    target.mediaPlayPtzControlLayoutSetGroup = null;
    target.mediaPlayPtzControlLayoutRoot2 = null;
    target.mediaPlayPtzControlLayoutRoot = null;
    target.mediaPlayPtzControlLayoutRemotecontrolview = null;
    target.mediaPlayPtzControlLayoutZoomCl = null;
    target.mediaPlayPtzControlLayoutSpeedMin = null;
    target.mediaPlayPtzControlLayoutSpeedSeekbar = null;
    // The cruise image fields are cleared in the same order in which the constructor bound them.
    target.mediaPlayPtzControlLayoutCruiseImage1 = null;
    target.mediaPlayPtzControlLayoutCruiseImage1X = null;
    target.mediaPlayPtzControlLayoutCruiseImage2 = null;
    target.mediaPlayPtzControlLayoutCruiseImage2X = null;
    target.mediaPlayPtzControlLayoutCruiseImage3 = null;
    target.mediaPlayPtzControlLayoutCruiseImage3X = null;
    target.mediaPlayPtzControlLayoutCruiseImage4 = null;
    target.mediaPlayPtzControlLayoutCruiseImage4X = null;
    target.mediaPlayPtzControlLayoutCruiseImage5 = null;
    target.mediaPlayPtzControlLayoutCruiseImage5X = null;
    target.mediaPlayPtzControlLayoutCruiseImage6 = null;
    target.mediaPlayPtzControlLayoutCruiseImage6X = null;
    target.mediaPlayPtzControlLayoutCruiseImage7 = null;
    target.mediaPlayPtzControlLayoutCruiseImage7X = null;
    target.mediaPlayPtzControlLayoutCruiseImage8 = null;
    target.mediaPlayPtzControlLayoutCruiseImage8X = null;
    target.mediaPlayPtzControlLayoutCruiseXShow = null;
    target.mediaPlayPtzControlLayoutCruiseUser = null;
    target.mediaPlayPtzControlLayoutCruiseImageGroup = null;
    target.mediaPlayPtzControlLayoutCruiseImageXGroup = null;
  }
}
