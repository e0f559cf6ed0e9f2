/*
 * Lists offset values as minute labels in one colour and hands the tapped offset and its position
 * to the listener.
 */
package com.ml.yunmonitord.adapter;

import android.view.View;
import android.widget.TextView;

import com.ml.yunmonitord.R;
import com.ml.yunmonitord.other.MyApplication;

public class OffsetTimeChooseAdapter extends BaseAdapter<Integer,OffsetTimeChooseAdapter.onClick>{
    /**
     * Colour resource applied to every label.
     */
    int defult = R.color.base_blue;

    @Override
    protected void setBindViewHolder(SmipleViewHolder holder, int position) {
        if (list != null && list.size() > position){
            // Declared final so the click listener keeps the value bound here.
            final Integer offset = list.get(position);
            TextView tv = holder.getView(R.id.media_play_channel_item_name);
            // For example, offset 15 is shown as "15" followed by the minute string.
            tv.setText(offset+ MyApplication.getInstance().getResources().getString(R.string.minute));
            tv.setTextColor(MyApplication.getInstance().getResources().getColor(defult));
            tv.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (listener != null){
                        listener.onItemClick(offset, position);
                    }
                }
            });
        }
    }

    public interface onClick{
        void onItemClick(Integer offset, int position);
    }

    @Override
    public int getLayoutId(int viewType) {
        return R.layout.offset_time_choose_layout;
    }


}
