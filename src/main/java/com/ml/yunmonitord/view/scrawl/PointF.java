package com.ml.yunmonitord.view.scrawl;

/**
 * 自定义的点表示类.
 *
 */

public class PointF {

    /**
     * Instantiates a new point.
     *
     * @param x the x
     * @param y the y
     */
    public PointF(final float x, final float y) {
        this.X = x;
        this.Y = y;
    }

    /**
     * Instantiates a new point.
     */
    public PointF() {
        this.X = 0.0f;
        this.Y = 0.0f;
    }

    /**
     * The X.
     */
    public float X = 0;

    /**
     * The Y.
     */
    public float Y = 0;

}
