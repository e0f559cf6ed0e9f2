/*
 * Answers an HTTP Digest challenge. creatAuthenticate parses the challenge text and adds a client
 * nonce, the caller's credentials and the URI. It gets the MD5 response hash from creatResponse
 * and writes the fields back out as an Authorization value. The password is used only for hashing
 * and is removed before output, and any parse failure or exception yields an empty string.
 */
package com.ml.yunmonitord.http.httproom;

import android.text.TextUtils;

import com.ml.yunmonitord.download.MD5Util;

import java.util.HashMap;
import java.util.Map;
import java.util.Random;

public class AuthenticateUtil {
    static final String TAG = "AuthenticateUtil";


    /**
     * 功能介绍：     根据 Digest 质询生成 Authorization 值
     */
    public static String creatAuthenticate(String XWWWAuthenticate, String username, String
            password, String url) {
        String AuthenticateValues = "";
        try {
            if (!TextUtils.isEmpty(XWWWAuthenticate)) {
                XWWWAuthenticate = XWWWAuthenticate.replace("Digest", "");
                String[] split = XWWWAuthenticate.split(",");
                // The challenge must split into exactly four comma-separated parts, such as realm,
                // qop, nonce and opaque. An extra parameter, or a comma inside a quoted value,
                // changes the count and returns "".
                if (split.length != 4) return "";
                HashMap<String, String> keyValues = new HashMap<>();
                for (int i = 0; i < split.length; i++) {
                    // Values keep their quotes. creatResponse strips them only where it hashes
                    // them, and the output header sends them back quoted.
                    if (split[i].contains("realm=")) {
                        keyValues.put("realm", split[i].replace("realm=", "").trim());
                    } else if (split[i].contains("qop=")) {
                        keyValues.put("qop", split[i].replace("qop=", "").trim());
                    } else if (split[i].contains("nonce=")) {
                        keyValues.put("nonce", split[i].replace("nonce=", "").trim());
                    } else if (split[i].contains("opaque=")) {
                        keyValues.put("opaque", split[i].replace("opaque=", "").trim());
                    }
                }
                keyValues.put("cnonce", randomString());
                keyValues.put("username", username);
                keyValues.put("password", password);
                keyValues.put("uri", url);
                // The nonce count is a fixed value, so every generated header carries the same nc.
                keyValues.put("nc", "00000002");
                keyValues.put("response", creatResponse(keyValues));
                // Removed after hashing so the password does not appear in the returned header.
                keyValues.remove("password");
                StringBuilder builder = new StringBuilder();
                builder.append("Digest" + " ");
                int i = 0;
                // Field order follows HashMap iteration, not the challenge. Counting against the
                // map size skips the separator after the last entry.
                for (Map.Entry<String, String> entry : keyValues.entrySet()) {
                    i++;
                    builder.append(entry.getKey() + "=" + entry.getValue() + (i < keyValues.size() ? ", " : ""));

                }
                AuthenticateValues = builder.toString();
            }
        } catch (Exception e) {
        }
        return AuthenticateValues;
    }


    /**
     * Computes HA1 as MD5(username:realm:password) and HA2 as MD5(GET:uri), with the method fixed
     * to GET. The result is MD5(HA1:nonce:nc:cnonce:qop:HA2), all in lower-case hex, with realm,
     * nonce and qop unquoted first. If one of those is missing, the text null goes into the hash
     * input.
     */
    private static String creatResponse(HashMap<String, String> map) throws Exception {
        StringBuilder stringBuilder = new StringBuilder();
        stringBuilder.append(map.get("username"));
        stringBuilder.append(":");
        stringBuilder.append(unquote(map.get("realm")));
        stringBuilder.append(":");
        stringBuilder.append(map.get("password"));

        //md5
        String HA1 = MD5Util.getStringMD5Lower(stringBuilder.toString());

        stringBuilder.delete(0, stringBuilder.length());
        //创建 HA2 GET:method:uri
        stringBuilder.append("GET");
        stringBuilder.append(":");
        stringBuilder.append(map.get("uri"));
        String HA2 = MD5Util.getStringMD5Lower(stringBuilder.toString());

        stringBuilder.delete(0, stringBuilder.length());
        //创建 response
        stringBuilder.append(HA1);
        stringBuilder.append(":");
        stringBuilder.append(unquote(map.get("nonce")));
        stringBuilder.append(":");
        stringBuilder.append(map.get("nc"));

        stringBuilder.append(":");
        stringBuilder.append(map.get("cnonce"));
        stringBuilder.append(":");
        stringBuilder.append(unquote(map.get("qop")));

        stringBuilder.append(":");
        stringBuilder.append(HA2);
        return MD5Util.getStringMD5Lower(stringBuilder.toString());
    }

    private static String unquote(String value) {
        return value == null ? null : value.replace("\"", "");
    }

    /**
     * Builds a 32-character client nonce, picking each character uniformly from the 62-character
     * string below.
     */
    public static String randomString() {
        Random random = new Random();
        StringBuffer sb = new StringBuffer();
        for (int i = 0; i < 32; i++) {
            int number = random.nextInt(62);
            sb.append("zxcvbnmlkjhgfdsaqwertyuiopQWERTYUIOPASDFGHJKLZXCVBNM1234567890".charAt(number));
        }

        return sb.toString();
    }
}
