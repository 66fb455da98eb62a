/*
 * Keeps a persistent count of how often the glance tooltips were shown, in one preference key that
 * reads as 0 until first written.
 */
package com.weather.android.daybreak.homescreen

import com.weather.util.prefs.Prefs
import com.weather.util.prefs.TwcPrefs
import javax.inject.Inject

class TooltipsVisibilityRepository @Inject constructor() {

    fun tooltipsDisplayCount(): Int =
            preferences.getInt(TwcPrefs.Keys.GLANCE_TOOLTIP_LAUNCH_COUNT, DEFAULT_INT)

    fun incrementTooltipsDisplayCount() {
        // Read-then-write of the stored value plus one, so the first call stores 1.
        preferences.putInt(TwcPrefs.Keys.GLANCE_TOOLTIP_LAUNCH_COUNT, tooltipsDisplayCount() + 1)
    }

    private val preferences: Prefs<TwcPrefs.Keys>
        get() = TwcPrefs.getInstance()

    private companion object {
        private const val DEFAULT_INT = 0
    }
}
