/*
 * Writes the smart panel's six views (two roots, the two tappable rows and their two check images)
 * into the fragment's fields from the inflated view, and clears all six on unbind.
 */
package com.ml.yunmonitord.ui.fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.constraint.ConstraintLayout;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.ml.yunmonitord.R;

public class MediaPlaySmartFragment_ViewBinding implements Unbinder {
  /**
   * Non-null exactly between construction and the first unbind.
   */
  private MediaPlaySmartFragment target;

  @UiThread
  public MediaPlaySmartFragment_ViewBinding(MediaPlaySmartFragment target, View source) {
    this.target = target;

    // Every lookup is required: a missing id or a view of another class fails here with an
    // exception naming the field, not as a null later.
    target.mediaPlaySmartLayoutRoot = Utils.findRequiredViewAsType(source, R.id.media_play_smart_layout_root, "field 'mediaPlaySmartLayoutRoot'", ConstraintLayout.class);
    target.mediaPlaySmartLayoutRoot2 = Utils.findRequiredViewAsType(source, R.id.media_play_smart_layout_root2, "field 'mediaPlaySmartLayoutRoot2'", ConstraintLayout.class);
    target.mediaPlaySmartLayoutRule = Utils.findRequiredViewAsType(source, R.id.media_play_smart_layout_rule, "field 'mediaPlaySmartLayoutRule'", LinearLayout.class);
    target.mediaPlaySmartLayoutRuleCheck = Utils.findRequiredViewAsType(source, R.id.media_play_smart_layout_rule_check, "field 'mediaPlaySmartLayoutRuleCheck'", ImageView.class);
    target.mediaPlaySmartLayoutResult = Utils.findRequiredViewAsType(source, R.id.media_play_smart_layout_result, "field 'mediaPlaySmartLayoutResult'", LinearLayout.class);
    target.mediaPlaySmartLayoutResultCheck = Utils.findRequiredViewAsType(source, R.id.media_play_smart_layout_result_check, "field 'mediaPlaySmartLayoutResultCheck'", ImageView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    MediaPlaySmartFragment target = this.target;
    // A second unbind throws because the first one set target to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling the fields keeps the fragment from holding the old views after its view is
    // destroyed; reading them afterwards gives null.
    target.mediaPlaySmartLayoutRoot = null;
    target.mediaPlaySmartLayoutRoot2 = null;
    target.mediaPlaySmartLayoutRule = null;
    target.mediaPlaySmartLayoutRuleCheck = null;
    target.mediaPlaySmartLayoutResult = null;
    target.mediaPlaySmartLayoutResultCheck = null;
  }
}
