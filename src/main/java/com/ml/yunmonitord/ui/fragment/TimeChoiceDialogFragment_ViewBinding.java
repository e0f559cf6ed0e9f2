/*
 * Connects the time picker and confirm text of the time-choice dialog to the fragment's fields,
 * and clears them on unbind. Each view is found by id under the given root and cast to its type.
 * unbind nulls its own target first, so calling it a second time throws instead of running again.
 */
package com.ml.yunmonitord.ui.fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;
import android.widget.TimePicker;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.ml.yunmonitord.R;

public class TimeChoiceDialogFragment_ViewBinding implements Unbinder {
  private TimeChoiceDialogFragment target;

  @UiThread
  public TimeChoiceDialogFragment_ViewBinding(TimeChoiceDialogFragment target, View source) {
    this.target = target;

    target.timePicker = Utils.findRequiredViewAsType(source, R.id.time_picker, "field 'timePicker'", TimePicker.class);
    // Like the picker lookup above, this throws if the layout lacks the id or the view is not a
    // TextView.
    target.dialogSure = Utils.findRequiredViewAsType(source, R.id.dialog_sure, "field 'dialogSure'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    TimeChoiceDialogFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.timePicker = null;
    target.dialogSure = null;
  }
}
