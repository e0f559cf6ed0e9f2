/*
 * Overlay layout that draws analytics graphics over its child views from three static maps shared
 * by every instance: rule outlines in rulePointsDic, detection results in resultRectsDic and face
 * results in faceDic. All three are keyed by an integer and hold coordinates as fractions of the
 * view size. Each dispatchDraw draws the rules, then the results (redrawing in red the rule with
 * the same key), then the faces. Rule entries stay until clearSmartView, while result and face
 * entries are removed once drawn, so they must be posted again to stay visible.
 */
package com.ml.yunmonitord.view.scrawl;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Path;
import android.support.annotation.Nullable;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.ml.yunmonitord.R;
import com.ml.yunmonitord.model.struct.PointParam;
import com.ml.yunmonitord.model.struct.RectParam;
import com.ml.yunmonitord.model.struct.SmartFaceModel;
import com.ml.yunmonitord.model.struct.SmartFaceResultModel;
import com.ml.yunmonitord.model.struct.SmartFrameModel;
import com.ml.yunmonitord.model.struct.SmartResultCountModel;
import com.ml.yunmonitord.model.struct.SmartResultModel;
import com.ml.yunmonitord.other.MyApplication;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

public class VMJDrawViewT extends LinearLayout {
    /**
     * Shared by all instances; the code here locks each map object itself while iterating,
     * removing or clearing.
     */
    public static ConcurrentHashMap<Integer, SmartFrameModel> rulePointsDic = new ConcurrentHashMap<>();
    public static ConcurrentHashMap<Integer, SmartResultModel> resultRectsDic = new ConcurrentHashMap<>();
    public static ConcurrentHashMap<Integer, SmartFaceResultModel> faceDic = new ConcurrentHashMap<>();

    Context mContext;

    /**
     * Field initializers such as LINE_WIDTH and SMT_ARR_COUNT run after super() and before this
     * body, so both are 4 when the paint and labels are set up here.
     */
    public VMJDrawViewT(Context context) {
        super(context);

        mContext = context;
        myPaint = new Paint();
        myPath = new Path();
        myRulePath = new Path();
        myPaint.setColor(Color.GREEN);
        myPaint.setStrokeWidth(LINE_WIDTH);
        myPaint.setStyle(Paint.Style.STROKE);

        createCountLabel();
        initFace();
    }

    public VMJDrawViewT(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        mContext = context;
        myPaint = new Paint();
        myPath = new Path();
        myRulePath = new Path();
        myPaint.setColor(Color.GREEN);
        myPaint.setStrokeWidth(LINE_WIDTH);
        myPaint.setStyle(Paint.Style.STROKE);

        createCountLabel();
        initFace();
    }

    /**
     * Unlike the two shorter constructors, this one creates no paints, paths, count labels or face
     * text view.
     */
    public VMJDrawViewT(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    public VMJDrawViewT(Context context, @Nullable AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        super(context, attrs, defStyleAttr, defStyleRes);
    }

    int LINE_WIDTH = 4;


    public List<TextView> countLabelArray = null;


    /**
     * Adds SMT_ARR_COUNT empty red TextViews as children; showCountView picks one by wireId, so
     * wire ids must lie from 0 to 3.
     */
    public void createCountLabel() {
        countLabelArray = new ArrayList<>();
        for (int i = 0; i < SMT_ARR_COUNT; i++) {
            TextView label = new TextView(mContext);
            label.setText("");
            label.setTextColor(getResources().getColor(R.color.red));
            countLabelArray.add(label);
            addView(label);
        }
    }

    int SMT_ARR_COUNT = 4;

    /**
     * Children are drawn first so the overlays land on top. Rules go before results because
     * drawResultFrame redraws matching rules over them in red.
     */
    protected void dispatchDraw(Canvas canvas) {
        super.dispatchDraw(canvas);
        drawSmartFrame(canvas);
        drawResultFrame(canvas);
        drawFaceFrame(canvas);
    }

    public Path myRulePath;

    /**
     * Copies the map under its lock, draws from the copy, then removes only the copied keys, so
     * entries added while drawing wait for the next pass. Removal goes by key, so a value replaced
     * under a drawn key in the meantime is removed as well.
     */
    public void drawResultFrame(Canvas canvas) {
        if (myRulePath != null) {
            // Reset once per pass. drawSmartResultModel only appends, so each model's drawPath
            // also redraws the rectangles of models drawn earlier in the same pass.
            myRulePath.reset();
        }

        ConcurrentHashMap<Integer, SmartResultModel> _resultArray = new ConcurrentHashMap<>();
        synchronized (resultRectsDic) {
            for (Map.Entry<Integer, SmartResultModel> entry : resultRectsDic.entrySet()) {
                _resultArray.put(entry.getKey(), entry.getValue());
            }
        }

        for (Map.Entry<Integer, SmartResultModel> entry : _resultArray.entrySet()) {

            SmartResultModel resultModel = entry.getValue();
            drawSmartResultModel(canvas, resultModel);
            synchronized (rulePointsDic) {
                SmartFrameModel model = rulePointsDic.get(entry.getKey());
                // Rules of frame type 1 are not redrawn. myPath is reset first so only this rule's
                // outline is drawn in red.
                if ((model != null) && (model.ivsFrameType != 1)) {
                    if (myPath != null) {
                        myPath.reset();
                    }
                    drawSmartModel(model, canvas, R.color.red);

                }
            }
        }

        synchronized (resultRectsDic) {
            for (Map.Entry<Integer, SmartResultModel> entry : _resultArray.entrySet()) {
                resultRectsDic.remove(entry.getKey());
            }
        }
    }

    public Paint myPaint;
    public Path myPath;


    /**
     * 画实时数据结果
     *
     * @param canvas
     * @param rectArray
     */
    public void drawSmartResultModel(Canvas canvas, SmartResultModel rectArray) {

        myPaint.setColor(Color.RED);
        // Colour and width are set on every call because the rule drawing methods change the same
        // shared paint.
        myPaint.setStrokeWidth(LINE_WIDTH);

        if ((rectArray.extRectsArray != null) && (rectArray.extRectsArray.size() > 0)) {
            for (int i = 0; i < rectArray.extRectsArray.size(); i++) {
                RectParam r = rectArray.extRectsArray.get(i);
                // Converts fractions to pixels, e.g. x=0.25 and w=0.5 on an 800-pixel-wide view
                // span 200 to 600. p1 and p2 are the top corners, p3 and p4 the bottom ones.
                PointParam p1 = new PointParam(r.x * getMeasuredWidth(), r.y * getMeasuredHeight());
                PointParam p2 = new PointParam((r.x + r.w) * getMeasuredWidth(), r.y * getMeasuredHeight());
                PointParam p3 = new PointParam(p1.x, (r.y + r.h) * getMeasuredHeight());
                PointParam p4 = new PointParam((r.x + r.w) * getMeasuredWidth(), (r.y + r.h) * getMeasuredHeight());

                // Traces p1, p2, p4, p3 and back to p1, so the corners are visited around the
                // rectangle rather than across it.
                myRulePath.moveTo(p1.x, p1.y);
                myRulePath.lineTo(p2.x, p2.y);
                myRulePath.lineTo(p4.x, p4.y);
                myRulePath.lineTo(p3.x, p3.y);
                myRulePath.lineTo(p1.x, p1.y);
            }
            canvas.drawPath(myRulePath, myPaint);
        }

        //报警数
        showCountView(rectArray, canvas);
    }

    /**
     * Only frame type 1 results get a label, and they must be SmartResultCountModel instances for
     * the cast to succeed.
     */
    public void showCountView(SmartResultModel rectArray, Canvas canvas) {
        if (rectArray == null) {
            return;
        }
        if (rectArray.ivsFrameType != 1) {
            return;
        }
        SmartResultCountModel r = (SmartResultCountModel) rectArray;
        TextView label = countLabelArray.get(r.wireId);

        // With both counters disabled the label is blanked, so stale numbers disappear.
        if ((r.real_rate_enable == 0) && (r.total_enable == 0)) {
            label.setText("");
            return;
        }

        // A single space always separates the parts, e.g. only the flow counter enabled at 3 of 10
        // gives "Flow Rate:3/10 ".
        String labelStr = "";
        if (r.real_rate_enable != 0) {
            labelStr += "Flow Rate:" + r.real_count + "/" + r.rate_alarm_num;
        }
        labelStr += " ";
        if (r.total_enable != 0) {
            labelStr += "Total Rate:" + r.total_count + "/" + r.total_alarm_num;
        }

        // The position is a fraction given as numerator over denominator. Multiplying by 1.0f
        // makes the division floating-point, so 1/4 on a 400-pixel-tall view gives y=100.
        PointParam p1 = new PointParam((r.pos.x.numerator * 1.0f / r.pos.x.denominator) * getMeasuredWidth(), (r.pos.y.numerator * 1.0f / r.pos.y.denominator) * getMeasuredHeight());
        label.setX(p1.x);
        label.setY(p1.y);
        label.setText(labelStr);
        label.setTextSize(10);
    }

    /**
     * myPath is reset only once here, so it accumulates every rule and each drawPath call redraws
     * all rules appended so far.
     */
    public void drawSmartFrame(Canvas canvas) {
        if (myPath != null) {
            myPath.reset();
        }
        synchronized (rulePointsDic) {
            for (Map.Entry<Integer, SmartFrameModel> entry : rulePointsDic.entrySet()) {
                //线
                SmartFrameModel smartFrameModel = entry.getValue();
                drawSmartModel(smartFrameModel, canvas, R.color.laser_color);
            }
        }
    }

    /**
     * color is a colour resource id, resolved through getResources(). The points are joined into
     * an open polyline in list order.
     */
    public void drawSmartModel(SmartFrameModel smartFrameModel, Canvas canvas, int color) {

        if ((smartFrameModel.arrowPointsArr != null) && (smartFrameModel.arrowPointsArr.size() > 0)) {
            drawArrowPoints(smartFrameModel.arrowPointsArr, canvas, color, smartFrameModel);
        }

        if ((smartFrameModel.extPointsArr != null) && (smartFrameModel.extPointsArr.size() > 0)) {
            for (int i = 0; i < smartFrameModel.extPointsArr.size(); i++) {
                myPaint.setColor(getResources().getColor(color));
                PointParam _point = smartFrameModel.extPointsArr.get(i);
                if (i == 0) {
                    myPath.moveTo(_point.x * getMeasuredWidth(), _point.y * getMeasuredHeight());
                } else {
                    myPath.lineTo(_point.x * getMeasuredWidth(), _point.y * getMeasuredHeight());
                }
            }
            canvas.drawPath(myPath, myPaint);

            // Frame types 2, 3, 12 and 19 are closed with a segment from the last point back to
            // the first, after which the whole path is drawn again.
            switch (smartFrameModel.ivsFrameType) {
                case 2:
                case 3:
                case 19:
                case 12: {

                    PointParam startP = smartFrameModel.extPointsArr.get(0);
                    PointParam endP = smartFrameModel.extPointsArr.get(smartFrameModel.extPointsArr.size() - 1);
                    myPath.moveTo(endP.x * getMeasuredWidth(), endP.y * getMeasuredHeight());
                    myPath.lineTo(startP.x * getMeasuredWidth(), startP.y * getMeasuredHeight());

                    canvas.drawPath(myPath, myPaint);
                }
                break;
                default:
                    break;
            }
        }


    }

    public void drawArrowPoints(List<PointParam> arrowPoints, Canvas canvas, int color, SmartFrameModel smartFrameModel) {
        // Needs at least ten points, although only indices 0 to 3, 6 and 7 are read; p0 to p1 is
        // the shaft.
        if (arrowPoints.size() < 10) {
            return;
        }
        myPaint.setColor(getResources().getColor(color));
        myPaint.setStrokeWidth(LINE_WIDTH);

        PointParam p0 = arrowPoints.get(0);
        PointParam p1 = arrowPoints.get(1);
        myPath.moveTo(p0.x * getMeasuredWidth(), p0.y * getMeasuredHeight());
        myPath.lineTo(p1.x * getMeasuredWidth(), p1.y * getMeasuredHeight());

        PointParam p2 = arrowPoints.get(2);
        PointParam p3 = arrowPoints.get(3);
        PointParam p6 = arrowPoints.get(6);
        PointParam p7 = arrowPoints.get(7);

        // This writes to the model: for any frame type other than 1 the direction is forced to 0,
        // so only type 1 rules can show a head at p0.
        if (smartFrameModel.getIvsFrameType() != 1) {
            smartFrameModel.setCounter_DetectType(0);
        }
        // Direction 0 puts a head at p1 from p6 and p7, 1 puts one at p0 from p2 and p3, 2 draws
        // both, and any other value leaves just the shaft.
        switch (smartFrameModel.getCounter_DetectType()) {
            case 0: {
                myPath.moveTo(p6.x * getMeasuredWidth(), p6.y * getMeasuredHeight());
                myPath.lineTo(p1.x * getMeasuredWidth(), p1.y * getMeasuredHeight());
                myPath.lineTo(p7.x * getMeasuredWidth(), p7.y * getMeasuredHeight());
            }
            break;
            case 1: {
                myPath.moveTo(p2.x * getMeasuredWidth(), p2.y * getMeasuredHeight());
                myPath.lineTo(p0.x * getMeasuredWidth(), p0.y * getMeasuredHeight());
                myPath.lineTo(p3.x * getMeasuredWidth(), p3.y * getMeasuredHeight());
            }
            break;
            case 2: {
                myPath.moveTo(p2.x * getMeasuredWidth(), p2.y * getMeasuredHeight());
                myPath.lineTo(p0.x * getMeasuredWidth(), p0.y * getMeasuredHeight());
                myPath.lineTo(p3.x * getMeasuredWidth(), p3.y * getMeasuredHeight());

                myPath.moveTo(p6.x * getMeasuredWidth(), p6.y * getMeasuredHeight());
                myPath.lineTo(p1.x * getMeasuredWidth(), p1.y * getMeasuredHeight());
                myPath.lineTo(p7.x * getMeasuredWidth(), p7.y * getMeasuredHeight());
            }
            break;
            default:
                break;
        }


        canvas.drawPath(myPath, myPaint);


    }


    /**
     * 清除视图
     */
    public void clearSmartView() {

        // Because the maps are static, this empties rule and result data for every instance. It
        // then replaces the paths, blanks the count labels and face data, and invalidates to
        // redraw an empty overlay.
        synchronized (rulePointsDic) {
            rulePointsDic.clear();
        }
        synchronized (resultRectsDic) {
            resultRectsDic.clear();
        }

        myPath = null;
        myPath = new Path();

        myRulePath= null;
        myRulePath = new Path();
        if (countLabelArray != null) {
            for (int i = 0; i < countLabelArray.size(); i++) {
                countLabelArray.get(i).setText("");
            }
        }
        clearFaceView();
        invalidate();
    }

    //region 人脸识别结果解析

    public Paint facePaint;
    public Path facePath;
    public Paint textPaint;

    /**
     * Sets up a green stroke paint for face boxes and a filled, size-30 text paint for readings.
     * It is called only from the one- and two-argument constructors.
     */
    public void initFace() {
        facePaint = new Paint();
        facePath = new Path();
        facePaint.setColor(Color.GREEN);
        facePaint.setStrokeWidth(LINE_WIDTH);
        facePaint.setStyle(Paint.Style.STROKE);

        mTempTextView = new TextView(mContext);
        mTempTextView.setText("");
        mTempTextView.setTextColor(getResources().getColor(R.color.corner_color));
        addView(mTempTextView);

        textPaint = new Paint();
        textPaint.setColor(Color.GREEN);
        textPaint.setStrokeWidth(1);
        textPaint.setTextSize(30);
        textPaint.setStyle(Paint.Style.FILL);
    }

    TextView mTempTextView;

    /**
     * Takes a locked snapshot of faceDic and draws each face's rectangle and readings. It then
     * removes the snapshot's keys in the same way as drawResultFrame.
     */
    public void drawFaceFrame(Canvas canvas) {
        if (facePath != null) {
            facePath.reset();
        }

        ConcurrentHashMap<Integer, SmartFaceResultModel> _faceResult = new ConcurrentHashMap<>();
        synchronized (faceDic) {
            for (Map.Entry<Integer, SmartFaceResultModel> entry : faceDic.entrySet()) {
                _faceResult.put(entry.getKey(), entry.getValue());
            }
        }

        for (Map.Entry<Integer, SmartFaceResultModel> entry : _faceResult.entrySet()) {
            SmartFaceResultModel faceParams = entry.getValue();
            if ((faceParams == null) || (faceParams.getSmartFaceModels() == null) || (faceParams.getSmartFaceModels().size() <= 0)) {
                continue;
            }
            for (int index = 0; index < faceParams.getSmartFaceModels().size(); index++) {
                SmartFaceModel p = faceParams.getSmartFaceModels().get(index);
                // Faces without a rectangle are skipped. rr holds fractions that are scaled to
                // pixels as in drawSmartResultModel.
                if (p.getRectParam() == null) {
                    continue;
                }
                RectParam rr = p.getRectParam();
                facePath.reset();
                PointParam p1 = new PointParam(rr.x * getMeasuredWidth(), rr.y * getMeasuredHeight());
                PointParam p2 = new PointParam((rr.x + rr.w) * getMeasuredWidth(), rr.y * getMeasuredHeight());
                PointParam p3 = new PointParam(p1.x, (rr.y + rr.h) * getMeasuredHeight());
                PointParam p4 = new PointParam((rr.x + rr.w) * getMeasuredWidth(), (rr.y + rr.h) * getMeasuredHeight());

                switch (p.getDwVersion()) {
                    // For version 302, the temperature text is green when temp_valid is 1.
                    // Liveness 0 gives a red box crossed by both diagonals with the text at the
                    // bottom-left; otherwise the box is green with the text at the top-left.
                    case 302: {
                        if (p.getTemp_valid() == 1) {
                            textPaint.setColor(Color.GREEN);
                        } else {
                            textPaint.setColor(Color.RED);
                        }
                        PointParam textP = p3;
                        if (p.getLiveness() == 0) {
                            textP = p3;
                            facePaint.setColor(Color.RED);
                            canvas.drawText(p.getTemp(), textP.x, textP.y, textPaint);
                            //增加X
                            facePath.moveTo(p1.x + 1, p1.y + 1);
                            facePath.lineTo(p4.x, p4.y);
                            facePath.moveTo(p2.x + 1, p2.y + 1);
                            facePath.lineTo(p3.x, p3.y);
                        } else {
                            textP = p1;
                            facePaint.setColor(Color.GREEN);
                            canvas.drawText(p.getTemp(), textP.x, textP.y, textPaint);
                        }
                    }
                    break;
                    default: {
                        // This break leaves only the switch, so an empty temperature, or one
                        // starting with "0", still gets its box but no text. facePaint keeps the
                        // colour it was last given, which is green at start.
                        if (TextUtils.isEmpty(p.getTemp()) || p.getTemp().startsWith("0")) {
                            break;
                        }
                        String temp = p.getTemp();
                        String max_temp = p.getMax_temp();
                        String tt = temp + "(" + max_temp + ")";
                        // The values are compared as numbers without their ℃ suffix, so "9.9℃"
                        // against "10.0℃" gives green.
                        // Strings that do not parse as numbers are compared character by character.
                        int cmp;
                        try {
                            cmp = Float.compare(Float.parseFloat(temp.replace("℃", "")), Float.parseFloat(max_temp.replace("℃", "")));
                        } catch (NumberFormatException e) {
                            cmp = temp.compareTo(max_temp);
                        }
                        if (cmp <= 0) {
                            textPaint.setColor(Color.GREEN);
                        } else {
                            textPaint.setColor(Color.RED);
                        }
                        PointParam textP = p1;
                        canvas.drawText(temp, textP.x, textP.y, textPaint);
                        textPaint.setColor(Color.GREEN);
                        // The limit is placed after an estimated 16 pixels per character, e.g.
                        // "36.5℃" has 5 characters and shifts it 80 pixels right.
                        canvas.drawText("(" + max_temp + ")", textP.x + temp.length() * 16, textP.y, textPaint);

                        // Mask value 2 shows the mask-on string in green, and any other value
                        // shows the no-mask string in red, 30 pixels below the box's bottom-left
                        // corner.
                        String mask_string = (p.getEmask() == 2) ? MyApplication.getInstance().getString(R.string.string_have_mask) : MyApplication.getInstance().getString(R.string.string_no_mask);
                        textP = p3;
                        if (p.getEmask() == 2) {
                            textPaint.setColor(Color.GREEN);
                        } else {
                            textPaint.setColor(Color.RED);
                        }
                        canvas.drawText(mask_string, textP.x, textP.y + 30, textPaint);
                    }
                    break;
                }

                facePath.moveTo(p1.x, p1.y);
                facePath.lineTo(p2.x, p2.y);
                facePath.lineTo(p4.x, p4.y);
                facePath.lineTo(p3.x, p3.y);
                facePath.lineTo(p1.x, p1.y);

                // facePath is reset for each face, so each call draws only the current face's box
                // and cross.
                canvas.drawPath(facePath, facePaint);
            }
        }

        //移除已经渲染的数据
        synchronized (faceDic) {
            for (Map.Entry<Integer, SmartFaceResultModel> entry : _faceResult.entrySet()) {
                faceDic.remove(entry.getKey());
            }
        }
    }

    //清除界面
    public void clearFaceView() {
        // Clears faceDic for all instances and blanks mTempTextView, which exists only when
        // initFace has run.
        synchronized (faceDic) {
            faceDic.clear();
        }
        facePath = null;
        facePath = new Path();
        mTempTextView.setText("");
    }
    //endregion
    public void drawPoints() {
    }
}
