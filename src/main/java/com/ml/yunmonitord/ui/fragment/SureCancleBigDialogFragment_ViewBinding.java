/*
 * Binds the four TextViews of SureCancleBigDialogFragment from its inflated layout by id: the
 * title, the cancel and sure buttons, and the body text. unbind sets each field back to null.
 */
package com.ml.yunmonitord.ui.fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.ml.yunmonitord.R;

public class SureCancleBigDialogFragment_ViewBinding implements Unbinder {
  private SureCancleBigDialogFragment target;

  @UiThread
  public SureCancleBigDialogFragment_ViewBinding(SureCancleBigDialogFragment target, View source) {
    this.target = target;

    // Each lookup throws when its id is missing from source or the view is not a TextView, so the
    // layout must contain all four.
    target.sharingPermissionDescriptionTitle = Utils.findRequiredViewAsType(source, R.id.sharing_permission_description_title, "field 'sharingPermissionDescriptionTitle'", TextView.class);
    target.sureCancleDialogLayoutCancle = Utils.findRequiredViewAsType(source, R.id.sure_cancle_big_dialog_layout_cancle, "field 'sureCancleDialogLayoutCancle'", TextView.class);
    target.sureCancleDialogLayoutSure = Utils.findRequiredViewAsType(source, R.id.sure_cancle_big_dialog_layout_sure, "field 'sureCancleDialogLayoutSure'", TextView.class);
    // The body field is bound to the view with id sharing_permission_description_log.
    target.sureCancleDialogLayoutContent = Utils.findRequiredViewAsType(source, R.id.sharing_permission_description_log, "field 'sureCancleDialogLayoutContent'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    SureCancleBigDialogFragment target = this.target;
    // Calling unbind a second time throws, because the first call set target to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.sharingPermissionDescriptionTitle = null;
    target.sureCancleDialogLayoutCancle = null;
    target.sureCancleDialogLayoutSure = null;
    target.sureCancleDialogLayoutContent = null;
  }
}
