package com.weather.Weather.map.interactive.pangea.prefs

/**
 * One-time tooltips: a tooltip's flag is set until [clear] is called (when it is closed or
 * hidden), and [show] tells whether it is still to show.
 */
object TooltipFlags {

    fun show(key: MapGlobalPrefKeys): Boolean = MapGlobalPrefs.getInstance().getBoolean(key, true)

    fun clear(key: MapGlobalPrefKeys) {
        MapGlobalPrefs.getInstance().putBoolean(key, false)
    }
}
