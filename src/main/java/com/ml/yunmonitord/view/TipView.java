/*
 * Draws a red disc filling the view's smaller side with the count in white at its centre. setText
 * stores the count, copies the shown text into the content description and asks for a redraw, and
 * onDraw takes the label from getText each time.
 */
package com.ml.yunmonitord.view;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.support.annotation.Nullable;
import android.util.AttributeSet;
import android.view.View;

/**
 * Round badge that shows a count (the number of new alarms on the home tab bar). setText takes
 * the count itself, not a string resource; counts above 99 show as "99+".
 */
public class TipView extends View {

    private final Paint bgPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint textPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private int count = 0;

    public TipView(Context context) {
        this(context, null);
    }

    public TipView(Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public TipView(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        bgPaint.setColor(Color.RED);
        textPaint.setColor(Color.WHITE);
        textPaint.setTextAlign(Paint.Align.CENTER);
    }

    public void setText(int count) {
        this.count = count;
        // Screen readers get the same text the badge shows, so a count of 150 is read as "99+".
        setContentDescription(getText());
        invalidate();
    }

    public String getText() {
        return count > 99 ? "99+" : String.valueOf(count);
    }

    public int getCount() {
        return count;
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        float w = getWidth();
        float h = getHeight();
        // The radius is half the smaller side, so a 40 by 30 view gets a centred circle of radius
        // 15.
        float r = Math.min(w, h) / 2f;
        canvas.drawCircle(w / 2f, h / 2f, r, bgPaint);
        String text = getText();
        // The three-character "99+" is drawn at 0.8 of the radius and shorter labels at 1.1, so
        // the wider text still fits in the circle.
        textPaint.setTextSize(r * (text.length() > 2 ? 0.8f : 1.1f));
        Paint.FontMetrics fm = textPaint.getFontMetrics();
        // Ascent is negative and descent positive, so subtracting their mean moves the baseline
        // below the centre: with ascent -20 and descent 5 it sits 7.5 lower, centring the glyphs.
        canvas.drawText(text, w / 2f, h / 2f - (fm.ascent + fm.descent) / 2f, textPaint);
    }
}
