/*
 * Connects a MediaFileFragment to the views of its inflated layout. The constructor finds twelve
 * views by resource id under the given root and stores each one in a field of the fragment. unbind
 * later sets those same twelve fields back to null. The object is returned as ButterKnife's
 * Unbinder, and it supports one unbind only.
 */
package com.ml.yunmonitord.ui.fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.ml.yunmonitord.R;

public class MediaFileFragment_ViewBinding implements Unbinder {
  /**
   * This is non-null from construction until unbind runs. Null afterwards marks the bindings as
   * already cleared.
   */
  private MediaFileFragment target;

  /**
   * This must run on the UI thread, after a layout containing all twelve ids has been inflated
   * under source, because any failed lookup aborts the binding.
   */
  @UiThread
  public MediaFileFragment_ViewBinding(MediaFileFragment target, View source) {
    this.target = target;

    // findRequiredViewAsType searches the hierarchy under source for the id and casts the result
    // to the given class. If the view is missing or of another type it throws, and the quoted
    // field text names the field in that message.
    target.mediaFileLayoutTitleLeft = Utils
        .findRequiredViewAsType(source, R.id.media_file_layout_title_left, "field 'mediaFileLayoutTitleLeft'", TextView.class);
    target.mediaFileLayoutTitleRight = Utils
        .findRequiredViewAsType(source, R.id.media_file_layout_title_right, "field 'mediaFileLayoutTitleRight'", TextView.class);
    target.mediaFileLayoutTitle = Utils
        .findRequiredViewAsType(source, R.id.media_file_layout_title, "field 'mediaFileLayoutTitle'", TextView.class);
    target.mediaFileLayoutFilePicVideo = Utils
        .findRequiredViewAsType(source, R.id.media_file_layout_file_pic_video, "field 'mediaFileLayoutFilePicVideo'", LinearLayout.class);
    target.mediaFileLayoutFilePicTag = Utils
        .findRequiredViewAsType(source, R.id.media_file_layout_file_pic_tag, "field 'mediaFileLayoutFilePicTag'", TextView.class);
    target.mediaFileLayoutFileVideoTag = Utils
        .findRequiredViewAsType(source, R.id.media_file_layout_file_video_tag, "field 'mediaFileLayoutFileVideoTag'", TextView.class);
    target.mediaFileLayoutRv = Utils
        .findRequiredViewAsType(source, R.id.media_file_layout_rv, "field 'mediaFileLayoutRv'", RecyclerView.class);
    target.mediaFileLayoutNoData = Utils
        .findRequiredViewAsType(source, R.id.media_file_layout_no_data, "field 'mediaFileLayoutNoData'", ImageView.class);
    target.mediaFileLayoutTitleSd = Utils
        .findRequiredViewAsType(source, R.id.media_file_layout_title_sd, "field 'mediaFileLayoutTitleSd'", LinearLayout.class);
    target.mediaFileLayoutTitleSdShare = Utils
        .findRequiredViewAsType(source, R.id.media_file_layout_title_sd_share, "field 'mediaFileLayoutTitleSdShare'", ImageView.class);
    target.mediaFileLayoutTitleSdDelete = Utils
        .findRequiredViewAsType(source, R.id.media_file_layout_title_sd_delete, "field 'mediaFileLayoutTitleSdDelete'", ImageView.class);
    target.mediaFileLayoutSr = Utils
        .findRequiredViewAsType(source, R.id.media_file_layout_sr, "field 'mediaFileLayoutSr'", SwipeRefreshLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    MediaFileFragment target = this.target;
    // A second call to unbind is an error, not a no-op.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // After these assignments, the fragment's view fields no longer hold the views. Any use of
    // them before a new binding meets null.
    target.mediaFileLayoutTitleLeft = null;
    target.mediaFileLayoutTitleRight = null;
    target.mediaFileLayoutTitle = null;
    target.mediaFileLayoutFilePicVideo = null;
    target.mediaFileLayoutFilePicTag = null;
    target.mediaFileLayoutFileVideoTag = null;
    target.mediaFileLayoutRv = null;
    target.mediaFileLayoutNoData = null;
    target.mediaFileLayoutTitleSd = null;
    target.mediaFileLayoutTitleSdShare = null;
    target.mediaFileLayoutTitleSdDelete = null;
    target.mediaFileLayoutSr = null;
  }
}
