// Stand-in for the device-center SDK's local addresses: the router's BSSID and the CoAP
// broadcast address of the phone's network.
package com.aliyun.alink.business.devicecenter;

import android.content.Context;
import android.net.wifi.WifiInfo;
import android.net.wifi.WifiManager;

public class ServerAddressProvider {
    private static final ServerAddressProvider INSTANCE = new ServerAddressProvider();

    public static ServerAddressProvider getInstance() {
        return INSTANCE;
    }

    public String getCurrentBssid() {
        WifiInfo info = wifiInfo();
        return info == null ? null : info.getBSSID();
    }

    public String getAddress() {
        return "255.255.255.255";
    }

    private static WifiInfo wifiInfo() {
        Context context = AppContextHolder.getInstance().getAppContext();
        WifiManager wifi = context == null ? null : (WifiManager) context.getSystemService(Context.WIFI_SERVICE);
        return wifi == null ? null : wifi.getConnectionInfo();
    }
}
