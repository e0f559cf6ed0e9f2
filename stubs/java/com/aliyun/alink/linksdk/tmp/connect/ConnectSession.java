// Stand-in for the link SDK's open connection to one device.
package com.aliyun.alink.linksdk.tmp.connect;

public class ConnectSession {
    public final String iotId;

    public ConnectSession(String iotId) {
        this.iotId = iotId;
    }
}
