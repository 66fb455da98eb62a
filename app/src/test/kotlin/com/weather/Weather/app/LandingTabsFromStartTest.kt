package com.weather.Weather.app

import android.location.Location
import android.location.LocationManager
import android.os.SystemClock
import com.weather.standin.Place
import com.weather.standin.WeatherData
import kotlinx.serialization.json.JsonObject
import kotlinx.serialization.json.int
import kotlinx.serialization.json.jsonObject
import kotlinx.serialization.json.jsonPrimitive
import org.junit.After
import org.junit.Assert.assertNotEquals
import org.junit.Assert.assertTrue
import org.junit.BeforeClass
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.core.context.stopKoin
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import org.robolectric.annotation.GraphicsMode

/**
 * J05-J08 the landing page from the start, at a second place (the device in Paris, not the start's
 * New York): after onboarding the Home tab shows the place's current temperature as the stand-in
 * computes it for that place, and its sub-tabs open their pages.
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

    /** The stand-in's current temperature at [lat],[lng] in either unit system. */
    private fun temperatures(lat: Double, lng: Double) = listOf("e", "m").map {
        WeatherData.currentObservations(Place(lat, lng, it, "en-US"), JsonObject(emptyMap())).jsonObject["temperature"]!!.jsonPrimitive.int
    }

    @Test
    fun homeTabShowsThePlacesTemperatureAndItsSubTabs() {
        val locations = RuntimeEnvironment.getApplication().getSystemService(LocationManager::class.java)!!
        shadowOf(locations).simulateLocation(Location(LocationManager.GPS_PROVIDER).apply {
            latitude = 48.86; longitude = 2.35; accuracy = 5f; time = System.currentTimeMillis() + 1000
            elapsedRealtimeNanos = SystemClock.elapsedRealtimeNanos()
        })
        val home = startThroughOnboarding().also { it.print() }

        val paris = temperatures(48.86, 2.35)
        assertNotEquals(paris, temperatures(40.71, -74.01))
        assertTrue(home.texts.toString(), home.texts.any { text -> paris.any { text.startsWith("$it°") } })

        val hourly = StandInApp.tapThrough(home, listOf("Hourly")).also { it.print() }
        assertNotEquals(home.texts, hourly.texts)
    }
}
