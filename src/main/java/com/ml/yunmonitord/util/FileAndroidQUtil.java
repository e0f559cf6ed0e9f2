/*
 * Bridges app files and the shared MediaStore across Android versions. It inserts new image or
 * video rows, placed by RELATIVE_PATH on Q and later or by an absolute DATA path below Q, and it
 * looks up existing rows by bucket, by path column and display name. It also reads a bitmap or a
 * file path back from a content Uri. A separate migration path runs on an RxJava io thread:
 * getFolder lists the files of each first-level subfolder of the old local directory, copyFile
 * moves them into matching app-specific external folders, and the old directory is then deleted.
 * Several methods catch failures and return null or a partial result instead of throwing.
 */
package com.ml.yunmonitord.util;

import android.content.ContentResolver;
import android.content.ContentUris;
import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.os.Build;
import android.os.Environment;
import android.os.ParcelFileDescriptor;
import android.provider.MediaStore;

import com.ml.yunmonitord.R;
import com.ml.yunmonitord.other.MyApplication;
import com.ml.yunmonitord.other.StringConstantResource;

import io.reactivex.Observable;
import io.reactivex.ObservableEmitter;
import io.reactivex.ObservableOnSubscribe;
import io.reactivex.Observer;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

import java.io.File;
import java.io.FileDescriptor;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.nio.channels.FileChannel;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class FileAndroidQUtil {

    /**
     * 查询公共空间照片信息,并且返回uri列表
     *
     * @param context
     * @param bucketName 文件夹名称
     * @return uri列表
     */
    public static List<Uri> getImageIns(Context context, String bucketName) {
        List<Uri> uris = new ArrayList<>();

        ContentResolver resolver = context.getContentResolver();

        String selection = "bucket_display_name=?";

        // Matches rows whose bucket_display_name equals bucketName, newest modification first, so
        // the returned list keeps that order; a null cursor or no match gives an empty list.
        // String.valueOf turns a null bucketName into the text "null".
        Cursor cursor = resolver.query(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, null, selection, new String[]{String.valueOf(bucketName)}, "date_modified DESC");
        if (cursor != null && cursor.moveToFirst()) {
            int idColumn = cursor.getColumnIndex(MediaStore.Images.Media._ID);

            do {
                // 获取图片ID
                int id = cursor.getInt(idColumn);

                // 获得图片uri
                Uri contentUri = Uri.withAppendedPath(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, "" + id);

                uris.add(contentUri);
            } while (cursor.moveToNext());
        }
        if (cursor != null) {
            cursor.close();
        }

        return uris;
    }

    /**
     * 在公共空间创建图片
     *
     * @param filename 文件名
     * @return uri
     */
    public static Uri getPublicImageUri(String filename) {
        try {
            ContentValues values = new ContentValues();
            values.put(MediaStore.MediaColumns.DISPLAY_NAME, filename);
            if (android.os.Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
                // On Q and later the row is placed under Pictures/<application_id>/Alarm. Below Q,
                // DATA is set to a file of that name in the shared Pictures directory.
                values.put(MediaStore.Images.Media.RELATIVE_PATH, "Pictures/" + MyApplication.getInstance().getResources().getString(com.ml.yunmonitord.R.string.application_id) + "/Alarm");
            } else {
                values.put(MediaStore.MediaColumns.DATA, Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_PICTURES).getPath() + "/" + filename);
            }
            values.put(MediaStore.Images.Media.MIME_TYPE, "image/JPEG");
            // insert returns the new row's Uri or null, and any exception while building or
            // inserting also yields null, so callers must check for null before writing through
            // the Uri.
            Uri uri = MyApplication.getInstance().getContentResolver().insert(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, values);
            return uri != null ? uri : null;
        } catch (Exception e) {
            return null;
        }
    }

    /**
     * 在公共空间创建用于分享的图片或视频
     *
     * @param filename 文件名
     * @return uri
     */
    public static Uri getPublicShareUri(String filename, ShareFileUtils.FileType fileType) {
        // Videos go into the Video collection under DCIM/<application_id>/Share on Q and later.
        // Everything else becomes an image under Pictures/<application_id>/Share. Below Q both
        // kinds are a file of that name in the Pictures directory.
        if (fileType == ShareFileUtils.FileType.FILE_VIDEO) {
            try {
                ContentValues values = new ContentValues();
                values.put(MediaStore.MediaColumns.DISPLAY_NAME, filename);
                if (android.os.Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
                    values.put(MediaStore.Images.Media.RELATIVE_PATH, "DCIM/" + MyApplication.getInstance().getResources().getString(com.ml.yunmonitord.R.string.application_id) + "/Share");
                } else {
                    values.put(MediaStore.MediaColumns.DATA, Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_PICTURES).getPath() + "/" + filename);
                }
                values.put(MediaStore.Images.Media.MIME_TYPE, "video/MP4");
                // The column keys come from MediaStore.Images but are inherited from MediaColumns,
                // so they name the same columns in the Video collection this row is inserted into.
                Uri uri = MyApplication.getInstance().getContentResolver().insert(MediaStore.Video.Media.EXTERNAL_CONTENT_URI, values);
                return uri != null ? uri : null;
            } catch (Exception e) {
                return null;
            }
        } else {
            try {
                ContentValues values = new ContentValues();
                values.put(MediaStore.MediaColumns.DISPLAY_NAME, filename);
                if (android.os.Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
                    values.put(MediaStore.Images.Media.RELATIVE_PATH, "Pictures/" + MyApplication.getInstance().getResources().getString(com.ml.yunmonitord.R.string.application_id) + "/Share");
                } else {
                    values.put(MediaStore.MediaColumns.DATA, Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_PICTURES).getPath() + "/" + filename);
                }
                values.put(MediaStore.Images.Media.MIME_TYPE, "image/JPEG");
                Uri uri = MyApplication.getInstance().getContentResolver().insert(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, values);
                return uri != null ? uri : null;
            } catch (Exception e) {
                return null;
            }
        }
    }

    /**
     * 获取已经创建的图片URI
     *
     * @param albums   相册名
     * @param filename 文件名
     * @return 已经创建的图片uri
     */
    public static Uri querySignImage(String albums, String filename) {
        Uri uri = null;
        try {
            String column;
            // On Q and later albums is compared with the stored RELATIVE_PATH, while below Q it is
            // compared with DATA, which holds the full file path, so callers must pass the form
            // that matches the running version.
            if (android.os.Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
                column = MediaStore.Images.Media.RELATIVE_PATH;
            } else {
                column = MediaStore.MediaColumns.DATA;
            }
            String con = column + "=? ";
            Cursor cursor = MyApplication.getInstance().getContentResolver().query(MediaStore.Images.Media.EXTERNAL_CONTENT_URI,
                    new String[]{MediaStore.Files.FileColumns._ID, column, MediaStore.Images.Media.MIME_TYPE, MediaStore.Images.Media.DISPLAY_NAME},
                    con,
                    new String[]{albums},
                    null);
            if (cursor != null && cursor.moveToFirst()) {
                do {
                    int id = cursor.getInt(cursor.getColumnIndex(MediaStore.Files.FileColumns._ID));
                    String path = cursor.getString(cursor.getColumnIndex(column));
                    String type = cursor.getString(cursor.getColumnIndex(MediaStore.Images.Media.MIME_TYPE));
                    String displayName = cursor.getString(cursor.getColumnIndex(MediaStore.Images.Media.DISPLAY_NAME));
                    // Only the first row whose DISPLAY_NAME equals filename is used and its _ID
                    // becomes the Uri; if no row matches, or anything throws inside the try (a
                    // null display name included), null is returned.
                    if (displayName.equals(filename)) {
                        uri = ContentUris.withAppendedId(
                                MediaStore.Images.Media.EXTERNAL_CONTENT_URI, id);
                        break;
                    }
                } while (cursor.moveToNext());
            }
            if (cursor != null) {
                cursor.close();
            }
        } catch (Exception e) {
        }
        return uri;
    }

    /**
     * Opens the Uri read-only and decodes it in one pass; undecodable data or a thrown exception
     * leaves null, and the descriptor is closed in finally either way.
     */
    public static Bitmap getBitmapFromUri(Context context, Uri uri) {
        Bitmap image = null;
        ParcelFileDescriptor parcelFileDescriptor = null;
        try {
            parcelFileDescriptor = context.getContentResolver().openFileDescriptor(uri, "r");
            if (parcelFileDescriptor != null && parcelFileDescriptor.getFileDescriptor() != null) {
                FileDescriptor fileDescriptor = parcelFileDescriptor.getFileDescriptor();
                image = BitmapFactory.decodeFileDescriptor(fileDescriptor);
            }
        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            try {
                if (parcelFileDescriptor != null) {
                    parcelFileDescriptor.close();
                }
            } catch (Exception ignored) {
            }
        }
        return image;
    }

    /**
     * Reads the DATA column of the first row only. A null cursor, an empty result, or a failed
     * column read (a missing column gives index -1 and getString throws) all return null.
     */
    public static String getPath(Uri uri) {
        ContentResolver contentResolver = MyApplication.getInstance().getContentResolver();
        Cursor cursor = contentResolver.query(uri, null, null, null, null);
        if (cursor == null) {
            return null;
        }
        String path = null;
        if (cursor.moveToFirst()) {
            try {
                int index = cursor.getColumnIndex(MediaStore.Images.ImageColumns.DATA);
                path = cursor.getString(index);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        cursor.close();
        return path;
    }

    public static void migrationFile() {
        CompositeDisposable mCom = new CompositeDisposable();
        // The copy runs before the delete in the same body, so if copyFile throws, RxJava routes
        // the exception to onError and the old directory is not deleted.
        Observable.create(new ObservableOnSubscribe<String>() {
            @Override
            public void subscribe(ObservableEmitter<String> emitter) throws Exception {
                copyFile(getFolder(new File(Environment.getExternalStorageDirectory().getAbsolutePath() + "/" + StringConstantResource.LOCAL_FILE_ADDRESS)));
                CacheUtil.deleteFolderFile(Environment.getExternalStorageDirectory().getAbsolutePath() + "/" + StringConstantResource.LOCAL_FILE_ADDRESS, true);
                emitter.onComplete();
            }
        })
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<String>() {
                    // Holds this subscription so each terminal callback can dispose it and drop it
                    // from mCom; the source only calls onComplete, so onNext never runs here.
                    Disposable dis;

                    @Override
                    public void onSubscribe(Disposable d) {
                        mCom.add(d);
                        dis = d;
                    }

                    @Override
                    public void onNext(String s) {
                        dis.dispose();
                        mCom.remove(dis);
                    }

                    @Override
                    public void onError(Throwable e) {
                        dis.dispose();
                        mCom.remove(dis);
                    }

                    @Override
                    public void onComplete() {
                        dis.dispose();
                        mCom.remove(dis);
                    }
                });
    }

    /**
     * Maps each first-level subdirectory's absolute path to the absolute paths of the plain files
     * directly in it, e.g. ".../Record" to [".../Record/a.mp4"]. Nested folders are not descended
     * into, and a directory is skipped when its absolute path contains "temp" or "Alarm" anywhere.
     * An exception ends the scan and returns the map built so far.
     */
    public static Map<String, ArrayList<String>> getFolder(File file) throws Exception {
        Map<String, ArrayList<String>> folderPaths = new HashMap<>();
        try {
            File[] files = file.listFiles();
            for (File fi : files) {
                if (fi.isDirectory()) {
                    if (!(fi.getAbsolutePath().contains("temp") || fi.getAbsolutePath().contains("Alarm"))) {
                        ArrayList<String> name = new ArrayList<>();
                        File[] cs = fi.listFiles();
                        for (File f : cs) {
                            if (!f.isDirectory()) {
                                name.add(f.getAbsolutePath());
                            }
                        }
                        folderPaths.put(fi.getAbsolutePath(), name);
                    }
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return folderPaths;
    }

    public static void copyFile(Map<String, ArrayList<String>> files) throws IOException {
        if (files != null && files.size() > 0) {
            for (Map.Entry<String, ArrayList<String>> mapEntry : files.entrySet()) {
                // Takes the last path segment with its leading slash, e.g. "/Record" from
                // ".../X/Record", and uses it as the type for getExternalFilesDir, giving a
                // same-named folder in the app-specific external files directory.
                String mFolder = mapEntry.getKey().substring(mapEntry.getKey().lastIndexOf("/"));
                File mCopyFolder = new File(MyApplication.getInstance().getExternalFilesDir(mFolder).getAbsolutePath() + "/");
                if (!mCopyFolder.exists()) mCopyFolder.mkdirs();
                for (String mFiles : mapEntry.getValue()) {
                    // Stripping the source folder path leaves "/a.mp4", which is appended to the
                    // destination folder. Each source file is deleted right after its own copy, so
                    // a run that stops partway leaves moved files only in the new place.
                    String mFilesFN = mFiles.replace(mapEntry.getKey(), "");
                    String mFolderF = MyApplication.getInstance().getExternalFilesDir(mFolder).getAbsolutePath() + mFilesFN;
                    copyFileUsingFileChannels(new File(mFiles), new File(mFolderF));
                    CacheUtil.deleteFile(mFiles);
                }
            }
        }
    }

    /**
     * Copies the whole source with one transferFrom, starting at position 0 and using the source
     * size as the count; opening the FileOutputStream creates dest or truncates it first.
     */
    private static void copyFileUsingFileChannels(File source, File dest)
            throws IOException {
        FileChannel inputChannel = null;
        FileChannel outputChannel = null;
        try {
            inputChannel = new FileInputStream(source).getChannel();
            outputChannel = new FileOutputStream(dest).getChannel();
            outputChannel.transferFrom(inputChannel, 0, inputChannel.size());
        } finally {
            inputChannel.close();
            outputChannel.close();
        }
    }
}
