// Stand-in for the device-center SDK's local discovery: reports the stand-in devices that wait
// for provisioning (records with "discoverable": true in standin.World) as soft-AP devices, on the
// main thread, until stopDiscovery.
package com.aliyun.alink.business.devicecenter.api.discovery;

import android.content.Context;

import com.aliyun.alink.business.devicecenter.api.add.DeviceInfo;
import com.google.gson.JsonObject;

import java.util.ArrayList;
import java.util.EnumSet;
import java.util.List;
import java.util.Map;

import standin.MainThread;
import standin.World;

public class LocalDeviceMgr {
    private static final LocalDeviceMgr INSTANCE = new LocalDeviceMgr();
    private IDeviceDiscoveryListener listener;

    public static LocalDeviceMgr getInstance() {
        return INSTANCE;
    }

    public void startDiscovery(Context context, EnumSet<DiscoveryType> types, Map<String, Object> params,
                               final IDeviceDiscoveryListener listener) {
        this.listener = listener;
        if (types == null || !types.contains(DiscoveryType.SOFT_AP_DEVICE)) return;
        // Discovery runs once, on a single main-thread post, and reports nothing when no record is
        // discoverable, unlike the SDK, which keeps scanning until stopDiscovery; only
        // SOFT_AP_DEVICE is reported, and context and params are ignored.
        MainThread.post(new Runnable() {
            @Override
            public void run() {
                if (LocalDeviceMgr.this.listener != listener || listener == null) return;
                List<DeviceInfo> found = new ArrayList<>();
                World w = World.get();
                synchronized (w) {
                    for (JsonObject d : w.devices.values()) {
                        if (!d.has("discoverable") || !d.get("discoverable").getAsBoolean()) continue;
                        DeviceInfo info = new DeviceInfo();
                        info.productKey = World.str(d, "productKey");
                        info.deviceName = World.str(d, "deviceName");
                        info.id = info.deviceName;
                        info.linkType = "ForceAliLinkTypeSoftAP";
                        found.add(info);
                    }
                }
                if (!found.isEmpty()) listener.onDeviceFound(DiscoveryType.SOFT_AP_DEVICE, found);
            }
        });
    }

    public void stopDiscovery() {
        listener = null;
    }
}
