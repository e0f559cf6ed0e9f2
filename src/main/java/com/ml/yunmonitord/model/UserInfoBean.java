/*
 * Keeps the signed-in user's profile and session values as public fields, which can also be read
 * through the getters: ids, nickname, avatar, phone, email, country, token, identity, app key,
 * server site and login account. It is sent between Android components as a Parcelable, with all
 * thirteen strings written and read in one fixed order. Two converters fill it from share records.
 * updataUserInfo refreshes the profile part from an Aliyun login UserInfo and keeps the session
 * values.
 */
package com.ml.yunmonitord.model;

import android.os.Parcel;
import android.os.Parcelable;

import com.aliyun.iot.aep.sdk.login.data.UserInfo;
import com.ml.yunmonitord.controller.DeviceListController;

public class UserInfoBean implements Parcelable {
    public String userId;
    public String openId;
    public String userNick;
    public String userAvatarUrl;
    public String mobileLocationCode;
    public String userPhone;
    public String userEmail;
    public String country;
    public String token;
    public String identity;
    public String aliyunAppKey;
    public String serverSite;
    //账号
    public String account;

    /**
     * The parameters come in a different order than the fields. After country they run identity,
     * aliyunAppKey, serverSite, token, account, so callers must pass the token as the twelfth
     * argument, not the ninth.
     */
    public UserInfoBean(String userId, String openId, String userNick, String userAvatarUrl, String mobileLocationCode, String userPhone, String userEmail, String country, String identity, String aliyunAppKey,String serverSite,String token,String account) {
        this.userId = userId;
        this.openId = openId;
        this.userNick = userNick;
        this.userAvatarUrl = userAvatarUrl;
        this.mobileLocationCode = mobileLocationCode;
        this.userPhone = userPhone;
        this.userEmail = userEmail;
        this.country = country;
        this.identity = identity;
        this.aliyunAppKey = aliyunAppKey;
        this.serverSite= serverSite;
        this.token=token;//阿里授权码 token
        this.account=account;//登录时用的是什么账号
    }

    public String getAccount() {
        return account;
    }

    public void setAccount(String account) {
        this.account = account;
    }

    public String getIdentity() {
        return identity;
    }

    public void setIdentity(String identity) {
        this.identity = identity;
    }

    public String getAliyunAppKey() {
        return aliyunAppKey;
    }

    public void setAliyunAppKey(String aliyunAppKey) {
        this.aliyunAppKey = aliyunAppKey;
    }

    public String getUserId() {
        return userId;
    }

    public void setUserId(String userId) {
        this.userId = userId;
    }

    public String getOpenId() {
        return openId;
    }

    public void setOpenId(String openId) {
        this.openId = openId;
    }

    public String getUserNick() {
        return userNick;
    }

    public void setUserNick(String userNick) {
        this.userNick = userNick;
    }

    public String getUserAvatarUrl() {
        return userAvatarUrl;
    }

    public void setUserAvatarUrl(String userAvatarUrl) {
        this.userAvatarUrl = userAvatarUrl;
    }

    public String getMobileLocationCode() {
        return mobileLocationCode;
    }

    public void setMobileLocationCode(String mobileLocationCode) {
        this.mobileLocationCode = mobileLocationCode;
    }

    public String getUserPhone() {
        return userPhone;
    }

    public void setUserPhone(String userPhone) {
        this.userPhone = userPhone;
    }

    public String getUserEmail() {
        return userEmail;
    }

    public void setUserEmail(String userEmail) {
        this.userEmail = userEmail;
    }

    public String getCountry() {
        return country;
    }

    public void setCountry(String country) {
        this.country = country;
    }

    public String getToken() {
        return token;
    }

    public void setToken(String token) {
        this.token = token;
    }

    public String getServerSite() {
        return serverSite;
    }

    public void setServerSite(String serverSite) {
        this.serverSite = serverSite;
    }

    /**
     * Leaves every field null; the converter methods below fill only part of the object.
     */
    public UserInfoBean() {

    }

    /**
     * 更新数据--主要是阿里账号信息
     */
    public void updataUserInfo(UserInfo userInfo) {
        userId = userInfo.userId;
        openId = userInfo.openId;
        userNick = userInfo.userNick;
        userAvatarUrl = userInfo.userAvatarUrl;
        mobileLocationCode = userInfo.mobileLocationCode;
        userPhone = userInfo.userPhone;
        userEmail = userInfo.userEmail;
        country = userInfo.country;
    }


    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(this.userId);
        dest.writeString(this.openId);
        dest.writeString(this.userNick);
        dest.writeString(this.userAvatarUrl);
        dest.writeString(this.mobileLocationCode);
        dest.writeString(this.userPhone);
        dest.writeString(this.userEmail);
        dest.writeString(this.country);
        dest.writeString(this.token);
        dest.writeString(this.identity);
        dest.writeString(this.aliyunAppKey);
        dest.writeString(this.serverSite);
        dest.writeString(this.account);
    }

    @Override
    public int describeContents() {
        return 0;
    }

    protected UserInfoBean(Parcel in) {
        this.userId = in.readString();
        this.openId = in.readString();
        this.userNick = in.readString();
        this.userAvatarUrl = in.readString();
        this.mobileLocationCode = in.readString();
        this.userPhone = in.readString();
        this.userEmail = in.readString();
        this.country = in.readString();
        this.token = in.readString();
        this.identity = in.readString();
        this.aliyunAppKey = in.readString();
        this.serverSite=in.readString();
        this.account=in.readString();
    }

    /**
     * Android uses this to rebuild a UserInfoBean from a Parcel through the protected constructor;
     * newArray only allocates an array of nulls.
     */
    public static final Creator<UserInfoBean> CREATOR = new Creator<UserInfoBean>() {
        @Override
        public UserInfoBean createFromParcel(Parcel source) {
            return new UserInfoBean(source);
        }

        @Override
        public UserInfoBean[] newArray(int size) {
            return new UserInfoBean[size];
        }
    };

    /**
     * 共享设备信息转换到用户信息
     */
    public void shareInfoToUserInfoBean(HttpResultShareUserListBean.BodyBean shareInfo){
        // userId is set first because the identity lookup below reads it back through getUserId().
        // Phone, email, token and the other fields are left as they were.
        setUserId(shareInfo.getShareId());
        setUserNick(shareInfo.getNickName());
        setUserAvatarUrl(shareInfo.getPictureUrl());
        //从已有数据中获取身份
        setIdentity(DeviceListController.getInstance().getIdentityFromUid(getUserId()));
    }

    /**
     * OurDeviceInfoBean 共享信息转换到用户信息
     */
    public void ourDeviceInfoBeanToUserInfoBean(OurDeviceInfoBean.ShareInfoBean shareInfo){
        // Unlike shareInfoToUserInfoBean, this takes identity straight from the share record
        // instead of looking it up by user id in DeviceListController.
        setUserId(shareInfo.getShareId());
        setUserNick(shareInfo.getNickName());
        setUserAvatarUrl(shareInfo.getPicture());
        setIdentity(shareInfo.getShareIdentity());
    }
}
