/*
 * Wraps Android SharedPreferences with typed getters and setters, each of which takes the
 * preference file name. All methods but contains open the file through the application instance in
 * private mode. Writes use commit, so they are on disk when the setter returns and block the
 * calling thread until then. setHashMapData stores a map as a single JSON string, and
 * getHashMapData rebuilds it entry by entry.
 */
package com.ml.yunmonitord.util;

import android.content.Context;
import android.content.SharedPreferences;
import android.text.TextUtils;

import com.google.gson.Gson;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.ml.yunmonitord.other.MyApplication;

import java.util.HashMap;
import java.util.Map;

/**
 * Reads and writes values in the app's preference files, each named by the caller.
 */
public class SharedPreferencesUtils {

    private static SharedPreferences get(String name) {
        return MyApplication.getInstance().getSharedPreferences(name, Context.MODE_PRIVATE);
    }

    public static void setSharedPreferencesDataBool(String name, String key, boolean value) {
        get(name).edit().putBoolean(key, value).commit();
    }

    /**
     * False when never written.
     */
    public static boolean getSharedPreferencesDataBool(String name, String key) {
        return get(name).getBoolean(key, false);
    }

    /**
     * True when never written.
     */
    public static boolean getSharedPreferencesDataBoolDefultReturnTrue(String name, String key) {
        return get(name).getBoolean(key, true);
    }

    public static void setSharedPreferencesDataString(String name, String key, String value) {
        get(name).edit().putString(key, value).commit();
    }

    /**
     * Never null: "" when never written or empty.
     */
    public static String getSharedPreferencesDataString(String name, String key) {
        return getSharedPreferencesDataString(name, key, "");
    }

    /**
     * defaultValue when never written or empty.
     */
    public static String getSharedPreferencesDataString(String name, String key, String defaultValue) {
        String value = get(name).getString(key, defaultValue);
        // A stored empty string is treated like a missing one, so "" is never read back unless it
        // is the default.
        return TextUtils.isEmpty(value) ? defaultValue : value;
    }

    public static void setSharedPreferencesDataInt(String name, String key, int value) {
        get(name).edit().putInt(key, value).commit();
    }

    /**
     * 0 when never written.
     */
    public static int getSharedPreferencesDataInt(String name, String key) {
        return get(name).getInt(key, 0);
    }

    public static void setSharedPreferencesDataLong(String name, String key, long value) {
        get(name).edit().putLong(key, value).commit();
    }

    /**
     * 0 when never written.
     */
    public static long getSharedPreferencesDataLong(String name, String key) {
        return get(name).getLong(key, 0L);
    }

    public static void removeSharedPreferencesKey(String name, String key) {
        get(name).edit().remove(key).commit();
    }

    public static boolean contains(Context context, String key, String name) {
        // Uses the given context rather than the application instance. It tells a stored default
        // value apart from a key never written, which the getters cannot.
        return context.getSharedPreferences(name, Context.MODE_PRIVATE).contains(key);
    }

    /**
     * Stores the map as one JSON text under key.
     */
    public static <T> void setHashMapData(String key, Map<String, T> map, String name) {
        // Gson writes the map as one JSON object with the keys as names, for example
        // {"a":1,"b":2}; a null map is stored as the text "null".
        setSharedPreferencesDataString(name, key, new Gson().toJson(map));
    }

    /**
     * The map stored by setHashMapData, its values read as clazz; empty when missing or unreadable.
     */
    public static <T> HashMap<String, T> getHashMapData(String key, Class<T> clazz, String name) {
        HashMap<String, T> map = new HashMap<>();
        String json = getSharedPreferencesDataString(name, key);
        if (TextUtils.isEmpty(json)) {
            return map;
        }
        try {
            Gson gson = new Gson();
            // Each value is read with clazz on its own because the generic type T is erased at run
            // time. Text that is not a JSON object, such as "null", throws and is caught below.
            JsonObject object = new JsonParser().parse(json).getAsJsonObject();
            for (Map.Entry<String, JsonElement> entry : object.entrySet()) {
                map.put(entry.getKey(), gson.fromJson(entry.getValue(), clazz));
            }
        } catch (RuntimeException e) {
            e.printStackTrace();
        }
        return map;
    }
}
