/*
 * Builds the set of map location markers from app state and combines it with current-location data
 * into a flow of LocationLayerSource.Locations. toMapLocations adds saved points first, then
 * recent points not already present, then the viewed point if no marker is selected yet. Points
 * equal to the current location are never added as markers. createLocationsFlow rebuilds the layer
 * each time any of its five sources emits.
 */
package com.weather.corgikit.maps.config

import com.weather.corgikit.context.AppState
import com.weather.corgikit.context.AppStateRepository
import com.weather.corgikit.maps.feature.LocationLayerSource
import com.weather.corgikit.maps.feature.MapLocation
import com.weather.corgikit.maps.feature.MapLocationKind
import com.weather.corgikit.maps.currentViewLocation
import com.weather.corgikit.maps.geoPoint
import com.weather.corgikit.startWithNull
import com.weather.pangea.geography.GeoPoint
import com.weather.sensorkit.location.LocationEvent
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.combine
import kotlinx.coroutines.flow.map

fun AppState.toMapLocations(): Set<MapLocation> {
    val viewedPoint = this.currentViewLocation
    val currentPoint = currentLocation?.geoPoint

    val locations = mutableSetOf<MapLocation>()

    savedLocations.forEach { savedLocation ->
        val geoPoint = savedLocation.geoPoint
        // The current location's point is left out of this set because createLocationsFlow passes
        // it on separately as currentLocation.
        if (geoPoint != currentPoint) {
            locations.add(
                MapLocation(geoPoint, MapLocationKind.SAVED, isSelected = geoPoint == viewedPoint)
            )
        }
    }

    recentLocations.forEach { recentLocation ->
        val geoPoint = recentLocation.geoPoint
        if (geoPoint != currentPoint) {
            // A recent point that was already added as a saved one is skipped, so that point keeps
            // the SAVED kind.
            if (locations.isEmpty() || locations.none { it.geoPoint == geoPoint }) {
                locations.add(
                    MapLocation(geoPoint, MapLocationKind.SEARCHED, isSelected = geoPoint == viewedPoint)
                )
            }
        }
    }

    // For example, viewing a searched point that is neither saved nor recent adds it here as a
    // selected SEARCHED marker. Nothing is added when the viewed location is the current one.
    if (viewedPoint != null && viewedLocation?.isCurrent != true && locations.none { it.isSelected }) {
        locations.add(MapLocation(viewedPoint, MapLocationKind.SEARCHED, isSelected = true))
    }

    return locations
}

internal fun createLocationsFlow(
    appStateRepository: AppStateRepository,
    currentLocationStream: Flow<LocationEvent>,
    locationAvailabilityStream: Flow<Boolean>,
): Flow<LocationLayerSource.Locations> {
    // combine waits for a first value from every source. A null from the stream source makes
    // currentLocation fall back to the current point held in app state.
    return combine(
        appStateRepository.flow { currentLocationPoint() },
        currentLocationStream.map { GeoPoint(it.longitude, it.latitude) }.startWithNull(),
        appStateRepository.flow { isViewingCurrentLocation(viewedLocation) },
        locationAvailabilityStream,
        appStateRepository.flow { toMapLocations() },
    ) { defaultViewedGeoPoint, streamViewedGeoPoint, isCurrentViewedLocation,
        isCurrentLocationAvailable, mapLocations ->
        LocationLayerSource.Locations(
            currentLocation = streamViewedGeoPoint ?: defaultViewedGeoPoint,
            isCurrentLocationSelected = isCurrentViewedLocation,
            isCurrentLocationAvailable = isCurrentLocationAvailable,
            otherLocations = mapLocations,
        )
    }
}

private fun isViewingCurrentLocation(viewedLocation: AppState.Location?): Boolean {
    return viewedLocation?.isCurrent == true
}

private fun AppState.currentLocationPoint(): GeoPoint? {
    return currentLocation?.geoPoint
}
