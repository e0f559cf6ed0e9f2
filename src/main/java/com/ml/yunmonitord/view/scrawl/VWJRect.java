/*
 * Rectangle tool: each touch move stores the drag origin and the current point as opposite corners
 * and grows a redraw region around them. Draw sorts the corners and outlines the rectangle with
 * the inherited paint.
 */
package com.ml.yunmonitord.view.scrawl;

import android.graphics.Canvas;
import android.graphics.Rect;
import android.view.View;

// 矩形
public class VWJRect extends BaseShape {
	private Point mStartPoint = new Point();
	private Rect mInvalidRect;
	private static final String TAG = "VWJRect";

	public VWJRect(View pFrame) {
		super(pFrame);
		mInvalidRect = new Rect();
	}
	/**
	 * The next touchMove overwrites this start point with its own origin.
	 */
	public void setmStartPoint(int x,int y) {
		mStartPoint.X = x;
		mStartPoint.Y = y;
	}
	@Override
	public void touchMove(int oginX, int oginY, int x, int y) {
		EndPoint.X = x;
		EndPoint.Y = y;
		mStartPoint.X = oginX;
		mStartPoint.Y = oginY;
		int iLineWidth = (int) mPaint.getStrokeWidth();
		mInvalidRect.set(mStartPoint.X - iLineWidth, mStartPoint.Y
				- iLineWidth, mStartPoint.X + iLineWidth, mStartPoint.Y
				+ iLineWidth);
		mInvalidRect.union(x - iLineWidth, y - iLineWidth, x + iLineWidth, y
				+ iLineWidth);

	}

	@Override
	public void Draw(Canvas canvas) {
		float left, right, top, bottom;
		try {
			// Sorting lets the drag go in any direction: corners (40,30) and (10,70) give left 10,
			// top 30, right 40 and bottom 70.
			left = mStartPoint.X < EndPoint.X ? mStartPoint.X : EndPoint.X;
			top = mStartPoint.Y < EndPoint.Y ? mStartPoint.Y : EndPoint.Y;
			right = mStartPoint.X < EndPoint.X ? EndPoint.X : mStartPoint.X;
			bottom = mStartPoint.Y < EndPoint.Y ? EndPoint.Y : mStartPoint.Y;
			canvas.drawRect(left, top, right, bottom, mPaint);
		}catch (Exception e){}

	}

}
