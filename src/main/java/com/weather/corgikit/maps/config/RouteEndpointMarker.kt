/*
 * Holds the position, fill and ring colors, and sizes in points of one route end, which the route
 * configuration draws as a circle marker.
 */
package com.weather.corgikit.maps.config

import com.weather.pangea.geography.GeoPoint

/** One end of a route: a filled dot with a contrasting ring. */
data class RouteEndpointMarker(
    val point: GeoPoint,
    val colorArgb: Int,
    val ringColorArgb: Int,
    val radiusPoints: Double = DEFAULT_RADIUS_POINTS,
    val ringWidthPoints: Double = DEFAULT_RING_WIDTH_POINTS,
) {
    private companion object {
        const val DEFAULT_RADIUS_POINTS = 4.0
        const val DEFAULT_RING_WIDTH_POINTS = 2.0
    }
}
