/*
 * Reads an asset file fully into memory and returns it as text, closing the stream in every case.
 */
package com.ml.yunmonitord.util;

import android.content.Context;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;

/**
 * Text files shipped in the app's assets.
 */
public class AssetsUtil {

    /**
     * The whole file as UTF-8 text; "" when it cannot be read.
     */
    public static String getFromAssets(Context context, String fileName) {
        InputStream in = null;
        try {
            in = context.getAssets().open(fileName);
            // Bytes are collected first and decoded once at the end, so a multi-byte UTF-8
            // character split across two 4096-byte reads still decodes correctly.
            ByteArrayOutputStream out = new ByteArrayOutputStream();
            byte[] buffer = new byte[4096];
            int len;
            while ((len = in.read(buffer)) != -1) {
                out.write(buffer, 0, len);
            }
            return new String(out.toByteArray(), "UTF-8");
        } catch (IOException e) {
            e.printStackTrace();
            return "";
        } finally {
            if (in != null) {
                // A failure to close is swallowed so it cannot replace the text already being
                // returned.
                try {
                    in.close();
                } catch (IOException ignored) {
                }
            }
        }
    }
}
