package com.weather.Weather.map.interactive.pangea.prefs;

/** The keys of the maps' global preferences ({@link MapGlobalPrefs}). */
public enum MapGlobalPrefKeys {
    /** Whether the map's "new" badge still shows (cleared when the map screen opens). */
    SHOW_NEW_BADGE,
    /** How many times the map screen was opened. */
    MAP_ENTRY_COUNT,
    /** How many times the map settings were opened. */
    SETTINGS_ENTRY_COUNT,
    /** Whether the profile settings tooltip is still to show ({@link TooltipFlags}). */
    TOOLTIP_PROFILE_SETTINGS
}
