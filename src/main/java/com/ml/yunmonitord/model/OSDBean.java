/*
 * Holds the camera's overlay switches. A primitive int holds the channel-name flag, and boxed
 * Integers hold the two flags that may be absent. When parcelled, the int goes through writeInt
 * and the Integers through writeValue, which keeps null distinct from 0. The Parcel constructor
 * reads them back in that order.
 */
package com.ml.yunmonitord.model;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * What the camera writes over its picture (the OSD object of its device parameters): the channel
 * name, the time and the week day; 1 shown, 0 hidden. The last two may be missing (null).
 */
public class OSDBean implements Parcelable {
    /**
     * Primitive, so a missing key reads as 0, the hidden value.
     */
    private int IsShowChanName;
    private Integer IsShowOSD;
    private Integer IsDisplayWeek;

    public OSDBean() {
    }

    protected OSDBean(Parcel in) {
        this.IsShowChanName = in.readInt();
        // readValue returns Object, so the cast is needed. A null written by writeValue comes back
        // as null, not 0.
        this.IsShowOSD = (Integer) in.readValue(Integer.class.getClassLoader());
        this.IsDisplayWeek = (Integer) in.readValue(Integer.class.getClassLoader());
    }

    public int getIsShowChanName() {
        return IsShowChanName;
    }

    public void setIsShowChanName(int isShowChanName) {
        IsShowChanName = isShowChanName;
    }

    public Integer getIsShowOSD() {
        return IsShowOSD;
    }

    public void setIsShowOSD(Integer isShowOSD) {
        IsShowOSD = isShowOSD;
    }

    public Integer getIsDisplayWeek() {
        return IsDisplayWeek;
    }

    public void setIsDisplayWeek(Integer isDisplayWeek) {
        IsDisplayWeek = isDisplayWeek;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeInt(this.IsShowChanName);
        // writeValue stores a type tag before the value, which is how a null is told apart from 0
        // on reading.
        dest.writeValue(this.IsShowOSD);
        dest.writeValue(this.IsDisplayWeek);
    }

    public static final Creator<OSDBean> CREATOR = new Creator<OSDBean>() {
        @Override
        public OSDBean createFromParcel(Parcel source) {
            return new OSDBean(source);
        }

        @Override
        public OSDBean[] newArray(int size) {
            return new OSDBean[size];
        }
    };
}
