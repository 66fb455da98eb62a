package com.weather.Weather.startup

import com.weather.upsx.model.UserPreferences
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test

/**
 * J01 start-up, the UPSx lib update: the app's display settings (units and both autoplay choices)
 * become the UPSx library's preferences, also when the library has none stored yet.
 */
class DisplayPreferencesUpdaterTest {

    @Test
    fun displaySettingsAreStoredWhenTheLibraryHasNoPreferencesYet() {
        val stored = DisplayPreferencesUpdater.applyDisplayPreferences(Triple("m", true, true), null)

        assertEquals(UserPreferences.Units.Metric, stored.units)
        assertTrue(stored.isVideoAutoplayEnabled)
        assertTrue(stored.isBreakingNewsAutoplayEnabled)
    }
}
