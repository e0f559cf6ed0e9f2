/*
 * Binds alarm push messages to list rows and keeps a multi-selection across data refreshes. The
 * selection map is keyed by keyId and holds bean objects from the current list. setData rebuilds
 * it against the new list, setType, setSelectAll and setSelectAllNo reset it, and row taps in mode
 * 1 toggle its entries. A selection change made by a tap, or by setData in mode 1, is reported
 * through selsectChange, while in mode 0 a debounced tap is reported through adapeterClick.
 */
package com.ml.yunmonitord.adapter;

import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.ml.yunmonitord.R;
import com.ml.yunmonitord.controller.AlarmController;
import com.ml.yunmonitord.controller.DeviceListController;
import com.ml.yunmonitord.model.AlarmEventIdPicBean;
import com.ml.yunmonitord.model.DeviceInfoBean;
import com.ml.yunmonitord.model.PushMessageBean;
import com.ml.yunmonitord.util.GlideUtils;
import com.ml.yunmonitord.util.TimeUtils;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

/**
 * Alarm message rows: device name, alarm title, time, an unread mark and the event picture.
 * showType 0 browses (a tap opens the alarm), 1 selects rows for read/delete.
 */
public class AlarmMessageAdapter extends BaseAdapter<PushMessageBean, Object> {

    /**
     * Receives both the browse tap and the selection-change callbacks; while it is null, mode 1
     * taps still toggle the selection but mode 0 taps do nothing.
     */
    private AlarmMessageAdapterLongClick mClick;
    private int showType;
    /**
     * Selected messages by keyId, in the order they were ticked.
     */
    private Map<String, PushMessageBean> map = new LinkedHashMap<>();

    /**
     * Time of the last tap passed to adapeterClick; it starts at 0, so the first tap always
     * passes.
     */
    private long mLastClickTime;
    /**
     * A tap within 300 ms of the last accepted tap is dropped.
     */
    private long timeInterval = 300;

    /**
     * Keeps the selection of the messages that are still in the new list.
     */
    @Override
    public void setData(List<PushMessageBean> list) {
        super.setData(list);
        Map<String, PushMessageBean> keep = new LinkedHashMap<>();
        if (list != null) {
            // Index of the new list by keyId; when two beans share a keyId, the later one wins.
            Map<String, PushMessageBean> now = new HashMap<>();
            for (PushMessageBean bean : list) {
                if (bean != null) {
                    now.put(bean.getKeyId(), bean);
                }
            }
            // Walking the old map keeps the tick order, while the stored value is swapped for the
            // new bean so callers see the fresh object. Example: an old selection of a, b, c and a
            // new list holding c and a gives a, c.
            for (String keyId : map.keySet()) {
                if (now.containsKey(keyId)) {
                    keep.put(keyId, now.get(keyId));
                }
            }
        }
        // With a null list, keep stays empty, so the whole selection is dropped.
        map = keep;
        // Reported only in select mode, so the listener can read getSelectList or checkIsSelectAll
        // again.
        if (showType == 1 && mClick != null) {
            mClick.selsectChange();
        }
    }

    public void setClick(AlarmMessageAdapterLongClick alarmMessageAdapterLongClick) {
        this.mClick = alarmMessageAdapterLongClick;
    }

    /**
     * Switching mode drops any selection.
     */
    public void setType(int type) {
        map.clear();
        showType = type;
        notifyDataSetChanged();
    }

    /**
     * keyIds of the selected messages.
     */
    public List<String> getSelectList() {
        // A copy, so the caller can change it without touching the selection.
        return new ArrayList<>(map.keySet());
    }

    /**
     * Null beans are skipped, and no selsectChange is sent from here.
     */
    public void setSelectAll() {
        map.clear();
        if (list != null) {
            for (PushMessageBean bean : list) {
                if (bean != null) {
                    map.put(bean.getKeyId(), bean);
                }
            }
        }
        notifyDataSetChanged();
    }

    public void setSelectAllNo() {
        map.clear();
        notifyDataSetChanged();
    }

    /**
     * An empty list is never "all selected".
     */
    public boolean checkIsSelectAll() {
        // Compares counts only, which holds because every map entry comes from the current list:
        // setData prunes it and setSelectAll fills it from the list. Example: 5 rows with 5 ticked
        // gives true, and 5 rows with 4 ticked gives false.
        return list != null && list.size() != 0 && map.size() == list.size();
    }

    @Override
    protected void setBindViewHolder(final SmipleViewHolder holder, final int position) {
        // Guards against a bind that arrives after the list was set to null or to a shorter one.
        if (list == null || list.size() <= position) {
            return;
        }
        final PushMessageBean bean = list.get(position);
        if (bean == null) {
            return;
        }
        TextView deviceName = holder.getView(R.id.alarm_message_item_layout_device_name);
        TextView title = holder.getView(R.id.alarm_message_item_layout_title);
        TextView time = holder.getView(R.id.alarm_message_item_layout_time);
        ImageView unread = holder.getView(R.id.alarm_message_item_layout_unread);
        ImageView picture = holder.getView(R.id.alarm_message_item_layout_im);
        final ImageView select = holder.getView(R.id.alarm_message_item_layout_select);

        deviceName.setText(deviceName(bean));
        title.setText(bean.getTitle());
        time.setText(TimeUtils.millisecondToTime(bean.getGmtCreate()));
        // An isRead of 0 shows the unread mark; INVISIBLE keeps the space the mark takes up.
        unread.setVisibility(bean.getIsRead() == 0 ? View.VISIBLE : View.INVISIBLE);

        // The picture is looked up by event id in AlarmController. With no event id, no bean or no
        // url, the placeholder is set, and setting it on every bind stops a recycled row from
        // keeping another message's picture.
        AlarmEventIdPicBean picBean = TextUtils.isEmpty(bean.getExtData().getEventId()) ? null
                : AlarmController.getInstance().getAlarmEventIdPicBean(bean.getExtData().getEventId());
        if (picBean != null && !TextUtils.isEmpty(picBean.getPicUrl())) {
            GlideUtils.loadImage(picture, picBean.getPicUrl(), GlideUtils.creatRequestfitCenterOptions(), picture);
        } else {
            picture.setImageResource(R.mipmap.alarm_message_no_picture);
        }

        if (showType == 0) {
            select.setVisibility(View.GONE);
        } else {
            select.setVisibility(View.VISIBLE);
            // The check image follows the map, so it stays right when rows are recycled.
            select.setBackgroundResource(map.containsKey(bean.getKeyId()) ? R.mipmap.check_select_true : R.mipmap.check_select_false);
        }

        // The listener captures this row's bean and select view, so a tap acts on the message
        // bound now.
        holder.getConvertView().setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (showType == 0) {
                    long curTime = System.currentTimeMillis();
                    // Example: a tap accepted at 1000 ms makes a tap at 1200 be dropped and a tap
                    // at 1300 pass.
                    if (mClick != null && curTime - mLastClickTime >= timeInterval) {
                        mLastClickTime = curTime;
                        mClick.adapeterClick(bean);
                    }
                } else {
                    // Only the tapped row's check image is redrawn, not the whole list.
                    if (map.containsKey(bean.getKeyId())) {
                        map.remove(bean.getKeyId());
                        select.setBackgroundResource(R.mipmap.check_select_false);
                    } else {
                        map.put(bean.getKeyId(), bean);
                        select.setBackgroundResource(R.mipmap.check_select_true);
                    }
                    if (mClick != null) {
                        mClick.selsectChange();
                    }
                }
            }
        });
    }

    /**
     * The same name as the alarm's details: an NVR channel's name, else the local nickname or
     * name, else the product name the message carries.
     */
    private String deviceName(PushMessageBean bean) {
        // An NVR channel name is used only when the message also has a gateway id.
        if (!TextUtils.isEmpty(bean.getGatewayId()) && !TextUtils.isEmpty(bean.getNvrDeviceName())) {
            return bean.getNvrDeviceName();
        }
        DeviceInfoBean deviceInfoBean = DeviceListController.getInstance().getDeviceInfoBean(bean.getIotId());
        if (deviceInfoBean != null) {
            // An empty nickname falls back to the device name.
            return TextUtils.isEmpty(deviceInfoBean.getDeviceNickName()) ? deviceInfoBean.getDeviceName() : deviceInfoBean.getDeviceNickName();
        }
        return bean.getExtData().getProductName();
    }

    @Override
    public int getLayoutId(int viewType) {
        return R.layout.alarm_message_item_layout;
    }

    /**
     * selsectChange carries no data, so the listener reads the state back through getSelectList or
     * checkIsSelectAll.
     */
    public interface AlarmMessageAdapterLongClick {
        void selsectChange();

        void adapeterClick(PushMessageBean pushMessageBean);
    }
}
