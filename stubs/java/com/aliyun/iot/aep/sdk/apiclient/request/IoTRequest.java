// Stand-in for the IoT API client SDK's request (path, API version, auth type and parameters).
package com.aliyun.iot.aep.sdk.apiclient.request;

import com.aliyun.iot.aep.sdk.apiclient.emuns.Method;
import com.aliyun.iot.aep.sdk.apiclient.emuns.Scheme;

import java.util.Map;

public class IoTRequest {
    private final String id;
    private final Scheme scheme;
    private final Method method;
    private final String host;
    private final String path;
    private final String apiVersion;
    private final String authType;
    private final Map<String, Object> params;

    IoTRequest(String id, Scheme scheme, Method method, String host, String path, String apiVersion,
               String authType, Map<String, Object> params) {
        this.id = id;
        this.scheme = scheme;
        this.method = method;
        this.host = host;
        this.path = path;
        this.apiVersion = apiVersion;
        this.authType = authType;
        this.params = params;
    }

    public String getId() {
        return id;
    }

    public Scheme getScheme() {
        return scheme;
    }

    public Method getMethod() {
        return method;
    }

    public String getHost() {
        return host;
    }

    public String getPath() {
        return path;
    }

    public String getAPIVersion() {
        return apiVersion;
    }

    public String getAuthType() {
        return authType;
    }

    public Map<String, Object> getParams() {
        return params;
    }

    @Override
    public String toString() {
        return "IoTRequest{path=" + path + ", apiVersion=" + apiVersion + ", params=" + params + "}";
    }
}
