// Stand-in for the local-link (CoAP) SDK's context of one exchange.
package com.aliyun.alink.linksdk.alcs.coap;

public class AlcsCoAPContext {
    public final long messageId;

    public AlcsCoAPContext(long messageId) {
        this.messageId = messageId;
    }
}
