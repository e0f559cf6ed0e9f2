// Stand-in for the cameras' and NVRs' thing services (what PanelDevice.invokeService reaches
// through the cloud). Not part of the app. One rule for every service, over World.deviceState:
//  - TransControlv2 / TransControl frames are kept by TransUrl (and the Payload's Ch and
//    Data.DetectLinkType, one alarm linkage per detection type; not for frmAudioPara): Opt 0
//    stores the Payload sent, Opt 1 returns the Payload stored; the reply is
//    {"ResultCode":0,"OperateStatus":0,"Payload":"...","PayloadLen":n}.
//  - Other services are kept by identifier (and Ch / Channel / StreamType / IfNo in the args):
//    "Method":2 merges the args into what is kept, a get ("Method":1 or none) returns it; a call
//    without Method whose args carry more than those keys is also kept under "<identifier>#sent".
//  - Nothing kept yet: the first value comes from World.deviceDefaults[kind][key], then
//    [kind][identifier or TransControlv2:<TransUrl>]. A value {"$steps":[a,b,...]} answers a, b, ...
//    on successive gets (then stays on the last); {"$resets":["key",...]} on a set or action's
//    default restarts those steps (progress, status and sequence replies). "<key>#set" gives the
//    reply to a set (default {"ResultCode":0}, or for frames {"Header":{"Code":0},"Result":0}).
// Area stand-ins may answer a service their own way with register(identifier, handler), and one
// frame page with register("TransControlv2:<TransUrl>", handler) (frameReply builds its reply).
package standin;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.google.gson.JsonPrimitive;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

public final class Devices {

    /** What a device answers: success with the body {"code":200,"data":...}, or an error body. */
    public static final class Result {
        public final boolean success;
        public final String body;

        Result(boolean success, String body) {
            this.success = success;
            this.body = body;
        }
    }

    /** Returns the reply's data for one service call; state is the device's kept values. */
    public interface Handler {
        JsonElement handle(World w, JsonObject device, JsonObject state, JsonObject args);
    }

    public static final int OFFLINE = 9201;
    private static final String[] SELECTORS = {"Ch", "Channel", "StreamType", "IfNo"};
    private static final Map<String, Handler> HANDLERS = new HashMap<>();

    static {
        AiServices.install();
        MediaServices.install();
    }

    private Devices() {
    }

    public static void register(String identifier, Handler handler) {
        synchronized (HANDLERS) {
            HANDLERS.put(identifier, handler);
        }
    }

    /** request: {"iotId":..,"identifier":..,"args":{..}} as PanelDevice.invokeService gets it. */
    public static Result invoke(String request) {
        JsonObject req = JsonParser.parseString(request).getAsJsonObject();
        String iotId = World.str(req, "iotId");
        String identifier = World.str(req, "identifier");
        JsonObject args = Cloud.obj(req, "args");
        Handler handler;
        synchronized (HANDLERS) {
            handler = HANDLERS.get(identifier);
            if (handler == null) handler = HANDLERS.get(identifier + ":" + World.str(args, "TransUrl"));
        }
        World w = World.get();
        synchronized (w) {
            World.Account me = w.session();
            JsonObject device = w.device(iotId);
            if (me == null || w.sessionExpired) return error(Cloud.NOT_SIGNED_IN, "iotToken is invalid");
            if (device == null) return error(Cloud.NO_DEVICE, "device not found");
            if (w.binding(iotId, me.identityId) == null) return error(Cloud.NO_RIGHT, "device is not bound to this account");
            if (device.has("status") && device.get("status").getAsInt() != 1) return error(OFFLINE, "device offline");
            JsonObject state = w.deviceState.get(iotId);
            if (state == null) w.deviceState.put(iotId, state = new JsonObject());
            JsonObject defaults = Cloud.obj(w.deviceDefaults, World.str(device, "kind"));
            JsonElement data = handler != null ? handler.handle(w, device, state, args)
                    : identifier.startsWith("TransControl") ? frame(identifier, args, state, defaults)
                    : service(identifier, args, state, defaults);
            JsonObject body = new JsonObject();
            body.addProperty("code", 200);
            body.add("data", data);
            body.addProperty("message", "success");
            return new Result(true, body.toString());
        }
    }

    private static JsonElement frame(String identifier, JsonObject args, JsonObject state, JsonObject defaults) {
        String base = identifier + ":" + World.str(args, "TransUrl");
        String payload = World.str(args, "Payload");
        JsonElement sent = parse(payload);
        String key = base;
        if (sent.isJsonObject() && sent.getAsJsonObject().has("Ch")) {
            key += ":Ch=" + World.str(sent.getAsJsonObject(), "Ch");
        }
        JsonObject sentData = sent.isJsonObject() ? Cloud.obj(sent.getAsJsonObject(), "Data") : new JsonObject();
        // the audio page is one setting per channel, though the app's read carries a link bean as its Data
        if (sentData.has("DetectLinkType") && !base.endsWith(":frmAudioPara")) key += ":DetectLinkType=" + World.str(sentData, "DetectLinkType");
        JsonElement value;
        if (Cloud.intOf(args, "Opt", 1) == 0) {
            state.add(key, sent);
            restart(state, defaults, base);
            value = first(state, defaults, base + "#set", base + "#set");
            if (value == null) value = JsonParser.parseString("{\"Header\":{\"Code\":0},\"Result\":0}");
        } else {
            value = next(state, defaults, key, base);
            if (value == null) value = sent;
        }
        return frameReply(value);
    }

    /** The reply to a frame: the payload value as text. */
    static JsonObject frameReply(JsonElement value) {
        String text = value.isJsonPrimitive() ? value.getAsString() : value.toString();
        JsonObject data = new JsonObject();
        data.addProperty("ResultCode", 0);
        data.addProperty("OperateStatus", 0);
        data.addProperty("Payload", text);
        data.addProperty("PayloadLen", text.length());
        return data;
    }

    private static JsonElement service(String identifier, JsonObject args, JsonObject state, JsonObject defaults) {
        String key = identifier;
        int plain = 0;
        for (String name : SELECTORS) {
            if (args.has(name)) {
                key += ":" + name + "=" + World.str(args, name);
                plain++;
            }
        }
        int method = Cloud.intOf(args, "Method", -1);
        JsonElement value;
        if (method == 2) {
            JsonElement kept = first(state, defaults, key, identifier);
            JsonObject merged = kept != null && kept.isJsonObject() ? kept.getAsJsonObject().deepCopy() : new JsonObject();
            for (Map.Entry<String, JsonElement> e : args.entrySet()) {
                if (!e.getKey().equals("Method")) merged.add(e.getKey(), e.getValue());
            }
            state.add(key, merged);
            restart(state, defaults, identifier);
            value = first(state, defaults, identifier + "#set", identifier + "#set");
        } else {
            if (method == -1 && args.size() > plain) {
                state.add(identifier + "#sent", args);
                restart(state, defaults, identifier);
            }
            value = next(state, defaults, key, identifier);
        }
        JsonObject data = value != null && value.isJsonObject() ? value.getAsJsonObject().deepCopy() : new JsonObject();
        for (String name : new ArrayList<>(data.keySet())) {
            if (name.startsWith("$")) data.remove(name);
        }
        if (!data.has("ResultCode")) data.addProperty("ResultCode", 0);
        return data;
    }

    /** The kept or first value; a {"$steps":[..]} value gives its next step. */
    private static JsonElement next(JsonObject state, JsonObject defaults, String key, String base) {
        JsonElement value = first(state, defaults, key, base);
        if (value == null || !value.isJsonObject() || !value.getAsJsonObject().has("$steps")) return value;
        com.google.gson.JsonArray steps = value.getAsJsonObject().getAsJsonArray("$steps");
        if (steps.size() == 0) return null;
        String counter = "#step:" + key;
        int step = Cloud.intOf(state, counter, 0);
        state.addProperty(counter, step + 1);
        return steps.get(Math.min(step, steps.size() - 1));
    }

    private static JsonElement first(JsonObject state, JsonObject defaults, String key, String base) {
        if (state.has(key)) return state.get(key);
        if (defaults.has(key)) return defaults.get(key);
        if (state.has(base)) return state.get(base);
        return defaults.get(base);
    }

    /** A set or action whose default lists "$resets" restarts those keys' steps. */
    private static void restart(JsonObject state, JsonObject defaults, String base) {
        JsonElement d = defaults.get(base);
        if (d == null || !d.isJsonObject() || !d.getAsJsonObject().has("$resets")) return;
        for (JsonElement reset : d.getAsJsonObject().getAsJsonArray("$resets")) {
            for (String name : new ArrayList<>(state.keySet())) {
                if (name.startsWith("#step:" + reset.getAsString())) state.remove(name);
            }
        }
    }

    private static JsonElement parse(String text) {
        try {
            JsonElement e = JsonParser.parseString(text);
            return e.isJsonNull() ? new JsonPrimitive("") : e;
        } catch (RuntimeException e) {
            return new JsonPrimitive(text);
        }
    }

    private static Result error(int code, String message) {
        JsonObject body = new JsonObject();
        body.addProperty("code", code);
        body.addProperty("message", message);
        body.addProperty("localizedMsg", message);
        return new Result(false, body.toString());
    }
}
