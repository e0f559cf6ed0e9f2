// Stand-in for the LinkVisual media SDK's LiveIntercomException (error of a talk session).
package com.aliyun.iotx.linkvisual.media.audio;

public class LiveIntercomException extends Exception {
    /** The session was started without a device. */
    public static final int ERROR_INVALID_DEVICE = 1;
    /** The microphone may not be used (RECORD_AUDIO not granted). */
    public static final int ERROR_AUDIO_PERMISSION = 2;
    /** start() after release(). */
    public static final int ERROR_RELEASED = 3;

    private final int code;

    public LiveIntercomException(int code, String message) {
        super(message);
        this.code = code;
    }

    public int getCode() {
        return code;
    }
}
