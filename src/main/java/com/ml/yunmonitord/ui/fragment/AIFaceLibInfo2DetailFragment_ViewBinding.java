/*
 * Binds the views of the face-library detail screen into fields of AIFaceLibInfo2DetailFragment,
 * then releases them. The constructor fills every view field from the root view it is given, and
 * unbind sets the same fields back to null. Each binding object is meant to be used once:
 * construct it when the view is created and unbind it when the view goes away, since a second
 * unbind throws.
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

public class AIFaceLibInfo2DetailFragment_ViewBinding implements Unbinder {
  /**
   * Fragment whose fields this object fills. It becomes null after unbind, which is how a repeated
   * unbind is detected.
   */
  private AIFaceLibInfo2DetailFragment target;

  /**
   * Looks up each view by id under source and casts it to the field's declared type. Butter
   * Knife's findRequiredViewAsType throws if a view is missing or has the wrong type, and the
   * quoted field name identifies the culprit in that error. It must run on the UI thread.
   */
  @UiThread
  public AIFaceLibInfo2DetailFragment_ViewBinding(AIFaceLibInfo2DetailFragment target,
      View source) {
    this.target = target;

    target.mBackView = Utils.findRequiredViewAsType(source, R.id.facelib_detail_back, "field 'mBackView'", ImageView.class);
    target.mImgLayout = Utils.findRequiredViewAsType(source, R.id.facelib_detail_ly1, "field 'mImgLayout'", RelativeLayout.class);
    target.mImgImageView = Utils.findRequiredViewAsType(source, R.id.facelib_detail_img, "field 'mImgImageView'", ImageView.class);
    target.mImg2ImageView = Utils.findRequiredViewAsType(source, R.id.facelib_detail_img2, "field 'mImg2ImageView'", ImageView.class);
    target.mFaceLibIDLayout = Utils.findRequiredViewAsType(source, R.id.facelib_detail_ly2, "field 'mFaceLibIDLayout'", LinearLayout.class);
    target.mNameLayout = Utils.findRequiredViewAsType(source, R.id.facelib_detail_ly3, "field 'mNameLayout'", LinearLayout.class);
    target.mDescribeLayout = Utils.findRequiredViewAsType(source, R.id.facelib_detail_ly4, "field 'mDescribeLayout'", LinearLayout.class);
    target.mFaceLibIDTextView = Utils.findRequiredViewAsType(source, R.id.facelib_detail_tv2, "field 'mFaceLibIDTextView'", TextView.class);
    target.mNameTextView = Utils.findRequiredViewAsType(source, R.id.facelib_detail_tv3, "field 'mNameTextView'", TextView.class);
    target.mDescribeTextView = Utils.findRequiredViewAsType(source, R.id.facelib_detail_tv4, "field 'mDescribeTextView'", TextView.class);
    target.mAlterLayout = Utils.findRequiredViewAsType(source, R.id.facelib_detail_alter, "field 'mAlterLayout'", RelativeLayout.class);
    target.mDeleteLayout = Utils.findRequiredViewAsType(source, R.id.facelib_detail_delete, "field 'mDeleteLayout'", RelativeLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    AIFaceLibInfo2DetailFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mBackView = null;
    target.mImgLayout = null;
    target.mImgImageView = null;
    target.mImg2ImageView = null;
    target.mFaceLibIDLayout = null;
    target.mNameLayout = null;
    target.mDescribeLayout = null;
    target.mFaceLibIDTextView = null;
    target.mNameTextView = null;
    target.mDescribeTextView = null;
    target.mAlterLayout = null;
    target.mDeleteLayout = null;
  }
}
