/*
 * Models a reply made of a header with an integer code, a data part with a status-code string and
 * a nullable integer result, and lets the whole tree pass through a Parcel. The outer object
 * writes its two nested beans with writeParcelable and the result with writeValue. Each nested
 * bean has its own CREATOR, which readParcelable uses when the outer object is rebuilt. Reading
 * must follow the write order: header, then data, then result.
 */
package com.ml.yunmonitord.model;

import android.os.Parcel;
import android.os.Parcelable;

public class Cruise implements Parcelable {

    private HeaderBean Header;
    private DataBean Data;
    /**
     * Integer rather than int so the result can be absent; writeValue and readValue carry a type
     * tag, so a null Result comes back as null.
     */
    private Integer    Result;

    public Cruise() {
    }

    protected Cruise(Parcel in) {
        // readParcelable reads the class name stored by writeParcelable and builds the object
        // through that class's CREATOR; a header written as null comes back as null.
        this.Header = in.readParcelable(HeaderBean.class.getClassLoader());
        this.Data = in.readParcelable(DataBean.class.getClassLoader());
        // The cast is needed because readValue returns Object; the value's type is taken from the
        // tag that writeValue stored.
        this.Result = (Integer) in.readValue(Integer.class.getClassLoader());
    }

    @Override public void writeToParcel(Parcel dest, int flags) {
        dest.writeParcelable(this.Header, flags);
        dest.writeParcelable(this.Data, flags);
        dest.writeValue(this.Result);
    }

    @Override public int describeContents() {
        return 0;
    }

    public static final Creator<Cruise> CREATOR = new Creator<Cruise>() {
        @Override public Cruise createFromParcel(Parcel source) {
            return new Cruise(source);
        }

        @Override public Cruise[] newArray(int size) {
            return new Cruise[size];
        }
    };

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

    public Integer getResult() {
        return Result;
    }

    public void setResult(Integer Result) {
        this.Result = Result;
    }

    public static class HeaderBean implements Parcelable {

        private int Code;

        public HeaderBean() {
        }

        protected HeaderBean(Parcel in) {
            this.Code = in.readInt();
        }

        /**
         * The header holds a single int, so its parcel form is exactly one int, matching the
         * single readInt in its constructor.
         */
        @Override public void writeToParcel(Parcel dest, int flags) {
            dest.writeInt(this.Code);
        }

        @Override public int describeContents() {
            return 0;
        }

        public static final Creator<HeaderBean> CREATOR = new Creator<HeaderBean>() {
            @Override public HeaderBean createFromParcel(Parcel source) {
                return new HeaderBean(source);
            }

            @Override public HeaderBean[] newArray(int size) {
                return new HeaderBean[size];
            }
        };

        public int getCode() {
            return Code;
        }

        public void setCode(int Code) {
            this.Code = Code;
        }
    }

    public static class DataBean implements Parcelable {

        private String StatusCode;

        public DataBean() {
        }

        protected DataBean(Parcel in) {
            // The status code may be null, since writeString and readString carry null through
            // unchanged.
            this.StatusCode = in.readString();
        }

        @Override public void writeToParcel(Parcel dest, int flags) {
            dest.writeString(this.StatusCode);
        }

        @Override public int describeContents() {
            return 0;
        }

        public static final Creator<DataBean> CREATOR = new Creator<DataBean>() {
            @Override public DataBean createFromParcel(Parcel source) {
                return new DataBean(source);
            }

            @Override public DataBean[] newArray(int size) {
                return new DataBean[size];
            }
        };

        public String getStatusCode() {
            return StatusCode;
        }

        public void setStatusCode(String StatusCode) {
            this.StatusCode = StatusCode;
        }
    }
}
