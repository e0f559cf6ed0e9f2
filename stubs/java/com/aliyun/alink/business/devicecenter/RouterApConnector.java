// Stand-in for the device-center SDK's RouterAp provisioning transport.
package com.aliyun.alink.business.devicecenter;

public class RouterApConnector implements ProvisionConnector {
    private static final RouterApConnector INSTANCE = new RouterApConnector();

    public static RouterApConnector getInstance() {
        return INSTANCE;
    }
}
