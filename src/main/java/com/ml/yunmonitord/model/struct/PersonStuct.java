/*
 * Decodes a 16-byte box from a ByteBuffer as four percents (x, y, w and h), each a numerator short
 * followed by a denominator short.
 */
package com.ml.yunmonitord.model.struct;

import java.nio.ByteBuffer;

public class PersonStuct {
    public ANTS_COM_PERCENT_U16 x;
    public ANTS_COM_PERCENT_U16 y;
    public ANTS_COM_PERCENT_U16 w;
    public ANTS_COM_PERCENT_U16 h;

    public PersonStuct(ByteBuffer byteBuffer){
        x = new ANTS_COM_PERCENT_U16(byteBuffer);
        y = new ANTS_COM_PERCENT_U16(byteBuffer);
        w = new ANTS_COM_PERCENT_U16(byteBuffer);
        h = new ANTS_COM_PERCENT_U16(byteBuffer);
    }

    /**
     * This percent is built from shorts, unlike the int-based one in CountRuleStruct, and using
     * that one instead would double the bytes consumed.
     */
    public static class ANTS_COM_PERCENT_U16 {
        public short numerator;
        public short denominator;

        public ANTS_COM_PERCENT_U16(ByteBuffer byteBuffer) {
            numerator = byteBuffer.getShort();
            denominator = byteBuffer.getShort();
        }

    }

}
