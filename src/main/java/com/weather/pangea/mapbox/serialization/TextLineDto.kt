/*
 * Turns serialized data named "TextLine" into a TextLine overlay that places text along a
 * geographic line. Geometry and style use custom serializers, and a missing style or options falls
 * back to a default.
 */
package com.weather.pangea.mapbox.serialization

import com.weather.pangea.geography.GeoLine
import com.weather.pangea.overlay.TextLine
import com.weather.pangea.visual.TextStyle

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
@SerialName("TextLine")
internal class TextLineDto(
    @Serializable(with = GeoLineSerializer::class)
    private val geometry: GeoLine,
    private val text: String,
    private val style: NullForUndefined<@Serializable(with = TextStyleSerializer::class) TextStyle> = NullForUndefined(null),
    private val options: OverlayOptionsDto = OverlayOptionsDto()
) : OverlayDto() {
    /**
     * The options are read twice: first to build the TextLine's options together with the style
     * value, then applied to the finished overlay.
     */
    override fun toOverlay(): TextLine =
        TextLine(text, geometry, options.toOptions(style.value)).applyOptions(options)
}
