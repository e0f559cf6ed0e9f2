/*
 * Reads two ints, an 8-byte record, from the buffer's current position and keeps them as read.
 */
package com.ml.yunmonitord.model.struct;

import java.nio.ByteBuffer;

public class Face200V1 {
    public int dwMagic;
    public int dwNodeNum;

    public Face200V1(ByteBuffer byteBuffer) {
        dwMagic = byteBuffer.getInt();
        dwNodeNum = byteBuffer.getInt();
    }
}
