/*
 * Binds UserInfoFragment's views to its fields by id through the Butter Knife Unbinder contract.
 * The constructor looks up each view under the given root and assigns it, and unbind clears them
 * all. findRequiredViewAsType fails for a missing id or a wrong view type and names the field in
 * its message. Each @BindView field in UserInfoFragment has a lookup line and a clearing line
 * here, so adding or renaming one needs both lines changed.
 */
package com.ml.yunmonitord.ui.fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.constraint.ConstraintLayout;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.ml.yunmonitord.R;
import com.ml.yunmonitord.view.TitleView;

public class UserInfoFragment_ViewBinding implements Unbinder {
  /**
   * Set only between construction and unbind; null afterwards marks the binding as cleared.
   */
  private UserInfoFragment target;

  @UiThread
  public UserInfoFragment_ViewBinding(UserInfoFragment target, View source) {
    this.target = target;

    target.userInfoLayoutTitle = Utils.findRequiredViewAsType(source, R.id.user_info_layout_title, "field 'userInfoLayoutTitle'", TitleView.class);
    target.userInfoLayoutUserIcon = Utils.findRequiredViewAsType(source, R.id.user_info_layout_user_icon, "field 'userInfoLayoutUserIcon'", ImageView.class);
    target.userInfoLayoutEditPassword = Utils.findRequiredViewAsType(source, R.id.user_info_layout_edit_password, "field 'userInfoLayoutEditPassword'", ConstraintLayout.class);
    target.userInfoLayoutEditNicknameTvRight = Utils.findRequiredViewAsType(source, R.id.user_info_layout_edit_nickname_tv_right, "field 'userInfoLayoutEditNicknameTvRight'", TextView.class);
    target.userInfoLayoutEditNickname = Utils.findRequiredViewAsType(source, R.id.user_info_layout_edit_nickname, "field 'userInfoLayoutEditNickname'", ConstraintLayout.class);
    target.userInfoLayoutEditAddressTvRight = Utils.findRequiredViewAsType(source, R.id.user_info_layout_edit_address_tv_right, "field 'userInfoLayoutEditAddressTvRight'", TextView.class);
    target.userInfoLayoutEditAddress = Utils.findRequiredViewAsType(source, R.id.user_info_layout_edit_address, "field 'userInfoLayoutEditAddress'", ConstraintLayout.class);
    target.userInfoLayoutExitLogin = Utils.findRequiredViewAsType(source, R.id.user_info_layout_exit_login, "field 'userInfoLayoutExitLogin'", Button.class);
    target.mEwmLayout = Utils.findRequiredViewAsType(source, R.id.user_info_layout_edit_ewm, "field 'mEwmLayout'", ConstraintLayout.class);
    target.mAccountTransfer = Utils.findRequiredViewAsType(source, R.id.user_info_layout_edit_account_transfer, "field 'mAccountTransfer'", ConstraintLayout.class);
    target.unAccount = Utils.findRequiredViewAsType(source, R.id.user_info_layout_edit_unaccount, "field 'unAccount'", ConstraintLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    UserInfoFragment target = this.target;
    // A second unbind throws instead of clearing the fields again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Clearing every field drops the fragment's references to the bound view tree.
    target.userInfoLayoutTitle = null;
    target.userInfoLayoutUserIcon = null;
    target.userInfoLayoutEditPassword = null;
    target.userInfoLayoutEditNicknameTvRight = null;
    target.userInfoLayoutEditNickname = null;
    target.userInfoLayoutEditAddressTvRight = null;
    target.userInfoLayoutEditAddress = null;
    target.userInfoLayoutExitLogin = null;
    target.mEwmLayout = null;
    target.mAccountTransfer = null;
    target.unAccount = null;
  }
}
