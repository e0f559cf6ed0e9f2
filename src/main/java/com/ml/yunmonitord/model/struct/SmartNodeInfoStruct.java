/*
 * Reads the node header from a ByteBuffer as five consecutive ints, moving the position forward 20
 * bytes and using the buffer's byte order. The caller must set that order and the start position
 * before construction.
 */
package com.ml.yunmonitord.model.struct;

import java.nio.ByteBuffer;

/**
 * The 20-byte info block in front of every node of a smart frame: magic, node type, node id,
 * version and the length of the node data that follows.
 */
public class SmartNodeInfoStruct {
    public int dwMagic;
    public int dwType;
    public int dwId;
    public int dwVersion;
    public int dwDataLens;

    public SmartNodeInfoStruct(ByteBuffer byteBuffer) {
        dwMagic = byteBuffer.getInt();
        dwType = byteBuffer.getInt();
        dwId = byteBuffer.getInt();
        dwVersion = byteBuffer.getInt();
        dwDataLens = byteBuffer.getInt();
    }
}
