/*
 * Carries one device record, with its list of share entries, between Android components by
 * flattening it into a Parcel and rebuilding it. The outer bean writes its fields and the nested
 * ShareInfoBean list in one fixed sequence. The protected Parcel constructor, reached through
 * CREATOR, reads them back in exactly that sequence. Each ShareInfoBean does the same for its own
 * five strings. Setters store values and the list as given, with no checks.
 */
package com.ml.yunmonitord.model;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.ArrayList;
import java.util.List;

public class OurDeviceInfoBean implements Parcelable {

    private String iotId;
    private String rule;
    private int owned;
    private String userId;
    private String userIdentity;
    /**
     * getShareInfo returns the same list object that setShareInfo stored, so changes made through
     * either reference are seen by the other.
     */
    private List<ShareInfoBean> shareInfo;

    public String getRule() {
        return rule;
    }

    public void setRule(String rule) {
        this.rule = rule;
    }

    public String getIotId() {
        return iotId;
    }

    public void setIotId(String iotId) {
        this.iotId = iotId;
    }

    public int getOwned() {
        return owned;
    }

    public void setOwned(int owned) {
        this.owned = owned;
    }

    public String getUserId() {
        return userId;
    }

    public void setUserId(String userId) {
        this.userId = userId;
    }

    public String getUserIdentity() {
        return userIdentity;
    }

    public void setUserIdentity(String userIdentity) {
        this.userIdentity = userIdentity;
    }

    public List<ShareInfoBean> getShareInfo() {
        return shareInfo;
    }

    public void setShareInfo(List<ShareInfoBean> shareInfo) {
        this.shareInfo = shareInfo;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * The Parcel holds no field names, so this write order (iotId, owned, userId, userIdentity,
     * shareInfo, rule) is the whole format and must match the reads in the Parcel constructor one
     * for one; a new field needs a write and a read at the same position.
     */
    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(this.iotId);
        dest.writeInt(this.owned);
        dest.writeString(this.userId);
        dest.writeString(this.userIdentity);
        // writeList stores the element count and then each element with its class, so each
        // ShareInfoBean is flattened through its own writeToParcel.
        dest.writeList(this.shareInfo);
        // rule is declared second but goes out last, and the constructor reads it last to stay
        // aligned.
        dest.writeString(this.rule);
    }

    public OurDeviceInfoBean() {
    }

    protected OurDeviceInfoBean(Parcel in) {
        this.iotId = in.readString();
        this.owned = in.readInt();
        this.userId = in.readString();
        this.userIdentity = in.readString();
        // readList fills a list it is given rather than returning one, so a fresh ArrayList is
        // made first; the rebuilt bean never holds the sender's list object.
        this.shareInfo = new ArrayList<ShareInfoBean>();
        // The ShareInfoBean class loader lets the Parcel resolve the class written for each
        // element and find its CREATOR.
        in.readList(this.shareInfo, ShareInfoBean.class.getClassLoader());
        this.rule = in.readString();
    }

    public static final Parcelable.Creator<OurDeviceInfoBean> CREATOR = new Parcelable.Creator<OurDeviceInfoBean>() {
        @Override
        public OurDeviceInfoBean createFromParcel(Parcel source) {
            return new OurDeviceInfoBean(source);
        }

        @Override
        public OurDeviceInfoBean[] newArray(int size) {
            return new OurDeviceInfoBean[size];
        }
    };

    public static class ShareInfoBean implements Parcelable {

        private String shareIdentity;
        private String nickName;
        private String picture;
        private String rule;
        private String shareId;

        public String getShareIdentity() {
            return shareIdentity;
        }

        public void setShareIdentity(String shareIdentity) {
            this.shareIdentity = shareIdentity;
        }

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

        public String getPicture() {
            return picture;
        }

        public void setPicture(String picture) {
            this.picture = picture;
        }

        public String getRule() {
            return rule;
        }

        public void setRule(String rule) {
            this.rule = rule;
        }

        @Override
        public int describeContents() {
            return 0;
        }

        /**
         * The write order shareIdentity, shareId, nickName, picture, rule differs from the
         * declaration order; the Parcel constructor follows this write order, not the field list.
         */
        @Override
        public void writeToParcel(Parcel dest, int flags) {
            dest.writeString(this.shareIdentity);
            dest.writeString(this.shareId);
            dest.writeString(this.nickName);
            dest.writeString(this.picture);
            dest.writeString(this.rule);
        }

        public ShareInfoBean() {
        }

        protected ShareInfoBean(Parcel in) {
            this.shareIdentity = in.readString();
            this.shareId = in.readString();
            this.nickName = in.readString();
            this.picture = in.readString();
            this.rule = in.readString();
        }

        public static final Parcelable.Creator<ShareInfoBean> CREATOR = new Parcelable.Creator<ShareInfoBean>() {
            @Override
            public ShareInfoBean createFromParcel(Parcel source) {
                return new ShareInfoBean(source);
            }

            @Override
            public ShareInfoBean[] newArray(int size) {
                return new ShareInfoBean[size];
            }
        };
    }
}
