/*
 * Decodes a multi-line text overlay record into a MultiTextLine; geometry and text are required,
 * while style and options fall back to defaults when absent.
 */
package com.weather.pangea.mapbox.serialization

import com.weather.pangea.geography.MultiGeoLine
import com.weather.pangea.overlay.MultiTextLine
import com.weather.pangea.visual.TextStyle
import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 * The serial name is the polymorphic type tag that selects this class when an OverlayDto is
 * decoded.
 */
@Serializable
@SerialName("MultiTextLine")
internal class MultiTextLineDto(
    @Serializable(with = MultiGeoLineSerializer::class)
    private val geometry: MultiGeoLine,
    private val text: String,
    private val style: NullForUndefined<@Serializable(with = TextStyleSerializer::class) TextStyle> =
        NullForUndefined(null),
    private val options: OverlayOptionsDto = OverlayOptionsDto()
) : OverlayDto() {
    /**
     * Text comes before geometry in the constructor call, and the style goes into the built
     * options before applyOptions runs and its result is cast back.
     */
    override fun toOverlay(): MultiTextLine =
        MultiTextLine(text, geometry, options.toOptions(style.value)).applyOptions(options) as MultiTextLine
}
