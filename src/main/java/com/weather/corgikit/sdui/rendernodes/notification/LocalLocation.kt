package com.weather.corgikit.sdui.rendernodes.notification

import com.weather.corgikit.context.AppState
import com.weather.upsx.model.Coordinate

/**
 * The location passed here is non-null, but the base property is nullable, so reads still use ?.
 */
class LocalLocation(location: AppState.Location) : LocationWrapper(location) {
    override fun coordinate(): Coordinate {
        // Uses the original lat/lng rather than the centroid; each missing value falls back to 0.0
        // on its own.
        val coordinate = Coordinate(
            lat = location?.originalLat ?: 0.0,
            lon = location?.originalLng ?: 0.0
        )
        val tags = listOf("alerts", "all")
        // The message is only built when at least one adapter accepts these tags.
        if (logger.adapters.any { it.filter.d(TAG, tags) }) {
            val message = "LocalLocation.coordinate() - placeId=${location?.placeId}, returning Coordinate(${coordinate.lat}, ${coordinate.lon}), original=(${location?.originalLat}, ${location?.originalLng}), centroid=(${location?.lat}, ${location?.lng})"
            for (adapter in logger.adapters) {
                if (adapter.filter.d(TAG, tags)) {
                    adapter.d(TAG, tags.distinct(), message)
                }
            }
        }
        return coordinate
    }

    /**
     * Returns the original latitude/longitude of the location rather than its centroid,
     * or "0.0" when it is not available.
     */
    override fun latLng(): String {
        // Unlike coordinate(), a missing value gives the single string "0.0", not a lat,lng pair.
        val result = location?.originalLatLng ?: "0.0"
        val tags = listOf("alerts", "all")
        // The message is only built when at least one adapter accepts these tags.
        if (logger.adapters.any { it.filter.d(TAG, tags) }) {
            val message = "LocalLocation.latLng() - placeId=${location?.placeId}, returning originalLatLng='$result', originalLat=${location?.originalLat}, originalLng=${location?.originalLng}, centroid latLng='${location?.latLng}', lat=${location?.lat}, lng=${location?.lng}"
            for (adapter in logger.adapters) {
                if (adapter.filter.d(TAG, tags)) {
                    adapter.d(TAG, tags.distinct(), message)
                }
            }
        }
        return result
    }

    companion object {
        /**
         * Messages are tagged with the base class name, not LocalLocation.
         */
        private const val TAG = "LocationWrapper"
    }
}
