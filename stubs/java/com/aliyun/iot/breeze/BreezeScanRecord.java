// Stand-in for the Breeze (BLE) SDK's advertisement of a device: sub type, model id and MAC.
package com.aliyun.iot.breeze;

public class BreezeScanRecord {
    private final int subType;
    private final int modelId;
    private final String mac;

    public BreezeScanRecord(int subType, int modelId, String mac) {
        this.subType = subType;
        this.modelId = modelId;
        this.mac = mac;
    }

    public int getSubType() {
        return subType;
    }

    public int getModelId() {
        return modelId;
    }

    /** 12 hex digits. */
    public String getMac() {
        return mac;
    }

    public String getMacWithColon() {
        if (mac == null || mac.length() != 12) return mac;
        StringBuilder sb = new StringBuilder();
        for (int i = 0; i < 12; i += 2) {
            if (i > 0) sb.append(':');
            sb.append(mac, i, i + 2);
        }
        return sb.toString().toUpperCase();
    }
}
