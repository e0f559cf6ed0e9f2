// Stand-in for the device-center SDK's string helpers.
package com.aliyun.alink.business.devicecenter;

import java.security.SecureRandom;

public class CommonUtils2 {
    private static final String CHARS = "0123456789abcdefghijklmnopqrstuvwxyzABCDEFGHIJKLMNOPQRSTUVWXYZ";
    private static final SecureRandom RANDOM = new SecureRandom();

    private CommonUtils2() {
    }

    public static boolean isEqual(String a, String b) {
        return a == null ? b == null : a.equals(b);
    }

    /** Same value ignoring case; two nulls are the same. */
    public static boolean isSameValue(String a, String b) {
        return a == null ? b == null : a.equalsIgnoreCase(b);
    }

    public static String getRandomString(int length) {
        StringBuilder sb = new StringBuilder();
        for (int i = 0; i < length; i++) sb.append(CHARS.charAt(RANDOM.nextInt(CHARS.length())));
        return sb.toString();
    }

    /** length hex digits. */
    public static String generateRandom(int length) {
        StringBuilder sb = new StringBuilder();
        for (int i = 0; i < length; i++) sb.append(CHARS.charAt(RANDOM.nextInt(16)));
        return sb.toString();
    }
}
