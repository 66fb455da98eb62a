package com.weather.corgikit.sdui.rendernodes.profile

import com.weather.Weather.app.AppTestRunner
import com.weather.Weather.app.StandInApplication
import org.junit.Assert.assertEquals
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.annotation.Config

/** J24 settings: the units, from the app's start against the stand-in. */
@RunWith(AppTestRunner::class)
@Config(application = StandInApplication::class)
class UnitsFromStartTest {
    @Before
    fun setUp() {
        FromStart.pastOnboarding()
    }

    /** Choosing metric units keeps them in the app state that the pages are asked with. */
    @Test
    fun metricUnitsAreKept() {
        val shown = FromStart.open(FromStart.link("Profile Settings Display Page"), listOf("Metric"))
        shown.print()
        FromStart.idleUntil { FromStart.appState().upsxUnitsPreference == "m" }
        assertEquals("m", FromStart.appState().upsxUnitsPreference)
    }
}
