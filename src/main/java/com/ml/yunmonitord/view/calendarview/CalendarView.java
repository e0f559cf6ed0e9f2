/*
 * Draws a header row of week names over six rows of day cells for the month in showYear and
 * showMonth, and keeps the selected day and the per-month marks. Touches go through a
 * GestureDetector. A tap maps its position to a day via dayAt and passes through select, where the
 * select listener may veto it. A mostly horizontal fling moves one month via showMonthOf. Today's
 * date is captured once in the constructor and is the first month shown and selected.
 */
package com.ml.yunmonitord.view.calendarview;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.support.annotation.Nullable;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.GestureDetector;
import android.view.MotionEvent;
import android.view.View;

import java.text.DateFormatSymbols;
import java.util.HashMap;
import java.util.Map;

/**
 * Month grid (weeks from Sunday). A tap selects a day; a horizontal swipe shows the next or the
 * previous month and selects its first day. Days can be marked per month with a coloured dot
 * (setMonthScheme, one bit per day, bit 0 = day 1).
 */
public class CalendarView extends View {

    public interface OnCalendarSelectListener {
        /**
         * @param isClick true when the user tapped the day
         * @return false to keep the previous selection
         */
        boolean onCalendarSelect(Calendar calendar, boolean isClick);

        void onCalendarOutOfRange(Calendar calendar);
    }

    public interface OnMonthChangeListener {
        void onMonthChange(int year, int month);
    }

    public interface OnYearChangeListener {
        void onYearChange(int year);
    }

    /**
     * Six week rows fit any month: a first day in column 6 plus 31 days needs 37 of the 42 cells.
     */
    private static final int ROWS = 6;

    private OnCalendarSelectListener onCalendarSelectListener;
    private OnMonthChangeListener onMonthChangeListener;
    private OnYearChangeListener onYearChangeListener;

    /**
     * Captured once at construction; these do not change while the view lives.
     */
    private final int curYear;
    private final int curMonth;
    private final int curDay;
    private int showYear;
    private int showMonth;
    /**
     * May lie outside the month shown; it is only highlighted when its year and month match.
     */
    private Calendar selected;
    /** year * 100 + month: marked days and their colour. */
    private final Map<Integer, int[]> schemes = new HashMap<>();

    private final Paint textPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint weekPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint selectPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint schemePaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final GestureDetector gestureDetector;
    private final String[] weekNames = new String[7];

    public CalendarView(Context context) {
        this(context, null);
    }

    public CalendarView(Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public CalendarView(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        java.util.Calendar today = java.util.Calendar.getInstance();
        curYear = today.get(java.util.Calendar.YEAR);
        curMonth = today.get(java.util.Calendar.MONTH) + 1;
        curDay = today.get(java.util.Calendar.DAY_OF_MONTH);
        showYear = curYear;
        showMonth = curMonth;
        selected = new Calendar(curYear, curMonth, curDay);
        String[] shortWeekdays = new DateFormatSymbols().getShortWeekdays();
        for (int i = 0; i < 7; i++) {
            // getShortWeekdays is indexed by the Calendar day constants and leaves index 0 unused,
            // so starting at SUNDAY gives Sunday through Saturday in the default locale.
            weekNames[i] = shortWeekdays[java.util.Calendar.SUNDAY + i];
        }
        // 14sp in pixels; the week names use 85% of it.
        float textSize = TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_SP, 14, getResources().getDisplayMetrics());
        textPaint.setTextSize(textSize);
        textPaint.setTextAlign(Paint.Align.CENTER);
        weekPaint.setTextSize(textSize * 0.85f);
        weekPaint.setTextAlign(Paint.Align.CENTER);
        selectPaint.setColor(Color.parseColor("#1E88E5"));
        // Starts with the colours for the light background.
        resetPiant(0);
        gestureDetector = new GestureDetector(context, new GestureDetector.SimpleOnGestureListener() {
            @Override
            public boolean onDown(MotionEvent e) {
                // Returning true from onDown lets the detector go on to report the tap or fling.
                return true;
            }

            @Override
            public boolean onSingleTapUp(MotionEvent e) {
                // Taps on the header or on empty leading or trailing cells select nothing.
                Calendar calendar = dayAt(e.getX(), e.getY());
                if (calendar != null) {
                    select(calendar, true);
                }
                return true;
            }

            @Override
            public boolean onFling(MotionEvent e1, MotionEvent e2, float velocityX, float velocityY) {
                // Only flings faster across than down count; e1 is null-checked because the
                // detector may not have the down event.
                if (e1 == null || Math.abs(velocityX) <= Math.abs(velocityY)) {
                    return false;
                }
                // A leftward fling has negative X velocity and shows the next month.
                showMonthOf(velocityX < 0 ? 1 : -1);
                return true;
            }
        });
    }

    /**
     * Colours for the background: 1 the dark landscape panel (light text), anything else the
     * light portrait one.
     */
    public void resetPiant(int type) {
        if (type == 1) {
            textPaint.setColor(Color.WHITE);
            weekPaint.setColor(Color.LTGRAY);
        } else {
            textPaint.setColor(Color.parseColor("#333333"));
            weekPaint.setColor(Color.GRAY);
        }
        invalidate();
    }

    public void setOnCalendarSelectListener(OnCalendarSelectListener listener) {
        this.onCalendarSelectListener = listener;
    }

    public void setOnMonthChangeListener(OnMonthChangeListener listener) {
        this.onMonthChangeListener = listener;
    }

    public void setOnYearChangeListener(OnYearChangeListener listener) {
        this.onYearChangeListener = listener;
    }

    /** Drops the select listener, so the selection can be set without the listener hearing it. */
    public void canclelisten() {
        this.onCalendarSelectListener = null;
    }

    public void addlisten(OnCalendarSelectListener listener) {
        this.onCalendarSelectListener = listener;
    }

    /** Today's year. */
    public int getCurYear() {
        return curYear;
    }

    public int getCurMonth() {
        return curMonth;
    }

    public int getCurDay() {
        return curDay;
    }

    public Calendar getSelectedCalendar() {
        return selected;
    }

    /**
     * Marks days of a month of the year shown.
     *
     * @param dayBits bit d-1 set for each day d to mark
     */
    public void setMonthScheme(int month, int dayBits, int color, String text) {
        // The key uses the year shown when this is called, so the same month of another year stays
        // separate; a later call for the same key replaces the earlier marks.
        schemes.put(showYear * 100 + month, new int[]{dayBits, color});
        invalidate();
    }

    /** Shows the month of the day and selects it; the select listener hears it. */
    public void scrollToCalendar(int year, int month, int day, boolean smoothScroll) {
        scrollToCalendar(year, month, day, smoothScroll, true);
    }

    /**
     * @param invokeListener whether the select listener hears the new selection
     */
    public void scrollToCalendar(int year, int month, int day, boolean smoothScroll, boolean invokeListener) {
        showYear = year;
        showMonth = month;
        int days = daysInMonth(year, month);
        // The day is clamped into the month: 31 in a 30-day month selects 30, and 0 selects 1.
        Calendar calendar = new Calendar(year, month, Math.max(1, Math.min(day, days)));
        if (invokeListener) {
            select(calendar, false);
        } else {
            // Bypasses the listener entirely, so it cannot veto this selection.
            selected = calendar;
        }
        invalidate();
    }

    private void select(Calendar calendar, boolean isClick) {
        Calendar previous = selected;
        // The selection changes before the listener is asked, so the listener sees the new day
        // through getSelectedCalendar; returning false puts the previous day back.
        selected = calendar;
        invalidate();
        if (onCalendarSelectListener != null && !onCalendarSelectListener.onCalendarSelect(calendar, isClick)) {
            selected = previous;
            invalidate();
        }
    }

    /** Shows the month delta months away and selects its first day. */
    private void showMonthOf(int delta) {
        // Counting months from year zero makes the carry simple: December of year Y plus one gives
        // index Y*12+12, which is year Y+1, month 1.
        int index = showYear * 12 + (showMonth - 1) + delta;
        int year = index / 12;
        int month = index % 12 + 1;
        boolean yearChanged = year != showYear;
        showYear = year;
        showMonth = month;
        // The first day is selected without asking the select listener.
        selected = new Calendar(year, month, 1);
        invalidate();
        if (onMonthChangeListener != null) {
            onMonthChangeListener.onMonthChange(year, month);
        }
        // The year listener hears only a crossed year boundary, and only after the month listener.
        if (yearChanged && onYearChangeListener != null) {
            onYearChangeListener.onYearChange(year);
        }
    }

    private static int daysInMonth(int year, int month) {
        java.util.Calendar c = java.util.Calendar.getInstance();
        // clear resets all fields, so the time of day cannot change the result.
        c.clear();
        c.set(year, month - 1, 1);
        return c.getActualMaximum(java.util.Calendar.DAY_OF_MONTH);
    }

    /** Column of the first day of the month shown, 0 = Sunday. */
    private int firstColumn() {
        java.util.Calendar c = java.util.Calendar.getInstance();
        c.clear();
        c.set(showYear, showMonth - 1, 1);
        // DAY_OF_WEEK runs from SUNDAY (1) to SATURDAY (7), so this gives 0 for Sunday up to 6 for
        // Saturday.
        return c.get(java.util.Calendar.DAY_OF_WEEK) - java.util.Calendar.SUNDAY;
    }

    private float cellWidth() {
        return getWidth() / 7f;
    }

    private float cellHeight() {
        // The height is split into seven rows, the first for the week names.
        return getHeight() / (ROWS + 1f);
    }

    private Calendar dayAt(float x, float y) {
        // The minus one skips the header row, so a tap there gives -1 and is rejected below.
        int row = (int) (y / cellHeight()) - 1;
        int column = (int) (x / cellWidth());
        if (row < 0 || column < 0 || column > 6) {
            return null;
        }
        // With the month starting in column 3, a tap in the first week row at column 3 gives day
        // 1, and at column 2 gives 0, which is rejected.
        int day = row * 7 + column - firstColumn() + 1;
        if (day < 1 || day > daysInMonth(showYear, showMonth)) {
            return null;
        }
        return new Calendar(showYear, showMonth, day);
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        return gestureDetector.onTouchEvent(event) || super.onTouchEvent(event);
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        int width = MeasureSpec.getSize(widthMeasureSpec);
        // Without an exact height the view asks for 40dp per row, 280dp for the header and six
        // weeks; under AT_MOST the given limit caps that.
        int height = MeasureSpec.getMode(heightMeasureSpec) == MeasureSpec.EXACTLY
                ? MeasureSpec.getSize(heightMeasureSpec)
                : (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 40 * (ROWS + 1), getResources().getDisplayMetrics());
        if (MeasureSpec.getMode(heightMeasureSpec) == MeasureSpec.AT_MOST) {
            height = Math.min(height, MeasureSpec.getSize(heightMeasureSpec));
        }
        setMeasuredDimension(width, height);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        float cw = cellWidth();
        float ch = cellHeight();
        // Nothing is drawn until layout has given the view a size.
        if (cw <= 0 || ch <= 0) {
            return;
        }
        for (int i = 0; i < 7; i++) {
            // Week names sit on a baseline at 65% of the header row's height.
            canvas.drawText(weekNames[i], cw * i + cw / 2, ch * 0.65f, weekPaint);
        }
        int first = firstColumn();
        int days = daysInMonth(showYear, showMonth);
        // Null when the shown month has no marks.
        int[] scheme = schemes.get(showYear * 100 + showMonth);
        for (int day = 1; day <= days; day++) {
            int cell = first + day - 1;
            float cx = cw * (cell % 7) + cw / 2;
            // The row index plus one skips the header row.
            float top = ch * (cell / 7 + 1);
            float cy = top + ch / 2;
            boolean isSelected = selected != null && selected.getYear() == showYear && selected.getMonth() == showMonth && selected.getDay() == day;
            if (isSelected) {
                canvas.drawCircle(cx, cy, Math.min(cw, ch) * 0.42f, selectPaint);
            }
            // Day d uses bit d-1, so a mask of 5 marks days 1 and 3.
            if (scheme != null && (scheme[0] & (1 << (day - 1))) != 0) {
                schemePaint.setColor(scheme[1]);
                canvas.drawCircle(cx, top + ch * 0.88f, Math.min(cw, ch) * 0.06f, schemePaint);
            }
            // The colour is saved and restored, because the selected day is drawn in white on its
            // circle while every other day keeps the resetPiant colour.
            int color = textPaint.getColor();
            if (isSelected) {
                textPaint.setColor(Color.WHITE);
            }
            canvas.drawText(String.valueOf(day), cx, cy - (textPaint.descent() + textPaint.ascent()) / 2, textPaint);
            textPaint.setColor(color);
        }
    }
}
