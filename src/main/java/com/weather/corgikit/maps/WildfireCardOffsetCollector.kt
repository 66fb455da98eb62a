package com.weather.corgikit.maps

import androidx.compose.runtime.snapshotFlow
import com.weather.pangea.geography.GeoPoint
import com.weather.pangea.mapbox.MapboxViewport

/**
 * Collects updates to the wildfire card offset and geo point from the ui state and moves the map
 * by that offset, but only when the offset is non zero and there is a non null geo point
 * associated with it.
 */
internal class WildfireCardOffsetCollector(
    private val model: RadarViewModel,
    private val viewport: MapboxViewport
) {
    /**
     * Collects the current wildfire card offset and geoPoint state and responds to their changes.
     */
    suspend fun collect() {
        // snapshotFlow emits only when the offset or point pair actually changes, so an identical
        // update never moves the map again. This call suspends until the coroutine is cancelled.
        snapshotFlow { wildfireCardOffsetAndPoint(model) }
            .collect(WildfireCardEmitter(viewport))
    }

    companion object {
        private fun wildfireCardOffsetAndPoint(model: RadarViewModel): Pair<Int, GeoPoint?> {
            return model.uiState.wildfireCardOffset to model.uiState.wildfireCardGeoPoint
        }
    }
}
