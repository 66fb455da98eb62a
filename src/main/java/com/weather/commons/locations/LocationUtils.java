package com.weather.commons.locations;

import android.content.Intent;
import android.net.Uri;

import com.weather.Weather.locations.LocationManager;
import com.weather.dal2.locations.CurrentLocationChangeEvent;
import com.weather.dal2.locations.SavedLocation;
import com.weather.util.log.LogUtil;
import com.weather.util.log.LoggingMetaTags;

import javax.annotation.CheckForNull;
import javax.annotation.Nullable;

/**
 * Helpers for the locations a screen is opened with.
 */
public final class LocationUtils {

    private static final String TAG = "LocationUtils";

    private LocationUtils() {
    }

    /**
     * The URI of a view intent (ACTION_VIEW with data); null for any other intent.
     */
    @CheckForNull
    public static Uri getViewIntentUri(Intent intent) {
        return Intent.ACTION_VIEW.equals(intent.getAction()) ? intent.getData() : null;
    }

    /**
     * Makes the place a link names the current location: the follow-me, saved or recent place whose
     * place id is one of the link's path segments. A place the app does not hold yet is not looked up
     * (no place search here): it is only logged.
     */
    public static void addLocationFromUri(@Nullable Uri uri) {
        if (uri == null) {
            return;
        }
        LocationManager locationManager = LocationManager.getInstance();
        for (SavedLocation location : locationManager.getFollowMeAndFixedAndRecentLocations()) {
            if (uri.getPathSegments().contains(location.getPlaceId())) {
                locationManager.setCurrentLocation(location, TAG, CurrentLocationChangeEvent.Cause.CLICK_THRU);
                return;
            }
        }
        LogUtil.d(TAG, LoggingMetaTags.TWC_LOCATION, "no saved location for %s", uri);
    }
}
