/*
 * Holds one rule point in public fields; for example, 0.5, 0.5 is the centre of the picture.
 */
package com.ml.yunmonitord.model.struct;

/**
 * A point of a smart-frame rule, as fractions (0..1) of the picture size.
 */
public class PointParam {
    public float x;
    public float y;

    public PointParam(float x, float y) {
        this.x = x;
        this.y = y;
    }
}
