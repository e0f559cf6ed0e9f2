/*
 * Binds Card4GPayFragment's eight view fields to their views in the inflated layout and clears
 * them again. The constructor looks up each field's id in the source view, checks it against the
 * field's type and stores it on the target. unbind nulls all eight fields so the fragment holds no
 * views after its layout is gone. Each binding can be unbound once; a second call throws because
 * target is already null.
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

public class Card4GPayFragment_ViewBinding implements Unbinder {
  private Card4GPayFragment target;

  @UiThread
  public Card4GPayFragment_ViewBinding(Card4GPayFragment target, View source) {
    this.target = target;

    // findRequiredViewAsType throws an exception naming the field if the id is absent from the
    // layout or its view has another type.
    target.mCard4gPayLayoutTitle = Utils.findRequiredViewAsType(source, R.id.card_4g_pay_layout_title, "field 'mCard4gPayLayoutTitle'", TitleView.class);
    target.mCard4gPayLayoutCcid = Utils.findRequiredViewAsType(source, R.id.card_4g_pay_layout_ccid, "field 'mCard4gPayLayoutCcid'", TextView.class);
    target.mCard4gPayLayoutPayType1 = Utils.findRequiredViewAsType(source, R.id.card_4g_pay_layout_pay_type1, "field 'mCard4gPayLayoutPayType1'", TextView.class);
    target.mCard4gPayLayoutPayType2 = Utils.findRequiredViewAsType(source, R.id.card_4g_pay_layout_pay_type2, "field 'mCard4gPayLayoutPayType2'", TextView.class);
    target.mCard4gPayLayoutPayType3 = Utils.findRequiredViewAsType(source, R.id.card_4g_pay_layout_pay_type3, "field 'mCard4gPayLayoutPayType3'", TextView.class);
    target.mCard4gPayLayoutPayType4 = Utils.findRequiredViewAsType(source, R.id.card_4g_pay_layout_pay_type4, "field 'mCard4gPayLayoutPayType4'", TextView.class);
    target.mCard4gPayLayoutRl = Utils.findRequiredViewAsType(source, R.id.card_4g_pay_layout_rl, "field 'mCard4gPayLayoutRl'", RecyclerView.class);
    target.mCard4gPayLayoutPay = Utils.findRequiredViewAsType(source, R.id.card_4g_pay_layout_pay, "field 'mCard4gPayLayoutPay'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    Card4GPayFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Clears target before the fields, so the check above makes any later unbind throw.
    this.target = null;

    target.mCard4gPayLayoutTitle = null;
    target.mCard4gPayLayoutCcid = null;
    target.mCard4gPayLayoutPayType1 = null;
    target.mCard4gPayLayoutPayType2 = null;
    target.mCard4gPayLayoutPayType3 = null;
    target.mCard4gPayLayoutPayType4 = null;
    target.mCard4gPayLayoutRl = null;
    target.mCard4gPayLayoutPay = null;
  }
}
