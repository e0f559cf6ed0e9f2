/*
 * Connects the fragment's eight view fields to views found by id in the given source view, and
 * clears them again on unbind. Each lookup uses findRequiredViewAsType, which fails when an id is
 * missing or has the wrong view type. unbind clears the target reference before clearing the
 * fields, so calling it a second time throws IllegalStateException.
 */
package com.ml.yunmonitord.ui.fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.ml.yunmonitord.R;

public class AIFaceLibAlterFragment_ViewBinding implements Unbinder {
  /**
   * Held until unbind and set to null there.
   */
  private AIFaceLibAlterFragment target;

  @UiThread
  public AIFaceLibAlterFragment_ViewBinding(AIFaceLibAlterFragment target, View source) {
    this.target = target;

    target.mBackView = Utils.findRequiredViewAsType(source, R.id.facelib_alter_back, "field 'mBackView'", ImageView.class);
    target.mFaceLibNameLayout = Utils.findRequiredViewAsType(source, R.id.facelib_alter_ly1, "field 'mFaceLibNameLayout'", LinearLayout.class);
    target.mFaceLibTypeLayout = Utils.findRequiredViewAsType(source, R.id.facelib_alter_ly2, "field 'mFaceLibTypeLayout'", LinearLayout.class);
    target.mFaceLibNameTextView = Utils.findRequiredViewAsType(source, R.id.facelib_alter_tv1, "field 'mFaceLibNameTextView'", TextView.class);
    target.mFaceLibTypeTextView = Utils.findRequiredViewAsType(source, R.id.facelib_alter_tv2, "field 'mFaceLibTypeTextView'", TextView.class);
    target.mSelectTextView = Utils.findRequiredViewAsType(source, R.id.facelib_alter_selectall, "field 'mSelectTextView'", TextView.class);
    target.mAlterTextView = Utils.findRequiredViewAsType(source, R.id.facelib_alter_alter, "field 'mAlterTextView'", TextView.class);
    target.mListView = Utils.findRequiredViewAsType(source, R.id.facelib_alter_lv, "field 'mListView'", ListView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    AIFaceLibAlterFragment target = this.target;
    // A second unbind finds target null and throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Drops the fragment's references to all eight views.
    target.mBackView = null;
    target.mFaceLibNameLayout = null;
    target.mFaceLibTypeLayout = null;
    target.mFaceLibNameTextView = null;
    target.mFaceLibTypeTextView = null;
    target.mSelectTextView = null;
    target.mAlterTextView = null;
    target.mListView = null;
  }
}
