/*
 * Connects AIFaceLibInfoFragment to its layout. The constructor looks up each required view by ID
 * under the given root, casts it to the field's type and stores it on the fragment; unbind later
 * clears those same fields. Binding must happen before the fragment's init, which sets click
 * listeners on these fields, and unbind may run only once per binder.
 */
package com.ml.yunmonitord.ui.fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.ml.yunmonitord.R;

/**
 * One binder serves one fragment; target is its only state and shows whether the bindings are
 * still live.
 */
public class AIFaceLibInfoFragment_ViewBinding implements Unbinder {
  private AIFaceLibInfoFragment target;

  /**
   * findRequiredViewAsType throws, naming the field, when an ID is missing from the layout or the
   * view has another type, so a layout change shows up here rather than later as a null.
   */
  @UiThread
  public AIFaceLibInfoFragment_ViewBinding(AIFaceLibInfoFragment target, View source) {
    this.target = target;

    // Each ID here must match the one in the fragment's @BindView annotation for the same field.
    target.mBackView = Utils.findRequiredViewAsType(source, R.id.facelib_info_back, "field 'mBackView'", ImageView.class);
    target.mFaceLibNameLayout = Utils.findRequiredViewAsType(source, R.id.facelib_info_ly1, "field 'mFaceLibNameLayout'", LinearLayout.class);
    target.mFaceLibIDLayout = Utils.findRequiredViewAsType(source, R.id.facelib_info_ly2, "field 'mFaceLibIDLayout'", LinearLayout.class);
    target.mNameLayout = Utils.findRequiredViewAsType(source, R.id.facelib_info_ly3, "field 'mNameLayout'", LinearLayout.class);
    target.mDescribeLayout = Utils.findRequiredViewAsType(source, R.id.facelib_info_ly4, "field 'mDescribeLayout'", LinearLayout.class);
    target.mFaceLibNameTextView = Utils.findRequiredViewAsType(source, R.id.facelib_info_tv1, "field 'mFaceLibNameTextView'", TextView.class);
    target.mFaceLibIDTextView = Utils.findRequiredViewAsType(source, R.id.facelib_info_tv2, "field 'mFaceLibIDTextView'", TextView.class);
    target.mNameTextView = Utils.findRequiredViewAsType(source, R.id.facelib_info_tv3, "field 'mNameTextView'", TextView.class);
    target.mDescribeTextView = Utils.findRequiredViewAsType(source, R.id.facelib_info_tv4, "field 'mDescribeTextView'", TextView.class);
    target.mImageLayout = Utils.findRequiredViewAsType(source, R.id.facelib_info_ly5, "field 'mImageLayout'", RelativeLayout.class);
    target.mImageImageView = Utils.findRequiredViewAsType(source, R.id.facelib_info_img, "field 'mImageImageView'", ImageView.class);
    target.mPageTextView = Utils.findRequiredViewAsType(source, R.id.facelib_info_tv5, "field 'mPageTextView'", TextView.class);
    target.mTotalPageTextView = Utils.findRequiredViewAsType(source, R.id.facelib_info_tv6, "field 'mTotalPageTextView'", TextView.class);
    target.mFirstImageView = Utils.findRequiredViewAsType(source, R.id.facelib_info_first, "field 'mFirstImageView'", ImageView.class);
    target.mPreImageView = Utils.findRequiredViewAsType(source, R.id.facelib_info_pre, "field 'mPreImageView'", ImageView.class);
    target.mNextImageView = Utils.findRequiredViewAsType(source, R.id.facelib_info_next, "field 'mNextImageView'", ImageView.class);
    target.mEndImageView = Utils.findRequiredViewAsType(source, R.id.facelib_info_end, "field 'mEndImageView'", ImageView.class);
    target.mAlterTextView = Utils.findRequiredViewAsType(source, R.id.facelib_info_alter, "field 'mAlterTextView'", TextView.class);
    target.mDeleteTextView = Utils.findRequiredViewAsType(source, R.id.facelib_info_delete, "field 'mDeleteTextView'", TextView.class);
  }

  /**
   * Drops the fragment reference first and then nulls every bound view, so the fragment holds no
   * views after unbinding.
   */
  @Override
  @CallSuper
  public void unbind() {
    AIFaceLibInfoFragment target = this.target;
    // A second call finds target null and throws, so callers must unbind exactly once.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // This list mirrors the constructor; a view added there must also be cleared here.
    target.mBackView = null;
    target.mFaceLibNameLayout = null;
    target.mFaceLibIDLayout = null;
    target.mNameLayout = null;
    target.mDescribeLayout = null;
    target.mFaceLibNameTextView = null;
    target.mFaceLibIDTextView = null;
    target.mNameTextView = null;
    target.mDescribeTextView = null;
    target.mImageLayout = null;
    target.mImageImageView = null;
    target.mPageTextView = null;
    target.mTotalPageTextView = null;
    target.mFirstImageView = null;
    target.mPreImageView = null;
    target.mNextImageView = null;
    target.mEndImageView = null;
    target.mAlterTextView = null;
    target.mDeleteTextView = null;
  }
}
