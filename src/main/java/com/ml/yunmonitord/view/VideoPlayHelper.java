/*
 * Runs one live tile. The LivePlayer is created lazily, bound once to the PlayLayout's
 * TextureView, and given the device id and stream number on each start. Every status change passes
 * through changeStatus, which updates the tile's loading and replay indicators and tells the
 * listener only of real changes. Player state and error callbacks map onto playStatus, and the
 * layout calls back for swipes and its replay button. setTextureView must come before the first
 * videoPrepare or startVideo, because the player takes the TextureView only when it is created.
 */
package com.ml.yunmonitord.view;

import android.content.Context;
import android.text.TextUtils;
import android.view.View;

import com.aliyun.iotx.linkvisual.media.video.PlayerException;
import com.aliyun.iotx.linkvisual.media.video.listener.OnErrorListener;
import com.aliyun.iotx.linkvisual.media.video.listener.OnPlayerStateChangedListener;
import com.aliyun.iotx.linkvisual.media.video.player.LivePlayer;
import com.aliyun.iotx.linkvisual.media.video.player.PlayerState;
import com.ml.yunmonitord.R;
import com.ml.yunmonitord.util.ToastUtils;

import java.io.File;
import java.io.IOException;

/**
 * Live view of one device on one tile: wraps the live player and the PlayLayout it draws on, and
 * reports its play status to the listener on the main thread.
 * Stream 1 is the sub (SD) stream, 0 the main (HD) stream.
 */
public class VideoPlayHelper implements OnPlayerStateChangedListener, OnErrorListener, PlayLayout.PlayLayoutListener {

    public enum playStatus {
        /** Nothing plays. */
        NO_PALY,
        /** Started, waiting for the first picture. */
        PREPARE,
        /** Was playing, waiting for data. */
        BUFFING_PLAY,
        /** Playing. */
        PREPARE_PLAY,
        /** Stopped by the stream (ended or failed) or paused. */
        STOP_PLAY
    }

    public interface PlayStatusListener {
        void changePlayStatus(String iotId, playStatus status);

        /** A swipe on the tile: true for the next page (swipe left), false for the previous. */
        void moveVideo(boolean isPre);
    }

    private final Context context;
    private LivePlayer player;
    private PlayLayout playLayout;
    private PlayStatusListener playStatusListener;
    /**
     * Never null, because setIotid turns null into an empty string; an empty id keeps startVideo
     * from starting anything.
     */
    private String iotid = "";
    private playStatus status = playStatus.NO_PALY;
    /**
     * Starts on stream 1; a change here only affects what the next startVideo passes to the
     * player.
     */
    private int stream = 1;
    /**
     * Kept here so a player created later starts at the last volume set.
     */
    private float volume = 0;
    /**
     * When false, playback errors still change the status but show no toast.
     */
    private boolean showToast = true;
    /**
     * The smart overlay stays visible while either this flag or smartResultFlag is true.
     */
    private boolean smartRuleFlag;
    private boolean smartResultFlag;

    public VideoPlayHelper(Context context) {
        this.context = context;
    }

    public void setPlayStatusListener(PlayStatusListener playStatusListener) {
        this.playStatusListener = playStatusListener;
    }

    public void setTextureView(PlayLayout playLayout) {
        this.playLayout = playLayout;
        playLayout.setPlayLayoutListener(this);
    }

    public PlayLayout getPlayLayout() {
        return playLayout;
    }

    /** Creates the player for the tile; nothing plays until startVideo. */
    public void videoPrepare() {
        // Only the first call creates and wires the player; later calls only reset the status to
        // NO_PALY.
        if (player == null) {
            player = new LivePlayer(context);
            player.setOnPlayerStateChangedListener(this);
            player.setOnErrorListener(this);
            if (playLayout != null) {
                player.setTextureView(playLayout.getTextureView());
            }
            player.setVolume(volume);
        }
        changeStatus(playStatus.NO_PALY);
    }

    public void setIotid(String iotid) {
        this.iotid = iotid == null ? "" : iotid;
    }

    public String getIotid() {
        return iotid;
    }

    public void startVideo() {
        if (player == null) {
            videoPrepare();
        }
        // With no device the player is prepared but the status stays NO_PALY.
        if (TextUtils.isEmpty(iotid)) {
            return;
        }
        player.setIPCLiveDataSource(iotid, stream);
        // The status becomes PREPARE before start, so the loading indicator shows at once.
        changeStatus(playStatus.PREPARE);
        player.start();
    }

    public void stop() {
        if (player != null) {
            player.stop();
        }
        // The status goes to NO_PALY even without a player; while a device is still set,
        // changeStatus then shows the replay button.
        changeStatus(playStatus.NO_PALY);
    }

    /** Stops and clears the tile: no device name or 4G label is left on it. */
    public void stopClean() {
        stop();
        if (playLayout != null) {
            playLayout.setChannelName("");
            playLayout.showHideRecord(false);
            playLayout.showHide4g(false, iotid);
        }
    }

    /** Stops the stream but keeps the device, so onResume can start it again. */
    public void pause() {
        // An idle tile stays NO_PALY instead of being marked as stopped.
        if (player != null && status != playStatus.NO_PALY) {
            player.stop();
            changeStatus(playStatus.STOP_PLAY);
        }
    }

    public void onResume() {
        // A hidden tile is never restarted.
        if (playLayout != null && playLayout.getVisibility() != View.VISIBLE) {
            return;
        }
        // Restarts in every status except PREPARE and PREPARE_PLAY, so a paused, ended, failed or
        // idle tile with a device starts again.
        if (!TextUtils.isEmpty(iotid) && status != playStatus.PREPARE && status != playStatus.PREPARE_PLAY) {
            startVideo();
        }
    }

    public void release() {
        if (player != null) {
            player.release();
            player = null;
        }
        // The status is set directly, so neither the listener nor the layout hears of this reset.
        status = playStatus.NO_PALY;
    }

    /** Puts another device on the tile; refreshVideo starts it. */
    public void changePlay(String iotId) {
        // stop runs before the id changes, so the listener hears NO_PALY with the old device id.
        stop();
        setIotid(iotId);
    }

    public void refreshVideo() {
        // The listener hears NO_PALY and then PREPARE.
        stop();
        startVideo();
    }

    public playStatus getPlayStatus() {
        return status;
    }

    public void setShowToast(boolean showToast) {
        this.showToast = showToast;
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

    public int getStream() {
        return stream;
    }

    public void setStream(int stream) {
        this.stream = stream;
    }

    public void setStream(boolean isMain) {
        this.stream = isMain ? 0 : 1;
    }

    /** Saves the current picture as a JPEG; only while playing. */
    public boolean screenShot(File file) {
        // Only PREPARE_PLAY counts as playing; a buffering, starting or stopped tile gives false.
        if (player == null || status != playStatus.PREPARE_PLAY) {
            return false;
        }
        return player.snapShotToFile(file);
    }

    /** Starts recording into an .mp4 file; only while playing. */
    public boolean startRecord(File file) {
        if (player == null || status != playStatus.PREPARE_PLAY) {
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

    /** Width and height of the picture, {0, 0} while nothing plays. */
    public int[] getVideoResolution() {
        if (player == null) {
            return new int[]{0, 0};
        }
        return new int[]{player.getVideoWidth(), player.getVideoHeight()};
    }

    public void showHide(boolean isShow) {
        if (playLayout != null) {
            playLayout.setVisibility(isShow ? View.VISIBLE : View.GONE);
        }
    }

    /**
     * @param isShow      show or hide the tile
     * @param isStopClean also stop the tile's stream and clear it
     */
    public void showHide(boolean isShow, boolean isStopClean) {
        showHide(isShow);
        if (isStopClean) {
            stopClean();
        }
    }

    /** Border of the selected tile. */
    public void showHidePlayVideoRootPadding(boolean isShow) {
        if (playLayout != null) {
            playLayout.showHideBorder(isShow);
        }
    }

    /** Brings the picture back on a tile that was hidden or cleared. */
    public void showTextureView() {
        if (playLayout != null) {
            playLayout.getTextureView().setVisibility(View.VISIBLE);
        }
    }

    public void showSmartView() {
        // Shown only while a rule or result flag is set, and sized from the current picture
        // resolution.
        if (playLayout != null && (smartRuleFlag || smartResultFlag)) {
            playLayout.showSmartFrameView(getVideoResolution());
        }
    }

    public void hideSmartView() {
        if (playLayout != null) {
            playLayout.getSmartView().setVisibility(View.GONE);
        }
    }

    public void clearSmartView() {
        if (playLayout != null) {
            playLayout.getSmartView().clearSmartView();
        }
    }

    public void setSmartRuleFlag(boolean smartRuleFlag) {
        this.smartRuleFlag = smartRuleFlag;
        // Clearing one flag hides the overlay only when the other is also clear: with the result
        // flag still true, setSmartRuleFlag(false) leaves it visible.
        if (smartRuleFlag) {
            showSmartView();
        } else if (!smartResultFlag) {
            hideSmartView();
        }
    }

    public void setSmartReSultFlag(boolean smartResultFlag) {
        this.smartResultFlag = smartResultFlag;
        if (smartResultFlag) {
            showSmartView();
        } else if (!smartRuleFlag) {
            hideSmartView();
        }
    }

    private void changeStatus(playStatus newStatus) {
        if (playLayout != null) {
            // The indicators update before the equality check, so they refresh even when the
            // status repeats. Loading shows for PREPARE and BUFFING_PLAY, and replay shows for
            // STOP_PLAY or for NO_PALY with a device set.
            playLayout.showLoading(newStatus == playStatus.PREPARE || newStatus == playStatus.BUFFING_PLAY);
            playLayout.showReset(newStatus == playStatus.STOP_PLAY || (newStatus == playStatus.NO_PALY && !TextUtils.isEmpty(iotid)));
        }
        if (status == newStatus) {
            return;
        }
        status = newStatus;
        if (playStatusListener != null) {
            playStatusListener.changePlayStatus(iotid, newStatus);
        }
    }

    @Override
    public void onPlayerStateChange(int playerState) {
        switch (playerState) {
            case PlayerState.STATE_BUFFERING:
                // Buffering after the first picture becomes BUFFING_PLAY; before it, the tile
                // stays in PREPARE.
                changeStatus(status == playStatus.PREPARE_PLAY ? playStatus.BUFFING_PLAY : playStatus.PREPARE);
                break;
            case PlayerState.STATE_READY:
                changeStatus(playStatus.PREPARE_PLAY);
                break;
            case PlayerState.STATE_ENDED:
                changeStatus(playStatus.STOP_PLAY);
                break;
            default:
                break;
        }
    }

    @Override
    public void onError(PlayerException exception) {
        // STOP_PLAY makes changeStatus show the replay button after any player error.
        changeStatus(playStatus.STOP_PLAY);
        if (showToast) {
            // The toast shows the error string resource followed by the player's error code.
            ToastUtils.getToastUtils().showToast(context, context.getResources().getString(R.string.video_play_error) + exception.getCode());
        }
    }

    @Override
    public void calculateDistanceTraveled(float start_x, float start_y, float end_x, float end_y) {
        float dx = end_x - start_x;
        float dy = end_y - start_y;
        // A drag counts only if it is more horizontal than vertical and at least a fifth of the
        // tile width. On a 500-pixel tile, a 100-pixel drag with 30 pixels of vertical movement
        // counts; a 90-pixel drag does not.
        if (playStatusListener == null || playLayout == null || Math.abs(dx) <= Math.abs(dy) || Math.abs(dx) < playLayout.getWidth() / 5f) {
            return;
        }
        // A negative dx is a leftward swipe and passes true.
        playStatusListener.moveVideo(dx < 0);
    }

    @Override
    public void PlayLayoutRefreshVideo() {
        // The layout's replay button restarts the same device from scratch.
        refreshVideo();
    }
}
