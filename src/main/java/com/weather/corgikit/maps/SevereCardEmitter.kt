package com.weather.corgikit.maps

import com.weather.pangea.core.Point
import com.weather.pangea.geography.GeoPoint
import com.weather.pangea.map.ViewOptions
import com.weather.pangea.mapbox.MapboxViewport
import kotlinx.coroutines.flow.FlowCollector

/**
 * Receives the offset and geo point of the severe weather popup card.
 * When the offset is non zero and a geo point is present, the map is moved to that point,
 * zoomed in and padded vertically by the offset.
 */
internal class SevereCardEmitter(private val viewport: MapboxViewport) :
    FlowCollector<Pair<Int, GeoPoint?>> {
    override suspend fun emit(value: Pair<Int, GeoPoint?>) {
        val (offset, geoPoint) = value
        // A zero offset or a null point leaves the map where it is, so a reset of either value
        // never moves the camera.
        if (offset != 0 && geoPoint != null) {
            // Unlike the wildfire and storm cell cards, zoom is fixed at 7.0; an offset of 300
            // gives padding (0.0, 300.0), vertical only.
            viewport.move(
                ViewOptions(
                    center = geoPoint,
                    zoom = 7.0,
                    padding = Point(
                        0.0,
                        offset.toDouble()
                    )
                )
            )
        }
    }
}
