/*
 * Reads a trip-wire rule from a ByteBuffer in layout order: the direction, the arrow, then three
 * ints, each read moving the buffer's position forward.
 */
package com.ml.yunmonitord.model.struct;

import java.nio.ByteBuffer;

/**
 * Trip-wire (and retrograde) rule: the wire direction, the arrow, the vertex count and where the
 * polygon points lie in the frame. 32 + 164 + 12 = 208 bytes.
 */
public class WireRuleStruct {
    public CountRuleStruct.ANTS_COM_WIRE_DIRECTION direction;
    public CountRuleStruct.ANTS_COM_ARROW_STRUCT arrow;
    public int vertex_cnt;
    public int start_seek;
    public int data_len;

    public WireRuleStruct(ByteBuffer byteBuffer) {
        // The nested constructors take their bytes in turn, so this order must follow the layout
        // exactly.
        direction = new CountRuleStruct.ANTS_COM_WIRE_DIRECTION(byteBuffer);
        arrow = new CountRuleStruct.ANTS_COM_ARROW_STRUCT(byteBuffer);
        vertex_cnt = byteBuffer.getInt();
        start_seek = byteBuffer.getInt();
        data_len = byteBuffer.getInt();
    }
}
