/*
 * Binds the title, agree, cancel, text and link views, plus a divider, of a PrivacyDialogFragment
 * from its root view. unbind nulls them all and throws if called twice.
 */
package com.ml.yunmonitord.ui.fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.ml.yunmonitord.R;
import com.ml.yunmonitord.view.TitleView;

public class PrivacyDialogFragment_ViewBinding implements Unbinder {
  private PrivacyDialogFragment target;

  @UiThread
  public PrivacyDialogFragment_ViewBinding(PrivacyDialogFragment target, View source) {
    this.target = target;

    // These lookups are required: a missing id or a view of another class makes Butter Knife
    // throw, naming the field.
    target.privacyDialogTitle = Utils.findRequiredViewAsType(source, R.id.privacy_dialog_title, "field 'privacyDialogTitle'", TitleView.class);
    target.privacyDialogSure = Utils.findRequiredViewAsType(source, R.id.privacy_dialog_sure, "field 'privacyDialogSure'", TextView.class);
    target.privacyDialogCancle = Utils.findRequiredViewAsType(source, R.id.privacy_dialog_cancle, "field 'privacyDialogCancle'", TextView.class);
    target.privacyDialogLog = Utils.findRequiredViewAsType(source, R.id.privacy_dialog_log, "field 'privacyDialogLog'", TextView.class);
    target.privacyDialogTo = Utils.findRequiredViewAsType(source, R.id.privacy_dialog_to, "field 'privacyDialogTo'", TextView.class);
    // line1 is kept as a plain View, so only its presence is checked, not its class.
    target.line1 = Utils.findRequiredView(source, R.id.line1, "field 'line1'");
  }

  @Override
  @CallSuper
  public void unbind() {
    PrivacyDialogFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // The target is cleared before the fields so that the check above catches a repeated unbind.
    this.target = null;

    target.privacyDialogTitle = null;
    target.privacyDialogSure = null;
    target.privacyDialogCancle = null;
    target.privacyDialogLog = null;
    target.privacyDialogTo = null;
    target.line1 = null;
  }
}
