/*
 * Holds the service's arguments; the caller sets every field, since the class gives no defaults of
 * its own.
 */
package com.ml.yunmonitord.model;

/**
 * Arguments of the "TransControlv2" device service, serialised by Gson under these exact names:
 * {TransType, Opt, TransUrl, PayloadType, PayloadLen, Payload}. Payload is JSON text
 * (a TransControlV2DataBean); PayloadLen is its length.
 */
public class TransControlV2Bean {
    /**
     * The field names, capital letters included, are the JSON keys, so renaming one changes what
     * is sent.
     */
    private int TransType;
    private int Opt;
    private String TransUrl;
    private int PayloadType;
    /**
     * Unlike TransControlV2NVRBean, setPayload here does not update this field, so the caller must
     * set both; for example, the 8-character payload {"Ch":1} needs PayloadLen 8.
     */
    private int PayloadLen;
    private String Payload;

    public int getTransType() {
        return TransType;
    }

    public void setTransType(int transType) {
        TransType = transType;
    }

    public int getOpt() {
        return Opt;
    }

    public void setOpt(int opt) {
        Opt = opt;
    }

    public String getTransUrl() {
        return TransUrl;
    }

    public void setTransUrl(String transUrl) {
        TransUrl = transUrl;
    }

    public int getPayloadType() {
        return PayloadType;
    }

    public void setPayloadType(int payloadType) {
        PayloadType = payloadType;
    }

    public int getPayloadLen() {
        return PayloadLen;
    }

    public void setPayloadLen(int payloadLen) {
        PayloadLen = payloadLen;
    }

    public String getPayload() {
        return Payload;
    }

    public void setPayload(String payload) {
        Payload = payload;
    }
}
