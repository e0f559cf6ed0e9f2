/*
 * Decodes a 192-byte region rule from a ByteBuffer: detect type and time, an 8-byte area pair, a
 * 164-byte arrow, and then three ints, each read in turn from the current position. The arrow
 * points use CountRuleStruct's point type, while the nested point and percent types declared here
 * share the same 16-byte layout.
 */
package com.ml.yunmonitord.model.struct;

import java.nio.ByteBuffer;
import java.util.ArrayList;
import java.util.List;

public class RegionRuleStruct {
    public int detect_type;
    public int time;
    public ANTS_COM_RELATIVE_AREA min_area; ///< 配置的最小检测区域
    public ANTS_COM_ARROW_STRUCT arrow;            ///< 指向定义
    public int vertex_cnt;        ///< 多边形顶点个数
    public int start_seek;
    public int data_len;

    public static class ANTS_COM_RELATIVE_AREA {
        public int  area;
        public int  total_area;

        public ANTS_COM_RELATIVE_AREA(ByteBuffer byteBuffer) {
            area = byteBuffer.getInt();
            total_area = byteBuffer.getInt();
        }
    }

    public static class ANTS_COM_ARROW_STRUCT {
        public int mask; // 点生效标志
        public List<CountRuleStruct.ANTS_COM_ABS_POINT> points;

        /**
         * Reads the mask and then always ten points, 4 + 10 × 16 = 164 bytes, whatever the value
         * of mask.
         */
        public ANTS_COM_ARROW_STRUCT(ByteBuffer byteBuffer) {
            mask = byteBuffer.getInt();
            points = new ArrayList<>();
            for (int i = 0; i < 10; i++) {
                points.add(new CountRuleStruct.ANTS_COM_ABS_POINT(byteBuffer));
            }
        }
    }

    public static class ANTS_COM_ABS_POINT {
        public ANTS_COM_PERCENT x;
        public ANTS_COM_PERCENT y;

        public ANTS_COM_ABS_POINT(ByteBuffer byteBuffer) {
            x = new ANTS_COM_PERCENT(byteBuffer);
            y = new ANTS_COM_PERCENT(byteBuffer);
        }
    }

    public static class ANTS_COM_PERCENT {
        public int  numerator;
        public int  denominator;

        public ANTS_COM_PERCENT(ByteBuffer byteBuffer) {
            numerator = byteBuffer.getInt();
            denominator = byteBuffer.getInt();
        }
    }

    /**
     * Offsets are as follows: area at 8, arrow at 16, vertex_cnt at 180, start_seek at 184, and
     * data_len at 188.
     */
    public RegionRuleStruct(ByteBuffer byteBuffer) {
        detect_type = byteBuffer.getInt();
        time = byteBuffer.getInt();
        min_area = new ANTS_COM_RELATIVE_AREA(byteBuffer);
        arrow = new ANTS_COM_ARROW_STRUCT(byteBuffer);
        vertex_cnt = byteBuffer.getInt();
        start_seek = byteBuffer.getInt();
        data_len = byteBuffer.getInt();
    }

}
