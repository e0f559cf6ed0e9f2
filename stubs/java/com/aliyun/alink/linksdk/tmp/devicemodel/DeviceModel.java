// Stand-in for the link SDK's thing model of a device (its properties, services and events).
package com.aliyun.alink.linksdk.tmp.devicemodel;

public class DeviceModel {
    public String profile;
}
