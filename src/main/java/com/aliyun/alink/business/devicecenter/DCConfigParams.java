/*
 * Holds the provisioning settings that all modes share: the mode, the router SSID and password,
 * and a protocol version that defaults to "1.0".
 */
package com.aliyun.alink.business.devicecenter;

import com.aliyun.alink.business.devicecenter.config.model.DCType;

@SuppressWarnings({"unused"})
public class DCConfigParams {
    //公共属性
    //配网方式
    public DCType type = null;
    //配网路由器名称
    public String ssid = null;
    //配网路由器密码
    public String password = null;
    //配网协议约定的版本号
    public String protocolVersion = "1.0";

    @Override
    public String toString() {
        // The password is not included in this text.
        return " DCConfigParams:[" + "type=" + type + "ssid=" + ssid + "protocolVersion=" + protocolVersion + ']';
    }
}
