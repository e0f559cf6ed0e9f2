/*
 * Butter Knife binding for ShareDeviceContextFragment. It stores the title bar, permission list
 * and explanation link in the fragment, and unbind sets them back to null once the view is gone.
 */
package com.ml.yunmonitord.ui.fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.ml.yunmonitord.R;
import com.ml.yunmonitord.view.TitleView;

public class ShareDeviceContextFragment_ViewBinding implements Unbinder {
  private ShareDeviceContextFragment target;

  @UiThread
  public ShareDeviceContextFragment_ViewBinding(ShareDeviceContextFragment target, View source) {
    this.target = target;

    // Throws if an id is missing or belongs to another view class; the quoted string names the
    // field in that error.
    target.shareDeviceForShareLayoutTitle = Utils.findRequiredViewAsType(source, R.id.share_device_for_share_layout_title, "field 'shareDeviceForShareLayoutTitle'", TitleView.class);
    target.shareDeviceForShareLayoutRl = Utils.findRequiredViewAsType(source, R.id.share_device_for_share_layout_rl, "field 'shareDeviceForShareLayoutRl'", RecyclerView.class);
    target.shareDeviceForShareLayoutTV = Utils.findRequiredViewAsType(source, R.id.share_device_for_share_layout_tv, "field 'shareDeviceForShareLayoutTV'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    ShareDeviceContextFragment target = this.target;
    // Unbinding a second time throws here.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.shareDeviceForShareLayoutTitle = null;
    target.shareDeviceForShareLayoutRl = null;
    target.shareDeviceForShareLayoutTV = null;
  }
}
