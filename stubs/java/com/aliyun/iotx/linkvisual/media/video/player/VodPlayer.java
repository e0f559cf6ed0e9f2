// Stand-in for the LinkVisual media SDK's VodPlayer (playback of a camera's own recordings by time).
// See BasePlayer: no stream is fetched; the position runs in real time times the speed over the
// time range set, and the player ends at the end of that range.
package com.aliyun.iotx.linkvisual.media.video.player;

import android.content.Context;
import android.os.SystemClock;
import android.text.TextUtils;

import com.aliyun.iotx.linkvisual.media.video.PlayerException;

public class VodPlayer extends BasePlayer {
    private String iotId;
    private int beginTime;
    private int endTime;
    private long positionMs;
    private long startedAt;
    private float speed = 1f;
    private boolean running;

    public VodPlayer(Context context) {
        super(context);
    }

    /**
     * Recording of a device between two times (epoch seconds); playback starts seekToPositionInS
     * seconds after beginTime.
     */
    public void setDataSourceByIPCRecordTime(String iotId, int beginTime, int endTime, int seekToPositionInS) {
        this.iotId = iotId;
        this.beginTime = beginTime;
        this.endTime = endTime;
        this.positionMs = Math.max(0, seekToPositionInS) * 1000L;
        this.running = false;
    }

    public void start() {
        if (isReleased()) {
            postError(PlayerException.RELEASED, "player released");
            return;
        }
        if (TextUtils.isEmpty(iotId) || endTime <= beginTime) {
            changeState(PlayerState.STATE_IDLE);
            postError(PlayerException.SOURCE_ERROR, "no record source");
            return;
        }
        if (getPlayState() == PlayerState.STATE_READY && !running) {
            resumeClock();
            return;
        }
        running = false;
        startPlaying();
        mainHandler.postDelayed(new Runnable() {
            @Override
            public void run() {
                resumeClock();
            }
        }, BUFFERING_MS);
    }

    public void pause() {
        if (running) {
            positionMs = getCurrentPosition();
            running = false;
            mainHandler.removeCallbacksAndMessages(null);
        }
    }

    @Override
    public void stop() {
        running = false;
        positionMs = 0;
        super.stop();
    }

    public void seekTo(long positionInMs) {
        positionMs = Math.max(0, Math.min(positionInMs, getDuration()));
        if (running) {
            startedAt = SystemClock.uptimeMillis();
            scheduleEnd();
        }
    }

    /** Position from beginTime, in ms. */
    public long getCurrentPosition() {
        if (!running) {
            return positionMs;
        }
        long pos = positionMs + (long) ((SystemClock.uptimeMillis() - startedAt) * speed);
        return Math.min(pos, getDuration());
    }

    public long getDuration() {
        return Math.max(0, (endTime - beginTime) * 1000L);
    }

    public void setPlaybackSpeed(float speed) {
        if (running) {
            positionMs = getCurrentPosition();
            startedAt = SystemClock.uptimeMillis();
        }
        this.speed = speed;
        if (running) {
            scheduleEnd();
        }
    }

    private void resumeClock() {
        running = true;
        startedAt = SystemClock.uptimeMillis();
        scheduleEnd();
    }

    private void scheduleEnd() {
        mainHandler.removeCallbacksAndMessages(null);
        long left = (long) ((getDuration() - getCurrentPosition()) / speed);
        mainHandler.postDelayed(new Runnable() {
            @Override
            public void run() {
                positionMs = getDuration();
                running = false;
                changeState(PlayerState.STATE_ENDED);
            }
        }, Math.max(0, left));
    }

    @Override
    String frameLabel() {
        return iotId + " " + (beginTime + getCurrentPosition() / 1000);
    }

    @Override
    int[] frameSize() {
        return new int[]{1280, 720};
    }
}
