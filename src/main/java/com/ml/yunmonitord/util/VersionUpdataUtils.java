/*
 * Decides the update route from the package that installed this app. updata asks the package
 * manager for the installer of this package, and only an exact match with the Play Store installer
 * gives UPDATA_BY_MARKET.
 */
package com.ml.yunmonitord.util;

import android.app.Activity;

/**
 * Chooses how a newer version is fetched: a copy installed from Google Play must be updated
 * there (UPDATA_BY_MARKET), any other copy downloads the APK itself (UPDATA_BY_DOWNLOAD).
 */
public class VersionUpdataUtils {

    public static final int UPDATA_BY_DOWNLOAD = 4;
    public static final int UPDATA_BY_MARKET = 5;

    private static final String GOOGLE_PLAY_INSTALLER = "com.android.vending";

    public static int updata(Activity activity) {
        String installer = null;
        try {
            installer = activity.getPackageManager().getInstallerPackageName(activity.getPackageName());
        } catch (Exception e) {
            e.printStackTrace();
        }
        // equals is called on the constant, so a null installer simply compares false.
        if (GOOGLE_PLAY_INSTALLER.equals(installer)) {
            return UPDATA_BY_MARKET;
        }
        return UPDATA_BY_DOWNLOAD;
    }
}
