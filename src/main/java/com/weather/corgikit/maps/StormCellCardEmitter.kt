package com.weather.corgikit.maps

import com.weather.pangea.core.Point
import com.weather.pangea.geography.GeoPoint
import com.weather.pangea.map.ViewOptions
import com.weather.pangea.mapbox.MapboxViewport
import kotlinx.coroutines.flow.FlowCollector

/**
 * Receives the offset and geo point of the storm cell popup card.
 * When the offset is non zero and a geo point is present, the map is moved to that point,
 * padded vertically by the offset.
 */
internal class StormCellCardEmitter(private val viewport: MapboxViewport) :
    FlowCollector<Pair<Int, GeoPoint?>> {
    override suspend fun emit(value: Pair<Int, GeoPoint?>) {
        val (offset, geoPoint) = value
        // A zero offset or a null point skips the move, leaving the camera as it is.
        if (offset != 0 && geoPoint != null) {
            // Only center and vertical padding are set; an offset of 180 gives padding (0.0,
            // 180.0) and no zoom.
            viewport.move(
                ViewOptions(
                    center = geoPoint,
                    padding = Point(
                        0.0,
                        offset.toDouble()
                    )
                )
            )
        }
    }
}
