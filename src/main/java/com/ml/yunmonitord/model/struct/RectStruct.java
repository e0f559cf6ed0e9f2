/*
 * Decodes a 32-byte rectangle as four CountRuleStruct percents of two ints each, so its layout
 * follows any change to that nested type.
 */
package com.ml.yunmonitord.model.struct;

import java.nio.ByteBuffer;

public class RectStruct {
    public CountRuleStruct.ANTS_COM_PERCENT x;
    public CountRuleStruct.ANTS_COM_PERCENT y;
    public CountRuleStruct.ANTS_COM_PERCENT w;
    public CountRuleStruct.ANTS_COM_PERCENT h;

    public RectStruct(ByteBuffer byteBuffer) {
        x = new CountRuleStruct.ANTS_COM_PERCENT(byteBuffer);
        y = new CountRuleStruct.ANTS_COM_PERCENT(byteBuffer);
        w = new CountRuleStruct.ANTS_COM_PERCENT(byteBuffer);
        h = new CountRuleStruct.ANTS_COM_PERCENT(byteBuffer);
    }
}
