// Stand-in for the LinkVisual media SDK's LiveIntercomV2 (two-way talk with a camera).
// No audio is captured or sent: start() checks what the real session needs (a device and the
// RECORD_AUDIO permission) and reports the session states; every callback comes on the main thread.
package com.aliyun.iotx.linkvisual.media.audio;

import android.Manifest;
import android.content.Context;
import android.content.pm.PackageManager;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;

import com.aliyun.iotx.linkvisual.media.audio.listener.LiveIntercomV2Listener;

public class LiveIntercomV2 {

    public enum LiveIntercomMode {
        /** Both sides talk at once. */
        DoubleTalk
    }

    private final Handler mainHandler = new Handler(Looper.getMainLooper());
    private final Context context;
    private final String iotId;
    private final LiveIntercomMode mode;
    private final AudioParams audioParams;
    private LiveIntercomV2Listener listener;
    private int gainLevel = 1;
    private boolean talking;
    private boolean released;

    public LiveIntercomV2(Context context, String iotId, LiveIntercomMode mode, AudioParams audioParams) {
        this.context = context.getApplicationContext() != null ? context.getApplicationContext() : context;
        this.iotId = iotId;
        this.mode = mode;
        this.audioParams = audioParams;
    }

    public void setLiveIntercomV2Listener(LiveIntercomV2Listener listener) {
        this.listener = listener;
    }

    /** Microphone gain, 1 to 10. */
    public void setGainLevel(int gainLevel) {
        this.gainLevel = Math.max(1, Math.min(10, gainLevel));
    }

    public void start() {
        if (released) {
            postError(LiveIntercomException.ERROR_RELEASED, "intercom released");
            return;
        }
        if (TextUtils.isEmpty(iotId)) {
            postError(LiveIntercomException.ERROR_INVALID_DEVICE, "no device");
            return;
        }
        if (context.checkCallingOrSelfPermission(Manifest.permission.RECORD_AUDIO) != PackageManager.PERMISSION_GRANTED) {
            postError(LiveIntercomException.ERROR_AUDIO_PERMISSION, "RECORD_AUDIO not granted");
            return;
        }
        if (talking) {
            return;
        }
        talking = true;
        mainHandler.post(new Runnable() {
            @Override
            public void run() {
                if (listener != null && talking) {
                    listener.onTalkReady();
                    listener.onRecordStart();
                }
            }
        });
    }

    public void stop() {
        if (!talking) {
            return;
        }
        talking = false;
        mainHandler.post(new Runnable() {
            @Override
            public void run() {
                if (listener != null) {
                    listener.onRecordEnd();
                }
            }
        });
    }

    public void release() {
        talking = false;
        released = true;
    }

    private void postError(final int code, final String message) {
        mainHandler.post(new Runnable() {
            @Override
            public void run() {
                if (listener != null) {
                    listener.onError(new LiveIntercomException(code, message));
                }
            }
        });
    }
}
