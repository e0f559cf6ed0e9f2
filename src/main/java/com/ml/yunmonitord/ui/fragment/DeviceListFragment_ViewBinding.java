/*
 * Binds the fifteen view fields of DeviceListFragment to views in a given root and sets all
 * fifteen back to null on unbind. The bound views are the title bar, the sort label, arrow and
 * container, the display mode icon, the device count, the info panel, the swipe refresh container,
 * the device list, and the scan, search, back, clear and add icons together with the search text
 * field. Each lookup goes through Utils.findRequiredViewAsType, which throws when an id is absent
 * or its view has another type, so the layout must contain every one of these ids.
 */
package com.ml.yunmonitord.ui.fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.constraint.ConstraintLayout;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.ml.yunmonitord.R;
import com.ml.yunmonitord.view.TitleView;

public class DeviceListFragment_ViewBinding implements Unbinder {
  /**
   * Kept only so that unbind can reach the fragment; null once bindings are cleared.
   */
  private DeviceListFragment target;

  @UiThread
  public DeviceListFragment_ViewBinding(DeviceListFragment target, View source) {
    // Stored before the lookups, though unbind can only be called after the constructor has
    // returned.
    this.target = target;

    // Each lookup is independent, so their order has no effect; the string argument only names the
    // field in the error raised when the lookup fails.
    target.devicelistLayoutTitle = Utils.findRequiredViewAsType(source, R.id.devicelist_layout_title, "field 'devicelistLayoutTitle'", TitleView.class);
    target.devicelistLayoutDeviceSort = Utils.findRequiredViewAsType(source, R.id.devicelist_layout_device_sort, "field 'devicelistLayoutDeviceSort'", TextView.class);
    target.devicelistLayoutDeviceSortDown = Utils.findRequiredViewAsType(source, R.id.devicelist_layout_device_sort_down, "field 'devicelistLayoutDeviceSortDown'", ImageView.class);
    target.devicelistLayoutDeviceSortLy = Utils.findRequiredViewAsType(source, R.id.devicelist_layout_device_sort_ly, "field 'devicelistLayoutDeviceSortLy'", ConstraintLayout.class);
    target.devicelistLayoutDeviceShowMode = Utils.findRequiredViewAsType(source, R.id.devicelist_layout_device_show_mode, "field 'devicelistLayoutDeviceShowMode'", ImageView.class);
    target.devicelistLayoutDeviceNum = Utils.findRequiredViewAsType(source, R.id.devicelist_layout_device_num, "field 'devicelistLayoutDeviceNum'", TextView.class);
    target.devicelistLayoutInfo = Utils.findRequiredViewAsType(source, R.id.devicelist_layout_info, "field 'devicelistLayoutInfo'", ConstraintLayout.class);
    // The view with this id has to be a SwipeRefreshLayout, or the cast check in the lookup fails.
    target.devicelistLayoutSwipeRefresh = Utils.findRequiredViewAsType(source, R.id.devicelist_layout_swipe_refresh, "field 'devicelistLayoutSwipeRefresh'", SwipeRefreshLayout.class);
    target.devicelistLayoutDeviceList = Utils.findRequiredViewAsType(source, R.id.devicelist_layout_device_list, "field 'devicelistLayoutDeviceList'", RecyclerView.class);
    target.devicelist_layout_scan = Utils.findRequiredViewAsType(source, R.id.devicelist_layout_scan, "field 'devicelist_layout_scan'", ImageView.class);
    target.devicelist_layout_search_tag = Utils.findRequiredViewAsType(source, R.id.devicelist_layout_search_tag, "field 'devicelist_layout_search_tag'", ImageView.class);
    target.devicelist_layout_back_tag = Utils.findRequiredViewAsType(source, R.id.devicelist_layout_back_tag, "field 'devicelist_layout_back_tag'", ImageView.class);
    // The search content field is the only text input bound here and must be an EditText in the
    // layout.
    target.devicelist_layout_search_content = Utils.findRequiredViewAsType(source, R.id.devicelist_layout_search_content, "field 'devicelist_layout_search_content'", EditText.class);
    target.devicelist_layout_clear = Utils.findRequiredViewAsType(source, R.id.devicelist_layout_clear, "field 'devicelist_layout_clear'", ImageView.class);
    target.devicelist_layout_add_device = Utils.findRequiredViewAsType(source, R.id.devicelist_layout_add_device, "field 'devicelist_layout_add_device'", ImageView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    DeviceListFragment target = this.target;
    // Guards against a second unbind, which would otherwise run against a binding already
    // released.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Cleared before the fields, so the guard above already fires on any later call.
    this.target = null;

    // Nulling each field lets the views be collected while the fragment object itself lives on;
    // any access after this point sees null.
    target.devicelistLayoutTitle = null;
    target.devicelistLayoutDeviceSort = null;
    target.devicelistLayoutDeviceSortDown = null;
    target.devicelistLayoutDeviceSortLy = null;
    target.devicelistLayoutDeviceShowMode = null;
    target.devicelistLayoutDeviceNum = null;
    target.devicelistLayoutInfo = null;
    target.devicelistLayoutSwipeRefresh = null;
    target.devicelistLayoutDeviceList = null;
    target.devicelist_layout_scan = null;
    target.devicelist_layout_search_tag = null;
    target.devicelist_layout_back_tag = null;
    target.devicelist_layout_search_content = null;
    target.devicelist_layout_clear = null;
    target.devicelist_layout_add_device = null;
  }
}
