/*
 * Keeps a persisted count of tooltip displays. A missing key reads as 0, and each increment is a
 * read followed by a write.
 */
package com.weather.Weather.daybreak.homescreen

import com.weather.util.prefs.Prefs
import com.weather.util.prefs.TwcPrefs

import javax.inject.Inject

class TooltipsVisibilityRepository @Inject constructor() {

    fun tooltipsDisplayCount() = preferences().getInt(TwcPrefs.Keys.GLANCE_TOOLTIP_LAUNCH_COUNT, 0)

    /**
     * Reads the count and then stores it plus one. A stored 2 becomes 3, and a missing key gives
     * 1.
     */
    fun incrementTooltipsDisplayCount() = preferences().putInt(TwcPrefs.Keys.GLANCE_TOOLTIP_LAUNCH_COUNT, tooltipsDisplayCount() + 1)

    private fun preferences(): Prefs<TwcPrefs.Keys> = TwcPrefs.getInstance()
}
