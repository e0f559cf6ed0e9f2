/*
 * Decodes a 64-byte face box from a ByteBuffer: four 4-byte short-pair percents for x, y, w and h,
 * ten more for shape, then score and id. Every value is read in order from the buffer's current
 * position.
 */
package com.ml.yunmonitord.model.struct;

import java.nio.ByteBuffer;

public class Face200V4 {

    public ANTS_COM_PERCENT_U16 x;
    public ANTS_COM_PERCENT_U16 y;
    public ANTS_COM_PERCENT_U16 w;
    public ANTS_COM_PERCENT_U16 h;


    public ANTS_COM_PERCENT_U16[] shape;
    public int score;
    public int id;




    public static class ANTS_COM_PERCENT_U16 {
        public short numerator;
        public short denominator;
        public ANTS_COM_PERCENT_U16(ByteBuffer byteBuffer,int pos) {
            numerator = byteBuffer.getShort();
            denominator = byteBuffer.getShort();
        }


    }

    public Face200V4(ByteBuffer byteBuffer,int start_seek){
        x = new ANTS_COM_PERCENT_U16(byteBuffer,start_seek+0);
        y = new ANTS_COM_PERCENT_U16(byteBuffer,start_seek+4);
        w = new ANTS_COM_PERCENT_U16(byteBuffer,start_seek+8);
        h = new ANTS_COM_PERCENT_U16(byteBuffer,start_seek+12);

        shape = new ANTS_COM_PERCENT_U16[10];
        // The offsets handed along step by 4 from start_seek+16, so shape[2] is given
        // start_seek+24 and the last, shape[9], is given start_seek+52.
        int pos = start_seek+16;
        for (int i=0;i<shape.length;i++){
            shape[i] = new ANTS_COM_PERCENT_U16(byteBuffer,pos);
            pos += 4;
        }

        score = byteBuffer.getInt();
        id = byteBuffer.getInt();

    }
}
