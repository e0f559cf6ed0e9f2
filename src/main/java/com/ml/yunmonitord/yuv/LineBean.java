/*
 * Plain holder read by MyGLRenderer on every frame; a coordinate array shorter than four values is
 * skipped there, and colors with fewer than three values are drawn as 0, 255, 0.
 */
package com.ml.yunmonitord.yuv;

/**
 * One shape for MyGLRenderer: OpenGL coordinates (x, y pairs in -1..1) drawn as a line strip,
 * as line segments (pairs of points), or, for TextBean, as a text quad; colors is R, G, B (0..255).
 */
public class LineBean {
    public CoordinateTransformationUtil.drawType drawType;
    public float[] coordinate;
    public int[] colors;

    public LineBean(CoordinateTransformationUtil.drawType drawType, float[] coordinate, int[] colors) {
        this.drawType = drawType;
        this.coordinate = coordinate;
        this.colors = colors;
    }
}
