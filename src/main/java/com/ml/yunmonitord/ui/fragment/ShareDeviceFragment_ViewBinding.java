/*
 * Butter Knife binding for ShareDeviceFragment. It stores eight views in the fragment's fields:
 * the title bar, device name, share list, add, remove and delete controls, and two
 * constraint-layout sections. The constructor resolves each by id from source with a type check;
 * unbind clears the same eight fields and can run only once per binding.
 */
package com.ml.yunmonitord.ui.fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.constraint.ConstraintLayout;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.ml.yunmonitord.R;
import com.ml.yunmonitord.view.TitleView;

public class ShareDeviceFragment_ViewBinding implements Unbinder {
  private ShareDeviceFragment target;

  @UiThread
  public ShareDeviceFragment_ViewBinding(ShareDeviceFragment target, View source) {
    this.target = target;

    // Each lookup throws when the id is missing or the view is not of the given class, with the
    // quoted field name in the message. A layout lacking any of these eight ids cannot be bound.
    target.shareDeviceLayoutTitle = Utils.findRequiredViewAsType(source, R.id.share_device_layout_title, "field 'shareDeviceLayoutTitle'", TitleView.class);
    target.shareDeviceLayoutDeviceName = Utils.findRequiredViewAsType(source, R.id.share_device_layout_device_name, "field 'shareDeviceLayoutDeviceName'", TextView.class);
    target.shareDeviceLayoutRl = Utils.findRequiredViewAsType(source, R.id.share_device_layout_rl, "field 'shareDeviceLayoutRl'", RecyclerView.class);
    target.shareDeviceLayoutAddShare = Utils.findRequiredViewAsType(source, R.id.share_device_layout_add_share, "field 'shareDeviceLayoutAddShare'", ImageView.class);
    target.shareDeviceLayoutRemoveShare = Utils.findRequiredViewAsType(source, R.id.share_device_layout_remove_share, "field 'shareDeviceLayoutRemoveShare'", ImageView.class);
    target.shareDeviceLayoutClTime = Utils.findRequiredViewAsType(source, R.id.share_device_layout_cl_time, "field 'shareDeviceLayoutClTime'", ConstraintLayout.class);
    target.shareDeviceLayoutClContext = Utils.findRequiredViewAsType(source, R.id.share_device_layout_cl_context, "field 'shareDeviceLayoutClContext'", ConstraintLayout.class);
    target.shareDeviceLayoutDeletShare = Utils.findRequiredViewAsType(source, R.id.share_device_layout_delet_share, "field 'shareDeviceLayoutDeletShare'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    ShareDeviceFragment target = this.target;
    // After the first unbind the target is null, so a repeat call throws instead of succeeding
    // silently.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Dropped before the fields are cleared, so the binding itself no longer holds the fragment.
    this.target = null;

    target.shareDeviceLayoutTitle = null;
    target.shareDeviceLayoutDeviceName = null;
    target.shareDeviceLayoutRl = null;
    target.shareDeviceLayoutAddShare = null;
    target.shareDeviceLayoutRemoveShare = null;
    target.shareDeviceLayoutClTime = null;
    target.shareDeviceLayoutClContext = null;
    target.shareDeviceLayoutDeletShare = null;
  }
}
