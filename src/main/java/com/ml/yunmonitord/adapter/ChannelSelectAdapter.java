/*
 * Multi-select device list whose selection lives in the adapter as a map keyed by device id.
 * Tapping a row adds or removes its id and redraws only that row. Each row shows the nickname, or
 * the device name when the nickname is empty, plus a check icon set from map membership. selectAll
 * and noSelectAll rebuild or empty the map and refresh every row, and getSelect copies the chosen
 * ids out.
 */
package com.ml.yunmonitord.adapter;

import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.ml.yunmonitord.R;
import com.ml.yunmonitord.model.DeviceInfoBean;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class ChannelSelectAdapter extends BaseAdapter<DeviceInfoBean, Object> {

    /**
     * Used as a set: keys are selected device ids and values are always "". Keying by id rather
     * than position lets a device keep its checked state if it moves in the list.
     */
    private Map<String, String> selectMap = new HashMap<>();


    @Override
    protected void setBindViewHolder(SmipleViewHolder holder, final int position) {
        if (list != null) {
            final DeviceInfoBean deviceInfoBean = list.get(position);
            if (deviceInfoBean != null) {
                TextView selectName = (TextView) holder.getView(R.id.select_name);
                selectName.setText( TextUtils.isEmpty(deviceInfoBean.getDeviceNickName()) ? deviceInfoBean.getDeviceName() : deviceInfoBean.getDeviceNickName());
                final ImageView selectIs = (ImageView) holder.getView(R.id.select_is);

                // A non-null get means the id is present, which holds because every stored value
                // is "".
                if (selectMap.get(deviceInfoBean.getDeviceId()) == null) {
                    selectIs.setBackgroundResource(R.mipmap.check_select_false);
                } else {
                    selectIs.setBackgroundResource(R.mipmap.check_select_true);
                }
                holder.getConvertView().setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {

                        if (selectMap.get(deviceInfoBean.getDeviceId()) != null) {
                            selectMap.remove(deviceInfoBean.getDeviceId());
                        } else {
                            selectMap.put(deviceInfoBean.getDeviceId(), "");
                        }
                        // Only this row is redrawn, using the position captured when it was bound.
                        notifyItemChanged(position);
                    }
                });
            }
        }
    }



    public List<String> getSelect()
    {
        // A new list is returned, so callers can change it without touching the selection; its
        // order follows HashMap iteration, not list order.
        List<String> list = new ArrayList<>();
        list.addAll(selectMap.keySet());
        return list;
    }

    public void selectAll()
    {
        // Cleared first so the map ends up holding exactly the ids in the current list; duplicate
        // ids collapse into one entry.
        selectMap.clear();
        for(DeviceInfoBean deviceInfoBean:list)
        {
            selectMap.put(deviceInfoBean.getDeviceId(), "");
        }

        notifyDataSetChanged();
    }

    public void noSelectAll()
    {
        selectMap.clear();
        notifyDataSetChanged();
    }

    public int getLayoutId(int viewType) {
        return R.layout.select_item_layout;
    }

}
