/*
 * Renders purchased traffic package orders as rows without click handling. Each row has a labelled
 * package name, purchase time, validity range and traffic in MB. Labels come from string resources
 * and are joined with ":".
 */
package com.ml.yunmonitord.adapter;

import android.widget.TextView;

import com.ml.yunmonitord.R;
import com.ml.yunmonitord.model.Card4gOrderInfoBean;
import com.ml.yunmonitord.other.MyApplication;
import com.ml.yunmonitord.util.TimeUtils;

public class Card4gOrderAdapter extends BaseAdapter<Card4gOrderInfoBean, Card4gOrderAdapter.ItemClick> {


    @Override
    protected void setBindViewHolder(SmipleViewHolder holder, int position) {
        final  Card4gOrderInfoBean card4gOrderInfoBean = list.get(position);
        // A null order leaves the row's text as it was.
        if(card4gOrderInfoBean != null)
        {

            TextView cadr_4g_order_item_layout_name = (TextView) holder.getView(R.id.cadr_4g_order_item_layout_name);
            TextView cadr_4g_order_item_layout_time = (TextView) holder.getView(R.id.cadr_4g_order_item_layout_time);
            TextView cadr_4g_order_item_layout_validity = (TextView) holder.getView(R.id.cadr_4g_order_item_layout_validity);
            TextView cadr_4g_order_item_layout_flow = (TextView) holder.getView(R.id.cadr_4g_order_item_layout_flow);

            cadr_4g_order_item_layout_name.setText(MyApplication.getInstance().getString(R.string.package_name) + ":" + card4gOrderInfoBean.getName());
            // addtime is treated as seconds and scaled to the milliseconds millisecondToTime
            // takes; for example, 1600000000 becomes 1600000000000. The 1000l literal makes the
            // product a long.
            cadr_4g_order_item_layout_time.setText(MyApplication.getInstance().getString(R.string.time_purchase) + ":" + TimeUtils.millisecondToTime(card4gOrderInfoBean.getAddtime()*1000l) );
            // Start and end are passed to secondToDate unscaled, so these fields are second
            // counts; the two dates are joined with "---".
            cadr_4g_order_item_layout_validity.setText(MyApplication.getInstance().getString(R.string.valid_period) + ":" + TimeUtils.secondToDate(card4gOrderInfoBean.getStarttime()) + "---" + TimeUtils.secondToDate(card4gOrderInfoBean.getEndtime()));
            cadr_4g_order_item_layout_flow.setText(MyApplication.getInstance().getString(R.string.flow) + ":" + card4gOrderInfoBean.getTraffic()+ "MB");

        }
    }


    public int getLayoutId(int viewType) {
        return R.layout.card_4g_order_item_layout;
    }

    public interface ItemClick{
        void  adapeterClick(Card4gOrderInfoBean card4gOrderInfoBean);
    }

}
