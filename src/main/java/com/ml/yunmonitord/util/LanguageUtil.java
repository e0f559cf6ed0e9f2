/*
 * Reads the phone's default locale and maps it to the language tags and codes that different back
 * ends take. getSimplifiedChinese decides between simplified and traditional Chinese, and both the
 * zh branch of getLanguageToAliyun and getLanguageToCN_EN rest on it. Every value is read afresh
 * from Locale.getDefault(), so a locale change shows on the next call.
 */
package com.ml.yunmonitord.util;

import android.text.TextUtils;

import java.util.Locale;

/**
 * Language and region of the phone, in the forms the servers and the IoT cloud take.
 */
public class LanguageUtil {

    /**
     * Language code of the phone, e.g. "zh", "en".
     */
    public static String getLanguage() {
        return Locale.getDefault().getLanguage();
    }

    /**
     * Region code of the phone, e.g. "CN", "TW", "US".
     */
    public static String getCountry() {
        return Locale.getDefault().getCountry();
    }

    /**
     * True for Chinese in simplified script (mainland and Singapore); false for traditional
     * script (Taiwan, Hong Kong, Macau) and any other language.
     */
    public static boolean getSimplifiedChinese() {
        Locale locale = Locale.getDefault();
        if (!"zh".equals(locale.getLanguage())) {
            return false;
        }
        // The script subtag decides first when present: zh-Hant-CN gives false and zh-Hans-TW
        // gives true. With no script the region decides, so zh_TW gives false while zh_CN, zh_SG
        // and plain zh with no region give true.
        String script = locale.getScript();
        if ("Hant".equals(script)) {
            return false;
        }
        if ("Hans".equals(script)) {
            return true;
        }
        String country = locale.getCountry();
        return !("TW".equals(country) || "HK".equals(country) || "MO".equals(country));
    }

    /**
     * IoT cloud language tag for a language code.
     */
    public static String getLanguageToAliyun(String language) {
        if (TextUtils.isEmpty(language)) {
            return "en-US";
        }
        // Matching is exact and case-sensitive, so "ZH" or an unlisted code such as "nl" falls to
        // en-US. The zh case reads the phone's locale again rather than the argument, so passing
        // "zh" on an English phone gives zh-TW.
        switch (language) {
            case "zh":
                return getSimplifiedChinese() ? "zh-CN" : "zh-TW";
            case "fr":
                return "fr-FR";
            case "de":
                return "de-DE";
            case "ja":
                return "ja-JP";
            case "ko":
                return "ko-KR";
            case "es":
                return "es-ES";
            case "ru":
                return "ru-RU";
            case "it":
                return "it-IT";
            case "pt":
                return "pt-PT";
            default:
                return "en-US";
        }
    }

    /**
     * "CN" for simplified Chinese, otherwise "EN".
     */
    public static String getLanguageToCN_EN() {
        return getSimplifiedChinese() ? "CN" : "EN";
    }

    /**
     * "CN" for any Chinese, otherwise "EN".
     */
    public static String getLanguageToCN_EN2() {
        // Unlike getLanguageToCN_EN, traditional Chinese counts here too: a zh_TW phone gives CN
        // from this method and EN from that one.
        return "zh".equals(getLanguage()) ? "CN" : "EN";
    }

    /**
     * Language parameter of the server notice query.
     */
    public static String getLanguageToSystemService() {
        return getLanguageToAliyun(getLanguage());
    }
}
