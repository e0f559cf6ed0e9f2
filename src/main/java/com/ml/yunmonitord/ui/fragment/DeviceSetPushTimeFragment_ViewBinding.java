/*
 * Connects DeviceSetPushTimeFragment to its inflated layout. The constructor looks up each of the
 * seven views in source by id and stores it in the matching fragment field, and unbind clears
 * those fields again. A lookup that finds no view, or a view of another type, throws at bind time
 * with the field's name in the message.
 */
package com.ml.yunmonitord.ui.fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.SeekBar;
import android.widget.Switch;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.ml.yunmonitord.R;

public class DeviceSetPushTimeFragment_ViewBinding implements Unbinder {
  /**
   * Fragment being bound; unbind sets it to null to mark the binding as released.
   */
  private DeviceSetPushTimeFragment target;

  @UiThread
  public DeviceSetPushTimeFragment_ViewBinding(DeviceSetPushTimeFragment target, View source) {
    this.target = target;

    target.mBackImageView = Utils.findRequiredViewAsType(source, R.id.device_set_push_time_item_layout_back, "field 'mBackImageView'", ImageView.class);
    target.mSaveTextView = Utils.findRequiredViewAsType(source, R.id.device_set_push_time_item_layout_save, "field 'mSaveTextView'", TextView.class);
    target.mTimeEditText = Utils.findRequiredViewAsType(source, R.id.device_set_push_time_item_layout_et, "field 'mTimeEditText'", EditText.class);
    target.mSeekBar = Utils.findRequiredViewAsType(source, R.id.device_set_push_time_item_layout_sb, "field 'mSeekBar'", SeekBar.class);
    target.mTimeTextView = Utils.findRequiredViewAsType(source, R.id.device_set_push_time_item_layout_tv, "field 'mTimeTextView'", TextView.class);
    target.deviceSetPushTimeItemLayoutSwitch = Utils.findRequiredViewAsType(source, R.id.device_set_push_time_item_layout_switch, "field 'deviceSetPushTimeItemLayoutSwitch'", Switch.class);
    // The shade is only needed as a plain View, so it is stored without a type cast.
    target.deviceSetPushTimeItemLayoutShade = Utils.findRequiredView(source, R.id.device_set_push_time_item_layout_shade, "field 'deviceSetPushTimeItemLayoutShade'");
  }

  @Override
  @CallSuper
  public void unbind() {
    DeviceSetPushTimeFragment target = this.target;
    // A second unbind call throws, since the first one already cleared target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mBackImageView = null;
    target.mSaveTextView = null;
    target.mTimeEditText = null;
    target.mSeekBar = null;
    target.mTimeTextView = null;
    target.deviceSetPushTimeItemLayoutSwitch = null;
    target.deviceSetPushTimeItemLayoutShade = null;
  }
}
