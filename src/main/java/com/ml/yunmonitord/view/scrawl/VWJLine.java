/*
 * Straight line tool: each touch move stores the drag origin and the current point as the shared
 * start and end points, and Draw joins them with the inherited paint.
 */
package com.ml.yunmonitord.view.scrawl;

import android.graphics.Canvas;
import android.graphics.Rect;
import android.view.View;

// 线条
public class VWJLine extends BaseShape {
    private Point mStartPoint = new Point();
    private Rect mInvalidRect = new Rect();

    public VWJLine(View pFrame) {
        super(pFrame);
    }

    @Override
    public void touchMove(int oginX, int oginY, int x, int y) {
        EndPoint.X = x;
        EndPoint.Y = y;
        StartPoint.X = oginX;
        StartPoint.Y = oginY;
        int iLineWidth = (int) mPaint.getStrokeWidth();
        // The redraw region covers both endpoints, each padded by the stroke width.
        mInvalidRect.set(oginX - iLineWidth, oginY - iLineWidth, oginX + iLineWidth, oginY + iLineWidth);
        mInvalidRect.union(x - iLineWidth, y - iLineWidth, x + iLineWidth, y + iLineWidth);
    }

    @Override
    public void Draw(Canvas canvas) {
        try {
            canvas.drawLine(StartPoint.X, StartPoint.Y, EndPoint.X, EndPoint.Y, mPaint);
        }catch (Exception e){}

    }
}
