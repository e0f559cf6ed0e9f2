/*
 * Shows cruise entries in a dialog list, one row each with preset number, speed and dwell time as
 * text; the onClick interface declares no methods, so rows only display data and react to no taps.
 */
package com.ml.yunmonitord.adapter;

import android.widget.TextView;

import com.ml.yunmonitord.R;
import com.ml.yunmonitord.model.CruiseListBean;

public class CruiseDialogAdapter  extends BaseAdapter<CruiseListBean.CruiseBean,CruiseDialogAdapter.onClick>{

    public interface onClick{

    }
    @Override
    protected void setBindViewHolder(SmipleViewHolder holder, int position) {
        // Skips binding when the list is missing or too short for this position, so a stale index
        // leaves the row as it was instead of throwing.
        if (list==null||list.size()<=position)
            return;
        CruiseListBean.CruiseBean cruiseBean = list.get(position);
        TextView cruise_adapter_layout_preset=(TextView)holder.getView(R.id.cruise_adapter_layout_preset);
        TextView cruise_adapter_layout_cruise_speed =(TextView)holder.getView(R.id.cruise_adapter_layout_cruise_speed);
        TextView cruise_adapter_layout_cruise_time=(TextView)holder.getView(R.id.cruise_adapter_layout_cruise_time);
        // Appending an empty string turns each value into its text form before it goes to the
        // view.
        cruise_adapter_layout_preset.setText(cruiseBean.getPresetNo()+"");
        cruise_adapter_layout_cruise_speed.setText(cruiseBean.getSpeed()+"");
        cruise_adapter_layout_cruise_time.setText(cruiseBean.getDwell()+"");
    }
    @Override
    public int getLayoutId(int viewType) {
        return R.layout.cruise_adapter_layout;
    }
}
