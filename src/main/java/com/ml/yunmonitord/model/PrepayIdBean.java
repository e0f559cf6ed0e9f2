/*
 * Holds the values prepayid, paymoney, otno and timeStamp. Gson maps each one from the JSON key
 * named in its SerializedName annotation. prepayid, paymoney and otno are parcelled in that order.
 * paymoney is a nullable Double, so it travels behind a presence byte instead of as a bare double.
 */
package com.ml.yunmonitord.model;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.SerializedName;

public class PrepayIdBean implements Parcelable {

    @SerializedName("prepayid")
    private String prepayid;
    /**
     * paymoney is a boxed Double, so a JSON value that is missing or null stays null rather than
     * becoming 0.0. The parcel code keeps that distinction.
     */
    @SerializedName("paymoney")
    private Double paymoney;
    @SerializedName("otno")
    private String otno;
    @SerializedName("timeStamp")
    private String timeStamp;

    public String getTimeStamp() {
        return timeStamp;
    }

    public void setTimeStamp(String timeStamp) {
        this.timeStamp = timeStamp;
    }

    public String getPrepayid() {
        return prepayid;
    }

    public void setPrepayid(String prepayid) {
        this.prepayid = prepayid;
    }

    public Double getPaymoney() {
        return paymoney;
    }

    public void setPaymoney(Double paymoney) {
        this.paymoney = paymoney;
    }

    public String getOtno() {
        return otno;
    }

    public void setOtno(String otno) {
        this.otno = otno;
    }

    public PrepayIdBean() {
    }

    /**
     * A flag byte of 0 means no double follows and paymoney is null; any other value means the
     * next value is the double. For example, 12.5 written as flag 1 followed by 12.5 reads back as
     * 12.5. A null written as flag 0 alone reads back as null, and otno is then read straight
     * after the flag.
     */
    protected PrepayIdBean(Parcel in) {
        this.prepayid = in.readString();
        if (in.readByte() == 0) {
            this.paymoney = null;
        } else {
            this.paymoney = in.readDouble();
        }
        this.otno = in.readString();
    }

    /**
     * Writes the same flag-then-value layout that the constructor expects, so that a null paymoney
     * does not make writeDouble unbox null.
     */
    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(this.prepayid);
        if (this.paymoney == null) {
            dest.writeByte((byte) 0);
        } else {
            dest.writeByte((byte) 1);
            dest.writeDouble(this.paymoney);
        }
        dest.writeString(this.otno);
    }

    @Override
    public int describeContents() {
        return 0;
    }

    public static final Parcelable.Creator<PrepayIdBean> CREATOR = new Parcelable.Creator<PrepayIdBean>() {
        @Override
        public PrepayIdBean createFromParcel(Parcel source) {
            return new PrepayIdBean(source);
        }

        @Override
        public PrepayIdBean[] newArray(int size) {
            return new PrepayIdBean[size];
        }
    };
}
