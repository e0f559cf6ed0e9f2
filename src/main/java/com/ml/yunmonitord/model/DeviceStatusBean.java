/*
 * Holds one device status message as a plain bean. The top-level fields name the device, and the
 * nested StatusBean carries the status code and its timestamp. A JSON reader fills it through
 * setters, so field names must match the payload keys.
 */
package com.ml.yunmonitord.model;

/**
 * Payload of the "/thing/status" downstream topic: {"iotId":..,"productKey":..,"deviceName":..,
 * "status":{"value":1|3,"time":ms}}. Value 1 is online, 3 offline.
 */
public class DeviceStatusBean {
    private String iotId;
    private String productKey;
    private String deviceName;
    /**
     * Stays null when the message has no status object, so check it for null before calling
     * getValue().
     */
    private StatusBean status;

    public String getIotId() {
        return iotId;
    }

    public void setIotId(String iotId) {
        this.iotId = iotId;
    }

    public String getProductKey() {
        return productKey;
    }

    public void setProductKey(String productKey) {
        this.productKey = productKey;
    }

    public String getDeviceName() {
        return deviceName;
    }

    public void setDeviceName(String deviceName) {
        this.deviceName = deviceName;
    }

    public StatusBean getStatus() {
        return status;
    }

    public void setStatus(StatusBean status) {
        this.status = status;
    }

    public static class StatusBean {
        /**
         * Primitive, so a missing value reads as 0, which is neither the online nor the offline
         * code.
         */
        private int value;
        private long time;

        public int getValue() {
            return value;
        }

        public void setValue(int value) {
            this.value = value;
        }

        public long getTime() {
            return time;
        }

        public void setTime(long time) {
            this.time = time;
        }
    }
}
