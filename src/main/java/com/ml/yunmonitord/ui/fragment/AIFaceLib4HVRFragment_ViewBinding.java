/*
 * Binds the four views of the face library menu into AIFaceLib4HVRFragment by resource ID and
 * clears them again in unbind. Each lookup throws an IllegalStateException if the view is missing
 * or of the wrong type.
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

public class AIFaceLib4HVRFragment_ViewBinding implements Unbinder {
  private AIFaceLib4HVRFragment target;

  @UiThread
  public AIFaceLib4HVRFragment_ViewBinding(AIFaceLib4HVRFragment target, View source) {
    this.target = target;

    target.mBackView = Utils.findRequiredViewAsType(source, R.id.facelib_back, "field 'mBackView'", ImageView.class);
    target.mFaceLibConfigLayout = Utils.findRequiredViewAsType(source, R.id.facelib_ly1, "field 'mFaceLibConfigLayout'", LinearLayout.class);
    target.mFaceLibInfoLayout = Utils.findRequiredViewAsType(source, R.id.facelib_ly2, "field 'mFaceLibInfoLayout'", LinearLayout.class);
    target.mFaceLibUploadLayout = Utils.findRequiredViewAsType(source, R.id.facelib_ly3, "field 'mFaceLibUploadLayout'", LinearLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    AIFaceLib4HVRFragment target = this.target;
    // Throws on a second call, because the first call set target to null. After unbind the
    // fragment's four view fields are null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mBackView = null;
    target.mFaceLibConfigLayout = null;
    target.mFaceLibInfoLayout = null;
    target.mFaceLibUploadLayout = null;
  }
}
