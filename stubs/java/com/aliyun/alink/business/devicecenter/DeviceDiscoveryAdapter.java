// Stand-in for the device-center SDK's discovery listener wrapper (passes results on).
package com.aliyun.alink.business.devicecenter;

import com.aliyun.alink.business.devicecenter.api.add.DeviceInfo;
import com.aliyun.alink.business.devicecenter.api.discovery.DiscoveryType;
import com.aliyun.alink.business.devicecenter.api.discovery.IDeviceDiscoveryListener;

import java.util.List;

public class DeviceDiscoveryAdapter implements IDeviceDiscoveryListener {
    private final IDeviceDiscoveryListener listener;

    public DeviceDiscoveryAdapter(IDeviceDiscoveryListener listener) {
        this.listener = listener;
    }

    @Override
    public void onDeviceFound(DiscoveryType type, List<DeviceInfo> devices) {
        if (listener != null) listener.onDeviceFound(type, devices);
    }
}
