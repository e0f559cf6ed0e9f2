// Stand-in for the local-link (CoAP) SDK's response from a device on the LAN.
package com.aliyun.alink.linksdk.alcs.coap;

public class AlcsCoAPResponse {
    private final String payload;

    public AlcsCoAPResponse(String payload) {
        this.payload = payload;
    }

    public String getPayloadString() {
        return payload;
    }

    @Override
    public String toString() {
        return "AlcsCoAPResponse{" + payload + "}";
    }
}
