/*
 * Carries one channel's push settings and flattens them into an Android Parcel: a parent id, a
 * channel id, a channel name, and a map from string keys to PushSetBean values. writeToParcel
 * emits the three strings, then the entry count, then each key followed by its value. The Parcel
 * constructor, reached through CREATOR, reads them back in that same order, so a change to either
 * side must be made to the other as well.
 */
package com.ml.yunmonitord.model;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.HashMap;
import java.util.Map;

public class DevicePushSetBean implements Parcelable {

    private String fatherIotid;
    private String channelIotid;
    private String channelName;
    /**
     * May be null; the setter stores the caller's map reference as given.
     */
    private Map<String ,PushSetBean> pown;

    public Map<String, PushSetBean> getPown() {
        return pown;
    }

    public void setPown(Map<String, PushSetBean> pown) {
        this.pown = pown;
    }

    public String getFatherIotid() {
        return fatherIotid;
    }

    public void setFatherIotid(String fatherIotid) {
        this.fatherIotid = fatherIotid;
    }

    public String getChannelIotid() {
        return channelIotid;
    }

    public void setChannelIotid(String channelIotid) {
        this.channelIotid = channelIotid;
    }

    public String getChannelName() {
        return channelName;
    }

    public void setChannelName(String channelName) {
        this.channelName = channelName;
    }

    public DevicePushSetBean() {
    }

    protected DevicePushSetBean(Parcel in) {
        fatherIotid = in.readString();
        channelIotid = in.readString();
        channelName = in.readString();
        // the map is stored as its size followed by key/value pairs
        int mapSize = in.readInt();
        // Sized to the stored count; with a count of 0 the loop is skipped and the field becomes
        // an empty map, not null.
        pown = new HashMap<>(mapSize);
        for (int i = 0; i < mapSize; i++){
            String key = in.readString();
            PushSetBean value = in.readParcelable(PushSetBean.class.getClassLoader());
            pown.put(key,value);
        }
    }

    public static final Creator<DevicePushSetBean> CREATOR = new Creator<DevicePushSetBean>() {
        @Override
        public DevicePushSetBean createFromParcel(Parcel in) {
            return new DevicePushSetBean(in);
        }

        @Override
        public DevicePushSetBean[] newArray(int size) {
            return new DevicePushSetBean[size];
        }
    };

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(fatherIotid);
        dest.writeString(channelIotid);
        dest.writeString(channelName);
        // A null map is written as a count of 0, so the reader rebuilds an empty HashMap and null
        // cannot be told from empty after a round trip. Returning early is only correct because
        // the map is the last thing written.
        if (pown == null) {
            dest.writeInt(0);
            return;
        }
        dest.writeInt(pown.size());
        for (Map.Entry<String, PushSetBean> entry : pown.entrySet()) {
            dest.writeString(entry.getKey());
            // Each value is written with its class name, which lets readParcelable on the reading
            // side rebuild it.
            dest.writeParcelable(entry.getValue(),flags);
        }
    }
}
