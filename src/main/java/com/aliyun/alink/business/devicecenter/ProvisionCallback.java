/*
 * Adds progress reports through onStatus and a success result carrying DeviceInfo to the inherited
 * failure report.
 */
package com.aliyun.alink.business.devicecenter;

import com.aliyun.alink.business.devicecenter.api.add.DeviceInfo;
import com.aliyun.alink.business.devicecenter.api.add.ProvisionStatus;

public interface ProvisionCallback extends FailureCallback {

    void onStatus(ProvisionStatus status);

    void onSuccess(DeviceInfo deviceInfo);

}
