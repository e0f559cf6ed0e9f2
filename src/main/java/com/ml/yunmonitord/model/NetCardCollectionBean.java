/*
 * Models a reply that lists network interfaces: a ResultCode plus a list of entries, each giving
 * an interface name and a description, as in the eth0 and wlan0 sample. Both the collection and
 * each entry are Parcelables. The collection writes its list with writeList, so each entry is
 * stored with its class name and its own fields.
 */
package com.ml.yunmonitord.model;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.ArrayList;
import java.util.List;

public class NetCardCollectionBean implements Parcelable {
    /**
     * ResultCode : 0
     * NetCards : [{"Describe":"eth0","IfName":"eth0"},{"Describe":"wlan0","IfName":"wlan0"}]
     */

    private int ResultCode;
    private List<NetCardsBean> NetCards;

    public int getResultCode() {
        return ResultCode;
    }

    public void setResultCode(int ResultCode) {
        this.ResultCode = ResultCode;
    }

    public List<NetCardsBean> getNetCards() {
        return NetCards;
    }

    public void setNetCards(List<NetCardsBean> NetCards) {
        this.NetCards = NetCards;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // ResultCode is written first and the list second, and the Parcel constructor reads them
        // in that same order.
        dest.writeInt(this.ResultCode);
        dest.writeList(this.NetCards);
    }

    public NetCardCollectionBean() {
    }

    protected NetCardCollectionBean(Parcel in) {
        this.ResultCode = in.readInt();
        // The list is created before readList runs, so a rebuilt collection always holds a
        // non-null list, which is empty if the written list was null or empty.
        this.NetCards = new ArrayList<NetCardsBean>();
        in.readList(this.NetCards, NetCardsBean.class.getClassLoader());
    }

    public static final Creator<NetCardCollectionBean> CREATOR = new Creator<NetCardCollectionBean>() {
        @Override
        public NetCardCollectionBean createFromParcel(Parcel source) {
            return new NetCardCollectionBean(source);
        }

        @Override
        public NetCardCollectionBean[] newArray(int size) {
            return new NetCardCollectionBean[size];
        }
    };

    public static class NetCardsBean implements Parcelable {
        /**
         * Describe : eth0
         * IfName : eth0
         */

        private String Describe;
        private String IfName;

        public String getDescribe() {
            return Describe;
        }

        public void setDescribe(String Describe) {
            this.Describe = Describe;
        }

        public String getIfName() {
            return IfName;
        }

        public void setIfName(String IfName) {
            this.IfName = IfName;
        }

        @Override
        public int describeContents() {
            return 0;
        }

        @Override
        public void writeToParcel(Parcel dest, int flags) {
            // Describe is written before IfName, and the Parcel constructor below reads the two
            // strings in this order. A null string survives the round trip as null.
            dest.writeString(this.Describe);
            dest.writeString(this.IfName);
        }

        public NetCardsBean() {
        }

        protected NetCardsBean(Parcel in) {
            this.Describe = in.readString();
            this.IfName = in.readString();
        }

        public static final Creator<NetCardsBean> CREATOR = new Creator<NetCardsBean>() {
            @Override
            public NetCardsBean createFromParcel(Parcel source) {
                return new NetCardsBean(source);
            }

            @Override
            public NetCardsBean[] newArray(int size) {
                return new NetCardsBean[size];
            }
        };
    }
}
