/*
 * Binds the ten views of AddDeviceFragment from its inflated layout: the title, the product key
 * and device name inputs with their not-found texts, the scan icon, the nickname input and its
 * function text, and the confirm and LAN search texts. The constructor fills the fields in one
 * pass, and unbind nulls all ten. Both methods must stay in step with the fragment's field names
 * and types.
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

public class AddDeviceFragment_ViewBinding implements Unbinder {
  /**
   * Non-null between construction and unbind; unbind uses null to detect a second call.
   */
  private AddDeviceFragment target;

  @UiThread
  public AddDeviceFragment_ViewBinding(AddDeviceFragment target, View source) {
    this.target = target;

    // findRequiredViewAsType throws, naming the field, if the id is missing from source or the
    // view cannot be cast to the requested type; every one of the ten ids is required.
    target.adddeviceLayoutTitle = Utils.findRequiredViewAsType(source, R.id.adddevice_layout_title, "field 'adddeviceLayoutTitle'", TitleView.class);
    // The product key, device name and nickname fields are cast to EditText, while the surrounding
    // labels and actions are cast to TextView or ImageView, so the layout must use those widget
    // types.
    target.adddeviceLayoutProductKey = Utils.findRequiredViewAsType(source, R.id.adddevice_layout_product_key, "field 'adddeviceLayoutProductKey'", EditText.class);
    target.adddeviceLayoutProductScan = Utils.findRequiredViewAsType(source, R.id.adddevice_layout_product_scan, "field 'adddeviceLayoutProductScan'", ImageView.class);
    target.adddeviceLayoutNoProductKeyFound = Utils.findRequiredViewAsType(source, R.id.adddevice_layout_no_product_key_found, "field 'adddeviceLayoutNoProductKeyFound'", TextView.class);
    target.adddeviceLayoutDeviceName = Utils.findRequiredViewAsType(source, R.id.adddevice_layout_device_name, "field 'adddeviceLayoutDeviceName'", EditText.class);
    target.adddeviceLayoutNoDeviceNameFound = Utils.findRequiredViewAsType(source, R.id.adddevice_layout_no_device_name_found, "field 'adddeviceLayoutNoDeviceNameFound'", TextView.class);
    target.adddeviceLayoutDeviceNickname = Utils.findRequiredViewAsType(source, R.id.adddevice_layout_device_nickname, "field 'adddeviceLayoutDeviceNickname'", EditText.class);
    target.adddeviceLayoutDeviceNicknameFunction = Utils.findRequiredViewAsType(source, R.id.adddevice_layout_device_nickname_function, "field 'adddeviceLayoutDeviceNicknameFunction'", TextView.class);
    target.adddeviceLayoutAddSure = Utils.findRequiredViewAsType(source, R.id.adddevice_layout_add_sure, "field 'adddeviceLayoutAddSure'", TextView.class);
    target.adddeviceLayoutSearchLan = Utils.findRequiredViewAsType(source, R.id.adddevice_layout_search_lan, "field 'adddeviceLayoutSearchLan'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    AddDeviceFragment target = this.target;
    // Throws on a second call because the first one already cleared target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulls the same ten fields the constructor assigned, so the fragment keeps no reference to
    // the destroyed views.
    target.adddeviceLayoutTitle = null;
    target.adddeviceLayoutProductKey = null;
    target.adddeviceLayoutProductScan = null;
    target.adddeviceLayoutNoProductKeyFound = null;
    target.adddeviceLayoutDeviceName = null;
    target.adddeviceLayoutNoDeviceNameFound = null;
    target.adddeviceLayoutDeviceNickname = null;
    target.adddeviceLayoutDeviceNicknameFunction = null;
    target.adddeviceLayoutAddSure = null;
    target.adddeviceLayoutSearchLan = null;
  }
}
