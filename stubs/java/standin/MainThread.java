// Stand-in helper: the IoT SDK stand-ins deliver their callbacks on the main thread, as the SDK
// does. Not part of the app.
package standin;

import android.os.Handler;
import android.os.Looper;

public final class MainThread {
    private MainThread() {
    }

    public static void post(Runnable runnable) {
        new Handler(Looper.getMainLooper()).post(runnable);
    }
}
