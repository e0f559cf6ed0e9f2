/*
 * Works out one server base at class load and derives from it the sign-in and API bases, a host
 * and port pair, and the web page addresses. It also holds fixed names for the settings file, app
 * package, vendor and IoT request parameters. SERVER is declared before every field that reads it,
 * and static fields are set in declaration order, so the host and port helpers and the page fields
 * always see the finished base.
 */
package com.ml.yunmonitord.other;

import java.net.URI;

/**
 * Fixed names and addresses the app reads. The server addresses come from the system property
 * "yunmonitord.server" (default http://127.0.0.1:18080/); they are set at class load and not
 * compile-time constants, so no caller keeps a copy of them.
 */
public final class StringConstantResource {

    private StringConstantResource() {
    }

    public static final String SERVER_PROPERTY = "yunmonitord.server";
    public static final String DEFAULT_SERVER = "http://127.0.0.1:18080/";

    /**
     * Server base with a trailing "/".
     */
    private static final String SERVER = server();

    /**
     * Base of the sign-in (oauth) service.
     */
    public static final String HTTP_BASE_URL = SERVER;
    /**
     * Base of every other API call.
     */
    public static final String HTTP_BASE_URL1 = SERVER;
    /**
     * Port put on API addresses whose host is not the sign-in host.
     */
    public static final String ACCOUNT_PROT = String.valueOf(port(SERVER));
    /**
     * Host and port of the firmware, licence, device-batch and device-info service.
     */
    public static final String HTTP_BURN_URL = host(SERVER);
    public static final String BURN_PROT = String.valueOf(port(SERVER));

    /**
     * These page paths are joined straight onto the base with no separator, which relies on
     * server() always ending the base with a slash.
     */
    public static final String USER_PRIVACY_POLICY_URL = SERVER + "web/privacy_policy.html";
    public static final String USER_PRIVACY_AGREEMENT_URL = SERVER + "web/user_agreement.html";
    public static final String HELP_URL = SERVER + "web/help.html";

    /**
     * Preferences file of the app settings.
     */
    public static final String SHAREDPREFERENCES_NAME = "yunmonitord_settings";
    /**
     * Package of the installed app (package info, file provider authority).
     */
    public static final String LOCAL_FILE_ADDRESS = "com.enz.mp62200pro";
    /**
     * Vendor code sent to the server; same text as R.string.app_vendor.
     */
    public static final String APP_VENDOR = "yunmonitor";
    /**
     * App name and channel of the version query.
     */
    public static final String PACKAGE_NAME = LOCAL_FILE_ADDRESS;
    public static final String AILYUN_CN = "aliyun_cn";

    /**
     * Parameter names of IoT cloud API requests.
     */
    public static final String AILYUN_REQUEST_REQUESTDTO = "requestDTO";
    public static final String AILYUN_REQUEST_UNBINDSUBDEVICE = "unbindSubDevice";
    public static final String AILYUN_REQUEST_TOKEN = "token";
    public static final String AILYUN_REQUEST_TARGETIDENTITYID = "targetIdentityId";
    public static final String AILYUN_REQUEST_EVENTID = "eventId";
    public static final String AILYUN_REQUEST_NOTICEENABLED = "noticeEnabled";

    /**
     * Reads the property and falls back to the default when the value is blank or only spaces. It
     * then trims the value and adds a trailing slash when one is missing, so a base that ends in a
     * port or a path still joins cleanly with the page paths.
     */
    private static String server() {
        String value = System.getProperty(SERVER_PROPERTY, DEFAULT_SERVER);
        if (value == null || value.trim().isEmpty()) {
            value = DEFAULT_SERVER;
        }
        value = value.trim();
        return value.endsWith("/") ? value : value + "/";
    }

    /**
     * Returns the host part alone, without scheme or port. A value with no authority part, such as
     * one lacking a scheme, gives a null host, and a malformed value throws; both cases fall back
     * to the loopback address.
     */
    private static String host(String url) {
        try {
            String host = URI.create(url).getHost();
            return host == null ? "127.0.0.1" : host;
        } catch (IllegalArgumentException e) {
            return "127.0.0.1";
        }
    }

    private static int port(String url) {
        try {
            URI uri = URI.create(url);
            // getPort() is -1 when the address names no port, so only an explicit port is used
            // here. Otherwise the scheme decides: an https base without a port gives 443, and any
            // other scheme gives 80.
            if (uri.getPort() > 0) {
                return uri.getPort();
            }
            return "https".equalsIgnoreCase(uri.getScheme()) ? 443 : 80;
        } catch (IllegalArgumentException e) {
            return 80;
        }
    }
}
