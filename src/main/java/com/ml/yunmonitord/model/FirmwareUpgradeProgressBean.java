/*
 * Holds three ints, a result code, a status and a progress value, and parcels them as three
 * consecutive ints that the protected constructor reads back in the same order.
 */
package com.ml.yunmonitord.model;

import android.os.Parcel;
import android.os.Parcelable;

public class FirmwareUpgradeProgressBean implements Parcelable{

    private int ResultCode;
    private int Status;
    private int Progress;

    public int getResultCode() {
        return ResultCode;
    }

    public void setResultCode(int ResultCode) {
        this.ResultCode = ResultCode;
    }

    public int getStatus() {
        return Status;
    }

    public void setStatus(int Status) {
        this.Status = Status;
    }

    public int getProgress() {
        return Progress;
    }

    public void setProgress(int Progress) {
        this.Progress = Progress;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // The write order ResultCode, Status, Progress is the layout the constructor below relies
        // on, and reordering only one side swaps the values with no error.
        dest.writeInt(this.ResultCode);
        dest.writeInt(this.Status);
        dest.writeInt(this.Progress);
    }

    public FirmwareUpgradeProgressBean() {
    }

    protected FirmwareUpgradeProgressBean(Parcel in) {
        // No range check is made, so any int that was written, negatives included, is restored
        // unchanged.
        this.ResultCode = in.readInt();
        this.Status = in.readInt();
        this.Progress = in.readInt();
    }

    public static final Creator<FirmwareUpgradeProgressBean> CREATOR = new Creator<FirmwareUpgradeProgressBean>() {
        @Override
        public FirmwareUpgradeProgressBean createFromParcel(Parcel source) {
            return new FirmwareUpgradeProgressBean(source);
        }

        @Override
        public FirmwareUpgradeProgressBean[] newArray(int size) {
            return new FirmwareUpgradeProgressBean[size];
        }
    };
}
