/*
 * Carries one device entry from the cloud listing into lists and screens. Both fastjson and Gson
 * read the listing, so the id and nickname carry annotations for each library. @JSONField on the
 * field and accessors serves fastjson and @SerializedName serves Gson, which lets the Java names
 * differ from the reply keys iotId and nickName. The property bean is attached by the app after
 * the listing and kept out of fastjson both ways, yet it still travels through Parcel as a nested
 * Parcelable. getDeviceType derives the device kind from nodeType instead of storing it.
 */
package com.ml.yunmonitord.model;

import android.os.Parcel;
import android.os.Parcelable;

import com.alibaba.fastjson.annotation.JSONField;
import com.google.gson.annotations.SerializedName;

/**
 * One camera (IPC), recorder (NVR) or recorder channel as the IoT cloud lists it (iotId,
 * nickName, deviceName, productKey, status, owned, nodeType ...), plus what the app adds: the
 * vendor's share data, the bound flag of a channel and the device's properties.
 */
public class DeviceInfoBean implements Parcelable {
    public static final String NODE_TYPE_GATEWAY = "GATEWAY";

    /**
     * The cloud's iotId.
     */
    @JSONField(name = "iotId")
    @SerializedName("iotId")
    public String deviceId;
    public String deviceName;
    @JSONField(name = "nickName")
    @SerializedName("nickName")
    public String deviceNickName;
    public int childBound;
    private String productKey;
    private String productName;
    private String nodeType;
    private String netType;
    private String categoryImage;
    private String identityId;
    /**
     * 1 online, 3 offline.
     */
    private int status;
    /**
     * 1 the user's own device, 0 shared with the user.
     */
    private int owned;
    private String userId;
    private String shareId;
    private String shareIdentity;
    private String rule;
    private String batchId;
    /**
     * Not part of the listing reply; it stays null until the app sets it, and writeToParcel passes
     * that null on.
     */
    private DevicePropertyBean mDevicePropertyBean;

    public DeviceInfoBean() {
    }

    /**
     * Reads must follow the exact field order of writeToParcel. A value added on one side must be
     * added at the same position on the other.
     */
    protected DeviceInfoBean(Parcel in) {
        deviceId = in.readString();
        deviceName = in.readString();
        deviceNickName = in.readString();
        childBound = in.readInt();
        productKey = in.readString();
        productName = in.readString();
        nodeType = in.readString();
        netType = in.readString();
        categoryImage = in.readString();
        identityId = in.readString();
        status = in.readInt();
        owned = in.readInt();
        userId = in.readString();
        shareId = in.readString();
        shareIdentity = in.readString();
        rule = in.readString();
        batchId = in.readString();
        // The class loader of DevicePropertyBean is passed so the nested Parcelable's own CREATOR
        // can be found.
        mDevicePropertyBean = in.readParcelable(DevicePropertyBean.class.getClassLoader());
    }

    public static final Creator<DeviceInfoBean> CREATOR = new Creator<DeviceInfoBean>() {
        @Override
        public DeviceInfoBean createFromParcel(Parcel in) {
            return new DeviceInfoBean(in);
        }

        @Override
        public DeviceInfoBean[] newArray(int size) {
            return new DeviceInfoBean[size];
        }
    };

    /**
     * The annotation sits on the getter and setter as well as the field, so fastjson uses iotId
     * whether it goes through the accessors or the field.
     */
    @JSONField(name = "iotId")
    public String getDeviceId() {
        return deviceId;
    }

    @JSONField(name = "iotId")
    public void setDeviceId(String deviceId) {
        this.deviceId = deviceId;
    }

    public String getDeviceName() {
        return deviceName;
    }

    public void setDeviceName(String deviceName) {
        this.deviceName = deviceName;
    }

    @JSONField(name = "nickName")
    public String getDeviceNickName() {
        return deviceNickName;
    }

    @JSONField(name = "nickName")
    public void setDeviceNickName(String deviceNickName) {
        this.deviceNickName = deviceNickName;
    }

    /**
     * 0 for a recorder (gateway node with channels), 1 for a camera.
     */
    @JSONField(serialize = false)
    public int getDeviceType() {
        // Compared without regard to case: nodeType "gateway" gives 0, while "DEVICE" or null
        // gives 1. serialize = false stops fastjson from writing this computed value as a key of
        // its own.
        return NODE_TYPE_GATEWAY.equalsIgnoreCase(nodeType) ? 0 : 1;
    }

    public int getChildBound() {
        return childBound;
    }

    public void setChildBound(int childBound) {
        this.childBound = childBound;
    }

    public String getProductKey() {
        return productKey;
    }

    public void setProductKey(String productKey) {
        this.productKey = productKey;
    }

    public String getProductName() {
        return productName;
    }

    public void setProductName(String productName) {
        this.productName = productName;
    }

    public String getNodeType() {
        return nodeType;
    }

    public void setNodeType(String nodeType) {
        this.nodeType = nodeType;
    }

    public String getNetType() {
        return netType;
    }

    public void setNetType(String netType) {
        this.netType = netType;
    }

    public String getCategoryImage() {
        return categoryImage;
    }

    public void setCategoryImage(String categoryImage) {
        this.categoryImage = categoryImage;
    }

    public String getIdentityId() {
        return identityId;
    }

    public void setIdentityId(String identityId) {
        this.identityId = identityId;
    }

    public int getStatus() {
        return status;
    }

    public void setStatus(int status) {
        this.status = status;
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

    public String getShareId() {
        return shareId;
    }

    public void setShareId(String shareId) {
        this.shareId = shareId;
    }

    public String getShareIdentity() {
        return shareIdentity;
    }

    public void setShareIdentity(String shareIdentity) {
        this.shareIdentity = shareIdentity;
    }

    public String getRule() {
        return rule;
    }

    public void setRule(String rule) {
        this.rule = rule;
    }

    public String getBatchId() {
        return batchId;
    }

    public void setBatchId(String batchId) {
        this.batchId = batchId;
    }

    /**
     * Excluded from fastjson in both directions, so parsing or writing a listing never touches it.
     * Gson reads the field directly and is not affected by this annotation.
     */
    @JSONField(serialize = false, deserialize = false)
    public DevicePropertyBean getmDevicePropertyBean() {
        return mDevicePropertyBean;
    }

    @JSONField(serialize = false, deserialize = false)
    public void setmDevicePropertyBean(DevicePropertyBean mDevicePropertyBean) {
        this.mDevicePropertyBean = mDevicePropertyBean;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // The order here defines the Parcel layout that the Parcel constructor reads.
        dest.writeString(deviceId);
        dest.writeString(deviceName);
        dest.writeString(deviceNickName);
        dest.writeInt(childBound);
        dest.writeString(productKey);
        dest.writeString(productName);
        dest.writeString(nodeType);
        dest.writeString(netType);
        dest.writeString(categoryImage);
        dest.writeString(identityId);
        dest.writeInt(status);
        dest.writeInt(owned);
        dest.writeString(userId);
        dest.writeString(shareId);
        dest.writeString(shareIdentity);
        dest.writeString(rule);
        dest.writeString(batchId);
        // Written with writeParcelable, so a null bean is carried as null.
        dest.writeParcelable(mDevicePropertyBean, flags);
    }
}
