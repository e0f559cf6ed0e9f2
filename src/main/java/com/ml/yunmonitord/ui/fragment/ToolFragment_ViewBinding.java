/*
 * Binds ToolFragment's three annotated view fields from an inflated layout and later clears them.
 * The constructor looks each id up in source and casts it to the field's type, and unbind sets the
 * same fields back to null.
 */
package com.ml.yunmonitord.ui.fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.ml.yunmonitord.R;

public class ToolFragment_ViewBinding implements Unbinder {
  private ToolFragment target;

  @UiThread
  public ToolFragment_ViewBinding(ToolFragment target, View source) {
    this.target = target;

    target.toolBack = Utils.findRequiredViewAsType(source, R.id.tool_back, "field 'toolBack'", ImageView.class);
    target.toolSave = Utils.findRequiredViewAsType(source, R.id.tool_save, "field 'toolSave'", TextView.class);
    target.toolFindDevPswLy = Utils.findRequiredViewAsType(source, R.id.tool_find_dev_psw_ly, "field 'toolFindDevPswLy'", LinearLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    ToolFragment target = this.target;
    // A second unbind on the same binding throws instead of clearing again, since the first call
    // already nulled target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.toolBack = null;
    target.toolSave = null;
    target.toolFindDevPswLy = null;
  }
}
