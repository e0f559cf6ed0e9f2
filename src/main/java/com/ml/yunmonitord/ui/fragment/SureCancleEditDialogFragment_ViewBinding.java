/*
 * Connects the edit dialog's title, text field, confirm, cancel and clear views to fields of the
 * given SureCancleEditDialogFragment, and later disconnects them. The constructor looks each view
 * up by id under the supplied root and stores it, already cast, in the fragment. unbind drops its
 * own target reference before clearing those same five fields, so the binding can be released only
 * once.
 */
package com.ml.yunmonitord.ui.fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.ml.yunmonitord.R;

public class SureCancleEditDialogFragment_ViewBinding implements Unbinder {
  private SureCancleEditDialogFragment target;

  @UiThread
  public SureCancleEditDialogFragment_ViewBinding(SureCancleEditDialogFragment target,
      View source) {
    this.target = target;

    // Each lookup throws if the id is absent or the view has another type, so a mismatched layout
    // fails here rather than later; the quoted field name only labels that error.
    target.mTitleTextView = Utils.findRequiredViewAsType(source, R.id.dialog_edittext_title, "field 'mTitleTextView'", TextView.class);
    target.mNameEditText = Utils.findRequiredViewAsType(source, R.id.dialog_edittext_edit, "field 'mNameEditText'", EditText.class);
    target.mSureTextView = Utils.findRequiredViewAsType(source, R.id.dialog_edittext_sure, "field 'mSureTextView'", TextView.class);
    target.mCancleTextView = Utils.findRequiredViewAsType(source, R.id.dialog_edittext_cancle, "field 'mCancleTextView'", TextView.class);
    target.mClearImageView = Utils.findRequiredViewAsType(source, R.id.dialog_edittext_clear, "field 'mClearImageView'", ImageView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    SureCancleEditDialogFragment target = this.target;
    // A second unbind finds the target already cleared and throws instead of silently running
    // again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mTitleTextView = null;
    target.mNameEditText = null;
    target.mSureTextView = null;
    target.mCancleTextView = null;
    target.mClearImageView = null;
  }
}
