/*
 * Binds and releases the views of ForgetPasswordFragment. The constructor looks up each of the
 * fragment's eight view fields by id in the given root view and assigns it, and unbind clears them
 * again. unbind may be called once per binding; a second call throws.
 */
package com.ml.yunmonitord.ui.fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.constraint.ConstraintLayout;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.ml.yunmonitord.R;
import com.ml.yunmonitord.view.TitleView;

public class ForgetPasswordFragment_ViewBinding implements Unbinder {
  /**
   * Held only until unbind; null afterwards marks the binding as released.
   */
  private ForgetPasswordFragment target;

  /**
   * Meant for the UI thread. Each lookup fails with an exception naming the field when the id is
   * missing from source or the view has another type.
   */
  @UiThread
  public ForgetPasswordFragment_ViewBinding(ForgetPasswordFragment target, View source) {
    this.target = target;

    target.forgetPasswordLayoutTitle = Utils.findRequiredViewAsType(source, R.id.forget_password_layout_title, "field 'forgetPasswordLayoutTitle'", TitleView.class);
    target.forgetPasswordLayoutUsername = Utils.findRequiredViewAsType(source, R.id.forget_password_layout_username, "field 'forgetPasswordLayoutUsername'", EditText.class);
    target.forgetPasswordLayoutVerificationCode = Utils.findRequiredViewAsType(source, R.id.forget_password_layout_verification_code, "field 'forgetPasswordLayoutVerificationCode'", EditText.class);
    target.forgetPasswordLayoutGetVerificationCode = Utils.findRequiredViewAsType(source, R.id.forget_password_layout_get_verification_code, "field 'forgetPasswordLayoutGetVerificationCode'", TextView.class);
    target.forgetPasswordLayoutPassword = Utils.findRequiredViewAsType(source, R.id.forget_password_layout_password, "field 'forgetPasswordLayoutPassword'", EditText.class);
    target.forgetPasswordLayoutRegister = Utils.findRequiredViewAsType(source, R.id.forget_password_layout_register, "field 'forgetPasswordLayoutRegister'", TextView.class);
    target.forgetPasswordLayoutShowPassword = Utils.findRequiredViewAsType(source, R.id.forget_password_layout_show_password, "field 'forgetPasswordLayoutShowPassword'", ImageView.class);
    target.forgetPasswordLayoutMain = Utils.findRequiredViewAsType(source, R.id.forget_password_layout_main, "field 'forgetPasswordLayoutMain'", ConstraintLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    ForgetPasswordFragment target = this.target;
    // Guards against a second unbind.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Cleared before the fields, so this object no longer references the fragment.
    this.target = null;

    // Nulls every bound view so that the fragment keeps no references to a destroyed view
    // hierarchy.
    target.forgetPasswordLayoutTitle = null;
    target.forgetPasswordLayoutUsername = null;
    target.forgetPasswordLayoutVerificationCode = null;
    target.forgetPasswordLayoutGetVerificationCode = null;
    target.forgetPasswordLayoutPassword = null;
    target.forgetPasswordLayoutRegister = null;
    target.forgetPasswordLayoutShowPassword = null;
    target.forgetPasswordLayoutMain = null;
  }
}
