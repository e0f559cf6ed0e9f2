/*
 * Runs the NVR channel settings screen. Three rows open encode, video (recording plan) and child
 * info pages in the channel_set_layout_fl container. The fragment caches encode settings and
 * recording plans by child iotid. Child pages call its public methods, which answer from cache or
 * ask the presenter. Presenter results come back through handleMessage, which fills the caches and
 * forwards the data to the page if it is added. setDeviceBean must run before any click or
 * request, since those paths read deviceInfoBean and the child list.
 */
package com.ml.yunmonitord.ui.fragment;

import android.os.Message;
import android.support.constraint.ConstraintLayout;
import android.view.View;

import butterknife.BindView;

import com.ml.yunmonitord.R;
import com.ml.yunmonitord.controller.DeviceListController;
import com.ml.yunmonitord.model.ChannelAbilityBean;
import com.ml.yunmonitord.model.ChannelEcondeAbilityBean;
import com.ml.yunmonitord.model.ChannelEncodeBean;
import com.ml.yunmonitord.model.DeviceInfoBean;
import com.ml.yunmonitord.model.NVRChildDeviceInfoBean;
import com.ml.yunmonitord.model.RecordPlanBean;
import com.ml.yunmonitord.other.MyApplication;
import com.ml.yunmonitord.presenter.ChannelSetNVRFragmentPresenter;
import com.ml.yunmonitord.ui.activity.HomeAcitivty;
import com.ml.yunmonitord.ui.baseui.BasePresenterFragment;
import com.ml.yunmonitord.util.FragmentCheckUtil;
import com.ml.yunmonitord.util.ToastUtils;
import com.ml.yunmonitord.util.Utils;
import com.ml.yunmonitord.view.TitleView;

import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

import org.json.JSONObject;

public class ChannelSetNVRFragment extends BasePresenterFragment<ChannelSetNVRFragmentPresenter> {

    public static final String TAG = "ChannelSetNVRFragment";

    @BindView(R.id.channel_set_layout_title)
    TitleView channelSetLayoutTitle;

    @BindView(R.id.channel_set_layout_encode_cl)
    ConstraintLayout channelSetLayoutEncodeCl;

    @BindView(R.id.channel_set_layout_video_cl)
    ConstraintLayout channelSetLayoutVideoCl;

    @BindView(R.id.channel_set_layout_child_cl)
    ConstraintLayout channelSetLayoutChildCl;

    /**
     * Set only by setDeviceBean. Its status is checked on every row click.
     */
    private DeviceInfoBean deviceInfoBean;
    /**
     * The three child pages are created on first use and then reused, so a page keeps its state
     * across visits while this fragment lives.
     */
    private ChannelVideoSetNVRFragment channelVideoSetFragment;
    private ChannelEncodeSetNVRFragment channelEncodeSetFragment;
    private ChannelChildInfoNVRFragment channelChildInfoNVRFragment;
    /**
     * Encode settings keyed by iotid. Stream type 0 goes here and any other stream type goes to
     * childMap. Both maps are emptied in onDestroyView.
     */
    private Map<String, ChannelEncodeBean> map = new HashMap<>();
    private Map<String, ChannelEncodeBean> childMap = new HashMap<>();
    /**
     * Recording plans keyed by iotid. This map only answers the first weekday-1 request from the
     * video page.
     */
    private Map<String, RecordPlanBean> recordPlanBeanMap = new HashMap<>();
    /**
     * The NVR's child devices from DeviceListController. mDeviceChildMap holds the same devices
     * keyed by device id, so handleMessage can look up channel names.
     */
    private List<DeviceInfoBean> mDeviceChildList;
    private Map<String, DeviceInfoBean> mDeviceChildMap;

    public List<DeviceInfoBean> getDeviceChildList() {
        return mDeviceChildList;
    }

    public Map<String, ChannelEncodeBean> getMap() {
        return map;
    }

    public Map<String, ChannelEncodeBean> getChildMap() {
        return childMap;
    }

    public DeviceInfoBean getDeviceInfoBean() {
        return deviceInfoBean;
    }

    @Override
    public ChannelSetNVRFragmentPresenter creatPersenter() {
        return new ChannelSetNVRFragmentPresenter();
    }

    @Override
    public int getLayoutId() {
        return R.layout.fragment_channel_set_nvr_layout;
    }

    @Override
    public void onDestroyView() {
        // Emptying the encode caches here means a rebuilt view fetches fresh settings.
        // recordPlanBeanMap is cleared in initCreat instead.
        super.onDestroyView();
        if (map != null) map.clear();
        if (childMap != null) childMap.clear();
    }

    @Override
    public void initCreat() {
        channelSetLayoutTitle.setTitleColor(R.color.font_base_color);
        channelSetLayoutTitle.setLayoutBg(R.color.white);
        channelSetLayoutTitle.initTitleView(R.mipmap.arrow_left, mActivity.getResources().getString(R.string.channel_setting), this);
        channelSetLayoutVideoCl.setOnClickListener(this);
        channelSetLayoutEncodeCl.setOnClickListener(this);
        channelSetLayoutChildCl.setOnClickListener(this);

        // Each new view starts without plans cached by an earlier view.
        recordPlanBeanMap.clear();
    }

    @Override
    public boolean onBackPressed() {
        // A back press is consumed only when a child page was removed from the container.
        // Otherwise the host handles it.
        return removeFragment(R.id.channel_set_layout_fl);
    }

    @Override
    public void leftClick() {
        // The activity's back handling runs only when flagLeftClick reports false. The super call
        // runs in both cases.
        if (!flagLeftClick()) {
            mActivity.onBackPressed();
        }
        super.leftClick();
    }

    @Override
    public void onSingleClick(View v) {
        // A status of 3 shows the device_offline toast and opens no page.
        if (deviceInfoBean.getStatus() == 3) {
            ToastUtils.getToastUtils().showToast(MyApplication.getInstance(), MyApplication.getInstance().getResources().getString(R.string.device_offline));
            return;
        }
        // Pages open only when the NVR has at least one child device. An empty or null list shows
        // an error toast instead.
        if (mDeviceChildList != null && mDeviceChildList.size() != 0) {
            switch (v.getId()) {
                case R.id.channel_set_layout_encode_cl:
                    creatEncodeFragment();
                    break;
                case R.id.channel_set_layout_video_cl:
                    creatVideoFragment();
                    break;
                case R.id.channel_set_layout_child_cl:
                    creatChildFragment();
                    break;
            }
        } else {
            ToastUtils.getToastUtils().showToast(MyApplication.getInstance(), MyApplication.getInstance().getResources().getString(R.string.device_nvr_child_error));
        }
    }

    @Override
    public void onFastClick(View view) {}

    private void creatChildFragment() {
        if (channelChildInfoNVRFragment == null)
            channelChildInfoNVRFragment = new ChannelChildInfoNVRFragment();
        // Replacing only when the page is not already added keeps repeated clicks on the same row
        // from re-adding it.
        if (!FragmentCheckUtil.fragmentIsAdd(channelChildInfoNVRFragment)) {
            replaceFragment(channelChildInfoNVRFragment, R.id.channel_set_layout_fl, "ChannelChildInfoNVRFragment");
        }
    }

    private void creatVideoFragment() {
        if (channelVideoSetFragment == null) channelVideoSetFragment = new ChannelVideoSetNVRFragment();
        if (!FragmentCheckUtil.fragmentIsAdd(channelVideoSetFragment)) {
            replaceFragment(channelVideoSetFragment, R.id.channel_set_layout_fl, "ChannelVideoSetNVRFragment");
        }
    }

    private void creatEncodeFragment() {
        if (channelEncodeSetFragment == null)
            channelEncodeSetFragment = new ChannelEncodeSetNVRFragment();
        if (!FragmentCheckUtil.fragmentIsAdd(channelEncodeSetFragment)) {
            replaceFragment(channelEncodeSetFragment, R.id.channel_set_layout_fl, "ChannelEncodeSet");
        }
    }

    @Override
    public boolean handleMessage(Message msg) {
        switch (msg.what) {
            // Both codes are handled the same way, and only arg1 == 0 is processed. The channel
            // name comes from the child whose device id matches the bean's iotid. Stream type 0 is
            // cached in map and any other type in childMap. The bean is forwarded as code 65576
            // whenever the encode page is added.
            case 65575:
            case 65578:
                // Encode settings received: cache by stream type and forward to the encode page
                if (msg.arg1 == 0) {
                    ChannelEncodeBean channelEncodeBean = (ChannelEncodeBean) msg.obj;
                    if (channelEncodeBean != null) {
                        channelEncodeBean.setChannelName(Utils.childDeviceInfoBeanName(mDeviceChildMap.get(channelEncodeBean.getIotid()).getDeviceName()));
                    }
                    if (channelEncodeBean != null) {
                        if (channelEncodeBean.getAliyunChannelEncodeBean().getStreamType() == 0) {
                            map.put(channelEncodeBean.getIotid(), channelEncodeBean);
                        } else {
                            childMap.put(channelEncodeBean.getIotid(), channelEncodeBean);
                        }
                    }
                    if (FragmentCheckUtil.fragmentIsAdd(channelEncodeSetFragment)) {
                        channelEncodeSetFragment.handleMessage(Message.obtain(null, 65576, channelEncodeBean));
                    }
                }
                break;
            case 65592:
                ((HomeAcitivty) mActivity).creatLoadDialog(mActivity.getResources().getString(R.string.loading_data), msg.arg1);
                break;
            case 65593:
                // arg1 == -1 cancels with no argument. Any other value is passed to
                // cancleLoadDialog.
                if (msg.arg1 == -1) ((HomeAcitivty) mActivity).cancleLoadDialog();
                else ((HomeAcitivty) mActivity).cancleLoadDialog(msg.arg1);
                break;
            case 65655:
                // Forwarded with no payload, and only if the video page is added.
                if (FragmentCheckUtil.fragmentIsAdd(channelVideoSetFragment)) {
                    channelVideoSetFragment.handleMessage(Message.obtain(null, 65655));
                }
                break;
            case 65580:
                // Recording plan received: cache it and forward to the video page
                if (msg.arg1 == 0) {
                    RecordPlanBean recordPlanBean = (RecordPlanBean) msg.obj;
                    if (recordPlanBean != null) {
                        recordPlanBeanMap.put(recordPlanBean.getIotid(), recordPlanBean);
                    }
                    if (FragmentCheckUtil.fragmentIsAdd(channelVideoSetFragment)) {
                        channelVideoSetFragment.handleMessage(Message.obtain(null, 65581, recordPlanBean));
                    }
                }
                break;
            case 65686:
                if (FragmentCheckUtil.fragmentIsAdd(channelChildInfoNVRFragment)) {
                    // The incoming arg1 becomes arg1 of code 65687 for the child info page.
                    channelChildInfoNVRFragment.handleMessage(Message.obtain(null, 65687, msg.arg1, 0));
                }
                break;
        }
        // Returns false for every code, handled or not.
        return false;
    }

    /**
     * Returns null when no presenter exists. Otherwise the presenter decides the result.
     */
    public ChannelAbilityBean getChannelAbilityBean(String iotId) {
        if (mPersenter != null) {
            return mPersenter.getChannelAbilityBean(iotId);
        }
        return null;
    }

    /**
     * Rebuilds the child list and the lookup map for the given NVR. For children with ids A and B,
     * the map becomes {A: childA, B: childB}. If two children share an id, the later one wins.
     */
    public void setDeviceBean(DeviceInfoBean deviceBean) {
        this.deviceInfoBean = deviceBean;
        mDeviceChildList = DeviceListController.getInstance().getDeviceChild(deviceInfoBean.getDeviceId());
        if (mDeviceChildMap == null) mDeviceChildMap = new HashMap<>();
        else mDeviceChildMap.clear();
        Iterator<DeviceInfoBean> iterator = mDeviceChildList.iterator();
        while (iterator.hasNext()) {
            DeviceInfoBean next = iterator.next();
            mDeviceChildMap.put(next.getDeviceId(), next);
        }
    }

    public void getChannelEncodeBean() {
        getChannelEncodeBean(true);
    }

    /**
     * Requests stream type 0 settings for the first child only, so the child list must be
     * non-empty. The result arrives through handleMessage.
     */
    public void getChannelEncodeBean(boolean isFirst) {
        if (mPersenter != null) {
            mPersenter.getDeviceEcode(mDeviceChildList.get(0).getDeviceId(), 0, isFirst);
        }
    }

    /**
     * Answers from cache only when the encode page is added. Otherwise it asks the presenter, and
     * the reply later fills the cache. For example, with streamType 1 and iotid X cached in
     * childMap, the bean is forwarded at once if the page is added. If the page is not added, a
     * new request is sent.
     */
    public void getChannelEncodeBean(String iotId, int streamType) {
        if (streamType == 0) {
            ChannelEncodeBean channelEncodeBean = map.get(iotId);
            if (channelEncodeBean != null && FragmentCheckUtil.fragmentIsAdd(channelEncodeSetFragment)) {
                channelEncodeSetFragment.handleMessage(Message.obtain(null, 65576, channelEncodeBean));
            } else {
                if (mPersenter != null) mPersenter.getDeviceEcode(iotId, streamType);
            }
        } else {
            ChannelEncodeBean tempChannelEncodeBean = childMap.get(iotId);
            if (tempChannelEncodeBean != null && FragmentCheckUtil.fragmentIsAdd(channelEncodeSetFragment)) {
                channelEncodeSetFragment.handleMessage(Message.obtain(null, 65576, tempChannelEncodeBean));
            } else {
                if (mPersenter != null)
                    mPersenter.getDeviceEcode(iotId, streamType);
            }
        }
    }

    /**
     * Stream type 0 reads the main ability and any other value reads the child ability. The
     * presenter must exist here, as no null check is made.
     */
    public ChannelEcondeAbilityBean getEcodeAbility(String iotId, int streamType) {
        if (streamType == 0) {
            return mPersenter.getChannelEcondeAbilityBeanMain(iotId);
        } else {
            return mPersenter.getChannelEcondeAbilityBeanChild(iotId);
        }
    }

    public void deviceRecordingPlan(String iotidChild, int weekDay) {
        deviceRecordingPlan(iotidChild, weekDay, true);
    }

    /**
     * The cache is consulted only for weekday 1 on a first call. For example, weekday 3, or
     * weekday 1 with isFirst false, always goes to the presenter. The same applies when the plan
     * is missing or the video page is not added.
     */
    public void deviceRecordingPlan(String iotId, int tempWeekDay, boolean isFirst) {
        if (tempWeekDay == 1 && isFirst) {
            RecordPlanBean recordPlanBean = recordPlanBeanMap.get(iotId);
            if (recordPlanBean != null && FragmentCheckUtil.fragmentIsAdd(channelVideoSetFragment)) {
                channelVideoSetFragment.handleMessage(Message.obtain(null, 65581, recordPlanBean));
                return;
            }
        }
        if (mPersenter != null) {
            mPersenter.deviceRecordingPlan(iotId, tempWeekDay, isFirst);
        }
    }

    public void setDeviceRecordingPlan(String iotId, JSONObject jo) {
        mPersenter.setDeviceRecordingPlan(iotId, jo);
    }

    public void getChannelAbility(String iotId) {
        // Uses the fixed tag 65650 when the caller gives none.
        mPersenter.getDeviceSetAbility(iotId, 65650);
    }

    public void getChannelAbility(String iotId, int tag) {
        mPersenter.getDeviceSetAbility(iotId, tag);
    }

    public void getDeviceEcodeAbility(String iotId, int streamType) {
        mPersenter.getDeviceEcodeAbility(iotId, streamType);
    }

    public NVRChildDeviceInfoBean getNVRChildDeviceInfo(int index) {
        // Channel numbers are 1-based; request the info if it is not cached yet
        NVRChildDeviceInfoBean nvrChildDeviceInfo = mPersenter.getNVRChildDeviceInfo(index + 1);
        if (nvrChildDeviceInfo == null)
            mPersenter.getNVRChildDeviceInfo(getDeviceChildList().get(index), index + 1);
        return nvrChildDeviceInfo;
    }
}
