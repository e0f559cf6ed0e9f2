/*
 * Binds the four views of AccountTransferFragment from its inflated layout and later clears them.
 * The constructor looks up each id in source and casts it to the field's type. unbind nulls the
 * same fields so the fragment holds no view references afterwards, and it may run only once per
 * binding.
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

public class AccountTransferFragment_ViewBinding implements Unbinder {
  /**
   * Non-null from construction until unbind; null marks the binding as already cleared.
   */
  private AccountTransferFragment target;

  @UiThread
  public AccountTransferFragment_ViewBinding(AccountTransferFragment target, View source) {
    this.target = target;

    // findRequiredViewAsType throws, naming the field, when the id is absent or the view has
    // another type, so the layout and the field types must agree.
    target.mAccountTransferLayoutTitle = Utils.findRequiredViewAsType(source, R.id.account_transfer_layout_title, "field 'mAccountTransferLayoutTitle'", TitleView.class);
    target.mAccountTransferLayoutUsernameEt = Utils.findRequiredViewAsType(source, R.id.account_transfer_layout_username_et, "field 'mAccountTransferLayoutUsernameEt'", EditText.class);
    target.mAccountTransferLayoutVerificationCodeEt = Utils.findRequiredViewAsType(source, R.id.account_transfer_layout_verification_code_et, "field 'mAccountTransferLayoutVerificationCodeEt'", EditText.class);
    target.mAccountTransferLayoutGetVerificationCode = Utils.findRequiredViewAsType(source, R.id.account_transfer_layout_get_verification_code, "field 'mAccountTransferLayoutGetVerificationCode'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    AccountTransferFragment target = this.target;
    // A second unbind throws because the first one already cleared target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulls exactly the fields the constructor assigned, so no view reference outlives the
    // binding.
    target.mAccountTransferLayoutTitle = null;
    target.mAccountTransferLayoutUsernameEt = null;
    target.mAccountTransferLayoutVerificationCodeEt = null;
    target.mAccountTransferLayoutGetVerificationCode = null;
  }
}
