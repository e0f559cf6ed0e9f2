// Stand-in for the device-center SDK's fetch of a device's provisioning key from the cloud: the
// stand-in device's "cipherKey" in standin.World (code 6100 when the device is unknown).
package com.aliyun.alink.business.devicecenter;

import com.aliyun.iot.aep.sdk.apiclient.callback.IoTCallback;
import com.aliyun.iot.aep.sdk.apiclient.callback.IoTResponse;
import com.google.gson.JsonObject;

import java.util.UUID;
import java.util.concurrent.CompletableFuture;
import java.util.concurrent.Future;

import standin.MainThread;
import standin.World;

public class CipherFetcher {
    private CipherFetcher() {
    }

    public static Future fetchCipher(final String productKey, final String deviceName, String random, String cipherType,
                                     final IoTCallback callback) {
        final CompletableFuture<IoTResponse> future = new CompletableFuture<>();
        MainThread.post(new Runnable() {
            @Override
            public void run() {
                if (future.isCancelled()) return;
                JsonObject d = World.get().deviceByName(productKey, deviceName);
                IoTResponse response = d == null
                        ? new IoTResponse(UUID.randomUUID().toString(), 6100, "device not found", "device not found", null, null)
                        : new IoTResponse(UUID.randomUUID().toString(), 200, "success", "success", World.str(d, "cipherKey"), null);
                future.complete(response);
                if (callback != null) callback.onResponse(null, response);
            }
        });
        return future;
    }
}
