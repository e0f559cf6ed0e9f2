// Stand-in for the IoT API client SDK's client: sends each request to the in-process cloud
// stand-in (standin.Cloud, over the kept standin.World) and calls back on the main thread. A
// request made while the session's IoT token is invalid answers 401 and tells the token listener.
package com.aliyun.iot.aep.sdk.apiclient;

import com.aliyun.iot.aep.sdk.apiclient.callback.IoTCallback;
import com.aliyun.iot.aep.sdk.apiclient.callback.IoTResponse;
import com.aliyun.iot.aep.sdk.apiclient.request.IoTRequest;
import com.aliyun.iot.aep.sdk.credential.IotCredentialManager.IoTCredentialManageImpl;
import com.google.gson.JsonElement;
import com.google.gson.JsonPrimitive;

import java.io.IOException;
import java.nio.charset.StandardCharsets;

import standin.Cloud;
import standin.MainThread;
import standin.World;

public class IoTAPIClient {

    public void send(final IoTRequest request, final IoTCallback callback) {
        MainThread.post(new Runnable() {
            @Override
            public void run() {
                if (request == null || request.getPath() == null) {
                    if (callback != null) callback.onFailure(request, new IOException("request has no path"));
                    return;
                }
                boolean expired = World.get().sessionExpired;
                Cloud.Reply reply = Cloud.call(request.getPath(), request.getParams());
                if (reply.code == Cloud.NOT_SIGNED_IN && expired) {
                    IoTCredentialManageImpl.notifyTokenInvalid();
                }
                if (callback == null) return;
                callback.onResponse(request, new IoTResponse(request.getId(), reply.code, reply.message,
                        reply.message, data(reply.data), raw(reply)));
            }
        });
    }

    private static Object data(JsonElement data) {
        if (data == null || data.isJsonNull()) return null;
        if (data.isJsonPrimitive()) {
            JsonPrimitive p = data.getAsJsonPrimitive();
            return p.isNumber() ? p.getAsNumber() : p.isBoolean() ? (Object) p.getAsBoolean() : p.getAsString();
        }
        return data;
    }

    private static byte[] raw(Cloud.Reply reply) {
        String text = "{\"code\":" + reply.code + ",\"message\":" + new JsonPrimitive(String.valueOf(reply.message))
                + ",\"data\":" + (reply.data == null ? "null" : reply.data.toString()) + "}";
        return text.getBytes(StandardCharsets.UTF_8);
    }
}
