/*
 * Binds the fragment's five view fields from its inflated layout and clears them again. The
 * constructor looks up each required id in the source view and casts it to the field's type.
 * unbind sets those fields and the stored target to null, so a second call throws.
 */
package com.ml.yunmonitord.ui.fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.ml.yunmonitord.R;
import com.ml.yunmonitord.view.TitleView;

public class AddDeviceLANDeviceWifiFragment_ViewBinding implements Unbinder {
  /**
   * Set by the constructor and set to null by unbind; null means the bindings have already been
   * cleared.
   */
  private AddDeviceLANDeviceWifiFragment target;

  @UiThread
  public AddDeviceLANDeviceWifiFragment_ViewBinding(AddDeviceLANDeviceWifiFragment target,
      View source) {
    this.target = target;

    // findRequiredViewAsType throws if the id is missing or the view has another type, and the
    // quoted field name appears in that error.
    target.addDeviceWifiLayoutTitle = Utils.findRequiredViewAsType(source, R.id.add_device_wifi_layout_title, "field 'addDeviceWifiLayoutTitle'", TitleView.class);
    target.addDeviceWifiLayoutTv1 = Utils.findRequiredViewAsType(source, R.id.add_device_wifi_layout_tv1, "field 'addDeviceWifiLayoutTv1'", TextView.class);
    target.addDeviceWifiLayoutTv2 = Utils.findRequiredViewAsType(source, R.id.add_device_wifi_layout_tv2, "field 'addDeviceWifiLayoutTv2'", TextView.class);
    target.addDeviceWifiLayoutTv3 = Utils.findRequiredViewAsType(source, R.id.add_device_wifi_layout_tv3, "field 'addDeviceWifiLayoutTv3'", TextView.class);
    target.addDeviceWifiLayoutNext = Utils.findRequiredViewAsType(source, R.id.add_device_wifi_layout_next, "field 'addDeviceWifiLayoutNext'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    AddDeviceLANDeviceWifiFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Target is set to null before the fields are cleared, so any repeated unbind reaches the
    // IllegalStateException above.
    this.target = null;

    target.addDeviceWifiLayoutTitle = null;
    target.addDeviceWifiLayoutTv1 = null;
    target.addDeviceWifiLayoutTv2 = null;
    target.addDeviceWifiLayoutTv3 = null;
    target.addDeviceWifiLayoutNext = null;
  }
}
