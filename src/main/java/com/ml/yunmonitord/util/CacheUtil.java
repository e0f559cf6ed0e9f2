/*
 * Clears, measures and deletes cached and stored files, and asks the media scanner to index saved
 * images. The size methods walk a folder tree recursively and add up file lengths, optionally only
 * for files whose names contain a keyword, then pass the byte total to getFormatSize to get a
 * megabyte string. The delete methods walk the same way, removing children before their parent.
 * Glide's caches are cleared through two methods with opposite thread rules: disk clearing runs
 * off the main thread, memory clearing only on it. Every method catches and prints its own
 * exceptions, so callers get an empty string, an empty or partial result, or nothing deleted
 * instead of an exception.
 */
package com.ml.yunmonitord.util;

import android.content.Context;
import android.content.Intent;
import android.media.MediaScannerConnection;
import android.net.Uri;
import android.os.Build;
import android.os.Looper;
import android.text.TextUtils;

import com.bumptech.glide.Glide;

import java.io.File;
import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.List;

public class CacheUtil {
    /**
     * Glide's disk cache clear does blocking file work and Glide rejects it on the main thread, so
     * a main-thread call is handed to a new thread and returns before the clear has finished.
     */
    public static void clearImageDiskCache(final Context context) {
        try {
            if (Looper.myLooper() == Looper.getMainLooper()) {
                new Thread(new Runnable() {
                    @Override
                    public void run() {
                        Glide.get(context).clearDiskCache();
                    }
                }).start();
            }else{
                Glide.get(context).clearDiskCache();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public static void clearImageMemoryCache(final Context context) {
        try {
            if (Looper.myLooper() == Looper.getMainLooper()) { //只能在主线程执行
                Glide.get(context).clearMemory();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Disk clearing may still be running when this returns, because a main-thread call hands it to
     * a worker thread. The Glide cache folder under the external cache dir is then deleted as
     * well, including the folder itself.
     */
    public static void clearImageAllCache(Context context) {
        clearImageDiskCache(context);
        clearImageMemoryCache(context);
        String ImageExternalCatchDir = context.getExternalCacheDir() + "/image_manager_disk_cache";
        deleteFolderFile(ImageExternalCatchDir, true);
    }

    /**
     * Measures only the Glide cache folder under the internal cache dir and returns e.g. "1.50MB",
     * or "" if measuring throws.
     */
    public static String getCacheSize(Context mContext) {
        try {
            String cachePath = mContext.getCacheDir() + "/image_manager_disk_cache";
            long imagesize = getFolderSize(new File(cachePath));
            return getFormatSize(imagesize);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return "";
    }

    /**
     * Same as above for any folder; an empty or null keyword counts every file, otherwise only
     * files whose names contain it.
     */
    public static String getCacheSize(final String path, final String keyword) {
        try {
            return getFormatSize(getFolderSize(new File(path), keyword));
        } catch (Exception e) {
            e.printStackTrace();
            return "";
        }
    }

    /**
     * Counts a file when its name contains any keyword in the list, e.g. imageType() to size only
     * images.
     */
    public static String getCacheSize(final String path, final List<String> keyword) {
        try {
            return getFormatSize(getFolderSize(new File(path), keyword));
        } catch (Exception e) {
            e.printStackTrace();
            return "";
        }
    }



    /**
     * Sums the lengths of all files below the folder, recursing into subfolders. If listFiles()
     * returns null (missing path, not a folder, no access), the NullPointerException is caught and
     * printed and the sum so far is returned, so an absent folder measures 0.
     */
    private static long getFolderSize(File file) throws Exception {
        long size = 0;
        try {
            File[] fileList = file.listFiles();
            for (int i = 0; i < fileList.length; i++) {
                if (fileList[i].isDirectory()) {
                    size = size + getFolderSize(fileList[i]);
                } else {
                    size = size + fileList[i].length();

                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return size;
    }

    private static long getFolderSize(final File file, final String keyword) throws Exception {
        long size = 0;
        try {
            File[] fileList = file.listFiles();
            for (int i = 0; i < fileList.length; i++) {
                if (fileList[i].isDirectory()) {
                    size += getFolderSize(fileList[i], keyword);
                } else {
                    // TextUtils.isEmpty treats null and "" alike, so both mean no filter.
                    if (TextUtils.isEmpty(keyword)) {
                        size += fileList[i].length();
                    } else if (fileList[i].getName().contains(keyword)) {
                        size += fileList[i].length();
                    }
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return size;
    }

    private static long getFolderSize(final File file, final List<String> keyword) throws Exception {
        long size = 0;
        try {
            File[] fileList = file.listFiles();
            for (int i = 0; i < fileList.length; i++) {
                if (fileList[i].isDirectory()) {
                    size += getFolderSize(fileList[i], keyword);
                } else {
                    // The break stops a file being counted twice when its name matches several
                    // keys, e.g. "a.jpg.png" against imageType().
                    for (String key : keyword) {
                        if (fileList[i].getName().contains(key)) {
                            size += fileList[i].length();
                            break;
                        }
                    }
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return size;
    }

    /**
     * Returns bare file names, not paths, from the folder and all its subfolders flattened into
     * one list, so equal names in different folders appear more than once. A listing failure ends
     * that folder's walk with what was collected.
     */
    public static List<String> getFolder(File file, String keyword) throws Exception {
        List<String> list = new ArrayList<>();
        try {
            File[] fileList = file.listFiles();
            for (File aFileList : fileList) {
                if (aFileList.isDirectory()) {
                    list.addAll(getFolder(aFileList, keyword));
                } else {
                    if (aFileList.getName().contains(keyword)) {
                        list.add(aFileList.getName());
                    }
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return list;
    }

    /**
     * Same as above with a list of keys; the break adds each matching name once even if several
     * keys match.
     */
    public static List<String> getFolder(File file, List<String> keyword) throws Exception {
        List<String> list = new ArrayList<>();
        try {
            File[] fileList = file.listFiles();
            for (File aFileList : fileList) {
                if (aFileList.isDirectory()) {
                    list.addAll(getFolder(aFileList, keyword));
                } else {
                    for (String key : keyword) {
                        if (aFileList.getName().contains(key)) {
                            list.add(aFileList.getName());
                            break;
                        }
                    }
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return list;
    }

    //删除文件夹
    public static void deleteFolderFile(final String filePath, final boolean deleteThisPath) {
        // Children are always removed, because the recursive call passes true; deleteThisPath only
        // decides whether the top path itself goes. Passing false empties a folder but keeps it.
        if (!TextUtils.isEmpty(filePath)) {
            try {
                File file = new File(filePath);
                if (file.isDirectory()) {
                    File[] files = file.listFiles();
                    for (File file1 : files) {
                        deleteFolderFile(file1.getAbsolutePath(), true);
                    }
                }
                if (deleteThisPath) {
                    if (!file.isDirectory()) {
                        file.delete();
                    } else {
                        // File.delete() fails on a non-empty folder, so the folder is removed only
                        // if every child was actually deleted.
                        if (file.listFiles().length == 0) {
                            file.delete();
                        }
                    }
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    /**
     * Deletes only files, never folders, at any depth; an empty keyword deletes every file below
     * the path, otherwise only names containing it.
     */
    public static void deleteFolderFile(final String filePath, final String keyword) {
        if (!TextUtils.isEmpty(filePath)) {
            try {
                File file = new File(filePath);
                if (file.isDirectory()) {
                    File[] files = file.listFiles();
                    for (File file1 : files) {
                        deleteFolderFile(file1.getAbsolutePath(), keyword);
                    }
                }
                if (!file.isDirectory()) {
                    if (TextUtils.isEmpty(keyword)) {
                        file.delete();
                    } else {
                        if (file.getName().contains(keyword)) {
                            file.delete();
                        }
                    }

                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    /**
     * File-name suffixes used as keywords by the list variants to pick out images.
     */
    public static List<String> imageType() {
        List<String> list = new ArrayList<>();
        list.add(".jpg");
        list.add(".png");
        list.add(".jpeg");
        return list;
    }

    /**
     * Deletes each file whose name contains any key in the list; folders are walked but kept. A
     * file matching a second key is deleted again, which just returns false.
     */
    public static void deleteFolderFile(final String filePath, final List<String> keyword) {
        if (!TextUtils.isEmpty(filePath)) {
            try {
                File file = new File(filePath);
                if (file.isDirectory()) {
                    File[] files = file.listFiles();
                    for (File file1 : files) {
                        deleteFolderFile(file1.getAbsolutePath(), keyword);
                    }
                }
                if (!file.isDirectory()) {
                    for (String aKeyword : keyword) {
                        if (file.getName().contains(aKeyword)) {
                            file.delete();
                        }
                    }

                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    /**
     * A directory path is ignored; only a plain file is removed.
     */
    public static void deleteFile(final String filePath) {
        if (!TextUtils.isEmpty(filePath)) {
            try {
                File file = new File(filePath);
                if (!file.isDirectory()) {
                    file.delete();
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    /**
     * Makes the media store pick up the file: KitKat and later scan the file itself, older
     * versions broadcast ACTION_MEDIA_MOUNTED for its parent folder.
     */
    public static void updateMediaStore(final Context context, String imgFileName) {
        // On KitKat and later, the URI that the scan returns is rebroadcast as a scan request once
        // scanning completes, so the callback runs asynchronously after this method returns.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {  // 4.4
            MediaScannerConnection.scanFile(context, new String[]{imgFileName}, null, new MediaScannerConnection.OnScanCompletedListener() {
                public void onScanCompleted(String path, Uri uri) {
                    Intent mediaScanIntent = new Intent(Intent.ACTION_MEDIA_SCANNER_SCAN_FILE);
                    mediaScanIntent.setData(uri);
                    context.sendBroadcast(mediaScanIntent);
                }
            });
        } else {
            // The older branch broadcasts for the file's parent folder, not the file, so the whole
            // folder is rescanned.
            String relationDir = new File(imgFileName).getParent();
            File file = new File(relationDir);
            context.sendBroadcast(new Intent(Intent.ACTION_MEDIA_MOUNTED, Uri.fromFile(file.getAbsoluteFile())));
        }
    }

    /**
     * Converts bytes to megabytes and rounds half up to two decimals, e.g. 1572864 bytes is 1.5 MB
     * and gives "1.50MB"; 0 gives "0.00MB".
     */
    private static String getFormatSize(double size) {
        double kiloByte = size / 1024;
        double megaByte = kiloByte / 1024;
        String result1 = Double.toString(megaByte);
        // The BigDecimal is built from the double's decimal text, so rounding works on the printed
        // digits rather than the exact binary fraction.
        BigDecimal setScale = new BigDecimal(result1).setScale(2, BigDecimal.ROUND_HALF_UP);
        return setScale.toPlainString() + "MB";
    }
}
