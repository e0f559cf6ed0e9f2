/*
 * Binds DeletShareUserFragment's title and list fields to the views with matching ids in the given
 * root. findRequiredViewAsType throws when one is missing or has another type. unbind drops the
 * target first, so a second call throws, and then nulls both fields.
 */
package com.ml.yunmonitord.ui.fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.ml.yunmonitord.R;
import com.ml.yunmonitord.view.TitleView;

public class DeletShareUserFragment_ViewBinding implements Unbinder {
  private DeletShareUserFragment target;

  @UiThread
  public DeletShareUserFragment_ViewBinding(DeletShareUserFragment target, View source) {
    this.target = target;

    target.deletShareUserLayoutTitle = Utils.findRequiredViewAsType(source, R.id.delet_share_user_layout_title, "field 'deletShareUserLayoutTitle'", TitleView.class);
    target.deletShareUserLayoutRv = Utils.findRequiredViewAsType(source, R.id.delet_share_user_layout_rv, "field 'deletShareUserLayoutRv'", RecyclerView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    DeletShareUserFragment target = this.target;
    // A null target means unbind already ran once.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.deletShareUserLayoutTitle = null;
    target.deletShareUserLayoutRv = null;
  }
}
