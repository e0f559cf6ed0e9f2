/*
 * Holds share-related id and name strings plus a rule string in JSON form, and can turn that rule
 * into a ShareRuleHasPowerBean with fastjson. ruleToShareRuleHasPowerBean must run after rule is
 * set and before getShareRuleHasPowerBean is read. Until then the getter returns null, unless
 * setShareRuleHasPowerBean was called. Parceling carries both the raw rule and the parsed bean, so
 * a rebuilt copy keeps the parsed result without parsing again.
 */
package com.ml.yunmonitord.model;

import android.os.Parcel;
import android.os.Parcelable;

import com.alibaba.fastjson.JSON;

public class HttpResultShareRuleBean implements Parcelable {

    private String userIdentity;
    private String shareIdentity;
    private String rule;
    private String mainId;
    private String iotId;
    private String userId;
    private String shareId;
    private String deviceName;

    public String getUserIdentity() {
        return userIdentity;
    }

    public void setUserIdentity(String userIdentity) {
        this.userIdentity = userIdentity;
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

    /**
     * @name 将json解析到 mShareRuleHasPowerBean
     * @description 通过get方法获得
     */
    public void ruleToShareRuleHasPowerBean() {
        // Each call replaces the stored bean with a fresh parse of the current rule, and text that
        // is not valid JSON makes fastjson throw JSONException.
        mShareRuleHasPowerBean = JSON.parseObject(rule, ShareRuleHasPowerBean.class);
    }

    /**
     * setRule does not update this field, so it can be out of step with rule until
     * ruleToShareRuleHasPowerBean runs again.
     */
    private ShareRuleHasPowerBean mShareRuleHasPowerBean;

    public ShareRuleHasPowerBean getShareRuleHasPowerBean() {
        return mShareRuleHasPowerBean;
    }

    public void setShareRuleHasPowerBean(ShareRuleHasPowerBean shareRuleHasPowerBean) {
        mShareRuleHasPowerBean = shareRuleHasPowerBean;
    }

    public String getMainId() {
        return mainId;
    }

    public void setMainId(String mainId) {
        this.mainId = mainId;
    }

    public String getIotId() {
        return iotId;
    }

    public void setIotId(String iotId) {
        this.iotId = iotId;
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

    public String getDeviceName() {
        return deviceName;
    }

    public void setDeviceName(String deviceName) {
        this.deviceName = deviceName;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * Writes the parsed bean first, then rule and five id and name strings, then userIdentity and
     * shareIdentity.
     */
    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // writeParcelable requires ShareRuleHasPowerBean to be Parcelable and accepts null, so a
        // rule that was never parsed is written as a null bean.
        dest.writeParcelable(this.mShareRuleHasPowerBean, flags);
        dest.writeString(this.rule);
        dest.writeString(this.mainId);
        dest.writeString(this.iotId);
        dest.writeString(this.userId);
        dest.writeString(this.shareId);
        dest.writeString(this.deviceName);
        dest.writeString(this.userIdentity);
        dest.writeString(this.shareIdentity);
    }

    public HttpResultShareRuleBean() {
    }

    protected HttpResultShareRuleBean(Parcel in) {
        // Reads the parsed bean first, then the eight strings in the order writeToParcel wrote
        // them.
        this.mShareRuleHasPowerBean = in.readParcelable(ShareRuleHasPowerBean.class.getClassLoader());
        this.rule = in.readString();
        this.mainId = in.readString();
        this.iotId = in.readString();
        this.userId = in.readString();
        this.shareId = in.readString();
        this.deviceName = in.readString();
        this.userIdentity = in.readString();
        this.shareIdentity = in.readString();
    }

    public static final Parcelable.Creator<HttpResultShareRuleBean> CREATOR = new Parcelable.Creator<HttpResultShareRuleBean>() {
        @Override
        public HttpResultShareRuleBean createFromParcel(Parcel source) {
            return new HttpResultShareRuleBean(source);
        }

        @Override
        public HttpResultShareRuleBean[] newArray(int size) {
            return new HttpResultShareRuleBean[size];
        }
    };
}
