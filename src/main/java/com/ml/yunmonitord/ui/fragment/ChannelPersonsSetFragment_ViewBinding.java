/*
 * Attaches each view field of a ChannelPersonsSetFragment to the view with the matching id under a
 * root view, and later detaches them. The constructor looks up every id through Butter Knife's
 * Utils, which throws when a view is absent or, for typed lookups, of the wrong class, and uses
 * the quoted field text in that error. unbind reverses the work by nulling the same fields. It
 * works once per binding, because the cleared target field marks the binding as already released.
 */
package com.ml.yunmonitord.ui.fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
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

public class ChannelPersonsSetFragment_ViewBinding implements Unbinder {
  /**
   * Kept so unbind can reach the fragment; it is set to null on unbind and serves as the marker
   * that the bindings are gone.
   */
  private ChannelPersonsSetFragment target;

  @UiThread
  public ChannelPersonsSetFragment_ViewBinding(ChannelPersonsSetFragment target, View source) {
    this.target = target;

    target.mBackView = Utils.findRequiredViewAsType(source, R.id.person_back, "field 'mBackView'", ImageView.class);
    target.mSaveTextView = Utils.findRequiredViewAsType(source, R.id.person_save, "field 'mSaveTextView'", TextView.class);
    target.mIsenableTextView = Utils.findRequiredViewAsType(source, R.id.person_enabletv, "field 'mIsenableTextView'", TextView.class);
    target.mEnableSwitch = Utils.findRequiredViewAsType(source, R.id.person_sw, "field 'mEnableSwitch'", Switch.class);
    target.mTimeLayout = Utils.findRequiredViewAsType(source, R.id.person_time, "field 'mTimeLayout'", LinearLayout.class);
    target.mZoneLayout = Utils.findRequiredViewAsType(source, R.id.person_zone, "field 'mZoneLayout'", LinearLayout.class);
    target.mLinkLayout = Utils.findRequiredViewAsType(source, R.id.person_link, "field 'mLinkLayout'", LinearLayout.class);
    target.mMinSizeEditText = Utils.findRequiredViewAsType(source, R.id.person_et, "field 'mMinSizeEditText'", EditText.class);
    // Uses the untyped lookup, so any View subclass is accepted for this id and no class check is
    // done, unlike the other fields.
    target.mCover1Layout = Utils.findRequiredView(source, R.id.person_cover, "field 'mCover1Layout'");
    target.mSeekBar = Utils.findRequiredViewAsType(source, R.id.person_sb, "field 'mSeekBar'", SeekBar.class);
    target.mProgressText = Utils.findRequiredViewAsType(source, R.id.person_progress, "field 'mProgressText'", TextView.class);
    target.mAlarmLayout = Utils.findRequiredViewAsType(source, R.id.person_alarm_ly, "field 'mAlarmLayout'", LinearLayout.class);
    target.mAlarmImageView = Utils.findRequiredViewAsType(source, R.id.person_alarm_iv, "field 'mAlarmImageView'", ImageView.class);
    target.mAlarmAllLayout = Utils.findRequiredViewAsType(source, R.id.person_alarm_all_ly, "field 'mAlarmAllLayout'", LinearLayout.class);
    target.mAlarmLayout1 = Utils.findRequiredViewAsType(source, R.id.person_alarm_ly1, "field 'mAlarmLayout1'", LinearLayout.class);
    target.mAlarmSwitch1 = Utils.findRequiredViewAsType(source, R.id.person_alarm_sw1, "field 'mAlarmSwitch1'", Switch.class);
    target.mAlarmLayout2 = Utils.findRequiredViewAsType(source, R.id.person_alarm_ly2, "field 'mAlarmLayout2'", LinearLayout.class);
    target.mAlarmTextView = Utils.findRequiredViewAsType(source, R.id.person_alarm_tv, "field 'mAlarmTextView'", TextView.class);
    target.mAlarmSeekBar = Utils.findRequiredViewAsType(source, R.id.person_alarm_sb, "field 'mAlarmSeekBar'", SeekBar.class);
    target.mAlarmLayout3 = Utils.findRequiredViewAsType(source, R.id.person_alarm_ly3, "field 'mAlarmLayout3'", LinearLayout.class);
    target.mAlarmSwitch2 = Utils.findRequiredViewAsType(source, R.id.person_alarm_sw2, "field 'mAlarmSwitch2'", Switch.class);
    target.mAlarmLayout4 = Utils.findRequiredViewAsType(source, R.id.person_alarm_ly4, "field 'mAlarmLayout4'", LinearLayout.class);
    // The class check is against GridView4NoScroll itself, so the layout must hold that exact type
    // or a subclass at this id, not a plain GridView.
    target.mAlarmGridView = Utils.findRequiredViewAsType(source, R.id.person_alarm_gv, "field 'mAlarmGridView'", GridView4NoScroll.class);
    target.mSimiLayout = Utils.findRequiredViewAsType(source, R.id.person_simi_ly, "field 'mSimiLayout'", LinearLayout.class);
    target.mSimiImageView = Utils.findRequiredViewAsType(source, R.id.person_simi_iv, "field 'mSimiImageView'", ImageView.class);
    target.mSimiLayout1 = Utils.findRequiredViewAsType(source, R.id.person_simi_bar_ly, "field 'mSimiLayout1'", LinearLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    // The fragment is copied into a local before the field is nulled, so the method can still
    // clear its fields after the binding has dropped it.
    ChannelPersonsSetFragment target = this.target;
    // A second unbind call, or a call after an earlier one, ends here with an
    // IllegalStateException.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling every bound field removes the fragment's references to views of the old hierarchy,
    // so after unbind all 26 fields read null until a new binding runs.
    target.mBackView = null;
    target.mSaveTextView = null;
    target.mIsenableTextView = null;
    target.mEnableSwitch = null;
    target.mTimeLayout = null;
    target.mZoneLayout = null;
    target.mLinkLayout = null;
    target.mMinSizeEditText = null;
    target.mCover1Layout = null;
    target.mSeekBar = null;
    target.mProgressText = null;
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
  }
}
