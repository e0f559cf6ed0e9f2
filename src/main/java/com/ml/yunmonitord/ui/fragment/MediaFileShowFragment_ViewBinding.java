/*
 * Connects a MediaFileShowFragment to its layout. The constructor finds thirty-one views by
 * resource id under the given root, casts each to its declared widget type, and writes it into a
 * field of the fragment. One of those types is the app's own ScalableImageView. unbind nulls the
 * same thirty-one fields. Construction has to follow inflation of a layout that contains every one
 * of those ids. The Unbinder handed to the fragment is the means of undoing the binding, and a
 * second unbind call throws instead of repeating the work.
 */
package com.ml.yunmonitord.ui.fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.constraint.ConstraintLayout;
import android.support.v4.view.ViewPager;
import android.view.SurfaceView;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.SeekBar;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.ml.yunmonitord.R;
import com.ml.yunmonitord.view.ScalableImageView;

/**
 * Keeps only the target fragment. The resolved views are stored on the fragment, not in this
 * object.
 */
public class MediaFileShowFragment_ViewBinding implements Unbinder {
  /**
   * This is set once in the constructor and cleared by unbind. A null value marks the binding as
   * already released.
   */
  private MediaFileShowFragment target;

  /**
   * Runs on the UI thread and expects source to be the root view already inflated for this
   * fragment. The target is recorded before any lookup starts.
   */
  @UiThread
  public MediaFileShowFragment_ViewBinding(MediaFileShowFragment target, View source) {
    this.target = target;

    // Each lookup finds the id anywhere below source and casts it. A missing id or a view of
    // another class throws IllegalStateException carrying the quoted field name. Fields assigned
    // before the failure keep their values.
    target.mediaFileShowLayoutImCons = Utils
        .findRequiredViewAsType(source, R.id.media_file_show_layout_im_cons, "field 'mediaFileShowLayoutImCons'", LinearLayout.class);
    target.mediaFileShowLayoutImFrame = Utils
        .findRequiredViewAsType(source, R.id.media_file_show_layout_im_frame, "field 'mediaFileShowLayoutImFrame'", FrameLayout.class);
    // The cast is to the app's ScalableImageView, so the layout must declare that class for this
    // id, not a plain ImageView.
    target.mediaFileShowLayoutIm = Utils
        .findRequiredViewAsType(source, R.id.media_file_show_layout_im, "field 'mediaFileShowLayoutIm'", ScalableImageView.class);
    target.mediaFileShowLayoutViewPager = Utils
        .findRequiredViewAsType(source, R.id.media_file_show_layout_viewPager, "field 'mediaFileShowLayoutViewPager'", ViewPager.class);
    target.mediaFileShowLayoutSur = Utils
        .findRequiredViewAsType(source, R.id.media_file_show_layout_sur, "field 'mediaFileShowLayoutSur'", SurfaceView.class);
    target.mediaFileShowLayoutSurCl = Utils
        .findRequiredViewAsType(source, R.id.media_file_show_layout_sur_cl, "field 'mediaFileShowLayoutSurCl'", ConstraintLayout.class);
    target.mediaFileShowLayoutPlay = Utils
        .findRequiredViewAsType(source, R.id.media_file_show_layout_play, "field 'mediaFileShowLayoutPlay'", ImageView.class);
    target.mediaFileShowLayoutBack = Utils
        .findRequiredViewAsType(source, R.id.media_file_show_layout_back, "field 'mediaFileShowLayoutBack'", ImageView.class);
    target.mediaFileShowLayoutPlayedTime = Utils
        .findRequiredViewAsType(source, R.id.media_file_show_layout_played_time, "field 'mediaFileShowLayoutPlayedTime'", TextView.class);
    target.mediaFileShowLayoutTime = Utils
        .findRequiredViewAsType(source, R.id.media_file_show_layout_time, "field 'mediaFileShowLayoutTime'", TextView.class);
    // The SeekBar is only looked up and stored here. This binding attaches no listener to it.
    target.mediaFileShowLayoutSeekbar = Utils
        .findRequiredViewAsType(source, R.id.media_file_show_layout_seekbar, "field 'mediaFileShowLayoutSeekbar'", SeekBar.class);
    target.mediaFileShowLayoutControllerCl = Utils
        .findRequiredViewAsType(source, R.id.media_file_show_layout_controller_cl, "field 'mediaFileShowLayoutControllerCl'", ConstraintLayout.class);
    target.mediaFileShowLayoutPlayMiddle = Utils
        .findRequiredViewAsType(source, R.id.media_file_show_layout_play_middle, "field 'mediaFileShowLayoutPlayMiddle'", ImageView.class);
    target.mediaFileShowLayoutRightControl = Utils
        .findRequiredViewAsType(source, R.id.media_file_show_layout_right_control, "field 'mediaFileShowLayoutRightControl'", ConstraintLayout.class);
    target.mediaFileShowLayoutShare = Utils
        .findRequiredViewAsType(source, R.id.media_file_show_layout_share, "field 'mediaFileShowLayoutShare'", ImageView.class);
    target.mediaFileShowLayoutCapture = Utils
        .findRequiredViewAsType(source, R.id.media_file_show_layout_capture, "field 'mediaFileShowLayoutCapture'", ImageView.class);
    target.mediaFileShowLayoutSlowArea = Utils
        .findRequiredViewAsType(source, R.id.media_file_show_layout_slowArea, "field 'mediaFileShowLayoutSlowArea'", ConstraintLayout.class);
    target.mediaFileShowLayoutSlowDown = Utils
        .findRequiredViewAsType(source, R.id.media_file_show_layout_slowDown, "field 'mediaFileShowLayoutSlowDown'", ImageView.class);
    target.mediaFileShowLayoutSlowValue = Utils
        .findRequiredViewAsType(source, R.id.media_file_show_layout_slowValue, "field 'mediaFileShowLayoutSlowValue'", TextView.class);
    target.mediaFileShowLayoutSlowUp = Utils
        .findRequiredViewAsType(source, R.id.media_file_show_layout_slowUp, "field 'mediaFileShowLayoutSlowUp'", ImageView.class);
    target.mediaFileShowLayoutVedioInfo = Utils
        .findRequiredViewAsType(source, R.id.media_file_show_layout_vedio_info, "field 'mediaFileShowLayoutVedioInfo'", TextView.class);
    target.mediaFileShowLayoutBackInfo = Utils
        .findRequiredViewAsType(source, R.id.media_file_show_layout_back_info, "field 'mediaFileShowLayoutBackInfo'", ConstraintLayout.class);
    target.mediaFileShowLayoutTitle = Utils
        .findRequiredViewAsType(source, R.id.media_file_show_layout_title, "field 'mediaFileShowLayoutTitle'", ConstraintLayout.class);
    target.mediaFileShowLayoutTitleBackArea = Utils
        .findRequiredViewAsType(source, R.id.media_file_show_layout_title_back_area, "field 'mediaFileShowLayoutTitleBackArea'", ConstraintLayout.class);
    // This id must resolve to an ImageView, even though the neighbouring back-area id is bound as
    // a ConstraintLayout. Otherwise the type check throws.
    target.mediaFileShowLayoutTitleBackArea2 = Utils
        .findRequiredViewAsType(source, R.id.media_file_show_layout_title_back_area2, "field 'mediaFileShowLayoutTitleBackArea2'", ImageView.class);
    target.mediaFileShowLayoutTitleBack = Utils
        .findRequiredViewAsType(source, R.id.media_file_show_layout_title_back, "field 'mediaFileShowLayoutTitleBack'", ImageView.class);
    target.mediaFileShowLayoutTitlePicPath = Utils
        .findRequiredViewAsType(source, R.id.media_file_show_layout_title_pic_path, "field 'mediaFileShowLayoutTitlePicPath'", TextView.class);
    target.mediaFileShowLayoutTitlePicCreateTime = Utils
        .findRequiredViewAsType(source, R.id.media_file_show_layout_title_pic_createTime, "field 'mediaFileShowLayoutTitlePicCreateTime'", TextView.class);
    target.mediaFileShowLayoutImSdSurfaceSdArea = Utils
        .findRequiredViewAsType(source, R.id.media_file_show_layout_im_sd_surface_sd_area, "field 'mediaFileShowLayoutImSdSurfaceSdArea'", ConstraintLayout.class);
    target.mediaFileShowLayoutImSdShare = Utils
        .findRequiredViewAsType(source, R.id.media_file_show_layout_im_sd_share, "field 'mediaFileShowLayoutImSdShare'", LinearLayout.class);
    // This is the last lookup. Reaching the end of the constructor means all thirty-one fields
    // hold non-null views.
    target.mediaFileShowLayoutImSdDelete = Utils
        .findRequiredViewAsType(source, R.id.media_file_show_layout_im_sd_delete, "field 'mediaFileShowLayoutImSdDelete'", LinearLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    MediaFileShowFragment target = this.target;
    // Guards against a double release. After the first call the target is null, and any later call
    // throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Reading the target into a local first lets the holder be cleared before the fragment's
    // fields are walked.
    this.target = null;

    // Fields are nulled in the same order they were bound. After this, the fragment meets null on
    // any of these fields until a new binding is made.
    target.mediaFileShowLayoutImCons = null;
    target.mediaFileShowLayoutImFrame = null;
    target.mediaFileShowLayoutIm = null;
    target.mediaFileShowLayoutViewPager = null;
    target.mediaFileShowLayoutSur = null;
    target.mediaFileShowLayoutSurCl = null;
    target.mediaFileShowLayoutPlay = null;
    target.mediaFileShowLayoutBack = null;
    target.mediaFileShowLayoutPlayedTime = null;
    target.mediaFileShowLayoutTime = null;
    target.mediaFileShowLayoutSeekbar = null;
    target.mediaFileShowLayoutControllerCl = null;
    target.mediaFileShowLayoutPlayMiddle = null;
    target.mediaFileShowLayoutRightControl = null;
    target.mediaFileShowLayoutShare = null;
    target.mediaFileShowLayoutCapture = null;
    target.mediaFileShowLayoutSlowArea = null;
    target.mediaFileShowLayoutSlowDown = null;
    target.mediaFileShowLayoutSlowValue = null;
    target.mediaFileShowLayoutSlowUp = null;
    target.mediaFileShowLayoutVedioInfo = null;
    target.mediaFileShowLayoutBackInfo = null;
    target.mediaFileShowLayoutTitle = null;
    target.mediaFileShowLayoutTitleBackArea = null;
    target.mediaFileShowLayoutTitleBackArea2 = null;
    target.mediaFileShowLayoutTitleBack = null;
    target.mediaFileShowLayoutTitlePicPath = null;
    target.mediaFileShowLayoutTitlePicCreateTime = null;
    target.mediaFileShowLayoutImSdSurfaceSdArea = null;
    target.mediaFileShowLayoutImSdShare = null;
    // Once this last field is cleared, none of the views this binding found are left on the
    // fragment.
    target.mediaFileShowLayoutImSdDelete = null;
  }
}
