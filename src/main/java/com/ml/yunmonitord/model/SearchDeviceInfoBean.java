/*
 * Groups the values reported for one device found by a search: two port numbers, type and channel
 * counts, and several address and identity strings, plus a boolean named isSelect. Every field is
 * public and also has a getter and setter, so direct field access and the accessors reach the same
 * value. Unlike the parcelable model classes, this class has no Parcel or Serializable support.
 */
package com.ml.yunmonitord.model;

//搜索设备信息
public class SearchDeviceInfoBean {
    //设备类型
    public int DevType;
    //通道数量
    public int ChanNum;
    //http 通讯端口
    public int Httport;
    //RTSP 通讯端口
    public int Rtsport;
    //设备序列号
    public String SerialNo;
    //IP地址
    public String LocalIP;
    //子网掩码
    public String Netmask;
    //网关
    public String Gateway;
    //软件版本
    public String FirmwareVersion;
    //P2P版本号
    public String P2PVersion;
    //设备名称
    public String DeviceName;
    //产品KEY
    public String ProductKey;
    /**
     * A boolean field that starts out false. isSelect() reads it and setSelect writes it, and
     * because the field is public, direct writes change the same value.
     */
    public boolean isSelect;

    /**
     * The accessors only read and write the public fields. A caller can use either form and will
     * see the same state.
     */
    public int getDevType() {
        return DevType;
    }

    public void setDevType(int devType) {
        DevType = devType;
    }

    public int getChanNum() {
        return ChanNum;
    }

    public void setChanNum(int chanNum) {
        ChanNum = chanNum;
    }

    public int getHttport() {
        return Httport;
    }

    public void setHttport(int httport) {
        Httport = httport;
    }

    public int getRtsport() {
        return Rtsport;
    }

    public void setRtsport(int rtsport) {
        Rtsport = rtsport;
    }

    public String getSerialNo() {
        return SerialNo;
    }

    public void setSerialNo(String serialNo) {
        SerialNo = serialNo;
    }

    public String getLocalIP() {
        return LocalIP;
    }

    public void setLocalIP(String localIP) {
        LocalIP = localIP;
    }

    public String getNetmask() {
        return Netmask;
    }

    public void setNetmask(String netmask) {
        Netmask = netmask;
    }

    public String getGateway() {
        return Gateway;
    }

    public void setGateway(String gateway) {
        Gateway = gateway;
    }

    public String getFirmwareVersion() {
        return FirmwareVersion;
    }

    public void setFirmwareVersion(String firmwareVersion) {
        FirmwareVersion = firmwareVersion;
    }

    public String getP2PVersion() {
        return P2PVersion;
    }

    public void setP2PVersion(String p2PVersion) {
        P2PVersion = p2PVersion;
    }

    public String getDeviceName() {
        return DeviceName;
    }

    public void setDeviceName(String deviceName) {
        DeviceName = deviceName;
    }

    public String getProductKey() {
        return ProductKey;
    }

    public void setProductKey(String productKey) {
        ProductKey = productKey;
    }

    /**
     * The getter shares its name with the field; Java allows this because fields and methods live
     * in separate namespaces.
     */
    public boolean isSelect() {
        return isSelect;
    }

    public void setSelect(boolean select) {
        isSelect = select;
    }
}
