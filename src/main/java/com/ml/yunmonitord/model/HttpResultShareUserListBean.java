/*
 * Models the share-list reply as resultCode and errorString with a list of BodyBean users, filled
 * by a JSON reader through setters. Parcelling writes the list with writeTypedList, which stores
 * each element's fields without class names. The Parcel constructor rebuilds the list with
 * createTypedArrayList and BodyBean.CREATOR, so the element type must stay BodyBean.
 */
package com.ml.yunmonitord.model;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.ArrayList;
import java.util.List;

/**
 * Reply of POST /api/v1/shareUserInfo, read whole with fastjson: the users a device is shared
 * with.
 */
public class HttpResultShareUserListBean implements Parcelable {

    private String resultCode;
    private String errorString;
    /**
     * Has no default, so it stays null if the reply has no body. A null list is parcelled as a
     * negative length and read back as null, not as an empty list.
     */
    private List<BodyBean> body;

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

    public List<BodyBean> getBody() {
        return body;
    }

    public void setBody(List<BodyBean> body) {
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
        // Each element is written by its own writeToParcel with no class name, so the reading side
        // must already know the element type.
        dest.writeTypedList(this.body);
    }

    public HttpResultShareUserListBean() {
    }

    protected HttpResultShareUserListBean(Parcel in) {
        this.resultCode = in.readString();
        this.errorString = in.readString();
        // Pairs with writeTypedList above; any other reader would misinterpret the element data.
        this.body = in.createTypedArrayList(BodyBean.CREATOR);
    }

    public static final Creator<HttpResultShareUserListBean> CREATOR = new Creator<HttpResultShareUserListBean>() {
        @Override
        public HttpResultShareUserListBean createFromParcel(Parcel source) {
            return new HttpResultShareUserListBean(source);
        }

        @Override
        public HttpResultShareUserListBean[] newArray(int size) {
            return new HttpResultShareUserListBean[size];
        }
    };

    /**
     * One user: the user id the share was made to, the nickname and the avatar address.
     */
    public static class BodyBean implements Parcelable {

        private String shareId;
        private String nickName;
        private String pictureUrl;

        public String getShareId() {
            return shareId;
        }

        public void setShareId(String shareId) {
            this.shareId = shareId;
        }

        public String getNickName() {
            return nickName;
        }

        public void setNickName(String nickName) {
            this.nickName = nickName;
        }

        public String getPictureUrl() {
            return pictureUrl;
        }

        public void setPictureUrl(String pictureUrl) {
            this.pictureUrl = pictureUrl;
        }

        @Override
        public int describeContents() {
            return 0;
        }

        @Override
        public void writeToParcel(Parcel dest, int flags) {
            // The order shareId, nickName, pictureUrl must match the BodyBean Parcel constructor,
            // or the strings come back in the wrong fields.
            dest.writeString(this.shareId);
            dest.writeString(this.nickName);
            dest.writeString(this.pictureUrl);
        }

        public BodyBean() {
        }

        protected BodyBean(Parcel in) {
            this.shareId = in.readString();
            this.nickName = in.readString();
            this.pictureUrl = in.readString();
        }

        /**
         * Passed to createTypedArrayList by the outer class to build each list element.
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
