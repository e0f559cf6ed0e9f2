// Stand-in for the device-center SDK's joining of a Wi-Fi network (the device's hotspot).
package com.aliyun.alink.business.devicecenter;

import android.content.Context;
import android.net.wifi.WifiConfiguration;
import android.net.wifi.WifiManager;
import android.text.TextUtils;

public class WiFiConnector {
    private WiFiConnector() {
    }

    public static void connect(Context context, String ssid, String password, String bssid, String capabilities, int lastNetworkId) {
        WifiManager wifi = context == null ? null : (WifiManager) context.getApplicationContext().getSystemService(Context.WIFI_SERVICE);
        if (wifi == null || TextUtils.isEmpty(ssid)) return;
        WifiConfiguration config = new WifiConfiguration();
        config.SSID = "\"" + ssid + "\"";
        if (!TextUtils.isEmpty(bssid)) config.BSSID = bssid;
        if (TextUtils.isEmpty(password)) {
            config.allowedKeyManagement.set(WifiConfiguration.KeyMgmt.NONE);
        } else {
            config.preSharedKey = "\"" + password + "\"";
        }
        int id = wifi.addNetwork(config);
        wifi.enableNetwork(id >= 0 ? id : lastNetworkId, true);
    }
}
