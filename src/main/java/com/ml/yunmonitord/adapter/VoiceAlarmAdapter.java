/*
 * Lists the alarm types a voice can be linked to, each row a name and a check box. Row views are
 * recycled through a ViewHolder. A check-box change writes the bean's check flag, then calls
 * onclick and then selsectChange.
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
import com.ml.yunmonitord.model.VoiceAlarmLinkBean;

import java.util.List;

/**
 * 报警类型列表：每行一个报警类型和一个勾选框，勾选表示该报警触发语音输出
 */
public class VoiceAlarmAdapter extends android.widget.BaseAdapter {

    LayoutInflater mLayoutInflater = null;
    Context mContext = null;
    List<VoiceAlarmLinkBean.AlarmLinkBean> mList;
    /**
     * Optional; without it the flag is still written but no one is told.
     */
    private ButtonInterface buttonInterface;

    public void buttonSetOnclick(ButtonInterface buttonInterface) {
        this.buttonInterface = buttonInterface;
    }

    /**
     * onclick reports a toggled row, after its check flag has been flipped; type 0 is the check
     * box.
     */
    public interface ButtonInterface {
        void onclick(int position, VoiceAlarmLinkBean.AlarmLinkBean bean, int type);

        void selsectChange();
    }

    public VoiceAlarmAdapter(Context context, List<VoiceAlarmLinkBean.AlarmLinkBean> list) {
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
        return mList == null ? null : mList.get(i);
    }

    @Override
    public long getItemId(int i) {
        return i;
    }

    @Override
    public View getView(final int position, View convertView, ViewGroup viewGroup) {
        ViewHolder holder;
        if (convertView == null) {
            convertView = mLayoutInflater.inflate(R.layout.item_voice_alarm_layout, viewGroup, false);
            holder = new ViewHolder();
            holder.name = (TextView) convertView.findViewById(R.id.item_voice_alarm_tv);
            holder.check = (CheckBox) convertView.findViewById(R.id.item_voice_alarm_cb);
            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }
        final VoiceAlarmLinkBean.AlarmLinkBean bean = mList.get(position);
        holder.name.setText(bean.getAlarm());
        // a recycled row still carries the listener of its previous position
        holder.check.setOnCheckedChangeListener(null);
        // The old listener was removed first, so this setChecked only changes the view and reports
        // nothing.
        holder.check.setChecked(bean.isCheck());
        // The new listener captures this position's bean, so a later change writes to the right
        // row.
        holder.check.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton compoundButton, boolean b) {
                bean.setCheck(b);
                if (buttonInterface != null) {
                    // The type argument is always 0 from this adapter.
                    buttonInterface.onclick(position, bean, 0);
                    buttonInterface.selsectChange();
                }
            }
        });
        return convertView;
    }

    private class ViewHolder {
        TextView name;
        CheckBox check;
    }
}
