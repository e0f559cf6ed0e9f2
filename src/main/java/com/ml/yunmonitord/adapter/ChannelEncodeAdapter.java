/*
 * Lists plain strings as tappable text rows and reports the tapped string and its position to the
 * listener.
 */
package com.ml.yunmonitord.adapter;

import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import com.ml.yunmonitord.R;

public class ChannelEncodeAdapter extends BaseAdapter<String, ChannelEncodeAdapter.ItemClick> {


    @Override
    protected void setBindViewHolder(SmipleViewHolder holder, final int position) {
        final  String str = list.get(position);
        // For a null or empty string, the row's text and click listener are left as set by the
        // view's previous binding.
        if(!TextUtils.isEmpty(str))
        {
            TextView device_lan2_item_layout_device_name = (TextView) holder.getView(R.id.channel_encode_adapter_item_layout_tv);
            device_lan2_item_layout_device_name.setText(str );
            device_lan2_item_layout_device_name.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if(listener != null){
                        // The string and position passed here are those captured when the row was
                        // bound.
                        listener.onItemClick(str,position);
                    }
                }
            });
        }

    }


    public int getLayoutId(int viewType) {
        return R.layout.channel_encode_adapter_item_layout;
    }

    public interface ItemClick{
        void  onItemClick(String str, int position);
    }

}
