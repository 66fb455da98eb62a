package com.weather.Weather.util;

import android.content.Context;
import android.content.res.Resources;

/**
 * Screen sizes in pixels, read from the display metrics of the given context's resources.
 */
public final class ScreenUtils {

    private ScreenUtils() {
    }

    /** The screen's width in px in the current orientation. */
    public static int getScreenWidth(Context context) {
        return context.getResources().getDisplayMetrics().widthPixels;
    }

    /** The screen's height in px in the current orientation. */
    public static int getScreenHeight(Context context) {
        return context.getResources().getDisplayMetrics().heightPixels;
    }

    /** The system status bar's height in px, 0 when the system declares none. */
    public static int getSystemStatusBarHeight(Resources resources) {
        final int resourceId = resources.getIdentifier("status_bar_height", "dimen", "android");
        return resourceId > 0 ? resources.getDimensionPixelSize(resourceId) : 0;
    }

    public static int getSystemStatusBarHeight(Context context) {
        return getSystemStatusBarHeight(context.getResources());
    }
}
