/*
 * Attaches MyFragment's eight annotated views. The constructor finds each one by id inside source,
 * checks it against the declared widget class and writes it into the fragment. unbind reverses
 * this by nulling the same fields. Construction must come before any use of these fields, and
 * unbind may be called only once.
 */
package com.ml.yunmonitord.ui.fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.constraint.ConstraintLayout;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.ml.yunmonitord.R;

public class MyFragment_ViewBinding implements Unbinder {
  private MyFragment target;

  @UiThread
  public MyFragment_ViewBinding(MyFragment target, View source) {
    this.target = target;

    // A missing or differently typed view makes the lookup throw, with the field name in the
    // message.
    target.exit = Utils.findRequiredViewAsType(source, R.id.exit, "field 'exit'", ImageView.class);
    target.exit_fl = Utils.findRequiredViewAsType(source, R.id.exit_fl, "field 'exit_fl'", ConstraintLayout.class);
    target.userIcon = Utils.findRequiredViewAsType(source, R.id.user_icon, "field 'userIcon'", ImageView.class);
    target.userName = Utils.findRequiredViewAsType(source, R.id.user_name, "field 'userName'", TextView.class);
    target.edit = Utils.findRequiredViewAsType(source, R.id.edit, "field 'edit'", TextView.class);
    target.myLayoutRv = Utils.findRequiredViewAsType(source, R.id.my_layout_rv, "field 'myLayoutRv'", RecyclerView.class);
    target.userInfo = Utils.findRequiredViewAsType(source, R.id.user_info, "field 'userInfo'", ConstraintLayout.class);
    target.userNickName = Utils.findRequiredViewAsType(source, R.id.user_nickName, "field 'userNickName'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    MyFragment target = this.target;
    // Guards against repeat calls, since target is cleared just below before the fields are reset.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.exit = null;
    target.exit_fl = null;
    target.userIcon = null;
    target.userName = null;
    target.edit = null;
    target.myLayoutRv = null;
    target.userInfo = null;
    target.userNickName = null;
  }
}
