// Stand-in for the IoT SDK's credential: the signed-in identity and its IoT token.
package com.aliyun.iot.aep.sdk.credential.data;

public class IoTCredentialData {
    public String identity;
    public String iotToken;
    public String refreshIotToken;
    public long iotTokenExpireIn;
    public long iotTokenCreateTime;
}
