/*
 * Finds the views of the layout shown by AIFaceLibAdd4HVRFragment and stores each one in the
 * matching field of that fragment, then clears those fields again on unbind. The constructor fills
 * all eight fields from the given root view and fails if an id is missing or points at a widget of
 * another type. unbind is meant to run once after that, and a second call throws because the
 * target reference is already null.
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

public class AIFaceLibAdd4HVRFragment_ViewBinding implements Unbinder {
  /**
   * The fragment whose fields are filled. unbind sets it to null, which marks the bindings as
   * released.
   */
  private AIFaceLibAdd4HVRFragment target;

  @UiThread
  public AIFaceLibAdd4HVRFragment_ViewBinding(AIFaceLibAdd4HVRFragment target, View source) {
    this.target = target;

    target.mBackView = Utils.findRequiredViewAsType(source, R.id.facelib_add_back, "field 'mBackView'", ImageView.class);
    target.mFaceLibNameLayout = Utils.findRequiredViewAsType(source, R.id.facelib_add_ly1, "field 'mFaceLibNameLayout'", LinearLayout.class);
    target.mFaceLibTypeLayout = Utils.findRequiredViewAsType(source, R.id.facelib_add_ly2, "field 'mFaceLibTypeLayout'", LinearLayout.class);
    target.mFaceLibNameTextView = Utils.findRequiredViewAsType(source, R.id.facelib_add_tv1, "field 'mFaceLibNameTextView'", TextView.class);
    target.mFaceLibTypeTextView = Utils.findRequiredViewAsType(source, R.id.facelib_add_tv2, "field 'mFaceLibTypeTextView'", TextView.class);
    target.mSelectTextView = Utils.findRequiredViewAsType(source, R.id.facelib_add_selectall, "field 'mSelectTextView'", TextView.class);
    target.mAddTextView = Utils.findRequiredViewAsType(source, R.id.facelib_add_add, "field 'mAddTextView'", TextView.class);
    target.mListView = Utils.findRequiredViewAsType(source, R.id.facelib_add_lv, "field 'mListView'", ListView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    AIFaceLibAdd4HVRFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // The reference is cleared before the fields, so a repeated unbind stops at the check above
    // and does not touch the fragment again.
    this.target = null;

    // Dropping the view references lets the destroyed view tree be garbage-collected while the
    // fragment object itself may live on.
    target.mBackView = null;
    target.mFaceLibNameLayout = null;
    target.mFaceLibTypeLayout = null;
    target.mFaceLibNameTextView = null;
    target.mFaceLibTypeTextView = null;
    target.mSelectTextView = null;
    target.mAddTextView = null;
    target.mListView = null;
  }
}
