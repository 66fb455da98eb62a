package com.weather.util.ui;

import android.app.ActivityManager;
import android.content.Context;
import android.content.pm.ConfigurationInfo;
import android.content.res.Configuration;
import android.os.Build;
import android.util.DisplayMetrics;

import com.weather.util.app.AbstractTwcApplication;

/** What kind of device and screen the app runs on. */
public final class UIUtil {

    private static final int TABLET_SMALLEST_WIDTH_DP = 600;
    private static final int OPEN_GL_ES_2 = 0x20000;

    private UIUtil() {
    }

    /** A tablet: the screen's smallest width is at least 600dp. */
    public static boolean isTablet(Context context) {
        return context.getResources().getConfiguration().smallestScreenWidthDp >= TABLET_SMALLEST_WIDTH_DP;
    }

    /** An extra large (10 inch class) tablet. */
    public static boolean isExtraLargeTablet(Context context) {
        int size = context.getResources().getConfiguration().screenLayout & Configuration.SCREENLAYOUT_SIZE_MASK;
        return size >= Configuration.SCREENLAYOUT_SIZE_XLARGE;
    }

    public static boolean isInLandscape(Context context) {
        return context.getResources().getConfiguration().orientation == Configuration.ORIENTATION_LANDSCAPE;
    }

    /** A Chrome OS device running the app. */
    public static boolean isChromebook() {
        return AbstractTwcApplication.getRootContext().getPackageManager()
                .hasSystemFeature("org.chromium.arc.device_management");
    }

    /** An Amazon (Fire) device. */
    public static boolean isAmazon() {
        return "Amazon".equalsIgnoreCase(Build.MANUFACTURER);
    }

    /** Whether the native (OpenGL ES 2) map can run on this device; else the web map is used. */
    public static boolean isSupportedNativeMapsAPIAvailable() {
        ActivityManager manager = (ActivityManager) AbstractTwcApplication.getRootContext()
                .getSystemService(Context.ACTIVITY_SERVICE);
        if (manager == null) {
            return false;
        }
        ConfigurationInfo info = manager.getDeviceConfigurationInfo();
        return info != null && info.reqGlEsVersion >= OPEN_GL_ES_2;
    }

    /** Whether the map layers are offered: where the native map runs. */
    public static boolean shouldShowMapLayers() {
        return isSupportedNativeMapsAPIAvailable();
    }

    /** The screen's width and height in dp (index 0 the width, 1 the height). */
    public static float[] getDeviceSize() {
        DisplayMetrics metrics = AbstractTwcApplication.getRootContext().getResources().getDisplayMetrics();
        return new float[]{metrics.widthPixels / metrics.density, metrics.heightPixels / metrics.density};
    }

    /** {@code pixels} in dp on this screen. */
    public static float convertPixelToDp(int pixels, Context context) {
        return pixels / context.getResources().getDisplayMetrics().density;
    }
}
