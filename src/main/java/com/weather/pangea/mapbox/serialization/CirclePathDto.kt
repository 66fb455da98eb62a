/*
 * Maps serialized circle overlay data to a CirclePath overlay.
 */
package com.weather.pangea.mapbox.serialization

import com.weather.pangea.geography.GeoCircle
import com.weather.pangea.overlay.CirclePath
import com.weather.pangea.visual.ShapeStyle
import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 * Only geometry is required; absent style becomes a null-holding wrapper and absent options a
 * default OverlayOptionsDto.
 */
@Serializable
@SerialName("CirclePath")
internal class CirclePathDto(
    @Serializable(with = GeoCircleSerializer::class)
    private val geometry: GeoCircle,
    private val style: NullForUndefined<@Serializable(with = ShapeStyleSerializer::class) ShapeStyle> =
        NullForUndefined(null),
    private val options: OverlayOptionsDto = OverlayOptionsDto(),
) : OverlayDto() {
    /**
     * The possibly null style feeds toOptions, and the same options are then applied to the built
     * overlay.
     */
    override fun toOverlay(): CirclePath =
        CirclePath(
            geometry,
            options.toOptions(style.value),
        ).applyOptions(options)
}
