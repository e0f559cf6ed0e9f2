/*
 * Wraps one map of batch tags so it can be passed between components through Parcel and stored as
 * JSON. The map is the only state, and getMap returns the same instance held here, so a caller's
 * changes to it show in this bean.
 */
package com.ml.yunmonitord.model;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.HashMap;

/**
 * Device batch tags from /api/v1/deviceBatch, each mapped to "0". A QR code whose first four
 * characters are a key here belongs to a known batch. Kept as Gson JSON between launches.
 */
public class DeviceBatchBean implements Parcelable {

    private HashMap<String, String> map;

    public HashMap<String, String> getMap() {
        return map;
    }

    public void setMap(HashMap<String, String> map) {
        this.map = map;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // The whole HashMap goes through Java serialization as one object, not key by key, so the
        // constructor below must read it with readSerializable.
        dest.writeSerializable(this.map);
    }

    public DeviceBatchBean() {
    }

    @SuppressWarnings("unchecked")
    protected DeviceBatchBean(Parcel in) {
        // The cast is unchecked because readSerializable returns Serializable; it holds when the
        // data came from writeToParcel above.
        this.map = (HashMap<String, String>) in.readSerializable();
    }

    public static final Parcelable.Creator<DeviceBatchBean> CREATOR = new Parcelable.Creator<DeviceBatchBean>() {
        @Override
        public DeviceBatchBean createFromParcel(Parcel source) {
            return new DeviceBatchBean(source);
        }

        @Override
        public DeviceBatchBean[] newArray(int size) {
            return new DeviceBatchBean[size];
        }
    };
}
