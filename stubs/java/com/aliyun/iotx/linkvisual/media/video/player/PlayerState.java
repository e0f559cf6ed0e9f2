// Stand-in for the LinkVisual media SDK's PlayerState (the player states the app checks).
package com.aliyun.iotx.linkvisual.media.video.player;

public final class PlayerState {
    /** Stopped, or nothing started yet. */
    public static final int STATE_IDLE = 1;
    /** Preparing or waiting for data. */
    public static final int STATE_BUFFERING = 2;
    /** Playing. */
    public static final int STATE_READY = 3;
    /** The source has ended. */
    public static final int STATE_ENDED = 4;

    private PlayerState() {
    }
}
