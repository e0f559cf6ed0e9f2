/*
 * Lists DeviceInfo entries found on the local network, one row each with the device id as its
 * label, and forwards a row tap to the listener with the device and its position.
 */
package com.ml.yunmonitord.adapter;

import android.view.View;
import android.widget.TextView;

import com.aliyun.alink.business.devicecenter.api.add.DeviceInfo;
import com.ml.yunmonitord.R;

public class AddDeviceLANAdapter extends BaseAdapter<DeviceInfo, AddDeviceLANAdapter.onClick> {


    @Override
    protected void setBindViewHolder(SmipleViewHolder holder, final int position) {
        // Binding is skipped for a null list or an out-of-range position.
        if (list != null && list.size() > position) {
            final DeviceInfo deviceInfo = list.get(position);
            TextView device_lan_item_layout_device_name = (TextView) holder.getView(R.id.device_lan_item_layout_device_name);
            device_lan_item_layout_device_name.setText(deviceInfo.id );
            holder.getConvertView().setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if(listener != null){
                        // The position passed here is the one captured when the row was bound.
                        listener.onItemClick(deviceInfo,position);
                    }
                }
            });
        }

    }






    public int getLayoutId(int viewType) {
        return R.layout.device_lan_item_layout;
    }

    public interface onClick{
        void  onItemClick(DeviceInfo deviceInfo, int position);
    }

}
