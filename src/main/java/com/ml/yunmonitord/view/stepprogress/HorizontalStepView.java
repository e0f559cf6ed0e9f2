/*
 * Holds a list of StepBean and a set of colours and icons, all set through chained setters, and
 * turns them into one row of equal-width slots at draw time. Each setter stores its value and
 * calls invalidate, so the next onDraw picks it up. onMeasure only decides the height, from the
 * icon size, an 8 dp gap and one line of text. onDraw first finds the last completed step, then
 * draws the joining lines, then each indicator and its label, all placed at the same slot centres.
 */
package com.ml.yunmonitord.view.stepprogress;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.drawable.Drawable;
import android.support.annotation.Nullable;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.View;

import com.ml.yunmonitord.view.stepprogress.bean.StepBean;

import java.util.ArrayList;
import java.util.List;

/**
 * Steps drawn left to right: one indicator per step (completed, current or undone icon) joined by
 * lines (completed colour up to the last completed step), with each step's text under its
 * indicator. The setters return the view so they can be chained.
 */
public class HorizontalStepView extends View {

    /**
     * Never null, because setStepViewTexts swaps null for an empty list; the caller's list is kept
     * rather than copied, so later changes to it show at the next redraw.
     */
    private List<StepBean> steps = new ArrayList<>();
    /**
     * Line colours also fill the plain circle drawn when a state has no icon, and the current step
     * uses the completed one.
     */
    private int completedLineColor = Color.WHITE;
    private int unCompletedLineColor = Color.GRAY;
    private int completedTextColor = Color.WHITE;
    private int unCompletedTextColor = Color.GRAY;
    /**
     * Icons stay null until set, and a null icon makes onDraw draw a filled circle in its place.
     */
    private Drawable completeIcon;
    private Drawable defaultIcon;
    private Drawable attentionIcon;
    /**
     * Paints are shared by all draws and recoloured per line or per step inside onDraw, so each
     * colour is set right before it is used.
     */
    private final Paint linePaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint textPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint circlePaint = new Paint(Paint.ANTI_ALIAS_FLAG);

    public HorizontalStepView(Context context) {
        this(context, null);
    }

    public HorizontalStepView(Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public HorizontalStepView(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        // Stroke width and centred alignment never change afterwards, and the centred alignment
        // lets drawText take x as the middle of the label; 14 sp stays the text size until
        // setTextSize is called.
        linePaint.setStrokeWidth(dp(2));
        textPaint.setTextAlign(Paint.Align.CENTER);
        setTextSize(14);
    }

    public HorizontalStepView setStepViewTexts(List<StepBean> steps) {
        // A null list becomes empty, which makes onDraw return at once.
        this.steps = steps == null ? new ArrayList<StepBean>() : steps;
        requestLayout();
        invalidate();
        return this;
    }

    public List<StepBean> getSteps() {
        return steps;
    }

    /**
     * Text size in sp.
     */
    public HorizontalStepView setTextSize(int textSize) {
        // Converted from sp with the current display metrics, so 14 sp at a scaled density of 2
        // gives 28 px.
        textPaint.setTextSize(TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_SP, textSize, getResources().getDisplayMetrics()));
        invalidate();
        return this;
    }

    public HorizontalStepView setStepsViewIndicatorCompletedLineColor(int color) {
        completedLineColor = color;
        invalidate();
        return this;
    }

    public HorizontalStepView setStepsViewIndicatorUnCompletedLineColor(int color) {
        unCompletedLineColor = color;
        invalidate();
        return this;
    }

    public HorizontalStepView setStepViewComplectedTextColor(int color) {
        completedTextColor = color;
        invalidate();
        return this;
    }

    public HorizontalStepView setStepViewUnComplectedTextColor(int color) {
        unCompletedTextColor = color;
        invalidate();
        return this;
    }

    public HorizontalStepView setStepsViewIndicatorCompleteIcon(Drawable drawable) {
        completeIcon = drawable;
        invalidate();
        return this;
    }

    public HorizontalStepView setStepsViewIndicatorDefaultIcon(Drawable drawable) {
        defaultIcon = drawable;
        invalidate();
        return this;
    }

    public HorizontalStepView setStepsViewIndicatorAttentionIcon(Drawable drawable) {
        attentionIcon = drawable;
        invalidate();
        return this;
    }

    /**
     * Converts dp to pixels; for example, dp(24) is 48 px at density 2.
     */
    private float dp(float value) {
        return TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, value, getResources().getDisplayMetrics());
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // Width is taken from the spec whatever its mode; only the height is computed.
        int width = MeasureSpec.getSize(widthMeasureSpec);
        Paint.FontMetrics fm = textPaint.getFontMetrics();
        // Wanted height is vertical padding, the 24 dp indicator, an 8 dp gap and one text line
        // (descent minus ascent, ascent being negative); resolveSize lets an exact or at-most spec
        // override it.
        int wanted = (int) (getPaddingTop() + dp(24) + dp(8) + (fm.descent - fm.ascent) + getPaddingBottom());
        setMeasuredDimension(width, resolveSize(wanted, heightMeasureSpec));
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        int count = steps.size();
        if (count == 0) {
            return;
        }
        // Each step gets an equal slot of the padded width and sits at the slot centre: with 300
        // px usable and 3 steps, the slot is 100 px and the centres are at 50, 150 and 250.
        float iconSize = dp(24);
        float usable = getWidth() - getPaddingLeft() - getPaddingRight();
        float slot = usable / count;
        float centerY = getPaddingTop() + iconSize / 2;
        // Highest index holding STEP_COMPLETED, or -1 when no step is completed, which leaves
        // every line in the uncompleted colour.
        int lastCompleted = -1;
        for (int i = 0; i < count; i++) {
            if (steps.get(i).getState() == StepBean.StepEnum.STEP_COMPLETED) {
                lastCompleted = i;
            }
        }
        for (int i = 0; i < count - 1; i++) {
            float startX = getPaddingLeft() + slot * i + slot / 2 + iconSize / 2;
            float endX = getPaddingLeft() + slot * (i + 1) + slot / 2 - iconSize / 2;
            linePaint.setColor(i < lastCompleted ? completedLineColor : unCompletedLineColor);
            canvas.drawLine(startX, centerY, endX, centerY, linePaint);
        }
        Paint.FontMetrics fm = textPaint.getFontMetrics();
        // Baseline is placed so the text top (ascent is negative) sits 8 dp below the icon,
        // matching the height asked for in onMeasure.
        float textY = getPaddingTop() + iconSize + dp(8) - fm.ascent;
        for (int i = 0; i < count; i++) {
            StepBean step = steps.get(i);
            float centerX = getPaddingLeft() + slot * i + slot / 2;
            Drawable icon;
            int color;
            // The current step shares the completed colours but uses the attention icon; any other
            // state, null included, is drawn as undone.
            if (step.getState() == StepBean.StepEnum.STEP_COMPLETED) {
                icon = completeIcon;
                color = completedLineColor;
                textPaint.setColor(completedTextColor);
            } else if (step.getState() == StepBean.StepEnum.STEP_CURRENT) {
                icon = attentionIcon;
                color = completedLineColor;
                textPaint.setColor(completedTextColor);
            } else {
                icon = defaultIcon;
                color = unCompletedLineColor;
                textPaint.setColor(unCompletedTextColor);
            }
            // Bounds are recomputed for every step because the same Drawable is reused at each
            // position.
            int left = (int) (centerX - iconSize / 2);
            int top = (int) (centerY - iconSize / 2);
            if (icon != null) {
                icon.setBounds(left, top, (int) (left + iconSize), (int) (top + iconSize));
                icon.draw(canvas);
            } else {
                // Without an icon, a filled circle of the same 24 dp diameter stands in, in the
                // line colour chosen for the state.
                circlePaint.setColor(color);
                canvas.drawCircle(centerX, centerY, iconSize / 2, circlePaint);
            }
            // Steps without a name get an indicator but no label.
            if (step.getName() != null) {
                canvas.drawText(step.getName(), centerX, textY, textPaint);
            }
        }
    }
}
