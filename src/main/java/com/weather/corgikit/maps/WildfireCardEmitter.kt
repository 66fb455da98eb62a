package com.weather.corgikit.maps

import com.weather.pangea.core.Point
import com.weather.pangea.geography.GeoPoint
import com.weather.pangea.map.ViewOptions
import com.weather.pangea.mapbox.MapboxViewport
import kotlinx.coroutines.flow.FlowCollector

/**
 * Receives the offset and geo point of the wildfire popup card.
 * When the offset is non zero and a geo point is present, the map is moved to that point,
 * padded vertically by the offset.
 */
internal class WildfireCardEmitter(private val viewport: MapboxViewport) :
    FlowCollector<Pair<Int, GeoPoint?>> {
    override suspend fun emit(value: Pair<Int, GeoPoint?>) {
        val (offset, geoPoint) = value
        // Nothing moves for a zero offset or a null point, so either value alone never shifts the
        // map.
        if (offset != 0 && geoPoint != null) {
            // No zoom is passed, only center and padding; an offset of 240 gives padding (0.0,
            // 240.0).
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
