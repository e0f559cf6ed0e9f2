// Stand-in for the local-link (CoAP) SDK's request to a device on the LAN.
package com.aliyun.alink.linksdk.alcs.coap;

import java.net.InetAddress;

public class AlcsCoAPRequest {
    private final AlcsCoAPConstant.Code code;
    private final AlcsCoAPConstant.Type type;
    private String payload;
    private String uri;
    private int multicast;
    private int destinationPort;
    private InetAddress destination;

    public AlcsCoAPRequest(AlcsCoAPConstant.Code code, AlcsCoAPConstant.Type type) {
        this.code = code;
        this.type = type;
    }

    public static AlcsCoAPRequest newGet() {
        return new AlcsCoAPRequest(AlcsCoAPConstant.Code.GET, AlcsCoAPConstant.Type.CON);
    }

    public void setPayload(String payload) {
        this.payload = payload;
    }

    public String getPayload() {
        return payload;
    }

    public void setURI(String uri) {
        this.uri = uri;
    }

    public String getURI() {
        return uri;
    }

    public void setMulticast(int multicast) {
        this.multicast = multicast;
    }

    public void setDestinationPort(int port) {
        this.destinationPort = port;
    }

    public void setDestination(InetAddress destination) {
        this.destination = destination;
    }
}
