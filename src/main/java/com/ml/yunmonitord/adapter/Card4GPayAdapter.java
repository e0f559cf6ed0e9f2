/*
 * Shows traffic packages for purchase and tracks one selected package. Tapping a row stores that
 * package, redraws the whole list and notifies the listener. Each bind compares its item with the
 * stored choice using equals, and picks white text on a filled blue background or blue text on an
 * outlined one. The label is built from the traffic in MB, a period chosen by package type, and
 * the price. setData clears the choice, so a new list starts with nothing selected.
 */
package com.ml.yunmonitord.adapter;

import android.view.View;
import android.widget.TextView;

import com.ml.yunmonitord.R;
import com.ml.yunmonitord.model.TrafficPackageBean;
import com.ml.yunmonitord.other.MyApplication;

import java.util.List;

public class Card4GPayAdapter extends BaseAdapter<TrafficPackageBean, Card4GPayAdapter.ItemClick> {

    /**
     * The package tapped since the last setData, or null if none; getSelectTrafficPackageBean
     * returns it as is.
     */
    TrafficPackageBean selectTrafficPackageBean = null;

    @Override
    public void setData(List<TrafficPackageBean> data) {
        super.setData(data);
        // Reset after the new data is stored, so an old choice is dropped even if an equal package
        // appears in the new list.
        selectTrafficPackageBean = null;
    }

    public TrafficPackageBean getSelectTrafficPackageBean() {
        return selectTrafficPackageBean;
    }

    @Override
    protected void setBindViewHolder(SmipleViewHolder holder, int position) {
        final  TrafficPackageBean trafficPackageBean = list.get(position);
        if(trafficPackageBean != null)
        {
            holder.getConvertView().setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    selectTrafficPackageBean = trafficPackageBean;
                    // A full refresh is needed because the previously selected row must also be
                    // redrawn in the unselected style.
                    notifyDataSetChanged();
                    if(listener != null){
                        listener.adapeterClick(trafficPackageBean);
                    }
                }
            });
            TextView card_4g_pay_item_layout_t1 = (TextView) holder.getView(R.id.card_4g_pay_item_layout_t1);
            TextView card_4g_pay_item_layout_t2 = (TextView) holder.getView(R.id.card_4g_pay_item_layout_t2);
            // equals is called on the item, so a null selection simply matches nothing and every
            // row draws unselected.
            if(trafficPackageBean.equals(selectTrafficPackageBean))
            {
                card_4g_pay_item_layout_t1.setTextColor(MyApplication.getInstance().getResources().getColor(R.color.white));
                card_4g_pay_item_layout_t2.setTextColor(MyApplication.getInstance().getResources().getColor(R.color.white));
                holder.getConvertView().setBackgroundResource(R.drawable.rounded_rectangle_blue_base);
            }
            else
            {
                card_4g_pay_item_layout_t1.setTextColor(MyApplication.getInstance().getResources().getColor(R.color.base_blue));
                card_4g_pay_item_layout_t2.setTextColor(MyApplication.getInstance().getResources().getColor(R.color.base_blue));
                holder.getConvertView().setBackgroundResource(R.drawable.rectangle_base_bule_stroke);
            }

            String dayStr = "";
            // Type 1, 2, 3 and 5 map to the day_0, day_30, day_90 and day_360 strings. Any other
            // code leaves dayStr empty, so traffic 1024 with type 4 shows as "1024MB/".
            switch (trafficPackageBean.getType())
            {
                case 1:
                    dayStr = MyApplication.getInstance().getResources().getString(R.string.day_0);
                    break;
                case 2:
                    dayStr = MyApplication.getInstance().getResources().getString(R.string.day_30);
                    break;
                case 3:
                    dayStr = MyApplication.getInstance().getResources().getString(R.string.day_90);
                    break;
                case 5:
                    dayStr = MyApplication.getInstance().getResources().getString(R.string.day_360);
                    break;
            }

           card_4g_pay_item_layout_t1.setText(trafficPackageBean.getTraffic()+"MB/"+dayStr);
           card_4g_pay_item_layout_t2.setText(trafficPackageBean.getSprice()+MyApplication.getInstance().getResources().getString(R.string.rmb));
        }
    }


    public int getLayoutId(int viewType) {
        return R.layout.card_4g_pay_item_layout;
    }

    public interface ItemClick{
        void  adapeterClick(TrafficPackageBean trafficPackageBean);
    }

}
