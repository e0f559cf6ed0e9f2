// Stand-in for the React Native container SDK's logger.
package com.aliyun.alink.alirn.log;

import android.util.Log;

public class RNLogHolder {
    private RNLogHolder() {
    }

    public static void e(String tag, String msg) {
        Log.e(tag, String.valueOf(msg));
    }
}
