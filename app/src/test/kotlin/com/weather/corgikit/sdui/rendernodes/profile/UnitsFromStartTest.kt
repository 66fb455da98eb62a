package com.weather.corgikit.sdui.rendernodes.profile

import com.weather.Weather.app.AppTestRunner
import com.weather.Weather.app.StandInApplication
import com.weather.standin.Place
import com.weather.standin.WeatherData
import kotlinx.serialization.json.JsonObject
import kotlinx.serialization.json.int
import kotlinx.serialization.json.jsonObject
import kotlinx.serialization.json.jsonPrimitive
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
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

    /** Choosing metric units keeps them in the app state that the pages are asked with, and the today page shows its values in them. */
    @Test
    fun metricUnitsAreKept() {
        val shown = FromStart.open(FromStart.link("Profile Settings Display Page"), listOf("Metric"))
        shown.print()
        FromStart.idleUntil { FromStart.appState().upsxUnitsPreference == "m" }
        assertEquals("m", FromStart.appState().upsxUnitsPreference)

        val today = FromStart.open(FromStart.link("Today SubTab Page"), on = shown).also { it.print() }
        val location = FromStart.appState().let { it.viewedLocation ?: it.currentLocation }
        println("Place: $location")
        val place = Place(location?.lat ?: 0.0, location?.lng ?: 0.0, "m", "en-US")
        val celsius = WeatherData.currentObservations(place, JsonObject(emptyMap())).jsonObject["temperature"]!!.jsonPrimitive.int
        assertTrue(today.texts.toString(), "$celsius°" in today.texts)
    }
}
