/*
 * Models the account-query reply as an outer result with a nested BodyBean. Both levels implement
 * Parcelable, so the parsed reply can be handed between Android components. The outer
 * writeToParcel writes the two strings and then the body with writeParcelable. The Parcel
 * constructor reads them back in that order and uses BodyBean's class loader to find its CREATOR.
 */
package com.ml.yunmonitord.model;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * Reply of GET /api/v1/queryAccount, read whole with fastjson: the user id and cloud identity id
 * of the account asked for.
 */
public class HttpResultQueryAccount implements Parcelable {

    private String resultCode;
    private String errorString;
    /**
     * Null until set. writeParcelable writes a null marker and readParcelable returns null for it,
     * so a missing body survives parcelling as null.
     */
    private BodyBean body;

    public String getResultCode() {
        return resultCode;
    }

    public void setResultCode(String resultCode) {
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
        dest.writeString(this.resultCode);
        dest.writeString(this.errorString);
        // writeParcelable also records the class name, which readParcelable needs in order to
        // locate BodyBean.CREATOR through the class loader passed in.
        dest.writeParcelable(this.body, flags);
    }

    public HttpResultQueryAccount() {
    }

    protected HttpResultQueryAccount(Parcel in) {
        this.resultCode = in.readString();
        this.errorString = in.readString();
        this.body = in.readParcelable(BodyBean.class.getClassLoader());
    }

    public static final Creator<HttpResultQueryAccount> CREATOR = new Creator<HttpResultQueryAccount>() {
        @Override
        public HttpResultQueryAccount createFromParcel(Parcel source) {
            return new HttpResultQueryAccount(source);
        }

        @Override
        public HttpResultQueryAccount[] newArray(int size) {
            return new HttpResultQueryAccount[size];
        }
    };

    public static class BodyBean implements Parcelable {

        private String userId;
        private String identityId;

        public String getUserId() {
            return userId;
        }

        public void setUserId(String userId) {
            this.userId = userId;
        }

        public String getIdentityId() {
            return identityId;
        }

        public void setIdentityId(String identityId) {
            this.identityId = identityId;
        }

        @Override
        public int describeContents() {
            return 0;
        }

        @Override
        public void writeToParcel(Parcel dest, int flags) {
            // Same order as the BodyBean Parcel constructor: userId, then identityId.
            dest.writeString(this.userId);
            dest.writeString(this.identityId);
        }

        public BodyBean() {
        }

        protected BodyBean(Parcel in) {
            this.userId = in.readString();
            this.identityId = in.readString();
        }

        /**
         * Used by readParcelable in the outer class; it must stay public static final and be named
         * CREATOR.
         */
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
