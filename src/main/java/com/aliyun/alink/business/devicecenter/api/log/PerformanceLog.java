/*
 * Builds performance trace records as JSON and writes them to AlinkLogger at info level. The two
 * shorter trace overloads add the trace id from AppContextHolder and end in the five-argument
 * form. That form builds an object with id, mod, event and optional params, and logs it under the
 * tag "PerformanceTag-" plus the module. getJsonObject turns alternating key/value strings into a
 * params object.
 */
package com.aliyun.alink.business.devicecenter.api.log;

import com.aliyun.alink.business.devicecenter.AlinkLogger;
import com.aliyun.alink.business.devicecenter.AppContextHolder;

import org.json.JSONException;
import org.json.JSONObject;

public class PerformanceLog {

    public static void trace(String module, String key) {
        PerformanceLog.trace(module, key, null);
    }

    public static void trace(String module, String key, JSONObject params) {
        PerformanceLog.trace(module, AppContextHolder.getInstance().getTraceId(), "awss", key, params);
    }

    /**
     * The mod argument does not reach the record, and params is left out of the record when it is
     * null.
     */
    public static void trace(String module, String id, String mod, String event, JSONObject params) {
        JSONObject jsonObject = new JSONObject();
        try {
            jsonObject.put("id", id);
            // mod 固定为awss
            jsonObject.put("mod", "awss");
            jsonObject.put("event", event);
            if (params != null) {
                jsonObject.put("params", params);
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
        AlinkLogger.i("PerformanceTag-" + module, jsonObject.toString());
    }

    public static JSONObject getJsonObject(String... kvs) {
        try {
            // Fewer than two strings returns null rather than an empty object.
            if (null == kvs || kvs.length < 2) {
                return null;
            }
            JSONObject jsonObject = new JSONObject();
            // An odd count drops the last key: with five strings, cnt is 2, only pairs (0,1) and
            // (2,3) are put, and kvs[4] is ignored.
            int cnt = kvs.length / 2;
            for (int i = 0; i < cnt * 2; i += 2) {
                try {
                    jsonObject.put(kvs[i], kvs[i + 1]);
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }
            return jsonObject;
        } catch (Exception e) {
            e.printStackTrace();
        }
        // Reached only after an unexpected exception in the outer try, and then an empty object is
        // returned.
        return new JSONObject();
    }
}
