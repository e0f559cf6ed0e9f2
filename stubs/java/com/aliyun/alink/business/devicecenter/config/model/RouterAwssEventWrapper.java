// Stand-in for the device-center SDK's router provisioning event.
package com.aliyun.alink.business.devicecenter.config.model;

public class RouterAwssEventWrapper {
    public String eventType;
}
