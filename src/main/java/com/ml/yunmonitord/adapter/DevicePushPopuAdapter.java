/*
 * Lists channels by name in a popup; tapping a row hands that row's DevicePushSetBean and its
 * position to the ItemClick listener.
 */
package com.ml.yunmonitord.adapter;

import android.view.View;
import android.widget.TextView;

import com.ml.yunmonitord.R;
import com.ml.yunmonitord.model.DevicePushSetBean;

public class DevicePushPopuAdapter extends BaseAdapter<DevicePushSetBean, DevicePushPopuAdapter.ItemClick> {

    @Override
    protected void setBindViewHolder(SmipleViewHolder holder, int position) {
        // Reads the entry without a bounds check; a null entry is skipped without binding.
        final DevicePushSetBean devicePushSetBean = list.get(position);
        if (devicePushSetBean == null)
            return;
        TextView device_push_popu_item_layout_tv = (TextView) holder.getView(R.id.device_push_popu_item_layout_tv);
        device_push_popu_item_layout_tv.setText(devicePushSetBean.getChannelName());
        // The click listener is set on every bind so it captures this row's bean and position.
        holder.getConvertView().setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // With no listener set, taps do nothing.
                if (listener != null)
                    listener.onItemClick(devicePushSetBean, position);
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
        void onItemClick(DevicePushSetBean deviceAlarmPushModel, int position);
    }

    @Override
    public int getLayoutId(int viewType) {
        return R.layout.device_push_popu_item_layout;
    }
}
