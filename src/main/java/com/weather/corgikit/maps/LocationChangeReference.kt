/*
 * Callable wrapper that passes each invoked GeoPoint straight to RadarViewModel.onLocationChange.
 */
package com.weather.corgikit.maps

import com.weather.pangea.geography.GeoPoint

internal class LocationChangeReference(private val receiver: RadarViewModel) {
    suspend operator fun invoke(geo: GeoPoint) = receiver.onLocationChange(geo)
}
