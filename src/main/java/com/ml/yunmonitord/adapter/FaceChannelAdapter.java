/*
 * Lists channels for a face-library selection. Each row has a checkbox for whether the channel is
 * chosen, a "CHnn" label and a similarity field. The `mFrom` flag passed at construction makes the
 * checkbox clickable or not. Toggling a checkbox writes the new state into the `Face2Channel`
 * model, tells the `ButtonInterface` via `selsectChange`, and redraws the list. Tapping the
 * similarity field passes the row's model to `onclick` with tag 1. A one-entry list is shown as
 * checked and locked.
 */
package com.ml.yunmonitord.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.EditText;
import android.widget.TextView;

import com.ml.yunmonitord.R;
import com.ml.yunmonitord.model.Face2Channel;

import java.util.List;

/**
 * <p>Title: ListView中的每个子项中还有按钮等可被用户单独操作的布局</p>
 * <p>Description: 这样定义适配器 在操作这个控件的时候</p>
 *
 * 这个是给选择通道用的
 */
public class FaceChannelAdapter extends android.widget.BaseAdapter {

    LayoutInflater mLayoutInflater = null;
    Context mContext = null;

    private ButtonInterface buttonInterface;
    List<Face2Channel> mFace2ChannelList;
//    0 不能改 1表示能改
    int mFrom = 0;

    public void buttonSetOnclick(ButtonInterface buttonInterface) {
        this.buttonInterface = buttonInterface;
    }

    //    这里定义的是一个所有的按钮被点击的监听器
    public interface ButtonInterface {
        /**
         * `tag` is 1 for a tap on the similarity field, the only caller in this adapter.
         */
        void onclick(int index, Face2Channel face2Channel, int tag);

        /**
         * Called after a checkbox change has been written into the model.
         */
        void selsectChange();
    }

    public FaceChannelAdapter(Context context, List<Face2Channel> list, int from) {
        mLayoutInflater = LayoutInflater.from(context);
        mContext = context;
        mFace2ChannelList = list;
        mFrom = from;
    }

    @Override
    public int getCount() {
        return mFace2ChannelList == null ? 0 : mFace2ChannelList.size();
    }

    @Override
    public Object getItem(int i) {
        return mFace2ChannelList == null ? null : mFace2ChannelList.get(i);
    }

    @Override
    public long getItemId(int i) {
        return mFace2ChannelList == null ? 0 : i;
    }

    @Override
    public View getView(final int position, View convertView, ViewGroup viewGroup) {
        ViewHolder holder;
        if (convertView == null) {
            convertView = mLayoutInflater.inflate(R.layout.item_facelib_layout, viewGroup, false);
            holder = new ViewHolder();
            holder.check = (CheckBox) convertView.findViewById(R.id.item_facelib_cb);
            holder.channel = (TextView) convertView.findViewById(R.id.item_facelib_ch);
            holder.similar = (EditText) convertView.findViewById(R.id.item_facelib_et);
            convertView.setTag(holder);

        } else {
            holder = (ViewHolder) convertView.getTag();
        }

        if (mFrom == 0) {
            holder.check.setFocusable(false);
            holder.check.setClickable(false);
            holder.similar.setFocusable(false);
        } else {
            holder.check.setFocusable(true);
            holder.check.setClickable(true);
            holder.similar.setFocusable(true);
        }

        // The similarity field is never made focusable here, so it cannot be typed into; a tap
        // only reaches its click listener.
        holder.similar.setCursorVisible(false);
        holder.similar.setFocusable(false);
        holder.similar.setFocusableInTouchMode(false);

        // a recycled view still carries the listener of its previous position
        holder.check.setOnCheckedChangeListener(null);
        // Setting the checkbox state only after the old listener is removed keeps this restore
        // from writing into the previous position's model.
        if (mFace2ChannelList.get(position).isCheck()) {
            holder.check.setChecked(true);
        } else {
            holder.check.setChecked(false);
        }

        try {
            // A non-numeric channel throws and is caught, leaving the label text from whatever row
            // this view showed before.
            int cha = Integer.valueOf(mFace2ChannelList.get(position).getChannel());
            // Pads single digits, so channel 5 becomes "CH05" and 12 stays "CH12".
            if (cha < 10) {
                holder.channel.setText("CH0" + cha);
            } else {
                holder.channel.setText("CH" + cha);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }

        holder.similar.setText(mFace2ChannelList.get(position).getSimilar());

        // With exactly one channel the box is forced checked and locked. This runs before the new
        // listener is attached, so the model's flag is left as it was.
        if (mFace2ChannelList.size() == 1) {
            holder.check.setChecked(true);
            holder.check.setEnabled(false);
            holder.check.setFocusable(false);
            holder.check.setClickable(false);
        }

        holder.check.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton compoundButton, boolean b) {
                // Keeps a single-channel list from ever changing its model flag.
                if (mFace2ChannelList.size() == 1) {
                    return;
                }

                // The model is the source of truth; the redraw below re-reads it for every row.
                if (b) {
                    mFace2ChannelList.get(position).setCheck(true);
                } else {
                    mFace2ChannelList.get(position).setCheck(false);
                }

                if (buttonInterface != null) {
                    buttonInterface.selsectChange();
                }

                // Redraws all rows so the checkboxes match the updated models.
                notifyDataSetChanged();
            }
        });

        holder.similar.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (buttonInterface != null) {
                    // Sends the model object itself, so the callback may edit it and then call
                    // `refresh` or `notifyDataSetChanged` to show the change.
                    buttonInterface.onclick(position, mFace2ChannelList.get(position), 1);
                }
            }
        });

        return convertView;
    }


    private class ViewHolder {
        CheckBox check;
        TextView channel;
        EditText similar;
    }

    /**
     * Replaces the list reference and redraws; a null list is shown as empty.
     */
    public void refresh(List<Face2Channel> l) {
        mFace2ChannelList = l;
        notifyDataSetChanged();
    }
}
