/*
 * Butter Knife view binding for AddDeviceSetWifiFragment. The constructor looks up eight views in
 * the inflated layout by id and stores each one in the matching field of the fragment. unbind
 * clears those fields and the binding's own target reference. Create one binding per inflated
 * view, and call unbind exactly once when that view is torn down.
 */
package com.ml.yunmonitord.ui.fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.ml.yunmonitord.R;
import com.ml.yunmonitord.view.TitleView;

public class AddDeviceSetWifiFragment_ViewBinding implements Unbinder {
  /**
   * Holds the fragment whose fields are filled in. It is null once unbind has run, and unbind uses
   * that to detect a second call.
   */
  private AddDeviceSetWifiFragment target;

  @UiThread
  public AddDeviceSetWifiFragment_ViewBinding(AddDeviceSetWifiFragment target, View source) {
    this.target = target;

    // findRequiredViewAsType throws if an id is absent from source or its view is not of the
    // requested class. The message string names the field to blame, so the layout must contain all
    // eight ids with these view types.
    target.addDeviceSetWifiLayoutTitle = Utils.findRequiredViewAsType(source, R.id.add_device_set_wifi_layout_title, "field 'addDeviceSetWifiLayoutTitle'", TitleView.class);
    target.addDeviceSetWifiLayoutTv2 = Utils.findRequiredViewAsType(source, R.id.add_device_set_wifi_layout_tv2, "field 'addDeviceSetWifiLayoutTv2'", TextView.class);
    target.addDeviceSetWifiLayoutWifiName = Utils.findRequiredViewAsType(source, R.id.add_device_set_wifi_layout_wifi_name, "field 'addDeviceSetWifiLayoutWifiName'", EditText.class);
    target.addDeviceSetWifiLayoutWifiPassword = Utils.findRequiredViewAsType(source, R.id.add_device_set_wifi_layout_wifi_password, "field 'addDeviceSetWifiLayoutWifiPassword'", EditText.class);
    target.addDeviceSetWifiLayoutShowWifiPassword = Utils.findRequiredViewAsType(source, R.id.add_device_set_wifi_layout_show_wifi_password, "field 'addDeviceSetWifiLayoutShowWifiPassword'", ImageView.class);
    target.addDeviceSetWifiLayoutSearchWifi = Utils.findRequiredViewAsType(source, R.id.add_device_set_wifi_layout_search_wifi, "field 'addDeviceSetWifiLayoutSearchWifi'", ImageView.class);
    target.addDeviceSetWifiLayoutCheckWifi = Utils.findRequiredViewAsType(source, R.id.add_device_set_wifi_layout_check_wifi, "field 'addDeviceSetWifiLayoutCheckWifi'", TextView.class);
    target.addDeviceSetWifiLayoutNext = Utils.findRequiredViewAsType(source, R.id.add_device_set_wifi_layout_next, "field 'addDeviceSetWifiLayoutNext'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    // The target is copied to a local and then nulled before the fields are cleared. A repeated
    // unbind then hits the IllegalStateException instead of silently running again.
    AddDeviceSetWifiFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling each field drops the fragment's references to the destroyed view tree so it is not
    // held alive by the fragment.
    target.addDeviceSetWifiLayoutTitle = null;
    target.addDeviceSetWifiLayoutTv2 = null;
    target.addDeviceSetWifiLayoutWifiName = null;
    target.addDeviceSetWifiLayoutWifiPassword = null;
    target.addDeviceSetWifiLayoutShowWifiPassword = null;
    target.addDeviceSetWifiLayoutSearchWifi = null;
    target.addDeviceSetWifiLayoutCheckWifi = null;
    target.addDeviceSetWifiLayoutNext = null;
  }
}
