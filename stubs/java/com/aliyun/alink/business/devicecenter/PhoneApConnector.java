// Stand-in for the device-center SDK's PhoneAp provisioning transport.
package com.aliyun.alink.business.devicecenter;

public class PhoneApConnector implements ProvisionConnector {
    private static final PhoneApConnector INSTANCE = new PhoneApConnector();

    public static PhoneApConnector getInstance() {
        return INSTANCE;
    }
}
