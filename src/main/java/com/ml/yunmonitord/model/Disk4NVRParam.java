/*
 * Models a disk query result as a tree of Parcelables: an int Result, then a DataBean with a
 * raid-mode int and a list of HDInfoListBean, and for each disk thirteen int fields. Writing goes
 * top-down: the outer object writes Result and hands Data to writeParcelable. DataBean writes its
 * int and then the list through writeList, and each disk writes its ints in declaration order.
 * Each protected Parcel constructor, reached through its CREATOR, reads the same values in the
 * same order, so every write/read pair must be edited together.
 */
package com.ml.yunmonitord.model;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.ArrayList;
import java.util.List;

public class Disk4NVRParam implements Parcelable {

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
        // writeParcelable records Data's class name before its fields, which lets readParcelable
        // find DataBean.CREATOR; a null Data is written as a null marker and comes back as null.
        dest.writeParcelable(this.Data, flags);
    }

    public Disk4NVRParam() {
    }

    protected Disk4NVRParam(Parcel in) {
        this.Result = in.readInt();
        // Must follow the Result read, mirroring writeToParcel; DataBean's class loader resolves
        // the class name the writer recorded.
        this.Data = in.readParcelable(DataBean.class.getClassLoader());
    }

    public static final Creator<Disk4NVRParam> CREATOR = new Creator<Disk4NVRParam>() {
        @Override
        public Disk4NVRParam createFromParcel(Parcel source) {
            return new Disk4NVRParam(source);
        }

        @Override
        public Disk4NVRParam[] newArray(int size) {
            return new Disk4NVRParam[size];
        }
    };

    @Override
    public int describeContents() {
        return 0;
    }

    public static class DataBean implements Parcelable {

        private int IsRaidMode;
        /**
         * Per-disk entries; may be null when set by a caller, but is a non-null list right after
         * the object is rebuilt from a Parcel.
         */
        private List<HDInfoListBean> HDInfoList;

        public int getIsRaidMode() {
            return IsRaidMode;
        }

        public void setIsRaidMode(int IsRaidMode) {
            this.IsRaidMode = IsRaidMode;
        }

        public List<HDInfoListBean> getHDInfoList() {
            return HDInfoList;
        }

        public void setHDInfoList(List<HDInfoListBean> HDInfoList) {
            this.HDInfoList = HDInfoList;
        }

        @Override
        public void writeToParcel(Parcel dest, int flags) {
            dest.writeInt(this.IsRaidMode);
            // writeList writes the element count and then each element with a type tag, and each
            // HDInfoListBean is written through its own writeToParcel.
            dest.writeList(this.HDInfoList);
        }

        public DataBean() {
        }

        protected DataBean(Parcel in) {
            this.IsRaidMode = in.readInt();
            // readList appends into an existing list, so an empty one is created first; a list
            // written as null reads back as this empty list.
            this.HDInfoList = new ArrayList<HDInfoListBean>();
            in.readList(this.HDInfoList, HDInfoListBean.class.getClassLoader());
        }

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

        /**
         * One disk's status; all thirteen values are plain ints stored as given, and none of them
         * is range-checked here.
         */
        public static class HDInfoListBean implements Parcelable {

            private int HDNo;
            private int DiskType;
            private int DiskId;
            private int NetDiskProtol;
            private int Capacity;
            private int FreeSpace;
            private int HdStatus;
            private int HdRecordStatus;
            private int DiskLostAlarmCheckBox;
            private int DiskLostAlarmEnable;
            private int FormatCheckBox;
            private int DeleteCheckBox;
            private int SataHasDisk;

            public int getHDNo() {
                return HDNo;
            }

            public void setHDNo(int HDNo) {
                this.HDNo = HDNo;
            }

            public int getDiskType() {
                return DiskType;
            }

            public void setDiskType(int DiskType) {
                this.DiskType = DiskType;
            }

            public int getDiskId() {
                return DiskId;
            }

            public void setDiskId(int DiskId) {
                this.DiskId = DiskId;
            }

            public int getNetDiskProtol() {
                return NetDiskProtol;
            }

            public void setNetDiskProtol(int NetDiskProtol) {
                this.NetDiskProtol = NetDiskProtol;
            }

            public int getCapacity() {
                return Capacity;
            }

            public void setCapacity(int Capacity) {
                this.Capacity = Capacity;
            }

            public int getFreeSpace() {
                return FreeSpace;
            }

            public void setFreeSpace(int FreeSpace) {
                this.FreeSpace = FreeSpace;
            }

            public int getHdStatus() {
                return HdStatus;
            }

            public void setHdStatus(int HdStatus) {
                this.HdStatus = HdStatus;
            }

            public int getHdRecordStatus() {
                return HdRecordStatus;
            }

            public void setHdRecordStatus(int HdRecordStatus) {
                this.HdRecordStatus = HdRecordStatus;
            }

            public int getDiskLostAlarmCheckBox() {
                return DiskLostAlarmCheckBox;
            }

            public void setDiskLostAlarmCheckBox(int DiskLostAlarmCheckBox) {
                this.DiskLostAlarmCheckBox = DiskLostAlarmCheckBox;
            }

            public int getDiskLostAlarmEnable() {
                return DiskLostAlarmEnable;
            }

            public void setDiskLostAlarmEnable(int DiskLostAlarmEnable) {
                this.DiskLostAlarmEnable = DiskLostAlarmEnable;
            }

            public int getFormatCheckBox() {
                return FormatCheckBox;
            }

            public void setFormatCheckBox(int FormatCheckBox) {
                this.FormatCheckBox = FormatCheckBox;
            }

            public int getDeleteCheckBox() {
                return DeleteCheckBox;
            }

            public void setDeleteCheckBox(int DeleteCheckBox) {
                this.DeleteCheckBox = DeleteCheckBox;
            }

            public int getSataHasDisk() {
                return SataHasDisk;
            }

            public void setSataHasDisk(int SataHasDisk) {
                this.SataHasDisk = SataHasDisk;
            }

            @Override
            public void writeToParcel(Parcel dest, int flags) {
                // The thirteen ints are written in field declaration order, and the constructor
                // reads them by position. Inserting, removing or reordering one here without the
                // same change there shifts every later field.
                dest.writeInt(this.HDNo);
                dest.writeInt(this.DiskType);
                dest.writeInt(this.DiskId);
                dest.writeInt(this.NetDiskProtol);
                dest.writeInt(this.Capacity);
                dest.writeInt(this.FreeSpace);
                dest.writeInt(this.HdStatus);
                dest.writeInt(this.HdRecordStatus);
                dest.writeInt(this.DiskLostAlarmCheckBox);
                dest.writeInt(this.DiskLostAlarmEnable);
                dest.writeInt(this.FormatCheckBox);
                dest.writeInt(this.DeleteCheckBox);
                dest.writeInt(this.SataHasDisk);
            }

            public HDInfoListBean() {
            }

            protected HDInfoListBean(Parcel in) {
                // Reads mirror the write order above; because every field is an int, a mismatch
                // would not fail but would silently put, for example, DiskType's value into HDNo.
                this.HDNo = in.readInt();
                this.DiskType = in.readInt();
                this.DiskId = in.readInt();
                this.NetDiskProtol = in.readInt();
                this.Capacity = in.readInt();
                this.FreeSpace = in.readInt();
                this.HdStatus = in.readInt();
                this.HdRecordStatus = in.readInt();
                this.DiskLostAlarmCheckBox = in.readInt();
                this.DiskLostAlarmEnable = in.readInt();
                this.FormatCheckBox = in.readInt();
                this.DeleteCheckBox = in.readInt();
                this.SataHasDisk = in.readInt();
            }

            /**
             * Used by readList in DataBean to rebuild each disk entry from the Parcel.
             */
            public static final Creator<HDInfoListBean> CREATOR = new Creator<HDInfoListBean>() {
                @Override
                public HDInfoListBean createFromParcel(Parcel source) {
                    return new HDInfoListBean(source);
                }

                @Override
                public HDInfoListBean[] newArray(int size) {
                    return new HDInfoListBean[size];
                }
            };

            @Override
            public int describeContents() {
                return 0;
            }
        }
    }
}
