/*
 * Abstract base for shapes drawn onto a view. The view constructor builds an anti-aliased,
 * round-capped stroke paint and an empty path. Subclasses rebuild their geometry in touchMove and
 * render it in Draw, and SetProperty pushes the ShapeProperty's width and colour into the paint.
 */
package com.ml.yunmonitord.view.scrawl;

import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.view.View;

public abstract class BaseShape {
    protected View mView;
    protected ShapeProperty property;
    public PointF StartPoint = new PointF();
    public PointF EndPoint = new PointF();
    protected Paint mPaint = null;


    /**
     * Leaves mView, mPaint, property and mPath null, so SetProperty and the property accessors
     * need the view constructor and a prior SetProperty call.
     */
    public BaseShape() {

    }

    public BaseShape(View view) {
        mView = view;
        mPaint = new Paint();
        mPaint.setAntiAlias(true);
        mPaint.setStyle(Paint.Style.STROKE);
        mPaint.setStrokeWidth(2);
        mPaint.setDither(true);
        mPaint.setStrokeJoin(Paint.Join.ROUND);
        mPaint.setStrokeCap(Paint.Cap.ROUND);

        mPath = new SerializablePath();
    }

    public abstract void touchMove(int x, int y, int ex, int ey);

    public abstract void Draw(Canvas canvas);

    public void SetProperty(ShapeProperty prop) {
        property = prop;
        mPaint.setStrokeWidth(property.pix);
        mPaint.setColor(Color.argb(property.colorA, property.colorR, property.colorG, property.colorB));
    }


    public void setDrawType(DrawType drawType)
    {
        property.setShapeType(drawType);
    }

    public DrawType getDrawType()
    {
        return property.getShapeType();
    }

    /**
     * Like setDrawType and setPix, this writes only into property, so the paint keeps its old
     * colour and width until SetProperty is called again.
     */
    public void setColor(int color)
    {
        property.setColor(color);
    }

    public int getColor()
    {
        return property.getColor();
    }

    public void setPix(int pix)
    {
        property.pix=pix;
    }

    public int getPix()
    {
        return property.pix;
    }

    public SerializablePath mPath;

}
