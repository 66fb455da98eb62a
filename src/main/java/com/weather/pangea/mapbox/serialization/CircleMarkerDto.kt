/*
 * Deserializes a circle marker from a point, a radius, an optional style and overlay options, then
 * builds the marker.
 */
package com.weather.pangea.mapbox.serialization

import com.weather.pangea.geography.GeoPoint
import com.weather.pangea.overlay.CircleMarker
import com.weather.pangea.visual.ShapeStyle
import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
@SerialName("CircleMarker")
class CircleMarkerDto(
    @Serializable(with = GeoPointSerializer::class)
    private val geometry: GeoPoint,
    private val radius: Double,
    private val style: NullForUndefined<@Serializable(with = ShapeStyleSerializer::class) ShapeStyle> =
        NullForUndefined(null),
    private val options: OverlayOptionsDto = OverlayOptionsDto()
) : OverlayDto() {
    /**
     * The style value, null when absent, goes into the options conversion; the same options are
     * then applied to the finished marker.
     */
    internal override fun toOverlay(): CircleMarker =
        CircleMarker(radius, geometry, options.toOptions(style.value)).applyOptions(options)
}
