/*
 * Wires a ShareDeviceTimeFragment's view fields to the views of an inflated layout and later
 * releases them. The constructor looks up each field by resource id in the given root view and
 * assigns it straight into the fragment, and unbind sets each of those same fields back to null.
 * The views are a title bar, all-time and custom-time choices, four numbered start and stop time
 * slots, add and remove controls, seven weekday labels and a flexbox container. The constructor
 * has to run before the fragment touches any of these fields, and unbind may follow at most once.
 */
package com.ml.yunmonitord.ui.fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.constraint.ConstraintLayout;
import android.support.constraint.Group;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.google.android.flexbox.FlexboxLayout;
import com.ml.yunmonitord.R;
import com.ml.yunmonitord.view.TitleView;

/**
 * Holds the fragment between binding and unbind; implementing Unbinder lets the owner release
 * every view through one call without knowing the field list.
 */
public class ShareDeviceTimeFragment_ViewBinding implements Unbinder {
  /**
   * Non-null from construction until unbind; after that its null value is the marker that the
   * bindings are gone.
   */
  private ShareDeviceTimeFragment target;

  /**
   * Must run on the UI thread with a view tree that already contains every id below.
   * findRequiredViewAsType throws IllegalStateException when an id is absent or its view is not of
   * the given class, and names the field from the quoted string. A layout change that drops or
   * retypes one of these views therefore fails here at bind time instead of later as a null field.
   */
  @UiThread
  public ShareDeviceTimeFragment_ViewBinding(ShareDeviceTimeFragment target, View source) {
    this.target = target;

    target.shareDeviceForTimeLayoutTitle = Utils.findRequiredViewAsType(source, R.id.share_device_for_time_layout_title, "field 'shareDeviceForTimeLayoutTitle'", TitleView.class);
    target.shareDeviceForTimeLayoutAllTime = Utils.findRequiredViewAsType(source, R.id.share_device_for_time_layout_all_time, "field 'shareDeviceForTimeLayoutAllTime'", TextView.class);
    target.shareDeviceForTimeLayoutCustomTime = Utils.findRequiredViewAsType(source, R.id.share_device_for_time_layout_custom_time, "field 'shareDeviceForTimeLayoutCustomTime'", TextView.class);
    // Container for the slot rows; the cast to ConstraintLayout accepts that class or a subclass
    // declared in the layout.
    target.shareDeviceForTimeLayoutChooseTime = Utils.findRequiredViewAsType(source, R.id.share_device_for_time_layout_choose_time, "field 'shareDeviceForTimeLayoutChooseTime'", ConstraintLayout.class);
    // Slots one to four repeat one pattern of a start label, a stop label and a Group, so another
    // slot would need a new id triple here and three matching lines in unbind.
    target.shareDeviceForTimeLayoutStartTime1 = Utils.findRequiredViewAsType(source, R.id.share_device_for_time_layout_start_time1, "field 'shareDeviceForTimeLayoutStartTime1'", TextView.class);
    target.shareDeviceForTimeLayoutStopTime1 = Utils.findRequiredViewAsType(source, R.id.share_device_for_time_layout_stop_time1, "field 'shareDeviceForTimeLayoutStopTime1'", TextView.class);
    // Bound as the constraint-layout Group helper, which sets visibility for all the views it
    // references at once.
    target.shareDeviceForTimeLayoutTime1Group = Utils.findRequiredViewAsType(source, R.id.share_device_for_time_layout_time1_group, "field 'shareDeviceForTimeLayoutTime1Group'", Group.class);
    target.shareDeviceForTimeLayoutStartTime2 = Utils.findRequiredViewAsType(source, R.id.share_device_for_time_layout_start_time2, "field 'shareDeviceForTimeLayoutStartTime2'", TextView.class);
    target.shareDeviceForTimeLayoutStopTime2 = Utils.findRequiredViewAsType(source, R.id.share_device_for_time_layout_stop_time2, "field 'shareDeviceForTimeLayoutStopTime2'", TextView.class);
    target.shareDeviceForTimeLayoutTime2Group = Utils.findRequiredViewAsType(source, R.id.share_device_for_time_layout_time2_group, "field 'shareDeviceForTimeLayoutTime2Group'", Group.class);
    target.shareDeviceForTimeLayoutStartTime3 = Utils.findRequiredViewAsType(source, R.id.share_device_for_time_layout_start_time3, "field 'shareDeviceForTimeLayoutStartTime3'", TextView.class);
    target.shareDeviceForTimeLayoutStopTime3 = Utils.findRequiredViewAsType(source, R.id.share_device_for_time_layout_stop_time3, "field 'shareDeviceForTimeLayoutStopTime3'", TextView.class);
    target.shareDeviceForTimeLayoutTime3Group = Utils.findRequiredViewAsType(source, R.id.share_device_for_time_layout_time3_group, "field 'shareDeviceForTimeLayoutTime3Group'", Group.class);
    target.shareDeviceForTimeLayoutStartTime4 = Utils.findRequiredViewAsType(source, R.id.share_device_for_time_layout_start_time4, "field 'shareDeviceForTimeLayoutStartTime4'", TextView.class);
    target.shareDeviceForTimeLayoutStopTime4 = Utils.findRequiredViewAsType(source, R.id.share_device_for_time_layout_stop_time4, "field 'shareDeviceForTimeLayoutStopTime4'", TextView.class);
    target.shareDeviceForTimeLayoutTime4Group = Utils.findRequiredViewAsType(source, R.id.share_device_for_time_layout_time4_group, "field 'shareDeviceForTimeLayoutTime4Group'", Group.class);
    target.shareDeviceForTimeLayoutAddTime = Utils.findRequiredViewAsType(source, R.id.share_device_for_time_layout_add_time, "field 'shareDeviceForTimeLayoutAddTime'", RelativeLayout.class);
    target.shareDeviceForTimeLayoutRemoveTime = Utils.findRequiredViewAsType(source, R.id.share_device_for_time_layout_remove_time, "field 'shareDeviceForTimeLayoutRemoveTime'", RelativeLayout.class);
    // From here through the weekday labels the id and field prefix changes from
    // share_device_for_time_layout to share_device_layout; lookups must keep that spelling.
    target.shareDeviceLayoutCustomTimeGroup = Utils.findRequiredViewAsType(source, R.id.share_device_layout_custom_time_group, "field 'shareDeviceLayoutCustomTimeGroup'", Group.class);
    // Seven weekday labels, Monday through Sunday, each bound to its own TextView field.
    target.shareDeviceLayoutMon = Utils.findRequiredViewAsType(source, R.id.share_device_layout_mon, "field 'shareDeviceLayoutMon'", TextView.class);
    target.shareDeviceLayoutTue = Utils.findRequiredViewAsType(source, R.id.share_device_layout_tue, "field 'shareDeviceLayoutTue'", TextView.class);
    target.shareDeviceLayoutWed = Utils.findRequiredViewAsType(source, R.id.share_device_layout_wed, "field 'shareDeviceLayoutWed'", TextView.class);
    target.shareDeviceLayoutThu = Utils.findRequiredViewAsType(source, R.id.share_device_layout_thu, "field 'shareDeviceLayoutThu'", TextView.class);
    target.shareDeviceLayoutFri = Utils.findRequiredViewAsType(source, R.id.share_device_layout_fri, "field 'shareDeviceLayoutFri'", TextView.class);
    target.shareDeviceLayoutSat = Utils.findRequiredViewAsType(source, R.id.share_device_layout_sat, "field 'shareDeviceLayoutSat'", TextView.class);
    target.shareDeviceLayoutSun = Utils.findRequiredViewAsType(source, R.id.share_device_layout_sun, "field 'shareDeviceLayoutSun'", TextView.class);
    // These eight ConstraintLayout wrappers, start and stop for each of the four slots, are
    // separate from the TextViews above and spell Starttime and Stoptime with a lower-case t in
    // both id and field name.
    target.shareDeviceForTimeLayoutStarttime1Cl = Utils.findRequiredViewAsType(source, R.id.share_device_for_time_layout_starttime1_cl, "field 'shareDeviceForTimeLayoutStarttime1Cl'", ConstraintLayout.class);
    target.shareDeviceForTimeLayoutStoptime1Cl = Utils.findRequiredViewAsType(source, R.id.share_device_for_time_layout_stoptime1_cl, "field 'shareDeviceForTimeLayoutStoptime1Cl'", ConstraintLayout.class);
    target.shareDeviceForTimeLayoutStarttime2Cl = Utils.findRequiredViewAsType(source, R.id.share_device_for_time_layout_starttime2_cl, "field 'shareDeviceForTimeLayoutStarttime2Cl'", ConstraintLayout.class);
    target.shareDeviceForTimeLayoutStoptime2Cl = Utils.findRequiredViewAsType(source, R.id.share_device_for_time_layout_stoptime2_cl, "field 'shareDeviceForTimeLayoutStoptime2Cl'", ConstraintLayout.class);
    target.shareDeviceForTimeLayoutStarttime3Cl = Utils.findRequiredViewAsType(source, R.id.share_device_for_time_layout_starttime3_cl, "field 'shareDeviceForTimeLayoutStarttime3Cl'", ConstraintLayout.class);
    target.shareDeviceForTimeLayoutStoptime3Cl = Utils.findRequiredViewAsType(source, R.id.share_device_for_time_layout_stoptime3_cl, "field 'shareDeviceForTimeLayoutStoptime3Cl'", ConstraintLayout.class);
    target.shareDeviceForTimeLayoutStarttime4Cl = Utils.findRequiredViewAsType(source, R.id.share_device_for_time_layout_starttime4_cl, "field 'shareDeviceForTimeLayoutStarttime4Cl'", ConstraintLayout.class);
    target.shareDeviceForTimeLayoutStoptime4Cl = Utils.findRequiredViewAsType(source, R.id.share_device_for_time_layout_stoptime4_cl, "field 'shareDeviceForTimeLayoutStoptime4Cl'", ConstraintLayout.class);
    target.shareDeviceForTimeLayoutFbLy = Utils.findRequiredViewAsType(source, R.id.share_device_for_time_layout_fb_ly, "field 'shareDeviceForTimeLayoutFbLy'", FlexboxLayout.class);
  }

  /**
   * Drops the references so the fragment no longer keeps the old view tree reachable after its
   * view is destroyed; an override must call through, as CallSuper marks.
   */
  @Override
  @CallSuper
  public void unbind() {
    ShareDeviceTimeFragment target = this.target;
    // A second call finds target already null and throws, so the owner must call unbind exactly
    // once per binding.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Cleared first, through the local copy, so the field writes below still reach the fragment
    // while this binder is already marked as released.
    this.target = null;

    // Each field nulled here mirrors one assignment in the constructor; a field bound there but
    // left out here would keep its view alive.
    target.shareDeviceForTimeLayoutTitle = null;
    target.shareDeviceForTimeLayoutAllTime = null;
    target.shareDeviceForTimeLayoutCustomTime = null;
    target.shareDeviceForTimeLayoutChooseTime = null;
    target.shareDeviceForTimeLayoutStartTime1 = null;
    target.shareDeviceForTimeLayoutStopTime1 = null;
    target.shareDeviceForTimeLayoutTime1Group = null;
    target.shareDeviceForTimeLayoutStartTime2 = null;
    target.shareDeviceForTimeLayoutStopTime2 = null;
    target.shareDeviceForTimeLayoutTime2Group = null;
    target.shareDeviceForTimeLayoutStartTime3 = null;
    target.shareDeviceForTimeLayoutStopTime3 = null;
    target.shareDeviceForTimeLayoutTime3Group = null;
    target.shareDeviceForTimeLayoutStartTime4 = null;
    target.shareDeviceForTimeLayoutStopTime4 = null;
    target.shareDeviceForTimeLayoutTime4Group = null;
    target.shareDeviceForTimeLayoutAddTime = null;
    target.shareDeviceForTimeLayoutRemoveTime = null;
    target.shareDeviceLayoutCustomTimeGroup = null;
    target.shareDeviceLayoutMon = null;
    target.shareDeviceLayoutTue = null;
    target.shareDeviceLayoutWed = null;
    target.shareDeviceLayoutThu = null;
    target.shareDeviceLayoutFri = null;
    target.shareDeviceLayoutSat = null;
    target.shareDeviceLayoutSun = null;
    target.shareDeviceForTimeLayoutStarttime1Cl = null;
    target.shareDeviceForTimeLayoutStoptime1Cl = null;
    target.shareDeviceForTimeLayoutStarttime2Cl = null;
    target.shareDeviceForTimeLayoutStoptime2Cl = null;
    target.shareDeviceForTimeLayoutStarttime3Cl = null;
    target.shareDeviceForTimeLayoutStoptime3Cl = null;
    target.shareDeviceForTimeLayoutStarttime4Cl = null;
    target.shareDeviceForTimeLayoutStoptime4Cl = null;
    target.shareDeviceForTimeLayoutFbLy = null;
  }
}
