/*
 * Looks up the upload page's back button, two picture views and their holder, four info rows with
 * their text views and the upload button inside the given view, and stores each in the matching
 * field of the fragment. unbind undoes this by nulling every field. The constructor must run after
 * the view exists and before the fragment reads any of these fields. unbind may run only once for
 * each binding.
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
 * Binds the views of AIFaceLibUploadFragment by id and clears them again in unbind.
 */
public class AIFaceLibUploadFragment_ViewBinding implements Unbinder {
  /**
   * Holds the fragment between the constructor and unbind; null here means the binding is already
   * cleared, which is what the guard in unbind tests.
   */
  private AIFaceLibUploadFragment target;

  @UiThread
  public AIFaceLibUploadFragment_ViewBinding(AIFaceLibUploadFragment target, View source) {
    this.target = target;

    // findRequiredViewAsType throws, naming the field, when the id is missing from source or the
    // view has another type, so a layout change that drops one of these ids fails at bind time
    // rather than on first use.
    target.mBackView = Utils.findRequiredViewAsType(source, R.id.facelib_upload_back, "field 'mBackView'", ImageView.class);
    target.mImgLayout = Utils.findRequiredViewAsType(source, R.id.facelib_upload_ly5, "field 'mImgLayout'", RelativeLayout.class);
    target.mImgImageView = Utils.findRequiredViewAsType(source, R.id.facelib_upload_img, "field 'mImgImageView'", ImageView.class);
    target.mImg2ImageView = Utils.findRequiredViewAsType(source, R.id.facelib_upload_img2, "field 'mImg2ImageView'", ImageView.class);
    target.mFaceLibNameLayout = Utils.findRequiredViewAsType(source, R.id.facelib_upload_ly1, "field 'mFaceLibNameLayout'", LinearLayout.class);
    target.mFaceLibIDLayout = Utils.findRequiredViewAsType(source, R.id.facelib_upload_ly2, "field 'mFaceLibIDLayout'", LinearLayout.class);
    target.mNameLayout = Utils.findRequiredViewAsType(source, R.id.facelib_upload_ly3, "field 'mNameLayout'", LinearLayout.class);
    target.mDescribeLayout = Utils.findRequiredViewAsType(source, R.id.facelib_upload_ly4, "field 'mDescribeLayout'", LinearLayout.class);
    target.mFaceLibNameTextView = Utils.findRequiredViewAsType(source, R.id.facelib_upload_tv1, "field 'mFaceLibNameTextView'", TextView.class);
    target.mFaceLibIDTextView = Utils.findRequiredViewAsType(source, R.id.facelib_upload_tv2, "field 'mFaceLibIDTextView'", TextView.class);
    target.mNameTextView = Utils.findRequiredViewAsType(source, R.id.facelib_upload_tv3, "field 'mNameTextView'", TextView.class);
    target.mDescribeTextView = Utils.findRequiredViewAsType(source, R.id.facelib_upload_tv4, "field 'mDescribeTextView'", TextView.class);
    target.mUploadTextView = Utils.findRequiredViewAsType(source, R.id.facelib_upload_upload, "field 'mUploadTextView'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    AIFaceLibUploadFragment target = this.target;
    // A second unbind on the same binding ends here with an exception instead of silently nulling
    // again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // The binding lets go of the fragment before it clears the fields, so the fragment is not held
    // even if a later line throws.
    this.target = null;

    // After this point any fragment code that touches these fields sees null, so nothing may use
    // them once unbind has run.
    target.mBackView = null;
    target.mImgLayout = null;
    target.mImgImageView = null;
    target.mImg2ImageView = null;
    target.mFaceLibNameLayout = null;
    target.mFaceLibIDLayout = null;
    target.mNameLayout = null;
    target.mDescribeLayout = null;
    target.mFaceLibNameTextView = null;
    target.mFaceLibIDTextView = null;
    target.mNameTextView = null;
    target.mDescribeTextView = null;
    target.mUploadTextView = null;
  }
}

