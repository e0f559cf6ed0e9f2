// Stand-in for the device-center SDK's CoAP client (talks to devices on the phone's LAN or
// hotspot). The stand-in devices of standin.World answer here: the device-info multicast is
// answered by devices waiting for provisioning ("discoverable": true), "/sys/<pk>/<dn>/awss/
// event/wifilist/get" by the named device with no networks, "/sys/<pk>/<dn>/awss/device/switchap"
// by the named device taking the router settings (it comes online). Replies on the main thread.
package com.aliyun.alink.business.devicecenter;

import com.aliyun.alink.linksdk.alcs.coap.AlcsCoAPContext;
import com.aliyun.alink.linksdk.alcs.coap.AlcsCoAPRequest;
import com.aliyun.alink.linksdk.alcs.coap.AlcsCoAPResponse;
import com.aliyun.alink.linksdk.alcs.coap.IAlcsCoAPReqHandler;
import com.aliyun.alink.linksdk.alcs.coap.IAlcsCoAPResHandler;
import com.google.gson.JsonObject;

import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.CopyOnWriteArrayList;
import java.util.concurrent.atomic.AtomicLong;

import standin.MainThread;
import standin.World;

public class CoapClient {
    private static final CoapClient INSTANCE = new CoapClient();
    private final AtomicLong ids = new AtomicLong(1);
    private final Set<Long> cancelled = ConcurrentHashMap.newKeySet();
    private final Map<String, Long> pending = new ConcurrentHashMap<>();
    private final Map<String, String> subscriptions = new ConcurrentHashMap<>();
    private final List<IAlcsCoAPResHandler> handlers = new CopyOnWriteArrayList<>();

    public static CoapClient getInstance() {
        return INSTANCE;
    }

    public void subscribe(String name, String topic) {
        subscriptions.put(name, topic);
    }

    public void unsubscribe(String payload, String uri) {
        subscriptions.values().remove(uri);
    }

    public void addHandler(IAlcsCoAPResHandler handler) {
        if (handler != null) handlers.add(handler);
    }

    public void removeHandler(IAlcsCoAPResHandler handler) {
        handlers.remove(handler);
    }

    public long send(AlcsCoAPRequest request, IAlcsCoAPReqHandler handler) {
        return send(request.getPayload(), request.getURI(), handler);
    }

    public long sendRequest(String payload, String uri, IAlcsCoAPReqHandler handler) {
        return send(payload, uri, handler);
    }

    public long send(String payload, final String uri, final IAlcsCoAPReqHandler handler) {
        final long id = ids.getAndIncrement();
        pending.put(payload + "@" + uri, id);
        MainThread.post(new Runnable() {
            @Override
            public void run() {
                String answer = answer(uri);
                if (answer == null || handler == null || cancelled.remove(id)) return;
                handler.onReqComplete(new AlcsCoAPContext(id), (int) id, new AlcsCoAPResponse(answer));
            }
        });
        return id;
    }

    public void cancel(long id) {
        cancelled.add(id);
    }

    public void cancelRequest(String payload, String uri) {
        Long id = pending.remove(payload + "@" + uri);
        if (id != null) cancel(id);
    }

    public void handleResponse(AlcsCoAPContext context, AlcsCoAPResponse response) {
        if (context != null) cancelled.remove(context.messageId);
    }

    private static String answer(String uri) {
        if (uri == null) return null;
        World w = World.get();
        synchronized (w) {
            if (uri.endsWith("/sys/awss/device/info/get")) {
                for (JsonObject d : w.devices.values()) {
                    if (d.has("discoverable") && d.get("discoverable").getAsBoolean()) {
                        JsonObject info = new JsonObject();
                        info.addProperty("productKey", World.str(d, "productKey"));
                        info.addProperty("deviceName", World.str(d, "deviceName"));
                        info.addProperty("ip", d.has("ip") ? World.str(d, "ip") : "127.0.0.1");
                        info.addProperty("cipherType", "0");
                        return reply(info);
                    }
                }
                return null;
            }
            int at = uri.indexOf("/sys/");
            String[] parts = at < 0 ? new String[0] : uri.substring(at + 5).split("/");
            JsonObject d = parts.length < 2 ? null : w.deviceByName(parts[0], parts[1]);
            if (d == null) return null;
            if (uri.endsWith("/awss/event/wifilist/get")) {
                JsonObject data = new JsonObject();
                data.add("wifiList", new com.google.gson.JsonArray());
                return reply(data);
            }
            if (uri.endsWith("/awss/device/switchap")) {
                d.addProperty("discoverable", false);
                JsonObject data = new JsonObject();
                data.addProperty("productKey", World.str(d, "productKey"));
                data.addProperty("deviceName", World.str(d, "deviceName"));
                data.addProperty("tokenType", "0");
                MainThread.post(() -> World.get().setDeviceStatus(World.str(d, "iotId"), 1));
                return reply(data);
            }
            return null;
        }
    }

    private static String reply(JsonObject data) {
        JsonObject o = new JsonObject();
        o.addProperty("id", "1");
        o.addProperty("code", 200);
        o.add("data", data);
        return o.toString();
    }
}
