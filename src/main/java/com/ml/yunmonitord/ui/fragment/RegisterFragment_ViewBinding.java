/*
 * Butter Knife binding for RegisterFragment: the constructor looks up each of the twelve views by
 * id in the given root view and assigns it, cast to the declared type, to the matching fragment
 * field, and unbind releases them all.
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

public class RegisterFragment_ViewBinding implements Unbinder {
  /**
   * Fragment whose fields are filled; unbind sets this to null, which marks the binding as
   * released.
   */
  private RegisterFragment target;

  @UiThread
  public RegisterFragment_ViewBinding(RegisterFragment target, View source) {
    this.target = target;

    // findRequiredViewAsType throws if the id is missing from source or the view is not of the
    // requested class; the quoted field name goes into that error message.
    target.registerLayoutTitle = Utils.findRequiredViewAsType(source, R.id.register_layout_title, "field 'registerLayoutTitle'", TitleView.class);
    target.registerLayoutUsername = Utils.findRequiredViewAsType(source, R.id.register_layout_username, "field 'registerLayoutUsername'", EditText.class);
    target.registerLayoutVerificationCode = Utils.findRequiredViewAsType(source, R.id.register_layout_verification_code, "field 'registerLayoutVerificationCode'", EditText.class);
    target.registerLayoutGetVerificationCode = Utils.findRequiredViewAsType(source, R.id.register_layout_get_verification_code, "field 'registerLayoutGetVerificationCode'", TextView.class);
    target.registerLayoutPassword = Utils.findRequiredViewAsType(source, R.id.register_layout_password, "field 'registerLayoutPassword'", EditText.class);
    target.registerLayoutRegister = Utils.findRequiredViewAsType(source, R.id.register_layout_register, "field 'registerLayoutRegister'", TextView.class);
    target.registerLayoutNowCountry = Utils.findRequiredViewAsType(source, R.id.register_layout_now_country, "field 'registerLayoutNowCountry'", TextView.class);
    target.registerLayoutAccountPrompt = Utils.findRequiredViewAsType(source, R.id.register_layout_account_prompt, "field 'registerLayoutAccountPrompt'", TextView.class);
    target.registerLayoutAgreeProtocolIm = Utils.findRequiredViewAsType(source, R.id.register_layout_agree_protocol_im, "field 'registerLayoutAgreeProtocolIm'", ImageView.class);
    target.registerLayoutShowPassword = Utils.findRequiredViewAsType(source, R.id.register_layout_show_password, "field 'registerLayoutShowPassword'", ImageView.class);
    target.registerLayoutAgreeProtocol = Utils.findRequiredViewAsType(source, R.id.register_layout_agree_protocol, "field 'registerLayoutAgreeProtocol'", TextView.class);
    target.registerLayoutMain = Utils.findRequiredViewAsType(source, R.id.register_layout_main, "field 'registerLayoutMain'", ConstraintLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    RegisterFragment target = this.target;
    // A second unbind throws, because the first one already cleared target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Every field is nulled so the views can be collected; code that touches these fields after
    // unbind sees null.
    target.registerLayoutTitle = null;
    target.registerLayoutUsername = null;
    target.registerLayoutVerificationCode = null;
    target.registerLayoutGetVerificationCode = null;
    target.registerLayoutPassword = null;
    target.registerLayoutRegister = null;
    target.registerLayoutNowCountry = null;
    target.registerLayoutAccountPrompt = null;
    target.registerLayoutAgreeProtocolIm = null;
    target.registerLayoutShowPassword = null;
    target.registerLayoutAgreeProtocol = null;
    target.registerLayoutMain = null;
  }
}
