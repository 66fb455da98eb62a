package com.weather.corgikit.sdui.rendernodes.routines.suggestedtime

import com.weather.b2c.mobile.flagshipdata.Weather
import com.weather.corgikit.sdui.rendernodes.routines.RepeatFrequency
import com.weather.corgikit.sdui.rendernodes.routines.RoutinesActivity
import com.weather.corgikit.sdui.rendernodes.routines.data.Routine
import com.weather.corgikit.sdui.rendernodes.routines.data.RoutineLocationData
import com.weather.corgikit.sdui.rendernodes.routines.data.RoutineWeatherWindowData
import com.weather.util.coroutines.DeferredValue
import com.weather.util.logging.Logger
import java.time.LocalDate
import java.time.OffsetDateTime
import java.time.ZoneId
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Test

/** J27 routines: the best-times request covers the routine's window (2 h when unset, crossing midnight, a whole day when start equals end) from now or from the start of a later chosen day; a routine without coordinates or an SDK that fails gives a failed result, not a crash. */
class MainSuggestedTimeSuitabilityProviderTest {

    private fun routine(location: RoutineLocationData?, window: RoutineWeatherWindowData = RoutineWeatherWindowData()) = Routine.create(
        eventName = "Run", activity = RoutinesActivity("running", "Running"), location = location, weatherWindow = window,
        repeatFrequency = RepeatFrequency.Daily, repeatDaysOfWeek = emptySet(), notificationTimings = emptySet(), selectedWeatherDataPointIds = emptySet(),
    )

    @Test
    fun requestWindowFollowsTheRoutineAndTheChosenDay() {
        fun minutes(startHour: Int?, startMinute: Int?, endHour: Int?) =
            routine(null, RoutineWeatherWindowData(startHour = startHour, startMinute = startMinute, endHour = endHour)).suggestedTimeActivityDurationMinutes()
        assertEquals(listOf(90, 240, 1440, 120), listOf(minutes(7, 30, 9), minutes(22, null, 2), minutes(6, null, 6), minutes(null, null, 9)))

        val now = OffsetDateTime.parse("2026-12-17T04:30:45Z").toInstant().toEpochMilli()
        val newYork = ZoneId.of("America/New_York")
        assertEquals("2026-12-17T04:30Z", suggestedTimeWindowStartUtc(now, newYork, LocalDate.of(2026, 12, 16)))
        assertEquals("2026-12-17T05:00Z", suggestedTimeWindowStartUtc(now, newYork, LocalDate.of(2026, 12, 17)))
        assertEquals("2026-12-17T04:30Z", suggestedTimeWindowStartUtc(now, ZoneId.of("UTC"), LocalDate.of(2026, 12, 17)))
    }

    @Test
    fun missingCoordinatesOrAFailingSdkGiveAFailedResult() = runBlocking {
        val sdk = DeferredValue<Weather>(Logger(), GlobalScope) { throw IllegalStateException("sdk not ready") }
        val provider = MainSuggestedTimeSuitabilityProvider(sdk, Logger())

        val noGeocode = provider.getSuitability(routine(RoutineLocationData(displayName = "Somewhere", latitude = null, longitude = -84.4)), null)
        assertEquals("routine has no geocode for best-times", noGeocode.exceptionOrNull()?.message)

        val sdkDown = provider.getSuitability(routine(RoutineLocationData(displayName = "Atlanta", latitude = 33.7, longitude = -84.4)), null)
        assertEquals("sdk not ready", sdkDown.exceptionOrNull()?.message)
    }
}
