/*
 * Connects ShowWebFragment's annotated view fields to the views in its inflated layout. The
 * constructor looks up each view by id in the given root view and assigns it, and unbind sets the
 * fields back to null.
 */
package com.ml.yunmonitord.ui.fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.constraint.ConstraintLayout;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.ml.yunmonitord.R;
import com.ml.yunmonitord.view.TitleView;

public class ShowWebFragment_ViewBinding implements Unbinder {
  private ShowWebFragment target;

  @UiThread
  public ShowWebFragment_ViewBinding(ShowWebFragment target, View source) {
    this.target = target;

    // findRequiredViewAsType throws when the id is missing from source or the view is not a
    // TitleView, so a layout without the title fails here.
    target.showWebLayoutTitle = Utils.findRequiredViewAsType(source, R.id.show_web_layout_title, "field 'showWebLayoutTitle'", TitleView.class);
    target.showWebLayoutRoot = Utils.findRequiredViewAsType(source, R.id.show_web_layout_root, "field 'showWebLayoutRoot'", ConstraintLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    ShowWebFragment target = this.target;
    // A second call to unbind fails here, because the first call cleared target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.showWebLayoutTitle = null;
    target.showWebLayoutRoot = null;
  }
}
