// Stand-in for the device-center SDK's wait for a provisioned device to report in: reports each
// stand-in device that comes online ("/thing/status" raised through standin.World).
package com.aliyun.alink.business.devicecenter;

import com.aliyun.alink.business.devicecenter.api.add.DeviceInfo;
import com.aliyun.alink.business.devicecenter.api.discovery.DiscoveryType;
import com.aliyun.alink.business.devicecenter.api.discovery.IDeviceDiscoveryListener;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import java.util.Collections;

import standin.MainThread;
import standin.World;

public class ListenConfigTask implements DiscoveryChain, World.Listener {
    private final boolean appToken;
    private IDeviceDiscoveryListener listener;

    public ListenConfigTask(boolean appToken) {
        this.appToken = appToken;
    }

    @Override
    public void startDiscover(IDeviceDiscoveryListener discoveryListener) {
        listener = discoveryListener;
        World.addListener(this);
    }

    @Override
    public void stopDiscover() {
        World.removeListener(this);
        listener = null;
    }

    @Override
    public void onEvent(String topic, String data) {
        if (!"/thing/status".equals(topic)) return;
        JsonObject event = JsonParser.parseString(data).getAsJsonObject();
        if (event.getAsJsonObject("status").get("value").getAsInt() != 1) return;
        final DeviceInfo info = new DeviceInfo();
        info.productKey = World.str(event, "productKey");
        info.deviceName = World.str(event, "deviceName");
        info.id = info.deviceName;
        MainThread.post(new Runnable() {
            @Override
            public void run() {
                IDeviceDiscoveryListener l = listener;
                if (l != null) l.onDeviceFound(DiscoveryType.SOFT_AP_DEVICE, Collections.singletonList(info));
            }
        });
    }
}
