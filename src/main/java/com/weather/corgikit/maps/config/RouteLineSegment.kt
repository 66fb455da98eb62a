/*
 * Describes one route polyline by its points, its ARGB stroke color and its width, which defaults
 * to 1.5 points.
 */
package com.weather.corgikit.maps.config

import com.weather.pangea.geography.GeoPoint

/** One polyline with a single stroke color (ARGB). */
data class RouteLineSegment(
    val points: List<GeoPoint>,
    val colorArgb: Int,
    val widthPoints: Double = DEFAULT_WIDTH_POINTS,
) {
    private companion object {
        const val DEFAULT_WIDTH_POINTS = 1.5
    }
}
