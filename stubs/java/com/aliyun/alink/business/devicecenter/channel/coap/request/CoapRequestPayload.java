// Stand-in for the device-center SDK's CoAP request body {"id","version","params","method"},
// built with its builder.
package com.aliyun.alink.business.devicecenter.channel.coap.request;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;

import java.util.HashMap;
import java.util.Map;

public class CoapRequestPayload {
    private static int nextId = 1;

    public String id = String.valueOf(nextId++);
    public String version = "1.0";
    public Map params = new HashMap();
    public String method;

    public class Builder {
        public Builder setVersion(String version) {
            CoapRequestPayload.this.version = version;
            return this;
        }

        public Builder setParams(Map params) {
            CoapRequestPayload.this.params = params;
            return this;
        }

        public Builder setMethod(String method) {
            CoapRequestPayload.this.method = method;
            return this;
        }

        public CoapRequestPayload build() {
            return CoapRequestPayload.this;
        }
    }

    @Override
    public String toString() {
        JSONObject o = new JSONObject();
        o.put("id", id);
        o.put("version", version);
        o.put("params", params);
        o.put("method", method);
        return JSON.toJSONString(o);
    }
}
