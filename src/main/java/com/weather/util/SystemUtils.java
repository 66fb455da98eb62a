package com.weather.util;

import android.content.Context;
import android.location.LocationManager;

import com.weather.util.app.AbstractTwcApplication;

import java.util.List;

/**
 * System level utilities.
 */
public final class SystemUtils {

    private SystemUtils() {}

    /**
     * Determines if device is able to get a LBS (Location Based Service)
     * provider and therefore a Location.
     *
     * @return {@code true} if a network or GPS {@code LocationProvider} is enabled; {@code false} otherwise
     */
    public static boolean lbsIsAvailable() {
        final LocationManager locationManager = (LocationManager) AbstractTwcApplication
                .getRootContext().getSystemService(Context.LOCATION_SERVICE);
        boolean available = false;
        // With no location service or provider list, the device is reported as lacking location.
        if (locationManager != null) {
            // Passing true limits the list to providers the user has enabled.
            final List<String> providers = locationManager.getProviders(true);
            if (providers != null) {
                for (final String provider : providers) {
                    // Only network or GPS counts, so other enabled providers alone leave the
                    // result false.
                    if (LocationManager.NETWORK_PROVIDER.equals(provider)
                            || LocationManager.GPS_PROVIDER.equals(provider)) {
                        available = true;
                        break;
                    }
                }
            }
        }
        return available;
    }
}
