/*
 * Hands pictures, videos and text to other apps through the system share chooser. File paths
 * become content uris in one of two ways: directly through the app's FileProvider (shareFile), or
 * by first copying the file into shared media (shareFileToCopy). Lists funnel into shareUris,
 * which falls back to a single send when only one uri is left. Every share ends in start, so the
 * chooser always reports back under SHARE_REQUEST_CODE.
 */
package com.ml.yunmonitord.util;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.support.v4.content.FileProvider;
import android.text.TextUtils;

import com.ml.yunmonitord.other.MyApplication;
import com.ml.yunmonitord.other.StringConstantResource;

import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.util.ArrayList;
import java.util.List;

/**
 * Sends pictures, videos and links to other apps through the system chooser. The chooser is
 * started for result with request code 12, which the home activity passes on.
 */
public class ShareFileUtils {
    public static final int SHARE_REQUEST_CODE = 12;

    /**
     * mimeType is a wildcard of its kind, so any app that accepts any image, or any video, is
     * offered.
     */
    public enum FileType {
        FILE_IMAGE("image/*"),
        FILE_VIDEO("video/*");

        final String mimeType;

        FileType(String mimeType) {
            this.mimeType = mimeType;
        }
    }

    /**
     * Content uri of one of the app's files for other apps.
     */
    public static Uri creatUri(FileType type, String path) {
        // The authority, LOCAL_FILE_ADDRESS plus ".fileprovider", must equal the one the
        // FileProvider is declared with, and the path must lie in a directory that provider
        // exposes; otherwise getUriForFile throws.
        return FileProvider.getUriForFile(MyApplication.getInstance(), StringConstantResource.LOCAL_FILE_ADDRESS + ".fileprovider", new File(path));
    }

    public static void shareFile(Activity activity, String path, FileType type) {
        if (activity == null || TextUtils.isEmpty(path)) {
            return;
        }
        shareFile(activity, creatUri(type, path), type);
    }

    public static void shareFile(Activity activity, Uri uri, FileType type) {
        if (activity == null || uri == null) {
            return;
        }
        Intent intent = new Intent(Intent.ACTION_SEND);
        intent.setType(type.mimeType);
        intent.putExtra(Intent.EXTRA_STREAM, uri);
        // Without this flag the receiving app could not open the content uri, since it holds no
        // permission on the app's files.
        intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
        start(activity, intent);
    }

    public static void shareFile(Activity activity, List<String> paths, FileType type) {
        if (activity == null || paths == null || paths.isEmpty()) {
            return;
        }
        ArrayList<Uri> uris = new ArrayList<>();
        // Every path is converted first; a path the provider cannot map throws from getUriForFile,
        // and then no share happens.
        for (String path : paths) {
            uris.add(creatUri(type, path));
        }
        shareUris(activity, uris, type);
    }

    /**
     * Shares a copy of the file made in the phone's shared media (pictures / DCIM).
     */
    public static void shareFileToCopy(Activity activity, String path, FileType type) {
        if (activity == null || TextUtils.isEmpty(path)) {
            return;
        }
        Uri uri = copyToPublic(path, type);
        if (uri != null) {
            shareFile(activity, uri, type);
        }
    }

    public static void shareFileToCopy(Activity activity, List<String> paths, FileType type) {
        if (activity == null || paths == null || paths.isEmpty()) {
            return;
        }
        ArrayList<Uri> uris = new ArrayList<>();
        for (String path : paths) {
            Uri uri = copyToPublic(path, type);
            // Files whose copy fails are left out and the share goes ahead with the rest; if none
            // was copied, shareUris returns without a chooser.
            if (uri != null) {
                uris.add(uri);
            }
        }
        shareUris(activity, uris, type);
    }

    /**
     * Shares a text such as a download link.
     */
    public static void shareLink(Activity activity, String link) {
        if (activity == null || TextUtils.isEmpty(link)) {
            return;
        }
        Intent intent = new Intent(Intent.ACTION_SEND);
        intent.setType("text/plain");
        intent.putExtra(Intent.EXTRA_TEXT, link);
        start(activity, intent);
    }

    private static void shareUris(Activity activity, ArrayList<Uri> uris, FileType type) {
        // An empty list ends here without a chooser. A single uri goes through the single-file
        // send, so receivers that take only ACTION_SEND still get it.
        if (uris.isEmpty()) {
            return;
        }
        if (uris.size() == 1) {
            shareFile(activity, uris.get(0), type);
            return;
        }
        Intent intent = new Intent(Intent.ACTION_SEND_MULTIPLE);
        intent.setType(type.mimeType);
        intent.putParcelableArrayListExtra(Intent.EXTRA_STREAM, uris);
        intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
        start(activity, intent);
    }

    private static void start(Activity activity, Intent intent) {
        // A null title lets the system use its default chooser title.
        activity.startActivityForResult(Intent.createChooser(intent, null), SHARE_REQUEST_CODE);
    }

    private static Uri copyToPublic(String path, FileType type) {
        File file = new File(path);
        // FileAndroidQUtil supplies a destination uri named after the source file; when it gives
        // null, nothing is copied.
        Uri uri = FileAndroidQUtil.getPublicShareUri(file.getName(), type);
        if (uri == null) {
            return null;
        }
        InputStream in = null;
        OutputStream out = null;
        try {
            in = new FileInputStream(file);
            out = MyApplication.getInstance().getContentResolver().openOutputStream(uri);
            if (out == null) {
                return null;
            }
            // Copies in 8 KB blocks until read returns -1. The uri is returned only after the
            // whole file has been written, and any IOException gives null.
            byte[] buffer = new byte[8192];
            int len;
            while ((len = in.read(buffer)) != -1) {
                out.write(buffer, 0, len);
            }
            return uri;
        } catch (IOException e) {
            e.printStackTrace();
            return null;
        } finally {
            try {
                if (in != null) in.close();
                if (out != null) out.close();
            } catch (IOException ignored) {
            }
        }
    }
}
