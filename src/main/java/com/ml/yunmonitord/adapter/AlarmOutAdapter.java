/*
 * Feeds a grid view from the caller's ChannelCheck list. No callback is sent, so the caller reads
 * the choice back from the same ChannelCheck objects it passed in.
 */
package com.ml.yunmonitord.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.TextView;

import com.ml.yunmonitord.R;
import com.ml.yunmonitord.model.ChannelCheck;

import java.util.List;

/**
 * 报警输出网格：每格一个输出口号和勾选框，勾选直接改写列表中的标志
 */
public class AlarmOutAdapter extends android.widget.BaseAdapter {

    LayoutInflater mLayoutInflater;
    List<ChannelCheck> mList;

    public AlarmOutAdapter(Context context, List<ChannelCheck> list) {
        mLayoutInflater = LayoutInflater.from(context);
        mList = list;
    }

    @Override
    public int getCount() {
        return mList == null ? 0 : mList.size();
    }

    @Override
    public Object getItem(int i) {
        return mList.get(i);
    }

    @Override
    public long getItemId(int i) {
        return i;
    }

    @Override
    public View getView(int position, View view, ViewGroup viewGroup) {
        final ChannelCheck channelCheck = mList.get(position);
        // A new view is inflated on every call, so a check box never keeps the listener of another
        // position.
        view = mLayoutInflater.inflate(R.layout.item_push_set, viewGroup, false);
        TextView tv = (TextView) view.findViewById(R.id.item_push_set_tv);
        CheckBox cb = (CheckBox) view.findViewById(R.id.item_push_set_cb);
        tv.setText("" + channelCheck.getChannel());
        // setChecked runs before the listener is attached, so filling the cell does not write back
        // to the bean.
        cb.setChecked(channelCheck.isFlag());
        cb.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                // Writes into the bean held in the caller's list, which is how the choice reaches
                // the caller.
                channelCheck.setFlag(isChecked);
            }
        });
        return view;
    }
}
