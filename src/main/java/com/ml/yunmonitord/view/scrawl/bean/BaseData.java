/*
 * Parcelable base whose subclasses supply readFromParcel to fill an instance that already exists.
 */
package com.ml.yunmonitord.view.scrawl.bean;

import android.os.Parcel;
import android.os.Parcelable;

public abstract class BaseData implements Parcelable {

    @Override
    public int describeContents() {
        return 0;
    }

    public abstract void readFromParcel(Parcel in);
}
