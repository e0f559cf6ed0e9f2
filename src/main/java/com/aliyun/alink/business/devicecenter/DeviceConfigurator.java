/*
 * Contract for one provisioning method: init takes a settings map, configure takes a
 * ProvisionCallback and parameters and may throw, and cancel stops the work.
 */
package com.aliyun.alink.business.devicecenter;

import java.util.Map;

public interface DeviceConfigurator {

    void init(Map initMap);

    void configure(ProvisionCallback callback,DCConfigParams configParams) throws Exception;

    void cancel();
}
