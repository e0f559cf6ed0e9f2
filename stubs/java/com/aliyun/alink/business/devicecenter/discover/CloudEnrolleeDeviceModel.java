// Stand-in for the device-center SDK's device waiting in the cloud to be provisioned by a peer.
package com.aliyun.alink.business.devicecenter.discover;

public class CloudEnrolleeDeviceModel {
    public String enrolleeProductKey;
    public String enrolleeDeviceName;

    @Override
    public String toString() {
        return enrolleeProductKey + "&&" + enrolleeDeviceName;
    }
}
