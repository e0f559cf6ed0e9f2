/*
 * Holds static checks and helpers used across screens: regular expressions for numbers, accounts
 * and device names, naming and ordering of channels, stream and region codes, soft keyboard
 * control and installed-package lookups. The channel helpers work together:
 * childDeviceInfoBeanName cuts a device name down to its channel part, and childDeviceInfoBeanSort
 * orders by the number channelNumber takes from that part. No method keeps state; resources and
 * system services come from MyApplication or from the given activity.
 */
package com.ml.yunmonitord.util;

import android.app.Activity;
import android.content.Context;
import android.content.pm.PackageInfo;
import android.graphics.Bitmap;
import android.graphics.Rect;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.view.inputmethod.InputMethodManager;

import com.ml.yunmonitord.R;
import com.ml.yunmonitord.model.DeviceInfoBean;
import com.ml.yunmonitord.other.MyApplication;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.List;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

/**
 * Small helpers shared by many screens: text checks, channel names, keyboard, installed apps.
 */
public class Utils {
    public static final String TAG = "Utils";

    /**
     * An optional minus, then digits only; "+5", "1.0" and "" fail. There is no length limit, so a
     * match can still be too large for an int.
     */
    private static final Pattern INTEGER = Pattern.compile("^-?\\d+$");
    private static final Pattern EMAIL = Pattern.compile("^[A-Za-z0-9._%+-]+@[A-Za-z0-9.-]+\\.[A-Za-z]{2,}$");
    /**
     * An optional leading "+" and then 6 to 15 digits, with no spaces or dashes: "+123456789"
     * matches and "123-456" does not.
     */
    private static final Pattern PHONE = Pattern.compile("^\\+?\\d{6,15}$");
    /**
     * Letters (any script), digits, spaces, "_", "-", "." and "@".
     */
    private static final Pattern DEVICE_NAME = Pattern.compile("^[\\p{L}\\p{N} _\\-.@]+$");
    /**
     * Finds the last run of digits that is followed only by non-digits up to the end: "CH10" gives
     * 10 and "Cam3a" gives 3.
     */
    private static final Pattern CHANNEL_NUMBER = Pattern.compile("(\\d+)\\D*$");

    public static boolean isInteger(String str) {
        return !TextUtils.isEmpty(str) && INTEGER.matcher(str).matches();
    }

    public static boolean containSpace(String str) {
        if (str == null) {
            return false;
        }
        for (int i = 0; i < str.length(); i++) {
            // Character.isWhitespace also counts tabs and line breaks, but not the no-break space
            // U+00A0.
            if (Character.isWhitespace(str.charAt(i))) {
                return true;
            }
        }
        return false;
    }

    /**
     * True when the name holds only letters, digits, spaces and "_-.@".
     */
    public static boolean deviceName(String name) {
        return !TextUtils.isEmpty(name) && DEVICE_NAME.matcher(name).matches();
    }

    /**
     * True when the account is neither an e-mail address nor a phone number (format error).
     */
    public static boolean checkAccountCompliance(String account) {
        if (TextUtils.isEmpty(account)) {
            // Empty text counts as a format error, because true means the account does not comply.
            return true;
        }
        return !(EMAIL.matcher(account).matches() || PHONE.matcher(account).matches());
    }

    /**
     * Display name of an NVR channel from its device name: the part after the last "-" or "_"
     * ("NVR01-CH01" gives "CH01"); a name without either is returned as it is.
     */
    public static String childDeviceInfoBeanName(String deviceName) {
        if (deviceName == null) {
            return "";
        }
        // The later of the two separators wins, so "NVR_01-CH02" is cut at "-" and gives "CH02".
        int index = Math.max(deviceName.lastIndexOf('-'), deviceName.lastIndexOf('_'));
        // A separator in the last position, as in "NVR01-", keeps the whole name instead of giving
        // an empty string.
        if (index >= 0 && index < deviceName.length() - 1) {
            return deviceName.substring(index + 1);
        }
        return deviceName;
    }

    /**
     * A new list of the channels ordered by the number at the end of their names (CH2 before
     * CH10); names without a number go last, by name.
     */
    public static List<DeviceInfoBean> childDeviceInfoBeanSort(List<DeviceInfoBean> list) {
        ArrayList<DeviceInfoBean> sorted = new ArrayList<>();
        if (list == null) {
            return sorted;
        }
        // Works on a copy, so the caller's list keeps its order.
        sorted.addAll(list);
        Collections.sort(sorted, new Comparator<DeviceInfoBean>() {
            @Override
            public int compare(DeviceInfoBean o1, DeviceInfoBean o2) {
                // A null bean compares as an empty name, which has no number.
                String n1 = o1 == null ? "" : childDeviceInfoBeanName(o1.getDeviceName());
                String n2 = o2 == null ? "" : childDeviceInfoBeanName(o2.getDeviceName());
                long c1 = channelNumber(n1);
                long c2 = channelNumber(n2);
                // Numbers are compared first and names only break ties: "CH2" (2) comes before
                // "CH10" (10). Names without a number get Long.MAX_VALUE, so they sort last and
                // then by name.
                if (c1 != c2) {
                    return c1 < c2 ? -1 : 1;
                }
                return n1.compareTo(n2);
            }
        });
        return sorted;
    }

    private static long channelNumber(String name) {
        Matcher matcher = CHANNEL_NUMBER.matcher(name);
        if (matcher.find()) {
            try {
                // A digit run too long for a long throws, and the name is then treated as having
                // no number.
                return Long.parseLong(matcher.group(1));
            } catch (NumberFormatException ignored) {
            }
        }
        return Long.MAX_VALUE;
    }

    /**
     * 0 for the main stream label, 1 for the sub stream label.
     */
    public static int streamTypeToInt(String label) {
        // Compares against the localized label, so the text must come from the same string
        // resource in the current language; any other text, null included, means main stream.
        if (label != null && label.equals(MyApplication.getInstance().getString(R.string.stream_type_child))) {
            return 1;
        }
        return 0;
    }

    /**
     * JPEG bytes of the picture; empty for none.
     */
    public static byte[] Bitmap2Bytes(Bitmap bitmap) {
        if (bitmap == null) {
            return new byte[0];
        }
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        // Quality 100; the whole picture is compressed in memory, so a large bitmap gives a large
        // array.
        bitmap.compress(Bitmap.CompressFormat.JPEG, 100, out);
        return out.toByteArray();
    }

    /**
     * Plain text of a password or address carried in a device QR code (the reverse of
     * AndroidDes3Util.encode2); text that is not in that form comes back unchanged.
     */
    public static String decodePwd(String text) {
        if (TextUtils.isEmpty(text)) {
            return "";
        }
        String plain = AndroidDes3Util.decode2(text);
        return plain == null ? text : plain;
    }

    /**
     * The traditional Chinese page for Taiwan, Hong Kong and Macau ("x.html" becomes
     * "x_TW.html"); the page as given otherwise.
     */
    public static String userAgreementAndPrivacyCN_TW(String url) {
        if (TextUtils.isEmpty(url)) {
            return url;
        }
        // Only Chinese that is not simplified gets the variant page.
        if ("zh".equals(LanguageUtil.getLanguage()) && !LanguageUtil.getSimplifiedChinese()) {
            int dot = url.lastIndexOf('.');
            int slash = url.lastIndexOf('/');
            // The dot must come after the last slash, so a dot in the host is not taken as the
            // extension: "a.com/terms" becomes "a.com/terms_TW".
            if (dot > slash) {
                return url.substring(0, dot) + "_TW" + url.substring(dot);
            }
            return url + "_TW";
        }
        return url;
    }

    /**
     * Region name for the IoT cloud's short region id.
     */
    public static String siteToString(int shortRegionId) {
        // Codes 0 to 5 map to fixed region names; any other code comes back as its digits, e.g. 9
        // gives "9".
        switch (shortRegionId) {
            case 0:
                return "cn-shanghai";
            case 1:
                return "ap-southeast-1";
            case 2:
                return "us-east-1";
            case 3:
                return "us-west-1";
            case 4:
                return "eu-central-1";
            case 5:
                return "ap-south-1";
            default:
                return String.valueOf(shortRegionId);
        }
    }

    /**
     * Hides the soft keyboard for the view holding focus.
     */
    public static void KeyBoardCancle(Activity activity) {
        if (activity == null) {
            return;
        }
        View view = activity.getCurrentFocus();
        InputMethodManager imm = (InputMethodManager) activity.getSystemService(Context.INPUT_METHOD_SERVICE);
        // With no focused view there is no window token to pass, so nothing happens.
        if (imm != null && view != null) {
            imm.hideSoftInputFromWindow(view.getWindowToken(), InputMethodManager.HIDE_NOT_ALWAYS);
        }
    }

    /**
     * Hides the soft keyboard of the activity's window.
     */
    public static void HideKeyboard(Activity activity) {
        if (activity == null) {
            return;
        }
        InputMethodManager imm = (InputMethodManager) activity.getSystemService(Context.INPUT_METHOD_SERVICE);
        if (imm != null) {
            // The decor view's token is there even when no view holds focus, unlike in
            // KeyBoardCancle.
            imm.hideSoftInputFromWindow(activity.getWindow().getDecorView().getWindowToken(), 0);
        }
    }

    public static void ShowKeyboard() {
        InputMethodManager imm = (InputMethodManager) MyApplication.getInstance().getSystemService(Context.INPUT_METHOD_SERVICE);
        if (imm != null) {
            // toggleSoftInput switches the current state, so calling this while the keyboard is up
            // can hide it.
            imm.toggleSoftInput(InputMethodManager.SHOW_FORCED, InputMethodManager.HIDE_IMPLICIT_ONLY);
        }
    }

    /**
     * True when the soft keyboard covers more than a quarter of the window.
     */
    public static boolean isShowKeyboard(Activity activity) {
        if (activity == null) {
            return false;
        }
        View decor = activity.getWindow().getDecorView();
        Rect rect = new Rect();
        decor.getWindowVisibleDisplayFrame(rect);
        int height = decor.getRootView().getHeight();
        // E.g. a root height of 2000 with a visible bottom of 1200 leaves 800, which is more than
        // 500, so true; a visible bottom of 1800 leaves 200 and gives false.
        return height > 0 && height - rect.bottom > height / 4;
    }

    public static boolean isQQClientAvailable(Context context) {
        // True when any one of three package names is installed.
        return isInstalled(context, "com.tencent.mobileqq") || isInstalled(context, "com.tencent.qqlite")
                || isInstalled(context, "com.tencent.tim");
    }

    public static boolean isWeixinAvilible(Context context) {
        return isInstalled(context, "com.tencent.mm");
    }

    private static boolean isInstalled(Context context, String packageName) {
        if (context == null) {
            return false;
        }
        // Walks the full list of installed packages visible to this app, which is one system call
        // per check.
        List<PackageInfo> infos = context.getPackageManager().getInstalledPackages(0);
        if (infos == null) {
            return false;
        }
        for (PackageInfo info : infos) {
            if (packageName.equals(info.packageName)) {
                return true;
            }
        }
        return false;
    }

    /**
     * Logs how many files this process holds open.
     */
    public static void listFd() {
        // Each entry in /proc/self/fd is one open descriptor of this process; a null listing is
        // logged as 0.
        File[] fds = new File("/proc/self/fd").listFiles();
        Log.d(TAG, "open fd: " + (fds == null ? 0 : fds.length));
    }
}
