/*
 * Mutable 2D point with public fields as well as getters and setters, so callers may use either
 * form.
 */
package com.ml.yunmonitord.model;

/**
 * A point on a drawing board. The drawing views keep it either in view pixels or as fractions
 * (0..1) of the board size, depending on the caller.
 */
public class PointParam {
    public float x;
    public float y;

    /**
     * The no-argument form leaves the point at 0, 0.
     */
    public PointParam() {
    }

    public PointParam(float x, float y) {
        this.x = x;
        this.y = y;
    }

    public float getX() {
        return x;
    }

    public void setX(float x) {
        this.x = x;
    }

    public float getY() {
        return y;
    }

    public void setY(float y) {
        this.y = y;
    }
}
