/*
 * Plays back recorded video for one device or one of its channels, with a time bar and calendar
 * used to pick the day and position. initDevice stores the device before the view is built.
 * initCreat then chooses the channel, wires the controls, builds a VideoPlayHelper2 player and,
 * after a short delay, asks the presenter for the chosen day's record list. The reply arrives in
 * handleMessage, which loads the returned time parts into two TimeRuleView bars and starts
 * playback at the first part. The player then reports position and status back through
 * videoCurrent and videoStausCallBack, which keep both bars, the calendar clocks and the play
 * button in step. Date and channel changes go through updataDateSelect and changeOpenDevice, which
 * reset the bars before a new query, and for devices with getOwned() equal to 0 a handler rechecks
 * the share rule once a minute.
 */
package com.ml.yunmonitord.ui.fragment;

import android.Manifest;
import android.content.pm.ActivityInfo;
import android.os.Handler;
import android.os.Message;
import android.support.constraint.ConstraintLayout;
import android.support.v4.app.ActivityCompat;
import android.support.v4.app.Fragment;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;

import com.ml.yunmonitord.R;
import com.ml.yunmonitord.controller.DeviceListController;
import com.ml.yunmonitord.controller.LiveDataBusController;
import com.ml.yunmonitord.controller.UserInfoController;
import com.ml.yunmonitord.model.ChannelListInfoBean;
import com.ml.yunmonitord.model.DeviceInfoBean;
import com.ml.yunmonitord.model.ShareRuleHasPowerBean;
import com.ml.yunmonitord.other.MyApplication;
import com.ml.yunmonitord.other.StringConstantResource;
import com.ml.yunmonitord.presenter.MediaPlayVideoFragmentPersenter;
import com.ml.yunmonitord.ui.activity.HomeAcitivty;
import com.ml.yunmonitord.ui.baseui.BaseFragment;
import com.ml.yunmonitord.ui.baseui.BasePresenterFragment;
import com.ml.yunmonitord.util.AnimationUtil;
import com.ml.yunmonitord.util.CacheUtil;
import com.ml.yunmonitord.util.FileNameUtils;
import com.ml.yunmonitord.util.FragmentCheckUtil;
import com.ml.yunmonitord.util.MemorySizeUtil;
import com.ml.yunmonitord.util.MonthBinaryUtils;
import com.ml.yunmonitord.util.PermissionUtils;
import com.ml.yunmonitord.util.SharedPreferencesUtils;
import com.ml.yunmonitord.util.TimeUtils;
import com.ml.yunmonitord.util.TimeZoneUtil;
import com.ml.yunmonitord.util.ToastUtils;
import com.ml.yunmonitord.view.PlayLayout;
import com.ml.yunmonitord.view.TitleView;
import com.ml.yunmonitord.view.VideoPlayHelper2;
import com.ml.yunmonitord.view.calendarview.Calendar;
import com.ml.yunmonitord.view.timebar.TimeRuleView;

import java.io.File;
import java.text.ParseException;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * Serves as the player's VideoCallBack, the permission listener for capture and the PlayLayout
 * listener; views registered with this object as click listener are told apart by id in
 * onSingleClick.
 */
public class MediaPlayVideoFragment extends BasePresenterFragment<MediaPlayVideoFragmentPersenter> implements VideoPlayHelper2.VideoCallBack, PermissionUtils.PermissionGrant, PlayLayout.PlayLayoutListener {

    /**
     * Log tag, used when the time bars are cleared.
     */
    public static final String TAG = "MediaPlayVideoFragment";

    @BindView(R.id.media_play_video_layout_title)
    TitleView mediaPlayVideoLayoutTitle;
    @BindView(R.id.media_play_video_layout_switch_channel)
    TextView mediaPlayVideoLayoutSwitchChannel;
    /**
     * Passed to the player as its texture view, and also shows or hides the recording mark while a
     * recording runs.
     */
    @BindView(R.id.media_play_video_layout_video_textureview)
    PlayLayout mediaPlayVideoLayoutVideoTextureview;
    @BindView(R.id.media_play_video_layout_video_title)
    TextView mediaPlayVideoLayoutVideoTitle;
    @BindView(R.id.media_play_video_layout_video_back)
    ImageView mediaPlayVideoLayoutVideoBack;
    /**
     * Made visible only in full screen by fullScreenChange; its listener seeks the player or, when
     * nothing plays, mirrors the time onto the second bar.
     */
    @BindView(R.id.media_play_video_layout_video_timebarview)
    TimeRuleView mediaPlayVideoLayoutVideoTimebarview;
    /**
     * Always-present bar kept in sync with the first; unlike the first, a new time part picked
     * here also presses the play button.
     */
    @BindView(R.id.media_play_video_layout_video_timebarview2)
    TimeRuleView mediaPlayVideoLayoutVideoTimebarview2;
    @BindView(R.id.media_play_video_layout_video_day_choose)
    ImageView mediaPlayVideoLayoutVideoDayChoose;
    @BindView(R.id.media_play_video_layout_video_channel_choose)
    ImageView mediaPlayVideoLayoutVideoChannelChoose;
    @BindView(R.id.media_play_video_layout_video_monitor)
    ImageView mediaPlayVideoLayoutVideoMonitor;
    @BindView(R.id.media_play_video_layout_video_video)
    ImageView mediaPlayVideoLayoutVideoVideo;
    @BindView(R.id.media_play_video_layout_video_screen_shot)
    ImageView mediaPlayVideoLayoutVideoScreenShot;
    @BindView(R.id.media_play_video_layout_video_full_screen)
    ImageView mediaPlayVideoLayoutVideoFullScreen;
    @BindView(R.id.media_play_video_layout_video_cl)
    ConstraintLayout mediaPlayVideoLayoutVideoCl;
    @BindView(R.id.media_play_video_layout_video_multiple_add)
    ImageView mediaPlayVideoLayoutVideoMultipleAdd;
    @BindView(R.id.media_play_video_layout_video_multiple_lessen)
    ImageView mediaPlayVideoLayoutVideoMultipleLessen;
    @BindView(R.id.media_play_video_layout_video_multiple_text)
    TextView mediaPlayVideoLayoutVideoMultipleText;
    @BindView(R.id.media_play_video_layout_video_play)
    ImageView mediaPlayVideoLayoutVideoPlay;
    @BindView(R.id.media_play_video_layout_video_top)
    ConstraintLayout mediaPlayVideoLayoutVideoTop;
    @BindView(R.id.media_play_video_layout_video_bottom)
    ConstraintLayout mediaPlayVideoLayoutVideoBottom;

    /**
     * Set only by initDevice; if it is still null when initCreat runs, the fragment shows an error
     * and backs out.
     */
    private DeviceInfoBean mDeviceInfoBean;
    /**
     * Channel whose id every record query, file-day query and getNowPalyDevice use: a child from
     * deviceChildList when getDeviceType() is 0, otherwise the device itself; it stays null if
     * selectIotID matches no child.
     */
    private DeviceInfoBean nowSelectChannel = null;
    /**
     * Children of a device with type 0; handed to the channel picker and searched for selectIotID.
     */
    private List<DeviceInfoBean> deviceChildList;
    /**
     * Calendar shown in the portrait day area (type 2); its selected date drives queries when not
     * in landscape.
     */
    private CalendarFragment mCalendarFragment;
    /**
     * Calendar for landscape (type 1), placed in the full-screen container and kept hidden until
     * the day-choose button shows it.
     */
    private CalendarFragment mCalendarFragment2;
    /**
     * One channel picker instance reused for both the portrait and the landscape container.
     */
    private MediaPlayVideoChannelFragment mMediaPlayChannelFragment;
    /**
     * Id of the child to open first; empty means the first child; cleared again in onDestroyView.
     */
    String selectIotID = "";

    private VideoPlayHelper2 videoPlayHelper;
    /**
     * True only between a successful startRecord and the next stopRecord; every status change,
     * date change, channel change and view teardown checks it so a recording is always ended.
     */
    private boolean recordVideo = false;
    /**
     * File of the current recording, kept so stopRecord can delete it or register it with the
     * media store.
     */
    private String path = "";
    /**
     * curClickTime is stamped when the record button starts a recording and stopClickTime when it
     * stops; their difference decides whether the file is kept.
     */
    private long curClickTime = 0;
    private long stopClickTime = 0;

    /**
     * Storage permissions checked before a screenshot or a recording; index 0 and 1 are each
     * tested for a rationale.
     */
    String[] permissionRead_Write = {Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE,};

    /**
     * Reacts only to message 69639, which initCreat queues and checkShareTime requeues, so the
     * share rule is checked every 60,000 ms until onDestroyView removes all pending messages.
     */
    Handler shareTimeHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            if (msg.what == 69639)
                checkShareTime();
        }
    };

    /**
     * Looks up the share rule for this device and the logged-in user. A missing rule, or a rule
     * whose time check fails, sends 65657 to "MediaPlayFragment" and ends the cycle by not
     * requeuing; otherwise the next check is scheduled one minute later.
     */
    private void checkShareTime() {
        ShareRuleHasPowerBean shareRuleHasPowerBean = DeviceListController.getInstance().getShareRule(mDeviceInfoBean.getDeviceId(), UserInfoController.getInstance().getUserInfoBean().getUserId());
        if (shareRuleHasPowerBean == null) {
            LiveDataBusController.getInstance().sendBusMessage("MediaPlayFragment", Message.obtain(null, 65657));
            return;
        }
        if (!TimeZoneUtil.checkRuleTime(shareRuleHasPowerBean.rule))
            LiveDataBusController.getInstance().sendBusMessage("MediaPlayFragment", Message.obtain(null, 65657));
        else
            shareTimeHandler.sendEmptyMessageDelayed(69639, 1000 * 60);
    }

    @Override
    public MediaPlayVideoFragmentPersenter creatPersenter() {
        return new MediaPlayVideoFragmentPersenter();
    }

    /**
     * Asks the presenter for the device's channel details; the reply comes back as message 65586
     * in handleMessage.
     */
    public void getChannelInfo() {
        if (mPersenter != null)
            mPersenter.getChannelInfo(mDeviceInfoBean.getDeviceId());
    }

    /**
     * Must be called before the fragment's view is created, since initCreat reads all three
     * values; the list reference is kept as given.
     */
    public void initDevice(DeviceInfoBean mDeviceInfoBean, List<DeviceInfoBean> channelList, String selectIotID) {
        this.mDeviceInfoBean = mDeviceInfoBean;
        this.deviceChildList = channelList;
        this.selectIotID = selectIotID;
    }

    /**
     * Sets the sound icon from the player's volume; only exactly 1 or exactly 0 change it, any
     * other value leaves the icon as it was.
     */
    private void changMonitorStatus() {
        if (videoPlayHelper != null) {
            float volume = videoPlayHelper.getVolume();
            if (volume == 1) {
                mediaPlayVideoLayoutVideoMonitor.setBackgroundResource(R.mipmap.preview_monitor_white);
            } else if (volume == 0)
                mediaPlayVideoLayoutVideoMonitor.setBackgroundResource(R.mipmap.preview_monitor_white_no);
        }

    }

    @Override
    public int getLayoutId() {
        return R.layout.fragment_media_play_video_layout;
    }

    /**
     * Builds the screen in a fixed order: validate the device, start the share check, pick the
     * channel, wire clicks and title, schedule the first query, add both calendars, then create
     * and prepare the player and the time bars.
     */
    @Override
    public void initCreat() {
        if (mDeviceInfoBean == null) {
            ToastUtils.getToastUtils().showToast(mActivity, mActivity.getResources().getString(R.string.deviceInfo_error));
            leftClick();
            return;
        }

        // Devices with getOwned() of 0 start the one-minute share-rule check, and 65658 is sent to
        // "MediaPlayFragment".
        if (mDeviceInfoBean.getOwned() == 0) {
            shareTimeHandler.sendEmptyMessageDelayed(69639, 1000 * 60);//1分钟检测一次
            LiveDataBusController.getInstance().sendBusMessage("MediaPlayFragment", Message.obtain(null, 65658));
        }

        // For type 0 an empty or null child list returns here, before listeners, calendars and
        // player are set up, so videoPlayHelper stays null in that case.
        if (mDeviceInfoBean.getDeviceType() == 0) {
            if (deviceChildList == null || deviceChildList.size() == 0)
                return;

            // Picks the child whose id equals selectIotID; with no match nowSelectChannel is left
            // null.
            if (!TextUtils.isEmpty(selectIotID)) {
                for (DeviceInfoBean deviceInfoBean : deviceChildList)
                    if (deviceInfoBean.getDeviceId().equals(selectIotID)) {
                        nowSelectChannel = deviceInfoBean;
                        break;
                    }
            } else
                nowSelectChannel = deviceChildList.get(0);
        } else
            nowSelectChannel = mDeviceInfoBean;

        mediaPlayVideoLayoutVideoDayChoose.setOnClickListener(this);
        mediaPlayVideoLayoutVideoChannelChoose.setOnClickListener(this);
        mediaPlayVideoLayoutVideoMonitor.setOnClickListener(this);
        mediaPlayVideoLayoutVideoVideo.setOnClickListener(this);
        mediaPlayVideoLayoutVideoScreenShot.setOnClickListener(this);
        mediaPlayVideoLayoutVideoFullScreen.setOnClickListener(this);
        mediaPlayVideoLayoutVideoMultipleAdd.setOnClickListener(this);
        mediaPlayVideoLayoutVideoMultipleLessen.setOnClickListener(this);
        mediaPlayVideoLayoutVideoPlay.setOnClickListener(this);
        mediaPlayVideoLayoutVideoTextureview.setOnClickListener(this);
        mediaPlayVideoLayoutVideoBack.setOnClickListener(this);
        mediaPlayVideoLayoutSwitchChannel.setOnClickListener(this);

        mediaPlayVideoLayoutTitle.setLayoutBg(R.color.white);
        mediaPlayVideoLayoutTitle.setTitleColor(R.color.black);
        mediaPlayVideoLayoutTitle.initTitleView(R.mipmap.arrow_left, mActivity.getResources().getString(R.string.remote_playback), this);

        // The first record query is deferred by 500 ms. That way it runs only after the player and
        // the time bars created later in this method exist, because the reply (65565) uses both.
        // The calendars added below then ask for the marks of the month they show.
        new Handler().postDelayed(new Runnable() {
            @Override
            public void run() {
                queryRecordList();
                if (mCalendarFragment != null)
                    mCalendarFragment.handleMessage(Message.obtain(null, 65620));
            }
        }, 500);

        // The channel switch button is offered only for type 0 devices, which are the ones with a
        // child list.
        if (mDeviceInfoBean.getDeviceType() == 0) {
            mediaPlayVideoLayoutSwitchChannel.setVisibility(View.VISIBLE);
            mediaPlayVideoLayoutSwitchChannel.setOnClickListener(this);
        } else
            mediaPlayVideoLayoutSwitchChannel.setVisibility(View.GONE);

        // Applies the control layout for the orientation the activity currently requests before
        // the calendars are added.
        showLandscapeFuncationFragment(true);
        addClendarFragment();
        addClendarFragment2();

        // Built with the application context rather than the activity.
        videoPlayHelper = new VideoPlayHelper2(MyApplication.getInstance());

        videoPlayHelper.setTextureView(mediaPlayVideoLayoutVideoTextureview);
        videoPlayHelper.setTextureViewClick(this);
        // The player is prepared and its position listener set before the time bars get their
        // listeners, since those listeners call straight into the player.
        videoPlayHelper.videoPrepare();
        videoPlayHelper.setVideoCurrentListen(this);
        changMonitorStatus();
        initTimebar();
        // Marks the first resume as already handled, so onResume does not start playback; the
        // first play comes from the 65565 reply instead.
        isFirstEnter = true;
    }

    /**
     * Splits the text on "-" and parses the first two fields as year and month; a non-numeric
     * field throws NumberFormatException.
     */
    private void queryRecordFileDay(String timestamp) {
        if (mPersenter != null) {
            String[] s = timestamp.split("-");
            mPersenter.queryRecordFileDay(nowSelectChannel.getDeviceId(), Integer.parseInt(s[0]), Integer.parseInt(s[1]));
        }
    }

    /**
     * Asks the presenter which days of the given year and month have records for the current
     * channel.
     */
    private void queryRecordFileDay(int year, int month) {
        if (mPersenter != null) {
            mPersenter.queryRecordFileDay(nowSelectChannel.getDeviceId(), year, month);
        }
    }

    /**
     * Queries today's records as given by TimeUtils.getNowTimeDay; always returns true, even when
     * no presenter exists.
     */
    private boolean queryRecordList() {
        String time = TimeUtils.getNowTimeDay();
        if (mPersenter != null)
            mPersenter.queryRecordList(nowSelectChannel.getDeviceId(), time);
        return true;
    }

    /**
     * Returns false only when TimeUtils.isYeaterday2 gives a negative value, after showing the
     * future-date toast; a ParseException still sends the query. updataDateSelect passes this
     * result on.
     */
    private boolean queryRecordList(String time) {
        try {
            if (TimeUtils.isYeaterday2(time) < 0) {
                ToastUtils.getToastUtils().showToast(mActivity, mActivity.getResources().getString(R.string.selected_date_greater_than_the_current));
                return false;
            }
            if (mPersenter != null)
                mPersenter.queryRecordList(nowSelectChannel.getDeviceId(), time);
        } catch (ParseException e) {
            if (mPersenter != null)
                mPersenter.queryRecordList(nowSelectChannel.getDeviceId(), time);
        }
        return true;
    }


    /**
     * Saves a still of the current frame to a file named from the device id and its nickname, or
     * its device name when the nickname is empty. On success it sends 65567 to
     * "MediaFileFragment", shows a toast and adds the file to the media store; on failure it shows
     * the play-state toast.
     */
    private void screenShot(VideoPlayHelper2 alivcloudPlayer) {
        // When a rationale is not due for either permission and they are not yet granted, the
        // request is started; the second check below then returns early, and since
        // onPermissionGranted does nothing, the capture needs another tap once access is given.
        if (!ActivityCompat.shouldShowRequestPermissionRationale(mActivity, permissionRead_Write[0]) || !ActivityCompat.shouldShowRequestPermissionRationale(mActivity, permissionRead_Write[1])) {
            if (!PermissionUtils.requestMultiPermissions(mActivity, new int[]{6, 7}, this))
                PermissionUtils.requestMultiResult(mActivity, permissionRead_Write, new int[]{6, 7}, this);
        }
        if (!PermissionUtils.requestMultiPermissions(mActivity, new int[]{6, 7}, this))
            return;

        String path = FileNameUtils.creatScreenShotFileName(mDeviceInfoBean.getDeviceId(), TextUtils.isEmpty(mDeviceInfoBean.getDeviceNickName()) ? mDeviceInfoBean.getDeviceName() : mDeviceInfoBean.getDeviceNickName());
        if (alivcloudPlayer.screenShot(new File(path))) {
            LiveDataBusController.getInstance().sendBusMessage("MediaFileFragment", Message.obtain(null, 65567));
            ToastUtils.getToastUtils().showToast(mActivity, mActivity.getResources().getString(R.string.screen_shot_success));
            CacheUtil.updateMediaStore(mActivity, path);
        } else
            ToastUtils.getToastUtils().showToast(mActivity, mActivity.getResources().getString(R.string.screen_shot_fail_video_is_play));
    }

    /**
     * Starts recording to a new file after the same permission check as screenShot and a
     * free-space check. It only records while the player is in PREPARE_PLAY; any other status, or
     * a failed start, shows the same toast and leaves recordVideo false.
     */
    private void startRecord(VideoPlayHelper2 alivcloudPlayer) {
        if (!ActivityCompat.shouldShowRequestPermissionRationale(mActivity, permissionRead_Write[0]) || !ActivityCompat.shouldShowRequestPermissionRationale(mActivity, permissionRead_Write[1])) {
            if (!PermissionUtils.requestMultiPermissions(mActivity, new int[]{6, 7}, this))
                PermissionUtils.requestMultiResult(mActivity, permissionRead_Write, new int[]{6, 7}, this);
        }
        if (!PermissionUtils.requestMultiPermissions(mActivity, new int[]{6, 7}, this))
            return;

        // The free-space threshold comes from the "disk_space" preference with a default of "50";
        // a stored value that is not a whole number makes Long.parseLong throw.
        if (!MemorySizeUtil.checkFreeSpace(Long.parseLong(SharedPreferencesUtils.getSharedPreferencesDataString(StringConstantResource.SHAREDPREFERENCES_NAME, "disk_space", "50")))) {
            ToastUtils.getToastUtils().showToast(mActivity, mActivity.getResources().getString(R.string.insufficient_disk_space));
            return;
        }

        // Stored in the field rather than a local so stopRecord, called later from several places,
        // works on the same file.
        path = FileNameUtils.creatRecordFileName(mDeviceInfoBean.getDeviceId(), TextUtils.isEmpty(mDeviceInfoBean.getDeviceNickName()) ? mDeviceInfoBean.getDeviceName() : mDeviceInfoBean.getDeviceNickName());
        File mRecordFile = new File(path);
        if (alivcloudPlayer.getPlayStatus() == VideoPlayHelper2.PlayStatus.PREPARE_PLAY)
            if (alivcloudPlayer.startRecord(mRecordFile)) {
                recordVideo = true;
                ToastUtils.getToastUtils().showToast(mActivity, mActivity.getResources().getString(R.string.start_video));
                mediaPlayVideoLayoutVideoTextureview.showHideRecord(true);
            } else
                ToastUtils.getToastUtils().showToast(mActivity, mActivity.getResources().getString(R.string.record_fail_video_is_play));
        else
            ToastUtils.getToastUtils().showToast(mActivity, mActivity.getResources().getString(R.string.record_fail_video_is_play));
    }

    /**
     * Ends the recording and hides its mark. A recording shorter than 3000 ms is deleted: started
     * at 10,000 ms and stopped at 12,500 ms gives 2,500, below 3000, so the file is removed with a
     * toast; otherwise, if the player confirmed the stop, the file is announced to
     * "MediaFileFragment" with 65567 and added to the media store.
     */
    private void stopRecord(VideoPlayHelper2 alivcloudPlayer) {
        boolean isStop = alivcloudPlayer.stopRecord();
        mediaPlayVideoLayoutVideoTextureview.showHideRecord(false);
        stopClickTime = System.currentTimeMillis();
        recordVideo = false;
        // curClickTime is set only by the record button, so a stop triggered by a status change or
        // teardown within 3 s of that press also deletes the file.
        if (stopClickTime - curClickTime < 3000) {
            CacheUtil.deleteFile(path);
            ToastUtils.getToastUtils().showToast(mActivity, mActivity.getResources().getString(R.string.delete_file_directly));
        } else if (isStop) {
            LiveDataBusController.getInstance().sendBusMessage("MediaFileFragment", Message.obtain(null, 65567));
            ToastUtils.getToastUtils().showToast(mActivity, mActivity.getResources().getString(R.string.stop_video));
            CacheUtil.updateMediaStore(mActivity, path);
        }
    }

    @Override
    public void onFastClick(View view) {

    }

    /**
     * True after initCreat or a resume, false after a pause; onResume restarts playback only when
     * a pause came before it.
     */
    boolean isFirstEnter = false;

    /**
     * After a pause, playback resumes at whatever time the first bar currently shows.
     */
    @Override
    public void onResume() {
        super.onResume();
        if (!isFirstEnter) {
            if (videoPlayHelper != null)
                videoPlayHelper.playVideo(mediaPlayVideoLayoutVideoTimebarview.getCurrentTime());
            isFirstEnter = true;
        }
    }

    /**
     * Stops the player whenever the fragment leaves the foreground, and the speed label shows 1X
     * again.
     */
    @Override
    public void onPause() {
        super.onPause();
        isFirstEnter = false;
        if (videoPlayHelper != null) {
            videoPlayHelper.stopVideo();
            if (mediaPlayVideoLayoutVideoMultipleText != null)
                mediaPlayVideoLayoutVideoMultipleText.setText("1X");
        }


    }

    /**
     * Pending share checks are removed first so checkShareTime cannot run after teardown; an open
     * recording is stopped before the player is released, because stopRecord still needs the
     * player. 65614 is sent to "MediaPlayFragment" before the view goes away.
     */
    @Override
    public void onDestroyView() {
        shareTimeHandler.removeCallbacksAndMessages(null);
        mCalendarFragment = null;
        mCalendarFragment2 = null;
        selectIotID = "";
        if (recordVideo)
            stopRecord(videoPlayHelper);
        LiveDataBusController.getInstance().sendBusMessage("MediaPlayFragment", Message.obtain(null, 65614));
        if (videoPlayHelper != null)
            videoPlayHelper.release();
        super.onDestroyView();
    }

    /**
     * Start time of the time part last loaded into the player; cleanTimebarview sets it to -1.
     */
    private int startCurrent;

    /**
     * Both bars get the same listener logic. While nothing plays (NO_PALY), a moved bar only
     * updates the other bar and the calendar clock; during any other status the player seeks to
     * the new time. Landing outside any record part stops the player and shows the play icon.
     */
    private void initTimebar() {
        mediaPlayVideoLayoutVideoTimebarview.setOnTimeChangedListener(new TimeRuleView.OnTimeChangedListener() {
            @Override
            public void onTimeChanged(int unixTimestamp) {
                if (videoPlayHelper.getPlayStatus() == VideoPlayHelper2.PlayStatus.NO_PALY) {
                    setTime(unixTimestamp);
                    mediaPlayVideoLayoutVideoTimebarview2.setCurrentTime(unixTimestamp);
                    Log.e("wy", "==setTime===" + unixTimestamp);
                }
                if (videoPlayHelper.getPlayStatus() != VideoPlayHelper2.PlayStatus.NO_PALY) {
                    videoPlayHelper.seekTo(unixTimestamp);
                    Log.e("wy", "==seekTo===" + unixTimestamp);
                }
            }

            @Override
            public void onTimeNotTimePart() {//non-record
                videoPlayHelper.stop();
                mediaPlayVideoLayoutVideoPlay.setBackgroundResource(R.mipmap.video_play);
            }

            @Override
            public void onReflashVideoPath(TimeRuleView.TimePart timePart) {
                videoPlayHelper.setPath(timePart.iotid, timePart.startTime, timePart.endTime);
                startCurrent = timePart.startTime;
            }
        });
        mediaPlayVideoLayoutVideoTimebarview2.setOnTimeChangedListener(new TimeRuleView.OnTimeChangedListener() {
            @Override
            public void onTimeChanged(int unixTimestamp) {
                if (videoPlayHelper.getPlayStatus() == VideoPlayHelper2.PlayStatus.NO_PALY) {
                    setTime(unixTimestamp);
                    mediaPlayVideoLayoutVideoTimebarview.setCurrentTime(unixTimestamp);
                    Log.e("wy", "==setTime=2==" + unixTimestamp);
                }
                if (videoPlayHelper.getPlayStatus() != VideoPlayHelper2.PlayStatus.NO_PALY) {
                    videoPlayHelper.seekTo(unixTimestamp);
                    Log.e("wy", "==seekTo==2=" + unixTimestamp);
                }
            }

            @Override
            public void onTimeNotTimePart() {//non-record
                videoPlayHelper.stop();
                mediaPlayVideoLayoutVideoPlay.setBackgroundResource(R.mipmap.video_play);
            }

            @Override
            public void onReflashVideoPath(TimeRuleView.TimePart timePart) {
                videoPlayHelper.setPath(timePart.iotid, timePart.startTime, timePart.endTime);
                startCurrent = timePart.startTime;
                onSingleClick(mediaPlayVideoLayoutVideoPlay);
            }
        });
    }

    /**
     * Handles Back in this order: close the portrait channel picker; then deal with whatever is in
     * the full-screen container; otherwise leave full screen if active. Full screen is detected by
     * the full-screen button being GONE, which showLandscapeFuncationFragment sets in landscape.
     */
    @Override
    public boolean onBackPressed() {
        Fragment fragment = getFragment(R.id.media_play_video_layout_channel_fl);
        if (fragment != null) {
            removeFragment((BaseFragment) fragment, R.anim.slide_down_in, R.anim.slide_down_out);
            return true;
        }
        fragment = getFragment(R.id.media_play_video_layout_full_cl);
        if (fragment != null) {
            // A visible calendar is just hidden. A hidden one means the landscape calendar is
            // idle: in full screen Back leaves full screen, otherwise 65657 is sent and false lets
            // the activity handle Back.
            if (fragment instanceof CalendarFragment) {
                if (fragment.isHidden()) {
                    if (mediaPlayVideoLayoutVideoFullScreen.getVisibility() == View.GONE) {
                        fullScreenChange(false);
                        return true;
                    } else {
                        LiveDataBusController.getInstance().sendBusMessage("MediaPlayFragment", Message.obtain(null, 65657));
                        return false;
                    }
                } else {
                    hideFragment(((CalendarFragment) fragment));
                    return true;
                }
            }
            // Any other fragment there, such as the landscape channel picker, is removed with a
            // slide animation.
            removeFragment((BaseFragment) fragment, R.anim.slide_right_in, R.anim.slide_right_out);
            return true;
        }

        if (mediaPlayVideoLayoutVideoFullScreen.getVisibility() == View.GONE) {
            fullScreenChange(false);
            return true;
        }

        return false;
    }

    /**
     * Opens the shared channel picker in the portrait container with type 2, only when it is not
     * already added.
     */
    private void showSwitchChannel() {
        if (mMediaPlayChannelFragment == null)
            mMediaPlayChannelFragment = new MediaPlayVideoChannelFragment();
        if (!FragmentCheckUtil.fragmentIsAdd(mMediaPlayChannelFragment)) {
            mMediaPlayChannelFragment.setData(deviceChildList);
            mMediaPlayChannelFragment.setNowType(2);
            replaceFragment(mMediaPlayChannelFragment, R.id.media_play_video_layout_channel_fl, "MediaPlayVideoChannelFragment", R.anim.slide_down_in, R.anim.slide_down_out);
        }
    }

    /**
     * Opens the same picker in the full-screen container with type 1 for landscape use.
     */
    private void showSwitchChannel2() {
        if (mMediaPlayChannelFragment == null)
            mMediaPlayChannelFragment = new MediaPlayVideoChannelFragment();
        if (!FragmentCheckUtil.fragmentIsAdd(mMediaPlayChannelFragment)) {
            mMediaPlayChannelFragment.setData(deviceChildList);
            mMediaPlayChannelFragment.setNowType(1);
            replaceFragment(mMediaPlayChannelFragment, R.id.media_play_video_layout_full_cl, "MediaPlayVideoChannelFragment", R.anim.slide_down_in, R.anim.slide_down_out);
        }
    }

    /**
     * Dispatches every registered control by view id; cases that cannot act show a toast and
     * return instead of breaking.
     */
    @Override
    public void onSingleClick(View view) {
        switch (view.getId()) {
            case R.id.media_play_video_layout_video_textureview://切屏
                // In portrait a tap on the video toggles only the bottom bar; in landscape the top
                // and bottom bars toggle together, both keyed on the bottom bar's visibility.
                if (mActivity.getRequestedOrientation() == ActivityInfo.SCREEN_ORIENTATION_PORTRAIT) {
                    if (mediaPlayVideoLayoutVideoBottom.getVisibility() == View.VISIBLE) {
                        mediaPlayVideoLayoutVideoBottom.setVisibility(View.GONE);
                        AnimationUtil.showAnim(mActivity, R.anim.slide_middle_to_bottom, mediaPlayVideoLayoutVideoBottom);
                    } else {
                        mediaPlayVideoLayoutVideoBottom.setVisibility(View.VISIBLE);
                        AnimationUtil.showAnim(mActivity, R.anim.slide_bottom_to_middle, mediaPlayVideoLayoutVideoBottom);
                    }
                } else {
                    if (mediaPlayVideoLayoutVideoBottom.getVisibility() == View.VISIBLE) {
                        mediaPlayVideoLayoutVideoTop.setVisibility(View.GONE);
                        AnimationUtil.showAnim(mActivity, R.anim.slide_middle_to_top, mediaPlayVideoLayoutVideoTop);
                        mediaPlayVideoLayoutVideoBottom.setVisibility(View.GONE);
                        AnimationUtil.showAnim(mActivity, R.anim.slide_middle_to_bottom, mediaPlayVideoLayoutVideoBottom);
                    } else {
                        mediaPlayVideoLayoutVideoTop.setVisibility(View.VISIBLE);
                        AnimationUtil.showAnim(mActivity, R.anim.slide_top_to_middle, mediaPlayVideoLayoutVideoTop);
                        mediaPlayVideoLayoutVideoBottom.setVisibility(View.VISIBLE);
                        AnimationUtil.showAnim(mActivity, R.anim.slide_bottom_to_middle, mediaPlayVideoLayoutVideoBottom);
                    }
                }
                break;
            case R.id.media_play_video_layout_video_back:
                fullScreenChange(false);
                break;
            case R.id.media_play_video_layout_switch_channel:
                showSwitchChannel();
                break;
            case R.id.media_play_video_layout_video_day_choose:
                showFragment(mCalendarFragment2);
                break;
            case R.id.media_play_video_layout_video_channel_choose:
                showSwitchChannel2();
                break;
            case R.id.media_play_video_layout_video_full_screen:
                fullScreenChange(true);
                break;
            // Any nonzero volume becomes 0 and 0 becomes 1, then the icon is refreshed to match.
            case R.id.media_play_video_layout_video_monitor: {
                if (videoPlayHelper.getVolume() != 0)
                    videoPlayHelper.setVolume(0);
                else
                    videoPlayHelper.setVolume(1);
                changMonitorStatus();
            }
            break;
            // The start time is stamped after startRecord returns, even if it failed, and is the
            // reference for the 3 s rule in stopRecord.
            case R.id.media_play_video_layout_video_video://录制视频
                if (recordVideo)
                    stopRecord(videoPlayHelper);
                else {
                    startRecord(videoPlayHelper);
                    curClickTime = System.currentTimeMillis();
                }
                break;
            case R.id.media_play_video_layout_video_screen_shot:
                screenShot(videoPlayHelper);
                break;
            // Speed changes are allowed only in BUFFING_PLAY or PREPARE_PLAY; the helper returns
            // the new speed as text, and an empty result leaves the label as it was.
            case R.id.media_play_video_layout_video_multiple_add: {
                if (videoPlayHelper != null)
                    if (videoPlayHelper.getPlayStatus() != VideoPlayHelper2.PlayStatus.BUFFING_PLAY && videoPlayHelper.getPlayStatus() != VideoPlayHelper2.PlayStatus.PREPARE_PLAY) {
                        ToastUtils.getToastUtils().showToast(mActivity, mActivity.getResources().getString(R.string.only_adjusted_during_playback));
                        return;
                    } else {
                        String curSpeed = videoPlayHelper.setPlaybackSpeed(true);
                        if (!TextUtils.isEmpty(curSpeed)) {
                            mediaPlayVideoLayoutVideoMultipleText.setText(curSpeed + "X");
                        }

                    }
            }
            break;
            case R.id.media_play_video_layout_video_multiple_lessen: {
                if (videoPlayHelper != null)
                    if (videoPlayHelper.getPlayStatus() != VideoPlayHelper2.PlayStatus.BUFFING_PLAY && videoPlayHelper.getPlayStatus() != VideoPlayHelper2.PlayStatus.PREPARE_PLAY) {
                        ToastUtils.getToastUtils().showToast(mActivity, mActivity.getResources().getString(R.string.only_adjusted_during_playback));
                        return;
                    } else {
                        String curSpeed = videoPlayHelper.setPlaybackSpeed(false);
                        if (!TextUtils.isEmpty(curSpeed)) {
                            mediaPlayVideoLayoutVideoMultipleText.setText(curSpeed + "X");
                        }

                    }
            }
            break;
            // Also reached from the PlayLayout reset control. Nothing is played when the player is
            // idle and the first bar holds no parts; otherwise playVideo starts at the bar's time
            // and its result picks the stop or play icon.
            case R.id.video_reset:
            case R.id.media_play_video_layout_video_play:
                if (videoPlayHelper != null) {
                    if (videoPlayHelper.getPlayStatus() == VideoPlayHelper2.PlayStatus.NO_PALY && (mediaPlayVideoLayoutVideoTimebarview.getmTimePartList() == null || mediaPlayVideoLayoutVideoTimebarview.getmTimePartList().size() == 0)) {
                        ToastUtils.getToastUtils().showToast(mActivity, mActivity.getResources().getString(R.string.please_confirm_whether_there_any_video_file_on_that_day));
                        return;
                    }
                    if (videoPlayHelper.playVideo(mediaPlayVideoLayoutVideoTimebarview.getCurrentTime())) {
                        mediaPlayVideoLayoutVideoPlay.setBackgroundResource(R.mipmap.video_stop);
                    } else
                        mediaPlayVideoLayoutVideoPlay.setBackgroundResource(R.mipmap.video_play);
                    String curSpeed = videoPlayHelper.getSpeed();
                    mediaPlayVideoLayoutVideoMultipleText.setText(curSpeed + "X");
                }
                break;
            default:
                break;
        }
    }

    /**
     * Asks HomeAcitivty to change the status bar and orientation, then re-constrains the video
     * container. Full screen pins it to all four parent edges (0 is the parent id in
     * ConstraintLayout) with ratio "0:0" so it fills the screen. Portrait anchors its top below
     * the title, unsets bottom and top-to-top with -1, and uses ratio 1.6:1, so a 1000 px width
     * gives 625 px height.
     */
    private void fullScreenChange(boolean isFullScreen) {
        ((HomeAcitivty) mActivity).changeStatusBar(isFullScreen);
        ((HomeAcitivty) mActivity).screenCrientation(isFullScreen);
        if (isFullScreen) {
            mediaPlayVideoLayoutVideoTimebarview.setVisibility(View.VISIBLE);
            mediaPlayVideoLayoutTitle.setVisibility(View.GONE);
            mediaPlayVideoLayoutSwitchChannel.setVisibility(View.GONE);
            ConstraintLayout.LayoutParams layoutParams = (ConstraintLayout.LayoutParams) mediaPlayVideoLayoutVideoCl.getLayoutParams();
            layoutParams.rightToRight = 0;
            layoutParams.leftToLeft = 0;
            layoutParams.topToTop = 0;
            layoutParams.bottomToBottom = 0;
            layoutParams.dimensionRatio = "0:0";
            mediaPlayVideoLayoutVideoCl.setLayoutParams(layoutParams);
            showLandscapeFuncationFragment(isFullScreen);
        } else {
            mediaPlayVideoLayoutVideoTimebarview.setVisibility(View.GONE);
            mediaPlayVideoLayoutTitle.setVisibility(View.VISIBLE);
            if (mDeviceInfoBean != null && mDeviceInfoBean.getDeviceType() == 0)
                mediaPlayVideoLayoutSwitchChannel.setVisibility(View.VISIBLE);
            ConstraintLayout.LayoutParams layoutParams = (ConstraintLayout.LayoutParams) mediaPlayVideoLayoutVideoCl.getLayoutParams();
            layoutParams.rightToRight = 0;
            layoutParams.leftToLeft = 0;
            layoutParams.topToBottom = R.id.media_play_video_layout_title;
            layoutParams.bottomToBottom = -1;
            layoutParams.topToTop = -1;
            layoutParams.dimensionRatio = "1.6:1";
            mediaPlayVideoLayoutVideoCl.setLayoutParams(layoutParams);
            // Reads the activity's requested orientation rather than its argument, so it relies on
            // the orientation change made at the top of this method.
            showLandscapeFuncationFragment(isFullScreen);
        }
    }

    /**
     * Adds the portrait calendar to the day area with type 2, unless it is already added.
     */
    public void addClendarFragment() {
        if (mCalendarFragment == null)
            mCalendarFragment = new CalendarFragment();
        if (!FragmentCheckUtil.fragmentIsAdd(mCalendarFragment)) {
            mCalendarFragment.setNowType(2);
            addFragment(mCalendarFragment, R.id.media_play_video_layout_day_fl, "CalendarFragment");
        }
    }

    /**
     * Puts the landscape calendar in the full-screen container with type 1 and hides it at once;
     * the day-choose button later shows it.
     */
    public void addClendarFragment2() {
        if (mCalendarFragment2 == null)
            mCalendarFragment2 = new CalendarFragment();
        if (!FragmentCheckUtil.fragmentIsAdd(mCalendarFragment2)) {
            mCalendarFragment2.setNowType(1);
            replaceFragment(mCalendarFragment2, R.id.media_play_video_layout_full_cl, "CalendarFragment");
            hideFragment(mCalendarFragment2);
        }
    }

    /**
     * In portrait only the full-screen button is shown; in landscape the day-choose button, top
     * bar, back button and video title appear instead. The channel-choose button is hidden in
     * both.
     */
    private void showLandscapeFuncationFragment(boolean isFullScreen) {
        if (mActivity.getRequestedOrientation() == ActivityInfo.SCREEN_ORIENTATION_PORTRAIT) {
            mediaPlayVideoLayoutVideoFullScreen.setVisibility(View.VISIBLE);
            mediaPlayVideoLayoutVideoDayChoose.setVisibility(View.GONE);
            mediaPlayVideoLayoutVideoChannelChoose.setVisibility(View.GONE);
            mediaPlayVideoLayoutVideoTop.setVisibility(View.GONE);
            mediaPlayVideoLayoutVideoBack.setVisibility(View.GONE);
            mediaPlayVideoLayoutVideoTitle.setVisibility(View.GONE);
        } else {
            mediaPlayVideoLayoutVideoFullScreen.setVisibility(View.GONE);
            mediaPlayVideoLayoutVideoDayChoose.setVisibility(View.VISIBLE);
            mediaPlayVideoLayoutVideoChannelChoose.setVisibility(View.GONE);
            mediaPlayVideoLayoutVideoTop.setVisibility(View.VISIBLE);
            mediaPlayVideoLayoutVideoBack.setVisibility(View.VISIBLE);
            mediaPlayVideoLayoutVideoTitle.setVisibility(View.VISIBLE);
        }
    }

    /**
     * Closes the fragment through the activity's Back handling unless flagLeftClick reports it
     * took care of the click.
     */
    @Override
    public void leftClick() {
        if (!flagLeftClick()) {
            mActivity.onBackPressed();
        }
        super.leftClick();
    }

    /**
     * Resets playback state before a new query: the player gets reference time 0 and an empty
     * path, both bars go to time 0 with empty part lists, and the calendars refresh their time
     * zone. The portrait calendar is used unchecked, the landscape one only when added;
     * videoPlayHelper must exist.
     */
    private void cleanTimebarview() {
        Log.e(TAG, "cleanTimebarview");
        startCurrent = -1;
        videoPlayHelper.setRecordReferenceTime(0);
        videoPlayHelper.setPath("", 0, 0);
        mediaPlayVideoLayoutVideoTimebarview.setCurrentTime(0);
        mediaPlayVideoLayoutVideoTimebarview2.setCurrentTime(0);
        mediaPlayVideoLayoutVideoTimebarview.setTimePartList(new ArrayList());
        mediaPlayVideoLayoutVideoTimebarview2.setTimePartList(new ArrayList());
        mCalendarFragment.updataTimeZore();
        if (FragmentCheckUtil.fragmentIsAdd(mCalendarFragment2))
            mCalendarFragment2.updataTimeZore();
    }

    /**
     * Receives presenter and bus replies by code; every case returns false.
     */
    @Override
    public boolean handleMessage(Message msg) {
        switch (msg.what) {
            // arg1 and arg2 carry a year and month and obj an Integer; -1 in arg1 skips the
            // message. When MonthBinaryUtils.daySeparation accepts the selected day, the record
            // list for that day is queried again, and the data is always forwarded to
            // "CalendarFragment" as 65617.
            case 65618:
                if (msg.arg1 != -1) {
                    int nowDay = mCalendarFragment.nowSelectDay();
                    if (MonthBinaryUtils.daySeparation(nowDay, (Integer) msg.obj))
                        queryRecordList(msg.arg1 + "-" + msg.arg2 + "-" + nowDay);
                    LiveDataBusController.getInstance().sendBusMessage("CalendarFragment", Message.obtain(null, 65617, (Integer) msg.obj, 0, MonthBinaryUtils.yearMonthPolymerization(msg.arg1, msg.arg2)));
                }
                break;
            case 65565:
                // The reply is matched against the date of the calendar in use: the landscape one
                // in landscape, the portrait one otherwise.
                String nowSelectCalendar =  mActivity.getRequestedOrientation() == ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE ? mCalendarFragment2.nowSelectDate() : mCalendarFragment.nowSelectDate();
                long selectTime = TimeUtils.dateToMillisecond(nowSelectCalendar);
                // arg1 holds the day in seconds; the 1000L keeps the product in long arithmetic,
                // since with int any value above 2,147,483 seconds would overflow. Replies for a
                // day that is no longer selected are ignored.
                if (msg.arg1 * 1000L == selectTime) {
                    List<TimeRuleView.TimePart> mlist = (List<TimeRuleView.TimePart>) msg.obj;
                    if (mlist.size() > 0) {
                        videoPlayHelper.setRecordReferenceTime(msg.arg1);
                        // The path covers the whole day, 0 to 24*60*60-1 = 86,399 seconds, and
                        // both bars and the clock start at the first part's start time before
                        // playVideo runs from there.
                        videoPlayHelper.setPath(mlist.get(0).iotid, 0, 24 * 60 * 60 - 1);
                        mediaPlayVideoLayoutVideoTimebarview.setTimePartList(mlist);
                        mediaPlayVideoLayoutVideoTimebarview2.setTimePartList(mlist);
                        mediaPlayVideoLayoutVideoTimebarview.setCurrentTime(mlist.get(0).startTime);
                        mediaPlayVideoLayoutVideoTimebarview2.setCurrentTime(mlist.get(0).startTime);
                        setTime(mlist.get(0).startTime);
                        if (videoPlayHelper != null) {
                            if (videoPlayHelper.getPlayStatus() == VideoPlayHelper2.PlayStatus.NO_PALY && (mediaPlayVideoLayoutVideoTimebarview.getmTimePartList() == null || mediaPlayVideoLayoutVideoTimebarview.getmTimePartList().size() == 0))
                                ToastUtils.getToastUtils().showToast(mActivity, mActivity.getResources().getString(R.string.please_confirm_whether_there_any_video_file_on_that_day));
                            else if (videoPlayHelper.playVideo(mediaPlayVideoLayoutVideoTimebarview.getCurrentTime())) {
                                mediaPlayVideoLayoutVideoPlay.setBackgroundResource(R.mipmap.video_stop);
                                String curSpeed = videoPlayHelper.getSpeed();
                                mediaPlayVideoLayoutVideoMultipleText.setText(curSpeed + "X");
                            } else {
                                mediaPlayVideoLayoutVideoPlay.setBackgroundResource(R.mipmap.video_play);
                                ToastUtils.getToastUtils().showToast(mActivity, mActivity.getResources().getString(R.string.video_file_play_fail));
                            }
                        } else
                            ToastUtils.getToastUtils().showToast(mActivity, mActivity.getResources().getString(R.string.video_file_play_fail));
                    } else {
                        // An empty list clears the bars and player path and tells the user no
                        // record exists for that day.
                        cleanTimebarview();
                        ToastUtils.getToastUtils().showToast(mActivity, mActivity.getResources().getString(R.string.please_confirm_whether_there_any_video_file_on_that_day));
                    }
                }
                break;
            // Channel details are handed to the picker only on success (arg1 0) and only while the
            // picker is added.
            case 65586: {
                if (msg.arg1 == 0 && mMediaPlayChannelFragment != null && mMediaPlayChannelFragment.isAdded())
                    mMediaPlayChannelFragment.setChannelInfo((ChannelListInfoBean) msg.obj);
            }
            break;
            // 65592 opens and 65593 closes the activity's loading dialog, with arg1 passed through
            // to it.
            case 65592:
                ((HomeAcitivty) mActivity).creatLoadDialog("", msg.arg1);
                break;
            case 65593:
                ((HomeAcitivty) mActivity).cancleLoadDialog(msg.arg1);
                break;
            default:
                break;
        }
        return false;
    }

    /**
     * Lets the calendars ask for the days with records in a given month for the current channel.
     */
    void updataHasFileCalendar(int year, int month) {
        queryRecordFileDay(year, month);
    }

    /**
     * Moves both bars and the calendar clock to the player's position; the long is cast to int for
     * the bars.
     */
    @Override
    public void videoCurrent(long position) {
        if (mediaPlayVideoLayoutVideoTimebarview != null)
            mediaPlayVideoLayoutVideoTimebarview.setCurrentTime((int) position);
        if (mediaPlayVideoLayoutVideoTimebarview2 != null)
            mediaPlayVideoLayoutVideoTimebarview2.setCurrentTime((int) position);
        setTime(position);
    }

    /**
     * Idle and paused states show the play icon and end any recording; buffering shows the stop
     * icon but also ends a recording, since startRecord accepts only PREPARE_PLAY; PREPARE_PLAY
     * shows the stop icon and hides the player's progress bar.
     */
    @Override
    public void videoStausCallBack(VideoPlayHelper2.PlayStatus status) {
        if (videoPlayHelper != null) {
            Log.e("wy", "==hideProgressBar===" + status);
        }
        if (status == VideoPlayHelper2.PlayStatus.NO_PALY || status == VideoPlayHelper2.PlayStatus.PAUSE_PLAY) {
            mediaPlayVideoLayoutVideoPlay.setBackgroundResource(R.mipmap.video_play);
            if (recordVideo && videoPlayHelper != null)
                stopRecord(videoPlayHelper);
        } else if (status == VideoPlayHelper2.PlayStatus.BUFFING_PLAY) {
            mediaPlayVideoLayoutVideoPlay.setBackgroundResource(R.mipmap.video_stop);
            if (recordVideo && videoPlayHelper != null)
                stopRecord(videoPlayHelper);
        } else if (status == VideoPlayHelper2.PlayStatus.PREPARE_PLAY) {
            mediaPlayVideoLayoutVideoPlay.setBackgroundResource(R.mipmap.video_stop);
            if (videoPlayHelper != null) {
                videoPlayHelper.hideProgressBar();
            }
        }

    }

    @Override
    public void playNextTimePart(int nowRecordBegainTime, int nextRecordBegainTime) {

    }

    /**
     * Formats the seconds with TimeZoneUtil.secToTime and shows them in the portrait calendar and,
     * when added, the landscape one; nothing is updated while the portrait calendar is not added.
     */
    private void setTime(long time) {
        if (FragmentCheckUtil.fragmentIsAdd(mCalendarFragment)) {
            String timeStr = TimeZoneUtil.secToTime((int) time);
            mCalendarFragment.updataHMS(timeStr);
            if (FragmentCheckUtil.fragmentIsAdd(mCalendarFragment2))
                mCalendarFragment2.updataHMS(timeStr);
        }
    }

    /**
     * Returns a one-entry map keyed by the current channel id with an empty value.
     */
    public Map<String, String> getNowPalyDevice() {
        HashMap<String, String> stringHashMap = new HashMap<>();
        stringHashMap.put(nowSelectChannel.getDeviceId(), "");
        return stringHashMap;
    }

    /**
     * Switches channel in a fixed order: stop playback, clear the bars, end any recording, swap
     * nowSelectChannel, clear the presenter's map, then query the date the portrait calendar
     * shows. Returns the id of the channel that was open before.
     */
    public String changeOpenDevice(DeviceInfoBean deviceInfoBean) {
        videoPlayHelper.stop();
        cleanTimebarview();
        if (recordVideo)
            stopRecord(videoPlayHelper);
        String nowDeviceIotid = nowSelectChannel.getDeviceId();
        nowSelectChannel = deviceInfoBean;
        mPersenter.clearMap();
        queryRecordList(mCalendarFragment.nowDate());
        return nowDeviceIotid;
    }

    /**
     * Refuses a new date while the player is in PREPARE, with a toast and false. Otherwise it ends
     * recording and playback, resets the speed label and the bars, and copies the pick onto the
     * other calendar (portrait calendar when in landscape, landscape calendar when added
     * otherwise). The parameter hides the field, so the field is reached through this.
     */
    public boolean updataDateSelect(Calendar calendar, CalendarFragment mCalendarFragment) {
        if (videoPlayHelper.getPlayStatus() == VideoPlayHelper2.PlayStatus.PREPARE) {
            ToastUtils.getToastUtils().showToast(mActivity, mActivity.getResources().getString(R.string.video_prepare_wait));
            return false;
        }
        if (recordVideo)
            stopRecord(videoPlayHelper);
        videoPlayHelper.stop();
        mediaPlayVideoLayoutVideoMultipleText.setText("1X");
        cleanTimebarview();
        if (mActivity.getRequestedOrientation() == ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE)
            this.mCalendarFragment.setCalendarSelectDate(calendar);
        else {
            if (FragmentCheckUtil.fragmentIsAdd(mCalendarFragment2))
                mCalendarFragment2.setCalendarSelectDate(calendar);
        }
        // The date is built as year-month-day, the format queryRecordList and its future-date
        // check expect, and that method's result is returned.
        return queryRecordList(calendar.getYear() + "-" + calendar.getMonth() + "-" + calendar.getDay());
    }

    @Override
    public void calculateDistanceTraveled(float start_x, float start_y, float end_x, float end_y) {

    }

    /**
     * Called from the PlayLayout: when idle with no record parts it shows the no-file toast, yet
     * unlike the play button it still calls playVideo at the bar's current time, then sets the
     * icon and speed label from the result.
     */
    @Override
    public void PlayLayoutRefreshVideo() {
        if (videoPlayHelper != null) {
            if (videoPlayHelper.getPlayStatus() == VideoPlayHelper2.PlayStatus.NO_PALY && (mediaPlayVideoLayoutVideoTimebarview.getmTimePartList() == null || mediaPlayVideoLayoutVideoTimebarview.getmTimePartList().size() == 0))
                ToastUtils.getToastUtils().showToast(mActivity, mActivity.getResources().getString(R.string.please_confirm_whether_there_any_video_file_on_that_day));
            if (videoPlayHelper.playVideo(mediaPlayVideoLayoutVideoTimebarview.getCurrentTime())) {
                mediaPlayVideoLayoutVideoPlay.setBackgroundResource(R.mipmap.video_stop);

            } else {
                mediaPlayVideoLayoutVideoPlay.setBackgroundResource(R.mipmap.video_play);
            }
            String nowSpeed = videoPlayHelper.getSpeed();
            mediaPlayVideoLayoutVideoMultipleText.setText(nowSpeed + "X");
        }

    }

    @Override
    public void onPermissionGranted(int requestCode) {
    }

    /**
     * Reports whether the bottom control bar is showing; the video tap in onSingleClick toggles
     * it.
     */
    public boolean getVideoControlViewIsShow() {
        return mediaPlayVideoLayoutVideoBottom.getVisibility() == View.VISIBLE;
    }

}
