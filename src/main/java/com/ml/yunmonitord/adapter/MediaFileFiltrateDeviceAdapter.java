/*
 * Lists strings as rows of a popup and forwards a row tap, with the row's text and position, to a
 * listener of the nested onClick type.
 */
package com.ml.yunmonitord.adapter;

import android.view.View;
import android.widget.TextView;

import com.ml.yunmonitord.R;

public class MediaFileFiltrateDeviceAdapter extends BaseAdapter<String, MediaFileFiltrateDeviceAdapter.onClick> {
    @Override
    protected void setBindViewHolder(SmipleViewHolder holder, int position) {
        final String s = list.get(position);
        TextView textView = (TextView)  holder.getView(R.id.calendar_popup_layout_tv);
        textView.setText(s);
        // Text and position are captured when the row is bound. Taps are dropped while no listener
        // is set.
        holder.getConvertView().setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (listener!=null){
                    listener.onItemClick(s,position);
                }
            }
        });
    }

    @Override
    public int getLayoutId(int viewType) {
        return R.layout.calendar_popup_item;
    }

    public interface onClick{
        void onItemClick(String s,int posistion);
    }
}
