/*
 * Binds a list of strings to a RecyclerView, one `TextView` row (`item_dialog_msg_list_s`) per
 * string. `onCreateViewHolder` inflates the row and finds its `TextView` once in the holder.
 * `onBindViewHolder` only sets the text at the given position.
 */
package com.ml.yunmonitord.adapter;

import android.support.annotation.NonNull;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.ml.yunmonitord.R;

import java.util.List;

/**
 * listDialog 的适配器
 */
public class DialogMsgListSAdapter extends RecyclerView.Adapter<DialogMsgListSAdapter.DialogMsgListSViewHolder>{
    /**
     * Kept by reference, not copied; edits to the caller's list need a `notify` call before they
     * appear.
     */
    private List<String>mList;

    public DialogMsgListSAdapter(List<String> list) {
        this.mList = list;
    }

    @NonNull
    @Override
    public DialogMsgListSViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // `attachToRoot` is `false` because RecyclerView adds the row itself; passing `parent`
        // still lets the row's layout params be built for it.
        View view= LayoutInflater.from(parent.getContext()).inflate(R.layout.item_dialog_msg_list_s,parent,false);
        return new DialogMsgListSViewHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull DialogMsgListSViewHolder holder, int position) {
        holder.item_dialog_msg_list_s_txt.setText(mList.get(position));

    }

    @Override
    public int getItemCount() {
        return mList.size();
    }
    class DialogMsgListSViewHolder extends RecyclerView.ViewHolder{
        TextView item_dialog_msg_list_s_txt;
        public DialogMsgListSViewHolder(@NonNull View itemView) {
            super(itemView);
            // Looked up once per holder, so binding does no view search.
            item_dialog_msg_list_s_txt=(TextView)itemView.findViewById(R.id.item_dialog_msg_list_s_txt);
        }
    }
}
