/*
 * Connects Card4GDetailsFragment to its inflated layout. The constructor looks up twelve views by
 * id, checks each against its expected type and assigns it to the matching fragment field, and
 * unbind sets all twelve back to null. Construction must come after inflation, because every
 * lookup is made on the source view.
 */
package com.ml.yunmonitord.ui.fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.ml.yunmonitord.R;
import com.ml.yunmonitord.view.IconTextView;
import com.ml.yunmonitord.view.TitleView;

public class Card4GDetailsFragment_ViewBinding implements Unbinder {
  /**
   * Held only until unbind, so the same binding cannot clear a fragment twice.
   */
  private Card4GDetailsFragment target;

  @UiThread
  public Card4GDetailsFragment_ViewBinding(Card4GDetailsFragment target, View source) {
    this.target = target;

    // Lookups are required: a missing id or a wrong type stops binding with an error naming the
    // field, such as mCard4gDetailsLayoutTitle.
    target.mCard4gDetailsLayoutTitle = Utils.findRequiredViewAsType(source, R.id.card_4g_details_layout_title, "field 'mCard4gDetailsLayoutTitle'", TitleView.class);
    target.mCard4gDetailsLayoutUse = Utils.findRequiredViewAsType(source, R.id.card_4g_details_layout_use, "field 'mCard4gDetailsLayoutUse'", TextView.class);
    target.mCard4gDetailsLayoutTotal = Utils.findRequiredViewAsType(source, R.id.card_4g_details_layout_total, "field 'mCard4gDetailsLayoutTotal'", TextView.class);
    target.mCard4gDetailsLayoutCcid = Utils.findRequiredViewAsType(source, R.id.card_4g_details_layout_ccid, "field 'mCard4gDetailsLayoutCcid'", TextView.class);
    target.mCard4gDetailsLayoutBalance = Utils.findRequiredViewAsType(source, R.id.card_4g_details_layout_balance, "field 'mCard4gDetailsLayoutBalance'", TextView.class);
    target.mCard4gDetailsLayoutStatus = Utils.findRequiredViewAsType(source, R.id.card_4g_details_layout_status, "field 'mCard4gDetailsLayoutStatus'", TextView.class);
    target.mCard4gDetailsLayoutRl = Utils.findRequiredViewAsType(source, R.id.card_4g_details_layout_rl, "field 'mCard4gDetailsLayoutRl'", RecyclerView.class);
    target.mCard4gDetailsLayoutMore = Utils.findRequiredViewAsType(source, R.id.card_4g_details_layout_more, "field 'mCard4gDetailsLayoutMore'", TextView.class);
    target.mCard4gDetailsLayoutMoreIm = Utils.findRequiredViewAsType(source, R.id.card_4g_details_layout_more_im, "field 'mCard4gDetailsLayoutMoreIm'", ImageView.class);
    // The three action views bound here get their icons and click listeners later, in the
    // fragment's initCardInfo.
    target.mCard4gDetailsLayoutMoreItv1 = Utils.findRequiredViewAsType(source, R.id.card_4g_details_layout_itv1, "field 'mCard4gDetailsLayoutMoreItv1'", IconTextView.class);
    target.mCard4gDetailsLayoutMoreItv2 = Utils.findRequiredViewAsType(source, R.id.card_4g_details_layout_itv2, "field 'mCard4gDetailsLayoutMoreItv2'", IconTextView.class);
    target.mCard4gDetailsLayoutMoreItv3 = Utils.findRequiredViewAsType(source, R.id.card_4g_details_layout_itv3, "field 'mCard4gDetailsLayoutMoreItv3'", IconTextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    Card4GDetailsFragment target = this.target;
    // Calling unbind twice throws instead of silently doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling these fields releases the views; the fragment's own data fields are cleared
    // separately in its onDestroyView.
    target.mCard4gDetailsLayoutTitle = null;
    target.mCard4gDetailsLayoutUse = null;
    target.mCard4gDetailsLayoutTotal = null;
    target.mCard4gDetailsLayoutCcid = null;
    target.mCard4gDetailsLayoutBalance = null;
    target.mCard4gDetailsLayoutStatus = null;
    target.mCard4gDetailsLayoutRl = null;
    target.mCard4gDetailsLayoutMore = null;
    target.mCard4gDetailsLayoutMoreIm = null;
    target.mCard4gDetailsLayoutMoreItv1 = null;
    target.mCard4gDetailsLayoutMoreItv2 = null;
    target.mCard4gDetailsLayoutMoreItv3 = null;
  }
}
