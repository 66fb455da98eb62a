/*
 * Records a home-screen change-location analytics event tagged with the mode (dropdown or search)
 * stored in TwcPrefs before the change. Callers mark a search change with
 * setSearchModeForLocationChangeEvent before the location changes. onLocationChange then reads the
 * stored ordinal, tags the matching event through LocalyticsHandler and removes the key. The next
 * change therefore falls back to dropdown unless search is set again.
 */
package com.weather.Weather.app;

import com.weather.Weather.analytics.Attribute;
import com.weather.Weather.analytics.LocalyticsEvent;
import com.weather.Weather.analytics.LocalyticsHandler;
import com.weather.commons.analytics.home.LocationChangeTags;
import com.weather.commons.analytics.home.LocationChangeTags.LocationChangeValues;
import com.weather.util.log.LogUtil;
import com.weather.util.log.LoggingMetaTags;
import com.weather.util.prefs.TwcPrefs;
import com.weather.util.prefs.TwcPrefs.Keys;

import java.util.HashMap;
import java.util.Map;

/**
 * decides which location change event to record with the help of the {@link com.weather.commons.analytics.home.LocationChangeTags.LocationChangeValues}
 * that has been put in to {@link TwcPrefs}.
 */

public class LocationChangeLocalyticsRecorder {

    /**
     * Stores the SEARCH ordinal so the next onLocationChange call tags the event as a search
     * change; it must run before that call, because the key is removed afterwards.
     */
    public static void setSearchModeForLocationChangeEvent() {
        TwcPrefs.getInstance().putInt(Keys.CHANGE_LOCATION_EVENT_MODE, LocationChangeValues.SEARCH.ordinal());
    }

    public static void onLocationChange() {
        // An absent key yields the DROPDOWN ordinal, so any change with no stored mode is recorded
        // as a dropdown change.
        int locationChangeModePos = TwcPrefs.getInstance().getInt(Keys.CHANGE_LOCATION_EVENT_MODE, LocationChangeValues.DROPDOWN.ordinal());
        if (locationChangeModePos == LocationChangeValues.DROPDOWN.ordinal()) {
            recordDropdownModeLocationChange();
        } else if (locationChangeModePos == LocationChangeValues.SEARCH.ordinal()) {
            recordSearchModeLocationChange();
        } else
            LogUtil.e("LocationChangeLocalyticsRecorder", LoggingMetaTags.TWC_WEATHER_DATA, "Trying to record location change event but unknown mode is set.");

        // Removing the key here also covers the unknown-mode branch, so a bad stored value affects
        // at most one change.
        resetPrefs();
    }

    /**
     * Builds a one-entry attribute map with MODE set to the dropdown name and tags
     * HOME_SCREEN_CHANGE_LOCATION with it.
     */
    private static void recordDropdownModeLocationChange() {
        Map<Attribute, String> attributesMap = new HashMap<>();
        attributesMap.put(LocationChangeTags.LocationChangeAttributes.MODE, LocationChangeValues.DROPDOWN.getName());
        LocalyticsHandler.getInstance().tagEvent(LocalyticsEvent.HOME_SCREEN_CHANGE_LOCATION, attributesMap);
        resetPrefs();
    }

    /**
     * Works like the dropdown recorder, but sets MODE to the search name.
     */
    private static void recordSearchModeLocationChange() {
        Map<Attribute, String> attributesMap = new HashMap<>();
        attributesMap.put(LocationChangeTags.LocationChangeAttributes.MODE, LocationChangeValues.SEARCH.getName());
        LocalyticsHandler.getInstance().tagEvent(LocalyticsEvent.HOME_SCREEN_CHANGE_LOCATION, attributesMap);
        resetPrefs();
    }

    private static void resetPrefs() {
        TwcPrefs.getInstance().remove(Keys.CHANGE_LOCATION_EVENT_MODE);
    }
}
