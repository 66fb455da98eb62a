package com.weather.Weather.view

import com.weather.Weather.GenTwoKoin
import com.weather.Weather.dag.ComboWeatherConnection
import com.weather.Weather.dag.ComboWeatherReceiver
import com.weather.Weather.dag.ComboWeatherResponse
import com.weather.Weather.dag.WeatherType
import com.weather.baselib.util.units.UnitType
import com.weather.corgikit.context.AppState
import com.weather.dal.locations.SavedLocations
import com.weather.dal2.DataAccessLayer
import com.weather.dal2.locations.SavedLocation
import com.weather.dal2.weatherdata.DailyForecast
import com.weather.dal2.weatherdata.DailyForecastItem
import com.weather.dal2.weatherdata.DayOrNight
import com.weather.dal2.weatherdata.HourlyForecast
import com.weather.dal2.weatherdata.HourlyForecastItem
import com.weather.dal2.weatherdata.PrecipitationType
import com.weather.dal2.weatherdata.WeatherForLocation
import com.weather.dal2.weatherdata.WeatherForLocationSuccessMetadata
import com.weather.util.date.ValidDateISO8601
import java.util.EnumSet
import java.util.concurrent.LinkedBlockingQueue
import java.util.concurrent.TimeUnit
import kotlinx.collections.immutable.persistentListOf
import org.junit.After
import org.junit.Assert.assertArrayEquals
import org.junit.Assert.assertEquals
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.core.context.stopKoin
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment

/**
 * L02 gen-2 forecast tab, 48-hour panel (activity.HourlyForecast): the hourly list of a saved
 * place's weather tells for each hour whether it is night, its day in the daily forecast and its
 * day part in the narrative forecast (a new part each time day turns to night or back).
 */
@RunWith(RobolectricTestRunner::class)
class ForecastDetailListAdapterTest {
    private val paris = GenTwoKoin.place("paris", "Paris", 48.86, 2.35)

    @Before
    fun setUp() {
        GenTwoKoin.start(AppState(savedLocations = persistentListOf(paris)))
    }

    @After
    fun tearDown() {
        stopKoin()
    }

    private fun hour(time: String, temperature: Int, dayOrNight: DayOrNight) = HourlyForecastItem(
        ValidDateISO8601.create(time)!!, temperature, temperature, 30, null, 10, PrecipitationType.RAIN, dayOrNight, "Cloudy")

    private fun day(time: String) = DailyForecastItem(ValidDateISO8601.create(time)!!, null, null, "Rain", 8, 2,
        null, null, null, null, null, null)

    private fun request(): ComboWeatherResponse {
        val answers = LinkedBlockingQueue<ComboWeatherResponse>()
        ComboWeatherConnection(object : ComboWeatherReceiver(EnumSet.of(WeatherType.HourlyForecast, WeatherType.DailyForecast)) {
            override fun onFinished(response: ComboWeatherResponse) {
                answers.add(response)
            }
        }).request(SavedLocations.get().createSnapshot().allLocations.single(), null, false)
        return answers.poll(10, TimeUnit.SECONDS)!!
    }

    @Test
    fun hoursKnowTheirNightDayAndDayPart() {
        // The first request starts the connection's watch of the posted weather (and fails: the
        // data layer's request manager fetches nothing here).
        request()
        val hours = listOf(
            hour("2026-12-17T16:00:00+01:00", 7, DayOrNight.DAY),
            hour("2026-12-17T17:00:00+01:00", 6, DayOrNight.NIGHT),
            hour("2026-12-18T07:00:00+01:00", 3, DayOrNight.NIGHT),
            hour("2026-12-18T09:00:00+01:00", 5, DayOrNight.DAY),
        )
        val days = listOf(day("2026-12-17T07:00:00+01:00"), day("2026-12-18T07:00:00+01:00"))
        DataAccessLayer.BUS.post(WeatherForLocation(WeatherForLocationSuccessMetadata(SavedLocation("paris"), UnitType.METRIC),
            hourlyForecast = HourlyForecast(hours), dailyForecast = DailyForecast(days)))

        val adapter = ForecastDetailListAdapter(RuntimeEnvironment.getApplication())
        adapter.dataUpdated(request())

        assertEquals(4, adapter.count)
        assertArrayEquals(booleanArrayOf(false, true, true, false), adapter.nightTimes)
        assertEquals(listOf(0, 1, 1, 2), (0..3).map { adapter.getDayPart(it) })
        assertEquals(listOf(0, 0, 1, 1), (0..3).map { adapter.getFirstHours(it) })
    }
}
