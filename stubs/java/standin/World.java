// Stand-in state shared by the hosts that can't be had here: the IoT cloud (accounts, bindings,
// shares, properties, messages, pictures), the devices (thing-service state) and the
// vendor backend replacement (BackendServer: tokens, codes, registered devices, share rules).
// Not part of the app.
//
// One World is current at a time (get()). It is plain data that Gson reads and writes, so the
// backend replacement shares it as is: it reads accounts and bindings, issues auth codes with
// issueAuthCode(), and takes the World's lock (synchronized (World.get()) {...}) around its reads
// and writes, as the stand-ins here do. get() starts from the seed file standin/world.json on the
// class path (stubs/resources); tests install their own with install(seeded()) or install(new World()).
package standin;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.Reader;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.UUID;
import java.util.concurrent.CopyOnWriteArrayList;

public final class World {

    /** An account of the app's users: vendor login and IoT identity in one record. */
    public static class Account {
        public String account;
        public String password;
        public String userId;
        public String token;
        public String identityId;
        public String nickname;
        public String avatar;
        public long gmtCreate;
        /** Site the vendor backend keeps for the user (PUT /api/v1/userInfo serverSite). */
        public String serverSite;
    }

    /** An identity's right to a device: owned 1 for the owner, 0 for a share. */
    public static class Binding {
        public String iotId;
        public String identityId;
        public int owned;
        public String nickName;
        public long gmtCreate;
    }

    // ---- kept state ----
    public List<Account> accounts = new ArrayList<>();
    /** One-time login codes issued by the backend: code -> userId. */
    public Map<String, String> authCodes = new LinkedHashMap<>();
    /** Cloud device records by iotId: iotId, productKey, deviceName, productName, nodeType,
     *  netType, status, kind (IPC / NVR / CH, picks deviceDefaults), gatewayId for NVR channels. */
    public Map<String, JsonObject> devices = new LinkedHashMap<>();
    public List<Binding> bindings = new ArrayList<>();
    /** Share records (recordId, batchId, iotId, deviceName, initiatorIdentityId,
     *  receiverIdentityId, status -1 waiting / 0 accepted / 1 refused / 2 cancelled, gmtCreate). */
    public List<JsonObject> shares = new ArrayList<>();
    /** Share QR keys: qrKey -> {iotIdList, identityId, expire}. */
    public Map<String, JsonObject> shareQrKeys = new LinkedHashMap<>();
    /** Thing-model properties by iotId: {Identifier: {value, time}}. */
    public Map<String, JsonObject> properties = new LinkedHashMap<>();
    /** Device-side values by iotId: {key: value} (see Devices for the keys). */
    public Map<String, JsonObject> deviceState = new LinkedHashMap<>();
    /** First device-side values by device kind: {kind: {key: value}}. */
    public JsonObject deviceDefaults = new JsonObject();
    /** Alarm messages (keyId, iotId, gatewayId, title, body, isRead, gmtCreate, extData). */
    public List<JsonObject> messages = new ArrayList<>();
    /** Alarm pictures and snapshots: eventId or pictureId -> URL, or a path ("picture/<name>") on
     *  the backend replacement's picture host. */
    public Map<String, String> pictures = new LinkedHashMap<>();
    /** Cloud recordings by iotId (recordFileList entries with beginTime / endTime in s). */
    public Map<String, JsonArray> records = new LinkedHashMap<>();
    /** Alarm events a device can push: {eventId, eventName}. */
    public List<JsonObject> noticeEvents = new ArrayList<>();
    /** Push switches by iotId: {eventId: true|false}; missing means on. */
    public Map<String, JsonObject> notices = new LinkedHashMap<>();
    /** Alarm push interval (s) by iotId. */
    public Map<String, Integer> eventIntervals = new LinkedHashMap<>();
    /** Countries offered at sign-up: {areaName, domainAbbreviation}. */
    public List<JsonObject> countries = new ArrayList<>();
    /** Short region id the IoT SDK reports. */
    public String shortRegionId = "0";
    // ---- vendor backend (BackendServer) ----
    /** Verification codes sent: "<register|reset|change>:<account>" -> {code, userId, expire}. */
    public Map<String, JsonObject> verifyCodes = new LinkedHashMap<>();
    /** What the backend sent out by SMS / e-mail: {to, text, time}. */
    public List<JsonObject> outbox = new ArrayList<>();
    /** Devices each user registered with the backend: {userId, iotId, deviceName, chNum,
     *  userIdentity, vendor, gmtCreate}. */
    public List<JsonObject> userDevices = new ArrayList<>();
    /** Share rules, one row per shared device or channel: {mainId, iotId, deviceName, chNum,
     *  userId, userIdentity (owner), shareId, shareIdentity (receiver), rule (JSON text), gmtCreate}. */
    public List<JsonObject> shareRules = new ArrayList<>();
    /** Shares an owner offered (POST /api/v1/record) by qrcode: {userId, userIdentity, info, gmtCreate}. */
    public Map<String, JsonObject> shareOffers = new LinkedHashMap<>();
    /** Feedback left by users: {userId, notes, contactWay, gmtCreate}. */
    public List<JsonObject> feedback = new ArrayList<>();
    /** 4G package orders by otno: {simId, pkgId, num, paymoney, paid, gmtCreate}. */
    public Map<String, JsonObject> cardOrders = new LinkedHashMap<>();

    /** userId signed in to the IoT SDK (LoginBusiness), or null. */
    public String sessionUserId;
    /** Set to make the session's IoT token invalid: API calls answer 401 and refreshes fail. */
    public boolean sessionExpired;

    // ---- current world and events ----
    private static World current;
    private static final List<Listener> listeners = new CopyOnWriteArrayList<>();
    private static final Gson GSON = new GsonBuilder().serializeNulls().create();

    /** Receives what stand-in devices raise (topic + JSON text), e.g. "/thing/status". */
    public interface Listener {
        void onEvent(String topic, String data);
    }

    public static synchronized World get() {
        if (current == null) {
            current = seeded();
        }
        return current;
    }

    public static synchronized void install(World world) {
        current = world;
    }

    /** A fresh copy of the seed file standin/world.json (empty when the file is missing). */
    public static World seeded() {
        InputStream in = World.class.getClassLoader().getResourceAsStream("standin/world.json");
        if (in == null) {
            return new World();
        }
        try (Reader reader = new InputStreamReader(in, StandardCharsets.UTF_8)) {
            World world = GSON.fromJson(reader, World.class);
            return world == null ? new World() : world;
        } catch (Exception e) {
            throw new IllegalStateException("bad standin/world.json", e);
        }
    }

    public static World fromJson(String json) {
        return GSON.fromJson(json, World.class);
    }

    public synchronized String toJson() {
        return GSON.toJson(this);
    }

    public static void addListener(Listener listener) {
        if (!listeners.contains(listener)) {
            listeners.add(listener);
        }
    }

    public static void removeListener(Listener listener) {
        listeners.remove(listener);
    }

    /** A stand-in device reports something: every listener gets it. */
    public static void raise(String topic, String data) {
        for (Listener listener : listeners) {
            listener.onEvent(topic, data);
        }
    }

    // ---- accounts and sessions ----
    public synchronized Account accountByName(String account) {
        for (Account a : accounts) {
            if (a.account != null && a.account.equals(account)) return a;
        }
        return null;
    }

    public synchronized Account accountByUserId(String userId) {
        for (Account a : accounts) {
            if (a.userId != null && a.userId.equals(userId)) return a;
        }
        return null;
    }

    public synchronized Account accountByIdentity(String identityId) {
        for (Account a : accounts) {
            if (a.identityId != null && a.identityId.equals(identityId)) return a;
        }
        return null;
    }

    /** The backend hands this code to the app after checking the user; the IoT login takes it once. */
    public synchronized String issueAuthCode(String userId) {
        String code = UUID.randomUUID().toString().replace("-", "");
        authCodes.put(code, userId);
        return code;
    }

    /** Signs the IoT SDK in with a code from issueAuthCode; false when the code is unknown or used. */
    public synchronized boolean login(String code) {
        String userId = code == null ? null : authCodes.remove(code);
        if (userId == null || accountByUserId(userId) == null) {
            return false;
        }
        sessionUserId = userId;
        sessionExpired = false;
        return true;
    }

    public synchronized void logout() {
        sessionUserId = null;
        sessionExpired = false;
    }

    /** The signed-in account, or null. */
    public synchronized Account session() {
        return sessionUserId == null ? null : accountByUserId(sessionUserId);
    }

    // ---- devices and bindings ----
    public synchronized JsonObject device(String iotId) {
        return iotId == null ? null : devices.get(iotId);
    }

    public synchronized JsonObject deviceByName(String productKey, String deviceName) {
        for (JsonObject d : devices.values()) {
            if (str(d, "productKey").equals(productKey) && str(d, "deviceName").equals(deviceName)) return d;
        }
        return null;
    }

    public synchronized List<JsonObject> channels(String gatewayId) {
        List<JsonObject> list = new ArrayList<>();
        for (JsonObject d : devices.values()) {
            if (str(d, "gatewayId").equals(gatewayId)) list.add(d);
        }
        return list;
    }

    public synchronized Binding binding(String iotId, String identityId) {
        for (Binding b : bindings) {
            if (b.iotId.equals(iotId) && b.identityId.equals(identityId)) return b;
        }
        return null;
    }

    public synchronized Binding owner(String iotId) {
        for (Binding b : bindings) {
            if (b.iotId.equals(iotId) && b.owned == 1) return b;
        }
        return null;
    }

    public synchronized Binding bind(String iotId, String identityId, int owned) {
        Binding b = binding(iotId, identityId);
        if (b == null) {
            b = new Binding();
            b.iotId = iotId;
            b.identityId = identityId;
            b.gmtCreate = System.currentTimeMillis();
            bindings.add(b);
        }
        b.owned = owned;
        return b;
    }

    /** Drops one identity's binding; when the owner goes, every share of the device goes too. */
    public synchronized void unbind(String iotId, String identityId) {
        Binding b = binding(iotId, identityId);
        if (b == null) return;
        bindings.remove(b);
        if (b.owned == 1) {
            List<Binding> rest = new ArrayList<>();
            for (Binding other : bindings) {
                if (!other.iotId.equals(iotId)) rest.add(other);
            }
            bindings = rest;
        }
    }

    /** Sets a device online (1) or offline (3) and raises "/thing/status" as the cloud does. */
    public void setDeviceStatus(String iotId, int status) {
        JsonObject event;
        synchronized (this) {
            JsonObject d = devices.get(iotId);
            if (d == null) return;
            d.addProperty("status", status);
            event = new JsonObject();
            event.addProperty("iotId", iotId);
            event.addProperty("productKey", str(d, "productKey"));
            event.addProperty("deviceName", str(d, "deviceName"));
            JsonObject value = new JsonObject();
            value.addProperty("value", status);
            value.addProperty("time", System.currentTimeMillis());
            event.add("status", value);
        }
        raise("/thing/status", event.toString());
    }

    /** Keeps an alarm message (given a keyId and time when missing) and returns it. */
    public synchronized JsonObject addMessage(JsonObject message) {
        if (!message.has("keyId")) message.addProperty("keyId", UUID.randomUUID().toString());
        if (!message.has("gmtCreate")) message.addProperty("gmtCreate", System.currentTimeMillis());
        if (!message.has("isRead")) message.addProperty("isRead", 0);
        messages.add(message);
        return message;
    }

    public static String str(JsonObject o, String name) {
        JsonElement e = o == null ? null : o.get(name);
        return e == null || e.isJsonNull() ? "" : e.getAsString();
    }
}
