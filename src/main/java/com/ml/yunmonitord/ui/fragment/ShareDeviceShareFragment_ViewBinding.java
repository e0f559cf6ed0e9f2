/*
 * ButterKnife binding for ShareDeviceShareFragment. The constructor finds the title bar and the
 * four text views in the inflated layout by id and stores them in the fragment's fields. unbind
 * later clears them so the fragment no longer holds the views.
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

public class ShareDeviceShareFragment_ViewBinding implements Unbinder {
  private ShareDeviceShareFragment target;

  @UiThread
  public ShareDeviceShareFragment_ViewBinding(ShareDeviceShareFragment target, View source) {
    this.target = target;

    // findRequiredViewAsType throws if the id is missing from the layout or the view is not of the
    // given class, so a layout change that drops or retypes a view fails here.
    target.shareDeviceLayoutTitle = Utils.findRequiredViewAsType(source, R.id.share_device_layout_title, "field 'shareDeviceLayoutTitle'", TitleView.class);
    target.shareDeviceLayoutDeviceName = Utils.findRequiredViewAsType(source, R.id.share_device_layout_device_name, "field 'shareDeviceLayoutDeviceName'", TextView.class);
    target.shareDeviceLayoutShareTimeContext = Utils.findRequiredViewAsType(source, R.id.share_device_layout_share_time_context, "field 'shareDeviceLayoutShareTimeContext'", TextView.class);
    target.shareDeviceLayoutShareTimeQuantum = Utils.findRequiredViewAsType(source, R.id.share_device_layout_share_time_quantum, "field 'shareDeviceLayoutShareTimeQuantum'", TextView.class);
    target.shareDeviceLayoutShareContext = Utils.findRequiredViewAsType(source, R.id.share_device_layout_share_context, "field 'shareDeviceLayoutShareContext'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    ShareDeviceShareFragment target = this.target;
    // A second unbind call fails, because the first one already cleared target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Clearing the fields lets the destroyed view tree be released while the fragment lives on.
    target.shareDeviceLayoutTitle = null;
    target.shareDeviceLayoutDeviceName = null;
    target.shareDeviceLayoutShareTimeContext = null;
    target.shareDeviceLayoutShareTimeQuantum = null;
    target.shareDeviceLayoutShareContext = null;
  }
}
