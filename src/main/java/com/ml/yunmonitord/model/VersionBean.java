/*
 * Carries the result of a version check, including the download address, its md5 text, the change
 * notes and the force flag, and passes it between components as a Parcelable. All five fields
 * travel in a fixed order that writeToParcel and the Parcel constructor must share.
 */
package com.ml.yunmonitord.model;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * Body of /api/v1/version. version is the version code as text, logs holds the change notes
 * separated by ";", and force 1 means the update can't be put off.
 */
public class VersionBean implements Parcelable {

    /**
     * This is text, so parse it before comparing with another version code: as text, "10" sorts
     * before "9".
     */
    private String version;
    private String uri;
    private String md5;
    /**
     * Splitting on ";" gives one note per entry, so "a;b" gives a and b.
     */
    private String logs;
    private int force;

    public String getVersion() {
        return version;
    }

    public void setVersion(String version) {
        this.version = version;
    }

    public String getUri() {
        return uri;
    }

    public void setUri(String uri) {
        this.uri = uri;
    }

    public String getMd5() {
        return md5;
    }

    public void setMd5(String md5) {
        this.md5 = md5;
    }

    public String getLogs() {
        return logs;
    }

    public void setLogs(String logs) {
        this.logs = logs;
    }

    public int getForce() {
        return force;
    }

    public void setForce(int force) {
        this.force = force;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(this.version);
        dest.writeString(this.uri);
        dest.writeString(this.md5);
        dest.writeString(this.logs);
        dest.writeInt(this.force);
    }

    public VersionBean() {
    }

    protected VersionBean(Parcel in) {
        this.version = in.readString();
        this.uri = in.readString();
        this.md5 = in.readString();
        this.logs = in.readString();
        // force is written and read as the last int, after the four strings.
        this.force = in.readInt();
    }

    public static final Parcelable.Creator<VersionBean> CREATOR = new Parcelable.Creator<VersionBean>() {
        @Override
        public VersionBean createFromParcel(Parcel source) {
            return new VersionBean(source);
        }

        @Override
        public VersionBean[] newArray(int size) {
            return new VersionBean[size];
        }
    };
}
