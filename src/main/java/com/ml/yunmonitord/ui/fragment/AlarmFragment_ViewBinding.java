/*
 * Wires the alarm screen's views into the matching AlarmFragment fields and later releases them.
 * The constructor runs once on the inflated view, looking up each id under source and casting it
 * to the field's type. unbind() then sets every bound field back to null. The two calls must come
 * in that order, and unbind may run only once.
 */
package com.ml.yunmonitord.ui.fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.constraint.ConstraintLayout;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.ml.yunmonitord.R;

public class AlarmFragment_ViewBinding implements Unbinder {
  /**
   * Holds the fragment whose fields were filled; null means unbind has already run, which is what
   * the guard in unbind checks.
   */
  private AlarmFragment target;

  @UiThread
  public AlarmFragment_ViewBinding(AlarmFragment target, View source) {
    this.target = target;

    target.alarmLayoutTitleLeft = Utils.findRequiredViewAsType(source, R.id.alarm_layout_title_left, "field 'alarmLayoutTitleLeft'", TextView.class);
    target.alarmLayoutTitleRight = Utils.findRequiredViewAsType(source, R.id.alarm_layout_title_right, "field 'alarmLayoutTitleRight'", TextView.class);
    target.alarmLayoutTitle = Utils.findRequiredViewAsType(source, R.id.alarm_layout_title, "field 'alarmLayoutTitle'", TextView.class);
    target.alarmLayoutTitleCl = Utils.findRequiredViewAsType(source, R.id.alarm_layout_title_cl, "field 'alarmLayoutTitleCl'", ConstraintLayout.class);
    target.alarmLayoutTypeFiltrate = Utils.findRequiredViewAsType(source, R.id.alarm_layout_type_filtrate, "field 'alarmLayoutTypeFiltrate'", TextView.class);
    target.alarmLayoutTypeFiltrateLy = Utils.findRequiredViewAsType(source, R.id.alarm_layout_type_filtrate_ly, "field 'alarmLayoutTypeFiltrateLy'", ConstraintLayout.class);
    target.alarmLayoutDeviceFiltrate = Utils.findRequiredViewAsType(source, R.id.alarm_layout_device_filtrate, "field 'alarmLayoutDeviceFiltrate'", TextView.class);
    target.alarmLayoutDeviceFiltrateLy = Utils.findRequiredViewAsType(source, R.id.alarm_layout_device_filtrate_ly, "field 'alarmLayoutDeviceFiltrateLy'", ConstraintLayout.class);
    target.alarmLayoutRv = Utils.findRequiredViewAsType(source, R.id.alarm_layout_rv, "field 'alarmLayoutRv'", RecyclerView.class);
    target.alarmLayoutOperationRead = Utils.findRequiredViewAsType(source, R.id.alarm_layout_operation_read, "field 'alarmLayoutOperationRead'", ImageView.class);
    target.alarmLayoutRead = Utils.findRequiredViewAsType(source, R.id.alarm_layout_read, "field 'alarmLayoutRead'", ImageView.class);
    target.alarmLayoutOperationDelet = Utils.findRequiredViewAsType(source, R.id.alarm_layout_operation_delet, "field 'alarmLayoutOperationDelet'", ImageView.class);
    target.alarmLayoutDelete = Utils.findRequiredViewAsType(source, R.id.alarm_layout_delete, "field 'alarmLayoutDelete'", ImageView.class);
    target.alarmLayoutOperationCl = Utils.findRequiredViewAsType(source, R.id.alarm_layout_operation_cl, "field 'alarmLayoutOperationCl'", ConstraintLayout.class);
    target.alarmLayoutReadDelete = Utils.findRequiredViewAsType(source, R.id.alarm_layout_read_delete, "field 'alarmLayoutReadDelete'", ConstraintLayout.class);
    // This field's name does not match its id (alarm_layout_sl); a rename of either side must keep
    // this pairing.
    target.alarmLayoutSwipeRefresh = Utils.findRequiredViewAsType(source, R.id.alarm_layout_sl, "field 'alarmLayoutSwipeRefresh'", SwipeRefreshLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    AlarmFragment target = this.target;
    // Reading into a local and then nulling this.target makes a second unbind call reach this
    // check and throw instead of clearing twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling each field lets the fragment stop referencing the view tree after unbinding; any
    // field added to the constructor needs a matching line here.
    target.alarmLayoutTitleLeft = null;
    target.alarmLayoutTitleRight = null;
    target.alarmLayoutTitle = null;
    target.alarmLayoutTitleCl = null;
    target.alarmLayoutTypeFiltrate = null;
    target.alarmLayoutTypeFiltrateLy = null;
    target.alarmLayoutDeviceFiltrate = null;
    target.alarmLayoutDeviceFiltrateLy = null;
    target.alarmLayoutRv = null;
    target.alarmLayoutOperationRead = null;
    target.alarmLayoutRead = null;
    target.alarmLayoutOperationDelet = null;
    target.alarmLayoutDelete = null;
    target.alarmLayoutOperationCl = null;
    target.alarmLayoutReadDelete = null;
    target.alarmLayoutSwipeRefresh = null;
  }
}
