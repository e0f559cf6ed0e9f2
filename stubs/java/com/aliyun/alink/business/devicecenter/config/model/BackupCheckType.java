// Stand-in for the device-center SDK's ways of checking that a provisioned device came online.
package com.aliyun.alink.business.devicecenter.config.model;

public enum BackupCheckType {
    CHECK_COAP_GET,
    CHECK_APP_TOKEN,
    CHECK_CLOUD_TOKEN
}
