/*
 * Turns overlay data into what MyGLRenderer draws: point lists into OpenGL coordinates, a GLText
 * into a bitmap, and a bitmap's size into the corners of its quad.
 */
package com.ml.yunmonitord.yuv;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Typeface;

import java.util.LinkedList;

/**
 * Conversions for the GL overlay. Overlay points come as fractions of the picture, 0..1 with y
 * growing upwards; OpenGL wants -1..1.
 */
public class CoordinateTransformationUtil {

    /**
     * Chooses how MyGLRenderer draws a LineBean: as GL_LINE_STRIP, as GL_LINES, or as a textured
     * quad.
     */
    public enum drawType {
        LINE_STRIP,
        LINE_SEGMENT,
        TEXT
    }

    /** x, y pairs from 0..1 to -1..1. */
    public static float[] coordinateToOpenGl(float[] coordinate) {
        float[] gl = new float[coordinate.length];
        for (int i = 0; i < coordinate.length; i++) {
            // Each value is mapped on its own, so x and y follow the same rule: 0 gives -1, 0.25
            // gives -0.5 and 1 gives 1; no y flip is needed because both spaces grow upwards.
            gl[i] = coordinate[i] * 2f - 1f;
        }
        return gl;
    }

    public static float[] coordinateToOpenGl2(LinkedList<Float> coordinate) {
        float[] values = new float[coordinate.size()];
        int i = 0;
        for (Float value : coordinate) {
            values[i++] = value;
        }
        return coordinateToOpenGl(values);
    }

    /** The text drawn on a transparent bitmap just large enough for it. */
    public static Bitmap creatBitmap(GLText glText) {
        Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
        paint.setColor(glText.color);
        paint.setTextSize(glText.textSize);
        paint.setTypeface(Typeface.defaultFromStyle(glText.style));
        Paint.FontMetrics metrics = paint.getFontMetrics();
        // Both sides are at least 1 px because Bitmap.createBitmap rejects a zero size, which a
        // text measuring 0 wide would otherwise give.
        int width = Math.max(1, (int) Math.ceil(paint.measureText(glText.text)));
        int height = Math.max(1, (int) Math.ceil(metrics.descent - metrics.ascent));
        Bitmap bitmap = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888);
        bitmap.eraseColor(Color.TRANSPARENT);
        Canvas canvas = new Canvas(bitmap);
        // Baseline at -ascent puts the tops of the tallest glyphs at row 0.
        canvas.drawText(glText.text, 0, -metrics.ascent, paint);
        return bitmap;
    }

    /** R, G, B (0..255) to an opaque colour int. */
    public static int rgbToColor(int[] rgb) {
        return Color.rgb(rgb[0], rgb[1], rgb[2]);
    }

    /**
     * Corners of a bitmap of bmpW x bmpH pixels whose top left sits at xy (0..1, y up) in a view
     * of viewW x viewH pixels, in 0..1: top left, bottom left, top right, bottom right (a triangle
     * strip).
     */
    public static float[] textVertexCoordinates(float[] xy, int bmpW, int bmpH, int viewW, int viewH) {
        // Sizes become fractions of the view, with the view taken as at least 1 px: a 100 x 40
        // bitmap in a 1000 x 800 view at (0.1, 0.9) gives corners (0.1, 0.9), (0.1, 0.85), (0.2,
        // 0.9) and (0.2, 0.85), still in 0..1 and ready for coordinateToOpenGl.
        float w = (float) bmpW / Math.max(1, viewW);
        float h = (float) bmpH / Math.max(1, viewH);
        float x = xy[0];
        float y = xy[1];
        return new float[]{x, y, x, y - h, x + w, y, x + w, y - h};
    }
}
