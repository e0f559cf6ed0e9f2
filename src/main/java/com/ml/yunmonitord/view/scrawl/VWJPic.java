/*
 * Places a bitmap on the scrawl canvas at a fixed top-left position. It is built either with a
 * ready bitmap or with a file path and a scale factor; with a path, Draw decodes, scales and
 * caches the image on first use. Touch moves do nothing, so the position changes only through
 * setStartXY or setInit.
 */
package com.ml.yunmonitord.view.scrawl;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.text.TextUtils;
import android.view.View;

import java.io.File;

// 图片
public class VWJPic extends BaseShape {
    int startX;
    int startY;

    Bitmap bit  = null;
    String path = "";
    float scale = 0;
    public VWJPic(View pFrame) {
        super(pFrame);
        startX = 0;
        startY = 0;
        bit = null;
        path = "";
        scale = 0;
    }
    public VWJPic(View pFrame,float startX, float startY,Bitmap b) {
        super(pFrame);
        this.startX = (int)startX;
        this.startY = (int)startY;

        bit = b;
    }

    public VWJPic(View pFrame,float startX, float startY,String path,float scale ) {
        super(pFrame);
        this.startX = (int)startX;
        this.startY = (int)startY;
        this.path = path;
        this.scale = scale;
    }
    /**
     * Fractional coordinates are truncated, so 12.9 is drawn at 12.
     */
    public void setStartXY(float startX, float startY){
        this.startX = (int)startX;
        this.startY = (int)startY;
    }

    public void setInit(float startX, float startY, String path, float scale) {
        this.startX = (int)startX;
        this.startY = (int)startY;
        this.path = path;
        this.scale = scale;
    }

    @Override
    public void touchMove(int oginX, int oginY, int x, int y) {
    }

    @Override
    public void Draw(Canvas canvas) {
        try {
            // Decoding runs only while no bitmap is cached, so the file is read once. A scale of
            // 0.5 turns a 400x300 image into 200x150.
            if( bit == null && !TextUtils.isEmpty(path) ) {
                File file = new File(path);
                if( file.exists() ) {
                    BitmapFactory.Options opts = new BitmapFactory.Options();
                    bit = BitmapFactory.decodeFile(path);
                    Matrix matrix = new Matrix();
                    matrix.postScale(scale, scale);
                    bit = Bitmap.createBitmap(bit, 0, 0, bit.getWidth(),bit.getHeight(), matrix, true);
                }
            }

            if( bit != null ) {
                canvas.drawBitmap(bit, startX, startY, new Paint());
            }
        } catch (Exception e) {
        }
    }
}
