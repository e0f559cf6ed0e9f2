/*
 * Extends a result node with counter values. Callers set them one by one through setters and read
 * them straight from the public fields. pos is a CountRuleStruct point giving where the count is
 * drawn.
 */
package com.ml.yunmonitord.model.struct;

/**
 * Result of a counter node: the flow-rate and total counts with their alarm limits, the wire it
 * belongs to and where the count text is shown.
 */
public class SmartResultCountModel extends SmartResultModel {
    public int rate_alarm_num;
    /**
     * The enable flags are kept as ints, as received, not as booleans.
     */
    public int real_rate_enable;
    public int real_count;
    public int total_count;
    public int total_enable;
    public int total_alarm_num;
    public int wireId;
    /**
     * Null until setPos is called.
     */
    public CountRuleStruct.ANTS_COM_ABS_POINT pos;

    public void setRate_alarm_num(int rate_alarm_num) {
        this.rate_alarm_num = rate_alarm_num;
    }

    public void setReal_rate_enable(int real_rate_enable) {
        this.real_rate_enable = real_rate_enable;
    }

    public void setReal_count(int real_count) {
        this.real_count = real_count;
    }

    public void setTotal_count(int total_count) {
        this.total_count = total_count;
    }

    public void setTotal_enable(int total_enable) {
        this.total_enable = total_enable;
    }

    public void setTotal_alarm_num(int total_alarm_num) {
        this.total_alarm_num = total_alarm_num;
    }

    public void setWireId(int wireId) {
        this.wireId = wireId;
    }

    public void setPos(CountRuleStruct.ANTS_COM_ABS_POINT pos) {
        this.pos = pos;
    }
}
