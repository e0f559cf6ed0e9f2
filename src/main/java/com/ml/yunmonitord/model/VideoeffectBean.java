/*
 * Holds a camera's four picture-colour values and moves them between components as a Parcelable.
 * The constructor, writeToParcel and the Parcel constructor all use the order brightness, hue,
 * contrast, saturation, and the write and read sides must keep that order identical.
 */
package com.ml.yunmonitord.model;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * Picture colour of a camera as the VideoEffect service sends and takes it: brightness, hue,
 * contrast and saturation, 0 to 255 each; -1 marks a value the device doesn't support.
 */
public class VideoeffectBean implements Parcelable {
    /**
     * Each value is an int so that -1 for an unsupported setting fits alongside the 0 to 255
     * range.
     */
    private int Brigthness;
    private int Hue;
    private int Contrast;
    private int Saturation;

    public VideoeffectBean() {
    }

    /**
     * The arguments go straight into the fields without a range check, so any int is stored as
     * given.
     */
    public VideoeffectBean(int brigthness, int hue, int contrast, int saturation) {
        Brigthness = brigthness;
        Hue = hue;
        Contrast = contrast;
        Saturation = saturation;
    }

    /**
     * Reads four ints in the order writeToParcel writes them.
     */
    protected VideoeffectBean(Parcel in) {
        this.Brigthness = in.readInt();
        this.Hue = in.readInt();
        this.Contrast = in.readInt();
        this.Saturation = in.readInt();
    }

    public int getBrigthness() {
        return Brigthness;
    }

    public void setBrigthness(int brigthness) {
        Brigthness = brigthness;
    }

    public int getHue() {
        return Hue;
    }

    public void setHue(int hue) {
        Hue = hue;
    }

    public int getContrast() {
        return Contrast;
    }

    public void setContrast(int contrast) {
        Contrast = contrast;
    }

    public int getSaturation() {
        return Saturation;
    }

    public void setSaturation(int saturation) {
        Saturation = saturation;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeInt(this.Brigthness);
        dest.writeInt(this.Hue);
        dest.writeInt(this.Contrast);
        dest.writeInt(this.Saturation);
    }

    public static final Creator<VideoeffectBean> CREATOR = new Creator<VideoeffectBean>() {
        @Override
        public VideoeffectBean createFromParcel(Parcel source) {
            return new VideoeffectBean(source);
        }

        @Override
        public VideoeffectBean[] newArray(int size) {
            return new VideoeffectBean[size];
        }
    };
}
