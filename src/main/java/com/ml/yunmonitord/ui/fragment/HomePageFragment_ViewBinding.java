/*
 * Fills the fourteen view fields of HomePageFragment from a root view and clears them again. The
 * constructor looks up each id in the given source view and casts it to the field's type. If a
 * view is missing or has the wrong type, the lookup throws, and the string argument names the
 * field in the error. unbind sets every field back to null and can succeed only once per binding.
 */
package com.ml.yunmonitord.ui.fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.constraint.ConstraintLayout;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.ml.yunmonitord.R;
import com.ml.yunmonitord.view.TipView;

public class HomePageFragment_ViewBinding implements Unbinder {
  /**
   * Held until unbind; a null value means the bindings have already been cleared.
   */
  private HomePageFragment target;

  /**
   * Must run on the UI thread. The fourteen lookups run in field order, so a missing view stops
   * the binding at that field.
   */
  @UiThread
  public HomePageFragment_ViewBinding(HomePageFragment target, View source) {
    this.target = target;

    target.homepageLayoutDeviceLabel = Utils.findRequiredViewAsType(source, R.id.homepage_layout_device_label, "field 'homepageLayoutDeviceLabel'", ImageView.class);
    target.homepageLayoutDevice = Utils.findRequiredViewAsType(source, R.id.homepage_layout_device, "field 'homepageLayoutDevice'", ConstraintLayout.class);
    target.homepageLayoutFileLabel = Utils.findRequiredViewAsType(source, R.id.homepage_layout_file_label, "field 'homepageLayoutFileLabel'", ImageView.class);
    target.homepageLayoutFile = Utils.findRequiredViewAsType(source, R.id.homepage_layout_file, "field 'homepageLayoutFile'", ConstraintLayout.class);
    target.homepageLayoutAlarmLabel = Utils.findRequiredViewAsType(source, R.id.homepage_layout_alarm_label, "field 'homepageLayoutAlarmLabel'", ImageView.class);
    target.homepageLayoutAlarm = Utils.findRequiredViewAsType(source, R.id.homepage_layout_alarm, "field 'homepageLayoutAlarm'", ConstraintLayout.class);
    target.homepageLayoutMyLabel = Utils.findRequiredViewAsType(source, R.id.homepage_layout_my_label, "field 'homepageLayoutMyLabel'", ImageView.class);
    target.homepageLayoutMy = Utils.findRequiredViewAsType(source, R.id.homepage_layout_my, "field 'homepageLayoutMy'", ConstraintLayout.class);
    target.homepageLayoutVp = Utils.findRequiredViewAsType(source, R.id.homepage_layout_vp, "field 'homepageLayoutVp'", ViewPager.class);
    target.homepageLayoutAlarmLabelNum = Utils.findRequiredViewAsType(source, R.id.homepage_layout_alarm_label_num, "field 'homepageLayoutAlarmLabelNum'", TipView.class);
    target.homepageLayoutDeviceLabelTxt = Utils.findRequiredViewAsType(source, R.id.homepage_layout_device_label_txt, "field 'homepageLayoutDeviceLabelTxt'", TextView.class);
    target.homepageLayoutFileLabelTxt = Utils.findRequiredViewAsType(source, R.id.homepage_layout_file_label_txt, "field 'homepageLayoutFileLabelTxt'", TextView.class);
    target.homepageLayoutAlarmLabelTxt = Utils.findRequiredViewAsType(source, R.id.homepage_layout_alarm_label_txt, "field 'homepageLayoutAlarmLabelTxt'", TextView.class);
    target.homepageLayoutMyLabelTxt = Utils.findRequiredViewAsType(source, R.id.homepage_layout_my_label_txt, "field 'homepageLayoutMyLabelTxt'", TextView.class);
  }

  /**
   * A second call throws because target was already cleared. After this, initViewPage sees a null
   * pager and skips setup. Any override must call this method.
   */
  @Override
  @CallSuper
  public void unbind() {
    HomePageFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.homepageLayoutDeviceLabel = null;
    target.homepageLayoutDevice = null;
    target.homepageLayoutFileLabel = null;
    target.homepageLayoutFile = null;
    target.homepageLayoutAlarmLabel = null;
    target.homepageLayoutAlarm = null;
    target.homepageLayoutMyLabel = null;
    target.homepageLayoutMy = null;
    target.homepageLayoutVp = null;
    target.homepageLayoutAlarmLabelNum = null;
    target.homepageLayoutDeviceLabelTxt = null;
    target.homepageLayoutFileLabelTxt = null;
    target.homepageLayoutAlarmLabelTxt = null;
    target.homepageLayoutMyLabelTxt = null;
  }
}
