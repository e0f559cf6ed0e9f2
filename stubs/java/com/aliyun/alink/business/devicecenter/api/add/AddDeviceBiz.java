// Stand-in for the device-center SDK's provisioning (putting a new device on the user's Wi-Fi):
// after the pre-check it asks for the Wi-Fi settings (onProvisionPrepare(1) -> toggleProvision);
// the stand-in device named by product key and device name in standin.World then comes online and
// the result carries a bind token. A device the World doesn't know times out. Main thread.
package com.aliyun.alink.business.devicecenter.api.add;

import android.content.Context;
import android.text.TextUtils;

import com.aliyun.alink.business.devicecenter.base.DCErrorCode;
import com.google.gson.JsonObject;

import java.util.UUID;

import standin.MainThread;
import standin.World;

public class AddDeviceBiz {
    private static final AddDeviceBiz INSTANCE = new AddDeviceBiz();
    private DeviceInfo device;
    private IAddDeviceListener listener;

    private AddDeviceBiz() {
    }

    public static AddDeviceBiz getInstance() {
        return INSTANCE;
    }

    public void setDevice(DeviceInfo device) {
        this.device = device;
    }

    public void startAddDevice(Context context, final IAddDeviceListener listener) {
        this.listener = listener;
        final DeviceInfo wanted = device;
        MainThread.post(new Runnable() {
            @Override
            public void run() {
                if (AddDeviceBiz.this.listener != listener || listener == null) return;
                if (wanted == null || TextUtils.isEmpty(wanted.productKey)) {
                    listener.onPreCheck(false, new DCErrorCode("ParamsError", 101602).setMsg("productKey is empty"));
                    return;
                }
                listener.onPreCheck(true, new DCErrorCode("Success", 0));
                listener.onProvisionPrepare(1);
            }
        });
    }

    /** The Wi-Fi the device should join; provisioning runs from here. */
    public void toggleProvision(final String ssid, final String password, int timeoutSeconds) {
        final IAddDeviceListener l = listener;
        final DeviceInfo wanted = device;
        MainThread.post(new Runnable() {
            @Override
            public void run() {
                if (listener != l || l == null || wanted == null) return;
                l.onProvisioning();
                JsonObject found = TextUtils.isEmpty(ssid) ? null
                        : World.get().deviceByName(wanted.productKey, wanted.deviceName);
                listener = null;
                if (found == null) {
                    l.onProvisionedResult(false, wanted, new DCErrorCode("ProvisionTimeout", 101617).setMsg("device not found"));
                    return;
                }
                World.get().setDeviceStatus(World.str(found, "iotId"), 1);
                wanted.token = UUID.randomUUID().toString().replace("-", "");
                l.onProvisionedResult(true, wanted, new DCErrorCode("Success", 0));
            }
        });
    }

    public void stopAddDevice() {
        listener = null;
    }
}
