/*
 * Carries a result code, an error string and an optional nested body that holds one message
 * string. It parcels them in the order resultCode, errorString, body, and the Parcel constructor
 * reads them back in that same order.
 */
package com.ml.yunmonitord.model;

import android.os.Parcel;
import android.os.Parcelable;

public class FindDevPswResultBean implements Parcelable {

    /**
     * This nested object may be null, and writeParcelable and readParcelable carry a null through
     * as null.
     */
    private BodyBean body;
    private int resultCode;
    private String errorString;

    public int getResultCode() {
        return resultCode;
    }

    public void setResultCode(int resultCode) {
        this.resultCode = resultCode;
    }

    public String getErrorString() {
        return errorString;
    }

    public void setErrorString(String errorString) {
        this.errorString = errorString;
    }

    public BodyBean getBody() {
        return body;
    }

    public void setBody(BodyBean body) {
        this.body = body;
    }

    @Override
    public int describeContents() {
        return 0;
    }
    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeInt(this.resultCode);
        dest.writeString(this.errorString);
        // writeParcelable records the class name before the body's own fields, so the reader must
        // be able to load BodyBean with the class loader it passes on the read side.
        dest.writeParcelable(this.body, flags);
    }

    public FindDevPswResultBean() {
    }

    protected FindDevPswResultBean(Parcel in) {
        this.resultCode = in.readInt();
        this.errorString = in.readString();
        this.body = in.readParcelable(BodyBean.class.getClassLoader());
    }

    public static final Creator<FindDevPswResultBean> CREATOR = new Creator<FindDevPswResultBean>() {
        @Override
        public FindDevPswResultBean createFromParcel(Parcel source) {
            return new FindDevPswResultBean(source);
        }

        @Override
        public FindDevPswResultBean[] newArray(int size) {
            return new FindDevPswResultBean[size];
        }
    };


    /**
     * A single-field nested value whose parcel layout is just showMessage, written as one String.
     */
    public static class BodyBean implements Parcelable {

        private String showMessage;

        public String getShowMessage() {
            return showMessage;
        }

        public void setShowMessage(String showMessage) {
            this.showMessage = showMessage;
        }

        @Override
        public int describeContents() {
            return 0;
        }

        @Override
        public void writeToParcel(Parcel dest, int flags) {
            dest.writeString(this.showMessage);
        }

        public BodyBean() {
        }

        protected BodyBean(Parcel in) {
            this.showMessage = in.readString();
        }

        public static final Creator<BodyBean> CREATOR = new Creator<BodyBean>() {
            @Override
            public BodyBean createFromParcel(Parcel source) {
                return new BodyBean(source);
            }

            @Override
            public BodyBean[] newArray(int size) {
                return new BodyBean[size];
            }
        };
    }
}
