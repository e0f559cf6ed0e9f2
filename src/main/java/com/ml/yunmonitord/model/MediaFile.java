/*
 * Plain mutable holder for one media entry, filled through setters. folderId and folderName link
 * it to the MediaFolder it belongs to.
 */
package com.ml.yunmonitord.model;

/**
 * One picture found in the phone's media store: its path, mime type, the time it was taken or
 * added, and the folder it lies in.
 */
public class MediaFile {
    private String path;
    private String mime;
    private long dateToken;
    /**
     * Primitive, so an entry whose folder was never set has folderId 0.
     */
    private int folderId;
    private String folderName;

    public String getPath() {
        return path;
    }

    public void setPath(String path) {
        this.path = path;
    }

    public String getMime() {
        return mime;
    }

    public void setMime(String mime) {
        this.mime = mime;
    }

    public long getDateToken() {
        return dateToken;
    }

    public void setDateToken(long dateToken) {
        this.dateToken = dateToken;
    }

    public int getFolderId() {
        return folderId;
    }

    public void setFolderId(int folderId) {
        this.folderId = folderId;
    }

    public String getFolderName() {
        return folderName;
    }

    public void setFolderName(String folderName) {
        this.folderName = folderName;
    }
}
