package com.weather.corgikit.sdui.rendernodes.travel.data

import androidx.room.Room
import com.weather.corgikit.sdui.rendernodes.travelv2.data.flight.AeroApiFlightLookupRepository
import com.weather.corgikit.sdui.rendernodes.travelv2.data.flight.AeroApiService
import com.weather.corgikit.sdui.rendernodes.travelv2.data.flight.FlightStatusRefreshPolicy
import com.weather.corgikit.sdui.rendernodes.travelv2.data.flight.MissingAeroApiKeyException
import com.weather.corgikit.sdui.rendernodes.travelv2.data.flight.TravelFlightCandidate
import com.weather.corgikit.sdui.rendernodes.travelv2.data.flight.TravelFlightEndpoint
import com.weather.corgikit.sdui.rendernodes.travelv2.data.flight.TravelFlightStatus
import com.weather.corgikit.sdui.rendernodes.travelv2.data.risk.RiskAirport
import com.weather.corgikit.sdui.rendernodes.travelv2.data.risk.RiskIndex
import com.weather.corgikit.sdui.rendernodes.travelv2.data.risk.TravelRiskTagCalculator
import com.weather.corgikit.sdui.viewdata.FifteenDayAirportWeatherHourlyForecast
import com.weather.util.datetime.DateISO8601
import com.weather.util.logging.Logger
import java.time.LocalDate
import mockwebserver3.MockResponse
import mockwebserver3.MockWebServer
import java.time.Duration
import java.time.Instant
import java.time.ZonedDateTime
import kotlinx.collections.immutable.persistentListOf
import com.weather.corgikit.sdui.rendernodes.travel.database.TravelDatabase
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.runBlocking
import kotlinx.coroutines.withTimeout
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment

/** J28 travel: airports are saved once per IATA code, searched ones apart from tracked ones; a trip left unfinished is kept only while no trip is saved; a flight's weather risk is its airport forecast's category at the flight hour; a saved flight status is reused while fresh for how near the flight is, and forever once final; a flight status lookup without an AeroAPI key fails before any request, and a served schedule becomes one candidate per departure, the operating flight, under the requested airline and number. */
@RunWith(RobolectricTestRunner::class)
class TravelRepositoryTest {

    private fun airport(searched: Boolean, tracked: Boolean) = AirportModel(
        name = "Hartsfield-Jackson", nickName = null, address = "Atlanta, GA", iataCode = "ATL", icaoCode = "KATL",
        countryCode = "US", latitude = 33.64, longitude = -84.43, timezone = "America/New_York",
        isSearched = searched, isTracked = tracked,
    )

    @Test
    fun anAirportIsStoredOnceForSearchesAndOnceForTracking() = runBlocking {
        val db = Room.inMemoryDatabaseBuilder(RuntimeEnvironment.getApplication(), TravelDatabase::class.java)
            .allowMainThreadQueries().build()
        val repository = MainTravelRepository(db.travelDetailsDao())

        assertTrue(repository.saveAirport(airport(searched = true, tracked = false)) > 0)
        assertEquals(-1L, repository.saveAirport(airport(searched = true, tracked = false)))
        assertTrue(repository.saveAirport(airport(searched = false, tracked = true)) > 0)
        assertEquals(-1L, repository.saveAirport(airport(searched = false, tracked = false)))

        assertEquals(listOf("ATL"), repository.fetchRecentAirports().first().map { it.iataCode })
        assertEquals(listOf(true), repository.fetchTrackedAirports().first().map { it.isTracked })
        db.close()
    }

    @Test
    fun anAbandonedTripIsSavedOnlyIntoAnEmptyTripList() = runBlocking {
        val db = Room.inMemoryDatabaseBuilder(RuntimeEnvironment.getApplication(), TravelDatabase::class.java)
            .allowMainThreadQueries().build()
        val repository = MainTravelRepository(db.travelDetailsDao())
        fun trip(name: String) = TripDetailsModel(
            name = name, startDate = null, endDate = null, isComplete = false,
            outboundTrip = TripModel(
                departure = FlightDestinationModel(dateTime = null, time = null, airport = airport(searched = true, tracked = false), journeyDate = null),
                arrival = FlightDestinationModel(dateTime = null, time = null, airport = airport(searched = true, tracked = false), journeyDate = null),
            ),
        )

        withTimeout(5_000) {
            repository.saveAbandonedTripDetails(trip("first"))
            repository.saveAbandonedTripDetails(trip("second"))
        }

        assertEquals(listOf("first"), repository.fetchTripDetails().first().map { it.name })
        db.close()
    }

    @Test
    fun flightRiskIsTheAirportForecastCategoryAtTheFlightHour() {
        val departure = ZonedDateTime.parse("2026-12-16T15:00-05:00[America/New_York]")
        fun forecast(code: String, vararg categories: String) = FifteenDayAirportWeatherHourlyForecast(
            icaoCode = code,
            validTimeLocal = persistentListOf(DateISO8601(departure.minusHours(1)), DateISO8601(departure)),
            indexCategory = persistentListOf(*categories),
        )
        val atlanta = RiskAirport("ATL", "KATL", "America/New_York")
        val calculator = TravelRiskTagCalculator()

        val risk = calculator.getFlightRisk(atlanta, departure, 15, listOf(forecast("KORD", "High", "High"), forecast("KATL", "Low", "High")))
        assertEquals(RiskIndex.High, risk?.risk)
        assertEquals("ATL", risk?.iataCode)
        assertEquals(RiskIndex.Moderate, calculator.getFlightRisk(atlanta, departure, 15, listOf(forecast("ATL", "Low", "Moderate")))?.risk)
        assertEquals(RiskIndex.Unknown, calculator.getFlightRisk(atlanta, departure, 16, listOf(forecast("KATL", "Low", "High")))?.risk)
        assertEquals(RiskIndex.Unknown, calculator.getFlightRisk(atlanta, departure, 15, listOf(forecast("KATL", "low", "high")))?.risk)
        assertEquals(RiskIndex.Unknown, calculator.getFlightRisk(atlanta, departure, 15, listOf(forecast("KATL", "Low")))?.risk)
        assertEquals(RiskIndex.Unknown, calculator.getFlightRisk(atlanta, departure, 15, emptyList())?.risk)
        assertNull(calculator.getFlightRisk(null, departure, 15, emptyList()))
    }

    @Test
    fun savedFlightStatusIsFreshForHowNearTheFlightIs() {
        val now = Instant.parse("2026-12-16T12:00:00Z")
        val policy = FlightStatusRefreshPolicy()
        fun minutesAgo(m: Long) = now.minus(Duration.ofMinutes(m)).toEpochMilli()
        fun answers(saved: TravelFlightStatus, fetchedMinutesAgo: Long, departsInHours: Long) =
            policy.answers(saved, minutesAgo(fetchedMinutesAgo), now.plus(Duration.ofHours(departsInHours)), now.toEpochMilli())

        val scheduled = TravelFlightStatus()
        assertEquals(listOf(true, false), listOf(answers(scheduled, 4, 2), answers(scheduled, 5, 2)))
        assertEquals(listOf(true, false), listOf(answers(scheduled, 9, 20), answers(scheduled, 10, 20)))
        assertEquals(listOf(true, false), listOf(answers(scheduled, 14, 30), answers(scheduled, 15, 30)))
        assertFalse(answers(TravelFlightStatus(estimatedDeparture = now.plus(Duration.ofHours(1))), 6, 30))
        assertFalse(answers(TravelFlightStatus(actualTakeoff = now), 6, 30))
        assertFalse(answers(scheduled, -1, 30))

        assertTrue(answers(TravelFlightStatus(actualArrival = now), 3_000, -5))
        assertTrue(answers(TravelFlightStatus(cancelled = true, actualTakeoff = now.minus(Duration.ofHours(12))), 3_000, -12))
        assertFalse(answers(TravelFlightStatus(cancelled = true, scheduledDeparture = now.minus(Duration.ofHours(11))), 16, 30))
        assertTrue(answers(TravelFlightStatus(cancelled = true, scheduledDeparture = now.minus(Duration.ofHours(11))), 14, 30))

        assertTrue(policy.holdsOffAfterFailure(minutesAgo(3), null, now.plus(Duration.ofHours(2)), now.toEpochMilli()))
        assertFalse(policy.holdsOffAfterFailure(minutesAgo(6), null, now.plus(Duration.ofHours(2)), now.toEpochMilli()))
        assertFalse(policy.holdsOffAfterFailure(minutesAgo(-1), null, now.plus(Duration.ofHours(2)), now.toEpochMilli()))
    }

    @Test
    fun aeroApiLookupsNeedTheKeyAndTurnTheScheduleIntoCandidates() = runBlocking {
        val server = MockWebServer().apply { start() }
        val service = AeroApiService.build(Logger(), server.url("/aeroapi/").toString())
        val departure = Instant.parse("2026-12-20T15:00:00Z")
        val noKey = AeroApiFlightLookupRepository(service, { " " }, { _, _ -> error("no lookup") })
        val failure = noKey.lookupFlightStatus("DL", "123", departure, "KATL", "KLAX", departure.minus(Duration.ofHours(2)), null)
        assertTrue(failure.exceptionOrNull() is MissingAeroApiKeyException)
        assertEquals(0, server.requestCount)

        fun flight(actual: String?) = """{"ident_icao": "DAL123", "actual_ident_icao": ${actual?.let { "\"$it\"" }}, "fa_flight_id": "${actual ?: "DAL123"}-1",
            "scheduled_out": "2026-12-20T15:00:00Z", "scheduled_in": "2026-12-20T20:00:00Z", "origin_icao": "KATL", "origin_iata": "ATL",
            "destination_icao": "KLAX", "destination_iata": "LAX", "destinationTimeZoneId": "America/Los_Angeles", "operator_iata": "KL"}"""
        server.enqueue(MockResponse.Builder().body("""{"scheduled": [${flight("KLM6000")}, ${flight(null)}]}""").build())
        val lookups = mutableListOf<String>()
        val repository = AeroApiFlightLookupRepository(service, { "k1" }, { _, icao -> lookups += icao; "America/New_York" })

        val candidates = repository.lookupScheduled("DL", "123", LocalDate.of(2026, 12, 20), null, withLiveTimes = false).getOrThrow()
        assertEquals(
            listOf(TravelFlightCandidate(
                TravelFlightEndpoint("ATL", "KATL", null, "America/New_York", departure),
                TravelFlightEndpoint("LAX", "KLAX", null, "America/Los_Angeles", Instant.parse("2026-12-20T20:00:00Z")),
                identIcao = "DAL123", faFlightId = "DAL123-1", airlineIata = "DL", flightNumber = "123",
            )),
            candidates,
        )
        assertEquals(listOf("KATL"), lookups)
        val request = server.takeRequest()
        assertEquals("/aeroapi/schedules/2026-12-19/2026-12-22?airline=DL&flight_number=123&max_pages=5", request.target)
        assertEquals("k1", request.headers["x-apikey"])
        server.close()
    }
}
