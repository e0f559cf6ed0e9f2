// Stand-in for the link SDK's device identity (product key, device name, address).
package com.aliyun.alink.linksdk.tmp.api;

public class DeviceBasicData {
    public String productKey;
    public String deviceName;
    public String iotId;
    public String addr;
    public int port;
}
