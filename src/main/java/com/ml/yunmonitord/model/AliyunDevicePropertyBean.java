/*
 * Keeps each reported property in a generic ValueBean, so a value and its report time travel
 * together. Integer, String, list and object properties share that wrapper with different type
 * arguments. Getters return the wrapper itself, so unboxing getChanNum().getValue() without
 * checking the wrapper and its value throws NullPointerException when the property is absent. The
 * two nested classes give the object-valued properties their shape.
 */
package com.ml.yunmonitord.model;

import java.util.List;

/**
 * The device's thing-model properties as /thing/properties/get returns them (parsed by Gson): one
 * member per property identifier, each {"value": v, "time": ms}. A property the device does not
 * report stays null. DevicePropertyBean.AliyunDevicePropertyBeanToDevicePropertyBean turns this
 * into the app's flat form.
 */
public class AliyunDevicePropertyBean {

    /**
     * Boxed Integer values stay null when unset, where an int would read a misleading 0.
     */
    private ValueBean<Integer> ChanNum;
    private ValueBean<Integer> AlarmInCount;
    private ValueBean<Integer> AlarmOutCount;
    private ValueBean<Integer> AONum;
    private ValueBean<Integer> AlarmSwitch;
    private ValueBean<Integer> CloudStorage;
    private ValueBean<Integer> UpgradeStatus;
    private ValueBean<Integer> TrafficThreshold;
    /**
     * Text properties, LastOnlineTime included, are kept as strings with no parsing here.
     */
    private ValueBean<String> DevType;
    private ValueBean<String> DevVersion;
    private ValueBean<String> BuildDate;
    private ValueBean<String> Vendor;
    private ValueBean<String> SerialNo;
    private ValueBean<String> P2PVersion;
    private ValueBean<String> LastOnlineTime;
    /**
     * One wrapper around the whole list, so a single report time covers every entry.
     */
    private ValueBean<List<String>> SmartAbility;
    /**
     * The object-valued properties use the nested beans below as their type argument.
     */
    private ValueBean<NetDefaultConfigBean> NetDefaultConfig;
    private ValueBean<NetLteConfigBean> NetLteConfig;

    /**
     * Getters return the stored wrapper, not a copy, so setValue on it changes this bean.
     */
    public ValueBean<Integer> getChanNum() {
        return ChanNum;
    }

    public void setChanNum(ValueBean<Integer> chanNum) {
        ChanNum = chanNum;
    }

    public ValueBean<Integer> getAlarmInCount() {
        return AlarmInCount;
    }

    public void setAlarmInCount(ValueBean<Integer> alarmInCount) {
        AlarmInCount = alarmInCount;
    }

    public ValueBean<Integer> getAlarmOutCount() {
        return AlarmOutCount;
    }

    public void setAlarmOutCount(ValueBean<Integer> alarmOutCount) {
        AlarmOutCount = alarmOutCount;
    }

    public ValueBean<Integer> getAONum() {
        return AONum;
    }

    public void setAONum(ValueBean<Integer> AONum) {
        this.AONum = AONum;
    }

    public ValueBean<Integer> getAlarmSwitch() {
        return AlarmSwitch;
    }

    public void setAlarmSwitch(ValueBean<Integer> alarmSwitch) {
        AlarmSwitch = alarmSwitch;
    }

    public ValueBean<Integer> getCloudStorage() {
        return CloudStorage;
    }

    public void setCloudStorage(ValueBean<Integer> cloudStorage) {
        CloudStorage = cloudStorage;
    }

    public ValueBean<Integer> getUpgradeStatus() {
        return UpgradeStatus;
    }

    public void setUpgradeStatus(ValueBean<Integer> upgradeStatus) {
        UpgradeStatus = upgradeStatus;
    }

    public ValueBean<Integer> getTrafficThreshold() {
        return TrafficThreshold;
    }

    public void setTrafficThreshold(ValueBean<Integer> trafficThreshold) {
        TrafficThreshold = trafficThreshold;
    }

    public ValueBean<String> getDevType() {
        return DevType;
    }

    public void setDevType(ValueBean<String> devType) {
        DevType = devType;
    }

    public ValueBean<String> getDevVersion() {
        return DevVersion;
    }

    public void setDevVersion(ValueBean<String> devVersion) {
        DevVersion = devVersion;
    }

    public ValueBean<String> getBuildDate() {
        return BuildDate;
    }

    public void setBuildDate(ValueBean<String> buildDate) {
        BuildDate = buildDate;
    }

    public ValueBean<String> getVendor() {
        return Vendor;
    }

    public void setVendor(ValueBean<String> vendor) {
        Vendor = vendor;
    }

    public ValueBean<String> getSerialNo() {
        return SerialNo;
    }

    public void setSerialNo(ValueBean<String> serialNo) {
        SerialNo = serialNo;
    }

    public ValueBean<String> getP2PVersion() {
        return P2PVersion;
    }

    public void setP2PVersion(ValueBean<String> p2PVersion) {
        P2PVersion = p2PVersion;
    }

    public ValueBean<String> getLastOnlineTime() {
        return LastOnlineTime;
    }

    public void setLastOnlineTime(ValueBean<String> lastOnlineTime) {
        LastOnlineTime = lastOnlineTime;
    }

    public ValueBean<List<String>> getSmartAbility() {
        return SmartAbility;
    }

    public void setSmartAbility(ValueBean<List<String>> smartAbility) {
        SmartAbility = smartAbility;
    }

    public ValueBean<NetDefaultConfigBean> getNetDefaultConfig() {
        return NetDefaultConfig;
    }

    public void setNetDefaultConfig(ValueBean<NetDefaultConfigBean> netDefaultConfig) {
        NetDefaultConfig = netDefaultConfig;
    }

    public ValueBean<NetLteConfigBean> getNetLteConfig() {
        return NetLteConfig;
    }

    public void setNetLteConfig(ValueBean<NetLteConfigBean> netLteConfig) {
        NetLteConfig = netLteConfig;
    }

    /**
     * One property as reported: its value and the time (ms) it was last reported.
     */
    public static class ValueBean<T> {
        /**
         * The field's declared type argument decides what value holds; time is a primitive long
         * and reads 0 when unset.
         */
        private T value;
        private long time;

        public T getValue() {
            return value;
        }

        public void setValue(T value) {
            this.value = value;
        }

        public long getTime() {
            return time;
        }

        public void setTime(long time) {
            this.time = time;
        }
    }

    /**
     * Value of NetDefaultConfig: the network the device uses (1 wired, 2 Wi-Fi, 3 4G).
     */
    public static class NetDefaultConfigBean {
        /**
         * An int, so an unset NetType reads 0, which is none of the listed network kinds.
         */
        private int NetType;

        public int getNetType() {
            return NetType;
        }

        public void setNetType(int netType) {
            NetType = netType;
        }
    }

    /**
     * Value of NetLteConfig: the SIM card id and the signal strength of the 4G module.
     */
    public static class NetLteConfigBean {
        /**
         * CCID is null until set, while SignalStrength defaults to 0.
         */
        private String CCID;
        private int SignalStrength;

        public String getCCID() {
            return CCID;
        }

        public void setCCID(String CCID) {
            this.CCID = CCID;
        }

        public int getSignalStrength() {
            return SignalStrength;
        }

        public void setSignalStrength(int signalStrength) {
            SignalStrength = signalStrength;
        }
    }
}
