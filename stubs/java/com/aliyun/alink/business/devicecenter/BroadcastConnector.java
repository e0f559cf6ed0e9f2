// Stand-in for the device-center SDK's Broadcast provisioning transport.
package com.aliyun.alink.business.devicecenter;

public class BroadcastConnector implements ProvisionConnector {
    private static final BroadcastConnector INSTANCE = new BroadcastConnector();

    public static BroadcastConnector getInstance() {
        return INSTANCE;
    }
}
