/*
 * Holds a device's base information and passes it between Android components as a Parcelable. The
 * information covers serial number, model, software version and its description, name, channel,
 * alarm-input and AONum counts, and a result code. Getters and setters only store and return
 * values. writeToParcel and the parcel constructor must stay aligned field by field.
 */
package com.ml.yunmonitord.model;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * 获取设备基础信息
 */
public class DeviceBaseInfoBean implements Parcelable {

    private String SerialNo;// 序列号
    private int AONum;// 使能路
    private String Type;// 设备型号
    private String Version;// 软件版本信息
    private int ChanNum;// 通道个数
    private String VersionDescribe;// 版本描述
    private int AINum;// 报警输入路数
    private int ResultCode;// 结果码
    private String Name;// 名字信息

    public String getSerialNo() {
        return SerialNo;
    }

    public void setSerialNo(String SerialNo) {
        this.SerialNo = SerialNo;
    }

    public int getAONum() {
        return AONum;
    }

    public void setAONum(int AONum) {
        this.AONum = AONum;
    }

    public String getType() {
        return Type;
    }

    public void setType(String Type) {
        this.Type = Type;
    }

    public String getVersion() {
        return Version;
    }

    public void setVersion(String Version) {
        this.Version = Version;
    }

    public int getChanNum() {
        return ChanNum;
    }

    public void setChanNum(int ChanNum) {
        this.ChanNum = ChanNum;
    }

    public String getVersionDescribe() {
        return VersionDescribe;
    }

    public void setVersionDescribe(String VersionDescribe) {
        this.VersionDescribe = VersionDescribe;
    }

    public int getAINum() {
        return AINum;
    }

    public void setAINum(int AINum) {
        this.AINum = AINum;
    }

    public int getResultCode() {
        return ResultCode;
    }

    public void setResultCode(int ResultCode) {
        this.ResultCode = ResultCode;
    }

    public String getName() {
        return Name;
    }

    public void setName(String Name) {
        this.Name = Name;
    }

    /**
     * Writes SerialNo, AONum, Type, Version, ChanNum, VersionDescribe, AINum, ResultCode, Name in
     * that order. A Parcel carries no field tags, so reordering here without the constructor below
     * would read strings where ints were written and corrupt every later value.
     */
    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(this.SerialNo);
        dest.writeInt(this.AONum);
        dest.writeString(this.Type);
        dest.writeString(this.Version);
        dest.writeInt(this.ChanNum);
        dest.writeString(this.VersionDescribe);
        dest.writeInt(this.AINum);
        dest.writeInt(this.ResultCode);
        dest.writeString(this.Name);
    }

    public DeviceBaseInfoBean() {
    }

    /**
     * Mirrors writeToParcel step for step. Null strings survive the round trip because writeString
     * and readString both carry null.
     */
    protected DeviceBaseInfoBean(Parcel in) {
        this.SerialNo = in.readString();
        this.AONum = in.readInt();
        this.Type = in.readString();
        this.Version = in.readString();
        this.ChanNum = in.readInt();
        this.VersionDescribe = in.readString();
        this.AINum = in.readInt();
        this.ResultCode = in.readInt();
        this.Name = in.readString();
    }

    /**
     * Parcel uses this to rebuild instances, while newArray only allocates an array of nulls.
     */
    public static final Creator<DeviceBaseInfoBean> CREATOR = new Creator<DeviceBaseInfoBean>() {
        @Override
        public DeviceBaseInfoBean createFromParcel(Parcel in) {
            return new DeviceBaseInfoBean(in);
        }

        @Override
        public DeviceBaseInfoBean[] newArray(int size) {
            return new DeviceBaseInfoBean[size];
        }
    };

    @Override
    public int describeContents() {
        // Returns zero because no file descriptors are written.
        return 0;
    }
}
