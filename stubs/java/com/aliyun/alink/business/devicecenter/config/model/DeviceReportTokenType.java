// Stand-in for the device-center SDK's kinds of bind token a device reports.
package com.aliyun.alink.business.devicecenter.config.model;

public enum DeviceReportTokenType {
    APP_TOKEN,
    CLOUD_TOKEN,
    UNKNOWN
}
