// Stand-in for the link SDK's device connection settings.
package com.aliyun.alink.linksdk.tmp.config;

public class DeviceConfig {
    public String productKey;
    public String deviceName;
}
