/*
 * Holds a format progress reply as an int Result plus a DataBean of four ints about the current
 * and last formatted disk, and moves both through an Android Parcel. The outer writeToParcel
 * writes Result, then passes Data to writeParcelable, and DataBean writes its four ints in field
 * order. The Parcel constructors read everything back in the same sequence through their CREATORs.
 */
package com.ml.yunmonitord.model;

import android.os.Parcel;
import android.os.Parcelable;

public class DiskFormatProgress4NVRBean implements Parcelable {

    private int Result;
    private DataBean Data;

    public int getResult() {
        return Result;
    }

    public void setResult(int Result) {
        this.Result = Result;
    }

    public DataBean getData() {
        return Data;
    }

    public void setData(DataBean Data) {
        this.Data = Data;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeInt(this.Result);
        // A null Data is written as a null marker and read back as null, so callers of getData
        // must allow for that after a round trip.
        dest.writeParcelable(this.Data, flags);
    }

    public DiskFormatProgress4NVRBean() {
    }

    protected DiskFormatProgress4NVRBean(Parcel in) {
        this.Result = in.readInt();
        // DataBean's class loader resolves the class name that writeParcelable recorded.
        this.Data = in.readParcelable(DataBean.class.getClassLoader());
    }

    public static final Creator<DiskFormatProgress4NVRBean> CREATOR = new Creator<DiskFormatProgress4NVRBean>() {
        @Override
        public DiskFormatProgress4NVRBean createFromParcel(Parcel source) {
            return new DiskFormatProgress4NVRBean(source);
        }

        @Override
        public DiskFormatProgress4NVRBean[] newArray(int size) {
            return new DiskFormatProgress4NVRBean[size];
        }
    };

    @Override
    public int describeContents() {
        return 0;
    }

    public static class DataBean implements Parcelable {

        private int CurFormatDiskType;
        /**
         * Stored as received; no bounds are checked here.
         */
        private int CurFormatDiskProgress;
        private int LastFormatDiskType;
        private int LastFormatDiskId;

        public int getCurFormatDiskType() {
            return CurFormatDiskType;
        }

        public void setCurFormatDiskType(int CurFormatDiskType) {
            this.CurFormatDiskType = CurFormatDiskType;
        }

        public int getCurFormatDiskProgress() {
            return CurFormatDiskProgress;
        }

        public void setCurFormatDiskProgress(int CurFormatDiskProgress) {
            this.CurFormatDiskProgress = CurFormatDiskProgress;
        }

        public int getLastFormatDiskType() {
            return LastFormatDiskType;
        }

        public void setLastFormatDiskType(int LastFormatDiskType) {
            this.LastFormatDiskType = LastFormatDiskType;
        }

        public int getLastFormatDiskId() {
            return LastFormatDiskId;
        }

        public void setLastFormatDiskId(int LastFormatDiskId) {
            this.LastFormatDiskId = LastFormatDiskId;
        }

        @Override
        public void writeToParcel(Parcel dest, int flags) {
            // Written in field order; the constructor below reads by position, so both sides must
            // keep the same order of the four ints.
            dest.writeInt(this.CurFormatDiskType);
            dest.writeInt(this.CurFormatDiskProgress);
            dest.writeInt(this.LastFormatDiskType);
            dest.writeInt(this.LastFormatDiskId);
        }

        public DataBean() {
        }

        protected DataBean(Parcel in) {
            this.CurFormatDiskType = in.readInt();
            this.CurFormatDiskProgress = in.readInt();
            this.LastFormatDiskType = in.readInt();
            this.LastFormatDiskId = in.readInt();
        }

        /**
         * Used by readParcelable in the outer constructor to rebuild Data.
         */
        public static final Creator<DataBean> CREATOR = new Creator<DataBean>() {
            @Override
            public DataBean createFromParcel(Parcel source) {
                return new DataBean(source);
            }

            @Override
            public DataBean[] newArray(int size) {
                return new DataBean[size];
            }
        };

        @Override
        public int describeContents() {
            return 0;
        }
    }
}
