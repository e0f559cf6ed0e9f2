/*
 * Wraps a single Bundle that callers fill through getData, and is Parcelable by writing and
 * reading only that Bundle. Both pool hooks clear it, so an object taken from the pool starts
 * empty however it was left.
 */
package com.ml.yunmonitord.http.parcelabledata;

import android.os.Bundle;
import android.os.Parcel;
import android.os.Parcelable;

/**
 * Reusable carrier of a request's result in Message.obj: one Bundle, emptied when the object goes
 * back to its pool.
 */
public class ParcelablePoolObject implements IPoolObject, Parcelable {

    /**
     * Replaced only in the Parcel constructor; getData returns this live Bundle, so writes through
     * it change this object.
     */
    private Bundle data = new Bundle();

    public ParcelablePoolObject() {
    }

    protected ParcelablePoolObject(Parcel in) {
        // The class's own loader lets Parcelable values inside the Bundle be rebuilt; a null read
        // becomes an empty Bundle, which keeps getData non-null.
        Bundle bundle = in.readBundle(getClass().getClassLoader());
        data = bundle == null ? new Bundle() : bundle;
    }

    public static final Creator<ParcelablePoolObject> CREATOR = new Creator<ParcelablePoolObject>() {
        @Override
        public ParcelablePoolObject createFromParcel(Parcel in) {
            return new ParcelablePoolObject(in);
        }

        @Override
        public ParcelablePoolObject[] newArray(int size) {
            return new ParcelablePoolObject[size];
        }
    };

    /**
     * Never null.
     */
    public Bundle getData() {
        return data;
    }

    @Override
    public void initializePoolObject() {
        // Clearing on take as well as on return means an object starts empty even if
        // finalizePoolObject was never called on it.
        data.clear();
    }

    @Override
    public void finalizePoolObject() {
        data.clear();
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeBundle(data);
    }
}
