/*
 * Lets the user drag rectangles over an inflated layout and stores them in a PersonBean.DataBean
 * as fractions of mScreenWidth and mScreenHeight. mDetectType chooses the target: 0 is the
 * detection region, and 1 to 4 are mask regions 0 to 3. startDraw must be called before touches
 * are accepted, and setDetectPersonChObj must supply the data object before any drag. dispatchDraw
 * redraws every stored region over the children on each invalidate, and the Path objects are
 * shared scratch buffers for that drawing.
 */
package com.ml.yunmonitord.view;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Path;
import android.support.annotation.Nullable;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.widget.RelativeLayout;

import com.ml.yunmonitord.R;
import com.ml.yunmonitord.model.PersonBean;
import com.ml.yunmonitord.model.PointParam;
import com.ml.yunmonitord.util.ScreenUtil;

/***
 * 智能检测
 */
public class MyDrawView2 extends RelativeLayout implements View.OnTouchListener {
    /**
     * 0 edits the detection region and 1 to 4 edit mask regions 0 to 3; once a mask drag completes
     * this value advances, and values above 4 disable touch editing.
     */
    int mDetectType= 0;
    int mScreenWidth= 0,mScreenHeight = 0;
    private Paint myPaint;
    private Path myPath,myPath2;

    public boolean mStartDrawFlag = false,mClearClickFlag = false;

    /**
     * A start point of (0,0) means no drag is in progress, so a touch landing exactly at the
     * origin is taken as unset.
     */
    PointParam startPoint = new PointParam(0,0);
    PointParam endPoint = new PointParam(0,0);

    public PersonBean.DataBean getDetectPersonChObj() {
        return detectPersonChObj;
    }

    public void setDetectPersonChObj(PersonBean.DataBean detectPersonChObj) {
        this.detectPersonChObj = detectPersonChObj;
        invalidate();
    }

    public PersonBean.DataBean detectPersonChObj= null;
    View mDrawView;
    public MyDrawView2(Context context) {
        super(context);
        initView(context);
    }
    public MyDrawView2(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        initView(context);
    }
    public int getDetectType() {
        return mDetectType;
    }
    public void setDetectType(int type) {
        mDetectType = type;
    }
    /**
     * Stored regions are fractions of these two values, so changing them rescales both how regions
     * are drawn and how new drags are converted.
     */
    public void setWH(int w,int h) {
        mScreenWidth = w;
        mScreenHeight = h;
        myPath = null;
        myPath = new Path();
        myPath2 = null;
        myPath2 = new Path();
        invalidate();
    }
    public void initView(Context context) {
        LayoutInflater.from(context).inflate(R.layout.view_mydraw2, this);
        mDrawView = findViewById(R.id.mydraw_view2);
        mDrawView.setOnTouchListener(this);
        //初始化
        myPaint = new Paint();;
        myPath = new Path();
        myPath2 = new Path();
        //设置画笔的颜色，及画笔的宽度，及画笔的风格
        myPaint.setColor(Color.RED);
        myPaint.setStrokeWidth(5f);
        myPaint.setStyle(Paint.Style.STROKE);
        // Defaults: the screen width and a fixed height of 900 pixels, until setWH replaces them.
        mScreenWidth = ScreenUtil.getSrceenWidth(context);
        mScreenHeight = 900;
    }

    @Override
    public boolean onTouch(View v, MotionEvent event) {
        PersonBean.DataBean.DetectRegionBean userDefineObj = null;

        // Touches are consumed but ignored until startDraw is called, and after the type has moved
        // past the last mask region.
        if(!mStartDrawFlag || mDetectType > 4) { return true;}
        switch (event.getAction()) {
            case MotionEvent.ACTION_DOWN:
                PointParam sp = new PointParam(event.getX(),event.getY());
                // Keeps the first press of a drag; later presses do not move the anchor until the
                // release clears it back to (0,0).
                if(startPoint.getX() == 0.0f && startPoint.getY() == 0.0f)
                {
                    startPoint = sp;
                }
                break;
            case MotionEvent.ACTION_MOVE:
                endPoint = new PointParam(event.getX(),event.getY());
                switch (mDetectType) {
                    case 0:{
                        userDefineObj = detectPersonChObj.getDetectRegion();
                    }break;
                    case 1:{
                        userDefineObj = detectPersonChObj.getMaskRegion0();
                    }break;
                    case 2:{
                        userDefineObj = detectPersonChObj.getMaskRegion1();
                    }break;
                    case 3:{
                        userDefineObj = detectPersonChObj.getMaskRegion2();
                    }break;
                    case 4:{
                        userDefineObj = detectPersonChObj.getMaskRegion3();
                    }break;
                }
                // Paths are also reset here, on release, in setWH/onClear and before each
                // rectangle is drawn.
                if(mDetectType == 0)
                {
                    myPath.reset();
                } else {
                    myPath2.reset();
                }
                // While dragging, the origin stays at the press point and width and height are
                // signed, so they go negative when the finger moves left or up of the start.
                userDefineObj.setX(startPoint.getX()/mScreenWidth);
                userDefineObj.setY(startPoint.getY()/mScreenHeight);
                userDefineObj.setW((event.getX()-startPoint.getX())/mScreenWidth);
                userDefineObj.setH((event.getY()-startPoint.getY())/mScreenHeight);
                invalidate();
                break;
            case MotionEvent.ACTION_UP:
                endPoint = new PointParam(event.getX(),event.getY());
                switch (mDetectType) {
                    case 0:{
                        userDefineObj = detectPersonChObj.getDetectRegion();
                    }break;
                    case 1:{
                        userDefineObj = detectPersonChObj.getMaskRegion0();
                    }break;
                    case 2:{
                        userDefineObj = detectPersonChObj.getMaskRegion1();
                    }break;
                    case 3:{
                        userDefineObj = detectPersonChObj.getMaskRegion2();
                    }break;
                    case 4:{
                        userDefineObj = detectPersonChObj.getMaskRegion3();
                    }break;
                }
                float w2 = 0,h2 = 0;
                // On release the size is made positive and the origin moved to the top-left
                // corner, e.g. press (100,200) and release (50,300) with a width of 1000 and
                // height of 900 give x 0.05, y 0.222, w 0.05, h 0.111.
                w2 = Math.abs(event.getX()-startPoint.getX())/mScreenWidth;
                h2 = Math.abs(event.getY()-startPoint.getY())/mScreenHeight;
                // A tap with no horizontal or vertical travel leaves the region and the start
                // point as they were.
                if(w2 == 0 || h2 == 0)
                {
                    break;
                }
                PointParam sp2 = new PointParam(event.getX(),event.getY());
                PointParam sp3 = getLeftPointFrom(startPoint,sp2);
                userDefineObj.setX(sp3.x /mScreenWidth);
                userDefineObj.setY(sp3.y /mScreenHeight);
                userDefineObj.setW(w2);
                userDefineObj.setH(h2);
                // After a mask rectangle is placed, the next drag fills the next mask slot; the
                // detection type 0 stays put so it can be redrawn.
                if(mDetectType > 0)
                {
                    mDetectType += 1;
                }
                startPoint.setX(0);
                startPoint.setY(0);
                endPoint.setX(0);
                endPoint.setY(0);
                if(mDetectType == 0)
                {
                    myPath.reset();
                } else {
                    myPath2.reset();
                }
                invalidate();
                break;
        }
        return true;
    }
    @Override
    protected void dispatchDraw(Canvas canvas) {

        // Children are drawn first so that the rectangles overlay the inflated layout.
        super.dispatchDraw(canvas);

        if(detectPersonChObj == null) return;

        // Regions of the type being edited are drawn in red and the others in green.
        if(mDetectType == 0) {
            drawRectByPersonRegion(detectPersonChObj.getMaskRegion0(),canvas,Color.GREEN,1);
            drawRectByPersonRegion(detectPersonChObj.getMaskRegion1(),canvas,Color.GREEN,1);
            drawRectByPersonRegion(detectPersonChObj.getMaskRegion2(),canvas,Color.GREEN,1);
            drawRectByPersonRegion(detectPersonChObj.getMaskRegion3(),canvas,Color.GREEN,1);
            drawRectByPersonRegion(detectPersonChObj.getDetectRegion(),canvas,Color.RED,0);
        }
        else{
            drawRectByPersonRegion(detectPersonChObj.getDetectRegion(),canvas,Color.GREEN,0);
            drawRectByPersonRegion(detectPersonChObj.getMaskRegion0(),canvas,Color.RED,1);
            drawRectByPersonRegion(detectPersonChObj.getMaskRegion1(),canvas,Color.RED,1);
            drawRectByPersonRegion(detectPersonChObj.getMaskRegion2(),canvas,Color.RED,1);
            drawRectByPersonRegion(detectPersonChObj.getMaskRegion3(),canvas,Color.RED,1);
        }
    }
    public void onClear() {

        myPath = null;
        myPath = new Path();
        myPath2 = null;
        myPath2 = new Path();

        //刷新界面
        invalidate();
    }
    /**
     * The paint colour is reset and the paths are cleared before drawing is enabled.
     */
    public void startDraw()
    {
        mStartDrawFlag = true;
        myPaint.setColor(Color.RED);
        onClear();
    }
    /**
     * Converts a fractional region to pixel corners (sp top-left, ep top-right, ep2 bottom-left,
     * ep3 bottom-right) and strokes the outline in the given colour; flag 0 uses myPath, and any
     * other value uses myPath2.
     */
    public void drawRectByPersonRegion(PersonBean.DataBean.DetectRegionBean obj,Canvas canvas,int color,int flag) {
        if(obj == null ) { return;}
       // A region with zero width, such as one zeroed by clearPoint, is not drawn.
       if(obj.getW() * mScreenWidth == 0 || obj.getW() * mScreenHeight == 0)
       {
           return;
       }
        PointParam sp = new PointParam(obj.getX()*mScreenWidth,obj.getY()*mScreenHeight);
        PointParam ep = new PointParam((obj.getX()+obj.getW())*mScreenWidth,obj.getY()*mScreenHeight);
        PointParam ep2 = new PointParam(obj.getX()*mScreenWidth,(obj.getY()+obj.getH())*mScreenHeight);
        PointParam ep3 = new PointParam((obj.getX()+obj.getW())*mScreenWidth,(obj.getY()+obj.getH())*mScreenHeight);

        //设置画笔的颜色及宽度
        myPaint.setColor(color);
        myPaint.setStrokeWidth(5f);

        if(flag == 0)
        {
            // The path is reset first, so each drawPath draws only this rectangle with the
            // current color.
            myPath.reset();
            myPath.moveTo(sp.x,sp.y);
            myPath.lineTo(ep.x,ep.y);
            myPath.lineTo(ep3.x,ep3.y);
            myPath.lineTo(ep2.x,ep2.y);
            myPath.lineTo(sp.x,sp.y);
            canvas.drawPath(myPath,myPaint);
        } else {

            myPath2.reset();
            myPath2.moveTo(sp.x,sp.y);
            myPath2.lineTo(ep.x,ep.y);
            myPath2.lineTo(ep3.x,ep3.y);
            myPath2.lineTo(ep2.x,ep2.y);
            myPath2.lineTo(sp.x,sp.y);
            canvas.drawPath(myPath2,myPaint);
        }
    }
    /**
     * Zeroes all five regions, which makes them disappear on the next draw; detectPersonChObj must
     * be set first.
     */
    public void clearAllPoint() {
        mClearClickFlag = true;
        clearPoint(detectPersonChObj.getDetectRegion());
        clearPoint(detectPersonChObj.getMaskRegion0());
        clearPoint(detectPersonChObj.getMaskRegion1());
        clearPoint(detectPersonChObj.getMaskRegion2());
        clearPoint(detectPersonChObj.getMaskRegion3());
        invalidate();
    }

    public void clearPoint(PersonBean.DataBean.DetectRegionBean region) {
       if(region != null)
       {
            region.setX(0);
            region.setY(0);
            region.setW(0);
            region.setH(0);
       }
    }
    /**
     * Returns the top-left corner of the rectangle spanned by two points, with y growing downward.
     * If one point is top-left in both axes, it is returned as is; otherwise a new point combines
     * the smaller x and the smaller y, e.g. (100,200) and (50,300) give (50,200).
     */
    public PointParam getLeftPointFrom(PointParam sp2, PointParam sp3) {
        if(sp2.x <= sp3.x && sp2.y <= sp3.y) return sp2;
        if(sp2.x >= sp3.x && sp2.y >= sp3.y) return sp3;
        PointParam sp = new PointParam(0,0);
        if(sp2.x >= sp3.x && sp2.y <=sp3.y)
        {
            sp.x = sp3.x;
            sp.y = sp2.y;
        }
        if(sp2.x <= sp3.x && sp2.y >= sp3.y)
        {
            sp.x = sp2.x;
            sp.y = sp3.y;
        }
        return sp;
    }
}
