/*
 * Decodes a 44-byte record of mixed-width fields from a ByteBuffer in strict sequence, so the
 * width of each read sets the offset of every later field.
 */
package com.ml.yunmonitord.model.struct;

import java.nio.ByteBuffer;

/**
 * 温度等
 */
public class Face200V3 {

    public int confidence;
    public int clarity;
    public int brightness;
    public int age;
    public int sex;
    public int cres;
    public int temperature;
    public short facemask;
    public short rev;
    public int[] res;


    public Face200V3(ByteBuffer byteBuffer) {
        confidence = byteBuffer.getInt();
        clarity = byteBuffer.getInt();
        brightness = byteBuffer.getInt();
        // age and sex each take one signed byte widened to int, so stored values range from -128
        // to 127; together with the short cres they fill 4 bytes.
        age = byteBuffer.get();
        sex = byteBuffer.get();
        cres = byteBuffer.getShort();

        temperature = byteBuffer.getInt();
        facemask = byteBuffer.getShort();
        rev = byteBuffer.getShort();

        res = new int[5];
        for (int i=0;i<res.length;i++){
            res[i] = byteBuffer.getInt();
        }

    }
}
