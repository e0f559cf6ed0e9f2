/*
 * Holds a device control request made of a type, a device number and a channel, plus a Gson JSON
 * object as its payload, and can be passed between Android components as a Parcelable. Parcelling
 * writes the three ints in the order Type, Dev, Ch, and the Parcel constructor reads them back in
 * that same order. The JSON payload is set only through setData.
 */
package com.ml.yunmonitord.model;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.JsonObject;

public class TransControlV2DataBean implements Parcelable {
    private int Type;
    private int Dev;
    private int Ch;
    private JsonObject Data;

    public int getType() {
        return Type;
    }

    public void setType(int type) {
        Type = type;
    }

    public int getDev() {
        return Dev;
    }

    public void setDev(int dev) {
        Dev = dev;
    }

    public int getCh() {
        return Ch;
    }

    public void setCh(int ch) {
        Ch = ch;
    }

    public JsonObject getData() {
        return Data;
    }

    public void setData(JsonObject data) {
        Data = data;
    }

    public TransControlV2DataBean() {
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeInt(this.Type);
        dest.writeInt(this.Dev);
        dest.writeInt(this.Ch);
    }

    @Override
    public int describeContents() {
        return 0;
    }

    protected TransControlV2DataBean(Parcel in) {
        this.Type = in.readInt();
        this.Dev = in.readInt();
        this.Ch = in.readInt();
    }

    /**
     * Android uses this to rebuild instances from a Parcel by calling the protected constructor;
     * newArray only allocates an array of nulls.
     */
    public static final Creator<TransControlV2DataBean> CREATOR = new Creator<TransControlV2DataBean>() {
        @Override
        public TransControlV2DataBean createFromParcel(Parcel source) {
            return new TransControlV2DataBean(source);
        }

        @Override
        public TransControlV2DataBean[] newArray(int size) {
            return new TransControlV2DataBean[size];
        }
    };
}
