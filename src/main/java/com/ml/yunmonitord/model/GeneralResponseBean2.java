/*
 * A two-field reply bean that a JSON reader fills through setters. As a Parcelable it can travel
 * between Android components, writing and then reading code before msg.
 */
package com.ml.yunmonitord.model;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * Reply of the 4G card platform that carries only its result: code "0" is success, msg the text
 * of a failure.
 */
public class GeneralResponseBean2 implements Parcelable {

    /**
     * Kept as a String, so success is tested by string equality with "0", not by a numeric
     * comparison.
     */
    private String code;
    private String msg;

    public String getCode() {
        return code;
    }

    public void setCode(String code) {
        this.code = code;
    }

    public String getMsg() {
        return msg;
    }

    public void setMsg(String msg) {
        this.msg = msg;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // The order must match the Parcel constructor, which reads code before msg.
        dest.writeString(this.code);
        dest.writeString(this.msg);
    }

    public GeneralResponseBean2() {
    }

    protected GeneralResponseBean2(Parcel in) {
        this.code = in.readString();
        this.msg = in.readString();
    }

    public static final Parcelable.Creator<GeneralResponseBean2> CREATOR = new Parcelable.Creator<GeneralResponseBean2>() {
        @Override
        public GeneralResponseBean2 createFromParcel(Parcel source) {
            return new GeneralResponseBean2(source);
        }

        @Override
        public GeneralResponseBean2[] newArray(int size) {
            return new GeneralResponseBean2[size];
        }
    };
}
