/*
 * Shows the user's devices as cards in a RecyclerView, in a big or small layout chosen by
 * showModel. Each bind sets the name, online or offline styling in the current language, icons
 * driven by the device's DevicePropertyBean, the 4G icon and a cover image taken from a saved
 * screenshot file or a default by device type. Every tappable view on a card shares one listener
 * that passes the bean, the tapped view and the position to DeviceListAdapterOnclick, so the
 * receiver tells actions apart by view. setList replaces the data and redraws all rows.
 */
package com.ml.yunmonitord.adapter;

import android.support.annotation.NonNull;
import android.support.constraint.ConstraintLayout;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.load.resource.bitmap.CenterCrop;
import com.bumptech.glide.request.RequestOptions;
import com.ml.yunmonitord.R;
import com.ml.yunmonitord.model.DeviceInfoBean;
import com.ml.yunmonitord.model.DevicePropertyBean;
import com.ml.yunmonitord.other.MyApplication;
import com.ml.yunmonitord.util.FileNameUtils;
import com.ml.yunmonitord.util.LanguageUtil;

import java.util.ArrayList;
import java.util.List;

public class DeviceListAdapter extends RecyclerView.Adapter<DeviceListAdapter.ViewHodler> {

    /**
     * Starts empty so the count is 0 before setList; setList may store null, which getItemCount
     * and onBindViewHolder both handle.
     */
    List<DeviceInfoBean> list = new ArrayList<>();

    /**
     * Keeps the caller's list object itself, so later changes to it show up only after the caller
     * notifies the adapter.
     */
    public void setList(List<DeviceInfoBean> list) {
        this.list = list;
        notifyDataSetChanged();
    }
    /**
     * Returns the same list object the adapter binds from.
     */
    public List<DeviceInfoBean> getDataList(){
        return list;
    }

    /**
     * May be null; taps are then ignored.
     */
    DeviceListAdapterOnclick mListener;

    public void setClickListener(DeviceListAdapterOnclick listener) {
        this.mListener = listener;
    }



    // 0 是大布局  1 小布局
    int showModel = 0;

    /**
     * Only stores the mode; rows switch layout once the adapter is refreshed and new holders are
     * created for the new view type.
     */
    public void setShowModel(int showModel) {
        this.showModel = showModel;
    }

    @Override
    public int getItemViewType(int position) {

        // Every row gets the same view type, equal to showModel, which onCreateViewHolder uses to
        // choose the layout.
        return showModel;
    }

    /**
     * Both card layouts must contain every id looked up here; findViewById gives null for an
     * absent id and binding would throw when it uses that view.
     */
    class ViewHodler extends RecyclerView.ViewHolder {

        View rootView, online1, online2;
        TextView deviceItemName;
        ImageView deviceDeviceBg,
                deviceItemYun, deviceItemShare,
                deviceItemEditName, deviceItemAi,
                deviceItemSet, deviceItem4G,
                deviceItemType, device_play,
                deviceIsOnline,deviceIsOnline2;
        ConstraintLayout device_item_shade;

        /**
         * Looks up the card's views once per holder so binding does not search the view tree each
         * time.
         */
        public ViewHodler(@NonNull View itemView) {
            super(itemView);
            this.rootView = itemView.findViewById(R.id.device_item_root);
            this.deviceDeviceBg = itemView.findViewById(R.id.device_device_bg);
            this.deviceItemYun = itemView.findViewById(R.id.device_item_yun);
            this.deviceItemShare = itemView.findViewById(R.id.device_item_share);
            this.deviceItemEditName = itemView.findViewById(R.id.device_item_edit_name);
            this.deviceItemAi = itemView.findViewById(R.id.device_item_ai);
            this.deviceItemSet = itemView.findViewById(R.id.device_item_set);
            this.deviceItem4G = itemView.findViewById(R.id.device_item_4g);
            this.deviceItemName = itemView.findViewById(R.id.device_item_name);
            this.deviceItemType = itemView.findViewById(R.id.device_item_type);
            this.online1 = itemView.findViewById(R.id.device_item_online1);
            this.online2 = itemView.findViewById(R.id.device_item_online2);
            this.deviceIsOnline = itemView.findViewById(R.id.device_is_online);//上线离线背景
            this.device_item_shade = itemView.findViewById(R.id.device_item_shade);//蒙版
            this.device_play = itemView.findViewById(R.id.device_play);//播放图片
            this.deviceIsOnline2= itemView.findViewById(R.id.device_is_online2);//上线离线背景
        }
    }

    @Override
    @NonNull
    public ViewHodler onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // viewType is showModel: 0 inflates the big card, any other value the small one.
        if (viewType==0){
            // attachToRoot is false because RecyclerView adds the view itself; the application
            // context is used for inflation.
            View rootView = LayoutInflater.from(MyApplication.getInstance()).inflate(R.layout.device_item_big, parent, false);
            return new ViewHodler(rootView);
        }
        //小布局
        View rootView = LayoutInflater.from(MyApplication.getInstance()).inflate(R.layout.device_item_min, parent, false);
        return new ViewHodler(rootView);
    }

    @Override
    public void onBindViewHolder(@NonNull ViewHodler hodler, int position) {
        // Guards against a null list or a position past its end.
        if (list == null || list.size() <= position)
            return;
        DeviceInfoBean deviceInfoBean = list.get(position);
        if (deviceInfoBean == null)
            return;
        // The nickname wins; deviceName is used when the nickname is null or empty.
        hodler.deviceItemName.setText(TextUtils.isEmpty(deviceInfoBean.deviceNickName) ? deviceInfoBean.deviceName : deviceInfoBean.deviceNickName);
        DevicePropertyBean me = deviceInfoBean.getmDevicePropertyBean();//设备信息
        // The cloud icon shows only when property info exists and getCloudStorageBean returns 1;
        // both branches set visibility because holders are reused.
        if (me != null && me.getCloudStorageBean() == 1) {
            hodler.deviceItemYun.setVisibility(View.VISIBLE);
        } else {
            hodler.deviceItemYun.setVisibility(View.GONE);
        }
        // The AI icon shows only when the smart ability list exists and has at least one entry.
        if (me != null && me.getSmartAbilityList() != null && me.getSmartAbilityList().size() > 0) {
            hodler.deviceItemAi.setVisibility(View.VISIBLE);
        } else {
            hodler.deviceItemAi.setVisibility(View.GONE);
        }
        // Status 1 takes the online branch; any other value is offline. Example: status 0 gives
        // gray status bars, an offline tag, a visible shade over the card and a hidden play icon.
        if (deviceInfoBean.getStatus() == 1) {//在线
            hodler.online1.setBackgroundColor(MyApplication.getInstance().getResources().getColor(R.color.online_green));
            hodler.online2.setBackgroundColor(MyApplication.getInstance().getResources().getColor(R.color.online_green));
            // "zh" with simplified script picks the plain tag, "zh" otherwise picks the _tw tag,
            // and any other language picks the _en tag.
            if ("zh".equals(LanguageUtil.getLanguage())) {//中文
                if (LanguageUtil.getSimplifiedChinese()) {//简体
                    hodler.deviceIsOnline.setBackgroundResource(R.mipmap.icon_online_tag);
                } else {
                    hodler.deviceIsOnline.setBackgroundResource(R.mipmap.icon_online_tag_tw);
                }
                hodler.device_item_shade.setVisibility(View.GONE);
            } else {//英文
                hodler.deviceIsOnline.setBackgroundResource(R.mipmap.icon_online_tag_en);
                hodler.device_item_shade.setVisibility(View.GONE);
            }
            // Device type 1 picks the IPC icon; every other type shows the NVR icon.
            hodler.deviceItemType.setImageResource(deviceInfoBean.getDeviceType() == 1 ? R.mipmap.icon_dev_type_ipc_online : R.mipmap.icon_dev_type_nvr_online);


            // Online uses the "_c" icon set and offline the plain set below; all icons are reset
            // on each bind so a reused holder shows no leftover state.
            hodler.deviceItem4G.setBackgroundResource(R.mipmap.wallet_bule);
            hodler.deviceItemYun.setBackgroundResource(R.mipmap.device_set_yun_c);
            hodler.deviceItemShare.setBackgroundResource(R.mipmap.device_set_share_c);
            hodler.deviceItemEditName.setBackgroundResource(R.mipmap.device_set_edit_name_c);
            hodler.deviceItemAi.setBackgroundResource(R.mipmap.device_set_ai_c);
            hodler.deviceItemSet.setBackgroundResource(R.mipmap.device_set_set_c);
            hodler.device_play.setVisibility(View.VISIBLE);

        } else {//离线
            hodler.online1.setBackgroundColor(MyApplication.getInstance().getResources().getColor(R.color.font_base_color_gray));
            hodler.online2.setBackgroundColor(MyApplication.getInstance().getResources().getColor(R.color.font_base_color_gray));
            if ("zh".equals(LanguageUtil.getLanguage())) {//中文
                if (LanguageUtil.getSimplifiedChinese()) {//简体
                    hodler.deviceIsOnline.setBackgroundResource(R.mipmap.icon_offline_tag);
                    hodler.deviceIsOnline2.setBackgroundResource(R.mipmap.icon_offline_tag);
                } else {
                    hodler.deviceIsOnline.setBackgroundResource(R.mipmap.icon_offline_tag_tw);
                    hodler.deviceIsOnline2.setBackgroundResource(R.mipmap.icon_offline_tag_tw);

                }
                // The shade covers offline cards; it has the shared click listener too, so taps on
                // it still reach the callback.
                hodler.device_item_shade.setVisibility(View.VISIBLE);
            } else {//英文
                hodler.deviceIsOnline.setBackgroundResource(R.mipmap.icon_offline_tag_en);
                hodler.deviceIsOnline2.setBackgroundResource(R.mipmap.icon_offline_tag_en);
                hodler.device_item_shade.setVisibility(View.VISIBLE);
            }
            hodler.deviceItemType.setImageResource(deviceInfoBean.getDeviceType() == 1 ? R.mipmap.icon_dev_type_ipc_offline : R.mipmap.icon_dev_type_nvr_offline);
            hodler.deviceItem4G.setBackgroundResource(R.mipmap.wallet);
            hodler.deviceItemYun.setBackgroundResource(R.mipmap.device_set_yun);
            hodler.deviceItemShare.setBackgroundResource(R.mipmap.device_set_share);
            hodler.deviceItemEditName.setBackgroundResource(R.mipmap.device_set_edit_name);
            hodler.deviceItemAi.setBackgroundResource(R.mipmap.device_set_ai2);
            hodler.deviceItemSet.setBackgroundResource(R.mipmap.device_set_set);
            hodler.device_play.setVisibility(View.GONE);
        }
        // The 4G icon shows only when the application_id string resource equals
        // "com.ml.yunmonitord", the device type is 1 and the language maps to "CN". Example: a
        // type 2 device hides it whatever the language.
        if (MyApplication.getInstance().getResources().getString(R.string.application_id).equals("com.ml.yunmonitord")){
            if (deviceInfoBean.getDeviceType() == 1) {//支持4G功能
                if (LanguageUtil.getLanguageToCN_EN().equals("CN")) {//只显示中国流量计划
                    hodler.deviceItem4G.setVisibility(View.VISIBLE);
                } else {
                    hodler.deviceItem4G.setVisibility(View.GONE);
                }
            } else {
                hodler.deviceItem4G.setVisibility(View.GONE);
            }
        } else {
            hodler.deviceItem4G.setVisibility(View.GONE);
        }

        // Looks up a saved screenshot cover for this device; an empty or null result falls back to
        // the default cover.
        String fileImage = getFileImage(deviceInfoBean.getDeviceId());
        if (TextUtils.isEmpty(fileImage)) {
            // Memory and disk caching are off, so each bind loads the image afresh; the default
            // cover for the device type is also the placeholder.
            Glide.with(MyApplication.getInstance())
                    .load(deviceInfoBean.getDeviceType() == 1 ? R.mipmap.ipc_cover : R.mipmap.nvr_cover)
                    .apply(RequestOptions.bitmapTransform(new CenterCrop())
                            .skipMemoryCache(true)
                            .diskCacheStrategy(DiskCacheStrategy.NONE)
                            .placeholder(deviceInfoBean.getDeviceType() == 1 ? R.mipmap.ipc_cover : R.mipmap.nvr_cover))
                    .into(hodler.deviceDeviceBg);
        } else {
            // If the saved file fails to load, the error image falls back to the default cover for
            // the device type.
            Glide.with(MyApplication.getInstance()).load(fileImage)
                    .apply(RequestOptions.bitmapTransform(new CenterCrop())
                            .skipMemoryCache(true)
                            .diskCacheStrategy(DiskCacheStrategy.NONE)
                            .error(deviceInfoBean.getDeviceType() == 1 ? R.mipmap.ipc_cover : R.mipmap.nvr_cover)
                            .placeholder(deviceInfoBean.getDeviceType() == 1 ? R.mipmap.ipc_cover : R.mipmap.nvr_cover))
                    .into(hodler.deviceDeviceBg);
        }
        // Listeners are set on every bind so they capture this row's bean and position rather than
        // those of a previously bound row.
        initClick(hodler,deviceInfoBean,position);
    }
    /**
     * 从手机中获取到图片
     */
    public String getFileImage(String deviceId) {
        // The result is used as the cover file path; empty means no saved screenshot.
        return  FileNameUtils.containScreenShotCoverFileName(deviceId);
    }
    private void initClick(ViewHodler hodler,DeviceInfoBean deviceInfoBean,int position) {
        // One listener serves every tappable view; the receiver learns which action was chosen
        // from the view passed in.
        View.OnClickListener listener = new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Taps are ignored until setClickListener has been called.
                if (mListener!=null){
                    mListener.deviceListAdapterClick(deviceInfoBean,v,position);
                }
            }
        };
        hodler.rootView.setOnClickListener(listener);
        hodler.deviceItemYun.setOnClickListener(listener);
        hodler.deviceItem4G.setOnClickListener(listener);
        hodler.deviceItemSet.setOnClickListener(listener);
        hodler.deviceItemShare.setOnClickListener(listener);
        hodler.deviceItemEditName.setOnClickListener(listener);
        hodler.deviceItemAi.setOnClickListener(listener);
        hodler.deviceDeviceBg.setOnClickListener(listener);
        hodler.device_item_shade.setOnClickListener(listener);
    }

    @Override
    public int getItemCount() {
        // A null list counts as empty.
        return list == null ? 0 : list.size();
    }


    public interface DeviceListAdapterOnclick {
        /**
         * Receives the whole device bean, the view that was tapped and the row position.
         */
        void deviceListAdapterClick(DeviceInfoBean deviceId, View view,int position);
    }
}
