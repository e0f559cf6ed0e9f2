/*
 * Renders settings-style rows: a name on the left, info text on the right and an optional
 * right-hand image that is either a fixed icon or a checkbox. Binding re-anchors the right text
 * with ConstraintLayout params depending on whether that image shows. A tap calls the listener
 * and, for checkbox rows, flips the bean's select status and image id and rebinds the row. Every
 * position uses one view type and one layout.
 */
package com.ml.yunmonitord.adapter;

import android.support.constraint.ConstraintLayout;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.ml.yunmonitord.R;
import com.ml.yunmonitord.model.TitleItemBean;
import com.ml.yunmonitord.other.MyApplication;

public class DeviceAIAdapter extends BaseAdapter<TitleItemBean, DeviceAIAdapter.OnItemClick> {

    public interface OnItemClick {
        void OnItemViewClick(TitleItemBean titleItemBean, int position);
    }

    final int VIEW_TYPE_TITLE = 0;
    /**
     * getItemViewType returns this for every position.
     */
    final int VIEW_TYPE_ITEM = 1;

    @Override
    protected void setBindViewHolder(SmipleViewHolder holder, int position) {
        TitleItemBean titleItemBean = list.get(position);
        if (titleItemBean != null) {
            TextView device_set_item_layout_tv = (TextView) holder.getView(R.id.device_set_item_layout_tv);
            device_set_item_layout_tv.setText(titleItemBean.getItemName());
            TextView device_set_item_layout_tv_right = (TextView) holder.getView(R.id.device_set_item_layout_tv_right);
            ImageView device_set_item_layout_select = (ImageView) holder.getView(R.id.device_set_item_layout_select);
            device_set_item_layout_tv_right.setText(titleItemBean.getItemRightInfo());
            // The divider is hidden on every row.
            View device_set_item_layout_sign = holder.getView(R.id.device_set_item_layout_sign);//不显示分割线
            device_set_item_layout_sign.setVisibility(View.GONE);
            // These params are changed in place and set back below; each branch sets all three
            // fields because a recycled row still carries what its last bind left.
            ConstraintLayout.LayoutParams layoutParams = (ConstraintLayout.LayoutParams) device_set_item_layout_tv_right.getLayoutParams();
            // A zero resource id means no right image. Checkbox rows stay visible because the
            // click handler always stores a nonzero check image id.
            if (titleItemBean.getRightImageResId() != 0) {
                if (device_set_item_layout_select.getVisibility() != View.VISIBLE)
                    device_set_item_layout_select.setVisibility(View.VISIBLE);
                // For checkbox rows the shown image comes from select status, not from the stored
                // resource id.
                if (titleItemBean.getRightImIsSelect()) {
                    if (titleItemBean.getSelectStatus()) {
                        device_set_item_layout_select.setBackgroundResource(R.mipmap.check_select_true);
                    } else {
                        device_set_item_layout_select.setBackgroundResource(R.mipmap.check_select_false);
                    }
                } else {
                    device_set_item_layout_select.setBackgroundResource(titleItemBean.getRightImageResId());
                }
                // -1 clears the parent-right constraint; anchoring the text's right edge to the
                // image's left places it beside the image with no gap.
                layoutParams.rightToRight = -1;//设置右边 没有view
                layoutParams.rightToLeft = R.id.device_set_item_layout_select;
                layoutParams.rightMargin = 0;
                device_set_item_layout_tv_right.setLayoutParams(layoutParams);

            } else {
                if (device_set_item_layout_select.getVisibility() == View.VISIBLE)
                    device_set_item_layout_select.setVisibility(View.GONE);
                // With no image, the text is pinned to the parent's right edge with a 20dp margin
                // instead, and the image anchor is cleared.
                layoutParams.rightToRight = ConstraintLayout.LayoutParams.PARENT_ID;//设置右边 没有view
                layoutParams.rightToLeft = -1;
                layoutParams.rightMargin = (int) MyApplication.getInstance().getResources().getDimension(R.dimen.dp_20);
                device_set_item_layout_tv_right.setLayoutParams(layoutParams);
            }
            holder.getConvertView().setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // The toggle happens only when a listener is set, and the listener is called
                    // first, so it sees the status from before the tap. Example: an unchecked
                    // checkbox row is tapped; the listener gets the bean with status false, then
                    // status becomes true, the image id becomes check_select_true and the row
                    // rebinds with the checked image.
                    if (listener != null) {
                        listener.OnItemViewClick(titleItemBean, position);
                        if (titleItemBean.getRightImIsSelect()) {
                            titleItemBean.setSelectStatus(!titleItemBean.getSelectStatus());
                            if (titleItemBean.getSelectStatus()) {
                                titleItemBean.setRightImageResId(R.mipmap.check_select_true);
                            } else {
                                titleItemBean.setRightImageResId(R.mipmap.check_select_false);
                            }
                            notifyItemChanged(position);
                        }
                    }
                }
            });
        }
    }


    /**
     * Always VIEW_TYPE_ITEM, so getLayoutId gets one value and every row shares a single layout.
     */
    @Override
    public int getItemViewType(int position) {
        return VIEW_TYPE_ITEM;
    }

    @Override
    public int getLayoutId(int viewType) {
        return R.layout.device_set_item_layout;
    }
}
