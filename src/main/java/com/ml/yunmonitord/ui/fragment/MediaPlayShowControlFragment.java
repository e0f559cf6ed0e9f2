/*
 * The parent MediaPlayFragment hands in the device and the camera's picture-text settings through
 * setDevice and setOSD. initCreat builds a three-row list and asks the parent to read the settings
 * from the camera. A row toggle comes back through OnItemViewClick, which either tells the parent
 * to show or hide the 4G label or builds a small JSON object of the changed fields for the parent
 * to send. setDevice must come before initCreat, since the device id reaches the adapter only
 * there.
 */
package com.ml.yunmonitord.ui.fragment;

import android.os.Message;
import android.support.constraint.ConstraintLayout;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.BindView;

import com.google.gson.JsonObject;
import com.ml.yunmonitord.R;
import com.ml.yunmonitord.adapter.MediaPlayShowControlAdapter;
import com.ml.yunmonitord.model.DeviceInfoBean;
import com.ml.yunmonitord.model.OSDBean;
import com.ml.yunmonitord.other.MyApplication;
import com.ml.yunmonitord.ui.baseui.BaseFragment;
import com.ml.yunmonitord.util.OSDUtil;

import java.util.ArrayList;
import java.util.List;

/**
 * Panel of what is shown over the live picture: the channel name and the time with week day
 * (written to the camera's picture text), and the 4G card label on the tile (kept per device).
 * A tap beside the list closes it.
 */
public class MediaPlayShowControlFragment extends BaseFragment<MediaPlayFragment> implements MediaPlayShowControlAdapter.OnItemClick {
    public static final String TAG = "MediaPlayShowControlFragment";
    @BindView(R.id.media_play_show_control_layout_root)
    ConstraintLayout mediaPlayShowControlLayoutRoot;
    @BindView(R.id.media_play_show_control_layout_root2)
    ConstraintLayout mediaPlayShowControlLayoutRoot2;
    @BindView(R.id.media_play_show_control_layout_rv)
    RecyclerView mediaPlayShowControlLayoutRv;

    private MediaPlayShowControlAdapter mAdapter;
    private DeviceInfoBean mDeviceInfoBean;
    private OSDBean mOSDBean;

    /**
     * Read only in initCreat; a later call does not reach the adapter.
     */
    public void setDevice(DeviceInfoBean deviceInfoBean) {
        this.mDeviceInfoBean = deviceInfoBean;
    }

    /** The camera's picture text settings, as read or last written. */
    public void setOSD(OSDBean osd) {
        mOSDBean = osd;
        // The adapter exists only after initCreat, so a value set earlier is kept in the field and
        // handed over there.
        if (mAdapter != null) {
            mAdapter.setOSD(osd);
        }
    }

    @Override
    public int getLayoutId() {
        return R.layout.fragment_media_play_show_control_layout;
    }

    @Override
    public void initCreat() {
        mediaPlayShowControlLayoutRoot.setOnClickListener(this);
        mAdapter = new MediaPlayShowControlAdapter();
        // Without a device the adapter gets an empty id.
        mAdapter.setIotID(mDeviceInfoBean == null ? "" : mDeviceInfoBean.getDeviceId());
        mAdapter.setListener(this);
        mediaPlayShowControlLayoutRv.setLayoutManager(new LinearLayoutManager(MyApplication.getInstance()));
        mediaPlayShowControlLayoutRv.setAdapter(mAdapter);
        // The row order fixes the positions OnItemViewClick switches on: 0 channel name, 1 time
        // and week day, 2 network label.
        List<String> rows = new ArrayList<>();
        rows.add(mActivity.getResources().getString(R.string.show_control_channel_name));
        rows.add(mActivity.getResources().getString(R.string.show_control_time_week));
        rows.add(mActivity.getResources().getString(R.string.show_control_network));
        mAdapter.setData(rows);
        mAdapter.setOSD(mOSDBean);
        // The reply is not handled in this class; setOSD is the way new settings reach the
        // adapter.
        getMyParentFragment().getOSDInfo(OSDUtil.creatGetOSD());
    }

    @Override
    public void OnItemViewClick(int position, boolean isSl) {
        // Position 2 goes to the parent instead of the camera, so it works even before the
        // settings have been read.
        if (position == 2) {
            getMyParentFragment().set4GLayoutShowHide(isSl);
            return;
        }
        // The picture text is written only once the camera's settings have been read.
        if (mOSDBean == null) {
            return;
        }
        JsonObject osd = new JsonObject();
        if (position == 0) {
            osd.addProperty("IsShowChanName", isSl ? 1 : 0);
        } else {
            osd.addProperty("IsShowOSD", isSl ? 1 : 0);
            osd.addProperty("IsDisplayWeek", isSl ? 1 : 0);
        }
        getMyParentFragment().setOSDInfo(OSDUtil.creatTransControlV2Bean(osd));
    }

    @Override
    public boolean onBackPressed() {
        return false;
    }

    @Override
    public boolean handleMessage(Message msg) {
        return false;
    }

    @Override
    public void onSingleClick(View view) {
        if (view.getId() == R.id.media_play_show_control_layout_root) {
            getMyParentFragment().onBackPressed();
        }
    }

    @Override
    public void onFastClick(View view) {

    }
}
