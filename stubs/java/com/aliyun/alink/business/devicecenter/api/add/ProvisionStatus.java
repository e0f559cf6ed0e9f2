// Stand-in for the device-center SDK's provisioning steps reported to the app.
package com.aliyun.alink.business.devicecenter.api.add;

public class ProvisionStatus {
    public static final ProvisionStatus SAP_NEED_USER_TO_CONNECT_DEVICE_AP = new ProvisionStatus(1, "connect the phone to the device hotspot");
    public static final ProvisionStatus SAP_NEED_USER_TO_RECOVER_WIFI = new ProvisionStatus(2, "connect the phone back to the router");
    public static final ProvisionStatus QR_PROVISION_READY = new ProvisionStatus(3, "show the QR code to the device");
    public static final ProvisionStatus PAP_PROVISION_FOUND_CONN_DEV = new ProvisionStatus(4, "device joined the phone hotspot");
    public static final ProvisionStatus PAP_PROVISION_SWITCH_AP_SUCCESS = new ProvisionStatus(5, "device took the router settings");
    public static final ProvisionStatus PAP_PROVISION_RECOVER_WIFI_FAILED = new ProvisionStatus(6, "turn the hotspot off and rejoin the router");

    private final int code;
    private String message;

    private ProvisionStatus(int code, String message) {
        this.code = code;
        this.message = message;
    }

    public int code() {
        return code;
    }

    public String message() {
        return message;
    }

    public ProvisionStatus setMessage(String message) {
        this.message = message;
        return this;
    }
}
