// Stand-in for the device-center SDK's region a device is provisioned into.
package com.aliyun.alink.business.devicecenter.api.add;

public class RegionInfo {
    public int shortRegionId;

    @Override
    public String toString() {
        return "{\"shortRegionId\":" + shortRegionId + "}";
    }
}
