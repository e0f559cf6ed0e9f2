/*
 * Carries one channel's name, status code and main and child code-rate strings between Android
 * components by flattening them into a Parcel; the protected constructor rebuilds the object by
 * reading the fields back in the same order writeToParcel wrote them.
 */
package com.ml.yunmonitord.model;

import android.os.Parcel;
import android.os.Parcelable;

public class ChannelInfoBean implements Parcelable {

    public String channelName;
    public int    status;
    public String mainCodeRate;
    public String childCodeRate;

    /**
     * Field order here must match the Parcel constructor exactly, since a Parcel stores values by
     * position and not by name.
     */
    @Override public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(this.channelName);
        dest.writeInt(this.status);
        dest.writeString(this.mainCodeRate);
        dest.writeString(this.childCodeRate);
    }

    public ChannelInfoBean() {
    }

    protected ChannelInfoBean(Parcel in) {
        this.channelName = in.readString();
        this.status = in.readInt();
        this.mainCodeRate = in.readString();
        this.childCodeRate = in.readString();
    }

    public static final Creator<ChannelInfoBean> CREATOR = new Creator<ChannelInfoBean>() {
        @Override public ChannelInfoBean createFromParcel(Parcel source) {
            return new ChannelInfoBean(source);
        }

        @Override public ChannelInfoBean[] newArray(int size) {
            return new ChannelInfoBean[size];
        }
    };

    @Override public int describeContents() {
        return 0;
    }
}
