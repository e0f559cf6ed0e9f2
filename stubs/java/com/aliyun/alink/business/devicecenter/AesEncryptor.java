// Stand-in for the device-center SDK's encryption of the Wi-Fi password for the device:
// AES/CBC/PKCS5 with the device key and its random as IV, hex out.
package com.aliyun.alink.business.devicecenter;

import java.nio.charset.StandardCharsets;
import java.util.Arrays;

import javax.crypto.Cipher;
import javax.crypto.spec.IvParameterSpec;
import javax.crypto.spec.SecretKeySpec;

public class AesEncryptor {
    private AesEncryptor() {
    }

    public static String encrypt(String text, String random, String key) {
        try {
            Cipher cipher = Cipher.getInstance("AES/CBC/PKCS5Padding");
            cipher.init(Cipher.ENCRYPT_MODE, new SecretKeySpec(sixteen(key), "AES"), new IvParameterSpec(sixteen(random)));
            byte[] out = cipher.doFinal(text.getBytes(StandardCharsets.UTF_8));
            StringBuilder sb = new StringBuilder();
            for (byte b : out) sb.append(String.format("%02x", b));
            return sb.toString();
        } catch (Exception e) {
            return null;
        }
    }

    private static byte[] sixteen(String s) {
        return Arrays.copyOf(String.valueOf(s).getBytes(StandardCharsets.UTF_8), 16);
    }
}
