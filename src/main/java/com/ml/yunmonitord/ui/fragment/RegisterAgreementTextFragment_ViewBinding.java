/*
 * Sets the title, agreement text and confirm fields of a RegisterAgreementTextFragment from its
 * root view, and clears them in unbind, which throws on a second call.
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

public class RegisterAgreementTextFragment_ViewBinding implements Unbinder {
  private RegisterAgreementTextFragment target;

  @UiThread
  public RegisterAgreementTextFragment_ViewBinding(RegisterAgreementTextFragment target,
      View source) {
    this.target = target;

    // Each id must be present with the given class, or Butter Knife throws naming the field, so
    // initCreat can use these fields without null checks.
    target.registerAgreementTitle = Utils.findRequiredViewAsType(source, R.id.register_agreement_title, "field 'registerAgreementTitle'", TitleView.class);
    target.registerAgreementContext = Utils.findRequiredViewAsType(source, R.id.register_agreement_context, "field 'registerAgreementContext'", TextView.class);
    target.registerAgreementSure = Utils.findRequiredViewAsType(source, R.id.register_agreement_sure, "field 'registerAgreementSure'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    RegisterAgreementTextFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // The target is cleared before the fields so that a repeated unbind is detected.
    this.target = null;

    target.registerAgreementTitle = null;
    target.registerAgreementContext = null;
    target.registerAgreementSure = null;
  }
}
