/*
 * Shows and edits push-notification switches for a device, or for one of its child channels.
 * initCreat asks the parent DeviceSetFragment for settings through getPushSet. The reply comes
 * into handleMessage, which fills in a channel name and calls initView. initView turns the bean's
 * pown map into rows, drops the rows the device does not support, and hands them to
 * DevicePushSetAdapter. Toggling a row writes into nowDevicePushSetBean, rigthClick passes that
 * same bean to setPushSet, and choosing a channel in the dialog runs editChange, which requests
 * that channel's settings. setDeviceInfoBean must be called before initCreat, because
 * mDeviceInfoBean is read there without a null check.
 */
package com.ml.yunmonitord.ui.fragment;

import android.os.Message;
import android.support.constraint.ConstraintLayout;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;

import com.ml.yunmonitord.R;
import com.ml.yunmonitord.adapter.DevicePushPopuAdapter;
import com.ml.yunmonitord.adapter.DevicePushSetAdapter;
import com.ml.yunmonitord.controller.DeviceListController;
import com.ml.yunmonitord.controller.LiveDataBusController;
import com.ml.yunmonitord.model.DeviceInfoBean;
import com.ml.yunmonitord.model.DevicePushSetBean;
import com.ml.yunmonitord.model.DevicePushSetItemBean;
import com.ml.yunmonitord.model.PushSetBean;
import com.ml.yunmonitord.ui.baseui.BaseFragment;
import com.ml.yunmonitord.util.FragmentCheckUtil;
import com.ml.yunmonitord.view.TitleView;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

/**
 * There are two onItemClick overloads. One shows a whole DevicePushSetBean and the other copies a
 * single row's switch state back into the current bean.
 */
public class DevicePushSetFragment2 extends BaseFragment<DeviceSetFragment> implements DevicePushPopuAdapter.ItemClick, DevicePushSetAdapter.ItemClick{

    /**
     * This key is used for the LiveDataBusController registration added in initCreat and removed
     * in onDestroyView.
     */
    public static final String TAG = "DevicePushSetFragment2";

    @BindView(R.id.device_push_set_layout_title)
    TitleView devicePushSetLayoutTitle;
    @BindView(R.id.device_push_set_item_layout_tv)
    TextView devicePushSetItemLayoutTv;
    @BindView(R.id.device_push_set_item_layout_rigth_tv)
    TextView devicePushSetItemLayoutRigthTv;
    @BindView(R.id.device_push_set_layout_channel)
    ConstraintLayout devicePushSetLayoutChannel;
    @BindView(R.id.device_push_set_item_layout_select)
    ImageView devicePushSetItemLayoutSelect;
    @BindView(R.id.device_push_set_layout_rv)
    RecyclerView devicePushSetLayoutRv;

    private DevicePushSetAdapter mDevicePushSetAdapter;
    /**
     * Holds the settings currently on screen and stays null until the first reply. Row toggles
     * change its PushSetBean entries in place, and rigthClick sends this object.
     */
    DevicePushSetBean nowDevicePushSetBean;

    /**
     * Holds the event names removeNoSupport compares row labels against. A row that matches none
     * of the earlier checks reaches index 11, so the array needs at least twelve entries.
     */
    private String[] pushTypeArray;
    /**
     * Type 1 is treated as a single camera. Only type 0 gets the channel picker and loses the
     * occlusion row.
     */
    private DeviceInfoBean mDeviceInfoBean;
    /**
     * Holds the channels of a non-type-1 device. Their names must contain a '-', because the text
     * after the first '-' is used as the channel label.
     */
    private List<DeviceInfoBean> childDeviceInfoBean = new ArrayList<>();

    /**
     * Holds the channel name last picked in the dialog, used to label a reply that carries no
     * channel name.
     */
    private String userChooseChannel = "";

    /**
     * Holds the label of the first child channel, the fallback when the user has picked nothing.
     */
    private String channelNameDefault = "";

    /**
     * Created on first use and reused for every later picker.
     */
    private ChannelEncodeSetDialogFragment mChannelEncodeSetDialogFragment;

    @Override
    public void initCreat() {
        // Loaded before any reply can arrive, because removeNoSupport indexes into it.
        pushTypeArray = mActivity.getResources().getStringArray(R.array.alarm_event_array);

        // Both names are reset so a re-created view does not keep a choice from an earlier one.
        userChooseChannel = "";

        channelNameDefault = "";


        // Registers on the bus under TAG. onDestroyView undoes it with the same arguments.
        LiveDataBusController.getInstance()
                .addRegister(TAG, this, null);

        devicePushSetLayoutTitle.setTitleColor(R.color.font_base_color);
        devicePushSetLayoutTitle.setLayoutBg(R.color.white);
        devicePushSetLayoutTitle.initTitleView(R.mipmap.arrow_left,
                mActivity.getResources().getString(R.string.push_set),
                mActivity.getResources().getString(R.string.complete), this);
        devicePushSetItemLayoutTv.setText(mActivity.getResources().getString(R.string.video_channel));
        // The channel text and the arrow share one case in onSingleClick.
        devicePushSetItemLayoutRigthTv.setOnClickListener(this);
        devicePushSetItemLayoutSelect.setOnClickListener(this);

        mDevicePushSetAdapter = new DevicePushSetAdapter();

        LinearLayoutManager mLinearLayoutManager = new LinearLayoutManager(mActivity);
        mLinearLayoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        devicePushSetLayoutRv.setLayoutManager(mLinearLayoutManager);
        devicePushSetLayoutRv.setAdapter(mDevicePushSetAdapter);

        mDevicePushSetAdapter.setListener(this);

        // A single camera is queried by its own id. Any other type goes through initNvr, which
        // queries its first channel.
        if(mDeviceInfoBean.getDeviceType()==1){
            //单IPC
            getMyParentFragment().getPushSet(mDeviceInfoBean.getDeviceId());
        }else {
            initNvr();
        }
    }

    void initNvr(){
        // A null result from the controller becomes an empty list, so the size check below takes
        // the dialog branch instead of failing.
        childDeviceInfoBean = DeviceListController.getInstance().getChildDeviceInfoBean(mDeviceInfoBean.getDeviceId()) == null ? new ArrayList<DeviceInfoBean>() :
                DeviceListController.getInstance().getChildDeviceInfoBean(mDeviceInfoBean.getDeviceId());
        if (childDeviceInfoBean != null && childDeviceInfoBean.size() > 0) {
            // The first channel is loaded by default, and its label is taken from the text after
            // the first '-'. For example, "NVR-CH1" gives "CH1".
            getMyParentFragment().getPushSet(childDeviceInfoBean.get(0).getDeviceId());
            channelNameDefault = childDeviceInfoBean.get(0).getDeviceName().split("-")[1];
        }else {
            //通道数据有异常
            creatDialog(0, mActivity.getResources().getString(R.string.device_child_dismiss));
        }
    }

    /**
     * Builds a new dialog on every call and shows it in the child fragment manager under a fixed
     * tag.
     */
    private void creatDialog(int type,String title) {
        SureCancleDialogFragment sureCancleDialogFragment = new SureCancleDialogFragment();
        sureCancleDialogFragment.initContent(title, type);
        sureCancleDialogFragment.show(getChildManager(), "SureCancleDialogFragment");
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        LiveDataBusController.getInstance()
                .removeRegister(TAG, this, null);
    }

    /**
     * Besides drawing the screen, this replaces nowDevicePushSetBean, so a later rigthClick saves
     * whichever bean was shown last.
     */
    private void initView(DevicePushSetBean mDevicePushSetBean) {
        nowDevicePushSetBean = mDevicePushSetBean;
        if(mDeviceInfoBean.getDeviceType()==1){
            //IPC
            devicePushSetItemLayoutRigthTv.setText(mActivity.getResources().getString(R.string.channel_ch_01));
            devicePushSetItemLayoutSelect.setVisibility(View.GONE);
        }else {
            // The channel name is the one handleMessage filled in when the reply had none.
            devicePushSetItemLayoutRigthTv.setText(nowDevicePushSetBean.getChannelName());
            devicePushSetItemLayoutSelect.setVisibility(View.VISIBLE);
        }
        List<DevicePushSetItemBean> devicePushSetItemBeans = creatAdapterData(nowDevicePushSetBean);
        removeNoSupport(devicePushSetItemBeans);
        // The adapter is created in initCreat, and this check covers calls made before that.
        if (mDevicePushSetAdapter != null) {
            mDevicePushSetAdapter.setData(devicePushSetItemBeans);
        }
    }

    /**
     * Drops rows whose event the device property bean marks as unsupported, comparing labels with
     * pushTypeArray entries 2, 3 and 5 to 11. Rows matching none of these, such as index 0, 1 or
     * 4, always stay. Without device info or a property bean, every row stays.
     */
    private void removeNoSupport(List<DevicePushSetItemBean> mItemBeans) {
        if (mDeviceInfoBean == null || mDeviceInfoBean.getmDevicePropertyBean() == null){
            return;
        }
        // Iterator.remove lets the list shrink during the walk without a
        // ConcurrentModificationException.
        Iterator<DevicePushSetItemBean> iterable = mItemBeans.iterator();
        while (iterable.hasNext()) {
            DevicePushSetItemBean bean = iterable.next();
            if(bean.getPushItemName().equals(pushTypeArray[2])){
                //人脸
                if (!mDeviceInfoBean.getmDevicePropertyBean().isRecognitionFace()) {
                    iterable.remove();
                }
            }else if(bean.getPushItemName().equals(pushTypeArray[3])){
                //人形
                if (!mDeviceInfoBean.getmDevicePropertyBean().isDetectPerson()) {
                    iterable.remove();
                }
            }else if(bean.getPushItemName().equals(pushTypeArray[5])){
                //电动车
                if(!mDeviceInfoBean.getmDevicePropertyBean().isEBike()){
                    iterable.remove();
                }
            }else if(bean.getPushItemName().equals(pushTypeArray[6])){
                //遮挡
                if(mDeviceInfoBean.getDeviceType() == 0){
                    iterable.remove();
                }
            }else if(bean.getPushItemName().equals(pushTypeArray[7])){
                //安全帽
                if(!mDeviceInfoBean.getmDevicePropertyBean().isDetectHelmet()){
                    iterable.remove();
                }
            }else if(bean.getPushItemName().equals(pushTypeArray[8])){
                //离岗
                if(!mDeviceInfoBean.getmDevicePropertyBean().isDetectAbsent()){
                    iterable.remove();
                }
            }else if(bean.getPushItemName().equals(pushTypeArray[9])){
                //越界
                if(!mDeviceInfoBean.getmDevicePropertyBean().isDetectRegion()){
                    iterable.remove();
                }
            }else if(bean.getPushItemName().equals(pushTypeArray[10])){
                //逆行
                if(!mDeviceInfoBean.getmDevicePropertyBean().isRetrograde()){
                    iterable.remove();
                }
            }else if(bean.getPushItemName().equals(pushTypeArray[11])){
                //绊线
                if(!mDeviceInfoBean.getmDevicePropertyBean().isCounterWire()){
                    iterable.remove();
                }
            }
        }
    }

    /**
     * Makes one row per pown entry, taking the switch state from isNoticeEnabled and the label
     * from getEventName; the map keys are not used. Row order follows the map's iteration order. A
     * null bean or a null map gives an empty list, and the screen then shows no rows.
     */
    List<DevicePushSetItemBean> creatAdapterData(DevicePushSetBean mDevicePushSetBean) {
        List<DevicePushSetItemBean> mDevicePushSetItemBeans = new ArrayList<>();
        if (mDevicePushSetBean == null || mDevicePushSetBean.getPown() == null) {
            return mDevicePushSetItemBeans;
        }
        for (Map.Entry<String, PushSetBean> entry : mDevicePushSetBean.getPown().entrySet()) {
            DevicePushSetItemBean mDevicePushSetItemBean = new DevicePushSetItemBean();
            mDevicePushSetItemBean.setPushItemIsOpen(entry.getValue().isNoticeEnabled());
            mDevicePushSetItemBean.setPushItemName(entry.getValue().getEventName());
            mDevicePushSetItemBeans.add(mDevicePushSetItemBean);
        }
        return mDevicePushSetItemBeans;
    }

    @Override
    public int getLayoutId() {
        return R.layout.fragment_device_push_set_layout2;
    }

    @Override
    public void onFastClick(View view) {

    }

    @Override
    public void onSingleClick(View view) {
        // Only devices of type 0 get the picker; taps on other types do nothing.
        switch (view.getId()) {
            case R.id.device_push_set_item_layout_select:
            case R.id.device_push_set_item_layout_rigth_tv:
                if(mDeviceInfoBean.getDeviceType()==0){
                    devicePushSetItemLayoutSelect.setVisibility(View.VISIBLE);
                    List<String> list = new ArrayList<>();
                    for (int i = 0; i < childDeviceInfoBean.size(); i++) {
                        // Labels are built the same way as channelNameDefault. 597 is the code
                        // editChange switches on.
                        list.add(childDeviceInfoBean.get(i).getDeviceName().split("-")[1]);
                    }
                    chooseChannelFragment(597, mActivity.getResources().getString(R.string.please_select_channel), list);
                }
                break;
        }
    }

    @Override
    public boolean onBackPressed() {
        // Returning false leaves the back press to the host.
        return false;
    }

    @Override
    public void leftClick() {
        // When flagLeftClick returns false, the activity handles back. super.leftClick runs in
        // both cases.
        if (!flagLeftClick()) {
             mActivity.onBackPressed();
        }
        super.leftClick();
    }

    @Override
    public void rigthClick() {
        super.rigthClick();
        // Nothing is sent before the first reply has set the bean.
        if (nowDevicePushSetBean != null) {
             getMyParentFragment().setPushSet(nowDevicePushSetBean);
        }
    }

    @Override
    public boolean handleMessage(Message msg) {
        switch (msg.what) {
            // If the reply has no channel name, it gets the user's pick, or the first channel's
            // label when nothing was picked. For example, with no pick and a first child named
            // "NVR-CH1", the reply is labelled "CH1". A null reply leaves the screen as it is.
            case 65612:
                //push settings received
                nowDevicePushSetBean = (DevicePushSetBean) msg.obj;
                if (nowDevicePushSetBean != null) {
                    if (TextUtils.isEmpty(nowDevicePushSetBean.getChannelName())) {
                        if (TextUtils.isEmpty(userChooseChannel)) {
                            userChooseChannel = channelNameDefault;
                        }
                        nowDevicePushSetBean.setChannelName(userChooseChannel);
                    }
                    initView(nowDevicePushSetBean);
                }
                break;
            // Reloads the channel list and the first channel's settings. userChooseChannel is
            // cleared here, so the reply gets the first channel's name.
            case 69640:
                userChooseChannel = "";
                initNvr();
                break;
        }
        // Always returns false, whatever the message code.
        return false;
    }

    /**
     * initView makes the given bean the one rigthClick will save.
     */
    @Override
    public void onItemClick(DevicePushSetBean nowBean, int position) {
        //显示choose的通道
        initView(nowBean);
    }

    /**
     * Must run before the view is created, because initCreat reads this field.
     */
    public void setDeviceInfoBean(DeviceInfoBean mDeviceInfoBean) {
        this.mDeviceInfoBean = mDeviceInfoBean;
    }

    /**
     * The single dialog instance is shown only when it is not already showing, so repeated taps do
     * not stack it. initData refreshes the title and channel list each time.
     */
    private void chooseChannelFragment(int type, String title, List<String> channel) {
        if (mChannelEncodeSetDialogFragment == null) {
            mChannelEncodeSetDialogFragment = new ChannelEncodeSetDialogFragment();
        }
        if (!FragmentCheckUtil.dialogFragmentIsShow(mChannelEncodeSetDialogFragment)) {
            mChannelEncodeSetDialogFragment.initData(type, title, channel);
            mChannelEncodeSetDialogFragment.show(getChildManager(), "ChannelEncodeSetDialogFragment");
        }
    }

    /**
     * For code 597, the name is stored first, then settings are requested for the first child
     * whose full name contains it. Because the match uses contains, "CH1" also matches "NVR-CH10"
     * when that child comes first. If no child matches, nothing is requested, but the stored name
     * has already changed.
     */
    public void editChange(String edit, int type) {
        switch (type) {
            case 597:
                //channel change
                userChooseChannel = edit;
                for (int i = 0; i < childDeviceInfoBean.size(); i++) {
                    if (childDeviceInfoBean.get(i).getDeviceName().contains(edit)) {
                        getMyParentFragment().getPushSet(childDeviceInfoBean.get(i).getDeviceId());
                        return;
                    }
                }
                break;
        }
    }

    @Override
    public void onItemClick(DevicePushSetItemBean nowItemBean, int position) {
        // Copies the row's switch state into the first PushSetBean whose event name equals the row
        // label. Nothing reaches the device until rigthClick.
        if (nowDevicePushSetBean != null && nowDevicePushSetBean.getPown() != null) {
            for (Map.Entry<String, PushSetBean> entry : nowDevicePushSetBean.getPown().entrySet()) {
                if (nowItemBean.getPushItemName().equals(entry.getValue().getEventName())) {
                    entry.getValue().setNoticeEnabled(nowItemBean.isPushItemIsOpen());
                    break;
                }
            }
        }
    }
    
    /**
     * Asks the parent fragment for this device's child devices.
     */
    public void selectSure(){
        getMyParentFragment().getChildDevice(mDeviceInfoBean);
    }
}
