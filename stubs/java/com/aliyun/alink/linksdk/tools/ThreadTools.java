// Stand-in for the link SDK's ThreadTools: the name of the app's process (one process here).
package com.aliyun.alink.linksdk.tools;

import android.content.Context;

public class ThreadTools {
    private ThreadTools() {
    }

    /** The app runs in one process, named after its package. */
    public static String getProcessName(Context context, int pid) {
        return context == null ? null : context.getPackageName();
    }
}
