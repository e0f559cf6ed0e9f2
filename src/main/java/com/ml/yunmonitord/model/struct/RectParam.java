/*
 * Holds one found rectangle; for example, 0.25, 0.25, 0.5, 0.5 is the centred box covering a
 * quarter of the picture.
 */
package com.ml.yunmonitord.model.struct;

/**
 * A rectangle of a smart-frame result, as fractions (0..1) of the picture size: x and y are the
 * top-left corner, w and h the size.
 */
public class RectParam {
    public float x;
    public float y;
    public float w;
    public float h;

    public RectParam(float x, float y, float w, float h) {
        this.x = x;
        this.y = y;
        this.w = w;
        this.h = h;
    }
}
