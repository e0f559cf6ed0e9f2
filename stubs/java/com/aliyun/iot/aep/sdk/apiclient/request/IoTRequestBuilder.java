// Stand-in for the IoT API client SDK's request builder.
package com.aliyun.iot.aep.sdk.apiclient.request;

import com.aliyun.iot.aep.sdk.apiclient.emuns.Method;
import com.aliyun.iot.aep.sdk.apiclient.emuns.Scheme;

import java.util.HashMap;
import java.util.Map;
import java.util.UUID;

public class IoTRequestBuilder {
    private Scheme scheme = Scheme.HTTPS;
    private Method method = Method.POST;
    private String host;
    private String path;
    private String apiVersion = "1.0.0";
    private String authType;
    private final Map<String, Object> params = new HashMap<>();

    public IoTRequestBuilder setScheme(Scheme scheme) {
        this.scheme = scheme;
        return this;
    }

    public IoTRequestBuilder setHost(String host) {
        this.host = host;
        return this;
    }

    public IoTRequestBuilder setPath(String path) {
        this.path = path;
        return this;
    }

    public IoTRequestBuilder setApiVersion(String apiVersion) {
        this.apiVersion = apiVersion;
        return this;
    }

    public IoTRequestBuilder setAuthType(String authType) {
        this.authType = authType;
        return this;
    }

    public IoTRequestBuilder setParams(Map params) {
        this.params.clear();
        if (params != null) {
            for (Object key : params.keySet()) {
                this.params.put(String.valueOf(key), params.get(key));
            }
        }
        return this;
    }

    public IoTRequestBuilder addParam(String name, Object value) {
        params.put(name, value);
        return this;
    }

    public IoTRequest build() {
        return new IoTRequest(UUID.randomUUID().toString(), scheme, method, host, path, apiVersion, authType,
                new HashMap<>(params));
    }
}
