/*
 * Wraps a single int result code and parcels it as one int, so the Parcel written by writeToParcel
 * and read by the protected constructor holds nothing else.
 */
package com.ml.yunmonitord.model;

import android.os.Parcel;
import android.os.Parcelable;

public class FirmwareUpgradeCheckBean implements Parcelable{

    private int ResultCode;

    public int getResultCode() {
        return ResultCode;
    }

    public void setResultCode(int ResultCode) {
        this.ResultCode = ResultCode;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // An unset result code is parceled as 0 and cannot be told apart from an explicit 0.
        dest.writeInt(this.ResultCode);
    }

    public FirmwareUpgradeCheckBean() {
    }

    protected FirmwareUpgradeCheckBean(Parcel in) {
        this.ResultCode = in.readInt();
    }

    public static final Creator<FirmwareUpgradeCheckBean> CREATOR = new Creator<FirmwareUpgradeCheckBean>() {
        @Override
        public FirmwareUpgradeCheckBean createFromParcel(Parcel source) {
            return new FirmwareUpgradeCheckBean(source);
        }

        @Override
        public FirmwareUpgradeCheckBean[] newArray(int size) {
            return new FirmwareUpgradeCheckBean[size];
        }
    };
}
