/*
 * Butter Knife binder for FirmwareUpgradeDialogFragment. It looks up the title, progress bar,
 * percentage text and confirm button in the inflated dialog view and assigns them to the
 * fragment's fields, and unbind nulls those fields.
 */
package com.ml.yunmonitord.ui.fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ProgressBar;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.ml.yunmonitord.R;

public class FirmwareUpgradeDialogFragment_ViewBinding implements Unbinder {
  private FirmwareUpgradeDialogFragment target;

  @UiThread
  public FirmwareUpgradeDialogFragment_ViewBinding(FirmwareUpgradeDialogFragment target,
      View source) {
    this.target = target;

    // Each lookup throws, naming the quoted field, if the id is missing or its view is not of the
    // requested class.
    target.mProgressDialogTitle = Utils.findRequiredViewAsType(source, R.id.upgrade_loading_title, "field 'mProgressDialogTitle'", TextView.class);
    target.progressDialogProgress = Utils.findRequiredViewAsType(source, R.id.upgrade_loading_progressBar, "field 'progressDialogProgress'", ProgressBar.class);
    target.progressDialogProgressValue = Utils.findRequiredViewAsType(source, R.id.upgrade_loading_progressValue, "field 'progressDialogProgressValue'", TextView.class);
    target.progressDialogSure = Utils.findRequiredViewAsType(source, R.id.upgrade_loading_sure, "field 'progressDialogSure'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    FirmwareUpgradeDialogFragment target = this.target;
    // A repeated unbind throws here because target was already set to null by the first call.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mProgressDialogTitle = null;
    target.progressDialogProgress = null;
    target.progressDialogProgressValue = null;
    target.progressDialogSure = null;
  }
}
