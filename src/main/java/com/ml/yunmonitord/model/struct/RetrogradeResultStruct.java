/*
 * Reads four ints, 16 bytes, in order from the buffer's current position: wire id, object count,
 * and then a start_seek/data_len pair.
 */
package com.ml.yunmonitord.model.struct;

import java.nio.ByteBuffer;

public class RetrogradeResultStruct {
    public int wire_id;
    public int obj_cnt;
    public int start_seek;
    public int data_len;

    public RetrogradeResultStruct(ByteBuffer byteBuffer) {
        wire_id = byteBuffer.getInt();
        obj_cnt = byteBuffer.getInt();
        start_seek = byteBuffer.getInt();
        data_len = byteBuffer.getInt();
    }

}
