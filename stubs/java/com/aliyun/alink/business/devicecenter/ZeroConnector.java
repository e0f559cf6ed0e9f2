// Stand-in for the device-center SDK's zero-config provisioning transport (one per use).
package com.aliyun.alink.business.devicecenter;

public class ZeroConnector implements ProvisionConnector {
}
