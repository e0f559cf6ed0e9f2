/*
 * Before each touch reaches ScalableImageView, tells the parent pager whether it may take over the
 * gesture.
 */
package com.ml.yunmonitord.view;

import android.content.Context;
import android.support.v4.view.ViewPager;
import android.view.MotionEvent;

/**
 * A page image in a ViewPager: zoomable like ScalableImageView; while it is zoomed, the pager
 * does not turn the page, so a drag moves the picture.
 */
public class ZoomImageView extends ScalableImageView {
    private ViewPager parent;

    public ZoomImageView(Context context) {
        super(context);
    }

    public void setParent(ViewPager parent) {
        this.parent = parent;
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (parent != null) {
            // The pager may intercept only when the image is not zoomed and one finger is down, so
            // a pinch or a drag on a zoomed image never turns the page.
            parent.requestDisallowInterceptTouchEvent(isZoomed() || event.getPointerCount() > 1);
        }
        return super.onTouchEvent(event);
    }
}
