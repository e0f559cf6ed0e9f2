// Stand-in for the link SDK's handle of one device and its connection.
package com.aliyun.alink.linksdk.tmp.device;

import com.aliyun.alink.linksdk.tmp.connect.ConnectSession;

public class DeviceHandle {
    private ConnectSession connectSession;

    public DeviceHandle(ConnectSession connectSession) {
        this.connectSession = connectSession;
    }

    public ConnectSession getConnectSession() {
        return connectSession;
    }
}
