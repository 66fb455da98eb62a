package com.weather.Weather.map.interactive.pangea.prefs;

import com.weather.util.prefs.Prefs;

/** The maps' global preferences, by {@link MapGlobalPrefKeys}; the one instance is {@link MapGlobalPrefs#getInstance()}. */
public class MapGlobalPrefsHelper extends Prefs<MapGlobalPrefKeys> {

    MapGlobalPrefsHelper(String fileName) {
        super(fileName);
    }
}
