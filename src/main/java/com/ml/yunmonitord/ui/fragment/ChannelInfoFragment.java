/*
 * Shows a device's channel list in a RecyclerView inside a fragment whose parent is a
 * DeviceSetFragment. initCreat styles the title bar, attaches a vertical list layout, adapter and
 * divider, then asks the parent fragment to fetch channel info. The answer comes back later as a
 * Message to handleMessage, which passes the bean's channel statuses to the adapter. The adapter
 * is created in initCreat before that request, so it already exists when the reply is handled.
 */
package com.ml.yunmonitord.ui.fragment;

import android.os.Message;
import android.support.v7.widget.DividerItemDecoration;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.BindView;

import com.ml.yunmonitord.R;
import com.ml.yunmonitord.adapter.ChannelInfoAdapter;
import com.ml.yunmonitord.model.ChannelListInfoBean;
import com.ml.yunmonitord.ui.activity.HomeAcitivty;
import com.ml.yunmonitord.ui.baseui.BaseFragment;
import com.ml.yunmonitord.view.TitleView;

public class ChannelInfoFragment extends BaseFragment
    <DeviceSetFragment> {

  @BindView(R.id.channel_info_layout_title)
  TitleView channelInfoLayoutTitle;
  @BindView(R.id.channel_info_layout_channel_rl)
  RecyclerView channelInfoLayoutChannelRl;
  public static final String TAG = "ChannelInfoFragment";
  private ChannelInfoAdapter channelInfoAdapter;
  private ChannelListInfoBean mChannelListInfoBean;


  @Override public int getLayoutId() {
    return R.layout.fragment_channel_info_layout;
  }
  @Override public void onSingleClick(View v) {

  }
  @Override public void onFastClick(View v) {

  }

  @Override public void initCreat() {
    ((HomeAcitivty) mActivity).changeStatusColor(R.color.white);
    channelInfoLayoutTitle.setTitleColor(R.color.font_base_color);
    channelInfoLayoutTitle.setLayoutBg(R.color.white);
    // The left arrow icon is passed with this fragment as the click listener, so taps on it reach
    // leftClick.
    channelInfoLayoutTitle.initTitleView(R.mipmap.arrow_left,mActivity.getResources().getString(R.string.channel_info),this);
    LinearLayoutManager manager=new LinearLayoutManager(mActivity);
    channelInfoAdapter=new ChannelInfoAdapter();
    channelInfoLayoutChannelRl.setLayoutManager(manager);
    channelInfoLayoutChannelRl.setAdapter(channelInfoAdapter);
    // The divider follows the layout manager's orientation, so it is drawn between rows, using the
    // rectangle_ui_bg drawable.
    DividerItemDecoration decoration = new DividerItemDecoration(channelInfoLayoutChannelRl.getContext(),
        manager.getOrientation());
    decoration.setDrawable(mActivity.getDrawable(R.drawable.rectangle_ui_bg));
    channelInfoLayoutChannelRl.addItemDecoration(decoration);
    // The request is made only after the adapter is attached, because the reply goes straight into
    // channelInfoAdapter.
    getMyParentFragment().getChannelInfo();
  }

  private void testData() {
  }

  @Override public boolean onBackPressed() {
    return false;
  }

  @Override public void leftClick() {
    // The activity's back action runs only when flagLeftClick() returns false; super.leftClick()
    // runs in both cases.
    if (!flagLeftClick()){
      mActivity.onBackPressed();
    }
    super.leftClick();
  }

  @Override public boolean handleMessage(Message msg) {
    switch (msg.what){
      // channel info received
      case 65587:
        // The message object is cast without a check, so a reply with this what value must carry a
        // ChannelListInfoBean.
        mChannelListInfoBean = (ChannelListInfoBean) msg.obj;
        channelInfoAdapter.setData(mChannelListInfoBean.getChannelStatus());
        break;
    }
    // Returns false for every message, including the one it handled.
    return false;
  }

}
