/*
 * Holds the queried device id next to its recorded time spans; only iotid has a setter.
 */
package com.ml.yunmonitord.model;

import java.util.ArrayList;
import java.util.List;

/**
 * Reply of the QueryRecordTimeList service: the recordings of a device in the time asked for,
 * each from BeginTime to EndTime (epoch seconds). iotid is the device asked, set by the parser.
 */
public class AliyunRecordFileList {
    private String iotid;
    private List<TimeListBean> TimeList;

    public String getIotid() {
        return iotid;
    }

    public void setIotid(String iotid) {
        this.iotid = iotid;
    }

    public List<TimeListBean> getTimeList() {
        // A null TimeList gives a new empty list each call, so callers can loop without a null
        // check.
        return TimeList == null ? new ArrayList<TimeListBean>() : TimeList;
    }

    public static class TimeListBean {
        /**
         * Whole seconds in an int; a span's length is EndTime minus BeginTime, so 3600 to 7200 is
         * one hour.
         */
        private int BeginTime;
        private int EndTime;
        /** Kind of recording. */
        private int Type;

        public int getBeginTime() {
            return BeginTime;
        }

        public int getEndTime() {
            return EndTime;
        }
    }
}
