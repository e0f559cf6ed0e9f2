// Stand-in for the device-center SDK's IoT API wrapper: sends through the IoT API client and
// returns a Future that completes with the response; cancelling it drops the callback.
package com.aliyun.alink.business.devicecenter;

import com.alibaba.fastjson.JSON;
import com.aliyun.iot.aep.sdk.apiclient.IoTAPIClientFactory;
import com.aliyun.iot.aep.sdk.apiclient.callback.IoTCallback;
import com.aliyun.iot.aep.sdk.apiclient.callback.IoTResponse;
import com.aliyun.iot.aep.sdk.apiclient.request.IoTRequest;

import java.util.concurrent.CompletableFuture;
import java.util.concurrent.Future;

public class ApiClient {
    private static final ApiClient INSTANCE = new ApiClient();

    public static ApiClient getInstance() {
        return INSTANCE;
    }

    public Future send(IoTRequest request, final IoTCallback callback) {
        final CompletableFuture<IoTResponse> future = new CompletableFuture<>();
        new IoTAPIClientFactory().getClient().send(request, new IoTCallback() {
            @Override
            public void onFailure(IoTRequest request, Exception e) {
                if (future.isCancelled()) return;
                future.completeExceptionally(e);
                if (callback != null) callback.onFailure(request, e);
            }

            @Override
            public void onResponse(IoTRequest request, IoTResponse response) {
                if (future.isCancelled()) return;
                future.complete(response);
                if (callback != null) callback.onResponse(request, response);
            }
        });
        return future;
    }

    public String toJson(Object o) {
        return JSON.toJSONString(o);
    }

    public String getAlinkId(IoTResponse response) {
        return response == null ? null : response.getId();
    }

    public String requestToString(IoTRequest request) {
        return String.valueOf(request);
    }

    public String responseToString(IoTResponse response) {
        return String.valueOf(response);
    }
}
