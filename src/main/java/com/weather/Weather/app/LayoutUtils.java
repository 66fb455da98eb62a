package com.weather.Weather.app;

import android.content.res.Configuration;
import android.util.DisplayMetrics;

import com.weather.util.app.AbstractTwcApplication;
import com.weather.util.ui.Dimension;

import javax.annotation.CheckForNull;

/**
 * The screen's size in pixels for each orientation (e.g. for the image-cut background images).
 */
public final class LayoutUtils {

    private LayoutUtils() {
    }

    /**
     * The screen's size held in {@code orientation} (a {@link Configuration} ORIENTATION_ value);
     * null for an undefined orientation.
     */
    @CheckForNull
    public static Dimension getScreenDimensions(int orientation) {
        if (orientation == Configuration.ORIENTATION_LANDSCAPE) {
            return getLandscapeScreenDimension();
        }
        if (orientation == Configuration.ORIENTATION_PORTRAIT) {
            return getPortraitScreenDimension();
        }
        return null;
    }

    /**
     * The screen's size held upright: the shorter side is the width.
     */
    public static Dimension getPortraitScreenDimension() {
        DisplayMetrics metrics = AbstractTwcApplication.getRootContext().getResources().getDisplayMetrics();
        return new Dimension(Math.min(metrics.widthPixels, metrics.heightPixels),
                Math.max(metrics.widthPixels, metrics.heightPixels));
    }

    /**
     * The screen's size held sideways: the longer side is the width.
     */
    public static Dimension getLandscapeScreenDimension() {
        DisplayMetrics metrics = AbstractTwcApplication.getRootContext().getResources().getDisplayMetrics();
        return new Dimension(Math.max(metrics.widthPixels, metrics.heightPixels),
                Math.min(metrics.widthPixels, metrics.heightPixels));
    }
}
