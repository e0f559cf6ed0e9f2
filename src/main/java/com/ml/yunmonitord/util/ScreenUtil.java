/*
 * Reads screen sizes in pixels. The first two methods report the area given by the resources'
 * display metrics, while getSrceenHeightv2 asks the window manager for the real size of the
 * display.
 */
package com.ml.yunmonitord.util;

import android.content.Context;
import android.util.DisplayMetrics;
import android.view.Display;
import android.view.WindowManager;

/**
 * Screen size in pixels.
 */
public class ScreenUtil {

    /**
     * Width of the app's display area.
     */
    public static int getSrceenWidth(Context context) {
        return context.getResources().getDisplayMetrics().widthPixels;
    }

    /**
     * Height of the app's display area (without system bars).
     */
    public static int getSrceenHeight(Context context) {
        return context.getResources().getDisplayMetrics().heightPixels;
    }

    /**
     * Full height of the physical display, system bars included.
     */
    public static int getSrceenHeightv2(Context context) {
        WindowManager windowManager = (WindowManager) context.getSystemService(Context.WINDOW_SERVICE);
        if (windowManager == null) {
            // Without a window manager the app-area height is returned instead, which can be
            // smaller by the height of the system bars.
            return getSrceenHeight(context);
        }
        Display display = windowManager.getDefaultDisplay();
        DisplayMetrics metrics = new DisplayMetrics();
        // getRealMetrics fills the fresh metrics with the full physical size, unlike
        // getResources().getDisplayMetrics().
        display.getRealMetrics(metrics);
        return metrics.heightPixels;
    }
}
