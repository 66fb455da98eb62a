package com.weather.corgikit.sdui.rendernodes.profile

import com.weather.Weather.app.AppTestRunner
import com.weather.Weather.app.StandInApplication
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.annotation.Config

/** J24 settings: the units, autoplay and retro mode, from the app's start against the stand-in. */
@RunWith(AppTestRunner::class)
@Config(application = StandInApplication::class)
class UnitsFromStartTest {
    @Before
    fun setUp() {
        FromStart.pastOnboarding()
    }

    /**
     * Choosing metric units keeps them in the app state that the pages are asked with; the video
     * autoplay tile (offered for the device's en_US locale) turns video autoplay off. Retro mode's
     * switch (on the settings page) opens the sign-up sheet for a new user; signing up there turns
     * retro mode on, and it stays on.
     */
    @Test
    fun metricUnitsAreKept() {
        var shown = FromStart.open(
            FromStart.link("Settings Page"),
            listOf("retroModeToggle", "First name=Ann", "Email=ann@example.com", "Password=Secret123!", "Create account"),
        )
        shown.print()
        FromStart.idleUntil { FromStart.appState().retroMode.enabled }
        assertTrue("retro mode on", FromStart.appState().retroMode.enabled)
        shown = FromStart.open(FromStart.link("Profile Settings Display Page"), listOf("Metric", "Videos"), on = shown)
        shown.print()
        FromStart.idleUntil { FromStart.appState().upsxUnitsPreference == "m" }
        assertEquals("m", FromStart.appState().upsxUnitsPreference)
        FromStart.idleUntil { !FromStart.appState().upsxIsVideoAutoplayEnabled }
        assertFalse("video autoplay off", FromStart.appState().upsxIsVideoAutoplayEnabled)
        // Opened again, the page shows retro mode on: its music row shows only then.
        shown = FromStart.open(FromStart.link("Settings Page"), on = FromStart.open(FromStart.link("Profile Page"), on = shown))
        assertTrue(shown.texts.toString(), "Music" in shown.texts)
    }
}
