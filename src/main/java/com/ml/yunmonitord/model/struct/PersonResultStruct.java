/*
 * Reads a 12-byte record of three ints from the current position: a result count and then a
 * start_seek/data_len pair.
 */
package com.ml.yunmonitord.model.struct;

import java.nio.ByteBuffer;

public class PersonResultStruct {
    public int result_cnt;
    public int start_seek;         /* 指向Object Rect的起始位置 */
    public int data_len;

    public PersonResultStruct(ByteBuffer byteBuffer) {
        result_cnt = byteBuffer.getInt();
        start_seek = byteBuffer.getInt();
        data_len = byteBuffer.getInt();
    }

}
