// Stand-in for the IoT cloud's API server (the side that IoTAPIClient talks to): answers each
// API path the app sends from the kept World, in the shapes the platform returns. Not part of the
// app. Area stand-ins may add or replace answers with register(path, handler).
package standin;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonNull;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.google.gson.JsonPrimitive;

import java.lang.reflect.Array;
import java.util.ArrayList;
import java.util.Collection;
import java.util.Comparator;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.UUID;

/**
 * Answers each API call from the in-memory World: call looks up the handler for the path, takes
 * the World's lock and rejects with 401 unless the path is open or a session exists and has not
 * expired. It then turns the parameters into a JsonObject with toJson, using an empty object when
 * they are not a map, and runs the handler under that lock. The static block fills the path table
 * when the class loads, and register replaces any handler already kept for a path. Only the ping
 * path is ever added to the open list, so every other handler gets a non-null account. Handlers
 * check rights through the World's bindings, where owned 1 marks the owner, change the World in
 * place, and answer through ok (code 200, message "success") or fail (no data). Lists go through
 * page, which raises pageNo and pageSize to at least 1, so pageNo 2 with pageSize 20 returns items
 * 20 to 39 with the full total. The message list is the exception and pages by a nextToken offset
 * instead.
 */
public final class Cloud {

    /** What the cloud answers: code 200 with data, or an error code and message. */
    public static final class Reply {
        public final int code;
        public final JsonElement data;
        public final String message;

        public Reply(int code, JsonElement data, String message) {
            this.code = code;
            this.data = data;
            this.message = message;
        }
    }

    /** me is the signed-in account (never null except for the open paths). */
    public interface Handler {
        Reply handle(World w, World.Account me, JsonObject p);
    }

    public static final int NOT_SIGNED_IN = 401;
    public static final int NO_RIGHT = 403;
    public static final int NO_PATH = 404;
    public static final int BAD_PARAM = 460;
    public static final int BOUND_BY_OTHER = 2064;
    public static final int NO_DEVICE = 6100;

    private static final Map<String, Handler> HANDLERS = new HashMap<>();
    private static final List<String> OPEN_PATHS = new ArrayList<>();

    private Cloud() {
    }

    public static void register(String path, Handler handler) {
        synchronized (HANDLERS) {
            HANDLERS.put(path, handler);
        }
    }

    /** Answers one API call; params is the request's parameter map (any JSON-like values). */
    public static Reply call(String path, Map<?, ?> params) {
        Handler handler;
        synchronized (HANDLERS) {
            handler = HANDLERS.get(path);
        }
        if (handler == null) {
            return fail(NO_PATH, "request path not found: " + path);
        }
        World w = World.get();
        synchronized (w) {
            World.Account me = w.session();
            if (!OPEN_PATHS.contains(path) && (me == null || w.sessionExpired)) {
                return fail(NOT_SIGNED_IN, "identityId is blank or iotToken is invalid");
            }
            JsonElement p = toJson(params);
            return handler.handle(w, me, p.isJsonObject() ? p.getAsJsonObject() : new JsonObject());
        }
    }

    public static Reply ok(JsonElement data) {
        return new Reply(200, data, "success");
    }

    public static Reply fail(int code, String message) {
        return new Reply(code, null, message);
    }

    // ---- the paths ----
    static {
        OPEN_PATHS.add("/kit/debug/ping");
        register("/kit/debug/ping", (w, me, p) -> ok(p.get("input")));

        // account
        register("/iotx/account/queryIdentityList", (w, me, p) -> {
            JsonArray list = new JsonArray();
            for (String id : strings(obj(p, "request"), "identityIds")) {
                World.Account a = w.accountByIdentity(id);
                if (a == null) continue;
                JsonObject o = new JsonObject();
                o.addProperty("identityId", a.identityId);
                o.addProperty("loginId", a.account);
                o.addProperty("nickName", a.nickname);
                o.addProperty("avatarUrl", a.avatar);
                o.addProperty("createAppKey", "");
                o.addProperty("gmtCreate", a.gmtCreate);
                o.addProperty("status", "NORMAL");
                list.add(o);
            }
            return ok(list);
        });
        register("/iotx/account/modifyAccount", (w, me, p) -> {
            JsonObject req = obj(p, "request");
            if (!me.identityId.equals(str(req, "identityId"))) return fail(NO_RIGHT, "not your account");
            JsonObject meta = obj(req, "accountMetaV2");
            if (meta.has("nickName")) me.nickname = str(meta, "nickName");
            return ok(null);
        });
        register("/account/unregister", (w, me, p) -> {
            for (World.Binding b : new ArrayList<>(w.bindings)) {
                if (b.identityId.equals(me.identityId)) w.unbind(b.iotId, me.identityId);
            }
            w.logout();
            return ok(null);
        });

        // binding a device to the signed-in account
        Handler bind = (w, me, p) -> {
            JsonObject d = w.deviceByName(str(p, "productKey"), str(p, "deviceName"));
            if (d == null) return fail(NO_DEVICE, "device not found");
            String iotId = World.str(d, "iotId");
            World.Binding owner = w.owner(iotId);
            if (owner != null && !owner.identityId.equals(me.identityId)) {
                return fail(BOUND_BY_OTHER, "device is bound by another account");
            }
            w.bind(iotId, me.identityId, 1);
            return ok(new JsonPrimitive(iotId));
        };
        register("/awss/enrollee/user/bind", bind);
        register("/awss/time/window/user/bind", bind);
        register("/awss/token/user/bind", bind);
        register("/awss/subdevice/bind", bind);
        Handler enrollee = (w, me, p) -> {
            List<JsonObject> wanted = new ArrayList<>();
            if (p.has("enrolleeDeviceList")) {
                for (JsonElement e : p.getAsJsonArray("enrolleeDeviceList")) wanted.add(e.getAsJsonObject());
            } else {
                wanted.add(p);
            }
            for (JsonObject e : wanted) {
                if (w.deviceByName(str(e, "enrolleeProductKey"), str(e, "enrolleeDeviceName")) == null) {
                    return fail(NO_DEVICE, "enrollee not found");
                }
            }
            return ok(null);
        };
        register("/awss/enrollee/connect", enrollee);
        register("/awss/enrollees/connect", enrollee);

        // the account's devices
        register("/uc/listBindingByAccount", (w, me, p) -> {
            boolean sub = bool(p, "isSubDevice");
            List<JsonElement> list = new ArrayList<>();
            for (World.Binding b : w.bindings) {
                JsonObject d = w.device(b.iotId);
                if (d == null || !b.identityId.equals(me.identityId)) continue;
                if (!sub && d.has("gatewayId")) continue;
                list.add(deviceView(d, b));
            }
            return ok(page(list, p));
        });
        register("/uc/getByAccountAndDev", (w, me, p) -> {
            World.Binding b = w.binding(str(p, "iotId"), me.identityId);
            if (b == null || w.device(b.iotId) == null) return fail(NO_RIGHT, "device is not bound to this account");
            return ok(deviceView(w.device(b.iotId), b));
        });
        register("/uc/setDeviceNickName", (w, me, p) -> {
            World.Binding b = w.binding(str(p, "iotId"), me.identityId);
            if (b == null) return fail(NO_RIGHT, "device is not bound to this account");
            b.nickName = str(p, "nickName");
            return ok(null);
        });
        register("/uc/unbindAccountAndDev", (w, me, p) -> {
            String iotId = str(p, "iotId");
            if (w.binding(iotId, me.identityId) == null) return fail(NO_RIGHT, "device is not bound to this account");
            if (bool(p, "unbindSubDevice")) {
                for (JsonObject ch : w.channels(iotId)) w.unbind(World.str(ch, "iotId"), me.identityId);
            }
            w.unbind(iotId, me.identityId);
            return ok(null);
        });
        register("/uc/listBindingByDev", (w, me, p) -> {
            String iotId = str(p, "iotId");
            if (w.binding(iotId, me.identityId) == null) return fail(NO_RIGHT, "device is not bound to this account");
            List<JsonElement> list = new ArrayList<>();
            for (World.Binding b : w.bindings) {
                if (!b.iotId.equals(iotId)) continue;
                if (p.has("owned") && b.owned != intOf(p, "owned", 0)) continue;
                World.Account a = w.accountByIdentity(b.identityId);
                JsonObject o = new JsonObject();
                o.addProperty("identityId", b.identityId);
                o.addProperty("identityAlias", a == null ? "" : a.account);
                o.addProperty("nickName", a == null ? "" : a.nickname);
                o.addProperty("owned", b.owned);
                o.addProperty("gmtCreate", b.gmtCreate);
                list.add(o);
            }
            return ok(page(list, p));
        });
        register("/uc/unbindByManager", (w, me, p) -> {
            String target = str(p, "targetIdentityId");
            for (String iotId : strings(p, "iotIdList")) {
                if (!owns(w, me, iotId)) return fail(NO_RIGHT, "only the owner can remove a share");
            }
            for (String iotId : strings(p, "iotIdList")) w.unbind(iotId, target);
            return ok(null);
        });

        // sharing
        register("/uc/generateShareQrCode", (w, me, p) -> {
            List<String> ids = strings(p, "iotIdList");
            if (ids.isEmpty()) return fail(BAD_PARAM, "iotIdList is empty");
            for (String iotId : ids) {
                if (!owns(w, me, iotId)) return fail(NO_RIGHT, "only the owner can share");
            }
            String qrKey = UUID.randomUUID().toString().replace("-", "");
            JsonObject qr = new JsonObject();
            qr.add("iotIdList", toJson(ids));
            qr.addProperty("identityId", me.identityId);
            qr.addProperty("expire", System.currentTimeMillis() + 30 * 60 * 1000L);
            w.shareQrKeys.put(qrKey, qr);
            JsonObject data = new JsonObject();
            data.addProperty("qrKey", qrKey);
            return ok(data);
        });
        register("/uc/scanBindByShareQrCode", (w, me, p) -> {
            JsonObject qr = w.shareQrKeys.get(str(p, "qrKey"));
            if (qr == null || qr.get("expire").getAsLong() < System.currentTimeMillis()) {
                return fail(BAD_PARAM, "qrKey is invalid or expired");
            }
            if (me.identityId.equals(str(qr, "identityId"))) return fail(BAD_PARAM, "cannot share with yourself");
            for (String iotId : strings(qr, "iotIdList")) {
                if (w.binding(iotId, me.identityId) == null) w.bind(iotId, me.identityId, 0);
            }
            JsonObject data = new JsonObject();
            data.add("iotIdList", qr.get("iotIdList"));
            return ok(data);
        });
        register("/uc/shareDevicesAndScenes", (w, me, p) -> {
            World.Account target = w.accountByIdentity(str(p, "targetIdentityId"));
            if (target == null) return fail(BAD_PARAM, "target account not found");
            if (target == me) return fail(BAD_PARAM, "cannot share with yourself");
            List<String> ids = strings(p, "iotIdList");
            for (String iotId : ids) {
                if (!owns(w, me, iotId)) return fail(NO_RIGHT, "only the owner can share");
            }
            String batchId = UUID.randomUUID().toString().replace("-", "");
            boolean accept = bool(p, "autoAccept");
            for (String iotId : ids) {
                JsonObject d = w.device(iotId);
                JsonObject r = new JsonObject();
                r.addProperty("recordId", UUID.randomUUID().toString().replace("-", ""));
                r.addProperty("batchId", batchId);
                r.addProperty("iotId", iotId);
                r.addProperty("productKey", World.str(d, "productKey"));
                r.addProperty("deviceName", World.str(d, "deviceName"));
                r.addProperty("initiatorIdentityId", me.identityId);
                r.addProperty("initiatorAlias", alias(me));
                r.addProperty("receiverIdentityId", target.identityId);
                r.addProperty("receiverAlias", alias(target));
                r.addProperty("status", accept ? 0 : -1);
                r.addProperty("gmtCreate", System.currentTimeMillis());
                w.shares.add(r);
                if (accept) w.bind(iotId, target.identityId, 0);
            }
            JsonObject data = new JsonObject();
            data.addProperty("batchId", batchId);
            return ok(data);
        });
        register("/uc/getShareNoticeList", (w, me, p) -> {
            List<JsonObject> mine = new ArrayList<>();
            for (JsonObject r : w.shares) {
                boolean receiver = me.identityId.equals(World.str(r, "receiverIdentityId"));
                if (!receiver && !me.identityId.equals(World.str(r, "initiatorIdentityId"))) continue;
                JsonObject o = r.deepCopy();
                o.addProperty("isReceiver", receiver ? 1 : 0);
                mine.add(o);
            }
            mine.sort(Comparator.comparingLong((JsonObject o) -> o.get("gmtCreate").getAsLong()).reversed());
            return ok(page(new ArrayList<JsonElement>(mine), p));
        });
        register("/uc/confirmShare", (w, me, p) -> {
            boolean agree = intOf(p, "agree", 0) == 1;
            int n = 0;
            for (JsonObject r : selectShares(w, p)) {
                if (!me.identityId.equals(World.str(r, "receiverIdentityId")) || r.get("status").getAsInt() != -1) continue;
                r.addProperty("status", agree ? 0 : 1);
                if (agree && w.device(World.str(r, "iotId")) != null) w.bind(World.str(r, "iotId"), me.identityId, 0);
                n++;
            }
            return n == 0 ? fail(BAD_PARAM, "no share waiting for this account") : ok(null);
        });
        register("/uc/cancelShare", (w, me, p) -> {
            int n = 0;
            for (JsonObject r : selectShares(w, p)) {
                if (!me.identityId.equals(World.str(r, "initiatorIdentityId")) || r.get("status").getAsInt() != -1) continue;
                r.addProperty("status", 2);
                n++;
            }
            return n == 0 ? fail(BAD_PARAM, "no share waiting to cancel") : ok(null);
        });

        // products, properties, channels
        register("/thing/detailInfo/queryProductInfoByProductKey", (w, me, p) -> {
            String pk = str(p, "productKey");
            for (JsonObject d : w.devices.values()) {
                if (!pk.equals(World.str(d, "productKey"))) continue;
                JsonObject o = new JsonObject();
                for (String name : new String[]{"productKey", "productName", "netType", "nodeType", "categoryImage"}) {
                    if (d.has(name)) o.add(name, d.get(name));
                }
                return ok(o);
            }
            return fail(NO_DEVICE, "product not found");
        });
        register("/thing/properties/get", (w, me, p) -> {
            String iotId = str(p, "iotId");
            if (w.binding(iotId, me.identityId) == null) return fail(NO_RIGHT, "device is not bound to this account");
            JsonObject props = w.properties.get(iotId);
            return ok(props == null ? new JsonObject() : props.deepCopy());
        });
        register("/thing/properties/set", (w, me, p) -> {
            String iotId = str(p, "iotId");
            if (w.binding(iotId, me.identityId) == null) return fail(NO_RIGHT, "device is not bound to this account");
            JsonObject props = w.properties.get(iotId);
            if (props == null) w.properties.put(iotId, props = new JsonObject());
            for (Map.Entry<String, JsonElement> item : obj(p, "items").entrySet()) {
                JsonObject v = new JsonObject();
                v.add("value", item.getValue());
                v.addProperty("time", System.currentTimeMillis());
                props.add(item.getKey(), v);
            }
            return ok(null);
        });
        register("/living/device/subdevice/query", (w, me, p) -> {
            String iotId = str(p, "iotId");
            if (w.binding(iotId, me.identityId) == null) return fail(NO_RIGHT, "device is not bound to this account");
            List<JsonElement> list = new ArrayList<>();
            for (JsonObject ch : w.channels(iotId)) {
                World.Binding b = w.binding(World.str(ch, "iotId"), me.identityId);
                JsonObject o = new JsonObject();
                for (String name : new String[]{"iotId", "productKey", "deviceName", "status"}) o.add(name, ch.get(name));
                if (b != null && b.nickName != null) o.addProperty("nickName", b.nickName);
                o.addProperty("childBound", b == null ? 0 : 1);
                list.add(o);
            }
            return ok(page(list, p));
        });
        register("/living/device/global/notice/sharing/config/get", (w, me, p) -> {
            JsonObject o = new JsonObject();
            o.addProperty("iotId", str(p, "iotId"));
            o.addProperty("targetIdentityId", str(p, "targetIdentityId"));
            o.addProperty("noticeEnabled", true);
            return ok(o);
        });

        // alarm messages and their push settings
        register("/message/center/query/push/message", (w, me, p) -> {
            List<JsonObject> mine = new ArrayList<>(visibleMessages(w, me));
            mine.sort(Comparator.comparingLong((JsonObject o) -> o.get("gmtCreate").getAsLong()).reversed());
            int from = Math.max(0, intOf(p, "nextToken", 0));
            int to = Math.min(mine.size(), from + Math.max(0, intOf(p, "maxResults", 20)));
            JsonArray data = new JsonArray();
            for (int i = from; i < to; i++) data.add(mine.get(i).deepCopy());
            JsonObject o = new JsonObject();
            o.addProperty("nextToken", Math.max(from, to));
            o.addProperty("maxResults", data.size());
            o.add("data", data);
            return ok(o);
        });
        register("/message/center/record/modify", (w, me, p) -> {
            JsonObject dto = obj(p, "requestDTO");
            List<String> ids = strings(dto, "ids");
            for (JsonObject m : visibleMessages(w, me)) {
                if (ids.contains(World.str(m, "keyId"))) m.addProperty("isRead", intOf(dto, "isRead", 1));
            }
            return ok(null);
        });
        register("/message/center/record/delete", (w, me, p) -> {
            List<String> ids = strings(obj(p, "requestDTO"), "keyIds");
            for (JsonObject m : visibleMessages(w, me)) {
                if (ids.contains(World.str(m, "keyId"))) w.messages.remove(m);
            }
            return ok(null);
        });
        register("/message/center/device/notice/list", (w, me, p) -> {
            String iotId = str(p, "iotId");
            if (w.binding(iotId, me.identityId) == null) return fail(NO_RIGHT, "device is not bound to this account");
            JsonObject set = w.notices.get(iotId);
            JsonArray list = new JsonArray();
            for (JsonObject e : w.noticeEvents) {
                JsonObject o = e.deepCopy();
                String id = World.str(e, "eventId");
                o.addProperty("noticeEnabled", set == null || !set.has(id) || set.get(id).getAsBoolean());
                list.add(o);
            }
            return ok(list);
        });
        register("/message/center/device/notice/set", (w, me, p) -> {
            String iotId = str(p, "iotId");
            if (w.binding(iotId, me.identityId) == null) return fail(NO_RIGHT, "device is not bound to this account");
            JsonObject set = w.notices.get(iotId);
            if (set == null) w.notices.put(iotId, set = new JsonObject());
            set.addProperty(str(p, "eventId"), bool(p, "noticeEnabled"));
            return ok(null);
        });
        register("/vision/customer/bizevent/config/get", (w, me, p) -> {
            String iotId = str(p, "iotId");
            if (w.binding(iotId, me.identityId) == null) return fail(NO_RIGHT, "device is not bound to this account");
            Integer interval = w.eventIntervals.get(iotId);
            JsonObject o = new JsonObject();
            o.addProperty("iotId", iotId);
            o.addProperty("eventType", intOf(p, "eventType", 1));
            o.addProperty("eventInterval", interval == null ? 0 : interval);
            return ok(o);
        });
        register("/vision/customer/bizevent/config/set", (w, me, p) -> {
            String iotId = str(p, "iotId");
            if (!owns(w, me, iotId)) return fail(NO_RIGHT, "only the owner can change this");
            w.eventIntervals.put(iotId, intOf(p, "eventInterval", 0));
            return ok(null);
        });

        // pictures and recordings
        register("/vision/customer/pic/getbyevent", (w, me, p) -> pictures(w, strings(p, "eventIds"), "eventId"));
        register("/vision/customer/picture/querybyids", (w, me, p) -> pictures(w, strings(p, "pictureIdList"), "pictureId"));
        register("/vision/customer/picture/trigger", (w, me, p) -> {
            JsonObject d = w.device(str(p, "iotId"));
            if (d == null || w.binding(str(p, "iotId"), me.identityId) == null) return fail(NO_RIGHT, "device is not bound to this account");
            if (d.has("status") && d.get("status").getAsInt() != 1) return fail(6221, "device offline");
            String id = UUID.randomUUID().toString().replace("-", "");
            w.pictures.put(id, World.str(d, "snapshotUrl"));
            JsonObject o = new JsonObject();
            o.addProperty("pictureId", id);
            return ok(o);
        });
        register("/vision/customer/record/query", (w, me, p) -> {
            String iotId = str(p, "iotId");
            if (w.binding(iotId, me.identityId) == null) return fail(NO_RIGHT, "device is not bound to this account");
            long begin = intOf(p, "beginTime", 0);
            long end = p.has("endTime") ? p.get("endTime").getAsLong() : Long.MAX_VALUE;
            JsonArray list = new JsonArray();
            JsonArray kept = w.records.get(iotId);
            if (kept != null) {
                for (JsonElement e : kept) {
                    JsonObject r = e.getAsJsonObject();
                    if (r.get("endTime").getAsLong() >= begin && r.get("beginTime").getAsLong() <= end) list.add(r.deepCopy());
                }
            }
            JsonObject o = new JsonObject();
            o.add("recordFileList", list);
            return ok(o);
        });
    }

    // ---- helpers ----
    private static JsonObject deviceView(JsonObject d, World.Binding b) {
        JsonObject o = d.deepCopy();
        o.remove("kind");
        o.addProperty("owned", b.owned);
        o.addProperty("identityId", b.identityId);
        if (b.nickName != null) o.addProperty("nickName", b.nickName);
        return o;
    }

    private static JsonObject page(List<JsonElement> list, JsonObject p) {
        int pageNo = Math.max(1, intOf(p, "pageNo", 1));
        int pageSize = Math.max(1, intOf(p, "pageSize", 20));
        JsonArray data = new JsonArray();
        for (int i = (pageNo - 1) * pageSize; i < Math.min(list.size(), pageNo * pageSize); i++) data.add(list.get(i));
        JsonObject o = new JsonObject();
        o.addProperty("total", list.size());
        o.addProperty("pageNo", pageNo);
        o.addProperty("pageSize", pageSize);
        o.add("data", data);
        return o;
    }

    private static boolean owns(World w, World.Account me, String iotId) {
        World.Binding b = w.binding(iotId, me.identityId);
        return b != null && b.owned == 1;
    }

    private static String alias(World.Account a) {
        return a.nickname == null || a.nickname.isEmpty() ? a.account : a.nickname;
    }

    private static List<JsonObject> selectShares(World w, JsonObject p) {
        List<String> ids = strings(p, "recordIdList");
        String batchId = str(p, "batchId");
        List<JsonObject> list = new ArrayList<>();
        for (JsonObject r : w.shares) {
            if (ids.contains(World.str(r, "recordId")) || (!batchId.isEmpty() && batchId.equals(World.str(r, "batchId")))) list.add(r);
        }
        return list;
    }

    private static List<JsonObject> visibleMessages(World w, World.Account me) {
        List<JsonObject> list = new ArrayList<>();
        for (JsonObject m : w.messages) {
            String device = m.has("gatewayId") ? World.str(m, "gatewayId") : World.str(m, "iotId");
            if (w.binding(device, me.identityId) != null) list.add(m);
        }
        return list;
    }

    private static Reply pictures(World w, List<String> ids, String idName) {
        JsonArray list = new JsonArray();
        for (String id : ids) {
            String url = w.pictures.get(id);
            if (url == null) continue;
            if (!url.contains(":")) {
                // a path on the backend replacement's picture host
                String base = BackendServer.base() != null ? BackendServer.base() : System.getProperty("yunmonitord.server", "http://127.0.0.1:18080/");
                url = base + url;
            }
            JsonObject o = new JsonObject();
            o.addProperty(idName, id);
            o.addProperty("picUrl", url);
            list.add(o);
        }
        JsonObject o = new JsonObject();
        o.add("pictureList", list);
        return ok(o);
    }

    static String str(JsonObject p, String name) {
        return World.str(p, name);
    }

    static JsonObject obj(JsonObject p, String name) {
        JsonElement e = p == null ? null : p.get(name);
        return e != null && e.isJsonObject() ? e.getAsJsonObject() : new JsonObject();
    }

    static int intOf(JsonObject p, String name, int def) {
        try {
            return p.has(name) ? p.get(name).getAsInt() : def;
        } catch (RuntimeException e) {
            return def;
        }
    }

    static boolean bool(JsonObject p, String name) {
        JsonElement e = p.get(name);
        if (e == null || !e.isJsonPrimitive()) return false;
        String s = e.getAsString();
        return "true".equalsIgnoreCase(s) || "1".equals(s);
    }

    static List<String> strings(JsonObject p, String name) {
        List<String> list = new ArrayList<>();
        JsonElement e = p == null ? null : p.get(name);
        if (e != null && e.isJsonArray()) {
            for (JsonElement item : e.getAsJsonArray()) list.add(item.getAsString());
        } else if (e != null && e.isJsonPrimitive()) {
            list.add(e.getAsString());
        }
        return list;
    }

    /** Turns request values (maps, lists, arrays, org.json objects, boxed values) into JSON. */
    public static JsonElement toJson(Object value) {
        if (value == null) return JsonNull.INSTANCE;
        if (value instanceof JsonElement) return (JsonElement) value;
        if (value instanceof String) return new JsonPrimitive((String) value);
        if (value instanceof Number) return new JsonPrimitive((Number) value);
        if (value instanceof Boolean) return new JsonPrimitive((Boolean) value);
        if (value instanceof Character) return new JsonPrimitive((Character) value);
        if (value instanceof Map) {
            JsonObject o = new JsonObject();
            for (Map.Entry<?, ?> e : ((Map<?, ?>) value).entrySet()) o.add(String.valueOf(e.getKey()), toJson(e.getValue()));
            return o;
        }
        if (value instanceof Collection) {
            JsonArray a = new JsonArray();
            for (Object item : (Collection<?>) value) a.add(toJson(item));
            return a;
        }
        if (value.getClass().isArray()) {
            JsonArray a = new JsonArray();
            for (int i = 0; i < Array.getLength(value); i++) a.add(toJson(Array.get(value, i)));
            return a;
        }
        if (value instanceof org.json.JSONObject || value instanceof org.json.JSONArray) {
            return JsonParser.parseString(value.toString());
        }
        return new JsonPrimitive(value.toString());
    }
}
