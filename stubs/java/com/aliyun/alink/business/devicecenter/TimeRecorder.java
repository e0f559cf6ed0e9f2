// Stand-in for the device-center SDK's record of provisioning timings.
package com.aliyun.alink.business.devicecenter;

import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

public class TimeRecorder {
    private static final Map<String, String> RECORDS = new ConcurrentHashMap<>();

    private TimeRecorder() {
    }

    public static void record(String key, String value) {
        if (key != null && value != null) RECORDS.put(key, value);
    }

    public static boolean contains(String key) {
        return key != null && RECORDS.containsKey(key);
    }
}
