/*
 * Keeps one current time in seconds of the day and a list of TimePart ranges, and draws a ruler
 * scrolled so that the current time is always under the centre line. A drag changes the time in
 * proportion to the finger's travel, with two hours of ruler spanning the view width. Only on
 * release is timePicked called; it looks up the parts holding the old and new times and tells the
 * listener. While a finger is down, setCurrentTime is ignored, so outside updates cannot move the
 * ruler under the finger.
 */
package com.ml.yunmonitord.view.timebar;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.MotionEvent;
import android.view.View;

import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

/**
 * Time ruler of one day (0 to 86399 s) with the recorded parts marked on it. The cursor stays in
 * the middle; dragging the ruler picks a time. When the drag ends the listener hears the time,
 * and first whether it lies in another recorded part (onReflashVideoPath) or in none
 * (onTimeNotTimePart).
 */
public class TimeRuleView extends View {
    private static final int DAY_SECONDS = 24 * 60 * 60;
    /** Seconds shown across the whole width. */
    private static final int VISIBLE_SECONDS = 2 * 60 * 60;

    public static class TimePart implements Comparable<TimePart> {
        /** Seconds of the day. */
        public int startTime;
        /**
         * End is inclusive, in seconds of the day, because partAt treats both ends as inside the
         * part.
         */
        public int endTime;
        public String iotid;

        @Override
        public int compareTo(@NonNull TimePart o) {
            // Orders by start, then by end; nothing in this view sorts the list, and partAt and
            // onDraw walk it in its given order.
            return startTime != o.startTime ? Integer.compare(startTime, o.startTime) : Integer.compare(endTime, o.endTime);
        }
    }

    public interface OnTimeChangedListener {
        void onTimeChanged(int time);

        /** The time picked lies in no recorded part. */
        void onTimeNotTimePart();

        /** The time picked lies in another recorded part than before. */
        void onReflashVideoPath(TimePart timePart);
    }

    private OnTimeChangedListener onTimeChangedListener;
    private List<TimePart> mTimePartList = new ArrayList<>();
    /**
     * Always within 0..86399, since every write goes through clamp.
     */
    private int currentTime;
    /**
     * Finger x and time at ACTION_DOWN; each move is measured from these rather than from the
     * previous event, so rounding errors do not add up.
     */
    private float downX;
    private int downTime;
    /**
     * True from ACTION_DOWN until ACTION_UP or ACTION_CANCEL.
     */
    private boolean dragging;

    private final Paint rulerPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint partPaint = new Paint();
    private final Paint cursorPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint textPaint = new Paint(Paint.ANTI_ALIAS_FLAG);

    public TimeRuleView(Context context) {
        this(context, null);
    }

    public TimeRuleView(Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public TimeRuleView(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        rulerPaint.setColor(Color.GRAY);
        rulerPaint.setStrokeWidth(dp(1));
        partPaint.setColor(Color.parseColor("#801E88E5"));
        cursorPaint.setColor(Color.parseColor("#FFE53935"));
        cursorPaint.setStrokeWidth(dp(2));
        textPaint.setColor(Color.GRAY);
        textPaint.setTextSize(TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_SP, 10, getResources().getDisplayMetrics()));
        textPaint.setTextAlign(Paint.Align.CENTER);
    }

    private float dp(float value) {
        return TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, value, getResources().getDisplayMetrics());
    }

    public void setOnTimeChangedListener(OnTimeChangedListener onTimeChangedListener) {
        this.onTimeChangedListener = onTimeChangedListener;
    }

    public void setTimePartList(List<TimePart> timePartList) {
        // The caller's list is kept, not copied; null becomes empty so partAt and onDraw can loop
        // without a null check.
        mTimePartList = timePartList == null ? new ArrayList<TimePart>() : timePartList;
        invalidate();
    }

    public List<TimePart> getmTimePartList() {
        return mTimePartList;
    }

    /** Moves the cursor to a second of the day; the listener hears nothing. */
    public void setCurrentTime(int currentTime) {
        if (dragging) {
            return;
        }
        this.currentTime = clamp(currentTime);
        invalidate();
    }

    public int getCurrentTime() {
        return currentTime;
    }

    private int clamp(int time) {
        // Keeps a time inside the day: -5 becomes 0 and 90000 becomes 86399.
        return Math.max(0, Math.min(DAY_SECONDS - 1, time));
    }

    /**
     * Both ends are inclusive; where parts overlap, the first in list order wins; the result is
     * null when the time lies in no part.
     */
    private TimePart partAt(int time) {
        for (TimePart part : mTimePartList) {
            if (time >= part.startTime && time <= part.endTime) {
                return part;
            }
        }
        return null;
    }

    private float secondsPerPixel() {
        // A 720 px wide view gives 7200 / 720 = 10 seconds per pixel; before layout the width is
        // 0, and 1 is returned so callers never divide by zero.
        return getWidth() > 0 ? (float) VISIBLE_SECONDS / getWidth() : 1f;
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        switch (event.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                downX = event.getX();
                downTime = currentTime;
                dragging = true;
                // Stops scrolling parents from taking over the gesture once the drag has started.
                getParent().requestDisallowInterceptTouchEvent(true);
                return true;
            case MotionEvent.ACTION_MOVE:
                // Dragging right moves the ruler right, so earlier times come under the cursor: at
                // 10 s per px, a 30 px move to the right from 3600 gives 3300.
                currentTime = clamp(downTime - (int) ((event.getX() - downX) * secondsPerPixel()));
                invalidate();
                return true;
            case MotionEvent.ACTION_UP:
                dragging = false;
                // The time is recomputed from the release position, and the listener hears it only
                // if the drag ended on a different second from where it started.
                currentTime = clamp(downTime - (int) ((event.getX() - downX) * secondsPerPixel()));
                invalidate();
                if (currentTime != downTime) {
                    timePicked(downTime, currentTime);
                }
                return true;
            case MotionEvent.ACTION_CANCEL:
                // A cancelled drag keeps the time reached by the last move but tells the listener
                // nothing.
                dragging = false;
                return true;
            default:
                return true;
        }
    }

    private void timePicked(int oldTime, int newTime) {
        if (onTimeChangedListener == null) {
            return;
        }
        // Parts are compared by identity, so moving within the same part gives no
        // onReflashVideoPath, only onTimeChanged, which always comes last.
        TimePart part = partAt(newTime);
        if (part == null) {
            onTimeChangedListener.onTimeNotTimePart();
        } else if (part != partAt(oldTime)) {
            onTimeChangedListener.onReflashVideoPath(part);
        }
        onTimeChangedListener.onTimeChanged(newTime);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        int width = getWidth();
        int height = getHeight();
        if (width <= 0 || height <= 0) {
            return;
        }
        float perPixel = secondsPerPixel();
        float center = width / 2f;
        // Times at the left and right edges: at 3600 s with 10 s per px and a 720 px width, they
        // are 0 and 7200.
        int left = (int) (currentTime - center * perPixel);
        int right = (int) (currentTime + center * perPixel);
        for (TimePart part : mTimePartList) {
            // Parts wholly off screen are skipped; the rest are clipped to the view and fill the
            // top 60% above the baseline.
            if (part.endTime < left || part.startTime > right) {
                continue;
            }
            // Seconds map to x relative to the centre: a part from 3000 to 4200 at a current time
            // of 3600 spans x 300 to 420.
            float x1 = center + (part.startTime - currentTime) / perPixel;
            float x2 = center + (part.endTime - currentTime) / perPixel;
            canvas.drawRect(Math.max(0, x1), 0, Math.min(width, x2), height * 0.6f, partPaint);
        }
        canvas.drawLine(0, height * 0.6f, width, height * 0.6f, rulerPaint);
        int step = 10 * 60;
        // Ticks fall every 10 minutes, starting at the left edge time rounded down to a multiple
        // of 600 and never below 0; the loop runs up to 86400, so a 24:00 mark can show at the end
        // of the day.
        for (int t = Math.max(0, left - left % step); t <= Math.min(DAY_SECONDS, right); t += step) {
            float x = center + (t - currentTime) / perPixel;
            // Hour ticks reach higher (to 35% of the height instead of 48%) and carry an HH:00
            // label near the bottom.
            boolean hour = t % 3600 == 0;
            canvas.drawLine(x, height * 0.6f, x, height * (hour ? 0.35f : 0.48f), rulerPaint);
            if (hour) {
                canvas.drawText(String.format(Locale.US, "%02d:00", t / 3600), x, height * 0.92f, textPaint);
            }
        }
        // Cursor is drawn last so it sits over the parts and ticks.
        canvas.drawLine(center, 0, center, height, cursorPaint);
    }
}
