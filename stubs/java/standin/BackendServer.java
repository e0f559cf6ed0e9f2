// Stand-in for the vendor's HTTP backend, which can't be had here: accounts (verification codes,
// passwords, tokens, the auth codes the IoT sign-in takes), profile, feedback, the devices each
// user registers, share rules, app version and its download, server notices, device batches, the
// burn server (device info, licences, firmware), the 4G card platform (/Api/IotApi/*; buying a
// package answers unpaid), the avatar file host, the alarm picture host and the web pages.
// Not part of the app.
//
// One JDK HttpServer on loopback. Kept state lives in standin.World (its lock is taken around each
// call); fixed data (version, firmware, downloads, notices, batches, merchants, cards, packages,
// pictures, pages) comes from standin/backend.json on the class path (catalog(), replaceable by tests).
// Replies: {"resultCode":"0","errorString":"","body":...}; failures carry the code and text, and a
// stale or unknown token answers 1009. Card platform replies: {"code":"0","msg":..,"data":..}.
// Codes sent by "SMS / e-mail" are kept in World.verifyCodes and World.outbox.
// Use: String base = BackendServer.start(0) (a free port; "http://127.0.0.1:<port>/"), then set the
// system property yunmonitord.server to it before the app loads; stop() ends the server.
package standin;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.OutputStream;
import java.io.Reader;
import java.io.UnsupportedEncodingException;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;
import java.security.SecureRandom;
import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.Set;
import java.util.UUID;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

public final class BackendServer {

    private static HttpServer server;
    private static ExecutorService executor;
    private static String base;
    private static int lastPort;
    private static JsonObject catalog;
    /** Files PUT to the file host (avatars), by path: {content type, bytes}. */
    private static final Map<String, Object[]> FILES = new ConcurrentHashMap<>();
    private static final Map<String, Route> ROUTES = new HashMap<>();
    private static final SecureRandom RANDOM = new SecureRandom();
    /** The card platform's answer for a number it doesn't hold; the app compares this text
     *  (Card4GController 65694) to fall back to the vendor's own card query. */
    private static final String INVALID_CARD = "无效的卡号";

    private BackendServer() {
    }

    /** Starts the server on 127.0.0.1:port (0 = a free port, or the port of an earlier start in this
     *  process, since the app keeps the address it read) and returns its base URL; if it already
     *  runs, returns the running one's base URL. */
    public static synchronized String start(int port) throws IOException {
        if (server != null) return base;
        HttpServer s;
        try {
            s = HttpServer.create(new InetSocketAddress(InetAddress.getByName("127.0.0.1"), port == 0 ? lastPort : port), 0);
        } catch (IOException e) {
            if (port != 0 || lastPort == 0) throw e;
            s = HttpServer.create(new InetSocketAddress(InetAddress.getByName("127.0.0.1"), 0), 0);
        }
        executor = Executors.newCachedThreadPool(r -> {
            Thread t = new Thread(r, "standin-backend");
            t.setDaemon(true);
            return t;
        });
        s.setExecutor(executor);
        s.createContext("/", BackendServer::serve);
        s.start();
        server = s;
        lastPort = s.getAddress().getPort();
        base = "http://127.0.0.1:" + lastPort + "/";
        return base;
    }

    public static synchronized void stop() {
        if (server == null) return;
        server.stop(0);
        executor.shutdownNow();
        server = null;
        base = null;
    }

    /** Base URL of the running server, or null. */
    public static synchronized String base() {
        return base;
    }

    /** The fixed data in use (loaded from standin/backend.json on first use); callers may change it. */
    public static synchronized JsonObject catalog() {
        if (catalog == null) {
            InputStream in = BackendServer.class.getClassLoader().getResourceAsStream("standin/backend.json");
            if (in == null) {
                catalog = new JsonObject();
            } else {
                try (Reader reader = new InputStreamReader(in, StandardCharsets.UTF_8)) {
                    catalog = JsonParser.parseReader(reader).getAsJsonObject();
                } catch (IOException e) {
                    throw new IllegalStateException("bad standin/backend.json", e);
                }
            }
        }
        return catalog;
    }

    /** Puts other fixed data in place (null: back to standin/backend.json). */
    public static synchronized void installCatalog(JsonObject data) {
        catalog = data;
    }

    /** Runs the server alone: java standin.BackendServer [port] (default 18080). */
    public static void main(String[] args) throws Exception {
        System.out.println(start(args.length > 0 ? Integer.parseInt(args[0]) : 18080));
        Thread.currentThread().join();
    }

    // ---- transport ----

    /** One request: method, path, query, body (JSON object or form fields) and the host it came to. */
    static final class Req {
        final String method;
        final String path;
        final String host;
        final String vendorHeader;
        final byte[] raw;
        final Map<String, String> query;
        final Map<String, String> form;
        final JsonObject json;

        Req(HttpExchange ex) throws IOException {
            method = ex.getRequestMethod().toUpperCase(Locale.ROOT);
            path = ex.getRequestURI().getPath();
            String h = ex.getRequestHeaders().getFirst("Host");
            host = h == null ? "127.0.0.1:" + ex.getLocalAddress().getPort() : h;
            vendorHeader = ex.getRequestHeaders().getFirst("app-vendor");
            raw = readAll(ex.getRequestBody());
            query = decode(ex.getRequestURI().getRawQuery());
            String type = ex.getRequestHeaders().getFirst("Content-Type");
            String text = new String(raw, StandardCharsets.UTF_8).trim();
            form = type != null && type.contains("x-www-form-urlencoded") ? decode(text) : new HashMap<String, String>();
            JsonObject j = new JsonObject();
            if (text.startsWith("{")) {
                try {
                    j = JsonParser.parseString(text).getAsJsonObject();
                } catch (RuntimeException e) {
                    j = new JsonObject();
                }
            }
            json = j;
        }

        /** A parameter from the JSON body, the query or the form, as text; null when absent. */
        String p(String name) {
            JsonElement e = json.get(name);
            if (e != null && !e.isJsonNull()) return e.isJsonPrimitive() ? e.getAsString() : e.toString();
            if (query.containsKey(name)) return query.get(name);
            return form.get(name);
        }

        String need(String name) throws Fail {
            String v = p(name);
            if (v == null || v.trim().isEmpty()) throw fail(1001);
            return v.trim();
        }

        /** A JSON array parameter (sent as an array or as its text); empty when absent. */
        JsonArray array(String name) throws Fail {
            JsonElement e = json.get(name);
            if (e == null || e.isJsonNull()) return new JsonArray();
            if (e.isJsonArray()) return e.getAsJsonArray();
            try {
                return JsonParser.parseString(e.getAsString()).getAsJsonArray();
            } catch (RuntimeException x) {
                throw fail(1001);
            }
        }

        String base() {
            return "http://" + host + "/";
        }
    }

    interface Route {
        JsonObject handle(Req r, World w) throws Fail;
    }

    /** A refused call: resultCode and errorString. */
    static final class Fail extends Exception {
        final int code;

        Fail(int code, String text) {
            super(text);
            this.code = code;
        }
    }

    private static void route(String method, String path, Route route) {
        ROUTES.put(method + " " + path, route);
    }

    private static void serve(HttpExchange ex) throws IOException {
        try {
            Req r = new Req(ex);
            String p = r.path;
            if (p.startsWith("/userImage/")) {
                files(ex, r);
            } else if (p.startsWith("/download/")) {
                String content = str(catalog().getAsJsonObject("downloads"), p.substring("/download/".length()));
                if (content == null) send(ex, 404, "text/plain", "not found".getBytes(StandardCharsets.UTF_8));
                else send(ex, 200, "application/octet-stream", content.getBytes(StandardCharsets.UTF_8));
            } else if (p.startsWith("/picture/")) {
                // alarm pictures (World.pictures holds "picture/<name>"): PNG bytes from the fixed data
                String png = str(catalog().getAsJsonObject("pictures"), p.substring("/picture/".length()));
                if (png == null) send(ex, 404, "text/plain", "not found".getBytes(StandardCharsets.UTF_8));
                else send(ex, 200, "image/png", java.util.Base64.getDecoder().decode(png));
            } else if (p.startsWith("/Index/index/")) {
                send(ex, 200, "text/html; charset=utf-8", cardPage(p).getBytes(StandardCharsets.UTF_8));
            } else if (str(catalog().getAsJsonObject("pages"), p.substring(1)) != null) {
                send(ex, 200, "text/html; charset=utf-8",
                        str(catalog().getAsJsonObject("pages"), p.substring(1)).getBytes(StandardCharsets.UTF_8));
            } else {
                Route route = ROUTES.get(r.method + " " + p);
                if (route == null) {
                    send(ex, 404, "application/json; charset=utf-8", error(1026, "Request not supported").toString().getBytes(StandardCharsets.UTF_8));
                    return;
                }
                JsonObject reply;
                World w = World.get();
                synchronized (w) {
                    try {
                        // "maintenance": true in the fixed data: the server answers every call with 1024
                        JsonElement m = catalog().get("maintenance");
                        if (m != null && m.getAsBoolean()) throw fail(1024);
                        reply = route.handle(r, w);
                    } catch (Fail f) {
                        reply = error(f.code, f.getMessage());
                    }
                }
                send(ex, 200, "application/json; charset=utf-8", reply.toString().getBytes(StandardCharsets.UTF_8));
            }
        } catch (RuntimeException | IOException e) {
            send(ex, 500, "application/json; charset=utf-8", error(1025, "Server data error").toString().getBytes(StandardCharsets.UTF_8));
        } finally {
            ex.close();
        }
    }

    private static void send(HttpExchange ex, int status, String type, byte[] body) throws IOException {
        ex.getResponseHeaders().set("Content-Type", type);
        ex.sendResponseHeaders(status, body.length == 0 ? -1 : body.length);
        if (body.length > 0) {
            try (OutputStream out = ex.getResponseBody()) {
                out.write(body);
            }
        }
    }

    /** The file host: PUT keeps the bytes at the path, GET serves them back. */
    private static void files(HttpExchange ex, Req r) throws IOException {
        if ("PUT".equals(r.method) || "POST".equals(r.method)) {
            String type = ex.getRequestHeaders().getFirst("Content-Type");
            FILES.put(r.path, new Object[]{type == null ? "application/octet-stream" : type, r.raw});
            send(ex, 200, "text/plain", new byte[0]);
        } else {
            Object[] file = FILES.get(r.path);
            if (file == null) send(ex, 404, "text/plain", "not found".getBytes(StandardCharsets.UTF_8));
            else send(ex, 200, (String) file[0], (byte[]) file[1]);
        }
    }

    // ---- replies ----

    static JsonObject ok() {
        JsonObject o = new JsonObject();
        o.addProperty("resultCode", "0");
        o.addProperty("errorString", "");
        return o;
    }

    static JsonObject ok(JsonElement body) {
        JsonObject o = ok();
        o.add("body", body);
        return o;
    }

    static JsonObject error(int code, String text) {
        JsonObject o = new JsonObject();
        o.addProperty("resultCode", String.valueOf(code));
        o.addProperty("errorString", text);
        return o;
    }

    static Fail fail(int code) {
        String text;
        switch (code) {
            case 1001: text = "Missing or invalid parameters"; break;
            case 1003: text = "The account does not exist"; break;
            case 1004: text = "Wrong account or password"; break;
            case 1005: text = "The account is already registered"; break;
            case 1006: text = "Wrong verification code"; break;
            case 1007: text = "The verification code has expired"; break;
            case 1009: text = "Your login has expired, please log in again"; break;
            case 1011: text = "Wrong account format"; break;
            case 1013: text = "The device does not exist"; break;
            case 1015: text = "You have no permission for this device"; break;
            case 1016: text = "The share rule does not exist"; break;
            case 1017: text = "Sharing failed"; break;
            case 1018: text = "No data"; break;
            case 1024: text = "The server is under maintenance"; break;
            case 1034: text = "This account cannot be transferred"; break;
            case 1035: text = "The target account is already in use"; break;
            case 1037: text = "Wrong vendor"; break;
            default: text = "Request failed"; break;
        }
        return new Fail(code, text);
    }

    static JsonObject card(String code, String msg) {
        JsonObject o = new JsonObject();
        o.addProperty("code", code);
        o.addProperty("msg", msg);
        return o;
    }

    // ---- accounts ----

    /** The caller named by userId whose token is current; otherwise 1009. */
    static World.Account user(World w, Req r) throws Fail {
        World.Account a = w.accountByUserId(r.p("userId"));
        String token = r.p("token");
        if (a == null || a.token == null || !a.token.equals(token)) throw fail(1009);
        return a;
    }

    static boolean validAccount(String account) {
        return account.matches("[^@\\s]+@[^@\\s]+\\.[^@\\s]+") || account.matches("\\+?[0-9]{5,20}");
    }

    static void sendCode(World w, String purpose, String account, String userId) {
        String code = String.format(Locale.ROOT, "%06d", RANDOM.nextInt(1000000));
        JsonObject c = new JsonObject();
        c.addProperty("code", code);
        c.addProperty("userId", userId);
        c.addProperty("expire", System.currentTimeMillis() + intOf(catalog(), "codeMinutes", 10) * 60000L);
        w.verifyCodes.put(purpose + ":" + account, c);
        JsonObject sent = new JsonObject();
        sent.addProperty("to", account);
        sent.addProperty("text", "Your verification code is " + code);
        sent.addProperty("time", System.currentTimeMillis());
        w.outbox.add(sent);
    }

    /** Takes the code sent for purpose and account (once); 1006 when wrong, 1007 when expired. */
    static void takeCode(World w, String purpose, String account, String code, String userId) throws Fail {
        JsonObject c = w.verifyCodes.get(purpose + ":" + account);
        if (c == null || !World.str(c, "code").equals(code)
                || (userId != null && !userId.equals(World.str(c, "userId")))) throw fail(1006);
        if (c.get("expire").getAsLong() < System.currentTimeMillis()) {
            w.verifyCodes.remove(purpose + ":" + account);
            throw fail(1007);
        }
        w.verifyCodes.remove(purpose + ":" + account);
    }

    static String newToken() {
        return UUID.randomUUID().toString().replace("-", "");
    }

    static JsonObject authReply(World w, World.Account a) {
        JsonObject o = ok();
        o.addProperty("authCode", w.issueAuthCode(a.userId));
        o.addProperty("userId", a.userId);
        o.addProperty("token", a.token);
        o.addProperty("serverSite", a.serverSite == null ? "" : a.serverSite);
        o.addProperty("account", a.account);
        o.addProperty("identityId", a.identityId);
        return o;
    }

    static void checkVendor(String vendor) throws Fail {
        if (vendor != null && !vendor.equals(str(catalog(), "vendor"))) throw fail(1037);
    }

    // ---- devices and shares ----

    static JsonObject userDevice(World w, String userId, String iotId) {
        for (JsonObject d : w.userDevices) {
            if (World.str(d, "userId").equals(userId) && World.str(d, "iotId").equals(iotId)) return d;
        }
        return null;
    }

    /** The account owns the device: registered with the backend or owner in the cloud. */
    static boolean owns(World w, World.Account a, String iotId) {
        if (userDevice(w, a.userId, iotId) != null) return true;
        World.Binding b = w.owner(iotId);
        return b != null && b.identityId.equals(a.identityId);
    }

    static List<JsonObject> rules(World w, String mainId, String ownerId, String shareId) {
        List<JsonObject> list = new ArrayList<>();
        for (JsonObject s : w.shareRules) {
            if (mainId != null && !World.str(s, "mainId").equals(mainId)) continue;
            if (ownerId != null && !World.str(s, "userId").equals(ownerId)) continue;
            if (shareId != null && !World.str(s, "shareId").equals(shareId)) continue;
            list.add(s);
        }
        return list;
    }

    static Set<String> receivers(World w, String mainId, String ownerId) {
        Set<String> set = new LinkedHashSet<>();
        for (JsonObject s : rules(w, mainId, ownerId, null)) set.add(World.str(s, "shareId"));
        return set;
    }

    static JsonObject ruleView(JsonObject s) {
        JsonObject o = new JsonObject();
        for (String k : new String[]{"userIdentity", "shareIdentity", "rule", "mainId", "iotId", "userId", "shareId", "deviceName"}) {
            o.addProperty(k, World.str(s, k));
        }
        return o;
    }

    static JsonObject deviceBySerial(World w, String uid) {
        for (JsonObject d : w.devices.values()) {
            JsonObject lan = d.has("lan") && d.get("lan").isJsonObject() ? d.getAsJsonObject("lan") : null;
            if (uid.equals(World.str(d, "serialNo")) || (lan != null && uid.equals(World.str(lan, "SerialNo")))) return d;
        }
        return null;
    }

    static JsonObject licence(World w, JsonObject d) {
        JsonObject main = new JsonObject();
        main.addProperty("productKey", World.str(d, "productKey"));
        main.addProperty("productSecret", "");
        main.addProperty("deviceName", World.str(d, "deviceName"));
        main.addProperty("deviceSecret", "");
        JsonArray channels = new JsonArray();
        for (JsonObject ch : w.channels(World.str(d, "iotId"))) {
            JsonObject c = new JsonObject();
            c.addProperty("productKey", World.str(ch, "productKey"));
            c.addProperty("productSecret", "");
            c.addProperty("deviceName", World.str(ch, "deviceName"));
            c.addProperty("deviceSecret", "");
            channels.add(c);
        }
        JsonObject l = new JsonObject();
        l.add("mainInfo", main);
        l.add("channelInfo", channels);
        return l;
    }

    // ---- 4G cards ----

    static JsonObject cardOf(String simId, String platform) {
        if (simId == null || simId.length() < 19) return null;
        for (JsonElement e : array(catalog(), "cards")) {
            JsonObject c = e.getAsJsonObject();
            String iccid = World.str(c, "iccid");
            if ((platform == null || platform.equals(World.str(c, "platform")))
                    && (iccid.equals(simId) || (iccid.length() >= 19 && iccid.substring(0, 19).equals(simId.substring(0, 19))))) {
                return c;
            }
        }
        return null;
    }

    /** appId and sign as the platform checks them: MD5 (upper case) of the sorted "k=v" pairs
     *  joined by "&", then "&apiKey=<key>". */
    static boolean signed(Req r) {
        JsonObject platform = catalog().getAsJsonObject("cardPlatform");
        if (platform == null || !World.str(platform, "appId").equals(r.form.get("appId"))) return false;
        List<String> pairs = new ArrayList<>();
        for (Map.Entry<String, String> e : r.form.entrySet()) {
            if (!"sign".equals(e.getKey())) pairs.add(e.getKey() + "=" + e.getValue());
        }
        Collections.sort(pairs);
        String text = String.join("&", pairs) + "&apiKey=" + World.str(platform, "apiKey");
        return md5(text.getBytes(StandardCharsets.UTF_8)).equals(r.form.get("sign"));
    }

    static String cardPage(String path) {
        String[] parts = path.split("/");
        String iccid = "";
        for (int i = 0; i + 1 < parts.length; i++) {
            if ("iccid".equals(parts[i])) iccid = parts[i + 1];
        }
        JsonObject c = cardOf(iccid, null);
        if (c == null) return "<html><body><h3>4G card</h3><p>Card " + iccid + " was not found.</p></body></html>";
        return "<html><body><h3>4G card " + World.str(c, "iccid") + "</h3><p>Used " + World.str(c, "usedMB")
                + " MB of " + World.str(c, "totalMB") + " MB</p></body></html>";
    }

    // ---- helpers ----

    static String md5(byte[] data) {
        try {
            StringBuilder sb = new StringBuilder();
            for (byte b : MessageDigest.getInstance("MD5").digest(data)) sb.append(String.format(Locale.ROOT, "%02X", b));
            return sb.toString();
        } catch (Exception e) {
            throw new IllegalStateException(e);
        }
    }

    static String str(JsonObject o, String name) {
        if (o == null) return null;
        JsonElement e = o.get(name);
        return e == null || e.isJsonNull() ? null : e.getAsString();
    }

    static int intOf(JsonObject o, String name, int fallback) {
        JsonElement e = o == null ? null : o.get(name);
        return e == null || e.isJsonNull() ? fallback : e.getAsInt();
    }

    static JsonArray array(JsonObject o, String name) {
        JsonElement e = o == null ? null : o.get(name);
        return e != null && e.isJsonArray() ? e.getAsJsonArray() : new JsonArray();
    }

    static JsonObject obj(JsonElement e) {
        return e != null && e.isJsonObject() ? e.getAsJsonObject() : new JsonObject();
    }

    static byte[] readAll(InputStream in) throws IOException {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        byte[] buf = new byte[8192];
        for (int n; (n = in.read(buf)) > 0; ) out.write(buf, 0, n);
        return out.toByteArray();
    }

    static Map<String, String> decode(String text) {
        Map<String, String> map = new LinkedHashMap<>();
        if (text == null || text.isEmpty()) return map;
        for (String pair : text.split("&")) {
            if (pair.isEmpty()) continue;
            int eq = pair.indexOf('=');
            try {
                String k = URLDecoder.decode(eq < 0 ? pair : pair.substring(0, eq), "UTF-8");
                String v = eq < 0 ? "" : URLDecoder.decode(pair.substring(eq + 1), "UTF-8");
                map.put(k, v);
            } catch (UnsupportedEncodingException | IllegalArgumentException e) {
                // a pair that can't be read is left out
            }
        }
        return map;
    }

    // ---- the paths ----
    static {
        // sign-in: by account and password, or by userId and token
        route("GET", "/oauth/v1/getCode", (r, w) -> {
            if (!"code".equals(r.p("response_type"))) throw fail(1001);
            String account = r.p("account");
            if (account == null) return authReply(w, user(w, r));
            World.Account a = w.accountByName(account.trim());
            if (a == null) throw fail(1003);
            if (a.password == null || !a.password.equals(r.p("password"))) throw fail(1004);
            a.token = newToken();
            return authReply(w, a);
        });

        // sign-up and password reset
        route("GET", "/api/v1/registerCode", (r, w) -> {
            String account = r.need("account");
            if (!validAccount(account)) throw fail(1011);
            if (w.accountByName(account) != null) throw fail(1005);
            sendCode(w, "register", account, null);
            return ok();
        });
        route("POST", "/api/v2/registerUser", (r, w) -> {
            String account = r.need("account");
            String password = r.need("password");
            if (!validAccount(account)) throw fail(1011);
            if (w.accountByName(account) != null) throw fail(1005);
            takeCode(w, "register", account, r.need("verifyCode"), null);
            World.Account a = new World.Account();
            a.account = account;
            a.password = password;
            do {
                a.userId = String.valueOf(10000000 + RANDOM.nextInt(90000000));
            } while (w.accountByUserId(a.userId) != null);
            a.identityId = UUID.randomUUID().toString().replace("-", "");
            a.nickname = account;
            a.gmtCreate = System.currentTimeMillis();
            w.accounts.add(a);
            return ok();
        });
        route("GET", "/api/v1/resetPasswordCode", (r, w) -> {
            String account = r.need("account");
            if (w.accountByName(account) == null) throw fail(1003);
            sendCode(w, "reset", account, null);
            return ok();
        });
        route("POST", "/api/v1/resetPassword", (r, w) -> {
            String account = r.need("account");
            String password = r.need("password");
            World.Account a = w.accountByName(account);
            if (a == null) throw fail(1003);
            takeCode(w, "reset", account, r.need("verifyCode"), null);
            a.password = password;
            a.token = null;
            return ok();
        });

        // profile, password change, account removal
        route("PUT", "/api/v1/userInfo", (r, w) -> {
            World.Account a = user(w, r);
            String password = r.p("password");
            if (password != null) {
                if (password.isEmpty()) throw fail(1001);
                a.password = password;
                a.token = newToken();
            }
            if (r.p("nickName") != null) a.nickname = r.p("nickName");
            if (r.p("picture") != null) a.avatar = r.p("picture");
            if (r.p("identityId") != null && !r.p("identityId").isEmpty()) a.identityId = r.p("identityId");
            if (r.p("serverSite") != null) a.serverSite = r.p("serverSite");
            JsonObject body = new JsonObject();
            body.addProperty("token", a.token);
            return ok(body);
        });
        route("DELETE", "/api/v1/userInfo", (r, w) -> {
            World.Account a = user(w, r);
            checkVendor(r.p("vendor"));
            w.accounts.remove(a);
            w.userDevices.removeIf(d -> World.str(d, "userId").equals(a.userId));
            w.shareRules.removeIf(s -> World.str(s, "userId").equals(a.userId) || World.str(s, "shareId").equals(a.userId));
            w.shareOffers.values().removeIf(o -> World.str(o, "userId").equals(a.userId));
            w.verifyCodes.values().removeIf(c -> a.userId.equals(World.str(c, "userId")));
            w.authCodes.values().removeIf(a.userId::equals);
            for (World.Binding b : new ArrayList<>(w.bindings)) {
                if (b.identityId.equals(a.identityId)) w.unbind(b.iotId, a.identityId);
            }
            if (a.userId.equals(w.sessionUserId)) w.logout();
            return ok();
        });
        route("POST", "/api/v1/notesBoard", (r, w) -> {
            World.Account a = user(w, r);
            JsonObject f = new JsonObject();
            f.addProperty("userId", a.userId);
            f.addProperty("notes", r.need("notes"));
            f.addProperty("contactWay", r.p("contactWay") == null ? "" : r.p("contactWay"));
            f.addProperty("gmtCreate", System.currentTimeMillis());
            w.feedback.add(f);
            return ok();
        });

        // moving the account to another phone number / e-mail address
        route("GET", "/api/v1/changeAccount", (r, w) -> {
            World.Account a = user(w, r);
            checkVendor(r.p("vendor"));
            String target = r.need("changeAccount");
            if (!a.account.equals(r.p("userAccount"))) throw fail(1034);
            if (!validAccount(target)) throw fail(1011);
            if (w.accountByName(target) != null) throw fail(1035);
            sendCode(w, "change", target, a.userId);
            return ok();
        });
        route("POST", "/api/v1/changeAccount", (r, w) -> {
            World.Account a = user(w, r);
            checkVendor(r.p("vendor"));
            String target = r.need("changeAccount");
            if (!a.account.equals(r.p("userAccount"))) throw fail(1034);
            if (!validAccount(target)) throw fail(1011);
            if (w.accountByName(target) != null) throw fail(1035);
            takeCode(w, "change", target, r.need("verifyCode"), a.userId);
            a.account = target;
            return ok();
        });

        // app version, notices, device batches, payment merchants
        route("GET", "/api/v1/version", (r, w) -> {
            JsonObject v = catalog().getAsJsonObject("version");
            if (v == null) throw fail(1018);
            String file = str(v, "file");
            String content = str(catalog().getAsJsonObject("downloads"), file);
            JsonObject body = new JsonObject();
            body.addProperty("version", str(v, "version"));
            body.addProperty("uri", r.base() + "download/" + file);
            body.addProperty("md5", content == null ? "" : md5(content.getBytes(StandardCharsets.UTF_8)));
            body.addProperty("logs", str(v, "logs"));
            body.addProperty("force", intOf(v, "force", 0));
            return ok(body);
        });
        route("GET", "/api/v1/serverNotify", (r, w) -> {
            String language = r.p("language");
            JsonArray list = new JsonArray();
            for (JsonElement e : array(catalog(), "notices")) {
                String lang = str(obj(e), "language");
                if (lang == null || lang.equalsIgnoreCase(language)) list.add(e);
            }
            if (list.size() == 0) throw fail(1018);
            return ok(list);
        });
        route("GET", "/api/v1/deviceBatch", (r, w) -> {
            checkVendor(r.need("name"));
            return ok(array(catalog(), "deviceBatch"));
        });
        route("GET", "/api/v1/payInfo", (r, w) -> {
            user(w, r);
            checkVendor(r.p("vendor"));
            return ok(array(catalog(), "payMerchants"));
        });

        // the devices a user registers with the backend, and who holds a device
        route("GET", "/api/v1/deviceList", (r, w) -> {
            World.Account a = user(w, r);
            JsonArray list = new JsonArray();
            for (JsonObject d : w.userDevices) {
                if (!World.str(d, "userId").equals(a.userId)) continue;
                String iotId = World.str(d, "iotId");
                JsonArray shareInfo = new JsonArray();
                for (String shareId : receivers(w, iotId, a.userId)) {
                    JsonObject first = rules(w, iotId, a.userId, shareId).get(0);
                    World.Account peer = w.accountByUserId(shareId);
                    JsonObject s = new JsonObject();
                    s.addProperty("shareIdentity", World.str(first, "shareIdentity"));
                    s.addProperty("nickName", peer == null ? "" : peer.nickname);
                    s.addProperty("picture", peer == null ? "" : peer.avatar);
                    s.addProperty("rule", World.str(first, "rule"));
                    s.addProperty("shareId", shareId);
                    shareInfo.add(s);
                }
                JsonObject o = new JsonObject();
                o.addProperty("iotId", iotId);
                o.addProperty("owned", 1);
                o.addProperty("rule", "");
                o.addProperty("userId", a.userId);
                o.addProperty("userIdentity", a.identityId);
                o.add("shareInfo", shareInfo);
                list.add(o);
            }
            Map<String, JsonObject> shared = new LinkedHashMap<>();
            for (JsonObject s : rules(w, null, null, a.userId)) {
                String mainId = World.str(s, "mainId");
                if (!shared.containsKey(mainId) || World.str(s, "iotId").equals(mainId)) shared.put(mainId, s);
            }
            for (JsonObject s : shared.values()) {
                JsonObject o = new JsonObject();
                o.addProperty("iotId", World.str(s, "mainId"));
                o.addProperty("owned", 0);
                o.addProperty("rule", World.str(s, "rule"));
                o.addProperty("userId", World.str(s, "userId"));
                o.addProperty("userIdentity", World.str(s, "userIdentity"));
                o.add("shareInfo", new JsonArray());
                list.add(o);
            }
            return ok(list);
        });
        route("POST", "/api/v1/binding", (r, w) -> {
            World.Account a = user(w, r);
            JsonArray info = r.array("info");
            if (info.size() == 0) throw fail(1001);
            for (JsonElement e : info) {
                String iotId = World.str(obj(e), "iotId");
                if (w.device(iotId) == null) throw fail(1013);
                World.Binding owner = w.owner(iotId);
                if (owner == null || !owner.identityId.equals(a.identityId)) throw fail(1015);
            }
            for (JsonElement e : info) {
                JsonObject item = obj(e);
                String iotId = World.str(item, "iotId");
                // a device bound anew leaves its former holder, with that holder's shares
                for (Iterator<JsonObject> it = w.userDevices.iterator(); it.hasNext(); ) {
                    JsonObject d = it.next();
                    if (World.str(d, "iotId").equals(iotId) && !World.str(d, "userId").equals(a.userId)) {
                        w.shareRules.removeIf(s -> World.str(s, "mainId").equals(iotId) && World.str(s, "userId").equals(World.str(d, "userId")));
                        it.remove();
                    }
                }
                JsonObject d = userDevice(w, a.userId, iotId);
                if (d == null) {
                    d = new JsonObject();
                    d.addProperty("userId", a.userId);
                    d.addProperty("iotId", iotId);
                    d.addProperty("gmtCreate", System.currentTimeMillis());
                    w.userDevices.add(d);
                }
                d.addProperty("deviceName", World.str(item, "deviceName"));
                d.addProperty("chNum", intOf(item, "chNum", 1));
                d.addProperty("userIdentity", a.identityId);
                d.addProperty("vendor", r.vendorHeader == null ? str(catalog(), "vendor") : r.vendorHeader);
            }
            return ok();
        });
        route("DELETE", "/api/v1/binding", (r, w) -> {
            World.Account a = user(w, r);
            for (JsonElement e : r.array("info")) {
                String iotId = e.isJsonObject() ? World.str(e.getAsJsonObject(), "iotId") : e.getAsString();
                w.userDevices.remove(userDevice(w, a.userId, iotId));
                w.shareRules.removeIf(s -> World.str(s, "mainId").equals(iotId) && World.str(s, "userId").equals(a.userId));
                w.shareOffers.values().removeIf(o -> World.str(o, "userId").equals(a.userId)
                        && o.toString().contains("\"mainId\":\"" + iotId + "\""));
            }
            return ok();
        });
        route("GET", "/api/v1/bindingUser", (r, w) -> {
            user(w, r);
            String name = r.need("deviceName");
            JsonObject device = null;
            for (JsonObject d : w.devices.values()) {
                if (World.str(d, "deviceName").equals(name)) device = d;
            }
            if (device == null) throw fail(1013);
            String iotId = World.str(device, "iotId");
            JsonObject body = new JsonObject();
            for (JsonObject d : w.userDevices) {
                World.Account holder = w.accountByUserId(World.str(d, "userId"));
                if (World.str(d, "iotId").equals(iotId) && holder != null) {
                    body.addProperty("account", holder.account);
                    body.addProperty("vendor", World.str(d, "vendor"));
                    return ok(body);
                }
            }
            World.Binding owner = w.owner(iotId);
            World.Account holder = owner == null ? null : w.accountByIdentity(owner.identityId);
            if (holder == null) throw fail(1018);
            body.addProperty("account", holder.account);
            body.addProperty("vendor", str(catalog(), "vendor"));
            return ok(body);
        });
        route("GET", "/api/v1/devicePassword", (r, w) -> {
            World.Account a = user(w, r);
            // the temporary password of the device's QR code, encrypted by the app (no device id is sent)
            r.need("password");
            String to = "1".equals(r.p("self")) ? a.account
                    : r.p("email") != null && !r.p("email").isEmpty() ? r.p("email") : r.p("phone");
            if (to == null || to.isEmpty()) throw fail(1001);
            JsonObject sent = new JsonObject();
            sent.addProperty("to", to);
            sent.addProperty("text", "Password help for your device: reset code "
                    + String.format(Locale.ROOT, "%06d", RANDOM.nextInt(1000000)));
            sent.addProperty("time", System.currentTimeMillis());
            w.outbox.add(sent);
            JsonObject body = new JsonObject();
            body.addProperty("showMessage", "The device password help was sent to " + to);
            return ok(body);
        });

        // sharing: an owner offers (record), a receiver joins (POST rule), rules are read, edited, removed
        route("POST", "/api/v1/record", (r, w) -> {
            World.Account a = user(w, r);
            String qrcode = r.need("qrcode");
            JsonArray info = r.array("info");
            if (info.size() == 0) throw fail(1001);
            for (JsonElement e : info) {
                if (!owns(w, a, World.str(obj(e), "mainId"))) throw fail(1015);
            }
            JsonObject offer = new JsonObject();
            offer.addProperty("userId", a.userId);
            offer.addProperty("userIdentity", r.p("userIdentity") == null ? a.identityId : r.p("userIdentity"));
            offer.add("info", info);
            offer.addProperty("gmtCreate", System.currentTimeMillis());
            w.shareOffers.put(qrcode, offer);
            return ok();
        });
        route("POST", "/api/v1/rule", (r, w) -> {
            World.Account a = user(w, r);
            JsonObject offer = w.shareOffers.get(r.need("qrcode"));
            if (offer == null) throw fail(1016);
            String ownerId = World.str(offer, "userId");
            if (ownerId.equals(a.userId)) throw fail(1017);
            int limit = intOf(catalog(), "shareLimit", 10);
            for (JsonElement e : array(offer, "info")) {
                Set<String> taken = receivers(w, World.str(obj(e), "mainId"), ownerId);
                if (!taken.contains(a.userId) && taken.size() >= limit) throw fail(1017);
            }
            String identity = r.p("userIdentity") == null ? a.identityId : r.p("userIdentity");
            for (JsonElement e : array(offer, "info")) {
                String mainId = World.str(obj(e), "mainId");
                w.shareRules.removeAll(rules(w, mainId, ownerId, a.userId));
            }
            for (JsonElement e : array(offer, "info")) {
                JsonObject item = obj(e);
                JsonObject s = new JsonObject();
                s.addProperty("mainId", World.str(item, "mainId"));
                s.addProperty("iotId", World.str(item, "iotId"));
                s.addProperty("deviceName", World.str(item, "deviceName"));
                s.addProperty("chNum", intOf(item, "chNum", 1));
                s.addProperty("userId", ownerId);
                s.addProperty("userIdentity", World.str(offer, "userIdentity"));
                s.addProperty("shareId", a.userId);
                s.addProperty("shareIdentity", identity);
                s.addProperty("rule", World.str(item, "rule"));
                s.addProperty("gmtCreate", System.currentTimeMillis());
                w.shareRules.add(s);
            }
            return ok();
        });
        route("PUT", "/api/v1/rule", (r, w) -> {
            World.Account a = user(w, r);
            JsonArray info = r.array("info");
            for (JsonElement e : info) {
                JsonObject item = obj(e);
                if (rules(w, World.str(item, "mainId"), a.userId, World.str(item, "shareId")).isEmpty()) throw fail(1016);
            }
            for (JsonElement e : info) {
                JsonObject item = obj(e);
                String iotId = World.str(item, "iotId");
                List<JsonObject> rows = rules(w, World.str(item, "mainId"), a.userId, World.str(item, "shareId"));
                JsonObject row = null;
                for (JsonObject s : rows) {
                    if (World.str(s, "iotId").equals(iotId)) row = s;
                }
                if (row == null) {
                    row = rows.get(0).deepCopy();
                    row.addProperty("iotId", iotId);
                    w.shareRules.add(row);
                }
                row.addProperty("rule", World.str(item, "rule"));
            }
            return ok();
        });
        route("DELETE", "/api/v1/rule", (r, w) -> {
            World.Account a = user(w, r);
            for (JsonElement e : r.array("info")) {
                JsonObject item = obj(e);
                String iotId = World.str(item, "iotId");
                if (item.has("shareId")) {
                    // the owner ends a share of one device or channel
                    String mainId = World.str(item, "mainId");
                    w.shareRules.removeIf(s -> World.str(s, "userId").equals(a.userId)
                            && World.str(s, "mainId").equals(mainId.isEmpty() ? iotId : mainId)
                            && World.str(s, "shareId").equals(World.str(item, "shareId"))
                            && (iotId.isEmpty() || World.str(s, "iotId").equals(iotId)));
                } else {
                    // a receiver leaves a device shared with them
                    w.shareRules.removeIf(s -> World.str(s, "shareId").equals(a.userId)
                            && (World.str(s, "mainId").equals(iotId) || World.str(s, "iotId").equals(iotId)));
                }
            }
            return ok();
        });
        route("POST", "/api/v1/getRule", (r, w) -> {
            World.Account a = user(w, r);
            Set<String> mainIds = new LinkedHashSet<>();
            for (JsonElement e : r.array("info")) mainIds.add(World.str(obj(e), "mainId"));
            for (String mainId : mainIds) {
                if (!owns(w, a, mainId) && rules(w, mainId, null, a.userId).isEmpty()) throw fail(1016);
            }
            JsonArray list = new JsonArray();
            for (JsonObject s : w.shareRules) {
                boolean mine = World.str(s, "userId").equals(a.userId) || World.str(s, "shareId").equals(a.userId);
                if (mine && (mainIds.isEmpty() || mainIds.contains(World.str(s, "mainId")))) list.add(ruleView(s));
            }
            return ok(list);
        });
        route("POST", "/api/v1/shareUserInfo", (r, w) -> {
            user(w, r);
            JsonArray list = new JsonArray();
            for (JsonElement e : r.array("info")) {
                World.Account peer = w.accountByUserId(e.getAsString());
                if (peer == null) continue;
                JsonObject o = new JsonObject();
                o.addProperty("shareId", peer.userId);
                o.addProperty("nickName", peer.nickname);
                o.addProperty("pictureUrl", peer.avatar);
                list.add(o);
            }
            return ok(list);
        });
        route("GET", "/api/v1/shareCountUser", (r, w) -> {
            World.Account a = user(w, r);
            String mainId = r.need("mainId");
            if (!owns(w, a, mainId)) throw fail(1015);
            int limit = intOf(catalog(), "shareLimit", 10);
            JsonObject body = new JsonObject();
            body.addProperty("count", Math.max(0, limit - receivers(w, mainId, a.userId).size()));
            body.addProperty("total", limit);
            return ok(body);
        });
        route("GET", "/api/v1/queryAccount", (r, w) -> {
            user(w, r);
            checkVendor(r.p("vendor"));
            String account = r.need("account");
            World.Account peer = w.accountByName(account);
            if (peer == null) peer = w.accountByUserId(account);
            if (peer == null) throw fail(1003);
            JsonObject body = new JsonObject();
            body.addProperty("userId", peer.userId);
            body.addProperty("identityId", peer.identityId);
            return ok(body);
        });

        // burn server: device identity by serial number, activation, firmware
        route("GET", "/api/v1/deviceInfo", (r, w) -> {
            JsonObject d = deviceBySerial(w, r.need("uid"));
            if (d == null) throw fail(1013);
            JsonObject serverInfo = new JsonObject();
            serverInfo.addProperty("address", r.host.contains(":") ? r.host.substring(0, r.host.lastIndexOf(':')) : r.host);
            serverInfo.addProperty("port", r.host.contains(":") ? r.host.substring(r.host.lastIndexOf(':') + 1) : "80");
            JsonObject body = new JsonObject();
            if (!d.has("activated") || d.get("activated").getAsBoolean()) body.add("licenseInfo", licence(w, d));
            body.add("serverInfo", serverInfo);
            return ok(body);
        });
        route("GET", "/api/v1/queryLicenseInfo", (r, w) -> {
            JsonObject d = deviceBySerial(w, r.need("uid"));
            if (d == null) throw fail(1013);
            d.addProperty("activated", true);
            JsonObject body = new JsonObject();
            body.addProperty("licenseInfo", licence(w, d).toString());
            return ok(body);
        });
        route("GET", "/api/v1/devFirmware", (r, w) -> {
            String vendor = r.p("vendor") == null ? "" : r.p("vendor");
            String serial = r.p("serialNo") == null ? "" : r.p("serialNo");
            String version = r.p("version") == null ? "" : r.p("version");
            String buildDate = r.p("buildDate") == null ? "" : r.p("buildDate");
            JsonObject best = null;
            for (JsonElement e : array(catalog(), "firmware")) {
                JsonObject f = obj(e);
                if (str(f, "vendor") != null && !str(f, "vendor").equals(vendor)) continue;
                if (str(f, "serialPrefix") != null && !serial.startsWith(str(f, "serialPrefix"))) continue;
                if (best == null || (str(f, "buildDate") + str(f, "version")).compareTo(str(best, "buildDate") + str(best, "version")) > 0) best = f;
            }
            JsonObject body = new JsonObject();
            int newer = best == null ? -1 : str(best, "buildDate").compareTo(buildDate);
            if (best != null && newer == 0) newer = str(best, "version").compareTo(version);
            if (newer <= 0) {
                body.addProperty("upgrade", 0);
                body.addProperty("version", version);
                body.addProperty("buildDate", buildDate);
                return ok(body);
            }
            String file = str(best, "file");
            String content = str(catalog().getAsJsonObject("downloads"), file);
            byte[] bytes = content == null ? new byte[0] : content.getBytes(StandardCharsets.UTF_8);
            JsonArray logs = new JsonArray();
            for (JsonElement l : array(best, "logs")) {
                JsonObject log = new JsonObject();
                log.addProperty("log", l.getAsString());
                logs.add(log);
            }
            body.addProperty("upgrade", 1);
            body.addProperty("version", str(best, "version"));
            body.addProperty("buildDate", str(best, "buildDate"));
            body.addProperty("fileSize", bytes.length);
            body.addProperty("md5", md5(bytes));
            body.addProperty("uri", r.base() + "download/" + file);
            body.add("logList", logs);
            return ok(body);
        });

        // 4G cards: the vendor's own query, and the card platform
        route("GET", "/api/v1/szlaina", (r, w) -> {
            checkVendor(r.p("vendor"));
            JsonObject c = cardOf(r.need("iccid"), "tianji");
            if (c == null) throw new Fail(10003, "The card does not exist");
            JsonObject body = new JsonObject();
            body.addProperty("iccid", World.str(c, "iccid"));
            body.addProperty("operator_code", intOf(c, "opType", 0) == 1 ? "CTCC" : intOf(c, "opType", 0) == 2 ? "CUCC" : "CMCC");
            body.addProperty("real_name_auth", intOf(c, "realNameStatus", 0));
            body.addProperty("used_message_minute", 0);
            body.addProperty("card_status", intOf(c, "status", 0));
            body.addProperty("first_active_time", intOf(c, "firstActiveTime", 0));
            body.addProperty("end_time", intOf(c, "endTime", 0));
            body.addProperty("month", World.str(c, "month"));
            body.addProperty("used_flow_size", (int) (c.get("usedMB").getAsDouble() * 1024));
            body.addProperty("flow_total", intOf(c, "totalMB", 0) * 1024);
            return ok(body);
        });
        route("POST", "/Api/IotApi/querySimInfo", (r, w) -> {
            if (!signed(r)) return card("10002", "Check failed");
            JsonObject c = cardOf(r.form.get("simId"), "east");
            if (c == null) return card("-1", INVALID_CARD);
            JsonObject traffic = new JsonObject();
            traffic.addProperty("expiration", intOf(c, "expiration", 0));
            traffic.addProperty("total", intOf(c, "totalMB", 0));
            traffic.addProperty("used", c.get("usedMB").getAsDouble());
            JsonObject data = new JsonObject();
            data.add("trafficInfo", traffic);
            for (String k : new String[]{"status", "realNameStatus", "simType", "opType", "deadline", "isPool"}) {
                data.addProperty(k, intOf(c, k, 0));
            }
            JsonObject o = card("0", "success");
            o.add("data", data);
            return o;
        });
        route("POST", "/Api/IotApi/queryUserPkgInfo", (r, w) -> {
            if (!signed(r)) return card("10002", "Check failed");
            JsonObject o = card("0", "success");
            o.add("data", array(catalog(), "packages"));
            return o;
        });
        route("POST", "/Api/IotApi/querySimPkgInfo", (r, w) -> {
            if (!signed(r)) return card("10002", "Check failed");
            JsonObject c = cardOf(r.form.get("simId"), null);
            if (c == null) return card("10003", "The card does not exist");
            JsonArray list = new JsonArray();
            for (JsonElement e : array(catalog(), "packages")) {
                if (intOf(obj(e), "simType", 0) == intOf(c, "simType", 0)) list.add(e);
            }
            JsonObject o = card("0", "success");
            o.add("data", list);
            return o;
        });
        route("POST", "/Api/IotApi/buildAppPayId", (r, w) -> {
            if (!signed(r)) return card("10002", "Check failed");
            if (cardOf(r.form.get("simId"), null) == null) return card("10003", "The card does not exist");
            JsonObject pkg = null;
            for (JsonElement e : array(catalog(), "packages")) {
                if (World.str(obj(e), "pkgId").equals(r.form.get("pkgId"))) pkg = obj(e);
            }
            if (pkg == null) return card("10010", "The package does not exist");
            int num;
            try {
                num = Math.max(1, Integer.parseInt(r.form.get("num")));
            } catch (RuntimeException e) {
                num = 1;
            }
            String otno = "OT" + System.currentTimeMillis() + RANDOM.nextInt(1000);
            JsonObject order = new JsonObject();
            order.addProperty("simId", r.form.get("simId"));
            order.addProperty("pkgId", World.str(pkg, "pkgId"));
            order.addProperty("num", num);
            order.addProperty("paymoney", pkg.get("sprice").getAsDouble() * num);
            order.addProperty("paid", false);
            order.addProperty("gmtCreate", System.currentTimeMillis());
            w.cardOrders.put(otno, order);
            order.addProperty("prepayid", "wx" + UUID.randomUUID().toString().replace("-", ""));
            JsonObject o = card("0", "success");
            o.addProperty("prepayid", World.str(order, "prepayid"));
            o.addProperty("paymoney", order.get("paymoney").getAsDouble());
            o.addProperty("otno", otno);
            o.addProperty("timeStamp", String.valueOf(System.currentTimeMillis() / 1000));
            return o;
        });
        route("POST", "/Api/IotApi/queryAppPayResult", (r, w) -> {
            if (!signed(r)) return card("10002", "Check failed");
            JsonObject order = w.cardOrders.get(r.form.get("otno"));
            if (order == null) return card("10014", "The order does not exist");
            // billing: no payment ever arrives here, so an order stays unpaid
            return order.get("paid").getAsBoolean() ? card("0", "success") : card("10016", "Payment not completed");
        });
        route("POST", "/Api/IotApi/queryOrderedPkgInfo", (r, w) -> {
            if (!signed(r)) return card("10002", "Check failed");
            JsonObject c = cardOf(r.form.get("simId"), null);
            if (c == null) return card("10003", "The card does not exist");
            JsonObject o = card("0", "success");
            o.add("data", array(c, "orders"));
            return o;
        });
    }
}
