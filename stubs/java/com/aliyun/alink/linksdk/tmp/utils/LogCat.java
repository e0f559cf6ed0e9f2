// Stand-in for the link SDK's logger.
package com.aliyun.alink.linksdk.tmp.utils;

import android.util.Log;

public class LogCat {
    private LogCat() {
    }

    public static void e(String tag, String msg) {
        Log.e(tag, String.valueOf(msg));
    }

    public static void w(String tag, String msg) {
        Log.w(tag, String.valueOf(msg));
    }
}
