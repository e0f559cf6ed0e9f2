/*
 * Binds searched LAN devices to rows that show each device's local IP and a check icon. Tapping
 * the row reports the device and its position to the listener. Tapping the icon flips the bean's
 * select flag, redraws the icon and then calls selsectChange. Selection state lives on each
 * SearchDeviceInfoBean rather than in the adapter, so every bind reads it back from the bean.
 */
package com.ml.yunmonitord.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.ml.yunmonitord.R;
import com.ml.yunmonitord.model.SearchDeviceInfoBean;

public class AddDeviceLAN2Adapter extends BaseAdapter<SearchDeviceInfoBean, AddDeviceLAN2Adapter.onClick> {

    int nowSelectPosition = -1;


    @Override
    protected void setBindViewHolder(SmipleViewHolder holder, final int position) {
        // Binding is skipped when the list is null or the position is past its end, which leaves
        // the row as it was.
        if (list != null && list.size() > position) {
            final SearchDeviceInfoBean deviceInfo = list.get(position);
            TextView device_lan2_item_layout_device_name = (TextView) holder.getView(R.id.device_lan2_item_layout_device_name);
            device_lan2_item_layout_device_name.setText(deviceInfo.getLocalIP());

            final ImageView iv = (ImageView) holder.getView(R.id.device_lan2_item_layout_select);

            iv.setBackgroundResource(R.mipmap.check_select_false);
            holder.getConvertView().setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (listener != null) {
                        listener.onItemClick(deviceInfo, position);
                    }
                }
            });

            // The icon is set from the bean's flag on every bind, because a recycled row would
            // otherwise keep the previous item's icon.
            if (deviceInfo.isSelect) {
                iv.setBackgroundResource(R.mipmap.check_select_true);
            } else {
                iv.setBackgroundResource(R.mipmap.check_select_false);
            }
            iv.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // The toggle runs only when a listener is set; with no listener, an icon tap
                    // changes neither the icon nor the bean.
                    if (listener != null) {
                        if (deviceInfo.isSelect) {
                            iv.setBackgroundResource(R.mipmap.check_select_false);
                            deviceInfo.setSelect(false);
                        } else {
                            iv.setBackgroundResource(R.mipmap.check_select_true);
                            deviceInfo.setSelect(true);
                        }

                        // Called after the flag is written, so a host that reads the beans here
                        // sees the new value.
                        listener.selsectChange();
                    }
                }
            });
        }

    }


    public int getLayoutId(int viewType) {
        return R.layout.device_lan2_item_layout;
    }

    /**
     * onItemClick fires on a row tap, and selsectChange fires after an icon tap changes a bean's
     * select flag.
     */
    public interface onClick {
        void onItemClick(SearchDeviceInfoBean deviceInfo, int position);

        void onImageClick(SearchDeviceInfoBean deviceInfo, int position);

        void selsectChange();
    }

}
