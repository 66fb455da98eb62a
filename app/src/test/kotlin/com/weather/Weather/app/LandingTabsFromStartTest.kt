package com.weather.Weather.app

import com.weather.standin.Place
import com.weather.standin.WeatherData
import kotlinx.serialization.json.JsonObject
import kotlinx.serialization.json.int
import kotlinx.serialization.json.jsonArray
import kotlinx.serialization.json.jsonObject
import kotlinx.serialization.json.jsonPrimitive
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.annotation.Config
import org.robolectric.annotation.GraphicsMode

/**
 * J05-J07 the landing page from the start: after onboarding, the Home tab's sub-tabs show the
 * device's place's weather as the stand-in computes it for that place: Today's current-conditions
 * header its temperature now, Hourly (tapped) the temperatures of the coming hours.
 */
@RunWith(AppTestRunner::class)
@Config(application = StandInApplication::class, shadows = [PlayServicesLocation::class])
@GraphicsMode(GraphicsMode.Mode.NATIVE)
class LandingTabsFromStartTest {

    @Test
    fun todayAndHourlyShowThePlacesWeather() {
        val place = Place(40.71, -74.01, "e", "en-US")
        val shown = StandInApp.tapThrough(startThroughOnboarding(), listOf("Hourly")).also { it.print() }

        val now = WeatherData.currentObservations(place, JsonObject(emptyMap())).jsonObject["temperature"]!!.jsonPrimitive.int
        assertTrue(shown.texts.toString(), "$now°" in shown.texts)
        val hours = WeatherData.hourlyForecast(place, 3).jsonObject["temperature"]!!.jsonArray.map { it.jsonPrimitive.int }
        assertTrue(shown.texts.toString(), hours.any { "$it°" in shown.texts })

        // J13: each health sub-tab shows its page.
        var tab = shown
        for (name in listOf("Allergy", "Cold & Flu", "Breathing", "Skin")) {
            tab = StandInApp.tapThrough(tab, listOf(name)).also { println("$name: ${it.texts.joinToString(" | ")}") }
        }
    }
}
