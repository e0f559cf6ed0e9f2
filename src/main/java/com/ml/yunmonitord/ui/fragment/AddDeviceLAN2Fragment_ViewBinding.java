/*
 * Connects the fragment's view fields to the inflated layout: the constructor looks up each
 * required view by id, casts it to the field's type and assigns it, and unbind sets those fields
 * back to null. unbind may run only once per binding.
 */
package com.ml.yunmonitord.ui.fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.ml.yunmonitord.R;

public class AddDeviceLAN2Fragment_ViewBinding implements Unbinder {
  private AddDeviceLAN2Fragment target;

  @UiThread
  public AddDeviceLAN2Fragment_ViewBinding(AddDeviceLAN2Fragment target, View source) {
    this.target = target;

    target.mBackImageView = Utils.findRequiredViewAsType(source, R.id.device_lan2_back, "field 'mBackImageView'", ImageView.class);
    target.mCompleteImageView = Utils.findRequiredViewAsType(source, R.id.device_lan2_complete, "field 'mCompleteImageView'", TextView.class);
    target.mAllTextView = Utils.findRequiredViewAsType(source, R.id.device_lan2_all, "field 'mAllTextView'", TextView.class);
    target.mRl = Utils.findRequiredViewAsType(source, R.id.device_lan2_rv, "field 'mRl'", RecyclerView.class);
    target.mSl = Utils.findRequiredViewAsType(source, R.id.device_lan2_sl, "field 'mSl'", SwipeRefreshLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    AddDeviceLAN2Fragment target = this.target;
    // Clearing target first makes any second unbind fail here instead of touching the fragment
    // again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mBackImageView = null;
    target.mCompleteImageView = null;
    target.mAllTextView = null;
    target.mRl = null;
    target.mSl = null;
  }
}
