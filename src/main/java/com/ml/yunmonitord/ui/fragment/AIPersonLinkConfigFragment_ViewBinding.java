/*
 * Connects the fragment's annotated view fields to the inflated layout and disconnects them again.
 * The constructor finds each view by id in the source view and assigns it to the matching field,
 * checking the expected type where a type is named. unbind nulls every field so the fragment no
 * longer holds views once the binding is released.
 */
package com.ml.yunmonitord.ui.fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.ml.yunmonitord.R;

public class AIPersonLinkConfigFragment_ViewBinding implements Unbinder {
  private AIPersonLinkConfigFragment target;

  /**
   * Fills every field before the fragment's init runs, which uses these views. A missing required
   * view raises an error naming the field, so a layout change that drops an id fails here.
   */
  @UiThread
  public AIPersonLinkConfigFragment_ViewBinding(AIPersonLinkConfigFragment target, View source) {
    this.target = target;

    target.mBackView = Utils.findRequiredViewAsType(source, R.id.linkconfig_back, "field 'mBackView'", ImageView.class);
    target.mSaveView = Utils.findRequiredViewAsType(source, R.id.linkconfig_save, "field 'mSaveView'", TextView.class);
    target.mEmailCheckBox = Utils.findRequiredViewAsType(source, R.id.linkconfig_email_cb, "field 'mEmailCheckBox'", CheckBox.class);
    target.mEmailLayoutView = Utils.findRequiredViewAsType(source, R.id.linkconfig_email_view, "field 'mEmailLayoutView'", LinearLayout.class);
    target.mAlarmCheckBox = Utils.findRequiredViewAsType(source, R.id.linkconfig_alarm_cb, "field 'mAlarmCheckBox'", CheckBox.class);
    target.mAlarmView = Utils.findRequiredViewAsType(source, R.id.linkconfig_alarm_iv, "field 'mAlarmView'", ImageView.class);
    target.mAlarmLayout = Utils.findRequiredViewAsType(source, R.id.linkconfig_alarm_ly, "field 'mAlarmLayout'", LinearLayout.class);
    target.mPTZTextView = Utils.findRequiredViewAsType(source, R.id.linkconfig_ptz_tv, "field 'mPTZTextView'", TextView.class);
    target.mPTZLayout = Utils.findRequiredViewAsType(source, R.id.linkconfig_ptz_ly, "field 'mPTZLayout'", LinearLayout.class);
    // The two overlays are plain View fields, so they are looked up without a type check.
    target.mCover1Layout = Utils.findRequiredView(source, R.id.linkconfig_cover1, "field 'mCover1Layout'");
    target.mPTZCheckBox = Utils.findRequiredViewAsType(source, R.id.linkconfig_ptz_cb, "field 'mPTZCheckBox'", CheckBox.class);
    target.mPTZLayoutView = Utils.findRequiredViewAsType(source, R.id.linkconfig_ptz_view, "field 'mPTZLayoutView'", LinearLayout.class);
    target.mSoundTextView = Utils.findRequiredViewAsType(source, R.id.linkconfig_sound_tv, "field 'mSoundTextView'", TextView.class);
    target.mSoundLayout = Utils.findRequiredViewAsType(source, R.id.linkconfig_sound_ly, "field 'mSoundLayout'", LinearLayout.class);
    target.mCover2Layout = Utils.findRequiredView(source, R.id.linkconfig_cover2, "field 'mCover2Layout'");
    target.mSoundCheckBox = Utils.findRequiredViewAsType(source, R.id.linkconfig_sound_cb, "field 'mSoundCheckBox'", CheckBox.class);
    target.mLightCheckBox = Utils.findRequiredViewAsType(source, R.id.linkconfig_light_cb, "field 'mLightCheckBox'", CheckBox.class);
    target.mLightLayoutView = Utils.findRequiredViewAsType(source, R.id.linkconfig_light_view, "field 'mLightLayoutView'", LinearLayout.class);
  }

  /**
   * Can run only once. The first call detaches the target, so a second call hits the null check
   * and throws.
   */
  @Override
  @CallSuper
  public void unbind() {
    AIPersonLinkConfigFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // The target reference is cleared before the fields, so the binding itself no longer points at
    // the fragment.
    this.target = null;

    target.mBackView = null;
    target.mSaveView = null;
    target.mEmailCheckBox = null;
    target.mEmailLayoutView = null;
    target.mAlarmCheckBox = null;
    target.mAlarmView = null;
    target.mAlarmLayout = null;
    target.mPTZTextView = null;
    target.mPTZLayout = null;
    target.mCover1Layout = null;
    target.mPTZCheckBox = null;
    target.mPTZLayoutView = null;
    target.mSoundTextView = null;
    target.mSoundLayout = null;
    target.mCover2Layout = null;
    target.mSoundCheckBox = null;
    target.mLightCheckBox = null;
    target.mLightLayoutView = null;
  }
}
