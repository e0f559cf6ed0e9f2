/*
 * Looks up the dialog's three views in the inflated layout when constructed and writes them into
 * the fragment's fields, then nulls those fields on unbind so the fragment stops holding the
 * destroyed view tree.
 */
package com.ml.yunmonitord.ui.fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.ml.yunmonitord.R;

/**
 * Binds the explanation dialog's title, list and confirm button and clears them on unbind.
 */
public class ExplainDailogFragment_ViewBinding implements Unbinder {
  /**
   * Null once unbind has run; that is how a second unbind is detected.
   */
  private ExplainDailogFragment target;

  @UiThread
  public ExplainDailogFragment_ViewBinding(ExplainDailogFragment target, View source) {
    this.target = target;

    // Each lookup fails at once with an exception naming the field if the id is missing or its
    // view is of another type.
    target.explainDialogLayoutTitle = Utils.findRequiredViewAsType(source, R.id.explain_dialog_layout_title, "field 'explainDialogLayoutTitle'", TextView.class);
    target.explainDialogLayoutRv = Utils.findRequiredViewAsType(source, R.id.explain_dialog_layout_rv, "field 'explainDialogLayoutRv'", RecyclerView.class);
    target.explainDialogLayoutSure = Utils.findRequiredViewAsType(source, R.id.explain_dialog_layout_sure, "field 'explainDialogLayoutSure'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    ExplainDailogFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.explainDialogLayoutTitle = null;
    target.explainDialogLayoutRv = null;
    target.explainDialogLayoutSure = null;
  }
}
