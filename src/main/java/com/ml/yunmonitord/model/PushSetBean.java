/*
 * Pairs an int event id and a String event name with a boolean notice flag. It parcels them as a
 * byte, an int and a string, in that order. The protected Parcel constructor, reached through
 * CREATOR, reads them back in the same order.
 */
package com.ml.yunmonitord.model;

import android.os.Parcel;
import android.os.Parcelable;

public class PushSetBean implements Parcelable {

    private boolean noticeEnabled;
    private int eventId;
    private String eventName;

    public boolean isNoticeEnabled() {
        return noticeEnabled;
    }

    public void setNoticeEnabled(boolean noticeEnabled) {
        this.noticeEnabled = noticeEnabled;
    }

    public int getEventId() {
        return eventId;
    }

    public void setEventId(int eventId) {
        this.eventId = eventId;
    }

    public String getEventName() {
        return eventName;
    }

    public void setEventName(String eventName) {
        this.eventName = eventName;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // The boolean is written as one byte: 1 for true and 0 for false.
        dest.writeByte(this.noticeEnabled ? (byte) 1 : (byte) 0);
        dest.writeInt(this.eventId);
        dest.writeString(this.eventName);
    }

    public PushSetBean() {
    }

    protected PushSetBean(Parcel in) {
        // Any nonzero byte reads as true, so only a stored 0 restores the flag as false.
        this.noticeEnabled = in.readByte() != 0;
        this.eventId = in.readInt();
        this.eventName = in.readString();
    }

    @Override
    public int describeContents() {
        return 0;
    }

    public static final Creator<PushSetBean> CREATOR = new Creator<PushSetBean>() {
        @Override
        public PushSetBean createFromParcel(Parcel source) {
            return new PushSetBean(source);
        }

        @Override
        public PushSetBean[] newArray(int size) {
            return new PushSetBean[size];
        }
    };
}
