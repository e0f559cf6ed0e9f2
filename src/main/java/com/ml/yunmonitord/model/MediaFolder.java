/*
 * Holds one folder's details and its picture list; the values are fixed by the constructor, as
 * there are no setters.
 */
package com.ml.yunmonitord.model;

import java.util.ArrayList;

/**
 * A folder of pictures: its id, name, cover picture and the pictures in it.
 */
public class MediaFolder {
    private int folderId;
    private String folderName;
    private String folderCover;
    /**
     * The constructor stores the caller's list and the getter returns it without copying. Changes
     * made through getMediaFileList() therefore change this folder's contents.
     */
    private ArrayList<MediaFile> mediaFileList;

    public MediaFolder(int folderId, String folderName, String folderCover, ArrayList<MediaFile> mediaFileList) {
        this.folderId = folderId;
        this.folderName = folderName;
        this.folderCover = folderCover;
        this.mediaFileList = mediaFileList;
    }

    public int getFolderId() {
        return folderId;
    }

    public String getFolderName() {
        return folderName;
    }

    public String getFolderCover() {
        return folderCover;
    }

    public ArrayList<MediaFile> getMediaFileList() {
        return mediaFileList;
    }
}
