/*
 * Computes what percentage of a view's height is on screen below a given top limit, using the
 * view's global visible rectangle.
 */
package com.weather.Weather.video.feed;

import android.graphics.Rect;
import android.view.View;

import com.weather.util.log.LogUtil;
import com.weather.util.log.LoggingMetaTags;

/**
 * Utility class that handles view calculations needed for our business logic
 */
public final class ViewVisibilityCalculator {
    private static final String LOG_TAG = "ViewVisibilityCalculator";

    private ViewVisibilityCalculator() {
        /* no one needs to instantiate this */
    }

    public static int calculateUnclippedVerticalViewPercentage(final View currentView, final int topLimit) {
        final Rect currentViewRect = new Rect();
        int visibility = 0;
        // A view with no visible part on screen reports 0, and so does one with zero height.
        if (currentView.getGlobalVisibleRect(currentViewRect)) {
            final int currentViewHeight = currentView.getHeight();
            if (currentViewHeight > 0) {
                // Clamps the limit into the visible rect. For example, top=100, bottom=400 and
                // limit=250 give 250.
                final int bottom = Math.min(currentViewRect.bottom, Math.max(currentViewRect.top, topLimit));
                // Divides by the full height, so clipped parts count as hidden, and integer
                // division truncates. With the numbers above, (400-250)*100/300 gives 50.
                visibility = (currentViewRect.bottom - bottom) * 100 / currentViewHeight;
                LogUtil.v(LOG_TAG, LoggingMetaTags.TWC_PIP,
                        "calculateUnclippedVerticalViewPercentage: currentViewRect.top=%s, currentViewRect.bottom=%s, offsetTop=%s, visibility=%s%%",
                        currentViewRect.top, currentViewRect.bottom, topLimit, visibility);
            }
        }
        return visibility;
    }
}
