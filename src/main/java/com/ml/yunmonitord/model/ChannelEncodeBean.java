/*
 * Plain holder with no behavior of its own. It pairs a device id and a channel name with that
 * stream's AliyunChannelEncodeBean, and every field starts null until a setter fills it.
 */
package com.ml.yunmonitord.model;

/**
 * 通道编码信息: the encode config of one stream of one device (or NVR child) with the device id and
 * the channel name shown in the first row. Cached as Gson text under "service_DeviceEncode_*".
 */
public class ChannelEncodeBean {

    private String iotid;
    private String channelName;
    private AliyunChannelEncodeBean mAliyunChannelEncodeBean;

    public ChannelEncodeBean() {
    }

    public String getIotid() {
        return iotid;
    }

    public void setIotid(String iotid) {
        this.iotid = iotid;
    }

    public String getChannelName() {
        return channelName;
    }

    public void setChannelName(String channelName) {
        this.channelName = channelName;
    }

    public AliyunChannelEncodeBean getAliyunChannelEncodeBean() {
        return mAliyunChannelEncodeBean;
    }

    public void setmAliyunChannelEncodeBean(AliyunChannelEncodeBean mAliyunChannelEncodeBean) {
        this.mAliyunChannelEncodeBean = mAliyunChannelEncodeBean;
    }
}
