/*
 * Extends the shared provisioning settings with device identity, pre-registration results, binding
 * token, region and timeout values for configuring one device. A new instance starts with the
 * AlibabaP2P mode and a 60-second timeout. copy() duplicates every field into a fresh instance.
 * toString() renders the fields as a JSON-style string for logging.
 */
package com.aliyun.alink.business.devicecenter;

import com.aliyun.alink.business.devicecenter.api.add.RegionInfo;
import com.aliyun.alink.business.devicecenter.config.model.DCType;

public class DCDeviceConfigParams extends DCConfigParams {

    /**
     * 表示该设备的产品标识
     */
    public String productKey = null;

    /**
     * 表示该设备的设备名称
     */
    public String deviceName = null;

    /**
     * 配网前预注册时拿到的参数
     */
    public String productId = null;

    /**
     * 表示该设备唯一标识
     */
    public String deviceId = null;

    /**
     * 设备端预注册时使用的productkey
     */
    public String regProductKey = null;

    /**
     * 设备端预注册时使用的devicename
     */
    public String regDeviceName = null;

    /**
     * 预注册接口返回的产品加密密钥
     */
    public String productEncryptKey = null;

    /**
     * 预注册接口返回的随机数
     */
    public String securityRandom = null;

    /**
     * 该设备的连接类型
     */
    public String linkType = null;

    /**
     * Token used for binding the device
     */
    public String bindToken = null;

    /**
     * C 端配网参数之一
     */
    public String devType = null;

    /**
     * C 端配网参数之一
     */
    public String mac = null;

    /**
     * C 端配网参数 regionInfo
     */
    public RegionInfo regionInfo = null;

    /**
     * C 端配网参数 timeout
     */
    public int timeout = 60;//second

    /**
     * 标准品WI-FI配网时Soft-AP 模式对应的SSID
     */
    public String deviceApSsid = null;

    /**
     * 构造函数,默认配网方式为 AlibabaP2P
     */
    public DCDeviceConfigParams() {
        // Replaces the null default inherited from the parent, so callers that never pick a mode
        // get AlibabaP2P.
        super.type = DCType.AlibabaP2P;
    }

    /**
     * Creates the copy through the default constructor, then overwrites type so the source's mode
     * replaces AlibabaP2P. Strings are immutable, but regionInfo is assigned as a reference, so
     * the copy and the source share one RegionInfo object.
     */
    public DCDeviceConfigParams copy() {
        DCDeviceConfigParams copy = new DCDeviceConfigParams();
        copy.type = this.type;
        copy.ssid = this.ssid;
        copy.password = this.password;
        copy.protocolVersion = this.protocolVersion;
        copy.productKey = this.productKey;
        copy.deviceName = this.deviceName;
        copy.productId = this.productId;
        copy.deviceId = this.deviceId;
        copy.regProductKey = this.regProductKey;
        copy.regDeviceName = this.regDeviceName;
        copy.productEncryptKey = this.productEncryptKey;
        copy.securityRandom = this.securityRandom;
        copy.linkType = this.linkType;
        copy.bindToken = this.bindToken;
        copy.regionInfo = this.regionInfo;
        copy.timeout = this.timeout;
        copy.deviceApSsid = this.deviceApSsid;
        copy.devType = this.devType;
        copy.mac = this.mac;
        return copy;
    }

    //覆盖自定义json格式
    @Override
    public String toString() {
        // The productEncryptKey value is never written out; only its length appears, or 0 when it
        // is null. Other null fields print as the word null inside quotes. type is emitted under
        // both "type" and "dcType", and the password is left out.
        return "{" +
                "\"productKey\":\"" + productKey + '\"' +
                ",\"deviceName\":\"" + deviceName + '\"' +
                ",\"productId\":\"" + productId + '\"' +
                ",\"deviceId\":\"" + deviceId + '\"' +
                ",\"regProductKey\":\"" + regProductKey + '\"' +
                ",\"regDeviceName\":\"" + regDeviceName + '\"' +
                ",\"type\":\"" + type + '\"' +
                ",\"ssid\":\"" + ssid + '\"' +
                ",\"dcType\":\"" + type + '\"' +
                ",\"linkType\":\"" + linkType + '\"' +
                ",\"productEncryptKeyLen\":\"" + (productEncryptKey == null ? 0 : productEncryptKey.length()) + '\"' +
                ",\"securityRandom\":\"" + securityRandom + '\"' +
                ",\"bindToken\":\"" + bindToken + '\"' +
                ",\"regionInfo\":\"" + regionInfo + '\"' +
                ",\"timeout\":\"" + timeout + '\"' +
                ",\"deviceApSsid\":\"" + deviceApSsid + '\"' +
                ",\"devType\":\"" + devType + '\"' +
                ",\"mac\":\"" + mac + '\"' +
                ",\"protocolVersion\":\"" + protocolVersion + '\"' +
                '}';
    }
}
