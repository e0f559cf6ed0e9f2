/*
 * Writes the image-load fragment's title bar and list from the inflated layout into its fields
 * when constructed, and clears both on unbind.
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

/**
 * Binds the views of ImageLoadFragment by id and clears them again in unbind.
 */
public class ImageLoadFragment_ViewBinding implements Unbinder {
  private ImageLoadFragment target;

  @UiThread
  public ImageLoadFragment_ViewBinding(ImageLoadFragment target, View source) {
    this.target = target;

    // A missing or mistyped view fails here with an exception naming the field, not later at first
    // use.
    target.title = Utils.findRequiredViewAsType(source, R.id.title, "field 'title'", TitleView.class);
    target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.recycler, "field 'mRecyclerView'", RecyclerView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    ImageLoadFragment target = this.target;
    // A second unbind throws, since target was cleared by the first.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.title = null;
    target.mRecyclerView = null;
  }
}

