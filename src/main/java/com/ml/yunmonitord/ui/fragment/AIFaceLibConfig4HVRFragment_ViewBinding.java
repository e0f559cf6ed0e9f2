/*
 * Binds and unbinds the fragment's view fields. The constructor finds each view in source by id
 * and casts it to the field's type, filling all nine fields. unbind sets all nine fields back to
 * null so the fragment stops holding views. Utils.findRequiredViewAsType throws when a view is
 * missing or has another type, and the field description passed to it names the field in that
 * error.
 */
package com.ml.yunmonitord.ui.fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.ml.yunmonitord.R;

public class AIFaceLibConfig4HVRFragment_ViewBinding implements Unbinder {
  private AIFaceLibConfig4HVRFragment target;

  @UiThread
  public AIFaceLibConfig4HVRFragment_ViewBinding(AIFaceLibConfig4HVRFragment target, View source) {
    this.target = target;

    // Each lookup needs both the id and the class, so a layout change that drops or retypes a view
    // fails here at bind time rather than later.
    target.mBackView = Utils.findRequiredViewAsType(source, R.id.facelib_config_back, "field 'mBackView'", ImageView.class);
    target.mFaceLibNameLayout = Utils.findRequiredViewAsType(source, R.id.facelib_config_ly1, "field 'mFaceLibNameLayout'", LinearLayout.class);
    target.mFaceLibTypeLayout = Utils.findRequiredViewAsType(source, R.id.facelib_config_ly2, "field 'mFaceLibTypeLayout'", LinearLayout.class);
    target.mFaceLibNameTextView = Utils.findRequiredViewAsType(source, R.id.facelib_config_tv1, "field 'mFaceLibNameTextView'", TextView.class);
    target.mFaceLibTypeTextView = Utils.findRequiredViewAsType(source, R.id.facelib_config_tv2, "field 'mFaceLibTypeTextView'", TextView.class);
    target.mAddTextView = Utils.findRequiredViewAsType(source, R.id.facelib_config_add, "field 'mAddTextView'", RelativeLayout.class);
    target.mAlterTextView = Utils.findRequiredViewAsType(source, R.id.facelib_config_alter, "field 'mAlterTextView'", RelativeLayout.class);
    target.mDeleteTextView = Utils.findRequiredViewAsType(source, R.id.facelib_config_delete, "field 'mDeleteTextView'", RelativeLayout.class);
    target.mListView = Utils.findRequiredViewAsType(source, R.id.facelib_config_lv, "field 'mListView'", ListView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    AIFaceLibConfig4HVRFragment target = this.target;
    // unbind works only once: a second call finds target already null and throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // The reference is cleared before the fields are nulled, so the binding keeps no link to the
    // fragment afterwards.
    this.target = null;

    target.mBackView = null;
    target.mFaceLibNameLayout = null;
    target.mFaceLibTypeLayout = null;
    target.mFaceLibNameTextView = null;
    target.mFaceLibTypeTextView = null;
    target.mAddTextView = null;
    target.mAlterTextView = null;
    target.mDeleteTextView = null;
    target.mListView = null;
  }
}
