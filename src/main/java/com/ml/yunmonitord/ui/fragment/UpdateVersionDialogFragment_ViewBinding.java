/*
 * Binds UpdateVersionDialogFragment's four text views and its divider from an inflated layout,
 * then releases them. The constructor throws if any id is missing from source or has the wrong
 * type. unbind nulls each field so the fragment no longer references the dialog's views, and it
 * may run only once per binding.
 */
package com.ml.yunmonitord.ui.fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.ml.yunmonitord.R;

public class UpdateVersionDialogFragment_ViewBinding implements Unbinder {
  private UpdateVersionDialogFragment target;

  @UiThread
  public UpdateVersionDialogFragment_ViewBinding(UpdateVersionDialogFragment target,
      View source) {
    this.target = target;

    target.updataVersionTitle = Utils.findRequiredViewAsType(source, R.id.updata_version_title, "field 'updataVersionTitle'", TextView.class);
    target.updataVersionSure = Utils.findRequiredViewAsType(source, R.id.updata_version_sure, "field 'updataVersionSure'", TextView.class);
    target.updataVersionCancle = Utils.findRequiredViewAsType(source, R.id.updata_version_cancle, "field 'updataVersionCancle'", TextView.class);
    target.updataVersionLog = Utils.findRequiredViewAsType(source, R.id.updata_version_log, "field 'updataVersionLog'", TextView.class);
    // The divider is looked up without a type cast, because its field is a plain View.
    target.line1 = Utils.findRequiredView(source, R.id.line1, "field 'line1'");
  }

  @Override
  @CallSuper
  public void unbind() {
    UpdateVersionDialogFragment target = this.target;
    // Calling unbind twice throws, since the first call already cleared target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.updataVersionTitle = null;
    target.updataVersionSure = null;
    target.updataVersionCancle = null;
    target.updataVersionLog = null;
    target.line1 = null;
  }
}
