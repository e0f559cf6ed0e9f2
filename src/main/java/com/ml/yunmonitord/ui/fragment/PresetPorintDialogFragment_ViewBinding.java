/*
 * Looks up the title, cancel, confirm and image views of a PresetPorintDialogFragment inside its
 * root view and stores them on the dialog. unbind clears them and may be called only once.
 */
package com.ml.yunmonitord.ui.fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.ml.yunmonitord.R;

public class PresetPorintDialogFragment_ViewBinding implements Unbinder {
  /**
   * Non-null only between the constructor and unbind.
   */
  private PresetPorintDialogFragment target;

  @UiThread
  public PresetPorintDialogFragment_ViewBinding(PresetPorintDialogFragment target, View source) {
    this.target = target;

    // These lookups are required: a missing id or the wrong class throws, so the dialog's
    // initCreat sees all four fields set.
    target.presetPorintLayoutTitle = Utils.findRequiredViewAsType(source, R.id.preset_porint_layout_title, "field 'presetPorintLayoutTitle'", TextView.class);
    target.presetPorintLayoutCancle = Utils.findRequiredViewAsType(source, R.id.preset_porint_layout_cancle, "field 'presetPorintLayoutCancle'", TextView.class);
    target.presetPorintLayoutSure = Utils.findRequiredViewAsType(source, R.id.preset_porint_layout_sure, "field 'presetPorintLayoutSure'", TextView.class);
    target.presetPorintLayoutIm = Utils.findRequiredViewAsType(source, R.id.preset_porint_layout_im, "field 'presetPorintLayoutIm'", ImageView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    PresetPorintDialogFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Dropping the target first makes a second unbind throw.
    this.target = null;

    target.presetPorintLayoutTitle = null;
    target.presetPorintLayoutCancle = null;
    target.presetPorintLayoutSure = null;
    target.presetPorintLayoutIm = null;
  }
}
