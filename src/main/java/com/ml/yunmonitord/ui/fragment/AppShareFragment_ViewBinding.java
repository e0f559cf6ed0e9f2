/*
 * Binds AppShareFragment's title view and QR image view by id from the inflated root and clears
 * them in unbind(). Lookups throw if either id is missing. unbind() nulls target first, so calling
 * it a second time throws.
 */
package com.ml.yunmonitord.ui.fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.ml.yunmonitord.R;
import com.ml.yunmonitord.view.TitleView;

public class AppShareFragment_ViewBinding implements Unbinder {
  private AppShareFragment target;

  @UiThread
  public AppShareFragment_ViewBinding(AppShareFragment target, View source) {
    this.target = target;

    target.shareDeviceShowQrLayoutTitle = Utils.findRequiredViewAsType(source, R.id.share_device_show_qr_layout_title, "field 'shareDeviceShowQrLayoutTitle'", TitleView.class);
    target.shareDeviceShowQrLayoutQrimage = Utils.findRequiredViewAsType(source, R.id.share_device_show_qr_layout_qrimage, "field 'shareDeviceShowQrLayoutQrimage'", ImageView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    AppShareFragment target = this.target;
    // Detects a repeated unbind() call.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.shareDeviceShowQrLayoutTitle = null;
    target.shareDeviceShowQrLayoutQrimage = null;
  }
}
