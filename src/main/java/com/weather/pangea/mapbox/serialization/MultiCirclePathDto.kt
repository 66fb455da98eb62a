package com.weather.pangea.mapbox.serialization

import com.weather.pangea.geography.MultiGeoCircle
import com.weather.pangea.overlay.MultiCirclePath
import com.weather.pangea.visual.ShapeStyle
import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 * Draws circle paths for multiple geographic circles.
 *
 * @property geometry The geographic circles to render.
 * @property style A style for the rendered circles.
 * @property options Additional Options for the overlay.
 */
@Serializable
@SerialName("MultiCirclePath")
internal class MultiCirclePathDto(
    @Serializable(with = MultiGeoCircleSerializer::class)
    private val geometry: MultiGeoCircle,
    private val style: NullForUndefined<@Serializable(with = ShapeStyleSerializer::class) ShapeStyle> = NullForUndefined(null),
    private val options: OverlayOptionsDto = OverlayOptionsDto()
) : OverlayDto() {
    /**
     * There is no radius field: each circle in geometry carries its own. A style missing from the
     * input is null here. The cast returns the concrete MultiCirclePath type to callers.
     */
    override fun toOverlay() = MultiCirclePath(
        geometry,
        options.toOptions(style.value)
    ).applyOptions(options) as MultiCirclePath
}
