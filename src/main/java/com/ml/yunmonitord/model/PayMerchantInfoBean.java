/*
 * Holds four merchant values that Gson can map from JSON keys named by the SerializedName
 * annotations, and that can be passed between Android components as a Parcel. writeToParcel and
 * the protected Parcel constructor share one fixed order, and the nullable payType is preceded by
 * a presence byte.
 */
package com.ml.yunmonitord.model;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.SerializedName;

public class PayMerchantInfoBean implements Parcelable {

    /**
     * Each SerializedName fixes the JSON key, so renaming a field does not change the key Gson
     * reads or writes.
     */
    @SerializedName("appId")
    private String appId;
    @SerializedName("mchId")
    private String mchId;
    @SerializedName("appSecret")
    private String appSecret;
    /**
     * Integer rather than int so an absent value can stay null, a distinction the Parcel code
     * keeps.
     */
    @SerializedName("payType")
    private Integer payType;

    public String getAppId() {
        return appId;
    }

    public void setAppId(String appId) {
        this.appId = appId;
    }

    public String getMchId() {
        return mchId;
    }

    public void setMchId(String mchId) {
        this.mchId = mchId;
    }


    public String getAppSecret() {
        return appSecret;
    }

    public void setAppSecret(String appSecret) {
        this.appSecret = appSecret;
    }

    public Integer getPayType() {
        return payType;
    }

    public void setPayType(Integer payType) {
        this.payType = payType;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(this.appId);
        dest.writeString(this.mchId);
        dest.writeString(this.appSecret);
        // A Parcel int cannot hold null, so a marker byte goes first: 0 means null and nothing
        // follows, while 1 means an int follows. For a payType of 3, the marker 1 is written and
        // then the int 3.
        if (this.payType == null) {
            dest.writeByte((byte) 0);
        } else {
            dest.writeByte((byte) 1);
            dest.writeInt(this.payType);
        }
    }

    /**
     * Reads in write order; the marker byte decides whether an int follows, and skipping it would
     * shift every later read.
     */
    protected PayMerchantInfoBean(Parcel in) {
        this.appId = in.readString();
        this.mchId = in.readString();
        this.appSecret = in.readString();
        if (in.readByte() == 0) {
            this.payType = null;
        } else {
            this.payType = in.readInt();
        }
    }

    public static final Parcelable.Creator<PayMerchantInfoBean> CREATOR = new Parcelable.Creator<PayMerchantInfoBean>() {
        @Override
        public PayMerchantInfoBean createFromParcel(Parcel source) {
            return new PayMerchantInfoBean(source);
        }

        @Override
        public PayMerchantInfoBean[] newArray(int size) {
            return new PayMerchantInfoBean[size];
        }
    };
}
