/*
 * Connects AIFaceLibUpload4HVRFragment to its layout. The constructor finds each required view by
 * ID under the given root, casts it to the field's type and stores it in the fragment; unbind
 * releases the same fields. The fields cover the library, ID, name and description rows, the start
 * and stop time rows, the mWeifen, mWei and mConType rows, a time container, a Switch and an
 * upload button. The binder keeps only the target reference, which unbind sets to null, so a
 * second unbind throws.
 */
package com.ml.yunmonitord.ui.fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.Switch;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.ml.yunmonitord.R;

/**
 * One binder serves one fragment; a non-null target means the view fields are currently bound.
 */
public class AIFaceLibUpload4HVRFragment_ViewBinding implements Unbinder {
  private AIFaceLibUpload4HVRFragment target;

  /**
   * Every lookup is required, so a layout that lacks any facelib_upload_ ID, or holds a different
   * widget type under it, throws here with the field named in the message.
   */
  @UiThread
  public AIFaceLibUpload4HVRFragment_ViewBinding(AIFaceLibUpload4HVRFragment target, View source) {
    this.target = target;

    // Each ID must match the fragment's @BindView annotation for the same field, and the class
    // argument must match that field's declared type.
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
    // Time rows come in layout and text pairs, mirroring the name and description rows above.
    target.mStartTimeLayout = Utils.findRequiredViewAsType(source, R.id.facelib_upload_ly6, "field 'mStartTimeLayout'", LinearLayout.class);
    target.mStartTimeTextView = Utils.findRequiredViewAsType(source, R.id.facelib_upload_tv6, "field 'mStartTimeTextView'", TextView.class);
    target.mStopTimeLayout = Utils.findRequiredViewAsType(source, R.id.facelib_upload_ly7, "field 'mStopTimeLayout'", LinearLayout.class);
    target.mStopTimeTextView = Utils.findRequiredViewAsType(source, R.id.facelib_upload_tv7, "field 'mStopTimeTextView'", TextView.class);
    target.mWeifenLayout = Utils.findRequiredViewAsType(source, R.id.facelib_upload_ly8, "field 'mWeifenLayout'", LinearLayout.class);
    target.mWeifenTextView = Utils.findRequiredViewAsType(source, R.id.facelib_upload_tv8, "field 'mWeifenTextView'", TextView.class);
    target.mWeiLayout = Utils.findRequiredViewAsType(source, R.id.facelib_upload_ly9, "field 'mWeiLayout'", LinearLayout.class);
    target.mWeiTextView = Utils.findRequiredViewAsType(source, R.id.facelib_upload_tv9, "field 'mWeiTextView'", TextView.class);
    target.mConTypeLayout = Utils.findRequiredViewAsType(source, R.id.facelib_upload_ly10, "field 'mConTypeLayout'", LinearLayout.class);
    target.mConTypeTextView = Utils.findRequiredViewAsType(source, R.id.facelib_upload_tv10, "field 'mConTypeTextView'", TextView.class);
    target.mTimeLayout = Utils.findRequiredViewAsType(source, R.id.facelib_upload_lytime, "field 'mTimeLayout'", LinearLayout.class);
    // The only Switch in the set; the lookup throws if the layout holds another widget type under
    // this ID.
    target.mSwitch = Utils.findRequiredViewAsType(source, R.id.facelib_upload_switch, "field 'mSwitch'", Switch.class);
    target.mUploadTextView = Utils.findRequiredViewAsType(source, R.id.facelib_upload_upload, "field 'mUploadTextView'", TextView.class);
  }

  /**
   * Clears the binding in the reverse direction of the constructor: first the target reference,
   * then each view field.
   */
  @Override
  @CallSuper
  public void unbind() {
    AIFaceLibUpload4HVRFragment target = this.target;
    // Guards against a second unbind: once target is null, any further call throws
    // IllegalStateException instead of touching the fragment again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Cleared before the fields so that this binder no longer refers to the fragment, even if a
    // later line fails.
    this.target = null;

    // This list mirrors the constructor one for one; a field added there must also be set to null
    // here, or the fragment keeps that view after unbinding.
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
    target.mStartTimeLayout = null;
    target.mStartTimeTextView = null;
    target.mStopTimeLayout = null;
    target.mStopTimeTextView = null;
    target.mWeifenLayout = null;
    target.mWeifenTextView = null;
    target.mWeiLayout = null;
    target.mWeiTextView = null;
    target.mConTypeLayout = null;
    target.mConTypeTextView = null;
    target.mTimeLayout = null;
    target.mSwitch = null;
    target.mUploadTextView = null;
  }
}
