/*
 * Lists users, each with a name, the default avatar and a check image, so several can be picked
 * from a shared device. Selection is kept inside the adapter in a map keyed by user id: a tap on a
 * row toggles that user in the map and rebinds the row, and binding picks the checked or unchecked
 * image from the map. getSelectUser hands the chosen users to the caller.
 */
package com.ml.yunmonitord.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.ml.yunmonitord.R;
import com.ml.yunmonitord.model.UserInfoBean;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

public class DelectShareDeviceUserAdapter extends BaseAdapter<UserInfoBean,DelectShareDeviceUserAdapter.itemClick> {



    /**
     * Selected users keyed by user id, so a user is held at most once and the selection survives
     * rows being recycled while scrolling.
     */
    Map<String,UserInfoBean> map=new HashMap<>();
    public interface itemClick{
        void onItemClick( UserInfoBean userInfo);
    }

    @Override
    protected void setBindViewHolder(SmipleViewHolder holder, int position) {
        // A null entry is skipped without binding.
        final UserInfoBean userInfoBean = list.get(position);
        if (userInfoBean==null)
            return;
        TextView delet_share_device_user_item_layout_tv=(TextView)holder.getView(R.id.delet_share_device_user_item_layout_tv);
        ImageView delet_share_device_user_item_layout_im=(ImageView)holder.getView(R.id.delet_share_device_user_item_layout_im);
        ImageView delet_share_device_user_item_layout_select= (ImageView)holder.getView(R.id.delet_share_device_user_item_layout_select);
        delet_share_device_user_item_layout_tv.setText(userInfoBean.userNick);
        // The avatar is always the bundled default image, not a picture from the user's data.
        Glide.with(delet_share_device_user_item_layout_im).load(R.mipmap.defult_user_image).into(delet_share_device_user_item_layout_im);
        if (map.get(userInfoBean.getUserId())!=null){
            delet_share_device_user_item_layout_select.setBackgroundResource(R.mipmap.check_select_true);
        }else {
            delet_share_device_user_item_layout_select.setBackgroundResource(R.mipmap.check_select_false);
        }
        holder.getConvertView().setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // remove returns null when the id was not selected, so this one call both
                // deselects a selected user and, only when nothing was removed, adds the user;
                // notifyItemChanged then rebinds the row so the check image follows the map.
                if ( map.remove(userInfoBean.getUserId())==null){
                    map.put(userInfoBean.getUserId(),userInfoBean);
                }
                notifyItemChanged(position);
            }
        });

    }
    public ArrayList<UserInfoBean> getSelectUser(){
        // Returns a new list built from the map, in HashMap iteration order rather than row order;
        // an empty selection gives an empty list.
        return new ArrayList<UserInfoBean>(map.values());
    }

    @Override
    public int getLayoutId(int viewType) {
        return R.layout.delet_share_device_user_item_layout;
    }
}
