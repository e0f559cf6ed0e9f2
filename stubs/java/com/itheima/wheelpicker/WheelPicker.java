// Stand-in for the wheel picker view library's WheelPicker: a vertical wheel of text items. It
// shows the selected item with two neighbours each side; dragging up or down moves the selection
// one item per row height, and lifting the finger reports a changed selection to the listener.
// setSelectedItemPosition moves the wheel without reporting.
package com.itheima.wheelpicker;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.MotionEvent;
import android.view.View;

import java.util.ArrayList;
import java.util.List;

public class WheelPicker extends View {

    public interface OnItemSelectedListener {
        void onItemSelected(WheelPicker picker, Object data, int position);
    }

    private static final int VISIBLE_EACH_SIDE = 2;

    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private List data = new ArrayList();
    private int selected;
    private OnItemSelectedListener listener;
    private float downY;
    private int downSelected;

    public WheelPicker(Context context) {
        this(context, null);
    }

    /**
     * Only View's own attributes are used: none of the wheel's XML attributes, such as item text
     * size or colour, are read, so text is always 16sp dark grey.
     */
    public WheelPicker(Context context, AttributeSet attrs) {
        super(context, attrs);
        paint.setTextAlign(Paint.Align.CENTER);
        paint.setColor(Color.DKGRAY);
        paint.setTextSize(TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_SP, 16, getResources().getDisplayMetrics()));
    }

    public void setData(List data) {
        this.data = data == null ? new ArrayList() : data;
        selected = clamp(selected);
        requestLayout();
        invalidate();
    }

    public void setSelectedItemPosition(int position) {
        selected = clamp(position);
        invalidate();
    }

    public void setOnItemSelectedListener(OnItemSelectedListener listener) {
        this.listener = listener;
    }

    private int clamp(int position) {
        return Math.max(0, Math.min(position, data.size() - 1));
    }

    private int itemHeight() {
        return Math.max(1, (int) (paint.getFontSpacing() * 1.6f));
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        float widest = 0;
        for (Object item : data) {
            widest = Math.max(widest, paint.measureText(String.valueOf(item)));
        }
        int width = (int) widest + getPaddingLeft() + getPaddingRight() + itemHeight();
        int height = itemHeight() * (VISIBLE_EACH_SIDE * 2 + 1) + getPaddingTop() + getPaddingBottom();
        setMeasuredDimension(resolveSize(width, widthMeasureSpec), resolveSize(height, heightMeasureSpec));
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        float centerX = getWidth() / 2f;
        float baseline = getHeight() / 2f - (paint.ascent() + paint.descent()) / 2f;
        for (int offset = -VISIBLE_EACH_SIDE; offset <= VISIBLE_EACH_SIDE; offset++) {
            int index = selected + offset;
            if (index < 0 || index >= data.size()) continue;
            paint.setAlpha(offset == 0 ? 255 : 100);
            canvas.drawText(String.valueOf(data.get(index)), centerX, baseline + offset * itemHeight(), paint);
        }
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (!isEnabled() || data.isEmpty()) {
            return super.onTouchEvent(event);
        }
        switch (event.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                downY = event.getY();
                downSelected = selected;
                if (getParent() != null) getParent().requestDisallowInterceptTouchEvent(true);
                return true;
            case MotionEvent.ACTION_MOVE:
                int position = clamp(downSelected + Math.round((downY - event.getY()) / itemHeight()));
                if (position != selected) {
                    selected = position;
                    invalidate();
                }
                return true;
            // There is no fling or settle animation: the wheel stays on the row where the finger
            // left it, whereas the library's wheel keeps scrolling with the finger's speed before
            // it reports.
            case MotionEvent.ACTION_UP:
                performClick();
                // fall through
            case MotionEvent.ACTION_CANCEL:
                if (selected != downSelected && listener != null) {
                    listener.onItemSelected(this, data.get(selected), selected);
                }
                return true;
            default:
                return super.onTouchEvent(event);
        }
    }

    @Override
    public boolean performClick() {
        return super.performClick();
    }
}
