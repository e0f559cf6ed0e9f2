/*
 * Looks up LocatSetFragment's title bar and list by id in the given root view and assigns them to
 * its fields, throwing if either is missing or has the wrong type. unbind clears both fields and
 * throws if it is called a second time.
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

public class LocatSetFragment_ViewBinding implements Unbinder {
  private LocatSetFragment target;

  @UiThread
  public LocatSetFragment_ViewBinding(LocatSetFragment target, View source) {
    this.target = target;

    target.locatSetLayoutTitle = Utils.findRequiredViewAsType(source, R.id.locat_set_layout_title, "field 'locatSetLayoutTitle'", TitleView.class);
    target.locatSetLayoutRl = Utils.findRequiredViewAsType(source, R.id.locat_set_layout_rl, "field 'locatSetLayoutRl'", RecyclerView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    LocatSetFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Releases the fragment's references to the views once the target has been cleared.
    target.locatSetLayoutTitle = null;
    target.locatSetLayoutRl = null;
  }
}
