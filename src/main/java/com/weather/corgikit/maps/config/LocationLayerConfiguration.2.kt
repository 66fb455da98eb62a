/*
 * Builds the stream of location data for the map's location layer from stored app state, live
 * device location events and location availability, and derives the markers for saved, searched
 * and viewed places. createLocationsFlow combines five sources, so it emits a new Locations value
 * whenever any of them changes, but only after each has emitted at least once. toMapLocations
 * keeps markers in insertion order (saved, then recent, then the viewed place) and drops any
 * marker at the current location's point.
 */
package com.weather.corgikit.maps.config

import com.weather.corgikit.context.AppState
import com.weather.corgikit.context.AppStateRepository
import com.weather.corgikit.maps.feature.LocationLayerSource
import com.weather.corgikit.maps.feature.MapLocation
import com.weather.corgikit.maps.feature.MapLocationKind
import com.weather.corgikit.maps.getCurrentViewLocation
import com.weather.corgikit.maps.getGeoPoint
import com.weather.corgikit.startWithNull
import com.weather.pangea.geography.GeoPoint
import com.weather.sensorkit.location.LocationEvent
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.combine
import kotlinx.coroutines.flow.map

internal fun createLocationsFlow(
    appStateRepository: AppStateRepository,
    locationEvents: Flow<LocationEvent>,
    locationAvailabilityStream: Flow<Boolean>
): Flow<LocationLayerSource.Locations> {
    return combine(
        appStateRepository.flow { currentLocationPoint },
        locationEvents.map { event -> GeoPoint(event.longitude, event.latitude) }.startWithNull(),
        appStateRepository.flow { isViewedLocationCurrent },
        locationAvailabilityStream,
        appStateRepository.flow { toMapLocations() }
    ) { appStateLocationPoint, deviceLocationPoint, viewedLocationIsCurrent, isLocationAvailable, mapLocations ->
        // A live device location takes precedence over the stored current location
        LocationLayerSource.Locations(
            deviceLocationPoint ?: appStateLocationPoint,
            viewedLocationIsCurrent,
            isLocationAvailable,
            mapLocations
        )
    }
}

private val AppState.currentLocationPoint: GeoPoint?
    get() = currentLocation?.let { currentLocation ->
        getGeoPoint(currentLocation)
    }

private val AppState.isViewedLocationCurrent: Boolean
    get() = viewedLocation?.isCurrent == true

/**
 * Returns a LinkedHashSet, so callers see saved markers first, then searched ones, then an added
 * viewed marker last.
 */
fun AppState.toMapLocations(): Set<MapLocation> {
    val viewedLocationGeoPoint = getCurrentViewLocation(this)
    val currentLocationGeoPoint = currentLocation?.let { currentLocation -> getGeoPoint(currentLocation) }
    val distinctMapLocations = LinkedHashSet<MapLocation>()

    // Saved locations, skipping the current location.
    savedLocations.forEach { savedLocation ->
        val savedLocationGeoPoint = getGeoPoint(savedLocation)
        // Exact GeoPoint equality decides the match, so a saved place at precisely the current
        // point gets no marker of its own.
        if (savedLocationGeoPoint != currentLocationGeoPoint) {
            distinctMapLocations.add(
                MapLocation(savedLocationGeoPoint, MapLocationKind.SAVED, savedLocationGeoPoint == viewedLocationGeoPoint)
            )
        }
    }

    // Recently searched locations, skipping the current location and those already added.
    recentLocations.forEach { recentLocation ->
        val geoPoint = getGeoPoint(recentLocation)
        // Only points are compared, so a recent search at a saved place's point is skipped and
        // that place stays marked as SAVED.
        if (geoPoint != currentLocationGeoPoint && distinctMapLocations.none { geoPoint == it.geoPoint }) {
            distinctMapLocations.add(MapLocation(geoPoint, MapLocationKind.SEARCHED, geoPoint == viewedLocationGeoPoint))
        }
    }

    // Render viewed location as selected when present
    viewedLocationGeoPoint?.also { viewedLocationGeoPoint ->
        // Nothing to add when the viewed location is the current location
        if (viewedLocation?.isCurrent == true) return@also

        // Nothing to add when a location is already selected
        if (distinctMapLocations.any { it.isSelected }) return@also

        // Add the viewed location as a selected searched location if not found.
        distinctMapLocations.add(MapLocation(viewedLocationGeoPoint, MapLocationKind.SEARCHED, true))
    }

    return distinctMapLocations
}
