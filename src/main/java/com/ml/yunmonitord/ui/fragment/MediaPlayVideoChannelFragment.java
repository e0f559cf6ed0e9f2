/*
 * Shows a selectable list of devices and channels on top of a parent video playback fragment, and
 * forwards the user's choice back to that parent. The parent passes in the device list with
 * setData and the orientation with setNowType. It must do both before the view is created, because
 * initCreat is the only place that reads them. initCreat builds the adapter and, in landscape,
 * moves the list to the right edge. It then loads the list and the currently playing device, and
 * asks the parent for channel info, which comes back later through setChannelInfo. Item taps go to
 * the parent's changeOpenDevice, and the cancel button goes to the parent's onBackPressed.
 */
package com.ml.yunmonitord.ui.fragment;

import android.os.Message;
import android.support.constraint.ConstraintLayout;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.LinearLayout;

import butterknife.BindView;

import com.ml.yunmonitord.R;
import com.ml.yunmonitord.adapter.MediaPlayChannelAdapter;
import com.ml.yunmonitord.model.ChannelListInfoBean;
import com.ml.yunmonitord.model.DeviceInfoBean;
import com.ml.yunmonitord.other.MyApplication;
import com.ml.yunmonitord.ui.baseui.BaseFragment;

import java.util.List;
import java.util.Map;

public class MediaPlayVideoChannelFragment extends BaseFragment<MediaPlayVideoFragment> implements MediaPlayChannelAdapter.onClick {
    public static final String TAG = "MediaPlayVideoChannelFragment";
    public static final int MEDIA_PLAY_VIDEO_VERTICAL = 2;//竖屏
    public static final int MEDIA_PLAY_VIDEO_LANDSCAPE = 1;//横屏
    /**
     * Read only in initCreat, so changing it after the view is built does not reposition the list.
     */
    private int nowType = MEDIA_PLAY_VIDEO_VERTICAL;
    /**
     * Filled by setData and read only in updataData; if setData was never called, the adapter
     * receives null.
     */
    List<DeviceInfoBean> list;
    @BindView(R.id.media_play_video_channel_layout_recyeler)
    RecyclerView mediaPlayVideoChannelLayoutRecyeler;
    @BindView(R.id.media_play_video_channel_layout_root)
    ConstraintLayout mediaPlayVideoChannelLayoutRoot;
    @BindView(R.id.media_play_channel_layout_cancle)
    LinearLayout mediaPlayChannelLayoutCancle;
    private MediaPlayChannelAdapter mediaPlayChannelAdapter;

    public int getNowType() {
        return nowType;
    }

    public void setNowType(int nowType) {
        this.nowType = nowType;
    }

    //更新通道信息
    public void setChannelInfo(ChannelListInfoBean channelinfo) {
        // The adapter exists only after initCreat, so channel info that arrives earlier is
        // dropped, not kept for later.
        if (mediaPlayChannelAdapter != null) {
            mediaPlayChannelAdapter.setChannelListInfoBean(channelinfo);
        }
    }

    @Override
    public boolean handleMessage(Message msg) {
        return false;
    }

    @Override
    public int getLayoutId() {
        return R.layout.fragment_media_play_video_channel_layout;
    }

    @Override
    public void initCreat() {
        mediaPlayChannelLayoutCancle.setOnClickListener(this);
        mediaPlayChannelAdapter = new MediaPlayChannelAdapter();
        // Only landscape changes the layout; portrait keeps the constraints from the layout XML.
        if(nowType == MEDIA_PLAY_VIDEO_LANDSCAPE ) {
            //横屏
            ConstraintLayout.LayoutParams mLayoutParams = (ConstraintLayout.LayoutParams) mediaPlayVideoChannelLayoutRecyeler.getLayoutParams();
            // Pinning top, bottom and right to the parent while unsetting left makes the list hug
            // the right edge; MATCH_CONSTRAINT height then stretches it between top and bottom.
            mLayoutParams.topToTop = ConstraintLayout.LayoutParams.PARENT_ID;
            mLayoutParams.bottomToBottom = ConstraintLayout.LayoutParams.PARENT_ID;
            mLayoutParams.leftToLeft = ConstraintLayout.LayoutParams.UNSET;
            mLayoutParams.rightToRight = ConstraintLayout.LayoutParams.PARENT_ID;
            mLayoutParams.width = mActivity.getResources().getDimensionPixelOffset(R.dimen.user_edit_dialog_fragment_h);
            mLayoutParams.height = ConstraintLayout.LayoutParams.MATCH_CONSTRAINT;
            mLayoutParams.rightMargin = 0;
            mLayoutParams.bottomMargin = 0;
            mLayoutParams.topMargin = 0;
            // The edited params are applied only once they are set back on the view.
            mediaPlayVideoChannelLayoutRecyeler.setLayoutParams(mLayoutParams);
            mediaPlayVideoChannelLayoutRecyeler.setBackgroundResource(R.color.play_video_landscape_child_bg);
            // Passes a color resource id, not a resolved color value.
            mediaPlayChannelAdapter.setTextColor(R.color.white);
        }
        LinearLayoutManager mLinearLayoutManager = new LinearLayoutManager(MyApplication.getInstance());
        mediaPlayVideoChannelLayoutRecyeler.setLayoutManager(mLinearLayoutManager);
        mediaPlayVideoChannelLayoutRecyeler.setAdapter(mediaPlayChannelAdapter);
        mediaPlayChannelAdapter.setListener(this);
        // Runs after the adapter and listener are attached, so the first data set is shown and its
        // taps are handled.
        updataData();
        // The reply reaches setChannelInfo, which needs the adapter to exist, so this request
        // comes last.
        getMyParentFragment().getChannelInfo();
    }

    /**
     * Marks the device that the parent is playing as selected, then hands over the list received
     * through setData.
     */
    private void updataData() {
        //数据和点击选中的设备   获取当前播放的设备
        MediaPlayVideoFragment parentFragment = getMyParentFragment();
        Map<String, String> nowPalyDevice = parentFragment.getNowPalyDevice();
        mediaPlayChannelAdapter.setSelect(nowPalyDevice);
        mediaPlayChannelAdapter.setData(list);
    }

    @Override
    public void onFastClick(View v) {

    }

    @Override
    public void onSingleClick(View v) {
        switch (v.getId()) {
            case R.id.media_play_channel_layout_cancle:
                MediaPlayVideoFragment parentFragment = getMyParentFragment();
                parentFragment.onBackPressed();
                break;
        }
    }

    @Override
    public boolean onBackPressed() {
        return false;
    }

    public void setData(List<DeviceInfoBean> list) {
        this.list = list;
    }

    /**
     * Returns the parent's changeOpenDevice result straight to the adapter that reported the tap.
     */
    @Override
    public String onItemClick(DeviceInfoBean deviceInfoBean, int position) {
        MediaPlayVideoFragment mediaPlayVideoFragment = getMyParentFragment();
        String s = mediaPlayVideoFragment.changeOpenDevice(deviceInfoBean);
        return s;
    }
}
