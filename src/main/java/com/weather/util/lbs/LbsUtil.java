package com.weather.util.lbs;

import android.Manifest;
import android.content.Context;
import android.content.pm.PackageManager;
import android.location.LocationManager;
import android.os.Build;

import androidx.core.content.ContextCompat;
import androidx.core.location.LocationManagerCompat;

import com.weather.util.app.AbstractTwcApplication;

/** Whether location based services can run: the device's location setting and the app's permissions. */
public final class LbsUtil {

    private static final LbsUtil INSTANCE = new LbsUtil();

    private LbsUtil() {
    }

    public static LbsUtil getInstance() {
        return INSTANCE;
    }

    private static Context context() {
        return AbstractTwcApplication.getRootContext();
    }

    private static boolean granted(String permission) {
        return ContextCompat.checkSelfPermission(context(), permission) == PackageManager.PERMISSION_GRANTED;
    }

    /** The device's location setting is on. */
    public boolean isLbsEnabledForDevice() {
        LocationManager manager = (LocationManager) context().getSystemService(Context.LOCATION_SERVICE);
        return manager != null && LocationManagerCompat.isLocationEnabled(manager);
    }

    /** The app may read the location (fine or coarse). */
    public boolean isLbsEnabledForApp() {
        return granted(Manifest.permission.ACCESS_FINE_LOCATION) || granted(Manifest.permission.ACCESS_COARSE_LOCATION);
    }

    /** The device's location setting is on and the app may read the location. */
    public boolean isLbsEnabledForAppAndDevice() {
        return isLbsEnabledForDevice() && isLbsEnabledForApp();
    }

    /** The app may read the location in the background (before Android 10, with the location permission). */
    public boolean isBackgroundLocationPermissionsGranted() {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
            return granted(Manifest.permission.ACCESS_BACKGROUND_LOCATION);
        }
        return isLbsEnabledForApp();
    }
}
