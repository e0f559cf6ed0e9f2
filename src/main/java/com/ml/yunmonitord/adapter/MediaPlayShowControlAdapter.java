/*
 * Toggle rows for a playing device: position 0 switches channel-name display, position 1 switches
 * the OSD and week flags together, and later positions switch a network indicator stored per
 * device in preferences. Rows 0 and 1 read and write the OSDBean passed to setOSD, while the
 * network row reads and writes the "network_show" key in the preferences of the device set by
 * setIotID. A tap changes state only when a listener is set; it flips the option, updates the
 * check box, and reports the position and the new state. Binding redraws each check box from the
 * same sources.
 */
package com.ml.yunmonitord.adapter;

import android.view.View;
import android.widget.CheckBox;
import android.widget.TextView;

import com.ml.yunmonitord.R;
import com.ml.yunmonitord.controller.DeviceListController;
import com.ml.yunmonitord.controller.PreferenceController;
import com.ml.yunmonitord.model.DeviceInfoBean;
import com.ml.yunmonitord.model.OSDBean;
import com.ml.yunmonitord.other.MyApplication;
import com.ml.yunmonitord.util.ToastUtils;

public class MediaPlayShowControlAdapter extends BaseAdapter<String,MediaPlayShowControlAdapter.OnItemClick>{

    OSDBean osd;
    /**
     * ID of the device whose preference store holds the network flag and whose type decides
     * whether that row may be toggled. It is empty until setIotID is called.
     */
    String iotid = "";

    public void setIotID(String ID){
        iotid = ID;
    }

    @Override
    protected void setBindViewHolder(SmipleViewHolder holder, final int position) {
        String name = list.get(position);
        TextView tv = holder.getView(R.id.select_name);
        final CheckBox cb = holder.getView(R.id.select_is);
        tv.setText(name);
        holder.getConvertView().setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                // Stays false unless the tap turned an option on. The listener therefore also gets
                // false when nothing changed, for example when there is no OSD or the device is
                // not supported.
                boolean checke = false;
                if (listener != null){
                    if (position == 0){
                        if (osd != null){
                            // Any nonzero value counts as on and is switched to 0.
                            if (osd.getIsShowChanName() != 0){
                                osd.setIsShowChanName(0);
                                cb.setSelected(false);
                            }else{
                                osd.setIsShowChanName(1);
                                cb.setSelected(true);
                                checke = true;
                            }
                        }
                    }else if (position == 1){
                        if (osd != null){
                            // The row counts as on if either the OSD flag or the week flag is 1,
                            // and a tap always sets both together. For example, OSD 1 with week 0
                            // becomes both 0.
                            if ((osd.getIsShowOSD() != null && osd.getIsShowOSD() == 1) || (osd.getIsDisplayWeek() != null && osd.getIsDisplayWeek() == 1)){
                                osd.setIsShowOSD(0);
                                osd.setIsDisplayWeek(0);
                                cb.setSelected(false);
                            }else{
                                osd.setIsShowOSD(1);
                                osd.setIsDisplayWeek(1);
                                cb.setSelected(true);
                                checke = true;
                            }
                        }
                    }else {
                        DeviceInfoBean info = DeviceListController.getInstance().getDeviceInfoBean(iotid);
                        // Only a known device of type 1 may toggle the network flag. Any other
                        // device, or an unknown ID, gets a toast and reports false.
                        if (info == null || info.getDeviceType() != 1){
                            ToastUtils.getToastUtils().showToast(MyApplication.getInstance(),MyApplication.getInstance().getResources().getString(R.string.equipment_not_supported));
                        }else{
                            // A missing key defaults to 1, so the flag starts out on.
                            int net = PreferenceController.getSharedPreferences(iotid).getInt("network_show",1);
                            if (net != 0){
                                // commit() writes synchronously before returning, so the next read
                                // of the key sees the new value.
                                PreferenceController.getSharedPreferences(iotid).edit().putInt("network_show",0).commit();
                                cb.setSelected(false);
                            }else{
                                cb.setSelected(true);
                                PreferenceController.getSharedPreferences(iotid).edit().putInt("network_show",1).commit();
                                checke = true;
                            }
                        }
                    }
                    listener.OnItemViewClick(position,checke);
                }
            }
        });


        // Any position other than 2 takes its state from the OSD and shows unchecked when there is
        // none. Position 2 reads only the stored network flag.
        if (position != 2) {
            if (osd == null){
                cb.setSelected(false);
            }else if (position == 0){
                if (osd.getIsShowChanName() == 0){
                    cb.setSelected(false);
                }else{
                    cb.setSelected(true);
                }
            }else{
                if ((osd.getIsShowOSD() != null && osd.getIsShowOSD() == 1) || (osd.getIsDisplayWeek() != null && osd.getIsDisplayWeek() == 1)){
                    cb.setSelected(true);
                }else{
                    cb.setSelected(false);
                }
            }

        }else{
            int net = PreferenceController.getSharedPreferences(iotid).getInt("network_show",1);
            if (net == 0){
                cb.setSelected(false);
            }else{
                cb.setSelected(true);
            }
        }
    }

    /**
     * Setting a new OSD redraws all rows from it.
     */
    public void setOSD(OSDBean osd) {
        this.osd = osd;
        notifyDataSetChanged();
    }

    public interface OnItemClick{
        void OnItemViewClick(int position, boolean isSl);
    }

    /**
     * Using the position as the view type keeps a holder from being recycled into a row with a
     * different toggle.
     */
    @Override
    public int getItemViewType(int position) {
        return position;
    }

    @Override
    public int getLayoutId(int viewType) {
        return R.layout.select_item_layout;
    }
}
