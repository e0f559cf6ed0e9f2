/*
 * Shows plain strings in one row layout and reports taps together with the adapter's type tag, so
 * one listener can serve several lists.
 */
package com.ml.yunmonitord.adapter;

import android.view.View;
import android.widget.TextView;

import com.ml.yunmonitord.R;

/**
 * Plain list of texts (saved accounts, years, months); a tap reports the text, its position and
 * the list's type.
 */
public class TextAdapter extends BaseAdapter<String, TextAdapter.onClick> {
    public static final int YEAR_TYPE = 1;
    public static final int MONTH_TYPE = 2;

    /**
     * Fixed at construction; the no-argument constructor uses 0, which is neither YEAR_TYPE nor
     * MONTH_TYPE.
     */
    private final int type;

    public interface onClick {
        void onItemClick(String data, int position, int type);
    }

    public TextAdapter() {
        this(0);
    }

    public TextAdapter(int type) {
        this.type = type;
    }

    @Override
    protected void setBindViewHolder(SmipleViewHolder holder, final int position) {
        final String data = list.get(position);
        TextView textView = holder.getView(R.id.calendar_popup_layout_tv);
        textView.setText(data);
        holder.getConvertView().setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (listener != null) {
                    // The text and position are the ones captured at bind time.
                    listener.onItemClick(data, position, type);
                }
            }
        });
    }

    @Override
    public int getLayoutId(int viewType) {
        return R.layout.calendar_popup_item;
    }
}
