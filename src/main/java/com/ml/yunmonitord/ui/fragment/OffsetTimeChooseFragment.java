/*
 * Presents a fixed list of offset values in a vertical list and passes the one the user taps to
 * the parent fragment's changeOffsetTime. initCreat wires the cancel row, builds the adapter and
 * layout manager, and registers this fragment as the item listener before handing the adapter its
 * data. The cancel row goes back through the activity. The fragment reuses the media play channel
 * layout, so its view fields carry that layout's names.
 */
package com.ml.yunmonitord.ui.fragment;

import android.os.Message;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.LinearLayout;

import butterknife.BindView;

import com.ml.yunmonitord.R;
import com.ml.yunmonitord.adapter.OffsetTimeChooseAdapter;
import com.ml.yunmonitord.ui.baseui.BaseFragment;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

public class OffsetTimeChooseFragment extends BaseFragment<DaylignhSavingTimeFragment> implements OffsetTimeChooseAdapter.onClick {
    public static final String TAG = "OffsetTimeChooseFragment";
    @BindView(R.id.media_play_channel_layout_cancle)
    LinearLayout mediaPlayChannelLayoutCancle;
    @BindView(R.id.media_play_channel_layout_recyeler)
    RecyclerView mediaPlayChannelLayoutRecyeler;

    private OffsetTimeChooseAdapter mediaPlayChannelAdapter;
    /**
     * These are the only choices offered, and onItemClick passes each value on unchanged.
     */
    private Integer[] data = {30, 60, 90, 120};
    List<Integer> list;

    @Override
    public int getLayoutId() {
        return R.layout.fragment_media_play_channel_layout;
    }

    @Override
    public void initCreat() {
        mediaPlayChannelLayoutCancle.setOnClickListener(this);
        mediaPlayChannelAdapter = new OffsetTimeChooseAdapter();
        LinearLayoutManager mLayoutManager = new LinearLayoutManager(mActivity);
        mLayoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        mediaPlayChannelLayoutRecyeler.setLayoutManager(mLayoutManager);
        mediaPlayChannelLayoutRecyeler.setAdapter(mediaPlayChannelAdapter);
        mediaPlayChannelAdapter.setListener(this);
        // The values are copied into an ArrayList so the adapter gets a resizable list, not the
        // fixed-size view that Arrays.asList returns over the array.
        list = new ArrayList<>(Arrays.asList(data));
        mediaPlayChannelAdapter.setData(list);
    }

    @Override
    public void onFastClick(View v) {

    }

    @Override
    public boolean handleMessage(Message msg) {
        return false;
    }

    @Override
    public void onSingleClick(View view) {
        switch (view.getId()) {
            case R.id.media_play_channel_layout_cancle:
                mActivity.onBackPressed();
                break;
        }
    }

    @Override
    public boolean onBackPressed() {
        return false;
    }

    @Override
    public void onItemClick(Integer s, int position) {
        // Forwards the chosen value as it is to the parent typed by BaseFragment's parameter;
        // position is not used.
        getMyParentFragment().changeOffsetTime(s);
    }
}
