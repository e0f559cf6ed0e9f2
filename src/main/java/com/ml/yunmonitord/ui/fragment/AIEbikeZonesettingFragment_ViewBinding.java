/*
 * Wires the views of a zone-setting screen into fields of AIEbikeZonesettingFragment and later
 * releases them. The constructor looks up each view by its resource ID in the inflated source view
 * and assigns it to the matching fragment field. unbind then drops the reference to the fragment
 * and sets all those fields back to null. The constructor must run on the UI thread after the
 * layout is inflated, and unbind can succeed only once per binding instance.
 */
package com.ml.yunmonitord.ui.fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.SeekBar;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.ml.yunmonitord.R;
import com.ml.yunmonitord.view.MyDrawView;
import com.ml.yunmonitord.view.PlayLayout;

/**
 * Implements Unbinder, whose unbind method undoes every field assignment made in the constructor.
 */
public class AIEbikeZonesettingFragment_ViewBinding implements Unbinder {
  /**
   * The fragment whose fields are filled. It is non-null from construction until unbind, and a
   * null value here is how a second unbind is detected.
   */
  private AIEbikeZonesettingFragment target;

  @UiThread
  public AIEbikeZonesettingFragment_ViewBinding(AIEbikeZonesettingFragment target, View source) {
    // Stored before the lookups so that unbind can later find the fragment whose fields it must
    // clear.
    this.target = target;

    // Each findRequiredViewAsType call throws an IllegalStateException if the ID is missing from
    // source or the view is not of the given class. The quoted field text is used only in that
    // error message, so every ID below, in both the portrait set and the _land set, must exist in
    // the layout.
    target.mBackView = Utils.findRequiredViewAsType(source, R.id.zonesetting_back, "field 'mBackView'", ImageView.class);
    target.mSaveTextView = Utils.findRequiredViewAsType(source, R.id.zonesetting_save, "field 'mSaveTextView'", TextView.class);
    // mVideoPlayUtil and mMyDrawView use the app's own PlayLayout and MyDrawView classes, so the
    // layout must declare those exact view types at these IDs.
    target.mVideoPlayUtil = Utils.findRequiredViewAsType(source, R.id.zonesetting_view, "field 'mVideoPlayUtil'", PlayLayout.class);
    target.mMyDrawView = Utils.findRequiredViewAsType(source, R.id.zonesetting_drawview, "field 'mMyDrawView'", MyDrawView.class);
    // The 4Land fields and their portrait counterparts (mDetectTextView, mDetectLayout and so on)
    // are bound from separate IDs, so the fragment holds both sets at the same time.
    target.mDetectTextView4Land = Utils.findRequiredViewAsType(source, R.id.zonesetting_tv1_land, "field 'mDetectTextView4Land'", TextView.class);
    target.mDetectLayout4Land = Utils.findRequiredViewAsType(source, R.id.zonesetting_ly1_land, "field 'mDetectLayout4Land'", LinearLayout.class);
    target.mDrawLayout4Land = Utils.findRequiredViewAsType(source, R.id.zonesetting_ly2_land, "field 'mDrawLayout4Land'", RelativeLayout.class);
    target.mClearLayout4Land = Utils.findRequiredViewAsType(source, R.id.zonesetting_ly3_land, "field 'mClearLayout4Land'", RelativeLayout.class);
    target.mCloseLayout4Land = Utils.findRequiredViewAsType(source, R.id.zonesetting_ly4_land, "field 'mCloseLayout4Land'", RelativeLayout.class);
    target.mLandLayout = Utils.findRequiredViewAsType(source, R.id.zonesetting_landly, "field 'mLandLayout'", LinearLayout.class);
    target.mViewLayout = Utils.findRequiredViewAsType(source, R.id.zonesetting_viewly, "field 'mViewLayout'", LinearLayout.class);
    target.mNotice1TextView = Utils.findRequiredViewAsType(source, R.id.zonesetting_notice1, "field 'mNotice1TextView'", TextView.class);
    target.mNotice2TextView = Utils.findRequiredViewAsType(source, R.id.zonesetting_notice2, "field 'mNotice2TextView'", TextView.class);
    target.mNotice3TextView = Utils.findRequiredViewAsType(source, R.id.zonesetting_notice3, "field 'mNotice3TextView'", TextView.class);
    target.mNotice4TextView = Utils.findRequiredViewAsType(source, R.id.zonesetting_notice4, "field 'mNotice4TextView'", TextView.class);
    target.mDetectLayout = Utils.findRequiredViewAsType(source, R.id.zonesetting_ly1, "field 'mDetectLayout'", LinearLayout.class);
    target.mDetectTextView = Utils.findRequiredViewAsType(source, R.id.zonesetting_tv1, "field 'mDetectTextView'", TextView.class);
    target.mDrawLayout = Utils.findRequiredViewAsType(source, R.id.zonesetting_ly2, "field 'mDrawLayout'", RelativeLayout.class);
    target.mDrawTextView = Utils.findRequiredViewAsType(source, R.id.zonesetting_tv2, "field 'mDrawTextView'", TextView.class);
    target.mClearLayout = Utils.findRequiredViewAsType(source, R.id.zonesetting_ly3, "field 'mClearLayout'", RelativeLayout.class);
    target.mCloseTextView = Utils.findRequiredViewAsType(source, R.id.zonesetting_tv4, "field 'mCloseTextView'", TextView.class);
    target.mCloseLayout = Utils.findRequiredViewAsType(source, R.id.zonesetting_ly4, "field 'mCloseLayout'", RelativeLayout.class);
    target.mPorLayout = Utils.findRequiredViewAsType(source, R.id.zonesetting_porly, "field 'mPorLayout'", LinearLayout.class);
    // The two edit texts, one for each set, are bound separately, and this class does not copy
    // text from one to the other.
    target.mScaleEditText = Utils.findRequiredViewAsType(source, R.id.zonesetting_et1, "field 'mScaleEditText'", EditText.class);
    target.mScaleEditText4Land = Utils.findRequiredViewAsType(source, R.id.zonesetting_et1_land, "field 'mScaleEditText4Land'", EditText.class);
    target.mTargetTextView = Utils.findRequiredViewAsType(source, R.id.zonesetting_target_tv, "field 'mTargetTextView'", TextView.class);
    target.mSeekBar = Utils.findRequiredViewAsType(source, R.id.zonesetting_sb, "field 'mSeekBar'", SeekBar.class);
  }

  /**
   * Reads the target, rejects a repeat call, forgets the target and then nulls each field that the
   * constructor set.
   */
  @Override
  @CallSuper
  public void unbind() {
    AIEbikeZonesettingFragment target = this.target;
    // A second call finds target already null and throws instead of silently doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Cleared first, so this binding holds no reference to the fragment afterwards.
    this.target = null;

    // From here on the fragment's view fields are null, so fragment code that touches them after
    // unbind gets a NullPointerException.
    target.mBackView = null;
    target.mSaveTextView = null;
    target.mVideoPlayUtil = null;
    target.mMyDrawView = null;
    target.mDetectTextView4Land = null;
    target.mDetectLayout4Land = null;
    target.mDrawLayout4Land = null;
    target.mClearLayout4Land = null;
    target.mCloseLayout4Land = null;
    target.mLandLayout = null;
    target.mViewLayout = null;
    target.mNotice1TextView = null;
    target.mNotice2TextView = null;
    target.mNotice3TextView = null;
    target.mNotice4TextView = null;
    target.mDetectLayout = null;
    target.mDetectTextView = null;
    target.mDrawLayout = null;
    target.mDrawTextView = null;
    target.mClearLayout = null;
    target.mCloseTextView = null;
    target.mCloseLayout = null;
    target.mPorLayout = null;
    target.mScaleEditText = null;
    target.mScaleEditText4Land = null;
    target.mTargetTextView = null;
    target.mSeekBar = null;
  }
}
