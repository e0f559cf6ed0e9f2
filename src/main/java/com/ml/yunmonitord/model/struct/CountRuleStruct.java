/*
 * Decodes a 264-byte counting rule from a ByteBuffer by chaining constructors, each of which
 * consumes its own fields from the current position. The top-level constructor sets the wire
 * order: type, wire direction, minimum area, alarm settings, arrow, and then three trailing ints.
 * The order in which the fields are declared has no effect. The nested point and percent types are
 * reused by CountResultStruct, RectStruct and RegionRuleStruct, so changing their reads shifts
 * those layouts as well.
 */
package com.ml.yunmonitord.model.struct;

import java.nio.ByteBuffer;
import java.util.ArrayList;
import java.util.List;

//计数行为
public class CountRuleStruct {


    public ANTS_COM_WIRE_DIRECTION direction;
    public ANTS_COM_COUNTER_ALARM counter_alarm;
    public ANTS_COM_RELATIVE_AREA min_area; // 配置的最小检测区域
    public ANTS_COM_ARROW_STRUCT arrow;     // 指向定义
    public int vertex_cnt;                  // 多边形顶点个数
    public int start_seek;
    public int data_len;


    /**
     * Wraps a single 4-byte detect type read from the current position.
     */
    public static class ANTS_COM_COUNTER_DETECT_TYPE {
        public int detectType;

        public ANTS_COM_COUNTER_DETECT_TYPE(ByteBuffer byteBuffer) {
            detectType = byteBuffer.getInt();
        }
    }

    /**
     * Two 16-byte points, start then end, for 32 bytes in all.
     */
    public static class  ANTS_COM_WIRE_DIRECTION{
        public ANTS_COM_ABS_POINT start_pt;
        public ANTS_COM_ABS_POINT end_pt;

        public ANTS_COM_WIRE_DIRECTION(ByteBuffer byteBuffer){
            start_pt = new ANTS_COM_ABS_POINT(byteBuffer);
            end_pt = new ANTS_COM_ABS_POINT(byteBuffer);
        }
    }

    /**
     * Takes 44 bytes: seven ints and then a 16-byte point.
     */
    public static class ANTS_COM_COUNTER_ALARM{

        public int rate_enable;
        public int rate_alarm_interval;
        public int alarm_num;
        public int total_enable;
        public int start_time;
        public int stop_time;
        public int total_alarm_num;
        public ANTS_COM_ABS_POINT result_pos;

        public ANTS_COM_COUNTER_ALARM(ByteBuffer byteBuffer){
            rate_enable = byteBuffer.getInt();
            rate_alarm_interval = byteBuffer.getInt();
            alarm_num = byteBuffer.getInt();
            total_enable = byteBuffer.getInt();
            start_time = byteBuffer.getInt();
            stop_time = byteBuffer.getInt();
            total_alarm_num = byteBuffer.getInt();
            result_pos = new ANTS_COM_ABS_POINT(byteBuffer);
        }
    }


    public static class ANTS_COM_RELATIVE_AREA {
        public int area;
        public int total_area;

        public ANTS_COM_RELATIVE_AREA(ByteBuffer byteBuffer) {
            area = byteBuffer.getInt();
            total_area = byteBuffer.getInt();
        }
    }


    /**
     * Always reads 4 + 10 × 16 = 164 bytes whatever mask holds; mask is stored but not consulted
     * when choosing which points to read.
     */
    public static class ANTS_COM_ARROW_STRUCT {
        public int mask; // 点生效标志
        public List<ANTS_COM_ABS_POINT> points;

        public ANTS_COM_ARROW_STRUCT(ByteBuffer byteBuffer) {
            mask = byteBuffer.getInt();
            points = new ArrayList<>();
            for (int i = 0; i < 10; i++) {
                points.add(new ANTS_COM_ABS_POINT(byteBuffer));
            }
        }
    }

    /**
     * A point is 16 bytes: x and then y, each a numerator/denominator int pair.
     */
    public static class ANTS_COM_ABS_POINT {
        public ANTS_COM_PERCENT x;
        public ANTS_COM_PERCENT y;

        public ANTS_COM_ABS_POINT(ByteBuffer byteBuffer) {
            x = new ANTS_COM_PERCENT(byteBuffer);
            y = new ANTS_COM_PERCENT(byteBuffer);
        }
    }

    public static class ANTS_COM_PERCENT {
        public int numerator;
        public int denominator;
        public ANTS_COM_PERCENT(ByteBuffer byteBuffer) {
            numerator = byteBuffer.getInt();
            denominator = byteBuffer.getInt();
        }
    }

    /**
     * Traced sizes: 4 (type) + 32 (two points) + 8 (area) + 44 (alarm) + 164 (arrow) + 12 = 264
     * bytes. min_area is read before counter_alarm even though it is declared after it.
     */
    public CountRuleStruct(ByteBuffer byteBuffer) {
        type = byteBuffer.getInt();
        direction = new ANTS_COM_WIRE_DIRECTION(byteBuffer);
        min_area = new ANTS_COM_RELATIVE_AREA(byteBuffer);
        counter_alarm = new ANTS_COM_COUNTER_ALARM(byteBuffer);
        arrow = new ANTS_COM_ARROW_STRUCT(byteBuffer);
        vertex_cnt = byteBuffer.getInt();
        start_seek = byteBuffer.getInt();
        data_len = byteBuffer.getInt();
    }

    public int type;
}
