/*
 * Binds one row per device into a channel-picker list, colours the names of devices that are
 * already playing, and tags each row online or offline from a separate channel status list that is
 * matched by position. The caller must pass in the shared playing-devices map through setSelect
 * before any row binds, because both binding and clicking read it without a null check. A row tap
 * is refused for a device already in that map. Otherwise the listener is asked which device the
 * tapped one replaces, the map entry is swapped, and all rows are redrawn.
 */
package com.ml.yunmonitord.adapter;

import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.ml.yunmonitord.R;
import com.ml.yunmonitord.model.ChannelListInfoBean;
import com.ml.yunmonitord.model.DeviceInfoBean;
import com.ml.yunmonitord.other.MyApplication;
import com.ml.yunmonitord.util.LanguageUtil;
import com.ml.yunmonitord.util.ToastUtils;
import com.ml.yunmonitord.util.Utils;

import java.util.Map;

public class MediaPlayChannelAdapter extends BaseAdapter<DeviceInfoBean, MediaPlayChannelAdapter.onClick>{
    /**
     * Keys are device IDs and the values are never read, so the presence of a key alone marks a
     * device as playing. The map belongs to the caller, so the edits made on a tap are visible to
     * whoever passed it in.
     */
    Map<String,String> nowPalyDevice;
    int defult = R.color.base_blue;
    /**
     * Channel status list indexed like the device list, so status entry i describes row i.
     */
    ChannelListInfoBean info;

    @Override
    protected void setBindViewHolder(SmipleViewHolder holder, int position) {
        if (list != null && list.size() > position){
            DeviceInfoBean bean = list.get(position);
            LinearLayout layout = holder.getView(R.id.media_play_channel_item_layout);
            ImageView ivSelect = holder.getView(R.id.media_play_channel_item_img);
            ImageView onlineImg = holder.getView(R.id.media_play_channel_item_online_img);
            TextView tv = holder.getView(R.id.media_play_channel_item_name);
            // The label starts as the device name and is replaced below by the channel name when a
            // status entry exists for this position.
            tv.setText(Utils.childDeviceInfoBeanName(bean.getDeviceName()));
            layout.setBackgroundResource(R.drawable.shape_item_bg_stroke_10);
            ivSelect.setImageResource(R.mipmap.device_label_select);
            // Playing devices are shown in red and all others in blue.
            if (nowPalyDevice.get(bean.getDeviceId()) != null){
                tv.setTextColor(MyApplication.getInstance().getResources().getColor(R.color.red_base));
            }else{
                tv.setTextColor(MyApplication.getInstance().getResources().getColor(R.color.base_blue));
            }
            // If reading the status throws, the row keeps the device-name label and the tag image
            // is left unchanged.
            try {
                if (info != null && info.getChannelStatus() != null && info.getChannelStatus().size() > position){
                    ChannelListInfoBean.ChannelStatusBean bean1 = info.getChannelStatus().get(position);
                    if (bean1 != null){
                        tv.setText(bean1.getChannelName());
                        // Status 1 picks an online tag and any other value picks an offline tag.
                        // Each tag has three variants: simplified Chinese, other Chinese, and
                        // every other language.
                        if (bean1.getStatus() == 1){
                            if ("zh".equals(LanguageUtil.getLanguage())){
                                if (LanguageUtil.getSimplifiedChinese()){
                                    onlineImg.setBackgroundResource(R.mipmap.icon_online_tag);
                                }else{
                                    onlineImg.setBackgroundResource(R.mipmap.icon_online_tag_tw);
                                }
                            }else {
                                onlineImg.setBackgroundResource(R.mipmap.icon_online_tag_en);
                            }
                        }else{
                            if ("zh".equals(LanguageUtil.getLanguage())){
                                if (LanguageUtil.getSimplifiedChinese()){
                                    onlineImg.setBackgroundResource(R.mipmap.icon_offline_tag);
                                }else{
                                    onlineImg.setBackgroundResource(R.mipmap.icon_offline_tag_tw);
                                }
                            }else{
                                onlineImg.setBackgroundResource(R.mipmap.icon_offline_tag_en);
                            }
                        }
                    }
                }
            }catch(Exception e){

            }
            layout.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (listener != null){

                        onClick l = listener;
                        // The position is captured at bind time, so the click acts on whatever
                        // item is at that index when the row is tapped.
                        if (nowPalyDevice.get(list.get(position).getDeviceId()) != null){
                            ToastUtils.getToastUtils().showToast(MyApplication.getInstance(),MyApplication.getInstance().getResources().getString(R.string.device_is_open));
                            return;
                        }

                        // The listener returns the ID of the device the tapped one replaces. An
                        // empty or null result leaves the map unchanged.
                        String dId = l.onItemClick(list.get(position), position);
                        if (!TextUtils.isEmpty(dId)) {
                            // Drop the replaced device and mark the tapped one as playing. For
                            // example, with playing {A}, tapping B and getting back "A" turns the
                            // map into {B}.
                            nowPalyDevice.remove(dId);
                            nowPalyDevice.put(list.get(position).getDeviceId(),"");
                            tv.setTextColor(MyApplication.getInstance().getResources().getColor(R.color.white));
                        }

                        notifyDataSetChanged();
                    }

                }
            });
        }
    }

    public void setSelect(Map<String,String> select){
        this.nowPalyDevice = select;
    }

    public void setTextColor(int res){
        this.defult = res;
    }

    public interface onClick{
        String onItemClick(DeviceInfoBean device, int position);
    }

    @Override
    public int getLayoutId(int viewType) {
        return R.layout.media_play_channel_item;
    }
    /**
     * Replacing the status list redraws the rows so that names and tags follow the new list.
     */
    public void setChannelListInfoBean(ChannelListInfoBean mChannelListInfoBean){
        this.info = mChannelListInfoBean;
        notifyDataSetChanged();
    }

}
