/*
 * Connects the views of an inflated layout to the fields of AIEbikeSet4NVRFragment and later
 * disconnects them, using Butter Knife's Unbinder contract. The constructor looks up each view
 * under the fragment's root by its ebike_nvr_ resource id and stores it straight into the
 * fragment's field, so the fragment must expose those fields to this package. unbind then clears
 * the same fields in the same order and drops the held fragment. It may run only once per binding.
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

public class AIEbikeSet4NVRFragment_ViewBinding implements Unbinder {
  /**
   * Fragment whose fields this binding fills; it stays set from construction until unbind, and a
   * null here afterwards is how a repeated unbind is detected.
   */
  private AIEbikeSet4NVRFragment target;

  /**
   * Binds every field at once, so source must already be the inflated root that contains each
   * listed id. A missing id or a view of the wrong class makes the lookup throw
   * IllegalStateException and stops binding partway, leaving earlier fields set. The annotation
   * asks callers to run this on the main thread, where views may be touched.
   */
  @UiThread
  public AIEbikeSet4NVRFragment_ViewBinding(AIEbikeSet4NVRFragment target, View source) {
    this.target = target;

    // The quoted text is not a lookup key; the library only puts it into the exception message, so
    // it should keep naming the field it fills.
    target.mBackView = Utils.findRequiredViewAsType(source, R.id.ebike_nvr_back, "field 'mBackView'", ImageView.class);
    target.mSaveTextView = Utils.findRequiredViewAsType(source, R.id.ebike_nvr_save, "field 'mSaveTextView'", TextView.class);
    target.mIsenableTextView = Utils.findRequiredViewAsType(source, R.id.ebike_nvr_enabletv1, "field 'mIsenableTextView'", TextView.class);
    target.mEnableSwitch = Utils.findRequiredViewAsType(source, R.id.ebike_nvr_sw1, "field 'mEnableSwitch'", Switch.class);
    target.mTimeLayout = Utils.findRequiredViewAsType(source, R.id.ebike_nvr_time, "field 'mTimeLayout'", LinearLayout.class);
    target.mZoneLayout = Utils.findRequiredViewAsType(source, R.id.ebike_nvr_zone, "field 'mZoneLayout'", LinearLayout.class);
    target.mLinkLayout = Utils.findRequiredViewAsType(source, R.id.ebike_nvr_link, "field 'mLinkLayout'", LinearLayout.class);
    target.mDetectTextView = Utils.findRequiredViewAsType(source, R.id.ebike_nvr_detect_tv, "field 'mDetectTextView'", TextView.class);
    target.mDetectLayout = Utils.findRequiredViewAsType(source, R.id.ebike_nvr_detect, "field 'mDetectLayout'", LinearLayout.class);
    target.mTargetthanEditText = Utils.findRequiredViewAsType(source, R.id.ebike_nvr_et1, "field 'mTargetthanEditText'", EditText.class);
    target.mCheckBox1 = Utils.findRequiredViewAsType(source, R.id.ebike_nvr_cb1, "field 'mCheckBox1'", CheckBox.class);
    target.mCheckBox2 = Utils.findRequiredViewAsType(source, R.id.ebike_nvr_cb2, "field 'mCheckBox2'", CheckBox.class);
    target.mTargetLayout = Utils.findRequiredViewAsType(source, R.id.ebike_nvr_targettype, "field 'mTargetLayout'", LinearLayout.class);
    // Looked up without a cast, so the view at ebike_nvr_cover1 may be of any View class; the
    // field only needs to accept a plain View.
    target.mCover1Layout = Utils.findRequiredView(source, R.id.ebike_nvr_cover1, "field 'mCover1Layout'");
    target.mSeekBar = Utils.findRequiredViewAsType(source, R.id.ebike_nvr_sb, "field 'mSeekBar'", SeekBar.class);
    target.mProgressText = Utils.findRequiredViewAsType(source, R.id.ebike_nvr_progress, "field 'mProgressText'", TextView.class);
    // mCHLayout, mCHTextView and mCoverLayout are bound only in this variant; the other e-bike
    // settings binding has mCheckBox3 and mCheckBox4 in their place.
    target.mCHLayout = Utils.findRequiredViewAsType(source, R.id.ebike_nvr_ch_ly, "field 'mCHLayout'", LinearLayout.class);
    target.mCHTextView = Utils.findRequiredViewAsType(source, R.id.ebike_nvr_ch, "field 'mCHTextView'", TextView.class);
    target.mCoverLayout = Utils.findRequiredView(source, R.id.ebike_nvr_cover, "field 'mCoverLayout'");
    target.mAlarmLayout = Utils.findRequiredViewAsType(source, R.id.ebike_nvr_alarm_ly, "field 'mAlarmLayout'", LinearLayout.class);
    target.mAlarmImageView = Utils.findRequiredViewAsType(source, R.id.ebike_nvr_alarm_iv, "field 'mAlarmImageView'", ImageView.class);
    target.mAlarmAllLayout = Utils.findRequiredViewAsType(source, R.id.ebike_nvr_alarm_all_ly, "field 'mAlarmAllLayout'", LinearLayout.class);
    target.mAlarmLayout1 = Utils.findRequiredViewAsType(source, R.id.ebike_nvr_alarm_ly1, "field 'mAlarmLayout1'", LinearLayout.class);
    target.mAlarmSwitch1 = Utils.findRequiredViewAsType(source, R.id.ebike_nvr_alarm_sw1, "field 'mAlarmSwitch1'", Switch.class);
    target.mAlarmLayout2 = Utils.findRequiredViewAsType(source, R.id.ebike_nvr_alarm_ly2, "field 'mAlarmLayout2'", LinearLayout.class);
    target.mAlarmTextView = Utils.findRequiredViewAsType(source, R.id.ebike_nvr_alarm_tv, "field 'mAlarmTextView'", TextView.class);
    target.mAlarmSeekBar = Utils.findRequiredViewAsType(source, R.id.ebike_nvr_alarm_sb, "field 'mAlarmSeekBar'", SeekBar.class);
    target.mAlarmLayout3 = Utils.findRequiredViewAsType(source, R.id.ebike_nvr_alarm_ly3, "field 'mAlarmLayout3'", LinearLayout.class);
    target.mAlarmSwitch2 = Utils.findRequiredViewAsType(source, R.id.ebike_nvr_alarm_sw2, "field 'mAlarmSwitch2'", Switch.class);
    target.mAlarmLayout4 = Utils.findRequiredViewAsType(source, R.id.ebike_nvr_alarm_ly4, "field 'mAlarmLayout4'", LinearLayout.class);
    // Cast to the project's GridView4NoScroll class, so the layout must declare that class (or a
    // subclass) at this id, not a plain GridView.
    target.mAlarmGridView = Utils.findRequiredViewAsType(source, R.id.ebike_nvr_alarm_gv, "field 'mAlarmGridView'", GridView4NoScroll.class);
    target.mSimiLayout = Utils.findRequiredViewAsType(source, R.id.ebike_nvr_simi_ly, "field 'mSimiLayout'", LinearLayout.class);
    target.mSimiImageView = Utils.findRequiredViewAsType(source, R.id.ebike_nvr_simi_iv, "field 'mSimiImageView'", ImageView.class);
    target.mSimiLayout1 = Utils.findRequiredViewAsType(source, R.id.ebike_nvr_simi_bar_ly, "field 'mSimiLayout1'", LinearLayout.class);
    target.mZoneTypeLayout = Utils.findRequiredViewAsType(source, R.id.ebike_nvr_zone_ly, "field 'mZoneTypeLayout'", LinearLayout.class);
    target.mZoneTypeDownLayout = Utils.findRequiredViewAsType(source, R.id.ebike_nvr_zone_down_ly, "field 'mZoneTypeDownLayout'", LinearLayout.class);
    target.mZoneTypeTextView = Utils.findRequiredViewAsType(source, R.id.ebike_nvr_zone_tv, "field 'mZoneTypeTextView'", TextView.class);
    target.mZoneTypeImageViewAll = Utils.findRequiredViewAsType(source, R.id.ebike_nvr_zone_iv, "field 'mZoneTypeImageViewAll'", ImageView.class);
    target.mZoneTypeLayoutAll = Utils.findRequiredViewAsType(source, R.id.ebike_nvr_targettype_ly, "field 'mZoneTypeLayoutAll'", LinearLayout.class);
    target.mZoneTypeLayout1 = Utils.findRequiredViewAsType(source, R.id.ebike_nvr_targettype_ly1, "field 'mZoneTypeLayout1'", LinearLayout.class);
    target.mZoneTypeImageView = Utils.findRequiredViewAsType(source, R.id.ebike_nvr_targettype_iv, "field 'mZoneTypeImageView'", ImageView.class);
    target.mZoneTypeLayout2 = Utils.findRequiredViewAsType(source, R.id.ebike_nvr_targettype_ly2, "field 'mZoneTypeLayout2'", LinearLayout.class);
    target.mZoneTypeCheckBox1 = Utils.findRequiredViewAsType(source, R.id.ebike_nvr_targettype_cb1, "field 'mZoneTypeCheckBox1'", CheckBox.class);
    target.mZoneTypeCheckBox2 = Utils.findRequiredViewAsType(source, R.id.ebike_nvr_targettype_cb2, "field 'mZoneTypeCheckBox2'", CheckBox.class);
    target.mZoneTypeLayout3 = Utils.findRequiredViewAsType(source, R.id.ebike_nvr_targettype_ly3, "field 'mZoneTypeLayout3'", LinearLayout.class);
  }

  /**
   * The annotation requires any subclass overriding unbind to call this version, or the fields
   * would stay bound.
   */
  @Override
  @CallSuper
  public void unbind() {
    // Reads the fragment into a local before clearing the field, so the nulling below still
    // reaches the fragment while this binding already counts as released.
    AIEbikeSet4NVRFragment target = this.target;
    // A second unbind finds null here and fails loudly instead of silently doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Clearing each view field lets the fragment outlive its view without holding the old
    // hierarchy in memory; code in the fragment that runs after unbind must expect these fields to
    // be null.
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
    target.mCHLayout = null;
    target.mCHTextView = null;
    target.mCoverLayout = null;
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
