package com.weather.corgikit.sdui.rendernodes.travel.data

import androidx.room.Room
import com.weather.corgikit.sdui.rendernodes.travel.database.TravelDatabase
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment

/** J28 travel: airports are saved once per IATA code, searched ones apart from tracked ones. */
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
}
