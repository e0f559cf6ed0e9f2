/*
 * Describes disks as a HeaderBean with an int Code and a DataBean holding a list of HDInfoListBean
 * entries, each with four ints: Capacity, HDType, FreeSpace and HDNo. Writing walks down the tree:
 * the outer object writes Header, then Data, through writeParcelable. DataBean writes its list
 * through writeList, and each entry writes its four ints. Every protected Parcel constructor reads
 * in that same order through its CREATOR.
 */
package com.ml.yunmonitord.model;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.ArrayList;
import java.util.List;

public class DiskParam implements Parcelable {

    private HeaderBean Header;
    private DataBean Data;

    public HeaderBean getHeader() {
        return Header;
    }

    public void setHeader(HeaderBean Header) {
        this.Header = Header;
    }

    public DataBean getData() {
        return Data;
    }

    public void setData(DataBean Data) {
        this.Data = Data;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeParcelable(this.Header, flags);
        // Header then Data, matching the constructor; a null part is written as a null marker and
        // comes back as null.
        dest.writeParcelable(this.Data, flags);
    }

    public DiskParam() {
    }

    protected DiskParam(Parcel in) {
        this.Header = in.readParcelable(HeaderBean.class.getClassLoader());
        // The class loaders of the nested classes resolve the class names that writeParcelable
        // recorded.
        this.Data = in.readParcelable(DataBean.class.getClassLoader());
    }

    public static final Creator<DiskParam> CREATOR = new Creator<DiskParam>() {
        @Override
        public DiskParam createFromParcel(Parcel source) {
            return new DiskParam(source);
        }

        @Override
        public DiskParam[] newArray(int size) {
            return new DiskParam[size];
        }
    };

    @Override
    public int describeContents() {
        return 0;
    }

    public static class HeaderBean implements Parcelable {

        private int Code;

        public int getCode() {
            return Code;
        }

        public void setCode(int Code) {
            this.Code = Code;
        }

        @Override
        public void writeToParcel(Parcel dest, int flags) {
            dest.writeInt(this.Code);
        }

        public HeaderBean() {
        }

        protected HeaderBean(Parcel in) {
            this.Code = in.readInt();
        }

        public static final Creator<HeaderBean> CREATOR = new Creator<HeaderBean>() {
            @Override
            public HeaderBean createFromParcel(Parcel source) {
                return new HeaderBean(source);
            }

            @Override
            public HeaderBean[] newArray(int size) {
                return new HeaderBean[size];
            }
        };

        @Override
        public int describeContents() {
            return 0;
        }
    }

    public static class DataBean implements Parcelable {

        private List<HDInfoListBean> HDInfoList;

        public List<HDInfoListBean> getHDInfoList() {
            return HDInfoList;
        }

        public void setHDInfoList(List<HDInfoListBean> HDInfoList) {
            this.HDInfoList = HDInfoList;
        }

        @Override
        public void writeToParcel(Parcel dest, int flags) {
            // writeList stores the count and then each Parcelable entry with its class name,
            // calling each entry's writeToParcel; a null list is written as a negative count.
            dest.writeList(this.HDInfoList);
        }

        public DataBean() {
        }

        protected DataBean(Parcel in) {
            // readList adds to the list it is given, so an empty one is created first; a negative
            // count leaves it empty, so a DataBean rebuilt from a Parcel starts with a non-null
            // list.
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

        public static class HDInfoListBean implements Parcelable {

            /**
             * All four values are plain ints stored as received, with no unit conversion or range
             * check here.
             */
            private int Capacity;
            private int HDType;
            private int FreeSpace;
            private int HDNo;

            public int getCapacity() {
                return Capacity;
            }

            public void setCapacity(int Capacity) {
                this.Capacity = Capacity;
            }

            public int getHDType() {
                return HDType;
            }

            public void setHDType(int HDType) {
                this.HDType = HDType;
            }

            public int getFreeSpace() {
                return FreeSpace;
            }

            public void setFreeSpace(int FreeSpace) {
                this.FreeSpace = FreeSpace;
            }

            public int getHDNo() {
                return HDNo;
            }

            public void setHDNo(int HDNo) {
                this.HDNo = HDNo;
            }

            @Override
            public void writeToParcel(Parcel dest, int flags) {
                // Written in declaration order, Capacity, HDType, FreeSpace, HDNo; the constructor
                // reads by position, so reordering only one side would silently swap values
                // between these int fields.
                dest.writeInt(this.Capacity);
                dest.writeInt(this.HDType);
                dest.writeInt(this.FreeSpace);
                dest.writeInt(this.HDNo);
            }

            public HDInfoListBean() {
            }

            protected HDInfoListBean(Parcel in) {
                this.Capacity = in.readInt();
                this.HDType = in.readInt();
                this.FreeSpace = in.readInt();
                this.HDNo = in.readInt();
            }

            /**
             * Used by readList in DataBean to rebuild each entry from the Parcel.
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
