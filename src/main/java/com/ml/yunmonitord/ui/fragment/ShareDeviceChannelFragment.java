/*
 * Share step inside ShareDeviceFragment that shows the parent's child devices as a vertical
 * checklist. The user can select or clear every row at once, and the selected strings go back to
 * the parent. initCreat builds the title bar and list and wires the select-all label. The right
 * title button checks that something is selected before advancing, and the left one goes back.
 */
package com.ml.yunmonitord.ui.fragment;

import android.os.Message;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;

import com.ml.yunmonitord.R;
import com.ml.yunmonitord.adapter.ChannelSelectAdapter;
import com.ml.yunmonitord.ui.activity.HomeAcitivty;
import com.ml.yunmonitord.ui.baseui.BaseFragment;
import com.ml.yunmonitord.util.ToastUtils;
import com.ml.yunmonitord.view.TitleView;

import java.util.List;

/**
 * 分享功能，选择通道
 */
public class ShareDeviceChannelFragment extends BaseFragment<ShareDeviceFragment> {
    public static final String TAG = "ShareDeviceChannelFragment";
    @BindView(R.id.share_device_for_channel_layout_rl)
    RecyclerView shareDeviceForChannelLayoutRl;
    @BindView(R.id.share_device_for_channel_layout_title)
    TitleView shareDeviceForChannelLayoutTitle;
    @BindView(R.id.share_device_for_channel_layout_select_all)
    TextView shareDeviceForChannelLayoutSelectAll;
    private ChannelSelectAdapter channelSelectAdapter;

    @Override
    public void initCreat() {
        ((HomeAcitivty) mActivity).changeStatusColor(R.color.white);
        shareDeviceForChannelLayoutTitle.setTitleColor(R.color.font_base_color);
        shareDeviceForChannelLayoutTitle.setLayoutBg(R.color.white);
        // This fragment is passed as the listener, so the left arrow and right next icon reach
        // leftClick and rigthClick.
        shareDeviceForChannelLayoutTitle.initTitleView(R.mipmap.arrow_left, mActivity.getResources().getString(R.string.share_channel), R.mipmap.next, false, this);
        channelSelectAdapter = new ChannelSelectAdapter();
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(mActivity);
        linearLayoutManager.setOrientation(RecyclerView.VERTICAL);
        shareDeviceForChannelLayoutRl.setLayoutManager(linearLayoutManager);
        shareDeviceForChannelLayoutRl.setAdapter(channelSelectAdapter);
        // The list data comes from the parent, so this fragment must be hosted by
        // ShareDeviceFragment or the cast fails.
        channelSelectAdapter.setData(((ShareDeviceFragment) getMyParentFragment()).getChildDeviceBean());
        shareDeviceForChannelLayoutSelectAll.setOnClickListener(this);
    }

    @Override
    public int getLayoutId() {
        return R.layout.fragment_share_device_channel_layout;
    }

    @Override
    public boolean handleMessage(Message msg) {
        return false;
    }

    @Override
    public void onSingleClick(View v) {
        if (v.getId() == R.id.share_device_for_channel_layout_select_all) {
            // The label text is the only record of the toggle state. While it reads select_all, a
            // click selects every row and switches the label to no_select_all; otherwise it clears
            // them and switches the label back.
            if (shareDeviceForChannelLayoutSelectAll.getText().toString().equals(mActivity.getResources().getString(R.string.select_all))) {
                shareDeviceForChannelLayoutSelectAll.setText(mActivity.getResources().getString(R.string.no_select_all));
                channelSelectAdapter.selectAll();
            } else {
                shareDeviceForChannelLayoutSelectAll.setText(mActivity.getResources().getString(R.string.select_all));
                channelSelectAdapter.noSelectAll();
            }
        }
    }

    @Override
    public void onFastClick(View v) {

    }

    @Override
    public boolean onBackPressed() {
        return false;
    }

    @Override
    public void leftClick() {
        // Falls back to the activity's back handling only when flagLeftClick returns false.
        if (!flagLeftClick()) {
            mActivity.onBackPressed();
        }
        super.leftClick();
    }

    @Override
    public void rigthClick() {
        super.rigthClick();
        //不为空则证明选择了数据
        List<String> list = channelSelectAdapter.getSelect();
        if (list != null && list.size() > 0) {
            ((ShareDeviceFragment) getMyParentFragment()).fromChannelToTimeFragment(list);
        } else {
            ToastUtils.getToastUtils().showToast(mActivity, mActivity.getResources().getString(R.string.please_select_channel));
        }

    }
}
