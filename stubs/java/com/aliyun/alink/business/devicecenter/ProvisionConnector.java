// Stand-in for the device-center SDK's provisioning transport (one per provisioning mode).
package com.aliyun.alink.business.devicecenter;

public interface ProvisionConnector {
}
