/*
 * Picture and recording names join the device id, a cleaned device name and a millisecond
 * timestamp with "@@". Cover pictures hold only the id and the timestamp, so the newest cover is
 * found by comparing names, and the older ones are found and deleted by the same id prefix.
 * Folders come from FileUtils, whose paths end in a separator, so names are appended directly.
 */
package com.ml.yunmonitord.util;

import android.net.Uri;
import android.text.TextUtils;

import com.ml.yunmonitord.controller.UserInfoController;
import com.ml.yunmonitord.model.UserInfoBean;

import java.io.File;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

/**
 * Names of the files the app writes. A user's pictures and recordings are
 * "<iotId>@@<device name>@@<time>.jpg|.mp4" in the user's folder, so the list of local media can
 * tell the device from the name. Cover and preset pictures are kept outside that folder.
 */
public class FileNameUtils {
    /**
     * Separator of the parts of a media file name; also used as the pattern of String.split.
     */
    public static final String FILE_NAME_INTERVAL = "@@";

    /**
     * Without a logged-in user the null id goes to FileUtils, which then picks its fallback
     * folder.
     */
    private static String userFolder() {
        UserInfoBean bean = UserInfoController.getInstance().getUserInfoBean();
        return FileUtils.getFileStoragePathUid(bean == null ? null : bean.getUserId());
    }

    private static String now() {
        // Fixed width of 17 digits, so for a fixed prefix the text order of names is their time
        // order; SimpleDateFormat is not thread-safe, hence a new one per call.
        return new SimpleDateFormat("yyyyMMddHHmmssSSS", Locale.US).format(new Date());
    }

    /**
     * A device name made safe for a file name.
     */
    private static String clean(String name) {
        if (name == null) {
            return "";
        }
        // The separator is replaced first so it cannot appear inside a name part: "Front@@Door"
        // becomes "Front_Door", and "a/b:c" becomes "a_b_c".
        return name.replace(FILE_NAME_INTERVAL, "_").replaceAll("[\\\\/:*?\"<>|]", "_");
    }

    /**
     * A new picture of the device in the user's folder.
     */
    public static String creatScreenShotFileName(String iotId, String deviceName) {
        // The iotId is not cleaned, so it must not contain "@@" or path characters for the name to
        // split back into three parts.
        return userFolder() + iotId + FILE_NAME_INTERVAL + clean(deviceName) + FILE_NAME_INTERVAL + now() + ".jpg";
    }

    /**
     * A new recording of the device in the user's folder.
     */
    public static String creatRecordFileName(String iotId, String deviceName) {
        return userFolder() + iotId + FILE_NAME_INTERVAL + clean(deviceName) + FILE_NAME_INTERVAL + now() + ".mp4";
    }

    /**
     * The folder that frames taken from local videos go to (the user's folder).
     */
    public static String creatLocalVideoScreenShotFileName() {
        return userFolder();
    }

    /**
     * A new cover picture of the device for the device list.
     */
    public static String creatScreenShotCoverFileName(String iotId) {
        return FileUtils.folder(FileUtils.FOLDER_COVER) + iotId + FILE_NAME_INTERVAL + now() + ".jpg";
    }

    /**
     * The newest cover picture of the device; "" when there is none.
     */
    public static String containScreenShotCoverFileName(String iotId) {
        File[] files = coverFiles(iotId);
        File newest = null;
        for (File file : files) {
            // For one device, names differ only in their fixed-width timestamp, so the name that
            // compares greater is the later picture.
            if (newest == null || file.getName().compareTo(newest.getName()) > 0) {
                newest = file;
            }
        }
        return newest == null ? "" : newest.getAbsolutePath();
    }

    /**
     * Deletes the device's cover pictures other than keepPath.
     */
    public static void deleteContainScreenShotCoverFileName(String iotId, String keepPath) {
        for (File file : coverFiles(iotId)) {
            // Passing the path from containScreenShotCoverFileName keeps only the newest cover; a
            // keepPath of null or "" deletes every cover of the device.
            if (!file.getAbsolutePath().equals(keepPath)) {
                file.delete();
            }
        }
    }

    private static File[] coverFiles(final String iotId) {
        // An empty id yields no files, so nothing is found or deleted.
        if (TextUtils.isEmpty(iotId)) {
            return new File[0];
        }
        File[] files = new File(FileUtils.folder(FileUtils.FOLDER_COVER)).listFiles();
        if (files == null) {
            return new File[0];
        }
        java.util.List<File> list = new java.util.ArrayList<>();
        for (File file : files) {
            // The separator in the prefix keeps id "ab" from matching the covers of "abc".
            if (file.isFile() && file.getName().startsWith(iotId + FILE_NAME_INTERVAL)) {
                list.add(file);
            }
        }
        return list.toArray(new File[0]);
    }

    /**
     * The picture of preset point presetIndex of the device, per user.
     */
    public static String creatScreenShotCruiseFileName(String userId, String iotId, int presetIndex) {
        // There is no timestamp, so the same user, device and preset always give the same path.
        return FileUtils.folder(FileUtils.FOLDER_CRUISE) + userId + FILE_NAME_INTERVAL + iotId + FILE_NAME_INTERVAL + presetIndex + ".jpg";
    }

    /**
     * Where an update package from uri is saved (the download folder, the uri's file name).
     */
    public static String creatApkWritePath(String uri) {
        String name = null;
        if (!TextUtils.isEmpty(uri)) {
            name = Uri.parse(uri).getLastPathSegment();
        }
        if (TextUtils.isEmpty(name)) {
            name = "update";
        }
        // Example: a uri ending in "/app" gives "app.apk", and an empty uri gives "update.apk"; a
        // name already ending in ".APK" is kept as is, because the check ignores case.
        name = clean(name);
        if (!name.toLowerCase(Locale.US).endsWith(".apk")) {
            name = name + ".apk";
        }
        return FileUtils.getFileStoragePathTemp() + name;
    }

    /**
     * Where the picture of an alarm event is saved.
     */
    public static String creatAlarmPicWritePath(String eventId) {
        return FileUtils.folder(FileUtils.FOLDER_ALARM) + clean(eventId) + ".jpg";
    }
}
