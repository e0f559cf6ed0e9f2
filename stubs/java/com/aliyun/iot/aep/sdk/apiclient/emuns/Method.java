// Stand-in for the IoT API client SDK's Method enum (HTTP method of an API request).
package com.aliyun.iot.aep.sdk.apiclient.emuns;

public enum Method {
    GET,
    POST
}
