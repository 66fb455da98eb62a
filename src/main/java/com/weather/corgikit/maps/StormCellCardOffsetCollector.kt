package com.weather.corgikit.maps

import androidx.compose.runtime.snapshotFlow
import com.weather.pangea.geography.GeoPoint
import com.weather.pangea.mapbox.MapboxViewport

/**
 * Collects updates to the storm cell card offset and geo point from the ui state and moves the map
 * by that offset, but only when the offset is non zero and there is a non null geo point
 * associated with it.
 */
internal class StormCellCardOffsetCollector(
    private val model: RadarViewModel,
    private val viewport: MapboxViewport
) {
    /**
     * Collects the current storm cell card offset and geoPoint state and responds to their changes.
     */
    suspend fun collect() {
        // Both state reads are tracked, and an emission happens only when the pair differs from
        // the last one, so unchanged values never move the map. Suspends until cancelled.
        snapshotFlow { stormCellCardOffsetAndPoint(model) }
            .collect(StormCellCardEmitter(viewport))
    }

    companion object {
        private fun stormCellCardOffsetAndPoint(model: RadarViewModel): Pair<Int, GeoPoint?> {
            return model.uiState.stormCellCardOffset to model.uiState.stormCellCardGeoPoint
        }
    }
}
