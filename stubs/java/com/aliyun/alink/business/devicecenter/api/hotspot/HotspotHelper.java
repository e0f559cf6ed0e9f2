// Stand-in for the device-center SDK's phone-hotspot provisioning listeners.
package com.aliyun.alink.business.devicecenter.api.hotspot;

import com.aliyun.alink.business.devicecenter.base.DCErrorCode;

import java.util.List;

public class HotspotHelper {
    public interface IPAPDiscoveryListener {
        void onFound(LocalDevice device);
    }

    public interface ISetupWifiAPListener {
        void onEnable();

        void onFail();
    }

    public interface IWiFiAPEnableListener extends ISetupWifiAPListener {
        void onFail(DCErrorCode error);
    }

    public interface IGetWiFiListListener {
        void onResult(List<WiFiModel> list);

        void onTimeOut();
    }
}
