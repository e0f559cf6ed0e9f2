// Stand-in for the IoT SDK's credential refresh error.
package com.aliyun.iot.aep.sdk.credential.IotCredentialManager;

public class IoTCredentialManageError {
    public static final int ERROR_NOT_LOGIN = 1;
    public static final int ERROR_TOKEN_INVALID = 2;

    public int errorCode;
    public String detail;

    public IoTCredentialManageError(int errorCode, String detail) {
        this.errorCode = errorCode;
        this.detail = detail;
    }
}
