package com.weather.Weather.activity

import android.preference.ListPreference
import com.weather.Weather.GenTwoKoin
import com.weather.Weather.dfpp.ads.TwcCfgObject
import com.weather.Weather.dfpp.ads.UserSelectionUtils
import com.weather.corgikit.context.AppState
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.core.context.stopKoin
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner

/**
 * L02 gen-2 settings (activity.SettingsActivity): the units list shows the app's unit, and the
 * sixth click on the version row switches the ad and beacon server to test, marking the title.
 */
@RunWith(RobolectricTestRunner::class)
class SettingsActivityTest {

    @Before
    fun setUp() {
        GenTwoKoin.start(AppState(upsxUnitsPreference = "m"))
    }

    @After
    fun tearDown() {
        stopKoin()
    }

    @Test
    fun sixthVersionClickSwitchesToTestServer() {
        @Suppress("DEPRECATION")
        val activity = Robolectric.buildActivity(SettingsActivity::class.java).setup().get()
        @Suppress("DEPRECATION")
        assertEquals("M", (activity.findPreference("settings_units") as ListPreference).value)

        @Suppress("DEPRECATION")
        val version = activity.findPreference("version_number")
        repeat(5) { version.onPreferenceClickListener.onPreferenceClick(version) }
        assertEquals(TwcCfgObject.ServerType.SERVER_PRODUCTION, UserSelectionUtils.getServerType(activity))
        version.onPreferenceClickListener.onPreferenceClick(version)

        assertEquals(TwcCfgObject.ServerType.SERVER_TEST, UserSelectionUtils.getServerType(activity))
        assertEquals("Weather --- TEST", activity.supportActionBar.title)
    }
}
