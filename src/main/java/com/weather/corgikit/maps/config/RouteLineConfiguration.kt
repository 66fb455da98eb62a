/*
 * Turns route segments and endpoint markers into map overlays: each segment with at least two
 * points becomes a line path with round caps and joins, and each endpoint becomes a filled circle
 * marker with a ring. Lines come first in the returned list and endpoints after, and endpoints
 * also carry their own sort index. Every overlay id starts with the layer id.
 */
package com.weather.corgikit.maps.config

import com.weather.pangea.geography.GeoLine
import com.weather.pangea.overlay.CircleMarker
import com.weather.pangea.overlay.LinePath
import com.weather.pangea.overlay.Overlay
import com.weather.pangea.visual.FillStyle
import com.weather.pangea.visual.LineCap
import com.weather.pangea.visual.LineJoin
import com.weather.pangea.visual.LineStyle
import com.weather.pangea.visual.ShapeStyle
import com.weather.pangea.visual.StrokeStyle
import com.weather.pangea.visual.colorOfInt

/**
 * Route geometry drawn as one or more polylines.
 * Backed by [com.weather.pangea.overlay.LinePath] overlays whose ids start with this layer's [id].
 */
data class RouteLineConfiguration(
    override val id: String,
    val segments: List<RouteLineSegment>,
    /**
     * Optional filled dots at path ends, drawn as [CircleMarker] overlays.
     */
    val endpoints: List<RouteEndpointMarker> = emptyList(),
) : LayerConfiguration() {
    /**
     * Segments with fewer than two points are dropped instead of failing, so the result can be
     * shorter than segments. The id suffix is the data class hash of the segment's points, color
     * and width.
     */
    private fun lineOverlays(): List<Overlay> =
        segments.mapNotNull { segment ->
            // A line needs at least two points.
            if (segment.points.size < 2) {
                return@mapNotNull null
            }
            LinePath(
                geometry = GeoLine(segment.points),
                style =
                    LineStyle(
                        color = colorOfInt(segment.colorArgb),
                        width = segment.widthPoints,
                        cap = LineCap.ROUND,
                        join = LineJoin.ROUND,
                    ),
                id = "$id-${segment.hashCode()}",
            )
        }

    /**
     * Ids use the position in endpoints, so the first and second ends of a layer with id "route"
     * become "route-end-0" and "route-end-1".
     */
    private fun endpointOverlays(): List<Overlay> =
        endpoints.mapIndexed { index, endpoint ->
            CircleMarker(
                radius = endpoint.radiusPoints,
                geometry = endpoint.point,
                style =
                    ShapeStyle(
                        fill = FillStyle(color = colorOfInt(endpoint.colorArgb), opacity = OPAQUE),
                        stroke =
                            StrokeStyle(
                                color = colorOfInt(endpoint.ringColorArgb),
                                width = endpoint.ringWidthPoints,
                            ),
                    ),
                sortIndex = ENDPOINT_SORT_INDEX,
                id = "$id-end-$index",
            )
        }

    /**
     * Builds new overlay objects from the current segments and endpoints on every call, because
     * nothing is cached.
     */
    fun toOverlays(): List<Overlay> = lineOverlays() + endpointOverlays()

    private companion object {
        /** Sort index of the endpoint markers. */
        const val ENDPOINT_SORT_INDEX = 1.0
        private const val OPAQUE = 1.0
    }
}
