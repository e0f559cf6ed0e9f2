/*
 * Reads five ints, 20 bytes, in order from the current position: region id, detect type, object
 * count, and then a start_seek/data_len pair.
 */
package com.ml.yunmonitord.model.struct;

import java.nio.ByteBuffer;

public class RegionResultStruct {
    public int region_id;
    public int detect_type;
    public int obj_cnt;
    public int start_seek;
    public int data_len;

    public RegionResultStruct(ByteBuffer byteBuffer) {
        region_id = byteBuffer.getInt();
        detect_type = byteBuffer.getInt();
        obj_cnt = byteBuffer.getInt();
        start_seek = byteBuffer.getInt();
        data_len = byteBuffer.getInt();
    }

}
