// Stand-in for the device-center SDK's logger (to android.util.Log).
package com.aliyun.alink.business.devicecenter;

import android.util.Log;

public class AlinkLogger {
    private AlinkLogger() {
    }

    public static void d(String tag, String msg) {
        Log.d(tag, String.valueOf(msg));
    }

    public static void debug(String tag, String msg) {
        Log.d(tag, String.valueOf(msg));
    }

    public static void i(String tag, String msg) {
        Log.i(tag, String.valueOf(msg));
    }

    public static void info(String tag, String msg) {
        Log.i(tag, String.valueOf(msg));
    }

    public static void warn(String tag, String msg) {
        Log.w(tag, String.valueOf(msg));
    }

    public static void error(String tag, String msg) {
        Log.e(tag, String.valueOf(msg));
    }

    /** level as android.util.Log priorities (3 debug ... 6 error). */
    public static void log(byte level, String tag, String msg) {
        Log.println(Math.max(Log.VERBOSE, Math.min(Log.ASSERT, level)), tag, String.valueOf(msg));
    }
}
