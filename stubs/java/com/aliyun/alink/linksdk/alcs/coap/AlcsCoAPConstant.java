// Stand-in for the local-link (CoAP) SDK's constants: request codes and message types.
package com.aliyun.alink.linksdk.alcs.coap;

public class AlcsCoAPConstant {
    public enum Code {
        GET,
        POST,
        PUT,
        DELETE
    }

    public enum Type {
        CON,
        NON,
        ACK,
        RST
    }
}
