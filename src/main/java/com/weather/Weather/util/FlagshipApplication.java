package com.weather.Weather.util;

import android.content.Context;
import android.content.pm.PackageInfo;
import android.os.Build;
import android.util.Log;

import com.actionbarsherlock.view.Menu;
import com.actionbarsherlock.view.MenuItem;
import com.weather.Weather.R;
import com.weather.util.app.AbstractTwcApplication;
import com.weather.util.prefs.TwcPrefs;

/**
 * The static members of the gen-2 application object, as the gen-2 screens (WeatherController and
 * its pages, settings, widget service) call them. The running Application is
 * com.weather.Weather.app.FlagshipApplication; its base AbstractTwcApplication keeps the root
 * context and the debug flag that these members hand on.
 */
public final class FlagshipApplication {

    private static final String TAG = "FlagshipApplication";

    private FlagshipApplication() {
    }

    /**
     * The application context, for code without a context of its own.
     */
    public static Context getRootContext() {
        return AbstractTwcApplication.getRootContext();
    }

    /**
     * Whether this is a debuggable build (the view server and its handlers run only then).
     */
    public static boolean isBuildServerDebug() {
        return AbstractTwcApplication.isBuildServerDebug();
    }

    /**
     * Whether the ObveFen rewards program is on: the test-mode switch (TestModeFragment's
     * "obvefen_banners") turns it on; it is off by default.
     */
    public static boolean isUseObveFen() {
        return TwcPrefs.getInstance().getBoolean(TwcPrefs.Keys.OBVEFEN_BANNERS, false);
    }

    /**
     * Logs the app's version and the device it runs on.
     */
    public static void dumpBuildInfo(Context context) {
        String version = "?";
        try {
            PackageInfo pi = context.getPackageManager().getPackageInfo(context.getPackageName(), 0);
            version = pi.versionName + " (" + pi.versionCode + ")";
        } catch (Exception e) {
            Log.w(TAG, "dumpBuildInfo: no package info: " + e);
        }
        Log.i(TAG, "build " + version + ", debug=" + isBuildServerDebug() + ", device " + Build.MANUFACTURER
                + " " + Build.MODEL + ", SDK " + Build.VERSION.SDK_INT);
    }

    /**
     * Shows the menu's ObveFen item only while the ObveFen program is on.
     */
    public static void displayObveFenMenuItem(Menu menu) {
        if (menu == null) {
            return;
        }
        MenuItem item = menu.findItem(R.id.menu_item_obvefen);
        if (item != null) {
            item.setVisible(isUseObveFen());
        }
    }
}
