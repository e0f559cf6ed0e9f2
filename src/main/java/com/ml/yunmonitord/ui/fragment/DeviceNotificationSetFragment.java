/*
 * Lets the user toggle system and custom notifications, with both flags held in a
 * DeviceNotificationSetBean. initCreat builds the bean from fixed values (system on, custom off),
 * sets up the title bar and draws each checkbox from the bean. Tapping either row flips the
 * matching flag and redraws its icon. The choices live only in this fragment's bean: the title's
 * right button adds nothing beyond the base class, and nothing here saves or sends them.
 */
package com.ml.yunmonitord.ui.fragment;

import android.os.Message;
import android.support.constraint.ConstraintLayout;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;

import com.ml.yunmonitord.R;
import com.ml.yunmonitord.model.DeviceNotificationSetBean;
import com.ml.yunmonitord.ui.baseui.BaseFragment;
import com.ml.yunmonitord.view.TitleView;

/**
 * 通知设置Fragment
 */
public class DeviceNotificationSetFragment extends BaseFragment<DeviceSetFragment> {

    public static final String TAG = "DeviceNotificationSetFragment";

    @BindView(R.id.device_notification_set_layout_title)
    TitleView deviceNotificationSetLayoutTitle;
    @BindView(R.id.device_notification_set_item_layout_tv)
    TextView deviceNotificationSetItemLayoutTv;
    @BindView(R.id.device_notification_set_item_layout_select)
    ImageView deviceNotificationSetItemLayoutSelect;
    @BindView(R.id.device_notification_set_item_layout_costum_tv)
    TextView deviceNotificationSetItemLayoutCostumTv;
    @BindView(R.id.device_notification_set_item_layout_costum_select)
    ImageView deviceNotificationSetItemLayoutCostumSelect;
    @BindView(R.id.device_notification_set_layout_system_msg)
    ConstraintLayout deviceNotificationSetLayoutSystemMsg;
    @BindView(R.id.device_notification_set_layout_costum_msg)
    ConstraintLayout deviceNotificationSetLayoutCostumMsg;

    /**
     * Built in initCreat before the row click listeners are registered, so every click finds it
     * set.
     */
    DeviceNotificationSetBean mDeviceNotificationSetBean;

    @Override
    public void initCreat() {
        mDeviceNotificationSetBean = testDeviceNotificationSetBean();
        deviceNotificationSetLayoutTitle.setTitleColor(R.color.font_base_color);
        deviceNotificationSetLayoutTitle.setLayoutBg(R.color.white);
        deviceNotificationSetLayoutTitle.initTitleView(R.mipmap.arrow_left, mActivity.getResources().getString(R.string.notifucation_set), mActivity.getResources().getString(R.string.complete), this);
        deviceNotificationSetItemLayoutCostumTv.setText(mActivity.getResources().getString(R.string.costum_notifucation));
        // Each checkbox icon is chosen from its flag: check_select_true when on,
        // check_select_false when off.
        deviceNotificationSetItemLayoutCostumSelect.setBackgroundResource(mDeviceNotificationSetBean.getCostumNotification() ? R.mipmap.check_select_true : R.mipmap.check_select_false);
        deviceNotificationSetItemLayoutTv.setText(mActivity.getResources().getString(R.string.system_notifucation));
        deviceNotificationSetItemLayoutSelect.setBackgroundResource(mDeviceNotificationSetBean.getSystemNotification() ? R.mipmap.check_select_true : R.mipmap.check_select_false);
        deviceNotificationSetLayoutSystemMsg.setOnClickListener(this);
        deviceNotificationSetLayoutCostumMsg.setOnClickListener(this);
    }

    /***
     * 测试数据
     * @return
     */
    private DeviceNotificationSetBean testDeviceNotificationSetBean() {
        // Fixed starting values: custom notifications off, system notifications on.
        DeviceNotificationSetBean mDeviceNotificationSetBean = new DeviceNotificationSetBean();
        mDeviceNotificationSetBean.setCostumNotification(false);
        mDeviceNotificationSetBean.setSystemNotification(true);
        return mDeviceNotificationSetBean;
    }

    @Override
    public void onFastClick(View view) {

    }

    @Override
    public void onSingleClick(View view) {
        switch (view.getId()) {
            case R.id.device_notification_set_layout_system_msg:
                // The flag is flipped first and the icon is redrawn from the new value, which
                // keeps the bean and the icon in step.
                mDeviceNotificationSetBean.setSystemNotification(!mDeviceNotificationSetBean.getSystemNotification());
                deviceNotificationSetItemLayoutSelect.setBackgroundResource(mDeviceNotificationSetBean.getSystemNotification() ? R.mipmap.check_select_true : R.mipmap.check_select_false);
                break;
            case R.id.device_notification_set_layout_costum_msg:
                mDeviceNotificationSetBean.setCostumNotification(!mDeviceNotificationSetBean.getCostumNotification());
                deviceNotificationSetItemLayoutCostumSelect.setBackgroundResource(mDeviceNotificationSetBean.getCostumNotification() ? R.mipmap.check_select_true : R.mipmap.check_select_false);
                break;
        }
    }

    @Override
    public boolean onBackPressed() {
        // Always returns false; this fragment does nothing extra on back press.
        return false;
    }

    @Override
    public void leftClick() {
        // Navigates back through the activity only when flagLeftClick() returns false. The base
        // leftClick runs either way.
        if (!flagLeftClick()) {
            mActivity.onBackPressed();
        }
        super.leftClick();
    }

    @Override
    public void rigthClick() {

        // The complete button only runs the base behaviour, so the toggled values are not stored
        // anywhere.
        super.rigthClick();
    }

    @Override
    public int getLayoutId() {
        return R.layout.fragment_device_notification_set_layout;
    }

    @Override
    public boolean handleMessage(Message msg) {
        // No messages are handled here; it always returns false.
        return false;
    }
}
