/*
 * Binds Card4gOrderFragment's title and list fields to their views and clears them in unbind. A
 * lookup throws if an id is missing or its view has the wrong type, and a second unbind throws
 * because target is already cleared.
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

public class Card4gOrderFragment_ViewBinding implements Unbinder {
  private Card4gOrderFragment target;

  @UiThread
  public Card4gOrderFragment_ViewBinding(Card4gOrderFragment target, View source) {
    this.target = target;

    // The ids use the cadr_ spelling, which must match the ids in the layout.
    target.mCard4gOrderLayoutTitle = Utils.findRequiredViewAsType(source, R.id.cadr_4g_order_layout_title, "field 'mCard4gOrderLayoutTitle'", TitleView.class);
    target.mCard4gOrderLayoutRL = Utils.findRequiredViewAsType(source, R.id.cadr_4g_order_layout_rl, "field 'mCard4gOrderLayoutRL'", RecyclerView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    Card4gOrderFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mCard4gOrderLayoutTitle = null;
    target.mCard4gOrderLayoutRL = null;
  }
}
