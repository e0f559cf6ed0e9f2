/*
 * Butter Knife binder for FeedbackFragment. It fills the title bar, the two inputs and the counter
 * from the inflated view, and nulls them again on unbind so the fragment drops its view
 * references.
 */
package com.ml.yunmonitord.ui.fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.ml.yunmonitord.R;
import com.ml.yunmonitord.view.TitleView;

public class FeedbackFragment_ViewBinding implements Unbinder {
  private FeedbackFragment target;

  @UiThread
  public FeedbackFragment_ViewBinding(FeedbackFragment target, View source) {
    this.target = target;

    // A missing or wrongly typed view raises an error naming the quoted field, so layout ids and
    // field types must stay in step with the fragment.
    target.feedbackLayoutTitle = Utils.findRequiredViewAsType(source, R.id.feedback_layout_title, "field 'feedbackLayoutTitle'", TitleView.class);
    target.feedbackLayoutContactEt = Utils.findRequiredViewAsType(source, R.id.feedback_layout_contact_et, "field 'feedbackLayoutContactEt'", EditText.class);
    target.feedbackLayoutInfoEt = Utils.findRequiredViewAsType(source, R.id.feedback_layout_info_et, "field 'feedbackLayoutInfoEt'", EditText.class);
    target.feedbackLayoutInfoCount = Utils.findRequiredViewAsType(source, R.id.feedback_layout_info_count, "field 'feedbackLayoutInfoCount'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    FeedbackFragment target = this.target;
    // Clearing target first makes a second unbind throw instead of nulling the fields twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.feedbackLayoutTitle = null;
    target.feedbackLayoutContactEt = null;
    target.feedbackLayoutInfoEt = null;
    target.feedbackLayoutInfoCount = null;
  }
}
