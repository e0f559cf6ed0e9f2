/*
 * Shows a list of strings as popup rows and reports which row was tapped, passing that row's text
 * and position to the registered onClick listener.
 */
package com.ml.yunmonitord.adapter;

import android.view.View;
import android.widget.TextView;

import com.ml.yunmonitord.R;

public class LightConfigControlAdapter  extends BaseAdapter<String, LightConfigControlAdapter.onClick>{
    @Override
    protected void setBindViewHolder(SmipleViewHolder holder, int position) {
        final String s = list.get(position);
        TextView textView = (TextView)  holder.getView(R.id.light_config_popup_layout_tv);
        textView.setText(s);
        // The whole row is the tap target. While no listener is set, a tap is ignored.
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
        return R.layout.light_config_popup_item;
    }

    public interface onClick{
        void onItemClick(String s,int posistion);
    }
}
