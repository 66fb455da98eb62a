package com.weather.Weather.dag

import com.weather.Weather.GenTwoKoin
import com.weather.Weather.weatherconnections.CurrentConditions
import com.weather.Weather.weatherconnections.WeatherAlerts
import com.weather.baselib.util.units.UnitType
import com.weather.corgikit.context.AppState
import com.weather.dal.locations.SavedLocations
import com.weather.dal2.DataAccessLayer
import com.weather.dal2.locations.SavedLocation
import com.weather.dal2.weatherdata.Alert
import com.weather.dal2.weatherdata.AlertHeadlines
import com.weather.dal2.weatherdata.AlertSeverity
import com.weather.dal2.weatherdata.CurrentConditions as Conditions
import com.weather.dal2.weatherdata.DayOrNight
import com.weather.dal2.weatherdata.WeatherForLocation
import com.weather.dal2.weatherdata.WeatherForLocationFailureMetadata
import com.weather.dal2.weatherdata.WeatherForLocationSuccessMetadata
import com.weather.util.date.ValidDateISO8601
import java.util.EnumSet
import java.util.concurrent.LinkedBlockingQueue
import java.util.concurrent.TimeUnit
import kotlinx.collections.immutable.persistentListOf
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.core.context.stopKoin
import org.robolectric.RobolectricTestRunner

/**
 * L02 gen-2 main screen: the pages' weather request answers a saved place from the weather posted
 * on the data bus, each type asked for with its product (temperatures kept in deg F, alerts most
 * serious first) or, when the data lacks it, an error (a failed post after a good one keeps the good
 * data); a forced request (refresh) goes to the data layer's request manager, whose failure becomes
 * every type's error.
 */
@RunWith(RobolectricTestRunner::class)
class ComboWeatherConnectionTest {
    private val paris = GenTwoKoin.place("paris", "Paris", 48.86, 2.35)
    private val types = EnumSet.of(WeatherType.CurrentConditions, WeatherType.WeatherAlerts, WeatherType.DailyForecast)

    @Before
    fun setUp() {
        GenTwoKoin.start(AppState(savedLocations = persistentListOf(paris)))
    }

    @After
    fun tearDown() {
        stopKoin()
    }

    private fun request(force: Boolean): ComboWeatherResponse {
        val answers = LinkedBlockingQueue<ComboWeatherResponse>()
        ComboWeatherConnection(object : ComboWeatherReceiver(types) {
            override fun onFinished(response: ComboWeatherResponse) {
                answers.add(response)
            }
        }).request(SavedLocations.get().createSnapshot().allLocations.single(), "tab", force)
        return answers.poll(10, TimeUnit.SECONDS)!!
    }

    @Test
    fun answersFromThePostedWeatherAndRefreshFailsWithTheRequestManager() {
        val refresh = request(force = true)
        assertTrue(refresh.getError(WeatherType.CurrentConditions) is UnsupportedOperationException)
        assertEquals(setOf(true), types.map { refresh.getError(it) === refresh.firstError }.toSet())

        val conditions = Conditions(ValidDateISO8601.create("2026-12-17T12:00:00+01:00")!!, 20, 18, 10, 30, null,
            DayOrNight.DAY, "Sunny", 65, 10.0, 12, 270, "W", 3, "Moderate", 30.12, 0.0, null, null)
        DataAccessLayer.BUS.post(WeatherForLocation(WeatherForLocationSuccessMetadata(SavedLocation("paris"), UnitType.METRIC),
            conditions, alertHeadlines = AlertHeadlines(listOf(Alert("Fog", AlertSeverity.MINOR), Alert("Storm", AlertSeverity.SEVERE)))))
        // A later failed fetch leaves the good data to answer from.
        DataAccessLayer.BUS.post(WeatherForLocation(WeatherForLocationFailureMetadata(SavedLocation("paris"), Exception("offline"))))
        val response = request(force = false)

        assertEquals("tab", response.userData)
        val now = response.getResponse(WeatherType.CurrentConditions) as CurrentConditions
        assertEquals(68, now.temperature.get(0))
        assertEquals("20\u00B0", now.temperature.getFormattedAsString(UnitType.METRIC, "-"))
        val alerts = response.getResponse(WeatherType.WeatherAlerts) as WeatherAlerts
        assertEquals(listOf("Storm", "Fog"), alerts.headlineList)
        assertEquals(1, alerts.lowestSeverity)
        assertEquals("Storm", alerts.redAlertString)
        assertNull(response.getResponse(WeatherType.DailyForecast))
        assertTrue(response.hasErrors())
        assertTrue(response.firstError is IllegalStateException)
    }
}
