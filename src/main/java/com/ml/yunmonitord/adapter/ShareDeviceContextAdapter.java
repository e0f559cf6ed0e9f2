/*
 * Lists sharing options, each with a check mark. Tapping the row or its check mark toggles the
 * option's select flag, and tapping the explain icon asks for a description. The item at position
 * 0 can only be selected by a tap, never cleared. Every tap on a row or check mark reports the
 * item and its position to the listener, and an explain tap reports only the position.
 */
package com.ml.yunmonitord.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.ml.yunmonitord.R;
import com.ml.yunmonitord.model.ShareDeviceContextBean;

public class ShareDeviceContextAdapter extends BaseAdapter<ShareDeviceContextBean, ShareDeviceContextAdapter.ItemClick> {
    @Override
    protected void setBindViewHolder(SmipleViewHolder holder, int position) {
        if (list != null && list.size() > position){
            final ShareDeviceContextBean mShareDeviceContextBean = list.get(position);
            TextView ivName = holder.getView(R.id.share_device_context_adapter_layout_name);
            final ImageView ivSelect = holder.getView(R.id.share_device_context_adapter_layout_select);
            final ImageView explain = holder.getView(R.id.share_device_context_adapter_layout_explain);
            ivName.setText(mShareDeviceContextBean.getItemName());
            // The image is set from the bean on every bind because a reused holder may still show
            // the previous item's state.
            if (mShareDeviceContextBean.isSelect()){
                ivSelect.setBackgroundResource(R.mipmap.check_select_true);
            }else{
                ivSelect.setBackgroundResource(R.mipmap.check_select_false);
            }

            // One listener is shared by the row, the check mark and the explain icon, and it tells
            // them apart by view ID.
            View.OnClickListener clickListener = new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    switch (v.getId()){
                        case R.id.share_device_context_adapter_layout_root:
                        case R.id.share_device_context_adapter_layout_select:
                            boolean isSelect = mShareDeviceContextBean.isSelect();
                            // Row 0 always ends up selected, even if it already was, and the
                            // listener is still notified.
                            if (position == 0 ){
                                mShareDeviceContextBean.setSelect(true);
                                ivSelect.setBackgroundResource(R.mipmap.check_select_true);
                            }else{
                                // Every other row inverts its flag and swaps the image to match,
                                // for example from selected to cleared.
                                if (isSelect){
                                    ivSelect.setBackgroundResource(R.mipmap.check_select_false);
                                }else{
                                    ivSelect.setBackgroundResource(R.mipmap.check_select_true);
                                }
                                mShareDeviceContextBean.setSelect(!isSelect);
                            }

                            if (listener != null){
                                listener.onItemClick(mShareDeviceContextBean,position);
                            }
                            break;
                        case R.id.share_device_context_adapter_layout_explain:
                            if (listener != null){
                                listener.onItemExplainClick(position);
                            }
                            break;
                    }


                }
            };

            holder.getConvertView().setOnClickListener(clickListener);
            ivSelect.setOnClickListener(clickListener);
            explain.setOnClickListener(clickListener);
        }
    }

    @Override
    public int getLayoutId(int viewType) {
        return R.layout.share_device_context_adapter_layout;
    }

    public interface ItemClick{
        void onItemClick(ShareDeviceContextBean object, int posi);
        void onItemExplainClick(int posi);
    }
}
