// Stand-in for the device-center SDK's provisioning modes.
package com.aliyun.alink.business.devicecenter.config.model;

public enum DCType {
    AlibabaBroadcast("AlibabaBroadcast"),
    AlibabaP2P("AlibabaP2P"),
    AlibabaRouterAp("AlibabaRouterAp"),
    AlibabaPlugin("AlibabaPlugin"),
    AlibabaZero("AlibabaZero"),
    AlibabaPhoneAp("AlibabaPhoneAp");

    private final String name;

    DCType(String name) {
        this.name = name;
    }

    public String getName() {
        return name;
    }
}
