/*
 * Reads seven ints, 28 bytes, in order from the buffer's current position: a result count followed
 * by three start/length pairs, the plain one, the pic_ one and the face_rec_ one.
 */
package com.ml.yunmonitord.model.struct;

import java.nio.ByteBuffer;

public class FaceResultV2Struct {

    public int result_cnt;
    public int start_seek;
    public int data_len;
    public int pic_start_seek;
    public int pic_data_len;
    public int face_rec_start_seek;                 /* 查看FaceRect中的详细信息 */
    public int face_rec_data_len;
    public FaceResultV2Struct(ByteBuffer byteBuffer) {
        result_cnt = byteBuffer.getInt();
        start_seek = byteBuffer.getInt();
        data_len = byteBuffer.getInt();
        pic_start_seek = byteBuffer.getInt();
        pic_data_len = byteBuffer.getInt();
        face_rec_start_seek = byteBuffer.getInt();
        face_rec_data_len = byteBuffer.getInt();
    }
}
