/*
 * Decodes a fixed 20-byte record from a ByteBuffer, reading an 8-byte area pair and then three
 * ints in turn from the buffer's current position.
 */
package com.ml.yunmonitord.model.struct;

import java.nio.ByteBuffer;

public class AbsentRuleStruct {
    public ANTS_COM_RELATIVE_AREA min_area; // 配置的最小检测区域
    public int vertex_cnt;        // 多边形顶点个数
    public int start_seek;
    public int data_len;



    public static class ANTS_COM_RELATIVE_AREA {
        public int area;
        public int total_area;

        public ANTS_COM_RELATIVE_AREA(ByteBuffer byteBuffer) {
            area = byteBuffer.getInt();
            total_area = byteBuffer.getInt();
        }
    }


    /**
     * Reading order defines the layout, so min_area must be parsed first; a buffer with fewer than
     * 20 bytes left throws BufferUnderflowException.
     */
    public AbsentRuleStruct(ByteBuffer byteBuffer) {
        min_area = new ANTS_COM_RELATIVE_AREA(byteBuffer);
        vertex_cnt = byteBuffer.getInt();
        start_seek = byteBuffer.getInt();
        data_len = byteBuffer.getInt();
    }
}
