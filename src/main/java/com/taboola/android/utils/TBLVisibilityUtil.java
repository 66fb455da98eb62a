package com.taboola.android.utils;

import android.content.Context;

/**
 * View size helpers.
 */
public final class TBLVisibilityUtil {
    private TBLVisibilityUtil() {}

    /**
     * Converts a dp value to device pixels (CSS pixels on the web side equal dp here).
     */
    public static float convertDpToCssPixel(Context context, int dp) {
        return dp * context.getResources().getDisplayMetrics().density;
    }
}
