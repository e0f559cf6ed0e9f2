/*
 * Shows push settings, one row each with a name and a Switch. Binding restores the switch from the
 * bean; a user toggle writes the new state into the bean and reports the bean and position to the
 * ItemClick listener.
 */
package com.ml.yunmonitord.adapter;

import android.widget.CompoundButton;
import android.widget.Switch;
import android.widget.TextView;

import com.ml.yunmonitord.R;
import com.ml.yunmonitord.model.DevicePushSetItemBean;

public class DevicePushSetAdapter extends BaseAdapter<DevicePushSetItemBean, DevicePushSetAdapter.ItemClick> {
    @Override
    protected void setBindViewHolder(SmipleViewHolder holder, int position) {
        final DevicePushSetItemBean devicePushSetBean = list.get(position);

        if (devicePushSetBean == null)
            return;
        TextView device_push_popu_item_layout_tv = (TextView) holder.getView(R.id.device_push_popu_item_layout_tv);
        Switch device_push_set_item_switch = (Switch) holder.getView(R.id.device_push_set_item_switch);
        device_push_popu_item_layout_tv.setText(devicePushSetBean.getPushItemName());
        // The old listener is cleared first so that setting the checked state on a recycled switch
        // does not fire the previous row's listener and write this state into the wrong bean.
        device_push_set_item_switch.setOnCheckedChangeListener(null);
        device_push_set_item_switch.setChecked(devicePushSetBean.isPushItemIsOpen());
        device_push_set_item_switch.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                // The bean is written only when a listener is set; without one, the switch moves
                // but the bean keeps its old value, which the next bind restores.
                if (listener != null) {
                    devicePushSetBean.setPushItemIsOpen(isChecked);
                    listener.onItemClick(devicePushSetBean, position);
                }
            }
        });

    }

    /**
     * 监听接口
     */
    public interface ItemClick {
        /**
         * item 点击
         */
        void onItemClick(DevicePushSetItemBean devicePushSetItemBean, int position);
    }


    @Override
    public int getLayoutId(int viewType) {
        // Uses a different layout from the popup adapter, though the text view id is the same.
        return R.layout.device_push_popu_item_layout2;
    }
}
