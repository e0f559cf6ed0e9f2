/*
 * Holds one set of network settings (addresses, DNS servers, gateway, DHCP and AutoDNS flags,
 * service ports and a result code) as plain fields with getters and setters, and lets them travel
 * between Android components as a Parcelable. writeToParcel emits the fourteen fields in one fixed
 * order, and the Parcel constructor reads them back in exactly that order. CREATOR is the entry
 * point the framework calls to rebuild a bean. No value is checked on the way in or out.
 */
package com.ml.yunmonitord.model;

import android.os.Parcel;
import android.os.Parcelable;

public class NetCardInfoBean implements Parcelable {

    /**
     * Int fields default to 0 and String fields to null until set, and both kinds of value survive
     * a parcel round trip unchanged.
     */
    private int HTTPSPort;
    private String IP;
    private int AutoDNS;
    private String DefaultRoute;
    private String SubDNS;
    private String MacAddress;
    private int HTTPPort;
    private int DHCP;
    private String MainDNS;
    private String Gateway;
    private int RTMPPort;
    private int RTSPPort;
    private String Netmask;
    private int ResultCode;

    public int getHTTPSPort() {
        return HTTPSPort;
    }

    public void setHTTPSPort(int HTTPSPort) {
        this.HTTPSPort = HTTPSPort;
    }

    public String getIP() {
        return IP;
    }

    public void setIP(String IP) {
        this.IP = IP;
    }

    public int getAutoDNS() {
        return AutoDNS;
    }

    public void setAutoDNS(int AutoDNS) {
        this.AutoDNS = AutoDNS;
    }

    public String getDefaultRoute() {
        return DefaultRoute;
    }

    public void setDefaultRoute(String DefaultRoute) {
        this.DefaultRoute = DefaultRoute;
    }

    public String getSubDNS() {
        return SubDNS;
    }

    public void setSubDNS(String SubDNS) {
        this.SubDNS = SubDNS;
    }

    public String getMacAddress() {
        return MacAddress;
    }

    public void setMacAddress(String MacAddress) {
        this.MacAddress = MacAddress;
    }

    public int getHTTPPort() {
        return HTTPPort;
    }

    public void setHTTPPort(int HTTPPort) {
        this.HTTPPort = HTTPPort;
    }

    public int getDHCP() {
        return DHCP;
    }

    public void setDHCP(int DHCP) {
        this.DHCP = DHCP;
    }

    public String getMainDNS() {
        return MainDNS;
    }

    public void setMainDNS(String MainDNS) {
        this.MainDNS = MainDNS;
    }

    public String getGateway() {
        return Gateway;
    }

    public void setGateway(String Gateway) {
        this.Gateway = Gateway;
    }

    public int getRTMPPort() {
        return RTMPPort;
    }

    public void setRTMPPort(int RTMPPort) {
        this.RTMPPort = RTMPPort;
    }

    public int getRTSPPort() {
        return RTSPPort;
    }

    public void setRTSPPort(int RTSPPort) {
        this.RTSPPort = RTSPPort;
    }

    public String getNetmask() {
        return Netmask;
    }

    public void setNetmask(String Netmask) {
        this.Netmask = Netmask;
    }

    public int getResultCode() {
        return ResultCode;
    }

    public void setResultCode(int ResultCode) {
        this.ResultCode = ResultCode;
    }

    /**
     * Returns 0 because no field is a file descriptor, so the parcel carries no special objects.
     */
    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * Writes ints and strings in a fixed sequence with no per-field tags, so a reader can only
     * recover them by reading the same types in the same order. Adding, removing or reordering a
     * field must change this method and the Parcel constructor together. The flags argument is not
     * used.
     */
    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeInt(this.HTTPSPort);
        dest.writeString(this.IP);
        dest.writeInt(this.AutoDNS);
        dest.writeString(this.DefaultRoute);
        dest.writeString(this.SubDNS);
        dest.writeString(this.MacAddress);
        dest.writeInt(this.HTTPPort);
        dest.writeInt(this.DHCP);
        dest.writeString(this.MainDNS);
        dest.writeString(this.Gateway);
        dest.writeInt(this.RTMPPort);
        dest.writeInt(this.RTSPPort);
        dest.writeString(this.Netmask);
        dest.writeInt(this.ResultCode);
    }

    /**
     * Leaves every int at 0 and every String at null, to be filled through the setters.
     */
    public NetCardInfoBean() {
    }

    /**
     * Mirrors writeToParcel step for step: the first int read becomes HTTPSPort and the first
     * string becomes IP. If the two orders drifted apart, values would land in the wrong fields or
     * an int would be read where a string was written.
     */
    protected NetCardInfoBean(Parcel in) {
        this.HTTPSPort = in.readInt();
        this.IP = in.readString();
        this.AutoDNS = in.readInt();
        this.DefaultRoute = in.readString();
        this.SubDNS = in.readString();
        this.MacAddress = in.readString();
        this.HTTPPort = in.readInt();
        this.DHCP = in.readInt();
        this.MainDNS = in.readString();
        this.Gateway = in.readString();
        this.RTMPPort = in.readInt();
        this.RTSPPort = in.readInt();
        this.Netmask = in.readString();
        this.ResultCode = in.readInt();
    }

    /**
     * This static factory is what the Parcelable machinery looks up to rebuild beans from a Parcel
     * and to allocate typed arrays.
     */
    public static final Parcelable.Creator<NetCardInfoBean> CREATOR = new Parcelable.Creator<NetCardInfoBean>() {
        @Override
        public NetCardInfoBean createFromParcel(Parcel source) {
            return new NetCardInfoBean(source);
        }

        @Override
        public NetCardInfoBean[] newArray(int size) {
            return new NetCardInfoBean[size];
        }
    };
}
