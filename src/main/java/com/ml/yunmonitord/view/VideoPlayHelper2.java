/*
 * Plays recorded spans with a VodPlayer bound to a PlayLayout's TextureView. setPath and
 * setRecordReferenceTime choose what to play. playVideo then starts, pauses or resumes according
 * to the status, and restarts when the path differs from the one the player was started with.
 * Player callbacks go through changeStatus, which drives the layout's loading and replay
 * indicators and the callback. A self-reposting Runnable reports the position while the status is
 * PREPARE_PLAY, and the speed is an index into paired tables that every stop resets to normal.
 */
package com.ml.yunmonitord.view;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;

import com.aliyun.iotx.linkvisual.media.video.PlayerException;
import com.aliyun.iotx.linkvisual.media.video.listener.OnErrorListener;
import com.aliyun.iotx.linkvisual.media.video.listener.OnPlayerStateChangedListener;
import com.aliyun.iotx.linkvisual.media.video.player.PlayerState;
import com.aliyun.iotx.linkvisual.media.video.player.VodPlayer;

import java.io.File;
import java.io.IOException;

/**
 * Playback of a device's own recordings of one day on one PlayLayout. Times are seconds of the day
 * counted from the reference time (the day's start, epoch seconds); the path is the span of the
 * day to play. While playing, the position is reported once a second on the main thread.
 */
public class VideoPlayHelper2 implements OnPlayerStateChangedListener, OnErrorListener {

    public enum PlayStatus {
        NO_PALY,
        PREPARE,
        BUFFING_PLAY,
        PREPARE_PLAY,
        PAUSE_PLAY
    }

    public interface VideoCallBack {
        /** Position, in seconds of the day. */
        void videoCurrent(long position);

        void videoStausCallBack(PlayStatus status);

        void playNextTimePart(int nowRecordBegainTime, int nextRecordBegainTime);
    }

    /** Playback speeds offered, slowest first. */
    private static final String[] SPEED_TEXT = {"1/4", "1/2", "1", "2", "4"};
    /**
     * In the same order as SPEED_TEXT, so one index selects both the label and the value.
     */
    private static final float[] SPEED_VALUE = {0.25f, 0.5f, 1f, 2f, 4f};
    /**
     * Index of the 1x entry in both tables.
     */
    private static final int NORMAL_SPEED = 2;

    private final Context context;
    private final Handler handler = new Handler(Looper.getMainLooper());
    private VodPlayer player;
    private PlayLayout playLayout;
    private VideoCallBack videoCallBack;
    private PlayStatus status = PlayStatus.NO_PALY;
    private String iotId = "";
    /**
     * The span set most recently; playVideo refuses to play unless endSec is after startSec.
     */
    private int startSec;
    private int endSec;
    /** The span the player was started with; positions count from its start. */
    private String sourceIotId = "";
    private int sourceStartSec;
    private int sourceEndSec;
    /**
     * Added to the seconds of the day when the data source is set, so the player receives epoch
     * seconds.
     */
    private int referenceTime;
    /**
     * Full volume by default; kept so a player created later gets the same value.
     */
    private float volume = 1;
    private int speedIndex = NORMAL_SPEED;

    /**
     * Reposts itself every second only while a player exists and the status is PREPARE_PLAY. In
     * any other status it simply does not repost, which ends the loop.
     */
    private final Runnable positionTicker = new Runnable() {
        @Override
        public void run() {
            if (player != null && status == PlayStatus.PREPARE_PLAY) {
                if (videoCallBack != null) {
                    videoCallBack.videoCurrent(currentSecond());
                }
                handler.postDelayed(this, 1000);
            }
        }
    };

    public VideoPlayHelper2(Context context) {
        this.context = context;
    }

    public void setTextureView(PlayLayout playLayout) {
        this.playLayout = playLayout;
    }

    /** The listener gets the tile's drags and its replay button. */
    public void setTextureViewClick(PlayLayout.PlayLayoutListener listener) {
        // Without a layout the listener is dropped.
        if (playLayout != null) {
            playLayout.setPlayLayoutListener(listener);
            playLayout.setShowResetFlag(true);
        }
    }

    public void videoPrepare() {
        // Only the first call creates the player, and it takes the TextureView only then, so
        // setTextureView must come first.
        if (player == null) {
            player = new VodPlayer(context);
            player.setOnPlayerStateChangedListener(this);
            player.setOnErrorListener(this);
            if (playLayout != null) {
                player.setTextureView(playLayout.getTextureView());
            }
            player.setVolume(volume);
        }
        changeStatus(PlayStatus.NO_PALY);
    }

    public void setVideoCurrentListen(VideoCallBack videoCallBack) {
        this.videoCallBack = videoCallBack;
    }

    public float getVolume() {
        return volume;
    }

    public void setVolume(float volume) {
        this.volume = volume;
        if (player != null) {
            player.setVolume(volume);
        }
    }

    /** Day start, epoch seconds. */
    public void setRecordReferenceTime(int referenceTime) {
        this.referenceTime = referenceTime;
    }

    /** What to play: device and span of the day (seconds of the day); the next playVideo starts it. */
    public void setPath(String iotId, int startSec, int endSec) {
        this.iotId = iotId == null ? "" : iotId;
        this.startSec = startSec;
        this.endSec = endSec;
        // Null never equals a device id, so the next playVideo sees a new source and restarts,
        // even for the same device and span.
        sourceIotId = null;
    }

    /**
     * Starts playing at secOfDay; pauses when playing, resumes when paused. After setPath it
     * starts the path set at secOfDay.
     *
     * @return true when playing afterwards
     */
    public boolean playVideo(int secOfDay) {
        if (player == null) {
            videoPrepare();
        }
        // The player is prepared even when the path is empty or invalid.
        if (TextUtils.isEmpty(iotId) || endSec <= startSec) {
            return false;
        }
        // A changed device or span stops the current play, so the switch below falls to its
        // default branch and starts the new source.
        if (status != PlayStatus.NO_PALY && (!iotId.equals(sourceIotId) || startSec != sourceStartSec || endSec != sourceEndSec)) {
            stop();
        }
        switch (status) {
            case PREPARE_PLAY:
            case BUFFING_PLAY:
                // Buffering counts as playing here, so a call during buffering also pauses.
                player.pause();
                handler.removeCallbacks(positionTicker);
                changeStatus(PlayStatus.PAUSE_PLAY);
                return false;
            case PAUSE_PLAY:
                player.start();
                // The status becomes PREPARE_PLAY before the ticker is posted, because the ticker
                // only runs in that status.
                changeStatus(PlayStatus.PREPARE_PLAY);
                handler.post(positionTicker);
                return true;
            case PREPARE:
                // A start already under way is left alone and reported as playing.
                return true;
            default:
                sourceIotId = iotId;
                sourceStartSec = startSec;
                sourceEndSec = endSec;
                // The offset into the span is clamped to it: for a span of 3600 to 7200, 5000
                // gives 1400, 9000 gives 3600 and 1000 gives 0.
                int seek = Math.max(0, Math.min(secOfDay, endSec) - startSec);
                player.setDataSourceByIPCRecordTime(iotId, referenceTime + startSec, referenceTime + endSec, seek);
                // Each new start applies the current speed, which after stop is always 1x.
                player.setPlaybackSpeed(SPEED_VALUE[speedIndex]);
                changeStatus(PlayStatus.PREPARE);
                player.start();
                return true;
        }
    }

    /** Stops playing; playVideo starts again at a given time. */
    public void stopVideo() {
        stop();
    }

    public void stop() {
        // The ticker is removed first, so no position report arrives after the stop.
        handler.removeCallbacks(positionTicker);
        if (player != null) {
            player.stop();
        }
        speedIndex = NORMAL_SPEED;
        changeStatus(PlayStatus.NO_PALY);
    }

    public void release() {
        // stop runs first, so the ticker is removed and NO_PALY is reported before the player goes
        // away.
        stop();
        if (player != null) {
            player.release();
            player = null;
        }
    }

    public void seekTo(int secOfDay) {
        if (player != null && status != PlayStatus.NO_PALY) {
            // Positions are in milliseconds from the start of the started span: seeking to 4000 in
            // a span started at 3600 goes to 400000, and a time before the span goes to 0.
            player.seekTo(Math.max(0, secOfDay - sourceStartSec) * 1000L);
        }
    }

    public PlayStatus getPlayStatus() {
        return status;
    }

    /**
     * One step faster or slower.
     *
     * @return the new speed ("2", "1/2" ...), or "" when it can't change
     */
    public String setPlaybackSpeed(boolean faster) {
        // From 1x (index 2), faster gives index 3 and returns "2". At 4x another faster step is
        // out of range, returns "" and leaves the speed unchanged.
        int next = speedIndex + (faster ? 1 : -1);
        if (next < 0 || next >= SPEED_TEXT.length) {
            return "";
        }
        speedIndex = next;
        if (player != null) {
            player.setPlaybackSpeed(SPEED_VALUE[speedIndex]);
        }
        return SPEED_TEXT[speedIndex];
    }

    public String getSpeed() {
        return SPEED_TEXT[speedIndex];
    }

    public void hideProgressBar() {
        if (playLayout != null) {
            playLayout.showLoading(false);
        }
    }

    public boolean screenShot(File file) {
        // Unlike recording, a snapshot is also allowed while paused.
        if (player == null || (status != PlayStatus.PREPARE_PLAY && status != PlayStatus.PAUSE_PLAY)) {
            return false;
        }
        return player.snapShotToFile(file);
    }

    public boolean startRecord(File file) {
        if (player == null || status != PlayStatus.PREPARE_PLAY) {
            return false;
        }
        try {
            return player.startRecordingContent(file);
        } catch (IOException e) {
            return false;
        }
    }

    public boolean stopRecord() {
        return player != null && player.stopRecordingContent();
    }

    private long currentSecond() {
        // Integer division drops the fraction: 2500 ms into a span started at 3600 reports 3602.
        return sourceStartSec + player.getCurrentPosition() / 1000;
    }

    private void changeStatus(PlayStatus newStatus) {
        if (playLayout != null) {
            playLayout.showLoading(newStatus == PlayStatus.PREPARE || newStatus == PlayStatus.BUFFING_PLAY);
            // Replay shows only when the helper is idle and the path could be played.
            playLayout.showReset(newStatus == PlayStatus.NO_PALY && !TextUtils.isEmpty(iotId) && endSec > startSec);
        }
        if (status == newStatus) {
            return;
        }
        status = newStatus;
        if (videoCallBack != null) {
            videoCallBack.videoStausCallBack(newStatus);
        }
    }

    @Override
    public void onPlayerStateChange(int playerState) {
        switch (playerState) {
            case PlayerState.STATE_BUFFERING:
                changeStatus(status == PlayStatus.PREPARE_PLAY ? PlayStatus.BUFFING_PLAY : PlayStatus.PREPARE);
                break;
            case PlayerState.STATE_READY:
                // A ready report while paused keeps PAUSE_PLAY and starts no ticker.
                if (status != PlayStatus.PAUSE_PLAY) {
                    changeStatus(PlayStatus.PREPARE_PLAY);
                    // Removing before posting keeps a single ticker loop when ready is reported
                    // more than once.
                    handler.removeCallbacks(positionTicker);
                    handler.post(positionTicker);
                }
                break;
            case PlayerState.STATE_ENDED:
                // The ticker stops and the final position is reported once before going idle.
                handler.removeCallbacks(positionTicker);
                if (videoCallBack != null) {
                    videoCallBack.videoCurrent(currentSecond());
                }
                // NO_PALY lets the next playVideo start the source again at a given time, and
                // shows the replay button.
                changeStatus(PlayStatus.NO_PALY);
                break;
            default:
                break;
        }
    }

    @Override
    public void onError(PlayerException exception) {
        // An error ends the position reports and returns to idle, with no message shown.
        handler.removeCallbacks(positionTicker);
        changeStatus(PlayStatus.NO_PALY);
    }
}
