/*
 * Runs a channel settings screen for one device, with an encode (picture quality) entry and a
 * recording entry that each open a child fragment inside R.id.channel_set_layout_fl. setDeviceBean
 * must come before initCreat, which asks the presenter for the device's setting ability. Presenter
 * results return through handleMessage. Encode beans and record plans are cached per iotid and
 * passed on to the matching child fragment whenever it is added. The child fragments call back
 * through the public methods here, which serve a cached bean when they can and otherwise ask the
 * presenter.
 */
package com.ml.yunmonitord.ui.fragment;

import android.os.Message;
import android.support.constraint.ConstraintLayout;
import android.text.TextUtils;
import android.view.View;

import butterknife.BindView;

import com.ml.yunmonitord.R;
import com.ml.yunmonitord.model.ChannelAbilityBean;
import com.ml.yunmonitord.model.ChannelEcondeAbilityBean;
import com.ml.yunmonitord.model.ChannelEncodeBean;
import com.ml.yunmonitord.model.DeviceInfoBean;
import com.ml.yunmonitord.model.RecordPlanBean;
import com.ml.yunmonitord.other.MyApplication;
import com.ml.yunmonitord.presenter.ChannelSetFragmentPresenter;
import com.ml.yunmonitord.ui.activity.HomeAcitivty;
import com.ml.yunmonitord.ui.baseui.BasePresenterFragment;
import com.ml.yunmonitord.util.FragmentCheckUtil;
import com.ml.yunmonitord.util.ToastUtils;
import com.ml.yunmonitord.view.TitleView;

import java.util.HashMap;
import java.util.Map;

import org.json.JSONObject;

/**
 * 频道设置Fragment
 */

public class ChannelSetFragment extends BasePresenterFragment<ChannelSetFragmentPresenter> {

    public static final String TAG = "ChannelSetFragment";

    @BindView(R.id.channel_set_layout_title)
    TitleView channelSetLayoutTitle;

    @BindView(R.id.channel_set_layout_encode_cl)
    ConstraintLayout channelSetLayoutEncodeCl;

    @BindView(R.id.channel_set_layout_video_cl)
    ConstraintLayout channelSetLayoutVideoCl;

    private ChannelEncodeSetFragment channelEncodeSetFragment;
    private ChannelVideoSetFragment channelVideoSetFragment;

    /**
     * Set through setDeviceBean. initCreat, onSingleClick, handleMessage and the request methods
     * all read it directly, so it has to be present before any of them runs.
     */
    private DeviceInfoBean deviceInfoBean;

    /**
     * Encode beans for stream type 0, keyed by iotid. childMap holds beans for every other stream
     * type. A later bean with the same iotid replaces the earlier one.
     */
    private Map<String, ChannelEncodeBean> map = new HashMap<>();
    private Map<String, ChannelEncodeBean> childMap = new HashMap<>();
    /**
     * Record plans keyed by iotid. This map is cleared in initCreat, not in onDestroyView.
     */
    private Map<String, RecordPlanBean> recordPlanBeanMap = new HashMap<>();

    public DeviceInfoBean getDeviceInfoBean() {
        return deviceInfoBean;
    }

    @Override
    public ChannelSetFragmentPresenter creatPersenter() {
        return new ChannelSetFragmentPresenter();
    }

    @Override
    public int getLayoutId() {
        return R.layout.fragment_channel_set_layout;
    }


    @Override
    public void onDestroyView() {
        super.onDestroyView();
        if (map != null) {
            map.clear();
        }

        if (childMap != null) {
            childMap.clear();
        }
    }

    @Override
    public void initCreat() {

        channelSetLayoutTitle.setTitleColor(R.color.font_base_color);
        channelSetLayoutTitle.setLayoutBg(R.color.white);
        channelSetLayoutTitle.initTitleView(
                R.mipmap.arrow_left, this.mActivity.getResources().getString(R.string.channel_setting), this);
        channelSetLayoutVideoCl.setOnClickListener(this);
        channelSetLayoutEncodeCl.setOnClickListener(this);

        // Clearing here means deviceRecordingPlan can only serve plans that arrived during this
        // view's lifetime.
        recordPlanBeanMap.clear();

        if (mPersenter != null) {
            mPersenter.getDeviceSetAbility(deviceInfoBean.getDeviceId());
        }

    }

    @Override
    public boolean onBackPressed() {
        // Reports whatever removeFragment returns for the child container, so a back press first
        // tries to take down an open child settings fragment.
        return removeFragment(R.id.channel_set_layout_fl);
    }

    @Override
    public void leftClick() {
        // The activity's back action runs only when flagLeftClick() returns false. super.leftClick
        // runs in both cases.
        if (!flagLeftClick()) {
            mActivity.onBackPressed();
        }
        super.leftClick();
    }

    @Override
    public void onSingleClick(View view) {

        // The status check comes before the id switch, so status 3 blocks both entries.
        if (deviceInfoBean.getStatus() == 3) {
            //设备离线
            ToastUtils.getToastUtils().showToast(MyApplication.getInstance(),
                    MyApplication.getInstance().getResources().getString(R.string.device_offline));
            return;
        }

        switch (view.getId()) {
            case R.id.channel_set_layout_encode_cl:
                //画质
                if (mPersenter.getChannelAbilityBean() != null && mPersenter.getChannelAbilityBean().isHasEncodeConfig()) {
                    if (mPersenter.getChannelEcondeAbilityBeanMain() != null) {
                        creatEncodeFragment();
                    } else {
                        ToastUtils.getToastUtils().showToast(mActivity,
                                mActivity.getResources().getString(R.string.equipment_encode_info_prepare));
                    }

                } else {
                    ToastUtils.getToastUtils().showToast(mActivity,
                            mActivity.getResources().getString(R.string.equipment_not_supported));
                }

                break;
            case R.id.channel_set_layout_video_cl:
                //录像设置
                if (mPersenter.getChannelAbilityBean() != null && mPersenter.getChannelAbilityBean().isHasRecordConfig()) {
                    creatVideoFragment();
                } else {
                    ToastUtils.getToastUtils().showToast(mActivity,
                            mActivity.getResources().getString(R.string.equipment_not_supported));
                }
                break;
        }
    }

    private void creatVideoFragment() {

        // A single instance is reused. The fragmentIsAdd check skips the replace while that
        // instance is already added, so repeated taps do not add it again.
        if (channelVideoSetFragment == null) {
            channelVideoSetFragment = new ChannelVideoSetFragment();
        }

        if (!FragmentCheckUtil.fragmentIsAdd(channelVideoSetFragment)) {
            this.replaceFragment(channelVideoSetFragment, R.id.channel_set_layout_fl, "ChannelVideoSetFragment");
        }
    }


    private void creatEncodeFragment() {
        if (channelEncodeSetFragment == null) {
            channelEncodeSetFragment = new ChannelEncodeSetFragment();
        }

        if (!FragmentCheckUtil.fragmentIsAdd(channelEncodeSetFragment)) {
            this.replaceFragment(channelEncodeSetFragment, R.id.channel_set_layout_fl, "ChannelEncodeSet");
        }
    }

    @Override
    public boolean handleMessage(Message message) {
        switch (message.what) {

            case 65574:
                //请求频道能力集
                if (message.arg1 == 0) {
                    ChannelAbilityBean channelAbilityBean = mPersenter.getChannelAbilityBean();
                    if (channelAbilityBean != null && channelAbilityBean.isHasEncodeConfig()) {

                            // Asks for encode ability for stream type 1, then for 0.
                            // getEcodeAbility later maps 0 to the main result and any other type
                            // to the child result.
                            mPersenter.getDeviceEcodeAbility(deviceInfoBean.getDeviceId(), 1);
                            mPersenter.getDeviceEcodeAbility(deviceInfoBean.getDeviceId(), 0);


                    }
                }

                break;
            case 65575:
            // Both codes share one path.
            case 65578://请求频道画质
                if (message.arg1 == 0) {

                    ChannelEncodeBean channelEncodeBean = (ChannelEncodeBean) message.obj;

                    // The channel name becomes the nickname, or the device name when the nickname
                    // is empty. For example, nickname "" and name "Cam" gives "Cam". Beans whose
                    // iotid differs from this device keep their own name.
                    if (channelEncodeBean != null && deviceInfoBean.getDeviceId().equals(channelEncodeBean.getIotid())) {
                        channelEncodeBean.setChannelName(TextUtils.isEmpty(deviceInfoBean.getDeviceNickName()) ? deviceInfoBean.getDeviceName()
                                : deviceInfoBean.getDeviceNickName());

                    }

                    if (channelEncodeBean != null) {
                        // Stream type 0 goes into map and any other value into childMap, which is
                        // where getChannelEncodeBean(iotId, streamType) looks them up.
                        if (channelEncodeBean.getAliyunChannelEncodeBean().getStreamType() == 0) {
                            map.put(channelEncodeBean.getIotid(), channelEncodeBean);
                        } else {
                            childMap.put(channelEncodeBean.getIotid(), channelEncodeBean);
                        }
                    }

                    // The bean is sent to the encode fragment as message 65576 even when obj was
                    // null, provided the fragment is added.
                    if (FragmentCheckUtil.fragmentIsAdd(channelEncodeSetFragment))
                        channelEncodeSetFragment.handleMessage(Message.obtain(null, 65576, channelEncodeBean)
                        );
                }
                break;

            case 65580://请求频道录像信息
                if (message.arg1 == 0) {
                    RecordPlanBean bean = (RecordPlanBean) message.obj;
                    if (bean != null) {
                        recordPlanBeanMap.put(bean.getIotid(), bean);
                    }

                    // The same forwarding applies to record plans, sent as message 65581 to the
                    // video fragment.
                    if (FragmentCheckUtil.fragmentIsAdd(channelVideoSetFragment))
                        channelVideoSetFragment.handleMessage(Message.obtain(null, 65581, bean));
                }

                break;
            case 65592://显示加载对话款
                ((HomeAcitivty) mActivity).creatLoadDialog(
                        mActivity.getResources().getString(R.string.loading_data), message.arg1);
                break;
            case 65593://dismiss加载中对话框
                ((HomeAcitivty) mActivity).cancleLoadDialog(message.arg1);
                break;

        }
        // Returns false for every message, handled or not.
        return false;
    }

    public void setDeviceBean(DeviceInfoBean deviceBean) {
        this.deviceInfoBean = deviceBean;
    }

    public void getChannelEncodeBean() {
        // The no-argument form always uses isFocus true.
        getChannelEncodeBean(true);
    }

    public void getChannelEncodeBean(boolean isFocus) {

        if (mPersenter != null) {
            // Always asks for stream 0 of this fragment's own device and passes isFocus through.
            mPersenter.getDeviceEcode(deviceInfoBean.getDeviceId(), 0, isFocus);

        }
    }


    public void getChannelEncodeBean(String iotId, int streamType) {

        // Cache first. A cached bean is handed straight to the encode fragment only when that
        // fragment is added. When the bean is missing or the fragment is not added, the presenter
        // is asked, and its answer comes back through handleMessage.
        if (streamType == 0) {

            ChannelEncodeBean bean = map.get(iotId);
            if (bean != null && FragmentCheckUtil.fragmentIsAdd(channelEncodeSetFragment))
                channelEncodeSetFragment.handleMessage(Message.obtain(null, 65576, bean));
            else if (mPersenter != null) {
                mPersenter.getDeviceEcode(iotId, streamType);
            }


        } else {

            ChannelEncodeBean bean = childMap.get(iotId);
            if (bean != null && FragmentCheckUtil.fragmentIsAdd(channelEncodeSetFragment)) {
                channelEncodeSetFragment.handleMessage(Message.obtain(
                        null, 65576, bean));
            } else if (mPersenter != null) {
                mPersenter.getDeviceEcode(iotId, streamType);
            }


        }
    }

    public ChannelEcondeAbilityBean getEcodeAbility(int streamType) {

        if (streamType == 0) {
            // 0 selects the main-stream ability. Every other value, including negative ones,
            // selects the child ability.
            return mPersenter.getChannelEcondeAbilityBeanMain();
        }

        return mPersenter.getChannelEcondeAbilityBeanChild();
    }


    public void deviceRecordingPlan(String iotId, int recordtype) {

        deviceRecordingPlan(iotId, recordtype, true);
    }

    public void deviceRecordingPlan(String iotId, int recordtype, boolean isFocus) {

        // The cache is used only for recordtype 1 with isFocus true, and only while the video
        // fragment is added. For example, recordtype 1 with isFocus false always goes to the
        // presenter, even when a plan is cached.
        if (recordtype == 1 && isFocus) {
            RecordPlanBean bean = recordPlanBeanMap.get(iotId);
            if (bean != null && FragmentCheckUtil.fragmentIsAdd(channelVideoSetFragment)) {
                channelVideoSetFragment.handleMessage(Message.obtain(null, 65581, bean));
                return;
            }
        }

        if (mPersenter != null) {
            mPersenter.deviceRecordingPlan(iotId, recordtype, isFocus);
        }

    }

    public void setDeviceRecordingPlan(String iotId, JSONObject jsonObject) {
        // Passes the plan straight to the presenter with no caching. recordPlanBeanMap stays as it
        // was until a later 65580 result arrives.
        mPersenter.setDeviceRecordingPlan(iotId, jsonObject);
    }

    @Override
    public void onFastClick(View view) {
    }

}
