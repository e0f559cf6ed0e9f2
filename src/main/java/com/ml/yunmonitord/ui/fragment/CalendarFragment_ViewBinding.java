/*
 * Connects CalendarFragment's view fields to the views in its inflated layout and releases them
 * again. The constructor looks up each view by id with a required, type-checked lookup. unbind
 * clears the target and every field. The fields are assigned directly, which works because both
 * classes are in the same package.
 */
package com.ml.yunmonitord.ui.fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.constraint.ConstraintLayout;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.ml.yunmonitord.R;
import com.ml.yunmonitord.view.calendarview.CalendarView;

public class CalendarFragment_ViewBinding implements Unbinder {
  /**
   * Set by the constructor and cleared by unbind; null means the bindings were already released.
   */
  private CalendarFragment target;

  /**
   * A missing view, or a view of another type, makes Utils.findRequiredViewAsType throw, and the
   * quoted field name appears in the message.
   */
  @UiThread
  public CalendarFragment_ViewBinding(CalendarFragment target, View source) {
    this.target = target;

    target.calendarViewLayoutTime = Utils.findRequiredViewAsType(source, R.id.calendarView_layout_time, "field 'calendarViewLayoutTime'", TextView.class);
    target.calendarViewLayoutYear = Utils.findRequiredViewAsType(source, R.id.calendarView_layout_year, "field 'calendarViewLayoutYear'", TextView.class);
    target.calendarViewLayoutYearSelect = Utils.findRequiredViewAsType(source, R.id.calendarView_layout_year_select, "field 'calendarViewLayoutYearSelect'", ConstraintLayout.class);
    target.calendarViewLayoutRoot = Utils.findRequiredViewAsType(source, R.id.calendarView_layout_root, "field 'calendarViewLayoutRoot'", ConstraintLayout.class);
    target.calendarViewLayoutRoot2 = Utils.findRequiredViewAsType(source, R.id.calendarView_layout_root2, "field 'calendarViewLayoutRoot2'", ConstraintLayout.class);
    target.calendarViewLayoutMonth = Utils.findRequiredViewAsType(source, R.id.calendarView_layout_month, "field 'calendarViewLayoutMonth'", TextView.class);
    target.calendarViewLayoutMonthSelect = Utils.findRequiredViewAsType(source, R.id.calendarView_layout_month_select, "field 'calendarViewLayoutMonthSelect'", ConstraintLayout.class);
    target.calendarViewLayoutCalendarView = Utils.findRequiredViewAsType(source, R.id.calendarView_layout_calendarView, "field 'calendarViewLayoutCalendarView'", CalendarView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    CalendarFragment target = this.target;
    // A second unbind call fails here instead of clearing the fields twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling the fields drops the fragment's references to the views of the old layout.
    target.calendarViewLayoutTime = null;
    target.calendarViewLayoutYear = null;
    target.calendarViewLayoutYearSelect = null;
    target.calendarViewLayoutRoot = null;
    target.calendarViewLayoutRoot2 = null;
    target.calendarViewLayoutMonth = null;
    target.calendarViewLayoutMonthSelect = null;
    target.calendarViewLayoutCalendarView = null;
  }
}
