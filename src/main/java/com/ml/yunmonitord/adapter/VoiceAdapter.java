/*
 * Shows the title of each alarm voice from a list given at construction. Rows are recycled through
 * a ViewHolder kept in the view's tag, so findViewById runs only when a row is first inflated.
 */
package com.ml.yunmonitord.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.ml.yunmonitord.R;
import com.ml.yunmonitord.model.AlarmVoiceBean;

import java.util.List;

/**
 * 报警语音列表，每行显示一个语音名称
 */
public class VoiceAdapter extends android.widget.BaseAdapter {

    LayoutInflater mLayoutInflater = null;
    Context mContext = null;
    List<AlarmVoiceBean> mList;

    public VoiceAdapter(Context context, List<AlarmVoiceBean> list) {
        mLayoutInflater = LayoutInflater.from(context);
        mContext = context;
        mList = list;
    }

    @Override
    public int getCount() {
        return mList == null ? 0 : mList.size();
    }

    @Override
    public Object getItem(int i) {
        // A null list gives a null item; getCount is then 0, so none is asked for.
        return mList == null ? null : mList.get(i);
    }

    @Override
    public long getItemId(int i) {
        return i;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup viewGroup) {
        ViewHolder holder;
        if (convertView == null) {
            convertView = mLayoutInflater.inflate(R.layout.item_voice_layout, viewGroup, false);
            holder = new ViewHolder();
            holder.title = (TextView) convertView.findViewById(R.id.item_voice_tv);
            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }
        // The title is set on every call, so a recycled row never shows the text of its previous
        // position.
        holder.title.setText(mList.get(position).getTitle());
        return convertView;
    }

    private class ViewHolder {
        TextView title;
    }
}
