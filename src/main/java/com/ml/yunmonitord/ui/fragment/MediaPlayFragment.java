/*
 * Shows live video for one device: a type 1 device plays in one PlayLayout, and a type 0 device
 * spreads its child channels over a grid of PlayLayouts, each driven by a VideoPlayHelper kept in
 * videoMap under its slot index. nowSelectIndex picks the slot that recording, snapshots,
 * talkback, sound, definition and PTZ act on, and nowStartVideoIndex marks the recording slot or
 * -1. initCreat must run first because it creates mediaPlayHelp; the first onResume then inflates
 * the function bar asynchronously, and only that callback builds the slots. Presenter replies come
 * back to handleMessage by integer code; three Handlers run timed work and are cleared in
 * onDestroyView.
 */
package com.ml.yunmonitord.ui.fragment;

import android.Manifest;
import android.content.pm.ActivityInfo;
import android.content.res.Configuration;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.constraint.ConstraintLayout;
import android.support.v4.app.ActivityCompat;
import android.support.v4.app.Fragment;
import android.support.v4.view.AsyncLayoutInflater;
import android.text.TextUtils;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;

import com.aliyun.iotx.linkvisual.media.audio.AudioParams;
import com.aliyun.iotx.linkvisual.media.audio.LiveIntercomException;
import com.aliyun.iotx.linkvisual.media.audio.LiveIntercomV2;
import com.aliyun.iotx.linkvisual.media.audio.listener.LiveIntercomV2Listener;
import com.google.gson.Gson;
import com.ml.yunmonitord.R;
import com.ml.yunmonitord.controller.Card4GController;
import com.ml.yunmonitord.controller.DeviceListController;
import com.ml.yunmonitord.controller.LiveDataBusController;
import com.ml.yunmonitord.controller.UserInfoController;
import com.ml.yunmonitord.help.MediaPlayHelp;
import com.ml.yunmonitord.model.AlarmGetBean;
import com.ml.yunmonitord.model.Card4GInfoBean2;
import com.ml.yunmonitord.model.ChannelListInfoBean;
import com.ml.yunmonitord.model.DeviceInfoBean;
import com.ml.yunmonitord.model.LightConfigResultBean;
import com.ml.yunmonitord.model.MirrorFlipbean;
import com.ml.yunmonitord.model.OSDBean;
import com.ml.yunmonitord.model.ResultBean;
import com.ml.yunmonitord.model.ShareRuleHasPowerBean;
import com.ml.yunmonitord.model.SmartBean;
import com.ml.yunmonitord.model.TransControlV2Bean;
import com.ml.yunmonitord.model.VideoeffectBean;
import com.ml.yunmonitord.other.MyApplication;
import com.ml.yunmonitord.other.StringConstantResource;
import com.ml.yunmonitord.presenter.MediaPlayFragmentPersenter;
import com.ml.yunmonitord.ui.activity.HomeAcitivty;
import com.ml.yunmonitord.ui.baseui.BaseFragment;
import com.ml.yunmonitord.ui.baseui.BasePresenterFragment;
import com.ml.yunmonitord.util.AnimationUtil;
import com.ml.yunmonitord.util.CacheUtil;
import com.ml.yunmonitord.util.FileNameUtils;
import com.ml.yunmonitord.util.FragmentCheckUtil;
import com.ml.yunmonitord.util.MemorySizeUtil;
import com.ml.yunmonitord.util.PermissionUtils;
import com.ml.yunmonitord.util.ShareFileUtils;
import com.ml.yunmonitord.util.ShareWeekAndContentUtils;
import com.ml.yunmonitord.util.SharedPreferencesUtils;
import com.ml.yunmonitord.util.ShowLoadWindowUtil;
import com.ml.yunmonitord.util.TimeZoneUtil;
import com.ml.yunmonitord.util.ToastUtils;
import com.ml.yunmonitord.view.IconTextView;
import com.ml.yunmonitord.view.PlayLayout;
import com.ml.yunmonitord.view.RemoteControlView;
import com.ml.yunmonitord.view.TitleView;
import com.ml.yunmonitord.view.VideoPlayHelper;

import java.io.File;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.LinkedList;
import java.util.List;
import java.util.Map;

/**
 * Acts as the remote-control listener for PTZ commands, the play-status listener for every
 * VideoPlayHelper it creates, and the permission callback. Clicks reach onSingleClick and
 * onFastClick (double tap), which the base fragment is expected to dispatch through
 * setOnClickListener(this).
 */
public class MediaPlayFragment extends BasePresenterFragment<MediaPlayFragmentPersenter> implements RemoteControlView.RemoteListener, VideoPlayHelper.PlayStatusListener, PermissionUtils.PermissionGrant {
    public static final String TAG = "MediaPlayFragment";
    @BindView(R.id.mediaplay_layout_root)
    ConstraintLayout mediaplayLayoutRoot;
    @BindView(R.id.mediaplay_layout_title)
    TitleView mediaplayLayoutTitle;
    @BindView(R.id.mediaplay_layout_video_ly)
    ConstraintLayout mediaplayLayoutVideoLy;
    @BindView(R.id.media_play_layout_full_screen)
    ImageView mediaPlayLayoutFullScreen;
    @BindView(R.id.media_play_layout_child_fl)
    FrameLayout mediaPlayLayoutChildFl;
    /**
     * This icon and the other unbound IconTextView and LinearLayout fields below are looked up in
     * initFunctionView after the function bar has been inflated asynchronously. They are therefore
     * null until the first onResume has run lazyLoad and its callback has fired, so code that runs
     * earlier must not touch them.
     */
    IconTextView mediaPlayLayoutPlayback;
    @BindView(R.id.media_play_layout_screen_capture_img)
    ImageView mediaPlayLayoutScreenCaptureImg;
    @BindView(R.id.media_play_layout_screen_capture_send)
    TextView mediaPlayLayoutScreenCaptureSend;
    @BindView(R.id.media_play_layout_screen_capture_layout_img)
    LinearLayout mediaPlayLayoutScreenCaptureLayoutImg;
    @BindView(R.id.media_play_layout_screen_capture_layout)
    ConstraintLayout mediaPlayLayoutScreenCaptureLayout;
    IconTextView mediaPlayLayoutScreenShot;
    IconTextView mediaPlayLayoutTalkback;
    IconTextView mediaPlayLayoutMonitor;
    IconTextView mediaPlayLayoutVideo;
    IconTextView mediaPlayLayoutScreenSpilt;
    IconTextView mediaPlayLayoutDefinition;
    IconTextView mediaPlayLayoutColour;
    IconTextView mediaPlayLayoutPtz;
    IconTextView mediaPlayLayoutSet;
    private IconTextView mediaPlayLayoutShowControl;
    @BindView(R.id.media_play_layout_switch_channel)
    TextView mediaPlayLayoutSwitchChannel;

    private IconTextView mediaPlayLayoutPicFlip;

    IconTextView mediaPlayLayoutSmartFrame;
    IconTextView mediaPlayLayoutAlarm;
    IconTextView media_play_layout_light_config;
    LinearLayout mediaPlayLayoutIconLy1;
    LinearLayout mediaPlayLayoutIconLy2;
    LinearLayout mediaPlayLayoutIconLy3;
    ConstraintLayout mediaplayLayoutIconRoot;
    @BindView(R.id.media_play_layout_loding)
    ConstraintLayout mediaplayLayoutLoding;

    /**
     * Child panels are created lazily on first use and then kept. Later opens reuse the same
     * instance and only re-add it when FragmentCheckUtil reports it is not attached.
     */
    private MediaPlayShowControlFragment mMediaPlayShowControlFragment;

    /**
     * Root of the multi-channel grid layout. It is set only in the type 0 branch of initVideoView
     * and is passed to mediaPlayHelp whenever the grid is re-laid out.
     */
    private ConstraintLayout mediaplayLayoutNvr;
    private MediaPlayHelp mediaPlayHelp;
    /**
     * The landscape overlay view. It is non-null only between landscapeFuncation's inflate
     * callback and showLandscapeFuncationFragment(false), so every landscape control below must be
     * null-checked before use.
     */
    private View mLandscapeFuncationView;
    private TextView mediaPlayLandscapeFuncationLayoutTitle;
    private ImageView mediaPlayLandscapeFuncationLayoutScreenSpilt;
    private ImageView mediaPlayLandscapeFuncationLayoutTalkback;
    private ImageView mediaPlayLandscapeFuncationLayoutMonitor;
    private ImageView mediaPlayLandscapeFuncationLayoutVideo;
    private TextView mediaPlayLandscapeFuncationLayoutResolution;
    private DeviceInfoBean mDeviceInfoBean;
    /**
     * Maps slot index to its helper. LinkedHashMap iterates in insertion order, which is ascending
     * slot order because setVideoConfiguration adds slots 0..n-1. The screenSpilChange loops
     * depend on that order when they count the first N entries as the visible ones.
     */
    private Map<Integer, VideoPlayHelper> videoMap = new LinkedHashMap<>();
    /**
     * Set to true by openTalkBack and to false by closeTalkBack. closeTalkBack only tears the
     * intercom down while this is true, which is why onError forces it to true first.
     */
    private boolean mLiveIntercomStatus = false;
    private LiveIntercomV2 mLiveIntercomV2;
    private ArrayList<DeviceInfoBean> deviceChildList;
    private MediaPTZControlFragment mMediaPTZControlFragment;
    private MediaPlayColourFragment mMediaPlayColourFragment;
    private ChannelSetFragment mChannelSetFragment;
    private DeviceSplitScreenFragment mDeviceSplitScreenFragment;
    private ChannelSetNVRFragment mChannelSetNVRFragment;
    private MediaPlayChannelFragment mMediaPlayChannelFragment;
    private ConstraintLayout mediaPlayLandscapeFuncationLayoutTop;
    private ConstraintLayout mediaPlayLandscapeFuncationLayoutRight;
    private ConstraintLayout mediaPlayLandscapeFuncationLayoutBottom;
    private RemoteControlView mediaPlayLandscapeFuncationLayoutRemotecontrol;
    /**
     * Path of the recording most recently started. stopRecord reads it to delete a too-short clip
     * or to publish a finished one, so only one recording is tracked at a time.
     */
    private String path = "";
    /**
     * Time the record button last started a recording. stopRecord compares it with stopClickTime:
     * a gap under 3000 ms deletes the file.
     */
    private long curClickTime;
    private long stopClickTime;
    /**
     * Remembers whether the user closed the landscape PTZ pad by hand. The overlay rebuild and
     * split changes reset it to false.
     */
    private boolean ifRemotecontrolHideByUser = false;
    String permissionRead_Write[] = {Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE};
    /**
     * Used by the talkback click to decide whether to call PermissionUtils.requestMultiResult,
     * which gets this array together with request codes 0 and 1.
     */
    String permissionAudio[] = {Manifest.permission.RECORD_AUDIO, Manifest.permission.RECORD_AUDIO};//申请对讲权限
    /**
     * File of the last manual snapshot shown in the portrait preview strip. The preview's open and
     * share actions read it at click time.
     */
    private String screenCapturePath = "";
    private long mLastMoveTime;
    /**
     * Minimum gap in milliseconds between two swipe page changes in moveVideo. A swipe 1500 ms
     * after the last accepted one is refused with a toast; one 2000 ms or more later is accepted
     * and resets mLastMoveTime.
     */
    private long moveTimeInterval = 2000;
    private MediaPlaySmartFragment mMediaPlaySmartFragment;
    private MediaPlayPictureFlipFragment mMediaPlayPictureFlipFragment;
    private MediaLightConfigFragment mediaLightConfigFragment;
    /**
     * Tracks the colour panel. It becomes OPENING when the colour button sends its request, and
     * reply code 35 opens the panel only in OPENING or OPENED. When the state is CLOSE, a late
     * reply is ignored.
     */
    private ChildFragmentOpenState childColorState = ChildFragmentOpenState.CLOSE;

    /**
     * Plain setter with no view update. Callers that move the selection call changeSelectIndex
     * first so the highlight padding moves with it.
     */
    public void setNowSelectIndex(int nowSelectIndex) {
        this.nowSelectIndex = nowSelectIndex;
    }

    /**
     * Lets the colour panel report its own state. Setting CLOSE here makes later reply-35 messages
     * do nothing.
     */
    public void changeColourFragmentState(ChildFragmentOpenState state) {
        this.childColorState = state;
    }

    @Override
    public void changePlayStatus(String iotID, VideoPlayHelper.playStatus status) {
        if (videoMap.get(nowSelectIndex) == null || TextUtils.isEmpty(videoMap.get(nowSelectIndex).getIotid()) || !videoMap.get(nowSelectIndex).getIotid().equals(iotID)) {
            return;
        }
        switch (status) {
            case NO_PALY:
                if (nowStartVideoIndex != -1 && nowStartVideoIndex == nowSelectIndex) {
                    stopRecord(nowStartVideoIndex);
                }
                break;
            case BUFFING_PLAY:
                if (nowStartVideoIndex != -1 && nowStartVideoIndex == nowSelectIndex) {
                    stopRecord(nowStartVideoIndex);
                }
                break;
            case STOP_PLAY:
                if (nowStartVideoIndex != -1 && nowStartVideoIndex == nowSelectIndex) {
                    stopRecord(nowStartVideoIndex);
                }
                break;
            default:
                break;
        }
    }

    /**
     * Returns false as soon as any slot is in PREPARE and true otherwise, including when videoMap
     * is empty. moveVideo and screenSpilChange use a false result to refuse layout changes while a
     * stream is still preparing.
     */
    boolean checkPlayIsPrePare() {
        for (Map.Entry<Integer, VideoPlayHelper> entry : videoMap.entrySet()) {
            if (entry.getValue().getPlayStatus() == VideoPlayHelper.playStatus.PREPARE) {
                return false;
            }
        }
        return true;
    }

    /**
     * Turns helper toasts off while the channel-setting panel covers the video and back on when
     * onBackPressed closes that panel.
     */
    void setVideoMapHelperToastShow(boolean isShow) {
        for (Map.Entry<Integer, VideoPlayHelper> entry : videoMap.entrySet()) {
            entry.getValue().setShowToast(isShow);
        }
    }

    /**
     * Returns "" in place of a null iotid. It reads the helper at nowSelectIndex without a null
     * check, so the map must already hold that slot.
     */
    public String getNowSelectIot() {
        VideoPlayHelper nowSelect = videoMap.get(nowSelectIndex);
        return nowSelect.getIotid() == null ? "" : nowSelect.getIotid();

    }

    /**
     * Returns true (safe to switch) when the selected slot has no helper or is not in PREPARE.
     * changeOpenDevice(DeviceInfoBean) refuses to switch channels on a false result.
     */
    boolean checkNowSelcetPlayIsPrePare() {
        VideoPlayHelper nowSelect = videoMap.get(nowSelectIndex);
        if (nowSelect == null || nowSelect.getPlayStatus() != VideoPlayHelper.playStatus.PREPARE) {
            return true;
        }
        return false;
    }

    /**
     * PTZ speed comes from the PTZ panel when it exists, otherwise a default of 5.
     * onRemoteListener substitutes it when actionType is 0.
     */
    public int getSpeed() {
        if (mMediaPTZControlFragment != null) {
            return mMediaPTZControlFragment.getPtzSpeed();
        }
        return 5;
    }

    @Override
    public void moveVideo(boolean isPre) {
//如果视频处于准备状态就不切换
        long nowTime = System.currentTimeMillis();
        if (nowTime - mLastMoveTime < moveTimeInterval) {
            ToastUtils.getToastUtils().showToast(mActivity, mActivity.getResources().getString(R.string.video_move_wait));
            return;
        } else {
            mLastMoveTime = nowTime;
        }
        if (!checkPlayIsPrePare()) {
            ToastUtils.getToastUtils().showToast(mActivity, mActivity.getResources().getString(R.string.video_prepare_wait));
            return;
        }
        if (deviceChildList == null || deviceChildList.size() == 0) {
            return;
        }

        // Only multi-channel devices page; a type 1 device falls through and nothing changes.
        if (mDeviceInfoBean.getDeviceType() == 0) {
            if (nowScreenSpil == 4 || nowScreenSpil == 9 || nowScreenSpil == 16) {
                // Grid paging needs more channels than cells. With 4 cells and exactly 4 channels
                // nothing moves.
                if (deviceChildList.size() > nowScreenSpil) {
                    // Reads slots by keys 0..size-1. Slots with no channel (index -1) keep their
                    // content. The wrap math assumes the list is longer than one page, so one
                    // correction is enough: with 10 channels and 4 cells, a slot on channel 8
                    // paging forward gets 8+4-10 = 2, and a slot on channel 1 paging back gets
                    // 1-4+10 = 7.
                    for (int i = 0; i < videoMap.size(); i++) {
                        VideoPlayHelper videoPlayHelper = videoMap.get(i);
                        int index = getChildDeviceIndex(videoPlayHelper.getIotid());
                        if (index == -1) {
                            continue;
                        }
                        if (isPre) {
                            if (index + nowScreenSpil > deviceChildList.size() - 1) {
                                index = index + nowScreenSpil - deviceChildList.size();
                            } else {
                                index = index + nowScreenSpil;
                            }
                        } else {
                            if (index - nowScreenSpil < 0) {
                                index = index - nowScreenSpil + deviceChildList.size();
                            } else {
                                index = index - nowScreenSpil;
                            }
                        }
                        changeOpenDevice(deviceChildList.get(index), videoPlayHelper, false);
                    }
                    //刷新一下选中的图标
                    changeSelectIndex(nowSelectIndex, 0);
                    setNowSelectIndex(0);
                }
            } else if (nowScreenSpil == 1) {
                // Single mode steps one channel with wrap-around. With 5 channels, forward from
                // index 4 goes to 0 and back from 0 goes to 4. An unknown current channel (index
                // -1) leaves selecDeviceIndex at 0, so the first channel opens.
                if (deviceChildList.size() > 1) {
                    VideoPlayHelper videoPlayHelper = videoMap.get(nowSelectIndex);
                    int index = getChildDeviceIndex(videoPlayHelper.getIotid());
                    int selecDeviceIndex = 0;
                    if (index != -1) {
                        if (isPre) {
                            if (index == deviceChildList.size() - 1) {
                                selecDeviceIndex = 0;
                            } else {
                                selecDeviceIndex = index + 1;
                            }
                        } else {
                            if (index == 0) {
                                selecDeviceIndex = deviceChildList.size() - 1;
                            } else {
                                selecDeviceIndex = index - 1;
                            }
                        }
                    }
                    //不是0就改变
                    if (nowSelectIndex != 0) {
                        videoPlayHelper.showHide(false, true);
                        changeSelectIndex(nowSelectIndex, 0);
                        mediaPlayHelp.resetLayout(1, mediaplayLayoutNvr, nowSelectIndex);
                        setNowSelectIndex(0);
                        videoMap.get(nowSelectIndex).setStream(videoPlayHelper.getStream());

                    }
                    // Leaving single view by swipe clears the double-tap flag, so a later double
                    // tap uses screenSpilChange rather than the restore path. All other slots are
                    // stopped and emptied before the new channel opens in slot 0.
                    setDoubleClickSplitScreen(false);
                    cleanVideoPlayHelperIotid(false);
                    changeOpenDevice(deviceChildList.get(selecDeviceIndex), true);
                }
            }
            //显示通道名
            showChannelName();
        }

    }

    /**
     * Fills four slots by default.
     */
    public void resetVideoPlayHelperIotid(int beginIndex, boolean isShowTextureView) {
        resetVideoPlayHelperIotid(beginIndex, isShowTextureView, 4);
    }

    /**
     * Puts consecutive channels, starting at beginIndex, into slots 0..playNum-1, wrapping once
     * past the end of the list. With 6 channels, beginIndex 4 and playNum 4, the slots get
     * channels 4, 5, 0, 1. With fewer channels than playNum only that many slots are filled: 3
     * channels from beginIndex 2 give 2, 0, 1. With no child list it does nothing.
     */
    public void resetVideoPlayHelperIotid(int beginIndex, boolean isShowTextureView, int playNum) {
        if(deviceChildList == null){
            return;
        }
        if (deviceChildList.size() >= playNum) {
            for (int i = 0; i < playNum; i++) {
                VideoPlayHelper videoPlayHelper = videoMap.get(i);
                int index = beginIndex + i;
                if (index > deviceChildList.size() - 1) {
                    index = index - deviceChildList.size();
                }
                changeOpenDevice(deviceChildList.get(index), videoPlayHelper, isShowTextureView);
            }
        } else {
            for (int i = 0; i < deviceChildList.size(); i++) {
                VideoPlayHelper videoPlayHelper = videoMap.get(i);
                int index = beginIndex +  i;
                if (index > deviceChildList.size() - 1) {
                    index = index - deviceChildList.size();
                }
                changeOpenDevice(deviceChildList.get(index), videoPlayHelper, isShowTextureView);
            }
        }
    }

    //清理视频列表的Iotid
    public void cleanVideoPlayHelperIotid(boolean isCleanNowSelect) {
        for (Map.Entry<Integer, VideoPlayHelper> entry : videoMap.entrySet()
        ) {
            if (entry.getKey() == nowSelectIndex) {
                if (isCleanNowSelect) {
                    entry.getValue().stop();
                    entry.getValue().setIotid("");
                }
            } else {
                entry.getValue().stop();
                entry.getValue().setIotid("");
            }
        }
    }

    /**
     * Linear search of deviceChildList by device id. Returns -1 for an empty id or when no child
     * matches, and callers treat -1 as "start from channel 0" or "skip this slot".
     */
    private int getChildDeviceIndex(String iotId) {
        if (TextUtils.isEmpty(iotId))
            return -1;
        for (int i = 0; i < deviceChildList.size(); i++) {
            DeviceInfoBean childbean = deviceChildList.get(i);
            if (iotId.equals(childbean.getDeviceId())) {
                return i;
            }
        }
        return -1;
    }

    /**
     * Only a value of 0 triggers a fresh child-list request. The reply arrives as message 65550,
     * which reassigns channels.
     */
    public void selectSure(int lastAcceptStream) {
        if (lastAcceptStream == 0) {
            if (mPersenter != null) {
                mPersenter.getChildDevice(mDeviceInfoBean);
            }
        }
    }

    //获取镜像翻转的信息
    public void getMirrorFlip(String iotId) {
        if (mPersenter != null) {
            mPersenter.getMirrorFlip(iotId, 1);
        }
    }

    //设置镜像翻转
    public void setMirrorFlip(String iotId, MirrorFlipbean mirrorFlipbean) {
        if (mPersenter != null) {
            mPersenter.setMirrorFlip(iotId, mirrorFlipbean, 2);
        }
    }

    public void getChannelInfo() {
        if (mPersenter != null) {
            mPersenter.getChannelInfo(mDeviceInfoBean.getDeviceId());
        }
    }

    //获取osd
    public void getOSDInfo(TransControlV2Bean transControlV2Bean) {
        // 65673 is the same code that handleMessage forwards as an OSDBean to the show-control
        // panel. The request targets the selected slot's channel and needs that slot to exist.
        if (mPersenter != null) {
            VideoPlayHelper videoPlayHelper = videoMap.get(nowSelectIndex);
            mPersenter.getOSDInfo(videoPlayHelper.getIotid(), transControlV2Bean, 65673);
        }
    }

    //设置osd
    public void setOSDInfo(TransControlV2Bean transControlV2Bean) {
        if (mPersenter != null) {
            VideoPlayHelper videoPlayHelper = videoMap.get(nowSelectIndex);
            mPersenter.setOSDInfo(videoPlayHelper.getIotid(), transControlV2Bean, 65674);
        }
    }

    /**
     * Forwards to the selected slot's layout together with its iotid. It does nothing before any
     * slot exists.
     */
    public void set4GLayoutShowHide(boolean isShow) {
        VideoPlayHelper videoPlayHelper = videoMap.get(nowSelectIndex);
        if (videoPlayHelper != null) {
            videoPlayHelper.getPlayLayout().showHide4g(isShow, videoPlayHelper.getIotid());
        }
    }

    /**
     * A type 1 device is addressed by its own id. For a multi-channel device the channel number
     * sent is the 1-based position of the selected slot's stream in deviceChildList: the third
     * child gives channel 3. If the selected stream is not in the list, no request is sent.
     * deletCruise, useCruise and addCruise resolve the channel the same way.
     */
    public void getCruise(int presetIndex) {
        if (mPersenter != null) {
            if (mDeviceInfoBean.getDeviceType() == 1) {
                mPersenter.getCruise(presetIndex, mDeviceInfoBean.getDeviceId());
            } else {
                for (int i = 0; i < deviceChildList.size(); i++) {
                    if (getNowSelectIot().equals(deviceChildList.get(i).getDeviceId())) {
                        mPersenter.getNVRCruise(presetIndex, mDeviceInfoBean.getDeviceId(), i + 1);
                        break;
                    }
                }
            }
        }

    }

    //删除预置点
    public void deletCruise(int presetIndex) {
        if (mPersenter != null) {
            if (mDeviceInfoBean.getDeviceType() == 1) {
                mPersenter.deletCruise(presetIndex, mDeviceInfoBean.getDeviceId());
            } else {
                for (int i = 0; i < deviceChildList.size(); i++) {
                    if (getNowSelectIot().equals(deviceChildList.get(i).getDeviceId())) {
                        mPersenter.deletNVRCruise(presetIndex, mDeviceInfoBean.getDeviceId(), i + 1);
                        break;
                    }
                }
            }
        }
    }

    //使用巡航预置点
    public void useCruise(int presetIndex, int useState) {
        if (mPersenter != null) {
            if (mDeviceInfoBean.getDeviceType() == 1) {
                mPersenter.useCruise(presetIndex, mDeviceInfoBean.getDeviceId());
            } else {
                for (int i = 0; i < deviceChildList.size(); i++) {
                    if (getNowSelectIot().equals(deviceChildList.get(i).getDeviceId())) {
                        mPersenter.useNVRCruise(presetIndex, mDeviceInfoBean.getDeviceId(), i + 1, useState);
                        break;
                    }
                }
            }
        }
    }

    private void addCruise(int cruiseIndex, String name, int presetIndex) {
        if (mPersenter != null) {
            if (mDeviceInfoBean.getDeviceType() == 1) {
                mPersenter.addCruise(cruiseIndex, presetIndex, name, mDeviceInfoBean.getDeviceId());
            } else {
                for (int i = 0; i < deviceChildList.size(); i++) {
                    if (getNowSelectIot().equals(deviceChildList.get(i).getDeviceId())) {
                        mPersenter.addNVRCruise(cruiseIndex, presetIndex, name, mDeviceInfoBean.getDeviceId(), i + 1);
                        break;
                    }
                }
            }
        }
    }

    /**
     * A preset needs a thumbnail. The snapshot is taken first, and only a non-empty path opens the
     * naming dialog, which later calls setPresetPorint.
     */
    public void setPreset(int presetIndex) {
        String imgPath = screenShotCruise(presetIndex);
        if (TextUtils.isEmpty(imgPath)) {
            ToastUtils.getToastUtils().showToast(mActivity, mActivity.getResources().getString(R.string.failed_screenshot_preset_points));
            return;
        }
        creatPresetPorint(imgPath, presetIndex);
    }

    private void creatPresetPorint(String imgPath, int presetIndex) {
        PresetPorintDialogFragment presetPorintDialogFragment = new PresetPorintDialogFragment();
        presetPorintDialogFragment.init(imgPath, presetIndex);
        presetPorintDialogFragment.show(getChildManager(), "PresetPorintDialogFragment");
    }

    /**
     * Both device types send remote command 115 with action 1 and the preset index in the channel
     * argument, then register the preset on the PTZ panel's current cruise. The cruise step is
     * skipped when the PTZ panel is not attached.
     */
    public void setPresetPorint(String name, int presetIndex) {
        if (mDeviceInfoBean.getDeviceType() == 1) {
            onRemoteListenerPresetPoint(115, 1, presetIndex);
            if (FragmentCheckUtil.fragmentIsAdd(mMediaPTZControlFragment)) {
                addCruise(mMediaPTZControlFragment.getCruiseInt(), name, presetIndex);
            }
        } else {
            onRemoteListenerPresetPoint(115, 1, presetIndex);
            if (FragmentCheckUtil.fragmentIsAdd(mMediaPTZControlFragment)) {
                addCruise(mMediaPTZControlFragment.getCruiseInt(), name, presetIndex);
            }
        }
    }

    /**
     * Reads the per-channel cruise flag from the "curise_use" preferences. Keys are the device id
     * plus "_" and the 1-based channel number (for example the id followed by "_3"), or "_-1" for
     * a single-channel device. If the selected stream is not among the children, the result is
     * false.
     */
    public boolean getCruiseUse() {
        if (mDeviceInfoBean.getDeviceType() == 0) {
            for (int i = 0; i < deviceChildList.size(); i++) {
                if (getNowSelectIot().equals(deviceChildList.get(i).getDeviceId())) {
                    return SharedPreferencesUtils.getSharedPreferencesDataBool("curise_use", mDeviceInfoBean.getDeviceId() + "_" + (i + 1));
                }
            }
            return false;
        } else {
            return SharedPreferencesUtils.getSharedPreferencesDataBool("curise_use", mDeviceInfoBean.getDeviceId() + "_" + "-1");
        }

    }

    /**
     * Writes under the same keys getCruiseUse reads. For a multi-channel device whose selected
     * stream is not in the child list, nothing is written.
     */
    public void setCruiseUse(boolean useCruise) {
        if (mDeviceInfoBean.getDeviceType() == 0) {
            for (int i = 0; i < deviceChildList.size(); i++) {
                if (getNowSelectIot().equals(deviceChildList.get(i).getDeviceId())) {
                    SharedPreferencesUtils.setSharedPreferencesDataBool("curise_use", mDeviceInfoBean.getDeviceId() + "_" + (i + 1), useCruise);
                }
            }
        } else {
            SharedPreferencesUtils.setSharedPreferencesDataBool("curise_use", mDeviceInfoBean.getDeviceId() + "_" + "-1", useCruise);
        }
    }

    public static final int SCREEN_SPIL_ONE = 1;
    public static final int SCREEN_SPIL_FOUR = 4;
    public static final int SCREEN_SPIL_NINE = 9;
    public static final int SCREEN_SPIL_SIXTEEN = 16;

    public int getNowScreenSpil() {
        return nowScreenSpil;
    }

    public void setNowScreenSpil(int nowScreenSpil) {
        this.nowScreenSpil = nowScreenSpil;
    }

    public int getLastScreenSpil() {
        return lastScreenSpil;
    }

    public void setLastScreenSpil(int lastScreenSpil) {
        this.lastScreenSpil = lastScreenSpil;
    }

    /**
     * Set by exit. Once true, onBackPressed restores the status bar and orientation and returns
     * false, so the activity pops this fragment instead of closing panels.
     */
    private boolean isExit = false;//是否退出
    /**
     * -1 means no recording. Every stop path resets it to -1 through stopRecord(int).
     */
    private int nowStartVideoIndex = -1;
    private int nowSelectIndex = 0;

    /**
     * initFunctionView overwrites this with 1 for type 1 devices and 4 otherwise before any layout
     * is built.
     */
    private int nowScreenSpil = SCREEN_SPIL_FOUR;//默认四个
    /**
     * The split to return to after a double tap into single view; mediaPlayHelp computes it from
     * the split being left.
     */
    private int lastScreenSpil = SCREEN_SPIL_ONE;
    /**
     * Code 69639 re-runs the share-window check, which reschedules itself every 60 s. Code 65657
     * runs the playback variant, which reschedules every 1 s. onDestroyView removes both.
     */
    Handler shareTimeHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            switch (msg.what) {
                case 69639:
                    checkShareTime();
                    break;
                case 65657:
                    checkShareTimeForRePlay();
                    break;
            }
        }
    };
    boolean isPause = true;

    /**
     * Valid only for shared devices. A missing rule, or a current time outside the rule's window,
     * calls exit; otherwise the next check is queued a minute later.
     */
    private void checkShareTime() {
        ShareRuleHasPowerBean shareRuleBean = DeviceListController.getInstance().getShareRule(mDeviceInfoBean.getDeviceId(), UserInfoController.getInstance().getUserInfoBean().getUserId());
        if (shareRuleBean == null) {
            exit();
            return;
        }
        if (!TimeZoneUtil.checkRuleTime(shareRuleBean.rule)) {
            exit();
        } else {
            shareTimeHandler.sendEmptyMessageDelayed(69639, 1000 * 60);
        }
    }

    /**
     * Like checkShareTime but polls every second and leaves through onBackPressed. A null rule
     * object counts as expired.
     */
    private void checkShareTimeForRePlay() {
        ShareRuleHasPowerBean shareRuleBean = DeviceListController.getInstance().getShareRule(mDeviceInfoBean.getDeviceId(), UserInfoController.getInstance().getUserInfoBean().getUserId());
        if (shareRuleBean == null || shareRuleBean.rule == null) {
            mActivity.onBackPressed();
            return;
        }
        if (!TimeZoneUtil.checkRuleTime(shareRuleBean.rule)) {
            mActivity.onBackPressed();
        } else {
            shareTimeHandler.sendEmptyMessageDelayed(65657, 1000);
        }
    }

    public void setNowStartVideoIndex(int index) {
        nowStartVideoIndex = index;
    }

    /**
     * Flipped by setDelayedExit to guard against a double exit and returned by destroyRelease.
     * initCreat resets it to false.
     */
    boolean isDestroyRelease = false;
    /**
     * Any message refits the single-view smart overlay. onConfigurationChanged posts it 1 s late
     * so the new size has settled.
     */
    Handler adjustmentSmartViewHandler=new Handler(){
        @Override
        public void handleMessage(@NonNull Message msg) {
            super.handleMessage(msg);
            adjustmentSmartView();
        }
    };
    /**
     * Device ids of all slots used as map keys with empty values, so a channel shown twice appears
     * once. A slot with an empty id contributes an "" key.
     */
    public Map<String, String> getNowPalyDevice() {
        Map<String, String> playingDeviceIds = new HashMap<>();
        for (Map.Entry<Integer, VideoPlayHelper> entry : videoMap.entrySet()
        ) {
            playingDeviceIds.put(entry.getValue().getIotid(), "");
        }
        return playingDeviceIds;
    }

    /**
     * Inflates the function bar off the main thread. The callback inserts it two positions below
     * the top of the root, so the last two existing children still draw above it. Then
     * initFunctionView runs, and only that step builds the video slots. The root must already hold
     * at least two children.
     */
    void lazyLoad() {
        AsyncLayoutInflater asyncLayoutInflater = new AsyncLayoutInflater(mActivity);
        asyncLayoutInflater.inflate(R.layout.media_play_function_key_layout, mediaplayLayoutRoot, new AsyncLayoutInflater.OnInflateFinishedListener() {
            @Override
            public void onInflateFinished(@NonNull View view, int resid, @Nullable ViewGroup parent) {
                if (parent instanceof ConstraintLayout) {
                    ConstraintLayout.LayoutParams functionViewParam = new ConstraintLayout.LayoutParams(ConstraintLayout.LayoutParams.MATCH_PARENT, ConstraintLayout.LayoutParams.WRAP_CONTENT
                    );
                    functionViewParam.rightToRight = ConstraintLayout.LayoutParams.PARENT_ID;
                    functionViewParam.leftToLeft = ConstraintLayout.LayoutParams.PARENT_ID;
                    functionViewParam.topToBottom = R.id.mediaplay_layout_video_ly;
                    parent.addView(view, parent.getChildCount() - 2, functionViewParam);
                    initFunctionView(view);
                }
            }
        });
    }

    /**
     * Builds the landscape overlay asynchronously and stretches it over the video area: a 0 by 0
     * size with all four sides tied to the parent makes it fill the area.
     */
    void landscapeFuncation() {
        AsyncLayoutInflater asyncLayoutInflater = new AsyncLayoutInflater(mActivity);
        asyncLayoutInflater.inflate(R.layout.fragment_media_play_landscape_funcation_layout, mediaplayLayoutVideoLy, new AsyncLayoutInflater.OnInflateFinishedListener() {
            @Override
            public void onInflateFinished(@NonNull View view, int resid, @Nullable ViewGroup parent) {
                if (parent instanceof ConstraintLayout) {
                    mLandscapeFuncationView = view;
                    ConstraintLayout.LayoutParams functionViewParam = new ConstraintLayout.LayoutParams(0, 0
                    );
                    functionViewParam.rightToRight = ConstraintLayout.LayoutParams.PARENT_ID;
                    functionViewParam.leftToLeft = ConstraintLayout.LayoutParams.PARENT_ID;
                    functionViewParam.topToTop = ConstraintLayout.LayoutParams.PARENT_ID;
                    functionViewParam.bottomToBottom = ConstraintLayout.LayoutParams.PARENT_ID;
                    parent.addView(mLandscapeFuncationView, functionViewParam);

                    initLandscapeFunctionView(view);
                }
            }
        });
    }

    /**
     * The PTZ pad starts hidden and the user-hidden flag is cleared each time the overlay is
     * rebuilt. Back and exit are bound here because onSingleClick lets only those two through
     * while the device is offline.
     */
    void initLandscapeFunctionView(View view) {
        ifRemotecontrolHideByUser = false;
        ImageView mediaPlayLandscapeFuncationLayoutBack = view.findViewById(R.id.media_play_landscape_funcation_layout_back);
        ImageView mediaPlayLandscapeFuncationLayoutExit = view.findViewById(R.id.media_play_landscape_funcation_layout_exit);
        mediaPlayLandscapeFuncationLayoutScreenSpilt = view.findViewById(R.id.media_play_landscape_funcation_layout_screen_spilt);
        mediaPlayLandscapeFuncationLayoutTalkback = view.findViewById(R.id.media_play_landscape_funcation_layout_talkback);
        mediaPlayLandscapeFuncationLayoutMonitor = view.findViewById(R.id.media_play_landscape_funcation_layout_monitor);
        mediaPlayLandscapeFuncationLayoutVideo = view.findViewById(R.id.media_play_landscape_funcation_layout_video);
        ImageView mediaPlayLandscapeFuncationLayoutScreenShot = view.findViewById(R.id.media_play_landscape_funcation_layout_screen_shot);
        mediaPlayLandscapeFuncationLayoutResolution = view.findViewById(R.id.media_play_landscape_funcation_layout_resolution);
        mediaPlayLandscapeFuncationLayoutRemotecontrol = view.findViewById(R.id.media_play_landscape_funcation_layout_remotecontrol);
        mediaPlayLandscapeFuncationLayoutRemotecontrol.setVisibility(View.GONE);
        mediaPlayLandscapeFuncationLayoutTop = view.findViewById(R.id.media_play_landscape_funcation_layout_top);
        mediaPlayLandscapeFuncationLayoutTitle = view.findViewById(R.id.media_play_landscape_funcation_layout_title);
        mediaPlayLandscapeFuncationLayoutBottom = view.findViewById(R.id.media_play_landscape_funcation_layout_bottom);
        mediaPlayLandscapeFuncationLayoutRight = view.findViewById(R.id.media_play_landscape_funcation_layout_right);
        mediaPlayLandscapeFuncationLayoutTitle.setText(TextUtils.isEmpty(mDeviceInfoBean.deviceNickName) ? mDeviceInfoBean.deviceName : mDeviceInfoBean.deviceNickName);
        ImageView mediaPlayLandscapeFuncationLayoutPtz = view.findViewById(R.id.media_play_landscape_funcation_layout_ptz);
        mediaPlayLandscapeFuncationLayoutPtz.setOnClickListener(this);
        mediaPlayLandscapeFuncationLayoutBack.setOnClickListener(this);
        mediaPlayLandscapeFuncationLayoutExit.setOnClickListener(this);
        mediaPlayLandscapeFuncationLayoutScreenSpilt.setOnClickListener(this);
        mediaPlayLandscapeFuncationLayoutTalkback.setOnClickListener(this);
        mediaPlayLandscapeFuncationLayoutMonitor.setOnClickListener(this);
        mediaPlayLandscapeFuncationLayoutVideo.setOnClickListener(this);
        mediaPlayLandscapeFuncationLayoutScreenShot.setOnClickListener(this);
        mediaPlayLandscapeFuncationLayoutResolution.setOnClickListener(this);
        mediaPlayLandscapeFuncationLayoutRemotecontrol.setRemoteListener(this);
        //初始化图标
        initLandscapeView();
    }


    /**
     * Copies the portrait state onto the new overlay icons. Volume exactly 1 shows sound on and
     * exactly 0 shows it off; other values leave the icon alone. Stream 1 shows the SD label and
     * any other value shows HD.
     */
    private void initLandscapeView() {
        if (mLiveIntercomStatus) {
            mediaPlayLandscapeFuncationLayoutTalkback.setBackgroundResource(R.mipmap.preview_talkback_white);
        } else {
            mediaPlayLandscapeFuncationLayoutTalkback.setBackgroundResource(R.mipmap.preview_talkback_white_no);
        }
        VideoPlayHelper videoPlayHelper = videoMap.get(nowSelectIndex);
        if (videoPlayHelper != null) {
            float volume = videoPlayHelper.getVolume();
            if (volume == 1) {//开
                mediaPlayLandscapeFuncationLayoutMonitor.setBackgroundResource(R.mipmap.preview_monitor_white);
            } else if (volume == 0) {//关
                mediaPlayLandscapeFuncationLayoutMonitor.setBackgroundResource(R.mipmap.preview_monitor_white_no);
            }
            if (videoPlayHelper.getStream() == 1) {
                if (mediaPlayLandscapeFuncationLayoutResolution != null) {
                    mediaPlayLandscapeFuncationLayoutResolution.setText(mActivity.getResources().getString(R.string.definition_sd));
                }
            } else {
                if (mediaPlayLandscapeFuncationLayoutResolution != null) {
                    mediaPlayLandscapeFuncationLayoutResolution.setText(mActivity.getResources().getString(R.string.definition_hd));
                }
            }
        }

    }

    /**
     * With a four-way split the icon shows the single-screen picture; any other split shows the
     * four-way picture and makes the resolution label visible.
     */
    private void changScreenSpil() {
        if (nowScreenSpil == SCREEN_SPIL_FOUR) {
            mediaPlayLandscapeFuncationLayoutScreenSpilt.setBackgroundResource(R.mipmap.preview_screen1_white);
        } else {
            mediaPlayLandscapeFuncationLayoutScreenSpilt.setBackgroundResource(R.mipmap.preview_screen4_white);
            mediaPlayLandscapeFuncationLayoutResolution.setVisibility(View.VISIBLE);
        }
    }

    @Override
    public int getLayoutId() {
        return R.layout.fragment_media_play_layout;
    }


    @Override
    public MediaPlayFragmentPersenter creatPersenter() {
        return new MediaPlayFragmentPersenter();
    }

    /**
     * Must be called before the fragment is shown. initCreat toasts and leaves when the controller
     * has no bean for this id.
     */
    public void setDevice(String deviceId) {
        mDeviceInfoBean = DeviceListController.getInstance().getDeviceInfoBean(deviceId);
    }

    public DeviceInfoBean getDeviceInfoBean() {
        return mDeviceInfoBean;
    }

    /**
     * True from onCreateView until the first onResume, so the function bar is inflated once per
     * view.
     */
    private boolean isAddFaction;

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // The bus registration under TAG is what delivers presenter and controller messages to
        // handleMessage; onDestroyView removes it. childColorState is reset so a reply left over
        // from an earlier view opens nothing.
        View view = super.onCreateView(inflater, container, savedInstanceState);
        isExit = false;
        isAddFaction = true;
        LiveDataBusController.getInstance().addRegister(TAG, this, null);
        childColorState = ChildFragmentOpenState.CLOSE;
        return view;
    }

    /**
     * Binds the function bar, sets icons and listeners, then builds the video slots. The alarm
     * button stays invisible until the 66561 reply reports the arming state, and the 66560 support
     * query starts that chain. A type 0 device with no cached children requests them and blocks
     * clicks until message 65550 delivers the list.
     */
    private void initFunctionView(View view) {
        mediaPlayLayoutPlayback = view.findViewById(R.id.media_play_layout_playback);
        mediaPlayLayoutScreenShot = view.findViewById(R.id.media_play_layout_screen_shot);
        mediaPlayLayoutTalkback = view.findViewById(R.id.media_play_layout_talkback);
        mediaPlayLayoutMonitor = view.findViewById(R.id.media_play_layout_monitor);
        mediaPlayLayoutVideo = view.findViewById(R.id.media_play_layout_video);
        mediaPlayLayoutScreenSpilt = view.findViewById(R.id.media_play_layout_screen_spilt);
        mediaPlayLayoutDefinition = view.findViewById(R.id.media_play_layout_definition);
        mediaPlayLayoutColour = view.findViewById(R.id.media_play_layout_colour);
        mediaPlayLayoutPtz = view.findViewById(R.id.media_play_layout_ptz);
        mediaPlayLayoutSet = view.findViewById(R.id.media_play_layout_set);
        mediaPlayLayoutShowControl = view.findViewById(R.id.media_play_layout_video_show_control);
        media_play_layout_light_config=view.findViewById(R.id.media_play_layout_light_config);
        mediaPlayLayoutIconLy1 = view.findViewById(R.id.media_play_layout_icon_ly1);
        mediaPlayLayoutIconLy2 = view.findViewById(R.id.media_play_layout_icon_ly2);
        mediaplayLayoutIconRoot = view.findViewById(R.id.media_play_layout_icon_root);
        mediaPlayLayoutIconLy3 = view.findViewById(R.id.media_play_layout_icon_ly3);
        mediaPlayLayoutPicFlip = view.findViewById(R.id.media_play_layout_pic_flip);
        mediaPlayLayoutSmartFrame = view.findViewById(R.id.media_play_layout_smartframe);
        mediaPlayLayoutSmartFrame.setIcon(R.mipmap.preview_smart, R.string.smartframe);
        mediaPlayLayoutSmartFrame.setOnClickListener(this);
        mediaPlayLayoutAlarm = view.findViewById(R.id.media_play_layout_alarm);
        mediaPlayLayoutAlarm.setIcon(R.mipmap.preview_alarm, R.string.string_new_alarm);
        mediaPlayLayoutAlarm.setOnClickListener(this);
        mediaPlayLayoutAlarm.setVisibility(View.INVISIBLE);
        getAlarmSupport(66560, "frmDevicePara");

        mediaPlayLayoutScreenShot.setIcon(R.mipmap.preview_screen_shot, R.string.screen_shot);
        mediaPlayLayoutPlayback.setIcon(R.mipmap.preview_playback, R.string.playback);
        mediaPlayLayoutTalkback.setIcon(R.mipmap.preview_talkback_no, R.string.talkback);
        mediaPlayLayoutMonitor.setIcon(R.mipmap.preview_monitor_no, R.string.monitor);
        mediaPlayLayoutVideo.setIcon(R.mipmap.preview_video, R.string.video);
//NVR IPC 设置不一样
        if (mDeviceInfoBean.getDeviceType() == 1) {
            nowScreenSpil = SCREEN_SPIL_ONE;
        } else {
            nowScreenSpil = SCREEN_SPIL_FOUR;
        }
        mediaPlayLayoutScreenSpilt.setIcon(R.mipmap.preview_screen1, R.string.screen_spilt);
        mediaPlayLayoutDefinition.setIcon(R.mipmap.preview_sd, R.string.definition_sd);
        mediaPlayLayoutColour.setIcon(R.mipmap.preview_color, R.string.colour);
        mediaPlayLayoutPtz.setIcon(R.mipmap.preview_ptz, R.string.ptz);
        mediaPlayLayoutSet.setIcon(R.mipmap.preview_set, R.string.set);
        mediaPlayLayoutShowControl.setIcon(R.mipmap.show_control, R.string.show_control);
        mediaPlayLayoutPicFlip.setIcon(R.mipmap.preview_pic_flip, R.string.pic_flip);
        media_play_layout_light_config.setIcon(R.mipmap.preview_light, R.string.light_config);
        mediaPlayLayoutPlayback.setOnClickListener(this);
        mediaPlayLayoutScreenShot.setOnClickListener(this);
        mediaPlayLayoutPicFlip.setOnClickListener(this);
        mediaPlayLayoutTalkback.setOnClickListener(this);
        mediaPlayLayoutMonitor.setOnClickListener(this);
        mediaPlayLayoutVideo.setOnClickListener(this);
        mediaPlayLayoutScreenSpilt.setOnClickListener(this);
        mediaPlayLayoutDefinition.setOnClickListener(this);
        mediaPlayLayoutColour.setOnClickListener(this);
        mediaPlayLayoutPtz.setOnClickListener(this);
        mediaPlayLayoutSet.setOnClickListener(this);
        mediaPlayLayoutShowControl.setOnClickListener(this);
        media_play_layout_light_config.setOnClickListener(this);

        initVideoView();
        // Cached children start playing at once through allocationChildVideo; otherwise playback
        // waits for the child-list reply.
        if (mDeviceInfoBean.getDeviceType() == 0) {
            List<DeviceInfoBean> childList = DeviceListController.getInstance().getChildDeviceInfoBean(mDeviceInfoBean.getDeviceId());
            if (childList == null || childList.size() <= 0) {
                if (mPersenter != null) {
                    mPersenter.getChildDevice(mDeviceInfoBean);
                    //添加无法点击
                    setNoClickEvent(true);
                }
            } else {
                deviceChildList = (ArrayList<DeviceInfoBean>) childList;
                allocationChildVideo();
            }
        }
        // Runs last because it walks videoMap, which initVideoView has just filled.
        initSmart();


    }

    /**
     * Builds the JSON body with Type 0, Dev 1, Ch 1 and an empty SmartBean under Data, and passes
     * its length with it. getType tags the reply: a 66560 reply with code 1 triggers the 66561
     * query, whose result sets the alarm icon.
     */
    public void getAlarmSupport(int getType, String url) {
        if (mPersenter != null) {
            Gson gson = new Gson();
            Map<String, Object> map = new HashMap<>();
            map.put("Type", 0);
            map.put("Dev", 1);
            map.put("Ch", 1);
            map.put("Data", new SmartBean());
            String params = gson.toJson(map);
            mPersenter.getAlarmSupport(mDeviceInfoBean.getDeviceId(), url, params, params.length(), getType);
        }
    }

    /**
     * Same body as getAlarmSupport with Type set to state. State 1 tags the reply 66562 and
     * anything else 66563; each of those cases switches the icon only when the reply code is 0.
     */
    public void setAlarmOnOff(int state) {
        if (mPersenter != null) {
            Gson gson = new Gson();
            Map<String, Object> map = new HashMap<>();
            map.put("Type", state);
            map.put("Dev", 1);
            map.put("Ch", 1);
            map.put("Data", new SmartBean());
            String params = gson.toJson(map);
            Log.e("wy", "setAlarmOnOff=====" + params);
            //1为开，其它为关
            int getType = state == 1 ? 66562 : 66563;
            mPersenter.setAlarmOnOff(mDeviceInfoBean.getDeviceId(), "frmGetAlarmInfo", params, params.length(), getType);
        }

    }

    /**
     * Creates a two-way intercom for one stream id using AudioParams.AUDIOPARAM_MONO_8K_G711A and
     * gain level 3. The instance is tied to that id, so changing channel or slot goes through
     * destoryLiveIntercomV2 and the next talk press builds a new one.
     */
    private LiveIntercomV2 initVoiceIntercom(String iotId) {
        LiveIntercomV2 mLiveIntercomV2 = new LiveIntercomV2(mActivity,
                iotId, LiveIntercomV2.LiveIntercomMode.DoubleTalk,
                AudioParams.AUDIOPARAM_MONO_8K_G711A);
        mLiveIntercomV2.setGainLevel(3);
        mLiveIntercomV2.setLiveIntercomV2Listener(new LiveIntercomV2Listener() {
            @Override
            public void onError(LiveIntercomException e) {
                ToastUtils.getToastUtils().showToast(mActivity, mActivity.getResources().getString(R.string.talkback_open_error) + e.getCode());
                if (videoMap.get(nowSelectIndex) == null) {
                    return;
                }
                // closeTalkBack stops, releases and nulls the intercom only while the status is
                // true. Forcing it to true here makes sure a failed session is torn down and the
                // icons reset.
                if (mLiveIntercomStatus == false) {
                    mLiveIntercomStatus = true;
                }
                closeTalkBack();
                // After talk ends or fails, the sound icon is refreshed only when the device
                // reports audio ability.
                if (mPersenter.getLiveViewAbilityBean() != null && mPersenter.getLiveViewAbilityBean().isHasSounds()) {
                    getMonitorStatus();
                }
            }

            // The selected slot's speaker is muted when the microphone starts. onRecordEnd only
            // refreshes the icon and does not turn sound back on.
            @Override
            public void onRecordStart() {
                //关闭选中的音量信息
                VideoPlayHelper videoPlayHelper = videoMap.get(nowSelectIndex);
                if (videoPlayHelper == null) {
                    return;
                }
                videoPlayHelper.setVolume(0);
                if (mPersenter.getLiveViewAbilityBean() != null && mPersenter.getLiveViewAbilityBean().isHasSounds()) {
                    getMonitorStatus();
                }
            }

            @Override
            public void onRecordEnd() {
                VideoPlayHelper videoPlayHelper = videoMap.get(nowSelectIndex);
                if (videoPlayHelper == null) {
                    return;
                }
                if (mPersenter.getLiveViewAbilityBean() != null && mPersenter.getLiveViewAbilityBean().isHasSounds()) {
                    getMonitorStatus();
                }

            }

            @Override
            public void onRecordBufferReceived(byte[] bytes, int i, int i1) {

            }

            @Override
            public void onTalkReady() {

            }

        });
        return mLiveIntercomV2;
    }

    /**
     * A 4G card overlay needs the property bean, both network configs and a non-empty CCID;
     * initVideoView calls showCardInfo only when this holds.
     */
    private boolean checkShowCardInfo() {
        if (mDeviceInfoBean.getmDevicePropertyBean() != null && mDeviceInfoBean.getmDevicePropertyBean().getNetDefaultConfigBean() != null && mDeviceInfoBean.getmDevicePropertyBean().getNetLteConfigBean() != null && !TextUtils.isEmpty(mDeviceInfoBean.getmDevicePropertyBean().getNetLteConfigBean().getCCID())) {
            return true;
        }
        return false;
    }

    /**
     * The same chain as checkShowCardInfo without the CCID requirement.
     */
    private boolean checkShowCardInfo2() {
        if (mDeviceInfoBean.getmDevicePropertyBean() != null && mDeviceInfoBean.getmDevicePropertyBean().getNetDefaultConfigBean() != null && mDeviceInfoBean.getmDevicePropertyBean().getNetLteConfigBean() != null) {
            return true;
        }
        return false;
    }

    /**
     * Type 1: one layout becomes slot 0, is selected, prepared and started with the device's own
     * id. Type 0: mediaPlayHelp returns every grid layout with this as click listener, each gets a
     * helper and is prepared without a channel, the split is applied, and channels are assigned
     * later by allocationChildVideo. mediaPlayHelp must already exist, which initCreat ensures.
     */
    private void initVideoView() {
        if (mDeviceInfoBean.getDeviceType() == 1) {
            View videoView = LayoutInflater.from(mActivity).inflate(R.layout.fragment_media_play_ipc_layout, null);
            ConstraintLayout videoLy = videoView.findViewById(R.id.mediaplay_layout_ipc);
            PlayLayout playLayout = videoView.findViewById(R.id.mediaplay_layout_video1);
            playLayout.setOnClickListener(this);
            ConstraintLayout.LayoutParams videoParam = new ConstraintLayout.LayoutParams(0, 0);
            videoParam.topToTop = ConstraintLayout.LayoutParams.PARENT_ID;
            videoParam.bottomToBottom = ConstraintLayout.LayoutParams.PARENT_ID;
            videoParam.leftToLeft = ConstraintLayout.LayoutParams.PARENT_ID;
            videoParam.rightToRight = ConstraintLayout.LayoutParams.PARENT_ID;
                videoLy.setOnClickListener(this);

            mediaplayLayoutVideoLy.addView(videoView, 0, videoParam);
            setVideoConfiguration(playLayout, 0);
            setNowSelectIndex(0);
            changeSelectIndex(-1, nowSelectIndex);
            prepareVideo(0);
            startVideo(0, mDeviceInfoBean.getDeviceId());
            // Card details are shown only for type 1 devices whose properties carry a CCID.
            if (checkShowCardInfo()) {
                showCardInfo();
            }
        } else {
            View videoView = LayoutInflater.from(mActivity).inflate(R.layout.fragment_media_play_nvr_layout, null);
            mediaplayLayoutNvr = videoView.findViewById(R.id.mediaplay_layout_nvr);
            LinkedList<PlayLayout> playLayoutList = mediaPlayHelp.findViewById_setOnClickListener(videoView, this);
            ConstraintLayout.LayoutParams videoParam = new ConstraintLayout.LayoutParams(0, 0);
            videoParam.topToTop = ConstraintLayout.LayoutParams.PARENT_ID;
            videoParam.bottomToBottom = ConstraintLayout.LayoutParams.PARENT_ID;
            videoParam.leftToLeft = ConstraintLayout.LayoutParams.PARENT_ID;
            videoParam.rightToRight = ConstraintLayout.LayoutParams.PARENT_ID;
            mediaplayLayoutNvr.setOnClickListener(this);
            mediaplayLayoutVideoLy.addView(videoView, 0, videoParam);
            // Slot keys follow the order of the list returned by mediaPlayHelp, so list position i
            // becomes slot i.
            for (int i = 0; i < playLayoutList.size(); i++) {
                setVideoConfiguration(playLayoutList.get(i), i);
                prepareVideo(i);
            }
            screenSpilChange(getNowScreenSpil());
            setNowSelectIndex(0);
        }
    }

    /**
     * Uses the cached card info when present. Otherwise it queries by CCID and nothing is shown
     * yet; handleMessage case 65671 reads the cache again when a message with this device id
     * arrives, and fills the selected slot only if that slot shows the device.
     */
    private void showCardInfo() {
        Card4GInfoBean2 card4GInfoBean2 = Card4GController.getInstance().getCardInfo(mDeviceInfoBean.getDeviceId());
        if (card4GInfoBean2 != null) {
            VideoPlayHelper videoPlayHelper = videoMap.get(nowSelectIndex);
            if (videoPlayHelper != null) {
                videoPlayHelper.getPlayLayout().setCardInfo(card4GInfoBean2, videoPlayHelper.getIotid());

            }
        } else {
            String ccid = mDeviceInfoBean.getmDevicePropertyBean().getNetLteConfigBean().getCCID();
            Card4GController.getInstance().queryCardInfo(ccid, mDeviceInfoBean.getDeviceId());
        }

    }

    /**
     * The selected slot is marked by turning its root padding on. A negative lastIndex skips
     * un-marking, which the first selection uses; unknown indexes are ignored.
     */
    private void changeSelectIndex(int lastIndex, int nowIndex) {
        if (lastIndex >= 0) {
            VideoPlayHelper videoPlayHelper = videoMap.get(lastIndex);
            if (videoPlayHelper != null) {
                videoPlayHelper.showHidePlayVideoRootPadding(false);
            }
        }
        VideoPlayHelper videoPlayHelper = videoMap.get(nowIndex);
        if (videoPlayHelper != null) {
            videoPlayHelper.showHidePlayVideoRootPadding(true);
        }
    }

    /**
     * Throws when the slot was never configured, so it may run only after setVideoConfiguration
     * for that index.
     */
    private void prepareVideo(int index) {
        VideoPlayHelper videoPlayHelper = videoMap.get(index);
        if (videoPlayHelper == null) {
            throw new NullPointerException("videoPlayHelper is null for startPlayVideo");
        }
        videoPlayHelper.videoPrepare();
    }

    /**
     * Stores the id before starting because the helper plays whatever iotid it holds. Also throws
     * for an unconfigured slot.
     */
    private void startVideo(int index, String iotId) {
        VideoPlayHelper videoPlayHelper = videoMap.get(index);
        if (videoPlayHelper == null) {
            throw new NullPointerException("videoPlayHelper is null for startPlayVideo");
        }
        videoPlayHelper.setIotid(iotId);
        videoPlayHelper.startVideo();
    }

    /**
     * Each helper uses the application context, reports status changes to changePlayStatus and
     * draws into the given layout. put replaces any helper already at that index.
     */
    private void setVideoConfiguration(PlayLayout playLayout, int index) {
        VideoPlayHelper videoPlayHelper = new VideoPlayHelper(MyApplication.getInstance());
        videoPlayHelper.setPlayStatusListener(this);
        videoPlayHelper.setTextureView(playLayout);
        videoMap.put(index, videoPlayHelper);
    }

    //打开智能帧
    public void showSmartFrame() {
        if (nowScreenSpil == 1) {
            VideoPlayHelper videoPlayHelper = videoMap.get(nowSelectIndex);
            int[] videoPlayHelperVideoResolution = videoPlayHelper.getVideoResolution();
            videoPlayHelper.getPlayLayout().showSmartFrameView(videoPlayHelperVideoResolution);
        } else {
            for (int i = 0; i < videoMap.size(); i++) {
                VideoPlayHelper videoPlayHelper = videoMap.get(i);
                int[] videoPlayHelperVideoResolution = videoPlayHelper.getVideoResolution();
                videoPlayHelper.getPlayLayout().showSmartFrameView(videoPlayHelperVideoResolution);
            }
        }
    }

    @Override
    public void initCreat() {
        screenCapturePath = "";
        isDestroyRelease = false;
        mediaplayLayoutLoding.setVisibility(View.GONE);
        ((HomeAcitivty) mActivity).keepScreenLight();
        ((HomeAcitivty) mActivity).changeStatusColor(R.color.white);
        if (mDeviceInfoBean == null) {
            ToastUtils.getToastUtils().showToast(mActivity, mActivity.getResources().getString(R.string.deviceInfo_error));
            leftClick();
            return;
        }
        if (mDeviceInfoBean.getOwned() == 0) {
            shareTimeHandler.sendEmptyMessageDelayed(69639, 1000 * 60);
        }
        mediaplayLayoutTitle.setLayoutBg(R.color.white);
        mediaplayLayoutTitle.setTitleColor(R.color.black);
        mediaplayLayoutTitle.initTitleView(R.mipmap.arrow_left, TextUtils.isEmpty(mDeviceInfoBean.deviceNickName) ? mDeviceInfoBean.deviceName : mDeviceInfoBean.deviceNickName, this);
        mediaPlayLayoutFullScreen.setOnClickListener(this);
        mediaPlayLayoutScreenCaptureLayoutImg.setOnClickListener(this);
        mediaPlayLayoutScreenCaptureSend.setOnClickListener(this);
        init();
        mediaPlayHelp = new MediaPlayHelp();
        if (mPersenter != null) {
            mPersenter.getDeviceAbilityList(mDeviceInfoBean.getDeviceId());
        }
        delayedScreenShot();
        mediaPlayLayoutScreenCaptureLayout.setVisibility(View.GONE);
    }

    /**
     * The channel switch button exists only for multi-channel devices.
     */
    private void init() {
        if (mDeviceInfoBean != null && mDeviceInfoBean.getDeviceType() == 0) {
            mediaPlayLayoutSwitchChannel.setVisibility(View.VISIBLE);
            mediaPlayLayoutSwitchChannel.setOnClickListener(this);
        } else {
            mediaPlayLayoutSwitchChannel.setVisibility(View.GONE);
        }
    }


    @Override
    public void onResume() {
        super.onResume();
        if (isAddFaction) {
            lazyLoad();
            isAddFaction = false;
        } else {
            if (!(((HomeAcitivty) mActivity).getCurFragmentById() instanceof MediaPlayFragment)) {
                return;
            }
            Log.e("wy", "===onResume==");
            for (Map.Entry<Integer, VideoPlayHelper> entry : videoMap.entrySet()
            ) {
                VideoPlayHelper videoPlayHelper = entry.getValue();
                if (videoPlayHelper != null) {
                    videoPlayHelper.onResume();
                }
            }
        }
    }

    @Override
    public void onPause() {
        super.onPause();
        if (!(((HomeAcitivty) mActivity).getCurFragmentById() instanceof MediaPlayFragment)) {
            return;
        }
        for (Map.Entry<Integer, VideoPlayHelper> entry : videoMap.entrySet()
        ) {
            VideoPlayHelper videoPlayHelper = entry.getValue();
            if (videoPlayHelper != null) {
                if (entry.getKey() == nowStartVideoIndex && checkIsStartVideoRecode()) {
                    stopRecord(entry.getKey());
                }
                videoPlayHelper.pause();
            }
        }
    }

    @Override
    public void onDestroyView() {
        ((HomeAcitivty) mActivity).stopScreenLight();
        shareTimeHandler.removeCallbacksAndMessages(null);
        screenShotHandler.removeCallbacksAndMessages(null);
        adjustmentSmartViewHandler.removeCallbacksAndMessages(null);
        LiveDataBusController.getInstance().removeRegister(TAG, this, null);
        if (mLiveIntercomStatus) {
            closeTalkBack();
        }
        screenShotCover(false);
        destroyRelease();

        ((HomeAcitivty) mActivity).changeStatusColor(R.color.base_blue);
        super.onDestroyView();

    }

    /**
     * Releases any intercom and all helpers, then returns the current isDestroyRelease value.
     */
    public boolean destroyRelease() {
        if (mLiveIntercomV2 != null) {
            mLiveIntercomV2.release();
        }
        release();
        return isDestroyRelease;
    }

    /**
     * The first call sets the flag, shows the loading overlay and presses back after 500 ms,
     * returning true. A second call before initCreat resets the flag turns it back to false
     * without posting another back press, so two exits in a row send one back press.
     */
    public boolean setDelayedExit() {
        mediaplayLayoutLoding.setVisibility(View.VISIBLE);
        if (isDestroyRelease == false) {
            isDestroyRelease = true;
            //延时退出
            new Handler().postDelayed(new Runnable() {
                @Override
                public void run() {
                    if (mActivity != null) {
                        mActivity.onBackPressed();
                    }
                }
            }, 500);
        } else {
            isDestroyRelease = false;
        }
        return isDestroyRelease;
    }

    /**
     * Recording is closed before each helper stops and releases. The map is then emptied, so later
     * code finds no slots.
     */
    private void release() {
        for (Map.Entry<Integer, VideoPlayHelper> entry : videoMap.entrySet()
        ) {
            VideoPlayHelper videoPlayHelper = entry.getValue();
            if (videoPlayHelper != null) {
                if (entry.getKey() == nowStartVideoIndex && checkIsStartVideoRecode()) {
                    stopRecord(entry.getKey());
                }
                videoPlayHelper.stop();
                videoPlayHelper.release();
            }
        }
        videoMap.clear();

    }

    @Override
    public boolean onBackPressed() {
        if (isExit) {
            ((HomeAcitivty) mActivity).changeStatusBar(false);
            ((HomeAcitivty) mActivity).screenCrientation(false);
            return false;
        }
        if (mediaPlayLayoutFullScreen != null && mediaPlayLayoutFullScreen.getVisibility() == View.GONE) {
            //关闭通道弹出fragment
            Fragment deviceSplitScreenFragment = getFragment(R.id.media_play_layout_full_fl);
            if (deviceSplitScreenFragment != null) {
                removeFragment((BaseFragment) deviceSplitScreenFragment, R.anim.slide_right_in, R.anim.slide_right_out);
                return true;
            }
            fullScreenChange(false);
            return true;
        }
        Fragment fragment = getFragment(R.id.media_play_layout_child_fl);
        if (fragment instanceof BaseFragment) {
            BaseFragment baseFragment = (BaseFragment) fragment;
            if (baseFragment.onBackPressed()) {
                return true;
            } else {
                // The channel-setting panels silenced toasts and hid smart views on open. Closing
                // them turns toasts back on and redraws the smart views 100 ms later.
                if (fragment instanceof ChannelSetFragment || fragment instanceof ChannelSetNVRFragment) {
                    setVideoMapHelperToastShow(true);
                    shareTimeHandler.postDelayed(new Runnable() {
                        @Override
                        public void run() {
                            if (nowScreenSpil == SCREEN_SPIL_ONE) {
                                videoMap.get(nowSelectIndex).showSmartView();
                            } else {
                                for (int i = 0; i < videoMap.size(); i++) {
                                    videoMap.get(i).showSmartView();
                                }
                            }
                        }
                    }, 100);

                }
                removeFragment(baseFragment, R.anim.slide_down_in, R.anim.slide_down_out);
                return true;
            }
        }
        return false;
    }

    public Fragment getCurFragmentById() {
        return getFragment(R.id.media_play_layout_child_fl);
    }

    /**
     * Same slot choice as showSmartFrame: the selected slot in single view, otherwise keys
     * 0..size-1.
     */
    public void ShowSmartView() {
        if (nowScreenSpil == 1) {
            videoMap.get(nowSelectIndex).showSmartView();
        } else {
            for (int i = 0; i < videoMap.size(); i++) {
                videoMap.get(i).showSmartView();
            }
        }
    }

    @Override
    public String noClickInfo() {
        super.noClickInfo();
        return mActivity.getResources().getString(R.string.no_have_channel_info);
    }

    /**
     * True only when a recording exists and it is on the selected slot.
     */
    boolean checkIsStartVideoRecode() {
        return nowStartVideoIndex != -1 && nowStartVideoIndex == nowSelectIndex;
    }

    @Override
    public void onSingleClick(View view) {
        //设备离线时只允许返回和退出
        if (mDeviceInfoBean.getStatus() == 3 && view.getId() != R.id.media_play_landscape_funcation_layout_back && view.getId() != R.id.media_play_landscape_funcation_layout_exit) {
            ToastUtils.getToastUtils().showToast(MyApplication.getInstance(), MyApplication.getInstance().getResources().getString(R.string.device_offline));
            return;
        }
        if (mDeviceInfoBean.getDeviceType() == 0) {
            if (deviceChildList == null || deviceChildList.size() == 0) {
                ToastUtils.getToastUtils().showToast(MyApplication.getInstance(), MyApplication.getInstance().getResources().getString(R.string.device_nvr_child_error));
                return;
            }
        }
        ShareRuleHasPowerBean shareRuleBean = DeviceListController.getInstance().getShareRule(mDeviceInfoBean);
        switch (view.getId()) {

            case R.id.mediaplay_layout_video1:
            case R.id.mediaplay_layout_video2:
            case R.id.mediaplay_layout_video3:
            case R.id.mediaplay_layout_video4:
            case R.id.mediaplay_layout_video5:
            case R.id.mediaplay_layout_video9:
            case R.id.mediaplay_layout_video6:
            case R.id.mediaplay_layout_video7:
            case R.id.mediaplay_layout_video8:
            case R.id.mediaplay_layout_video13:
            case R.id.mediaplay_layout_video10:
            case R.id.mediaplay_layout_video11:
            case R.id.mediaplay_layout_video12:
            case R.id.mediaplay_layout_video14:
            case R.id.mediaplay_layout_video15:
            case R.id.mediaplay_layout_video16:
                // In a grid, tapping another slot moves the highlight, stops recording, mutes the
                // old slot and ends talk before switching, so sound and talk never follow the
                // selection. Icons are then refreshed for the new slot. Tapping the selected slot
                // in landscape toggles the overlay.
                if (nowScreenSpil == SCREEN_SPIL_FOUR || nowScreenSpil == SCREEN_SPIL_NINE || nowScreenSpil == SCREEN_SPIL_SIXTEEN) {
                    int selectIndex = mediaPlayHelp.getSelectIndex(view.getId());
                    if (nowSelectIndex != selectIndex) {
                        changeSelectIndex(nowSelectIndex, selectIndex);
                        stopRecord(nowSelectIndex);
                        //关闭喇叭和对讲
                        changMonitorStatus(true);
                        destoryLiveIntercomV2();
                        setNowSelectIndex(selectIndex);
                        getMonitorStatus();
                        sureDefinition(videoMap.get(nowSelectIndex) != null ? videoMap.get(nowSelectIndex).getStream() : 1);
                    } else {
                        if (mActivity.getRequestedOrientation() == ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE) {
                            showOrHideLandScapeUsrControl();
                        }
                    }
                } else if (nowScreenSpil == SCREEN_SPIL_ONE) {
                    if (mActivity.getRequestedOrientation() == ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE) {
                        showOrHideLandScapeUsrControl();
                    }
                }

                break;
            case R.id.media_play_landscape_funcation_layout_back://横屏左上角返回
                mActivity.onBackPressed();
                break;
            case R.id.media_play_landscape_funcation_layout_exit:
                exit();
                break;

            case R.id.media_play_landscape_funcation_layout_ptz:
                // Toggles the landscape PTZ pad and records whether the user hid it.
                if (mDeviceInfoBean.getOwned() != 1 && (shareRuleBean == null || ShareWeekAndContentUtils.hasVideoControl(shareRuleBean.power) > 0)) {
                    ToastUtils.getToastUtils().showToast(mActivity, mActivity.getResources().getString(R.string.no_have_this_right));
                    break;
                }
                if (mediaPlayLandscapeFuncationLayoutRemotecontrol.getVisibility() == View.VISIBLE) {
                    mediaPlayLandscapeFuncationLayoutRemotecontrol.setVisibility(View.GONE);
                    ifRemotecontrolHideByUser = true;
                } else {
                    mediaPlayLandscapeFuncationLayoutRemotecontrol.setVisibility(View.VISIBLE);
                    ifRemotecontrolHideByUser = false;
                }
                break;
            case R.id.media_play_layout_switch_channel:
                showSwitchChannel();
                break;
            case R.id.media_play_landscape_funcation_layout_screen_spilt:
                // A single-channel device already in single view cannot open the split panel.
                if (mDeviceInfoBean.getDeviceType() == 1 && nowScreenSpil == SCREEN_SPIL_ONE) {
                    ToastUtils.getToastUtils().showToast(mActivity, mActivity.getResources().getString(R.string.ipc_is_not_change_four_screenspil));
                    break;
                }
                showDeviceSplitScreenFragment(DeviceSplitScreenFragment.ViewType.LANDSCAPE_SCREEN_VIEW);
                break;
            case R.id.media_play_layout_monitor:
            case R.id.media_play_landscape_funcation_layout_monitor:
                //横竖屏监听一样
                if (mLiveIntercomStatus) {
                    ToastUtils.getToastUtils().showToast(mActivity, mActivity.getResources().getString(R.string.talkback_open_unable_operate_monitor));
                    return;
                }
                if (mPersenter.getLiveViewAbilityBean() != null && mPersenter.getLiveViewAbilityBean().isHasSounds()) {
                    changMonitorStatus();
                } else if (mPersenter.getLiveViewAbilityBean() == null && mPersenter.getNowRequestAbilityStatus() == MediaPlayFragmentPersenter.RequestAbilityStatus.REQUESTING) {
                    ToastUtils.getToastUtils().showToast(mActivity, mActivity.getResources().getString(R.string.equipment_ability_requesting));
                } else {
                    ToastUtils.getToastUtils().showToast(mActivity, mActivity.getResources().getString(R.string.equipment_not_supported));
                }
                break;
            case R.id.media_play_landscape_funcation_layout_video:
            case R.id.media_play_layout_video:
                // A second press on the recording slot stops it. A recording on another slot is
                // stopped before starting on the selected one, so at most one recording runs.
                // curClickTime is set only on success and feeds the 3-second discard rule.
                if (nowStartVideoIndex != -1 && nowStartVideoIndex == nowSelectIndex) {
                    stopRecord(nowStartVideoIndex);
                    return;
                }
                if (nowStartVideoIndex != -1) {
                    stopRecord(nowStartVideoIndex);
                }
                VideoPlayHelper videoPlayHelper = videoMap.get(nowSelectIndex);
                if (videoPlayHelper != null) {
                    if (startRecord(videoPlayHelper)) {
                        setNowStartVideoIndex(nowSelectIndex);
                        curClickTime = System.currentTimeMillis();
                    }
                }
                break;
            case R.id.media_play_landscape_funcation_layout_screen_shot:
            case R.id.media_play_layout_screen_shot:
                // Message 0 on screenShotHandler drives both the preview hide and the periodic
                // cover snapshot. Removing it here lets screenShot post a fresh one, restarting
                // that single timer at 3 s.
                if (mediaPlayLayoutScreenCaptureLayout.getVisibility() == View.VISIBLE) {
                    screenShotHandler.removeMessages(0);
                }
                VideoPlayHelper videoPlayHelper1 = videoMap.get(nowSelectIndex);
                if (videoPlayHelper1 != null) {
                    screenShot(videoPlayHelper1);
                }
                break;
            case R.id.media_play_landscape_funcation_layout_resolution://横屏视图分辨率切换
            case R.id.media_play_layout_definition:
                //1为标清，0为高清。
                VideoPlayHelper videoPlayHelper2 = videoMap.get(nowSelectIndex);
                if (videoPlayHelper2 != null) {
                    if (videoPlayHelper2.getPlayStatus() == VideoPlayHelper.playStatus.NO_PALY) {
                        ToastUtils.getToastUtils().showToast(mActivity, mActivity.getResources().getString(R.string.change_definition_fail_video_is_play));
                        return;
                    }
                    if (videoPlayHelper2.getStream() != 1) {
                        sureDefinition(1);
                        switchStream(false);
                    } else {
                        sureDefinition(0);
                        switchStream(true);
                    }
                }
                break;
            case R.id.media_play_layout_screen_spilt:
                if (mDeviceInfoBean.getDeviceType() == 1 && nowScreenSpil == SCREEN_SPIL_ONE) {
                    ToastUtils.getToastUtils().showToast(mActivity, mActivity.getResources().getString(R.string.ipc_is_not_change_four_screenspil));
                    break;
                }
                showDeviceSplitScreenFragment(DeviceSplitScreenFragment.ViewType.VERTICAL_SCREEN_VIEW);
                break;
            case R.id.media_play_layout_colour:
                // Marks the colour panel OPENING and requests the current values. The panel opens
                // from the code 35 reply. A single-channel device is queried by its own id, a
                // channel by the selected slot's id.
                if (mDeviceInfoBean.getOwned() != 1 && (shareRuleBean == null || ShareWeekAndContentUtils.hasVideoControl(shareRuleBean.power) > 0)) {
                    ToastUtils.getToastUtils().showToast(mActivity, mActivity.getResources().getString(R.string.no_have_this_right));
                    break;
                }
                if (mPersenter.getLiveViewAbilityBean() != null && mPersenter.getLiveViewAbilityBean().isHasVideoEffect()) {
                    childColorState = ChildFragmentOpenState.OPENING;
                    if (mDeviceInfoBean.getDeviceType() == 1) {
                        mPersenter.getColorInfo(mDeviceInfoBean.getDeviceId());
                    } else {
                        mPersenter.getColorInfo(videoMap.get(nowSelectIndex).getIotid());
                    }
                } else if (mPersenter.getLiveViewAbilityBean() == null && mPersenter.getNowRequestAbilityStatus() == MediaPlayFragmentPersenter.RequestAbilityStatus.REQUESTING) {
                    ToastUtils.getToastUtils().showToast(mActivity, mActivity.getResources().getString(R.string.equipment_ability_requesting));
                } else {
                    ToastUtils.getToastUtils().showToast(mActivity, mActivity.getResources().getString(R.string.equipment_not_supported));
                }

                break;
            case R.id.media_play_layout_ptz:
                if (mDeviceInfoBean.getOwned() != 1 && (shareRuleBean == null || ShareWeekAndContentUtils.hasVideoControl(shareRuleBean.power) > 0)) {
                    ToastUtils.getToastUtils().showToast(mActivity, mActivity.getResources().getString(R.string.no_have_this_right));
                    break;
                }
                if (mPersenter.getLiveViewAbilityBean() != null && mPersenter.getLiveViewAbilityBean().isHasPTZControl()) {
                    showPtzFragment();
                } else if (mPersenter.getLiveViewAbilityBean() == null && mPersenter.getNowRequestAbilityStatus() == MediaPlayFragmentPersenter.RequestAbilityStatus.REQUESTING) {
                    ToastUtils.getToastUtils().showToast(mActivity, mActivity.getResources().getString(R.string.equipment_ability_requesting));
                } else {
                    ToastUtils.getToastUtils().showToast(mActivity, mActivity.getResources().getString(R.string.equipment_not_supported));
                }
                break;
            case R.id.media_play_layout_set:
                if (mDeviceInfoBean.getOwned() != 1 && (shareRuleBean == null || ShareWeekAndContentUtils.hasVideoControl(shareRuleBean.power) > 0)) {
                    ToastUtils.getToastUtils().showToast(mActivity, mActivity.getResources().getString(R.string.no_have_this_right));
                    break;
                }
                // Opens the channel-setting panel only when the device reports channel-config
                // ability.
                if (mPersenter.getLiveViewAbilityBean() != null && mPersenter.getLiveViewAbilityBean().isHasChannelConfig()) {
                    creatChannelEncodeFragment();
                } else if (mPersenter.getLiveViewAbilityBean() == null && mPersenter.getNowRequestAbilityStatus() == MediaPlayFragmentPersenter.RequestAbilityStatus.REQUESTING) {
                    ToastUtils.getToastUtils().showToast(mActivity, mActivity.getResources().getString(R.string.equipment_ability_requesting));
                } else {
                    ToastUtils.getToastUtils().showToast(mActivity, mActivity.getResources().getString(R.string.equipment_not_supported));
                }

                break;
            case R.id.media_play_layout_video_show_control:
                creatMediaPlayShowControlFragment();
                break;
            case R.id.media_play_layout_light_config:
                if (mDeviceInfoBean.getOwned() != 1 && (shareRuleBean == null || ShareWeekAndContentUtils.hasVideoControl(shareRuleBean.power) > 0)) {
                    ToastUtils.getToastUtils().showToast(mActivity, mActivity.getResources().getString(R.string.no_have_this_right));
                    break;
                }
                // The panel is attached before the request so the 65641 reply, which is forwarded
                // only when the panel is attached, has somewhere to go. Mode 1 is requested for
                // the selected slot's channel.
                if (mPersenter.getLiveViewAbilityBean() != null && mPersenter.getLiveViewAbilityBean().isHasLightConfig()) {
                    if (mediaLightConfigFragment == null) {
                        mediaLightConfigFragment = new MediaLightConfigFragment();
                    }
                    if (!FragmentCheckUtil.fragmentIsAdd(mediaLightConfigFragment)) {
                        replaceFragment(mediaLightConfigFragment, R.id.media_play_layout_child_fl, "MediaPTZControlFragment", R.anim.slide_down_in, R.anim.slide_down_out);
                    }
                    LightConfig(videoMap.get(nowSelectIndex).getIotid(), 1);
                }else if (mPersenter.getLiveViewAbilityBean() == null && mPersenter.getNowRequestAbilityStatus() == MediaPlayFragmentPersenter.RequestAbilityStatus.REQUESTING) {
                    ToastUtils.getToastUtils().showToast(mActivity, mActivity.getResources().getString(R.string.equipment_ability_requesting));
                } else {
                    ToastUtils.getToastUtils().showToast(mActivity, mActivity.getResources().getString(R.string.equipment_not_supported));
                }
                break;
            case R.id.media_play_layout_playback:
                // Shared users need a zero result from hasRecord and a current time inside the
                // rule window. Smart views are hidden before playback opens. A multi-channel
                // device passes its child list and the selected id; a single-channel device passes
                // a one-item list. Live video stops only when the activity reports playback
                // opened.
                if (mDeviceInfoBean.getOwned() != 1 && (shareRuleBean == null || ShareWeekAndContentUtils.hasRecord(shareRuleBean.power) > 0)) {
                    ToastUtils.getToastUtils().showToast(mActivity, mActivity.getResources().getString(R.string.no_have_this_right));
                    break;
                }
                // shareRuleBean is non-null here for shared users, because the previous check
                // breaks when it is null.
                if(mDeviceInfoBean.getOwned() != 1&&!TimeZoneUtil.checkRuleTime(shareRuleBean.rule)){

                    ToastUtils.getToastUtils().showToast(mActivity, mActivity.getResources().getString(R.string.not_have_permission_view));

                   break;
                }
                if (mPersenter.getLiveViewAbilityBean() != null && mPersenter.getLiveViewAbilityBean().isHasReplay()) {
                    for (int i = 0; i < videoMap.size(); i++) {
                        videoMap.get(i).hideSmartView();
                    }
                    if (mDeviceInfoBean.getDeviceType() == 0) {
                        VideoPlayHelper videoPlayHelper3 = videoMap.get(nowSelectIndex);
                        String ifSelectDeviceId="";
                        if(videoPlayHelper3!=null) {
                            ifSelectDeviceId=videoPlayHelper3.getIotid();
                        }
                       boolean isPlayBack= ((HomeAcitivty) mActivity).enterMediaPlayVideo(mDeviceInfoBean, deviceChildList, ifSelectDeviceId);
                         if(isPlayBack) {
                             // Reuses the 65623 case so stopping live video and closing talk
                             // follow one path.
                             handleMessage(Message.obtain(null, 65623));
                         }
                    } else {
                        ArrayList<DeviceInfoBean> deviceChildList = new ArrayList<>();
                        deviceChildList.add(mDeviceInfoBean);
                       boolean isPlayBack= ((HomeAcitivty) mActivity).enterMediaPlayVideo(mDeviceInfoBean, deviceChildList, "");
                        if(isPlayBack) {
                            stopAllMedia();
                            if (mLiveIntercomStatus) {
                                closeTalkBack();
                            }
                        }
                    }

                } else if (mPersenter.getLiveViewAbilityBean() == null && mPersenter.getNowRequestAbilityStatus() == MediaPlayFragmentPersenter.RequestAbilityStatus.REQUESTING) {
                    ToastUtils.getToastUtils().showToast(mActivity, mActivity.getResources().getString(R.string.equipment_ability_requesting));
                } else {
                    ToastUtils.getToastUtils().showToast(mActivity, mActivity.getResources().getString(R.string.equipment_not_supported));
                    // When the ability list was never requested, the not-supported toast is
                    // followed by a new request, so a later press may succeed.
                    if (mPersenter.getLiveViewAbilityBean() == null && mPersenter.getNowRequestAbilityStatus() == MediaPlayFragmentPersenter.RequestAbilityStatus.NO_REQUEST) {
                        mPersenter.getDeviceAbilityList(mDeviceInfoBean.getDeviceId());
                    }
                }
                break;
            case R.id.media_play_landscape_funcation_layout_talkback:
            // A permission request is shown only when the rationale check is not true for both
            // entries. Talk then proceeds only if requestPermission reports the grant. The
            // intercom is created for the selected slot's id on first use, and each press toggles
            // it.
            case R.id.media_play_layout_talkback:
                //横竖屏对讲一样
                if (!(ActivityCompat.shouldShowRequestPermissionRationale(mActivity, permissionAudio[0]) && ActivityCompat.shouldShowRequestPermissionRationale(mActivity, permissionAudio[1])))
                    if (!PermissionUtils.requestPermission(mActivity, 0, ((HomeAcitivty) mActivity))) {
                        PermissionUtils.requestMultiResult(mActivity, permissionAudio, new int[]{0, 1}, this);
                    }
                boolean permissionRequest = PermissionUtils.requestPermission(mActivity, 0, ((HomeAcitivty) mActivity));
                if (permissionRequest) {
                    if (mPersenter.getLiveViewAbilityBean() != null && mPersenter.getLiveViewAbilityBean().isHasTalk()) {
                        if (mLiveIntercomV2 == null) {
                            mLiveIntercomV2 = initVoiceIntercom(videoMap.get(nowSelectIndex).getIotid());
                        }
                        if (mLiveIntercomStatus) {
                            closeTalkBack();
                        } else {
                            openTalkBack();
                        }
                    } else if (mPersenter.getLiveViewAbilityBean() == null && mPersenter.getNowRequestAbilityStatus() == MediaPlayFragmentPersenter.RequestAbilityStatus.REQUESTING) {
                        ToastUtils.getToastUtils().showToast(mActivity, mActivity.getResources().getString(R.string.equipment_ability_requesting));
                    } else {
                        ToastUtils.getToastUtils().showToast(mActivity, mActivity.getResources().getString(R.string.equipment_not_supported));
                    }
                }
                break;
            case R.id.media_play_layout_full_screen:
                // Entering full screen also removes the snapshot preview strip, which belongs to
                // the portrait layout.
                fullScreenChange(true);
                if (mediaPlayLayoutScreenCaptureLayout.getVisibility() == View.VISIBLE) {
                    AnimationUtil.dismissAnim(mediaPlayLayoutScreenCaptureLayout);
                    mediaPlayLayoutScreenCaptureLayout.setVisibility(View.GONE);
                }
                break;
            case R.id.media_play_layout_screen_capture_layout_img:
                // imgPath is captured when the preview is opened, so a later snapshot does not
                // change which file this dialog deletes or shares. After a delete, the media file
                // list is notified on the bus.
                mediaPlayLayoutScreenCaptureLayout.setVisibility(View.GONE);
                AnimationUtil.showAnim(mActivity, R.anim.slide_middle_to_top, mediaPlayLayoutScreenCaptureLayout);
                String imgPath = screenCapturePath;
                ShowLoadWindowUtil.showDialogScreenCaptureDSC(mActivity, true, imgPath, mActivity.getResources().getString(R.string.str_delete), new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        ShowLoadWindowUtil.dismiss();
                        String deleteFileMsg = mActivity.getResources().getString(R.string.str_sure_to_delete);
                        ShowLoadWindowUtil.showMsgCSTitleNo(mActivity, deleteFileMsg, false, mActivity.getResources().getString(R.string.cancle), new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                ShowLoadWindowUtil.dismiss();
                            }
                        }, mActivity.getResources().getString(R.string.sure), new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                ShowLoadWindowUtil.dismiss();
                                CacheUtil.deleteFile(imgPath);
                                ToastUtils.getToastUtils().showToast(mActivity, mActivity.getResources().getString(R.string.delete_success));
                                LiveDataBusController.getInstance().sendBusMessage("MediaFileFragment", Message.obtain(null, 1048663));
                            }
                        });
                    }
                }, mActivity.getResources().getString(R.string.share), new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        ShowLoadWindowUtil.dismiss();
                        if (!TextUtils.isEmpty(imgPath)) {
                            shareImgFile(imgPath);
                        }
                    }
                }, mActivity.getResources().getString(R.string.cancle), new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        ShowLoadWindowUtil.dismiss();
                    }
                });
                break;
            case R.id.media_play_layout_screen_capture_send:
                // Hides the preview strip and shares the last snapshot when a path is known.
                mediaPlayLayoutScreenCaptureLayout.setVisibility(View.GONE);
                AnimationUtil.showAnim(mActivity, R.anim.slide_middle_to_top, mediaPlayLayoutScreenCaptureLayout);
                String sendImgCapture = screenCapturePath;
                if (!TextUtils.isEmpty(sendImgCapture)) {
                    shareImgFile(sendImgCapture);
                }
                break;
            case R.id.media_play_layout_smartframe:
                showSmartFragment();
                break;
            case R.id.media_play_layout_pic_flip:
                if (mDeviceInfoBean.getOwned() != 1 && (shareRuleBean == null || ShareWeekAndContentUtils.hasVideoControl(shareRuleBean.power) > 0)) {
                    ToastUtils.getToastUtils().showToast(mActivity, mActivity.getResources().getString(R.string.no_have_this_right));
                    break;
                }
                showPicFlipFragment();
                break;
            case R.id.media_play_layout_alarm:
                if (mDeviceInfoBean.getOwned() != 1 && (shareRuleBean == null || ShareWeekAndContentUtils.hasVideoControl(shareRuleBean.power) > 0)) {
                    ToastUtils.getToastUtils().showToast(mActivity, mActivity.getResources().getString(R.string.no_have_this_right));
                    break;
                }
                // The button label decides the action: showing the armed text sends state 2 (off),
                // anything else sends 1 (on).
                if (mediaPlayLayoutAlarm.getText().equals(getString(R.string.string_new_alarmon))) {
                    setAlarmOnOff(2);
                } else {
                    setAlarmOnOff(1);
                }
                break;
        }
    }

    /**
     * The device bean is handed over only when the panel is about to be attached.
     */
    private void creatMediaPlayShowControlFragment() {
        if (mMediaPlayShowControlFragment == null) {
            mMediaPlayShowControlFragment = new MediaPlayShowControlFragment();
        }
        if (!FragmentCheckUtil.fragmentIsAdd(mMediaPlayShowControlFragment)) {
            mMediaPlayShowControlFragment.setDevice(mDeviceInfoBean);
            replaceFragment(mMediaPlayShowControlFragment, R.id.media_play_layout_child_fl, "MediaPlayShowControlFragment", R.anim.slide_down_in, R.anim.slide_down_out);
        }
    }

    /**
     * The top bar's visibility decides the direction for all three bars. Exceptions are swallowed,
     * which covers a tap before the overlay exists, when these fields are still null.
     */
    private void showOrHideLandScapeUsrControl() {
        try {
            if (mediaPlayLandscapeFuncationLayoutTop.getVisibility() == View.VISIBLE) {
                mediaPlayLandscapeFuncationLayoutTop.setVisibility(View.GONE);
                mediaPlayLandscapeFuncationLayoutBottom.setVisibility(View.GONE);
                mediaPlayLandscapeFuncationLayoutRight.setVisibility(View.GONE);
                AnimationUtil.showAnim(mActivity, R.anim.slide_middle_to_top, mediaPlayLandscapeFuncationLayoutTop);
                AnimationUtil.showAnim(mActivity, R.anim.slide_middle_to_bottom, mediaPlayLandscapeFuncationLayoutBottom);
                AnimationUtil.showAnim(mActivity, R.anim.slide_middle_to_right, mediaPlayLandscapeFuncationLayoutRight);
            } else {
                mediaPlayLandscapeFuncationLayoutTop.setVisibility(View.VISIBLE);
                mediaPlayLandscapeFuncationLayoutBottom.setVisibility(View.VISIBLE);
                mediaPlayLandscapeFuncationLayoutRight.setVisibility(View.VISIBLE);
                AnimationUtil.showAnim(mActivity, R.anim.slide_top_to_middle, mediaPlayLandscapeFuncationLayoutTop);
                AnimationUtil.showAnim(mActivity, R.anim.slide_bottom_to_middle, mediaPlayLandscapeFuncationLayoutBottom);
                AnimationUtil.showAnim(mActivity, R.anim.slide_right_to_middle, mediaPlayLandscapeFuncationLayoutRight);
            }
        } catch (Exception e) {

        }

    }

    /**
     * Sets the video area's aspect ratio from the selected stream. A 1920 by 1080 stream gives
     * "1.7777778:1". A zero height yields an infinite or NaN ratio string, since float division
     * does not throw.
     */
    private void videoAdjust() {
        int[] res = videoMap.get(nowSelectIndex).getVideoResolution();
        float videoWHRatio = ((float) res[0]) / res[1];
        ConstraintLayout.LayoutParams param = (ConstraintLayout.LayoutParams) mediaplayLayoutVideoLy.getLayoutParams();
        param.dimensionRatio = videoWHRatio + ":1";
        mediaplayLayoutVideoLy.setLayoutParams(param);
    }

    /**
     * Stream 1 shows the SD icon and label, every other value HD. The landscape label is updated
     * only while the overlay exists.
     */
    private void sureDefinition(int stream) {
        //1为标清，0为高清。
        if (stream == 1) {
            mediaPlayLayoutDefinition.setIcon(R.mipmap.preview_sd, R.string.definition_sd);
            if (mediaPlayLandscapeFuncationLayoutResolution != null) {
                mediaPlayLandscapeFuncationLayoutResolution.setText(mActivity.getResources().getString(R.string.definition_sd));
            }
        } else {
            mediaPlayLayoutDefinition.setIcon(R.mipmap.preview_hd, R.string.definition_hd);
            if (mediaPlayLandscapeFuncationLayoutResolution != null) {
                mediaPlayLandscapeFuncationLayoutResolution.setText(mActivity.getResources().getString(R.string.definition_hd));
            }
        }
    }

    /**
     * A running recording on this slot is closed before the stream restarts, because stop ends the
     * recorded stream. Slots in NO_PALY are left alone.
     */
    private void switchStream(boolean isMainStream) {
        VideoPlayHelper videoPlayHelper = videoMap.get(nowSelectIndex);
        if (videoPlayHelper.getPlayStatus() == VideoPlayHelper.playStatus.NO_PALY) {
            return;
        }
        if (nowSelectIndex == nowStartVideoIndex && checkIsStartVideoRecode()) {
            stopRecord(nowStartVideoIndex);
        }
        videoPlayHelper.stop();
        videoPlayHelper.setStream(isMainStream);
        videoPlayHelper.startVideo();
    }

    /**
     * Stops every helper without releasing it, so message 65614 can restart them all through
     * startAllMedia.
     */
    private void stopAllMedia() {
        for (Map.Entry<Integer, VideoPlayHelper> entry : videoMap.entrySet()
        ) {
            if (entry.getKey() == nowStartVideoIndex && checkIsStartVideoRecode()) {
                stopRecord(entry.getKey());
            }
            entry.getValue().stop();
        }
    }

    private void startAllMedia() {
        for (Map.Entry<Integer, VideoPlayHelper> entry : videoMap.entrySet()
        ) {
            entry.getValue().startVideo();
        }
    }

    /**
     * closeTalkBack acts only while talk is active; nulling the field also drops an idle intercom
     * bound to the old id, so the next talk press builds one for the current slot.
     */
    private void destoryLiveIntercomV2() {
        closeTalkBack();
        mLiveIntercomV2 = null;
    }


    /**
     * Starts only an existing, idle intercom, and switches both portrait and landscape icons to
     * the active look.
     */
    private void openTalkBack() {
        if (mLiveIntercomV2 != null) {
            if (mLiveIntercomStatus == false) {
                mediaPlayLayoutTalkback.setIcon(R.mipmap.preview_talkback, R.string.talkback);
                if (mediaPlayLandscapeFuncationLayoutTalkback != null) {
                    mediaPlayLandscapeFuncationLayoutTalkback.setBackgroundResource(R.mipmap.preview_talkback_white);
                }
                mLiveIntercomV2.start();
                mLiveIntercomStatus = true;
            }
        }

    }

    /**
     * Stops, releases and nulls the intercom, so the next talk press creates a fresh one. Does
     * nothing unless talk is active, which makes repeated calls harmless.
     */
    private void closeTalkBack() {
        if (mLiveIntercomV2 != null) {
            if (mLiveIntercomStatus == true) {
                mediaPlayLayoutTalkback.setIcon(R.mipmap.preview_talkback_no, R.string.talkback);
                if (mediaPlayLandscapeFuncationLayoutTalkback != null) {
                    mediaPlayLandscapeFuncationLayoutTalkback.setBackgroundResource(R.mipmap.preview_talkback_white_no);
                }
                mLiveIntercomV2.stop();
                mLiveIntercomV2.release();
                mLiveIntercomStatus = false;
                mLiveIntercomV2 = null;
            }
        }

    }

    /**
     * Flips the selected slot's volume between 1 and 0. Any other value is left unchanged but the
     * icons are still refreshed.
     */
    private void changMonitorStatus() {
        VideoPlayHelper videoPlayHelper = videoMap.get(nowSelectIndex);
        if (videoPlayHelper != null) {
            float volume = videoPlayHelper.getVolume();
            if (volume == 1) {//开
                videoPlayHelper.setVolume(0);
            } else if (volume == 0) {//关
                videoPlayHelper.setVolume(1);
            }
            getMonitorStatus();
        }

    }

    /**
     * ifStop true forces sound off, false forces it on; each only changes the opposite exact
     * value.
     */
    private void changMonitorStatus(boolean ifStop) {
        VideoPlayHelper videoPlayHelper = videoMap.get(nowSelectIndex);
        if (videoPlayHelper != null) {
            float volume = videoPlayHelper.getVolume();
            if (ifStop) {
                if (volume == 1) {//开
                    videoPlayHelper.setVolume(0);
                }
            } else {
                if (volume == 0) {//关
                    videoPlayHelper.setVolume(1);
                }
            }
            getMonitorStatus();
        }

    }

    /**
     * Icons follow the selected slot's volume: exactly 1 shows on, exactly 0 shows off.
     */
    private void getMonitorStatus() {
        VideoPlayHelper videoPlayHelper = videoMap.get(nowSelectIndex);
        if (videoPlayHelper != null) {
            float volume = videoPlayHelper.getVolume();
            if (volume == 1) {//开
                mediaPlayLayoutMonitor.setIcon(R.mipmap.preview_monitor, R.string.monitor);
                if (mediaPlayLandscapeFuncationLayoutMonitor != null) {
                    mediaPlayLandscapeFuncationLayoutMonitor.setBackgroundResource(R.mipmap.preview_monitor_white);
                }
            } else if (volume == 0) {//关
                mediaPlayLayoutMonitor.setIcon(R.mipmap.preview_monitor_no, R.string.monitor);
                if (mediaPlayLandscapeFuncationLayoutMonitor != null) {
                    mediaPlayLandscapeFuncationLayoutMonitor.setBackgroundResource(R.mipmap.preview_monitor_white_no);
                }
            }
        }
    }

    /**
     * Hides smart views and turns off helper toasts while the panel covers the video;
     * onBackPressed undoes both when the panel closes. No slide animation is passed here, unlike
     * the other panels.
     */
    private void creatChannelEncodeFragment() {
        for (int i = 0; i < videoMap.size(); i++) {
            videoMap.get(i).hideSmartView();
        }
        setVideoMapHelperToastShow(false);
        if (mDeviceInfoBean.getDeviceType() == 0) {
            if (mChannelSetNVRFragment == null) {
                mChannelSetNVRFragment = new ChannelSetNVRFragment();
            }
            if (!FragmentCheckUtil.fragmentIsAdd(mChannelSetNVRFragment)) {
                mChannelSetNVRFragment.setDeviceBean(mDeviceInfoBean);
                replaceFragment(mChannelSetNVRFragment, R.id.media_play_layout_child_fl, "ChannelSetNVRFragment");
            }
        } else {
            if (mChannelSetFragment == null) {
                mChannelSetFragment = new ChannelSetFragment();
            }
            if (!FragmentCheckUtil.fragmentIsAdd(mChannelSetFragment)) {
                mChannelSetFragment.setDeviceBean(mDeviceInfoBean);
                replaceFragment(mChannelSetFragment, R.id.media_play_layout_child_fl, "ChannelSetFragment");
            }
        }

    }

    private void showPtzFragment() {
        if (mMediaPTZControlFragment == null) {
            mMediaPTZControlFragment = new MediaPTZControlFragment();
        }
        if (!FragmentCheckUtil.fragmentIsAdd(mMediaPTZControlFragment)) {
            replaceFragment(mMediaPTZControlFragment, R.id.media_play_layout_child_fl, "MediaPTZControlFragment", R.anim.slide_down_in, R.anim.slide_down_out);
        }
    }

    /**
     * 图片翻转
     */
    private void showPicFlipFragment() {
        if (mMediaPlayPictureFlipFragment == null) {
            mMediaPlayPictureFlipFragment = new MediaPlayPictureFlipFragment();
        }
        if (!FragmentCheckUtil.fragmentIsAdd(mMediaPlayPictureFlipFragment)) {
            mMediaPlayPictureFlipFragment.setDeviceInfoBean(videoMap.get(nowSelectIndex).getIotid());
            replaceFragment(mMediaPlayPictureFlipFragment, R.id.media_play_layout_child_fl, "MediaPlayPictureFlipFragment", R.anim.slide_down_in, R.anim.slide_down_out);
        }
    }

    /**
     * The first open seeds the panel with the four values. If the panel is already attached, the
     * values are updated in place, so repeated replies do not stack panels.
     */
    private void showColorFragment(VideoeffectBean videoeffectBean) {
        if (mMediaPlayColourFragment == null) {
            mMediaPlayColourFragment = new MediaPlayColourFragment();
        }
        if (!FragmentCheckUtil.fragmentIsAdd(mMediaPlayColourFragment)) {
            mMediaPlayColourFragment.initColour(videoeffectBean.getBrigthness(), videoeffectBean.getContrast(),
                    videoeffectBean.getSaturation(), videoeffectBean.getHue());
            mMediaPlayColourFragment.setDeviceInfoBean(mDeviceInfoBean);
            replaceFragment(mMediaPlayColourFragment, R.id.media_play_layout_child_fl, "MediaPlayColourFragment", R.anim.slide_down_in, R.anim.slide_down_out);
        } else {
            mMediaPlayColourFragment.updataColour(videoeffectBean.getBrigthness(), videoeffectBean.getContrast(),
                    videoeffectBean.getSaturation(), videoeffectBean.getHue());
        }
    }

    /**
     * Portrait places the panel in the child container. Landscape uses the full-screen container,
     * which onBackPressed checks first while in full screen.
     */
    private void showDeviceSplitScreenFragment(DeviceSplitScreenFragment.ViewType viewType) {
        if (mDeviceSplitScreenFragment == null) {
            mDeviceSplitScreenFragment = new DeviceSplitScreenFragment();
        }
        if (!FragmentCheckUtil.fragmentIsAdd(mDeviceSplitScreenFragment)) {
            if (viewType == DeviceSplitScreenFragment.ViewType.VERTICAL_SCREEN_VIEW) {
                mDeviceSplitScreenFragment.setViewType(viewType);
                replaceFragment(mDeviceSplitScreenFragment, R.id.media_play_layout_child_fl, "DeviceSplitScreenFragment", R.anim.slide_down_in, R.anim.slide_down_out);
            } else {
                mDeviceSplitScreenFragment.setViewType(viewType);
                replaceFragment(mDeviceSplitScreenFragment, R.id.media_play_layout_full_fl, "DeviceSplitScreenFragment", R.anim.slide_right_in, R.anim.slide_right_out);
            }
        }
    }

    /**
     * The panel receives the current child list each time it is attached.
     */
    private void showSwitchChannel() {
        if (mMediaPlayChannelFragment == null) {
            mMediaPlayChannelFragment = new MediaPlayChannelFragment();
        }
        if (!FragmentCheckUtil.fragmentIsAdd(mMediaPlayChannelFragment)) {
            mMediaPlayChannelFragment.setData(deviceChildList);
            replaceFragment(mMediaPlayChannelFragment, R.id.media_play_layout_child_fl, "MediaPlayChannelFragment", R.anim.slide_down_in, R.anim.slide_down_out);
        }
    }

    /**
     * 智能帧
     */
    private void showSmartFragment() {
        if (mMediaPlaySmartFragment == null) {
            mMediaPlaySmartFragment = new MediaPlaySmartFragment();
            showSmartFrame();
        }
        if (!FragmentCheckUtil.fragmentIsAdd(mMediaPlaySmartFragment)) {
            replaceFragment(mMediaPlaySmartFragment, R.id.media_play_layout_child_fl, "MediaPlaySmartFragment", R.anim.slide_down_in, R.anim.slide_down_out);
        }
    }


    @Override
    public void onConfigurationChanged(Configuration newConfig) {
        super.onConfigurationChanged(newConfig);
        adjustmentSmartViewHandler.removeCallbacksAndMessages(null);
        adjustmentSmartViewHandler.sendEmptyMessageDelayed(1,1000);
    }

    /**
     * Full screen hides the title, icons, child panels and channel switch, and pins the video area
     * to all four parent sides with ratio "0:0" so it fills the screen, then builds the landscape
     * overlay. Leaving puts the area back below the title at 1.6:1 and removes the overlay. Zoom
     * on every slot is cleared either way.
     */
    private void fullScreenChange(boolean isFull) {
        ((HomeAcitivty) mActivity).changeStatusBar(isFull);

        ((HomeAcitivty) mActivity).screenCrientation(isFull);

        if (isFull) {
            if (mediaPlayLayoutFullScreen != null) {
                mediaPlayLayoutFullScreen.setVisibility(View.GONE);
            }
            mediaplayLayoutTitle.setVisibility(View.GONE);
            mediaplayLayoutIconRoot.setVisibility(View.GONE);
            mediaPlayLayoutChildFl.setVisibility(View.GONE);
            mediaPlayLayoutSwitchChannel.setVisibility(View.GONE);
            ConstraintLayout.LayoutParams param = (ConstraintLayout.LayoutParams) mediaplayLayoutVideoLy.getLayoutParams();
            param.rightToRight = ConstraintLayout.LayoutParams.PARENT_ID;
            param.leftToLeft = ConstraintLayout.LayoutParams.PARENT_ID;
            param.topToTop = ConstraintLayout.LayoutParams.PARENT_ID;
            param.bottomToBottom = ConstraintLayout.LayoutParams.PARENT_ID;
            param.dimensionRatio = "0:0";
            mediaplayLayoutVideoLy.setLayoutParams(param);
            showLandscapeFuncationFragment(isFull);
        } else {
            if (mediaPlayLayoutFullScreen != null) {
                mediaPlayLayoutFullScreen.setVisibility(View.VISIBLE);
            }
            mediaplayLayoutTitle.setVisibility(View.VISIBLE);
            mediaplayLayoutIconRoot.setVisibility(View.VISIBLE);
            mediaPlayLayoutChildFl.setVisibility(View.VISIBLE);
            if (mDeviceInfoBean != null && mDeviceInfoBean.getDeviceType() == 0) {
                mediaPlayLayoutSwitchChannel.setVisibility(View.VISIBLE);
            }
            ConstraintLayout.LayoutParams param = (ConstraintLayout.LayoutParams) mediaplayLayoutVideoLy.getLayoutParams();
            param.rightToRight = ConstraintLayout.LayoutParams.PARENT_ID;
            param.leftToLeft = ConstraintLayout.LayoutParams.PARENT_ID;
            param.topToBottom = R.id.mediaplay_layout_title;
            param.bottomToBottom = ConstraintLayout.LayoutParams.UNSET;
            param.topToTop = ConstraintLayout.LayoutParams.UNSET;
            param.dimensionRatio = "1.6:1";
            mediaplayLayoutVideoLy.setLayoutParams(param);
            showLandscapeFuncationFragment(isFull);
        }
        try {
            cleanAllScale();
        } catch (Exception e) {
        }
    }

    /**
     * Runs only in single view, and skips a stream whose width or height is still 0.
     */
    private void adjustmentSmartView() {
        if(nowScreenSpil==SCREEN_SPIL_ONE){
            VideoPlayHelper videoPlayHelper = videoMap.get(nowSelectIndex);
            int[] videoPlayHelperVideoResolution = videoPlayHelper.getVideoResolution();
            if(videoPlayHelperVideoResolution[0]!=0&&videoPlayHelperVideoResolution[1]!=0)
            videoPlayHelper.getPlayLayout().adjustmentSmartView(videoPlayHelperVideoResolution);
        }
    }

    /**
     * The overlay is built fresh on every entry and discarded on exit, so its state is never kept
     * between full-screen sessions.
     */
    private void showLandscapeFuncationFragment(boolean isFull) {
        if (isFull) {
            landscapeFuncation();
        } else {
            if (mLandscapeFuncationView != null) {
                mediaplayLayoutVideoLy.removeView(mLandscapeFuncationView);
                mLandscapeFuncationView = null;
            }
        }
    }

    /**
     * Saves a frame of the given slot when requestMultiPermissions with codes 6 and 7 returns
     * true. On success it notifies the media list, adds the file to the media store and, in
     * portrait only, shows the preview strip for 3 s.
     */
    private void screenShot(VideoPlayHelper helper) {
        if (PermissionUtils.requestMultiPermissions(mActivity, new int[]{6, 7}, this)) {
            String sdCardRoot = FileNameUtils.creatScreenShotFileName(mDeviceInfoBean.getDeviceId(), TextUtils.isEmpty(mDeviceInfoBean.getDeviceNickName()) ? mDeviceInfoBean.getDeviceName() : mDeviceInfoBean.getDeviceNickName());
            boolean isSuccess = helper.screenShot(new File(sdCardRoot));
            if (isSuccess) {
                LiveDataBusController.getInstance().sendBusMessage("MediaFileFragment", Message.obtain(null, 65567));
                ToastUtils.getToastUtils().showToast(mActivity, mActivity.getResources().getString(R.string.screen_shot_success));
                CacheUtil.updateMediaStore(mActivity,sdCardRoot);
                if (mActivity.getRequestedOrientation() == ActivityInfo.SCREEN_ORIENTATION_PORTRAIT) {
                    mediaPlayLayoutScreenCaptureLayout.setVisibility(View.VISIBLE);
                    AnimationUtil.showAnim(mActivity, R.anim.anim_translate_from_y_to_y, mediaPlayLayoutScreenCaptureLayout);
                    screenShotHandler.sendEmptyMessageDelayed(0, 1000 * 3);
                    screenCapturePath = sdCardRoot;
                    Bitmap conversionBitmap = BitmapFactory.decodeFile(sdCardRoot);
                    mediaPlayLayoutScreenCaptureImg.setImageBitmap(conversionBitmap);
                }
            } else {
                ToastUtils.getToastUtils().showToast(mActivity, mActivity.getResources().getString(R.string.screen_shot_fail_video_is_play));

            }
        }

    }

    /**
     * @param helper
     * @return true 开始录像成功
     */
    private boolean startRecord(VideoPlayHelper helper) {
        boolean isCreatDialog = false;
        if (PermissionUtils.requestMultiPermissions(mActivity, new int[]{6, 7}, this)) {
            isCreatDialog = MemorySizeUtil.checkFreeSpace(Long.parseLong(SharedPreferencesUtils.getSharedPreferencesDataString(StringConstantResource.SHAREDPREFERENCES_NAME, "disk_space", "50")));
            if (!isCreatDialog) {
                ToastUtils.getToastUtils().showToast(mActivity, mActivity.getResources().getString(R.string.insufficient_disk_space));
                return false;
            }
            path = FileNameUtils.creatRecordFileName(mDeviceInfoBean.getDeviceId(), TextUtils.isEmpty(mDeviceInfoBean.getDeviceNickName()) ? mDeviceInfoBean.getDeviceName() : mDeviceInfoBean.getDeviceNickName());
            boolean isSuccess = helper.startRecord(new File(path));
            if (isSuccess) {
                ToastUtils.getToastUtils().showToast(mActivity, mActivity.getResources().getString(R.string.start_video));
                helper.getPlayLayout().showHideRecord(true);
            } else {
                ToastUtils.getToastUtils().showToast(mActivity, mActivity.getResources().getString(R.string.record_fail_video_is_play));

            }
            return isSuccess;
        }
        return false;
    }

    /**
     * A clip stopped less than 3000 ms after curClickTime is deleted: a start at t and a stop at
     * t+2500 discards the file, while a stop at t+4000 publishes it if the helper reported
     * success. The recording mark is cleared in both cases.
     */
    private void stopRecord(VideoPlayHelper helper) {
        boolean isSuccess = helper.stopRecord();
        helper.getPlayLayout().showHideRecord(false);
        stopClickTime = System.currentTimeMillis();
        if (stopClickTime - curClickTime < 3000) {
            CacheUtil.deleteFile(path);
            ToastUtils.getToastUtils().showToast(mActivity, mActivity.getResources().getString(R.string.delete_file_directly));
        } else {
            if (isSuccess) {
                LiveDataBusController.getInstance().sendBusMessage("MediaFileFragment", Message.obtain(null, 65567));
                CacheUtil.updateMediaStore(mActivity, path);
                ToastUtils.getToastUtils().showToast(mActivity, mActivity.getResources().getString(R.string.stop_video));
            }
        }
    }

    /**
     * The slot to stop is read from nowStartVideoIndex. With no recording, get(-1) finds nothing
     * and the call does nothing; otherwise the recording is closed and the index reset to -1.
     */
    private void stopRecord(int index) {
        VideoPlayHelper videoPlayHelper = videoMap.get(nowStartVideoIndex);
        if (videoPlayHelper != null) {
            stopRecord(videoPlayHelper);
            setNowStartVideoIndex(-1);
        }
    }

    @Override
    public void onFastClick(View view) {
        switch (view.getId()) {
            case R.id.mediaplay_layout_video1:
            case R.id.mediaplay_layout_video2:
            case R.id.mediaplay_layout_video3:
            case R.id.mediaplay_layout_video4:
            case R.id.mediaplay_layout_video5:
            case R.id.mediaplay_layout_video9:
            case R.id.mediaplay_layout_video6:
            case R.id.mediaplay_layout_video7:
            case R.id.mediaplay_layout_video8:
            case R.id.mediaplay_layout_video13:
            case R.id.mediaplay_layout_video10:
            case R.id.mediaplay_layout_video11:
            case R.id.mediaplay_layout_video12:
            case R.id.mediaplay_layout_video14:
            case R.id.mediaplay_layout_video15:
            case R.id.mediaplay_layout_video16:
                if (nowScreenSpil == SCREEN_SPIL_ONE && lastScreenSpil != SCREEN_SPIL_ONE) {
                    if (!isDoubleClickSplitScreen()) {
                        screenSpilChange(lastScreenSpil);
                    } else {
                        setRestoreSingleScreen();
                    }
                } else if (nowScreenSpil != SCREEN_SPIL_ONE) {
                    setSingleScreen();
                }
                break;
        }
    }

    /**
     * True only while single view came from a double tap. The restore path and swipe paging clear
     * it.
     */
    private boolean isDoubleClickSplitScreen = false;

    public boolean isDoubleClickSplitScreen() {
        return isDoubleClickSplitScreen;
    }

    public void setDoubleClickSplitScreen(boolean doubleClickSplitScreen) {
        isDoubleClickSplitScreen = doubleClickSplitScreen;
    }

    /**
     * Restores the previous grid without reassigning channels. Apart from the selected slot, the
     * first lastScreenSpil-1 slots in map order are shown again and resumed. Returning to 4 with
     * slot 2 selected shows slots 0, 1 and 3 around it.
     */
    public void setRestoreSingleScreen() {
        setDoubleClickSplitScreen(false);
        nowScreenSpil = lastScreenSpil;
        VideoPlayHelper playHelper = videoMap.get(nowSelectIndex);
        if (playHelper != null) {
            mediaPlayHelp.resetLayout(nowScreenSpil, mediaplayLayoutNvr, nowSelectIndex);
        }
        int currentScreenSpil = 0;
        for (Map.Entry<Integer, VideoPlayHelper> entry : videoMap.entrySet()
        ) {
            if (entry.getKey() == nowSelectIndex) {
                VideoPlayHelper videoPlayHelper = entry.getValue();
                cleanAllScale();
            } else if (entry.getKey() != nowSelectIndex && currentScreenSpil < nowScreenSpil - 1) {
                currentScreenSpil++;
                VideoPlayHelper videoPlayHelper = entry.getValue();
                videoPlayHelper.showHide(true);
                videoPlayHelper.onResume();
            }
        }
        screenSpilChangeAnimationUtil();
        showChannelName();
    }

    /**
     * Other slots are hidden and only paused, not stopped, so setRestoreSingleScreen can resume
     * them with onResume and keep their channels.
     */
    public void setSingleScreen() {
        setDoubleClickSplitScreen(true);

        lastScreenSpil = mediaPlayHelp.setNowLastScreenSpil(nowScreenSpil);

        nowScreenSpil = SCREEN_SPIL_ONE;
        VideoPlayHelper playHelper = videoMap.get(nowSelectIndex);
        if (playHelper != null) {
            mediaPlayHelp.setSingleScreenResetLayout(playHelper.getPlayLayout().getId(), mediaplayLayoutNvr);
        }
        for (Map.Entry<Integer, VideoPlayHelper> entry : videoMap.entrySet()
        ) {
            if (entry.getKey() != nowSelectIndex) {
                VideoPlayHelper videoPlayHelper = entry.getValue();
                videoPlayHelper.showHide(false);
                videoPlayHelper.pause();
            }
        }
        screenSpilChangeAnimationUtil();
    }

    public void screenSpilChange(int screenSpilChange) {
        screenSpilChange(screenSpilChange, true);
    }

    /**
     * Refused while any slot is preparing. Single view hides the others and moves the selected
     * channel into slot 0, falling back to the first child when the slot is empty. Grid views are
     * refused for type 1 devices, show the first N map entries, stop the rest, and fill channels
     * consecutively from the channel found in the selected slot.
     */
    public void screenSpilChange(int screenSpilChange, boolean isChangeSelect) {
        if (!checkPlayIsPrePare()) {
            ToastUtils.getToastUtils().showToast(mActivity, mActivity.getResources().getString(R.string.video_prepare_wait));
            return;
        }
        lastScreenSpil = mediaPlayHelp.setNowLastScreenSpil(nowScreenSpil);
        nowScreenSpil = screenSpilChange;
        if (nowScreenSpil == SCREEN_SPIL_ONE) {
            mediaPlayHelp.resetLayout(SCREEN_SPIL_ONE, mediaplayLayoutNvr, nowSelectIndex);
            for (Map.Entry<Integer, VideoPlayHelper> entry : videoMap.entrySet()
            ) {
                if (entry.getKey() != nowSelectIndex) {
                    VideoPlayHelper videoPlayHelper = entry.getValue();
                    videoPlayHelper.showHide(false);
                    videoPlayHelper.stopClean();
                } else {
                    VideoPlayHelper videoPlayHelper = entry.getValue();
                    cleanAllScale();
                    // Single view is drawn from slot 0, so a selection elsewhere is hidden, the
                    // highlight moves to 0 and slot 0 takes over its stream choice and channel.
                    if (nowSelectIndex != 0) {
                        videoPlayHelper.showHide(false, true);
                        changeSelectIndex(nowSelectIndex, 0);
                        setNowSelectIndex(0);
                        mediaPlayHelp.resetLayout(SCREEN_SPIL_ONE, mediaplayLayoutNvr, nowSelectIndex);
                        videoMap.get(nowSelectIndex).setStream(videoPlayHelper.getStream());
                        changeOpenDevice(TextUtils.isEmpty(videoPlayHelper.getIotid()) ? deviceChildList.get(0).getDeviceId() : videoPlayHelper.getIotid(), true);
                        showChannelName();
                    }
                }
            }
            screenSpilChangeAnimationUtil();
        } else if (nowScreenSpil == SCREEN_SPIL_FOUR) {
            if (mDeviceInfoBean.getDeviceType() == 1) {
                ToastUtils.getToastUtils().showToast(mActivity, mActivity.getResources().getString(R.string.ipc_is_not_change_four_screenspil));
                return;
            }
            mediaPlayHelp.resetLayout(SCREEN_SPIL_FOUR, mediaplayLayoutNvr, nowSelectIndex);
            int currentScreenSpil = 0;
            for (Map.Entry<Integer, VideoPlayHelper> entry : videoMap.entrySet()
            ) {
                VideoPlayHelper videoPlayHelper = entry.getValue();
                if (currentScreenSpil < nowScreenSpil) {
                    videoPlayHelper.showHide(true);
                } else {
                    videoPlayHelper.showHide(false);
                    videoPlayHelper.stopClean();
                }
                currentScreenSpil++;
            }
            // Here the selection moves to 0 before the start channel is read, so a four-way grid
            // starts at slot 0's channel.
            if (isChangeSelect) {
                changeSelectIndex(nowSelectIndex, 0);
                setNowSelectIndex(0);
            }
            //开启通道
            int index = getChildDeviceIndex(videoMap.get(nowSelectIndex).getIotid());
            resetVideoPlayHelperIotid(index == -1 ? 0 : index, true, SCREEN_SPIL_FOUR);
            cleanAllScale();
            screenSpilChangeAnimationUtil();
            showChannelName();
        } else if (nowScreenSpil == SCREEN_SPIL_NINE) {
            if (mDeviceInfoBean.getDeviceType() == 1) {
                ToastUtils.getToastUtils().showToast(mActivity, mActivity.getResources().getString(R.string.ipc_is_not_change_four_screenspil));
                return;
            }
            mediaPlayHelp.resetLayout(SCREEN_SPIL_NINE, mediaplayLayoutNvr, nowSelectIndex);
            int currentScreenSpil = 0;
            for (Map.Entry<Integer, VideoPlayHelper> entry : videoMap.entrySet()
            ) {
                VideoPlayHelper videoPlayHelper = entry.getValue();
                if (currentScreenSpil < nowScreenSpil) {
                    videoPlayHelper.showHide(true);
                } else {
                    videoPlayHelper.showHide(false);
                    videoPlayHelper.stopClean();
                }
                currentScreenSpil++;
            }
            //开启通道
            int index = getChildDeviceIndex(videoMap.get(nowSelectIndex).getIotid());
            resetVideoPlayHelperIotid(index == -1 ? 0 : index, true, SCREEN_SPIL_NINE);
            cleanAllScale();
            screenSpilChangeAnimationUtil();
            if (isChangeSelect) {
                changeSelectIndex(nowSelectIndex, 0);
                setNowSelectIndex(0);
            }
            showChannelName();
        } else if (nowScreenSpil == SCREEN_SPIL_SIXTEEN) {
            if (mDeviceInfoBean.getDeviceType() == 1) {
                ToastUtils.getToastUtils().showToast(mActivity, mActivity.getResources().getString(R.string.ipc_is_not_change_four_screenspil));
                return;
            }
            mediaPlayHelp.resetLayout(SCREEN_SPIL_SIXTEEN, mediaplayLayoutNvr, nowSelectIndex);
            int currentScreenSpil = 0;
            for (Map.Entry<Integer, VideoPlayHelper> entry : videoMap.entrySet()
            ) {
                VideoPlayHelper videoPlayHelper = entry.getValue();
                if (currentScreenSpil < nowScreenSpil) {
                    videoPlayHelper.showHide(true);
                } else {
                    videoPlayHelper.showHide(false);
                    videoPlayHelper.stopClean();
                }
                currentScreenSpil++;
            }
            //开启通道
            int index = getChildDeviceIndex(videoMap.get(nowSelectIndex).getIotid());
            resetVideoPlayHelperIotid(index == -1 ? 0 : index, true, SCREEN_SPIL_SIXTEEN);
            cleanAllScale();
            screenSpilChangeAnimationUtil();
            if (isChangeSelect) {
                changeSelectIndex(nowSelectIndex, 0);
                setNowSelectIndex(0);
            }
            showChannelName();
        }
    }

    /**
     * Resets pinch zoom on every slot; split changes and full-screen changes call it so no slot
     * keeps an old zoom.
     */
    void cleanAllScale() {
        for (Map.Entry<Integer, VideoPlayHelper> entry : videoMap.entrySet()
        ) {
            entry.getValue().getPlayLayout().clearScale();
        }
    }

    /**
     * Only in landscape: after a split change, the overlay bars are shown and slid in and the PTZ
     * pad is hidden, whether or not the user owns the device.
     */
    private void screenSpilChangeAnimationUtil() {
        if (mActivity.getRequestedOrientation() == ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE) {
            ifRemotecontrolHideByUser = false;
            if (mediaPlayLandscapeFuncationLayoutTop != null) {
                mediaPlayLandscapeFuncationLayoutTop.setVisibility(View.VISIBLE);
            }
            if (mediaPlayLandscapeFuncationLayoutBottom != null) {
                mediaPlayLandscapeFuncationLayoutBottom.setVisibility(View.VISIBLE);
            }
            if (mediaPlayLandscapeFuncationLayoutRemotecontrol != null) {
                //如果是管理员
                if (mDeviceInfoBean.getOwned() == 1) {
                    mediaPlayLandscapeFuncationLayoutRemotecontrol.setVisibility(View.GONE);
                } else {
                    mediaPlayLandscapeFuncationLayoutRemotecontrol.setVisibility(View.GONE);
                }
            }
            if (mediaPlayLandscapeFuncationLayoutRight != null) {
                mediaPlayLandscapeFuncationLayoutRight.setVisibility(View.VISIBLE);
            }
            AnimationUtil.showAnim(mActivity, R.anim.slide_top_to_middle, mediaPlayLandscapeFuncationLayoutTop);
            AnimationUtil.showAnim(mActivity, R.anim.slide_bottom_to_middle, mediaPlayLandscapeFuncationLayoutBottom);
            AnimationUtil.showAnim(mActivity, R.anim.slide_right_to_middle, mediaPlayLandscapeFuncationLayoutRight);
        }
    }

    @Override
    public boolean handleMessage(Message msg) {
        switch (msg.what) {
            case 65550:
                List<DeviceInfoBean> childList = DeviceListController.getInstance().getChildDeviceInfoBean(mDeviceInfoBean.getDeviceId());
                // The child list arrived: clicks are unblocked and visible slots start playing. An
                // empty list shows a dialog instead.
                if (childList != null && childList.size() > 0) {
                    deviceChildList = (ArrayList<DeviceInfoBean>) childList;
                    setNoClickEvent(false);
                    allocationChildVideo();
                } else {
                    creatDialog(0, mActivity.getResources().getString(R.string.device_child_dismiss));
                }
                break;
            case 65586:
                if (msg.arg1 == 0 && mMediaPlayChannelFragment != null && mMediaPlayChannelFragment.isAdded()) {
                    mMediaPlayChannelFragment.setChannelInfo((ChannelListInfoBean) msg.obj);
                }
                break;
            case 65689:
            case 65690:
            case 65692:
            case 65693:
                if (FragmentCheckUtil.fragmentIsAdd(mMediaPTZControlFragment)) {
                    mMediaPTZControlFragment.handleMessage(msg);
                }
                break;
            case 65592:
                ((HomeAcitivty) mActivity).creatLoadDialog(mActivity.getResources().getString(R.string.loading_data), msg.arg1);
                break;
            case 65593:
                ((HomeAcitivty) mActivity).cancleLoadDialog(msg.arg1);
                break;
            case 65614:
                startAllMedia();
                break;
            case 65623:
                stopAllMedia();
                if (mLiveIntercomStatus) {
                    closeTalkBack();
                }
                break;
            case 65657:
                // For shared devices, both share-window checks start after 1 s.
                if (mDeviceInfoBean.getOwned() == 0) {
                    shareTimeHandler.sendEmptyMessageDelayed(65657, 1000);
                    shareTimeHandler.sendEmptyMessageDelayed(69639, 1000);
                }
                break;
            case 65658:
                shareTimeHandler.removeMessages(69639);
                break;
            case 65667:
                if (msg.arg1 == 0) {
                    if (FragmentCheckUtil.fragmentIsAdd(mMediaPlayPictureFlipFragment)) {
                        mMediaPlayPictureFlipFragment.handleMessage(Message.obtain(null, msg.what, msg.obj));
                    }
                }
                break;
            case 65669:
                if (msg.arg1 == 0) {
                    if (FragmentCheckUtil.fragmentIsAdd(mMediaPlayPictureFlipFragment)) {
                        mActivity.onBackPressed();
                    }
                }
                break;
            case 65673:
                if (mMediaPlayShowControlFragment != null && mMediaPlayShowControlFragment.isAdded()) {
                    mMediaPlayShowControlFragment.setOSD((OSDBean) msg.obj);
                }
                break;
            case 65671:
                // Applies cached card info only when the message names this device and the
                // selected slot is playing it.
                if (msg.obj instanceof String && ((String) msg.obj).equals(mDeviceInfoBean.deviceId)) {
                    VideoPlayHelper videoPlayHelper = videoMap.get(nowSelectIndex);
                    if (videoPlayHelper != null && mDeviceInfoBean.deviceId.equals(videoPlayHelper.getIotid())) {
                        Card4GInfoBean2 Card4GInfoBean = Card4GController.getInstance().getCardInfo((String) msg.obj);
                        videoPlayHelper.getPlayLayout().setCardInfo(Card4GInfoBean, mDeviceInfoBean.deviceId);
                    }
                }

                break;
            case 66560:
                if (msg.arg1 == 0) {
                    ResultBean resultBean = (ResultBean) msg.obj;
                    if (resultBean != null) {
                        // A support reply with code 1 starts the arming-state query, tagged 66561.
                        if (resultBean.getCode() == 1) {
                            getAlarmSupport(66561, "frmGetAlarmInfo");
                        }
                    }
                }
                break;

            case 66561:
                if (msg.arg1 == 0) {
                    AlarmGetBean resultBean = (AlarmGetBean) msg.obj;
                    if (resultBean != null) {
                        if (resultBean.getData() != null) {
                            // Arming status 1 shows the armed icon and label; anything else shows
                            // the disarmed one. The button becomes visible only here.
                            boolean isopen = resultBean.getData().getArming_status() == 1 ? true : false;
                            if (isopen) {
                                mediaPlayLayoutAlarm.setIcon(R.mipmap.preview_alarm, R.string.string_new_alarmon);
                            } else {
                                mediaPlayLayoutAlarm.setIcon(R.mipmap.preview_alarm2, R.string.string_new_alarm);
                            }
                            mediaPlayLayoutAlarm.setVisibility(View.VISIBLE);
                        }
                    }
                }
                break;
            case 66562:
                if (msg.arg1 == 0) {
                    ResultBean resultBean = (ResultBean) msg.obj;
                    if (resultBean != null) {
                        if (resultBean.getCode() == 0) {
                            mediaPlayLayoutAlarm.setIcon(R.mipmap.preview_alarm, R.string.string_new_alarmon);
                            ToastUtils.getToastUtils().showToast(MyApplication.getInstance(), getString(R.string.string_new_alarmon1));
                        }
                    }
                }
                break;
            case 66563:
                if (msg.arg1 == 0) {
                    ResultBean resultBean = (ResultBean) msg.obj;
                    if (resultBean != null) {
                        if (resultBean.getCode() == 0) {
                            mediaPlayLayoutAlarm.setIcon(R.mipmap.preview_alarm2, R.string.string_new_alarm);
                            ToastUtils.getToastUtils().showToast(MyApplication.getInstance(), getString(R.string.string_new_alarmon3));
                        }
                    }
                }
                break;
            case 69640:
                // Only a refresh for this device reloads its children. An empty list blocks
                // clicks, and allocationChildVideo then returns without starting anything.
                if (mDeviceInfoBean != null && mDeviceInfoBean.getDeviceId().equals((String) msg.obj)) {
                    deviceChildList = (ArrayList<DeviceInfoBean>) DeviceListController.getInstance().getChildDeviceInfoBean(mDeviceInfoBean.getDeviceId());
                    if (deviceChildList == null || deviceChildList.size() == 0) {
                        setNoClickEvent(true);
                    }
                    allocationChildVideo();
                }
                break;
            case 69905:
                showSmartFrame();
                break;
            case 35:
                // A reply arriving after the panel was closed is dropped. A missing bean or any of
                // the four values equal to -1 counts as unsupported and resets the state to CLOSE.
                if (childColorState == ChildFragmentOpenState.CLOSE) {
                    break;
                }
                VideoeffectBean videoeffectBean = (VideoeffectBean) msg.obj;
                if (videoeffectBean == null || videoeffectBean.getBrigthness() == -1 || videoeffectBean.getContrast() == -1 || videoeffectBean.getHue() == -1 || videoeffectBean.getSaturation() == -1) {
                    childColorState = ChildFragmentOpenState.CLOSE;
                    ToastUtils.getToastUtils().showToast(mActivity, mActivity.getResources().getString(R.string.equipment_not_supported));
                } else if (childColorState == ChildFragmentOpenState.OPENING || childColorState == ChildFragmentOpenState.OPENED) {
                    childColorState = ChildFragmentOpenState.OPENED;
                    showColorFragment(videoeffectBean);
                }
                break;
            case 65797:
                boolean checeSmartRule = (boolean) msg.obj;
                // Sets the flag on slots 0, 1, 2 and so on, stopping at the first missing key.
                // Turning a flag off also clears the drawn smart view.
                for (int i = 0; i < videoMap.size(); i++) {
                    VideoPlayHelper videoPlayHelper = videoMap.get(i);
                    if (videoPlayHelper == null) {
                        break;
                    }
                    videoPlayHelper.setSmartRuleFlag(checeSmartRule);
                    if (!checeSmartRule) {
                        videoPlayHelper.clearSmartView();
                    }
                }
                break;
            case 65798:
                boolean checeSmartResult = (boolean) msg.obj;
                for (int i = 0; i < videoMap.size(); i++) {
                    VideoPlayHelper videoPlayHelper = videoMap.get(i);
                    if (videoPlayHelper == null) {
                        break;
                    }
                    videoPlayHelper.setSmartReSultFlag(checeSmartResult);
                    if (!checeSmartResult) {
                        videoPlayHelper.clearSmartView();
                    }
                }
                break;
            case 65641:
                if (msg.arg1==0&&FragmentCheckUtil.fragmentIsAdd(mediaLightConfigFragment)){
                    mediaLightConfigFragment.handleMessage(Message.obtain(null,65641,msg.obj));
                }
                break;

        }

        return false;
    }

    private void creatDialog(int type, String content) {
        SureCancleDialogFragment sureCancleDialogFragment = new SureCancleDialogFragment<>();
        sureCancleDialogFragment.initContent(content, type);
        sureCancleDialogFragment.show(getChildManager(), "SureCancleDialogFragment");
    }

    /**
     * Visible slot k plays the child at list position k. When fewer children exist than visible
     * slots, the IndexOutOfBoundsException ends the loop, so with 3 children in a four-way grid
     * slots 0 to 2 play and slot 3 stays empty.
     */
    private void allocationChildVideo() {
        if (deviceChildList == null || deviceChildList.size() <= 0) {
            return;
        }
        changeSelectIndex(-1, nowSelectIndex);
        for (Map.Entry<Integer, VideoPlayHelper> entry : videoMap.entrySet()
        ) {
            try {
                if (entry.getValue().getPlayLayout().getVisibility() == View.VISIBLE) {
                    DeviceInfoBean childDeviceInfoBean = deviceChildList.get(entry.getKey());
                    startVideo(entry.getKey(), childDeviceInfoBean.deviceId);
                }
            } catch (Exception e) {
                break;
            }
        }
        showChannelName();

    }

    @Override
    public void leftClick() {
        if (!flagLeftClick()) {
            mActivity.onBackPressed();
        }
        super.leftClick();
    }

    /**
     * Refuses while the selected slot is preparing. Returns the id the slot showed before, or ""
     * when refused, and refreshes channel labels afterwards.
     */
    public String changeOpenDevice(DeviceInfoBean infoBean) {
        if (!checkNowSelcetPlayIsPrePare()) {
            ToastUtils.getToastUtils().showToast(mActivity, mActivity.getResources().getString(R.string.video_prepare_wait));
            return "";
        }
        String openedDeviceIotId = changeOpenDevice(infoBean, false);
        showChannelName();
        return openedDeviceIotId;
    }

    /**
     * The recording is closed and the intercom dropped before the refresh, because both belong to
     * the old channel. The definition and sound icons are then synced to the slot. Returns the
     * previous id, or "" when the selected slot has no helper.
     */
    public String changeOpenDevice(DeviceInfoBean infoBean, boolean isShowTextureViewTop) {
        VideoPlayHelper videoPlayHelper = videoMap.get(nowSelectIndex);
        String openedDeviceIotId = "";
        if (videoPlayHelper != null) {
            if (isShowTextureViewTop) {
                videoPlayHelper.showTextureView();
            }
            openedDeviceIotId = videoPlayHelper.getIotid();
            videoPlayHelper.changePlay(infoBean.getDeviceId());
            stopRecord(nowSelectIndex);
            destoryLiveIntercomV2();
            videoPlayHelper.refreshVideo();
            sureDefinition(videoPlayHelper.getStream());
            getMonitorStatus();
        }
        return openedDeviceIotId;
    }

    /**
     * Same switch as the bean overload but takes the device id directly.
     */
    public String changeOpenDevice(String iotId, boolean isShowTextureViewTop) {
        VideoPlayHelper videoPlayHelper = videoMap.get(nowSelectIndex);
        String openedDeviceIotId = "";
        if (videoPlayHelper != null) {
            if (isShowTextureViewTop) {
                videoPlayHelper.showTextureView();
            }
            openedDeviceIotId = videoPlayHelper.getIotid();
            videoPlayHelper.changePlay(iotId);
            stopRecord(nowSelectIndex);
            destoryLiveIntercomV2();
            videoPlayHelper.refreshVideo();
            sureDefinition(videoPlayHelper.getStream());
            getMonitorStatus();
        }
        return openedDeviceIotId;
    }

    /**
     * Switches a given slot, which need not be the selected one. stopRecord and the intercom
     * teardown still apply to the current recording and talk. Definition and sound icons are
     * refreshed only when the given helper is the selected slot's.
     */
    public String changeOpenDevice(DeviceInfoBean infoBean, VideoPlayHelper videoPlayHelper, boolean isShowTextureViewTop) {
        VideoPlayHelper videoPlayHelper1 = videoMap.get(nowSelectIndex);
        String openedDeviceIotId = "";
        if (videoPlayHelper != null) {
            if (isShowTextureViewTop) {
                videoPlayHelper.showTextureView();
            }
            openedDeviceIotId = videoPlayHelper.getIotid();
            videoPlayHelper.changePlay(infoBean.getDeviceId());
            stopRecord(nowSelectIndex);
            destoryLiveIntercomV2();
            videoPlayHelper.refreshVideo();
            if (videoPlayHelper1 != null && videoPlayHelper1.equals(videoPlayHelper)) {
                sureDefinition(videoPlayHelper.getStream());
                getMonitorStatus();
            }
        }
        return openedDeviceIotId;
    }

    @Override
    public void onRemoteListener(int command, int actionType, int channelData) {
        if (mPersenter != null) {
            //channel固定为1
            mPersenter.onRemoteListener(videoMap.get(nowSelectIndex).getIotid(), command, actionType == 0 ? getSpeed() : actionType, 1);
            showImgTag(command, videoMap.get(nowSelectIndex));
        }
    }

    /**
     * Like onRemoteListener, but the preset number takes the channel argument's place.
     */
    public void onRemoteListenerPresetPoint(int command, int actionType, int presetPoint) {
        if (mPersenter != null) {
            mPersenter.onRemoteListener(videoMap.get(nowSelectIndex).getIotid(), command, actionType == 0 ? getSpeed() : actionType, presetPoint);
            showImgTag(command, videoMap.get(nowSelectIndex));
        }
    }

    private void showImgTag(int command, VideoPlayHelper videoPlayHelper) {
        mediaPlayHelp.showImgTag(command, videoPlayHelper);
    }

    /**
     * Marks the fragment as exiting so onBackPressed lets the activity pop, then leaves after 500
     * ms.
     */
    public void exit() {
        isExit = true;
        setDelayedExit();
    }

    /**
     * Targets the selected slot's stream. The presenter receives the values in the order
     * brightness, hue, contrast, saturation.
     */
    public void changeColour(int brightness, int contrast, int saturation, int hue) {
        if (mPersenter != null) {
            mPersenter.changeColour(videoMap.get(nowSelectIndex).getIotid(), brightness, hue, contrast, saturation);
        }
    }


    //***************************截屏**********************************
    Handler screenShotHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            screenShotHandler.removeCallbacksAndMessages(null);
            screenShotCover();
            if (mediaPlayLayoutScreenCaptureLayout.getVisibility() == View.VISIBLE) {
                mediaPlayLayoutScreenCaptureLayout.setVisibility(View.GONE);
                AnimationUtil.showAnim(mActivity, R.anim.slide_middle_to_top, mediaPlayLayoutScreenCaptureLayout);
            }

        }
    };

    /**
     * Without a saved cover for this device the first snapshot comes after 1 s; with one, after 60
     * s.
     */
    private void delayedScreenShot() {
        String imgPath = FileNameUtils.containScreenShotCoverFileName(mDeviceInfoBean.getDeviceId());
        if (TextUtils.isEmpty(imgPath)) {
            screenShotHandler.sendEmptyMessageDelayed(0, 1000);
        } else {
            screenShotHandler.sendEmptyMessageDelayed(0, 1000 * 60);
        }
    }


    private void screenShotCover() {
        screenShotCover(true);
    }

    /**
     * Captures only while the selected slot's status is PREPARE_PLAY. On success, other cover
     * files for this device are removed and the device list is notified on the bus. Exceptions,
     * such as an empty videoMap after release, are swallowed, and finally reschedules only when
     * isExecuteNextTime is true, which onDestroyView sets to false.
     */
    private void screenShotCover(boolean isExecuteNextTime) {
        try {
            VideoPlayHelper videoPlayHelper = videoMap.get(nowSelectIndex);
            if (videoPlayHelper.getPlayStatus() == VideoPlayHelper.playStatus.PREPARE_PLAY) {
                String sdCardRoot = FileNameUtils.creatScreenShotCoverFileName(mDeviceInfoBean.getDeviceId());
                boolean isSuccess = videoPlayHelper.screenShot(new File(sdCardRoot));
                if (isSuccess) {
                    FileNameUtils.deleteContainScreenShotCoverFileName(mDeviceInfoBean.getDeviceId(), sdCardRoot);
                    LiveDataBusController.getInstance().sendBusMessage("DeviceListFragment", Message.obtain(null, 65666));
                }
            }
        } catch (Exception e) {

        } finally {
            if (isExecuteNextTime) {
                delayedScreenShot();
            }
        }
    }


    /**
     * Builds the preset thumbnail path without capturing anything: a single-channel device uses
     * its own id, otherwise the selected slot's id. Any exception yields "".
     */
    public String getLocalCaptureURL(int presetIndex) {
        String imgPath = "";
        try {
            VideoPlayHelper videoPlayHelper = videoMap.get(nowSelectIndex);
            if (mDeviceInfoBean.getDeviceType() == 1) {
                imgPath = FileNameUtils.creatScreenShotCruiseFileName(UserInfoController.getInstance().getUserInfoBean().getUserId(), mDeviceInfoBean.getDeviceId(), presetIndex);

            } else {
                imgPath = FileNameUtils.creatScreenShotCruiseFileName(UserInfoController.getInstance().getUserInfoBean().getUserId(), videoPlayHelper.getIotid(), presetIndex);
            }
        } catch (Exception e) {

        }
        return imgPath;
    }

    /***
     * 预置点截图，失败返回空字符串
     */
    private String screenShotCruise(int presetIndex) {
        String imgPath = "";
        try {
            VideoPlayHelper videoPlayHelper = videoMap.get(nowSelectIndex);
            if (videoPlayHelper.getPlayStatus() == VideoPlayHelper.playStatus.PREPARE_PLAY) {
                if (mDeviceInfoBean.getDeviceType() == 1) {
                    imgPath = FileNameUtils.creatScreenShotCruiseFileName(UserInfoController.getInstance().getUserInfoBean().getUserId(), mDeviceInfoBean.getDeviceId(), presetIndex);

                } else {
                    imgPath = FileNameUtils.creatScreenShotCruiseFileName(UserInfoController.getInstance().getUserInfoBean().getUserId(), videoPlayHelper.getIotid(), presetIndex);
                }
                boolean isSuccess = videoPlayHelper.screenShot(new File(imgPath));
                if (!isSuccess) {

                    imgPath = "";
                }

            }
        } catch (Exception e) {
            imgPath = "";
        }
        return imgPath;
    }

    /**
     * From API 29 the file is shared through the copy variant; older versions share the path
     * directly.
     */
    private void shareImgFile(String path) {
        if (Build.VERSION.SDK_INT >= 29) {
            ShareFileUtils.shareFileToCopy(mActivity, path, ShareFileUtils.FileType.FILE_IMAGE);
        } else {
            ShareFileUtils.shareFile(mActivity, path, ShareFileUtils.FileType.FILE_IMAGE);
        }
    }

    /**
     * Calls the presenter without a null check, unlike the other request methods.
     */
    public void LightConfig(String iotId,int lightMode) {
        mPersenter.LightConfig(iotId, lightMode);
    }

    public void LightConfigSet(int lightMode,String lightIntervalTime,int lightDurationTime,int brightPercent, LightConfigResultBean.DayNightMode iblackMode) {
        mPersenter.LightConfigSet(videoMap.get(nowSelectIndex).getIotid(),lightMode,lightIntervalTime,lightDurationTime,brightPercent, iblackMode);
    }

    /**
     * Draws frames, then replays the saved rule and result flags through handleMessage as 65797
     * and 65798. Only true flags are replayed, so slots keep their defaults otherwise.
     */
    public void initSmart() {
        showSmartFrame();
        SmartBean currentMapBean = getMapBean();
        boolean smartRule = currentMapBean.isRule();
        boolean smartResult = currentMapBean.isResult();
        if (smartRule) {
            handleMessage(Message.obtain(null, 65797, true));
        }
        if (smartResult) {
            handleMessage(Message.obtain(null, 65798, true));
        }
    }

    /**
     * Looks up this device's entry in the saved "smart" map. A missing preference, a missing entry
     * or a read exception returns a fresh SmartBean, so callers always get a bean.
     */
    public SmartBean getMapBean() {
        SmartBean currentMapBean = new SmartBean();
        try {
            if (SharedPreferencesUtils.contains(MyApplication.getInstance(), "smart", StringConstantResource.SHAREDPREFERENCES_NAME)) {
                HashMap<String, SmartBean> mHashMap = (HashMap<String, SmartBean>) SharedPreferencesUtils.getHashMapData("smart", SmartBean.class, StringConstantResource.SHAREDPREFERENCES_NAME);
                if (mHashMap != null && mHashMap.size() > 0) {
                    for (Map.Entry<String, SmartBean> entry : mHashMap.entrySet()) {
                        if (entry.getKey().equals(getDeviceInfoBean().getDeviceId())) {
                            currentMapBean.setDeviceID(entry.getValue().getDeviceID());
                            currentMapBean.setRule(entry.getValue().isRule());
                            currentMapBean.setResult(entry.getValue().isResult());
                        }
                    }
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return currentMapBean;
    }


    /**
     * Colour panel lifecycle: CLOSE until the colour button sends a request, OPENING until reply
     * 35 arrives, then OPENED.
     */
    public enum ChildFragmentOpenState {
        CLOSE,
        OPENING,
        OPENED,
    }



    //显示通道名
    public void showChannelName() {
        try {
            if (mDeviceInfoBean.getDeviceType() == 0) {
                List<DeviceInfoBean> mDeviceChannelList = DeviceListController.getInstance().getDeviceChild(mDeviceInfoBean.getDeviceId());
                for (VideoPlayHelper videoPlayHelper : videoMap.values()) {
                    for (DeviceInfoBean deviceInfoBean : mDeviceChannelList) {
                        if (!TextUtils.isEmpty(videoPlayHelper.getIotid()) && videoPlayHelper.getIotid().equals(deviceInfoBean.getDeviceId())) {
                            String[] allChannelName = deviceInfoBean.getDeviceName().split("-CH");
                            videoPlayHelper.getPlayLayout().setChannelName(allChannelName[1]);
                            break;
                        }
                    }
                }
            }
        } catch (Exception e) {

        }

    }


    /**
     * Granted permissions need no follow-up; the next button press checks again.
     */
    @Override
    public void onPermissionGranted(int requestCode) {

    }
}
