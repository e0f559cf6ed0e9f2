/*
 * Links the fragment's view fields to the views in its inflated layout and clears them again. The
 * constructor looks up each of the eight ids in source and casts it to the field's class, using
 * ButterKnife's required lookup, which fails if an id is absent. unbind nulls every field so the
 * fragment drops its references to the views.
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

public class AIFaceLibAlter4HVRFragment_ViewBinding implements Unbinder {
  private AIFaceLibAlter4HVRFragment target;

  /**
   * Must run on the UI thread after the layout is inflated, because every view is resolved from
   * source.
   */
  @UiThread
  public AIFaceLibAlter4HVRFragment_ViewBinding(AIFaceLibAlter4HVRFragment target, View source) {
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
    AIFaceLibAlter4HVRFragment target = this.target;
    // A second unbind throws, because the first call clears target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // target is cleared before the fields are nulled, so the binding no longer refers to the
    // fragment.
    this.target = null;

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
