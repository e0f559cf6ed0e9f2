// Stand-in for the IoT API client SDK's response: code 200 with data (JSON object or array, or a
// plain value), or an error code with its message.
package com.aliyun.iot.aep.sdk.apiclient.callback;

public class IoTResponse {
    private final String id;
    private final int code;
    private final String message;
    private final String localizedMsg;
    private final Object data;
    private final byte[] rawData;

    public IoTResponse(String id, int code, String message, String localizedMsg, Object data, byte[] rawData) {
        this.id = id;
        this.code = code;
        this.message = message;
        this.localizedMsg = localizedMsg;
        this.data = data;
        this.rawData = rawData;
    }

    public String getId() {
        return id;
    }

    public int getCode() {
        return code;
    }

    public String getMessage() {
        return message;
    }

    public String getLocalizedMsg() {
        return localizedMsg;
    }

    /** A JSON object or array (toString gives its JSON text), a plain value, or null. */
    public Object getData() {
        return data;
    }

    public byte[] getRawData() {
        return rawData;
    }

    @Override
    public String toString() {
        return "IoTResponse{id=" + id + ", code=" + code + ", message=" + message + ", data=" + data + "}";
    }
}
