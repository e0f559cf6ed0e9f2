// Stand-in for the device-center SDK's background executor.
package com.aliyun.alink.business.devicecenter;

import java.util.concurrent.Executors;
import java.util.concurrent.Future;
import java.util.concurrent.ScheduledExecutorService;
import java.util.concurrent.ScheduledFuture;
import java.util.concurrent.TimeUnit;

public class ExecutorUtils {
    private static final ScheduledExecutorService EXECUTOR = Executors.newScheduledThreadPool(2, r -> {
        Thread t = new Thread(r, "devicecenter");
        t.setDaemon(true);
        return t;
    });

    private ExecutorUtils() {
    }

    public static void execute(Runnable runnable) {
        EXECUTOR.execute(runnable);
    }

    public static Future submit(Runnable runnable) {
        return EXECUTOR.submit(runnable);
    }

    public static ScheduledFuture schedule(Runnable runnable) {
        return EXECUTOR.schedule(runnable, 0, TimeUnit.MILLISECONDS);
    }

    /** Runs after initialDelay, then every period. */
    public static ScheduledFuture schedule(Runnable runnable, long initialDelay, long period, TimeUnit unit) {
        return EXECUTOR.scheduleAtFixedRate(runnable, initialDelay, period, unit);
    }
}
