/*
 * Arrow shape. touchMove rebuilds a straight path from the start point to the current point and
 * records the end point, and Draw strokes that line plus two short barbs at its end.
 */
package com.ml.yunmonitord.view.scrawl;

import android.graphics.Canvas;
import android.graphics.Rect;
import android.view.View;

/**
 * 箭头.
 */

public class VWJArrow extends BaseShape {

    public VWJArrow(View view) {
        super(view);
        mPath = new SerializablePath();
        mInvalidRect = new Rect();
    }

    @Override
    public void Draw(Canvas canvas) {
        try {
            canvas.drawPath(mPath, mPaint);
            // touchMove does not set StartPoint, so the caller must fill it for the barbs to
            // follow the line.
            float x = StartPoint.X;
            float y = StartPoint.Y;
            float ex = EndPoint.X;
            float ey = EndPoint.Y;
            int length = 10;
            float deg = 0.5f;
            // Barbs are 10 pixels long at ±0.5 radians from the reverse direction, and the
            // atan2(dx, dy) pair mirrors the first. For example, a line from 0,0 to 100,0 gives
            // barb ends near 91.2,4.8 and 91.2,-4.8.
            float arrowX = (float) (ex - length * Math.cos(Math.atan2(ey - y, ex - x) - deg));
            float arrowY = (float) (ey - length * Math.sin(Math.atan2(ey - y, ex - x) - deg));
            float arrowX2 = (float) (ex - length * Math.sin(Math.atan2(ex - x, ey - y) - deg));
            float arrowY2 = (float) (ey - length * Math.cos(Math.atan2(ex - x, ey - y) - deg));
            canvas.drawLine(ex, ey, arrowX, arrowY, mPaint);
            canvas.drawLine(ex, ey, arrowX2, arrowY2, mPaint);
        } catch (Exception e) {

        }
    }

    private Rect mInvalidRect;

    @Override
    public void touchMove(int x, int y, int ex, int ey) {
        EndPoint.X = ex;
        EndPoint.Y = ey;

        mPath.reset();
        mPath.moveTo(x, y);
        mPath.lineTo(ex, ey);


//        计算绘制区域
        int offset = (int) mPaint.getStrokeWidth() * 2;
        // The stroke width is cast to int before doubling, so 2.5 gives 4. The rectangle covers
        // both endpoints padded by that amount.
        mInvalidRect.set(x - offset, y - offset, x + offset, y + offset);
        mInvalidRect.union(ex - offset, ey - offset, ex + offset, ey + offset);
    }
}
