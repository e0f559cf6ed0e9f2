// Stand-in for the device-center SDK's provisioning options.
package com.aliyun.alink.business.devicecenter.api.config;

public class ProvisionConfigParams {
    public boolean enableGlobalCloudToken;
}
