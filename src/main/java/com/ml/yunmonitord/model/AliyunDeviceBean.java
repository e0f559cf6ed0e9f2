/*
 * Carries five public string fields, pk, dn, token, iotId and netType, and lets them cross Android
 * Parcel boundaries by writing and reading them in one fixed order.
 */
package com.ml.yunmonitord.model;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * @description: 阿里云设备Bean
 */

public class AliyunDeviceBean implements Parcelable {
    public String pk;
    public String dn;
    public String token;
    public String iotId;
    public String netType;

    public AliyunDeviceBean() {
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // The order of these writes is the wire format. The Parcel constructor reads in exactly
        // this order, so adding or moving a field means changing both places at the same position.
        dest.writeString(this.pk);
        dest.writeString(this.dn);
        dest.writeString(this.token);
        dest.writeString(this.iotId);
        dest.writeString(this.netType);
    }

    protected AliyunDeviceBean(Parcel in) {
        // A field that was null when written comes back as null, because writeString and
        // readString both handle null.
        this.pk = in.readString();
        this.dn = in.readString();
        this.token = in.readString();
        this.iotId = in.readString();
        this.netType = in.readString();
    }

    public static final Parcelable.Creator<AliyunDeviceBean> CREATOR = new Parcelable.Creator<AliyunDeviceBean>() {
        @Override
        public AliyunDeviceBean createFromParcel(Parcel source) {
            return new AliyunDeviceBean(source);
        }

        @Override
        public AliyunDeviceBean[] newArray(int size) {
            return new AliyunDeviceBean[size];
        }
    };
}
