/*
 * Turns rule outlines, detection boxes, counter readouts and face temperature labels into LineBean
 * and TextBean draw items on a transparent OpenGL overlay. Callers fill the three static maps,
 * call the setRenderSrc4* builders to append items to a LinkedList, and then pass that list to the
 * renderer through setRenderSrc or drawSmartView. Input coordinates are 0..1 fractions with y
 * growing downward, so each y is flipped to 1 - y before coordinateToOpenGl2 or coordinateToOpenGl
 * maps it. Result and face entries are removed once a build has drawn them, while rule frames stay
 * until clearSmartView runs.
 */
package com.ml.yunmonitord.yuv;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.PixelFormat;
import android.opengl.GLSurfaceView;
import android.text.TextUtils;

import com.ml.yunmonitord.R;
import com.ml.yunmonitord.model.struct.PointParam;
import com.ml.yunmonitord.model.struct.RectParam;
import com.ml.yunmonitord.model.struct.SmartFaceModel;
import com.ml.yunmonitord.model.struct.SmartFaceResultModel;
import com.ml.yunmonitord.model.struct.SmartFrameModel;
import com.ml.yunmonitord.model.struct.SmartResultCountModel;
import com.ml.yunmonitord.model.struct.SmartResultModel;
import com.ml.yunmonitord.other.MyApplication;
import com.ml.yunmonitord.yuv.CoordinateTransformationUtil.drawType;

import java.util.LinkedList;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

import static com.ml.yunmonitord.yuv.CoordinateTransformationUtil.coordinateToOpenGl;
import static com.ml.yunmonitord.yuv.CoordinateTransformationUtil.coordinateToOpenGl2;
import static com.ml.yunmonitord.yuv.CoordinateTransformationUtil.creatBitmap;
import static com.ml.yunmonitord.yuv.CoordinateTransformationUtil.rgbToColor;
import static com.ml.yunmonitord.yuv.CoordinateTransformationUtil.textVertexCoordinates;

public class MyGLSurfaceView extends GLSurfaceView {
    private final String TAG = MyGLSurfaceView.class.getSimpleName();

    private final MyGLRenderer mRenderer;
    /**
     * The three maps are static, so every instance shares them; the code here also locks each map
     * object so that iteration, copying and clearing in this class never interleave.
     */
    public static ConcurrentHashMap<Integer, SmartFrameModel> rulePointsDic = new ConcurrentHashMap();//ruleId\points
    public static ConcurrentHashMap<Integer, SmartResultModel> resultRectsDic = new ConcurrentHashMap();//ruleId\Rect
    public static ConcurrentHashMap<Integer, SmartFaceResultModel> faceDic = new ConcurrentHashMap();//ruleId\Face,体温

    /**
     * Red marks result boxes, triggered rules, invalid or high readings and live-check failures;
     * green marks idle rule frames and normal readings.
     */
    int[] redColor;//RGB
    int[] greenColor;//RGB

    public MyGLSurfaceView(Context context) {
        super(context);
        redColor=new int[]{ 240,0,29};
        greenColor=new int[]{ 44,240,0};

        // Create an OpenGL ES 2.0 context
        setEGLContextClientVersion(2);
        // An 8-bit alpha channel is requested so that the translucent surface format below can
        // show the video underneath; the depth buffer is 16 bits and there is no stencil buffer.
        setEGLConfigChooser(8, 8, 8, 8, 16, 0);

        // Set the Renderer for drawing on the GLSurfaceView
        mRenderer = new MyGLRenderer();
        setRenderer(mRenderer);

        getHolder().setFormat(PixelFormat.TRANSLUCENT);//透明
        // Places the surface above the window so that the overlay draws over the other views
        // instead of behind them.
        setZOrderOnTop(true);//使SurfaceView放到最顶层
        // Render the view only when there is a change in the drawing data
        setRenderMode(GLSurfaceView.RENDERMODE_WHEN_DIRTY);
    }

    public void setRenderSrc(LinkedList<LineBean> raws) {
        if (mRenderer != null)
            mRenderer.setDrawSrc(raws);
    }

    /**
     * Empties all three maps, then gives the renderer a null source and clears it, so the overlay
     * is blanked until new items are built.
     */
    public void clearSmartView() {
        synchronized (rulePointsDic) {
            rulePointsDic.clear();
        }
        synchronized (resultRectsDic) {
            resultRectsDic.clear();
        }
        synchronized (faceDic){
            faceDic.clear();
        }
        if (mRenderer != null)
            mRenderer.setDrawSrc(null);
        if (mRenderer != null)
            mRenderer.clearSrc();
    }

    /**
     * Performs the same hand-off to the renderer as setRenderSrc.
     */
    public void drawSmartView(LinkedList<LineBean> raws) {
        if (mRenderer != null)
            mRenderer.setDrawSrc(raws);
    }

    /**
     * Draws every stored rule frame in green; the lock is held for the whole loop, so
     * clearSmartView cannot empty the map part way through.
     */
    public void setRenderSrc4SmartFrame(LinkedList<LineBean> raws) {
        synchronized (rulePointsDic) {
            for (Map.Entry<Integer, SmartFrameModel> entry : rulePointsDic.entrySet()) {
                drawSmartModel(entry.getValue(), greenColor, raws);
            }
        }
    }

    //规则框：箭头和多边形
    public void drawSmartModel(SmartFrameModel model, int[] drawColer, LinkedList<LineBean> raws) {
        //箭头
        if (model.arrowPointsArr != null && model.arrowPointsArr.size() > 0) {
            // The arrow is added before the polygon check, so an arrow still appears when the rule
            // has no polygon points.
            drawArrowPoints(model.arrowPointsArr, drawColer, model, raws);
        }

        //多边形
        if (model.extPointsArr != null && model.extPointsArr.size() > 0) {
            // The points are flattened into x, y pairs with y flipped, and both branches add the
            // same values: the point (0.2, 0.3) becomes 0.2, 0.7.
            LinkedList<Float> extPoints = new LinkedList<>();
            for (int i = 0; i < model.extPointsArr.size(); i++) {
                PointParam point = model.extPointsArr.get(i);
                if (i == 0) {//起点
                    extPoints.add(point.x);
                    extPoints.add((1.0f - point.y));
                } else {
                    extPoints.add(point.x);
                    extPoints.add(1.0f - point.y);
                }
            }
            // LINE_STRIP joins consecutive points into an open polyline; any closing edge is added
            // by the switch below.
            raws.add(new LineBean(drawType.LINE_STRIP, coordinateToOpenGl2(extPoints), drawColer));
        } else {
            // Returning here skips the closing edge, which would otherwise read index 0 of an
            // empty list.
            return;
        }

        // these frame types also connect the last point back to the first
        switch (model.ivsFrameType) {
            case 2:
            case 3:
            case 12:
            case 19:
                // These get calls are safe because the return above has already ruled out an empty
                // point list.
                PointParam start = model.extPointsArr.get(0);
                PointParam end = model.extPointsArr.get(model.extPointsArr.size() - 1);

                LinkedList<Float> twoPoints = new LinkedList<>();
                twoPoints.add(end.x);
                twoPoints.add(1.0f - end.y);
                twoPoints.add(start.x);
                twoPoints.add(1.0f - start.y);
                raws.add(new LineBean(drawType.LINE_STRIP, coordinateToOpenGl2(twoPoints), drawColer));
                break;
            default:
                break;
        }
    }

    /**
     * 输入为箭头的点集（至少10个点），输出为箭头的线段
     */
    public void drawArrowPoints(List<PointParam> points, int[] drawColer, SmartFrameModel model, LinkedList<LineBean> raw) {
        // Only indices 0, 1, 2, 3, 6 and 7 are read, but lists shorter than 10 points produce
        // nothing.
        if (points.size() < 10) {
            return;
        }
        // p0 to p1 is the shaft; every later pair of points adds one more segment to it.
        LinkedList<Float> extPoints = new LinkedList<>();
        PointParam p0 = points.get(0); //点1，起点
        PointParam p1 = points.get(1); //点2，终点
        extPoints.add(p0.x);
        extPoints.add(1.0f - p0.y);
        extPoints.add(p1.x);
        extPoints.add(1.0f - p1.y);

        PointParam p2 = points.get(2); //点3
        PointParam p3 = points.get(3); //点4

        PointParam p6 = points.get(6); //点7
        PointParam p7 = points.get(7); //点8

        // Only frame type 1 keeps its own detect type. Any other type is forced to 0 by writing
        // into the model, which gives a head at p1 made from p6 and p7. Type 1 gives a head at p0
        // made from p2 and p3, type 2 gives both heads, and any other value leaves the shaft
        // alone.
        if (model.getIvsFrameType() != 1)
            model.setCounter_DetectType(0);
        switch (model.getCounter_DetectType()) {
            case 0:
                //7-2
                extPoints.add(p6.x);
                extPoints.add(1.0f - p6.y);
                extPoints.add(p1.x);
                extPoints.add(1.0f - p1.y);
                //8-2
                extPoints.add(p7.x);
                extPoints.add(1.0f - p7.y);
                extPoints.add(p1.x);
                extPoints.add(1.0f - p1.y);
                break;
            case 1:
                //3-1
                extPoints.add(p2.x);
                extPoints.add(1.0f - p2.y);
                extPoints.add(p0.x);
                extPoints.add(1.0f - p0.y);
                //4-1
                extPoints.add(p3.x);
                extPoints.add(1.0f - p3.y);
                extPoints.add(p0.x);
                extPoints.add(1.0f - p0.y);
                break;
            case 2:
                //3-1, 4-1
                extPoints.add(p2.x);
                extPoints.add(1.0f - p2.y);
                extPoints.add(p0.x);
                extPoints.add(1.0f - p0.y);
                extPoints.add(p3.x);
                extPoints.add(1.0f - p3.y);
                extPoints.add(p0.x);
                extPoints.add(1.0f - p0.y);
                //7-2, 8-2
                extPoints.add(p6.x);
                extPoints.add(1.0f - p6.y);
                extPoints.add(p1.x);
                extPoints.add(1.0f - p1.y);
                extPoints.add(p7.x);
                extPoints.add(1.0f - p7.y);
                extPoints.add(p1.x);
                extPoints.add(1.0f - p1.y);
                break;
        }
        // LINE_SEGMENT takes the points in pairs; case 0 yields 6 points, which is 3 segments: the
        // shaft and two head lines.
        raw.add(new LineBean(drawType.LINE_SEGMENT, coordinateToOpenGl2(extPoints), drawColer));
    }

    public void setRenderSrc4ResultFrame(LinkedList<LineBean> raws) {
        // The results are copied under the lock so that drawing runs without holding
        // resultRectsDic; entries added during drawing are left for the next build.
        ConcurrentHashMap<Integer, SmartResultModel> rects = new ConcurrentHashMap<>();
        synchronized (resultRectsDic) {
            for (Map.Entry<Integer, SmartResultModel> model : resultRectsDic.entrySet()) {
                rects.put(model.getKey(), model.getValue());
            }
        }
        for (Map.Entry<Integer, SmartResultModel> entry : rects.entrySet()) {
            drawSmartResultModel(entry.getValue(), raws);//框
            // The rule with the same key is redrawn in red to show it fired; counting rules, which
            // are type 1, are skipped and not redrawn here.
            synchronized (rulePointsDic) {
                SmartFrameModel model = rulePointsDic.get(entry.getKey());//多边形和箭头
                if (model == null || model.ivsFrameType == 1)
                    continue;
                drawSmartModel(model, redColor, raws);
            }
        }
        // Only the copied keys are removed, so each drawn result is consumed by this build. A
        // value stored again under one of those keys during drawing is removed as well.
        synchronized (resultRectsDic) {
            for (Map.Entry<Integer, SmartResultModel> model : rects.entrySet()) {
                resultRectsDic.remove(model.getKey());
            }
        }
    }

    //结果
    public void drawSmartResultModel(SmartResultModel model, LinkedList<LineBean> raws) {
        // Each box is traced top-left, top-right, bottom-right, bottom-left and back to top-left
        // to close the strip. For x=0.1, y=0.2, w=0.3, h=0.4 this gives (0.1,0.8), (0.4,0.8),
        // (0.4,0.4), (0.1,0.4), (0.1,0.8).
        if (model.extRectsArray != null && model.extRectsArray.size() > 0) {
            for (int i = 0; i < model.extRectsArray.size(); i++) {
                RectParam rect = model.extRectsArray.get(i);
                PointParam startPoint = new PointParam(rect.x, rect.y);
                PointParam endPoint3 = new PointParam(rect.x + rect.w, rect.y);
                PointParam startPointC = new PointParam(startPoint.x, rect.y + rect.h);
                PointParam endPoint = new PointParam(rect.x + rect.w, rect.y + rect.h);
                LinkedList<Float> rectApoints = new LinkedList<>();
                rectApoints.add(startPoint.x);
                rectApoints.add(1.0f - startPoint.y);

                rectApoints.add(endPoint3.x);
                rectApoints.add(1.0f - endPoint3.y);

                rectApoints.add(endPoint.x);
                rectApoints.add(1.0f - endPoint.y);

                rectApoints.add(startPointC.x);
                rectApoints.add(1.0f - startPointC.y);

                rectApoints.add(startPoint.x);
                rectApoints.add(1.0f - startPoint.y);
                raws.add(new LineBean(drawType.LINE_STRIP, coordinateToOpenGl2(rectApoints), redColor));
            }
        }

        // Runs for every result model, even one without boxes; it returns early unless the model
        // is a counting result.
        showCountView(model, raws);
    }

    public void showCountView(SmartResultModel model, LinkedList<LineBean> raws) {
        if (model == null){
            return;
        }

        if (model.ivsFrameType != 1){
            return;
        }
        // The cast relies on frame type 1 models being SmartResultCountModel instances.
        SmartResultCountModel resultCountModel = (SmartResultCountModel)model;
        if(resultCountModel.real_rate_enable == 0 && resultCountModel.total_enable == 0){
            return;
        }
        // The two parts are joined by a space. With flow enabled, real_count 3, rate_alarm_num 10
        // and total disabled, this gives "Flow Rate:3/10 " with a trailing space.
        String result = (resultCountModel.real_rate_enable != 0 ? ("Flow Rate:" + resultCountModel.real_count + "/" + resultCountModel.rate_alarm_num) : "")
                + " " + (resultCountModel.total_enable != 0 ? ("Total Rate:" + resultCountModel.total_count + "/" + resultCountModel.total_alarm_num) : "");
        // The position is held as fractions and divided out in float, so a numerator of 1 over a
        // denominator of 4 gives 0.25.
        PointParam point = new PointParam((resultCountModel.pos.x.numerator * 1.0f / resultCountModel.pos.x.denominator), (resultCountModel.pos.y.numerator * 1.0f / resultCountModel.pos.y.denominator));
        float[] textCoordinate = {point.x, 1.0f - point.y};
        GLText glText = new GLText(result, rgbToColor(redColor), 24, 0);
        Bitmap bitmap = creatBitmap(glText);
        // The text quad is sized from the bitmap's pixels and the view's measured size, so the
        // view must already be measured for the label to land in the right place.
        float[] textPoints = coordinateToOpenGl(textVertexCoordinates(textCoordinate, bitmap.getWidth(), bitmap.getHeight(), getMeasuredWidth(), getMeasuredHeight()));
        raws.add(new TextBean(drawType.TEXT, textPoints, null, bitmap));
    }

    /**
     * Faces use the same copy, draw and remove cycle as results, so each face is drawn by one
     * build.
     */
    public void setRenderSrc4FaceFrame(LinkedList<LineBean> raws) {
        ConcurrentHashMap<Integer, SmartFaceResultModel> faces = new ConcurrentHashMap<>();
        synchronized (faceDic) {
            for (Map.Entry<Integer, SmartFaceResultModel> model : faceDic.entrySet()) {
                faces.put(model.getKey(), model.getValue());
            }
        }
        // Declared outside both loops, so a colour set by a version 302 face carries over to later
        // faces whose branch does not set it.
        int[] lineColer=greenColor;
        for (Map.Entry<Integer, SmartFaceResultModel> entry : faces.entrySet()) {

            SmartFaceResultModel faceModel = entry.getValue();
            if (faceModel == null ||
                    faceModel.getSmartFaceModels() == null || faceModel.getSmartFaceModels().size() < 1) {
                continue;
            }

            for (int i = 0; i < faceModel.getSmartFaceModels().size(); i++) {
                SmartFaceModel face = (SmartFaceModel) faceModel.getSmartFaceModels().get(i);

                // A face without a rectangle adds neither an outline nor labels.
                if (face.getRectParam() == null)
                    continue;
                RectParam rect = face.getRectParam();
                // 左上、右上、左下、右下
                PointParam startPoint = new PointParam(rect.x, rect.y);
                PointParam endPoint3 = new PointParam(rect.x + rect.w, rect.y);
                PointParam startPointC = new PointParam(startPoint.x, rect.y + rect.h);
                PointParam endPoint = new PointParam(rect.x + rect.w, rect.y + rect.h);
                LinkedList<Float> rectApoints = new LinkedList<>();
                int version = face.getDwVersion();
                // For version 302, the text colour comes from temperature validity. Liveness 0
                // gives red lines, a cross inside the box and a label at the bottom-left; any
                // other liveness value gives green lines and a label at the top-left.
                if (version == 302) {
                    //体温有效性:1有效  0无效, 无效涂成红色
                    int[] temp_color = face.getTemp_valid() == 1 ? greenColor : redColor;

                    //检测活体
                    if (face.getLiveness() == 0) {
                        lineColer = redColor;

                        String temperatureText = face.getTemp();
                        PointParam textPoint = startPointC;
                        float[] textCoordinate = {textPoint.x, 1.0f - textPoint.y};
                        GLText glText = new GLText(temperatureText, rgbToColor(temp_color), 24, 0);
                        Bitmap bitmap = creatBitmap(glText);
                        float[] textPoints = coordinateToOpenGl(textVertexCoordinates(textCoordinate, bitmap.getWidth(), bitmap.getHeight(), getMeasuredWidth(), getMeasuredHeight()));
                        raws.add(new TextBean(drawType.TEXT, textPoints, null, bitmap));

                        // 左上 -> 右下 -> 右上 -> 左下，在框内画出交叉线
                        rectApoints.add(startPoint.x);
                        rectApoints.add(1.0f - startPoint.y);

                        rectApoints.add(endPoint.x);
                        rectApoints.add(1.0f - endPoint.y);

                        rectApoints.add(endPoint3.x);
                        rectApoints.add(1.0f - endPoint3.y);

                        rectApoints.add(startPointC.x);
                        rectApoints.add(1.0f - startPointC.y);
                    } else {
                        lineColer=greenColor;
                        String temperatureText = face.getTemp();
                        PointParam textPoint = startPoint;
                        float[] textCoordinate = {textPoint.x, 1.0f - textPoint.y};
                        GLText glText = new GLText(temperatureText, rgbToColor(temp_color), 24, 0);
                        Bitmap bitmap = creatBitmap(glText);
                        float[] textPoints = coordinateToOpenGl(textVertexCoordinates(textCoordinate, bitmap.getWidth(), bitmap.getHeight(), getMeasuredWidth(), getMeasuredHeight()));
                        raws.add(new TextBean(drawType.TEXT, textPoints, null, bitmap));
                    }

                } else if (!TextUtils.isEmpty(face.getTemp()) && !face.getTemp().startsWith("0")) {
                    String tem = face.getTemp();
                    tem = tem + "(" + face.getMax_temp() + ")";

                    int[] textColor = greenColor;
                    // A reading above the threshold is shown in red; an equal or lower one is
                    // shown in green.
                    if (compareTemp(face.getTemp(), face.getMax_temp()) > 0) {//temp>max_temp，显示红色，其他绿色
                        textColor = redColor;
                    }else {
                        textColor=greenColor;
                    }
                    String tem3 = face.getTemp();
                    String temperatureText = tem3;

                    String temperatureText1 = "(" + face.getMax_temp() + ")";
                    float[] textCoordinate = new float[]{startPoint.x, 1.0f - startPoint.y};
                    // The threshold label is shifted right by 16 pixels per character of the
                    // reading, expressed as a fraction of the width: "36.5" on a view 800 wide
                    // gives 4*16/800 = 0.08.
                    float[] textCoordinate1 = new float[]{startPoint.x + tem3.length() * 16f / getMeasuredWidth(), 1.0f - startPoint.y};

                    GLText glText = new GLText(temperatureText, rgbToColor(textColor), 24, 0);
                    Bitmap bitmap = creatBitmap(glText);
                    float[] textPoints = coordinateToOpenGl(textVertexCoordinates(textCoordinate, bitmap.getWidth(), bitmap.getHeight(), getMeasuredWidth(), getMeasuredHeight()));
                    raws.add(new TextBean(drawType.TEXT, textPoints, null, bitmap));

                    GLText glText1 = new GLText(temperatureText1, rgbToColor(greenColor), 24, 0);
                    Bitmap bitmap1 = creatBitmap(glText1);
                    float[] textPoints1 = coordinateToOpenGl(textVertexCoordinates(textCoordinate1, bitmap1.getWidth(), bitmap1.getHeight(), getMeasuredWidth(), getMeasuredHeight()));
                    raws.add(new TextBean(drawType.TEXT, textPoints1, null, bitmap1));

                    String emaskText = "";
                    int[] emaskTextColor = redColor;
                    // Only emask value 2 counts as wearing a mask; every other value shows the
                    // no-mask text in red.
                    if (face.getEmask() == 2) {
                        emaskTextColor = greenColor;
                        emaskText = MyApplication.getInstance().getString(R.string.string_have_mask);
                    } else {
                        emaskTextColor = redColor;
                        emaskText = MyApplication.getInstance().getString(R.string.string_no_mask);
                    }
                    PointParam emaskpoint=startPointC;
                    // The mask label sits 0.33 of the view height below the box's bottom-left
                    // corner.
                    float[] textCoordinate2={emaskpoint.x,1.0f - (emaskpoint.y+0.33f)};
                    GLText glText2 = new GLText(emaskText, rgbToColor(emaskTextColor), 24, 0);
                    Bitmap bitmap2 = creatBitmap(glText2);
                    float[] textPoints2 = coordinateToOpenGl(textVertexCoordinates(textCoordinate2, bitmap2.getWidth(), bitmap2.getHeight(), getMeasuredWidth(), getMeasuredHeight()));
                    raws.add(new TextBean(drawType.TEXT, textPoints2, null, bitmap2));
                }

                // The closed outline is added for every face that has a rectangle, whatever its
                // version.
                rectApoints.add(startPoint.x);
                rectApoints.add(1.0f - startPoint.y);

                rectApoints.add(endPoint3.x);
                rectApoints.add(1.0f - endPoint3.y);

                rectApoints.add(endPoint.x);
                rectApoints.add(1.0f - endPoint.y);

                rectApoints.add(startPointC.x);
                rectApoints.add(1.0f - startPointC.y);

                rectApoints.add(startPoint.x);
                rectApoints.add(1.0f - startPoint.y);

                raws.add(new LineBean(drawType.LINE_STRIP, coordinateToOpenGl2(rectApoints), lineColer));
            }
        }
        synchronized (faceDic) {
            for (Map.Entry<Integer, SmartFaceResultModel> model : faces.entrySet()) {
                faceDic.remove(model.getKey());
            }
        }
    }

    /**
     * Strips the ℃ sign and spaces, then compares the values as floats, so "37.5℃" against "37.3"
     * gives a positive result. If parsing fails, it falls back to comparing the raw strings.
     */
    private static int compareTemp(String a, String b) {
        try {
            return Float.compare(Float.parseFloat(a.replace("℃", "").trim()), Float.parseFloat(b.replace("℃", "").trim()));
        } catch (NumberFormatException | NullPointerException e) {
            return a.compareTo(b);
        }
    }
}
