package com.weather.Weather.activities

import android.preference.ListPreference
import android.view.KeyEvent
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner

/** L01 classic settings (activities.SettingsActivity): the screen opens on the stored units, and back stores the units chosen. */
@RunWith(RobolectricTestRunner::class)
class ClassicSettingsActivityTest {

    @Suppress("DEPRECATION")
    @Test
    fun opensOnTheStoredUnitsAndBackStoresTheChoice() {
        val first = Robolectric.buildActivity(SettingsActivity::class.java).setup().get()
        val units = first.findPreference("settings_units") as ListPreference
        assertEquals("E", units.value)
        units.value = "M"
        first.onKeyDown(KeyEvent.KEYCODE_BACK, KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK))

        val again = Robolectric.buildActivity(SettingsActivity::class.java).setup().get()
        assertEquals("M", (again.findPreference("settings_units") as ListPreference).value)
    }
}
