/*
 * Binds ShareDeviceToOtherFragment's back image, text input, QR image and confirm text to their
 * views by id, and clears them again in unbind. The fields must be bound before the fragment's
 * initView attaches click listeners to them, and unbind may run only once, since a second call
 * throws IllegalStateException.
 */
package com.ml.yunmonitord.ui.fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.ml.yunmonitord.R;

public class ShareDeviceToOtherFragment_ViewBinding implements Unbinder {
  private ShareDeviceToOtherFragment target;

  @UiThread
  public ShareDeviceToOtherFragment_ViewBinding(ShareDeviceToOtherFragment target, View source) {
    this.target = target;

    // A missing id or a view of another class throws IllegalStateException naming the quoted
    // field.
    target.mBackView = Utils.findRequiredViewAsType(source, R.id.share_to_other_back, "field 'mBackView'", ImageView.class);
    target.mEditText = Utils.findRequiredViewAsType(source, R.id.share_to_other_et, "field 'mEditText'", EditText.class);
    target.mQRImageView = Utils.findRequiredViewAsType(source, R.id.share_to_other_qr, "field 'mQRImageView'", ImageView.class);
    target.mSureTextView = Utils.findRequiredViewAsType(source, R.id.share_to_other_sure, "field 'mSureTextView'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    ShareDeviceToOtherFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mBackView = null;
    target.mEditText = null;
    target.mQRImageView = null;
    target.mSureTextView = null;
  }
}
