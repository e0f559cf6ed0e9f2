/*
 * Shows a list of devices to choose from for playback, inside a parent MediaPlayFragment, and
 * passes item taps on to that parent. The list arrives through setData, which only stores it.
 * initCreat wires the cancel button and the RecyclerView adapter, gives the adapter the stored
 * list plus the parent's current play-device map, then asks the parent for channel info. That info
 * comes back through setChannelInfo. setData must therefore be called before initCreat for the
 * list to appear.
 */
package com.ml.yunmonitord.ui.fragment;

import android.os.Message;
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

public class MediaPlayChannelFragment extends BaseFragment<MediaPlayFragment> implements MediaPlayChannelAdapter.onClick {
    @BindView(R.id.media_play_channel_layout_cancle)
    LinearLayout mediaPlayChannelLayoutCancle;
    @BindView(R.id.media_play_channel_layout_recyeler)
    RecyclerView mediaPlayChannelLayoutRecyeler;
    public static final String TAG = "MediaPlayChannelFragment";
    private MediaPlayChannelAdapter mediaPlayChannelAdapter;
    /**
     * Device list supplied by setData. If it is not set before initCreat, the adapter receives
     * null.
     */
    List<DeviceInfoBean> list;

    @Override
    public int getLayoutId() {
        return R.layout.fragment_media_play_channel_layout;
    }

    @Override
    public boolean handleMessage(Message msg) {
        return false;
    }

    @Override
    public void initCreat() {
        // The fragment itself is the click listener. Cancel taps are handled in onSingleClick, and
        // onFastClick does nothing.
        mediaPlayChannelLayoutCancle.setOnClickListener(this);
        mediaPlayChannelAdapter = new MediaPlayChannelAdapter();
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(MyApplication.getInstance());
        mediaPlayChannelLayoutRecyeler.setLayoutManager(linearLayoutManager);
        mediaPlayChannelLayoutRecyeler.setAdapter(mediaPlayChannelAdapter);
        mediaPlayChannelAdapter.setListener(this);
        // The adapter must already exist here, because updataData dereferences it without a check.
        updataData();
        // Channel info is requested only after the adapter has been created, so the reply through
        // setChannelInfo finds the adapter present.
        getMyParentFragment().getChannelInfo();
    }

    private void updataData() {
        // The selection map is applied before the list is set.
        Map<String, String> map = getMyParentFragment().getNowPalyDevice();
        mediaPlayChannelAdapter.setSelect(map);
        mediaPlayChannelAdapter.setData(list);
    }

    @Override
    public void onFastClick(View v) {

    }

    @Override
    public void onSingleClick(View v) {
        // Cancel does not close this fragment directly; it hands the back action to the parent.
        if (v.getId() == R.id.media_play_channel_layout_cancle) {
            getMyParentFragment().onBackPressed();
        }
    }

    @Override
    public boolean onBackPressed() {
        // Returning false means this fragment does not consume the back press itself.
        return false;
    }

    public void setData(List<DeviceInfoBean> data) {
        // Only the reference is stored. The adapter sees it the next time updataData runs, which
        // happens only from initCreat.
        list = data;
    }

    @Override
    public String onItemClick(DeviceInfoBean info, int pos) {
        // Whatever string the parent's changeOpenDevice returns is passed unchanged back to the
        // adapter.
        return getMyParentFragment().changeOpenDevice(info);
    }

    public void setChannelInfo(ChannelListInfoBean bean){
        // Before initCreat there is no adapter, so channel info arriving that early is dropped.
        if (mediaPlayChannelAdapter!=null){
            mediaPlayChannelAdapter.setChannelListInfoBean(bean);
        }
    }
}
