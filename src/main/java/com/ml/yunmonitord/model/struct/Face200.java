/*
 * Decodes a 68-byte face result header from a ByteBuffer: thirteen ints and then two two-element
 * int arrays, read strictly in order from the current position. The paired start_seek and data_len
 * values are stored as read and are not range-checked here.
 */
package com.ml.yunmonitord.model.struct;

import java.nio.ByteBuffer;

/**
 * 人脸识别报警
 * 2.0智能结果
 */
public class Face200 {

    public int result_cnt;
    public int start_seek;
    public int data_len;
    public int pic_start_seek;
    public int pic_data_len;
    public int ext_start_seek;
    public int ext_data_len;
    public int org_start_seek;
    public int org_data_len;
    public int feature_start_seek;
    public int feature_data_len;
    public int compera_result_start_seek;
    public int compera_result_data_len;

    public int[] rev_start_seek;
    public int[] rev_data_len;

    public Face200(ByteBuffer byteBuffer) {
        result_cnt = byteBuffer.getInt();
        start_seek = byteBuffer.getInt();
        data_len = byteBuffer.getInt();
        pic_start_seek = byteBuffer.getInt();
        pic_data_len = byteBuffer.getInt();
        ext_start_seek = byteBuffer.getInt();
        ext_data_len = byteBuffer.getInt();
        org_start_seek = byteBuffer.getInt();
        org_data_len = byteBuffer.getInt();
        feature_start_seek = byteBuffer.getInt();
        feature_data_len = byteBuffer.getInt();
        compera_result_start_seek = byteBuffer.getInt();
        compera_result_data_len = byteBuffer.getInt();
        // The rev arrays are filled back to back, with both rev_start_seek entries first and then
        // both rev_data_len entries, so the pairs are not interleaved.
        rev_start_seek = new int[2];
        rev_start_seek[0] = byteBuffer.getInt();
        rev_start_seek[1] = byteBuffer.getInt();

        rev_data_len = new int[2];
        rev_data_len[0] = byteBuffer.getInt();
        rev_data_len[1] = byteBuffer.getInt();
    }

}
