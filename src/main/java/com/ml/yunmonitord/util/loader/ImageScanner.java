/*
 * Reads JPEG and PNG images from the shared media store into MediaFile objects, newest DATE_TAKEN
 * first. The constructor only keeps the context. Each queryMedia call runs one content query and
 * returns a new list, which is empty when the provider gives no cursor. Each row supplies the
 * path, MIME type, folder id and name, and the time taken.
 */
package com.ml.yunmonitord.util.loader;

import android.content.Context;
import android.database.Cursor;
import android.provider.MediaStore;

import com.ml.yunmonitord.model.MediaFile;

import java.util.ArrayList;

/**
 * 扫描手机媒体库中的图片（耗时，需在子线程调用），按拍摄时间从新到旧
 */
public class ImageScanner {

    /**
     * Only these columns are queried; every getColumnIndex below must name one of them, because a
     * missing column gives index -1.
     */
    private static final String[] PROJECTION = new String[]{
            MediaStore.Images.Media.DATA,
            MediaStore.Images.Media.MIME_TYPE,
            MediaStore.Images.Media.BUCKET_ID,
            MediaStore.Images.Media.BUCKET_DISPLAY_NAME,
            MediaStore.Images.Media.DATE_TAKEN
    };

    private Context mContext;

    public ImageScanner(Context context) {
        mContext = context;
    }

    public ArrayList<MediaFile> queryMedia() {
        ArrayList<MediaFile> list = new ArrayList<>();
        Cursor cursor = mContext.getContentResolver().query(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, PROJECTION,
                MediaStore.Images.Media.MIME_TYPE + "=? or " + MediaStore.Images.Media.MIME_TYPE + "=?",
                new String[]{"image/jpeg", "image/png"}, MediaStore.Images.Media.DATE_TAKEN + " desc");
        if (cursor == null)
            return list;
        try {
            while (cursor.moveToNext()) {
                MediaFile mediaFile = new MediaFile();
                mediaFile.setPath(cursor.getString(cursor.getColumnIndex(MediaStore.Images.Media.DATA)));
                mediaFile.setMime(cursor.getString(cursor.getColumnIndex(MediaStore.Images.Media.MIME_TYPE)));
                // BUCKET_ID is read as an int; PICUtils groups files by this value.
                mediaFile.setFolderId(cursor.getInt(cursor.getColumnIndex(MediaStore.Images.Media.BUCKET_ID)));
                mediaFile.setFolderName(cursor.getString(cursor.getColumnIndex(MediaStore.Images.Media.BUCKET_DISPLAY_NAME)));
                mediaFile.setDateToken(cursor.getLong(cursor.getColumnIndex(MediaStore.Images.Media.DATE_TAKEN)));
                list.add(mediaFile);
            }
        } finally {
            // In finally, so the cursor is closed even when reading a row throws.
            cursor.close();
        }
        return list;
    }
}
