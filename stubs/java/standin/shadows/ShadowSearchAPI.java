/*
 * Stands in for the native LAN search library (libSearch4IOT) behind
 * com.p2p.cloudclientsdk.SearchAPI: a Robolectric shadow of its library load and native methods.
 * Registered in src/test/resources/robolectric.properties (shadows=). Not part of the app.
 *
 * The cameras it finds are the stand-in world's devices (standin.World) that sit on a local
 * network. A device's LAN side is kept in its World record under "lan": SerialNo, LocalIP,
 * Netmask, Gateway, Httport, Rtsport, FirmwareVersion, P2PVersion, and "network" (the Wi-Fi it is
 * on, empty while unconfigured) or "hotspot" (the SSID of its own access point while
 * unconfigured). A record without "lan" takes it from stubs/resources/standin/lan_devices.json,
 * matched by ProductKey and DeviceName.
 *
 * StartSearch(38001, callBack) reports, through the caller's public
 * SearchCallBack(byte[] json, int len, Object user), every device the phone can see on the Wi-Fi
 * it is connected to: the devices on that network, or the unconfigured device whose hotspot it
 * is. Each reply is UTF-8 JSON with the SearchDeviceInfoBean field names (DevType 1 camera,
 * 0 NVR). Replies are given before StartSearch returns; it answers 0 when the search started.
 *
 * ConfigWIFI is taken in the order the app calls it: (device LAN IP, device serial number, SSID,
 * password). A device the phone reaches through its hotspot keeps the SSID and password and moves
 * onto that network (its hotspot goes off, its LocalIP becomes "networkIP" when given); the call
 * answers 0. An unknown or unreachable device, or an empty SSID, answers 1.
 */
package standin.shadows;

import android.app.ActivityThread;
import android.app.Application;
import android.content.Context;
import android.net.wifi.WifiInfo;
import android.net.wifi.WifiManager;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.p2p.cloudclientsdk.SearchAPI;

import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.annotation.Resetter;

import java.io.InputStream;
import java.io.InputStreamReader;
import java.lang.reflect.Method;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.List;

import standin.World;

@Implements(SearchAPI.class)
public class ShadowSearchAPI {

    public static final int SEARCH_TYPE = 38001;
    private static final String LAN_DATA = "standin/lan_devices.json";
    private static final String[] REPLY_FIELDS = {"Httport", "Rtsport", "SerialNo", "LocalIP", "Netmask",
            "Gateway", "FirmwareVersion", "P2PVersion"};

    private static boolean initialised;
    private static boolean searching;

    @Implementation
    protected static void __staticInitializer__() {
        // the native library is not loaded
    }

    @Implementation
    protected static int Init() {
        initialised = true;
        return 0;
    }

    @Implementation
    protected static int Uninit() {
        initialised = false;
        searching = false;
        return 0;
    }

    @Implementation
    protected static int StartSearch(int type, Object callBack) {
        if (!initialised || type != SEARCH_TYPE || callBack == null) {
            return 1;
        }
        Method method;
        try {
            method = callBack.getClass().getMethod("SearchCallBack", byte[].class, int.class, Object.class);
        } catch (NoSuchMethodException e) {
            return 1;
        }
        searching = true;
        List<String> replies = new ArrayList<>();
        String ssid = phoneSsid();
        World world = World.get();
        synchronized (world) {
            for (JsonObject device : world.devices.values()) {
                JsonObject lan = lan(device);
                if (lan != null && visible(lan, ssid)) {
                    replies.add(reply(world, device, lan));
                }
            }
        }
        for (String reply : replies) {
            if (!searching) {
                break;
            }
            byte[] data = reply.getBytes(StandardCharsets.UTF_8);
            try {
                method.invoke(callBack, data, data.length, callBack);
            } catch (ReflectiveOperationException e) {
                throw new IllegalStateException(e);
            }
        }
        return 0;
    }

    @Implementation
    protected static int StopSearch() {
        searching = false;
        return 0;
    }

    @Implementation
    protected static int ConfigWIFI(String localIp, String serialNo, String ssid, String password) {
        if (ssid == null || ssid.isEmpty()) {
            return 1;
        }
        String phoneSsid = phoneSsid();
        World world = World.get();
        synchronized (world) {
            for (JsonObject device : world.devices.values()) {
                JsonObject lan = lan(device);
                if (lan != null && World.str(lan, "SerialNo").equals(serialNo)
                        && World.str(lan, "LocalIP").equals(localIp)
                        && World.str(lan, "network").isEmpty() && visible(lan, phoneSsid)) {
                    lan.addProperty("network", ssid);
                    if (lan.has("networkIP")) {
                        lan.add("LocalIP", lan.get("networkIP"));
                    }
                    lan.addProperty("wifiPassword", password == null ? "" : password);
                    lan.addProperty("hotspot", "");
                    return 0;
                }
            }
        }
        return 1;
    }

    @Resetter
    public static void reset() {
        initialised = false;
        searching = false;
    }

    /**
     * The device's LAN side, taken on first use from the LAN data file when the World record has
     * none; null for a device on no local network.
     */
    private static JsonObject lan(JsonObject device) {
        JsonElement element = device.get("lan");
        if (element != null && element.isJsonObject()) {
            return element.getAsJsonObject();
        }
        for (JsonElement entry : lanData()) {
            JsonObject lan = entry.getAsJsonObject();
            if (World.str(lan, "ProductKey").equals(World.str(device, "productKey"))
                    && World.str(lan, "DeviceName").equals(World.str(device, "deviceName"))) {
                JsonObject copy = lan.deepCopy();
                device.add("lan", copy);
                return copy;
            }
        }
        return null;
    }

    private static JsonArray lanData() {
        InputStream in = ShadowSearchAPI.class.getClassLoader().getResourceAsStream(LAN_DATA);
        if (in == null) {
            return new JsonArray();
        }
        return new JsonParser().parse(new InputStreamReader(in, StandardCharsets.UTF_8)).getAsJsonArray();
    }

    private static boolean visible(JsonObject lan, String ssid) {
        if (ssid.isEmpty()) {
            return false;
        }
        String network = World.str(lan, "network");
        return network.isEmpty() ? World.str(lan, "hotspot").equals(ssid) : network.equals(ssid);
    }

    private static String reply(World world, JsonObject device, JsonObject lan) {
        JsonObject reply = new JsonObject();
        boolean nvr = "NVR".equalsIgnoreCase(World.str(device, "kind"))
                || "GATEWAY".equalsIgnoreCase(World.str(device, "nodeType"));
        reply.addProperty("DevType", nvr ? 0 : 1);
        reply.addProperty("ChanNum", nvr ? Math.max(1, world.channels(World.str(device, "iotId")).size()) : 1);
        for (String field : REPLY_FIELDS) {
            if (lan.has(field)) {
                reply.add(field, lan.get(field));
            }
        }
        reply.addProperty("DeviceName", World.str(device, "deviceName"));
        reply.addProperty("ProductKey", World.str(device, "productKey"));
        return reply.toString();
    }

    /**
     * The SSID the phone is connected to, without quotes; empty when Wi-Fi is off or not connected.
     */
    private static String phoneSsid() {
        Application application = ActivityThread.currentApplication();
        if (application == null) {
            return "";
        }
        WifiManager wifiManager = (WifiManager) application.getSystemService(Context.WIFI_SERVICE);
        if (wifiManager == null || !wifiManager.isWifiEnabled()) {
            return "";
        }
        WifiInfo info = wifiManager.getConnectionInfo();
        String ssid = info == null ? null : info.getSSID();
        if (ssid == null || WifiManager.UNKNOWN_SSID.equals(ssid)) {
            return "";
        }
        if (ssid.length() > 1 && ssid.startsWith("\"") && ssid.endsWith("\"")) {
            ssid = ssid.substring(1, ssid.length() - 1);
        }
        return ssid;
    }
}
