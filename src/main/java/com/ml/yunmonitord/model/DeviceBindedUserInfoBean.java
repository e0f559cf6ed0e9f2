/*
 * Two-string holder that JSON parsing fills through the no-argument constructor and setters, and
 * that moves between Android components through Parcel. Either field stays null when the reply
 * omits it.
 */
package com.ml.yunmonitord.model;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * Body of /api/v1/bindingUser: the account a device is already bound to and the vendor that
 * account belongs to.
 */
public class DeviceBindedUserInfoBean implements Parcelable {
    private String account;
    private String vendor;

    public String getAccount() {
        return account;
    }

    public void setAccount(String account) {
        this.account = account;
    }

    public String getVendor() {
        return vendor;
    }

    public void setVendor(String vendor) {
        this.vendor = vendor;
    }

    public DeviceBindedUserInfoBean() {
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // account is written before vendor and the Parcel constructor reads them in that order.
        // Swapping either side would silently swap the two values without any error.
        dest.writeString(this.account);
        dest.writeString(this.vendor);
    }

    protected DeviceBindedUserInfoBean(Parcel in) {
        this.account = in.readString();
        this.vendor = in.readString();
    }

    public static final Creator<DeviceBindedUserInfoBean> CREATOR = new Creator<DeviceBindedUserInfoBean>() {
        @Override
        public DeviceBindedUserInfoBean createFromParcel(Parcel source) {
            return new DeviceBindedUserInfoBean(source);
        }

        @Override
        public DeviceBindedUserInfoBean[] newArray(int size) {
            return new DeviceBindedUserInfoBean[size];
        }
    };
}
