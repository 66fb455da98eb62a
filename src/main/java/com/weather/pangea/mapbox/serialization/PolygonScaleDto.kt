/*
 * Serialized form of PolygonScale, whose two stroke values pass through the zoom-based serializer
 * and convert back after decoding.
 */
package com.weather.pangea.mapbox.serialization

import com.weather.pangea.visual.CalculatedDouble
import com.weather.pangea.visual.PolygonScale

import kotlinx.serialization.Serializable

@Serializable
internal class PolygonScaleDto(
    @Serializable(ZoomBasedCalculatedDoubleSerializer::class)
    val strokeWidth: CalculatedDouble = ONE,
    @Serializable(ZoomBasedCalculatedDoubleSerializer::class)
    val strokeBlur: CalculatedDouble = ONE
) {
    internal fun toPolygonScale() = PolygonScale(strokeWidth, strokeBlur)
}
