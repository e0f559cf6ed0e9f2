// Stand-in for the common part of the LinkVisual media SDK's players (LivePlayer, VodPlayer).
// The SDK's renderer and stream transport can't be had, so this plain player follows the states
// the app checks (idle, buffering, ready, ended), draws a test picture of the stream as its frame,
// gives that frame as a snapshot, and records into a small MPEG-4 file lasting the time recorded.
// Every callback comes on the main thread.
package com.aliyun.iotx.linkvisual.media.video.player;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.os.Handler;
import android.os.Looper;
import android.os.SystemClock;
import android.view.TextureView;

import com.aliyun.iotx.linkvisual.media.video.PlayerException;
import com.aliyun.iotx.linkvisual.media.video.listener.OnErrorListener;
import com.aliyun.iotx.linkvisual.media.video.listener.OnPlayerStateChangedListener;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.OutputStream;

abstract class BasePlayer {
    /** Time from start() until the first frame, in ms. */
    static final long BUFFERING_MS = 200;

    final Handler mainHandler = new Handler(Looper.getMainLooper());
    final Context context;
    private TextureView textureView;
    private OnPlayerStateChangedListener stateListener;
    private OnErrorListener errorListener;
    private int playState = PlayerState.STATE_IDLE;
    private float volume = 1f;
    private boolean released;

    private File recordFile;
    private long recordStart;

    BasePlayer(Context context) {
        this.context = context;
    }

    /** Text drawn on the frame: which stream this is (its first word picks the colour). */
    abstract String frameLabel();

    /** Frame size for the stream being played. */
    abstract int[] frameSize();

    public void setTextureView(TextureView textureView) {
        this.textureView = textureView;
    }

    public void setOnPlayerStateChangedListener(OnPlayerStateChangedListener listener) {
        this.stateListener = listener;
    }

    public void setOnErrorListener(OnErrorListener listener) {
        this.errorListener = listener;
    }

    public int getPlayState() {
        return playState;
    }

    public void setVolume(float volume) {
        // In this stub the volume is only stored and never read, since no audio is played; in the
        // SDK player this setting changes the loudness of the stream's sound.
        this.volume = volume;
    }

    public int getVideoWidth() {
        return playState == PlayerState.STATE_READY ? frameSize()[0] : 0;
    }

    public int getVideoHeight() {
        return playState == PlayerState.STATE_READY ? frameSize()[1] : 0;
    }

    boolean isReleased() {
        return released;
    }

    /** Goes to buffering now and to ready after BUFFERING_MS. */
    void startPlaying() {
        mainHandler.removeCallbacksAndMessages(null);
        changeState(PlayerState.STATE_BUFFERING);
        mainHandler.postDelayed(new Runnable() {
            @Override
            public void run() {
                changeState(PlayerState.STATE_READY);
                drawFrame();
            }
        }, BUFFERING_MS);
    }

    public void stop() {
        mainHandler.removeCallbacksAndMessages(null);
        if (recordFile != null) {
            stopRecordingContent();
        }
        changeState(PlayerState.STATE_IDLE);
    }

    public void release() {
        stop();
        released = true;
        textureView = null;
        stateListener = null;
        errorListener = null;
    }

    void changeState(final int state) {
        if (playState == state) {
            return;
        }
        playState = state;
        final OnPlayerStateChangedListener listener = stateListener;
        if (listener == null) {
            return;
        }
        if (Looper.myLooper() == Looper.getMainLooper()) {
            listener.onPlayerStateChange(state);
        } else {
            mainHandler.post(new Runnable() {
                @Override
                public void run() {
                    listener.onPlayerStateChange(state);
                }
            });
        }
    }

    void postError(final int code, final String message) {
        final OnErrorListener listener = errorListener;
        mainHandler.post(new Runnable() {
            @Override
            public void run() {
                if (listener != null) {
                    listener.onError(new PlayerException(code, message));
                }
            }
        });
    }

    /** The current picture, or null when nothing plays. */
    public Bitmap snapShot() {
        if (playState != PlayerState.STATE_READY) {
            return null;
        }
        return renderFrame();
    }

    /** Writes the current picture as a JPEG; false when nothing plays or the file can't be written. */
    public boolean snapShotToFile(File jpegFile) {
        Bitmap bitmap = snapShot();
        if (bitmap == null) {
            return false;
        }
        File parent = jpegFile.getParentFile();
        if (parent != null && !parent.exists()) {
            parent.mkdirs();
        }
        OutputStream out = null;
        try {
            out = new FileOutputStream(jpegFile);
            return bitmap.compress(Bitmap.CompressFormat.JPEG, 90, out);
        } catch (IOException e) {
            return false;
        } finally {
            closeQuietly(out);
        }
    }

    /**
     * Starts recording what plays into an MPEG-4 file (name must end in .mp4); only while ready.
     * The file is created at once and completed by stopRecordingContent().
     */
    public boolean startRecordingContent(File contentFile) throws IOException {
        if (playState != PlayerState.STATE_READY || recordFile != null) {
            return false;
        }
        if (!contentFile.getName().toLowerCase().endsWith(".mp4")) {
            throw new IOException("file name must end with .mp4");
        }
        File parent = contentFile.getParentFile();
        if (parent != null && !parent.exists()) {
            parent.mkdirs();
        }
        if (!contentFile.exists() && !contentFile.createNewFile()) {
            return false;
        }
        recordFile = contentFile;
        recordStart = SystemClock.uptimeMillis();
        return true;
    }

    /** Completes the recording. */
    public boolean stopRecordingContent() {
        File file = recordFile;
        recordFile = null;
        if (file == null) {
            return false;
        }
        long durationMs = Math.max(1, SystemClock.uptimeMillis() - recordStart);
        try {
            Mp4FileWriter.write(file, durationMs);
            return true;
        } catch (IOException e) {
            return false;
        }
    }

    /** Shows the frame on the texture view when it has a surface. */
    void drawFrame() {
        TextureView view = textureView;
        if (view == null || !view.isAvailable()) {
            return;
        }
        Canvas canvas = view.lockCanvas();
        if (canvas == null) {
            return;
        }
        try {
            Bitmap frame = renderFrame();
            canvas.drawColor(Color.BLACK);
            canvas.drawBitmap(frame, null, new android.graphics.Rect(0, 0, canvas.getWidth(), canvas.getHeight()), null);
        } finally {
            view.unlockCanvasAndPost(canvas);
        }
    }

    /** A test picture: a colour for the stream, a frame and its label. */
    Bitmap renderFrame() {
        int[] size = frameSize();
        String label = frameLabel();
        Bitmap bitmap = Bitmap.createBitmap(size[0], size[1], Bitmap.Config.ARGB_8888);
        float hue = ((label.split(" ")[0].hashCode() & 0x7fffffff) % 360);
        bitmap.eraseColor(Color.HSVToColor(new float[]{hue, 0.45f, 0.55f}));
        Canvas canvas = new Canvas(bitmap);
        Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
        paint.setColor(Color.HSVToColor(new float[]{hue, 0.25f, 0.85f}));
        canvas.drawRect(size[0] / 8f, size[1] / 4f, size[0] * 7 / 8f, size[1] * 3 / 4f, paint);
        paint.setColor(Color.BLACK);
        paint.setTextSize(size[1] / 12f);
        paint.setTextAlign(Paint.Align.CENTER);
        canvas.drawText(label, size[0] / 2f, size[1] / 2f, paint);
        return bitmap;
    }

    static void closeQuietly(OutputStream out) {
        if (out != null) {
            try {
                out.close();
            } catch (IOException ignored) {
            }
        }
    }
}
