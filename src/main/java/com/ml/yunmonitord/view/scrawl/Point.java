package com.ml.yunmonitord.view.scrawl;

/**
 * 自定义的点表示类.
 *
 */

public class Point {

    /**
     * Instantiates a new point.
     *
     * @param x the x
     * @param y the y
     */
    public Point(final int x, final int y) {
        this.X = x;
        this.Y = y;
    }

    /**
     * Instantiates a new point.
     */
    public Point() {
        this.X = 0;
        this.Y = 0;
    }

    /**
     * The X.
     */
    public int X = 0;

    /**
     * The Y.
     */
    public int Y = 0;

}
