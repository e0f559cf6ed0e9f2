// Stand-in for the device-center SDK's Wi-Fi and hotspot helper, over WifiManager. The hotspot
// calls go through the platform's hidden methods and report failure where the platform has none.
package com.aliyun.alink.business.devicecenter.utils;

import android.content.Context;
import android.net.wifi.WifiConfiguration;
import android.net.wifi.WifiManager;

import java.lang.reflect.Method;

public class WifiManagerUtil {
    /** WPA2 with a pre-shared key. */
    public static final int WPA2_PSK = 2;
    private static final int AP_STATE_ENABLED = 13;
    private static final int AP_STATE_FAILED = 14;

    private final WifiManager wifiManager;
    private boolean wifiWasEnabled;

    public WifiManagerUtil(Context context) {
        wifiManager = (WifiManager) context.getApplicationContext().getSystemService(Context.WIFI_SERVICE);
        wifiWasEnabled = wifiManager != null && wifiManager.isWifiEnabled();
    }

    public void resetWifi() {
        wifiWasEnabled = wifiManager != null && wifiManager.isWifiEnabled();
    }

    public void stopWifi() {
        if (wifiManager != null) wifiManager.setWifiEnabled(false);
    }

    public void restoreWifi() {
        if (wifiManager != null && wifiWasEnabled) wifiManager.setWifiEnabled(true);
    }

    public void restoreWifiState() {
        restoreWifi();
    }

    public WifiConfiguration createWifiConfig(String ssid, String password, int type, boolean hidden) {
        WifiConfiguration config = new WifiConfiguration();
        config.SSID = ssid;
        config.preSharedKey = password;
        config.hiddenSSID = hidden;
        if (type == WPA2_PSK) {
            config.allowedKeyManagement.set(WifiConfiguration.KeyMgmt.WPA_PSK);
        } else {
            config.allowedKeyManagement.set(WifiConfiguration.KeyMgmt.NONE);
        }
        return config;
    }

    public boolean setWifiApEnabled(WifiConfiguration config, boolean enabled) {
        Object result = call("setWifiApEnabled", new Class[]{WifiConfiguration.class, boolean.class}, config, enabled);
        return Boolean.TRUE.equals(result);
    }

    public boolean isWifiApEnabled() {
        return getWifiApState() == AP_STATE_ENABLED;
    }

    public int getWifiApState() {
        Object result = call("getWifiApState", new Class[0]);
        return result instanceof Integer ? (Integer) result : AP_STATE_FAILED;
    }

    /** 0 when the hotspot went off, -1 when it can't be switched here. */
    public int closeWifiAp() {
        return setWifiApEnabled(null, false) ? 0 : -1;
    }

    public void connectToSsid(String ssid) {
        java.util.List<WifiConfiguration> configs = wifiManager == null ? null : wifiManager.getConfiguredNetworks();
        if (configs == null || ssid == null) return;
        for (WifiConfiguration config : configs) {
            if (("\"" + ssid + "\"").equals(config.SSID)) {
                wifiManager.enableNetwork(config.networkId, true);
                return;
            }
        }
    }

    private Object call(String name, Class[] types, Object... args) {
        if (wifiManager == null) return null;
        try {
            Method method = WifiManager.class.getMethod(name, types);
            return method.invoke(wifiManager, args);
        } catch (Exception e) {
            return null;
        }
    }
}
