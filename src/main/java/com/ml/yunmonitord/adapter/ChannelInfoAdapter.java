/*
 * Displays each channel status bean as a row with its name, online or offline text, and main and
 * sub stream rates. No click handler is attached to rows. The ItemClick interface takes a
 * ChannelInfoBean, which is a different type from the list items.
 */
package com.ml.yunmonitord.adapter;

import android.widget.TextView;

import com.ml.yunmonitord.R;
import com.ml.yunmonitord.model.ChannelInfoBean;
import com.ml.yunmonitord.model.ChannelListInfoBean;
import com.ml.yunmonitord.other.MyApplication;

public class ChannelInfoAdapter extends BaseAdapter<ChannelListInfoBean.ChannelStatusBean, ChannelInfoAdapter.ItemClick> {


    @Override
    protected void setBindViewHolder(SmipleViewHolder holder, int position) {
        final ChannelListInfoBean.ChannelStatusBean channelInfoBean = list.get(position);
        // A null entry leaves the row's previous text in place.
        if (channelInfoBean != null) {

            TextView channel_info_item_layout_channel_name = (TextView) holder.getView(R.id.channel_info_item_layout_channel_name);
            TextView channel_info_item_layout_channel_status = (TextView) holder.getView(R.id.channel_info_item_layout_channel_status);
            TextView channel_info_item_layout_channel_main_coderate = (TextView) holder.getView(R.id.channel_info_item_layout_channel_main_coderate);
            TextView channel_info_item_layout_channel_child_coderate = (TextView) holder.getView(R.id.channel_info_item_layout_channel_child_coderate);

            channel_info_item_layout_channel_name.setText(channelInfoBean.getChannelName());
            // Only status 1 shows as online; every other value, including 0 or negative codes,
            // shows the offline string.
            channel_info_item_layout_channel_status.setText(channelInfoBean.getStatus() == 1 ? MyApplication.getInstance().getResources().getString(R.string.online) : MyApplication.getInstance().getResources().getString(R.string.offline));
            // Main and sub rates are shown as returned by the bean, with no unit added.
            channel_info_item_layout_channel_main_coderate.setText(channelInfoBean.getMainRate());
            channel_info_item_layout_channel_child_coderate.setText(channelInfoBean.getSubRate());


        }
    }


    public int getLayoutId(int viewType) {
        return R.layout.channel_info_item_layout;
    }

    public interface ItemClick {
        void onItemClick(ChannelInfoBean channelInfoBean, int position);
    }

}
