/*
 * Holds a result code and a list of per-channel status entries, and passes them across Android
 * components as a Parcel. writeToParcel writes the code and then the list, and the protected
 * constructor, reached through CREATOR, reads them back in that same order. The entries are
 * Serializable rather than Parcelable, so the Parcel stores each one as serialized data.
 */
package com.ml.yunmonitord.model;

import android.os.Parcel;
import android.os.Parcelable;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

public class ChannelListInfoBean implements Parcelable {

    private int                    ResultCode;
    private List<ChannelStatusBean> ChannelStatus;

    public int getResultCode() {
        return ResultCode;
    }

    public void setResultCode(int ResultCode) {
        this.ResultCode = ResultCode;
    }

    public List<ChannelStatusBean> getChannelStatus() {
        return ChannelStatus;
    }

    public void setChannelStatus(List<ChannelStatusBean> ChannelStatus) {
        this.ChannelStatus = ChannelStatus;
    }

    /**
     * Per-channel status with main and sub rates, a channel name and a channel number; being
     * Serializable, each entry is copied whole through Java serialization when the enclosing list
     * is parcelled.
     */
    public static class ChannelStatusBean implements Serializable {

        private int    Status;
        private String MainRate;
        private String SubRate;
        private String ChannelName;
        private int    Channel;

        public int getStatus() {
            return Status;
        }

        public void setStatus(int Status) {
            this.Status = Status;
        }

        public String getMainRate() {
            return MainRate;
        }

        public void setMainRate(String MainRate) {
            this.MainRate = MainRate;
        }

        public int getChannel() {
            return Channel;
        }

        public void setChannel(int Channel) {
            this.Channel = Channel;
        }

        public String getSubRate() {
            return SubRate;
        }

        public void setSubRate(String SubRate) {
            this.SubRate = SubRate;
        }

        public void setChannelName(String channelName) {
            ChannelName = channelName;
        }

        public String getChannelName() {
            return ChannelName;
        }
    }

    @Override public int describeContents() {
        return 0;
    }

    @Override public void writeToParcel(Parcel dest, int flags) {
        dest.writeInt(this.ResultCode);
        // writeList records the element count and then writes each element according to its
        // runtime type, which for these entries means as a serialized object.
        dest.writeList(this.ChannelStatus);
    }

    public ChannelListInfoBean() {
    }

    protected ChannelListInfoBean(Parcel in) {
        this.ResultCode = in.readInt();
        // readList appends into the list it is given, so a fresh ArrayList is created first; the
        // class loader lets the serialized entries resolve to ChannelStatusBean.
        this.ChannelStatus = new ArrayList<ChannelStatusBean>();
        in.readList(this.ChannelStatus, ChannelStatusBean.class.getClassLoader());
    }

    public static final Creator<ChannelListInfoBean> CREATOR = new Creator<ChannelListInfoBean>() {
        @Override public ChannelListInfoBean createFromParcel(Parcel source) {
            return new ChannelListInfoBean(source);
        }

        @Override public ChannelListInfoBean[] newArray(int size) {
            return new ChannelListInfoBean[size];
        }
    };
}
