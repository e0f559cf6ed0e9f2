/*
 * Lets the user draw a detection shape by tapping. Taps on the inner drawing view add points to
 * mPointLists, stored as fractions of mScreenWidth and mScreenHeight. dispatchDraw paints them in
 * red as an open line, and paints finished shapes from mPointMap red for the current mDetectType
 * and green for the others. The mode flags decide which of the A, B and R buttons show and
 * respond: setABPoint places A and B across the longest segment, and getAPoint centres A in a
 * closed shape. A caller sets a mode, calls startDraw so taps count, may call closeLine, then
 * reads a get...List method, which turns points and button positions into rows scaled by 704 and
 * 576.
 */
package com.ml.yunmonitord.view;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.DashPathEffect;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.PathEffect;
import android.graphics.Rect;
import android.support.annotation.Nullable;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.widget.Button;
import android.widget.RelativeLayout;

import com.ml.yunmonitord.R;
import com.ml.yunmonitord.model.PointParam;
import com.ml.yunmonitord.other.MyApplication;
import com.ml.yunmonitord.util.ScreenUtil;
import com.ml.yunmonitord.util.ToastUtils;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * 画轨迹
 */
public class MyDrawView extends RelativeLayout implements View.OnTouchListener {

    // 拖动按钮时上一次的原始坐标
    private int lastRx;
    private int lastRy;
    /**
     * Buttons inflated from view_mydraw; A and B are placed with their top-left 45 px above and
     * left of the point they mark, while R's top-left is placed on the point itself.
     */
    Button mAbutton;
    Button mBbutton;
    Button mRbutton;
    /**
     * Inner child that receives the drawing taps; this class is registered as its touch listener
     * in initView.
     */
    View mDrawView;
    private Paint myPaint;//画笔
    private Path myPath;
    /**
     * Points of the shape being drawn, each kept as x/mScreenWidth and y/mScreenHeight, so a tap
     * at x 540 on a 1080 px wide board is stored as 0.5.
     */
    public List<PointParam> mPointLists = new ArrayList<PointParam>();
    /**
     * Finished shapes keyed by detect type; dispatchDraw draws every entry, while onClear removes
     * only the entry for mDetectType.
     */
    Map<Integer, List<PointParam>> mPointMap = new HashMap<Integer, List<PointParam>>();
    /**
     * A and B positions per detect type as fractions; setPointABMap reads only the entry for the
     * current mDetectType.
     */
    Map<Integer, List<PointParam>> mPointABMap = new HashMap<Integer, List<PointParam>>();
    /**
     * R position per detect type as fractions, read by setRPoint on each redraw in counter-wire
     * mode.
     */
    Map<Integer, PointParam> mPointRMap = new HashMap<Integer, PointParam>();
    int mDetectType = 0;
    /**
     * Size value for the dashed frame: zero hides it, otherwise its square root is the frame's
     * percentage of board width and height.
     */
    int mScaleNum = 0;
    /**
     * Board size in pixels, used to convert between stored fractions and screen positions;
     * initView takes the width from ScreenUtil and starts the height at 900 until setWH replaces
     * both.
     */
    int mScreenWidth = 0;
    int mScreenHeight = 0;
    /**
     * Bounds on the distance from the main-line midpoint to each arrow point in setABPoint;
     * half-lengths outside 30 to 100 px are clamped to these.
     */
    int ANTS_ARROW_MAIN_LINE_MAXLEN = 100; // 箭头主线的最大长度
    int ANTS_ARROW_MAIN_LINE_MINLEN = 30;  // 箭头主线的最小长度
    /**
     * Button footprint: half of it, 45 px with integer division, is the margin setABPoint and
     * limitPointInView keep from the board edges, and resetABR spaces the buttons 90 px apart.
     */
    int CUBIC_AB_WIDTH = 90;
    int CUBIC_AB_HEIGHT = 90;

    /**
     * 此画板
     */
    //立绊
    boolean mForDetectRegionFlag = false;
    //绊线
    boolean mForCounterWireFlag = false;
    //逆行
    boolean mForRetrogradeFlag = false;
    //物品遗留
    boolean mForDetectAbsentFlag = false;
    //启动绘制标志
    public boolean mStartDrawFlag = false;

    /**
     * Output buffers reused by the get...List methods: each call clears and refills the same list
     * object, so a list returned earlier changes with the next call.
     */
    public List<List<Float>> mCountWireList = new ArrayList<List<Float>>();
    public List<List<Float>> mDetectRegionList = new ArrayList<List<Float>>();
    public List<List<Float>> mRetrogradeList = new ArrayList<List<Float>>();
    public List<List<Float>> mDetectAbsentList = new ArrayList<List<Float>>();
    public List<List<Float>> mEbikeList = new ArrayList<List<Float>>();

    //绊线
    public List<List<Float>> getCountWireList() {
        // Row layout: a header [point count, 20], then the A and B rows, then the R row, then one
        // [x*704, y*576] row per point, including a closing copy of the first point if closeLine
        // ran.
        mCountWireList.clear();
        if (mPointLists == null || mPointLists.size() <= 0) {
            return mCountWireList;
        }
        // 当前线段坐标点个数
        List<Float> mPoint1 = new ArrayList<>();
        mPoint1.add(Float.valueOf(mPointLists.size()));
        mPoint1.add(Float.valueOf(20));
        mCountWireList.add(mPoint1);

        // AB按钮坐标
        List<PointParam> ABXY = getABXY();
        // getABXY always returns two entries, so both rows are always written; e.g. A at fraction
        // (0.5, 0.25) becomes the row [352, 144].
        if (ABXY != null && ABXY.size() > 0) {
            List<Float> l0 = new ArrayList<>();
            l0.add(Float.valueOf(ABXY.get(0).getX() * 704.0F));
            l0.add(Float.valueOf(ABXY.get(0).getY() * 576.0F));
            List<Float> l1 = new ArrayList<>();
            l1.add(Float.valueOf(ABXY.get(1).getX() * 704.0F));
            l1.add(Float.valueOf(ABXY.get(1).getY() * 576.0F));
            mCountWireList.add(l0);
            mCountWireList.add(l1);
        }

        // R按钮坐标
        PointParam RXY = getRXY();
        // getRXY never returns null, so the R row is always written; it carries R's top-left, not
        // an offset centre as A and B do.
        if (RXY != null) {
            List<Float> l2 = new ArrayList<>();
            l2.add(Float.valueOf(RXY.getX() * 704.0F));
            l2.add(Float.valueOf(RXY.getY() * 576.0F));
            mCountWireList.add(l2);
        }

        // 当前线段坐标点
        for (int i = 0; i < mPointLists.size(); i++) {
            List<Float> m = new ArrayList<>();
            m.add(Float.valueOf(mPointLists.get(i).getX() * 704.0F));
            m.add(Float.valueOf(mPointLists.get(i).getY() * 576.0F));
            mCountWireList.add(m);
        }
        return mCountWireList;
    }

    //立绊
    public List<List<Float>> getDetectRegionList() {
        // The header holds size-1 and the loop stops one short, so the last point, which closeLine
        // adds as a copy of the first, is left out: a closed triangle of 4 stored points sends
        // header [3, 20] and three rows.
        mDetectRegionList.clear();
        if (mPointLists == null || mPointLists.size() <= 0) {
            return mDetectRegionList;
        }

        // 当前线段坐标点个数
        List<Float> mPoint0 = new ArrayList<>();
        mPoint0.add(Float.valueOf(mPointLists.size() - 1));
        mPoint0.add(Float.valueOf(20));
        mDetectRegionList.add(mPoint0);

        // 当前线段坐标点
        for (int i = 0; i < mPointLists.size() - 1; i++) {
            List<Float> m = new ArrayList<>();
            m.add(Float.valueOf(mPointLists.get(i).getX() * 704.0F));
            m.add(Float.valueOf(mPointLists.get(i).getY() * 576.0F));
            mDetectRegionList.add(m);
        }
        return mDetectRegionList;
    }

    //逆行
    public List<List<Float>> getRetrogradeList() {
        // Same as getDetectRegionList but with the A and B rows between the header and the points;
        // no R row is sent here.
        mRetrogradeList.clear();
        if (mPointLists == null || mPointLists.size() <= 0) {
            return mRetrogradeList;
        }
        // 当前线段坐标点个数
        List<Float> mPoint0 = new ArrayList<>();
        mPoint0.add(Float.valueOf(mPointLists.size() - 1));
        mPoint0.add(Float.valueOf(20));
        mRetrogradeList.add(mPoint0);

        // AB按钮坐标
        List<PointParam> ABXY = getABXY();
        if (ABXY != null && ABXY.size() > 0) {
            List<Float> l0 = new ArrayList<>();
            l0.add(Float.valueOf(ABXY.get(0).getX() * 704.0F));
            l0.add(Float.valueOf(ABXY.get(0).getY() * 576.0F));
            List<Float> l1 = new ArrayList<>();
            l1.add(Float.valueOf(ABXY.get(1).getX() * 704.0F));
            l1.add(Float.valueOf(ABXY.get(1).getY() * 576.0F));
            mRetrogradeList.add(l0);
            mRetrogradeList.add(l1);
        }

        // 当前线段坐标点
        for (int i = 0; i < mPointLists.size() - 1; i++) {
            List<Float> m = new ArrayList<>();
            m.add(Float.valueOf(mPointLists.get(i).getX() * 704.0F));
            m.add(Float.valueOf(mPointLists.get(i).getY() * 576.0F));
            mRetrogradeList.add(m);
        }
        return mRetrogradeList;
    }

    //物品遗留
    public List<List<Float>> getDetectAbsentList() {
        // Same layout as getDetectRegionList: header [size-1, 20] followed by every point except
        // the last.
        mDetectAbsentList.clear();
        if (mPointLists == null || mPointLists.size() <= 0) {
            return mDetectAbsentList;
        }
        // 当前线段坐标点个数
        List<Float> mPoint0 = new ArrayList<>();
        mPoint0.add(Float.valueOf(mPointLists.size() - 1));
        mPoint0.add(Float.valueOf(20));
        mDetectAbsentList.add(mPoint0);

        // 当前线段坐标点
        for (int i = 0; i < mPointLists.size() - 1; i++) {
            List<Float> m = new ArrayList<>();
            m.add(Float.valueOf(mPointLists.get(i).getX() * 704.0F));
            m.add(Float.valueOf(mPointLists.get(i).getY() * 576.0F));
            mDetectAbsentList.add(m);
        }
        return mDetectAbsentList;
    }

    //电瓶车
    public List<List<Float>> getEbikeList() {
        // Same layout as getDetectRegionList: header [size-1, 20] followed by every point except
        // the last.
        mEbikeList.clear();
        if (mPointLists == null || mPointLists.size() <= 0) {
            return mEbikeList;
        }
        // 当前线段坐标点个数
        List<Float> mPoint0 = new ArrayList<>();
        mPoint0.add(Float.valueOf(mPointLists.size() - 1));
        mPoint0.add(Float.valueOf(20));
        mEbikeList.add(mPoint0);

        // 当前线段坐标点
        for (int i = 0; i < mPointLists.size() - 1; i++) {
            List<Float> m = new ArrayList<>();
            m.add(Float.valueOf(mPointLists.get(i).getX() * 704.0F));
            m.add(Float.valueOf(mPointLists.get(i).getY() * 576.0F));
            mEbikeList.add(m);
        }
        return mEbikeList;
    }

    //绊线
    public void setmCountWireList(List<List<Float>> mCountWireList) {
        // Replaces the buffer; the next getCountWireList call clears and refills the list passed
        // in here.
        this.mCountWireList = mCountWireList;
    }

    public MyDrawView(Context context) {
        super(context);
        // Both constructors inflate the layout and wire all touch handlers through initView.
        initView(context);
    }

    public MyDrawView(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        initView(context);
    }

    public List<PointParam> getPointLists() {
        return mPointLists;
    }

    public void setPointLists(List<PointParam> pointLists) {
        // Keeps the caller's list object, so later taps, onClear and closeLine change that list in
        // place.
        mPointLists = pointLists;
    }

    public Map<Integer, List<PointParam>> getPointMap() {
        return mPointMap;
    }

    public void setPointMap(Map<Integer, List<PointParam>> pointMap) {
        // New finished shapes also send the buttons back to their starting row and to the
        // visibility of the current mode before the redraw.
        mPointMap = pointMap;
        resetABR();
        invalidate();
    }

    public void setRMap(Map<Integer, PointParam> pointRMap) {
        this.mPointRMap.clear();
        this.mPointRMap = pointRMap;
    }

    public int getDetectType() {
        return mDetectType;
    }

    public void setDetectType(int detectType) {
        // Only changes which shape is drawn red and which map entries later setters read; no
        // redraw is requested here.
        mDetectType = detectType;
    }

    public Map<Integer, List<PointParam>> getPointABMap() {
        return mPointABMap;
    }

    public void setPointABMap(Map<Integer, List<PointParam>> pointABMap) {
        this.mPointABMap.clear();
        mPointABMap = pointABMap;
        // Reads the entry for the current mDetectType, so setDetectType must run first. The entry
        // needs at least two points, and a point with x or y exactly 0 leaves its button in place.
        // Subtracting 45 inverts the +45 in getABXY: x 0.5 on a 1080 px board puts A at 495.
        List<PointParam> pointABList = mPointABMap.get(mDetectType);
        if (pointABList != null && pointABList.size() > 1) {
            if (pointABList.get(0).getX() != 0 && pointABList.get(0).getY() != 0) {
                mAbutton.setX(pointABList.get(0).getX() * mScreenWidth - 45);
                mAbutton.setY(pointABList.get(0).getY() * mScreenHeight - 45);
            }
            if (pointABList.get(1).getX() != 0 && pointABList.get(1).getY() != 0) {
                mBbutton.setX(pointABList.get(1).getX() * mScreenWidth - 45);
                mBbutton.setY(pointABList.get(1).getY() * mScreenHeight - 45);
            }
        }
    }

    public int getScaleNum() {
        return mScaleNum;
    }

    public void setScaleNum(int scaleNum) {
        // Redraws so dispatchDraw shows, resizes or hides the dashed frame.
        mScaleNum = scaleNum;
        invalidate();
    }

    public void setWH(int screenWidth, int screenHeight) {
        mScreenWidth = screenWidth;
        mScreenHeight = screenHeight;
        // A fresh path drops segments scaled for the old size; points are fractions, so they
        // redraw at the new size.
        myPath = null;
        myPath = new Path();
        invalidate();
    }

    public void initView(Context context) {
        View view = LayoutInflater.from(context).inflate(R.layout.view_mydraw, this);
        mDrawView = view.findViewById(R.id.mydraw_view);
        mAbutton = (Button) view.findViewById(R.id.mydraw_bta);
        mBbutton = (Button) view.findViewById(R.id.mydraw_btb);
        mRbutton = (Button) view.findViewById(R.id.mydraw_btr);
        // Taps on the inner drawing view go to onTouch below; B and R get their own listeners.
        mDrawView.setOnTouchListener(this);
        myPaint = new Paint();
        myPath = new Path();
        myPaint.setColor(Color.RED);
        myPaint.setStrokeWidth(5f);
        myPaint.setStyle(Paint.Style.STROKE);
        mScreenWidth = ScreenUtil.getSrceenWidth(context);
        // Height is fixed here until setWH supplies the real board size.
        mScreenHeight = 900;

        // B can be dragged only in retrograde mode during a drawing session; in other cases the
        // event is consumed and B stays put.
        mBbutton.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                if (!mForRetrogradeFlag) {
                    return true;
                }
                if (!mStartDrawFlag) {
                    return true;
                }
                switch (event.getAction()) {
                    // DOWN falls through into MOVE with dx and dy of zero, so the button is laid
                    // out at its current place as the drag starts.
                    case MotionEvent.ACTION_DOWN:
                        // 按下原始X坐标
                        lastRx = (int) event.getRawX();
                        lastRy = (int) event.getRawY();
                    case MotionEvent.ACTION_MOVE:
                        // 移动中动态设置位置
                        int dx = (int) (event.getRawX() - lastRx);
                        int dy = (int) (event.getRawY() - lastRy);
                        // l, t, r, b are the new bounds; each is clamped to the left, top, screen
                        // width and drawing view height while keeping the size, e.g. a 90 px wide
                        // button moved to left -10 ends at l 0, r 90.
                        int l = v.getLeft() + dx;
                        int t = v.getTop() + dy;
                        int b = v.getBottom() + dy;
                        int r = v.getRight() + dx;
                        //下面判断移动是否超出屏幕
                        if (l < 0) {
                            l = 0;
                            r = l + v.getWidth();
                        }
                        if (t < 0) {
                            t = 0;
                            b = t + v.getHeight();
                        }
                        if (r > ScreenUtil.getSrceenWidth(context)) {
                            r = ScreenUtil.getSrceenWidth(context);
                            l = r - v.getWidth();
                        }
                        if (b > (mDrawView.getMeasuredHeight())) {
                            b = (mDrawView.getMeasuredHeight());
                            t = b - v.getHeight();
                        }
                        // Both layout() and setX/setY are applied, and the raw coordinates are
                        // saved so the next MOVE adds only its own delta.
                        mBbutton.layout(l, t, r, b);
                        lastRx = (int) event.getRawX();
                        lastRy = (int) event.getRawY();
                        mBbutton.setX(l);
                        mBbutton.setY(t);
                        break;
                    case MotionEvent.ACTION_UP:
                        // Lifting B ends the drawing session, so taps on the board are ignored
                        // until startDraw runs again.
                        mStartDrawFlag = false;
                        break;
                    default:
                        break;
                }
                return false;
            }
        });

        // R can be dragged only in counter-wire mode during a session, with the same clamping as
        // B; lifting R leaves mStartDrawFlag set.
        mRbutton.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                if (!mForCounterWireFlag) {
                    return true;
                }
                if (!mStartDrawFlag) {
                    return true;
                }
                switch (event.getAction()) {
                    case MotionEvent.ACTION_DOWN:
                        // 按下原始X坐标
                        lastRx = (int) event.getRawX();
                        lastRy = (int) event.getRawY();
                    case MotionEvent.ACTION_MOVE:
                        // 移动中动态设置位置
                        int dx = (int) (event.getRawX() - lastRx);
                        int dy = (int) (event.getRawY() - lastRy);
                        int l = v.getLeft() + dx;
                        int t = v.getTop() + dy;
                        int b = v.getBottom() + dy;
                        int r = v.getRight() + dx;
                        //下面判断移动是否超出屏幕
                        if (l < 0) {
                            l = 0;
                            r = l + v.getWidth();
                        }
                        if (t < 0) {
                            t = 0;
                            b = t + v.getHeight();
                        }
                        if (r > ScreenUtil.getSrceenWidth(context)) {
                            r = ScreenUtil.getSrceenWidth(context);
                            l = r - v.getWidth();
                        }
                        if (b > (mDrawView.getMeasuredHeight())) {
                            b = (mDrawView.getMeasuredHeight());
                            t = b - v.getHeight();
                        }
                        mRbutton.layout(l, t, r, b);
                        lastRx = (int) event.getRawX();
                        lastRy = (int) event.getRawY();
                        mRbutton.setX(l);
                        mRbutton.setY(t);
                        break;
                }
                return false;
            }
        });

    }

    @Override
    public boolean onTouch(View v, MotionEvent event) {
        // Outside a drawing session every event is consumed and nothing is added.
        if (!mStartDrawFlag) {
            return true;
        }
        switch (event.getAction()) {
            case MotionEvent.ACTION_DOWN:
                break;
            case MotionEvent.ACTION_MOVE:
                break;
            case MotionEvent.ACTION_UP:
                // A tap is refused with a toast once the list holds more than 20 points, so at
                // most 21 can be stored.
                if (mPointLists != null && mPointLists.size() > 20) {
                    ToastUtils.getToastUtils().showToast(MyApplication.getInstance(), MyApplication.getInstance().getString(R.string.string_ebike6));
                    break;
                }
                PointParam point = new PointParam();
                // Stored as fractions of the board size; a tap at (540, 450) on a 1080x900 board
                // becomes (0.5, 0.5).
                point.setX(event.getX() / mScreenWidth);
                point.setY(event.getY() / mScreenHeight);
                mPointLists.add(point);
                // In counter-wire mode each new point moves R to the first point and A and B
                // across the longest segment.
                if (mForCounterWireFlag) {
                    setABPoint(mPointLists);
                }
                invalidate();
                break;
            case MotionEvent.ACTION_CANCEL:
                break;
        }
        // True for every action so this view keeps getting the MOVE and UP events of the gesture.
        return true;
    }

    @Override
    protected void dispatchDraw(Canvas canvas) {
        // Children are drawn first, so the frame and lines appear on top of the buttons.
        super.dispatchDraw(canvas);
        // Any exception while drawing is printed and the rest of this pass is skipped.
        try {
            //画多选框
            if (getScaleNum() != 0) {
                Rect rec = new Rect();
                Paint p = new Paint();
                p.setStrokeWidth(5f);
                p.setStyle(Paint.Style.STROKE);
                p.setColor(Color.BLUE);
                //虚线的绘制，intervals数组用来指定虚线格式，是由float类型组成的数组
                //数组中元素必须为偶数（最少是2个）按照长度必须是 实线-虚线 配对出现。
                PathEffect effect = new DashPathEffect(new float[]{16, 4}, 0);
                p.setPathEffect(effect);

                // The centred frame has sides of sqrt(mScaleNum) percent of the board: 25 gives
                // 5%, so a 1080x900 board gets a 54x45 px frame.
                double mRatio = Math.sqrt(getScaleNum());
                float mPicWidth = (float) (mScreenWidth * mRatio / 100);
                float mPicHeight = (float) (mScreenHeight * mRatio / 100);

                rec.top = (int) (mScreenHeight / 2 - (mPicHeight / 2));
                rec.left = (int) (mScreenWidth / 2 - (mPicWidth / 2));
                rec.bottom = (int) (mScreenHeight / 2 + (mPicHeight / 2));
                rec.right = (int) (mScreenWidth / 2 + (mPicWidth / 2));
                canvas.drawRect(rec, p);
            }

            //显示已经完成的画
            if (mPointMap != null && mPointMap.size() > 0) {
                // Each finished shape gets its own path, scaled back to pixels, red for the
                // current detect type and green otherwise.
                Path mPath = new Path();
                for (Map.Entry<Integer, List<PointParam>> entry : mPointMap.entrySet()) {
                    List<PointParam> mList = entry.getValue();
                    if (mList != null && mList.size() != 0) {
                        if (mPath != null) {
                            mPath = new Path();
                        }
                        if (mDetectType == entry.getKey()) {
                            myPaint.setColor(Color.RED);
                        } else {
                            myPaint.setColor(Color.GREEN);
                        }
                        for (int i = 0; i < mList.size(); i++) {
                            if (i == 0) {
                                mPath.moveTo(mList.get(i).getX() * mScreenWidth, mList.get(i).getY() * mScreenHeight);
                            } else {
                                mPath.lineTo(mList.get(i).getX() * mScreenWidth, mList.get(i).getY() * mScreenHeight);
                            }
                        }
                        canvas.drawPath(mPath, myPaint);
                        // R is placed from mPointRMap on every redraw of the current shape in this
                        // mode; the map needs an entry for mDetectType, or the call throws and the
                        // catch ends the pass.
                        if (mDetectType == entry.getKey() && mForCounterWireFlag) {
                            setRPoint(mPointRMap, mDetectType);
                        }
                    }
                }

            }

            //显示正在画的线
            if (mPointLists != null && mPointLists.size() > 0) {
                // myPath is reset on each pass, then takes the whole list again from its first
                // point.
                myPaint.setColor(Color.RED);
                myPath.reset();
                for (int i = 0; i < mPointLists.size(); i++) {
                    // Each point is also drawn as a dot, so a single tap shows before any line
                    // exists.
                    canvas.drawPoint(mPointLists.get(i).getX() * mScreenWidth, mPointLists.get(i).getY() * mScreenHeight, myPaint);
                    if (i == 0) {
                        myPath.moveTo(mPointLists.get(i).getX() * mScreenWidth, mPointLists.get(i).getY() * mScreenHeight);
                    } else {
                        myPath.lineTo(mPointLists.get(i).getX() * mScreenWidth, mPointLists.get(i).getY() * mScreenHeight);
                    }
                }
                canvas.drawPath(myPath, myPaint);
            }


        } catch (Exception e) {
            e.printStackTrace();
        }

    }

    public void onClear() {
        //画板内容清空
        mPointLists.clear();
        // Only the current type's finished shape is dropped; shapes of other types keep being
        // drawn green.
        mPointMap.remove(mDetectType);
        myPath = null;
        myPath = new Path();
        resetABR();
        invalidate();
    }

    public void resetABR() {
        //AB按钮状态设置
        if (mForCounterWireFlag) {
            mAbutton.setVisibility(VISIBLE);
            mBbutton.setVisibility(VISIBLE);
            mRbutton.setVisibility(VISIBLE);
        } else if (mForRetrogradeFlag) {
            mAbutton.setVisibility(VISIBLE);
            mBbutton.setVisibility(VISIBLE);
            mRbutton.setVisibility(GONE);
        } else {
            mAbutton.setVisibility(GONE);
            mBbutton.setVisibility(GONE);
            mRbutton.setVisibility(GONE);
        }
        // Buttons go back to a row at the top-left: A at x 0, B at 90, R at 180.
        mAbutton.setX(0);
        mAbutton.setY(0);
        mBbutton.layout(CUBIC_AB_WIDTH, 0, CUBIC_AB_WIDTH + mBbutton.getWidth(), mBbutton.getHeight());
        mBbutton.setX(CUBIC_AB_WIDTH);
        mBbutton.setY(0);
        mRbutton.setX(CUBIC_AB_WIDTH * 2);
        mRbutton.setY(0);
    }

    /**
     * 绘制A B 两点 全屏画线
     */
    public void setABPoint(List<PointParam> pointLists) {
        // With fewer than two points nothing moves, not even R.
        PointParam pointA = new PointParam(0, 0);
        PointParam pointB = new PointParam(0, 0);
        if (pointLists.size() < 2) {
            return;
        }
        // R's top-left goes on the first point; getRXY reads it back with no offset.
        mRbutton.setX(pointLists.get(0).getX() * mScreenWidth);
        mRbutton.setY(pointLists.get(0).getY() * mScreenHeight);
        // 寻找最长的线段，以其两个端点作为箭头主线
        double maxdistance = 0;
        int maxIndex = 0;
        for (int i = 0; i < pointLists.size() - 1; i++) {
            PointParam startPoint = pointLists.get(i);
            PointParam endPoint = pointLists.get(i + 1);
            PointParam startP = new PointParam(startPoint.getX() * mScreenWidth, startPoint.getY() * mScreenHeight);
            PointParam endP = new PointParam(endPoint.getX() * mScreenWidth, endPoint.getY() * mScreenHeight);
            double disStartEndPoint = getDistanse(startP, endP);
            if (disStartEndPoint > maxdistance) {
                maxdistance = disStartEndPoint;
                maxIndex = i;
            }
        }

        PointParam startPoint = new PointParam(pointLists.get(maxIndex).getX() * mScreenWidth, pointLists.get(maxIndex).getY() * mScreenHeight);
        // maxIndex now names the segment's end point, which exists because the loop stops at
        // size-2.
        maxIndex++;
        PointParam endPoint = new PointParam(pointLists.get(maxIndex).getX() * mScreenWidth, pointLists.get(maxIndex).getY() * mScreenHeight);
        if (startPoint.x < 0) {
            startPoint.x = 0;
        }
        if (startPoint.y < 0) {
            startPoint.y = 0;
        }
        if (endPoint.x < 0) {
            endPoint.x = 0;
        }
        if (endPoint.y < 0) {
            endPoint.y = 0;
        }
        // 计算主线中点
        PointParam midPoint = new PointParam((startPoint.x + endPoint.x) / 2.0f, (startPoint.y + endPoint.y) / 2.0f);
        // 箭头两个顶点的坐标
        float k2 = 0;
        // k2 and b2 describe the perpendicular only for a slanted main line; vertical and
        // horizontal lines are handled apart, where the slope would be infinite or zero, and leave
        // both at 0.
        float b2 = 0;

        // 在线段的垂直方向找到两点，使得与主线构成等腰三角形
        if (startPoint.x == endPoint.x) {
            //垂直
            pointA.setX(startPoint.x + (startPoint.y - endPoint.y) / 2.0f);
            pointA.setY((startPoint.y + endPoint.y) / 2.0f);
            pointB.setX(startPoint.x - (endPoint.y - startPoint.y) / 2.0f);
            pointB.setY((startPoint.y + endPoint.y) / 2.0f);
            // Half the segment length is clamped: above 100 the points sit 100 px each side of the
            // line, below 30 they sit 30 px each side.
            if (Math.abs((endPoint.y - startPoint.y) / 2f) > ANTS_ARROW_MAIN_LINE_MAXLEN) {
                pointA.setX(startPoint.x + ANTS_ARROW_MAIN_LINE_MAXLEN);
                pointB.setX(startPoint.x - ANTS_ARROW_MAIN_LINE_MAXLEN);
            }
            if (Math.abs((endPoint.y - startPoint.y) / 2f) < ANTS_ARROW_MAIN_LINE_MINLEN) {
                pointA.setX(startPoint.x + ANTS_ARROW_MAIN_LINE_MINLEN);
                pointB.setX(startPoint.x - ANTS_ARROW_MAIN_LINE_MINLEN);
            }
        } else if (startPoint.y == endPoint.y) {
            //水平
            pointA.setX((endPoint.x + startPoint.x) / 2);
            // A and B sit at the midpoint x, below and above the line by half its length:
            // (100,200) to (300,200) gives A (200,300) and B (200,100), with no clamp at exactly
            // 100.
            pointA.setY(startPoint.y + (endPoint.x - startPoint.x) / 2.0f);
            pointB.setX((endPoint.x + startPoint.x) / 2);
            pointB.setY(startPoint.y - (endPoint.x - startPoint.x) / 2.0f);
            if (Math.abs(endPoint.x - startPoint.x) / 2f > ANTS_ARROW_MAIN_LINE_MAXLEN) {
                pointA.setY(startPoint.y + ANTS_ARROW_MAIN_LINE_MAXLEN);
                pointB.setY(startPoint.y - ANTS_ARROW_MAIN_LINE_MAXLEN);
            }
            if (Math.abs(endPoint.x - startPoint.x) / 2f < ANTS_ARROW_MAIN_LINE_MINLEN) {
                pointA.setY(startPoint.y + ANTS_ARROW_MAIN_LINE_MINLEN);
                pointB.setY(startPoint.y - ANTS_ARROW_MAIN_LINE_MINLEN);
            }
        } else {
            // 计算主线斜率
            float k1 = (endPoint.y - startPoint.y) / (endPoint.x - startPoint.x);
            // A and B lie on the perpendicular y = k2*x + b2 through the midpoint, at half the
            // segment length clamped to 30..100. For (0,0) to (200,200): k2 -1, b2 200, 141.4
            // clamped to 100, a 70.7, so A (29,170) and B (170,29) after truncation.
            k2 = -1.0f / k1;
            b2 = midPoint.y - k2 * midPoint.x;
            // 通过距离公式，计算箭头顶点的坐标
            float arrowDis = (float) Math.sqrt((midPoint.x - startPoint.x)
                    * (midPoint.x - startPoint.x) + (midPoint.y - startPoint.y)
                    * (midPoint.y - startPoint.y));
            if (arrowDis > ANTS_ARROW_MAIN_LINE_MAXLEN) {
                arrowDis = ANTS_ARROW_MAIN_LINE_MAXLEN;
            }
            if (arrowDis < ANTS_ARROW_MAIN_LINE_MINLEN) {
                arrowDis = ANTS_ARROW_MAIN_LINE_MINLEN;
            }
            float a = (float) Math.sqrt(arrowDis * arrowDis / (k2 * k2 + 1));
            float deltaX = a;
            float deltaY = k2 * deltaX;
            pointA.setX((int) (midPoint.x - deltaX));
            pointA.setY((int) (midPoint.y - deltaY));
            pointB.setX((int) (midPoint.x + deltaX));
            pointB.setY((int) (midPoint.y + deltaY));
        }
        // If the midpoint is within 45 px of an edge the method stops and the buttons keep their
        // old places.
        if (midPoint.x < CUBIC_AB_WIDTH / 2 || (midPoint.x > mScreenWidth - CUBIC_AB_WIDTH / 2)) {
            //如果主线中点X坐标超出AB宽度一半的边界，不作处理
            return;
        }
        if (midPoint.y < CUBIC_AB_WIDTH / 2 || (midPoint.y > mScreenHeight - CUBIC_AB_WIDTH / 2)) {
            //如果主线中点y坐标超出AB长度一半的边界，不作处理
            return;
        }
        // A B点是否在画板内
        pointA = limitPointInView(pointA, k2, b2);
        // Each point slides along the perpendicular back inside the 45 px margin; in the slanted
        // example A (29,170) becomes (45,155) and B (170,29) becomes (155,45).
        pointB = limitPointInView(pointB, k2, b2);
        if (pointA.x == 0 || pointB.y == 0 || pointB.x == 0 || pointB.y == 0) {
            mAbutton.setLeft(0);
            mAbutton.setTop(0);
            mBbutton.setLeft(CUBIC_AB_WIDTH);
            mBbutton.setTop(0);
        }
        // The point with the smaller y, the upper one on screen, goes to A; each button is centred
        // on its point by its own measured size.
        if (pointA.y < pointB.y) {
            mAbutton.setX(pointA.x - mAbutton.getWidth() / 2);
            mAbutton.setY(pointA.y - mAbutton.getHeight() / 2);
            mBbutton.setX(pointB.x - mBbutton.getWidth() / 2);
            mBbutton.setY(pointB.y - mBbutton.getHeight() / 2);
        } else {
            mAbutton.setX(pointB.x - mAbutton.getWidth() / 2);
            mAbutton.setY(pointB.y - mAbutton.getHeight() / 2);
            mBbutton.setX(pointA.x - mBbutton.getWidth() / 2);
            mBbutton.setY(pointA.y - mBbutton.getHeight() / 2);
        }
    }

    public void setRPoint(Map<Integer, PointParam> map, int mDetectType) {
        // R's top-left is set straight from the stored fractions; the map must hold an entry for
        // the given type.
        mRbutton.setX(map.get(mDetectType).getX() * mScreenWidth);
        mRbutton.setY(map.get(mDetectType).getY() * mScreenHeight);
    }

    public double getDistanse(PointParam pointA, PointParam pointB) {
        // Euclidean distance; setABPoint passes pixel coordinates so segments compare in pixels.
        float deltX = pointB.getX() - pointA.getX();
        float deltY = pointB.getY() - pointA.getY();
        return Math.sqrt(deltX * deltX + deltY * deltY);
    }

    public PointParam limitPointInView(PointParam point, float k, float b) {
        // Works on a copy: each edge test slides the point along y = k*x + b to the 45 px margin
        // and returns (0, 0) if that crossing falls outside the margin on the other axis. Tests
        // run in order, so a point moved by the left or right test can still be moved by the top
        // or bottom test.
        PointParam tPoint = new PointParam(point.x, point.y);
        // 如果AB点在左边界超出区域
        if (tPoint.x < CUBIC_AB_WIDTH / 2) {
            tPoint.x = CUBIC_AB_WIDTH / 2;
            // y坐标通过直线的一般式公式计算
            tPoint.y = (int) (tPoint.x * k + b);

            // 如果Y在左边界的投影在区域内，赋值，否则返回(0, 0)
            if (tPoint.y >= CUBIC_AB_WIDTH / 2 && tPoint.y <= (mScreenHeight - CUBIC_AB_WIDTH / 2)) {
            } else {
                return new PointParam(0, 0);
            }
        }

        // 如果AB点在右边界超出区域
        if (tPoint.x > mScreenWidth - CUBIC_AB_WIDTH / 2) {
            tPoint.x = mScreenWidth - CUBIC_AB_WIDTH / 2;
            // y坐标通过直线的一般式公式计算
            tPoint.y = (int) (tPoint.x * k + b);

            // 如果Y在右边界的投影在区域内，赋值，否则返回(0, 0)
            if (tPoint.y >= CUBIC_AB_WIDTH / 2 && tPoint.y <= (mScreenHeight - CUBIC_AB_WIDTH / 2)) {
            } else {
                return new PointParam(0, 0);
            }
        }

        // 如果AB点在上边界超出区域
        if (tPoint.y < CUBIC_AB_WIDTH / 2) {
            tPoint.y = CUBIC_AB_WIDTH / 2;
            // x坐标通过y = kx + b => x = (y - b) / k 计算
            tPoint.x = (int) ((tPoint.y - b) / k);

            // 如果X在上边界的投影在区域内，赋值，否则返回(0, 0)
            if (tPoint.x >= CUBIC_AB_WIDTH / 2 && tPoint.x <= (mScreenWidth - CUBIC_AB_WIDTH / 2)) {
            } else {
                return new PointParam(0, 0);
            }
        }

        // 如果AB点在下边界超出区域
        if (tPoint.y > (mScreenHeight - CUBIC_AB_WIDTH / 2)) {
            tPoint.y = mScreenHeight - CUBIC_AB_WIDTH / 2;
            // x坐标通过公式y = kx + b => x = (y - b) / k计算
            tPoint.x = (int) ((tPoint.y - b) / k);
            // 如果X在下边界的投影在区域内，赋值，否则返回(0, 0)
            if (tPoint.x >= CUBIC_AB_WIDTH / 2 && tPoint.x <= (mScreenWidth - CUBIC_AB_WIDTH / 2)) {
            } else {
                return new PointParam(0, 0);
            }
        }
        return tPoint;
    }

    public void exchangeAB() {
        // Swaps only the two buttons' positions; the point list and maps are unchanged.
        PointParam mPointTemp = new PointParam(mBbutton.getX(), mBbutton.getY());
        mBbutton.setX(mAbutton.getX());
        mBbutton.setY(mAbutton.getY());
        mAbutton.setX(mPointTemp.x);
        mAbutton.setY(mPointTemp.y);
    }

    /**
     * 显示线/立绊区域选择入口
     */
    public void startDraw() {
        // Starts a session: taps count again, and onClear empties the current shape, its finished
        // entry and the button positions.
        mStartDrawFlag = true;
        myPaint.setColor(Color.RED);
        onClear();
    }

    /**
     * 闭合线
     */
    public void closeLine() {
        if (!mStartDrawFlag) {
            return;
        }
        if (mPointLists == null) {
            return;
        }
        // At exactly 20 points the shape is not closed; below 2 there is no line to close.
        if (mPointLists.size() == 20) {
            return;
        }
        if (mPointLists.size() == 0) {
            return;
        }
        if (mPointLists.size() < 2) {
            return;
        }
        // Closing appends a copy of the first point, so the path returns to its start and the list
        // methods that drop the last point send each corner once.
        PointParam SPoint = new PointParam(mPointLists.get(0).x, mPointLists.get(0).y);
        mPointLists.add(SPoint);
        // In retrograde mode A is then centred in the closed shape.
        if (mForRetrogradeFlag) {
            getAPoint(mPointLists);
        }
        invalidate();
    }

    /**
     * 获取AB坐标
     */
    public List<PointParam> getABXY() {
        List<PointParam> mPointParam = new ArrayList<>();
        PointParam pointparamA = new PointParam();
        // The +45 turns a button's top-left into the point it marks, the inverse of setPointABMap
        // and getAPoint; A at x 495 on 1080 px reads as 0.5.
        pointparamA.setX((mAbutton.getX() + 45) / mScreenWidth);
        pointparamA.setY((mAbutton.getY() + 45) / mScreenHeight);
        mPointParam.add(pointparamA);
        PointParam pointparamB = new PointParam();
        pointparamB.setX((mBbutton.getX() + 45) / mScreenWidth);
        pointparamB.setY((mBbutton.getY() + 45) / mScreenHeight);
        mPointParam.add(pointparamB);
        return mPointParam;
    }

    /**
     * 获取R坐标
     */
    public PointParam getRXY() {
        PointParam pointparamR = new PointParam();
        // R is read from its top-left with no offset, matching setABPoint and setRPoint.
        pointparamR.setX((mRbutton.getX()) / mScreenWidth);
        pointparamR.setY((mRbutton.getY()) / mScreenHeight);
        return pointparamR;
    }

    /**
     * 线的中心点和A点
     */
    public PointParam getAPoint(List<PointParam> pointLists) {
        // The last point is skipped and the divisor is size-1 because closeLine appended a copy of
        // the first; (0.2,0.2), (0.4,0.2), (0.3,0.5) plus the copy average to (0.3,0.3), putting
        // A's top-left at (279, 225) on 1080x900.
        int pointsize = pointLists.size() - 1;
        float sumX = 0;
        float sumY = 0;
        //中心点
        for (int i = 0; i < (pointLists.size() - 1); i++) {
            sumX = sumX + pointLists.get(i).getX();
            sumY = sumY + pointLists.get(i).getY();
        }
        float aX = (sumX / pointsize);
        float aY = (sumY / pointsize);
        mAbutton.setX((aX) * (mScreenWidth) - (CUBIC_AB_WIDTH / 2));
        mAbutton.setY((aY) * (mScreenHeight) - (CUBIC_AB_WIDTH / 2));
        return new PointParam(aX, aY);
    }

    //立绊
    public boolean isForDetectRegionFlag() {
        return mForDetectRegionFlag;
    }

    public void setForDetectRegionFlag(boolean forDetectRegionFlag) {
        mForDetectRegionFlag = forDetectRegionFlag;
    }

    //绊线
    public boolean isForCounterWireFlag() {
        return mForCounterWireFlag;
    }

    public void setForCounterWireFlag(boolean forCounterWireFlag) {
        // Takes effect at once for dragging R and for A and B on taps; button visibility follows
        // at the next resetABR.
        mForCounterWireFlag = forCounterWireFlag;
    }

    //逆行
    public boolean isForRetrogradeFlag() {
        return mForRetrogradeFlag;
    }

    public void setForRetrogradeFlag(boolean forRetrogradeFlag) {
        // Takes effect at once for dragging B and for centring A in closeLine; button visibility
        // follows at the next resetABR.
        mForRetrogradeFlag = forRetrogradeFlag;
    }

    //物品遗留
    public boolean isForDetectAbsentFlag() {
        return mForDetectAbsentFlag;
    }

    public void setForDetectAbsentFlag(boolean forDetectAbsentFlag) {
        mForDetectAbsentFlag = forDetectAbsentFlag;
    }

}
