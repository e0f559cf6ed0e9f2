/*
 * Holds an int ResultCode next to a DataBeanX. DataBeanX in turn wraps a Header with an int Code
 * and a Data with a String StatusCode. At each level, writeToParcel writes the nested parcelables
 * first and then the level's own value, and the matching protected Parcel constructor reads them
 * back in that order through each class's CREATOR. The nested HeaderBean and DataBean here are
 * classes of their own, distinct from same-named nested classes elsewhere, so each readParcelable
 * call is given the loader of the class it expects.
 */
package com.ml.yunmonitord.model;

import android.os.Parcel;
import android.os.Parcelable;

public class PersonResultBean implements Parcelable {

    /**
     * Data may be null. writeParcelable records a null marker for it, and readParcelable restores
     * it as null.
     */
    private DataBeanX Data;
    private int ResultCode;

    public DataBeanX getData() {
        return Data;
    }

    public void setData(DataBeanX Data) {
        this.Data = Data;
    }

    public int getResultCode() {
        return ResultCode;
    }

    public void setResultCode(int ResultCode) {
        this.ResultCode = ResultCode;
    }

    /**
     * Data goes first and ResultCode follows it. The int sits after the variable-length nested
     * parcel, so the constructor must read Data before the int; reading the int first would take
     * bytes from Data's stored class name.
     */
    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeParcelable(this.Data, flags);
        dest.writeInt(this.ResultCode);
    }

    public PersonResultBean() {
    }

    protected PersonResultBean(Parcel in) {
        this.Data = in.readParcelable(DataBeanX.class.getClassLoader());
        this.ResultCode = in.readInt();
    }

    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * Android looks up this field by name. createFromParcel delegates to the protected
     * constructor, and newArray sizes typed arrays.
     */
    public static final Creator<PersonResultBean> CREATOR = new Creator<PersonResultBean>() {
        @Override
        public PersonResultBean createFromParcel(Parcel source) {
            return new PersonResultBean(source);
        }

        @Override
        public PersonResultBean[] newArray(int size) {
            return new PersonResultBean[size];
        }
    };

    /**
     * This middle level holds no values of its own. Its parcel form is Header followed by Data,
     * each either written as a nested parcelable or written as a null marker.
     */
    public static class DataBeanX implements Parcelable {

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

        /**
         * Header is written before Data, mirroring the read order in the protected constructor
         * below.
         */
        @Override
        public void writeToParcel(Parcel dest, int flags) {
            dest.writeParcelable(this.Header, flags);
            dest.writeParcelable(this.Data, flags);
        }

        public DataBeanX() {
        }

        /**
         * Each child is resolved with its own class loader from the class name that
         * writeParcelable stored.
         */
        protected DataBeanX(Parcel in) {
            this.Header = in.readParcelable(HeaderBean.class.getClassLoader());
            this.Data = in.readParcelable(DataBean.class.getClassLoader());
        }

        @Override
        public int describeContents() {
            return 0;
        }

        public static final Creator<DataBeanX> CREATOR = new Creator<DataBeanX>() {
            @Override
            public DataBeanX createFromParcel(Parcel source) {
                return new DataBeanX(source);
            }

            @Override
            public DataBeanX[] newArray(int size) {
                return new DataBeanX[size];
            }
        };

        /**
         * Its parcel form is a single int, Code.
         */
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

            @Override
            public int describeContents() {
                return 0;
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
        }

        /**
         * Its parcel form is a single String. writeString and readString carry null, so a null
         * StatusCode comes back as null.
         */
        public static class DataBean implements Parcelable {

            private String StatusCode;

            public String getStatusCode() {
                return StatusCode;
            }

            public void setStatusCode(String StatusCode) {
                this.StatusCode = StatusCode;
            }

            @Override
            public void writeToParcel(Parcel dest, int flags) {
                dest.writeString(this.StatusCode);
            }

            public DataBean() {
            }

            protected DataBean(Parcel in) {
                this.StatusCode = in.readString();
            }

            @Override
            public int describeContents() {
                return 0;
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
        }
    }
}
