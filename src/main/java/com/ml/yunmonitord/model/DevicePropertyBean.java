/*
 * Flattens the cloud's wrapped properties, each a ValueBean around one value, into plain fields,
 * and carries them through Parcel as a nested part of DeviceInfoBean.
 * AliyunDevicePropertyBeanToDevicePropertyBean overwrites every field, so a later call replaces
 * what an earlier one set instead of merging. The is... helpers answer feature questions by
 * looking names up in smartAbilityList. The Parcel layout writes a presence byte before each of
 * the two network beans and sends only a few of their values.
 */
package com.ml.yunmonitord.model;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.ArrayList;
import java.util.List;

/**
 * The device's thing-model properties in flat form, taken from AliyunDevicePropertyBean. Numbers
 * the device does not report are 0, texts null, the smart ability list empty.
 */
public class DevicePropertyBean implements Parcelable {
    private int chanNum;
    private int alarmInCount;
    private int alarmOutCount;
    private int AONum;
    private int cloudStorage;
    private boolean upgradeStatus;
    private int trafficThreshold;
    private String devType;
    private String devVersion;
    private String buildDate;
    private String vendor;
    private String serialNo;
    private String p2PVersion;
    private String lastOnlineTime;
    /**
     * Starts as an empty list, so hasSmart and callers have a list even before any conversion.
     */
    private List<String> smartAbilityList = new ArrayList<>();
    private AliyunDevicePropertyBean.NetDefaultConfigBean netDefaultConfigBean;
    private AliyunDevicePropertyBean.NetLteConfigBean mNetLteConfigBean;

    public DevicePropertyBean() {
    }

    protected DevicePropertyBean(Parcel in) {
        chanNum = in.readInt();
        alarmInCount = in.readInt();
        alarmOutCount = in.readInt();
        AONum = in.readInt();
        cloudStorage = in.readInt();
        upgradeStatus = in.readByte() != 0;
        trafficThreshold = in.readInt();
        devType = in.readString();
        devVersion = in.readString();
        buildDate = in.readString();
        vendor = in.readString();
        serialNo = in.readString();
        p2PVersion = in.readString();
        lastOnlineTime = in.readString();
        // createStringArrayList returns a new list, or null if null was written; hasSmart allows
        // for that case.
        smartAbilityList = in.createStringArrayList();
        // A presence byte of 0 leaves the bean null. Otherwise only NetType was written, so any
        // other value of that bean comes back at its default.
        if (in.readByte() != 0) {
            netDefaultConfigBean = new AliyunDevicePropertyBean.NetDefaultConfigBean();
            netDefaultConfigBean.setNetType(in.readInt());
        }
        if (in.readByte() != 0) {
            mNetLteConfigBean = new AliyunDevicePropertyBean.NetLteConfigBean();
            // CCID is read before SignalStrength, matching writeToParcel.
            mNetLteConfigBean.setCCID(in.readString());
            mNetLteConfigBean.setSignalStrength(in.readInt());
        }
    }

    public static final Creator<DevicePropertyBean> CREATOR = new Creator<DevicePropertyBean>() {
        @Override
        public DevicePropertyBean createFromParcel(Parcel in) {
            return new DevicePropertyBean(in);
        }

        @Override
        public DevicePropertyBean[] newArray(int size) {
            return new DevicePropertyBean[size];
        }
    };

    /**
     * Takes every reported property of the cloud form; an UpgradeStatus other than 0 means an
     * update is waiting.
     */
    public void AliyunDevicePropertyBeanToDevicePropertyBean(AliyunDevicePropertyBean bean) {
        if (bean == null) {
            return;
        }
        // Every missing number becomes 0 through intValue, so 0 cannot tell an absent property
        // from a reported zero.
        chanNum = intValue(bean.getChanNum());
        alarmInCount = intValue(bean.getAlarmInCount());
        alarmOutCount = intValue(bean.getAlarmOutCount());
        AONum = intValue(bean.getAONum());
        cloudStorage = intValue(bean.getCloudStorage());
        // An UpgradeStatus of 2 gives true; 0 or a missing value gives false.
        upgradeStatus = intValue(bean.getUpgradeStatus()) != 0;
        trafficThreshold = intValue(bean.getTrafficThreshold());
        devType = value(bean.getDevType());
        devVersion = value(bean.getDevVersion());
        buildDate = value(bean.getBuildDate());
        vendor = value(bean.getVendor());
        serialNo = value(bean.getSerialNo());
        p2PVersion = value(bean.getP2PVersion());
        lastOnlineTime = value(bean.getLastOnlineTime());
        List<String> smart = value(bean.getSmartAbility());
        // A fresh ArrayList is made either way. Later changes to this list do not reach the cloud
        // bean's list, and a missing ability gives an empty list rather than null.
        smartAbilityList = smart == null ? new ArrayList<String>() : new ArrayList<>(smart);
        netDefaultConfigBean = value(bean.getNetDefaultConfig());
        mNetLteConfigBean = value(bean.getNetLteConfig());
    }

    /**
     * Unwraps with null tolerance: a missing wrapper and a wrapper holding null both give null.
     */
    private static <T> T value(AliyunDevicePropertyBean.ValueBean<T> valueBean) {
        return valueBean == null ? null : valueBean.getValue();
    }

    /**
     * Unboxes with 0 in place of null, so a missing number never throws on unboxing.
     */
    private static int intValue(AliyunDevicePropertyBean.ValueBean<Integer> valueBean) {
        Integer v = value(valueBean);
        return v == null ? 0 : v;
    }

    public int getChanNum() {
        return chanNum;
    }

    public int getAlarmInCount() {
        return alarmInCount;
    }

    public int getAlarmOutCount() {
        return alarmOutCount;
    }

    public int getAONum() {
        return AONum;
    }

    /**
     * 1 when the device stores to the cloud.
     */
    public int getCloudStorageBean() {
        return cloudStorage;
    }

    public boolean isUpgradeStatus() {
        return upgradeStatus;
    }

    public void setUpgradeStatus(boolean upgradeStatus) {
        this.upgradeStatus = upgradeStatus;
    }

    /**
     * Monthly 4G data limit in MB.
     */
    public int getTrafficThreshold() {
        return trafficThreshold;
    }

    public void setTrafficThreshold(int trafficThreshold) {
        this.trafficThreshold = trafficThreshold;
    }

    /**
     * "IPCAM", "NVR" or "HVR".
     */
    public String getDevType() {
        return devType;
    }

    public String getDevVersion() {
        return devVersion;
    }

    public String getBuildDate() {
        return buildDate;
    }

    public String getVendor() {
        return vendor;
    }

    public String getSerialNo() {
        return serialNo;
    }

    public String getP2PVersion() {
        return p2PVersion;
    }

    public String getLastOnlineTime() {
        return lastOnlineTime;
    }

    /**
     * Names of the smart functions the device has, e.g. "DetectPerson", "EBike".
     */
    public List<String> getSmartAbilityList() {
        return smartAbilityList;
    }

    public AliyunDevicePropertyBean.NetDefaultConfigBean getNetDefaultConfigBean() {
        return netDefaultConfigBean;
    }

    public AliyunDevicePropertyBean.NetLteConfigBean getNetLteConfigBean() {
        return mNetLteConfigBean;
    }

    /**
     * Same field as getNetLteConfigBean; both names return the one object.
     */
    public AliyunDevicePropertyBean.NetLteConfigBean getmNetLteConfigBean() {
        return mNetLteConfigBean;
    }

    private boolean hasSmart(String... names) {
        // Null only after reading a Parcel whose list was null.
        if (smartAbilityList == null) {
            return false;
        }
        for (String name : names) {
            if (smartAbilityList.contains(name)) {
                return true;
            }
        }
        return false;
    }

    public boolean isRecognitionFace() {
        // Either name counts, so isRecognitionFace and isDetectFace always give the same answer: a
        // list holding only "DetectFace" makes both true.
        return hasSmart("RecognitionFace", "DetectFace");
    }

    public boolean isDetectFace() {
        return hasSmart("DetectFace", "RecognitionFace");
    }

    public boolean isDetectPerson() {
        return hasSmart("DetectPerson");
    }

    public boolean isEBike() {
        return hasSmart("EBike");
    }

    public boolean isDetectHelmet() {
        return hasSmart("DetectHelmet");
    }

    public boolean isDetectAbsent() {
        return hasSmart("DetectAbsent");
    }

    public boolean isDetectRegion() {
        // True for "DetectRegion" or "ElectronFence". Matching is exact and case-sensitive because
        // List.contains uses equals.
        return hasSmart("DetectRegion", "ElectronFence");
    }

    public boolean isRetrograde() {
        return hasSmart("Retrograde");
    }

    public boolean isCounterWire() {
        return hasSmart("CounterWire");
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeInt(chanNum);
        dest.writeInt(alarmInCount);
        dest.writeInt(alarmOutCount);
        dest.writeInt(AONum);
        dest.writeInt(cloudStorage);
        dest.writeByte((byte) (upgradeStatus ? 1 : 0));
        dest.writeInt(trafficThreshold);
        dest.writeString(devType);
        dest.writeString(devVersion);
        dest.writeString(buildDate);
        dest.writeString(vendor);
        dest.writeString(serialNo);
        dest.writeString(p2PVersion);
        dest.writeString(lastOnlineTime);
        // If the list is null, writeStringList writes a marker that createStringArrayList reads
        // back as null.
        dest.writeStringList(smartAbilityList);
        // Each network bean gets a 1/0 presence byte so the reading side knows whether values
        // follow. Only NetType is sent, and for LTE only CCID and SignalStrength.
        dest.writeByte((byte) (netDefaultConfigBean != null ? 1 : 0));
        if (netDefaultConfigBean != null) {
            dest.writeInt(netDefaultConfigBean.getNetType());
        }
        dest.writeByte((byte) (mNetLteConfigBean != null ? 1 : 0));
        if (mNetLteConfigBean != null) {
            dest.writeString(mNetLteConfigBean.getCCID());
            dest.writeInt(mNetLteConfigBean.getSignalStrength());
        }
    }
}
