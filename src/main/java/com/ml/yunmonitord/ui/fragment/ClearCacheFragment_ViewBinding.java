/*
 * Connects ClearCacheFragment's nine @BindView fields to the inflated layout for ButterKnife and
 * later releases them. The constructor looks up each id in the source view and stores the result
 * on the target. unbind sets the same fields back to null. Utils.findRequiredViewAsType throws
 * when an id is missing or the view has another class, so the layout must contain all nine views
 * with these types. The ids here must match the @BindView annotations on the fragment.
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
import com.ml.yunmonitord.view.TitleView;

public class ClearCacheFragment_ViewBinding implements Unbinder {
  /**
   * Holds the fragment until unbind; null afterwards marks the bindings as cleared.
   */
  private ClearCacheFragment target;

  @UiThread
  public ClearCacheFragment_ViewBinding(ClearCacheFragment target, View source) {
    this.target = target;

    // The quoted field description is only used in the exception message when the view cannot be
    // found or cast.
    target.clearCacheLayoutTitle = Utils.findRequiredViewAsType(source, R.id.clear_cache_layout_title, "field 'clearCacheLayoutTitle'", TitleView.class);
    target.clearCacheLayoutImCacheTvRight = Utils.findRequiredViewAsType(source, R.id.clear_cache_layout_im_cache_tv_right, "field 'clearCacheLayoutImCacheTvRight'", TextView.class);
    target.clearCacheLayoutImCache = Utils.findRequiredViewAsType(source, R.id.clear_cache_layout_im_cache, "field 'clearCacheLayoutImCache'", ConstraintLayout.class);
    target.clearCacheLayoutDownloadFileTvRight = Utils.findRequiredViewAsType(source, R.id.clear_cache_layout_download_file_tv_right, "field 'clearCacheLayoutDownloadFileTvRight'", TextView.class);
    target.clearCacheLayoutDownloadFile = Utils.findRequiredViewAsType(source, R.id.clear_cache_layout_download_file, "field 'clearCacheLayoutDownloadFile'", ConstraintLayout.class);
    target.clearCacheLayoutLocalImCacheTvRight = Utils.findRequiredViewAsType(source, R.id.clear_cache_layout_local_im_cache_tv_right, "field 'clearCacheLayoutLocalImCacheTvRight'", TextView.class);
    target.clearCacheLayoutLocalImCache = Utils.findRequiredViewAsType(source, R.id.clear_cache_layout_local_im_cache, "field 'clearCacheLayoutLocalImCache'", ConstraintLayout.class);
    target.clearCacheLayoutLocalVideoCacheTvRight = Utils.findRequiredViewAsType(source, R.id.clear_cache_layout_local_video_cache_tv_right, "field 'clearCacheLayoutLocalVideoCacheTvRight'", TextView.class);
    target.clearCacheLayoutLocalVideoCache = Utils.findRequiredViewAsType(source, R.id.clear_cache_layout_local_video_cache, "field 'clearCacheLayoutLocalVideoCache'", ConstraintLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    ClearCacheFragment target = this.target;
    // A second unbind throws; target is cleared before the fields, so this check catches every
    // repeated call.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling the fields drops the fragment's references to the destroyed view tree.
    target.clearCacheLayoutTitle = null;
    target.clearCacheLayoutImCacheTvRight = null;
    target.clearCacheLayoutImCache = null;
    target.clearCacheLayoutDownloadFileTvRight = null;
    target.clearCacheLayoutDownloadFile = null;
    target.clearCacheLayoutLocalImCacheTvRight = null;
    target.clearCacheLayoutLocalImCache = null;
    target.clearCacheLayoutLocalVideoCacheTvRight = null;
    target.clearCacheLayoutLocalVideoCache = null;
  }
}
