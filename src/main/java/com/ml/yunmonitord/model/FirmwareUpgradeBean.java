/*
 * Carries the result of a firmware-update check. A JSON reader fills it through setters, and it
 * implements Parcelable so it can be passed between Android components. writeToParcel and the
 * Parcel constructor must keep the same field order. The nested LogListBean entries are written as
 * a typed list and rebuilt through LogListBean.CREATOR, without class names.
 */
package com.ml.yunmonitord.model;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.ArrayList;
import java.util.List;

/**
 * 固件升级检测结果, the "body" of the firmware query (parsed by fastjson):
 * {"upgrade":1,"version":"..","buildDate":"..","fileSize":n,"md5":"..","uri":"..","logList":[{"log":".."}]}
 * upgrade 0 means the device is up to date.
 */
public class FirmwareUpgradeBean implements Parcelable {

    private int upgrade;
    private String version;
    private String buildDate;
    /**
     * An int, so it holds sizes only up to Integer.MAX_VALUE bytes.
     */
    private int fileSize;
    private String md5;
    private String uri;
    /**
     * Starts as an empty list, and setLogList swaps null for a new empty list, so the object
     * itself never holds a null list.
     */
    private List<LogListBean> logList = new ArrayList<>();

    public FirmwareUpgradeBean() {
    }

    public int getUpgrade() {
        return upgrade;
    }

    public void setUpgrade(int upgrade) {
        this.upgrade = upgrade;
    }

    public String getVersion() {
        return version;
    }

    public void setVersion(String version) {
        this.version = version;
    }

    public String getBuildDate() {
        return buildDate;
    }

    public void setBuildDate(String buildDate) {
        this.buildDate = buildDate;
    }

    public int getFileSize() {
        return fileSize;
    }

    public void setFileSize(int fileSize) {
        this.fileSize = fileSize;
    }

    public String getMd5() {
        return md5;
    }

    public void setMd5(String md5) {
        this.md5 = md5;
    }

    public String getUri() {
        return uri;
    }

    public void setUri(String uri) {
        this.uri = uri;
    }

    public List<LogListBean> getLogList() {
        return logList;
    }

    public void setLogList(List<LogListBean> logList) {
        // A null argument becomes a fresh empty list, so loops over getLogList() need no null
        // check.
        this.logList = logList == null ? new ArrayList<LogListBean>() : logList;
    }

    public static class LogListBean implements Parcelable {
        private String log;

        public LogListBean() {
        }

        public String getLog() {
            return log;
        }

        public void setLog(String log) {
            this.log = log;
        }

        @Override
        public int describeContents() {
            return 0;
        }

        @Override
        public void writeToParcel(Parcel dest, int flags) {
            dest.writeString(log);
        }

        /**
         * Reads back the single string that writeToParcel wrote.
         */
        protected LogListBean(Parcel in) {
            log = in.readString();
        }

        public static final Creator<LogListBean> CREATOR = new Creator<LogListBean>() {
            @Override
            public LogListBean createFromParcel(Parcel source) {
                return new LogListBean(source);
            }

            @Override
            public LogListBean[] newArray(int size) {
                return new LogListBean[size];
            }
        };
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // The order of these writes is the parcel format. The Parcel constructor reads the same
        // fields in the same order, so a new field must be added at the same position in both
        // places.
        dest.writeInt(upgrade);
        dest.writeString(version);
        dest.writeString(buildDate);
        dest.writeInt(fileSize);
        dest.writeString(md5);
        dest.writeString(uri);
        dest.writeTypedList(logList);
    }

    /**
     * Reached only through CREATOR; it reads the fields in the writeToParcel order.
     */
    protected FirmwareUpgradeBean(Parcel in) {
        upgrade = in.readInt();
        version = in.readString();
        buildDate = in.readString();
        fileSize = in.readInt();
        md5 = in.readString();
        uri = in.readString();
        logList = in.createTypedArrayList(LogListBean.CREATOR);
    }

    /**
     * Android finds this field by name when unparcelling, so it must stay public static final and
     * be named CREATOR.
     */
    public static final Creator<FirmwareUpgradeBean> CREATOR = new Creator<FirmwareUpgradeBean>() {
        @Override
        public FirmwareUpgradeBean createFromParcel(Parcel source) {
            return new FirmwareUpgradeBean(source);
        }

        @Override
        public FirmwareUpgradeBean[] newArray(int size) {
            return new FirmwareUpgradeBean[size];
        }
    };
}
