/*
 * Decodes a 60-byte count result from a ByteBuffer by reading nine ints, a 16-byte point of
 * CountRuleStruct's point type, and then two more ints, all in order from the current position.
 * The nested percent and point types here have the same layout, in which a point is two percents
 * of two ints each.
 */
package com.ml.yunmonitord.model.struct;

import java.nio.ByteBuffer;

/**
 * 计数结果
 */
public class CountResultStruct {
    public int wire_id;
    public int count;
    public int total_enable;       // 总数使能
    public int real_rate_enable;   // 实时上下车使能
    public int total_count;
    public int real_count;
    public int total_alarm_num;
    public int rate_alarm_num;
    public int is_need_alarm;      // 是否需要告警
    public CountRuleStruct.ANTS_COM_ABS_POINT pos; // 物体当前点
    public int start_seek;
    public int data_len;

    public CountResultStruct(ByteBuffer byteBuffer) {
        wire_id = byteBuffer.getInt();
        count = byteBuffer.getInt();
        total_enable = byteBuffer.getInt();
        real_rate_enable = byteBuffer.getInt();
        total_count = byteBuffer.getInt();
        real_count = byteBuffer.getInt();
        total_alarm_num = byteBuffer.getInt();
        rate_alarm_num = byteBuffer.getInt();
        is_need_alarm = byteBuffer.getInt();
        // The point is built with CountRuleStruct's type, not this class's nested one; both read
        // 16 bytes, so start_seek sits at offset 36 + 16 = 52.
        pos = new CountRuleStruct.ANTS_COM_ABS_POINT(byteBuffer);
        start_seek = byteBuffer.getInt();
        data_len = byteBuffer.getInt();
    }

    public static class ANTS_COM_PERCENT {
        public ANTS_COM_PERCENT(ByteBuffer byteBuffer) {
            numerator = byteBuffer.getInt();
            denominator = byteBuffer.getInt();
        }

        public int  numerator;
        public int  denominator;
    }

    public static class ANTS_COM_ABS_POINT {

        public ANTS_COM_PERCENT x;
        public ANTS_COM_PERCENT y;

        public ANTS_COM_ABS_POINT(ByteBuffer byteBuffer) {
            x = new ANTS_COM_PERCENT(byteBuffer);
            y = new ANTS_COM_PERCENT(byteBuffer);
        }
    }

}
