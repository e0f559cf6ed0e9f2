/*
 * Holds a request to an NVR channel and keeps PayloadLen in step with the payload text whenever
 * setPayload is used.
 */
package com.ml.yunmonitord.model;

/**
 * Arguments of the TransControlv2 service for an NVR channel, written by Gson as they are sent:
 * {"TransType":1,"Opt":1,"TransUrl":"frm..","PayloadType":0,"PayloadLen":n,"Payload":"{\"Type\":0,\"Ch\":1,\"Data\":{..}}"}
 * Opt 1 reads, 0 writes; PayloadLen is the length of Payload.
 */
public class TransControlV2NVRBean {

    /**
     * The names match the JSON keys exactly, so a rename changes the request.
     */
    private int TransType;
    private int Opt;
    private String TransUrl;
    private int PayloadType;
    /**
     * setPayload derives this from Payload; set it directly only when Payload is assigned some
     * other way.
     */
    private int PayloadLen;
    private String Payload;

    public TransControlV2NVRBean() {
    }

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

    /**
     * Also sets PayloadLen to the payload's length.
     */
    public void setPayload(String payload) {
        Payload = payload;
        // String.length() counts chars, so {"Ch":1} gives 8 and null gives 0. A later
        // setPayloadLen call overwrites the value.
        PayloadLen = payload == null ? 0 : payload.length();
    }
}
