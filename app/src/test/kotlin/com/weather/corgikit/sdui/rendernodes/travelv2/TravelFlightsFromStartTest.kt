package com.weather.corgikit.sdui.rendernodes.travelv2

import com.weather.Weather.app.StandInApp
import com.weather.Weather.app.StandInApplication
import com.weather.corgikit.sdui.rendernodes.travelv2.data.flight.TravelFlightLookupRepository
import android.os.Looper
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.async
import kotlinx.coroutines.runBlocking
import org.robolectric.Shadows.shadowOf
import java.time.Duration
import org.junit.Assert.assertNotEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import com.weather.Weather.app.AppTestRunner
import org.junit.runner.RunWith
import org.koin.core.context.GlobalContext
import org.robolectric.annotation.Config
import org.robolectric.annotation.GraphicsMode
import java.time.LocalDate
import java.time.ZoneId

/**
 * J28 from the start: with the app started against the stand-in as the start host starts it, the
 * app's flight look-up finds a flight's schedule by its number and date, and none for an unknown
 * number (the flight entry form's "not found").
 */
@RunWith(AppTestRunner::class)
@Config(application = StandInApplication::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
class TravelFlightsFromStartTest {

    @Test
    fun aFlightIsFoundByNumberAndDateAndAnUnknownNumberIsNot() {
        StandInApp.start()
        // The app's calls finish on its main thread too: it is idled while they run elsewhere.
        val result = CoroutineScope(Dispatchers.IO).async { check() }
        while (!result.isCompleted) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100))
            Thread.sleep(20)
        }
        runBlocking { result.await() }
    }

    private suspend fun check() {
        val koin = GlobalContext.get()
        val date = LocalDate.now().plusDays(3)
        val lookup = koin.get<TravelFlightLookupRepository>()

        // The schedule of the days around the date; the entry form's picker offers them.
        val flight = lookup.lookupScheduled("UA", "123", date, "UAL").getOrThrow()
            .single { it.departure.scheduled!!.atZone(ZoneId.of(it.departure.timeZoneId)).toLocalDate() == date }
        assertNotEquals(flight.departure.iata, flight.arrival.iata)
        assertTrue(flight.departure.scheduled!!.isBefore(flight.arrival.scheduled))
        assertTrue(lookup.lookupScheduled("UA", "9999", date, "UAL").getOrThrow().isEmpty())
    }
}
