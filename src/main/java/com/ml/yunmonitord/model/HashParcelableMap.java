/*
 * A raw HashMap subclass that also declares Parcelable. Its writeToParcel writes nothing and its
 * Parcel constructor reads nothing, so an instance created through CREATOR is an empty map.
 */
package com.ml.yunmonitord.model;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.HashMap;

public class HashParcelableMap extends HashMap implements Parcelable {

    public HashParcelableMap() {
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {

    }

    protected HashParcelableMap(Parcel in) {

    }

    public static final Parcelable.Creator<HashParcelableMap> CREATOR = new Parcelable.Creator<HashParcelableMap>() {
        @Override
        public HashParcelableMap createFromParcel(Parcel source) {
            return new HashParcelableMap(source);
        }

        @Override
        public HashParcelableMap[] newArray(int size) {
            return new HashParcelableMap[size];
        }
    };
}
