/*
 * Holds the six strings of a login code reply and carries them between Android components through
 * Parcel. writeToParcel and the Parcel constructor move the fields in one fixed order, and CREATOR
 * is what the framework calls to rebuild an instance. The no-argument constructor leaves every
 * field null, for a JSON parser or a caller to fill through the setters.
 */
package com.ml.yunmonitord.model;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * Reply of /oauth/v1/getCode, read from the top level of the JSON. An empty authCode means the
 * login failed.
 */
public class AuthCodeBean implements Parcelable {

    private String authCode;
    private String userId;
    private String token;
    private String serverSite;
    private String account;
    private String identityId;

    public String getAuthCode() {
        return authCode;
    }

    public void setAuthCode(String authCode) {
        this.authCode = authCode;
    }

    public String getUserId() {
        return userId;
    }

    public void setUserId(String userId) {
        this.userId = userId;
    }

    public String getToken() {
        return token;
    }

    public void setToken(String token) {
        this.token = token;
    }

    public String getServerSite() {
        return serverSite;
    }

    public void setServerSite(String serverSite) {
        this.serverSite = serverSite;
    }

    public String getAccount() {
        return account;
    }

    public void setAccount(String account) {
        this.account = account;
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
        // The write order authCode, userId, token, serverSite, account, identityId must match the
        // reads in the Parcel constructor exactly. Parcel stores values by position only, so
        // adding or reordering a field on one side shifts every later value.
        dest.writeString(this.authCode);
        dest.writeString(this.userId);
        dest.writeString(this.token);
        dest.writeString(this.serverSite);
        dest.writeString(this.account);
        dest.writeString(this.identityId);
    }

    public AuthCodeBean() {
    }

    protected AuthCodeBean(Parcel in) {
        // Reads follow the same order writeToParcel wrote; a null string written there comes back
        // as null.
        this.authCode = in.readString();
        this.userId = in.readString();
        this.token = in.readString();
        this.serverSite = in.readString();
        this.account = in.readString();
        this.identityId = in.readString();
    }

    public static final Parcelable.Creator<AuthCodeBean> CREATOR = new Parcelable.Creator<AuthCodeBean>() {
        @Override
        public AuthCodeBean createFromParcel(Parcel source) {
            return new AuthCodeBean(source);
        }

        @Override
        public AuthCodeBean[] newArray(int size) {
            return new AuthCodeBean[size];
        }
    };
}
