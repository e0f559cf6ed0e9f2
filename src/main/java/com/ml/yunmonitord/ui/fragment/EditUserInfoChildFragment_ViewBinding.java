/*
 * Binds EditUserInfoChildFragment's title, five text fields and three section layouts by id, and
 * nulls them on unbind.
 */
package com.ml.yunmonitord.ui.fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.constraint.ConstraintLayout;
import android.view.View;
import android.widget.EditText;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.ml.yunmonitord.R;
import com.ml.yunmonitord.view.TitleView;

public class EditUserInfoChildFragment_ViewBinding implements Unbinder {
  private EditUserInfoChildFragment target;

  @UiThread
  public EditUserInfoChildFragment_ViewBinding(EditUserInfoChildFragment target, View source) {
    this.target = target;

    // Each lookup throws, naming the field, when an id is missing or the view has a different
    // type, so the layout must contain all nine views.
    target.title = Utils.findRequiredViewAsType(source, R.id.title, "field 'title'", TitleView.class);
    target.editUserOldpassword = Utils.findRequiredViewAsType(source, R.id.edit_user_oldpassword, "field 'editUserOldpassword'", EditText.class);
    target.editUserNewpassword = Utils.findRequiredViewAsType(source, R.id.edit_user_newpassword, "field 'editUserNewpassword'", EditText.class);
    target.editUserSureNewpassword = Utils.findRequiredViewAsType(source, R.id.edit_user_sure_newpassword, "field 'editUserSureNewpassword'", EditText.class);
    target.editUserPasswordCl = Utils.findRequiredViewAsType(source, R.id.edit_user_password_cl, "field 'editUserPasswordCl'", ConstraintLayout.class);
    target.editUserNickname = Utils.findRequiredViewAsType(source, R.id.edit_user_nickname, "field 'editUserNickname'", EditText.class);
    target.editUserNicknameCl = Utils.findRequiredViewAsType(source, R.id.edit_user_nickname_cl, "field 'editUserNicknameCl'", ConstraintLayout.class);
    target.editUserAddre = Utils.findRequiredViewAsType(source, R.id.edit_user_addre, "field 'editUserAddre'", EditText.class);
    target.editUserAddressCl = Utils.findRequiredViewAsType(source, R.id.edit_user_address_cl, "field 'editUserAddressCl'", ConstraintLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    EditUserInfoChildFragment target = this.target;
    // A second unbind throws because the target has already been cleared.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // All nine fields are nulled here, so any later access to them through the fragment fails.
    target.title = null;
    target.editUserOldpassword = null;
    target.editUserNewpassword = null;
    target.editUserSureNewpassword = null;
    target.editUserPasswordCl = null;
    target.editUserNickname = null;
    target.editUserNicknameCl = null;
    target.editUserAddre = null;
    target.editUserAddressCl = null;
  }
}
