/*
 * Decodes a 120-byte face rectangle record from a ByteBuffer, reading in order from the current
 * position. Eight short-pair percents describe two boxes and ten more give shape. Eight ints then
 * carry score, id, liveness and the other flags, followed by four reserved ints. The nested INT_4
 * and PERCENT_10 helpers read blocks of the same 16 and 40 bytes as reserve and shape, but the
 * constructor does not use them.
 */
package com.ml.yunmonitord.model.struct;

import java.nio.ByteBuffer;
import java.util.ArrayList;
import java.util.List;

public class FaceRectV4Struct {
    public ANTS_COM_PERCENT_U16 x;
    public ANTS_COM_PERCENT_U16 y;
    public ANTS_COM_PERCENT_U16 w;
    public ANTS_COM_PERCENT_U16 h;
    public ANTS_COM_PERCENT_U16 hel_x;
    public ANTS_COM_PERCENT_U16 hel_y;
    public ANTS_COM_PERCENT_U16 hel_w;
    public ANTS_COM_PERCENT_U16 hel_h;

    public ANTS_COM_PERCENT_U16[] shape;
    // 置信度
    public int score;


    public int id;                            // 人脸id

    public int liveness; // 活体检测
    public int helmet_type;
    public int temp_type;
    public float temp;
    public int temp_valid;
    public int emask;


    public int[] reserve;

    /**
     * Reads four consecutive ints, 16 bytes, into a list in buffer order.
     */
    public static class ANTS_COM_INT_4{
        public List<Integer> ints;
        public ANTS_COM_INT_4(ByteBuffer byteBuffer){
            ints = new ArrayList<>();
            for (int i=0;i<4;i++){
                ints.add(byteBuffer.getInt());
            }
        }

    }

    /**
     * Each percent is two signed shorts, 4 bytes in all, so a denominator above 32767 in the
     * buffer comes back negative.
     */
    public static class ANTS_COM_PERCENT_U16 {
        public short numerator;
        public short denominator;

        public ANTS_COM_PERCENT_U16(ByteBuffer byteBuffer) {
            numerator = byteBuffer.getShort();
            denominator = byteBuffer.getShort();
        }

    }

    /**
     * Reads ten percents, 40 bytes, in list order.
     */
    public static class ANTS_COM_PERCENT_10{
        public List<ANTS_COM_PERCENT_U16> percents;
        public ANTS_COM_PERCENT_10(ByteBuffer byteBuffer){
            percents = new ArrayList<>();
            for (int i=0;i<10;i++){
                percents.add(new ANTS_COM_PERCENT_U16(byteBuffer));
            }
        }
    }


    /**
     * Offsets from the start are as follows: the boxes at 0 and 16, shape at 32, score at 72, id
     * at 76, liveness at 80, and reserve at 104 through 120.
     */
    public FaceRectV4Struct(ByteBuffer byteBuffer) {
        x = new ANTS_COM_PERCENT_U16(byteBuffer);
        y = new ANTS_COM_PERCENT_U16(byteBuffer);
        w = new ANTS_COM_PERCENT_U16(byteBuffer);
        h = new ANTS_COM_PERCENT_U16(byteBuffer);

        hel_x = new ANTS_COM_PERCENT_U16(byteBuffer);
        hel_y = new ANTS_COM_PERCENT_U16(byteBuffer);
        hel_w = new ANTS_COM_PERCENT_U16(byteBuffer);
        hel_h = new ANTS_COM_PERCENT_U16(byteBuffer);

        shape = new ANTS_COM_PERCENT_U16[10];
        for (int i=0;i<shape.length;i++){
            shape[i] = new ANTS_COM_PERCENT_U16(byteBuffer);
        }

        score = byteBuffer.getInt();
        id = byteBuffer.getInt();

        liveness = byteBuffer.getInt();
        helmet_type = byteBuffer.getInt();
        temp_type = byteBuffer.getInt();
        temp = byteBuffer.getInt();
        temp_valid = byteBuffer.getInt();
        emask = byteBuffer.getInt();
        reserve = new int[4];
        for (int i=0;i<reserve.length;i++){
            reserve[i] = byteBuffer.getInt();
        }

    }

}
