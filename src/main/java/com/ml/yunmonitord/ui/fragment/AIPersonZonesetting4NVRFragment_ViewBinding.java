/*
 * Binds each @BindView field of AIPersonZonesetting4NVRFragment to its view in the inflated
 * layout, and sets them back to null on unbind. The constructor looks up every id in the source
 * view with findRequiredViewAsType, which throws when a view is missing or has the wrong type.
 * Layout ids and field types must therefore stay in step with the fragment's annotations. unbind
 * works once; a second call throws because the target reference is already cleared.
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
import com.ml.yunmonitord.view.MyDrawView2;
import com.ml.yunmonitord.view.PlayLayout;

public class AIPersonZonesetting4NVRFragment_ViewBinding implements Unbinder {
  /**
   * Fragment whose fields are filled; null after unbind, which marks the bindings as cleared.
   */
  private AIPersonZonesetting4NVRFragment target;

  /**
   * Runs on the UI thread with the root view of the inflated layout; the quoted field name appears
   * in the error if a lookup fails.
   */
  @UiThread
  public AIPersonZonesetting4NVRFragment_ViewBinding(AIPersonZonesetting4NVRFragment target,
      View source) {
    this.target = target;

    // Each lookup checks that the view exists and casts it to the field's type before assigning
    // it.
    target.mBackView = Utils.findRequiredViewAsType(source, R.id.zonesetting3_back, "field 'mBackView'", ImageView.class);
    target.mSaveTextView = Utils.findRequiredViewAsType(source, R.id.zonesetting3_save, "field 'mSaveTextView'", TextView.class);
    target.mVideoPlayUtil = Utils.findRequiredViewAsType(source, R.id.zonesetting3_view, "field 'mVideoPlayUtil'", PlayLayout.class);
    target.mMyDrawView = Utils.findRequiredViewAsType(source, R.id.zonesetting3_drawview, "field 'mMyDrawView'", MyDrawView2.class);
    target.mDetectTextView4Land = Utils.findRequiredViewAsType(source, R.id.zonesetting3_tv1_land, "field 'mDetectTextView4Land'", TextView.class);
    target.mDetectLayout4Land = Utils.findRequiredViewAsType(source, R.id.zonesetting3_ly1_land, "field 'mDetectLayout4Land'", LinearLayout.class);
    target.mDraw4TextView4Land = Utils.findRequiredViewAsType(source, R.id.zonesetting3_ly2_tv, "field 'mDraw4TextView4Land'", TextView.class);
    target.mDrawLayout4Land = Utils.findRequiredViewAsType(source, R.id.zonesetting3_ly2_land, "field 'mDrawLayout4Land'", RelativeLayout.class);
    target.mClearLayout4Land = Utils.findRequiredViewAsType(source, R.id.zonesetting3_ly3_land, "field 'mClearLayout4Land'", RelativeLayout.class);
    target.mLandLayout = Utils.findRequiredViewAsType(source, R.id.zonesetting3_landly, "field 'mLandLayout'", LinearLayout.class);
    target.mViewLayout = Utils.findRequiredViewAsType(source, R.id.zonesetting3_viewly, "field 'mViewLayout'", LinearLayout.class);
    target.mNotice1TextView = Utils.findRequiredViewAsType(source, R.id.zonesetting3_notice1, "field 'mNotice1TextView'", TextView.class);
    target.mNotice2TextView = Utils.findRequiredViewAsType(source, R.id.zonesetting3_notice2, "field 'mNotice2TextView'", TextView.class);
    target.mNotice3TextView = Utils.findRequiredViewAsType(source, R.id.zonesetting3_notice3, "field 'mNotice3TextView'", TextView.class);
    target.mNotice4TextView = Utils.findRequiredViewAsType(source, R.id.zonesetting3_notice4, "field 'mNotice4TextView'", TextView.class);
    // mViewLayout222 takes zonesetting3_ly1, and mDetectLayout takes zonesetting3_ly2; these ids
    // differ from the landscape ly ids, so each orientation's rows are distinct views.
    target.mViewLayout222 = Utils.findRequiredViewAsType(source, R.id.zonesetting3_ly1, "field 'mViewLayout222'", RelativeLayout.class);
    target.mDetectTextView = Utils.findRequiredViewAsType(source, R.id.zonesetting3_tv2, "field 'mDetectTextView'", TextView.class);
    target.mDetectLayout = Utils.findRequiredViewAsType(source, R.id.zonesetting3_ly2, "field 'mDetectLayout'", LinearLayout.class);
    target.mDraw4TextView = Utils.findRequiredViewAsType(source, R.id.zonesetting3_tv3, "field 'mDraw4TextView'", TextView.class);
    target.mDrawLayout = Utils.findRequiredViewAsType(source, R.id.zonesetting3_ly3, "field 'mDrawLayout'", RelativeLayout.class);
    target.zonesetting3Tv4 = Utils.findRequiredViewAsType(source, R.id.zonesetting3_tv4, "field 'zonesetting3Tv4'", TextView.class);
    target.mClearLayout = Utils.findRequiredViewAsType(source, R.id.zonesetting3_ly4, "field 'mClearLayout'", RelativeLayout.class);
    target.mPorLayout = Utils.findRequiredViewAsType(source, R.id.zonesetting3_porly, "field 'mPorLayout'", LinearLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    AIPersonZonesetting4NVRFragment target = this.target;
    // Fails fast when unbind was already called.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // The reference is cleared before the fields are reset, so the guard above catches any repeat
    // call.
    this.target = null;

    // Setting every bound field to null lets the fragment drop its references to views from the
    // destroyed layout.
    target.mBackView = null;
    target.mSaveTextView = null;
    target.mVideoPlayUtil = null;
    target.mMyDrawView = null;
    target.mDetectTextView4Land = null;
    target.mDetectLayout4Land = null;
    target.mDraw4TextView4Land = null;
    target.mDrawLayout4Land = null;
    target.mClearLayout4Land = null;
    target.mLandLayout = null;
    target.mViewLayout = null;
    target.mNotice1TextView = null;
    target.mNotice2TextView = null;
    target.mNotice3TextView = null;
    target.mNotice4TextView = null;
    target.mViewLayout222 = null;
    target.mDetectTextView = null;
    target.mDetectLayout = null;
    target.mDraw4TextView = null;
    target.mDrawLayout = null;
    target.zonesetting3Tv4 = null;
    target.mClearLayout = null;
    target.mPorLayout = null;
  }
}
