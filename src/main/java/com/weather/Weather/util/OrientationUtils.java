package com.weather.Weather.util;

import android.content.res.Configuration;

import com.weather.util.app.AbstractTwcApplication;

/**
 * The app's screen orientation rules: phones (smallest width under 600dp) stay in portrait,
 * tablets rotate.
 */
public final class OrientationUtils {
    private static final int TABLET_SMALLEST_WIDTH_DP = 600;

    private OrientationUtils() {
    }

    private static Configuration getConfiguration() {
        return AbstractTwcApplication.getRootContext().getResources().getConfiguration();
    }

    /** True on a phone, where the app's screens are held in portrait. */
    public static boolean isPortraitOnly() {
        return getConfiguration().smallestScreenWidthDp < TABLET_SMALLEST_WIDTH_DP;
    }

    /** The current orientation, one of Configuration's ORIENTATION_ constants. */
    public static int getOrientation() {
        return getConfiguration().orientation;
    }

    /** The current orientation as a word for the log. */
    public static String getOrientationString() {
        switch (getOrientation()) {
            case Configuration.ORIENTATION_LANDSCAPE:
                return "landscape";
            case Configuration.ORIENTATION_PORTRAIT:
                return "portrait";
            default:
                return "undefined";
        }
    }
}
