// Stand-in for the device-center SDK's device found on the phone's hotspot.
package com.aliyun.alink.business.devicecenter.api.hotspot;

public class LocalDevice {
    public String productKey;
    public String deviceName;
    public String ip;
    public String cipherType;
    public String random;

    @Override
    public boolean equals(Object o) {
        if (!(o instanceof LocalDevice)) return false;
        LocalDevice other = (LocalDevice) o;
        return String.valueOf(productKey).equals(String.valueOf(other.productKey))
                && String.valueOf(deviceName).equals(String.valueOf(other.deviceName));
    }

    @Override
    public int hashCode() {
        return String.valueOf(productKey).hashCode() * 31 + String.valueOf(deviceName).hashCode();
    }

    @Override
    public String toString() {
        return "{\"productKey\":\"" + productKey + "\",\"deviceName\":\"" + deviceName + "\",\"ip\":\"" + ip + "\"}";
    }
}
