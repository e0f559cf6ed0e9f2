package com.ml.yunmonitord.view;

import android.content.Context;
import android.support.v7.widget.AppCompatTextView;
import android.text.TextUtils;
import android.util.AttributeSet;

import com.ml.yunmonitord.R;
import com.ml.yunmonitord.model.ServerMaintenanceBean;
import com.ml.yunmonitord.model.ServerMessageBean;
import com.ml.yunmonitord.model.ServerNotifyBean;

import java.util.ArrayList;

/**
 * One-line banner that scrolls the server notices (maintenance windows and plain messages) of
 * /api/v1/serverNotify across the top of the home screen.
 */
public class MarqueeTextView extends AppCompatTextView {

    private boolean scrolling = false;

    public MarqueeTextView(Context context) {
        this(context, null);
    }

    public MarqueeTextView(Context context, AttributeSet attrs) {
        this(context, attrs, android.R.attr.textViewStyle);
    }

    public MarqueeTextView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        setSingleLine(true);
        setHorizontallyScrolling(true);
        setMarqueeRepeatLimit(-1);
        setFocusable(true);
        setFocusableInTouchMode(true);
    }

    /**
     * Joins the notices into one line and starts scrolling it. A maintenance window names its
     * local begin and end time; isAdvanceNotice() is true while the window has not begun.
     */
    public void initData(ArrayList<ServerNotifyBean> list) {
        StringBuilder sb = new StringBuilder();
        if (list != null) {
            for (ServerNotifyBean bean : list) {
                String text = null;
                if (bean instanceof ServerMaintenanceBean) {
                    ServerMaintenanceBean m = (ServerMaintenanceBean) bean;
                    text = getResources().getString(m.isAdvanceNotice() ? R.string.server_maintenance_scheduled
                            : R.string.server_maintenance_ongoing, m.getBeginTime(), m.getEndTime());
                } else if (bean instanceof ServerMessageBean) {
                    text = ((ServerMessageBean) bean).getMessage();
                }
                if (!TextUtils.isEmpty(text)) {
                    if (sb.length() > 0) {
                        sb.append("      ");
                    }
                    sb.append(text);
                }
            }
        }
        setText(sb.toString());
        startScroll();
    }

    public void startScroll() {
        scrolling = true;
        setEllipsize(TextUtils.TruncateAt.MARQUEE);
        setSelected(true);
    }

    public void stopScroll() {
        scrolling = false;
        setSelected(false);
        setEllipsize(TextUtils.TruncateAt.END);
    }

    public boolean isScrolling() {
        return scrolling;
    }

    /**
     * The marquee runs only in a focused (or selected) view; keep it running while scrolling
     * is on, whatever else holds the focus.
     */
    @Override
    public boolean isFocused() {
        return scrolling || super.isFocused();
    }
}
