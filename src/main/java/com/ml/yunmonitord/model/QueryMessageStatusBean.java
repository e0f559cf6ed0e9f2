/*
 * Holds two ints, ResultCode and Status, parcelled in that order. CREATOR rebuilds an instance
 * through the protected Parcel constructor, which reads them in the same order. The accessors read
 * and write the same two fields.
 */
package com.ml.yunmonitord.model;

import android.os.Parcel;
import android.os.Parcelable;

public class QueryMessageStatusBean implements Parcelable {
    private int ResultCode;
    private int Status;

    /**
     * Because this constructor is protected, code outside this package cannot create an empty
     * instance unless it is a subclass. Such callers obtain instances through CREATOR instead.
     */
    protected QueryMessageStatusBean() {
    }

    protected QueryMessageStatusBean(Parcel in) {
        ResultCode = in.readInt();
        Status = in.readInt();
    }

    /**
     * ResultCode must be written before Status, in the order the Parcel constructor reads them.
     */
    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeInt(ResultCode);
        dest.writeInt(Status);
    }

    @Override
    public int describeContents() {
        return 0;
    }

    public static final Creator<QueryMessageStatusBean> CREATOR = new Creator<QueryMessageStatusBean>() {
        @Override
        public QueryMessageStatusBean createFromParcel(Parcel in) {
            return new QueryMessageStatusBean(in);
        }

        @Override
        public QueryMessageStatusBean[] newArray(int size) {
            return new QueryMessageStatusBean[size];
        }
    };

    public int getResultCode() {
        return ResultCode;
    }

    public void setResultCode(int resultCode) {
        ResultCode = resultCode;
    }

    public int getStatus() {
        return Status;
    }

    public void setStatus(int status) {
        Status = status;
    }
}
