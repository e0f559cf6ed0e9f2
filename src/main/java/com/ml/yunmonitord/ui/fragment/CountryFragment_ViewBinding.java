/*
 * Binds CountryFragment's title view and RecyclerView from the inflated layout by id, and nulls
 * both in unbind. A missing or wrongly typed view makes findRequiredViewAsType throw, and a second
 * unbind throws IllegalStateException.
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

public class CountryFragment_ViewBinding implements Unbinder {
  private CountryFragment target;

  @UiThread
  public CountryFragment_ViewBinding(CountryFragment target, View source) {
    this.target = target;

    target.countryTitle = Utils.findRequiredViewAsType(source, R.id.country_title, "field 'countryTitle'", TitleView.class);
    target.countryRv = Utils.findRequiredViewAsType(source, R.id.country_rv, "field 'countryRv'", RecyclerView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    CountryFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.countryTitle = null;
    target.countryRv = null;
  }
}
