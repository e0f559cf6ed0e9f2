// Stand-in for the local-link (CoAP) SDK's callback of a request sent to a device.
package com.aliyun.alink.linksdk.alcs.coap;

public interface IAlcsCoAPReqHandler {
    void onReqComplete(AlcsCoAPContext context, int messageId, AlcsCoAPResponse response);
}
