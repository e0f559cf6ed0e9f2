/*
 * Bean for one NVR channel's camera details, filled by a JSON reader through setters that keep the
 * capitalised device key names. It is parcelable so it can pass between Android components:
 * writeToParcel writes three strings and then two ints, and the Parcel constructor reads them back
 * in that order.
 */
package com.ml.yunmonitord.model;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * 通道摄像机信息 of one NVR channel, read from Payload.Data of the TransControlv2 reply:
 * {"SerialNumber":"..","HardwareVersion":"..","SoftwareVersion":"..","AlarmInPortNum":1,"AlarmOutPortNum":1}
 */
public class NVRChildDeviceInfoBean implements Parcelable {

    private String SerialNumber;
    private String HardwareVersion;
    private String SoftwareVersion;
    /**
     * Primitive ints, so a reply without the port counts reads as 0 ports rather than as missing.
     */
    private int AlarmInPortNum;
    private int AlarmOutPortNum;

    public NVRChildDeviceInfoBean() {
    }

    public String getSerialNumber() {
        return SerialNumber;
    }

    public void setSerialNumber(String serialNumber) {
        SerialNumber = serialNumber;
    }

    public String getHardwareVersion() {
        return HardwareVersion;
    }

    public void setHardwareVersion(String hardwareVersion) {
        HardwareVersion = hardwareVersion;
    }

    public String getSoftwareVersion() {
        return SoftwareVersion;
    }

    public void setSoftwareVersion(String softwareVersion) {
        SoftwareVersion = softwareVersion;
    }

    public int getAlarmInPortNum() {
        return AlarmInPortNum;
    }

    public void setAlarmInPortNum(int alarmInPortNum) {
        AlarmInPortNum = alarmInPortNum;
    }

    public int getAlarmOutPortNum() {
        return AlarmOutPortNum;
    }

    public void setAlarmOutPortNum(int alarmOutPortNum) {
        AlarmOutPortNum = alarmOutPortNum;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // The field order here is the parcel format; changing it without changing the Parcel
        // constructor shifts every later read.
        dest.writeString(SerialNumber);
        dest.writeString(HardwareVersion);
        dest.writeString(SoftwareVersion);
        dest.writeInt(AlarmInPortNum);
        dest.writeInt(AlarmOutPortNum);
    }

    protected NVRChildDeviceInfoBean(Parcel in) {
        SerialNumber = in.readString();
        HardwareVersion = in.readString();
        SoftwareVersion = in.readString();
        AlarmInPortNum = in.readInt();
        AlarmOutPortNum = in.readInt();
    }

    /**
     * Android finds this field by name when unparcelling, so it must stay public static final and
     * be named CREATOR.
     */
    public static final Creator<NVRChildDeviceInfoBean> CREATOR = new Creator<NVRChildDeviceInfoBean>() {
        @Override
        public NVRChildDeviceInfoBean createFromParcel(Parcel source) {
            return new NVRChildDeviceInfoBean(source);
        }

        @Override
        public NVRChildDeviceInfoBean[] newArray(int size) {
            return new NVRChildDeviceInfoBean[size];
        }
    };
}
