/*
 * Holds a single image orientation mode, one of the four values listed on MinorMode, and passes it
 * between Android components as a Parcelable by writing and reading that one int.
 */
package com.ml.yunmonitord.model;

import android.os.Parcel;
import android.os.Parcelable;

public class MirrorFlipbean implements Parcelable {
    /**
     * 0  正常模式
     * 1  镜像模式
     * 2  翻转模式
     * 3  翻转+镜像模式
     */
    private int MinorMode;

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // This is the only value written, so the Parcel constructor reads just one int back.
        dest.writeInt(this.MinorMode);
    }

    public MirrorFlipbean() {
    }

    protected MirrorFlipbean(Parcel in) {
        this.MinorMode = in.readInt();
    }

    public static final Creator<MirrorFlipbean> CREATOR = new Creator<MirrorFlipbean>() {
        @Override
        public MirrorFlipbean createFromParcel(Parcel source) {
            return new MirrorFlipbean(source);
        }

        @Override
        public MirrorFlipbean[] newArray(int size) {
            return new MirrorFlipbean[size];
        }
    };

    public int getMinorMode() {
        return MinorMode;
    }

    public void setMinorMode(int minorMode) {
        MinorMode = minorMode;
    }
}
