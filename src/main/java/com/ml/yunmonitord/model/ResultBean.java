/*
 * Carries a service call's code and status between components as a Parcelable, writing and reading
 * the two ints in the same order.
 */
package com.ml.yunmonitord.model;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * Outcome of a device service call: the reply code and a status value.
 */
public class ResultBean implements Parcelable {
    private int code;
    private int status;

    public ResultBean() {
    }

    /**
     * Reads code and then status, the order writeToParcel writes them; swapping either side would
     * mix up the two values.
     */
    protected ResultBean(Parcel in) {
        code = in.readInt();
        status = in.readInt();
    }

    /**
     * The platform calls this to rebuild the bean from a Parcel.
     */
    public static final Creator<ResultBean> CREATOR = new Creator<ResultBean>() {
        @Override
        public ResultBean createFromParcel(Parcel in) {
            return new ResultBean(in);
        }

        @Override
        public ResultBean[] newArray(int size) {
            return new ResultBean[size];
        }
    };

    public int getCode() {
        return code;
    }

    public void setCode(int code) {
        this.code = code;
    }

    public int getStatus() {
        return status;
    }

    public void setStatus(int status) {
        this.status = status;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeInt(code);
        dest.writeInt(status);
    }
}
