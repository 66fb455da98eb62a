package com.weather.Weather.app

import com.weather.standin.Place
import com.weather.standin.WeatherData
import kotlinx.serialization.json.JsonObject
import kotlinx.serialization.json.int
import kotlinx.serialization.json.jsonObject
import kotlinx.serialization.json.jsonPrimitive
import org.junit.After
import org.junit.Assert.assertTrue
import org.junit.BeforeClass
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.core.context.stopKoin
import org.robolectric.annotation.Config
import org.robolectric.annotation.GraphicsMode

/**
 * J05/J06 the landing page from the start: after onboarding its Home tab shows the device's place's
 * current temperature as the stand-in computes it for that place.
 */
@RunWith(AppTestRunner::class)
@Config(application = StandInApplication::class, shadows = [PlayServicesLocation::class])
@GraphicsMode(GraphicsMode.Mode.NATIVE)
class LandingTabsFromStartTest {

    companion object {
        @JvmStatic
        @BeforeClass
        fun runtimeDefaultHandler() = AppStartTest.installRuntimeDefaultHandler()
    }

    @After
    fun stop() = stopKoin()

    @Test
    fun homeTabShowsThePlacesTemperature() {
        val home = startThroughOnboarding().also { it.print() }

        // The stand-in's current temperature at the device's place, in either unit system.
        val temperatures = listOf("e", "m").map {
            WeatherData.currentObservations(Place(40.71, -74.01, it, "en-US"), JsonObject(emptyMap()))
                .jsonObject["temperature"]!!.jsonPrimitive.int
        }
        assertTrue(home.texts.toString(), home.texts.any { text -> temperatures.any { text.startsWith("$it°") } })
    }
}
