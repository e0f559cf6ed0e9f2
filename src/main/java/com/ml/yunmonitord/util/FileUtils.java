/*
 * folder resolves every path: it prefers the app's external files directory, falls back to
 * internal files, creates the directory if it is missing and appends a separator. The public
 * getters only pick the subfolder name.
 */
package com.ml.yunmonitord.util;

import android.content.Context;

import com.ml.yunmonitord.other.MyApplication;

import java.io.File;

/**
 * Folders of the app's files, in its own external files area (internal files when there is no
 * external storage). Every path ends with "/" and the folder exists once returned.
 */
public class FileUtils {
    public static final String FOLDER_TEMP = "temp";
    public static final String FOLDER_USER_IMAGE = "UserImage";
    public static final String FOLDER_ALARM = "Alarm";
    public static final String FOLDER_COVER = "Cover";
    public static final String FOLDER_CRUISE = "Cruise";

    /**
     * The app's file root.
     */
    public static String getFileStoragePath() {
        return folder(null);
    }

    /**
     * Pictures and recordings of one user.
     */
    public static String getFileStoragePathUid(String userId) {
        // A null or empty id goes to "nouser", so the path is still a folder of its own and not
        // the root.
        return folder(userId == null || userId.isEmpty() ? "nouser" : userId);
    }

    /**
     * Downloads in progress and downloaded updates.
     */
    public static String getFileStoragePathTemp() {
        return folder(FOLDER_TEMP);
    }

    /**
     * The user's avatar pictures and pictures made for sharing.
     */
    public static String getFileStoragePathUserImage() {
        return folder(FOLDER_USER_IMAGE);
    }

    static String folder(String name) {
        Context context = MyApplication.getInstance();
        // getExternalFilesDir(null) returns the root itself, which is why a null name gives the
        // file root.
        File dir = context.getExternalFilesDir(name);
        if (dir == null) {
            dir = name == null ? context.getFilesDir() : new File(context.getFilesDir(), name);
        }
        // Example: "Cover" gives the Cover folder under the external or internal files root, with
        // a trailing "/".
        if (!dir.exists()) {
            dir.mkdirs();
        }
        return dir.getAbsolutePath() + File.separator;
    }
}
