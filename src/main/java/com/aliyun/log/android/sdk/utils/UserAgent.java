/*
 * Builds the User-Agent string on first use and caches it in a static field. It is the SDK name
 * and version followed by the system http.agent property. When that property is empty, a
 * parenthesised OS name, Android release, model and build ID are used instead.
 */
package com.aliyun.log.android.sdk.utils;

import android.os.Build;
import android.text.TextUtils;

public final class UserAgent {
    private static final String PROJECT = "aliyun-log-sdk";
    private static final String AGENT_VERSION = "2.0.0";

    private static String userAgent;

    public static String getUserAgent() {
        if (userAgent == null) {
            StringBuilder sb = new StringBuilder();
            sb.append(PROJECT + "-android/");
            sb.append(AGENT_VERSION + "/");

            String httpAgent = System.getProperty("http.agent");
            if (TextUtils.isEmpty(httpAgent)) {
                String osName = System.getProperty("os.name");
                String osVersion = "Android " + Build.VERSION.RELEASE;
                String model = Build.MODEL;
                String id = Build.ID;

                httpAgent = "(" + osName + "/" + osVersion + "/" + model + "/" + id + ")";
            }

            // Replaces each non-ASCII character with "?", so a model name containing an accented
            // letter still yields a pure ASCII header value.
            sb.append(httpAgent.replaceAll("[^\\p{ASCII}]", "?"));
            
            userAgent = sb.toString();
        }

        return userAgent;
    }
}
