/*
 * Binds the three Card4GDetailsFragment2 views by id: the constructor looks up each required view
 * with its expected type and stores it on the fragment, and unbind clears those fields and the
 * stored target.
 */
package com.ml.yunmonitord.ui.fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.constraint.ConstraintLayout;
import android.view.View;
import android.widget.ProgressBar;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.ml.yunmonitord.R;
import com.ml.yunmonitord.view.TitleView;

public class Card4GDetailsFragment2_ViewBinding implements Unbinder {
  private Card4GDetailsFragment2 target;

  @UiThread
  public Card4GDetailsFragment2_ViewBinding(Card4GDetailsFragment2 target, View source) {
    this.target = target;

    // findRequiredViewAsType fails with the quoted field name in its message if the id is missing
    // or the view has another type.
    target.showWebLayoutTitle = Utils.findRequiredViewAsType(source, R.id.show_web_layout_title, "field 'showWebLayoutTitle'", TitleView.class);
    target.progress = Utils.findRequiredViewAsType(source, R.id.progress, "field 'progress'", ProgressBar.class);
    target.showWebLayoutRoot = Utils.findRequiredViewAsType(source, R.id.show_web_layout_root, "field 'showWebLayoutRoot'", ConstraintLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    Card4GDetailsFragment2 target = this.target;
    // A second unbind throws, because the first call already dropped the target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.showWebLayoutTitle = null;
    target.progress = null;
    target.showWebLayoutRoot = null;
  }
}
