/*
 * Holds the sharing details of one item as four strings (description, nodeType, iotId, identityId)
 * and an int owned. Getters and setters give plain access, and the Parcelable methods copy the
 * five values in that fixed order.
 */
package com.ml.yunmonitord.model;

import android.os.Parcel;
import android.os.Parcelable;

public class ShareInfoBean implements Parcelable {

    private String description;
    private String nodeType;
    private String iotId;
    private String identityId;
    private int owned;

    public String getDescription() {
        return description;
    }

    public void setDescription(String description) {
        this.description = description;
    }

    public String getNodeType() {
        return nodeType;
    }

    public void setNodeType(String nodeType) {
        this.nodeType = nodeType;
    }

    public String getIotId() {
        return iotId;
    }

    public void setIotId(String iotId) {
        this.iotId = iotId;
    }

    public String getIdentityId() {
        return identityId;
    }

    public void setIdentityId(String identityId) {
        this.identityId = identityId;
    }

    public int getOwned() {
        return owned;
    }

    public void setOwned(int owned) {
        this.owned = owned;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * Writes the four strings and then the int. writeString accepts null, and readString returns
     * it as null, so unset strings come back unset.
     */
    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(this.description);
        dest.writeString(this.nodeType);
        dest.writeString(this.iotId);
        dest.writeString(this.identityId);
        dest.writeInt(this.owned);
    }

    public ShareInfoBean() {
    }

    /**
     * Must read exactly what writeToParcel writes, in the same order. A field added to only one of
     * the two methods makes every later field read the wrong bytes.
     */
    protected ShareInfoBean(Parcel in) {
        this.description = in.readString();
        this.nodeType = in.readString();
        this.iotId = in.readString();
        this.identityId = in.readString();
        this.owned = in.readInt();
    }

    /**
     * Parcel, Intent and Bundle code uses this creator to rebuild a ShareInfoBean, and newArray
     * gives them a typed array.
     */
    public static final Creator<ShareInfoBean> CREATOR = new Creator<ShareInfoBean>() {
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
