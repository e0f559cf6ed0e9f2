/*
 * httParameterMd5 builds a fresh ParameterVerifyBean on each call, holding the random text, its
 * position, the digest and the state string. The caller's list is copied and left unchanged.
 */
package com.ml.yunmonitord.util;

import com.ml.yunmonitord.download.MD5Util;
import com.ml.yunmonitord.model.ParameterVerifyBean;

import java.security.SecureRandom;
import java.util.ArrayList;
import java.util.Locale;

/**
 * Signature of a request to the vendor server ("state" and "encode"). A random 16-character text
 * is put into the list of parameter values at a random position; "encode" is the lower-case MD5 of
 * the values joined in that order, "state" is the position as two digits followed by the random
 * text. The server repeats the same steps to check the request.
 */
public class EncryptionUtil {
    private static final String CHARS = "abcdefghijklmnopqrstuvwxyz0123456789";
    private static final SecureRandom RANDOM = new SecureRandom();

    public static ParameterVerifyBean httParameterMd5(ArrayList<String> params) {
        ParameterVerifyBean bean = new ParameterVerifyBean();
        StringBuilder random = new StringBuilder();
        for (int i = 0; i < 16; i++) {
            random.append(CHARS.charAt(RANDOM.nextInt(CHARS.length())));
        }
        bean.randomString = random.toString();
        int size = params == null ? 0 : params.size();
        // The position ranges from 0 to size inclusive, so the text may also go last; for a null
        // or empty list it is always 0.
        bean.index = RANDOM.nextInt(size + 1);
        ArrayList<String> values = new ArrayList<>();
        if (params != null) {
            values.addAll(params);
        }
        // Example: params a, b and index 1 give the order a, R, b, so encode is the MD5 of "a" + R
        // + "b" and state is "01" + R.
        values.add(bean.index, bean.randomString);
        StringBuilder joined = new StringBuilder();
        for (String value : values) {
            // A null value joins as nothing.
            joined.append(value == null ? "" : value);
        }
        bean.md5VerifyString = MD5Util.getStringMD5Lower(joined.toString());
        bean.randomIndexString = String.format(Locale.US, "%02d", bean.index) + bean.randomString;
        return bean;
    }
}
