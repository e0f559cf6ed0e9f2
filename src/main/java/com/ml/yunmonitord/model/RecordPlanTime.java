/*
 * Holds one schedule slot. RecordPlanBean.parseRecordSched fills it from the four numbers of a
 * slot array, in the same order this constructor takes them.
 */
package com.ml.yunmonitord.model;

/**
 * 录像计划的一个时间段: start and end of one slot of a day. 00:00-00:00 marks an unused slot.
 */
public class RecordPlanTime {

    private int StartHour;
    private int StartMinute;
    private int EndHour;
    private int EndMinute;

    /**
     * All four fields stay 0, which is the unused 00:00-00:00 slot; parseRecordSched uses this for
     * missing or short slots.
     */
    public RecordPlanTime() {
    }

    public RecordPlanTime(int startHour, int startMinute, int endHour, int endMinute) {
        StartHour = startHour;
        StartMinute = startMinute;
        EndHour = endHour;
        EndMinute = endMinute;
    }

    public int getStartHour() {
        return StartHour;
    }

    public void setStartHour(int startHour) {
        StartHour = startHour;
    }

    public int getStartMinute() {
        return StartMinute;
    }

    public void setStartMinute(int startMinute) {
        StartMinute = startMinute;
    }

    public int getEndHour() {
        return EndHour;
    }

    public void setEndHour(int endHour) {
        EndHour = endHour;
    }

    public int getEndMinute() {
        return EndMinute;
    }

    public void setEndMinute(int endMinute) {
        EndMinute = endMinute;
    }
}
