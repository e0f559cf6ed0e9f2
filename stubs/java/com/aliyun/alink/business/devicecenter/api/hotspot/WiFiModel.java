// Stand-in for the device-center SDK's Wi-Fi network seen by a device.
package com.aliyun.alink.business.devicecenter.api.hotspot;

public class WiFiModel {
    public String ssid;
    public String xssid;
    public String bssid;

    @Override
    public String toString() {
        return "WiFiModel{ssid=" + ssid + ", bssid=" + bssid + "}";
    }
}
