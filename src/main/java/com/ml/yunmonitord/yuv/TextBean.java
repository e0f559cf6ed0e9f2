/*
 * A LineBean that also carries a rendered text bitmap, which MyGLSurfaceView creates with
 * drawType.TEXT, quad coordinates and null colours.
 */
package com.ml.yunmonitord.yuv;

import android.graphics.Bitmap;

public class TextBean extends LineBean {
    public TextBean(CoordinateTransformationUtil.drawType drawtype, float[] coa, int[] clrs) {
        super(drawtype, coa, clrs);
    }

    public Bitmap bitmap;

    public TextBean(CoordinateTransformationUtil.drawType drawType, float[] coordinate, int[] colors, Bitmap bitmap) {
        super(drawType, coordinate, colors);
        this.bitmap = bitmap;
    }
}
