package com.weather.corgikit.maps

import androidx.compose.runtime.snapshotFlow
import com.weather.pangea.geography.GeoPoint
import com.weather.pangea.mapbox.MapboxViewport

/**
 * Collects updates to the severe card offset and geo point from the ui state and moves the map
 * by that offset, but only when the offset is non zero and there is a non null geo point
 * associated with it.
 */
internal class SevereCardOffsetCollector(
    private val model: RadarViewModel,
    private val viewport: MapboxViewport
) {
    /**
     * Collects the current severe card offset and geoPoint state and responds to their changes.
     */
    suspend fun collect() {
        // snapshotFlow re-reads both values whenever either changes and emits only when the pair
        // differs, so a repeated offset and point never move the map twice. Suspends until
        // cancelled.
        snapshotFlow { severeCardOffsetAndPoint(model) }
            .collect(SevereCardEmitter(viewport))
    }

    companion object {
        private fun severeCardOffsetAndPoint(model: RadarViewModel): Pair<Int, GeoPoint?> {
            return model.uiState.severeCardOffset to model.uiState.severeCardGeoPoint
        }
    }
}
