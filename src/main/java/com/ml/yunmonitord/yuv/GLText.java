/*
 * Plain data read by CoordinateTransformationUtil.creatBitmap; the constructor stores a null text
 * as an empty string, so measuring and drawing never receive null.
 */
package com.ml.yunmonitord.yuv;

/**
 * A text to draw in the GL overlay: the text, its colour (ARGB), its size in pixels and its
 * typeface style (android.graphics.Typeface.NORMAL, BOLD ...).
 */
public class GLText {
    public String text;
    public int color;
    public int textSize;
    public int style;

    public GLText(String text, int color, int textSize, int style) {
        this.text = text == null ? "" : text;
        this.color = color;
        this.textSize = textSize;
        this.style = style;
    }
}
