package com.ml.yunmonitord.view;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.GridView;

/**
 * GridView that is as tall as all its rows, for use inside a scrolling parent: it never scrolls
 * itself.
 */
public class GridView4NoScroll extends GridView {

    public GridView4NoScroll(Context context) {
        super(context);
    }

    public GridView4NoScroll(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public GridView4NoScroll(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        int expandSpec = MeasureSpec.makeMeasureSpec(Integer.MAX_VALUE >> 2, MeasureSpec.AT_MOST);
        super.onMeasure(widthMeasureSpec, expandSpec);
    }
}
