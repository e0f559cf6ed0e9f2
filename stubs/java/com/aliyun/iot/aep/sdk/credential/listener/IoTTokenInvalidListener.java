// Stand-in for the IoT SDK's listener told when the session's IoT token stops being valid.
package com.aliyun.iot.aep.sdk.credential.listener;

public interface IoTTokenInvalidListener {
    void onIoTTokenInvalid();
}
