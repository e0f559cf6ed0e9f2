/*
 * Hashes UTF-8 text with the MessageDigest algorithm named by the caller, then turns the digest
 * bytes into an uppercase hexadecimal string with two characters per byte.
 */
package com.aliyun.alink.apiclient.biz.digest;

import java.io.UnsupportedEncodingException;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;

public class Digest {
    protected final static char[] hexArray = "0123456789ABCDEF".toCharArray();

    public static String digest(String s,
                                String algorithm)
            throws NoSuchAlgorithmException, UnsupportedEncodingException {
        MessageDigest messageDigest = MessageDigest.getInstance(algorithm);
        messageDigest.update(s.getBytes("UTF-8"));
        return toHex(messageDigest.digest());
    }

    public static String toHex(byte[] bytes) {
        char[] hexChars = new char[bytes.length * 2];
        for (int j = 0; j < bytes.length; j++) {
            // Masking with 0xFF turns a negative byte into the range 0 to 255 so the shifted
            // values index the table correctly; for example byte -1 gives v = 255, high nibble 15
            // and low nibble 15, written as "FF".
            int v = bytes[j] & 0xFF;
            hexChars[j * 2] = hexArray[v >>> 4];
            hexChars[j * 2 + 1] = hexArray[v & 0x0F];
        }
        return new String(hexChars);
    }
}
