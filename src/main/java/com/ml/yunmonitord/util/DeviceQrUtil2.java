/*
 * Classifies scanned QR text into a QRType and parses it into a key-to-value map, like
 * DeviceQrUtil but with more types and with short key aliases sn, act, pk and dn accepted next to
 * the long names. parseQRtype runs first and its result goes to parseQRContent; both cut
 * everything up to the first '?' when it appears after the first character. Unlike the positional
 * parser, each '&'-separated part here is matched by name in parseQrToMap, so field order does not
 * matter and short names are stored under the long ones. Every device type except the bare serial
 * number shares that one parsing path.
 */
package com.ml.yunmonitord.util;

import android.text.TextUtils;

import com.ml.yunmonitord.R;
import com.ml.yunmonitord.controller.SystemController;
import com.ml.yunmonitord.other.MyApplication;

import java.util.HashMap;
import java.util.Map;

public class DeviceQrUtil2 {

    public static final String QRKEY = "qrKey";
    public static final String VENDOR = "app-vendor";


    public static final String SERIALNO = "serialNo";
    public static final String IOT = "ioT";
    public static final String ACTIVE = "active";
    public static final String PRODUCTKEY = "productKey";
    public static final String DEVICENAME = "deviceName";

    public static final String SN = "sn";
    public static final String ACT = "act";
    public static final String PK = "pk";
    public static final String DN = "dn";


    public enum QRType {SHARE_QR,
        DEVICE_ACTIVATED_QR,//item的激活状态
        DEVICE_NO_ACTIVATED_QR,//item的未激活状态
        DEVICE_SERIAL_NUMBER_QR,//纯序列号
        DO_NOT_KNOW_QR,//其他内容
        SERIAL_NUMBER_ERROR,//不合格的序列号
        SERIAL_NUMBER_HAS_PK_DN,//有productkey/devicename
        SERIAL_NUMBER_ERROR_HAS_PK_DN,//不合格的序列号,但有productkey/devicename
        DEVICE_SERIAL_NUMBER_QR_HAS_TAG,//序列号二维码,有标识
        DEVICE_ACTIVATED_QR_IOT,//带iot
    }

    /**
     * Checks run from most to fewest keys, because each richer code also contains every key of the
     * poorer ones. They are plain substring tests over the whole text, so a key counts as present
     * wherever it occurs, and "act" also matches inside "active". For example, "sn=A1&pk=P&dn=D"
     * has no act or active and becomes SERIAL_NUMBER_HAS_PK_DN.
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
            } else if ((qrcode.contains(SERIALNO) && qrcode.contains(ACTIVE) && qrcode.contains(PRODUCTKEY) && qrcode.contains(DEVICENAME) && qrcode.contains(IOT))
                    || (qrcode.contains(SN) && qrcode.contains(ACT) && qrcode.contains(PK) && qrcode.contains(DN) && qrcode.contains(IOT))) {
                /*带iot的Part的参数的激活二维码*/
                qrType = QRType.DEVICE_ACTIVATED_QR_IOT;
            } else if ((qrcode.contains(SERIALNO) && qrcode.contains(ACTIVE) && qrcode.contains(PRODUCTKEY) && qrcode.contains(DEVICENAME))
                    || (qrcode.contains(SN) && qrcode.contains(ACT) && qrcode.contains(PK) && qrcode.contains(DN))) {
                /*正常的headpart参数的激活产品二维码*/
                qrType = QRType.DEVICE_ACTIVATED_QR;
            } else if ((qrcode.contains(SERIALNO) && qrcode.contains(PRODUCTKEY) && qrcode.contains(DEVICENAME))
                    || (qrcode.contains(SN) && qrcode.contains(PK) && qrcode.contains(DN))) {
                /*合格的序列号 有pk和dn的headpart参数的未激活产品二维码 已激活的产品二维码*/
                qrType = QRType.SERIAL_NUMBER_HAS_PK_DN;
            } else if ((qrcode.contains(SERIALNO) && qrcode.contains(ACTIVE))
                    || (qrcode.contains(SN) && qrcode.contains(ACT))) {
                /*正常的带有headpart的未激活产品二维码*/
                qrType = QRType.DEVICE_NO_ACTIVATED_QR;
            } else if (qrcode.contains(SERIALNO) || qrcode.contains(SN)) {
                /*  headpart参数的 序列号*/
                qrType = QRType.DEVICE_SERIAL_NUMBER_QR_HAS_TAG;
            } else if (checkIsSerialNo(qrcode)) {
                // Reached only when no serialNo or sn key appears at all, so the text is treated
                // as a bare serial number whose first four characters must be a known batch
                // prefix.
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
     * True when the first four characters are a key in SystemController's batch map. Any
     * exception, including text shorter than four characters, results in false.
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
     * DO_NOT_KNOW_QR, SERIAL_NUMBER_ERROR and SERIAL_NUMBER_ERROR_HAS_PK_DN leave the map null, so
     * callers must check for null.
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
            case DEVICE_ACTIVATED_QR_IOT:
                map = parseActivatedQrHasIot(qrcode);
                break;
            case DEVICE_ACTIVATED_QR:
                map = parseActivatedQr(qrcode);
                break;
            case SERIAL_NUMBER_HAS_PK_DN:
                map = serialNumberHasPkDn(qrcode);
                break;
            case DEVICE_SERIAL_NUMBER_QR_HAS_TAG:
                map = seviceSerialNumberQrHasTag(qrcode);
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
     * Split on '&' and matched by name; seviceSerialNumberQrHasTag, serialNumberHasPkDn,
     * parseActivatedQr, parseActivatedQrHasIot and parseNoActivatedQr share this body, so the map
     * holds whatever recognised keys the text carries whatever the type.
     */
    private static Map<String, String> seviceSerialNumberQrHasTag(String qrcode) {
        HashMap<String, String> map = new HashMap<>();
        String[] split = qrcode.split("&");
        parseQrToMap(map, split);
        return map;
    }

    /**
     * Tests each part against one key at a time in this order and handles only the first match.
     * Short aliases are stored under long names, so callers read only SERIALNO, ACTIVE, IOT,
     * PRODUCTKEY and DEVICENAME. For example, "sn=A1&act=0" gives {serialNo=A1, active=0}. Parts
     * with no known key are skipped, and a key given twice keeps its later value.
     */
    static void parseQrToMap(Map<String, String> map, String[] split) {
        for (String str : split) {
            if (str.contains(SERIALNO + "=")) {
                str = str.replace(SERIALNO + "=", "");
                map.put(SERIALNO, str);
            } else if (str.contains(ACTIVE + "=")) {
                str = str.replace(ACTIVE + "=", "");
                map.put(ACTIVE, str);
            } else if (str.contains(IOT + "=")) {
                str = str.replace(IOT + "=", "");
                map.put(IOT, str);
            } else if (str.contains(PRODUCTKEY + "=")) {
                str = str.replace(PRODUCTKEY + "=", "");
                map.put(PRODUCTKEY, str);
            } else if (str.contains(DEVICENAME + "=")) {
                str = str.replace(DEVICENAME + "=", "");
                map.put(DEVICENAME, str);
            } else if (str.contains(ACT + "=")) {
                str = str.replace(ACT + "=", "");
                map.put(ACTIVE, str);
            } else if (str.contains(SN + "=")) {
                str = str.replace(SN + "=", "");
                map.put(SERIALNO, str);
            } else if (str.contains(PK + "=")) {
                str = str.replace(PK + "=", "");
                map.put(PRODUCTKEY, str);
            } else if (str.contains(DN + "=")) {
                str = str.replace(DN + "=", "");
                map.put(DEVICENAME, str);
            }
        }
    }

    private static Map<String, String> serialNumberHasPkDn(String qrcode) {
        HashMap<String, String> map = new HashMap<>();
        String[] split = qrcode.split("&");
        parseQrToMap(map, split);
        return map;
    }

    private static Map<String, String> parseActivatedQr(String qrcode) {
        HashMap<String, String> map = new HashMap<>();
        String[] split = qrcode.split("&");
        parseQrToMap(map, split);
        return map;
    }

    private static Map<String, String> parseActivatedQrHasIot(String qrcode) {
        HashMap<String, String> map = new HashMap<>();
        String[] split = qrcode.split("&");
        parseQrToMap(map, split);
        return map;
    }

    /**
     * The whole text after the '?' cut is the serial number.
     */
    private static Map<String, String> parseSerialNumberQr(String qrcode) {
        Map<String, String> map = new HashMap<>();
        map.put(SERIALNO, qrcode);
        return map;
    }

    private static Map<String, String> parseNoActivatedQr(String qrcode) {
        HashMap<String, String> map = new HashMap<>();
        String[] split = qrcode.split("&");
        parseQrToMap(map, split);
        return map;
    }

    /**
     * Values are read by skipping the expected prefix length without checking the key name. The
     * two-part form takes the vendor value after the app_vendor_string resource plus "=" and the
     * share key after "qrKey=". Any other form takes the text after "qrKey=". Parts shorter than
     * the prefix throw StringIndexOutOfBoundsException to the caller.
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
