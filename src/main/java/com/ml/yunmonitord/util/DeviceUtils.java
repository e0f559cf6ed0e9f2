/*
 * Maps a device's devType property to a DeviceType: IPCAM gives IPC, NVR and HVR map to
 * themselves, and anything else gives NONE.
 */
package com.ml.yunmonitord.util;

import com.ml.yunmonitord.model.DeviceInfoBean;

public class DeviceUtils {
    public enum DeviceType{NONE,IPC,NVR,HVR}
    public static DeviceType getDeviceType(DeviceInfoBean deviceInfoBean) {
        // A missing bean or property bean gives NONE instead of an exception.
        if (deviceInfoBean == null || deviceInfoBean.getmDevicePropertyBean() == null) {
            return DeviceType.NONE;
        }

        String devType = deviceInfoBean.getmDevicePropertyBean().getDevType();
        // The comparison is case-sensitive and done on the constant, so a null devType falls
        // through to NONE.
        if ("IPCAM".equals(devType)) {
            return DeviceType.IPC;
        } else if ("NVR".equals(devType)) {
            return DeviceType.NVR;
        } else if ("HVR".equals(devType)) {
           return DeviceType.HVR;
        }

        return DeviceType.NONE;
    }
}
