// Stand-in for the device-center SDK's holder of the app context, trace id and main handler.
package com.aliyun.alink.business.devicecenter;

import android.content.Context;

import com.aliyun.iot.aep.sdk.framework.AApplication;

import java.util.UUID;

import standin.MainThread;

public class AppContextHolder {
    private static final AppContextHolder INSTANCE = new AppContextHolder();
    private final String traceId = UUID.randomUUID().toString();

    public static AppContextHolder getInstance() {
        return INSTANCE;
    }

    public Context getContext() {
        return AApplication.getInstance();
    }

    public Context getAppContext() {
        return AApplication.getInstance();
    }

    public String getTraceId() {
        return traceId;
    }

    public void post(Runnable runnable) {
        MainThread.post(runnable);
    }
}
