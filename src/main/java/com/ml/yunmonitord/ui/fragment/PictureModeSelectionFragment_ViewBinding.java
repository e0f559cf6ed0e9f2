/*
 * Assigns the cancel, take picture and album text views of a PictureModeSelectionFragment from its
 * layout, and nulls them in unbind, which may run only once.
 */
package com.ml.yunmonitord.ui.fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.ml.yunmonitord.R;

public class PictureModeSelectionFragment_ViewBinding implements Unbinder {
  private PictureModeSelectionFragment target;

  @UiThread
  public PictureModeSelectionFragment_ViewBinding(PictureModeSelectionFragment target,
      View source) {
    this.target = target;

    // Each id must exist and be a TextView, or Butter Knife throws with the field name in the
    // message.
    target.cancle = Utils.findRequiredViewAsType(source, R.id.cancle, "field 'cancle'", TextView.class);
    target.takePicture = Utils.findRequiredViewAsType(source, R.id.take_picture, "field 'takePicture'", TextView.class);
    target.photoAlbum = Utils.findRequiredViewAsType(source, R.id.photo_album, "field 'photoAlbum'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    PictureModeSelectionFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // The target is cleared first so that a second unbind throws instead of nulling the fields
    // again.
    this.target = null;

    target.cancle = null;
    target.takePicture = null;
    target.photoAlbum = null;
  }
}
