/*
 * Binds the views of AIFaceLibConfigFragment to its fields and releases them again. The
 * constructor looks up each view by id in the inflated layout and casts it to the field's type,
 * failing with an exception that names the field when a view is missing or of another type. unbind
 * nulls the same nine fields and can run only once, because it clears the target first and a
 * second call throws IllegalStateException.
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

public class AIFaceLibConfigFragment_ViewBinding implements Unbinder {
  private AIFaceLibConfigFragment target;

  @UiThread
  public AIFaceLibConfigFragment_ViewBinding(AIFaceLibConfigFragment target, View source) {
    this.target = target;

    // Each of these must be bound before init runs, since init sets click listeners on the fields
    // directly.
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
    AIFaceLibConfigFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Cleared before the fields so a repeated unbind fails at the check above.
    this.target = null;

    // After this the fragment must not run init or editChange, which read these fields.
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
