/*
 * Lists the users a device is shared with, showing each nickname and loading each avatar
 * circle-cropped, with the default user image passed as its fallbacks. A row tap goes to the item
 * listener with the user. The remove icon goes to a separate ItemTagClick callback set through
 * setItemTagClickListener.
 */
package com.ml.yunmonitord.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.bumptech.glide.request.RequestOptions;
import com.ml.yunmonitord.R;
import com.ml.yunmonitord.model.UserInfoBean;
import com.ml.yunmonitord.other.MyApplication;
import com.ml.yunmonitord.util.GlideUtils;

public class ShareDeviceUserAdapter extends BaseAdapter<UserInfoBean, ShareDeviceUserAdapter.itemClick> {
    /**
     * Callback for the remove icon. It is called without a null check, so it must be set before
     * any remove icon can be tapped.
     */
    ItemTagClick mListener2;

    @Override
    protected void setBindViewHolder(SmipleViewHolder holder, final int position) {
        final UserInfoBean userInfoBean = list.get(position);
        if (userInfoBean != null){
            final TextView name = holder.getView(R.id.share_device_user_item_layout_tv);
            ImageView iv = holder.getView(R.id.share_device_user_item_layout_im);
            ImageView removeIm = holder.getView(R.id.share_device_remove_user_item_layout_im);
            // The circle-crop options come first, then the default user image is added to them for
            // the two fallback cases.
            RequestOptions options = GlideUtils.creatRequestCircleCropOptions();
            options = GlideUtils.optionsAddDefultErrorImage(options,R.mipmap.defult_user_image,R.mipmap.defult_user_image);
            GlideUtils.loadImage(MyApplication.getInstance(),userInfoBean.getUserAvatarUrl(),options,iv);
            name.setText(userInfoBean.getUserNick());
            holder.getConvertView().setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if(listener != null){
                        listener.onItemClick(userInfoBean);
                    }
                }
            });     
            
            removeIm.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Unlike the row tap, this call does not check for a missing listener.
                    mListener2.onItemTagClick(userInfoBean);
                }
            });
        }
    }

    public interface itemClick{
        void onItemClick(UserInfoBean data);
    }

    public interface ItemTagClick{
        void onItemTagClick(UserInfoBean data);
    }
    
    public void setItemTagClickListener(ItemTagClick mListener2){
        this.mListener2 = mListener2;
    }

    @Override
    public int getLayoutId(int viewType) {
        return R.layout.share_device_user_item_layout;
    }
}
