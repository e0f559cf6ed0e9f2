/*
 * Static helpers that open a named SharedPreferences file and read, write or clear the user's tid,
 * uid and first-time flag in it. Callers first get a SharedPreferences from getSharedPreferences
 * and then pass it to the getters and setters. Every write here goes through commit, so it
 * finishes on the calling thread.
 */
package com.ml.yunmonitord.controller;

import android.content.SharedPreferences;
import android.text.TextUtils;

import com.ml.yunmonitord.other.MyApplication;

import javax.annotation.Nonnull;

public class PreferenceController extends BaseController{
    public static final String SHAREDPREFERENCES_AUTHORITY = "Authority";
    public static final String SHAREDPREFERENCES_USER_TID = "tid";
    public static final String SHAREDPREFERENCES_USER_UID = "uid";
    public static final String SHAREDPREFERENCES_USER_ACCOUNT = "user_account";
    public static final String SHAREDPREFERENCES_USER_PASSWORD = "user_password";
    public static final String SHAREDPREFERENCES_USER_LOGIN = "user_login";
    public static final String SHAREDPREFERENCES_LAST_REQUEST_TIME = "last_request_time";
    public static final String SHAREDPREFERENCES_FIRST_TIME = " first_time";
    public static final String SHAREDPREFERENCES_NETWORK_SHOW = "network_show";
    public static final String SHAREDPREFERENCES_VIDEO_NETWORK_SHOW = "video_network_show";

    /**
     * 按文件名获取SharedPreferences
     */
    public static SharedPreferences getSharedPreferences(@Nonnull String sharedPreferences_name) {
        // Mode 0 is Context.MODE_PRIVATE, so the file belongs to this app alone; each call goes
        // through the application context.
        return MyApplication.getInstance().getSharedPreferences(sharedPreferences_name, 0);
    }

    public static String getTid(@Nonnull SharedPreferences sharedPreferences) {
        // Both a missing key and an empty stored value come back as "", so callers never get null.
        String tid = sharedPreferences.getString(SHAREDPREFERENCES_USER_TID, "");
        if(TextUtils.isEmpty(tid))
            tid = "";
        return tid;
    }

    public static String getUid(@Nonnull SharedPreferences sharedPreferences) {
        String uid = sharedPreferences.getString(SHAREDPREFERENCES_USER_UID, "");
        if(TextUtils.isEmpty(uid))
            uid = "";
        return uid;
    }

    public static boolean getFirstTime(@Nonnull SharedPreferences sharedPreferences) {
        // Returns false until setFirstTime has written the flag.
        boolean firstTime = sharedPreferences.getBoolean(SHAREDPREFERENCES_FIRST_TIME, false);
        return firstTime;
    }

    public static void setFirstTime(@Nonnull SharedPreferences sharedPreferences, boolean firstTime) {
        // commit writes synchronously and blocks the caller, unlike apply.
        sharedPreferences.edit().putBoolean(SHAREDPREFERENCES_FIRST_TIME, firstTime).commit();
    }

    /**
     * The uid and tid are written in one editor and one commit, so they are saved together. Note
     * that uid comes before tid in the parameters.
     */
    public static void setTidUid(@Nonnull SharedPreferences sharedPreferences, String uid, String tid) {
        sharedPreferences.edit().putString(SHAREDPREFERENCES_USER_UID, uid)
                .putString(SHAREDPREFERENCES_USER_TID, tid).commit();
    }

    public static void removeTidUid(@Nonnull SharedPreferences sharedPreferences) {
        // Both keys are removed in one commit. After this, getTid and getUid return "".
        sharedPreferences.edit().remove(SHAREDPREFERENCES_USER_UID)
                .remove(SHAREDPREFERENCES_USER_TID).commit();
    }

}
