/*
 * Holds the code, message, device id and typed data of one service result, filled through setters
 * or by parseJSON. parseJSON reads the reply with Gson's tree parser, unwraps data sent as a JSON
 * string, and maps an object into a record list. Because of that unchecked cast, T must be
 * AliyunRecordFileList, or getData fails with ClassCastException at the caller.
 */
package com.ml.yunmonitord.model;

import com.google.gson.Gson;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

/**
 * Result of a device service call answered through PanelDevice: {"code":200,"data":...}. The
 * data of the record-time query (QueryRecordTimeList) is read into an AliyunRecordFileList that
 * carries the queried device's iotId; data may arrive as an object or as JSON text.
 */
public class AliyunServiceResultBean<T> {
    private int code;
    private String message;
    private String iotId;
    private T data;

    public int getCode() {
        return code;
    }

    public void setCode(int code) {
        this.code = code;
    }

    public String getMessage() {
        return message;
    }

    public void setMessage(String message) {
        this.message = message;
    }

    public String getIotId() {
        return iotId;
    }

    public void setIotId(String iotId) {
        this.iotId = iotId;
    }

    public T getData() {
        return data;
    }

    public void setData(T data) {
        this.data = data;
    }

    /**
     * Reads code, message and data from the service reply. Unreadable text leaves code 0, which
     * callers treat as a failure.
     */
    @SuppressWarnings("unchecked")
    public void parseJSON(String json, String iotId) {
        // Set before parsing, so the id is kept even when the text cannot be read.
        this.iotId = iotId;
        try {
            JsonObject object = new JsonParser().parse(json).getAsJsonObject();
            // A missing or null key leaves the field as it was, so on a fresh bean code stays 0.
            if (object.has("code") && !object.get("code").isJsonNull()) {
                code = object.get("code").getAsInt();
            }
            if (object.has("message") && !object.get("message").isJsonNull()) {
                message = object.get("message").getAsString();
            }
            JsonElement element = object.get("data");
            // A string primitive is parsed again: "data":"{\"TimeList\":[]}" becomes an object,
            // while a number primitive parses to a number and is skipped below.
            if (element != null && element.isJsonPrimitive()) {
                element = new JsonParser().parse(element.getAsString());
            }
            if (element != null && element.isJsonObject()) {
                AliyunRecordFileList fileList = new Gson().fromJson(element, AliyunRecordFileList.class);
                // The device id comes from the argument, not from the reply body.
                fileList.setIotid(iotId);
                data = (T) fileList;
            }
        } catch (Exception e) {
            // Any parse or type error stops parsing at that point and keeps the fields already
            // set.
            e.printStackTrace();
        }
    }
}
