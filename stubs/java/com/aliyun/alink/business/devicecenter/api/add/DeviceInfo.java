// Stand-in for the device-center SDK's description of a device to find or provision.
package com.aliyun.alink.business.devicecenter.api.add;

import android.text.TextUtils;

public class DeviceInfo {
    public String id;
    public String productKey;
    public String deviceName;
    public String productId;
    public String linkType;
    public String token;
    public String mac;
    public String devType;
    public String regProductKey;
    public String regDeviceName;
    public RegionInfo regionInfo;

    public DeviceInfo() {
    }

    /** Found devices carry their product key and device name. */
    public boolean isValid() {
        return !TextUtils.isEmpty(productKey) && !TextUtils.isEmpty(deviceName);
    }

    @Override
    public String toString() {
        return "DeviceInfo{id=" + id + ", productKey=" + productKey + ", deviceName=" + deviceName
                + ", linkType=" + linkType + ", mac=" + mac + ", devType=" + devType + "}";
    }
}
