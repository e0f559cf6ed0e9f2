/*
 * Renders device-sharing messages. Each row shows a status label chosen by the message's status
 * code, a sentence built from the device name and the two parties' aliases, and the creation time.
 * Whether the current user is the receiver decides the sentence and what the right button reports.
 * Button taps go to the callback set by buttonSetOnclick with a type code: 1 from the left button,
 * 2 from the receiver's agree button, 3 from the initiator's right button. Both buttons are hidden
 * at the start of every bind and made visible only for status -1.
 */
package com.ml.yunmonitord.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.ml.yunmonitord.R;
import com.ml.yunmonitord.model.ShareMessageBean;
import com.ml.yunmonitord.other.MyApplication;
import com.ml.yunmonitord.util.TimeUtils;

import java.util.List;

public class MessageCenterAdapter extends BaseAdapter<ShareMessageBean.DataBean, MessageCenterAdapter.ButtonInterface> {
    private MessageCenterAdapter.ButtonInterface buttonInterface;
    /**
     * Button clicks are reported only through this callback and are dropped while it is null.
     */
    public void buttonSetOnclick(ButtonInterface buttonInterface) {
        this.buttonInterface = buttonInterface;
    }
    @Override
    public void setData(List<ShareMessageBean.DataBean> list) {
        super.setData(list);
    }

    @Override
    protected void setBindViewHolder(SmipleViewHolder holder, int position) {
        ShareMessageBean.DataBean data = list.get(position);
        if (data != null) {
            TextView itemTitle = holder.getView(R.id.message_center_item_title);
            TextView itemTime = holder.getView(R.id.message_center_item_time);
            TextView itemDo = holder.getView(R.id.message_center_item_do);
            TextView itemTitleContent = holder.getView(R.id.message_center_item_content);
            TextView itemShareNo = holder.getView(R.id.message_center_item_refuse);
            TextView itemShareYes = holder.getView(R.id.message_center_item_wanc);
            ImageView itemIV = holder.getView(R.id.message_center_item_iv);
            String title = "";
            int status = data.getStatus();
            // Both buttons are reset on every bind because holders are reused between messages.
            itemShareNo.setVisibility(View.INVISIBLE);
            itemShareYes.setVisibility(View.INVISIBLE);
            switch (status) {
                // -1 is the only status that shows the buttons. Codes 0 to 6 each pick their own
                // label, and 99 shares its label with every unknown code.
                case -1:
                    title = MyApplication.getInstance().getString(R.string.share_choose19);
                    itemDo.setText(title);
                    itemShareNo.setVisibility(View.VISIBLE);
                    itemShareYes.setVisibility(View.VISIBLE);
                    break;
                case 0:
                    title = MyApplication.getInstance().getString(R.string.share_choose20);
                    itemDo.setText(title);
                    break;
                case 1:
                    title = MyApplication.getInstance().getString(R.string.share_choose21);
                    itemDo.setText(title);
                    break;
                case 2:
                    title = MyApplication.getInstance().getString(R.string.share_choose22);
                    itemDo.setText(title);
                    break;
                case 3:
                    title = MyApplication.getInstance().getString(R.string.share_choose23);
                    itemDo.setText(title);
                    break;
                case 4:
                    title = MyApplication.getInstance().getString(R.string.share_choose24);
                    itemDo.setText(title);
                    break;
                case 5:
                    title = MyApplication.getInstance().getString(R.string.share_choose25);
                    itemDo.setText(title);
                    break;
                case 6:
                    title = MyApplication.getInstance().getString(R.string.share_choose26);
                    itemDo.setText(title);
                    break;
                case 99:
                    title = MyApplication.getInstance().getString(R.string.share_choose27);
                    itemDo.setText(title);
                    break;
                default:
                    title = MyApplication.getInstance().getString(R.string.share_choose27);
                    itemDo.setText(title);
                    break;
            }
            // Initiator side, when getIsReceiver is 0: the sentence names the device and the
            // receiver's alias, the left button stays hidden, and the right button reports type 3.
            if (data.getIsReceiver() == 0) {
                title = MyApplication.getInstance().getString(R.string.share_choose28) + data.getDeviceName() + MyApplication.getInstance().getString(R.string.share_choose29) + data.getReceiverAlias();
                itemShareNo.setVisibility(View.INVISIBLE);
                itemShareYes.setText(MyApplication.getInstance().getString(R.string.share_choose30));
                itemShareYes.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        if (buttonInterface != null) {
                            buttonInterface.onclick(position, list.get(position), 3);
                        }
                    }
                });
            } else {
                // Receiver side: the sentence starts with the initiator's alias, and the buttons
                // become refuse and agree, reporting types 1 and 2.
                title = data.getInitiatorAlias() + MyApplication.getInstance().getString(R.string.share_choose31) + data.getDeviceName() + MyApplication.getInstance().getString(R.string.share_choose32);
                itemShareNo.setText(MyApplication.getInstance().getString(R.string.refuse));
                itemShareYes.setText(MyApplication.getInstance().getString(R.string.agree));
                itemShareYes.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        if (buttonInterface != null) {
                            buttonInterface.onclick(position, list.get(position), 2);
                        }
                    }
                });
            }
            itemTitleContent.setText(title);
            itemTime.setText(TimeUtils.millisecondToTime(data.getGmtCreate()));
            // title is reused for the fixed header only after the content line has been set from
            // it, so these two steps must stay in this order.
            title = MyApplication.getInstance().getString(R.string.share_choose33);
            itemTitle.setText(title);
            // The left button reports type 1 in both roles, but for initiators it was kept
            // invisible above.
            itemShareNo.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (buttonInterface != null) {
                        buttonInterface.onclick(position, list.get(position), 1);
                    }
                }
            });

        }


    }

    @Override
    public int getLayoutId(int viewType) {
        return R.layout.message_center_item_layout;
    }

    /**
     * type is 1 for refuse, 2 for agree, and 3 for the initiator's button.
     */
    public interface ButtonInterface {
        void onclick(int poi, ShareMessageBean.DataBean data, int type);
    }
}
