/*
 * Butter Knife view binder for FeedbackChooseFragment. The constructor looks up each annotated
 * view in the inflated layout and writes it into the fragment's package-private fields, and unbind
 * sets them back to null so the fragment stops referring to views once its view is gone.
 */
package com.ml.yunmonitord.ui.fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.constraint.ConstraintLayout;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.ml.yunmonitord.R;

public class FeedbackChooseFragment_ViewBinding implements Unbinder {
  private FeedbackChooseFragment target;

  @UiThread
  public FeedbackChooseFragment_ViewBinding(FeedbackChooseFragment target, View source) {
    this.target = target;

    // findRequiredViewAsType throws if the id is absent or the view has another type; the quoted
    // field name goes into that error message.
    target.fragmentFeedbackChooseLayoutFeed = Utils.findRequiredViewAsType(source, R.id.fragment_feedback_choose_layout_feed, "field 'fragmentFeedbackChooseLayoutFeed'", TextView.class);
    target.fragmentFeedbackChooseLayoutQq = Utils.findRequiredViewAsType(source, R.id.fragment_feedback_choose_layout_qq, "field 'fragmentFeedbackChooseLayoutQq'", TextView.class);
    target.fragmentFeedbackChooseLayoutCl = Utils.findRequiredViewAsType(source, R.id.fragment_feedback_choose_layout_cl, "field 'fragmentFeedbackChooseLayoutCl'", ConstraintLayout.class);
    target.fragmentFeedbackChooseLayoutRoot = Utils.findRequiredViewAsType(source, R.id.fragment_feedback_choose_layout_root, "field 'fragmentFeedbackChooseLayoutRoot'", ConstraintLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    FeedbackChooseFragment target = this.target;
    // A second unbind fails fast here; target is cleared before the fields so this binder cannot
    // be used again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.fragmentFeedbackChooseLayoutFeed = null;
    target.fragmentFeedbackChooseLayoutQq = null;
    target.fragmentFeedbackChooseLayoutCl = null;
    target.fragmentFeedbackChooseLayoutRoot = null;
  }
}
