/*
 * Reads a 12-byte record of three ints from the current position: the type first, then a
 * start_seek and data_len pair.
 */
package com.ml.yunmonitord.model.struct;

import java.nio.ByteBuffer;

public class Face200V2 {
    public int dwType;
    public int start_seek;
    public int data_len;


    public Face200V2(ByteBuffer byteBuffer) {
        dwType = byteBuffer.getInt();
        start_seek = byteBuffer.getInt();
        data_len = byteBuffer.getInt();
    }
}
