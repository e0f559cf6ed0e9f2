/*
 * Wires the three TextViews of the confirmation layout into the dialog's package-private fields
 * and clears them again on unbind. findRequiredViewAsType fails at once when an id is absent or
 * has another type, naming the field in its message.
 */
package com.ml.yunmonitord.ui.fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.ml.yunmonitord.R;

public class SureCancleDialogFragment_ViewBinding implements Unbinder {
  private SureCancleDialogFragment target;

  @UiThread
  public SureCancleDialogFragment_ViewBinding(SureCancleDialogFragment target, View source) {
    this.target = target;

    target.sureCancleDialogLayoutContent = Utils.findRequiredViewAsType(source, R.id.sure_cancle_dialog_layout_content, "field 'sureCancleDialogLayoutContent'", TextView.class);
    target.sureCancleDialogLayoutSure = Utils.findRequiredViewAsType(source, R.id.sure_cancle_dialog_layout_sure, "field 'sureCancleDialogLayoutSure'", TextView.class);
    target.sureCancleDialogLayoutCancle = Utils.findRequiredViewAsType(source, R.id.sure_cancle_dialog_layout_cancle, "field 'sureCancleDialogLayoutCancle'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    SureCancleDialogFragment target = this.target;
    // A second unbind throws, since target is nulled on the first call.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // After this the fragment must not touch the three views until it is bound again.
    target.sureCancleDialogLayoutContent = null;
    target.sureCancleDialogLayoutSure = null;
    target.sureCancleDialogLayoutCancle = null;
  }
}
