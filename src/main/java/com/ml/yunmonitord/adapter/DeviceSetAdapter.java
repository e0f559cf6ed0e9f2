/*
 * Lays out a settings screen from TitleItemBean rows: beans of type TITLE_ITEM_TYPE_ITEM_TITLE
 * become section gap rows and all others become item rows. getItemViewType picks the type and
 * getLayoutId the layout. setBindViewHolder fills only item rows, choosing the divider, the red
 * dot, the right-hand image and how the right-hand text is constrained.
 */
package com.ml.yunmonitord.adapter;

import android.support.constraint.ConstraintLayout;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.ml.yunmonitord.R;
import com.ml.yunmonitord.model.TitleItemBean;
import com.ml.yunmonitord.other.IntegerConstantResource;
import com.ml.yunmonitord.other.MyApplication;

/**
 * Settings rows (name, text and image on the right, red dot) and section gaps. A tap on a row is
 * reported with the row and its position; the screen changes the rows and sets them again.
 */
public class DeviceSetAdapter extends BaseAdapter<TitleItemBean, DeviceSetAdapter.OnItemClick> {

    public interface OnItemClick {
        void OnItemViewClick(TitleItemBean titleItemBean, int position);
    }

    /**
     * Title rows get their own layout and no binding.
     */
    final int VIEW_TYPE_TITLE = 0;
    final int VIEW_TYPE_ITEM = 1;

    @Override
    protected void setBindViewHolder(SmipleViewHolder holder, final int position) {
        final TitleItemBean titleItemBean = list.get(position);
        // Title rows and null beans keep their inflated look and get no click listener.
        if (titleItemBean == null || holder.getViewType() == VIEW_TYPE_TITLE) {
            return;
        }
        TextView name = holder.getView(R.id.device_set_item_layout_tv);
        name.setText(titleItemBean.getItemName());
        TextView right = holder.getView(R.id.device_set_item_layout_tv_right);
        right.setText(titleItemBean.getItemRightInfo());
        ImageView select = holder.getView(R.id.device_set_item_layout_select);
        View redDot = holder.getView(R.id.device_set_item_layout_red_dot);
        redDot.setVisibility(titleItemBean.isRedDot() ? View.VISIBLE : View.GONE);
        View sign = holder.getView(R.id.device_set_item_layout_sign);
        // No divider under the last row of a group.
        boolean lastInGroup = position == list.size() - 1 || (list.get(position + 1) != null
                && ((TitleItemBean) list.get(position + 1)).getItemType() == IntegerConstantResource.TITLE_ITEM_TYPE_ITEM_TITLE);
        // Example: with rows title, A, B, title, C, A shows its divider, B hides it because a
        // title follows, and C hides it because it is last; the size check runs first, so the last
        // row never reads past the end.
        sign.setVisibility(lastInGroup ? View.INVISIBLE : View.VISIBLE);

        // The right-hand text is tied either to the image on its left or to the parent's edge; -1
        // clears the constraint that is not used.
        ConstraintLayout.LayoutParams layoutParams = (ConstraintLayout.LayoutParams) right.getLayoutParams();
        // A non-zero image resource shows the image. When getRightImIsSelect is true, it is drawn
        // as a check mark from getSelectStatus and the resource itself is not used.
        if (titleItemBean.getRightImageResId() != 0) {
            select.setVisibility(View.VISIBLE);
            if (titleItemBean.getRightImIsSelect()) {
                select.setBackgroundResource(titleItemBean.getSelectStatus() ? R.mipmap.check_select_true : R.mipmap.check_select_false);
            } else {
                select.setBackgroundResource(titleItemBean.getRightImageResId());
            }
            layoutParams.rightToRight = -1;
            layoutParams.rightToLeft = R.id.device_set_item_layout_select;
            layoutParams.rightMargin = 0;
        } else {
            select.setVisibility(View.GONE);
            layoutParams.rightToRight = ConstraintLayout.LayoutParams.PARENT_ID;
            layoutParams.rightToLeft = -1;
            layoutParams.rightMargin = (int) MyApplication.getInstance().getResources().getDimension(R.dimen.dp_20);
        }
        // The constraints are set on every bind because a recycled row may switch between the two
        // cases; setting the params again applies them.
        right.setLayoutParams(layoutParams);

        holder.getConvertView().setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (listener != null) {
                    // The reported position is the one captured when the row was bound.
                    listener.OnItemViewClick(titleItemBean, position);
                }
            }
        });
    }

    @Override
    public int getItemViewType(int position) {
        TitleItemBean bean = list.get(position);
        // A null bean counts as an item row, and setBindViewHolder then skips it.
        if (bean != null && bean.getItemType() == IntegerConstantResource.TITLE_ITEM_TYPE_ITEM_TITLE) {
            return VIEW_TYPE_TITLE;
        }
        return VIEW_TYPE_ITEM;
    }

    @Override
    public int getLayoutId(int viewType) {
        return viewType == VIEW_TYPE_TITLE ? R.layout.device_set_item_title_layout : R.layout.device_set_item_layout;
    }
}
