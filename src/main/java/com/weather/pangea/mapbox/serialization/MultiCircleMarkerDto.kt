package com.weather.pangea.mapbox.serialization

import com.weather.pangea.geography.MultiGeoPoint
import com.weather.pangea.overlay.MultiCircleMarker
import com.weather.pangea.visual.ShapeStyle
import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 * Draws identical circle markers at multiple points.
 *
 * @property geometry The points to draw circle markers around
 * @property radius The radius for every circle.
 * @property style The style for the rendered circles.
 * @property options Additional options for the overlay.
 */
@Serializable
@SerialName("MultiCircleMarker")
internal class MultiCircleMarkerDto(
    @Serializable(with = MultiGeoPointSerializer::class)
    private val geometry: MultiGeoPoint,
    private val radius: Double,
    private val style: NullForUndefined<@Serializable(with = ShapeStyleSerializer::class) ShapeStyle> = NullForUndefined(null),
    private val options: OverlayOptionsDto = OverlayOptionsDto()
) : OverlayDto() {
    /**
     * The constructor takes radius before geometry. A style missing from the input is null here.
     * The cast gives callers the concrete MultiCircleMarker type, so the options applied must not
     * swap in a different overlay.
     */
    override fun toOverlay() = MultiCircleMarker(
        radius,
        geometry,
        options.toOptions(style.value)
    ).applyOptions(options) as MultiCircleMarker
}
