/*
 * Groups media files into folders for a picker. getMediaFolder joins images and then videos into
 * one list and puts an all-files folder with id -1 first. It then adds one folder per distinct
 * folder id, in the order each id is first met. Every folder's cover is the path of its first
 * file.
 */
package com.ml.yunmonitord.util.loader;

import android.content.Context;

import com.ml.yunmonitord.R;
import com.ml.yunmonitord.model.MediaFile;
import com.ml.yunmonitord.model.MediaFolder;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

/**
 * 把扫描到的图片、视频按所在文件夹分组
 */
public class PICUtils {

    /**
     * The first folder holds every picture and video; the others follow in the order their first
     * file was found. Either list may be null. With nothing found the result is empty.
     */
    public static List<MediaFolder> getMediaFolder(Context context, ArrayList<MediaFile> imageFiles, ArrayList<MediaFile> videoFiles) {
        ArrayList<MediaFile> allFiles = new ArrayList<>();
        if (imageFiles != null)
            allFiles.addAll(imageFiles);
        if (videoFiles != null)
            allFiles.addAll(videoFiles);

        List<MediaFolder> mediaFolderList = new ArrayList<>();
        if (allFiles.isEmpty())
            return mediaFolderList;

        // The cover is allFiles.get(0), which is the first image whenever any image exists, since
        // images are added before videos.
        mediaFolderList.add(new MediaFolder(-1, context.getString(R.string.all_media), allFiles.get(0).getPath(), allFiles));

        // LinkedHashMap keeps folders in first-seen order. Grouping is by id only, so images and
        // videos with the same folder id end up in one folder.
        Map<Integer, MediaFolder> folderMap = new LinkedHashMap<>();
        for (MediaFile mediaFile : allFiles) {
            MediaFolder folder = folderMap.get(mediaFile.getFolderId());
            if (folder == null) {
                // The folder's name and cover come from the first file met with that id.
                folder = new MediaFolder(mediaFile.getFolderId(), mediaFile.getFolderName(), mediaFile.getPath(), new ArrayList<MediaFile>());
                folderMap.put(mediaFile.getFolderId(), folder);
            }
            folder.getMediaFileList().add(mediaFile);
        }
        mediaFolderList.addAll(folderMap.values());
        return mediaFolderList;
    }
}
