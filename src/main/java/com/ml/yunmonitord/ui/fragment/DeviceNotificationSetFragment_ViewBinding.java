/*
 * Connects the notification-settings fragment's seven view fields to views in its layout, and
 * later releases them. These are the title bar, two labels, two checkbox icons and the two
 * ConstraintLayout rows that take the taps. The constructor looks up each view by id in source and
 * casts it to the field's type; if a view is missing or has the wrong type, the lookup throws an
 * error naming the quoted field. unbind nulls every field and the stored target, so a later call
 * throws IllegalStateException.
 */
package com.ml.yunmonitord.ui.fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.constraint.ConstraintLayout;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.ml.yunmonitord.R;
import com.ml.yunmonitord.view.TitleView;

public class DeviceNotificationSetFragment_ViewBinding implements Unbinder {
    private DeviceNotificationSetFragment target;

    @UiThread
    public DeviceNotificationSetFragment_ViewBinding(DeviceNotificationSetFragment target, View source) {
        this.target = target;

        // The title must be a TitleView and the two rows must be ConstraintLayouts, matching the
        // field types that initCreat uses.
        target.deviceNotificationSetLayoutTitle = Utils.findRequiredViewAsType(source, R.id.device_notification_set_layout_title, "field 'deviceNotificationSetLayoutTitle'", TitleView.class);
        target.deviceNotificationSetItemLayoutTv = Utils.findRequiredViewAsType(source, R.id.device_notification_set_item_layout_tv, "field 'deviceNotificationSetItemLayoutTv'", TextView.class);
        target.deviceNotificationSetItemLayoutSelect = Utils.findRequiredViewAsType(source, R.id.device_notification_set_item_layout_select, "field 'deviceNotificationSetItemLayoutSelect'", ImageView.class);
        target.deviceNotificationSetItemLayoutCostumTv = Utils.findRequiredViewAsType(source, R.id.device_notification_set_item_layout_costum_tv, "field 'deviceNotificationSetItemLayoutCostumTv'", TextView.class);
        target.deviceNotificationSetItemLayoutCostumSelect = Utils.findRequiredViewAsType(source, R.id.device_notification_set_item_layout_costum_select, "field 'deviceNotificationSetItemLayoutCostumSelect'", ImageView.class);
        target.deviceNotificationSetLayoutSystemMsg = Utils.findRequiredViewAsType(source, R.id.device_notification_set_layout_system_msg, "field 'deviceNotificationSetLayoutSystemMsg'", ConstraintLayout.class);
        target.deviceNotificationSetLayoutCostumMsg = Utils.findRequiredViewAsType(source, R.id.device_notification_set_layout_costum_msg, "field 'deviceNotificationSetLayoutCostumMsg'", ConstraintLayout.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        DeviceNotificationSetFragment target = this.target;
        // The target is checked and cleared before the fields are nulled, so a repeated unbind
        // stops here instead of running again.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.deviceNotificationSetLayoutTitle = null;
        target.deviceNotificationSetItemLayoutTv = null;
        target.deviceNotificationSetItemLayoutSelect = null;
        target.deviceNotificationSetItemLayoutCostumTv = null;
        target.deviceNotificationSetItemLayoutCostumSelect = null;
        target.deviceNotificationSetLayoutSystemMsg = null;
        target.deviceNotificationSetLayoutCostumMsg = null;
    }
}
