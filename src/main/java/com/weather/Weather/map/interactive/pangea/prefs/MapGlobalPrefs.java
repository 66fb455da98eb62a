package com.weather.Weather.map.interactive.pangea.prefs;

/**
 * The maps' global preferences (file "MAP_GLOBAL_PREFS"), kept apart from the app's general
 * preferences like TwcPrefs: entry counts, the "new" badge and one-time tooltips.
 */
public final class MapGlobalPrefs {

    private static final MapGlobalPrefsHelper INSTANCE = new MapGlobalPrefsHelper("MAP_GLOBAL_PREFS");

    private MapGlobalPrefs() {
    }

    public static MapGlobalPrefsHelper getInstance() {
        return INSTANCE;
    }
}
