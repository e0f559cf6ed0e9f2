/*
 * Connects each view field of AIFaceLibInfo2Detail4HVRFragment to the view with the matching id in
 * the inflated layout, and later drops those references. The constructor runs once per view tree,
 * with the fragment as target and the layout root as source. unbind must then run once when those
 * views go away. The fragment reads these fields in init and in its handlers, so they are valid
 * only between the two calls.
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
 * Binds the views of AIFaceLibInfo2Detail4HVRFragment by id and clears them again in unbind.
 */
public class AIFaceLibInfo2Detail4HVRFragment_ViewBinding implements Unbinder {
  /**
   * Fragment being bound; unbind sets this to null so that a second unbind is detected.
   */
  private AIFaceLibInfo2Detail4HVRFragment target;

  /**
   * Every lookup is required. A missing id, or a view of another class, makes binding fail at once
   * with the field named in the message string, rather than leaving a null field for the fragment
   * to hit later.
   */
  @UiThread
  public AIFaceLibInfo2Detail4HVRFragment_ViewBinding(AIFaceLibInfo2Detail4HVRFragment target, View source) {
    this.target = target;

    // The back icon and each clickable row bound here get their listener in the fragment's init,
    // so these ids must match the ones tested in its onClick.
    target.mBackView = Utils.findRequiredViewAsType(source, R.id.facelib_detail_back, "field 'mBackView'", ImageView.class);
    target.mFaceLibNameTextView = Utils.findRequiredViewAsType(source, R.id.facelib_detail_tv1, "field 'mFaceLibNameTextView'", TextView.class);
    target.mImgLayout = Utils.findRequiredViewAsType(source, R.id.facelib_detail_ly1, "field 'mImgLayout'", RelativeLayout.class);
    target.mImgImageView = Utils.findRequiredViewAsType(source, R.id.facelib_detail_img, "field 'mImgImageView'", ImageView.class);
    target.mImg2ImageView = Utils.findRequiredViewAsType(source, R.id.facelib_detail_img2, "field 'mImg2ImageView'", ImageView.class);
    target.mFaceLibIDLayout = Utils.findRequiredViewAsType(source, R.id.facelib_detail_ly2, "field 'mFaceLibIDLayout'", LinearLayout.class);
    target.mNameLayout = Utils.findRequiredViewAsType(source, R.id.facelib_detail_ly3, "field 'mNameLayout'", LinearLayout.class);
    target.mDescribeLayout = Utils.findRequiredViewAsType(source, R.id.facelib_detail_ly4, "field 'mDescribeLayout'", LinearLayout.class);
    target.mFaceLibIDTextView = Utils.findRequiredViewAsType(source, R.id.facelib_detail_tv2, "field 'mFaceLibIDTextView'", TextView.class);
    target.mNameTextView = Utils.findRequiredViewAsType(source, R.id.facelib_detail_tv3, "field 'mNameTextView'", TextView.class);
    target.mDescribeTextView = Utils.findRequiredViewAsType(source, R.id.facelib_detail_tv4, "field 'mDescribeTextView'", TextView.class);
    target.mStartTimeLayout = Utils.findRequiredViewAsType(source, R.id.facelib_detail_ly6, "field 'mStartTimeLayout'", LinearLayout.class);
    target.mStartTimeTextView = Utils.findRequiredViewAsType(source, R.id.facelib_detail_tv6, "field 'mStartTimeTextView'", TextView.class);
    target.mStopTimeLayout = Utils.findRequiredViewAsType(source, R.id.facelib_detail_ly7, "field 'mStopTimeLayout'", LinearLayout.class);
    target.mStopTimeTextView = Utils.findRequiredViewAsType(source, R.id.facelib_detail_tv7, "field 'mStopTimeTextView'", TextView.class);
    // The assign and control rows are told apart by these two ids, which the fragment stores in
    // mPickerId when a picker opens.
    target.mWeifenLayout = Utils.findRequiredViewAsType(source, R.id.facelib_detail_ly8, "field 'mWeifenLayout'", LinearLayout.class);
    target.mWeifenTextView = Utils.findRequiredViewAsType(source, R.id.facelib_detail_tv8, "field 'mWeifenTextView'", TextView.class);
    target.mWeiLayout = Utils.findRequiredViewAsType(source, R.id.facelib_detail_ly9, "field 'mWeiLayout'", LinearLayout.class);
    target.mWeiTextView = Utils.findRequiredViewAsType(source, R.id.facelib_detail_tv9, "field 'mWeiTextView'", TextView.class);
    target.mConTypeLayout = Utils.findRequiredViewAsType(source, R.id.facelib_detail_ly10, "field 'mConTypeLayout'", LinearLayout.class);
    target.mConTypeTextView = Utils.findRequiredViewAsType(source, R.id.facelib_detail_tv10, "field 'mConTypeTextView'", TextView.class);
    target.mTimeLayout = Utils.findRequiredViewAsType(source, R.id.facelib_detail_lytime, "field 'mTimeLayout'", LinearLayout.class);
    // The switch's checked state decides whether a save sends the start and stop times.
    target.mSwitch = Utils.findRequiredViewAsType(source, R.id.facelib_detail_switch, "field 'mSwitch'", Switch.class);
    target.mAlterLayout = Utils.findRequiredViewAsType(source, R.id.facelib_detail_alter, "field 'mAlterLayout'", RelativeLayout.class);
    target.mDeleteLayout = Utils.findRequiredViewAsType(source, R.id.facelib_detail_delete, "field 'mDeleteLayout'", RelativeLayout.class);
  }

  /**
   * Reads and clears target before touching the fields. Once this returns, every view field of the
   * fragment is null, so its handlers must not run afterwards.
   */
  @Override
  @CallSuper
  public void unbind() {
    AIFaceLibInfo2Detail4HVRFragment target = this.target;
    // A second call ends here, because the first call already cleared target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Dropping every view reference lets the old view tree be freed while the fragment object
    // lives on.
    target.mBackView = null;
    target.mFaceLibNameTextView = null;
    target.mImgLayout = null;
    target.mImgImageView = null;
    target.mImg2ImageView = null;
    target.mFaceLibIDLayout = null;
    target.mNameLayout = null;
    target.mDescribeLayout = null;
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
    target.mAlterLayout = null;
    target.mDeleteLayout = null;
  }
}

