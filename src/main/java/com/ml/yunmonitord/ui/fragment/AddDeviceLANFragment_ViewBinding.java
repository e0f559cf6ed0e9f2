/*
 * Connects the four views of AddDeviceLANFragment to their layout ids when the fragment's view is
 * created, and nulls those fields again on unbind.
 */
package com.ml.yunmonitord.ui.fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.CardView;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.ml.yunmonitord.R;
import com.ml.yunmonitord.view.TitleView;

public class AddDeviceLANFragment_ViewBinding implements Unbinder {
  private AddDeviceLANFragment target;

  @UiThread
  public AddDeviceLANFragment_ViewBinding(AddDeviceLANFragment target, View source) {
    this.target = target;

    // Throws if a view is missing from the layout or has the wrong type. The quoted field name is
    // used in the exception message.
    target.adddeviceLanTitle = Utils.findRequiredViewAsType(source, R.id.adddevice_lan_title, "field 'adddeviceLanTitle'", TitleView.class);
    target.addDeviceMethodQr = Utils.findRequiredViewAsType(source, R.id.add_device_method_qr, "field 'addDeviceMethodQr'", CardView.class);
    target.addDeviceMethodWifi = Utils.findRequiredViewAsType(source, R.id.add_device_method_wifi, "field 'addDeviceMethodWifi'", CardView.class);
    target.addDeviceMethodSerial = Utils.findRequiredViewAsType(source, R.id.add_device_method_serial, "field 'addDeviceMethodSerial'", CardView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    AddDeviceLANFragment target = this.target;
    // Unbinding is allowed once. A second call finds target already null and throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.adddeviceLanTitle = null;
    target.addDeviceMethodQr = null;
    target.addDeviceMethodWifi = null;
    target.addDeviceMethodSerial = null;
  }
}
