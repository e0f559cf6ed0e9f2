/*
 * Classifies scanned QR text into a QRType and then splits it into a key-to-value map according to
 * that type. Callers run parseQRtype first and pass its result to parseQRContent; both cut
 * everything up to and including the first '?' when one appears after the first character, so a
 * URL prefix is ignored. Classification tests for key names in a fixed order, share code first,
 * then activated and unactivated device codes, then a serial number recognised by its first four
 * characters. Device parsers remove key names and '=' and read values by position, so they depend
 * on the keys appearing in one fixed order.
 */
package com.ml.yunmonitord.util;

import android.text.TextUtils;

import com.ml.yunmonitord.R;
import com.ml.yunmonitord.controller.SystemController;
import com.ml.yunmonitord.other.MyApplication;

import java.util.HashMap;
import java.util.Map;

public class DeviceQrUtil {

    public static final String APKURL = "apkUrl";
    public static final String QRKEY = "qrKey";
    public static final String VENDOR = "app-vendor";


    public static final String SERIALNO = "serialNo";
    public static final String IOT = "ioT";
    public static final String ACTIVE = "active";
    public static final String PRODUCTKEY = "productKey";
    public static final String DEVICENAME = "deviceName";


    public enum QRType {SHARE_QR,
        DEVICE_ACTIVATED_QR,//item的激活状态
        DEVICE_NO_ACTIVATED_QR,//item的未激活状态
        DEVICE_SERIAL_NUMBER_QR,//纯序列号
        DO_NOT_KNOW_QR,//其他内容
        SERIAL_NUMBER_ERROR,//不合格的序列号
        SERIAL_NUMBER_ERROR_HAS_PK_DN,//不合格的序列号,但有productkey/devicename
    }

    /**
     * The activated test must precede the unactivated one because activated text also contains
     * serialNo and active. Text empty after the '?' cut stays DO_NOT_KNOW_QR; anything else
     * unmatched becomes SERIAL_NUMBER_ERROR.
     */
    public static QRType parseQRtype(String qrcode) {
        QRType qrType = QRType.DO_NOT_KNOW_QR;
        int indexOf = qrcode.indexOf("?");
        if (indexOf > 0) {
            qrcode = qrcode.substring(indexOf + 1);
        }

        if (!TextUtils.isEmpty(qrcode)) {
            if (qrcode.contains(QRKEY)) {
                qrType = QRType.SHARE_QR;
            } else if (qrcode.contains(SERIALNO) && qrcode.contains(ACTIVE) && qrcode.contains(PRODUCTKEY) && qrcode.contains(DEVICENAME)) {
                qrType = QRType.DEVICE_ACTIVATED_QR;
            } else if (qrcode.contains(SERIALNO) && qrcode.contains(ACTIVE)) {
                qrType = QRType.DEVICE_NO_ACTIVATED_QR;
            } else if (checkIsSerialNo(qrcode)) {
                qrType = QRType.DEVICE_SERIAL_NUMBER_QR;
            } else {
                qrType = QRType.SERIAL_NUMBER_ERROR;
            }
            return qrType;
        } else {
            return qrType;
        }
    }

    /**
     * True when the first four characters are a key in the batch map held by SystemController.
     * Text shorter than four characters, or a missing bean or map, throws inside the try, and the
     * method returns false.
     */
    public static boolean checkIsSerialNo(String qrcode) {
        boolean result = false;
        try {
            if (SystemController.getInstance().getmDeviceBatchBean().getMap().get(qrcode.substring(0, 4)) != null) {
                return true;
            }
        } catch (Exception e) {
        }
        return result;
    }

    /**
     * Types without a branch here, such as DO_NOT_KNOW_QR and SERIAL_NUMBER_ERROR, leave the map
     * null, so callers must check for null.
     */
    public static Map<String, String> parseQRContent(String qrcode, QRType qrType) {
        Map<String, String> map = null;
        int indexOf = qrcode.indexOf("?");
        if (indexOf > 0) {
            qrcode = qrcode.substring(indexOf + 1);
        }
        switch (qrType) {
            case SHARE_QR:
                map = parseShareQr(qrcode);
                break;
            case DEVICE_ACTIVATED_QR:
                map = parseActivatedQr(qrcode);
                break;
            case DEVICE_NO_ACTIVATED_QR:
                map = parseNoActivatedQr(qrcode);
                break;
            case DEVICE_SERIAL_NUMBER_QR:
                map = parseSerialNumberQr(qrcode);
                break;
            case DO_NOT_KNOW_QR:
                break;
        }
        return map;
    }

    /**
     * "serialNo=A1&active=1&productKey=P&deviceName=D" becomes "A1&1&P&D", split into four values
     * stored by position. Any other number of parts returns an empty map. Text containing "ioT"
     * goes to the five-field variant instead.
     */
    private static Map<String, String> parseActivatedQr(String qrcode) {
        Map<String, String> map = new HashMap<>();
        if (qrcode.contains(IOT)) {
            parseActivatedQrHasIot(map, qrcode);
            return map;
        }
        qrcode = qrcode.replace(SERIALNO, "").replace(ACTIVE, "").replace(PRODUCTKEY, "").replace(DEVICENAME, "").replace("=", "");
        String[] split = qrcode.split("&");
        if (split != null && split.length == 4) {
            map.put(SERIALNO, split[0]);
            map.put(ACTIVE, split[1]);
            map.put(PRODUCTKEY, split[2]);
            map.put(DEVICENAME, split[3]);
        }
        return map;
    }

    /**
     * Expects the order serialNo, ioT, active, productKey, deviceName, giving exactly five parts
     * after stripping; otherwise the map is left empty.
     */
    private static void parseActivatedQrHasIot(Map<String, String> map, String qrcode) {
        qrcode = qrcode.replace(SERIALNO, "").replace(IOT, "").replace(ACTIVE, "").replace(PRODUCTKEY, "").replace(DEVICENAME, "").replace("=", "");
        String[] split = qrcode.split("&");
        if (split != null && split.length == 5) {
            map.put(SERIALNO, split[0]);
            map.put(IOT, split[1]);
            map.put(ACTIVE, split[2]);
            map.put(PRODUCTKEY, split[3]);
            map.put(DEVICENAME, split[4]);
        }
    }

    /**
     * The whole text after the '?' cut is taken as the serial number.
     */
    private static Map<String, String> parseSerialNumberQr(String qrcode) {
        Map<String, String> map = new HashMap<>();
        map.put(SERIALNO, qrcode);
        return map;
    }

    /**
     * Expects serialNo then active, or serialNo, ioT, active when "ioT" is present; a different
     * part count leaves the map empty.
     */
    private static Map<String, String> parseNoActivatedQr(String qrcode) {
        Map<String, String> map = new HashMap<>();
        if (qrcode.contains(IOT)) {
            parseNoActivatedQrHasIot(map, qrcode);
        } else {
            qrcode = qrcode.replace(SERIALNO, "").replace(ACTIVE, "").replace("=", "");
            String[] split = qrcode.split("&");
            if (split != null && split.length == 2) {
                map.put(SERIALNO, split[0]);
                map.put(ACTIVE, split[1]);
            }
        }
        return map;
    }

    private static void parseNoActivatedQrHasIot(Map<String, String> map, String qrcode) {
        qrcode = qrcode.replace(SERIALNO, "").replace(ACTIVE, "").replace(IOT, "").replace("=", "");
        String[] split = qrcode.split("&");
        if (split != null && split.length == 3) {
            map.put(SERIALNO, split[0]);
            map.put(IOT, split[1]);
            map.put(ACTIVE, split[2]);
        }
    }

    /**
     * Values are taken by skipping the length of the expected "key=" prefix without checking the
     * key name. With two parts, the first is the vendor value after the app_vendor_string resource
     * plus "=", and the second is after "qrKey=". Otherwise the whole text after "qrKey=" is the
     * key. A part shorter than its prefix throws StringIndexOutOfBoundsException to the caller.
     */
    private static Map<String, String> parseShareQr(String qrcode) {
        Map<String, String> map = new HashMap();
        String[] split = qrcode.split("&");
        if (split != null && split.length == 2) {
            String app = split[0].substring((MyApplication.getInstance().getString(R.string.app_vendor_string) + "=").length());
            map.put(VENDOR, app);

            String qrKey = split[1].substring((QRKEY + "=").length());
            map.put(QRKEY, qrKey);
        } else {
            String share = qrcode.substring((QRKEY + "=").length());
            map.put(QRKEY, share);
            return map;
        }
        return map;
    }
}
