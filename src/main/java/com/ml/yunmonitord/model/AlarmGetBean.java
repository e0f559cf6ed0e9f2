/*
 * Holds a response made of a header carrying an integer Code and a data part carrying an integer
 * arming_status, so the whole tree can cross Android Parcel boundaries. The outer class writes
 * each nested bean with writeParcelable and reads it back with readParcelable in the same order,
 * so Header must stay first and Data second on both sides. Each nested class writes its single int
 * directly and is rebuilt through its own CREATOR.
 */
package com.ml.yunmonitord.model;

import android.os.Parcel;
import android.os.Parcelable;

public class AlarmGetBean implements Parcelable {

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
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // Header or Data may be null: writeParcelable records a null marker, and readParcelable
        // then gives back null instead of failing.
        dest.writeParcelable(this.Header, flags);
        dest.writeParcelable(this.Data, flags);
    }

    public AlarmGetBean() {
    }

    protected AlarmGetBean(Parcel in) {
        // The nested class's loader lets readParcelable find that class's CREATOR. The read order
        // must mirror writeToParcel, or Data's bytes would be read as a HeaderBean.
        this.Header = in.readParcelable(HeaderBean.class.getClassLoader());
        this.Data = in.readParcelable(DataBean.class.getClassLoader());
    }

    /**
     * Android uses CREATOR to rebuild an AlarmGetBean from a Parcel and to allocate typed arrays
     * when unmarshalling collections.
     */
    public static final Parcelable.Creator<AlarmGetBean> CREATOR = new Parcelable.Creator<AlarmGetBean>() {
        @Override
        public AlarmGetBean createFromParcel(Parcel source) {
            return new AlarmGetBean(source);
        }

        @Override
        public AlarmGetBean[] newArray(int size) {
            return new AlarmGetBean[size];
        }
    };

    public static class HeaderBean implements Parcelable {

        private int Code;

        public int getCode() {
            return Code;
        }

        public void setCode(int Code) {
            this.Code = Code;
        }

        @Override
        public int describeContents() {
            return 0;
        }

        @Override
        public void writeToParcel(Parcel dest, int flags) {
            // Only Code is written, so a HeaderBean's parcel form is a single int that the Parcel
            // constructor reads back.
            dest.writeInt(this.Code);
        }

        public HeaderBean() {
        }

        protected HeaderBean(Parcel in) {
            this.Code = in.readInt();
        }

        public static final Parcelable.Creator<HeaderBean> CREATOR = new Parcelable.Creator<HeaderBean>() {
            @Override
            public HeaderBean createFromParcel(Parcel source) {
                return new HeaderBean(source);
            }

            @Override
            public HeaderBean[] newArray(int size) {
                return new HeaderBean[size];
            }
        };
    }

    public static class DataBean implements Parcelable {

        private int arming_status;

        public int getArming_status() {
            return arming_status;
        }

        public void setArming_status(int arming_status) {
            this.arming_status = arming_status;
        }

        @Override
        public int describeContents() {
            return 0;
        }

        @Override
        public void writeToParcel(Parcel dest, int flags) {
            // arming_status is the only state, so the parcel form is one int, matched by the
            // single readInt in the Parcel constructor.
            dest.writeInt(this.arming_status);
        }

        public DataBean() {
        }

        protected DataBean(Parcel in) {
            this.arming_status = in.readInt();
        }

        public static final Parcelable.Creator<DataBean> CREATOR = new Parcelable.Creator<DataBean>() {
            @Override
            public DataBean createFromParcel(Parcel source) {
                return new DataBean(source);
            }

            @Override
            public DataBean[] newArray(int size) {
                return new DataBean[size];
            }
        };
    }
}
