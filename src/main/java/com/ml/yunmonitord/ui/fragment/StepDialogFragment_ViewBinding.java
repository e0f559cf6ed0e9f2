/*
 * Binds StepDialogFragment's step field to the HorizontalStepView with id step in the given root
 * view; unbind clears the field again.
 */
package com.ml.yunmonitord.ui.fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.ml.yunmonitord.R;
import com.ml.yunmonitord.view.stepprogress.HorizontalStepView;

public class StepDialogFragment_ViewBinding implements Unbinder {
  private StepDialogFragment target;

  @UiThread
  public StepDialogFragment_ViewBinding(StepDialogFragment target, View source) {
    this.target = target;

    // Throws if the view is missing from source or is not a HorizontalStepView.
    target.step = Utils.findRequiredViewAsType(source, R.id.step, "field 'step'", HorizontalStepView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    StepDialogFragment target = this.target;
    // Stops unbind from running twice, since the first call sets target to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.step = null;
  }
}
