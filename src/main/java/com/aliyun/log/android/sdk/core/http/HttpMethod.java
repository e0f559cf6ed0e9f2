/*
 * The HTTP request methods; getValues returns an array of all six.
 */
package com.aliyun.log.android.sdk.core.http;

public enum HttpMethod {
    DELETE,
    GET,
    HEAD,
    POST,
    PUT,
    OPTIONS;

    public static HttpMethod[] getValues() {
        return values().clone();
    }
}
