/*
 * Represents a format progress message as a HeaderBean with an int Code and a DataBean holding a
 * list of per-disk progress entries. The outer writeToParcel writes Header and then Data, each
 * through writeParcelable, and the Parcel constructor reads them back in that order using each
 * nested CREATOR. ProgressListBean is Serializable rather than Parcelable, unlike the other nested
 * types, so the list entries travel through Java serialization inside the Parcel.
 */
package com.ml.yunmonitord.model;

import android.os.Parcel;
import android.os.Parcelable;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

public class DiskFormatProgressBean implements Parcelable {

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
        // Header must be written before Data to match the constructor's read order; either part
        // may be null, and a null part comes back as null.
        dest.writeParcelable(this.Data, flags);
    }

    public DiskFormatProgressBean() {
    }

    protected DiskFormatProgressBean(Parcel in) {
        this.Header = in.readParcelable(HeaderBean.class.getClassLoader());
        // Each read uses the class loader of the expected nested class to resolve the class name
        // the writer recorded.
        this.Data = in.readParcelable(DataBean.class.getClassLoader());
    }

    public static final Creator<DiskFormatProgressBean> CREATOR = new Creator<DiskFormatProgressBean>() {
        @Override
        public DiskFormatProgressBean createFromParcel(Parcel source) {
            return new DiskFormatProgressBean(source);
        }

        @Override
        public DiskFormatProgressBean[] newArray(int size) {
            return new DiskFormatProgressBean[size];
        }
    };

    @Override
    public int describeContents() {
        return 0;
    }

    public static class HeaderBean implements Parcelable {

        /**
         * Status code as received; no values are interpreted here.
         */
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

        private List<ProgressListBean> ProgressList;

        public List<ProgressListBean> getProgressList() {
            return ProgressList;
        }

        public void setProgressList(List<ProgressListBean> ProgressList) {
            this.ProgressList = ProgressList;
        }

        @Override
        public void writeToParcel(Parcel dest, int flags) {
            // Because the entries are not Parcelable, writeList tags each ProgressListBean as
            // Serializable and stores its serialized form; a null list is written as a negative
            // count.
            dest.writeList(this.ProgressList);
        }

        public DataBean() {
        }

        protected DataBean(Parcel in) {
            this.ProgressList = new ArrayList<ProgressListBean>();
            // readList appends, so a fresh list is supplied; a negative count adds nothing,
            // leaving an empty list rather than null, and the loader lets deserialization find
            // ProgressListBean.
            in.readList(this.ProgressList, ProgressListBean.class.getClassLoader());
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
         * Per-disk progress pair; both ints are stored as given and carried by default Java
         * serialization of its fields.
         */
        public static class ProgressListBean implements Serializable {

            private int DiskNo;
            private int DiskProgress;

            public int getDiskNo() {
                return DiskNo;
            }

            public void setDiskNo(int DiskNo) {
                this.DiskNo = DiskNo;
            }

            public int getDiskProgress() {
                return DiskProgress;
            }

            public void setDiskProgress(int DiskProgress) {
                this.DiskProgress = DiskProgress;
            }
        }
    }
}
