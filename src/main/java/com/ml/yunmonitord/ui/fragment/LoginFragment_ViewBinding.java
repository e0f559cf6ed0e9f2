/*
 * Binds the login fragment's view fields from the inflated layout and clears them again. The
 * constructor looks up each id in the source view, and a required lookup fails when the view is
 * missing or has the wrong type. unbind nulls every field and can run only once.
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

public class LoginFragment_ViewBinding implements Unbinder {
    /**
     * The fragment whose fields are bound; it is set to null by unbind, which is how a second
     * unbind is detected.
     */
    private LoginFragment target;

    @UiThread
    public LoginFragment_ViewBinding(LoginFragment target, View source) {
        this.target = target;

        target.loginLayoutUsername = Utils.findRequiredViewAsType(source, R.id.login_layout_username, "field 'loginLayoutUsername'", EditText.class);
        target.loginLayoutPassword = Utils.findRequiredViewAsType(source, R.id.login_layout_password, "field 'loginLayoutPassword'", EditText.class);
        target.loginLayoutAutomaticLoginIm = Utils.findRequiredViewAsType(source, R.id.login_layout_automatic_login_im, "field 'loginLayoutAutomaticLoginIm'", ImageView.class);
        target.loginLayoutAutomaticLoginTv = Utils.findRequiredViewAsType(source, R.id.login_layout_automatic_login_tv, "field 'loginLayoutAutomaticLoginTv'", TextView.class);
        target.loginLayoutSavePasswordIm = Utils.findRequiredViewAsType(source, R.id.login_layout_save_password_im, "field 'loginLayoutSavePasswordIm'", ImageView.class);
        target.loginLayoutSavePasswordTv = Utils.findRequiredViewAsType(source, R.id.login_layout_save_password_tv, "field 'loginLayoutSavePasswordTv'", TextView.class);
        target.loginLayoutshowPassword = Utils.findRequiredViewAsType(source, R.id.login_layout_show_password, "field 'loginLayoutshowPassword'", ImageView.class);
        target.loginLayoutLogin = Utils.findRequiredViewAsType(source, R.id.login_layout_login, "field 'loginLayoutLogin'", TextView.class);
        target.loginLayoutRegister = Utils.findRequiredViewAsType(source, R.id.login_layout_register, "field 'loginLayoutRegister'", TextView.class);
        target.loginLayoutForgetPassword = Utils.findRequiredViewAsType(source, R.id.login_layout_forget_password, "field 'loginLayoutForgetPassword'", TextView.class);
        target.loginLayoutMain = Utils.findRequiredViewAsType(source, R.id.login_layout_main, "field 'loginLayoutMain'", ConstraintLayout.class);
        // line1 is looked up as a plain View because the fragment only uses it as the anchor for
        // the account popup.
        target.line1 = Utils.findRequiredView(source, R.id.login_layout_line1, "field 'line1'");
    }

    @Override
    @CallSuper
    public void unbind() {
        // Clears the fields so the fragment holds no views after its view is destroyed. After
        // this, the fragment's login(username, password) skips writing the fields because of its
        // null check.
        LoginFragment target = this.target;
        if (target == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }
        this.target = null;

        target.loginLayoutUsername = null;
        target.loginLayoutPassword = null;
        target.loginLayoutAutomaticLoginIm = null;
        target.loginLayoutAutomaticLoginTv = null;
        target.loginLayoutSavePasswordIm = null;
        target.loginLayoutSavePasswordTv = null;
        target.loginLayoutshowPassword = null;
        target.loginLayoutLogin = null;
        target.loginLayoutRegister = null;
        target.loginLayoutForgetPassword = null;
        target.loginLayoutMain = null;
        target.line1 = null;

    }
}
