/*
 * Binds TitleView's seven annotated fields to child views by id and clears them again. The
 * one-argument constructor searches the target view itself as the source. unbind nulls every field
 * once; a second call throws.
 */
package com.ml.yunmonitord.view;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.constraint.ConstraintLayout;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.ml.yunmonitord.R;

public class TitleView_ViewBinding implements Unbinder {
  private TitleView target;

  @UiThread
  public TitleView_ViewBinding(TitleView target) {
    this(target, target);
  }

  @UiThread
  public TitleView_ViewBinding(TitleView target, View source) {
    this.target = target;

    // findRequiredViewAsType throws when the id is missing or the view has another type, naming
    // the field in its message.
    target.titleLeftIm = Utils.findRequiredViewAsType(source, R.id.title_left_im, "field 'titleLeftIm'", ImageView.class);
    target.titleRightIm = Utils.findRequiredViewAsType(source, R.id.title_right_im, "field 'titleRightIm'", ImageView.class);
    target.titleTv = Utils.findRequiredViewAsType(source, R.id.title_tv, "field 'titleTv'", TextView.class);
    target.titleRightTv = Utils.findRequiredViewAsType(source, R.id.title_right_tv, "field 'titleRightTv'", TextView.class);
    target.titleEt = Utils.findRequiredViewAsType(source, R.id.title_et, "field 'titleEt'", EditText.class);
    target.titleEtLy = Utils.findRequiredViewAsType(source, R.id.title_et_ly, "field 'titleEtLy'", ConstraintLayout.class);
    target.titleLy = Utils.findRequiredViewAsType(source, R.id.title_ly, "field 'titleLy'", ConstraintLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    TitleView target = this.target;
    // A second unbind finds target already null and fails here instead of clearing fields twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.titleLeftIm = null;
    target.titleRightIm = null;
    target.titleTv = null;
    target.titleRightTv = null;
    target.titleEt = null;
    target.titleEtLy = null;
    target.titleLy = null;
  }
}
