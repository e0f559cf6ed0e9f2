// Stand-in for the link SDK's PanelDevice: hands each thing-service call to the stand-in device
// (standin.Devices, over the kept standin.World) and answers on the main thread with the reply
// JSON text ({"code":200,"data":...}, or an error such as {"code":9201,"message":"device offline"}),
// or a CmpError when the call itself is malformed.
package com.aliyun.alink.linksdk.tmp.device.panel;

import com.aliyun.alink.linksdk.cmp.core.base.CmpError;
import com.aliyun.alink.linksdk.tmp.device.panel.listener.IPanelCallback;

import standin.Devices;
import standin.MainThread;

public class PanelDevice {
    private final String iotId;

    public PanelDevice(String iotId) {
        this.iotId = iotId;
    }

    public String getIotId() {
        return iotId;
    }

    /** params: {"iotId":..,"identifier":..,"args":{..}}. */
    public void invokeService(final String params, final IPanelCallback callback) {
        MainThread.post(new Runnable() {
            @Override
            public void run() {
                Devices.Result result;
                try {
                    result = Devices.invoke(params);
                } catch (RuntimeException e) {
                    if (callback != null) callback.onComplete(false, new CmpError(CmpError.ERROR_PARAMS, "bad request: " + e));
                    return;
                }
                if (callback != null) callback.onComplete(result.success, result.body);
            }
        });
    }
}
