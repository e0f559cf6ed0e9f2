// Stand-in for the device-center SDK's provisioning progress listener.
package com.aliyun.alink.business.devicecenter;

public interface ProvisionListener {
}
