/*
 * Describes one row of a media file list, either a file identified by a cloud id or a local path,
 * or a title row, along with its owning device, file type, time and selection state. It travels
 * between Android components as a Parcelable. It sorts through compareTo, which puts newer entries
 * first and, within one day, a title row ahead of that day's files.
 */
package com.ml.yunmonitord.model;

import android.os.Parcel;
import android.os.Parcelable;
import android.support.annotation.NonNull;

import com.ml.yunmonitord.util.TimeZoneUtil;

public class MediaFileBean implements Parcelable,Comparable<MediaFileBean>{

    /**
     * 文件路径 可能是云videoId、本地路径
     */
    String filePath;

    /**
     * 文件是否被选择
     */
    boolean isSelect;

    /**
     * 文件类型 图片/视频/压缩包
     */
    int fileType;

    /**
     * 文件所属设备名称
     */
    String belongToDeviceName;

    /**
     * 文件所属设备iotId
     */
    String belongToDeviceIotid;

    /**
     * 文件创建、下载时间
     */
    long fileCreatTime;
    
    /**
     * 是不是标题项
     */
    boolean isTitle;

    int fileCount;

    public int getFileCount() {
        return fileCount;
    }

    public void setFileCount(int fileCount) {
        this.fileCount = fileCount;
    }

    public boolean isTitle() {
        return isTitle;
    }

    public void setTitle(boolean title) {
        isTitle = title;
    }

    public long getFileCreatTime() {
        return fileCreatTime;
    }

    public void setFileCreatTime(long fileCreatTime) {
        this.fileCreatTime = fileCreatTime;
    }

    public String getFilePath() {
        return filePath;
    }

    public void setFilePath(String filePath) {
        this.filePath = filePath;
    }

    public boolean isSelect() {
        return isSelect;
    }

    public void setSelect(boolean select) {
        isSelect = select;
    }

    public int getFileType() {
        return fileType;
    }

    public void setFileType(int fileType) {
        this.fileType = fileType;
    }

    public String getBelongToDeviceName() {
        return belongToDeviceName;
    }

    public void setBelongToDeviceName(String belongToDeviceName) {
        this.belongToDeviceName = belongToDeviceName;
    }

    public String getBelongToDeviceIotid() {
        return belongToDeviceIotid;
    }

    public void setBelongToDeviceIotid(String belongToDeviceIotid) {
        this.belongToDeviceIotid = belongToDeviceIotid;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    public MediaFileBean() {

    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // The Parcel constructor reads these values back in this exact order, so the two methods
        // must change together.
        dest.writeString(this.filePath);
        dest.writeByte(this.isSelect ? (byte) 1 : (byte) 0);
        dest.writeInt(this.fileType);
        dest.writeString(this.belongToDeviceName);
        dest.writeString(this.belongToDeviceIotid);
        dest.writeLong(this.fileCreatTime);
        dest.writeByte(this.isTitle ? (byte) 1 : (byte) 0);
    }

    /**
     * Rebuilds the entry from the Parcel. fileCount is not read here, so it keeps its default of
     * 0.
     */
    protected MediaFileBean(Parcel in) {
        this.filePath = in.readString();
        this.isSelect = in.readByte() != 0;
        this.fileType = in.readInt();
        this.belongToDeviceName = in.readString();
        this.belongToDeviceIotid = in.readString();
        this.fileCreatTime = in.readLong();
        this.isTitle = in.readByte() != 0;
    }

    public static final Creator<MediaFileBean> CREATOR = new Creator<MediaFileBean>() {
        @Override
        public MediaFileBean createFromParcel(Parcel source) {
            return new MediaFileBean(source);
        }

        @Override
        public MediaFileBean[] newArray(int size) {
            return new MediaFileBean[size];
        }
    };

    /**
     * Orders entries newest first. An equal path with an equal time gives 0. When
     * TimeZoneUtil.twoTimeIsSameDay reports both times on the same day, a title on this side sorts
     * before the other entry and a title on the other side sorts after this one; otherwise the
     * later time sorts first. On different days only the time decides.
     */
    @Override
    public int compareTo(@NonNull MediaFileBean o) {
        if(o==null)
            return -1;
        if(this.getFilePath().equals(o.getFilePath())&&this.getFileCreatTime()==o.getFileCreatTime()){
            return 0;
        }
        // Example: two entries on one day with times 2000 and 1000, neither a title. For this
        // entry at 2000, the time is greater, so the result is -1 and this entry comes first.
        if(TimeZoneUtil.twoTimeIsSameDay(this.getFileCreatTime(),o.getFileCreatTime())) {
            if (this.isTitle()) {
                return -1;
            } else if (o.isTitle()) {
                return 1;
            } else if (this.getFileCreatTime() < o.getFileCreatTime()) {
                return 1;
            } else if (this.getFileCreatTime() > o.getFileCreatTime()) {
                return -1;
            }
        }else{
            if(this.getFileCreatTime() < o.getFileCreatTime()){
                return 1;
            }else if(this.getFileCreatTime() > o.getFileCreatTime()){
                return -1;
            }
        }
        // Reached when both times are equal but the paths differ, and such a pair is reported as
        // this entry before the other.
        return -1;
    }
}
