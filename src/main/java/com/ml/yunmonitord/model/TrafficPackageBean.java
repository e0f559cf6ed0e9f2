/*
 * A traffic package as mapped by Gson, with a name string and numeric fields held as boxed types
 * so that missing JSON keys stay null instead of becoming 0. To keep those nulls across a Parcel,
 * each numeric field is written as a presence byte, 0 for null or 1 for set. The value follows
 * only when the byte is 1. The protected Parcel constructor reads the same markers in the same
 * order.
 */
package com.ml.yunmonitord.model;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.SerializedName;

public class TrafficPackageBean implements Parcelable {
    @SerializedName("type")
    private Integer type;
    @SerializedName("pkgId")
    private Integer pkgId;
    @SerializedName("pkgName")
    private String pkgName;
    @SerializedName("price")
    private Integer price;
    /**
     * The only Double field. It is written with writeDouble and read with readDouble, and a
     * different read type here would misalign every later field.
     */
    @SerializedName("sprice")
    private Double sprice;
    @SerializedName("traffic")
    private Integer traffic;
    @SerializedName("simType")
    private Integer simType;
    @SerializedName("caltype")
    private Integer caltype;
    @SerializedName("isdm")
    private Integer isdm;
    @SerializedName("isnm")
    private Integer isnm;

    public Integer getType() {
        return type;
    }

    public void setType(Integer type) {
        this.type = type;
    }

    public Integer getPkgId() {
        return pkgId;
    }

    public void setPkgId(Integer pkgId) {
        this.pkgId = pkgId;
    }

    public String getPkgName() {
        return pkgName;
    }

    public void setPkgName(String pkgName) {
        this.pkgName = pkgName;
    }

    public Integer getPrice() {
        return price;
    }

    public void setPrice(Integer price) {
        this.price = price;
    }

    public Double getSprice() {
        return sprice;
    }

    public void setSprice(Double sprice) {
        this.sprice = sprice;
    }

    public Integer getTraffic() {
        return traffic;
    }

    public void setTraffic(Integer traffic) {
        this.traffic = traffic;
    }

    public Integer getSimType() {
        return simType;
    }

    public void setSimType(Integer simType) {
        this.simType = simType;
    }

    public Integer getCaltype() {
        return caltype;
    }

    public void setCaltype(Integer caltype) {
        this.caltype = caltype;
    }

    public Integer getIsdm() {
        return isdm;
    }

    public void setIsdm(Integer isdm) {
        this.isdm = isdm;
    }

    public Integer getIsnm() {
        return isnm;
    }

    public void setIsnm(Integer isnm) {
        this.isnm = isnm;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * Layout example: type = 3 and pkgId = null give byte 1, int 3, byte 0, then the pkgName
     * string, with nothing written for pkgId. The value is unboxed only in the else branches, so a
     * null field is never unboxed and cannot throw NullPointerException here.
     */
    @Override
    public void writeToParcel(Parcel dest, int flags) {
        if (this.type == null) {
            dest.writeByte((byte) 0);
        } else {
            dest.writeByte((byte) 1);
            dest.writeInt(this.type);
        }
        if (this.pkgId == null) {
            dest.writeByte((byte) 0);
        } else {
            dest.writeByte((byte) 1);
            dest.writeInt(this.pkgId);
        }
        // The name gets no presence byte because writeString already encodes null, and readString
        // returns it as null.
        dest.writeString(this.pkgName);
        if (this.price == null) {
            dest.writeByte((byte) 0);
        } else {
            dest.writeByte((byte) 1);
            dest.writeInt(this.price);
        }
        if (this.sprice == null) {
            dest.writeByte((byte) 0);
        } else {
            dest.writeByte((byte) 1);
            // Eight bytes follow this marker instead of four, and the reader must use readDouble
            // at the same position.
            dest.writeDouble(this.sprice);
        }
        if (this.traffic == null) {
            dest.writeByte((byte) 0);
        } else {
            dest.writeByte((byte) 1);
            dest.writeInt(this.traffic);
        }
        if (this.simType == null) {
            dest.writeByte((byte) 0);
        } else {
            dest.writeByte((byte) 1);
            dest.writeInt(this.simType);
        }
        // The last three fields follow the same pattern. Their order must match the constructor's
        // reads exactly, since nothing in the stream names a field.
        if (this.caltype == null) {
            dest.writeByte((byte) 0);
        } else {
            dest.writeByte((byte) 1);
            dest.writeInt(this.caltype);
        }
        if (this.isdm == null) {
            dest.writeByte((byte) 0);
        } else {
            dest.writeByte((byte) 1);
            dest.writeInt(this.isdm);
        }
        if (this.isnm == null) {
            dest.writeByte((byte) 0);
        } else {
            dest.writeByte((byte) 1);
            dest.writeInt(this.isnm);
        }
    }

    public TrafficPackageBean() {
    }

    /**
     * Each field reads a marker first: 0 leaves the field null, and any other value causes the
     * next int or double to be read. Any change to the order or to a field's type must be made in
     * writeToParcel as well.
     */
    protected TrafficPackageBean(Parcel in) {
        if (in.readByte() == 0) {
            this.type = null;
        } else {
            this.type = in.readInt();
        }
        if (in.readByte() == 0) {
            this.pkgId = null;
        } else {
            this.pkgId = in.readInt();
        }
        // pkgName is read between pkgId and price, matching its position in writeToParcel.
        this.pkgName = in.readString();
        if (in.readByte() == 0) {
            this.price = null;
        } else {
            this.price = in.readInt();
        }
        if (in.readByte() == 0) {
            this.sprice = null;
        } else {
            this.sprice = in.readDouble();
        }
        if (in.readByte() == 0) {
            this.traffic = null;
        } else {
            this.traffic = in.readInt();
        }
        if (in.readByte() == 0) {
            this.simType = null;
        } else {
            this.simType = in.readInt();
        }
        if (in.readByte() == 0) {
            this.caltype = null;
        } else {
            this.caltype = in.readInt();
        }
        if (in.readByte() == 0) {
            this.isdm = null;
        } else {
            this.isdm = in.readInt();
        }
        if (in.readByte() == 0) {
            this.isnm = null;
        } else {
            this.isnm = in.readInt();
        }
    }

    /**
     * Parcel, Intent and Bundle code uses this creator to rebuild a TrafficPackageBean, and
     * newArray gives them a typed array.
     */
    public static final Creator<TrafficPackageBean> CREATOR = new Creator<TrafficPackageBean>() {
        @Override
        public TrafficPackageBean createFromParcel(Parcel source) {
            return new TrafficPackageBean(source);
        }

        @Override
        public TrafficPackageBean[] newArray(int size) {
            return new TrafficPackageBean[size];
        }
    };
}
