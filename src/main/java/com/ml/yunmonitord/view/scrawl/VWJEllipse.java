/*
 * Ellipse tool for the scrawl view. Each touch move records the drag end, grows a redraw region
 * around both drag points, and rebuilds the bounding rectangle that Draw fills with an oval using
 * the inherited paint.
 */
package com.ml.yunmonitord.view.scrawl;

import android.graphics.Canvas;
import android.graphics.Rect;
import android.graphics.RectF;
import android.view.View;

// 椭圆
public class VWJEllipse extends BaseShape {
    private static final String TAG = "VWJEllipse";
    private Rect mInvalidRect = new Rect();
    private RectF mDrawRect = new RectF();

    public VWJEllipse(View pFrame) {
        super(pFrame);
    }

    @Override
    public void touchMove(int oginX, int oginY, int x, int y) {
        EndPoint.X = x;
        EndPoint.Y = y;
        int iLineWidth = (int) mPaint.getStrokeWidth();
        // Padding each point by the stroke width keeps a thick outline inside the dirty area.
        mInvalidRect.set(oginX - iLineWidth, oginY - iLineWidth, oginX + iLineWidth, oginY + iLineWidth);
        mInvalidRect.union(x - iLineWidth, y - iLineWidth, x + iLineWidth, y + iLineWidth);
        setDrawRect(oginX, oginY, x, y);
    }

    /**
     * Any drag direction is turned into a proper rectangle: a start of (50,80) and an end of
     * (10,20) give left 10, top 20, right 50 and bottom 80.
     */
    public void setDrawRect(int iStartX, int iStartY, int iEndX, int iEndY) {
        float left, right, top, bottom;
        left = iStartX < iEndX ? iStartX : iEndX;
        top = iStartY < iEndY ? iStartY : iEndY;
        right = iStartX < iEndX ? iEndX : iStartX;
        bottom = iStartY < iEndY ? iEndY : iStartY;
        mDrawRect.set(left, top, right, bottom);
    }

    @Override
    public void Draw(Canvas canvas) {
        try {
            canvas.drawOval(mDrawRect, mPaint);
        }catch (Exception e){}

    }
}
