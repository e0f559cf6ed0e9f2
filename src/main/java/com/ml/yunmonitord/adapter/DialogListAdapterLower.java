/*
 * Same behaviour as `DialogListAdapter`, except that each string is inflated into the
 * `item_dialog_line_lower` layout. The caller supplies the string list, a colour resource id and a
 * dimension resource id. `getView` applies the colour and size to every row on each bind. Recycled
 * rows reuse the `TextView` found once and stored in the view tag.
 */
package com.ml.yunmonitord.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.ml.yunmonitord.R;

import java.util.List;

public class DialogListAdapterLower extends android.widget.BaseAdapter {
    private Context mContext;
    private List<String>mList;
    private int mColor;
    /**
     * A dimension resource id, read through `getDimension` and passed to `setTextSize` for each
     * row.
     */
    private int mSize;
    public DialogListAdapterLower(Context context, List<String> list, int color, int size) {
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
        // The row position doubles as the id, so ids change when the list contents shift.
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        DialogListAdapterLower.ViewHolder viewHolder;
        if (convertView == null) {
            viewHolder = new DialogListAdapterLower.ViewHolder();
            // The row is inflated without a parent; the holder is attached via `setTag` so the
            // `else` branch can recover it when Android hands back this view.
            convertView= LayoutInflater.from(mContext).inflate(R.layout.item_dialog_line_lower,null);
            viewHolder.item_dialog_line_log=(TextView)convertView.findViewById(R.id.item_dialog_line_log);
            convertView.setTag(viewHolder);
        } else {
            viewHolder = (DialogListAdapterLower.ViewHolder) convertView.getTag();
        }
        viewHolder.item_dialog_line_log.setText(mList.get(position));
        // Colour is looked up from resources per bind rather than cached, so every row shows the
        // same colour.
        viewHolder.item_dialog_line_log.setTextColor(mContext.getResources().getColor(mColor));
        viewHolder.item_dialog_line_log.setTextSize(mContext.getResources().getDimension(mSize));
        return convertView;
    }

    public class ViewHolder {
        private TextView item_dialog_line_log;
    }
}
