/*
 * Eraser stroke: touch moves extend a smoothed path, and Draw strokes that path with its own
 * paint, whose zero alpha and SRC_IN transfer mode leave the covered pixels transparent. The first
 * move seeds the path at the drag origin, and later moves chain quadratic curves through the
 * midpoints of successive touch points.
 */
package com.ml.yunmonitord.view.scrawl;

import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffXfermode;
import android.graphics.Rect;
import android.view.View;

import com.ml.yunmonitord.R;
import com.ml.yunmonitord.other.MyApplication;

public class VWJEraser extends BaseShape {
    private Paint ePaint;
    private Point mStartPoint = new Point();
    private Rect mInvalidRect;

    public VWJEraser(View pFrame) {
        super(pFrame);
        mPath = new SerializablePath();
        mInvalidRect = new Rect();
        ePaint = new Paint();
        ePaint.setAlpha(0x00);
        ePaint.setXfermode(new PorterDuffXfermode(PorterDuff.Mode.SRC_IN));
        ePaint.setAntiAlias(true);
        ePaint.setDither(true);
        ePaint.setStyle(Paint.Style.STROKE);
        ePaint.setStrokeJoin(Paint.Join.ROUND);
        ePaint.setStrokeCap(Paint.Cap.ROUND);
        ePaint.setStrokeWidth(5);
    }

    @Override
    public void touchMove(int oginX, int oginY, int x, int y) {
        EndPoint.X = x;
        EndPoint.Y = y;
        // A start point of (0,0) marks an empty path, so moveTo runs only on the first move.
        if (mStartPoint.X == 0 && mStartPoint.Y == 0) {
            mStartPoint.X = oginX;
            mStartPoint.Y = oginY;
            mPath.moveTo(mStartPoint.X, mStartPoint.Y);
        }
        // The dirty area is sized from the inherited paint's width, not from the eraser paint's
        // width of 5.
        int iLineWidth = (int) mPaint.getStrokeWidth();
        mInvalidRect.set(mStartPoint.X - iLineWidth, mStartPoint.Y - iLineWidth, mStartPoint.X + iLineWidth, mStartPoint.Y + iLineWidth);
        // The previous point is the control and the midpoint is the end. For example, a previous
        // point of (10,10) and a touch at (20,30) curve to (15,20), which gives a smooth joint
        // with the next segment.
        float midX = (mStartPoint.X + x) / 2;
        float midY = (mStartPoint.Y + y) / 2;
        mPath.quadTo(mStartPoint.X, mStartPoint.Y, midX, midY);
        mInvalidRect.union((int) midX - iLineWidth, (int) midY - iLineWidth, (int) midX + iLineWidth, (int) midY + iLineWidth);
        mStartPoint.X = x;
        mStartPoint.Y = y;
    }

    @Override
    public void Draw(Canvas canvas) {
        try {
            canvas.drawPath(mPath, ePaint);
        }catch (Exception e){}

    }


    private void DrawPoint(Canvas canvas) {
        mPaint.setStyle(Paint.Style.FILL);
        mPaint.setColor(MyApplication.getInstance().getResources().getColor(R.color.white));
        canvas.drawCircle(EndPoint.X, EndPoint.Y, 50, mPaint);
        mPaint.setStyle(Paint.Style.STROKE);
        mPaint.setColor(Color.argb(property.colorA, property.colorR, property.colorG, property.colorB));
    }
}
