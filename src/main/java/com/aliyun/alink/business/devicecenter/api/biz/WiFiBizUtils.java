/*
 * Logs a device-hotspot connection request and passes every argument unchanged to
 * WiFiConnector.connect.
 */
package com.aliyun.alink.business.devicecenter.api.biz;

import android.content.Context;

import com.aliyun.alink.business.devicecenter.AlinkLogger;
import com.aliyun.alink.business.devicecenter.WiFiConnector;

/**
 * wifi业务工具类
 */

public class WiFiBizUtils {
    private static final String TAG = "WiFiBizUtils";

    /*
     * 连接设备热点
     */
    private static void connectDeviceAp(Context context,
                                   String ssid,
                                   String psd,
                                   String bssid,
                                   String capabilities,
                                   int lastNetworkId) {
        // The password is logged as *** when present and as null when absent, so its value does
        // not reach the log.
        AlinkLogger.d(TAG, "connectDeviceAp() called with: " +
            "context = [" + context + "], ssid = [" + ssid + "], " +
            "psd = [" + (psd == null ? null : "***") + "], bssid = [" + bssid + "], capabilities = [" + capabilities + "], " +
            "lastNetworkId = [" + lastNetworkId + "]");

        WiFiConnector.connect(context, ssid, psd, bssid, capabilities, lastNetworkId);
    }
}
