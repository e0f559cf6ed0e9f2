/*
 * Models a JSON reply with a header code, an optional numeric result and a data block holding a
 * status string, with Gson annotations mapping the capitalized keys to fields. Each of the three
 * types can also be written to and read from an Android Parcel, where a nullable Integer is
 * encoded as a presence byte followed by the value. After deserialization, setHeaderResult can
 * fill a missing Result from the header's Code, so getResult yields a code whichever of the two
 * places it arrived in.
 */
package com.ml.yunmonitord.model;

import android.os.Parcel;
import android.os.Parcelable;

public class OSDPayloadBean implements Parcelable {

    @com.google.gson.annotations.SerializedName("Header")
    private HeaderDTO Header;
    @com.google.gson.annotations.SerializedName("Result")
    private Integer Result;
    @com.google.gson.annotations.SerializedName("Data")
    private DataDTO Data;

    /**
     * Reads in the order writeToParcel writes: the header parcelable, the presence byte and
     * optional int for Result, then the data parcelable. The class offers no no-arg constructor
     * besides this one.
     */
    protected OSDPayloadBean(Parcel in) {
        this.Header = in.readParcelable(HeaderDTO.class.getClassLoader());
        // A zero byte means Result was null when written; any other byte means an int follows.
        if (in.readByte() == 0) {
            this.Result = null;
        } else {
            this.Result = in.readInt();
        }
        this.Data = in.readParcelable(DataDTO.class.getClassLoader());
    }

    public HeaderDTO getHeader() {
        return Header;
    }

    public void setHeader(HeaderDTO Header) {
        this.Header = Header;
    }

    public Integer getResult() {
        return Result;
    }

    public void setResult(Integer Result) {
        this.Result = Result;
    }

    public DataDTO getData() {
        return Data;
    }

    public void setData(DataDTO Data) {
        this.Data = Data;
    }


    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * writeParcelable records each nested object's class name before its contents, which is why
     * the reader passes a class loader. A null Header or Data is written, and read back, as null.
     */
    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeParcelable(this.Header, flags);
        // writeInt cannot carry null, so a 0 byte marks absence and a 1 byte precedes the value;
        // Result 7 is written as byte 1 then int 7.
        if (this.Result == null) {
            dest.writeByte((byte) 0);
        } else {
            dest.writeByte((byte) 1);
            dest.writeInt(this.Result);
        }
        dest.writeParcelable(this.Data, flags);
    }


    /**
     * Carries only the header's Code and has no getter; setHeaderResult on the outer class reads
     * the field directly.
     */
    public static class HeaderDTO implements Parcelable {

        @com.google.gson.annotations.SerializedName("Code")
        private Integer Code;

        protected HeaderDTO(Parcel in) {
            if (in.readByte() == 0) {
                this.Code = null;
            } else {
                this.Code = in.readInt();
            }
        }

        @Override
        public int describeContents() {
            return 0;
        }

        @Override
        public void writeToParcel(Parcel dest, int flags) {
            // Uses the same presence-byte encoding as the outer Result field, so the constructor
            // above must read the byte before deciding whether to read an int.
            if (this.Code == null) {
                dest.writeByte((byte) 0);
            } else {
                dest.writeByte((byte) 1);
                dest.writeInt(this.Code);
            }
        }

        public static final Creator<HeaderDTO> CREATOR = new Creator<HeaderDTO>() {
            @Override
            public HeaderDTO createFromParcel(Parcel in) {
                return new HeaderDTO(in);
            }

            @Override
            public HeaderDTO[] newArray(int size) {
                return new HeaderDTO[size];
            }
        };
    }

    /**
     * Holds the status code as a String, which writeString and readString carry through a parcel,
     * null included.
     */
    public static class DataDTO implements Parcelable {

        @com.google.gson.annotations.SerializedName("StatusCode")
        private String StatusCode;

        protected DataDTO(Parcel in) {
            this.StatusCode = in.readString();
        }

        @Override
        public int describeContents() {
            return 0;
        }

        @Override
        public void writeToParcel(Parcel dest, int flags) {
            dest.writeString(this.StatusCode);
        }

        public static final Creator<DataDTO> CREATOR = new Creator<DataDTO>() {
            @Override
            public DataDTO createFromParcel(Parcel in) {
                return new DataDTO(in);
            }

            @Override
            public DataDTO[] newArray(int size) {
                return new DataDTO[size];
            }
        };
    }

    public static final Creator<OSDPayloadBean> CREATOR = new Creator<OSDPayloadBean>() {
        @Override
        public OSDPayloadBean createFromParcel(Parcel in) {
            return new OSDPayloadBean(in);
        }

        @Override
        public OSDPayloadBean[] newArray(int size) {
            return new OSDPayloadBean[size];
        }
    };

    /**
     * Copies Header.Code into Result only when a header exists and Result is still null, so an
     * explicit Result always wins. For example, Header {Code: 5} with no Result yields Result 5,
     * while a Result of 2 stays 2; if Code itself is null, Result remains null. Reading the
     * private Code is allowed because HeaderDTO is nested in this class.
     */
    public void setHeaderResult() {
        if (getHeader() != null && getResult() == null) {
            setResult(getHeader().Code);
        }
    }
}
