/*
 * Binds the back button and the three entry rows of AIFaceLibFragment by id, each required to
 * exist with the field's type, and unbind nulls them again. unbind can run only once, as the
 * cleared target makes a second call throw IllegalStateException.
 */
package com.ml.yunmonitord.ui.fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.ml.yunmonitord.R;

public class AIFaceLibFragment_ViewBinding implements Unbinder {
  private AIFaceLibFragment target;

  @UiThread
  public AIFaceLibFragment_ViewBinding(AIFaceLibFragment target, View source) {
    this.target = target;

    // All four must be bound before init, which sets click listeners on them directly.
    target.mBackView = Utils.findRequiredViewAsType(source, R.id.facelib_back, "field 'mBackView'", ImageView.class);
    target.mFaceLibConfigLayout = Utils.findRequiredViewAsType(source, R.id.facelib_ly1, "field 'mFaceLibConfigLayout'", LinearLayout.class);
    target.mFaceLibInfoLayout = Utils.findRequiredViewAsType(source, R.id.facelib_ly2, "field 'mFaceLibInfoLayout'", LinearLayout.class);
    target.mFaceLibUploadLayout = Utils.findRequiredViewAsType(source, R.id.facelib_ly3, "field 'mFaceLibUploadLayout'", LinearLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    AIFaceLibFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // After this, init and the click handlers must not run on the fragment.
    target.mBackView = null;
    target.mFaceLibConfigLayout = null;
    target.mFaceLibInfoLayout = null;
    target.mFaceLibUploadLayout = null;
  }
}
