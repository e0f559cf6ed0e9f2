/*
 * Shows and edits which alarm event types send push notifications for one device, with one on/off
 * flag per type. initCreat asks the parent fragment for the push settings of the device itself
 * (type 1) or of its first child channel. The reply arrives in handleMessage under code 65612,
 * which hands the bean to initView to paint the five tiles and switches. Tile taps and switch
 * touches change the notice flags inside that held bean only, and the title's right button passes
 * the whole bean to the parent's setPushSet. For other device types, the channel dialog reports
 * back through editChange, which requests the chosen child's settings and repeats the load cycle.
 */
package com.ml.yunmonitord.ui.fragment;

import android.os.Message;
import android.support.constraint.ConstraintLayout;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.View;
import android.widget.CompoundButton;
import android.widget.ImageView;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;
import android.widget.Switch;
import android.widget.TextView;

import butterknife.BindView;

import com.google.android.flexbox.FlexboxLayout;
import com.ml.yunmonitord.R;
import com.ml.yunmonitord.adapter.DevicePushPopuAdapter;
import com.ml.yunmonitord.controller.DeviceListController;
import com.ml.yunmonitord.controller.LiveDataBusController;
import com.ml.yunmonitord.model.DeviceInfoBean;
import com.ml.yunmonitord.model.DevicePropertyBean;
import com.ml.yunmonitord.model.DevicePushSetBean;
import com.ml.yunmonitord.model.PushSetBean;
import com.ml.yunmonitord.ui.baseui.BaseFragment;
import com.ml.yunmonitord.util.FragmentCheckUtil;
import com.ml.yunmonitord.util.ToastUtils;
import com.ml.yunmonitord.view.TitleView;

import java.util.ArrayList;
import java.util.List;

/**
 * 設(shè)備推送設(shè)置
 */

public class DevicePushSetFragment extends BaseFragment<DeviceSetFragment> implements DevicePushPopuAdapter.ItemClick  {
    /**
     * Key under which this fragment registers with LiveDataBusController in initCreat and
     * unregisters in onDestroyView; both calls must use the same value.
     */
    public static final String TAG = "DevicePushSetFragment";
    @BindView(R.id.device_push_set_layout_title)
    TitleView devicePushSetLayoutTitle;
    @BindView(R.id.device_push_set_item_layout_tv)
    TextView devicePushSetItemLayoutTv;
    @BindView(R.id.device_push_set_item_layout_rigth_tv)
    TextView devicePushSetItemLayoutRigthTv;
    @BindView(R.id.device_push_set_item_layout_select)
    ImageView devicePushSetItemLayoutSelect;
    @BindView(R.id.device_push_set_layout_channel)
    ConstraintLayout devicePushSetLayoutChannel;

    @BindView(R.id.device_push_set_motion_detection_rela)
    RelativeLayout devicePushSetMotionDetectionRela;
    @BindView(R.id.device_push_set_motion_detection_switch)
    Switch devicePushSetMotionDetectionSwitch;
    @BindView(R.id.device_push_set_face_recognition_rela)
    RelativeLayout devicePushSetFaceRecognitionRela;
    @BindView(R.id.device_push_set_face_recognition_switch)
    Switch devicePushSetFaceRecognitionSwitch;

    @BindView(R.id.device_push_set_video_shade_rela)
    RelativeLayout devicePushSetVideoShadeRela;
    @BindView(R.id.device_push_set_video_shade_switch)
    Switch devicePushSetVideoShadeSwitch;
    @BindView(R.id.device_push_set_electrocar_rela)
    RelativeLayout devicePushSetElectrocarRela;
    @BindView(R.id.device_push_set_electrocar_switch)
    Switch devicePushSetElectrocarSwitch;
    @BindView(R.id.device_push_set_human_shape_detection_rela)
    RelativeLayout devicePushSetHumanShapeDetectionRela;
    @BindView(R.id.device_push_set_human_shape_detection_switch)
    Switch devicePushSetHumanShapeDetectionSwitch;
    @BindView(R.id.device_push_set_item_layout_motion_detection)
    TextView devicePushSetItemLayoutMotionDetection;
    @BindView(R.id.device_push_set_item_layout_fb_ly)
    FlexboxLayout devicePushSetItemLayoutFbLy;
    @BindView(R.id.device_push_set_item_layout_face_recognition)
    TextView devicePushSetItemLayoutFaceRecognition;


    /**
     * Must be set through setDeviceInfoBean before initCreat runs, because initCreat and initView
     * read its type and id without a null check.
     */
    private DeviceInfoBean mDeviceInfoBean; //當(dāng)前設(shè)備
    /**
     * Child devices of a non-type-1 device; each child stands for one channel, and its name's
     * second '-'-separated piece is the channel label.
     */
    private List<DeviceInfoBean> childDeviceInfoBean = new ArrayList<>();

    private RecyclerView mPopuRecycer;
    private DevicePushPopuAdapter devicePushPopuAdapter;
    private PopupWindow mPopupWindow;
    //数据
    DevicePushSetBean nowDevicePushSetBean; //當(dāng)前設(shè)備關(guān)聯(lián)的通道對(duì)應(yīng)的推送設(shè)置
    private ChannelEncodeSetDialogFragment mChannelEncodeSetDialogFragment;
    /**
     * Loaded from R.array.alarm_event_array; entries 1 to 5 are the map keys used with getPown()
     * for motion, face, human shape, video occlusion and e-bike, and entry 0 is not read here.
     */
    private String[] pushTypeArray;
    /**
     * Channel label last picked in the dialog; handleMessage uses it to fill an empty channel name
     * on the bean that comes back.
     */
    private String userChooseChannel = "";
    /**
     * Label of the first child channel, used when no channel has been picked yet.
     */
    private String channelNameDefault = "";

    @BindView(R.id.device_push_set_item_layout_human_shape_detection)
    TextView device_push_set_item_layout_human_shape_detection;
    @BindView(R.id.device_push_set_item_layout_video_occlusion)
    TextView device_push_set_item_layout_video_occlusion;
    @BindView(R.id.device_push_set_item_layout_ebike)
    TextView device_push_set_item_layout_ebike;

    @Override
    public int getLayoutId() {
        return R.layout.fragment_device_push_set_layout;
    }


    @Override
    public boolean onBackPressed() {
        return false;
    }

    @Override
    public void initCreat() {
        pushTypeArray = mActivity.getResources().getStringArray(R.array.alarm_event_array);
        // Both labels are reset here because they are instance fields and would otherwise keep a
        // previous choice if this fragment instance shows a new view.
        userChooseChannel = "";
        channelNameDefault = "";
        // Registration makes handleMessage receive the push-set reply requested below; it is
        // undone in onDestroyView.
        LiveDataBusController.getInstance().addRegister(TAG, this, null);
        devicePushSetLayoutTitle.setTitleColor(R.color.font_base_color);
        devicePushSetLayoutTitle.setLayoutBg(R.color.white);
        devicePushSetLayoutTitle.initTitleView(R.mipmap.arrow_left, mActivity.getResources().getString(R.string.push_set), mActivity.getResources().getString(R.string.complete), this);

        devicePushSetItemLayoutTv.setText(mActivity.getResources().getString(R.string.video_channel));

        devicePushSetItemLayoutRigthTv.setOnClickListener(this);
        devicePushSetItemLayoutSelect.setOnClickListener(this);
        devicePushSetItemLayoutMotionDetection.setOnClickListener(this);
        devicePushSetItemLayoutFaceRecognition.setOnClickListener(this);
        device_push_set_item_layout_human_shape_detection.setOnClickListener(this);
        device_push_set_item_layout_video_occlusion.setOnClickListener(this);
        device_push_set_item_layout_ebike.setOnClickListener(this);

        // Type 1 devices are queried by their own id; any other type is queried through its first
        // child channel, so the screen opens on that channel.
        if (mDeviceInfoBean.getDeviceType() == 1) {
            getMyParentFragment().getPushSet(mDeviceInfoBean.getDeviceId());
        } else {
            childDeviceInfoBean = DeviceListController.getInstance().getChildDeviceInfoBean(mDeviceInfoBean.getDeviceId());
            if (childDeviceInfoBean != null && childDeviceInfoBean.size() > 0) {
                getMyParentFragment().getPushSet(childDeviceInfoBean.get(0).getDeviceId());
                // Example: a child named "Hall-CH01" splits into "Hall" and "CH01", so "CH01"
                // becomes the default label shown until the user picks another channel.
                String[] strings = childDeviceInfoBean.get(0).getDeviceName().split("-");
                channelNameDefault = strings[1];
            }else{
                // No child channels means no request is sent, so handleMessage never fires and the
                // tiles stay in their layout state.
                ToastUtils.getToastUtils().showToast(mActivity, mActivity.getResources().getString(R.string.device_child_dismiss));
            }
        }


    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        LiveDataBusController.getInstance().removeRegister(TAG, this, null);
    }


    /**
     * 初始化
     */
    private void initView(DevicePushSetBean nvPushSetBean) {
        // Keeps this bean as the one all later edits and the save act on, including beans passed
        // in from onItemClick.
        nowDevicePushSetBean = nvPushSetBean;
        // A type 1 device shows a fixed channel label with the selector arrow hidden; other types
        // show the bean's channel name and let the user switch channels.
        if (mDeviceInfoBean.getDeviceType() == 1) {
            devicePushSetItemLayoutRigthTv.setText(mActivity.getResources().getString(R.string.channel_ch_01));
            devicePushSetItemLayoutSelect.setVisibility(View.GONE);
        } else {
            devicePushSetItemLayoutRigthTv.setText(nowDevicePushSetBean.getChannelName());
            devicePushSetItemLayoutSelect.setVisibility(View.VISIBLE);
        }

        // Listeners are attached before the setChecked calls below, so those calls reach the
        // listener too; it ignores them because the switch is not pressed.
        devicePushSetMotionDetectionSwitch.setOnCheckedChangeListener(onCheckedChangeListener);
        devicePushSetFaceRecognitionSwitch.setOnCheckedChangeListener(onCheckedChangeListener);
        devicePushSetHumanShapeDetectionSwitch.setOnCheckedChangeListener(onCheckedChangeListener);
        devicePushSetVideoShadeSwitch.setOnCheckedChangeListener(onCheckedChangeListener);
        devicePushSetElectrocarSwitch.setOnCheckedChangeListener(onCheckedChangeListener);

        // Motion detection defaults to off: it shows as enabled only when its entry exists and is
        // enabled, unlike the other four types below.
        PushSetBean pushSetBean = nowDevicePushSetBean.getPown().get(pushTypeArray[1]);
        if (pushSetBean != null && pushSetBean .isNoticeEnabled()) {
            devicePushSetItemLayoutMotionDetection.setBackgroundResource(R.drawable.rounded_rectangle_blue_base);
            devicePushSetMotionDetectionSwitch.setChecked(true);
        } else {
            devicePushSetItemLayoutMotionDetection.setBackgroundResource(R.drawable.rounded_rectangle_light_bule);
            devicePushSetMotionDetectionSwitch.setChecked(false);
        }

        PushSetBean faceDetectionBean = nowDevicePushSetBean.getPown().get(pushTypeArray[2]);
        // Feature flags from the device properties decide which optional tiles are visible; video
        // occlusion has no such check and keeps its layout visibility.
        if (mDeviceInfoBean  != null && mDeviceInfoBean.getmDevicePropertyBean()  != null){
            DevicePropertyBean devicePropertyBean = mDeviceInfoBean.getmDevicePropertyBean();
            if (devicePropertyBean.isDetectFace()){
                devicePushSetItemLayoutFaceRecognition.setVisibility(View.VISIBLE);
            }else{
                devicePushSetItemLayoutFaceRecognition.setVisibility(View.GONE);
            }
            if (devicePropertyBean.isDetectPerson()){
                device_push_set_item_layout_human_shape_detection.setVisibility(View.VISIBLE);
            }else{
                device_push_set_item_layout_human_shape_detection.setVisibility(View.GONE);
            }

            if (devicePropertyBean.isEBike()){
                device_push_set_item_layout_ebike.setVisibility(View.VISIBLE);
            }else{
                device_push_set_item_layout_ebike.setVisibility(View.GONE);
            }

        }else{
            // Without property data, face and human shape tiles are shown, while the e-bike tile
            // keeps whatever visibility it already had.
            devicePushSetItemLayoutFaceRecognition.setVisibility(View.VISIBLE);
            device_push_set_item_layout_human_shape_detection.setVisibility(View.VISIBLE);
        }

        // For face, human shape, occlusion and e-bike, a missing entry is drawn as enabled; only
        // an entry that exists and is disabled shows the light background and an unchecked switch.
        if (faceDetectionBean != null && !faceDetectionBean.isNoticeEnabled()) {
            devicePushSetItemLayoutFaceRecognition.setBackgroundResource(R.drawable.rounded_rectangle_light_bule);
            devicePushSetFaceRecognitionSwitch.setChecked(false);
        } else {
            devicePushSetItemLayoutFaceRecognition.setBackgroundResource(R.drawable.rounded_rectangle_blue_base);
            devicePushSetFaceRecognitionSwitch.setChecked(true);
        }

        PushSetBean humanDetectionBean = nowDevicePushSetBean.getPown().get(pushTypeArray[3]);
        if (humanDetectionBean != null && !humanDetectionBean .isNoticeEnabled()) {
            device_push_set_item_layout_human_shape_detection.setBackgroundResource(R.drawable.rounded_rectangle_light_bule);
            devicePushSetHumanShapeDetectionSwitch.setChecked(false);
        } else {
            device_push_set_item_layout_human_shape_detection.setBackgroundResource(R.drawable.rounded_rectangle_blue_base);
            devicePushSetHumanShapeDetectionSwitch.setChecked(true);
        }

        PushSetBean videoDetectionBean = nowDevicePushSetBean.getPown().get(pushTypeArray[4]);
        if (videoDetectionBean != null && !videoDetectionBean .isNoticeEnabled()) {
            device_push_set_item_layout_video_occlusion.setBackgroundResource(R.drawable.rounded_rectangle_light_bule);
            devicePushSetVideoShadeSwitch.setChecked(false);
        } else {
            device_push_set_item_layout_video_occlusion.setBackgroundResource(R.drawable.rounded_rectangle_blue_base);
            devicePushSetVideoShadeSwitch.setChecked(true);
        }

        PushSetBean ebikeDetectionBean = nowDevicePushSetBean.getPown().get(pushTypeArray[5]);
        if (ebikeDetectionBean != null && !ebikeDetectionBean .isNoticeEnabled()) {
            device_push_set_item_layout_ebike.setBackgroundResource(R.drawable.rounded_rectangle_light_bule);
            devicePushSetElectrocarSwitch.setChecked(false);
        } else {
            device_push_set_item_layout_ebike.setBackgroundResource(R.drawable.rounded_rectangle_blue_base);
            devicePushSetElectrocarSwitch.setChecked(true);
        }
    }



    @Override
    public void onSingleClick(View view) {
        switch (view.getId()) {
            case R.id.device_push_set_item_layout_rigth_tv:
            case R.id.device_push_set_item_layout_select:

                // The channel picker opens only for type 0 devices, listing each child's label
                // taken from the second '-'-separated piece of its name, in child order.
                if (mDeviceInfoBean.getDeviceType() == 0) {
                    devicePushSetItemLayoutSelect.setVisibility(View.VISIBLE);
                    List<String> channelList = new ArrayList<>();
                    for (int i = 0; i < childDeviceInfoBean.size(); i++) {
                        String[] strings = childDeviceInfoBean.get(i).getDeviceName().split("-");
                        channelList.add(strings[1]);
                    }
                    // Request code 597 tags this dialog, so its answer is routed back to the 597
                    // branch of editChange.
                    chooseChannelFragment(597, mActivity.getResources().getString(R.string.please_select_channel), channelList);
                }
                break;
            //運(yùn)動(dòng)偵測(cè)
            case R.id.device_push_set_item_layout_motion_detection:
                // Each tile tap flips the stored flag and redraws only that tile's background; it
                // does not move the matching switch, and the change stays local until the complete
                // button is pressed.
                if (nowDevicePushSetBean != null && nowDevicePushSetBean.getPown() != null && nowDevicePushSetBean.getPown().get(pushTypeArray[1]) != null) {
                    PushSetBean pushSetBean = nowDevicePushSetBean.getPown().get(pushTypeArray[1]);
                    pushSetBean.setNoticeEnabled(!pushSetBean.isNoticeEnabled());
                    if (!pushSetBean.isNoticeEnabled()) {
                        devicePushSetItemLayoutMotionDetection.setBackgroundResource(R.drawable.rounded_rectangle_light_bule);
                    } else {
                        devicePushSetItemLayoutMotionDetection.setBackgroundResource(R.drawable.rounded_rectangle_blue_base);
                    }
                } else {
                    // Shown when no settings have loaded yet or the device's map lacks this event
                    // type, so there is nothing to toggle.
                    ToastUtils.getToastUtils().showToast(mActivity, mActivity.getResources().getString(R.string.data_error));
                }
                break;
            //人臉識(shí)別
            case R.id.device_push_set_item_layout_face_recognition:
                if (nowDevicePushSetBean != null && nowDevicePushSetBean.getPown() != null && nowDevicePushSetBean.getPown().get(pushTypeArray[2]) != null) {
                    PushSetBean pushSetBean = nowDevicePushSetBean.getPown().get(pushTypeArray[2]);
                    pushSetBean.setNoticeEnabled(!pushSetBean.isNoticeEnabled());
                    if (!pushSetBean.isNoticeEnabled()) {
                        devicePushSetItemLayoutFaceRecognition.setBackgroundResource(R.drawable.rounded_rectangle_light_bule);
                    } else {
                        devicePushSetItemLayoutFaceRecognition.setBackgroundResource(R.drawable.rounded_rectangle_blue_base);
                    }
                } else {
                    ToastUtils.getToastUtils().showToast(mActivity, mActivity.getResources().getString(R.string.data_error));
                }
                break;
            //人體識(shí)別
            case R.id.device_push_set_item_layout_human_shape_detection:
                if (nowDevicePushSetBean != null && nowDevicePushSetBean.getPown() != null && nowDevicePushSetBean.getPown().get(pushTypeArray[3]) != null) {
                    PushSetBean pushSetBean = nowDevicePushSetBean.getPown().get(pushTypeArray[3]);
                    pushSetBean.setNoticeEnabled(!pushSetBean.isNoticeEnabled());
                    if (!pushSetBean.isNoticeEnabled()) {
                        device_push_set_item_layout_human_shape_detection.setBackgroundResource(R.drawable.rounded_rectangle_light_bule);
                    } else {
                        device_push_set_item_layout_human_shape_detection.setBackgroundResource(R.drawable.rounded_rectangle_blue_base);
                    }
                } else {
                    ToastUtils.getToastUtils().showToast(mActivity, mActivity.getResources().getString(R.string.data_error));
                }
                break;
            //視頻遮擋
            case R.id.device_push_set_item_layout_video_occlusion:
                if (nowDevicePushSetBean != null && nowDevicePushSetBean.getPown() != null && nowDevicePushSetBean.getPown().get(pushTypeArray[4]) != null) {
                    PushSetBean pushSetBean = nowDevicePushSetBean.getPown().get(pushTypeArray[4]);
                    pushSetBean.setNoticeEnabled(!pushSetBean.isNoticeEnabled());
                    if (!pushSetBean.isNoticeEnabled()) {
                        device_push_set_item_layout_video_occlusion.setBackgroundResource(R.drawable.rounded_rectangle_light_bule);
                    } else {
                        device_push_set_item_layout_video_occlusion.setBackgroundResource(R.drawable.rounded_rectangle_blue_base);
                    }
                } else {
                    ToastUtils.getToastUtils().showToast(mActivity, mActivity.getResources().getString(R.string.data_error));
                }
                break;
            //電動(dòng)車進(jìn)入
            case R.id.device_push_set_item_layout_ebike:
                if (nowDevicePushSetBean != null && nowDevicePushSetBean.getPown() != null && nowDevicePushSetBean.getPown().get(pushTypeArray[5]) != null) {
                    PushSetBean pushSetBean = nowDevicePushSetBean.getPown().get(pushTypeArray[5]);
                    pushSetBean.setNoticeEnabled(!pushSetBean.isNoticeEnabled());
                    if (!pushSetBean.isNoticeEnabled()) {
                        device_push_set_item_layout_ebike.setBackgroundResource(R.drawable.rounded_rectangle_light_bule);
                    } else {
                        device_push_set_item_layout_ebike.setBackgroundResource(R.drawable.rounded_rectangle_blue_base);
                    }
                } else {
                    ToastUtils.getToastUtils().showToast(mActivity, mActivity.getResources().getString(R.string.data_error));
                }
                break;
        }
    }

    @Override
    public void leftClick() {
        // Navigates back only when flagLeftClick returns false, then always runs the base
        // handling.
        if (!flagLeftClick()) {
            mActivity.onBackPressed();
        }
        super.leftClick();
    }

    @Override
    public void rigthClick() {
        super.rigthClick();
        // Saving sends the whole held bean, with every toggle made since the last load; nothing is
        // sent before the first load. Switching channels replaces the bean, so unsaved toggles on
        // the old channel are dropped.
        if (nowDevicePushSetBean != null) {
            getMyParentFragment().setPushSet(nowDevicePushSetBean);
        }
    }

    @Override
    public boolean handleMessage(Message msg) {
        switch (msg.what) {
            // Reply to getPushSet; a null payload is ignored, leaving the screen as it was.
            case 65612:
                nowDevicePushSetBean = (DevicePushSetBean) msg.obj;
                if (nowDevicePushSetBean != null) {
                    // The server bean may lack a channel name; the user's last pick is used, or
                    // the first child's label if none was picked. Example: with no pick and
                    // default "CH01", the bean is labeled "CH01" before being drawn.
                    if (TextUtils.isEmpty(nowDevicePushSetBean.getChannelName())) {
                        if (TextUtils.isEmpty(userChooseChannel)) {
                            userChooseChannel = channelNameDefault;
                        }
                        nowDevicePushSetBean.setChannelName(userChooseChannel);
                    }
                    initView(nowDevicePushSetBean);
                }

                break;
        }
        return false;
    }

    @Override
    public void onItemClick(DevicePushSetBean data, int position) {
        // Lets the popup adapter show another channel's settings directly, without a new request.
        initView(data);
    }

    /**
     * Must be called before the fragment's view is created; see mDeviceInfoBean.
     */
    public void setDeviceInfoBean(DeviceInfoBean mDeviceInfoBean) {
        this.mDeviceInfoBean = mDeviceInfoBean;
    }
    private void chooseChannelFragment(int requestType, String title, List<String> channelList) {
        // One dialog instance is created lazily and reused, and it is only shown when not already
        // showing, so repeated taps do not stack dialogs.
        if (mChannelEncodeSetDialogFragment == null) {
            mChannelEncodeSetDialogFragment = new ChannelEncodeSetDialogFragment();
        }
        if (!FragmentCheckUtil.dialogFragmentIsShow(mChannelEncodeSetDialogFragment)) {
            mChannelEncodeSetDialogFragment.initData(requestType, title, channelList);
            mChannelEncodeSetDialogFragment.show(getChildManager(), "ChannelEncodeSetDialogFragment");
        }
    }

    /**
     * Called with the dialog's selected text and the request code used to open it; codes other
     * than 597 are ignored.
     */
    public void editChange(String value, int requestCode) {
        switch (requestCode) {
            case 597:
                userChooseChannel = value;
                // Picks the first child whose full name contains the chosen label, then requests
                // that child's settings; the answer returns through handleMessage code 65612.
                // Because the match is by substring, a label such as "CH1" would also match a name
                // ending in "CH10" if that child comes first.
                for (int i = 0; i < childDeviceInfoBean.size(); i++) {
                    if (childDeviceInfoBean.get(i).getDeviceName().contains(value) ) {
                        getMyParentFragment().getPushSet(childDeviceInfoBean.get(i).getDeviceId());
                        break;
                    }
                }
                break;
        }
    }

    @Override
    public void onFastClick(View view) {
    }



    /**
     * Shared by the five switches. Each pressed switch copies isChecked into its type's stored
     * flag.
     */
    private CompoundButton.OnCheckedChangeListener onCheckedChangeListener =new CompoundButton.OnCheckedChangeListener() {
        @Override
        public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
            switch (buttonView.getId()){
                case  R.id.device_push_set_motion_detection_switch:{
                    // isPressed limits writes to user touches, so the setChecked calls made while
                    // initView redraws do not overwrite the flags just loaded.
                    if (buttonView.isPressed()){
                        //運(yùn)動(dòng)偵測(cè)
                        if (nowDevicePushSetBean != null && nowDevicePushSetBean.getPown() != null && nowDevicePushSetBean.getPown().get(pushTypeArray[1]) != null) {
                            PushSetBean pushSetBean = nowDevicePushSetBean.getPown().get(pushTypeArray[1]);
                            // The flag takes the switch's new state directly rather than flipping
                            // it, and the tile background is not redrawn here.
                            pushSetBean.setNoticeEnabled(isChecked);

                        } else {
                            ToastUtils.getToastUtils().showToast(mActivity, mActivity.getResources().getString(R.string.data_error));

                        }
                    }
                    break;
                }
                case  R.id.device_push_set_face_recognition_switch:{
                    if ( buttonView.isPressed()){
                        //人臉識(shí)別
                        if (nowDevicePushSetBean != null && nowDevicePushSetBean.getPown() != null && nowDevicePushSetBean.getPown().get(pushTypeArray[2]) != null) {
                            PushSetBean pushSetBean = nowDevicePushSetBean.getPown().get(pushTypeArray[2]);
                            pushSetBean.setNoticeEnabled(isChecked);

                        } else {
                            ToastUtils.getToastUtils().showToast(mActivity, mActivity.getResources().getString(R.string.data_error));

                        }
                    }
                    break;
                }
                case  R.id.device_push_set_human_shape_detection_switch:{
                    if ( buttonView.isPressed()){
                        //人體識(shí)別
                        if (nowDevicePushSetBean != null && nowDevicePushSetBean.getPown() != null && nowDevicePushSetBean.getPown().get(pushTypeArray[3]) != null) {
                            PushSetBean pushSetBean = nowDevicePushSetBean.getPown().get(pushTypeArray[3]);
                            pushSetBean.setNoticeEnabled(isChecked);

                        } else {
                            ToastUtils.getToastUtils().showToast(mActivity, mActivity.getResources().getString(R.string.data_error));

                        }
                    }
                    break;
                }
                case  R.id.device_push_set_video_shade_switch:{
                    if ( buttonView.isPressed()){
                        //視頻遮擋
                        if (nowDevicePushSetBean != null && nowDevicePushSetBean.getPown() != null && nowDevicePushSetBean.getPown().get(pushTypeArray[4]) != null) {
                            PushSetBean pushSetBean = nowDevicePushSetBean.getPown().get(pushTypeArray[4]);
                            pushSetBean.setNoticeEnabled(isChecked);

                        } else {
                            ToastUtils.getToastUtils().showToast(mActivity, mActivity.getResources().getString(R.string.data_error));

                        }
                    }
                    break;
                }
                // Same flow as the other switches, keyed by pushTypeArray[5]; a missing entry
                // shows the data error toast while the switch stays in its new position.
                case  R.id.device_push_set_electrocar_switch:{
                    if ( buttonView.isPressed()){
                        //電動(dòng)車進(jìn)入
                        if (nowDevicePushSetBean != null && nowDevicePushSetBean.getPown() != null && nowDevicePushSetBean.getPown().get(pushTypeArray[5]) != null) {
                            PushSetBean pushSetBean = nowDevicePushSetBean.getPown().get(pushTypeArray[5]);
                            pushSetBean.setNoticeEnabled(isChecked);

                        } else {
                            ToastUtils.getToastUtils().showToast(mActivity, mActivity.getResources().getString(R.string.data_error));

                        }
                    }
                    break;
                }
            }



        }
    };


}
