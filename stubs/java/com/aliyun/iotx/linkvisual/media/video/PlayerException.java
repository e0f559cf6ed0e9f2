// Stand-in for the LinkVisual media SDK's PlayerException (error of a player).
package com.aliyun.iotx.linkvisual.media.video;

public class PlayerException extends Exception {
    /** No data source was set, or it names no device. */
    public static final int SOURCE_ERROR = 1;
    /** The player was used after release(). */
    public static final int RELEASED = 2;

    private final int code;

    public PlayerException(int code, String message) {
        super(message);
        this.code = code;
    }

    public int getCode() {
        return code;
    }
}
