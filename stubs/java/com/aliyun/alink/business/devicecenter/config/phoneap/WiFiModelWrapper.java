// Stand-in for the device-center SDK's list of Wi-Fi networks a device sees.
package com.aliyun.alink.business.devicecenter.config.phoneap;

import com.aliyun.alink.business.devicecenter.api.hotspot.WiFiModel;

import java.util.List;

public class WiFiModelWrapper {
    public List<WiFiModel> wifiList;
}
