/*
 * ButterKnife binding for ShareDeviceShowQRFragment. It looks up the title bar and the QR
 * ImageView by id when the view is created. It clears both fields in unbind, which may run only
 * once.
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

public class ShareDeviceShowQRFragment_ViewBinding implements Unbinder {
  private ShareDeviceShowQRFragment target;

  @UiThread
  public ShareDeviceShowQRFragment_ViewBinding(ShareDeviceShowQRFragment target, View source) {
    this.target = target;

    // Throws if either id is missing from the layout or has the wrong view type.
    target.shareDeviceShowQrLayoutTitle = Utils.findRequiredViewAsType(source, R.id.share_device_show_qr_layout_title, "field 'shareDeviceShowQrLayoutTitle'", TitleView.class);
    target.shareDeviceShowQrLayoutQrimage = Utils.findRequiredViewAsType(source, R.id.share_device_show_qr_layout_qrimage, "field 'shareDeviceShowQrLayoutQrimage'", ImageView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    ShareDeviceShowQRFragment target = this.target;
    // Guards against unbinding twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.shareDeviceShowQrLayoutTitle = null;
    target.shareDeviceShowQrLayoutQrimage = null;
  }
}
