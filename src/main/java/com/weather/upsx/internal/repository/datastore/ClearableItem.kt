/*
 * Enumerates the separately clearable pieces of stored profile data, named in
 * ProfileDataStore.clear(items, userType) to remove only those entries instead of everything.
 */
package com.weather.upsx.internal.repository.datastore

/**
 * Identifies data stored in Android DataStore(s)
 */
internal enum class ClearableItem {
    PREFS_DEMOGRAPHICS_BIRTHDAY,
    PREFS_DEMOGRAPHICS_FIRSTNAME,
    PREFS_DEMOGRAPHICS_GENDER,
    PREFS_DEMOGRAPHICS_EMAIL,
    PREFS_DEMOGRAPHICS_USERID,
    PREFS_LOCALE,
    PREFS_UNITS,
    PREFS_LOCATIONS,
    PREFS_FAVE_WX_COMPONENTS,
    PREFS_MAP_SETTINGS_ANIMATION_SPEED,
    PREFS_MAP_SETTINGS_AUTOPLAY,
    PREFS_MAP_SETTINGS_OPACITY,
    PREFS_MAP_SETTINGS_ROAD_OVERLAY,
    PREFS_MAP_SETTINGS_STYLE,
    ENTITLEMENTS,
    PROFILE_SUBSCRIPTION;
}
