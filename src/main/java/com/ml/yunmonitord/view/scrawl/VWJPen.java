/*
 * Freehand pen: each touch move appends one segment from the last recorded point to the new touch
 * point, and Draw strokes the whole path with the inherited paint.
 */
package com.ml.yunmonitord.view.scrawl;

import android.graphics.Canvas;
import android.graphics.Rect;
import android.view.View;

// 钢笔
public class VWJPen extends BaseShape {
	public static final String TAG = "VWJPen";
	private PointF mStartPoint = new PointF();
	private Rect mInvalidRect;

	public VWJPen(View pFrame) {
		super(pFrame);
		mPath = new SerializablePath();
		mInvalidRect = new Rect();
	}

	@Override
	public void touchMove(int oginX, int oginY, int x, int y) {
		EndPoint.X = x;
		EndPoint.Y = y;
		if (mStartPoint.X == 0 && mStartPoint.Y == 0) {
			mStartPoint.X = oginX;
			mStartPoint.Y = oginY;
		}
		mPath.moveTo(mStartPoint.X, mStartPoint.Y);
		int iLineWidth = (int) mPaint.getStrokeWidth();
		float midX = x;
		float midY = y;
		// Because the control point equals the segment start, each quadTo draws a straight piece;
		// the current point then becomes the next start.
		mPath.quadTo(mStartPoint.X, mStartPoint.Y, midX, midY);
		mStartPoint.X = x;
		mStartPoint.Y = y;
	}

	@Override
	public void Draw(Canvas canvas) {
		try {
			canvas.drawPath(mPath, mPaint);
		}catch (Exception e){}

	}

}
