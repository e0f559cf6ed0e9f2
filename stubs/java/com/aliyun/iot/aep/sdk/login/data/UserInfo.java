// Stand-in for the IoT SDK's signed-in user profile.
package com.aliyun.iot.aep.sdk.login.data;

public class UserInfo {
    public String userId;
    public String openId;
    public String userNick;
    public String userAvatarUrl;
    public String mobileLocationCode;
    public String userPhone;
    public String userEmail;
    public String country;
}
