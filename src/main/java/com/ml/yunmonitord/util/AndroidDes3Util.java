/*
 * Encrypts and decrypts text and bytes with Triple DES using the single secretKey constant, and
 * URL-encodes or decodes strings. Every method rebuilds the key from that constant, but they widen
 * it in different ways: zero-filling to 16 or 24 bytes, or repeating the first 8 bytes to reach
 * 24. Only pairs that widen the key and choose mode, padding and Base64 flags identically can read
 * each other's output; encode2 and decode2 are one such pair. Failures are either thrown to the
 * caller or printed and returned as null.
 */
package com.ml.yunmonitord.util;

import android.util.Base64;

import java.net.URLDecoder;
import java.net.URLEncoder;

import javax.crypto.Cipher;
import javax.crypto.SecretKey;
import javax.crypto.SecretKeyFactory;
import javax.crypto.spec.DESedeKeySpec;
import javax.crypto.spec.SecretKeySpec;

/**
 * 3DES加密工具类
 */
public class AndroidDes3Util {
    // 密钥
    public final static String secretKey = "SECRET_KEY_HERE";
    // 加解密统一使用的编码方式
    private final static String encoding = "utf-8";

    /**
     * 3DES加密
     *
     * @param plainText 普通文本
     * @return
     * @throws Exception
     */
    public static String encode(String plainText) throws Exception {
        // DESedeKeySpec uses the first 24 key bytes and throws InvalidKeyException when given
        // fewer; this path passes the key's default-charset bytes with no widening.
        DESedeKeySpec spec = new DESedeKeySpec( secretKey.getBytes());
        SecretKeyFactory keyfactory = SecretKeyFactory.getInstance("DESede");
        SecretKey deskey = keyfactory.generateSecret(spec);

        // Naming only the algorithm leaves mode and padding to the provider's default.
        Cipher cipher = Cipher.getInstance("DESede");
        cipher.init(Cipher.ENCRYPT_MODE, deskey);
        byte[] encryptData = cipher.doFinal(plainText.getBytes(encoding));
        // Base64.DEFAULT inserts line breaks into long output.
        return Base64.encodeToString( encryptData, Base64.DEFAULT);
    }

    /**
     * 3DES解密
     *
     * @param encryptText 加密文本
     * @return
     * @throws Exception
     */
    public static String decode(String encryptText) throws Exception {
        // Widens the key to 24 bytes in two steps so that DESedeKeySpec accepts it.
        byte[] secretKeys = secretKey.getBytes("UTF-8");
        // A key shorter than 16 bytes is zero-filled to 16; for example, a 10-byte key gains six
        // zero bytes.
        if (secretKeys.length < 16) {
            byte[] tmp = new byte[16];
            System.arraycopy(secretKeys, 0, tmp, 0, secretKeys.length);
            secretKeys = tmp;
        }
        // A 16-byte key becomes 24 bytes by appending its own first 8 bytes, giving the layout K1
        // K2 K1. A key of 17 to 23 bytes passes both steps unchanged, and one of 24 or more
        // contributes only its first 24 bytes.
        if (secretKeys.length == 16) {
            byte[] tmp = new byte[24];
            System.arraycopy(secretKeys, 0, tmp, 0, 16);
            System.arraycopy(secretKeys, 0, tmp, 16, 8);
            secretKeys = tmp;
        }
        DESedeKeySpec spec = new DESedeKeySpec(secretKeys);
        SecretKeyFactory keyfactory = SecretKeyFactory.getInstance("DESede");
        SecretKey deskey = keyfactory.generateSecret(spec);

        Cipher cipher = Cipher.getInstance("DESede");
        cipher.init(Cipher.DECRYPT_MODE, deskey);
        // The input must be Base64 of the cipher bytes. Bad Base64, a wrong key or broken padding
        // all surface as exceptions to the caller.
        byte[] decryptData = cipher.doFinal(Base64.decode(encryptText, Base64.NO_WRAP));

        return new String(decryptData, encoding);
    }



    /**
     * 加密数据
     * @param data
     * @return
     */
    public static byte[] des3EncodeECB(byte[] data) {
        // Returns the raw cipher bytes, or null after printing the stack trace if any step fails.
        try {
            byte[] key = secretKey.getBytes("UTF-8");
            // Keys under 16 bytes are zero-filled to 16; longer keys reach SecretKeySpec
            // unchanged.
            if (key.length < 16) {  //自动补全
                byte[] tmp = new byte[16];
                System.arraycopy(key, 0, tmp, 0, key.length);
                key = tmp;
            }
            SecretKey deskey = new SecretKeySpec(key, "DESede");
            // ECB with PKCS5 padding encrypts each 8-byte block alone, so output length is the
            // input rounded up to the next multiple of 8. For example, 13 bytes give 16, and 16
            // bytes give 24.
            Cipher cipher = Cipher.getInstance("DESede/ECB/PKCS5Padding");
            cipher.init(Cipher.ENCRYPT_MODE, deskey);
            return cipher.doFinal(data);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return null;
    }

    /**
     * 解密数据
     * @param data
     * @return
     */
    public  static byte[] des3DecodeECB(byte[] data) {
        try {
            // Widens the key exactly as des3EncodeECB does, so it can read that method's output;
            // null means decryption failed.
            byte[] key = secretKey.getBytes("utf-8");
            if (key.length < 16) {  //自动补全
                byte[] tmp = new byte[16];
                System.arraycopy(key, 0, tmp, 0, key.length);
                key = tmp;
            }
            SecretKey deskey = new SecretKeySpec(key, "DESede");
            Cipher cipher = Cipher.getInstance("DESede/ECB/PKCS5Padding");
            cipher.init(Cipher.DECRYPT_MODE, deskey);
            return cipher.doFinal(data);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return null;
    }

    /**
     * 解密数据
     * @param data
     * @return
     */
    public  static byte[] des3DecodeECB2(byte[] data) {
        try {
            byte[] key = secretKey.getBytes("utf-8");
            // Zero-fills to 24 bytes rather than 16, so its key differs from des3DecodeECB's
            // whenever the constant is shorter than 24 bytes.
            if (key.length < 24) {  //自动补全
                byte[] tmp = new byte[24];
                System.arraycopy(key, 0, tmp, 0, key.length);
                key = tmp;
            }
            SecretKey deskey = new SecretKeySpec(key, "DESede");
            // Mode and padding are left to the provider default here too.
            Cipher cipher = Cipher.getInstance("DESede");
            cipher.init(Cipher.DECRYPT_MODE, deskey);
            return cipher.doFinal(data);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return null;
    }


    /**
     * Throws on any failure instead of returning null. The key is zero-filled to 24 bytes as in
     * des3DecodeECB2.
     */
    public static String decodeTEXT(String data) throws Exception {
        byte[] key = secretKey.getBytes("utf-8");
        if (key.length < 24) {  //自动补全
            byte[] tmp = new byte[24];
            System.arraycopy(key, 0, tmp, 0, key.length);
            key = tmp;
        }
        DESedeKeySpec desede = new DESedeKeySpec(key);
        SecretKeyFactory keyFactory = SecretKeyFactory.getInstance("DESede");
        SecretKey deskey = keyFactory.generateSecret(desede);
        Cipher cipher = Cipher.getInstance("DESede/ECB/PKCS5Padding");
        cipher.init(Cipher.DECRYPT_MODE, deskey);
        byte[] decryptData = cipher.doFinal(data.getBytes());
		/* 转换为字符串 */
        return  new String(decryptData, "utf-8");
    }



    /**
     * Returns URL-safe Base64 text on one line, or null after printing the stack trace on failure.
     */
    public static String  encode2(String plainText) {
        try {
            byte[] keyBytes = secretKey.getBytes(); // 将密钥字符串转换为字节数组
            byte[] keyData = new byte[24]; // 密钥必须是24字节的长度

            // 如果密钥字节数组长度不足24字节，则填充到24字节
            if (keyBytes.length < 24) {
                // Copies the key into the front of the zeroed array; for example, a 10-byte key
                // leaves bytes 10 to 23 as zero.
                System.arraycopy(keyBytes, 0, keyData, 0, keyBytes.length);
            }

            DESedeKeySpec desKeySpec = new DESedeKeySpec(keyData);
            SecretKeyFactory secretKeyFactory = SecretKeyFactory.getInstance("desede");
            SecretKey secretKey = secretKeyFactory.generateSecret(desKeySpec);

            Cipher cipher = Cipher.getInstance("desede/ECB/PKCS5Padding");
            cipher.init(Cipher.ENCRYPT_MODE, secretKey);

            byte[] encryptedData = cipher.doFinal(plainText.getBytes("utf-8"));// 加密文本字符串
            // URL_SAFE swaps '+' and '/' for '-' and '_' so the text can sit in a URL, and NO_WRAP
            // keeps it on one line.
            String encryptedText = Base64.encodeToString(encryptedData,Base64.NO_WRAP| Base64.URL_SAFE);
            return encryptedText;
        } catch (Exception e) {
            e.printStackTrace();
        }
        return null;
    }
    /**
     * Reverses encode2 with the same 24-byte key and cipher settings. It returns null when the
     * text is not valid Base64 or does not decrypt.
     */
    public  static String decode2(String cipherText) {
        try {
            byte[] keyBytes = secretKey.getBytes(); // 将密钥字符串转换为字节数组
            byte[] keyData = new byte[24]; // 密钥必须是24字节的长度

            // 如果密钥字节数组长度不足24字节，则填充到24字节
            if (keyBytes.length < 24) {
                System.arraycopy(keyBytes, 0, keyData, 0, keyBytes.length);
            }

            DESedeKeySpec desKeySpec = new DESedeKeySpec(keyData);
            SecretKeyFactory secretKeyFactory = SecretKeyFactory.getInstance("desede");
            SecretKey secretKey = secretKeyFactory.generateSecret(desKeySpec);

            Cipher cipher = Cipher.getInstance("desede/ECB/PKCS5Padding");
            cipher.init(Cipher.DECRYPT_MODE, secretKey);

            byte[] encryptedData = Base64.decode(cipherText, Base64.URL_SAFE); // 解密加密文本字符串 (encode2 writes URL-safe text)
            byte[] decryptedData = cipher.doFinal(encryptedData);
            String decryptedText = new String(decryptedData, "utf-8");

            return decryptedText;
        } catch (Exception e) {
            e.printStackTrace();
        }
        return null;
    }

    //URLEnCode编码
    public static  String toURLEncoded(String paramString) {
        // Null input, empty input and any encoding failure all give an empty string, so callers
        // never receive null.
        if (paramString == null || paramString.equals("")) {
            return "";
        }
        try {
            // Re-reads the string's default-charset bytes as UTF-8 before encoding.
            String str = new String(paramString.getBytes(), "UTF-8");
            // Form encoding turns spaces into '+' and reserved characters into %XX of their UTF-8
            // bytes; for example, "a b&c" becomes "a+b%26c".
            str = URLEncoder.encode(str,"UTF-8");
            return str;
        } catch (Exception localException) {
            localException.printStackTrace();
        }
        return "";
    }

    //URLEnCode解码
    public static  String toURLDecoded(String str) {
        if (str == null || str.equals("")) {
            return "";
        }
        try {
            String paramString = new String(str.getBytes(), "UTF-8");
            // Turns "a+b%26c" back into "a b&c". A malformed escape such as a lone '%' throws, and
            // the catch below turns that into an empty string.
            paramString = URLDecoder.decode(paramString,"UTF-8");
            return paramString;
        } catch (Exception localException) {
            localException.printStackTrace();
        }
        return "";
    }
}
