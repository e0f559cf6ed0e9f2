// Stand-in for the device-center SDK's handler of device-info notices sent to the phone over CoAP.
package com.aliyun.alink.business.devicecenter;

import com.alibaba.fastjson.JSONObject;
import com.alibaba.fastjson.TypeReference;
import com.aliyun.alink.business.devicecenter.api.hotspot.HotspotHelper;
import com.aliyun.alink.business.devicecenter.api.hotspot.LocalDevice;
import com.aliyun.alink.business.devicecenter.channel.coap.response.CoapResponsePayload;
import com.aliyun.alink.linksdk.alcs.coap.AlcsCoAPContext;
import com.aliyun.alink.linksdk.alcs.coap.AlcsCoAPRequest;
import com.aliyun.alink.linksdk.alcs.coap.IAlcsCoAPResHandler;

public class DiscoveryCoapHandler implements IAlcsCoAPResHandler {
    private final HotspotHelper.IPAPDiscoveryListener listener;

    public DiscoveryCoapHandler(HotspotHelper.IPAPDiscoveryListener listener) {
        this.listener = listener;
    }

    @Override
    public void onRecRequest(AlcsCoAPContext context, AlcsCoAPRequest request) {
        if (listener == null || request == null || request.getPayload() == null) return;
        try {
            CoapResponsePayload<LocalDevice> payload = JSONObject.parseObject(request.getPayload(),
                    new TypeReference<CoapResponsePayload<LocalDevice>>() {
                    }.getType());
            if (payload != null && payload.data != null && payload.data.productKey != null) {
                listener.onFound(payload.data);
            }
        } catch (Exception e) {
            AlinkLogger.warn("DiscoveryCoapHandler", "bad device notice: " + e);
        }
    }
}
