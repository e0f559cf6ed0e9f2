/*
 * Plain holder for a device id and two flags, isRule and isResult, with getters and setters and no
 * other logic. Unlike its sibling models it does not implement Parcelable.
 */
package com.ml.yunmonitord.model;

public class SmartBean {

    String deviceID;
    boolean isRule;
    boolean isResult;

    public boolean isRule() {
        return isRule;
    }

    public void setRule(boolean rule) {
        isRule = rule;
    }

    public boolean isResult() {
        return isResult;
    }

    public void setResult(boolean result) {
        isResult = result;
    }

    public String getDeviceID() {
        return deviceID;
    }

    public void setDeviceID(String deviceID) {
        this.deviceID = deviceID;
    }
}
