/*
 * Connects MediaPlayColourFragment to the views of its layout and later lets them go. The
 * constructor looks up each of the fifteen views by id under source, casts it to the field's type
 * and stores it straight into the fragment's field, so those fields cannot be private. unbind
 * nulls the same fields, so the fragment holds no views after its view is gone.
 */
package com.ml.yunmonitord.ui.fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.constraint.ConstraintLayout;
import android.view.View;
import android.widget.SeekBar;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.ml.yunmonitord.R;

public class MediaPlayColourFragment_ViewBinding implements Unbinder {
  /**
   * Fragment being bound. It is null after unbind, which is how a second unbind is detected.
   */
  private MediaPlayColourFragment target;

  /**
   * Must run on the UI thread. findRequiredViewAsType throws IllegalStateException when an id is
   * missing under source or the view is not of the requested class, and names the quoted field in
   * its message. So every id listed must exist in the layout with a matching type.
   */
  @UiThread
  public MediaPlayColourFragment_ViewBinding(MediaPlayColourFragment target, View source) {
    this.target = target;

    // These SeekBar ids are the same ones the fragment's switch statements compare against, so a
    // renamed id must change in both places.
    target.mediaPlayColourLayoutLuminanceSeekbar = Utils.findRequiredViewAsType(source, R.id.media_play_colour_layout_luminance_seekbar, "field 'mediaPlayColourLayoutLuminanceSeekbar'", SeekBar.class);
    target.mediaPlayColourLayoutContrastSeekbar = Utils.findRequiredViewAsType(source, R.id.media_play_colour_layout_contrast_seekbar, "field 'mediaPlayColourLayoutContrastSeekbar'", SeekBar.class);
    target.mediaPlayColourLayoutSaturabilitySeekbar = Utils.findRequiredViewAsType(source, R.id.media_play_colour_layout_saturability_seekbar, "field 'mediaPlayColourLayoutSaturabilitySeekbar'", SeekBar.class);
    target.mediaPlayColourLayoutChromaSeekbar = Utils.findRequiredViewAsType(source, R.id.media_play_colour_layout_chroma_seekbar, "field 'mediaPlayColourLayoutChromaSeekbar'", SeekBar.class);
    target.mediaPlayColourLayoutRoot2 = Utils.findRequiredViewAsType(source, R.id.media_play_colour_layout_root2, "field 'mediaPlayColourLayoutRoot2'", ConstraintLayout.class);
    target.mediaPlayColourLayoutRoot = Utils.findRequiredViewAsType(source, R.id.media_play_colour_layout_root, "field 'mediaPlayColourLayoutRoot'", ConstraintLayout.class);
    target.mediaPlayColourLayoutLuminanceMin = Utils.findRequiredViewAsType(source, R.id.media_play_colour_layout_luminance_min, "field 'mediaPlayColourLayoutLuminanceMin'", TextView.class);
    target.mediaPlayColourLayoutContrastMin = Utils.findRequiredViewAsType(source, R.id.media_play_colour_layout_contrast_min, "field 'mediaPlayColourLayoutContrastMin'", TextView.class);
    target.mediaPlayColourLayoutSaturabilityMin = Utils.findRequiredViewAsType(source, R.id.media_play_colour_layout_saturability_min, "field 'mediaPlayColourLayoutSaturabilityMin'", TextView.class);
    target.mediaPlayColourLayoutChromaMin = Utils.findRequiredViewAsType(source, R.id.media_play_colour_layout_chroma_min, "field 'mediaPlayColourLayoutChromaMin'", TextView.class);
    target.mediaPlayColourLayoutDefult = Utils.findRequiredViewAsType(source, R.id.media_play_colour_layout_defult, "field 'mediaPlayColourLayoutDefult'", TextView.class);
    target.mediaPlayColourLayoutLuminanceNow = Utils.findRequiredViewAsType(source, R.id.media_play_colour_layout_luminance_now, "field 'mediaPlayColourLayoutLuminanceNow'", TextView.class);
    target.mediaPlayColourLayoutContrastNow = Utils.findRequiredViewAsType(source, R.id.media_play_colour_layout_contrast_now, "field 'mediaPlayColourLayoutContrastNow'", TextView.class);
    target.mediaPlayColourLayoutSaturabilityNow = Utils.findRequiredViewAsType(source, R.id.media_play_colour_layout_saturability_now, "field 'mediaPlayColourLayoutSaturabilityNow'", TextView.class);
    target.mediaPlayColourLayoutChromaNow = Utils.findRequiredViewAsType(source, R.id.media_play_colour_layout_chroma_now, "field 'mediaPlayColourLayoutChromaNow'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    MediaPlayColourFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // From here the fragment's view fields are null. Any fragment method that uses them
    // afterwards, such as updataColour or initView, would throw NullPointerException.
    target.mediaPlayColourLayoutLuminanceSeekbar = null;
    target.mediaPlayColourLayoutContrastSeekbar = null;
    target.mediaPlayColourLayoutSaturabilitySeekbar = null;
    target.mediaPlayColourLayoutChromaSeekbar = null;
    target.mediaPlayColourLayoutRoot2 = null;
    target.mediaPlayColourLayoutRoot = null;
    target.mediaPlayColourLayoutLuminanceMin = null;
    target.mediaPlayColourLayoutContrastMin = null;
    target.mediaPlayColourLayoutSaturabilityMin = null;
    target.mediaPlayColourLayoutChromaMin = null;
    target.mediaPlayColourLayoutDefult = null;
    target.mediaPlayColourLayoutLuminanceNow = null;
    target.mediaPlayColourLayoutContrastNow = null;
    target.mediaPlayColourLayoutSaturabilityNow = null;
    target.mediaPlayColourLayoutChromaNow = null;
  }
}
