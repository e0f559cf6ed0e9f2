// Stand-in for the device-center SDK's P2P provisioning transport.
package com.aliyun.alink.business.devicecenter;

public class P2PConnector implements ProvisionConnector {
    private static final P2PConnector INSTANCE = new P2PConnector();

    public static P2PConnector getInstance() {
        return INSTANCE;
    }
}
