/*
 * Shows short on-screen messages through a process-wide singleton that remembers the last
 * replacing toast and a fallback context. Every public entry point calls show. show drops empty
 * text, re-posts itself to the main looper when called from another thread, and uses the caller's
 * context or else the one stored by addContext. It cancels the previous toast only for replacing
 * calls. mToast is touched only on the main thread, because show returns right after posting when
 * called elsewhere.
 */
package com.ml.yunmonitord.util;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;
import android.widget.Toast;

import com.ml.yunmonitord.model.AliyunIoTResponse;

/**
 * One toast at a time: a new text replaces the one showing. Empty texts are not shown. Calls from
 * other threads are passed to the main thread.
 */
public class ToastUtils {
    private static ToastUtils mToastUtils;
    private final Handler mainHandler = new Handler(Looper.getMainLooper());
    private Context mContext;
    private Toast mToast;

    /**
     * synchronized, so two threads cannot each create their own instance.
     */
    public static synchronized ToastUtils getToastUtils() {
        if (mToastUtils == null) {
            mToastUtils = new ToastUtils();
        }
        return mToastUtils;
    }

    /**
     * The application context used when a caller passes none.
     */
    public void addContext(Context context) {
        if (context != null) {
            // Stores the application context rather than the given one, so the singleton does not
            // hold on to an activity.
            mContext = context.getApplicationContext() != null ? context.getApplicationContext() : context;
        }
    }

    public void showToast(Context context, String text) {
        show(context, text, Toast.LENGTH_SHORT, true);
    }

    /**
     * durationMs above two seconds shows the long toast.
     */
    public void showToast(Context context, String text, int durationMs) {
        // E.g. 3000 gives LENGTH_LONG, and 2000 or less gives LENGTH_SHORT; the exact milliseconds
        // are not used beyond that.
        show(context, text, durationMs > 2000 ? Toast.LENGTH_LONG : Toast.LENGTH_SHORT, true);
    }

    /**
     * Shows the text without taking the place of the toast already showing.
     */
    public void makeText(Context context, String text) {
        // With replace false, this toast neither cancels the current one nor is cancelled by a
        // later replacing call.
        show(context, text, Toast.LENGTH_SHORT, false);
    }

    /**
     * Text for an IoT cloud error: the app's own text for the code, else the server's localized
     * message, else its message.
     */
    public void showToastAliyunError(Context context, AliyunIoTResponse response) {
        if (response == null) {
            return;
        }
        // A text the app has for the code wins over server text; the code itself is the last
        // fallback, so a toast always appears for a non-null response.
        String text = AliyunErrorInfoUtils.getAilyunErrorInfo(response.getCode());
        if (TextUtils.isEmpty(text)) {
            text = response.getLocalizedMsg();
        }
        if (TextUtils.isEmpty(text)) {
            text = response.getMessage();
        }
        if (TextUtils.isEmpty(text)) {
            text = String.valueOf(response.getCode());
        }
        showToast(context, text);
    }

    private void show(final Context context, final String text, final int duration, final boolean replace) {
        if (TextUtils.isEmpty(text)) {
            return;
        }
        if (Looper.myLooper() != Looper.getMainLooper()) {
            // Re-posts with the same arguments; on the main thread the run repeats the empty check
            // and then passes the looper test.
            mainHandler.post(new Runnable() {
                @Override
                public void run() {
                    show(context, text, duration, replace);
                }
            });
            return;
        }
        // Without a passed context or a stored one nothing is shown, so callers passing null rely
        // on addContext having run first.
        Context ctx = context != null ? context : mContext;
        if (ctx == null) {
            return;
        }
        Context appContext = ctx.getApplicationContext() != null ? ctx.getApplicationContext() : ctx;
        Toast toast = Toast.makeText(appContext, text, duration);
        // Only replacing toasts are tracked, so a toast from makeText stays on screen even when a
        // later showToast arrives.
        if (replace) {
            if (mToast != null) {
                mToast.cancel();
            }
            mToast = toast;
        }
        toast.show();
    }
}
