/*
 * Plain mutable holder that pairs two integer type codes, DetectLinkType and AlarmTimeType, with
 * an alarm string and a checked flag. It does not implement Parcelable.
 */
package com.ml.yunmonitord.model;

public class AlarmLinkBean {

    /**
     * Fields are package-private, so classes in this package can reach them without the accessors.
     */
    int DetectLinkType;

    int AlarmTimeType;

    String alarm;

    boolean isCheck;

    public String getAlarm() {
        return alarm;
    }

    public void setAlarm(String alarm) {
        this.alarm = alarm;
    }

    public int getDetectLinkType() {
        return DetectLinkType;
    }

    public void setDetectLinkType(int detectLinkType) {
        DetectLinkType = detectLinkType;
    }

    public int getAlarmTimeType() {
        return AlarmTimeType;
    }

    public void setAlarmTimeType(int alarmTimeType) {
        AlarmTimeType = alarmTimeType;
    }

    public boolean isCheck() {
        return isCheck;
    }

    public void setCheck(boolean check) {
        isCheck = check;
    }
}
