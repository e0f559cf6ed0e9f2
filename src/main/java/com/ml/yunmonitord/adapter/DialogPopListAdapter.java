/*
 * Shows a list of strings given at construction and reports taps through OnItemClickListener,
 * which is kept in the base class's listener field.
 */
package com.ml.yunmonitord.adapter;

import android.view.View;
import android.widget.TextView;

import com.ml.yunmonitord.R;

import java.util.List;

/**
 * Rows of a pop-up choice list; a tap reports the chosen text and its position.
 */
public class DialogPopListAdapter extends BaseAdapter<String, DialogPopListAdapter.OnItemClickListener> {

    public interface OnItemClickListener {
        void onClick(String info, int position);
    }

    public DialogPopListAdapter(List<String> items) {
        // Set directly without notifyDataSetChanged, since no view can be attached to the adapter
        // yet during construction.
        this.list = items;
    }

    public void setOnItemClickListener(OnItemClickListener listener) {
        setListener(listener);
    }

    @Override
    protected void setBindViewHolder(SmipleViewHolder holder, final int position) {
        final String info = list.get(position);
        TextView textView = holder.getView(R.id.dialog_pop_list_item_tv);
        textView.setText(info);
        // The text and position are captured at bind time; while no listener is set, a tap does
        // nothing.
        holder.getConvertView().setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (listener != null) {
                    listener.onClick(info, position);
                }
            }
        });
    }

    @Override
    public int getLayoutId(int viewType) {
        return R.layout.dialog_pop_list_item;
    }
}
