/*
 * Connects the five TimeChooseFragment wheels, its root layout and its confirm and cancel texts to
 * the fragment's fields, and clears them again on unbind. The constructor finds each view by id
 * under the supplied root and stores it already cast to WheelPicker, ConstraintLayout or TextView.
 * unbind detaches its target before nulling all eight fields, so a second call throws rather than
 * repeating the work. The fragment reads these fields in initCreat and onSingleClick, so they must
 * stay bound while the view is alive.
 */
package com.ml.yunmonitord.ui.fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.constraint.ConstraintLayout;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.itheima.wheelpicker.WheelPicker;
import com.ml.yunmonitord.R;

public class TimeChooseFragment_ViewBinding implements Unbinder {
  private TimeChooseFragment target;

  @UiThread
  public TimeChooseFragment_ViewBinding(TimeChooseFragment target, View source) {
    this.target = target;

    // Each lookup throws if the layout lacks the id or holds a view of another type, so a changed
    // layout fails at bind time; the quoted name only labels that error.
    target.timeChooseLayoutMonth = Utils.findRequiredViewAsType(source, R.id.time_choose_layout_month, "field 'timeChooseLayoutMonth'", WheelPicker.class);
    target.timeChooseLayoutWeek = Utils.findRequiredViewAsType(source, R.id.time_choose_layout_week, "field 'timeChooseLayoutWeek'", WheelPicker.class);
    target.timeChooseLayoutDay = Utils.findRequiredViewAsType(source, R.id.time_choose_layout_day, "field 'timeChooseLayoutDay'", WheelPicker.class);
    target.timeChooseLayoutHour = Utils.findRequiredViewAsType(source, R.id.time_choose_layout_hour, "field 'timeChooseLayoutHour'", WheelPicker.class);
    target.timeChooseLayoutMinute = Utils.findRequiredViewAsType(source, R.id.time_choose_layout_minute, "field 'timeChooseLayoutMinute'", WheelPicker.class);
    // The root layout is bound so the fragment can register click handling on it, and its type
    // must match ConstraintLayout exactly.
    target.timeChooseLayoutRoot = Utils.findRequiredViewAsType(source, R.id.time_choose_layout_root, "field 'timeChooseLayoutRoot'", ConstraintLayout.class);
    target.timeChooseLayoutSure = Utils.findRequiredViewAsType(source, R.id.time_choose_layout_sure, "field 'timeChooseLayoutSure'", TextView.class);
    target.timeChooseLayoutCancel = Utils.findRequiredViewAsType(source, R.id.time_choose_layout_cancel, "field 'timeChooseLayoutCancel'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    TimeChooseFragment target = this.target;
    // A repeated unbind finds no target and throws instead of clearing fields twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.timeChooseLayoutMonth = null;
    target.timeChooseLayoutWeek = null;
    target.timeChooseLayoutDay = null;
    target.timeChooseLayoutHour = null;
    target.timeChooseLayoutMinute = null;
    target.timeChooseLayoutRoot = null;
    target.timeChooseLayoutSure = null;
    target.timeChooseLayoutCancel = null;
  }
}
