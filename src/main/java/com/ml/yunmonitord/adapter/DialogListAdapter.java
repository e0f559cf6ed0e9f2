/*
 * Shows a list of plain strings in a dialog-style ListView, one `item_dialog_line` row per string.
 * The caller passes the list plus a colour resource id and a dimension resource id once, at
 * construction. `getView` looks both resources up again on every bind. A view holder kept in each
 * row's tag lets recycled rows skip the `findViewById` lookup.
 */
package com.ml.yunmonitord.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.ml.yunmonitord.R;

import java.util.List;

public class DialogListAdapter extends android.widget.BaseAdapter {
    private Context mContext;
    /**
     * Held by reference, so later changes to the caller's list show up only after the caller calls
     * `notifyDataSetChanged`.
     */
    private List<String>mList;
    /**
     * A colour resource id, not a colour value; it is resolved with `getColor` each time a row is
     * bound.
     */
    private int mColor;
    /**
     * A dimension resource id; `getDimension` resolves it and the result goes straight to
     * `setTextSize`.
     */
    private int mSize;
    public DialogListAdapter(Context context,List<String> list,int color,int size) {
        this.mContext=context;
        this.mList=list;
        this.mColor=color;
        this.mSize=size;

    }
    @Override
    public int getCount() {
        return mList.size();
    }

    @Override
    public Object getItem(int position) {
        return mList.get(position);
    }

    @Override
    public long getItemId(int position) {
        // Ids are just positions, so they are not stable once items are inserted or removed.
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        DialogListAdapter.ViewHolder viewHolder;
        if (convertView == null) {
            viewHolder = new DialogListAdapter.ViewHolder();
           convertView= LayoutInflater.from(mContext).inflate(R.layout.item_dialog_line,null);
            viewHolder.item_dialog_line_log=(TextView)convertView.findViewById(R.id.item_dialog_line_log);
            convertView.setTag(viewHolder);
        } else {
            viewHolder = (DialogListAdapter.ViewHolder) convertView.getTag();
        }
        // Text, colour and size are all set on every bind, so a recycled row never keeps another
        // row's styling.
        viewHolder.item_dialog_line_log.setText(mList.get(position));
        viewHolder.item_dialog_line_log.setTextColor(mContext.getResources().getColor(mColor));
        viewHolder.item_dialog_line_log.setTextSize(mContext.getResources().getDimension(mSize));
        return convertView;
    }

    public class ViewHolder {
        private TextView item_dialog_line_log;
    }
}
