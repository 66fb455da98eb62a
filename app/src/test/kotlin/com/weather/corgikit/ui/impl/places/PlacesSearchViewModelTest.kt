package com.weather.corgikit.ui.impl.places

import com.weather.corgikit.analytics.analytics.model.LocationViewedEvent
import com.weather.corgikit.context.AppState
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.flowOf
import kotlinx.coroutines.test.runCurrent
import kotlinx.coroutines.test.runTest
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

/** J19 places: the places search's current-location entry views the device's place. */
@RunWith(RobolectricTestRunner::class)
class PlacesSearchViewModelTest {

    @Test
    fun tappedCurrentLocationIsViewedAsGps() = runTest {
        val place = AppState.Location(
            placeId = "p1", locId = null, address = null, city = "Atlanta", lat = 33.75, lng = -84.39,
            latLng = "33.75,-84.39", adminDistrict = null, country = null, displayName = "Atlanta", creationTime = 1L,
        )
        val status = CurrentLocationStatus(location = place, hasPermission = true)
        val effects = object : PlacesSearchEffects {
            override fun currentLocationStatus(): Flow<CurrentLocationStatus> = flowOf(status)
            override suspend fun readCurrentLocationStatus() = status
            override suspend fun search(query: String) = emptyList<PlaceSearchMatch>()
            override suspend fun selectCurrentLocation(location: AppState.Location): AppState.Location? = location
            override suspend fun selectMatch(match: PlaceSearchMatch): AppState.Location? = null
            override suspend fun openLocationPrompt() = Unit
            override suspend fun requestLocationAccess() = true
            override fun showNoLocationAccess() = Unit
            override suspend fun viewCurrentLocation(): AppState.Location? = null
        }
        val sources = mutableListOf<LocationViewedEvent.LocationSource>()
        val analytics = object : PlacesAnalytics {
            override fun pageViewed() = Unit
            override fun searchSubmitted() = Unit
            override fun locationPromptTapped() = Unit
            override fun locationViewed(location: AppState.Location, source: LocationViewedEvent.LocationSource) {
                sources += source
            }
        }
        val viewModel = PlacesSearchViewModel(effects, analytics, scope = backgroundScope)
        runCurrent()

        viewModel.onCurrentLocationTapped()
        runCurrent()

        assertEquals(listOf(LocationViewedEvent.LocationSource.Gps), sources)
    }
}
