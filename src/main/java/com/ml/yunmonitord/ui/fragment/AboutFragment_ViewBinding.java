/*
 * Binds the nine @BindView fields of AboutFragment to their views and later clears them. The
 * constructor must run on the main thread with a source layout that contains every id. Unbind may
 * be called once, and after it the fragment holds none of these views.
 */
package com.ml.yunmonitord.ui.fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.constraint.ConstraintLayout;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.ml.yunmonitord.R;
import com.ml.yunmonitord.view.TitleView;

public class AboutFragment_ViewBinding implements Unbinder {
  private AboutFragment target;

  @UiThread
  public AboutFragment_ViewBinding(AboutFragment target, View source) {
    // Keeps the target only so that unbind can reach the same fragment later.
    this.target = target;

    // A missing id, or a view of another class, makes this throw with the quoted field name.
    // Layout and field types must therefore match; for example, aboutLayoutTitle must be a
    // TitleView.
    target.aboutLayoutTitle = Utils.findRequiredViewAsType(source, R.id.about_layout_title, "field 'aboutLayoutTitle'", TitleView.class);
    target.aboutLayoutVersion = Utils.findRequiredViewAsType(source, R.id.about_layout_version, "field 'aboutLayoutVersion'", TextView.class);
    target.aboutLayoutLogo = Utils.findRequiredViewAsType(source, R.id.about_layout_logo, "field 'aboutLayoutLogo'", ImageView.class);
    target.aboutLayoutContactCustomerService = Utils.findRequiredViewAsType(source, R.id.about_layout_contact_customer_service, "field 'aboutLayoutContactCustomerService'", ConstraintLayout.class);
    target.aboutLayoutUpdataVersion = Utils.findRequiredViewAsType(source, R.id.about_layout_updata_version, "field 'aboutLayoutUpdataVersion'", ConstraintLayout.class);
    target.aboutLayoutShareFriend = Utils.findRequiredViewAsType(source, R.id.about_layout_share_friend, "field 'aboutLayoutShareFriend'", ConstraintLayout.class);
    target.aboutLayoutUserAgreement = Utils.findRequiredViewAsType(source, R.id.about_layout_user_agreement, "field 'aboutLayoutUserAgreement'", ConstraintLayout.class);
    target.aboutLayoutPrivacyPolicy = Utils.findRequiredViewAsType(source, R.id.about_layout_privacy_policy, "field 'aboutLayoutPrivacyPolicy'", ConstraintLayout.class);
    target.aboutLayoutFl = Utils.findRequiredViewAsType(source, R.id.about_layout_fl, "field 'aboutLayoutFl'", FrameLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    AboutFragment target = this.target;
    // A second unbind throws here, because the first one already set the target to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling each field releases the views. This list must mirror the nine lookups in the
    // constructor.
    target.aboutLayoutTitle = null;
    target.aboutLayoutVersion = null;
    target.aboutLayoutLogo = null;
    target.aboutLayoutContactCustomerService = null;
    target.aboutLayoutUpdataVersion = null;
    target.aboutLayoutShareFriend = null;
    target.aboutLayoutUserAgreement = null;
    target.aboutLayoutPrivacyPolicy = null;
    target.aboutLayoutFl = null;
  }
}
