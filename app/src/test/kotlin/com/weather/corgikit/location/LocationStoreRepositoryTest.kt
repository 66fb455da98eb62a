package com.weather.corgikit.location

import androidx.room.Room
import com.squareup.moshi.Moshi
import com.weather.corgikit.context.AppState
import com.weather.corgikit.location.database.LocationDatabase
import com.weather.util.logging.Logger
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment

/** J19 saved places: the location store keeps places under rounded coordinates, as JSON. */
@RunWith(RobolectricTestRunner::class)
class LocationStoreRepositoryTest {

    @Test
    fun savedPlaceIsFoundByRawCoordinatesAndReadBack() = runBlocking {
        val db = Room.inMemoryDatabaseBuilder(RuntimeEnvironment.getApplication(), LocationDatabase::class.java)
            .allowMainThreadQueries().build()
        val repository = MainLocationStoreRepository(db.locationDao(), Moshi.Builder().build(), Logger())
        val place = AppState.Location(
            placeId = "p1", locId = null, address = null, city = "Atlanta", lat = 33.7489954, lng = -84.3879824,
            latLng = "33.75,-84.39", adminDistrict = null, country = null, displayName = "Atlanta", creationTime = 1L,
        )

        repository.saveLocation(place).getOrThrow()
        val stored = repository.getByLatLng(33.7489954, -84.3879824)!!

        assertEquals(33.749, stored.latitude, 0.0)
        assertEquals(-84.38798, stored.longitude, 0.0)
        assertEquals(listOf(place), repository.getAllAsLocations().getOrThrow())
        db.close()
    }
}
