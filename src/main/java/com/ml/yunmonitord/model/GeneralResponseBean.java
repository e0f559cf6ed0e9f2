/*
 * Holds a result code and an error string, both as Strings, and parcels them in that order. The
 * class has no accessors, so here the fields are set only by the Parcel constructor.
 */
package com.ml.yunmonitord.model;

import android.os.Parcel;
import android.os.Parcelable;

public class GeneralResponseBean implements Parcelable {

    private String resultCode;
    private String errorString;

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // errorString follows resultCode, and the constructor reads them in the same order.
        dest.writeString(this.resultCode);
        dest.writeString(this.errorString);
    }

    public GeneralResponseBean() {
    }

    protected GeneralResponseBean(Parcel in) {
        this.resultCode = in.readString();
        this.errorString = in.readString();
    }

    public static final Parcelable.Creator<GeneralResponseBean> CREATOR = new Parcelable.Creator<GeneralResponseBean>() {
        @Override
        public GeneralResponseBean createFromParcel(Parcel source) {
            return new GeneralResponseBean(source);
        }

        @Override
        public GeneralResponseBean[] newArray(int size) {
            return new GeneralResponseBean[size];
        }
    };
}
