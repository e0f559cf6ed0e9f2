/*
 * Connects MediaLightConfigFragment's annotated view fields to the views in its inflated layout.
 * The constructor looks up each id in the source view, casts the view to the field's type, and
 * assigns it to the target. unbind later sets every one of those fields back to null.
 */
package com.ml.yunmonitord.ui.fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.constraint.ConstraintLayout;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.SeekBar;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.ml.yunmonitord.R;

/**
 * Keeps the target fragment only until unbind is called, so the fragment can be unbound just once.
 */
public class MediaLightConfigFragment_ViewBinding implements Unbinder {
  private MediaLightConfigFragment target;

  @UiThread
  public MediaLightConfigFragment_ViewBinding(MediaLightConfigFragment target, View source) {
    this.target = target;

    target.mediaPlayLightConfigLayoutRoot = Utils.findRequiredViewAsType(source, R.id.media_play_light_config_layout_root, "field 'mediaPlayLightConfigLayoutRoot'", ConstraintLayout.class);
    target.ctrlLightDayNightModelRela = Utils.findRequiredViewAsType(source, R.id.ctrl_light_day_night_model_rela, "field 'ctrlLightDayNightModelRela'", RelativeLayout.class);
    target.ctrlLightWorkModelRela = Utils.findRequiredViewAsType(source, R.id.ctrl_light_work_model_rela, "field 'ctrlLightWorkModelRela'", RelativeLayout.class);
    target.ctrlInfraredWorkConditionRela = Utils.findRequiredViewAsType(source, R.id.ctrl_Infrared_work_condition_rela, "field 'ctrlInfraredWorkConditionRela'", RelativeLayout.class);
    target.fragLightConfigCancel = Utils.findRequiredViewAsType(source, R.id.frag_light_config_cancel, "field 'fragLightConfigCancel'", TextView.class);
    target.fragLightConfigCommit = Utils.findRequiredViewAsType(source, R.id.frag_light_config_commit, "field 'fragLightConfigCommit'", RelativeLayout.class);
    target.fragLightDayNightLightType = Utils.findRequiredViewAsType(source, R.id.frag_light_day_night_LightType, "field 'fragLightDayNightLightType'", TextView.class);
    target.fragLightLightType = Utils.findRequiredViewAsType(source, R.id.frag_light_LightType, "field 'fragLightLightType'", TextView.class);
    target.fragLightInfraredWorkCondition = Utils.findRequiredViewAsType(source, R.id.frag_light_Infrared_work_condition, "field 'fragLightInfraredWorkCondition'", TextView.class);
    target.fragLightBrightnessValue = Utils.findRequiredViewAsType(source, R.id.frag_light_brightness_value, "field 'fragLightBrightnessValue'", TextView.class);
    target.fragLightConfigBrightnessPb = Utils.findRequiredViewAsType(source, R.id.frag_light_config_brightness_pb, "field 'fragLightConfigBrightnessPb'", SeekBar.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    MediaLightConfigFragment target = this.target;
    // A second unbind call finds target already null and throws instead of running again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // The reference is cleared before the fields, so the binding no longer points at the fragment
    // even while the fields are being reset.
    this.target = null;

    // Nulling the view fields releases the view hierarchy. Code that runs after unbind must not
    // touch these fields.
    target.mediaPlayLightConfigLayoutRoot = null;
    target.ctrlLightDayNightModelRela = null;
    target.ctrlLightWorkModelRela = null;
    target.ctrlInfraredWorkConditionRela = null;
    target.fragLightConfigCancel = null;
    target.fragLightConfigCommit = null;
    target.fragLightDayNightLightType = null;
    target.fragLightLightType = null;
    target.fragLightInfraredWorkCondition = null;
    target.fragLightBrightnessValue = null;
    target.fragLightConfigBrightnessPb = null;
  }
}
