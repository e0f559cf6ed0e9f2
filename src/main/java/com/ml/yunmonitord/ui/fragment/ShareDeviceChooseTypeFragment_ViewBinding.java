/*
 * Butter Knife binding for ShareDeviceChooseTypeFragment. It resolves the back icon, two choice
 * rows and two help icons by id with a type check and stores them in the fragment. unbind clears
 * all five fields so the fragment no longer refers to them.
 */
package com.ml.yunmonitord.ui.fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.ml.yunmonitord.R;

public class ShareDeviceChooseTypeFragment_ViewBinding implements Unbinder {
  private ShareDeviceChooseTypeFragment target;

  @UiThread
  public ShareDeviceChooseTypeFragment_ViewBinding(ShareDeviceChooseTypeFragment target,
      View source) {
    this.target = target;

    // Each lookup throws when the id is missing or the view has another class, naming the quoted
    // field in the error.
    target.mBackView = Utils.findRequiredViewAsType(source, R.id.share_choose_back, "field 'mBackView'", ImageView.class);
    target.mShareToIDLayout = Utils.findRequiredViewAsType(source, R.id.share_choose1, "field 'mShareToIDLayout'", LinearLayout.class);
    target.mShareToEWMLayout = Utils.findRequiredViewAsType(source, R.id.share_choose2, "field 'mShareToEWMLayout'", LinearLayout.class);
    target.mImageView1 = Utils.findRequiredViewAsType(source, R.id.share_choose_wen1, "field 'mImageView1'", ImageView.class);
    target.mImageView2 = Utils.findRequiredViewAsType(source, R.id.share_choose_wen2, "field 'mImageView2'", ImageView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    ShareDeviceChooseTypeFragment target = this.target;
    // A repeated unbind throws here instead of running again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mBackView = null;
    target.mShareToIDLayout = null;
    target.mShareToEWMLayout = null;
    target.mImageView1 = null;
    target.mImageView2 = null;
  }
}
