/*
 * Holds the two notification switches of a device screen in plain fields with getters and setters.
 * It has no parsing or Parcel support, and both switches start false in a new instance.
 */
package com.ml.yunmonitord.model;

/**
 * 设备通知设置: system and custom notification switches (kept on the screen only).
 */
public class DeviceNotificationSetBean {

    private boolean systemNotification;
    private boolean costumNotification;

    public DeviceNotificationSetBean() {
    }

    public boolean getSystemNotification() {
        return systemNotification;
    }

    public void setSystemNotification(boolean systemNotification) {
        this.systemNotification = systemNotification;
    }

    public boolean getCostumNotification() {
        return costumNotification;
    }

    public void setCostumNotification(boolean costumNotification) {
        this.costumNotification = costumNotification;
    }
}
