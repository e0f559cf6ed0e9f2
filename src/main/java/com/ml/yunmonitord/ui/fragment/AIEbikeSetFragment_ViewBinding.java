/*
 * Wires the views of the e-bike settings layout, found by their ebike_ resource ids, into the
 * matching fields of AIEbikeSetFragment, and releases them again through the Unbinder interface.
 * Construction does all lookups at once against the given root view and writes each result
 * directly into the fragment. unbind reverses this by nulling the same fields in the same order,
 * after first dropping its own reference to the fragment. A binding object is meant for one bind
 * and one unbind.
 */
package com.ml.yunmonitord.ui.fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.SeekBar;
import android.widget.Switch;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.ml.yunmonitord.R;
import com.ml.yunmonitord.view.GridView4NoScroll;

public class AIEbikeSetFragment_ViewBinding implements Unbinder {
  /**
   * Set in the constructor and nulled at the start of unbind; its being null is the only sign that
   * this binding was already released.
   */
  private AIEbikeSetFragment target;

  /**
   * Fails fast: each required lookup throws IllegalStateException if the id is absent under source
   * or the view is not the stated class, and fields assigned before the failing line stay set.
   * Must run on the main thread, where the views belong.
   */
  @UiThread
  public AIEbikeSetFragment_ViewBinding(AIEbikeSetFragment target, View source) {
    this.target = target;

    // The third argument only labels the field in a failure message; renaming the field without
    // updating it would make such errors misleading.
    target.mBackView = Utils.findRequiredViewAsType(source, R.id.ebike_back, "field 'mBackView'", ImageView.class);
    target.mSaveTextView = Utils.findRequiredViewAsType(source, R.id.ebike_save, "field 'mSaveTextView'", TextView.class);
    target.mIsenableTextView = Utils.findRequiredViewAsType(source, R.id.ebike_enabletv1, "field 'mIsenableTextView'", TextView.class);
    target.mEnableSwitch = Utils.findRequiredViewAsType(source, R.id.ebike_sw1, "field 'mEnableSwitch'", Switch.class);
    target.mTimeLayout = Utils.findRequiredViewAsType(source, R.id.ebike_time, "field 'mTimeLayout'", LinearLayout.class);
    target.mZoneLayout = Utils.findRequiredViewAsType(source, R.id.ebike_zone, "field 'mZoneLayout'", LinearLayout.class);
    target.mLinkLayout = Utils.findRequiredViewAsType(source, R.id.ebike_link, "field 'mLinkLayout'", LinearLayout.class);
    target.mDetectTextView = Utils.findRequiredViewAsType(source, R.id.ebike_detect_tv, "field 'mDetectTextView'", TextView.class);
    target.mDetectLayout = Utils.findRequiredViewAsType(source, R.id.ebike_detect, "field 'mDetectLayout'", LinearLayout.class);
    target.mTargetthanEditText = Utils.findRequiredViewAsType(source, R.id.ebike_et1, "field 'mTargetthanEditText'", EditText.class);
    target.mCheckBox1 = Utils.findRequiredViewAsType(source, R.id.ebike_cb1, "field 'mCheckBox1'", CheckBox.class);
    target.mCheckBox2 = Utils.findRequiredViewAsType(source, R.id.ebike_cb2, "field 'mCheckBox2'", CheckBox.class);
    target.mTargetLayout = Utils.findRequiredViewAsType(source, R.id.ebike_targettype, "field 'mTargetLayout'", LinearLayout.class);
    // Fetched as a plain View with no type check, unlike most lookups here, so the layout can use
    // any view class for ebike_cover1.
    target.mCover1Layout = Utils.findRequiredView(source, R.id.ebike_cover1, "field 'mCover1Layout'");
    target.mSeekBar = Utils.findRequiredViewAsType(source, R.id.ebike_sb, "field 'mSeekBar'", SeekBar.class);
    target.mProgressText = Utils.findRequiredViewAsType(source, R.id.ebike_progress, "field 'mProgressText'", TextView.class);
    // mCheckBox3 and mCheckBox4 exist only in this binding; the NVR variant binds channel and
    // cover views (mCHLayout, mCHTextView, mCoverLayout) at this point instead.
    target.mCheckBox3 = Utils.findRequiredViewAsType(source, R.id.ebike_cb3, "field 'mCheckBox3'", CheckBox.class);
    target.mCheckBox4 = Utils.findRequiredViewAsType(source, R.id.ebike_cb4, "field 'mCheckBox4'", CheckBox.class);
    target.mAlarmLayout = Utils.findRequiredViewAsType(source, R.id.ebike_alarm_ly, "field 'mAlarmLayout'", LinearLayout.class);
    target.mAlarmImageView = Utils.findRequiredViewAsType(source, R.id.ebike_alarm_iv, "field 'mAlarmImageView'", ImageView.class);
    target.mAlarmAllLayout = Utils.findRequiredViewAsType(source, R.id.ebike_alarm_all_ly, "field 'mAlarmAllLayout'", LinearLayout.class);
    target.mAlarmLayout1 = Utils.findRequiredViewAsType(source, R.id.ebike_alarm_ly1, "field 'mAlarmLayout1'", LinearLayout.class);
    target.mAlarmSwitch1 = Utils.findRequiredViewAsType(source, R.id.ebike_alarm_sw1, "field 'mAlarmSwitch1'", Switch.class);
    target.mAlarmLayout2 = Utils.findRequiredViewAsType(source, R.id.ebike_alarm_ly2, "field 'mAlarmLayout2'", LinearLayout.class);
    target.mAlarmTextView = Utils.findRequiredViewAsType(source, R.id.ebike_alarm_tv, "field 'mAlarmTextView'", TextView.class);
    target.mAlarmSeekBar = Utils.findRequiredViewAsType(source, R.id.ebike_alarm_sb, "field 'mAlarmSeekBar'", SeekBar.class);
    target.mAlarmLayout3 = Utils.findRequiredViewAsType(source, R.id.ebike_alarm_ly3, "field 'mAlarmLayout3'", LinearLayout.class);
    target.mAlarmSwitch2 = Utils.findRequiredViewAsType(source, R.id.ebike_alarm_sw2, "field 'mAlarmSwitch2'", Switch.class);
    target.mAlarmLayout4 = Utils.findRequiredViewAsType(source, R.id.ebike_alarm_ly4, "field 'mAlarmLayout4'", LinearLayout.class);
    // The layout must hold a GridView4NoScroll, or a subclass, at ebike_alarm_gv; any other class
    // fails the typed lookup.
    target.mAlarmGridView = Utils.findRequiredViewAsType(source, R.id.ebike_alarm_gv, "field 'mAlarmGridView'", GridView4NoScroll.class);
    target.mSimiLayout = Utils.findRequiredViewAsType(source, R.id.ebike_simi_ly, "field 'mSimiLayout'", LinearLayout.class);
    target.mSimiImageView = Utils.findRequiredViewAsType(source, R.id.ebike_simi_iv, "field 'mSimiImageView'", ImageView.class);
    target.mSimiLayout1 = Utils.findRequiredViewAsType(source, R.id.ebike_simi_bar_ly, "field 'mSimiLayout1'", LinearLayout.class);
    target.mZoneTypeLayout = Utils.findRequiredViewAsType(source, R.id.ebike_zone_ly, "field 'mZoneTypeLayout'", LinearLayout.class);
    target.mZoneTypeDownLayout = Utils.findRequiredViewAsType(source, R.id.ebike_zone_down_ly, "field 'mZoneTypeDownLayout'", LinearLayout.class);
    target.mZoneTypeTextView = Utils.findRequiredViewAsType(source, R.id.ebike_zone_tv, "field 'mZoneTypeTextView'", TextView.class);
    target.mZoneTypeImageViewAll = Utils.findRequiredViewAsType(source, R.id.ebike_zone_iv, "field 'mZoneTypeImageViewAll'", ImageView.class);
    target.mZoneTypeLayoutAll = Utils.findRequiredViewAsType(source, R.id.ebike_targettype_ly, "field 'mZoneTypeLayoutAll'", LinearLayout.class);
    target.mZoneTypeLayout1 = Utils.findRequiredViewAsType(source, R.id.ebike_targettype_ly1, "field 'mZoneTypeLayout1'", LinearLayout.class);
    target.mZoneTypeImageView = Utils.findRequiredViewAsType(source, R.id.ebike_targettype_iv, "field 'mZoneTypeImageView'", ImageView.class);
    target.mZoneTypeLayout2 = Utils.findRequiredViewAsType(source, R.id.ebike_targettype_ly2, "field 'mZoneTypeLayout2'", LinearLayout.class);
    target.mZoneTypeCheckBox1 = Utils.findRequiredViewAsType(source, R.id.ebike_targettype_cb1, "field 'mZoneTypeCheckBox1'", CheckBox.class);
    target.mZoneTypeCheckBox2 = Utils.findRequiredViewAsType(source, R.id.ebike_targettype_cb2, "field 'mZoneTypeCheckBox2'", CheckBox.class);
    target.mZoneTypeLayout3 = Utils.findRequiredViewAsType(source, R.id.ebike_targettype_ly3, "field 'mZoneTypeLayout3'", LinearLayout.class);
  }

  /**
   * Overrides of unbind in subclasses must call through to this, or the fragment keeps its view
   * references.
   */
  @Override
  @CallSuper
  public void unbind() {
    // Copied to a local so the fields can still be cleared after this.target is nulled, which
    // marks the binding released before any field is touched.
    AIEbikeSetFragment target = this.target;
    // Calling unbind twice is treated as a usage error and throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // After this block the fragment holds no views from the old layout, so any of its code running
    // later must check these fields for null before use.
    target.mBackView = null;
    target.mSaveTextView = null;
    target.mIsenableTextView = null;
    target.mEnableSwitch = null;
    target.mTimeLayout = null;
    target.mZoneLayout = null;
    target.mLinkLayout = null;
    target.mDetectTextView = null;
    target.mDetectLayout = null;
    target.mTargetthanEditText = null;
    target.mCheckBox1 = null;
    target.mCheckBox2 = null;
    target.mTargetLayout = null;
    target.mCover1Layout = null;
    target.mSeekBar = null;
    target.mProgressText = null;
    target.mCheckBox3 = null;
    target.mCheckBox4 = null;
    target.mAlarmLayout = null;
    target.mAlarmImageView = null;
    target.mAlarmAllLayout = null;
    target.mAlarmLayout1 = null;
    target.mAlarmSwitch1 = null;
    target.mAlarmLayout2 = null;
    target.mAlarmTextView = null;
    target.mAlarmSeekBar = null;
    target.mAlarmLayout3 = null;
    target.mAlarmSwitch2 = null;
    target.mAlarmLayout4 = null;
    target.mAlarmGridView = null;
    target.mSimiLayout = null;
    target.mSimiImageView = null;
    target.mSimiLayout1 = null;
    target.mZoneTypeLayout = null;
    target.mZoneTypeDownLayout = null;
    target.mZoneTypeTextView = null;
    target.mZoneTypeImageViewAll = null;
    target.mZoneTypeLayoutAll = null;
    target.mZoneTypeLayout1 = null;
    target.mZoneTypeImageView = null;
    target.mZoneTypeLayout2 = null;
    target.mZoneTypeCheckBox1 = null;
    target.mZoneTypeCheckBox2 = null;
    target.mZoneTypeLayout3 = null;
  }
}
