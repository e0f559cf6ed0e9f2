/*
 * Shows IoTSmart countries by area name in a single-text row and reports a tapped country with its
 * position. It reuses the channel encode row layout and its text view id.
 */
package com.ml.yunmonitord.adapter;

import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import com.aliyun.iot.aep.sdk.IoTSmart;
import com.ml.yunmonitord.R;

public class CountryAdapter extends BaseAdapter<IoTSmart.Country, CountryAdapter.ItemClick> {


    @Override
    protected void setBindViewHolder(SmipleViewHolder holder, final int position) {
        final  IoTSmart.Country str = list.get(position);
        // A null or empty areaName gets blank text and a cleared click listener, so a recycled row
        // neither shows nor reports the previous country. For example, a country with areaName ""
        // renders as an empty, untappable row.
        if(!TextUtils.isEmpty(str.areaName))
        {
            TextView device_lan2_item_layout_device_name = (TextView) holder.getView(R.id.channel_encode_adapter_item_layout_tv);
            device_lan2_item_layout_device_name.setText(str.areaName );
            device_lan2_item_layout_device_name.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if(listener != null){
                        listener.onItemClick(str,position);
                    }
                }
            });
        }
        else
        {
            TextView device_lan2_item_layout_device_name = (TextView) holder.getView(R.id.channel_encode_adapter_item_layout_tv);
            device_lan2_item_layout_device_name.setText("");
            device_lan2_item_layout_device_name.setOnClickListener(null);
        }

    }


    public int getLayoutId(int viewType) {
        return R.layout.channel_encode_adapter_item_layout;
    }

    public interface ItemClick{
        void  onItemClick(IoTSmart.Country str, int position);
    }

}
