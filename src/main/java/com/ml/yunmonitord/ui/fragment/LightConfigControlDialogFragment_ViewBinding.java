/*
 * Connects LightConfigControlDialogFragment's title and list fields to views found by id in the
 * given root view, and clears them again on unbind. findRequiredViewAsType throws when a view is
 * missing or has another type.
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

public class LightConfigControlDialogFragment_ViewBinding implements Unbinder {
  private LightConfigControlDialogFragment target;

  @UiThread
  public LightConfigControlDialogFragment_ViewBinding(LightConfigControlDialogFragment target,
      View source) {
    this.target = target;

    target.lightConfigControlTitle = Utils.findRequiredViewAsType(source, R.id.light_config_control_title, "field 'lightConfigControlTitle'", TextView.class);
    target.lightConfigControlLayoutRv = Utils.findRequiredViewAsType(source, R.id.light_config_control_layout_rv, "field 'lightConfigControlLayoutRv'", RecyclerView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    LightConfigControlDialogFragment target = this.target;
    // A second unbind throws, since target is cleared on the first.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling the fields drops the fragment's references to the old views.
    target.lightConfigControlTitle = null;
    target.lightConfigControlLayoutRv = null;
  }
}
