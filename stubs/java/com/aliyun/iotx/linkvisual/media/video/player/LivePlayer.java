// Stand-in for the LinkVisual media SDK's LivePlayer (live view of a camera or NVR channel).
// See BasePlayer: no stream is fetched; a set source plays a test picture of that device.
package com.aliyun.iotx.linkvisual.media.video.player;

import android.content.Context;
import android.text.TextUtils;

import com.aliyun.iotx.linkvisual.media.video.PlayerException;

public class LivePlayer extends BasePlayer {
    /** Stream types: main (HD) and sub (SD). */
    public static final int STREAM_MAIN = 0;
    public static final int STREAM_SUB = 1;

    private String iotId;
    private int streamType = STREAM_SUB;

    public LivePlayer(Context context) {
        super(context);
    }

    /** Live source of a device; streamType 0 main stream, 1 sub stream. */
    public void setIPCLiveDataSource(String iotId, int streamType) {
        this.iotId = iotId;
        this.streamType = streamType;
    }

    public void start() {
        if (isReleased()) {
            postError(PlayerException.RELEASED, "player released");
            return;
        }
        if (TextUtils.isEmpty(iotId)) {
            changeState(PlayerState.STATE_IDLE);
            postError(PlayerException.SOURCE_ERROR, "no live source");
            return;
        }
        startPlaying();
    }

    @Override
    String frameLabel() {
        return iotId + (streamType == STREAM_MAIN ? " HD" : " SD");
    }

    @Override
    int[] frameSize() {
        return streamType == STREAM_MAIN ? new int[]{1280, 720} : new int[]{640, 360};
    }
}
