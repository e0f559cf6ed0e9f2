/*
 * Derives a temp file name from a URL by hex-encoding its bytes, placing it next to a given path,
 * with a hex encoder that yields two uppercase characters per byte.
 */
package com.ml.yunmonitord.util;

import java.io.File;

public class CommonUtils {
    /**
     * Maps a URL to the same ".temp" file in the parent folder of path each time, e.g. "ab" gives
     * bytes 0x61 0x62 and so "6162.temp".
     */
    public static File getTempFile(String url,String path) {
        String fileParentPath = new File(path).getParentFile().getAbsolutePath();
        String s = bytes2HexString(url.getBytes());
        File file = new File(fileParentPath,s + ".temp");

        return file;
    }

    private static final char[] HEX_DIGITS = {'0', '1', '2', '3', '4', '5', '6', '7', '8',
            '9', 'A', 'B', 'C', 'D', 'E', 'F'};

    /**
     * @param bytes 需要转换为16进制格式的字节数组
     * @return 返回字节数组表示的16进制字符串
     */
    public static String bytes2HexString(final byte[] bytes) {
        if (bytes == null) {
            return "";
        }
        final int bytesLen = bytes.length;
        if (bytesLen <= 0) {
            return "";
        }
        final char[] chars = new char[bytesLen << 1];
        // Java bytes are signed, so 0xF0 is -16 and >> 4 gives -1; the & 0x0f mask keeps only the
        // low four bits, 15, which selects 'F'.
        for (int i = 0, j = 0; i < bytesLen; i++) {
            //b&0xf0向右移4位 在和0x0f求与
            //               0xa5=1010 0101=1010 (1010 0101>>4)&0xf  chars[0]='A'
            chars[j++] = HEX_DIGITS[bytes[i] >> 4 & 0x0f];
            //转成16进制的低四位         0101 =5    chars[1]='5'
            chars[j++] = HEX_DIGITS[bytes[i] & 0x0f];
        }
        return new String(chars);
    }
}
