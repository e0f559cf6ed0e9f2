/*
 * Holds one named push option and its on/off flag, and copies both through an Android Parcel: the
 * name as a string, then the flag as a single byte, read back in the same order by the Parcel
 * constructor.
 */
package com.ml.yunmonitord.model;

import android.os.Parcel;
import android.os.Parcelable;

public class DevicePushSetItemBean implements Parcelable {

    private String pushItemName;
    private boolean pushItemIsOpen;

    public String getPushItemName() {
        return pushItemName;
    }

    public void setPushItemName(String pushItemName) {
        this.pushItemName = pushItemName;
    }

    public boolean isPushItemIsOpen() {
        return pushItemIsOpen;
    }

    public void setPushItemIsOpen(boolean pushItemIsOpen) {
        this.pushItemIsOpen = pushItemIsOpen;
    }

    public DevicePushSetItemBean() {
    }

    protected DevicePushSetItemBean(Parcel in) {
        pushItemName = in.readString();
        // Any nonzero byte reads as true; the writer only emits 1 for true and 0 for false.
        pushItemIsOpen = in.readByte() != 0;
    }

    public static final Creator<DevicePushSetItemBean> CREATOR = new Creator<DevicePushSetItemBean>() {
        @Override
        public DevicePushSetItemBean createFromParcel(Parcel in) {
            return new DevicePushSetItemBean(in);
        }

        @Override
        public DevicePushSetItemBean[] newArray(int size) {
            return new DevicePushSetItemBean[size];
        }
    };

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // Name first, flag second, to match the order the constructor reads.
        dest.writeString(pushItemName);
        dest.writeByte((byte) (pushItemIsOpen ? 1 : 0));
    }
}
