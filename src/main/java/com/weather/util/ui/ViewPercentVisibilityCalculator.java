package com.weather.util.ui;

import android.graphics.Rect;
import android.view.View;

/**
 * Utility class for calculating percent of a view that is visible.
 */
public class ViewPercentVisibilityCalculator {

    /**
     * True when more than percentVisibleTarget percent of the view's height is on screen.
     */
    public static boolean isViewMoreThanXVisible(final View v, final double percentVisibleTarget) {
        return new ViewPercentVisibilityCalculator().percentVisible(v) > percentVisibleTarget;
    }

    public static boolean isViewMoreThanHalfVisible(final View v) {
        return isViewMoreThanXVisible(v, 50);
    }

    public boolean isViewAtLeastXVisible(final View v, final double percentVisibleTarget) {
        final double percentVisibleActual = percentVisible(v);
        // The > 0 check means a hidden view never meets even a target of 0.
        return percentVisibleActual > 0 && percentVisibleActual >= percentVisibleTarget;
    }

    public float percentVisible(final View v) {
        if (!v.isShown()) {
            return 0;
        }

        final Rect r = new Rect();
        final boolean isPartiallyVisible = v.getGlobalVisibleRect(r);
        // Only height counts: a 400px-tall view with 100px on screen gives 25.
        return isPartiallyVisible ? 100.f * r.height() / v.getHeight() : 0;
    }
}
