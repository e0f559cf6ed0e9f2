/*
 * Describes one package order. Gson parses it from the JSON keys name, pkgId, traffic, starttime,
 * endtime and addtime, and it is passed between Android components as a Parcelable. Numbers are
 * boxed Integers so a missing key stays null, and the Parcel code writes a presence byte before
 * each one to preserve that null. compareTo orders instances by addtime with the largest first, so
 * sorting a list puts the highest addtime at the head.
 */
package com.ml.yunmonitord.model;

import android.os.Parcel;
import android.os.Parcelable;
import android.support.annotation.NonNull;

import com.google.gson.annotations.SerializedName;

public class Card4gOrderInfoBean implements Parcelable,Comparable<Card4gOrderInfoBean> {

    @SerializedName("name")
    private String name;
    @SerializedName("pkgId")
    private Integer pkgId;
    @SerializedName("traffic")
    private Integer traffic;
    @SerializedName("starttime")
    private Integer starttime;
    @SerializedName("endtime")
    private Integer endtime;
    @SerializedName("addtime")
    private Integer addtime;

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public Integer getPkgId() {
        return pkgId;
    }

    public void setPkgId(Integer pkgId) {
        this.pkgId = pkgId;
    }

    public Integer getTraffic() {
        return traffic;
    }

    public void setTraffic(Integer traffic) {
        this.traffic = traffic;
    }

    public Integer getStarttime() {
        return starttime;
    }

    public void setStarttime(Integer starttime) {
        this.starttime = starttime;
    }

    public Integer getEndtime() {
        return endtime;
    }

    public void setEndtime(Integer endtime) {
        this.endtime = endtime;
    }

    public Integer getAddtime() {
        return addtime;
    }

    public void setAddtime(Integer addtime) {
        this.addtime = addtime;
    }

    /**
     * Reads name, then five presence-byte-and-int pairs in the order writeToParcel writes them. A
     * 0 byte leaves the field null.
     */
    protected Card4gOrderInfoBean(Parcel in) {
        name = in.readString();
        if (in.readByte() == 0) {
            pkgId = null;
        } else {
            pkgId = in.readInt();
        }
        if (in.readByte() == 0) {
            traffic = null;
        } else {
            traffic = in.readInt();
        }
        if (in.readByte() == 0) {
            starttime = null;
        } else {
            starttime = in.readInt();
        }
        if (in.readByte() == 0) {
            endtime = null;
        } else {
            endtime = in.readInt();
        }
        if (in.readByte() == 0) {
            addtime = null;
        } else {
            addtime = in.readInt();
        }
    }

    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * Writes name with writeString, then byte 0 for each null Integer, or byte 1 followed by its
     * value. The order must match the Parcel constructor.
     */
    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(name);
        if (pkgId == null) {
            dest.writeByte((byte) 0);
        } else {
            dest.writeByte((byte) 1);
            dest.writeInt(pkgId);
        }
        if (traffic == null) {
            dest.writeByte((byte) 0);
        } else {
            dest.writeByte((byte) 1);
            dest.writeInt(traffic);
        }
        if (starttime == null) {
            dest.writeByte((byte) 0);
        } else {
            dest.writeByte((byte) 1);
            dest.writeInt(starttime);
        }
        if (endtime == null) {
            dest.writeByte((byte) 0);
        } else {
            dest.writeByte((byte) 1);
            dest.writeInt(endtime);
        }
        if (addtime == null) {
            dest.writeByte((byte) 0);
        } else {
            dest.writeByte((byte) 1);
            dest.writeInt(addtime);
        }
    }

    /**
     * Android looks this field up by name when unparcelling, so it must stay public, static, final
     * and named CREATOR.
     */
    public static final Creator<Card4gOrderInfoBean> CREATOR = new Creator<Card4gOrderInfoBean>() {
        @Override
        public Card4gOrderInfoBean createFromParcel(Parcel in) {
            return new Card4gOrderInfoBean(in);
        }

        @Override
        public Card4gOrderInfoBean[] newArray(int size) {
            return new Card4gOrderInfoBean[size];
        }
    };

    @Override
    public int compareTo(@NonNull Card4gOrderInfoBean another) {
        if(another==null){
            return 0;
        }
        if(another.getAddtime()-getAddtime()>0){
            return 1;
        }
        if(another.getAddtime()-getAddtime()<0){
            return -1;
        }
        return 0;
    }
}
