/*
 * Callback that receives a DeviceInfo through its single method.
 */
package com.aliyun.alink.business.devicecenter;

import com.aliyun.alink.business.devicecenter.api.add.DeviceInfo;

public interface DeviceInfoCallback {

    void onDeviceInfo(DeviceInfo deviceInfo);

}
