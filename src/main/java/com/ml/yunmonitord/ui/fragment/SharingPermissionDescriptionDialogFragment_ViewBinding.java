/*
 * Binds the dialog's title and description text views by id and clears both in unbind. A missing
 * or wrongly typed view throws IllegalStateException at construction, and a second call to unbind
 * throws as well.
 */
package com.ml.yunmonitord.ui.fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.ml.yunmonitord.R;

public class SharingPermissionDescriptionDialogFragment_ViewBinding implements Unbinder {
  private SharingPermissionDescriptionDialogFragment target;

  @UiThread
  public SharingPermissionDescriptionDialogFragment_ViewBinding(
      SharingPermissionDescriptionDialogFragment target, View source) {
    this.target = target;

    target.sharingPermissionDescriptionTitle = Utils.findRequiredViewAsType(source, R.id.sharing_permission_description_title, "field 'sharingPermissionDescriptionTitle'", TextView.class);
    target.sharingPermissionDescriptionLog = Utils.findRequiredViewAsType(source, R.id.sharing_permission_description_log, "field 'sharingPermissionDescriptionLog'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    SharingPermissionDescriptionDialogFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Cleared before the fields so the stored reference is gone while the local copy still reaches
    // the dialog for nulling.
    this.target = null;

    target.sharingPermissionDescriptionTitle = null;
    target.sharingPermissionDescriptionLog = null;
  }
}
